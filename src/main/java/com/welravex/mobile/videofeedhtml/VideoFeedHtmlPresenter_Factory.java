/*
 * Dagger factory for VideoFeedHtmlPresenter: get builds a new presenter each time with a GetVideos
 * taken from the provider, and create wraps a provider in such a factory.
 */
package com.welravex.mobile.videofeedhtml;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoFeedHtmlPresenter_Factory implements Factory<VideoFeedHtmlPresenter> {
  private final Provider<GetVideos> getVideosProvider;

  public VideoFeedHtmlPresenter_Factory(Provider<GetVideos> getVideosProvider) {
    this.getVideosProvider = getVideosProvider;
  }

  @Override
  public VideoFeedHtmlPresenter get() {
    return new VideoFeedHtmlPresenter(getVideosProvider.get());
  }

  public static Factory<VideoFeedHtmlPresenter> create(Provider<GetVideos> getVideosProvider) {
    return new VideoFeedHtmlPresenter_Factory(getVideosProvider);
  }
}
