/*
 * Builds the mixed list for the most-viewed screen from two repository queries: up to ten news
 * items and up to twenty videos. Single.zip waits for both, drops videos whose source matches a
 * news item's main video, keeps at most ten, and maps each group to rows behind its own header.
 * The result is the news section followed by the video section. An empty group adds no header, so
 * two empty queries give an empty list, and an error in either query fails the whole Single.
 */
package com.welravex.mobile.mostviewed;

import com.welravex.domain.content.Content;
import com.welravex.domain.content.ContentRepository;
import com.welravex.mobile.mostviewed.cells.HeaderItem;
import com.welravex.mobile.mostviewed.cells.ListItemInterface;
import com.welravex.mobile.mostviewed.exceptions.NoSuchFieldAvailableException;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class GetMostViewed {

    /**
     * Size of each section. Videos are fetched at twice this so that some remain after duplicates
     * of news videos are removed.
     */
    public static final int ITEMS_PER_LIST = 10;

    private ContentRepository repository;
    /**
     * One mapper serves both sections. It numbers rows from 1 on each call, so news and videos
     * each get their own positions starting at 1.
     */
    private MostViewedMapper mapper = new MostViewedMapper();

    @Inject
    public GetMostViewed(ContentRepository repository) {
        this.repository = repository;
    }

    public Single<List<ListItemInterface>> execute() {
        final Single<List<Content>> newsSingle =
                repository.getMostViewed(ContentRepository.ContentType.NWS, ITEMS_PER_LIST);
        final Single<List<Content>> videoSingle =
                repository.getMostViewed(ContentRepository.ContentType.VID, ITEMS_PER_LIST * 2);


        // zip runs the combiner only after both queries succeed. If either query errors, the
        // combiner is skipped and the result errors.
        return Single.zip(newsSingle, videoSingle, (List<Content> contents,
                                                    List<Content> videoContents) -> {
            List<Content> uniqueVideoList = getUniqueVideos(contents, videoContents);

            List<ListItemInterface> newsList = mapNews(contents);
            List<ListItemInterface> videoList = mapVideos(uniqueVideoList);

            List<ListItemInterface> listItemInterfaces = new ArrayList<>(newsList);
            listItemInterfaces.addAll(videoList);

            return listItemInterfaces;
        });
    }

    /**
     * Keeps videos, in repository order, whose source string is not among the news items' main
     * video sources, up to ITEMS_PER_LIST. With news videos {A, B} and videos A, C, B, D, the
     * result is C, D. Items past the limit still go through the loop but are not added.
     */
    private List<Content> getUniqueVideos(List<Content> contents, List<Content> videoContents) {
        List<Content> uniqueList = new ArrayList<>();
        List<String> newsVideoPathList = new ArrayList<>();

        for (Content content: contents) {
            try {
                newsVideoPathList.add(content.getVideo().getVideoSrc().toString());
            } catch (NoSuchFieldAvailableException e) {
                //News content without main video
            }
        }

        for (Content content: videoContents) {
            int position;
            // A video without a source is skipped altogether, not counted as unique.
            try {
                position = newsVideoPathList.indexOf(content.getVideo().getVideoSrc().toString());
            } catch (NoSuchFieldAvailableException e) {
                //Video content without field videoSrc
                continue;
            }

            // indexOf compares with String.equals, so sources must match exactly as strings.
            if (position == -1 && uniqueList.size() < ITEMS_PER_LIST) {
                uniqueList.add(content);
            }
        }

        return uniqueList;
    }

    /**
     * The header row comes first, then the mapped items. An empty input gives an empty list with
     * no header.
     */
    private List<ListItemInterface> mapNews(List<Content> entities) {
        List<ListItemInterface> list = new ArrayList<>();
        if (!entities.isEmpty()) {
            list.add(new HeaderItem("NOTAS MÁS LEIDAS"));
            List<ListItemInterface> items = mapper.map(entities);
            list.addAll(items);
        }

        return list;
    }

    /**
     * Same shape as mapNews, with the video header over the already deduplicated videos.
     */
    private List<ListItemInterface> mapVideos(List<Content> entities) {
        List<ListItemInterface> list = new ArrayList<>();
        if (!entities.isEmpty()) {
            list.add(new HeaderItem("VIDEOS MÁS VISTOS"));
            List<ListItemInterface> items = mapper.map(entities);
            list.addAll(items);
        }

        return list;
    }
}
