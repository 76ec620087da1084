/*
 * Message and URL that a list item offers for sharing. They are assembled through the Builder with
 * no validation, so either may be null.
 */
package com.welravex.mobile.mostviewed.cells;

public class ShareInfo {
    private String message;
    private String url;

    private ShareInfo() {
    }

    public String getMessage() {
        return message;
    }

    public String getUrl() {
        return url;
    }

    public static class Builder {
        /**
         * build returns this same instance, so setter calls after build alter a ShareInfo that was
         * already handed out.
         */
        private ShareInfo shareInfo = new ShareInfo();

        public Builder setMessage(String message) {
            shareInfo.message = message;
            return this;
        }

        public Builder setUrl(String url) {
            shareInfo.url = url;
            return this;
        }

        public ShareInfo build(){
            return shareInfo;
        }
    }
}
