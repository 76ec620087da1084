package com.welravex.mobile.digest;

import com.welravex.domain.digest.DigestEntity;
import com.welravex.mobile.beans.TVNContent;
import com.welravex.mobile.contentlist.TVNContentPage;
import com.welravex.mobile.helpers.TVNTopicsHelper;
import com.welravex.mobile.helpers.TVNUrlHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Turns a digest response into a content page. Every content item opens in the detail layout, and
 * only items in the user's topics are kept.
 */
public class DigestMapper {

    public TVNContentPage map(DigestEntity digestEntity, String topicId, String topicPage) {

        TVNContentPage contentPage = new TVNContentPage();

        //The queue of items is transfered directly
        contentPage.setItems(digestEntity.getItems());

        //The page number is transfered directly
        contentPage.setPage(digestEntity.getPage());

        //Generate ContentId + LayoutId for all items
        includeLayoutIdAndParamsIntoPage(contentPage, topicId, topicPage);

        //return contentPage
        return filterByUserSelection(contentPage);
    }

    /**
     * @param contentPage to include layoutId
     */
    private void includeLayoutIdAndParamsIntoPage(TVNContentPage contentPage, String topicId, String topicPage) {

        //if nullRef return
        if (contentPage == null) {
            return;
        }

        //Iterator items
        for (Object item : contentPage.getItems()) {

            //Skip items that are not content
            if ((item instanceof TVNContent) == false) {
                continue;
            }

            //Get Content
            TVNContent content = (TVNContent) item;

            //Final Layout
            content.setLayoutId("TVN_LAYOUT_DETAIL");

            //Set Layout Params
            Map<String, String> map = new HashMap<>();
            // Each content carries its own id plus the shared topicId and page, encoded by
            // TVNUrlHelper into its layout params.
            map.put("contentId", content.getContentId());
            map.put("topicId", topicId);
            map.put("page", topicPage);
            content.setLayoutParams(TVNUrlHelper.getParamRepresentationForMap(map));

        }//foreach

    }//includeLayoutIdAndParamsIntoPage


    /**
     * @param contentPage to filter by the user's selected topics
     */
    private TVNContentPage filterByUserSelection(TVNContentPage contentPage) {

        // The page number is kept even when every item is filtered out.
        TVNContentPage contentPageFiltered = new TVNContentPage();
        contentPageFiltered.setPage(contentPage.getPage());

        //Iterator items
        for (int index = 0; index < contentPage.getCountItems(); index++) {
            TVNContent item = (TVNContent) contentPage.getItem(index);

            //Add only if the sectionId is in the user selection
            if (item.getSectionIds() != null && item.getSectionIds().length > 0) {
                for (String sectionId : item.getSectionIds()) {

                    //if mach any
                    if (TVNTopicsHelper.getInstance().isSectionIdAnUserTopics(sectionId) == true) {

                        contentPageFiltered.addItem(item);
                        break;
                    }

                }//ForEach
            }


        }//for

        return contentPageFiltered;
    }//filterByUserSelection
}
