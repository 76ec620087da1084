/*
 * Fetches the board over HTTP with Retrofit and maps it to domain groups. Each get call builds a
 * fresh Retrofit instance on the injected OkHttpClient. Gson decodes board.json into a
 * CMSNetworkBoard, which is flat-mapped through CMSNetworkBoardMapper.
 */
package com.welravex.infraestructure.board;

import com.welravex.domain.board.BoardGroup;
import com.welravex.domain.board.BoardRepository;
import com.welravex.infraestructure.board.entity.CMSNetworkBoard;
import com.welravex.mobile.configuration.TVNConfiguration;

import io.reactivex.Single;

import java.util.List;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;

public class CMSNetworkBoardRepository implements BoardRepository {

    private OkHttpClient client;

    public CMSNetworkBoardRepository(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public Single<List<BoardGroup>> get() {

        // The trailing slash is required because Retrofit rejects base URLs that do not end in
        // "/"; host h and path p resolve the request to h/p/board.json over https.
        String baseUrl = "https://" + TVNConfiguration.getBaseUrl() + "/" + TVNConfiguration.getBasePath() + "/";

        Retrofit retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl( baseUrl )
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        BoardService service = retrofit.create(BoardService.class);

        // Network and decoding errors, as well as an empty results list, all reach subscribers as
        // the Single's error.
        return service.getBoard().flatMap((networkBoard) -> {
            CMSNetworkBoardMapper mapper = new CMSNetworkBoardMapper(networkBoard);
            return mapper.mapToSingleListOfBoardGroups();
        });
    }

    public interface BoardService {
        /**
         * Relative to the base URL; the RxJava2 call adapter is what lets this method return a
         * Single.
         */
        @GET("board.json")
        Single<CMSNetworkBoard> getBoard();
    }
}
