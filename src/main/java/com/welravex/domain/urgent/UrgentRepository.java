/*
 * Single emits one UrgentEntity, taking no arguments.
 */
package com.welravex.domain.urgent;

import io.reactivex.Single;

public interface UrgentRepository {
    Single<UrgentEntity> getUrgent();
}
