// Stand-in for Fabric Loader's FabricLoader: the config directory and the entrypoints named in fabric.mod.json.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import net.fabricmc.loader.impl.launch.knot.KnotClient;

public class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    public static FabricLoader getInstance() { return INSTANCE; }

    /** config/ in the game directory, which is the working directory. */
    public Path getConfigDir() { return Path.of("config").toAbsolutePath(); }

    /**
     * An absent key throws here; Fabric Loader gives an empty list.
     */
    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> entrypoints = new ArrayList<>();
        for (JsonElement entrypoint : KnotClient.modJson.getAsJsonObject("entrypoints").getAsJsonArray(key)) {
            try {
                // The "kotlin" adapter: the entrypoint is a Kotlin object, its INSTANCE.
                Class<?> owner = Class.forName(entrypoint.getAsJsonObject().get("value").getAsString());
                entrypoints.add(type.cast(owner.getField("INSTANCE").get(null)));
            } catch (ReflectiveOperationException exception) {
                throw new IllegalStateException("Could not create entrypoint " + entrypoint, exception);
            }
        }
        return entrypoints;
    }
}
