/*
 * Fetches the elections board as JSON over HTTP and turns it into domain board groups. Each call
 * to get builds a fresh Retrofit service on the injected OkHttpClient, with a base URL taken from
 * TVNConfiguration. The fetched board is then chained into CMSNetworkBoardMapper through flatMap,
 * so the caller receives one Single of groups.
 */
package com.welravex.infraestructure.elections;

import com.welravex.domain.board.BoardGroup;
import com.welravex.infraestructure.board.CMSNetworkBoardMapper;
import com.welravex.infraestructure.board.entity.CMSNetworkBoard;
import com.welravex.mobile.configuration.TVNConfiguration;

import io.reactivex.Single;

import java.util.List;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;

public class CMSNetworkElectionsRepository implements ElectionsRepository {

    private OkHttpClient client;

    public CMSNetworkElectionsRepository(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public Single<List<BoardGroup>> get() {
        // The trailing slash matters: Retrofit rejects a base URL without one, and it lets the
        // relative path dashboard.json resolve under the elecciones segment.
        String baseUrl = "https://" + TVNConfiguration.getBaseUrl() + "/" + TVNConfiguration.getBasePath() + "/elecciones/";
        ElectionsService service = new Retrofit.Builder()
                .client(client)
                .baseUrl(baseUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ElectionsService.class);
        return service.getBoard().flatMap(board -> new CMSNetworkBoardMapper(board).mapToSingleListOfBoardGroups());
    }

    public interface ElectionsService {
        @GET("dashboard.json")
        Single<CMSNetworkBoard> getBoard();
    }
}
