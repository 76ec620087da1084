/*
 * Turns a parsed settings entity into the Settings model shown on screen, copying the four topic
 * descriptions through the Settings builder.
 */
package com.welravex.mobile.settings;

import com.welravex.mobile.settings.data.SettingsEntity;

public class SettingsMapper {

  public Settings map(SettingsEntity data) {
      Settings.Builder builder = new Settings.Builder();

      builder.setCoverages(data.getCoverages());
      builder.setJudicial(data.getJudicial());
      builder.setNationals(data.getNationals());
      builder.setPolitics(data.getPolitics());

      // The entity carries no master text, so this fixed sentence is always used.
      builder.setMaster("Recibe todas las notificaciones importantes, " +
              "seleccionadas por el equipo de Noticiero Central");

      return builder.build();
    }
}
