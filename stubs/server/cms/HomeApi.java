package cms;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The replacement server's endpoints of the home area.
 */
final class HomeApi {

    /** Contents per page of a list. */
    static final int PAGE_SIZE = 5;

    /** The "latest" list: every content, newest first. */
    static final String LATEST_TOPIC = "999999999999";

    static void register(CmsServer server) {
        server.route("GET", CmsServer.BASE + "/topic/list.json", request -> {
            String topicId = request.query.get("topicId");
            List<Map<String, Object>> contents = new ArrayList<>();
            for (Object content : Contents.all(server)) {
                if (LATEST_TOPIC.equals(topicId) || Contents.inTopic(Json.object(content), topicId)) {
                    contents.add(Json.object(content));
                }
            }
            contents.sort(Comparator.comparing(content -> -((Number) content.get("publishedDate")).doubleValue()));
            return CmsServer.Reply.json(page(server, contents, request.query.get("page")));
        });
    }

    /** {"data": {"page": n, "results": [...]}} with the n-th page (1 when absent) of the contents. */
    static Map<String, Object> page(CmsServer server, List<Map<String, Object>> contents, String page) {
        int number = page == null ? 1 : Integer.parseInt(page);
        int from = Math.min((number - 1) * PAGE_SIZE, contents.size());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("page", number);
        data.put("results", Contents.views(server, contents.subList(from, Math.min(from + PAGE_SIZE, contents.size()))));
        Map<String, Object> root = new LinkedHashMap<>();
        root.put("data", data);
        return root;
    }
}
