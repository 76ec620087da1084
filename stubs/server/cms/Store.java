package cms;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/**
 * The replacement server's stored data: each data file of stubs/data read once, then kept and
 * changed in memory.
 */
public class Store {

    private final Path dir;
    private final Map<String, Object> files = new HashMap<>();

    Store(String dir) {
        this.dir = Paths.get(dir);
    }

    /** The parsed content of a data file such as "contents.json". */
    public synchronized Object get(String file) {
        return files.computeIfAbsent(file, name -> {
            try {
                return Json.parse(new String(Files.readAllBytes(dir.resolve(name)), StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new IllegalStateException("No data file " + name, e);
            }
        });
    }
}
