package cms;

/**
 * The replacement server's endpoints of the home area.
 */
final class HomeApi {

    static void register(CmsServer server) {
    }
}
