/*
 * Presenter behind one carousel cell. bind must receive the screen before init is called. init
 * stores the item and pushes its fields to the screen, and onClick publishes the stored item's
 * navigation info through CarouselEvents.
 */
package com.welravex.mobile.tvnplusHighlights.holders.carouselHolder;

import com.welravex.mobile.configuration.NavigationException;
import com.welravex.mobile.mostviewed.cells.NavigationInfo;
import com.welravex.mobile.tvnplusHighlights.InvalidResourceException;
import com.welravex.mobile.tvnplusHighlights.viewmodels.CarouselItem;

public class CarouselHolderPresenter {

    private CarouselHolderScreen screen;
    private CarouselItem item;

    public void bind(CarouselHolderScreen screen){
        this.screen = screen;
    }

    public void init(CarouselItem item){
        this.item = item;
        // Hides all views first, so a recycled cell shows nothing left over from its previous
        // item.
        screen.resetViews();

        // When the item has no valid icon, the exception is swallowed and the icon stays hidden
        // from resetViews.
        try{
            int icon = item.getIcon();
            screen.showIcon(icon);
        }catch (InvalidResourceException e){
            //Do nothing
        }

        screen.showImage(item.getImageUrl());
        screen.showTitle(item.getTitle());
        screen.showSubtitle(item.getSubtitle());
    }


    public void onClick() {
        try {
            // If the navigation info cannot be obtained, no event is sent and the click has no
            // effect.
            notifyCarouselEvent();
        } catch (NavigationException e) {
            //Do nothing
        }
    }

    private void notifyCarouselEvent() throws NavigationException {
        NavigationInfo navigationInfo = item.getNavigationInfo();
        CarouselCellWasClicked information = new CarouselCellWasClicked(navigationInfo);
        CarouselEvents.getInstance().sendEvent(information);
    }

}
