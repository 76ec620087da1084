/*
 * Eager singleton that assembles a ContentDetailPagerPresenter for a context.
 */
package com.welravex.mobile.contentdetail;

import android.content.Context;

import com.welravex.mobile.contentdetail.data.ContentDataManager;
import com.welravex.mobile.contentdetail.model.GetContent;
import com.welravex.mobile.contentdetail.model.GetContentList;

class ContentDetailPagerFactory {

    private static final ContentDetailPagerFactory ourInstance = new ContentDetailPagerFactory();

    static ContentDetailPagerFactory getInstance() {
        return ourInstance;
    }

    private ContentDetailPagerFactory() {
    }

    /**
     * Returns a new presenter on each call; the ContentDataManager built from the given context
     * goes only to GetContent, while GetContentList is created without it.
     */
    ContentDetailPagerPresenter getPresenter(Context context) {
        ContentDataManager contentDataManager = ContentDataManager.create(context);
        return ContentDetailPagerPresenter.create(GetContentList.create(), GetContent.create(contentDataManager));
    }
}
