/*
 * Lets a pager page expose the content it displays.
 */
package com.welravex.mobile.contentdetail;

import com.welravex.mobile.beans.TVNContent;

public interface ContentFragment {
    public TVNContent getContent();
}
