/*
 * Converts the network board response into domain BoardGroups, delivered through a Single. The
 * outer mapper passes each result group to CMSNetworkBoardContentItemMapper, which maps title,
 * type, link and contents. Each content item goes to CMSNetworkContentMapper. Failures are
 * contained at two levels: a bad content item is logged and skipped within its group, and a bad
 * group is logged and dropped from the board. Only a null or empty results list fails the Single.
 */
package com.welravex.infraestructure.board;

import android.util.Log;

import com.welravex.domain.board.BoardGroup;
import com.welravex.domain.board.BoardItem;
import com.welravex.domain.content.ImageMedia;
import com.welravex.infraestructure.board.entity.CMSNetworkBoard;
import com.welravex.infraestructure.board.entity.CMSNetworkBoardContentItem;
import com.welravex.infraestructure.board.entity.CMSNetworkContent;
import com.welravex.infraestructure.board.entity.CMSNetworkImage;
import com.welravex.infraestructure.board.entity.CMSNetworkLink;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

public class CMSNetworkBoardMapper {

    private CMSNetworkBoard networkBoard;

    public CMSNetworkBoardMapper(CMSNetworkBoard networkBoard) {
        this.networkBoard = networkBoard;
    }

    public Single<List<BoardGroup>> mapToSingleListOfBoardGroups() {
        // Null or empty results emit an error holding a bare Throwable rather than an empty list.
        if (networkBoard.getResults() == null || networkBoard.getResults().size() == 0) {
            return Single.error(new Throwable());
        }

        List<BoardGroup> validGroups = new ArrayList<>();

        for (CMSNetworkBoardContentItem group : networkBoard.getResults()) {

            try {
                // Any exception from mapping drops just this group; both catches only log.
                // Example: three groups, one with an unknown link action, give a list of two. If
                // every group fails, the result is an empty list, not an error.
                validGroups.add(new CMSNetworkBoardContentItemMapper(group).mapToBoardGroup());
            } catch (IllegalStateException e) {
                Log.d("CMSNetworkBoardMapper", e.getLocalizedMessage());
            } catch (Exception e) {
                Log.d("CMSNetworkBoardMapper", e.getLocalizedMessage());
            }
        }

        return Single.just(validGroups);
    }

    public static class CMSNetworkBoardContentItemMapper {

        private CMSNetworkBoardContentItem group;

        public CMSNetworkBoardContentItemMapper(CMSNetworkBoardContentItem group) {
            this.group = group;
        }

        public BoardGroup mapToBoardGroup() {
            BoardGroup.Builder builder = new BoardGroup.Builder();

            if (group.getTitle() != null) {
                builder.setTitle(group.getTitle());
            }

            try {
                // A null type makes the string switch throw NullPointerException, caught right
                // away, so no type is set here. Any unrecognised non-null type becomes DEFAULT.
                switch (group.getGroupType()) {
                    case "HIGHLIGHT":
                        builder.setType(BoardGroup.GroupType.HIGHLIGHT);
                        break;
                    case "LOST":
                        builder.setType(BoardGroup.GroupType.LOST);
                        break;
                    case "INTERVIEWS":
                        builder.setType(BoardGroup.GroupType.INTERVIEWS);
                        break;
                    case "VIDEOS":
                        builder.setType(BoardGroup.GroupType.VIDEOS);
                        break;
                    case "PROMOTION":
                        builder.setType(BoardGroup.GroupType.PROMOTION);
                        break;
                    case "ELECTIONS":
                        builder.setType(BoardGroup.GroupType.ELECTIONS);
                        break;
                    case "BREAKING_NEWS":
                        builder.setType(BoardGroup.GroupType.BREAKING_NEWS);
                        break;
                    case "URGENT":
                        builder.setType(BoardGroup.GroupType.URGENT);
                        break;
                    case "TVNPASS":
                        builder.setType(BoardGroup.GroupType.TVNPASS);
                        break;
                    default:
                        builder.setType(BoardGroup.GroupType.DEFAULT);
                }
            } catch (Exception e) {
            }


            // The link is optional. A null action throws from the switch, which is not caught in
            // this method, so the outer loop drops the whole group.
            if (group.getLink() != null) {
                CMSNetworkLink link = group.getLink();

                // Groups accept no external URL links; those fall through to the error
                switch (link.getAction()) {
                    case "contentId":
                        builder.setLinkToContentId(link.getValue());
                        break;
                    case "topicId":
                        builder.setLinkToTopic(link.getValue());
                        break;
                    case "url":
                        builder.setLinkToUrl(link.getValue());
                        break;
                    default:
                        throw new IllegalStateException("Link type not found: " + link.getAction());
                }
            }

            // contents must be non-null, or the group is dropped. An item that fails is logged and
            // left out, and the rest keep their order.
            for (CMSNetworkContent content : group.getContents()) {
                try {
                    CMSNetworkContentMapper mapper = new CMSNetworkContentMapper(content);
                    builder.appendItem(mapper.mapToBoardItem());
                } catch (IllegalStateException e) {
                    Log.d("CMSNetworkBoardMapper", e.getLocalizedMessage());
                } catch (Exception e) {
                    Log.d("CMSNetworkBoardMapper", e.getLocalizedMessage());
                }
            }

            // TVNPASS groups get one extra item with empty title, icon and kicker, after the real
            // items. The type must be non-null by now, or the caller drops the group.
            if (group.getGroupType().equals("TVNPASS")) {
                builder.appendItem(new BoardItem.Builder().setTitle("").setIco("").setKicker("").build());
            }

            return builder.build();
        }
    }

    public static class CMSNetworkContentMapper {

        private CMSNetworkContent networkContent;

        public CMSNetworkContentMapper(CMSNetworkContent networkContent) {
            this.networkContent = networkContent;
        }

        /**
         * Title, kicker and icon are copied as given, nulls included. Unlike group links,
         * "externalUrl" is accepted. An unknown action throws IllegalStateException, which the
         * group loop catches to skip only this item.
         */
        public BoardItem mapToBoardItem() {
            BoardItem.Builder builder = new BoardItem.Builder();

            builder.setTitle(networkContent.getTitle());
            builder.setKicker(networkContent.getKicker());
            builder.setIco(networkContent.getIco());

            CMSNetworkLink link = networkContent.getLink();

            if (link != null) {
                switch (link.getAction()) {
                    case "contentId":
                        builder.setLinkToContentId(link.getValue());
                        break;
                    case "topicId":
                        builder.setLinkToTopic(link.getValue());
                        break;
                    case "url":
                        builder.setLinkToUrl(link.getValue());
                        break;
                    case "externalUrl":
                        builder.setLinkToExternalUrl(link.getValue());
                        break;
                    default:
                        throw new IllegalStateException("Link type not found: " + link.getAction());
                }
            }

            // A null image list means no media. Otherwise each image becomes one ImageMedia, in
            // order, keeping its width and height.
            if (networkContent.getImages() != null) {
                for (CMSNetworkImage image : networkContent.getImages()) {
                    builder.appendMedia(ImageMedia.makeImageFromUrl(image.getUrl(), image.getWidth(), image.getHeight()));
                }
            }

            return builder.build();
        }
    }
}
