package com.welravex.infraestructure.ads;

import static org.junit.Assert.assertEquals;

import com.welravex.domain.common.MalformedJSONException;

import org.junit.Test;
import com.welravex.AppTest;

import java.util.Arrays;

public class AdsParserTest extends AppTest {

    @Test
    public void readsCategoryAndCuepointsOfTheFirstAd() throws Exception {
        String json = "{\"ads\":[{\"videoplaza-ads-manager\":{\"pulse_category\":\"news\","
                + "\"pulse_linear_cuepoints\":\"5,30,abc,60\"}}]}";
        VideoAd ad = new AdsMapper().map(new AdsParser().parse(json));
        assertEquals("news", ad.getCategory());
        assertEquals(Arrays.asList(5f, 30f), ad.getPlaybackPositions());
    }

    @Test(expected = MalformedJSONException.class)
    public void refusesAnAdWithoutCategory() throws Exception {
        new AdsParser().parse("{\"ads\":[{\"videoplaza-ads-manager\":{}}]}");
    }
}
