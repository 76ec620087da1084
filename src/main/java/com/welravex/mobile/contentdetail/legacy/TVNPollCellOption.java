/*
 * Renders one poll answer as a row: an image, a title, and either a vote button or a percentage
 * donut. Each constructor inflates the cell layout and caches its inner views, so setOption can be
 * called right after construction. setOption picks the mode. While voting is open, the vote box is
 * wired to the delegate set through setOnClickItemOption, which receives the option bound at
 * wiring time. Otherwise the option's percentage is written into the donut and animated.
 */
package com.welravex.mobile.contentdetail.legacy;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.caldevio.donutprogress.DonutProgress;
import com.welravex.R;
import com.welravex.mobile.beans.TVNPollOption;
import com.welravex.mobile.views.TVNImageView;
import com.welravex.mobile.views.TVNTextView;

public class TVNPollCellOption extends RelativeLayout {

    /**
     * Interface to clickable option button
     */
    public interface OnClickItemOption {
        /**
         * Called when option button is clicked
         */
        void clickOption(TVNPollOption pollOption);
    };

    /* Inner views */
    private TVNImageView mImage;
    private TVNTextView mText;
    private TVNTextView mVote;
    private RelativeLayout mVoteButton;
    private DonutProgress mDonutProgress;

    /* Delegate to handle option button action */
    protected OnClickItemOption mDelegate;


    public TVNPollCellOption(Context context) {
        super(context);
        mountViews(context);
    }

    public TVNPollCellOption(Context context, AttributeSet attrs) {
        super(context, attrs);
        mountViews(context);
    }

    public TVNPollCellOption(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mountViews(context);
    }

    public TVNPollCellOption(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mountViews(context);
    }

    /**
     * Sets option button delegate
     * @param delegate object
     */
    public void setOnClickItemOption(OnClickItemOption delegate) {
        mDelegate = delegate;
    }

    /**
     * Inflates without a parent, so the layout root gets its parameters from addView rather than
     * from the XML. The inflated tree then becomes this cell's only child.
     */
    private void mountViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.cell_tvnpoll_option, null);
        findViews(view);
        addView(view);
    }

    private void findViews(View view) {
        mImage = (TVNImageView) view.findViewById(R.id.iv_poll_option_image);
        mText = (TVNTextView) view.findViewById(R.id.tv_poll_option_title);
        mVote = (TVNTextView) view.findViewById(R.id.tv_poll_option_vote);
        mDonutProgress = (DonutProgress) view.findViewById(R.id.dp_poll_option_vote_progress);
        mVoteButton = (RelativeLayout) view.findViewById(R.id.rl_poll_option_vote_box);
    }

    /**
     * Replaces any earlier listener on the vote box. The option is captured in the closure, so a
     * click reports the option from the latest call that wired it.
     */
    private void setClickDelegate(final TVNPollOption option) {
        mVoteButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delegate is read at click time, not at wiring time, so a delegate set after
                // setOption still receives the click. While it is null, clicks do nothing.
                if (mDelegate != null)
                    mDelegate.clickOption(option);
            }
        });
    }

    /**
     * Sets data into this view fields
     * @param option object
     * @param isVisible show/hide the button vote
     */
    public void setOption(TVNPollOption option, boolean isVisible) {
        // Titles longer than 7 characters get the small size: "Barcelona" (9) is shrunk, while
        // "Sí" (2) keeps the big size. A null title leaves the previous text and size as they
        // were.
        if (mText != null && option.getTitle() != null) {
            // hack to set text font size based on its length 
            if (option.getTitle().length() > 7)
                mText.setTextSize(getResources().getDimension(R.dimen.poll_option_title_small_size));
            else
                mText.setTextSize(getResources().getDimension(R.dimen.poll_option_title_big_size));     
            mText.setText(option.getTitle());
        }
        if (mImage != null) {
            // GONE rather than INVISIBLE, so an option without a picture does not reserve space
            // for the image.
            if (option.getImageUrl() != null) {
                mImage.setVisibility(VISIBLE);
                mImage.setImageUrl(option.getImageUrl());
            } else {
                mImage.setVisibility(GONE);
            }
        }
        // true means voting is still open: the donut is hidden and the vote box is armed.
        if (isVisible) {
            mDonutProgress.setVisibility(GONE);
            mVote.setVisibility(VISIBLE);
            setClickDelegate(option);
        }
        else {
            mVote.setVisibility(GONE);
            mDonutProgress.setVisibility(VISIBLE);
            // A percent of 42 shows "42%" and animates the donut to 42.
            mDonutProgress.setText(option.getPercent() + "%");
            mDonutProgress.setProgressWithAnimation(option.getPercent(), 20);
        }

    }

}
