/*
 * Callbacks the presenter uses to show content, show an error, or navigate.
 */
package com.welravex.mobile.contentdetail;

import com.welravex.mobile.beans.TVNContent;

public interface WebviewFragmentScreen {
    void showContent(TVNContent content);
    void showError(String errorString);
    void navigateTo(String url);
}
