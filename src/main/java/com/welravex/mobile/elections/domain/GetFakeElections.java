/*
 * Election source that returns a hard-coded list of eight items after an optional delay, which
 * blocks the subscribing thread. Each subscription rebuilds the list. Each item is built in its
 * own try block, so a failed build drops only that item. Only the first item is typed HIGHLIGHT
 * and has a description. The other seven share one layout id and one destination id and differ
 * only by title and icon.
 */
package com.welravex.mobile.elections.domain;

import com.welravex.mobile.elections.ElectionsItem;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

public class GetFakeElections implements GetElections {

    /**
     * Zero until setResponseDelay is called, which means no delay; negative values also skip the
     * sleep.
     */
    private long millis;

    public GetFakeElections() {

    }

    public void setResponseDelay(long millis) {
        this.millis = millis;
    }

    @Override
    public Single<List<ElectionsItem>> execute() {
        // The lambda runs on every subscribe, not once at execute(), so two subscribers each wait
        // the delay and each get a new list.
        return Single.create(emitter -> {
            if (millis > 0) {
                addDelay(millis);
            }
            emitter.onSuccess(buildFakeItems());
        });
    }

    private void addDelay(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {

        }
    }

    private List<ElectionsItem> buildFakeItems() {
        List<ElectionsItem> items = new ArrayList<>();

        try {
            // Typed HIGHLIGHT, so HolderFactory gives it a HighlightHolder, which shows both the
            // title and the description over the image.
            ElectionsItem item1 = new ElectionsItem.Builder().
                    setTitle("Nacionales").
                    setDescription("Gabinete aprueba el nuevo presupuesto estatal para el 2019").
                    setImageUrl("https://picsum.photos/400/300?image=76").
                    setLayoutId("TVN_LAYOUT_LIST").
                    setDestinationId("999999999999").
                    setType(ElectionsItem.ElectionItemType.HIGHLIGHT).build();
            items.add(item1);
        } catch (Exception pe){
            pe.printStackTrace();
        }

        try {
            // No type is set, so this item and the ones after it keep the builder's default type;
            // any value other than HIGHLIGHT yields a DefaultHolder showing a title and an icon.
            ElectionsItem item1 = new ElectionsItem.Builder().
                    setTitle("Inicio").
                    setImageUrl("https://cdn.zeplin.io/5b505074c789f16179b35040/assets/FEC50A1D-124A-40A3-AD20-02DBEE45678D.png").
                    setLayoutId("TVN_LAYOUT_DETAIL").
                    setDestinationId("TVNNWS20181021_0067").build();
            items.add(item1);
        } catch (Exception pe){
            pe.printStackTrace();
        }

        try {
            // A click on this row sends a CellWasClicked with the title Noticias and the same
            // layout id and destination id as the other default rows, so only the title tells them
            // apart.
            ElectionsItem item2 = new ElectionsItem.Builder().
                    setTitle("Noticias").
                    setImageUrl("https://cdn.zeplin.io/5b505074c789f16179b35040/assets/7DE10ED8-80F0-4D3C-B667-438A68B7CFAA.png").
                    setLayoutId("TVN_LAYOUT_DETAIL").
                    setDestinationId("TVNNWS20181021_0067").build();
            items.add(item2);
        } catch (Exception pe){
            pe.printStackTrace();
        }

        try {
            ElectionsItem item3 = new ElectionsItem.Builder().
                    setTitle("Calendario").
                    setImageUrl("https://cdn.zeplin.io/5b505074c789f16179b35040/assets/09DDA41F-613F-4F18-963F-53B89221F446.png").
                    setLayoutId("TVN_LAYOUT_DETAIL").
                    setDestinationId("TVNNWS20181021_0067").build();
            items.add(item3);
        } catch (Exception pe){
            pe.printStackTrace();
        }

        try {
            ElectionsItem item4 = new ElectionsItem.Builder().
                    setTitle("Social Wall").
                    setImageUrl("https://cdn.zeplin.io/5b505074c789f16179b35040/assets/445892F8-678D-4B15-9146-0CC899791B11.png").
                    setLayoutId("TVN_LAYOUT_DETAIL").
                    setDestinationId("TVNNWS20181021_0067").build();
            items.add(item4);
        } catch (Exception pe){
            pe.printStackTrace();
        }

        try {
            ElectionsItem item5 = new ElectionsItem.Builder().
                    setTitle("En Cifras").
                    setImageUrl("https://cdn.zeplin.io/5b505074c789f16179b35040/assets/F1598ECC-43B4-4D08-8687-12A204A10DB8.png").
                    setLayoutId("TVN_LAYOUT_DETAIL").
                    setDestinationId("TVNNWS20181021_0067").build();
            items.add(item5);
        } catch (Exception pe){
            pe.printStackTrace();
        }

        try {
            ElectionsItem item6 = new ElectionsItem.Builder().
                    setTitle("Imprudencio").
                    setImageUrl("https://cdn.zeplin.io/5b505074c789f16179b35040/assets/CC5F77DB-26D9-4C0C-8EF7-EA5B599933EB.png").
                    setLayoutId("TVN_LAYOUT_DETAIL").
                    setDestinationId("TVNNWS20181021_0067").build();
            items.add(item6);
        } catch (Exception pe){
            pe.printStackTrace();
        }

        try {
            ElectionsItem item7 = new ElectionsItem.Builder().
                    setTitle("Multimedia").
                    setImageUrl("https://cdn.zeplin.io/5b505074c789f16179b35040/assets/04A0A017-479A-4085-9D66-6E4489705264.png").
                    setLayoutId("TVN_LAYOUT_DETAIL").
                    setDestinationId("TVNNWS20181021_0067").build();
            items.add(item7);
        } catch (Exception pe){
            pe.printStackTrace();
        }

        // Holds up to eight items in insertion order. If some builds fail the list is shorter, and
        // even an empty list is emitted as a success rather than an error.
        return items;
    }

}
