package cms;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * The replacement server's endpoints of the content area: one content (counting a view), one poll
 * and its votes, and the article page each content's html URL points to. Polls keep their options
 * and votes in stubs/data/content-polls.json; everything else about them is their stored content.
 */
final class ContentApi {

    static void register(CmsServer server) {
        server.route("GET", CmsServer.BASE + "/content/data/content.json", request -> {
            Map<String, Object> content = Contents.find(server, request.query.get("contentId"));
            if (content == null) {
                return CmsServer.Reply.status(404, "No content " + request.query.get("contentId"));
            }
            synchronized (content) {
                Object views = content.get("views");
                content.put("views", (views == null ? 0 : ((Number) views).doubleValue()) + 1);
            }
            return CmsServer.Reply.json(data(Contents.view(server, content)));
        });
        server.route("GET", CmsServer.BASE + "/content/data/poll.json", request -> {
            String id = request.query.get("contentId");
            Map<String, Object> poll = poll(server, id);
            if (poll == null || Contents.find(server, id) == null) {
                return CmsServer.Reply.status(404, "No poll " + id);
            }
            return CmsServer.Reply.json(data(pollView(server, Contents.find(server, id), poll)));
        });
        server.route("POST", CmsServer.BASE + "/poll/vote/{contentId}/{optionId}", request -> {
            if (!AppApi.apiKey(server).equals(request.query.get("apiKey"))) {
                return CmsServer.Reply.status(403, "Wrong apiKey");
            }
            String id = request.param("contentId");
            Map<String, Object> poll = poll(server, id);
            if (poll == null || Contents.find(server, id) == null) {
                return CmsServer.Reply.status(404, "No poll " + id);
            }
            synchronized (poll) {
                if (!Boolean.TRUE.equals(poll.get("active"))) {
                    return CmsServer.Reply.status(409, "Poll closed");
                }
                Map<String, Object> option = null;
                for (Object candidate : Json.list(poll.get("options"))) {
                    if (String.valueOf(((Number) Json.object(candidate).get("optionId")).intValue()).equals(request.param("optionId"))) {
                        option = Json.object(candidate);
                    }
                }
                if (option == null) {
                    return CmsServer.Reply.status(404, "No option " + request.param("optionId"));
                }
                option.put("votes", ((Number) option.get("votes")).doubleValue() + 1);
                return CmsServer.Reply.json(data(pollView(server, Contents.find(server, id), poll)));
            }
        });
        server.route("GET", "/html/{page}", request -> {
            String page = request.param("page");
            Map<String, Object> content = page.endsWith(".html") ? Contents.find(server, page.substring(0, page.length() - 5)) : null;
            if (content == null) {
                return CmsServer.Reply.status(404, "No page " + page);
            }
            return CmsServer.Reply.html(article(server, Contents.view(server, content)));
        });
    }

    /** The stored poll (options and votes) of a content id, or null. */
    static Map<String, Object> poll(CmsServer server, String id) {
        for (Object poll : Json.list(Json.object(server.store().get("content-polls.json")).get("polls"))) {
            if (Json.object(poll).get("id").equals(id)) {
                return Json.object(poll);
            }
        }
        return null;
    }

    private static Map<String, Object> data(Object value) {
        Map<String, Object> root = new LinkedHashMap<>();
        root.put("data", value);
        return root;
    }

    /** A poll as poll.json and the vote answer give it: its content's fields and its option totals. */
    private static Map<String, Object> pollView(CmsServer server, Map<String, Object> stored, Map<String, Object> poll) {
        Map<String, Object> content = Contents.view(server, stored);
        Map<String, Object> view = new LinkedHashMap<>();
        view.put("version_contentId", content.get("id"));
        view.put("version_type", content.get("contentType"));
        view.put("version_signatureAuthorName", content.get("signatureAuthorName"));
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        view.put("publishedDate", iso.format(new Date(((Number) content.get("publishedDate")).longValue() * 1000)));
        Map<String, Object> section = new LinkedHashMap<>();
        section.put("sectionId", content.get("sectionId"));
        section.put("name", content.get("sectionName"));
        view.put("mainSectionId", List.of(section));
        view.put("version_title", content.get("title"));
        view.put("version_summary", "<p>" + content.get("summary") + "</p>");
        Map<String, Object> open100 = new LinkedHashMap<>();
        open100.put("clippingIdPublicURL", Json.object(Json.list(content.get("imageUrls")).get(0)).get("url"));
        view.put("version_relationIds", Map.of("open100", open100));
        view.put("shareUrl", content.get("shareUrl"));
        view.put("absoluteURL", content.get("absoluteURL"));
        int total = 0;
        List<Object> options = new ArrayList<>();
        for (Object item : Json.list(poll.get("options"))) {
            Map<String, Object> option = Json.object(item);
            total += ((Number) option.get("votes")).intValue();
            Map<String, Object> optionView = new LinkedHashMap<>();
            optionView.put("optionId", option.get("optionId"));
            optionView.put("title", option.get("title"));
            optionView.put("numVotes", option.get("votes"));
            options.add(optionView);
        }
        view.put("pollNumVotes", total);
        view.put("isPollActive", poll.get("active"));
        view.put("optionIds", options);
        return view;
    }

