/*
 * Row model for a ranked most-viewed entry that holds title, subtitle, image URL, a position
 * label, and optional navigation and share data. The constructor is private, so instances come
 * only from its Builder. Views read it through ListItemInterface, and getCellType lets a holder
 * factory choose the layout by overload.
 */
package com.welravex.mobile.mostviewed.cells;

import com.welravex.mobile.mostviewed.exceptions.NoSuchFieldAvailableException;
import com.welravex.mobile.mostviewed.holders.HolderFactoryInterface;

public class DefaultItem implements ListItemInterface {
    private String title;
    private String subtitle;
    private String imageUrl;
    private String position;
    private NavigationInfo navigationInfo;
    private ShareInfo shareInfo;

    private DefaultItem() {
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getPosition() {
        return position;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public NavigationInfo getNavigationInfo() throws NoSuchFieldAvailableException {
        // A null navigationInfo means the builder never received one. Callers find this out
        // through the checked exception, not through a null return.
        if (navigationInfo == null) {
            throw new NoSuchFieldAvailableException("There is no navigation info available for this item");
        }
        return navigationInfo;
    }

    @Override
    public ShareInfo getShareInfo() {
        return shareInfo;
    }

    @Override
    public int getCellType(HolderFactoryInterface factory) {
        // Passing this with static type DefaultItem selects the getType(DefaultItem) overload, so
        // the factory returns this kind's layout without instanceof checks.
        return factory.getType(this);
    }

    /**
     * Every setter writes straight into one pre-made DefaultItem, and build returns that same
     * object. A setter called after build changes the item already handed out, so use a new
     * Builder for each item.
     */
    public static class Builder {
        private DefaultItem item = new DefaultItem();

        public Builder setTitle(String title) {
            item.title = title;
            return this;
        }

        public Builder setSubtitle(String subtitle) {
            item.subtitle = subtitle;
            return this;
        }

        public Builder setImageUrl(String imageUrl) {
            item.imageUrl = imageUrl;
            return this;
        }

        /**
         * The position is kept as given text, for example "1", and the holder shows it unchanged.
         */
        public Builder setPosition(String number) {
            item.position = number;
            return this;
        }

        public Builder setNavigationInfo(NavigationInfo info) {
            item.navigationInfo = info;
            return this;
        }

        public Builder setShareInfo(ShareInfo info) {
            item.shareInfo = info;
            return this;
        }

        public DefaultItem build(){
            return item;
        }
    }
}
