/*
 * Turns one board group into election items, picking the item mapping from the group type.
 * Highlight groups become highlight items and elections groups become default items. Any other
 * type throws, and items that fail to map are logged and skipped so that the rest of the group is
 * kept.
 */
package com.welravex.mobile.elections;

import com.welravex.domain.board.BoardGroup;
import com.welravex.domain.board.BoardItem;

import java.util.ArrayList;
import java.util.List;

public class ElectionsGroupMapper {

    private ElectionsItemMapper itemMapper;

    public ElectionsGroupMapper(ElectionsItemMapper itemMapper) {
        this.itemMapper = itemMapper;
    }

    public List<ElectionsItem> map(BoardGroup group) throws Exception {
        List<ElectionsItem> items;
        switch (group.getType()) {
            case HIGHLIGHT:
                items = buildHighlightGroup(group);
                break;
            case ELECTIONS:
                items = buildDefaultGroup(group);
                break;
            default:
                // Unsupported group types throw, and ElectionsMapper catches this and drops the
                // whole group.
                throw new Exception();
        }

        return items;
    }

    private List<ElectionsItem> buildHighlightGroup(BoardGroup boardGroup) {
        List<ElectionsItem> items = new ArrayList<>();
        for (BoardItem boardItem : boardGroup.getItems()) {
            // Example: a group of four items where the second has no image yields three items, in
            // their original order.
            try {
                ElectionsItem item = itemMapper.mapHighlight(boardItem);
                items.add(item);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return items;
    }

    private List<ElectionsItem> buildDefaultGroup(BoardGroup boardGroup) {
        List<ElectionsItem> items = new ArrayList<>();
        for (BoardItem boardItem : boardGroup.getItems()) {
            try {
                ElectionsItem item = itemMapper.mapDefault(boardItem);
                items.add(item);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return items;
    }
}
