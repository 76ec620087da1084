package adnetwork;

/**
 * Part of the ad network stand-in (see BannerView): how a load ends.
 */
public interface AdListener {
    void onLoaded();

    void onFailed();
}
