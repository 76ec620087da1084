/*
 * Shares a TVNSocial's text and url either through the system chooser or directly to Facebook,
 * Twitter or WhatsApp. Each path first reports the share to the analytics managers with the
 * content id, then builds an Intent and starts it from the given Activity. The Facebook and
 * Twitter paths open a sharer web URL with ACTION_VIEW, while the chooser and WhatsApp paths send
 * plain text with ACTION_SEND.
 */
package com.welravex.mobile.helpers;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.welravex.R;
import com.welravex.mobile.tracking.TVNAnalyticsTrackerManager;
import com.welravex.support.tracking.TrackingManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class TVNSocialHelper {

    public enum TVNSocialType {
        Facebook,
        Twitter,
        Whatsapp,
    }

    //region Private Properties
    private static final String UTF8 = "UTF-8";
    //endregion

    //region Private Methods
    static private String getEncodedUrl(String url) {

        // Falls back to an empty string if UTF-8 encoding is unavailable. Appending "" turns a
        // null url into the text null before encoding, and URLEncoder writes spaces as +.
        String param = "";
        try {

            param = URLEncoder.encode(url + "", UTF8);

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return param;
    }

    static private void shareTwitter(Activity activity, TVNSocial social) {
        String share = String.format("%s - %s", social.getText(), social.getUrl());

        String twitter = "https://twitter.com/intent/tweet?text=" + getEncodedUrl(share);
        TVNAnalyticsTrackerManager.startTrackingSocialMeasure("twitter", social.getContentId());
        TVNAnalyticsTrackerManager.startTrackingInContentList("cell_twitter");

        Intent tweetIntent  = new Intent(Intent.ACTION_VIEW, Uri.parse(twitter));

        activity.startActivity(tweetIntent);
    }

    static private void shareFacebook(Activity activity, TVNSocial social) {
        String url = "" + social.getUrl();
        String quote = "" + social.getText();
        // Only the url goes through getEncodedUrl; the text is placed into the t parameter as
        // given.
        String facebook = String.format("https://www.facebook.com/sharer/sharer.php?u=%s&t=%s", getEncodedUrl(url), quote);

        TVNAnalyticsTrackerManager.startTrackingSocialMeasure("facebook", social.getContentId());
        TVNAnalyticsTrackerManager.startTrackingInContentList("cell_facebook");

        Intent facebookIntent  = new Intent(Intent.ACTION_VIEW, Uri.parse(facebook));
        activity.startActivity(facebookIntent);
    }

    static private void shareWhatsapp(Activity activity, TVNSocial social) {
        String text = "" + social.getText();
        String url = "" + social.getUrl();

        String share = String.format("%s %s", text, url);
        TVNAnalyticsTrackerManager.startTrackingSocialMeasure("whatsapp", social.getContentId());
        TVNAnalyticsTrackerManager.startTrackingInContentList("cell_whatsapp");

        Intent whatsappIntent = new Intent();
        whatsappIntent.setAction(Intent.ACTION_SEND);
        whatsappIntent.putExtra(Intent.EXTRA_TEXT, share);
        whatsappIntent.setType("text/plain");
        // Restricting the intent to the com.whatsapp package skips the chooser; startActivity
        // throws ActivityNotFoundException when no installed app can receive it.
        whatsappIntent.setPackage("com.whatsapp");

        activity.startActivity(whatsappIntent);
    }
//endregion

    //region Public Methods
    public static void shareContent(Activity activity, TVNSocial social){

        if(activity == null)
            return;

        if(social == null)
            return;

        String share = String.format("%s - %s", social.getText(), social.getUrl());
        String sharedTitle = activity.getResources().getString(R.string.bkm_dialog_shared_title);

        TVNAnalyticsTrackerManager.startTrackingSocialMeasure("social", social.getContentId());
        TVNAnalyticsTrackerManager.startTrackingInContentDetail();

        // Besides the analytics manager, the TVNSocial object itself is passed to
        // TrackingManager's shareContent.
        TrackingManager.getInstance().shareContent(social);

        //Create intent for share
        Intent shareIntent = new Intent();
        shareIntent.setType("text/plain");
        shareIntent.setAction(android.content.Intent.ACTION_SEND);
        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, share);

        // Launch sharing dialog for the text
        activity.startActivityForResult(Intent.createChooser(shareIntent, sharedTitle), 0);
    }

    public static void shareContent(Activity activity, TVNSocial social, TVNSocialType type){
        if(activity == null)
            return;

        if(social == null)
            return;

        // type must be non-null, because switching on a null enum reference throws
        // NullPointerException; the default branch sends nothing.
        switch (type){
            case Facebook:
                shareFacebook(activity,social);
                break;
            case Twitter:
                shareTwitter(activity, social);
                break;
            case Whatsapp:
                shareWhatsapp(activity, social);
                break;
            default:
                break;
        }
    }
    //endregion
}
