/*
 * Declares an asynchronous fetch of content by URL that reports either the response as JSON text
 * or an exception.
 */
package com.welravex.mobile.contentdetail.data;

public interface ContentDataManagerInterface {
    void getContent(
        String fullUrl,
        OnSuccess success,
        OnError error);

    public interface OnSuccess {
        void onSuccess(String json);
    }

    public interface OnError {
        void onError(Exception error);
    }
}
