/*
 * Maps screen layout ids to activity classes and starts those activities. getInstance lazily
 * creates the single instance and fills the id-to-class-name map once, and the direct navigation
 * paths look classes up through getClassForLayoutId. The Activity overloads start the target for
 * result and report failure by returning false; they hand http and https URLs to a SchemeManager.
 * The Application overloads parse a layout-params URI and open the home screen first, then the
 * target. They throw NavigationException for an unparseable URI, an unknown scheme, or a missing
 * or unknown lid.
 */
package com.welravex.mobile.configuration;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.welravex.mobile.beans.TVNObject;
import com.welravex.mobile.contentdetail.ContentDetailPagerActivity;
import com.welravex.mobile.contentlist.TVNContentListActivity;
import com.welravex.mobile.elections.ElectionsActivity;
import com.welravex.mobile.helpers.MethodDispatcher;
import com.welravex.mobile.home.TVNHomeActivity;
import com.welravex.mobile.lottery.LotteryActivity;
import com.welravex.mobile.mostviewed.MostViewedActivity;
import com.welravex.mobile.photogallery.TVNPhotoGalleryActivity;
import com.welravex.mobile.programs.ProgramsActivity;
import com.welravex.mobile.readlater.TVNReadLaterActivity;
import com.welravex.mobile.schemes.SchemeBkmLid;
import com.welravex.mobile.schemes.SchemeHttp;
import com.welravex.mobile.schemes.SchemeManager;
import com.welravex.mobile.search.SearchActivity;
import com.welravex.mobile.settings.SettingsActivity;
import com.welravex.mobile.topics.TVNTopicExplorerActivity;
import com.welravex.mobile.topics.TVNTopicSelectionActivity;
import com.welravex.mobile.user.Login.LoginActivity;
import com.welravex.mobile.user.profile.ProfileActivity;
import com.welravex.mobile.user.register.RegisterActivity;
import com.welravex.mobile.videofeedhtml.VideoFeedHtmlActivity;
import com.welravex.mobile.videoplayer.YouTubeVideoPlayer;
import com.welravex.mobile.widget.WidgetActivity;
import com.welravex.mobile.zoom.ZoomImageActivity;

import java.util.HashMap;
import java.util.Map;

public class TVNLayoutManager {
	
	/**
	 * These are the intent extra keys under which a started screen receives its layout id, its
	 * params string and its data as JSON.
	 */
	public static final String kLayoutIdKey = "kLayoutIdKey";
	public static final String kLayoutParamsKey = "kLayoutParamsKey";
	public static final String kLayoutDataKey = "kLayoutDataKey";
	/**
	 * This is the request code the five-argument navigate passes on, so the origin's
	 * onActivityResult sees requestCode 1.
	 */
	public static final int kActivityForResultKey = 1;
	
	private static TVNLayoutManager sInstance;
	/**
	 * It is null until mountDatas fills it from getInstance, and it is only read after that.
	 */
	private Map<String, String> mNavigationMatrix;
	
	/**
	 * Registers every layout that can be navigated to. An id missing here makes the Activity
	 * navigate return false and the Application navigate throw. Some keys are string literals with
	 * no TVNConstants entry. Putting a key twice would keep only the later class.
	 */
	private void mountDatas() {
		mNavigationMatrix = new HashMap<String, String>();

		mNavigationMatrix.put(TVNConstants.TVN_LAYOUT_HOME, TVNHomeActivity.class.getCanonicalName());
		mNavigationMatrix.put(TVNConstants.TVN_LAYOUT_FEEDEXPLORER, TVNTopicExplorerActivity.class.getCanonicalName());
		mNavigationMatrix.put(TVNConstants.TVN_LAYOUT_FEEDSELECTION, TVNTopicSelectionActivity.class.getCanonicalName());
		mNavigationMatrix.put(TVNConstants.TVN_LAYOUT_LIST, TVNContentListActivity.class.getCanonicalName());
		mNavigationMatrix.put(TVNConstants.TVN_LAYOUT_PHOTOGALLERY, TVNPhotoGalleryActivity.class.getCanonicalName());

		mNavigationMatrix.put(TVNConstants.TVN_LAYOUT_DETAIL, ContentDetailPagerActivity.class.getCanonicalName());

		mNavigationMatrix.put(TVNConstants.TVN_LAYOUT_YOUTUBEPLAYER, YouTubeVideoPlayer.class.getCanonicalName());
		mNavigationMatrix.put(TVNConstants.TVN_LAYOUT_LOTTERIES, LotteryActivity.class.getCanonicalName());
		mNavigationMatrix.put(TVNConstants.TVN_LAYOUT_READLATER, TVNReadLaterActivity.class.getCanonicalName());
		mNavigationMatrix.put(TVNConstants.TVN_LAYOUT_LOGIN, LoginActivity.class.getCanonicalName());
        mNavigationMatrix.put(TVNConstants.TVN_LAYOUT_REGISTER, RegisterActivity.class.getCanonicalName());

		mNavigationMatrix.put(TVNConstants.TVN_LAYOUT_PROFILE, ProfileActivity.class.getCanonicalName());
		mNavigationMatrix.put(TVNConstants.TVN_LAYOUT_SEARCH, SearchActivity.class.getCanonicalName());
		mNavigationMatrix.put("TVN_LAYOUT_PROGRAMS", ProgramsActivity.class.getCanonicalName());
		mNavigationMatrix.put(TVNConstants.TVN_LAYOUT_MOST_VIEWED, MostViewedActivity.class.getCanonicalName());
		mNavigationMatrix.put("TVN_LAYOUT_SETTINGS", SettingsActivity.class.getCanonicalName());
		mNavigationMatrix.put(TVNConstants.TVN_LAYOUT_WIDGET, WidgetActivity.class.getCanonicalName());
		mNavigationMatrix.put("TVN_LAYOUT_ELECTIONS_DASHBOARD", ElectionsActivity.class.getCanonicalName());
		mNavigationMatrix.put("TVN_LAYOUT_IMAGE_ZOOM", ZoomImageActivity.class.getCanonicalName());
		mNavigationMatrix.put("TVN_LAYOUT_VIDEO_FEED", VideoFeedHtmlActivity.class.getCanonicalName());
	}
	
