package cms;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The replacement server's endpoints of the home area: the board, the topic lists, the digest,
 * and the kicker and urgent rows of the first list tab. The board, kicker and urgent are composed
 * from stubs/data/home.json (group definitions referencing stored contents by id) and the stored
 * contents.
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
            return CmsServer.Reply.json(page(server, newestFirst(contents), request.query.get("page")));
        });

        // Every content, whatever its topics: the app keeps those whose sectionIds hold a topic the
        // user follows.
        server.route("GET", CmsServer.BASE + "/digest.json", request -> {
            List<Map<String, Object>> contents = new ArrayList<>();
            for (Object content : Contents.all(server)) {
                contents.add(Json.object(content));
            }
            return CmsServer.Reply.json(page(server, newestFirst(contents), request.query.get("page")));
        });

        // The client of the board sends the session cookie once a user has logged in (and Basic
        // credentials only against pre-production); the board is the same for every user.
        server.route("GET", CmsServer.BASE + "/board.json", request -> {
            List<Object> groups = new ArrayList<>();
            for (Object stored : Json.list(home(server).get("board"))) {
                Map<String, Object> group = new LinkedHashMap<>(Json.object(server.withHost(stored)));
                List<Object> items = new ArrayList<>();
                for (Object item : Json.list(group.get("contents"))) {
                    Map<String, Object> boardItem = boardItem(server, Json.object(item));
                    if (boardItem != null) {
                        items.add(boardItem);
                    }
                }
                // A group whose contents are all gone is left out; TVN Pass has none by design.
                if (items.isEmpty() && !"TVNPASS".equals(group.get("type"))) {
                    continue;
                }
                group.put("contents", items);
                groups.add(group);
            }
            Map<String, Object> root = new LinkedHashMap<>();
            root.put("results", groups);
            return CmsServer.Reply.json(root);
        });

        // The kicker navigates by URL (layoutId 0): a bkm panel URL built from its layout and data.
        server.route("GET", CmsServer.BASE + "/kicker.json", request -> {
            Map<String, Object> stored = Json.object(home(server).get("kicker"));
            if (stored == null) {
                return CmsServer.Reply.status(404, "No kicker");
            }
            Map<String, Object> kicker = new LinkedHashMap<>();
            kicker.put("layoutId", stored.get("layoutId"));
            kicker.put("text", stored.get("text"));
            kicker.put("imageUrl", server.url("/images/" + stored.get("image")));
            kicker.put("layoutDatas", "bkm://navigation/panel?lid=" + stored.get("lid") + "&datas="
                    + URLEncoder.encode(Json.write(stored.get("datas")), StandardCharsets.UTF_8).replace("+", "%20"));
            return CmsServer.Reply.json(Map.of("data", Map.of("kicker", kicker)));
        });

        // The urgent row: the stored content's title under the stored epigraph.
        server.route("GET", CmsServer.BASE + "/urgent.json", request -> {
            Map<String, Object> stored = Json.object(home(server).get("urgent"));
            Map<String, Object> content = stored == null ? null : Contents.find(server, (String) stored.get("contentId"));
            if (content == null) {
                return CmsServer.Reply.status(404, "No urgent");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("title", content.get("title"));
            data.put("epigraph", stored.get("epigraph"));
            data.put("contentData", Map.of("contentId", content.get("id")));
            return CmsServer.Reply.json(Map.of("data", data));
        });
    }

    private static Map<String, Object> home(CmsServer server) {
        return Json.object(server.store().get("home.json"));
    }

    private static List<Map<String, Object>> newestFirst(List<Map<String, Object>> contents) {
        contents.sort(Comparator.comparing(content -> -((Number) content.get("publishedDate")).doubleValue()));
        return contents;
    }

    /**
     * One board item: a stored content referenced by "contentId" (its title, section as kicker,
     * date, icon, images and a link to it), with the item's own fields over it; "image" names a
     * placeholder picture. Null when the referenced content is gone.
     */
    private static Map<String, Object> boardItem(CmsServer server, Map<String, Object> item) {
        Map<String, Object> boardItem = new LinkedHashMap<>();
        Object contentId = item.get("contentId");
        if (contentId != null) {
            Map<String, Object> content = Contents.find(server, (String) contentId);
            if (content == null) {
                return null;
            }
            Map<String, Object> view = Contents.view(server, content);
            boardItem.put("title", view.get("title"));
            boardItem.put("kicker", view.get("sectionName"));
            boardItem.put("date", view.get("publishedDate"));
            boardItem.put("ico", view.get("ico"));
            boardItem.put("link", Map.of("action", "contentId", "value", contentId));
            boardItem.put("images", view.get("imageUrls"));
        }
        for (Map.Entry<String, Object> field : item.entrySet()) {
            if (field.getKey().equals("image")) {
                boardItem.put("images", List.of(Map.of("url", server.url("/images/" + field.getValue()), "width", 654, "height", 371)));
            } else if (!field.getKey().equals("contentId")) {
                boardItem.put(field.getKey(), field.getValue());
            }
        }
        return boardItem;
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
