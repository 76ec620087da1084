/*
 * Kicker source that succeeds with an image URL, layout data and layout id 0 but leaves text
 * unset. The entity therefore carries the builder's default for text.
 */
package com.welravex.infraestructure.kicker;

import com.welravex.domain.kicker.KickerEntity;
import com.welravex.domain.kicker.KickerRepository;

import io.reactivex.Single;

public class MissingTextKickerRepository implements KickerRepository {

    @Override
    public Single<KickerEntity> getKicker() {
        return Single.create(emitter -> emitter.onSuccess(new KickerEntity.Builder()
                .setImageUrl("https://picsum.photos/430/100?image=30")
                .setLayoutDatas("https://www.news-site.example/documentalpanama/documentales/pais-Herencia-Pelao_2_4894780524.html")
                .setLayoutId(0)
                .build()));
    }

}
