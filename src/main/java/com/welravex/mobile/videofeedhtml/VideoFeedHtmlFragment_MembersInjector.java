/*
 * Dagger members injector that sets the fragment's package-private presenter field from a
 * provider. injectMembers refuses a null fragment with a NullPointerException, while the static
 * injectPresenter assigns without that check. Both take a new value from the provider on each
 * call, which onCreate triggers through the app component before onCreateView uses the presenter.
 */
package com.welravex.mobile.videofeedhtml;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoFeedHtmlFragment_MembersInjector
    implements MembersInjector<VideoFeedHtmlFragment> {
  private final Provider<VideoFeedHtmlPresenter> presenterProvider;

  public VideoFeedHtmlFragment_MembersInjector(Provider<VideoFeedHtmlPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<VideoFeedHtmlFragment> create(
      Provider<VideoFeedHtmlPresenter> presenterProvider) {
    return new VideoFeedHtmlFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(VideoFeedHtmlFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      VideoFeedHtmlFragment instance, Provider<VideoFeedHtmlPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
