package cms;

/**
 * The replacement server's endpoints of the content area.
 */
final class ContentApi {

    static void register(CmsServer server) {
    }
}
