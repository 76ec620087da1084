/*
 * Stub repository whose Single always fails with a plain Exception reading "Connection error",
 * without making any network call.
 */
package com.welravex.infraestructure.urgent;

import com.welravex.domain.urgent.UrgentEntity;
import com.welravex.domain.urgent.UrgentRepository;

import io.reactivex.Single;

public class ExceptionUrgentRepository implements UrgentRepository {

    @Override
    public Single<UrgentEntity> getUrgent() {
        return Single.error(new Exception("Connection error"));
    }
}
