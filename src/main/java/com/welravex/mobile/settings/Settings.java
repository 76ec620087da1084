/*
 * Holds five string sections, coverages, judicial, nationals, politics and master, which callers
 * can only read; values are filled in through the nested Builder, and each getter returns null for
 * a section that was never set.
 */
package com.welravex.mobile.settings;

public class Settings {

    private String coverages;
    private String judicial;
    private String nationals;
    private String politics;
    private String master;

    /**
     * Private, so instances are created only by Builder, which as a nested class can also write
     * the private fields.
     */
    private Settings(){}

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

    public String getMaster() {
        return master;
    }

    public static class Builder{
        private Settings settings;

        public Builder(){
            this.settings = new Settings();
        }

        public Builder setCoverages(String section){
            settings.coverages = section;
            return this;
        }

        public Builder setJudicial(String section){
            settings.judicial = section;
            return this;
        }

        public Builder setNationals(String section){
            settings.nationals = section;
            return this;
        }

        public Builder setPolitics(String section){
            settings.politics = section;
            return this;
        }

        public Builder setMaster(String section){
            settings.master = section;
            return this;
        }

        /**
         * Returns the same instance on every call, so a setter called after build changes the
         * Settings already returned; each separate object needs its own Builder.
         */
        public Settings build(){
            return settings;
        }
    }

}
