/*
 * Serves a hard-coded elections board without any network access. get wraps buildFakeResponse in a
 * Single, which assembles two groups in order. The first is a HIGHLIGHT group with one news item
 * that opens a content id. The second is an ELECTIONS group with three items, one for each link
 * kind: a content id, a topic and an external URL. The small item helpers differ only in which
 * link setter they call.
 */
package com.welravex.infraestructure.elections;

import com.welravex.domain.board.BoardGroup;
import com.welravex.domain.board.BoardItem;
import com.welravex.domain.content.ImageMedia;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

public class FakeElectionsRepository implements ElectionsRepository {

    @Override
    public Single<List<BoardGroup>> get() {
        // Single.create runs the lambda on each subscription, so every subscriber gets a newly
        // built list.
        return Single.create(emitter -> emitter.onSuccess(buildFakeResponse()));
    }

    private List<BoardGroup> buildFakeResponse() {
        List<BoardGroup> groups = new ArrayList<>();
        groups.add(buildNewsDetailGroup());
        groups.add(buildElectionGroup());
        return groups;
    }

    private BoardGroup buildNewsDetailGroup() {
        BoardItem itemToDetailWebFirst =
                buildNewsDetailItem("Nacionales", "Gabinete aprueba nuevo presupuesto estatal para el 2019", "https://picsum.photos/400/300?image=76", "TVNNWS20181015_0090");

        BoardGroup.Builder().setType(BoardGroup.GroupType.HIGHLIGHT).appendItem(itemToDetailWebFirst);

        return BoardGroup.Builder().setType(BoardGroup.GroupType.HIGHLIGHT).appendItem(itemToDetailWebFirst).build();
    }

    /**
     * Builds an item with a kicker, title and content id link, with the image URL wrapped as its
     * one media entry.
     */
    private BoardItem buildNewsDetailItem(String kicker, String title, String imageUrl, String linkToContentId) {
        ImageMedia image = ImageMedia.makeImageFromUrl(imageUrl);
        return BoardItem.Builder().setKicker(kicker).setTitle(title).setLinkToContentId(linkToContentId).appendMedia(image).build();
    }

    /**
     * All three items share one image URL and differ only in their link: a content id, a topic id
     * and an external web page URL.
     */
    private BoardGroup buildElectionGroup() {

        BoardItem itemToDetail1 = buildElectionsItemToDetail("Item detail 1", "https://cdn.zeplin.io/5b505074c789f16179b35040/assets/FEC50A1D-124A-40A3-AD20-02DBEE45678D.png", "TVNNWS20181015_0090");
        BoardItem itemToList1   = buildElectionsItemToList("Item list 1", "https://cdn.zeplin.io/5b505074c789f16179b35040/assets/FEC50A1D-124A-40A3-AD20-02DBEE45678D.png", "999999999999");
        BoardItem itemExternal1 = buildElectionsItemToExternalUrl("Item widget 1", "https://cdn.zeplin.io/5b505074c789f16179b35040/assets/FEC50A1D-124A-40A3-AD20-02DBEE45678D.png", "https://www.news-site.example/app/3.0/services/content/webview/content.html?contentId=TVNNWS20181015_0090");

        BoardGroup.Builder builder =  BoardGroup.Builder().setType(BoardGroup.GroupType.ELECTIONS);
        builder.appendItem(itemToDetail1);
        builder.appendItem(itemToList1);
        builder.appendItem(itemExternal1);
        return builder.build();
    }

    /**
     * Same as buildNewsDetailItem but without a kicker.
     */
    private BoardItem buildElectionsItemToDetail(String title, String imageUrl, String linkToContentId) {
        ImageMedia imageToDetail1 = ImageMedia.makeImageFromUrl(imageUrl);
        return BoardItem.Builder().setTitle(title).setLinkToContentId(linkToContentId).appendMedia(imageToDetail1).build();
    }

    /**
     * Links to a topic instead of a content id; the topic identifier is passed as a plain string.
     */
    private BoardItem buildElectionsItemToList(String title, String imageUrl, String linkToTopic) {
        ImageMedia imageToTopic   = ImageMedia.makeImageFromUrl(imageUrl);
        return BoardItem.Builder().setTitle(title).setLinkToTopic(linkToTopic).appendMedia(imageToTopic).build();
    }

    /**
     * Links to a full external URL instead of an internal id.
     */
    private BoardItem buildElectionsItemToExternalUrl(String title, String imageUrl, String externalUrl) {
        ImageMedia imageExternal1 = ImageMedia.makeImageFromUrl(imageUrl);
        return BoardItem.Builder().setTitle(title).setLinkToExternalUrl(externalUrl).appendMedia(imageExternal1).build();
    }
}
