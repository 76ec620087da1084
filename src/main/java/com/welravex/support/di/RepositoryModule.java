/*
 * Chooses the content and board repositories behind the feed and home screens, and wraps the board
 * repository in GetHome. MODE_PRODUCTION selects network-backed repositories that use the injected
 * OkHttpClient, or in-memory fakes that ignore it.
 */
package com.welravex.support.di;

import com.welravex.domain.board.BoardGroup;
import com.welravex.domain.board.BoardRepository;
import com.welravex.domain.content.ContentRepository;
import com.welravex.infraestructure.board.CMSNetworkBoardRepository;
import com.welravex.infraestructure.board.FakeBoardFactory;
import com.welravex.infraestructure.board.FakeBoardRepository;
import com.welravex.infraestructure.content.CMSContentRepository;
import com.welravex.infraestructure.content.FakeContentRepository;
import com.welravex.mobile.homelist.GetHome;

import dagger.Module;
import dagger.Provides;

import java.util.List;

import okhttp3.OkHttpClient;

@Module
public class RepositoryModule {

    /**
     * As set here the flag is true and nothing in this class changes it, so the CMS-backed
     * repositories are the ones returned.
     */
    private boolean MODE_PRODUCTION = true;

    @Provides
    ContentRepository provideContentRepository(OkHttpClient okHttpClient) {
        return (MODE_PRODUCTION ? (new CMSContentRepository(okHttpClient)) :
                FakeContentRepository.makeWithNumberOfItems(0));
    }

    @Provides
    GetHome providesGetHome(BoardRepository boardRepository) {
        return new GetHome(boardRepository);
    }

    @Provides
    BoardRepository provideBoardRepository(OkHttpClient okHttpClient) {
        if (MODE_PRODUCTION) {
            return new CMSNetworkBoardRepository(okHttpClient);
        } else {
            // Groups are appended in the order written, and make() gathers them into the list the
            // fake repository is built from; the highlight group is given a null second argument.
            List<BoardGroup> boardGroups = new FakeBoardFactory()
                    .appendHighlight(3, null)
                    .appendDefault(5, "999999999999")
                    .appendLost(3, "Si te lo perdiste")
                    .appendVideos(2, "Vídeos")
                    .appendInterviews(4, "Entrevistas")
                    .make();

            return new FakeBoardRepository(boardGroups);
        }
    }
}
