/*
 * Data holder for one board content entry, with a title, kicker, date, link, icon and images, all
 * set only through the constructor and read through getters.
 */
package com.welravex.infraestructure.board.entity;

import java.util.List;

public class CMSNetworkContent {

    private String title;
    private String kicker;
    /**
     * Boxed Long, so a null date can be passed in and is returned as is; unboxing it without a
     * check would throw.
     */
    private Long date;
    private CMSNetworkLink link;
    private String ico;
    private List<CMSNetworkImage> images;

    public CMSNetworkContent(String title, String kicker, Long date, CMSNetworkLink link, String ico, List<CMSNetworkImage> images) {
        this.title = title;
        this.kicker = kicker;
        this.date = date;
        this.link = link;
        this.ico = ico;
        this.images = images;
    }

    public String getTitle() {
        return title;
    }

    public String getKicker() {
        return kicker;
    }

    public Long getDate() {
        return date;
    }

    public CMSNetworkLink getLink() {
        return link;
    }

    public String getIco() {
        return ico;
    }

    public List<CMSNetworkImage> getImages() {
        return images;
    }
}
