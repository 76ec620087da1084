/*
 * Builds in-memory board groups with generated items, through chained append calls. Each append
 * variant adds exactly one group to a shared list, in call order, and make returns that list. The
 * highlight and default variants set a topic link, while the lost, interviews and videos variants
 * set a title instead.
 */
package com.welravex.infraestructure.board;

import com.welravex.domain.board.BoardGroup;
import com.welravex.domain.board.BoardItem;
import com.welravex.domain.content.ImageMedia;

import java.util.ArrayList;
import java.util.List;

public class FakeBoardFactory {

    private List<BoardGroup> board;

    public FakeBoardFactory() {
        this.board = new ArrayList<>();
    }

    /**
     * Returns the live list, not a copy, so groups appended later also appear in it.
     */
    public List<BoardGroup> make() {
        return board;
    }

    public FakeBoardFactory append(BoardGroup.GroupType groupType, int amountItems) {
        return append(groupType, amountItems, 0);
    }

    public FakeBoardFactory appendHighlight(int amountItems, String topicUrl) {
        return append(BoardGroup.GroupType.HIGHLIGHT, amountItems, 0, null, topicUrl);
    }

    public FakeBoardFactory appendDefault(int amountItems, String topicUrl) {
        return append(BoardGroup.GroupType.DEFAULT, amountItems, 0, null, topicUrl);
    }

    public FakeBoardFactory appendLost(int amountItems, String title) {
        return append(BoardGroup.GroupType.LOST, amountItems, 0, title, null);
    }

    public FakeBoardFactory appendInterviews(int amountItems, String title) {
        return append(BoardGroup.GroupType.INTERVIEWS, amountItems, 0, title, null);
    }

    public FakeBoardFactory appendVideos(int amountItems, String title) {
        return append(BoardGroup.GroupType.VIDEOS, amountItems, 0, title, null);
    }

    public FakeBoardFactory append(BoardGroup.GroupType groupType, int amountItems, int amountItemsWithoutImage) {
        return append(groupType, amountItems, amountItemsWithoutImage, null, null);
    }

    /**
     * Worked example: amountItems 2 and amountItemsWithoutImage 1 give "News 1" with no icon and
     * "News 2" with PLAY, both with images, then "News 3" with no icon and no image.
     */
    private FakeBoardFactory append(BoardGroup.GroupType groupType, int amountItems, int amountItemsWithoutImage, String title, String topicUrl) {

        BoardGroup.Builder builder = new BoardGroup.Builder();
        builder.setType(groupType);

        for (int i = 0; i < amountItems; i++) {

            String ico;
            // Even indexes get no icon and odd indexes get PLAY, in both loops.
            if (i % 2 == 0) {
                ico = null;
            } else {
                ico = "PLAY";
            }

            // The image index is i + 200 at 192 by 108, so each item's picture differs.
            ImageMedia imageMedia = ImageMedia.makeImageFromUrl("https://picsum.photos/192/108?image=" + (i + 200), 192, 108);

            builder.appendItem(new BoardItem.Builder().setLinkToContentId("TVNNWS20180516_0" + (i + 100)).setTitle("News " + (i + 1)).setKicker("Kicker " + (i + 1)).setIco(ico).appendMedia(imageMedia).build());
        }

        // The index continues from amountItems, so titles, kickers and content ids carry on
        // without repeats; a count of zero adds nothing.
        for (int i = amountItems; i < amountItemsWithoutImage + amountItems; i++) {
            String ico;
            if (i % 2 == 0) {
                ico = null;
            } else {
                ico = "PLAY";
            }

            builder.appendItem(new BoardItem.Builder().setLinkToContentId("TVNNWS20180516_0" + (i + 100)).setTitle("News " + (i + 1)).setKicker("Kicker " + (i + 1)).setIco(ico).build());
        }

        // A null topic or title leaves that part of the group unset.
        if (topicUrl != null) {
            builder.setLinkToTopic(topicUrl);
        }

        if (title != null) {
            builder.setTitle(title);
        }

        board.add(builder.build());

        return this;
    }

}
