/*
 * Drives the settings screen. bind restores the saved switch states onto the screen, pushes them
 * to OneSignalManager and then loads the topic descriptions through GetSettingsInfo, filling the
 * screen when they arrive. The screen reference is held until the presenter is dropped; unbind
 * only cancels a pending load. Switch changes and pausing both resend the user's tags.
 */
package com.welravex.mobile.settings;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.util.SparseBooleanArray;

import com.welravex.mobile.notifications.OnSynchronizedCallback;
import com.welravex.mobile.notifications.OneSignalManager;
import com.welravex.mobile.settings.domain.GetSettingsInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SettingsPresenter {

  private SettingsScreen screen;
  private Disposable disposable;
  private GetSettingsInfo getSettingsInfo;

  public SettingsPresenter(GetSettingsInfo getSettingsInfo) {
    this.getSettingsInfo = getSettingsInfo;
  }

  public void bind(SettingsScreen screen, final Context context) {
    this.screen = screen;
    // With nothing saved, the master switch is enabled by default and no synchronization is
    // attempted.
    if(switchesStateNotSaved(context)) {
      screen.enableMaster();
    } else {
      SparseBooleanArray states =SettingsPersistenceManager.getInstance().recoverSwitchesState(context);
      synchronizeSwitches(states, context);
      // A missing MASTER key reads as false, so a saved array without it enables the individual
      // topic switches from their own values.
      if(states.get(SettingsPersistenceManager.MASTER)) {
        screen.enableMaster();
      } else {
        screen.enableSlaves(states);
      }
    }

    loadData();
  }

  private void synchronizeSwitches(SparseBooleanArray states, final Context context) {
    // On failure the screen shows a not-synchronized notice and a full resend of the user tags is
    // started; on success that notice is removed.
    OneSignalManager.getInstance().synchronizeTags(states, new OnSynchronizedCallback() {
      @Override
      public void onSuccess() {
        dissmissUnsynchronized(context);
        Log.d("OneSignal", "From Settings Presenter");
      }

      @Override
      public void onError() {
        showUnsynchronizedMessage(context);
        Log.d("OneSignal", "Sent synchronization attempt");
        OneSignalManager.getInstance().sendUserTags(context);
      }
    });
  }

  private void dissmissUnsynchronized(Context context){
    // Posting to the main looper keeps the screen call on the main thread, whichever thread runs
    // the callback.
    new Handler(context.getMainLooper()).post(()->(screen).dismissUnsynchronizedMessage());
  }

  private void showUnsynchronizedMessage(Context context){
    new Handler(context.getMainLooper()).post(()->(screen).showUnsynchronizedMessage());
  }

  private boolean switchesStateNotSaved(Context context) {
    return SettingsPersistenceManager.getInstance().recoverSwitchesState(context).size() == 0;
  }

  public void switchesStateChanged(Context context) {
    OneSignalManager.getInstance().sendUserTags(context);
  }

  private void loadData() {
    // The request runs on the io scheduler and results arrive on the main thread. On error each
    // description is passed as null, and the progress bar is hidden in both cases.
    disposable = getSettingsInfo.execute()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(settings -> {
                      screen.showMasterInfo(settings.getMaster());
                      screen.showLiveInfo();
                      screen.showTrendsInfo();
                      screen.showCoveragesInfo(settings.getCoverages());
                      screen.showNationalsInfo(settings.getNationals());
                      screen.showJudicialInfo(settings.getJudicial());
                      screen.showPoliticsInfo(settings.getPolitics());
                      screen.hideProgressBar();
                    },
                    e -> {
                      screen.showMasterInfo(null);
                      screen.showLiveInfo();
                      screen.showTrendsInfo();
                      screen.showCoveragesInfo(null);
                      screen.showNationalsInfo(null);
                      screen.showJudicialInfo(null);
                      screen.showPoliticsInfo(null);
                      screen.hideProgressBar();
                    });
  }

  public void unbind() {
    if (disposable != null && !disposable.isDisposed()) {
      disposable.dispose();
    }
  }

  public void layoutInPauseState(Context context){
    OneSignalManager.getInstance().sendUserTags(context);
  }
}
