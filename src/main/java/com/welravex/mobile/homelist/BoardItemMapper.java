/*
 * Converts one board item into a single home-list cell, and the group type decides which kind of
 * cell it becomes: promotion, breaking news, urgent, pass promotion, or a content cell for every
 * other type. The private helpers work out the layout id and destination from the item's link, the
 * image URL from its media list, the icon, and whether a bottom margin shows. Bad input is mostly
 * signalled by throwing IllegalStateException, and the pass promotion branch throws
 * BoardItemException. BoardMapper builds one mapper per item, tells it whether the item is last in
 * its group, and drops any item whose mapping throws either of those.
 */
package com.welravex.mobile.homelist;

import android.content.Context;

import com.caldevio.sdklib.core.Application;
import com.welravex.domain.board.BoardGroup;
import com.welravex.domain.board.BoardItem;
import com.welravex.domain.common.Link;
import com.welravex.domain.content.ImageMedia;
import com.welravex.domain.content.Media;
import com.welravex.mobile.homelist.cells.BreakingNewsHomeListItem;
import com.welravex.mobile.homelist.cells.ContentHomeListItem;
import com.welravex.mobile.homelist.cells.HomeListItem;
import com.welravex.mobile.homelist.cells.PromotionHomeListItem;
import com.welravex.mobile.homelist.cells.TvnPassPromoHomeListItem;
import com.welravex.mobile.homelist.cells.UrgentHomeListItem;
import com.welravex.support.TVNPassHelper;

public class BoardItemMapper {
    private BoardItem boardItem;
    private BoardGroup.GroupType type;
    /**
     * Only affects the bottom margin of LOST, INTERVIEWS, DEFAULT and VIDEOS groups.
     */
    private Boolean isLast;

    public BoardItemMapper(BoardItem boardItem, BoardGroup.GroupType type, Boolean isLast) {
        this.boardItem = boardItem;
        this.type = type;
        this.isLast = isLast;
    }

    public HomeListItem toViewModel() throws BoardItemException {

        // Stays null unless the link is a content id link; only the content cell at the end uses
        // it.
        String id = null;

        if (boardItem.getLink() != null && boardItem.getLink().getType() == Link.Type.CONTENT_ID) {
            id = boardItem.getLink().getAction();
        }

        if (type == BoardGroup.GroupType.PROMOTION) {

            PromotionHomeListItem.Builder item =
                    PromotionHomeListItem.builder()
                            .setTitle(boardItem.getTitle())
                            .setImageUrl(getImageFromBoardItem(boardItem))
                            .showBottomMargin(showsBottomMargin());

            // getLayoutId and getAction are not guarded here, so a promotion with no link, an
            // unknown link type or an empty action throws IllegalStateException and the caller
            // drops it.
            item.setLayoutId(getLayoutId(boardItem));
            item.setDestinationId(getAction(boardItem));
            PromotionHomeListItem itemFinal = item.build();


            // A promotion is rejected only when both parts are missing; for example an empty title
            // with no media counts as missing both, while a title with no image is kept.
            if ((itemFinal.getTitle() == null || itemFinal.getTitle().isEmpty()) &&
                    (itemFinal.getImageUrl() == null || itemFinal.getImageUrl().isEmpty())) {
                throw new IllegalStateException();
            } else {
                return itemFinal;
            }


        } else if (type == BoardGroup.GroupType.BREAKING_NEWS) {
            BreakingNewsHomeListItem.Builder item =
                    BreakingNewsHomeListItem.builder()
                            .setTitle(boardItem.getTitle())
                            .setImageUrl(getImageFromBoardItem(boardItem))
                            .showBottomMargin(showsBottomMargin());

            // If getLayoutId succeeds and getAction then throws, the layout id stays set on the
            // builder with no destination.
            try {
                item.setLayoutId(getLayoutId(boardItem));
                item.setDestinationId(getAction(boardItem));
            } catch (Exception e) {
                // Breaking news items may come without a valid link
            }

            return item.build();

        } else if (type == BoardGroup.GroupType.URGENT) {

            // The kicker becomes the title and the title becomes the subtitle, and no image is
            // used.
            UrgentHomeListItem.Builder item =
                    new UrgentHomeListItem.Builder()
                            .setTitle(boardItem.getKicker())
                            .setSubtitle(boardItem.getTitle());

            // A link that is present but has an unknown type or an empty action still throws here,
            // so the item is dropped.
            if (boardItem.getLink() != null){
                item.setLayoutId(getLayoutId(boardItem));
                item.setDestinationId(getAction(boardItem));
            }

            return item.build();

        } else if (type == BoardGroup.GroupType.TVNPASS) {

            // The promo cell is shown only while the app is not installed and the cell has not
            // been closed. Throwing makes the caller skip it, and none of the board item's own
            // fields are used.
            if (isTvnPassAppInstalled() || tvnPassPromoWasClosed()) {
                throw new BoardItemException();
            } else {
                return new TvnPassPromoHomeListItem.Builder()
                        .showTopMargin(false)
                        .showBottomMargin(true)
                        .build();
            }

        } else {
            ContentHomeListItem.Builder item =
                    ContentHomeListItem.builder()
                            .setContentId(id)
                            .setTitle(boardItem.getTitle())
                            .setKicker(boardItem.getKicker())
                            .setImageUlr(getImageFromBoardItem(boardItem))
                            .setType(getType())
                            .showBottomMargin(showsBottomMargin());
            // Any icon other than PLAY makes getIco throw, so the icon is simply left unset.
            try {
                item.setIco(getIco(boardItem.getIco()));
            } catch (IllegalArgumentException e) {
                //In case the Ico does not exist in BoardItem
            }

            return item.build();

        }
    }

