/*
 * Navigation target for a list item, made of a layout id plus extra layout info. It is created
 * only through its Builder, which checks the id.
 */
package com.welravex.mobile.mostviewed.cells;

import com.welravex.infraestructure.content.MissingMandatoryFieldException;

public class NavigationInfo {
    private String layoutId;
    private String layoutInfo;

    private NavigationInfo() {
    }

    public String getLayoutId() {
        return layoutId;
    }

    public String getLayoutInfo() {
        return layoutInfo;
    }

    public static class Builder {
        /**
         * Setters fill this single instance, and build returns it as is, so changing the builder
         * after build also changes the returned object.
         */
        private NavigationInfo navigationInfo = new NavigationInfo();

        public Builder setLayoutId(String layoutId) {
            navigationInfo.layoutId = layoutId;
            return this;
        }

        public Builder setLayoutInfo(String layoutInfo) {
            navigationInfo.layoutInfo = layoutInfo;
            return this;
        }

        public NavigationInfo build() throws MissingMandatoryFieldException {
            // layoutId is the only mandatory field, while layoutInfo may stay null. For example, a
            // builder given only setLayoutInfo, or setLayoutId(""), throws here.
            if (navigationInfo.layoutId == null || navigationInfo.layoutId.isEmpty()) {
                throw new MissingMandatoryFieldException("The layoutId field must no be null or empty");
            }
            return navigationInfo;
        }
    }
}
