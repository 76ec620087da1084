package cms;

/**
 * The replacement server's endpoints of the user area.
 */
final class UserApi {

    static void register(CmsServer server) {
    }
}
