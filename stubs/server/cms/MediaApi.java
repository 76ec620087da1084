/*
 * Registers four GET routes: a video feed sorted newest first and cut to an optional limit, an
 * HTML player page for each video id, sliders built from the media.json entries, and the most
 * viewed contents of one type, with the list answers wrapped as {"data": [...]}.
 */
package cms;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The replacement server's endpoints of the media area: the video feed and the player page of
 * each of its videos, the TVN+ highlights (stubs/data/media.json) and the most viewed contents.
 */
final class MediaApi {

    static void register(CmsServer server) {
        server.route("GET", CmsServer.BASE + "/videos.json", request -> {
            boolean onlyVideo = "1".equals(request.query.get("onlyVideo"));
            List<Map<String, Object>> videos = new ArrayList<>();
            for (Object stored : Contents.all(server)) {
                Map<String, Object> content = Json.object(stored);
                if (onlyVideo ? "VID".equals(content.get("contentType")) : content.get("videoInfo") != null) {
                    videos.add(content);
                }
            }
            videos.sort(Comparator.comparing(content -> -((Number) content.get("publishedDate")).doubleValue()));
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> video : limit(videos, request.query.get("limit"))) {
                Map<String, Object> item = Contents.view(server, video);
                // The feed plays each video in a page of its own, not in the article page.
                item.put("html", server.url("/video/" + video.get("id") + ".html?p=<platform>"));
                items.add(item);
            }
            return CmsServer.Reply.json(data(items));
        });

        server.route("GET", "/video/{id}.html", request -> {
            Map<String, Object> content = Contents.find(server, request.param("id"));
            if (content == null || content.get("videoInfo") == null) {
                return CmsServer.Reply.status(404, "Not found");
            }
            return CmsServer.Reply.html(videoPage(Contents.view(server, content)));
        });

        server.route("GET", CmsServer.BASE + "/tvnplus/sliders.json", request -> {
            List<Object> sliders = new ArrayList<>();
            for (Object stored : Json.list(Json.object(server.store().get("media.json")).get("sliders"))) {
                Map<String, Object> slider = Json.object(stored);
                List<Object> contents = new ArrayList<>();
                for (Object entry : Json.list(slider.get("contents"))) {
                    Object content = sliderContent(server, Json.object(entry));
                    if (content != null) {
                        contents.add(content);
                    }
                }
                Map<String, Object> answer = new LinkedHashMap<>();
                answer.put("title", slider.get("title"));
                answer.put("contents", contents);
                sliders.add(answer);
            }
            return CmsServer.Reply.json(data(sliders));
        });

        server.route("GET", CmsServer.BASE + "/top/{type}.json", request -> {
            String type = request.param("type");
            List<Map<String, Object>> contents = new ArrayList<>();
            for (Object stored : Contents.all(server)) {
                if (type.equals(Json.object(stored).get("contentType"))) {
                    contents.add(Json.object(stored));
                }
            }
            contents.sort(Comparator.comparing(content -> -views(content)));
            return CmsServer.Reply.json(data(Contents.views(server, limit(contents, request.query.get("limit")))));
        });
    }

    /** A stored slider entry as the app reads it: a link as stored, or the content it names. */
    private static Object sliderContent(CmsServer server, Map<String, Object> entry) {
        Object contentId = entry.get("contentId");
        if (contentId == null) {
            return server.withHost(entry);
        }
        Map<String, Object> content = Contents.find(server, (String) contentId);
        if (content == null) {
            return null;
        }
        content = Contents.view(server, content);
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("epigraph", content.get("sectionName"));
        item.put("title", content.get("title"));
        List<Object> images = Json.list(content.get("imageUrls"));
        if (images != null && !images.isEmpty()) {
            Map<String, Object> image = new LinkedHashMap<>();
            image.put("url", Json.object(images.get(0)).get("url"));
            item.put("image", image);
        }
        if (content.get("ico") != null) {
            item.put("ico", content.get("ico"));
        }
        Map<String, Object> link = new LinkedHashMap<>();
        link.put("action", "contentId");
        link.put("value", contentId);
        item.put("link", link);
        return item;
    }

    /** The page the feed's player shows for a video content: its picture, title and video. */
    private static String videoPage(Map<String, Object> content) {
        List<Object> images = Json.list(content.get("imageUrls"));
        String poster = images == null || images.isEmpty() ? "" : (String) Json.object(images.get(0)).get("url");
        String videoId = (String) Json.object(content.get("videoInfo")).get("ooyalaId");
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<title>" + escape(content.get("title")) + "</title></head>"
                + "<body style=\"margin:0;background:#000\">"
                + "<video controls style=\"width:100%\" poster=\"" + escape(poster) + "\" data-video-id=\""
                + escape(videoId) + "\"></video></body></html>";
    }

    private static String escape(Object text) {
        return String.valueOf(text).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static double views(Map<String, Object> content) {
        Object views = content.get("views");
        return views instanceof Number ? ((Number) views).doubleValue() : 0;
    }

    /** The first "limit" contents (all of them without a limit). */
    private static List<Map<String, Object>> limit(List<Map<String, Object>> contents, String limit) {
        return limit == null ? contents : contents.subList(0, Math.min(Integer.parseInt(limit), contents.size()));
    }

    /** {"data": [...]}, the list answers' root. */
    private static Map<String, Object> data(List<Object> items) {
        Map<String, Object> root = new LinkedHashMap<>();
        root.put("data", items);
        return root;
    }
}
