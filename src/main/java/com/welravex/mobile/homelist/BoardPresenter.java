/*
 * Drives a BoardScreen. It loads the home cells through GetHome off the main thread and turns cell
 * clicks into navigation calls with encoded parameters. It also removes the pass promo cell on
 * request and forwards promo clicks to the screen. bind must come first, because it stores the
 * screen that every later callback uses. unbind disposes the pending load.
 */
package com.welravex.mobile.homelist;

import com.welravex.mobile.helpers.TVNUrlHelper;
import com.welravex.mobile.homelist.cells.HomeListItem;
import com.welravex.support.tracking.TrackingManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

public class BoardPresenter {

    private GetHome getHome;
    private GetTvnPassPromoPosition getTvnPassPromoPosition;
    private BoardScreen screen;
    private List<Disposable> disposables = new ArrayList<>();

    public BoardPresenter(GetHome getHome, GetTvnPassPromoPosition getTvnPassPromoPosition) {
        this.getHome = getHome;
        this.getTvnPassPromoPosition = getTvnPassPromoPosition;
    }

    /**
     * Storing the screen before loading matters, because the load's callbacks write to the screen.
     */
    public void bind(BoardScreen screen) {
        this.screen = screen;
        loadItems();
    }

    /**
     * Work runs on the io scheduler and results arrive on the main thread, so the screen is
     * touched only on the main thread. An empty list and a failure, such as an empty board, show
     * the same message.
     */
    private void loadItems() {
        Disposable disposable = getHome.execute()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(viewModels -> {
                    if (viewModels.isEmpty()) {
                        screen.showError("No hay contenidos disponibles");
                    } else {
                        screen.appendData(viewModels);
                    }
                }, error -> screen.showError("No hay contenidos disponibles"));
        disposables.add(disposable);
    }

    public void cellWasClicked(CellWasClicked cellWasClicked) {
        String paramsValue = null;

        // Each known layout id maps to one parameter key, and only the detail layout also records
        // a content-selection tracking event.
        switch (cellWasClicked.getLayoutId()) {
            case "TVN_LAYOUT_WIDGET":
                paramsValue = buildParams("widget", cellWasClicked.getDestinationId());
                break;
            case "TVN_LAYOUT_DETAIL":
                paramsValue = buildParams("contentId", cellWasClicked.getDestinationId());
                TrackingManager.getInstance().selectContent(cellWasClicked.getDestinationId());
                break;
            case "TVN_LAYOUT_LIST":
                paramsValue = buildParams("topicId", cellWasClicked.getDestinationId());
                break;
            case "0":
                paramsValue = buildParams("0", cellWasClicked.getDestinationId());
                break;
        }
        // Unknown layout ids, and "0" links whose parameters fail to encode, leave paramsValue
        // null, so nothing happens.
        if (paramsValue != null) {
            screen.navigateTo(cellWasClicked.getLayoutId(), paramsValue);
        }
    }

    private String buildParams(String keyValueParam, String value) {
        String paramsValue;

        // Only the "0" key goes through the URL encoder, which can throw JSONException; in that
        // case null is returned. Every other key uses the map encoder.
        if (keyValueParam.equalsIgnoreCase("0")) {

            HashMap<String, String> mapParams = new HashMap<>();
            mapParams.put(keyValueParam, value);
            try {
                paramsValue = TVNUrlHelper.getParamRepresentationForUrl(mapParams);
            } catch (JSONException e) {
                return null;
            }
        } else {
            HashMap<String, String> mapParams = new HashMap<>();
            mapParams.put(keyValueParam, value);
            paramsValue = TVNUrlHelper.getParamRepresentationForMap(mapParams);
        }
        return paramsValue;
    }

    /**
     * Asks the screen to remove the first pass promo cell; when the list has none, the exception
     * is swallowed and nothing is removed.
     */
    public void removePassPromoCell(List<HomeListItem> listItem) {
        try {
            int position = getTvnPassPromoPosition.execute(listItem);
            screen.removeCell(position);
        } catch (InvalidPassPromoItemException e) {
            // No promo cell in the list
        }
    }

    public void passPromoCellClicked() {
        screen.downloadTvnPassFromPlayStore();
    }

    /**
     * Disposing stops callbacks from reaching a screen that is gone, and clearing lets a later
     * bind start fresh.
     */
    public void unbind() {
        for (Disposable disposable : disposables) {
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
        }
        disposables.clear();
    }
}
