package cms;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The replacement server's endpoints of the topics area: the descriptions of the notification
 * settings (stubs/data/topics-thematic.json), the topic groups (topics-navigation.json), the
 * programs grid (topics-explora.json) and the search over the stored contents.
 */
final class TopicsApi {

    static void register(CmsServer server) {
        server.route("GET", CmsServer.BASE + "/thematic.json", request ->
                CmsServer.Reply.json(data(List.of(server.store().get("topics-thematic.json")))));

        server.route("GET", CmsServer.BASE + "/navigation.json", request ->
                CmsServer.Reply.json(data(results(server.withHost(Json.object(server.store().get("topics-navigation.json")).get("groups"))))));

        server.route("GET", CmsServer.BASE + "/explora.json", request -> {
            List<Object> programs = new ArrayList<>();
            for (Object stored : Json.list(Json.object(server.store().get("topics-explora.json")).get("programs"))) {
                programs.add(program(server, Json.object(stored)));
            }
            return CmsServer.Reply.json(data(results(server.withHost(programs))));
        });

        server.route("GET", CmsServer.BASE + "/content/search.json", request -> search(server, request));
    }

    /**
     * The stored contents whose title or text hold every word of "text" (case and accents
     * ignored), of the "contentTypes" asked for, newest first when "orderType" is date, at most
     * "limit". A search that matches nothing is answered as not found.
     */
    private static CmsServer.Reply search(CmsServer server, CmsServer.Request request) {
        String text = request.query.get("text");
        if (text == null || text.isBlank()) {
            return CmsServer.Reply.status(400, "No text");
        }
        String[] words = plain(text).trim().split("\\s+");
        String types = request.query.get("contentTypes");
        List<String> contentTypes = types == null || types.isEmpty() ? null : Arrays.asList(types.split(","));

        List<Map<String, Object>> found = new ArrayList<>();
        for (Object stored : Contents.all(server)) {
            Map<String, Object> content = Json.object(stored);
            if (contentTypes != null && !contentTypes.contains(String.valueOf(content.get("contentType")))) {
                continue;
            }
            String searched = plain(content.get("title") + " " + content.get("summary"));
            if (Arrays.stream(words).allMatch(searched::contains)) {
                found.add(content);
            }
        }
        if (found.isEmpty()) {
            return CmsServer.Reply.status(404, "No contents match " + text);
        }
        if ("date".equals(request.query.get("orderType"))) {
            found.sort(Comparator.comparing(content -> -((Number) content.get("publishedDate")).doubleValue()));
        }
        String limit = request.query.get("limit");
        if (limit != null) {
            found = found.subList(0, Math.min(Integer.parseInt(limit), found.size()));
        }
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("page", 1);
        page.put("results", Contents.views(server, found));
        return CmsServer.Reply.json(data(page));
    }

    /**
     * A program as the grid reads it. One that points to a stored content takes that content's
     * title and picture where it has none of its own.
     */
    private static Map<String, Object> program(CmsServer server, Map<String, Object> stored) {
        Map<String, Object> program = new LinkedHashMap<>();
        Map<String, Object> content = "content".equals(stored.get("entityType"))
                ? Contents.find(server, (String) stored.get("entityValue")) : null;
        program.put("title", stored.containsKey("title") || content == null ? stored.get("title") : content.get("title"));
        program.put("subtitle", stored.get("subtitle"));
        program.put("imageUrl", stored.containsKey("image") || content == null
                ? server.url("/images/" + stored.get("image"))
                : Json.object(Json.list(content.get("imageUrls")).get(0)).get("url"));
        program.put("entityValue", stored.get("entityValue"));
        program.put("entityType", stored.get("entityType"));
        return program;
    }

    private static String plain(String text) {
        return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT);
    }

    private static Map<String, Object> results(Object results) {
        Map<String, Object> list = new LinkedHashMap<>();
        list.put("results", results);
        return list;
    }

    private static Map<String, Object> data(Object data) {
        Map<String, Object> root = new LinkedHashMap<>();
        root.put("data", data);
        return root;
    }
}
