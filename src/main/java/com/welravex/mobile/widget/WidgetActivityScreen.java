/*
 * Callbacks the widget presenter uses to drive its activity's views.
 */
package com.welravex.mobile.widget;

public interface WidgetActivityScreen {

    void showActionBarBackButton();
    void showError(String message);
    void showFragment(String url);
}
