/*
 * Raw strings read by AdsParser; cuepoints is null when the field is absent, and AdsMapper turns
 * this into a VideoAd.
 */
package com.welravex.infraestructure.ads;

public class VideoAdEntity {

    private String pulseCategory;
    private String cuepoints;

    public VideoAdEntity(String pulseCategory, String cuepoints) {
        this.pulseCategory = pulseCategory;
        this.cuepoints = cuepoints;
    }

    public String getPulseCategory() {
        return pulseCategory;
    }

    public String getCuepoints() {
        return cuepoints;
    }

}
