/*
 * Event that carries the navigation info of a clicked carousel cell to subscribers of
 * CarouselEvents; it is read only through its getter.
 */
package com.welravex.mobile.tvnplusHighlights.holders.carouselHolder;

import com.welravex.mobile.mostviewed.cells.NavigationInfo;

public class CarouselCellWasClicked {

    private NavigationInfo navigationInfo;

    public CarouselCellWasClicked(NavigationInfo navigationInfo){
        this.navigationInfo = navigationInfo;
    }

    public NavigationInfo getNavigationInfo() {
        return navigationInfo;
    }
}
