package com.welravex.mobile.beans;

import com.welravex.mobile.helpers.TVNUrlHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Provide information about app metadata overriding the BKMAppInfo core class
 */
public class TVNAppInfo extends BKMAppInfo {

    private Map<String, Map<String, List<Map<String, Object>>>> mAdsInformation;
    /**
     * Both flags start false until they are set from outside.
     */
    private boolean isCatchupBlocked = false;       // Verifica si el catchup está bloqueado
    private boolean isUserEnabled = false;



    /* Private Methods */

    /**
     * Convierte los objetos BKMNavItem a TVNTopics
     * @param bkmNavItems
     */
    private List<TVNTopic> convertNavItemsToTopics(List<BKMNavItem> bkmNavItems) {
        // Null input gives null, not an empty list.
        if(bkmNavItems == null) {
            return null;
        }

        List<TVNTopic> results = new ArrayList<TVNTopic>();
        // Produces one topic per nav item, in the same order.
        for (BKMNavItem nav : bkmNavItems) {
            TVNTopic topic = new TVNTopic();
            // Llenar con mas datos
            String navLayoutDatas = nav.mNavLayoutDatas;
            // The topic id is set only when the layout data carries a "topicId" parameter.
            // Otherwise it stays unset.
            if(navLayoutDatas != null) {
                Map<String, String> datas = TVNUrlHelper.getParamRepresentationForString(nav.mNavLayoutDatas);
                if(datas != null) {
                    if(datas.containsKey("topicId")) {
                        topic.setId(datas.get("topicId"));
                    }
                }
            }
            // Nombre original
            topic.setName(nav.mNavName);
            // Url de referencia
            topic.setActionUrl(nav.mNavActionUrl);

            results.add(topic);
        }
        return results;
    }


    /* Public Geters & Setters */

    public void setAdsInformation(Map<String, Map<String, List<Map<String, Object>>>> adsInformation )
    {
        mAdsInformation = adsInformation;
    }

    public Map<String, Map<String, List<Map<String, Object>>>> getAdsInformation()
    {
        return mAdsInformation;
    }


    /**
     * Obtiene el listado de topics por defecto para la App
     */
    public List<TVNTopic> getDefaultTopics() {

        // Lista de Topics
        List<TVNTopic> defaultTopics = null;

        // Obtener lista de navegaciones segun el id
        String defaultTopicsId = "topicsdefault";
        // Returns null when there is no "topicsdefault" navigation. mNavigations must be set
        // before this call.
        if (mNavigations.containsKey(defaultTopicsId)) {
            List<BKMNavItem> navItems = mNavigations.get(defaultTopicsId);
            // Convertir tipo de dato
            defaultTopics = convertNavItemsToTopics(navItems);
        }

        return defaultTopics;
    }

    /**
     * Sets if catchup is blocked
     * @param enable
     */
    public void setCatchupBlocked(boolean enable) {
        isCatchupBlocked = enable;
    }

    /**
     * Getter flag
     */
    public boolean isCatchupBlocked() {
        return isCatchupBlocked;
    }
    public boolean isUserEnabled() {
        return isUserEnabled;
    }
    public void setUserEnabled(boolean pUserEnabled) {
        isUserEnabled = pUserEnabled;
    }
}
