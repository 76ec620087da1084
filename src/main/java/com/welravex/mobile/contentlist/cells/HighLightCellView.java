/*
 * Full-width highlight cell showing a content's image, title, section, date, media badge and
 * read-later icon. The adapter sets the content and then calls show(), which fills the views bound
 * in onFinishInflate. show() also sets the cell height to a 16:9 ratio of the display width
 * computed at construction. Two local broadcast receivers, registered at inflation, keep the
 * read-later icon in step with the current content and remove themselves on a second broadcast.
 */
package com.welravex.mobile.contentlist.cells;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.welravex.R;
import com.welravex.mobile.beans.BKMContent;
import com.welravex.mobile.beans.TVNContent;
import com.welravex.mobile.views.TVNImageView;
import com.welravex.mobile.views.TVNTextView;

public class HighLightCellView extends RelativeLayout {

    private com.welravex.mobile.beans.TVNContent content;
    private int displayHeight;
    private ImageView mMediaInfoView;
    private TVNTextView mTitleTextView,mTopicTextView;
    private TVNImageView mImageView;
    private TVNTextView mDateTextView ;
    private ImageView mReadLaterImageView ;
    private BroadcastReceiver mRegisterBroadcastReceiver;
    private BroadcastReceiver mUnregisterBroadcastReceiver;

    public HighLightCellView(Context context) {
        super(context);
        init(context);

    }

    public HighLightCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HighLightCellView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Height uses integer division before multiplying: a 1080 px wide display gives 1080/16 = 67,
     * then 67 * 9 = 603 px.
     */
    private void init(Context context) {
        int width=getDisplayWidth(context);
        displayHeight=(width/16)*9;
    }

    private int getDisplayWidth(Context context) {
        // The width comes from the default display rather than from the list's own width.
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.x;
    }


    /**
     * Only stores the content; nothing is drawn until show() is called.
     */
    public void setContent(TVNContent content) {
        this.content = content;
    }

    public TVNContent getContent() {
        return content;
    }

    public void show() {

        // With no content, only the title, section and image are cleared. The media badge, date,
        // read-later icon and layout params stay as set before.
        if (content == null) {
            mTitleTextView.setText("");
            mTopicTextView.setText("");
            mImageView.setImageDrawable(null);
        } else {

            drawMediaInfo(content, mMediaInfoView);

            mTitleTextView.setText(content.getTitle());
            mTopicTextView.setText(content.getSectionName());
            mImageView.setImageUrl(content.getImageListUrl());

            // A null or empty date leaves the date field as it is.
            if (mDateTextView != null && content.getPublishedDate() != null && content.getPublishedDate().length() != 0) {
                mDateTextView.setText(content.getPublishedDate());
            }

            if(content.isAlreadyStoredAsReadLaterNews(getContext())){
                showReadLaterNewsIcon();
            } else{
                hideReadLaterNewsIcon();
            }

            // Replaces the layout params on each show with full width and the 16:9 height from
            // init.
            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, displayHeight);
            setLayoutParams(lp);
        }
    }

    private void bindingViews() {
        mMediaInfoView = (ImageView) findViewById(R.id.cell_media_info);
        mTitleTextView = (TVNTextView) findViewById(R.id.cell_title);
        mTopicTextView = (TVNTextView) findViewById(R.id.cell_section);
        mDateTextView = (TVNTextView) findViewById(R.id.cell_date);
        mImageView = (TVNImageView) findViewById(R.id.cell_image);
        mReadLaterImageView = (ImageView) findViewById(R.id.iv_read_later_image);
    }

    /**
     * Null-checked so a layout without the read-later image view is tolerated.
     */
    public void showReadLaterNewsIcon() {
        if(mReadLaterImageView!=null)
            mReadLaterImageView.setVisibility(View.VISIBLE);
    }

    public void hideReadLaterNewsIcon() {
        if(mReadLaterImageView!=null)
            mReadLaterImageView.setVisibility(View.GONE);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindingViews();
        // The first receiver must be assigned before the second can ever fire, since the second
        // unregisters it through the field.
        registerCellReadLaterBroadcast();
        unregisterCellReadLaterBroadcast();
    }

    private void registerCellReadLaterBroadcast() {
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mRegisterBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Re-reads the read-later state of whatever content the cell holds when the
                // broadcast arrives, so a recycled cell reflects its current item.
                if(context!=null) {
                    if(getContent() !=null) {
                        if(getContent().isAlreadyStoredAsReadLaterNews(context)){
                            showReadLaterNewsIcon();
                        } else{
                            hideReadLaterNewsIcon();
                        }
                    }
                }
            }
        },new IntentFilter("TVN_NOTIFICATION_UPDATED_READLATER_CONTENT"));
    }

    private void unregisterCellReadLaterBroadcast(){
        final LocalBroadcastManager broadcastManager=LocalBroadcastManager.getInstance(getContext());
        broadcastManager.registerReceiver(mUnregisterBroadcastReceiver=new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // On the unregister broadcast both receivers are removed, after which the cell no
                // longer follows read-later updates.
                broadcastManager.unregisterReceiver(mRegisterBroadcastReceiver);
                broadcastManager.unregisterReceiver(mUnregisterBroadcastReceiver);
            }
        },new IntentFilter("TVN_NOTIFICATION_UNREGISTER_CONTENTLIST_CELLS"));
    }

    private void drawMediaInfo(TVNContent content, ImageView view) {
        if(content==null)
            return;
        String contentId = content.getContentId();
        String contentType = BKMContent.getContentType(contentId);

        // Without a valid content id and type, the badge view is left untouched.
        if(contentId==null || contentType==null || BKMContent.isContentId(contentId)==false)
            return;
        boolean isGallery=false;
        boolean isVideo=false;
        if(content.getIco()!=null) {
            isVideo = content.getIco().equals("PLAY");
            isGallery = content.getIco().equals("GALLERY");
        }
        // The content type also marks a video (VID) or a gallery (PGL) even when the ico field
        // says neither. If both apply, gallery wins by the branch order below.
        isVideo=isVideo || contentType.equals("VID");
        isGallery=isGallery || contentType.equals("PGL");

        if (isGallery  && view!=null) {
            view.setVisibility(View.VISIBLE);
            view.setImageResource(R.drawable.cell_mediainfo_image);
        } else if (isVideo && view!=null) {
            view.setVisibility(View.VISIBLE);
            view.setImageResource(R.drawable.cell_mediainfo_video);
        }else {
            if(view!=null)
                view.setVisibility(View.GONE);
        }



    }


}
