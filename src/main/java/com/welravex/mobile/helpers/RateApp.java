/*
 * Decides when to offer a rate-the-app dialog and remembers the answer, keeping state both in the
 * private "RateApp" preferences file and in static fields. onStart loads the opt-out flag and the
 * ask-later date into those fields, seeding the date with the current time on first run.
 * shouldShowRateDialog then compares the elapsed time with the Config interval in days. The rate
 * and no-thanks buttons opt out for good, while more-later and cancel restart the interval. init
 * and setCallback must run before a dialog is shown, and onStart before shouldShowRateDialog, or
 * the checks use the field defaults.
 */
package com.welravex.mobile.helpers;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.welravex.support.tracking.TrackingManager;

import java.util.Date;

public class RateApp {
    public static final boolean DEBUG = false;
    private static final String TAG = RateApp.class.getSimpleName();

    private static final String PREF_NAME = "RateApp";

    private static final String KEY_OPT_OUT = "ra_opt_out";
    private static final String KEY_ASK_LATER_DATE = "ra_ask_later_date";
    private static boolean mOptOut = false;
    /**
     * Until onStart runs, this holds the class-load time, so the interval counts from then.
     */
    private static Date mAskLaterDate = new Date();
    private static Config sConfig = new Config();
    private static Callback sCallback = null;

    /**
     *
     * @param config dialog configuration
     */
    public static void init(Config config) {
        sConfig = config;
    }

    /**
     * @param callback with callback´s actions
     */
    public static void setCallback(Callback callback) {
        sCallback = callback;
    }

    /**
     *
     * @param context home context
     */
    public static void onStart(final Context context) {
        SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        // A stored 0 means no date yet; seeding it with now puts the first prompt one full
        // interval after the first start, not immediately.
        if (pref.getLong(KEY_ASK_LATER_DATE, 0) == 0) {
            editor.putLong(KEY_ASK_LATER_DATE, new Date().getTime());
        }
        editor.apply();

        mOptOut = pref.getBoolean(KEY_OPT_OUT, false);
        // apply updates the in-memory preferences at once, so this read already sees the date
        // seeded above.
        mAskLaterDate = new Date(pref.getLong(KEY_ASK_LATER_DATE, 0));

        printStatus(context);
    }

    /**
     *
     * @return true if dialog is to be shown
     */
    public static boolean shouldShowRateDialog() {
        if (mOptOut) {
            return false;
        } else {
            // Days become milliseconds: the default 7 gives 7 * 86,400,000 = 604,800,000.
            long askLaterMillis = sConfig.mCriteriaAskLater * 24 * 60 * 60 * 1000L;

            log("*** Rate Status ***");
            log("The last time: " + mAskLaterDate.getTime());
            log("Repeated every: " + askLaterMillis);
            log("Remaining: " + (askLaterMillis - (new Date().getTime() - (mAskLaterDate.getTime()))));
            log("*** END Rate Status ***");

            // Shows once the elapsed time reaches the interval: with 7 days and a date stored 8
            // days ago, 691,200,000 >= 604,800,000 gives true; a stored date later than now gives
            // a negative difference and false.
            return new Date().getTime() - (mAskLaterDate.getTime()) >= askLaterMillis;
        }
    }

    /**
     *
     * @param context home context
     * @param style dialog´s style
     * @return true if dialog is show
     */
    public static boolean showRateDialogIfNeeded(final Context context, int style) {
        if (shouldShowRateDialog()) {
            showRateDialog(context, style);
            return true;
        }
        return false;
    }

