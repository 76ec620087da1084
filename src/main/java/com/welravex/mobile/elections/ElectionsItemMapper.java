/*
 * Converts a BoardItem into a highlight or default ElectionsItem. Both paths take the image URL
 * from the first media, derive a layout id from the link type, then derive a destination string
 * from that layout and the link action, and build the item. Any missing or unsupported piece
 * throws, and the caller skips that item. Highlight items use the kicker as title and the board
 * title as description and need at least one of the two; default items use the board title and
 * require it.
 */
package com.welravex.mobile.elections;

import com.welravex.domain.board.BoardItem;
import com.welravex.domain.common.Link;
import com.welravex.domain.content.ImageMedia;
import com.welravex.domain.content.Media;
import com.welravex.mobile.helpers.TVNUrlHelper;

import java.util.HashMap;
import java.util.List;

public class ElectionsItemMapper {

    public ElectionsItem mapHighlight(BoardItem boardItem) throws Exception {
        ElectionsItem.Builder builder = new ElectionsItem.Builder()
                .setType(ElectionsItem.ElectionItemType.HIGHLIGHT)
                .setTitle(boardItem.getKicker())
                .setDescription(boardItem.getTitle());

        builder.setImageUrl(getImageUrl(boardItem));

        String layoutId = getLayoutId(boardItem);
        builder.setLayoutId(layoutId);

        String destinationId = getDestinationId(boardItem, layoutId);
        builder.setDestinationId(destinationId);

        ElectionsItem item = builder.build();

        if (item.getImageUrl() == null || item.getImageUrl().isEmpty()) {
            throw new Exception();
        }

        // Example: a present kicker with a null board title passes, but if both are null or empty
        // the item throws.
        if ((item.getTitle() == null || item.getTitle().isEmpty()) &&
                (item.getDescription() == null || item.getDescription().isEmpty())) {
            throw new Exception();
        }

        return item;
    }

    public ElectionsItem mapDefault(BoardItem boardItem) throws Exception {
        ElectionsItem.Builder builder = new ElectionsItem.Builder()
                .setType(ElectionsItem.ElectionItemType.DEFAULT)
                .setTitle(boardItem.getTitle());

        builder.setImageUrl(getImageUrl(boardItem));

        String layoutId = getLayoutId(boardItem);
        builder.setLayoutId(layoutId);

        String destinationId = getDestinationId(boardItem, layoutId);
        builder.setDestinationId(destinationId);

        ElectionsItem item = builder.build();

        // A default cell needs its title, unlike a highlight, which accepts either of its two
        // texts.
        if (item.getTitle() == null || item.getTitle().isEmpty() ||
                item.getImageUrl() == null || item.getImageUrl().isEmpty() ) {
            throw new Exception();
        }

        return item;
    }

    private String getImageUrl(BoardItem boardItem) throws Exception {
        List<Media> mediaList = boardItem.getMedias();
        // Only the first media counts: if it is not an image, the item fails even when later
        // medias are images.
        if (mediaList == null || mediaList.size() <= 0) {
            throw new Exception("No medias available");
        }

        Media media = mediaList.get(0);
        if (!(media instanceof ImageMedia)) {
            throw new Exception("No image available in medias");
        }

        String imageUrl = ((ImageMedia) media).getImageUrl();
        if (imageUrl == null || imageUrl.isEmpty()) {
            throw new Exception("Image url must not be null or empty");
        }
        return imageUrl;
    }

    private String getLayoutId(BoardItem boardItem) throws Exception {
        Link link = boardItem.getLink();
        if (link == null) {
            throw new Exception("No link info available");
        }

        // Link types map to layouts: content id to detail, topic to list, external URL to widget;
        // any other type rejects the item.
        if (link.getType() == Link.Type.CONTENT_ID) {
            return "TVN_LAYOUT_DETAIL";
        } else if (link.getType() == Link.Type.TOPIC) {
            return "TVN_LAYOUT_LIST";
        } else if (link.getType() == Link.Type.EXTERNAL_URL) {
            return "TVN_LAYOUT_WIDGET";
        } else {
            throw new Exception("Unrecognized navigation link action type");
        }
    }

    private String getDestinationId(BoardItem boardItem, String layoutId) throws Exception {
        Link link = boardItem.getLink();
        if (link == null) {
            throw new Exception("No link info available");
        }

        String linkKey;
        String linkValue = link.getAction();
        // An empty action throws before the layout is considered.
        if (linkValue == null || linkValue.isEmpty()) {
            throw new Exception("No link value available");
        }

        // The key follows the layout chosen by getLayoutId; example: a TOPIC link with action 123
        // gives TVN_LAYOUT_LIST, so buildParams receives key topicId and value 123.
        switch (layoutId) {
            case "TVN_LAYOUT_DETAIL":
                linkKey = "contentId";
                break;
            case "TVN_LAYOUT_LIST":
                linkKey = "topicId";
                break;
            case "TVN_LAYOUT_WIDGET":
                linkKey = "widget";
                break;
            default:
                throw new Exception("Unrecognized layout id");
        }

        return buildParams(linkKey, linkValue);
    }

    /**
     * The single key-value pair is encoded by TVNUrlHelper into the destination string that is
     * later passed to navigation.
     */
    private String buildParams(String key, String value) {
        HashMap<String, String> map = new HashMap<>();
        map.put(key, value);
        return TVNUrlHelper.getParamRepresentationForMap(map);
    }
}
