/*
 * Stub repository that never emits an item: every subscription to getUrgent gets an
 * EmptyUrgentException straight away, without any network access.
 */
package com.welravex.infraestructure.urgent;

import com.welravex.domain.urgent.EmptyUrgentException;
import com.welravex.domain.urgent.UrgentEntity;
import com.welravex.domain.urgent.UrgentRepository;

import io.reactivex.Single;

public class EmptyUrgentRepository implements UrgentRepository {

    @Override
    public Single<UrgentEntity> getUrgent() {
        return Single.error(new EmptyUrgentException());
    }
}
