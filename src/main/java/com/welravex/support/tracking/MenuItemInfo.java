/*
 * Describes which navigation drawer row was tapped, as a title plus a 1-based position, so
 * TrackingManager.launchMenuItem can report it.
 */
package com.welravex.support.tracking;

import androidx.recyclerview.widget.RecyclerView;

import com.welravex.mobile.home.TVNNavigationDrawerView;

public class MenuItemInfo {
    private String title;
    private int position;

    public MenuItemInfo(String title, int position) {
        this.title = title;
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Reads the title from the row's title view and adds 1 to the adapter position, so the third
     * row (adapter position 2) reports 3. A holder with no adapter position (-1) therefore also
     * reports 0.
     */
    public static MenuItemInfo makeFromHolder(RecyclerView.ViewHolder holder) {
        if (holder instanceof TVNNavigationDrawerView.ViewHolderRecyclerCellItem) {
            return new MenuItemInfo (
                    ((TVNNavigationDrawerView.ViewHolderRecyclerCellItem)holder).getTitleViewDrawerItem().getText().toString(),
                    holder.getAdapterPosition()+1
            );
        } else if (holder instanceof TVNNavigationDrawerView.ViewHolderRecyclerFixedCellItem) {
            return new MenuItemInfo(
                    ((TVNNavigationDrawerView.ViewHolderRecyclerFixedCellItem)holder).getTitleViewDrawerItem().getText().toString(),
                    holder.getAdapterPosition()+1
            );
        }
        // Any other holder type gets this placeholder title and position 0, which no real row
        // produces.
        return new MenuItemInfo("Unknown option", 0);
    }
}
