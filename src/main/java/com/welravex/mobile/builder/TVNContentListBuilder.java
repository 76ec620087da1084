/*
 * Collects up to three JSON strings, tagged by type, and turns them into one TVNContentPage. Each
 * appendDataWithType call stores one raw string. build then uses Gson to parse the news string
 * into a page of TVNContent items, and after that splices a kicker item and an urgent item into
 * the same list. The news string is required and must be appended before build; the kicker and
 * urgent strings are optional.
 */
package com.welravex.mobile.builder;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.welravex.domain.common.MalformedJSONException;
import com.welravex.mobile.beans.TVNContent;
import com.welravex.mobile.contentlist.TVNContentPage;
import com.welravex.mobile.kicker.TVNKicker;
import com.welravex.mobile.urgent.UrgentListItem;

import java.util.ArrayList;
import java.util.List;

public class TVNContentListBuilder extends BKMBaseBuilder {
    public static String CONTENTLIST = "contentlist";
    public static String KICKER = "kicker";
    public static String URGENT = "urgent";
    private String news = null;
    private String kicker = null;
    private String urgent = null;

    @Override
    public void appendDataWithType(Object value, String type) {
        // The type is matched ignoring case, and a null or unrecognised type stores the value as
        // news. A later call with the same type replaces the earlier string, and a value that is
        // not a String throws ClassCastException at the cast.
        if (type!=null && type.equalsIgnoreCase(KICKER))
            kicker = (String) value;
        else if (type!=null && type.equalsIgnoreCase(URGENT))
            urgent = (String) value;
        else
            news = (String) value;
    }

    @Override
    public TVNContentPage build() throws IllegalArgumentException {
        // Only the news string is checked here, because the kicker and urgent strings are each
        // skipped when absent.
        if(news==null) {
            throw new IllegalArgumentException("News JSON can not be null");
        }
        TVNContentPage page = new TVNContentPage();
        try {
            this.appendNews(page);
        } catch (MalformedJSONException e) {
            // A parse failure from either library reaches the caller as IllegalArgumentException,
            // carrying only the original message.
            throw new IllegalArgumentException(e.getMessage());
        } catch (JsonParseException e) {
            throw new IllegalArgumentException(e.getMessage());
        }
        // Kicker is inserted before urgent. With items [a, b], kicker goes to index 1, giving [a,
        // K, b], and urgent then shifts it, giving [U, a, K, b]. With no news items the kicker
        // goes first, giving [U, K].
        if (kicker!=null)
            page.setItems(this.appendKicker(page.getItems()));
        if (urgent!=null)
            page.setItems(this.appendUrgent(page.getItems()));
        return page;
    }

    private TVNContentPage appendNews(TVNContentPage page) throws MalformedJSONException {
        Gson gson = new Gson();
        // The page number and the raw items come from this temporary parse, and only these are
        // copied into the caller's page.
        TVNContentPage tmpPage = gson.fromJson(news, TVNContentPage.class);
        // The items are serialised back to JSON and parsed again with a TypeToken so that every
        // element is built as a TVNContent.
        List<TVNContent> contentList = gson.fromJson(gson.toJson(tmpPage.getItems()), new TypeToken<List<TVNContent>>(){}.getType());
        // The list is typed as List<Object> so that TVNKicker and UrgentListItem objects can be
        // inserted next to the content items.
        List<Object> items = new ArrayList<>();
        items.addAll(contentList);
        page.setPage(tmpPage.getPage());
        page.setItems(items);
        return page;
    }

    private List<Object> appendUrgent(List<Object> items) {
        UrgentListItem urgentItem = new Gson().fromJson(urgent, UrgentListItem.class);
        // Index 0 puts the urgent item at the head, ahead of any kicker that was already inserted.
        items.add(0, urgentItem);
        return items;
    }

    private List<Object> appendKicker(List<Object> items) {
        TVNKicker itemKicker = new Gson().fromJson(kicker, TVNKicker.class);
        // Math.min keeps the index valid: on an empty list the index is 0, and otherwise the
        // kicker lands at index 1, right after the first item.
        items.add(Math.min(1, items.size()), itemKicker);
        return items;
    }
}
