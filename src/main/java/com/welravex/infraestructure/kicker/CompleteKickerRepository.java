/*
 * Kicker source that always succeeds with a fully populated entity: image URL, layout data URL,
 * layout id 0 and text. It is the variant that leaves none of the four builder fields unset.
 */
package com.welravex.infraestructure.kicker;

import com.welravex.domain.kicker.KickerEntity;
import com.welravex.domain.kicker.KickerRepository;

import io.reactivex.Single;

public class CompleteKickerRepository implements KickerRepository {

    @Override
    public Single<KickerEntity> getKicker() {
        return Single.create(emitter -> emitter.onSuccess(new KickerEntity.Builder()
                .setImageUrl("https://picsum.photos/430/100?image=30")
                .setLayoutDatas("https://www.news-site.example/documentalpanama/documentales/pais-Herencia-Pelao_2_4894780524.html")
                .setLayoutId(0)
                .setText("Texto de prueba del kicker")
                .build()));
    }

}
