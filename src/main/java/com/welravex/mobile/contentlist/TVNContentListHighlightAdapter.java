/*
 * Maps each item of the content list to one of six view types and builds the matching cell view
 * for it. getItemViewType decides the type from the item's class, its content type and its
 * position, and getView switches on that type to a build method. Each build method reuses the
 * recycled convertView when it is already the right cell class; otherwise it inflates the layout
 * from getResourceIdForViewType and runs the entry animation on the new cell only. The loading
 * flag and item count from the parent adapter decide whether the last row is the loading
 * indicator.
 */
package com.welravex.mobile.contentlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welravex.R;
import com.welravex.mobile.beans.BKMContent;
import com.welravex.mobile.beans.TVNAd;
import com.welravex.mobile.beans.TVNContent;
import com.welravex.mobile.contentlist.cells.AdCellView;
import com.welravex.mobile.contentlist.cells.HighLightCellView;
import com.welravex.mobile.contentlist.cells.KickerCellView;
import com.welravex.mobile.contentlist.cells.SimpleCellView;
import com.welravex.mobile.kicker.TVNKicker;
import com.welravex.mobile.urgent.UrgentCellView;
import com.welravex.mobile.urgent.UrgentListItem;

public class TVNContentListHighlightAdapter extends TVNContentListAdapter {


    public TVNContentListHighlightAdapter(Context context) {
        super(context);

    }

    /**
     * View type ids. ListView requires them to run from 0 to getViewTypeCount() - 1, so a new type
     * needs a new id below TOTAL_CELL_TYPES and a raised count.
     */
    private static final int LOADING_ID = 0;
    protected static final int HIGHLIGHT_ID = 1;
    protected static final int SIMPLE_ID = 2;
    protected static final int KICKER_ID = 3;
    protected static final int AD_ID = 4;
    private static final int URGENT_ID = 5;

    private static final int TOTAL_CELL_TYPES = 6;


    @Override
    public int getViewTypeCount() {
        return TOTAL_CELL_TYPES;
    }

    @Override
    public int getItemViewType(int position) {

        // Ads, kickers and urgent items are typed by class before the loading check, so one of
        // them at the last position keeps its own type even while a page is loading.
        if(getItem(position) instanceof TVNAd) {
            return AD_ID;
        } else if(getItem(position) instanceof TVNKicker) {
            return KICKER_ID;
        }  else if(getItem(position) instanceof UrgentListItem) {
            return  URGENT_ID;
        }

        // Any other item is cast to TVNContent. A null item skips the content-type lookup and
        // counts as not POL.
        TVNContent content = (TVNContent) getItem(position);

        // POL content is never shown as a highlight
        boolean isPol = false;
        if(content !=null) {
            String contentType= BKMContent.getContentType(content.getContentId());
            if(contentType!=null && contentType.equalsIgnoreCase("POL")) {
                isPol = true;
            }
        }

        // While a page loads, the last row is the loading indicator, which buildDefaultCell draws
        // through the default branch of getView.
        if(isPageLoading()) {
            if (position == getCount() - 1) {
                return LOADING_ID;
            }
        }

        // Only the first content row is a highlight, or the second when an urgent item sits above
        // it. Example: items [urgent, A, B] give URGENT, HIGHLIGHT, SIMPLE. If A has content type
        // POL it becomes SIMPLE, and B stays SIMPLE.
        if(position==0 && !isPol) {
            return HIGHLIGHT_ID;
        }else if(position==1 && !isPol && getItem(0) instanceof UrgentListItem){
            return HIGHLIGHT_ID;
        }
        else {
            return SIMPLE_ID;
        }
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The parent's getView runs first for its side effects. Its returned view is discarded and
        // the cell is built here instead.
        super.getView(position, convertView, parent);
        int viewType = getItemViewType(position);

        switch (viewType) {
            case HIGHLIGHT_ID:
                return buildHighLightCell(position, convertView, parent);
            case KICKER_ID:
                return buildKickerCell(position, convertView, parent);
            case AD_ID:
                return buildAdCell(position, convertView, parent);
            case  URGENT_ID:
                return buildUrgentCell(position,convertView, parent);
            default:
                return buildDefaultCell(position, convertView, parent);
        }
    }

