/*
 * Implemented by the settings view so the presenter can fill the switch rows, toggle them and show
 * the sync notice; the info methods receive null when loading fails.
 */
package com.welravex.mobile.settings;

import android.util.SparseBooleanArray;

public interface SettingsScreen {

  void showMasterInfo(String info);
  void showLiveInfo();
  void showTrendsInfo();
  void showJudicialInfo(String info);
  void showPoliticsInfo(String info);
  void showCoveragesInfo(String info);
  void showNationalsInfo(String info);
  void hideProgressBar();
  void enableSlaves(SparseBooleanArray states);
  void enableMaster();
  void showUnsynchronizedMessage();
  void dismissUnsynchronizedMessage();
}
