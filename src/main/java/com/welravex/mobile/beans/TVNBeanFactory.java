package com.welravex.mobile.beans;

import com.google.gson.Gson;

/**
 * Clase Factory dedicada a la creación de objeto de tipo TVN
 */
public class TVNBeanFactory {

    /* Static variables */

    private static TVNBeanFactory sInstance;


    /* Constructors */

    private TVNBeanFactory(){
    }

    /* Public methods and functions */

    /**
     * Genera el Objeto del tipo indicado desde un JSON.
     * @param json
     * @param type
     */
    public <T> T getObjectFromJson(String json, Class<T> type) {
        // Builds a new Gson on every call. Malformed JSON surfaces as Gson's JsonSyntaxException.
        return new Gson().fromJson(json, type);
    }


    /* Static public methods and functions */

    /**
     * Generador del Singleton
     */
    public static synchronized TVNBeanFactory getInstance() {
        // Created lazily. The method is synchronized, so concurrent first calls share one
        // instance.
        if (sInstance == null) {
            sInstance = new TVNBeanFactory();
        }
        return sInstance;
    }
}
