package cms;

/**
 * The replacement server's endpoints of the media area.
 */
final class MediaApi {

    static void register(CmsServer server) {
    }
}
