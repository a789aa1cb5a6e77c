package com.talnodor.hardcore_architect;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraftforge.fml.javafmlmod.ModLoader;

/**
 * Loads the mod once for the whole test run, as the host does, with a config folder of its own.
 */
final class TestHost {
    static final Path CONFIG_DIR;

    static {
        try {
            CONFIG_DIR = Files.createTempDirectory("hardcore_architect-config");
            Files.writeString(CONFIG_DIR.resolve("hardcore_architect-common.toml"),
                    "[modes]\ncustomModes = [\"Quick;3;1;true\", \"Broken;0;600;false\", \"Solo;1;60;false\"]\n");
            ModLoader.load(HardcoreArchitect.class, CONFIG_DIR);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static void load() {
    }

    private TestHost() {
    }
}
