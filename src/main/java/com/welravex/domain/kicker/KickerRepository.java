/*
 * Single emits the current KickerEntity once; the call takes no arguments.
 */
package com.welravex.domain.kicker;

import io.reactivex.Single;

public interface KickerRepository {
    Single<KickerEntity> getKicker();
}
