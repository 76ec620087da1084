/*
 * Callbacks WidgetFragmentPresenter uses to update the fragment's views and to navigate.
 */
package com.welravex.mobile.widget;

public interface WidgetFragmentScreen {

    void showError(String message);
    void showWebview(String url);
    void navigateToUrl(String url);
}
