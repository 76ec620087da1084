/*
 * Holds the list of content groups for one board, set once through the constructor and read back
 * through a getter.
 */
package com.welravex.infraestructure.board.entity;

import java.util.List;

public class CMSNetworkBoard {

    private List<CMSNetworkBoardContentItem> results;

    public CMSNetworkBoard(List<CMSNetworkBoardContentItem> results) {
        this.results = results;
    }

    public List<CMSNetworkBoardContentItem> getResults() {
        return results;
    }
}
