package com.welravex.mobile.contentdetail.legacy;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.welravex.mobile.beans.TVNContent;
import com.welravex.mobile.beans.TVNObject;

/**
 * Base of XContentDetail views
 * it defines the contract to be followed by any type of content detail:
 *      Delegate Interface to be implemented by the container class
 *      Method to add the content detail views into the container
 *      Method to set the content based on given params
 */
public abstract class TVNContentDetailView extends RelativeLayout {
    /**
     * Interface definition for a callback to be invoked by a content detail view.
     */
    public interface TVNContentDetailInterface {
        /**
         * Called when a content detail view has been completed.
         */
        void notifyContent(TVNContent content);

        /**
         * Performs a transition between views
         */
        void notifyNavigate(String identifier);

        /**
         * Performs a transition between views
         */
        void notifyNavigate(String destiny, String destinyType, TVNObject eventItem, Bundle extras);

        /**
         * Opens a website external to the APP
         */
        void notifyOpenUrl(String url);

        /**
         * Shows an error message to the user
         */
        void notifyShowError(boolean show);

        /**
         * Shows or hides a loading indicator
         */
        void notifyShowLoading(boolean show);
    }

    /* Delegate reference */
    protected TVNContentDetailInterface mDelegate;


    /**
     * None of these constructors call mountViews; each subclass has to do that itself.
     */
    public TVNContentDetailView(Context context) {
        super(context);
    }

    public TVNContentDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TVNContentDetailView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public TVNContentDetailView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    /**
     * Sets de delegate to handle the results
     * @param delegate
     */
    public void setContentDetailInterface(TVNContentDetailInterface delegate) {
        // Replaces any previous delegate. It may stay null, so subclasses check it before each
        // notify call.
        mDelegate = delegate;
    }

    /**
     * Defines a method to set the content based on the given params
     * @param params
     */
    public void setContent(Object params) {
        // Only String and TVNContent are routed, each to its own protected overload. Any other
        // type, or null, is ignored with no error.
        if (params instanceof String)
            setContent((String)params);
        else if (params instanceof TVNContent)
            setContent((TVNContent)params);
    }

    /**
     * Defines a method for instantiate the view related to the layout
     * and add them into the container view parent
     * @param context
     */
    protected abstract void mountViews(Context context);
    protected abstract void setContent(String url);
    protected abstract void setContent(TVNContent content);
}
