/*
 * Kicker source that never emits an entity. get returns a Single that fails at once with
 * EmptyKickerException, so subscribers take the no-kicker error path.
 */
package com.welravex.infraestructure.kicker;

import com.welravex.domain.kicker.EmptyKickerException;
import com.welravex.domain.kicker.KickerEntity;
import com.welravex.domain.kicker.KickerRepository;

import io.reactivex.Single;

public class EmptyKickerRepository implements KickerRepository {

    @Override
    public Single<KickerEntity> getKicker() {
        return Single.error(new EmptyKickerException());
    }
}
