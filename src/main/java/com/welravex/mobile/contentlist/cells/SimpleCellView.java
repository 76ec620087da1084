/*
 * A list cell that shows one content item: its title, section, date, image, a media-type badge and
 * a read-later marker. Once inflated, it binds its child views and registers two local broadcast
 * receivers. One re-checks the read-later state of the current content whenever the read-later
 * update action arrives. The other removes both receivers when the unregister action arrives.
 * Callers hand over an item with setContent and then call show, which fills the views and resizes
 * the cell to a 16:9 height from its layout width.
 */
package com.welravex.mobile.contentlist.cells;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.welravex.R;
import com.welravex.mobile.beans.BKMContent;
import com.welravex.mobile.beans.TVNContent;
import com.welravex.mobile.views.TVNImageView;
import com.welravex.mobile.views.TVNTextView;

public class SimpleCellView extends RelativeLayout {

    private ImageView mMediaInfoView;
    private TVNTextView mTitleTextView;
    private TVNTextView mDateTextView;
    private TVNTextView mTopicTextView;
    private TVNImageView mImageView;
    private ImageView mReadLaterImageView;

    /**
     * The item on display. Both show and the read-later receiver read it, so replacing it changes
     * which item the next broadcast checks.
     */
    private TVNContent content;

    /**
     * Refreshes the read-later icon when read-later contents change; it is kept in a field so the
     * unregister receiver can remove it.
     */
    private BroadcastReceiver mRegisterBroadcastReceiver;
    /**
     * Removes both receivers, itself included, once the unregister action is broadcast.
     */
    private BroadcastReceiver mUnregisterBroadcastReceiver;

    public SimpleCellView(Context context) {
        super(context);
    }

    public SimpleCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleCellView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setContent(TVNContent content) {
        this.content = content;
    }

    public TVNContent getContent() {
        return content;
    }

    /**
     * Must run before show: show uses the title, topic and image views without null checks.
     */
    private void bindingViews() {
        mMediaInfoView = (ImageView) findViewById(R.id.cell_media_info);
        mTitleTextView = (TVNTextView) findViewById(R.id.cell_title);
        mTopicTextView = (TVNTextView) findViewById(R.id.cell_section);
        mDateTextView = (TVNTextView) findViewById(R.id.cell_date);
        mImageView = (TVNImageView) findViewById(R.id.cell_image);
        mReadLaterImageView = (ImageView) findViewById(R.id.iv_read_later_image);
    }

    /**
     * Only the read-later view is null-checked here, so a layout without that id still binds and
     * shows the rest of the cell.
     */
    public void showReadLaterNewsIcon() {
        if (mReadLaterImageView != null) {
            mReadLaterImageView.setVisibility(View.VISIBLE);
        }
    }

