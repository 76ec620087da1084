/*
 * Feeds a ViewPager with content-detail fragments for a list of contents that can grow at both
 * ends. A page-change listener keeps currentIndex in step with the selected page. start loads the
 * list and selects an index, and appendLeft and appendRight add items. getItem builds the fragment
 * for the content at currentIndex, choosing a poll or web view fragment by content type.
 */
package com.welravex.mobile.contentdetail;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.welravex.mobile.beans.BKMContent;
import com.welravex.mobile.beans.TVNContent;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Index into contents of the content being shown; moved by start, appendLeft and page
     * selection.
     */
    private int currentIndex = 0;
    private List<TVNContent> contents = new ArrayList<>();
    private ViewPager viewPager;

    public ViewPagerAdapter(FragmentManager fm, ViewPager viewPager) {
        super(fm);
        this.viewPager = viewPager;
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) { }
        });
    }

    void start(int index, List<TVNContent> currentList) {
        this.currentIndex = index;
        contents.clear();
        int offscreenPageLimit = 3;
        contents.addAll(currentList);
        notifyDataSetChanged();
        viewPager.setOffscreenPageLimit(offscreenPageLimit);
        // Posted so the item is selected on a later pass of the main loop, after the pager has
        // taken in the data change.
        viewPager.post(() -> viewPager.setCurrentItem(currentIndex));
    }

    void appendLeft(List<TVNContent> list) {
        // Prepending shifts every existing item right, so currentIndex grows by the same count to
        // keep pointing at the same content: index 2 plus 3 new items becomes 5.
        contents.addAll(0, list);
        currentIndex += list.size();
        viewPager.post(this::notifyDataSetChanged);
    }

    void appendRight(List<TVNContent> list) {
        contents.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return getFragmentForContent(contents.get(currentIndex), position);
    }

    @Override
    public int getItemPosition(Object fragment) {
        if (fragment instanceof ContentFragment) {

            TVNContent content = ((ContentFragment) fragment).getContent();

            // Fragments hold content objects they parsed or received themselves rather than the
            // list's entries, so membership and position here follow TVNContent.equals. A fragment
            // with no content, or with content not in the list, gets POSITION_NONE and is removed
            // by the pager.
            if (content == null || !(contents.contains(content))) {
                return PagerAdapter.POSITION_NONE;
            } else {
                return contents.indexOf(content);
            }
        }
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public int getCount() {
        // Only the fragment for the current content is shown.
        return 1;
    }

    /**
     * The content shown at a pager position, which is always the current content (see getItem).
     * Out-of-range positions return null instead of throwing.
     */
    TVNContent getItemObject(int position) {
        return position >= 0 && position < getCount() ? contents.get(currentIndex) : null;
    }

    private Fragment getFragmentForContent(TVNContent content, int position) {
        // A content type of POL in any letter case gives a poll fragment; every other type gets
        // the web view fragment.
        String contentType = BKMContent.getContentType(content.getContentId());

        if(contentType.equalsIgnoreCase("POL")){
            return PollFragment.newInstance(content);
        }else{
            return WebviewFragment.newInstance(content);
        }
    }
}
