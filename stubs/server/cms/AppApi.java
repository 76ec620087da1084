package cms;

import java.util.Map;

/**
 * app.json: the app's status, configuration (with the API key the other endpoints check),
 * navigation lists and ads per layout, from stubs/data/app.json.
 */
final class AppApi {

    static void register(CmsServer server) {
        server.route("GET", CmsServer.BASE + "/app.json", request -> CmsServer.Reply.json(server.withHost(server.store().get("app.json"))));
    }

    /** The key that app.json hands the app and that keyed endpoints check. */
    static String apiKey(CmsServer server) {
        Map<String, Object> data = Json.object(Json.object(server.store().get("app.json")).get("data"));
        return (String) Json.object(data.get("config")).get("apiKey");
    }
}
