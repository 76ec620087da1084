/*
 * Single emits one ContentListEntity for the given id and page.
 */
package com.welravex.domain.contentList;

import io.reactivex.Single;

public interface ContentListRepository {
    Single<ContentListEntity> getContentList(String id, String page);
}
