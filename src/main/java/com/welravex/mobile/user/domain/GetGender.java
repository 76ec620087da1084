package com.welravex.mobile.user.domain;

import io.reactivex.Single;

import java.util.Arrays;
import java.util.List;

public class GetGender {

    /**
     * The names must match ProfileMapper ("Masculino"/"Femenino") and RegisterMapper, which maps
     * "Masculino" to "M" and anything else to "F".
     */
    public Single<List<String>> execute() {
        return Single.just(Arrays.asList("Masculino", "Femenino"));
    }
}
