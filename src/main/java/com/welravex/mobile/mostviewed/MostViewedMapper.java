/*
 * Turns Content entities into DefaultItem rows for the most-viewed list. map numbers items from 1
 * in list order. mapEntity uses the section name as title and the content title as subtitle, then
 * adds image, navigation and share info. Each of those three parts is set only when its getters
 * succeed, so a row built from partial content still appears without that part.
 */
package com.welravex.mobile.mostviewed;

import com.welravex.domain.content.Content;
import com.welravex.infraestructure.content.MissingMandatoryFieldException;
import com.welravex.mobile.helpers.TVNUrlHelper;
import com.welravex.mobile.mostviewed.cells.DefaultItem;
import com.welravex.mobile.mostviewed.cells.ListItemInterface;
import com.welravex.mobile.mostviewed.cells.NavigationInfo;
import com.welravex.mobile.mostviewed.cells.ShareInfo;
import com.welravex.mobile.mostviewed.exceptions.NoSuchFieldAvailableException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MostViewedMapper {

    public List<ListItemInterface> map(List <Content> entities) {
        List<ListItemInterface> viewModelList = new ArrayList<>();
        // Positions are 1-based, so the third entity gets "3", and numbering starts over on every
        // call.
        for (int i = 0; i < entities.size(); i++) {
            Content dataEntity = entities.get(i);
            ListItemInterface item = mapEntity(dataEntity, i + 1);
            viewModelList.add(item);
        }

        return viewModelList;
    }

    private ListItemInterface mapEntity(Content dataEntity, int position) {
        DefaultItem.Builder builer = new DefaultItem.Builder()
                .setPosition(String.valueOf(position))
                .setTitle(dataEntity.getSectionName())
                .setSubtitle(dataEntity.getTitle());

        setImageUrl(builer, dataEntity);
        setNavigationInfo(builer, dataEntity);
        setShareInfo(builer, dataEntity);

        return builer.build();
    }

    private void setShareInfo(DefaultItem.Builder builder, Content dataEntity) {
        try {
            // The share message is the content title, the same text used as the subtitle.
            String url = dataEntity.getShareUrl();
            String message = dataEntity.getTitle();

            ShareInfo shareInfo = new ShareInfo.Builder()
                    .setMessage(message)
                    .setUrl(url)
                    .build();

            builder.setShareInfo(shareInfo);
        } catch (NoSuchFieldAvailableException e) {
            //Content without shareUrl
        }
    }

    private void setNavigationInfo(DefaultItem.Builder builder, Content dataEntity) {
        try {
            // The target is the detail layout, with a single contentId parameter that TVNUrlHelper
            // builds from the entity id.
            HashMap<String, String> map = new HashMap<>();
            map.put("contentId", dataEntity.getId());
            String param = TVNUrlHelper.getParamRepresentationForMap(map);
            NavigationInfo navigationInfo = new NavigationInfo.Builder()
                    .setLayoutId("TVN_LAYOUT_DETAIL")
                    .setLayoutInfo(param)
                    .build();

            builder.setNavigationInfo(navigationInfo);

        } catch (MissingMandatoryFieldException e) {
            // On this failure the stack trace is printed and the row is built with no navigation
            // info.
            e.printStackTrace();
        }
    }

    private void setImageUrl(DefaultItem.Builder builder, Content dataEntity) {
        try {
            String imageUrl = dataEntity.getFirstImageUrl();
            builder.setImageUrl(imageUrl);
        } catch (NoSuchFieldAvailableException e) {
            //Not all entity has image
        }
    }
}