    private static void showRateDialog(final Context context, int style) {

        // The tracking event fires each time the dialog is built, before the user picks anything.
        TrackingManager.getInstance().showRateDialog();

        AlertDialog.Builder builder = new AlertDialog.Builder(context, style);

        int mTitleId = sConfig.mTitleId;
        int mMessageId = sConfig.mMessageId;
        int mMoreLaterButton = sConfig.mMoreLaterButton;
        int mNoThanksButtonId = sConfig.mNoThanksButtonId;
        int mRateNowButtonId = sConfig.mRateNowButtonId;

        builder.setTitle(mTitleId);
        builder.setMessage(mMessageId);
        builder.setPositiveButton(mRateNowButtonId, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                TrackingManager.getInstance().rate();
                if (sCallback != null) {
                    sCallback.onRateNowClicked();
                }
                // Rating counts as a permanent opt-out, the same as declining.
                setOptOut(context, true);
            }
        });

        builder.setNegativeButton(mNoThanksButtonId, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                TrackingManager.getInstance().cancelRateDialog();
                if (sCallback != null) {
                    sCallback.onNoThanksClicked();
                }
                setOptOut(context, true);
            }
        });

        builder.setNeutralButton(mMoreLaterButton, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                TrackingManager.getInstance().postponeRate();
                if (sCallback != null) {
                    sCallback.onMoreLaterClicked();
                }
                // Only the stored date is reset; mAskLaterDate keeps its old value until the next
                // onStart reads it back, so shouldShowRateDialog can still return true within this
                // session.
                resetAskLaterDate(context);
            }
        });

        // Dismissing without a button, for example with Back, is tracked as a cancel but reported
        // to the callback as more-later, and it restarts the interval the same way.
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                TrackingManager.getInstance().cancelRateDialog();
                if (sCallback != null) {
                    sCallback.onMoreLaterClicked();
                }
                resetAskLaterDate(context);
            }
        });
        builder.show();
    }

    private static void setOptOut(final Context context, boolean hide) {
        SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(KEY_OPT_OUT, hide);
        editor.apply();
        // Updating the field as well makes shouldShowRateDialog return false right away, without
        // waiting for the next onStart.
        mOptOut = hide;
    }

    private static void resetAskLaterDate(final Context context) {
        SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putLong(KEY_ASK_LATER_DATE, System.currentTimeMillis());
        editor.apply();
    }

    /**
     * Reads straight from preferences rather than the static fields, so it shows what is stored.
     */
    private static void printStatus(final Context context) {
        SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        log("*** RateApp Status ***");
        log("Ask later Date: " + new Date(pref.getLong(KEY_ASK_LATER_DATE, 0)));
        log("Opt out: " + pref.getBoolean(KEY_OPT_OUT, false));    }

    public interface Callback {
        void onNoThanksClicked();

        void onRateNowClicked();

        void onMoreLaterClicked();
    }

    private static void log(String message) {
        // DEBUG is a false constant, so nothing here is logged unless that constant is changed.
        if (DEBUG) Log.i(TAG, message);
    }

    /**
     * init keeps this object itself, so setters called afterwards still change what the next
     * dialog uses. Resource ids stay 0 until set.
     */
    public static class Config {
        private int mTitleId = 0;
        private int mMessageId = 0;
        private int mRateNowButtonId = 0;
        private int mNoThanksButtonId = 0;
        private int mMoreLaterButton = 0;
        /**
         * Days between prompts; shouldShowRateDialog converts it to milliseconds.
         */
        private int mCriteriaAskLater = 7;

        /**
         *
         * @param criteriaAsk days to repeat asked form
         */
        public void setCriteriaAskLater(int criteriaAsk) {
            mCriteriaAskLater = criteriaAsk;
        }

        /**
         *
         * @param title message´s title on form
         */
        public void setTitle(int title) {
            mTitleId = title;
        }

        /**
         *
         * @param message description on form
         */
        public void setMessage(int message) {
            mMessageId = message;
        }

        /**
         *
         * @param rateNowButtonText text for button positive
         */
        public void setRateNowButtonText(int rateNowButtonText) {
            mRateNowButtonId = rateNowButtonText;
        }

        /**
         *
         * @param noThanksButtonText text for button negative
         */
        public void setNoThanksButtonText(int noThanksButtonText) {
            mNoThanksButtonId = noThanksButtonText;
        }

        /**
         *
         * @param mMoreLaterButton text for button neutral
         */
        public void setMoreLaterButtonText(int mMoreLaterButton) {
            this.mMoreLaterButton = mMoreLaterButton;
        }
    }
}
