package cms;

/**
 * The replacement server's endpoints of the misc area.
 */
final class MiscApi {

    static void register(CmsServer server) {
    }
}
