package com.welravex.support.tracking;

/**
 * Tracking fields of one tapped elections dashboard item.
 */
public class ElectionsItemInfo {
    private String name;
    private int position;

    public ElectionsItemInfo(String name, int position) {
        this.name = name;
        this.position = position;
    }

    public String getName() {
        return name;
    }

    public int getPosition() {
        return position;
    }
}
