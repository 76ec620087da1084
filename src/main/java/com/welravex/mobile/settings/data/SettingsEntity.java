/*
 * Holds the four topic descriptions read from the settings JSON; any field the source lacked stays
 * null.
 */
package com.welravex.mobile.settings.data;

public class SettingsEntity {

  private String coverages;
  private String judicial;
  private String nationals;
  private String politics;

  /**
   * Instances come only from the Builder.
   */
  private SettingsEntity() {}

  public String getCoverages() {
    return coverages;
  }

  public String getJudicial() {
    return judicial;
  }

  public String getNationals() {
    return nationals;
  }

  public String getPolitics() {
    return politics;
  }

  /**
   * Setters return the builder so calls can be chained.
   */
  public static class Builder {

    private SettingsEntity settings;

    public Builder() {
      settings = new SettingsEntity();
    }

    public Builder setCoverages(String coverages) {
      settings.coverages = coverages;
      return this;
    }

    public Builder setJudicial(String judicial) {
      settings.judicial = judicial;
      return this;
    }

    public Builder setNationals(String nationals) {
      settings.nationals = nationals;
      return this;
    }

    public Builder setPolitics(String politics) {
      settings.politics = politics;
      return this;
    }

    /**
     * Returns the same object the setters write to, so setting a value again after build changes
     * the entity already returned.
     */
    public SettingsEntity build() {
      return settings;
    }
  }
}
