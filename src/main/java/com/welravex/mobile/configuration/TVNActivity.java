/*
 * Base screen that reads its layout id, params and data strings from the launching intent in
 * onCreate and drives an ad helper through the activity lifecycle. On each resume it tracks the
 * screen under the layout id, fetches the ads configured for that id from TVNAdsHelper and hands
 * them to TVNActivityAdSupport. The helper's onCreate, onResume, onPause and onDestroy calls
 * follow the activity's own. Navigation calls are passed to the TVNLayoutManager singleton, and
 * setContentView captures the bottom ad container that the helper later fills.
 */
package com.welravex.mobile.configuration;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ProgressBar;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welravex.R;
import com.welravex.mobile.beans.TVNAd;
import com.welravex.mobile.beans.TVNObject;
import com.welravex.mobile.helpers.TVNAdsHelper;
import com.welravex.mobile.tracking.TVNAnalyticsTrackerManager;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class TVNActivity extends BaseActivity {

    private ProgressBar mSpinner = null;
    private String mLayoutId = null;
    private String mLayoutParams = null;
    private String mLayoutDatas = null;

    private TVNActivityAdSupport mActivityAdSupport = null;
    private ViewGroup mAdBottomContainer = null;

    /**
     * Set by the first showAds call that receives ads and never reset, so ads are set up at most
     * once per activity instance.
     */
    private boolean mAdsPreviouslyDisplayed = false;

    /**
     * Minimal layout navigation method.
     *
     * @param parent parent activity navigating
     * @param lid    layout id
     * @param params layout transition params
     * @param object an object associated with this layout
     * @return the layout was correctly configured for navigation
     */
    public boolean navigate(Activity parent, String lid, String params, TVNObject object, Bundle extras) {
        return TVNLayoutManager.getInstance().navigate(parent, lid, params, object, extras);
    }

    /**
     * Same as the method above, but also passes a request code along to TVNLayoutManager.
     */
    public boolean navigate(Activity parent, String lid, String params, TVNObject object, Bundle extras, int requestCode) {
        return TVNLayoutManager.getInstance().navigate(parent, lid, params, object, extras, requestCode);
    }

    /**
     * Displays the progress bar in response to a long-lasting operations
     *
     * @param visible  whether the progress bar ends up visible
     * @param animated whether the change is faded
     */
    public void showLoading(boolean visible, boolean animated) {

        // The progress bar is looked up lazily and cached; if the layout has no R.id.progress_bar,
        // every call returns early.
        if (mSpinner == null) {
            mSpinner = findViewById(R.id.progress_bar);
        }

        if (mSpinner == null) {
            return;
        }

        final int visibility = visible ? View.VISIBLE : View.GONE;

        if (animated) {
            // Manejamos la animación.
            AlphaAnimation anim = new AlphaAnimation(visible ? 0.f : 1.f, visible ? 1.f : 0.f);
            anim.setDuration(150);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mSpinner.setVisibility(visibility);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            // The bar is made visible before the fade starts so that a fade-out can be seen; its
            // final visibility is applied only when the 150 ms animation ends.
            mSpinner.setVisibility(View.VISIBLE);
            mSpinner.startAnimation(anim);
        } else {
            // Sin animación, cambiamos el estado de visibilidad.
            mSpinner.setVisibility(visibility);
        }
    }

    public String getLayoutId() {
        return mLayoutId;
    }

    public String getLayoutDatas() {
        return mLayoutDatas;
    }

    public String getLayoutParams() {
        return mLayoutParams;
    }

    /**
     * Parses the params string as a JSON object of string values, e.g. {"a":"b"} gives a map with
     * key a and value b. Returns null when params are absent or the text fails to parse.
     */
    public Map<String, String> getLayoutParamsMap() {

        if (mLayoutParams == null) return null;

        Map<String, String> map = null;

        try {
            Type stringStringMap = new TypeToken<Map<String, String>>() {
            }.getType();
            Gson gson = new Gson();
            map = gson.fromJson(mLayoutParams, stringStringMap);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return map;

    }

    /**
     * If no installed app can handle the view intent, the error is printed and nothing else
     * happens.
     */
    public void openUrl(String url) {

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * Relies on onCreate having created mActivityAdSupport. A null or empty list, or any call
     * after ads were already shown, destroys the ad helper and returns without showing anything.
     */
    public void showAds(List<TVNAd> ads) {

        if (ads == null || ads.size() == 0) {
            mActivityAdSupport.onDestroy();
            return;
        }

        if (mAdsPreviouslyDisplayed) {
            mActivityAdSupport.onDestroy();
            return;
        }

        mAdsPreviouslyDisplayed = true;

        // The helper gets the application context and the container found in setContentView before
        // showAds is called on it.
        mActivityAdSupport.setContext(getApplicationContext());
        mActivityAdSupport.setBottomBannerContainer(mAdBottomContainer);
        mActivityAdSupport.setAds(ads);
        mActivityAdSupport.showAds();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The home (up) button behaves like the back button.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Intent extras written under these keys supply the layout fields; any missing extra
        // leaves its field null.
        mLayoutId = getIntent().getStringExtra("kLayoutIdKey");
        mLayoutParams = getIntent().getStringExtra("kLayoutParamsKey");
        mLayoutDatas = getIntent().getStringExtra("kLayoutDataKey");

        mActivityAdSupport = new TVNActivityAdSupport();
        mActivityAdSupport.setActivity(this);
        mActivityAdSupport.onCreate();

    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The bottom ad container is captured every time content is set; if the layout lacks
        // R.id.ad_container, the field is null when handed to the ad helper.
        mAdBottomContainer = findViewById(R.id.ad_container);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Seguimiento analitica.
        TVNAnalyticsTrackerManager.getTracker().trackScreen(getLayoutId());

        // Anuncios.
        showAds(TVNAdsHelper.getInstance().getAdsForLayoutId(getLayoutId()));

        // Pasamos el relevo al soporte para anuncios.
        mActivityAdSupport.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
        mActivityAdSupport.onPause();
    }

    @Override
    protected void onDestroy() {
        // The ad helper is torn down before the activity's own destroy runs.
        mActivityAdSupport.onDestroy();
        super.onDestroy();
    }
}
