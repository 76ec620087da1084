/*
 * Sends app analytics events to Firebase Analytics through one shared instance created by
 * init(Context) and reached through getInstance(), which returns null until init has run. Most
 * public methods write a debug log line and then log one named event whose parameters are packed
 * into a Bundle, often an empty one. Content events all use ContentInfo.toContentBundle, so they
 * carry the same parameter set. selectContent(String) and shareContent(TVNSocial) first fetch the
 * full content by id asynchronously and only log once it arrives. Screen views go through
 * setScreen, using a name taken from the Screen enum.
 */
package com.welravex.support.tracking;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.welravex.mobile.contentdetail.data.ContentDataManager;
import com.welravex.mobile.contentdetail.model.GetContent;
import com.welravex.mobile.helpers.TVNSocial;

public class TrackingManager {

    /**
     * Each constant's name is sent unchanged as the screen name, so renaming a constant changes
     * the reported value.
     */
    public enum Screen {
        dashboard,
        list_view,
        search,
        settings,
        login,
        register,
        profile,
        topics,
        tvn_pass,
        tvn_pass_highlights,
        lottery,
        read_later,
        videos,
        my_topics,
        tu_decision
    }

    private static TrackingManager instance;

    /**
     * Replaces any earlier instance, and the given context is kept for the whole process lifetime.
     */
    public static void init(Context context) {
        instance = new TrackingManager(context);
    }

    public static TrackingManager getInstance() {
        return instance;
    }

    /**
     * Used only to build the ContentDataManager for the content lookups in selectContent(String)
     * and shareContent(TVNSocial).
     */
    private final Context context;

    private final FirebaseAnalytics firebaseAnalytics;

    private TrackingManager(Context context) {
        this.context = context;
        firebaseAnalytics = FirebaseAnalytics.getInstance(this.context);
    }

    public void setScreen(Activity activity, Screen screen) {
        Log.d("TrackingManager", "Set Screen: " + screen.toString());
        // Passing null as the screen class leaves the class choice to the Firebase SDK, so only
        // the enum name is set explicitly.
        firebaseAnalytics.setCurrentScreen(activity, screen.toString(), null);
    }

    public void selectContentList(String id, String name) {
        Log.d("TrackingManager", "Select content list: " + name);
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("name", name);
        firebaseAnalytics.logEvent("select_content_list", bundle);
    }

    /**
     * Returns before anything is logged, because the event fires in the success callback once the
     * content has loaded. If the lookup fails, the stack trace is printed and no event is sent.
     */
    public void selectContent(String contentId) {
        GetContent.create(ContentDataManager.create(context)).execute(contentId,
                (result) -> selectContent(ContentInfo.fromContent(result)),
                (error) -> error.printStackTrace());
    }

    /**
     * Works like selectContent(String), but looks the content up by the id carried in the
     * TVNSocial and logs a share event once the lookup succeeds.
     */
    public void shareContent(TVNSocial tvnSocial) {
        GetContent.create(ContentDataManager.create(context)).execute(tvnSocial.getContentId(),
                (result) -> shareContent(ContentInfo.fromContent(result)),
                (error) -> error.printStackTrace());
    }

    /**
     * This private overload is what the lookup callback reaches, since the callback passes a
     * ContentInfo rather than a String.
     */
    private void selectContent(ContentInfo contentInfo) {
        Log.d("TrackingManager", "Select content: " + contentInfo.getId() + " " + contentInfo.getUrl());
        Bundle bundle = contentInfo.toContentBundle();
        firebaseAnalytics.logEvent("select_content", bundle);
    }

    private void shareContent(ContentInfo contentInfo) {
        Log.d("TrackingManager", "Share content: " + contentInfo.getId() + " " + contentInfo.getUrl());
        Bundle bundle = contentInfo.toContentBundle();
        firebaseAnalytics.logEvent("share", bundle);
    }

    /**
     * Parameterless events still pass a new empty Bundle, so the event name alone identifies them.
     */
    public void launchTvnPass() {
        Log.d("TrackingManager", "Launch TVN Pass");
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("launch_tvn_pass", bundle);
    }

    public void launchTvnPassApp() {
        Log.d("TrackingManager", "Launch TVN Pass App");
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("launch_tvn_pass_app", bundle);
    }

    public void launchSettings() {
        Log.d("TrackingManager", "Launch Settings");
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("launch_settings", bundle);
    }

    /**
     * The position is 1-based as built by MenuItemInfo, and 0 marks a row that could not be
     * identified.
     */
    public void launchMenuItem(MenuItemInfo menuItem) {
        Log.d("TrackingManager", "Launch menu item: " + menuItem.getTitle() + " (" + menuItem.getPosition() + ")");
        Bundle bundle = new Bundle();
        bundle.putInt("position", menuItem.getPosition());
        bundle.putString("name", menuItem.getTitle());
        firebaseAnalytics.logEvent("launch_menu_item", bundle);
    }

