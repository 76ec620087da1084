/*
 * Single emits one DigestEntity for the requested page, or errors.
 */
package com.welravex.domain.digest;

import io.reactivex.Single;

public interface DigestRepository {
    Single<DigestEntity> getDigest(String page);
}
