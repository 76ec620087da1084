/*
 * Implements AppComponent by building a graph of providers once, at construction, and keeping one
 * members injector per screen. The Builder fills in any module left unset, then the constructor
 * runs initialize, which has to create each provider before any factory that takes it. The inject
 * methods only delegate to the stored injectors. None of the providers set up here is wrapped in a
 * caching provider, and each shown factory calls its module method on every get(), so objects are
 * built at injection time rather than shared.
 */
package com.welravex.support.di;

import com.facebook.login.LoginManager;
import com.welravex.domain.board.BoardRepository;
import com.welravex.domain.content.ContentRepository;
import com.welravex.mobile.homelist.BoardFragment;
import com.welravex.mobile.homelist.BoardFragment_MembersInjector;
import com.welravex.mobile.homelist.BoardPresenter;
import com.welravex.mobile.homelist.GetHome;
import com.welravex.mobile.homelist.GetTvnPassPromoPosition;
import com.welravex.mobile.mostviewed.GetMostViewed;
import com.welravex.mobile.mostviewed.GetMostViewed_Factory;
import com.welravex.mobile.mostviewed.MostViewedFragment;
import com.welravex.mobile.mostviewed.MostViewedFragment_MembersInjector;
import com.welravex.mobile.mostviewed.MostViewedPresenter;
import com.welravex.mobile.mostviewed.MostViewedPresenter_Factory;
import com.welravex.mobile.user.UserManager;
import com.welravex.mobile.user.api.LocationServiceInterface;
import com.welravex.mobile.user.api.UserDataManager;
import com.welravex.mobile.user.domain.GetFacebookUser;
import com.welravex.mobile.user.domain.GetTvnUser;
import com.welravex.mobile.user.domain.GetUser;
import com.welravex.mobile.user.domain.LogoutUser;
import com.welravex.mobile.user.profile.ProfileActivity;
import com.welravex.mobile.user.profile.ProfileActivity_MembersInjector;
import com.welravex.mobile.user.profile.ProfilePresenter;
import com.welravex.mobile.user.register.RegisterActivity;
import com.welravex.mobile.user.register.RegisterActivity_MembersInjector;
import com.welravex.mobile.user.register.RegisterPresenter;
import com.welravex.mobile.videofeedhtml.GetVideos;
import com.welravex.mobile.videofeedhtml.GetVideos_Factory;
import com.welravex.mobile.videofeedhtml.VideoFeedHtmlFragment;
import com.welravex.mobile.videofeedhtml.VideoFeedHtmlFragment_MembersInjector;
import com.welravex.mobile.videofeedhtml.VideoFeedHtmlPresenter;
import com.welravex.mobile.videofeedhtml.VideoFeedHtmlPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Providers are stored rather than built objects so that each injection asks for instances when
   * it happens; every field is assigned once in initialize and never reassigned.
   */
  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<GetMostViewed> getMostViewedProvider;

  private Provider<ContentRepository> provideContentRepositoryProvider;

  private Provider<MostViewedPresenter> mostViewedPresenterProvider;

  /**
   * Each MembersInjector field matches one inject overload below and carries the presenter
   * provider for that screen.
   */
  private MembersInjector<MostViewedFragment> mostViewedFragmentMembersInjector;

  private Provider<GetVideos> getVideosProvider;

  private Provider<VideoFeedHtmlPresenter> videoFeedHtmlPresenterProvider;

  private MembersInjector<VideoFeedHtmlFragment> videoFeedHtmlFragmentMembersInjector;

  private Provider<BoardRepository> provideBoardRepositoryProvider;

  private Provider<GetHome> providesGetHomeProvider;

  private Provider<GetTvnPassPromoPosition> provideTvnPassPromoPositionProvider;

  private Provider<BoardPresenter> provideBoardPresenterProvider;

  private MembersInjector<BoardFragment> boardFragmentMembersInjector;

  private Provider<UserManager> providesUserManagerProvider;

  private Provider<UserDataManager> providesUserDataManagerProvider;

  private Provider<LoginManager> providesLoginManagerProvider;

  private Provider<GetFacebookUser> providesGetFacebookUserProvider;

  private Provider<GetTvnUser> providesGetTvnUserProvider;

  private Provider<LogoutUser> providesLogoutUserProvider;

  private Provider<GetUser> providesGetUserProvider;

  /**
   * The location service provider is used by both the profile and the register presenters, and,
   * like the two repositories, it is built on the OkHttpClient provider.
   */
  private Provider<LocationServiceInterface> provideLocationServiceProvider;

  private Provider<ProfilePresenter> providesProfilePresenterProvider;

  private MembersInjector<ProfileActivity> profileActivityMembersInjector;

  private Provider<RegisterPresenter> provideRegisterPresenterProvider;

  private MembersInjector<RegisterActivity> registerActivityMembersInjector;

  /**
   * Only Builder.build reaches this constructor, so all four module fields are non-null by the
   * time initialize reads them.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Same as builder().build() with no modules supplied, so all four are default instances.
   */
  public static AppComponent create() {
    return new Builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The client provider comes first because both repositories and the location service take it;
    // each assignment may only use fields set above it, since a field read before its assignment
    // would still be null.
    this.provideOkHttpClientProvider =
        AppModule_ProvideOkHttpClientFactory.create(builder.appModule);
    this.provideContentRepositoryProvider =
        RepositoryModule_ProvideContentRepositoryFactory.create(
            builder.repositoryModule, provideOkHttpClientProvider);
    // GetMostViewed and GetVideos share one content-repository provider, and each get() on that
    // provider calls provideContentRepository again.
    this.getMostViewedProvider =
        GetMostViewed_Factory.create(provideContentRepositoryProvider);
    this.mostViewedPresenterProvider =
        MostViewedPresenter_Factory.create(getMostViewedProvider);
    this.mostViewedFragmentMembersInjector =
        MostViewedFragment_MembersInjector.create(mostViewedPresenterProvider);
    this.getVideosProvider =
        GetVideos_Factory.create(provideContentRepositoryProvider);
    this.videoFeedHtmlPresenterProvider =
        VideoFeedHtmlPresenter_Factory.create(getVideosProvider);
    this.videoFeedHtmlFragmentMembersInjector =
        VideoFeedHtmlFragment_MembersInjector.create(videoFeedHtmlPresenterProvider);
    this.provideBoardRepositoryProvider =
        RepositoryModule_ProvideBoardRepositoryFactory.create(
            builder.repositoryModule, provideOkHttpClientProvider);
    this.providesGetHomeProvider =
        RepositoryModule_ProvidesGetHomeFactory.create(
            builder.repositoryModule, provideBoardRepositoryProvider);
    // The promo-position provider needs only the module; the board presenter factory then pulls
    // both a GetHome and a promo position on every get().
    this.provideTvnPassPromoPositionProvider =
        RemoteConfigModule_ProvideTvnPassPromoPositionFactory.create(
            builder.remoteConfigModule);
    this.provideBoardPresenterProvider =
        RemoteConfigModule_ProvideBoardPresenterFactory.create(
            builder.remoteConfigModule,
            providesGetHomeProvider,
            provideTvnPassPromoPositionProvider);
    this.boardFragmentMembersInjector =
        BoardFragment_MembersInjector.create(provideBoardPresenterProvider);
    // The user graph is built from the leaves up: the user, data and login managers first, then
    // the Facebook, TVN and logout use cases that combine them, then GetUser over four of those
    // providers.
    this.providesUserManagerProvider =
        UserModule_ProvidesUserManagerFactory.create(builder.userModule);
    this.providesUserDataManagerProvider =
        UserModule_ProvidesUserDataManagerFactory.create(builder.userModule);
    this.providesLoginManagerProvider =
        UserModule_ProvidesLoginManagerFactory.create(builder.userModule);
    this.providesGetFacebookUserProvider =
        UserModule_ProvidesGetFacebookUserFactory.create(
            builder.userModule,
            providesUserDataManagerProvider,
            providesLoginManagerProvider);
    this.providesGetTvnUserProvider =
        UserModule_ProvidesGetTvnUserFactory.create(
            builder.userModule,
            providesUserDataManagerProvider);
    this.providesLogoutUserProvider =
        UserModule_ProvidesLogoutUserFactory.create(
            builder.userModule,
            providesUserDataManagerProvider,
            providesUserManagerProvider,
            providesLoginManagerProvider);
    this.providesGetUserProvider =
        UserModule_ProvidesGetUserFactory.create(
            builder.userModule,
            providesUserManagerProvider,
            providesGetFacebookUserProvider,
            providesGetTvnUserProvider,
            providesLogoutUserProvider);
    this.provideLocationServiceProvider =
        UserModule_ProvideLocationServiceFactory.create(builder.userModule, provideOkHttpClientProvider);
    // The logout provider feeds both GetUser and the profile presenter directly, alongside the
    // location service.
    this.providesProfilePresenterProvider =
        UserModule_ProvidesProfilePresenterFactory.create(
            builder.userModule,
            providesGetUserProvider,
            providesLogoutUserProvider,
            provideLocationServiceProvider);
    this.profileActivityMembersInjector =
        ProfileActivity_MembersInjector.create(providesProfilePresenterProvider);
    // The register presenter draws on the location service, data manager and user manager
    // providers, not on the login manager or the use-case chain.
    this.provideRegisterPresenterProvider =
        UserModule_ProvideRegisterPresenterFactory.create(
            builder.userModule,
            provideLocationServiceProvider,
            providesUserDataManagerProvider,
            providesUserManagerProvider);
    this.registerActivityMembersInjector =
        RegisterActivity_MembersInjector.create(provideRegisterPresenterProvider);
  }

  /**
   * Each inject sets the screen's injected fields through its stored injector at call time, so it
   * has to run before the screen reads those fields.
   */
  @Override
  public void inject(MostViewedFragment fragment) {
    mostViewedFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(VideoFeedHtmlFragment videoFeedHtmlFragment) {
    videoFeedHtmlFragmentMembersInjector.injectMembers(videoFeedHtmlFragment);
  }

  @Override
  public void inject(BoardFragment boardFragment) {
    boardFragmentMembersInjector.injectMembers(boardFragment);
  }

  @Override
  public void inject(ProfileActivity profileActivity) {
    profileActivityMembersInjector.injectMembers(profileActivity);
  }

  @Override
  public void inject(RegisterActivity registerActivity) {
    registerActivityMembersInjector.injectMembers(registerActivity);
  }

  /**
   * Holds the module instances the caller chooses to supply; the setters reject null through
   * checkNotNull, and build fills each slot still empty with a default module, so any subset may
   * be set.
   */
  public static final class Builder {
    private AppModule appModule;

    private RepositoryModule repositoryModule;

    private RemoteConfigModule remoteConfigModule;

    private UserModule userModule;

    private Builder() {}

    /**
     * Each slot is checked separately, so a supplied module is kept while the rest are defaulted;
     * setting only userModule, for example, leaves the other three newly created.
     */
    public AppComponent build() {
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      if (repositoryModule == null) {
        this.repositoryModule = new RepositoryModule();
      }
      if (remoteConfigModule == null) {
        this.remoteConfigModule = new RemoteConfigModule();
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      return new DaggerAppComponent(this);
    }

    /**
     * Passing null throws a NullPointerException from checkNotNull rather than leaving the slot to
     * be defaulted.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder repositoryModule(RepositoryModule repositoryModule) {
      this.repositoryModule = Preconditions.checkNotNull(repositoryModule);
      return this;
    }

    public Builder userModule(UserModule userModule) {
      this.userModule = Preconditions.checkNotNull(userModule);
      return this;
    }

    public Builder remoteConfigModule(RemoteConfigModule remoteConfigModule) {
      this.remoteConfigModule = Preconditions.checkNotNull(remoteConfigModule);
      return this;
    }
  }
}