    /**
     * Unlike selectContent, this takes a ContentInfo the caller already holds, so the event is
     * logged at once with no lookup.
     */
    public void readLater(ContentInfo contentInfo) {
        Log.d("TrackingManager", "Read Later: " + contentInfo.getId() + " " + contentInfo.getUrl());
        Bundle bundle = contentInfo.toContentBundle();
        firebaseAnalytics.logEvent("read_later", bundle);
    }

    public void unReadLater(ContentInfo contentInfo) {
        Log.d("TrackingManager", "Unread Later " + contentInfo.getId() + " " + contentInfo.getUrl());
        Bundle bundle = contentInfo.toContentBundle();
        firebaseAnalytics.logEvent("unread_later", bundle);
    }

    public void launchEditTopics() {
        Log.d("TrackingManager", "Launch Edit Topics");
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("launch_edit_topics", bundle);
    }

    public void launchProfile() {
        Log.d("TrackingManager", "Launch Profile");
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("launch_profile", bundle);
    }

    public void launchLogin() {
        Log.d("TrackingManager", "Launch Login");
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("launch_login", bundle);
    }

    public void launchSearch() {
        Log.d("TrackingManager", "Launch Search");
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("launch_search", bundle);
    }

    /**
     * The event name does not follow the method name, so dashboards see launch_sidebar_menu.
     */
    public void openSideBarMenu() {
        Log.d("TrackingManager", "Open Sidebar Menu");
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("launch_sidebar_menu", bundle);
    }

    public void loginFail() {
        Log.d("TrackingManager", "Login Fail");
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("login_fail", bundle);
    }

    public void loginSuccess() {
        Log.d("TrackingManager", "Login Success");
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("login_success", bundle);
    }

    public void launchRegister() {
        Log.d("TrackingManager", "Launch Register");
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("launch_register", bundle);
    }

    public void registerSuccess() {
        Log.d("TrackingManager", "Register Success");
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("register_success", bundle);
    }

    public void profileUpdated() {
        Log.d("TrackingManager", "Profile updated");
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("profile_updated", bundle);
    }

    public void launchRecoveryPassword() {
        Log.d("TrackingManager", "Launch Recovery Password");
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("launch_recovery_password", bundle);
    }

    public void showRateDialog() {
        Log.d("TrackingManager", "Show Rate Dialog");
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("show_rate_dialog", bundle);
    }

    public void rate() {
        Log.d("TrackingManager", "Rate");
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("rate", bundle);
    }

    public void cancelRateDialog() {
        Log.d("TrackingManager", "Show Rate Dialog");
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("cancel_rate_dialog", bundle);
    }

    public void postponeRate() {
        Log.d("TrackingManager", "Pospone Rate");
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("postpone_rate", bundle);
    }

    /**
     * The raw search text goes both to the debug log and to the event's text parameter.
     */
    public void searchText(String text) {
        Log.d("TrackingManager", "Search Text: " + text);
        Bundle bundle = new Bundle();
        bundle.putString("text", text);
        firebaseAnalytics.logEvent("search_text", bundle);
    }

    /**
     * The position goes into an int parameter and the name into a string, under the event name
     * launch_tudecision_item.
     */
    public void clickElectionsItem(ElectionsItemInfo item) {
        Log.d("TrackingManager", "Click Elections Item: " + item.getPosition());
        Bundle bundle = new Bundle();
        bundle.putString("name", item.getName());
        bundle.putInt("position", item.getPosition());
        firebaseAnalytics.logEvent("launch_tudecision_item", bundle);
    }

    /**
     * Follow and unfollow send the same id and name parameters and differ only in event name, so
     * reports can pair them by topic id.
     */
    public void followTopic(TopicInfo topicInfo) {
        Log.d("TrackingManager", "Follow topic: " + topicInfo.getId() + " " + topicInfo.getName());
        Bundle bundle = new Bundle();
        bundle.putString("id", topicInfo.getId());
        bundle.putString("name", topicInfo.getName());
        firebaseAnalytics.logEvent("follow_topic", bundle);
    }

    public void unFollowTopic(TopicInfo topicInfo) {
        Log.d("TrackingManager", "UnFollow topic: " + topicInfo.getId() + " " + topicInfo.getName());
        Bundle bundle = new Bundle();
        bundle.putString("id", topicInfo.getId());
        bundle.putString("name", topicInfo.getName());
        firebaseAnalytics.logEvent("unfollow_topic", bundle);
    }
}
