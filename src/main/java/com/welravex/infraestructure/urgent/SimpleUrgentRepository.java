/*
 * Stub repository emitting a fixed UrgentEntity with a title and epigraph but no content id, like
 * CMSUrgentParser's result when the JSON lacks "contentData".
 */
package com.welravex.infraestructure.urgent;

import com.welravex.domain.urgent.UrgentEntity;
import com.welravex.domain.urgent.UrgentRepository;

import io.reactivex.Single;

public class SimpleUrgentRepository implements UrgentRepository {

    @Override
    public Single<UrgentEntity> getUrgent() {
        // Built inside create, so every subscription builds and emits a new entity.
        return Single.create(emitter -> {
            UrgentEntity urgentEntity = new UrgentEntity.Builder()
                    .setTitle("Este es un título LARGO PARA el urgente lorem ipsum")
                    .setEpigraph("Epígrafes Unidos campeón de la Copa Oro más importante de todos los tiempos. No se han visto en otra igual")
                    .build();

            emitter.onSuccess(urgentEntity);
        });
    }
}
