/*
 * Loads one page of content for a topic and reports it as a list of TVNContent. execute sends one
 * fixed topic id to the digest repository, whose reply is mapped to a content page, and every
 * other id to the content list repository. Both requests run on the io scheduler and call back on
 * the Android main thread. The topic and page from the latest execute are kept in fields, because
 * the digest mapping reads them when the reply arrives.
 */
package com.welravex.mobile.contentdetail.model;

import com.welravex.domain.contentList.ContentListRepository;
import com.welravex.domain.digest.DigestEntity;
import com.welravex.domain.digest.DigestRepository;
import com.welravex.infraestructure.common.HttpClientFactory;
import com.welravex.infraestructure.contentList.CMSContentListRepository;
import com.welravex.infraestructure.digest.CMSDigestRepository;
import com.welravex.mobile.beans.TVNContent;
import com.welravex.mobile.contentlist.TVNContentPage;
import com.welravex.mobile.digest.DigestMapper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

/**
 * Interactor - Get the contents of a topic page
 */
public class GetContentList {
    private String topicId;
    private String pageNumber;

    /**
     * One HTTP client is built per instance and shared by both repositories.
     */
    private OkHttpClient client = HttpClientFactory.makeClient();
    private DigestRepository digestRepository = new CMSDigestRepository(client);
    private ContentListRepository contentListRepository = new CMSContentListRepository(client);

    public static GetContentList create(){
        return new GetContentList();
    }

    public void execute(final String topicId, final String pageNumber, final OnSuccess onSuccess, final OnError onError) {
        // Stored before launching because toDigestViewModel reads these fields later. If execute
        // runs again on the same instance before a digest reply arrives, that reply is mapped with
        // the newer values.
        this.topicId = topicId;
        this.pageNumber = pageNumber;

        boolean needsToLaunchDigest = isDigestRequest(topicId);
        if (needsToLaunchDigest) {
            launchDigest(pageNumber, onSuccess, onError);
        } else {
            launchContentList(topicId, pageNumber, onSuccess, onError);
        }
    }

    private boolean isDigestRequest(String topicId) {
        // Only an exact match counts. A null topicId gives false rather than throwing, because
        // equals is called on the literal.
        return "999999999997".equals(topicId);
    }

    private void launchDigest(String pageNumber, final OnSuccess onSuccess, final OnError onError) {
        digestRepository.getDigest(pageNumber)
                .map((digestEntity -> toDigestViewModel(digestEntity)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(contentPage -> {
                    onSuccess.onSuccess(toContents(contentPage.getItems()));
                }, (throwable -> {
                    // Every failure becomes a new Exception with no message or cause, so callers
                    // cannot tell what went wrong.
                    onError.onError(new Exception());
                }));
    }

    private TVNContentPage toDigestViewModel(DigestEntity digestEntity) {
        return new DigestMapper().map(digestEntity, topicId, pageNumber);
    }

    /**
     * Keeps only the TVNContent items, in their order, and drops other item types. A page of mixed
     * items can therefore yield a shorter list, or an empty one.
     */
    private List<TVNContent> toContents(List<Object> items) {
        List<TVNContent> contents = new ArrayList<>();
        for(Object item: items) {
            if (item instanceof TVNContent) {
                TVNContent content = (TVNContent) item;
                contents.add(content);
            }
        }
        return contents;
    }

    private void launchContentList(String topicId, String pageNumber, final OnSuccess onSuccess, final OnError onError) {
        contentListRepository.getContentList(topicId, pageNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(contentListEntity -> {
                    onSuccess.onSuccess(toContents(contentListEntity.getItems()));
                }, (throwable -> {
                    onError.onError(new Exception());
                }));
    }

    // callbacks definition
    public interface OnSuccess {
        void onSuccess(List<TVNContent> contents);
    }
    public interface OnError {
        void onError(Exception e);
    }
}