    public void hideReadLaterNewsIcon() {
        if (mReadLaterImageView != null) {
            mReadLaterImageView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindingViews();
        // Both receivers are registered once per inflated cell, with the view's context. They stay
        // registered until the unregister action arrives, not when the view detaches.
        registerCellReadLaterBroadcast();
        unregisterCellReadLaterBroadcast();
    }

    /**
     * A null item clears only the title, topic and image, then returns before the ratio step. The
     * date, badge and read-later icon keep whatever an earlier item set.
     */
    public void show() {
        if (content == null) {
            mTitleTextView.setText("");
            mTopicTextView.setText("");
            mImageView.setImageDrawable(null);
            return;
        } else {
            drawMediaInfo(content, mMediaInfoView);
            mTitleTextView.setText(content.getTitle());
            mTopicTextView.setText(content.getSectionName());
            //check if exist publication date
            if (mDateTextView != null &&
                    content.getPublishedDate() != null &&
                    content.getPublishedDate().length() != 0) {
                // The date is written only when it is non-empty, so an item with no date leaves
                // the previous text in place.
                mDateTextView.setText(content.getPublishedDate());
            }
            //set imagelist
            mImageView.setImageUrl(content.getImageListUrl());
            // The icon is recomputed from stored state on every call, so a reused cell does not
            // keep the read-later marker of the item it showed before.
            if (content.isAlreadyStoredAsReadLaterNews(getContext())) {
                showReadLaterNewsIcon();
            } else {
                hideReadLaterNewsIcon();
            }
        }
        //force 16:9 Ratio
        final AbsListView.LayoutParams params = (AbsListView.LayoutParams) getLayoutParams();
        // The cast needs the cell to sit in an AbsListView. Height is width times 9 over 16 in
        // integer math, so a width of 1600 gives a height of 900.
        params.height = (params.width * 9) / 16;
        // Setting the params again requests a new layout, so the computed height takes effect.
        setLayoutParams(params);
    }

    private void registerCellReadLaterBroadcast() {
        LocalBroadcastManager mBroadcasts = LocalBroadcastManager.getInstance(getContext());
        mRegisterBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The content is read when the broadcast arrives, not when the receiver was
                // created, so it always checks the item shown at that moment and does nothing
                // while no item is set.
                if (context != null && SimpleCellView.this.getContent() != null) {
                    if (SimpleCellView.this.getContent().isAlreadyStoredAsReadLaterNews(context)) {
                        SimpleCellView.this.showReadLaterNewsIcon();
                    } else {
                        SimpleCellView.this.hideReadLaterNewsIcon();
                    }
                }
            }
        };
        // Registration goes through LocalBroadcastManager, so only broadcasts sent inside this app
        // process with this exact action reach the receiver.
        mBroadcasts.registerReceiver(mRegisterBroadcastReceiver, new IntentFilter("TVN_NOTIFICATION_UPDATED_READLATER_CONTENT"));
    }

    private void unregisterCellReadLaterBroadcast() {
        final LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(getContext());
        mUnregisterBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Unregistering inside onReceive is allowed; after this the cell no longer reacts
                // to read-later updates.
                broadcasts.unregisterReceiver(mRegisterBroadcastReceiver);
                broadcasts.unregisterReceiver(mUnregisterBroadcastReceiver);
            }
        };
        broadcasts.registerReceiver(mUnregisterBroadcastReceiver, new IntentFilter("TVN_NOTIFICATION_UNREGISTER_CONTENTLIST_CELLS"));
    }

    /**
     * Returns without touching the badge when the content, its id or the type derived from the id
     * is missing, or when the id fails BKMContent.isContentId; the badge then keeps its earlier
     * state.
     */
    public void drawMediaInfo(TVNContent content, ImageView imageView) {

        if (content == null)
            return;
        String contentId = content.getContentId();
        boolean isGallery;
        boolean isVideo;
        String contentType = BKMContent.getContentType(contentId);
        //check if exist the mandatories params
        if (contentId == null || contentType == null || !BKMContent.isContentId(contentId)) {
            return;
        }
        //obtain the video and the image icon
        String imageIco = null;
        if (content.getIco() != null) {
            imageIco = content.getIco();
            // The icon string marks the media kind: "PLAY" means video and "GALLERY" means
            // gallery. A null icon sets both flags to false before the type code is checked.
            isVideo = imageIco.equals("PLAY");
            isGallery = imageIco.equals("GALLERY");
        } else {
            isVideo = false;
            isGallery = false;
        }
        //paint the image icon or the video icon at content cell
        isVideo = isVideo || contentType.equals("VID");
        // The type code derived from the id can also set a flag. For example, a null icon with
        // type "PGL" gives isGallery true and so the gallery badge.
        isGallery = isGallery || contentType.equals("PGL");
        // Gallery is checked before video, so an item with icon "PLAY" and type "PGL" shows the
        // gallery badge.
        if (isGallery && imageView != null) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.drawable.cell_mediainfo_image);
        } else if (isVideo && imageView != null) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.drawable.cell_mediainfo_video);
        } else if (imageView != null) {
            imageView.setVisibility(View.GONE);
        }
    }

}