    private boolean isTvnPassAppInstalled() {
        return TVNPassHelper.isTVNPassInstalled(Application.getInstance().getContext());
    }

    private boolean tvnPassPromoWasClosed() {
        Context context = Application.getInstance().getContext();
        return !TvnPassPersistenceManager.getInstance().isCellAvailable(context);
    }

    /**
     * The returned keys are the ones BoardPresenter.cellWasClicked switches on. For example, a
     * TOPIC link gives TVN_LAYOUT_LIST, which the presenter turns into a topicId parameter.
     */
    private String getLayoutId(BoardItem boardItem) throws IllegalStateException {

        Link linkNavigation = boardItem.getLink();

        if (linkNavigation == null) {
            throw new IllegalStateException("No link info available");
        }

        if (linkNavigation.getType() == Link.Type.CONTENT_ID) {
            return "TVN_LAYOUT_DETAIL";
        } else if (linkNavigation.getType() == Link.Type.TOPIC) {
            return "TVN_LAYOUT_LIST";
        } else if (linkNavigation.getType() == Link.Type.EXTERNAL_URL) {
            return "0";
        } else if (linkNavigation.getType() == Link.Type.URL) {
            return "TVN_LAYOUT_WIDGET";
        } else {
            throw new IllegalStateException("Unrecognized navigation link action type");
        }

    }

    /**
     * Returns the link action only when it is non-null and non-empty; otherwise it throws, like
     * getLayoutId.
     */
    private String getAction(BoardItem boardItem) throws IllegalStateException {

        Link linkNavigation = boardItem.getLink();
        String action;

        if (linkNavigation == null) {
            throw new IllegalStateException("No link info available");
        } else {
            action = linkNavigation.getAction();

            if (action != null && !action.isEmpty()) {
                return action;
            } else {
                throw new IllegalStateException("No link value available");
            }
        }

    }

    /**
     * Matching is exact and case-sensitive, so null or "play" throws.
     */
    private ContentHomeListItem.Icon getIco(String icoFromAPI) {
        if (icoFromAPI != null && icoFromAPI.equals("PLAY")) {
            return ContentHomeListItem.Icon.PLAY;
        } else {
            throw new IllegalArgumentException("Ico not found");
        }
    }

    /**
     * HIGHLIGHT and PROMOTION always get the margin, while the four list-like types get it only on
     * their last item. For example, in a VIDEOS group of three items only the third one shows it.
     */
    private Boolean showsBottomMargin() {
        return type.equals(BoardGroup.GroupType.HIGHLIGHT) || type.equals(BoardGroup.GroupType.PROMOTION) ||
                (type.equals(BoardGroup.GroupType.LOST) && isLast) || (type.equals(BoardGroup.GroupType.INTERVIEWS) && isLast) ||
                (type.equals(BoardGroup.GroupType.DEFAULT) && isLast) || (type.equals(BoardGroup.GroupType.VIDEOS) && isLast);
    }

    /**
     * toViewModel calls this only from the content branch, so PROMOTION never reaches it and every
     * unlisted type maps to DEFAULT.
     */
    private ContentHomeListItem.Type getType() {
        switch (type) {
            case HIGHLIGHT:
                return ContentHomeListItem.Type.HIGHLIGHT;
            case INTERVIEWS:
                return ContentHomeListItem.Type.INTERVIEWS;
            case LOST:
                return ContentHomeListItem.Type.LOST;
            case VIDEOS:
                return ContentHomeListItem.Type.VIDEOS;
            case BREAKING_NEWS:
                return ContentHomeListItem.Type.BREAKING_NEWS;
            case URGENT:
                return ContentHomeListItem.Type.URGENT;
            case TVNPASS:
                return ContentHomeListItem.Type.TVNPASS;
            default:
                return ContentHomeListItem.Type.DEFAULT;
        }
    }

    /**
     * The first ImageMedia in list order wins, and a null or empty list gives null. A non-empty
     * list with no image throws; every branch calls this outside any try, so that item is dropped.
     */
    private String getImageFromBoardItem(BoardItem boardItem) {
        if (boardItem.getMedias() != null && boardItem.getMedias().size() != 0) {
            for (Media m : boardItem.getMedias()) {
                if (m instanceof ImageMedia) {
                    return ((ImageMedia) m).getImageUrl();
                }
            }
            throw new IllegalStateException();
        } else
            return null;
    }
}
