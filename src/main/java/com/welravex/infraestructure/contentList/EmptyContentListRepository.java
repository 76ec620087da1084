/*
 * A ContentListRepository that never yields content: each call returns a Single that fails at once
 * with EmptyContentListException, whatever id and page are given.
 */
package com.welravex.infraestructure.contentList;

import com.welravex.domain.contentList.ContentListEntity;
import com.welravex.domain.contentList.ContentListRepository;
import com.welravex.domain.contentList.EmptyContentListException;

import io.reactivex.Single;

public class EmptyContentListRepository implements ContentListRepository {
    @Override
    public Single<ContentListEntity> getContentList(String id, String page) {
        return Single.error(new EmptyContentListException());
    }
}
