/*
 * Flattens a list of board groups into one ordered list of home-list cells. Each group contributes
 * an optional header, then one cell per item mapped by BoardItemMapper, then an optional "see
 * more" link cell. Items that fail to map are logged and skipped, so one bad item never drops its
 * group. A null or empty board throws InvalidBoardException, which GetHome's map turns into an
 * error on its Single.
 */
package com.welravex.mobile.homelist;

import android.util.Log;

import com.welravex.domain.board.BoardGroup;
import com.welravex.domain.board.BoardItem;
import com.welravex.mobile.homelist.cells.BigLinkHomeListItem;
import com.welravex.mobile.homelist.cells.GroupHeaderHomeListItem;
import com.welravex.mobile.homelist.cells.HomeListItem;

import java.util.ArrayList;
import java.util.List;

class BoardMapper {

    /**
     * Cells from every group pile up here in board order, and this same list is returned.
     */
    List<HomeListItem> result = new ArrayList<>();

    private static final String TAG = "BoardMapper";
    private static final String DEFAULT_TITLE_BIGLINK = "VER MÁS";

    private List<BoardGroup> board;

    public BoardMapper(List<BoardGroup> board) {
        this.board = board;
    }

    public List<HomeListItem> toViewModel() {

        if (board == null || board.size() == 0) {
            throw InvalidBoardException.emptyBoard();
        }

        for (BoardGroup group : board) {
            setHeaderOrContinue(group);
            // The size is read once, so the last-item flag is computed against this group's item
            // count.
            int size = group.getItems().size();

            for (int cont = 0; cont < size; cont++) {
                BoardItem item = group.getItems().get(cont);
                // For example, with three items only cont 2 is last. Items that are later skipped
                // still count toward this index.
                boolean isLastItem = cont == (size - 1);
                try {
                    BoardGroup.GroupType type = group.getType();
                    HomeListItem itemVM = new BoardItemMapper(item, type, isLastItem).toViewModel();
                    result.add(itemVM);
                } catch (BoardItemException | IllegalStateException e) {
                    Log.d(TAG, "Invalid content " + e.getLocalizedMessage());
                }
            }

            setBottomLinkCellOrContinue(group);
        }

        return result;
    }

    /**
     * Adds a link cell with a fixed title only when the group has a link; the link action becomes
     * the topic id.
     */
    private void setBottomLinkCellOrContinue(BoardGroup group) {
        if (group.getLink() != null) {
            BigLinkHomeListItem.Builder btnListItem =
                    BigLinkHomeListItem.builder()
                            .setTitle(DEFAULT_TITLE_BIGLINK)
                            .setTopicId(group.getLink().getAction())
                            .showBottomMargin(true);

            result.add(btnListItem.build());
        }
    }

    /**
     * Headers appear only for VIDEOS, LOST and INTERVIEWS groups that have a title. For example, a
     * titled VIDEOS group with two items and a link yields four cells: header, item, item, link.
     */
    private void setHeaderOrContinue(BoardGroup boardGroup) {

        if (boardGroup.getTitle() != null &&
                (boardGroup.getType() == BoardGroup.GroupType.VIDEOS ||
                        boardGroup.getType() == BoardGroup.GroupType.LOST ||
                        boardGroup.getType() == BoardGroup.GroupType.INTERVIEWS)) {

            GroupHeaderHomeListItem.Builder headerHomeListItem =
                    GroupHeaderHomeListItem.builder()
                            .setTitle(boardGroup.getTitle())
                            .setType(getHeaderType(boardGroup.getType()));

            result.add(headerHomeListItem.build());
        }

    }

    /**
     * HIGHLIGHT shares the INTERVIEWS header type, and any type not listed falls back to VIDEOS.
     */
    private GroupHeaderHomeListItem.HeaderType getHeaderType(BoardGroup.GroupType type) {
        switch (type) {
            case HIGHLIGHT:
            case INTERVIEWS:
                return GroupHeaderHomeListItem.HeaderType.INTERVIEWS;

            case LOST:
                return GroupHeaderHomeListItem.HeaderType.LOST;

            default:
                return GroupHeaderHomeListItem.HeaderType.VIDEOS;
        }
    }
}
