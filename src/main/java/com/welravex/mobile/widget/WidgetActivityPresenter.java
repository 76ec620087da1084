/*
 * Decides what WidgetActivity shows. It always requests the back button, then parses the layout
 * parameter string into a map and reads the "widget" key as the URL. Null or empty input, a null
 * map, or a missing or empty URL each end in showError, and only a non-empty URL reaches
 * showFragment.
 */
package com.welravex.mobile.widget;

import com.welravex.mobile.helpers.TVNUrlHelper;

import java.util.Map;

public class WidgetActivityPresenter {

    private WidgetActivityScreen screen;

    public WidgetActivityPresenter(WidgetActivityScreen screen) {
        this.screen = screen;
    }

    public void bind(String layoutParams){
        screen.showActionBarBackButton();

        if (layoutParams == null || layoutParams.isEmpty()) {
            screen.showError("No hay contenidos disponibles");
            return;
        }

        Map<String, String> parameters = TVNUrlHelper.getParamRepresentationForString(layoutParams);

        if (parameters == null) {
            screen.showError("No hay contenidos disponibles");
            return;
        }

        String url = parameters.get(WidgetActivity.EXTRA_URL_ID);

        if (url == null || url.isEmpty()) {
            screen.showError("No hay contenidos disponibles");
            return;
        }

        screen.showFragment(url);
    }
}
