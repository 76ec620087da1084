/*
 * A settings row made of a title, a description, a switch and a divider, inflated from
 * setting_button_view. The constructor inflates the row and reads settingDividerVisible.
 * onFinishInflate then binds the child views, hides both texts until setTitle or setDescription
 * shows them, applies the divider flag and sends clicks on the whole row to the registered
 * OnSettingButtonClickListener. The owner drives the switch through switchOn, switchOff,
 * enableSwitch and disableSwitch and keys stored state with saveStateId, which the row itself
 * never uses.
 */
package com.welravex.mobile.settings;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Switch;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welravex.R;
import com.welravex.mobile.views.TVNTextView;

public class SettingButtonView extends ConstraintLayout {

    private static final String TAG = "SettingButtonView";
    private static final int LAYOUT_ID = R.layout.setting_button_view;

    @BindView(R.id.text_setting_button) TVNTextView titleView;
    @BindView(R.id.description_setting_button) TVNTextView descriptionView;
    @BindView(R.id.switch_setting_button) Switch switchView;
    @BindView(R.id.divider_setting_button) View dividerView;

    /**
     * Stays false when the view is built without attributes, but defaults to true when XML
     * attributes are given without settingDividerVisible.
     */
    private boolean isDividerVisible;
    private OnSettingButtonClickListener onSettingButtonClickListener;

    /**
     * Key under which the owner stores this row's switch state; it is 0 until setSaveStateId is
     * called.
     */
    private int saveStateId;
    private String segmentationTag;


    public SettingButtonView(Context context) {
        this(context, null);
    }

    public SettingButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * init runs before the attributes are read, so the layout exists first; the divider flag read
     * here only takes effect later in setupViews.
     */
    public SettingButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);

        if (attrs != null)
            setupCustomParams(attrs, defStyleAttr);
    }

    private void setupCustomParams(AttributeSet attrs, int defStyleAttr) {
        TypedArray a = getContext().obtainStyledAttributes(attrs,
                R.styleable.SettingButtonView, defStyleAttr, 0);
        this.isDividerVisible = a.getBoolean(R.styleable.SettingButtonView_settingDividerVisible, true);
        // The TypedArray must be recycled once its values are read.
        a.recycle();
    }

    private void init(Context context) {
        inflateView(context);
    }

    private void inflateView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (inflater == null) {
            Log.d(TAG, "ChannelsView couldn't been inflated because Inflater is null");
            return;
        }

        // Inflating with attachToRoot false and then calling addView makes the whole layout a
        // single child of this ConstraintLayout.
        View view = inflater.inflate(LAYOUT_ID, this, false);
        this.addView(view);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The setters and switch methods below need these bindings, so they work only after
        // onFinishInflate has run, which happens when the row is inflated from XML.
        ButterKnife.bind(this);

        titleView.setVisibility(GONE);
        descriptionView.setVisibility(GONE);

        setupViews();
    }

    private void setupViews() {
        if (isDividerVisible)
            dividerView.setVisibility(VISIBLE);
        else
            dividerView.setVisibility(GONE);

        // The listener field is read at click time, so it can be set or removed after setup, and
        // passing this row lets one listener serve several rows.
        setOnClickListener(view -> {
            if (onSettingButtonClickListener != null)
                onSettingButtonClickListener.onClick(this);
        });
    }

    public void setOnSettingButtonClickListener(OnSettingButtonClickListener onSettingButtonClickListener) {
        this.onSettingButtonClickListener = onSettingButtonClickListener;
    }

    public void removeOnSettingButtonClickListener() {
        this.onSettingButtonClickListener = null;
    }

    public void setSaveStateId(int state) {
        this.saveStateId = state;
    }

    public int getSaveStateId() {
        return saveStateId;
    }

    public void setTitle(String title) {
        titleView.setText(title);
        titleView.setVisibility(VISIBLE);
    }

    public void setDescription(String description) {
        descriptionView.setText(description);
        descriptionView.setVisibility(VISIBLE);
    }

    public void enableSwitch() {
        switchView.setEnabled(true);
        switchView.setAlpha(1f);
        titleView.setAlpha(1f);
        descriptionView.setAlpha(1f);
    }

    /**
     * Blocks the switch and dims it and both texts to 30% opacity; enableSwitch restores full
     * opacity and the enabled flag.
     */
    public void disableSwitch() {
        switchView.setEnabled(false);
        switchView.setAlpha(.3f);
        titleView.setAlpha(.3f);
        descriptionView.setAlpha(.3f);
    }

    /**
     * Reports only the enabled flag set by enableSwitch or disableSwitch, not whether the switch
     * is on.
     */
    public boolean isSwitchEnabled() {
        return switchView.isEnabled();
    }

    public void switchOn() {
        switchView.setChecked(true);
    }

    public void switchOff() {
        switchView.setChecked(false);
    }

    public boolean isSwitchOn() {
        return switchView.isChecked();
    }

    public interface OnSettingButtonClickListener {
        void onClick(SettingButtonView view);
    }
}
