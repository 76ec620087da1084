/*
 * Kicker source that succeeds with an image URL, layout id 0 and text but never sets layout data.
 * The entity therefore has no layout data URL to follow.
 */
package com.welravex.infraestructure.kicker;

import com.welravex.domain.kicker.KickerEntity;
import com.welravex.domain.kicker.KickerRepository;

import io.reactivex.Single;

public class NoNavigableKickerRepository implements KickerRepository {

    @Override
    public Single<KickerEntity> getKicker() {
        return Single.create(emitter -> emitter.onSuccess(new KickerEntity.Builder()
                .setImageUrl("https://picsum.photos/430/100?image=30")
                .setLayoutId(0)
                .setText("Texto de prueba del kicker")
                .build()));
    }

}
