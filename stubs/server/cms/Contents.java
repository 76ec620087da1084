package cms;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * The stored contents (stubs/data/contents.json) that every list, search, board and detail answer
 * is composed from, and the placeholder images they point to.
 */
public final class Contents {

    private Contents() {
    }

    static void register(CmsServer server) {
        server.route("GET", "/images/{name}", request -> CmsServer.Reply.bytes("image/png", image(request.param("name"))));
    }

    /** Every stored content, newest first as stored; the live list, changed in place. */
    public static List<Object> all(CmsServer server) {
        return Json.list(Json.object(server.store().get("contents.json")).get("contents"));
    }

    public static Map<String, Object> find(CmsServer server, String id) {
        for (Object content : all(server)) {
            if (Json.object(content).get("id").equals(id)) {
                return Json.object(content);
            }
        }
        return null;
    }

    /** Whether the content belongs to the topic (its sectionIds list). */
    public static boolean inTopic(Map<String, Object> content, String topicId) {
        return Arrays.asList(String.valueOf(content.get("sectionIds")).split(",")).contains(topicId);
    }

    /** The content as the app reads it: server-only fields dropped, URLs on this host. */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> view(CmsServer server, Map<String, Object> content) {
        Map<String, Object> view = (Map<String, Object>) server.withHost(content);
        view.remove("views");
        return view;
    }

    public static List<Object> views(CmsServer server, List<Map<String, Object>> contents) {
        List<Object> views = new ArrayList<>();
        for (Map<String, Object> content : contents) {
            views.add(view(server, content));
        }
        return views;
    }

    /** A small solid placeholder picture whose colour follows its name. */
    static byte[] image(String name) throws IOException {
        BufferedImage image = new BufferedImage(64, 36, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.45f, 0.8f);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
