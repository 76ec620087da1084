/*
 * A GetHighlights that builds a fixed in-memory list of highlight rows instead of loading them.
 * Each subscription to execute sleeps for the configured delay, if it is positive, and then emits
 * a newly built list from buildItems. The list alternates a HeaderItem with a ContentItem in six
 * pairs, and every ContentItem is given the same list of eight carousel cards.
 */
package com.welravex.mobile.tvnplusHighlights.domain;

import com.welravex.R;
import com.welravex.infraestructure.content.MissingMandatoryFieldException;
import com.welravex.mobile.mostviewed.cells.NavigationInfo;
import com.welravex.mobile.tvnplusHighlights.viewmodels.CarouselItem;
import com.welravex.mobile.tvnplusHighlights.viewmodels.ContentItem;
import com.welravex.mobile.tvnplusHighlights.viewmodels.HeaderItem;
import com.welravex.mobile.tvnplusHighlights.viewmodels.HighlightItem;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

public class GetFakeHighlights implements GetHighlights {

    /**
     * Delay in milliseconds; the default of zero, or any negative value, means no sleep.
     */
    private long millis;

    @Override
    public Single<List<HighlightItem>> execute() {
        // Single.create runs this lambda once per subscription, and the sleep blocks whichever
        // thread subscribes, so the caller chooses which thread waits.
        return Single.create(emitter -> {
            if (millis > 0) {
                addDelay(millis);
            }

            emitter.onSuccess(buildItems());
        });
    }

    @Override
    public void setResponseDelay(long millis) {
        this.millis = millis;
    }

    private void addDelay(long millis) {
        try {
            // An interrupt ends the sleep early and is swallowed, so success is still emitted.
            Thread.sleep(millis);
        } catch (InterruptedException ignore) {
        }
    }

    private List<HighlightItem> buildItems() {
        List<CarouselItem> carouselItems = new ArrayList<>();

        // If the builder throws MissingMandatoryFieldException, navigationInfo stays null and the
        // first card carries null; only the first card sets navigation info at all.
        NavigationInfo navigationInfo = null;
        try {
            navigationInfo = new NavigationInfo.Builder()
                    .setLayoutId("TVN_LAYOUT_DETAIL")
                    .setLayoutInfo("TVNNWS20190520_0097")
                    .build();
        } catch (MissingMandatoryFieldException e) {
            e.printStackTrace();
        }

        // The first card sets every field, the second has only icon and image, the third adds only
        // a subtitle, and the rest have both title and subtitle.
        carouselItems.add(new CarouselItem.Builder()
                .setIcon(R.drawable.ic_play_shadow_border)
                .setImageUrl("https://picsum.gdfgdhotos/id/237/320/180")
                .setTitle("Reina del flow que tiene mucho pero que mucho flow y no sabe como " +
                        "contenerlo")
                .setSubtitle("Minions ipsum hahaha pepete po kass butt bananaaaa gelatooo. " +
                        "Potatoooo tatata bala tu hana dul sae la bodaaa")
                .setNavigationInfo(navigationInfo)
                .build());

        carouselItems.add(new CarouselItem.Builder()
                .setIcon(R.drawable.ic_play_shadow_border)
                .setImageUrl("https://picsum.photos/id/238/200/300")
                .build());
        carouselItems.add(new CarouselItem.Builder()
                .setIcon(R.drawable.ic_play_shadow_border)
                .setImageUrl("https://picsum.photos/id/239/200/300")
                .setSubtitle("Episodio 3")
                .build());
        carouselItems.add(new CarouselItem.Builder()
                .setIcon(R.drawable.ic_play_shadow_border)
                .setImageUrl("https://picsum.photos/id/220/200/300")
                .setTitle("Reina del flow 4")
                .setSubtitle("Episodio 4")
                .build());
        carouselItems.add(new CarouselItem.Builder()
                .setIcon(R.drawable.ic_play_shadow_border)
                .setImageUrl("https://picsum.photos/id/221/200/300")
                .setTitle("Reina del flow")
                .setSubtitle("Episodio 3")
                .build());
        carouselItems.add(new CarouselItem.Builder()
                .setIcon(R.drawable.ic_play_shadow_border)
                .setImageUrl("https://picsum.photos/id/222/200/300")
                .setTitle("Reina del flow")
                .setSubtitle("Episodio 3")
                .build());
        carouselItems.add(new CarouselItem.Builder()
                .setIcon(R.drawable.ic_play_shadow_border)
                .setImageUrl("https://picsum.photos/id/223/200/300")
                .setTitle("Reina del flow")
                .setSubtitle("Episodio 3")
                .build());
        carouselItems.add(new CarouselItem.Builder()
                .setIcon(R.drawable.ic_play_shadow_border)
                .setImageUrl("https://picsum.photos/id/224/200/300")
                .setTitle("Reina del flow")
                .setSubtitle("Episodio 3")
                .build());

        // Six header and content pairs give 12 rows, and each content row holds the same
        // eight-card list.
        List<HighlightItem> highlightItems = new ArrayList<>();
        highlightItems.add(new HeaderItem("LO ÚLTIMO"));
        highlightItems.add(new ContentItem(carouselItems));
        highlightItems.add(new HeaderItem("RECOMENDADO"));
        highlightItems.add(new ContentItem(carouselItems));
        highlightItems.add(new HeaderItem("NOTICIAS"));
        highlightItems.add(new ContentItem(carouselItems));
        highlightItems.add(new HeaderItem("LO ÚLTIMO"));
        highlightItems.add(new ContentItem(carouselItems));
        highlightItems.add(new HeaderItem("RECOMENDADO"));
        highlightItems.add(new ContentItem(carouselItems));
        highlightItems.add(new HeaderItem("NOTICIAS"));
        highlightItems.add(new ContentItem(carouselItems));
        return highlightItems;
    }
}
