/*
 * Turns the slider list into the flat list of view models that the highlights screen shows. For
 * each slider it adds a header when the slider has a title, then a single content item that holds
 * one carousel item per highlight. Each carousel field is copied only when it is non-null.
 * Navigation data is rewritten into the layout ids that Presenter.onCarouselCellClick switches on.
 */
package com.welravex.mobile.tvnplusHighlights;

import com.welravex.R;
import com.welravex.infraestructure.content.MissingMandatoryFieldException;
import com.welravex.mobile.helpers.TVNUrlHelper;
import com.welravex.mobile.mostviewed.cells.NavigationInfo;
import com.welravex.mobile.tvnplusHighlights.infraestructure.Slider;
import com.welravex.mobile.tvnplusHighlights.infraestructure.SliderContent;
import com.welravex.mobile.tvnplusHighlights.viewmodels.CarouselItem;
import com.welravex.mobile.tvnplusHighlights.viewmodels.ContentItem;
import com.welravex.mobile.tvnplusHighlights.viewmodels.HeaderItem;
import com.welravex.mobile.tvnplusHighlights.viewmodels.HighlightItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HighlightsMapper {

    /**
     * A null list throws, and an empty list gives an empty result. For example, a titled slider
     * with 3 highlights followed by an untitled slider with null highlights gives [HeaderItem,
     * ContentItem(3 carousel items)].
     */
    public List<HighlightItem> map(List<Slider> sliders) {

        List<HighlightItem> items = new ArrayList<>();
        for (Slider slider : sliders) {
            mapTitle(items, slider);
            mapHighlights(items, slider);
        }

        return items;
    }

    private void mapTitle(List<HighlightItem> items, Slider slider) {
        if (slider.getTitle() != null) {
            items.add(new HeaderItem(slider.getTitle()));
        }
    }

    private void mapHighlights(List<HighlightItem> items, Slider slider) {
        // A slider with null highlights adds nothing here; an empty highlights list still adds a
        // ContentItem with an empty carousel.
        if (slider.getHighlights() != null) {

            List<CarouselItem> carouselItems = new ArrayList<>();

            for (SliderContent sliderContent : slider.getHighlights()) {

                CarouselItem.Builder carouselItemBuilder = new CarouselItem.Builder();

                mapImageUrl(carouselItemBuilder, sliderContent.getImageUrl());
                mapContentTitle(carouselItemBuilder, sliderContent.getTitle());
                mapSubtitle(carouselItemBuilder, sliderContent.getSubtitle());
                mapIcon(carouselItemBuilder, sliderContent.getIco());
                mapNavigationInfo(carouselItemBuilder, sliderContent.getLayoutId(), sliderContent.getLayoutInfo());

                carouselItems.add(carouselItemBuilder.build());
            }

            items.add(new ContentItem(carouselItems));
        }
    }

    private void mapNavigationInfo(CarouselItem.Builder carouselItemBuilder,
                                   String layoutId,
                                   String layoutInfo) {
        // Without a layout id the carousel item gets no navigation info.
        if (layoutId == null) {
            return;
        }

        NavigationInfo.Builder builder = new NavigationInfo.Builder();

        switch (layoutId) {
            // A content id becomes the detail layout, and the raw layoutInfo is re-encoded as a
            // "contentId" parameter through TVNUrlHelper; for example, layoutInfo "123" is passed
            // to the helper as the map {contentId=123}.
            case "contentId":
                String parsedLayoutInfo = buildParams("contentId", layoutInfo);
                builder.setLayoutId("TVN_LAYOUT_DETAIL");
                builder.setLayoutInfo(parsedLayoutInfo);
                break;
            // External URLs and every unknown layout id map to "0" with the layoutInfo kept as it
            // is; the presenter opens "0" in a webview.
            case "externalUrl":
            default:
                builder.setLayoutId("0");
                builder.setLayoutInfo(layoutInfo);
        }

        // If the navigation builder reports a missing mandatory field, the carousel item is still
        // built, only without navigation info.
        try {
            carouselItemBuilder.setNavigationInfo(builder.build());
        } catch (MissingMandatoryFieldException e) {
            //Do nothing
        }
    }

    /**
     * Wraps one key and value in a map, because the URL helper encodes whole maps.
     */
    private String buildParams(final String param, final String value) {
        HashMap<String, String> params = new HashMap<>();
        params.put(param, value);
        return TVNUrlHelper.getParamRepresentationForMap(params);
    }

    private void mapIcon(CarouselItem.Builder carouselItemBuilder, String ico) {
        if (ico == null) {
            return;
        }

        // Only "PLAY", in any letter case, sets an icon; any other value leaves the carousel item
        // without one.
        if (ico.equalsIgnoreCase("PLAY")) {
            carouselItemBuilder.setIcon(R.drawable.ic_play_shadow_border);
        }
    }

    private void mapSubtitle(CarouselItem.Builder carouselItemBuilder, String subtitle) {
        if (subtitle == null) {
            return;
        }

        carouselItemBuilder.setSubtitle(subtitle);
    }

    private void mapContentTitle(CarouselItem.Builder carouselItemBuilder, String title) {
        if (title == null) {
            return;
        }

        carouselItemBuilder.setTitle(title);
    }

    private void mapImageUrl(CarouselItem.Builder builder, String imageUrl) {
        if (imageUrl == null) {
            return;
        }

        builder.setImageUrl(imageUrl);
    }
}
