/*
 * Kicker source that succeeds with an entity carrying only an image URL and layout data. Neither
 * layout id nor text is set on the builder, so both keep whatever default KickerEntity.Builder
 * gives them.
 */
package com.welravex.infraestructure.kicker;

import com.welravex.domain.kicker.KickerEntity;
import com.welravex.domain.kicker.KickerRepository;

import io.reactivex.Single;

public class MissingLayoutIdKickerRepository implements KickerRepository {

    @Override
    public Single<KickerEntity> getKicker() {
        return Single.create(emitter -> emitter.onSuccess(new KickerEntity.Builder()
                .setImageUrl("https://picsum.photos/430/100?image=30")
                .setLayoutDatas("https://www.news-site.example/documentalpanama/documentales/pais-Herencia-Pelao_2_4894780524.html")
                .build()));
    }

}
