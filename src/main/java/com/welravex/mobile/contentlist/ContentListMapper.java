/*
 * Converts a ContentListEntity into a TVNContentPage by copying its items and page number. It then
 * gives each TVNContent item the detail layout id and an encoded parameter string built from that
 * content's id and the given topic id and page. Items of any other type are left as they are.
 */
package com.welravex.mobile.contentlist;

import com.welravex.domain.contentList.ContentListEntity;
import com.welravex.mobile.beans.TVNContent;
import com.welravex.mobile.helpers.TVNUrlHelper;

import java.util.HashMap;
import java.util.Map;

public class ContentListMapper {

    public TVNContentPage map(ContentListEntity entity, String topicId, String page) {

        TVNContentPage page_ = new TVNContentPage();
        page_.setItems(entity.getItems());
        page_.setPage(entity.getPage());

        includeLayoutIdAndParamsIntoPage(page_, topicId, page);

        return page_;
    }

    /**
     * Sets the detail layout and its params on every content of the page.
     */
    private void includeLayoutIdAndParamsIntoPage(TVNContentPage contentPage, String topicId, String page) {

        // A null page is returned from without any change.
        if (contentPage == null) {
            return;
        }

        for(Object object : contentPage.getItems()) {
            if (object instanceof TVNContent) {

                TVNContent content = (TVNContent)object;

                content.setLayoutId("TVN_LAYOUT_DETAIL");
                // A new map is built for each content, so no item shares or overwrites another's
                // params. For content id 42 in topic 7 on page 2, the map holds contentId=42,
                // topicId=7 and page=2 before TVNUrlHelper turns it into the single string stored
                // on the content.
                Map<String, String> layoutParams = new HashMap<String, String>();
                layoutParams.put("contentId", content.getContentId());
                layoutParams.put("topicId", topicId);
                layoutParams.put("page", page);
                content.setLayoutParams(TVNUrlHelper.getParamRepresentationForMap(layoutParams));
            }
        }
    }
}
