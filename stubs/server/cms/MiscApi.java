/*
 * Registers six routes that answer from the data files held in the server's store. They serve the
 * lottery draws (behind an apiKey check), the dashboard groups of cards, the widget pages read
 * from disk, the live status taken from the program now airing, a TV grid of day tabs and the
 * trends. Cards and trends whose content is no longer found are left out.
 */
package cms;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The replacement server's endpoints of the misc area: lottery results, the elections dashboard
 * and the web pages its widgets load, the live signal, the TV guide and the trends (data files
 * stubs/data/misc-*).
 */
final class MiscApi {

    static void register(CmsServer server) {
        // The app asks for "//bb3rest/tvnlottery/?apiKey=": outside the services base path.
        server.route("GET", "/bb3rest/tvnlottery/", request -> {
            if (!AppApi.apiKey(server).equals(request.query.get("apiKey"))) {
                return CmsServer.Reply.status(403, "Invalid apiKey");
            }
            List<Map<String, Object>> draws = objects(server, "misc-lottery.json", "draws");
            draws.sort(Comparator.comparing((Map<String, Object> draw) -> (String) draw.get("closureDate")).reversed());
            List<Object> results = new ArrayList<>();
            for (Map<String, Object> draw : draws) {
                Map<String, Object> result = new LinkedHashMap<>();
                result.put("name", draw.get("name"));
                result.put("closureDate", draw.get("closureDate"));
                result.put("prizeFirstNumberFormated", number(draw.get("first")));
                result.put("letters", draw.get("letters"));
                result.put("folio", String.valueOf(((Number) draw.get("folio")).intValue()));
                result.put("serie", String.valueOf(((Number) draw.get("serie")).intValue()));
                result.put("prizeSecondNumberFormated", number(draw.get("second")));
                result.put("prizeThirdNumberFormated", number(draw.get("third")));
                results.add(result);
            }
            return CmsServer.Reply.json(Map.of("data", Map.of("results", results)));
        });

        // Not wrapped in "data": the app reads {"results": [groups]}.
        server.route("GET", CmsServer.BASE + "/elecciones/dashboard.json", request -> {
            List<Object> groups = new ArrayList<>();
            for (Map<String, Object> stored : objects(server, "misc-elections.json", "groups")) {
                List<Object> contents = new ArrayList<>();
                for (Object item : Json.list(stored.get("items"))) {
                    Map<String, Object> card = card(server, Json.object(item));
                    if (card != null) {
                        contents.add(card);
                    }
                }
                Map<String, Object> group = new LinkedHashMap<>();
                group.put("type", stored.get("type"));
                group.put("contents", contents);
                groups.add(group);
            }
            return CmsServer.Reply.json(Map.of("results", groups));
        });

        server.route("GET", "/widgets/{name}.html", request -> {
            String name = request.param("name");
            Path page = Paths.get(System.getProperty("cms.data", "stubs/data"), "misc-widget-" + name + ".html");
            if (!name.matches("[a-z0-9-]+") || !Files.exists(page)) {
                return CmsServer.Reply.status(404, "Not found");
            }
            return CmsServer.Reply.html((String) server.withHost(new String(Files.readAllBytes(page), StandardCharsets.UTF_8)));
        });

        server.route("GET", CmsServer.BASE + "/live.json", request -> {
            Map<String, Object> tv = Json.object(server.store().get("misc-tv.json"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("status", Boolean.TRUE.equals(onAir(tv).get("live")) ? "on" : "off");
            data.put("signal", server.withHost(tv.get("signal")));
            return CmsServer.Reply.json(Map.of("data", data));
        });

        // One tab per stored day name, today first, each with the daily schedule at that day's times.
        server.route("GET", CmsServer.BASE + "/grid.json", request -> {
            Map<String, Object> tv = Json.object(server.store().get("misc-tv.json"));
            ZoneId zone = ZoneId.of((String) tv.get("zone"));
            LocalDate day = LocalDate.now(zone);
            List<Object> results = new ArrayList<>();
            for (Object name : Json.list(tv.get("days"))) {
                List<Object> programs = new ArrayList<>();
                for (Object stored : Json.list(tv.get("schedule"))) {
                    Map<String, Object> program = new LinkedHashMap<>();
                    program.put("time", start(day, Json.object(stored), zone).toEpochSecond());
                    program.put("live", Json.object(stored).get("live"));
                    program.put("title", Json.object(stored).get("title"));
                    programs.add(program);
                }
                results.add(Map.of("name", name, "programs", programs));
                day = day.plusDays(1);
            }
            return CmsServer.Reply.json(Map.of("data", Map.of("results", results)));
        });

        server.route("GET", CmsServer.BASE + "/trends.json", request -> {
            List<Object> results = new ArrayList<>();
            for (Map<String, Object> stored : objects(server, "misc-trends.json", "trends")) {
                Map<String, Object> trend = trend(server, stored);
                if (trend != null) {
                    results.add(trend);
                }
            }
            return CmsServer.Reply.json(Map.of("data", Map.of("results", results)));
        });
    }

    /** A stored list of objects, each a copy the answer may change. */
    private static List<Map<String, Object>> objects(CmsServer server, String file, String key) {
        List<Map<String, Object>> objects = new ArrayList<>();
        for (Object value : Json.list(Json.object(server.store().get(file)).get(key))) {
            objects.add(new LinkedHashMap<>(Json.object(value)));
        }
        return objects;
    }

    /** A prize number as the draw shows it: four digits. */
    private static String number(Object value) {
        return String.format("%04d", ((Number) value).intValue());
    }

    /**
     * A dashboard card: a stored content's card (its kicker, title and picture unless the item
     * gives its own), a topic list or a widget page. Null when its content is no longer stored.
     */
    private static Map<String, Object> card(CmsServer server, Map<String, Object> item) {
        Map<String, Object> card = new LinkedHashMap<>();
        Object title = item.get("title");
        List<Object> images = new ArrayList<>();
        if (item.get("icon") != null) {
            images.add(Map.of("url", server.url("/images/" + item.get("icon") + ".png")));
        }
        Map<String, Object> link = new LinkedHashMap<>();
        if (item.get("contentId") != null) {
            Map<String, Object> content = Contents.find(server, (String) item.get("contentId"));
            if (content == null) {
                return null;
            }
            content = Contents.view(server, content);
            card.put("kicker", content.get("sectionName"));
            title = title != null ? title : content.get("title");
            if (images.isEmpty()) {
                images.addAll(Json.list(content.get("imageUrls")));
            }
            link.put("action", "contentId");
            link.put("value", item.get("contentId"));
        } else if (item.get("topicId") != null) {
            link.put("action", "topicId");
            link.put("value", item.get("topicId"));
        } else {
            link.put("action", "externalUrl");
            link.put("value", server.url("/widgets/" + item.get("widget") + ".html"));
        }
        card.put("title", title);
        card.put("images", images);
        card.put("link", link);
        return card;
    }

    private static ZonedDateTime start(LocalDate day, Map<String, Object> program, ZoneId zone) {
        return day.atTime(LocalTime.parse((String) program.get("start"))).atZone(zone);
    }

    /** The stored program airing now: the last one of today's schedule that has started. */
    private static Map<String, Object> onAir(Map<String, Object> tv) {
        ZoneId zone = ZoneId.of((String) tv.get("zone"));
        ZonedDateTime now = ZonedDateTime.now(zone);
        Map<String, Object> airing = null;
        for (Object program : Json.list(tv.get("schedule"))) {
            if (!start(now.toLocalDate(), Json.object(program), zone).isAfter(now)) {
                airing = Json.object(program);
            }
        }
        return airing;
    }

    /** A trend: a topic, a stored content (its title, section and picture) or a link. */
    private static Map<String, Object> trend(CmsServer server, Map<String, Object> stored) {
        Map<String, Object> trend = new LinkedHashMap<>();
        if (stored.get("contentId") != null) {
            Map<String, Object> content = Contents.find(server, (String) stored.get("contentId"));
            if (content == null) {
                return null;
            }
            content = Contents.view(server, content);
            trend.put("title", content.get("title"));
            trend.put("subtitle", content.get("sectionName"));
            trend.put("imageUrl", Json.object(Json.list(content.get("imageUrls")).get(0)).get("url"));
            trend.put("entityType", "content");
            trend.put("entityValue", stored.get("contentId"));
        } else {
            boolean topic = stored.get("topicId") != null;
            trend.put("title", stored.get("title"));
            trend.put("subtitle", stored.get("subtitle"));
            trend.put("imageUrl", server.url("/images/" + (topic ? "topic-" + stored.get("topicId") : stored.get("icon")) + ".png"));
            trend.put("entityType", topic ? "topic" : "link");
            trend.put("entityValue", topic ? stored.get("topicId") : server.withHost(stored.get("link")));
        }
        return trend;
    }
}