    /**
     * The article page of a content: its title, section, author, picture (a link to the zoom
     * screen), a video's player link, summary and, as the app's web view routes them, a link to
     * another content of its section and one to a photo gallery.
     */
    private static String article(CmsServer server, Map<String, Object> content) {
        StringBuilder html = new StringBuilder("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>")
                .append(escape(content.get("title"))).append("</title></head><body>\n<article>\n");
        html.append("<p class=\"section\">").append(escape(content.get("sectionName"))).append("</p>\n");
        html.append("<h1>").append(escape(content.get("title"))).append("</h1>\n");
        html.append("<p class=\"author\">").append(escape(content.get("signatureAuthorName"))).append("</p>\n");
        List<Object> images = Json.list(content.get("imageUrls"));
        if (images != null && !images.isEmpty()) {
            String image = String.valueOf(Json.object(images.get(0)).get("url"));
            html.append("<a href=\"bkm://navigation/panel?lid=TVN_LAYOUT_IMAGE_ZOOM&amp;datas=").append(encode(image))
                    .append("\"><img src=\"").append(escape(image)).append("\" width=\"100%\"></a>\n");
        }
        Map<String, Object> video = Json.object(content.get("videoInfo"));
        if (video != null) {
            html.append("<p class=\"video\"><a href=\"bkm://navigation/panel?lid=TVN_LAYOUT_YOUTUBEPLAYER&amp;datas=")
                    .append(encode("{\"youtubeId\":\"" + video.get("ooyalaId") + "\"}")).append("\">Ver vídeo</a></p>\n");
        }
        html.append("<p>").append(escape(content.get("summary"))).append("</p>\n");
        Map<String, Object> related = related(server, content);
        if (related != null) {
            html.append("<p class=\"related\">Lee también: <a href=\"bkm://navigation/panel?lid=TVN_LAYOUT_DETAIL&amp;datas=")
                    .append(encode("{\"contentId\":\"" + related.get("id") + "\"}")).append("\">")
                    .append(escape(related.get("title"))).append("</a></p>\n");
        }
        Map<String, Object> gallery = gallery(server, content);
        if (gallery != null) {
            html.append("<p class=\"gallery\">Galería: <a href=\"bkm://galleryplayer?contentId=").append(gallery.get("id"))
                    .append("\">").append(escape(gallery.get("title"))).append("</a></p>\n");
        }
        return html.append("</article>\n</body></html>\n").toString();
    }

    /** The next stored content of the same section (wrapping round), else the next one of any. */
    private static Map<String, Object> related(CmsServer server, Map<String, Object> content) {
        List<Object> all = Contents.all(server);
        int at = 0;
        for (int i = 0; i < all.size(); i++) {
            if (Json.object(all.get(i)).get("id").equals(content.get("id"))) {
                at = i;
            }
        }
        for (int step = 1; step < all.size(); step++) {
            Map<String, Object> candidate = Json.object(all.get((at + step) % all.size()));
            if (candidate.get("sectionId").equals(content.get("sectionId"))) {
                return candidate;
            }
        }
        return all.size() > 1 ? Json.object(all.get((at + 1) % all.size())) : null;
    }

    /** The first stored photo gallery of the content's section, else the first of any. */
    private static Map<String, Object> gallery(CmsServer server, Map<String, Object> content) {
        Map<String, Object> any = null;
        for (Object stored : Contents.all(server)) {
            Map<String, Object> candidate = Json.object(stored);
            if ("PGL".equals(candidate.get("contentType"))) {
                if (candidate.get("sectionId").equals(content.get("sectionId"))) {
                    return candidate;
                }
                any = any == null ? candidate : any;
            }
        }
        return any;
    }

    private static String encode(String text) {
        return URLEncoder.encode(text, StandardCharsets.UTF_8).replace("+", "%20");
    }

    private static String escape(Object text) {
        return String.valueOf(text).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
