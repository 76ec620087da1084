/*
 * Stub repository that emits a fixed UrgentEntity with a very long title, an epigraph and a
 * content id. That id fits BKMContent's content-id pattern, so BKMContent.getContentType would
 * return its second group, "NWS".
 */
package com.welravex.infraestructure.urgent;

import com.welravex.domain.urgent.UrgentEntity;
import com.welravex.domain.urgent.UrgentRepository;

import io.reactivex.Single;

public class NavigableUrgentRepository implements UrgentRepository {

    @Override
    public Single<UrgentEntity> getUrgent() {
        // The entity is built inside create, so each subscription gets a fresh instance.
        return Single.create(emitter -> {
            UrgentEntity urgentEntity = new UrgentEntity.Builder()
                    .setTitle("Minions ipsum hana dul sae underweaaar daa gelatooo la bodaaa la bodaaa. Gelatooo tatata bala tu baboiii me want bananaaa!. Minions ipsum hana dul sae underweaaar daa gelatooo la bodaaa la bodaaa")
                    .setEpigraph("Este va a ser el epigrafe más largo de todos los tiempos")
                    .setContentId("TVNNWS20170724_0001")
                    .build();

            emitter.onSuccess(urgentEntity);
        });
    }
}
