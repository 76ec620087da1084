/*
 * Pager adapter for the home tabs that turns each navigation item into a fragment. restartContents
 * replaces the list and asks the pager to refresh. getItem picks the fragment type from the item's
 * layout ID and then from its layout data, and getPageTitle shows the item's name.
 */
package com.welravex.mobile.home;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.welravex.mobile.beans.BKMNavItem;
import com.welravex.mobile.beans.TVNNavItem;
import com.welravex.mobile.digest.TVNFragmentDigest;
import com.welravex.mobile.elections.ElectionsFragment;
import com.welravex.mobile.homelist.BoardFragment;
import com.welravex.mobile.mostviewed.MostViewedFragment;
import com.welravex.mobile.programs.ProgramsFragment;

import java.util.ArrayList;
import java.util.List;

class TVNHomeContentListAdapter extends FragmentPagerAdapter {

    private List<TVNNavItem> mHomeList;

    TVNHomeContentListAdapter(FragmentManager fm) {
        super(fm);

        mHomeList = new ArrayList<>();
    }

    void restartContents(List<? extends BKMNavItem> homeList) {
        mHomeList.clear();
        // The cast is unchecked; every element must really be a TVNNavItem, or reading it in
        // getItem throws ClassCastException.
        mHomeList.addAll((List<TVNNavItem>) homeList);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {

        TVNNavItem content = mHomeList.get(position);

        String navLayoutId = content.mNavLayoutId;
        String navLayoutParam = content.mNavLayoutDatas;
        // Layout ID checks come first and need mNavLayoutId to be non-null. Only then is the
        // layout data tested, with plain substring matches tried in order, so data holding more
        // than one marker goes to the first match. For example, data containing "1000000", the
        // home topic ID that GetHome also uses, yields a BoardFragment.
        if (navLayoutId.equals("TVN_LAYOUT_PROGRAMS")) {

            return new ProgramsFragment();

        } else if (navLayoutId.equals("TVN_LAYOUT_ELECTIONS_DASHBOARD")) {

            return ElectionsFragment.newInstance(position);

        } else if (navLayoutParam == null) {

            return TVNHomeContentListFragment.newInstance(content, position);

        } else if (navLayoutParam.contains("999999999997")) {

            return TVNFragmentDigest.newInstance(content, position);

        } else if (navLayoutParam.contains("999999999998")) {

            return MostViewedFragment.newInstance();

        } else if (navLayoutParam.contains("1000000")) {

            return BoardFragment.newInstance(position);

        } else {

            return TVNHomeContentListFragment.newInstance(content, position);

        }
    }

    @Override
    public int getCount() {
        // FragmentPagerAdapter keeps fragments it has already created, so getItem runs only for
        // positions that have none yet.
        return mHomeList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        TVNNavItem content = mHomeList.get(position);
        return content.mNavName;
    }
}
