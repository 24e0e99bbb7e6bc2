/*
 * Each value registers itself with its builder when defined, copying the current section path and
 * taking the pending comment, which therefore applies only to the next value; build snapshots that
 * list. Loading reads each value through its reader, which yields null for a wrong type or an
 * out-of-range number, so that value becomes its default, and the file is saved only when one was
 * corrected.
 */
package net.neoforged.neoforge.common;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

/**
 * Stand-in for NeoForge's ModConfigSpec, on night-config's TOML. Loading puts every missing,
 * mistyped or out-of-range value back to its default and rewrites the file. Reads before it fail.
 */
public class ModConfigSpec {
    private final List<ConfigValue<?>> values;

    private ModConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    public void load(Path file) throws IOException {
        Files.createDirectories(file.toAbsolutePath().getParent());
        try (CommentedFileConfig config = CommentedFileConfig.builder(file, TomlFormat.instance())
                .preserveInsertionOrder().sync().build()) {
            config.load();
            boolean corrected = false;
            for (ConfigValue<?> value : values) {
                corrected |= value.load(config);
            }
            if (corrected) {
                config.save();
            }
        }
    }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment;

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public Builder push(String section) {
            path.add(section);
            return this;
        }

        public Builder pop() {
            path.remove(path.size() - 1);
            return this;
        }

        public BooleanValue define(String key, boolean defaultValue) {
            return new BooleanValue(this, key, defaultValue);
        }

        public IntValue defineInRange(String key, int defaultValue, int min, int max) {
            return new IntValue(this, key, defaultValue, raw -> raw instanceof Integer v && v >= min && v <= max ? v : null);
        }

        public DoubleValue defineInRange(String key, double defaultValue, double min, double max) {
            return new DoubleValue(this, key, defaultValue,
                    raw -> raw instanceof Number v && v.doubleValue() >= min && v.doubleValue() <= max ? v.doubleValue() : null);
        }

        public ModConfigSpec build() {
            return new ModConfigSpec(List.copyOf(values));
        }
    }

    public static class ConfigValue<T> {
        private final List<String> path;
        private final String comment;
        private final T defaultValue;
        private final Function<Object, T> reader;
        private T value;

        ConfigValue(Builder builder, String key, T defaultValue, Function<Object, T> reader) {
            path = new ArrayList<>(builder.path);
            path.add(key);
            comment = builder.comment;
            builder.comment = null;
            builder.values.add(this);
            this.defaultValue = defaultValue;
            this.reader = reader;
        }

        /**
         * Takes this value from the config, or puts back the default. Returns whether it did.
         */
        boolean load(CommentedFileConfig config) {
            value = reader.apply(config.get(path));
            boolean corrected = value == null;
            if (corrected) {
                value = defaultValue;
                config.set(path, defaultValue);
            }
            config.setComment(path, comment);
            return corrected;
        }

        public T get() {
            if (value == null) {
                throw new IllegalStateException("Cannot get config value before config is loaded: " + String.join(".", path));
            }
            return value;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> implements BooleanSupplier {
        BooleanValue(Builder builder, String key, boolean defaultValue) {
            super(builder, key, defaultValue, raw -> raw instanceof Boolean v ? v : null);
        }

        public boolean getAsBoolean() {
            return get();
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(Builder builder, String key, int defaultValue, Function<Object, Integer> reader) {
            super(builder, key, defaultValue, reader);
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(Builder builder, String key, double defaultValue, Function<Object, Double> reader) {
            super(builder, key, defaultValue, reader);
        }
    }
}
