/*
 * Supplies the home board presenter and the promo-position use case it needs; both methods return
 * a new object on every call.
 */
package com.welravex.support.di;

import com.welravex.mobile.homelist.BoardPresenter;
import com.welravex.mobile.homelist.GetHome;
import com.welravex.mobile.homelist.GetTvnPassPromoPosition;

import dagger.Module;
import dagger.Provides;

@Module
public class RemoteConfigModule {
    @Provides
    BoardPresenter provideBoardPresenter(GetHome getHome, GetTvnPassPromoPosition getTvnPassPromoPosition) {
        return new BoardPresenter(getHome, getTvnPassPromoPosition);
    }

    @Provides
    GetTvnPassPromoPosition provideTvnPassPromoPosition(){
        return new GetTvnPassPromoPosition();
    }
}
