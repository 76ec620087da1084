/*
 * In-memory ContentRepository that returns generated Content lists instead of calling the network,
 * with list sizes taken from a repeating sequence. Each call to getMostViewed or getVideoFeed uses
 * the next value in the sequence and wraps to the start after the last. A value of -1 yields a
 * ConnectionException instead of items. The sequence array is static, so every instance shares it,
 * and the latest factory call or limited query replaces it for all instances.
 */
package com.welravex.infraestructure.content;

import com.welravex.domain.common.ConnectionException;
import com.welravex.domain.content.Content;
import com.welravex.domain.content.ContentRepository;
import com.welravex.domain.content.ImageMedia;
import com.welravex.domain.content.VideoMedia;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

public class FakeContentRepository implements ContentRepository {

    public static final int SEQUENCE_VALUE_CONNECTION_EXCEPTION = -1;
    private static int[] sequence;
    /**
     * Per-instance index into the shared sequence, so two repositories step through the same array
     * independently.
     */
    private int currentSequencePosition;

    /**
     * Sets how often a news item gets a video; -1 means never. Example: with 3, NWS items 3, 6 and
     * 9 get a video, and item 0 never does.
     */
    private int eachItems = -1;

    private FakeContentRepository() {

    }

    public static ContentRepository makeDefault() {
        FakeContentRepository fakeRepository = new FakeContentRepository();
        // Sequence {10}: getMostViewed returns ten items per call, and getVideoFeed returns
        // eleven.
        fakeRepository.sequence = new int[]{10};
        fakeRepository.currentSequencePosition = 0;
        return fakeRepository;
    }

    /**
     * The caller's array is stored, not copied, and it must hold at least one value, because
     * getNextNumberOfItems reads index 0 without checking the length.
     */
    public static ContentRepository makeWithSequenceOfItems(int[] sequence) {
        FakeContentRepository.sequence = sequence;
        FakeContentRepository fakeRepository = new FakeContentRepository();
        fakeRepository.currentSequencePosition = 0;
        return fakeRepository;
    }

    public static ContentRepository makeWithNumberOfItems(int numberOfItems) {
        FakeContentRepository fakeContentRepository = new FakeContentRepository();
        fakeContentRepository.sequence = new int[]{numberOfItems};
        fakeContentRepository.currentSequencePosition = 0;
        return fakeContentRepository;
    }


    /**
     * Returns this so it can be chained after a factory call; it only affects NWS items.
     */
    public ContentRepository newsContainsVideoEach(int items) {
        eachItems = items;
        return this;
    }

    private int getNextNumberOfItems() {
        // Example: with {5, -1}, successive calls see 5, then -1 (a simulated failure), then 5
        // again.
        int numberOfItems = sequence[currentSequencePosition];
        currentSequencePosition++;
        if (currentSequencePosition >= sequence.length)
            currentSequencePosition = 0;

        return numberOfItems;
    }

    @Override
    public Single<List<Content>> getMostViewed(ContentType contentType) {
        int numberOfItems = getNextNumberOfItems();

        // A value of -1 in the sequence simulates a connection failure
        if (numberOfItems == SEQUENCE_VALUE_CONNECTION_EXCEPTION)
            return Single.error(new ConnectionException());

        List<Content> list = new ArrayList<>();
        for (int i = 0; i < numberOfItems; i++) {
            list.add(generateContent(i, contentType));
        }

        return Single.just(list);
    }

    @Override
    public Single<List<Content>> getMostViewed(ContentType contentType, int limit) {
        // The limit replaces the shared sequence with a single value, so later calls without a
        // limit, on any instance, also return that many items.
        sequence = new int[]{limit};
        currentSequencePosition = 0;
        return getMostViewed(contentType);
    }

    @Override
    public Single<List<Content>> getVideoFeed() {
        int numberOfItems = getNextNumberOfItems();

        if (numberOfItems == SEQUENCE_VALUE_CONNECTION_EXCEPTION)
            return Single.error(new ConnectionException());

        List<Content> list = new ArrayList<>();
        for (int i = 0; i < numberOfItems; i++) {
            list.add(generateContent(i, ContentType.VID));
        }

        // One NWS item is added after the video items, so a value of 10 yields eleven entries and
        // a value of 0 yields one.
        list.add(generateContent(numberOfItems, ContentType.NWS));


        return Single.just(list);
    }

    private Content generateContent(int position, ContentType contentType) {

        ImageMedia imageMedia = ImageMedia.makeImageFromUrl("https://www.news-site.example/section/sample-image_0001.jpg");
        VideoMedia.VideoMediaSrc videoMediaSrc;
        // Position 0 uses the base video id; every later position appends its number, so position
        // 3 gets the base id followed by "3".
        if (position == 0)
            videoMediaSrc = new VideoMedia.VideoMediaSrc("RkN2g0ZjE6dV9252nj5lJAzhqPZAwb6i");
        else
            videoMediaSrc = new VideoMedia.VideoMediaSrc("RkN2g0ZjE6dV9252nj5lJAzhqPZAwb6i" + String.valueOf(position));

        VideoMedia.Builder builderMedia = VideoMedia.builder();
        builderMedia.setSrc(videoMediaSrc);
        VideoMedia videoMedia = builderMedia.build();

        try {
            if (contentType == ContentType.NWS) {
                Content.Builder builder = new Content.Builder()
                        .setTitle("Title " + position)
                        .appendMedia(imageMedia)
                        .setId("TVNNWS20180416_" + String.format("%04d", position))
                        .setSectionName("Bien Chequeado")
                        .setShareUrl("https://www.news-site.example/_12a96e3db");

                // The check position > 0 keeps item 0 without a video, even though 0 % eachItems
                // is 0.
                if (position > 0 && eachItems != -1 && position % eachItems == 0) {
                    builder.setTitle("Title " + position + " with video");
                    builder.appendMedia(videoMedia);
                }

                return builder.build();

            } else {
                // Non-news items carry an image, the video and a second image, in that order.
                return new Content.Builder()
                        .setTitle("Title " + position)
                        .appendMedia(imageMedia)
                        .setId("TVNNWS20180416_" + String.format("%04d", position))
                        .setSectionName("Bien Chequeado")
                        .setShareUrl("https://www.news-site.example/_12a96e3db")
                        .appendMedia(videoMedia)
                        .appendMedia(ImageMedia.makeImageFromUrl("http://www.google.com/image.jpg"))
                        .build();
            }
        } catch (MissingMandatoryFieldException e) {
        }
        // Reached only when build throws MissingMandatoryFieldException; the caller then adds null
        // to its list.
        return null;
    }
}
