/*
 * Declares the Dagger component that draws on four modules; each inject overload fills the
 * injectable fields of one screen type, and DaggerAppComponent supplies the implementation.
 */
package com.welravex.support.di;

import com.welravex.mobile.homelist.BoardFragment;
import com.welravex.mobile.mostviewed.MostViewedFragment;
import com.welravex.mobile.user.profile.ProfileActivity;
import com.welravex.mobile.user.register.RegisterActivity;
import com.welravex.mobile.videofeedhtml.VideoFeedHtmlFragment;

import dagger.Component;

@Component(modules ={AppModule.class, RepositoryModule.class, UserModule.class, RemoteConfigModule.class})
public interface AppComponent {
    void inject(MostViewedFragment fragment);

    void inject(VideoFeedHtmlFragment videoFeedHtmlFragment);

    void inject(BoardFragment boardFragment);

    void inject(ProfileActivity profileActivity);

    void inject(RegisterActivity registerActivity);
}
