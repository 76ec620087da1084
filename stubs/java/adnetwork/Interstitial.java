package adnetwork;

import android.app.Activity;
import android.app.Dialog;

/**
 * Stand-in for an ad network's full-screen ad (not any vendor's code): shows, over the activity, a
 * dialog holding a placeholder banner of its ad unit.
 */
public class Interstitial {

    private final String adUnitId;
    private Dialog dialog;

    public Interstitial(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void show(Activity activity, AdListener listener) {
        final BannerView banner = new BannerView(activity, adUnitId);
        banner.load(new AdListener() {
            @Override
            public void onLoaded() {
                if (activity.isFinishing()) {
                    return;
                }
                dialog = new Dialog(activity);
                dialog.setContentView(banner);
                dialog.show();
                listener.onLoaded();
            }

            @Override
            public void onFailed() {
                listener.onFailed();
            }
        });
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
