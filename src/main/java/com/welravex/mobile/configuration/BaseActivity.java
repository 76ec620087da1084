/*
 * Remembers the action mode that is currently open and finishes it whenever the activity pauses.
 * The reference is cleared once the mode reports that it has finished, so a pause with no open
 * mode does nothing.
 */
package com.welravex.mobile.configuration;

import android.view.ActionMode;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
    private ActionMode mActionMode;

    @Override
    public void onActionModeStarted(ActionMode mode) {
        super.onActionModeStarted(mode);
        mActionMode = mode;
    }

    @Override
    protected void onPause() {
        super.onPause();
        endActionMode();
    }

    private void endActionMode() {
        if (mActionMode != null) {
            mActionMode.finish();
        }
    }

    @Override
    public void onActionModeFinished(ActionMode mode) {
        super.onActionModeFinished(mode);
        mActionMode = null;
    }
}
