/*
 * Flattens a list of board groups into one ordered list of election items, passing each group to
 * ElectionsGroupMapper. A group that throws, such as one of an unsupported type, is logged and
 * left out while the other groups are kept.
 */
package com.welravex.mobile.elections;

import com.welravex.domain.board.BoardGroup;

import java.util.ArrayList;
import java.util.List;

public class ElectionsMapper {

    private ElectionsGroupMapper groupMapper;

    public ElectionsMapper(ElectionsGroupMapper groupMapper) {
        this.groupMapper = groupMapper;
    }

    /**
     * An empty input yields an empty list, which the presenter shows as the no-data error.
     */
    public List<ElectionsItem> map(List<BoardGroup> boardGroups) {
        List<ElectionsItem> items = new ArrayList<>();
        for (BoardGroup boardGroup : boardGroups) {
            try {
                List<ElectionsItem> groupItems = groupMapper.map(boardGroup);
                items.addAll(groupItems);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return items;
    }
}
