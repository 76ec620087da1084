/*
 * Supplies a fixed Settings value, built in memory with Spanish description text for each
 * notification category. It uses the same GetSettingsInfo contract as the network version, so
 * callers can use it in place of the repository-backed loader without other changes.
 */
package com.welravex.mobile.settings.domain;

import com.welravex.mobile.settings.Settings;

import io.reactivex.Single;

public class GetFakeSettingsInfo implements GetSettingsInfo {

    @Override
    public Single<Settings> execute() {

        // Single.create runs the builder only when a subscriber arrives and emits exactly one
        // success; nothing here ever calls onError.
        return Single.create(emitter -> {

            Settings.Builder builder = new Settings.Builder();
            builder
                    .setMaster("Recibe todas las notificaciones importantes, seleccionadas por el equipo de TVN Noticias")
                    .setPolitics("Recibe alertas de las noticias políticas más sobresalientes y el acontecer político nacional")
                    .setNationals("Recibe notificaciones de las noticias nacionales de mayor relevancia")
                    .setJudicial("Mantente informado de los casos judiciales más importante del momento, audiencias penales y escándalos de corrupción más destacados")
                    .setCoverages("Recibe notificaciones de nuestras coberturas especiales como la JMJ2019, TúDecisión2019, investigaciones periodísticas de alto impacto y otros temas de relevancia nacional e internacional");

            emitter.onSuccess(builder.build());
        });
    }
}
