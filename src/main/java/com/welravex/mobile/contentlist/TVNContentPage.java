/*
 * Holds one page of list items of any type plus its page identifier, creating the backing
 * ArrayList on the first add.
 */
package com.welravex.mobile.contentlist;

import java.util.ArrayList;
import java.util.List;

public class TVNContentPage {
    private List<Object> items;
    private String page;

    public List<Object> getItems() {
        return items;
    }

    /**
     * Stores the caller's list itself, so later adds and removes change that list too.
     */
    public void setItems(List<Object> items) {
        this.items = items;
    }

    public void addItems(List<Object> items) {
        if(this.items==null) {
            this.items=new ArrayList<>();
        }
        this.items.addAll(items);
    }

    public void addItem(Object item) {
        if(this.items==null) {
            this.items=new ArrayList<>();
        }
        this.items.add(item);
    }

    /**
     * Needs items to be set first; with no list this throws a NullPointerException.
     */
    public void removeItem(int index) {
        this.items.remove(index);
    }

    public Object getItem(int index) {
        if(this.items!=null) {
            return this.items.get(index);
        } else {
            return null;
        }
    }

    public int getCountItems() {
        if(this.items!=null) {
            return this.items.size();
        } else {
            return 0;
        }
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }
}
