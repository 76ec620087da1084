/*
 * Callbacks through which the video feed presenter delivers the loaded list or the load error.
 */
package com.welravex.mobile.videofeedhtml;

import java.util.List;

public interface VideoFeedHtmlScreen {
    void onLoadListError(Throwable e);

    void loadData(List<VideoItem> videoItems);
}
