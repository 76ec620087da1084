package com.welravex.mobile.beans;

/**
 * Objeto Navigation del cual se obtiene el menú principal de la app
 */
public class TVNNavItem extends BKMNavItem {

    /**
     * Stays 0 until setIconId is called.
     */
    private int mIconId = 0;

    public int getIconId() {
        return mIconId;
    }
    public void setIconId(int iconId) {
        this.mIconId = iconId;
    }
}
