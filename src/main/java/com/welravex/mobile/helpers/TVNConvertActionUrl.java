package com.welravex.mobile.helpers;

import java.util.Map;

public class TVNConvertActionUrl {


    /**
     *
     * @param panelString topic data
     * @return action for list topic panel
     */
    public static String getTopicActionUrl(final String panelString) {
        // The fixed parts decode to {"topicId":"…"}. "42" gives
        // datas=%7B%22topicId%22%3A%2242%22%7D. panelString is inserted unencoded, so quotes, '&'
        // or '%' in it change the link.
        return "bkm://navigation/panel?" +
                "lid=" + "TVN_LAYOUT_LIST" +
                "&datas=" +
                "%7B%22topicId%22%3A%22" + panelString +"%22%7D";
    }
    /**
     * @param panelString topic data
     * @return action for content detail panel
     */
    public static String getContentIdActionUrl(final String panelString) {
        return "bkm://navigation/panel?" +
                "lid=" + "TVN_LAYOUT_DETAIL" +
                "&datas=" +
                "%7B%22contentId%22%3A%22" + panelString +"%22%7D";
    }
    /**
     * @param panelString gallery data
     * @return action for photogalleries panel
     */
    public static String getPhotoGalleryActionUrl(final String panelString) {
        // Uses the same contentId key as the detail link, and only the layout differs.
        return "bkm://navigation/panel?" +
                "lid=" + "TVN_LAYOUT_PHOTOGALLERY" +
                "&datas=" +
                "%7B%22contentId%22%3A%22" + panelString +"%22%7D";
    }

    /**
     *
     * @param layoutId target panel identifier
     * @param params required params for open panel
     * @return action url for open panel
     */
    public static String getActionUrlForLayoutIdAndParams(String layoutId, Map<String, String> params) {
        // Encoding is left to TVNUrlHelper, and layoutId is inserted as is.
        String encoded = TVNUrlHelper.getParamRepresentationForMap(params);
        return "bkm://navigation/panel?" +
                "lid=" + layoutId +
                "&datas=" +
                encoded;
    }
}
