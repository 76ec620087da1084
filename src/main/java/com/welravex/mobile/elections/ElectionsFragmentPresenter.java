/*
 * Loads election items off the main thread and routes the outcome to the screen. A non-empty list
 * draws the grid, while an empty list or any error draws the same no-data error. bind() must come
 * before unbind(), which cancels a load that has not finished. Cell clicks become navigation using
 * the clicked cell's layout and destination ids.
 */
package com.welravex.mobile.elections;

import com.welravex.mobile.elections.domain.GetElections;
import com.welravex.mobile.homelist.CellWasClicked;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ElectionsFragmentPresenter {

    private Disposable disposable;
    private ElectionsFragmentScreen screen;
    private GetElections getElections;

    public ElectionsFragmentPresenter(ElectionsFragmentScreen screen, GetElections getElections) {
        this.screen = screen;
        this.getElections = getElections;
    }

    //-- Setup

    public void bind() {
        // execute() runs on the IO scheduler and the result is delivered on the Android main
        // thread, so the screen callbacks can update views directly.
        disposable = this.getElections.execute()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> manageSuccess(list),
                        error -> manageError());
    }

    private void manageSuccess(List<ElectionsItem> list) {
        if(list.size() > 0) {
            this.screen.drawGrid(list);
        } else {
            // An empty result is reported as an error instead of drawing an empty grid.
            ElectionsError error =  new ElectionsError.Builder()
                    .setDescription("No hay datos disponibles de las elecciones")
                    .build();
            this.screen.drawError(error);
        }
    }

    private void manageError() {
        // The thrown error is discarded, so a failed load shows the same message as an empty
        // result.
        ElectionsError error =  new ElectionsError.Builder()
                .setDescription("No hay datos disponibles de las elecciones")
                .build();
        this.screen.drawError(error);
    }

    public void unbind() {
        // Does nothing if bind() was never called or the load already ended.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public void cellWasClicked(CellWasClicked clicked) {
        this.screen.navigateTo(clicked.getLayoutId(), clicked.getDestinationId());
    }
}
