/*
 * Loads the most-viewed list for a MostViewedScreen and routes clicks back to it. bind must come
 * first: it stores the screen and starts a load that runs GetMostViewed on the io scheduler and
 * delivers on the main thread. An empty result and any error both end in the same error message.
 * unbind disposes every stored subscription, and each bind adds one more.
 */
package com.welravex.mobile.mostviewed;

import com.welravex.mobile.mostviewed.cells.ListItemInterface;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MostViewedPresenter {

    private GetMostViewed getMostViewedNews;
    private MostViewedScreen screen;
    private List<Disposable> disposables = new ArrayList<>();

    @Inject
    public MostViewedPresenter(GetMostViewed getMostViewed) {
        getMostViewedNews = getMostViewed;
    }

    public void bind(MostViewedScreen screen) {
        this.screen = screen;
        loadNews();
    }

    private void loadNews() {
        screen.showLoading();

        // The query runs off the main thread, while the screen calls come back on it, as Android
        // views require.
        Disposable disposable = getMostViewedNews.execute()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.isEmpty()) {
                        screen.showError("No hay notas disponibles");
                    } else {
                        screen.appendData(result);
                    }
                }, throwable -> screen.showError("No hay notas disponibles"));

        // Kept so unbind can cancel the load if the screen goes away first.
        disposables.add(disposable);
    }

    public void itemListClick(ListItemInterface item) {
        // Requires bind first, since screen is null before it.
        screen.navigate(item);
    }

    public void unbind() {
        for (Disposable disposable : disposables) {
            if(!disposable.isDisposed()) {
                disposable.dispose();
            }
        }
        // Dropping the entries keeps the list from growing across bind and unbind cycles.
        disposables.clear();
    }
}
