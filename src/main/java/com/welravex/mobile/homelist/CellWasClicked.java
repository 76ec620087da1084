/*
 * Click event for a home cell. It holds the destination id and layout id that
 * BoardPresenter.cellWasClicked switches on, plus a title and a fragment position. The fields are
 * set only by the constructors.
 */
package com.welravex.mobile.homelist;

public class CellWasClicked {
    /**
     * The three-argument constructor keeps this default title.
     */
    private String title = "Unknown";
    private String destinationId;
    private int fragmentPosition;
    private String layoutId;

    public CellWasClicked(String destinationId, String layoutId, int fragmentPosition) {
        this.destinationId = destinationId;
        this.fragmentPosition = fragmentPosition;
        this.layoutId = layoutId;
    }

    public CellWasClicked(String title, String destinationId, String layoutId, int fragmentPosition) {
        this.title = title;
        this.destinationId = destinationId;
        this.fragmentPosition = fragmentPosition;
        this.layoutId = layoutId;
    }

    public String getTitle(){
        return title;
    }

    public String getDestinationId() {
        return destinationId;
    }

    public int getFragmentPosition() {
        return fragmentPosition;
    }

    public String getLayoutId(){
        return layoutId;
    }
}
