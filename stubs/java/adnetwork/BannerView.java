package adnetwork;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for an ad network's banner (not any vendor's code): the ad service is not rebuilt here.
 * A load answers, a moment later on the main thread, with a plain placeholder that names its ad
 * unit; a banner without an ad unit fails.
 */
public class BannerView extends TextView {

    private final String adUnitId;

    public BannerView(Context context, String adUnitId) {
        super(context);
        this.adUnitId = adUnitId;
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.rgb(0xFF, 0xE0, 0x82));
        setTextColor(Color.BLACK);
        setMinHeight(120);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void load(final AdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                listener.onFailed();
            } else {
                setText("Ad " + adUnitId);
                listener.onLoaded();
            }
        });
    }
}
