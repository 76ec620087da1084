package com.welravex.mobile.helpers;

import com.welravex.mobile.beans.TVNAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Singleton encargado de generar las estructuras pertinentes
 * a la hora de mostrar publicidad en el UI
 */

public class TVNAdsHelper {

    /**
     * The key "android" maps to layout ids. Each layout id maps to ad maps with "type" and
     * "adUnitId", and list banners also carry "adUnitIds", "offset" and "repeat".
     */
    private Map<String,Map<String,List<Map<String,Object>>>> mAdsInformation;
    private static TVNAdsHelper sInstance;
    /**
     * Holds built lists per layout id and is cleared whenever the information is replaced. Only
     * non-empty results are stored, so misses are rebuilt on every call.
     */
    private Map<String,List<TVNAd>> mCache = new HashMap<String,List<TVNAd>>();

    /**
     * Construye un {@link com.welravex.mobile.beans.TVNAd.TVNAdType} a partir del string
     *
     * @param type representación del tipo de publicidad
     * @return tipo de objeto publicitario
     */
    private TVNAd.TVNAdType getAdTypeForString(String type) {
        // Matching ignores case, and any other string maps to the unknown type. A map without
        // "type" makes type null and throws here.
        if (type.equalsIgnoreCase("banner_top")) {
            return TVNAd.TVNAdType.TVNAdTopBannerType;
        } else if (type.equalsIgnoreCase("banner_bottom")) {
            return TVNAd.TVNAdType.TVNAdBottomBannerType;
        } else if (type.equalsIgnoreCase("banner_list")) {
            return TVNAd.TVNAdType.TVNAdListBannerType;
        } else  if (type.equalsIgnoreCase("interstitial")) {
            return TVNAd.TVNAdType.TVNAdInterstitialType;
        }
        return TVNAd.TVNAdType.TVNAdUnknownType;
    }

    /**
     * Devuelve la información de publicidad para el layoutId con el formato específico necesario
     * para la librería gestora de anuncios

     * @param layoutId bkm identifier
     * @return list that contains ads data
     */
    public List<TVNAd> getAdsForLayoutId(String layoutId){
        if (layoutId != null && mAdsInformation != null) {

            // Cargamos la info del cache si existe
            if (mCache.containsKey(layoutId)) {
                // The cached list instance itself is returned, so changes by callers change the
                // cache.
                return mCache.get(layoutId);
            }

            Map<String,List<Map<String,Object>>> globalAdInfo =
                    mAdsInformation.get("android");

            if (globalAdInfo == null) return null;

            List<Map<String,Object>> adsForLayout = globalAdInfo.get(layoutId);
            // Falls back to the section default. "news#42" retries as "news#default", and an id
            // without '#' gets "#default" appended. An id made only of '#' splits into no parts
            // and gets no fallback.
            if (adsForLayout == null) {
                // Reintentar con el identificador por defecto
                String [] parts = layoutId.split("#");
                if (parts.length > 0)
                    adsForLayout = globalAdInfo.get(parts[0] + "#default");
            }
            if (adsForLayout == null) return null;

            List<TVNAd> ads = new ArrayList<TVNAd>();

            for (Map<String,Object> ad : adsForLayout) {
                TVNAd.TVNAdType type = getAdTypeForString((String)ad.get("type"));
                String adUnitId = (String)ad.get("adUnitId");
                TVNAd ta = new TVNAd(type,adUnitId);
                if (type == TVNAd.TVNAdType.TVNAdListBannerType) {
                    // The offset and repeat values must be strings holding ints. On the first
                    // failure the fields already set are kept and the rest keep their TVNAd
                    // defaults, so a bad "repeat" still keeps the parsed offset.
                    try{
                        if (ad.containsKey("adUnitIds")) {
                            ta.setAdUnitIds((List)ad.get("adUnitIds"));
                        }
                        int offset = Integer.parseInt((String)ad.get("offset"));
                        ta.setOffset(offset);
                        int repeat = Integer.parseInt((String)ad.get("repeat"));
                        ta.setRepeat(repeat);
                        if (repeat == 0) ta.setRepeat(-1);// una repetición 0 se guarda como -1
                    } catch (Exception e){
                        // Si algo falla, usamos valores por defecto
                    }

                }
                ads.add(ta);
            }

            if (ads.size() == 0) return null;

            mCache.put(layoutId, ads);

            return ads;
        }
        return null;
    }

    /**
     * Returns the first list banner for the layout, or null.
     */
    public TVNAd getAdListForLayoutId(String layoutId){
        List<TVNAd> ads = getAdsForLayoutId(layoutId);
        if (ads != null && ads.size() > 0) {
            for (TVNAd a : ads) {
                if (a.getType() == TVNAd.TVNAdType.TVNAdListBannerType) {
                    return a;
                }
            }
        }
        return null;
    }

    /**
     * Seteamos los datos de publicidad, la estructura es utilizada para generar
     * objetos entendibles por el UI
     *
     * @param adsInformation Diccionario con information de la estructura de publicidad
     */
    public void setAdsInformation(Map<String,Map<String,List<Map<String,Object>>>> adsInformation) {
        mAdsInformation = adsInformation;
        mCache.clear(); // Limpiamos la caché
    }

    /**
     * Devolvemos la instancia del sngleton
     *
     * @return currently singleton instance
     */
    public static TVNAdsHelper getInstance() {
        if (sInstance == null) {
            sInstance = new TVNAdsHelper();
        }
        return sInstance;
    }

    private TVNAdsHelper() {
    }
}