	/**
	 * Returns null for an unregistered id and also for a null id, because HashMap.get(null) finds
	 * no entry.
	 */
	private String getClassNameForLayoutId(String layoutId) {
		return mNavigationMatrix.get(layoutId);
	}
	
	/**
	 * The do/while(false) lets break skip the lookup for an unregistered id, leaving clazz null.
	 * Otherwise it returns whatever MethodDispatcher.getClassFromString gives.
	 */
	private Class getClassForLayoutId(String layoutId) {
		Class clazz = null;
		do {
			
			String className = getClassNameForLayoutId(layoutId);
			if (className == null)
				break;
			clazz = MethodDispatcher.getClassFromString(className);
			
		} while (false);
		return clazz;
	}
	
	/**
	 * True only when the id is registered and its class name resolves to a non-null class.
	 */
	public boolean existClassWithLayoutId(String layoutId) {
		do {
			Class clazz = getClassForLayoutId(layoutId);
			return (clazz != null);
		} while (false);
	}

	public boolean navigate(Activity originActivity, String layoutId, String params, TVNObject data, Bundle bundle) {
		return this.navigate(originActivity, layoutId, params, data, bundle, kActivityForResultKey);
	}
	
	/**
	 * Returns false without starting anything when layoutId or originActivity is null, or when no
	 * class is found. It returns true only after startActivityForResult has been called.
	 */
	public boolean navigate(Activity originActivity, String layoutId, String params, TVNObject data, Bundle bundle, int requestCode) {
		do {
			if (layoutId == null || originActivity == null)
				break;

			// layout id as passed in, before a url layout is resolved to its "lid"
			String requestedLayoutId = layoutId;

			if (layoutId.equalsIgnoreCase(TVNConstants.TVN_LAYOUT_URL)) {
				Uri uri = null;
				
				try {
					uri = Uri.parse(params);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// If parsing threw, the stack trace has already been printed and the call reports
				// false.
				if (uri == null)
					return false;
				
				// http and https URIs are also passed to the SchemeManager overload, and then the
				// lid and datas lookup below still runs.
				if ("http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme())) {
					this.navigate(originActivity, params);
				}
				// Either query parameter may be null. A null lid fails the class lookup, so the
				// call returns false.
				layoutId = uri.getQueryParameter("lid");
				params = uri.getQueryParameter("datas");
			}

			Class c = this.getClassForLayoutId(layoutId);

			// These overrides run after the map lookup. The exact videos params together with
			// TVN_LAYOUT_LIST switch the target to VideoFeedHtmlActivity, whatever the map says.
			if (params != null && params.equals(TVNConstants.TVN_LAYOUTPARAMS_VIDEOS) && TVNConstants.TVN_LAYOUT_LIST.equals(layoutId))
				c = VideoFeedHtmlActivity.class;
			// This checks requestedLayoutId, the id before URL resolution. A URL whose lid is
			// TVN_LAYOUT_IMAGE_ZOOM still reaches ZoomImageActivity through its map entry.
			if (requestedLayoutId.equals("TVN_LAYOUT_IMAGE_ZOOM"))
				c = ZoomImageActivity.class;

			if (c == null)
				break;

			Intent nextIntent = new Intent(originActivity, c);
			// The extra holds the resolved id, so after a URL the target sees the lid value, not
			// "0".
			nextIntent.putExtra(TVNLayoutManager.kLayoutIdKey, layoutId);
			if (params != null)
				nextIntent.putExtra(TVNLayoutManager.kLayoutParamsKey, params);
			if (data != null)
				nextIntent.putExtra(TVNLayoutManager.kLayoutDataKey, data.toJson());

			// The Bundle-taking overload needs API 16 (JELLY_BEAN). On older devices the bundle is
			// dropped.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				originActivity.startActivityForResult(nextIntent, requestCode, bundle);
	        } else {
	        	originActivity.startActivityForResult(nextIntent, requestCode);
	        }
			
			return true;
		} while (false);
		return false;
	}
	