    private View buildUrgentCell(int position, View convertView, ViewGroup parent) {
        UrgentListItem item=(UrgentListItem)getItem(position);

        // A recycled view is reused only if it is already the matching cell class. A new cell gets
        // the entry animation; a reused one does not.
        if (convertView == null || (!(convertView instanceof UrgentCellView))) {
            int layout = getResourceIdForViewType(URGENT_ID);
            UrgentCellView cell = (UrgentCellView) LayoutInflater.from(parent.getContext()).inflate(layout,parent,false);
            // A null urgent item leaves the cell showing whatever it drew before, or nothing when
            // newly inflated.
            if(item!=null) {
                cell.drawUrgent(item);
            }

            mAnimator.runAnimation(cell,position,TVNContentListAnimationHelper.kDefaultItemAnimationDuration);
            return cell;

        } else {

            if(item!=null) {
                ((UrgentCellView)convertView).drawUrgent(item);
            }

            return convertView;
        }
    }

    private View buildAdCell(int position, View convertView, ViewGroup parent) {
        if(convertView == null || !(convertView instanceof AdCellView)) {
            // The ad layout is named directly rather than through getResourceIdForViewType, though
            // both give the same layout.
            int layout = R.layout.cell_contentlist_ad_native;
            AdCellView cell = (AdCellView) LayoutInflater.from(parent.getContext()).inflate(layout,parent,false);
            cell.showAd((TVNAd) getItem(position));
            mAnimator.runAnimation(cell,position,TVNContentListAnimationHelper.kDefaultItemAnimationDuration);
            return cell;
        } else {
            AdCellView cell = (AdCellView) convertView;
            cell.showAd((TVNAd) getItem(position));
            return convertView;
        }
    }

    private View buildKickerCell(int position, View convertView, ViewGroup parent) {
        if (convertView == null || (!(convertView instanceof KickerCellView))) {
            int layout = getResourceIdForViewType(KICKER_ID);
            KickerCellView cell = (KickerCellView) LayoutInflater.from(parent.getContext()).inflate(layout,parent,false);
            cell.drawKicker((TVNKicker) getItem(position));
            mAnimator.runAnimation(cell,position,TVNContentListAnimationHelper.kDefaultItemAnimationDuration);
            return cell;

        } else {
            ((KickerCellView) convertView).drawKicker((TVNKicker) getItem(position));
            return convertView;
        }
    }

    private View buildHighLightCell(int position, View convertView, ViewGroup parent) {
        TVNContent content = (TVNContent) getItem(position);

        if (convertView == null || (!(convertView instanceof HighLightCellView))) {
            int layout = getResourceIdForViewType(getItemViewType(position));
            HighLightCellView cell = (HighLightCellView) LayoutInflater.from(parent.getContext()).inflate(layout,parent,false);
            cell.setContent(content);
            cell.show();
            mAnimator.runAnimation(cell,position,TVNContentListAnimationHelper.kDefaultItemAnimationDuration);
            return cell;

        } else {
            HighLightCellView cell = (HighLightCellView) convertView;
            cell.setContent(content);
            cell.show();
            return cell;
        }
    }


    private View buildDefaultCell(int position, View convertView, ViewGroup parent) {
        // The loading row reuses any non-null convertView as is, relying on ListView to recycle
        // only views of the same LOADING_ID type.
        if(isPageLoading()) {
            if(position==getCount()-1) {
                if(convertView==null) {
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_contentlist_loading,parent,false);
                    convertView.setClickable(false);
                }

                return convertView;
            }
        }

        TVNContent content = (TVNContent) getItem(position);

        if (convertView == null || (!(convertView instanceof SimpleCellView))) {
            int layout = getResourceIdForViewType(getItemViewType(position));
            SimpleCellView cell = (SimpleCellView) LayoutInflater.from(parent.getContext()).inflate(layout,parent,false);
            cell.setContent(content);
            cell.show();
            mAnimator.runAnimation(cell,position,TVNContentListAnimationHelper.kDefaultItemAnimationDuration);
            return cell;

        } else {
            SimpleCellView cell = (SimpleCellView) convertView;
            cell.setContent(content);
            cell.show();
            return cell;
        }
    }


    /**
     * Maps a view type to its cell layout. LOADING_ID and any unknown type give 0, so the loading
     * row must be inflated by buildDefaultCell itself.
     */
    protected int getResourceIdForViewType(int viewType) {
        switch (viewType) {
            case HIGHLIGHT_ID:
                return R.layout.cell_contentlist_highlight;
            case URGENT_ID:
                return R.layout.cell_contentlist_urgent;
            case SIMPLE_ID:
                return R.layout.cell_contentlist_simple;
            case KICKER_ID:
                return R.layout.cell_contentlist_kicker;
            case AD_ID:
                return R.layout.cell_contentlist_ad_native;
            default:
                return 0;
        }
    }


}
