/*
 * Drives the highlights Screen. bind stores the screen, sets up the toolbar and status bar, and
 * starts loading the highlights off the main thread. Results or errors are handed back to the
 * screen on the main thread. unbind cancels a load that is still running. Carousel clicks are
 * routed by the layout id that HighlightsMapper produced.
 */
package com.welravex.mobile.tvnplusHighlights;

import com.welravex.R;
import com.welravex.mobile.mostviewed.cells.NavigationInfo;
import com.welravex.mobile.tvnplusHighlights.domain.GetHighlights;
import com.welravex.mobile.tvnplusHighlights.viewmodels.HighlightItem;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class Presenter {
    private GetHighlights getHighlights;
    private Screen screen;
    private Disposable disposable;

    public Presenter(GetHighlights getHighlights) {
        this.getHighlights = getHighlights;
    }

    public void bind(Screen screen) {
        this.screen = screen;
        // init must run after the screen is stored, because it calls the screen straight away.
        init();
    }

    private void init() {
        screen.showToolbar();

        screen.setStatusBarColor(R.color.channelNormal);
        screen.showToolbarBackButton();
        screen.setToolbarBackButtonColor(R.color.windowBackground);

        // The work runs on the io scheduler and the callbacks run on the Android main thread, so
        // the screen is only touched from the UI thread.
        disposable = getHighlights.execute()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::manageSuccess, error -> manageError());
    }

    private void manageSuccess(List<HighlightItem> items) {
        screen.appendData(items);
    }

    private void manageError() {
        // Every error shows the same fixed message, whatever its cause.
        screen.showError("No hay contenidos disponibles");
    }

    public void unbind() {
        // The guard makes unbind a no-op when called before bind or called twice.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public void onCarouselCellClick(NavigationInfo navigationInfo) {
        String layoutId = navigationInfo.getLayoutId();
        String layoutInfo = navigationInfo.getLayoutInfo();

        // A null layout id throws here; layout ids other than "TVN_LAYOUT_DETAIL" and "0" are
        // ignored.
        switch (layoutId) {
            case "TVN_LAYOUT_DETAIL":
                screen.navigateToDetail(layoutId, layoutInfo);
                break;
            case "0":
                screen.navigateToWebview(layoutId, layoutInfo);
                break;
        }
    }
}
