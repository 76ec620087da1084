/*
 * Binds PollFragment's view fields to the views with matching IDs in an inflated layout and clears
 * them again on unbind. The constructor sets all nine fields, and unbind nulls the same nine.
 * Unbind can run only once, since it drops the target reference first.
 */
package com.welravex.mobile.contentdetail;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welravex.R;
import com.welravex.mobile.views.TVNImageView;
import com.welravex.mobile.views.TVNTextView;

public class PollFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, and that null is what makes a second unbind throw.
   */
  private PollFragment target;

  public PollFragment_ViewBinding(PollFragment target, View source) {
    this.target = target;

    // Each lookup is required, so binding fails if the layout lacks a view with that ID or the
    // view has another type.
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.ll_poll_container, "field 'mContainer'", LinearLayout.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.iv_poll_image, "field 'mImage'", TVNImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_poll_title, "field 'mTitle'", TVNTextView.class);
    target.mSection = Utils.findRequiredViewAsType(source, R.id.tv_poll_section, "field 'mSection'", TVNTextView.class);
    target.mAuthor = Utils.findRequiredViewAsType(source, R.id.tv_poll_author, "field 'mAuthor'", TVNTextView.class);
    target.mPublished = Utils.findRequiredViewAsType(source, R.id.tv_poll_date, "field 'mPublished'", TVNTextView.class);
    target.mSummary = Utils.findRequiredViewAsType(source, R.id.tv_poll_summary, "field 'mSummary'", TVNTextView.class);
    target.mCloseMessage = Utils.findRequiredViewAsType(source, R.id.tv_poll_close_message, "field 'mCloseMessage'", TVNTextView.class);
    target.mOptionsBox = Utils.findRequiredViewAsType(source, R.id.ll_poll_options, "field 'mOptionsBox'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PollFragment target = this.target;
    // Guards against a double unbind; PollFragment.onDestroyView nulls its Unbinder so it never
    // gets here twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
    target.mImage = null;
    target.mTitle = null;
    target.mSection = null;
    target.mAuthor = null;
    target.mPublished = null;
    target.mSummary = null;
    target.mCloseMessage = null;
    target.mOptionsBox = null;
  }
}
