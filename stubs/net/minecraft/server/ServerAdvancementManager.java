// Stand-in for the host (Minecraft's advancement loader): reads data/<ns>/advancements/<path>.json from the class path.
package net.minecraft.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.advancements.Advancement;
import net.minecraft.resources.ResourceLocation;

public class ServerAdvancementManager {
    private final Map<ResourceLocation, Optional<Advancement>> advancements = new HashMap<>();

    public Advancement m_136041_(ResourceLocation id) {
        // Loads each advancement from the class path on its first lookup and caches misses too;
        // the game loads them all from data packs on reload.
        return advancements.computeIfAbsent(id, ServerAdvancementManager::read).orElse(null);
    }

    private static Optional<Advancement> read(ResourceLocation id) {
        String file = "/data/" + id.namespace() + "/advancements/" + id.path() + ".json";
        try (InputStream in = ServerAdvancementManager.class.getResourceAsStream(file)) {
            if (in == null) return Optional.empty();
            JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            return Optional.of(new Advancement(id, List.copyOf(json.getAsJsonObject("criteria").keySet())));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
