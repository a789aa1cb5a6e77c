// Stand-in for the host (Forge's config): values defined under sections, read from a TOML file with
// night-config and corrected against their spec.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    /** A missing file or value gives the default; a value that fails its spec is corrected. */
    public void load(Path file) {
        // Nothing is written back here, whereas Forge saves corrected and missing values into the
        // file.
        Config config = TomlFormat.instance().createParser().parse(file, FileNotFoundAction.READ_NOTHING);
        for (ConfigValue<?> value : values) {
            value.correct(config.get(value.path));
        }
    }

    public static class ConfigValue<T> {
        private final List<String> path;
        private final T defaultValue;
        private final Function<Object, T> corrector;
        private T value;

        ConfigValue(List<String> path, T defaultValue, Function<Object, T> corrector) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.corrector = corrector;
            this.value = defaultValue;
        }

        /**
         * Gives the default before any load, whereas Forge's value throws because no config is
         * loaded yet.
         */
        public T get() {
            return value;
        }

        void correct(Object raw) {
            value = raw == null ? defaultValue : corrector.apply(raw);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(List<String> path, Integer defaultValue, Function<Object, Integer> corrector) {
            super(path, defaultValue, corrector);
        }
    }

    public static class EnumValue<E extends Enum<E>> extends ConfigValue<E> {
        EnumValue(List<String> path, E defaultValue, Function<Object, E> corrector) {
            super(path, defaultValue, corrector);
        }
    }

    public static class Builder {
        private final List<String> section = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();

        /** Comments document the file that the game writes; this stand-in only reads files. */
        public Builder comment(String... comment) {
            return this;
        }

        public Builder push(String name) {
            section.add(name);
            return this;
        }

        public Builder pop() {
            section.remove(section.size() - 1);
            return this;
        }

        /** An unknown name, in any case, gives the default. */
        public <E extends Enum<E>> EnumValue<E> defineEnum(String name, E defaultValue) {
            return add(new EnumValue<>(path(name), defaultValue, raw -> Arrays.stream(defaultValue.getDeclaringClass().getEnumConstants())
                    .filter(constant -> constant.name().equalsIgnoreCase(raw.toString()))
                    .findFirst().orElse(defaultValue)));
        }

        /** A number out of range is clamped into it. */
        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return add(new IntValue(path(name), defaultValue,
                    raw -> raw instanceof Number number ? (int) Math.max(min, Math.min(max, number.longValue())) : defaultValue));
        }

        /** Elements that fail the validator are dropped. */
        @SuppressWarnings("unchecked")
        public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(String name, List<? extends T> defaultValue,
                                                                       Predicate<Object> elementValidator) {
            return add(new ConfigValue<>(path(name), defaultValue,
                    raw -> raw instanceof List<?> list ? (List<? extends T>) list.stream().filter(elementValidator).toList() : defaultValue));
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(List.copyOf(values));
        }

        private List<String> path(String name) {
            List<String> path = new ArrayList<>(section);
            path.add(name);
            return path;
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            return value;
        }
    }
}