	/**
	 * Creates a new SchemeManager on each call, registers SchemeHttp and SchemeBkmLid, and lets it
	 * act on the URL. It returns true whatever happens.
	 */
	public boolean navigate(Activity originActivity, String bkmUrl) {
		SchemeManager sm = new SchemeManager();
		sm.addScheme(new SchemeHttp());
		sm.addScheme(new SchemeBkmLid());
		sm.executeUrl(originActivity, bkmUrl);
		return true;
	}

	
	/**
	 * synchronized ensures concurrent first calls create only one instance. mountDatas runs before
	 * the instance is returned, so callers never see a null map.
	 */
	public static synchronized TVNLayoutManager getInstance() {
		if (sInstance == null) {
			sInstance = new TVNLayoutManager();
			sInstance.mountDatas();
		}		
		return sInstance;
	}

	/**
	 * The constructor is private, so getInstance is the only way to obtain the instance.
	 */
	private TVNLayoutManager() {}

    /**
     * Navigates to the home screen and then to the layout given by the layout params
     */
    public void navigate(Application originApplication, String layoutParams) throws NavigationException {
        // Passes a null extra, so the home intent carries no homeActExtra.
        navigate(originApplication, layoutParams, null);
    }

    /**
     * Navigates to the home screen (passing the optional extra) and then to the layout given by the layout params
     */
    public void navigate(Application originApplication, String layoutParams, String extra) throws NavigationException {
        // Parsing and building the target intent happen first, so bad input throws before any
        // activity starts.
        Uri uri = uriFromParams(layoutParams);
        Intent intent;

        if(isHttpScheme(uri)) {
            intent = intentFromHttpScheme(uri);

        } else if (isBkmScheme(uri)) {
            intent = intentFromBkmScheme(originApplication, uri);

        } else {
            throw new NavigationException("Unrecognized scheme for the given layout params(" + layoutParams + ")");
        }

        // Home starts before the target, so the target ends up above it. REORDER_TO_FRONT brings
        // an existing instance forward instead of stacking a new one. NEW_TASK is needed because
        // the starting context is an Application.
        Intent intentHome = new Intent(originApplication, TVNHomeActivity.class);
        intentHome.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);

        if(extra != null) {
            intentHome.putExtra("homeActExtra", extra);
        }

        originApplication.startActivity(intentHome);

        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);
        originApplication.startActivity(intent);
    }

    /**
     * Both failure paths become NavigationException. The catch appends the cause's message with no
     * separator.
     */
    private Uri uriFromParams(String layoutParams) throws NavigationException {
        Uri uri = null;
        try {
            uri = Uri.parse(layoutParams);
        } catch (Exception e) {
            throw new NavigationException("Layout params can not be transformed to a Uri" + e.getMessage());
        }

        if (uri == null) {
            throw new NavigationException("Layout params can not be transformed to a Uri");
        }
        return uri;
    }

    /**
     * Check if the current Uri scheme is http
     */
    private boolean isHttpScheme (Uri uri) {
        // The scheme match ignores case, so HTTPS counts. A URI with no scheme gives null, and
        // equalsIgnoreCase treats null as no match.
        return "http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme());
    }

    /**
     * Obtain an intent for the given Uri
     * The method assumes that the scheme of the given Uri is https (http)
     */
    private Intent intentFromHttpScheme (Uri uri) {
        // ACTION_VIEW lets the system pick the app that handles the URL.
        return new Intent(Intent.ACTION_VIEW, uri);
    }

    /**
     * Check if the current Uri scheme is bkm
     */
    private boolean isBkmScheme (Uri uri) {
        return "bkm".equalsIgnoreCase(uri.getScheme());
    }

    private Intent intentFromBkmScheme(Application originApplication, Uri uri) throws NavigationException {
        String layoutId = uri.getQueryParameter("lid");
        String params = uri.getQueryParameter("datas");

        // A missing or empty lid throws; an absent datas simply leaves out the params extra.
        if (layoutId == null || layoutId.isEmpty()) {
            throw new NavigationException("There is no layout id available");
        }

        Class clazz = getClassForLayoutId(layoutId);
        if (clazz == null) {
            throw new NavigationException("It hasn't been posible to get a destination layout screen for the given id (" + layoutId + ")");
        }

        Intent intent = new Intent(originApplication, clazz);
        intent.putExtra(TVNLayoutManager.kLayoutIdKey, layoutId);

        if (params != null)
            intent.putExtra(TVNLayoutManager.kLayoutParamsKey, params);

        return intent;
    }


    /**
     * Start default navigation for the app, go to the home layout
     */
    public void startDefaultNavigation(Application application) {

        // This relies on mountDatas having registered TVN_LAYOUT_HOME; no fallback class is used.
        Class clazz = getClassForLayoutId(TVNConstants.TVN_LAYOUT_HOME);
        // An Application context has no task, so NEW_TASK is needed.
        application.startActivity(new Intent(application, clazz).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
