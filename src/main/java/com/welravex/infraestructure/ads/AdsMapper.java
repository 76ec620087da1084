package com.welravex.infraestructure.ads;

import java.util.ArrayList;
import java.util.List;

public class AdsMapper {

    public VideoAd map(VideoAdEntity videoAdEntity) {
        String category = videoAdEntity.getPulseCategory();
        List<Float> playbackPositions = toFloat(videoAdEntity.getCuepoints());
        return new VideoAd(category, playbackPositions);
    }

    /**
     * Null cuepoints give an empty list, and so does "". Parsing stops at the first non-numeric
     * value but keeps the earlier ones, so "5,abc,30" gives [5.0].
     */
    private List<Float> toFloat(String cuepoints) {
        List<Float> playbackPositions = new ArrayList<>();

        try {
            String[] items = cuepoints.split(",");
            for (String value : items) {
                playbackPositions.add(Float.parseFloat(value));
            }
        } catch (NullPointerException e) {
            /* Ignore, this class is mapper so may be here we can add logs */
        } catch (NumberFormatException e) {
            /* Ignore, this class is mapper so may be here we can add logs */
        }

        return playbackPositions;
    }

}
