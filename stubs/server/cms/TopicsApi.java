package cms;

/**
 * The replacement server's endpoints of the topics area.
 */
final class TopicsApi {

    static void register(CmsServer server) {
    }
}
