// Stand-in for NeoForge: a config's entries, read from and written to a TOML file with night-config.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

public class ModConfigSpec {
    private final List<ConfigValue<?>> values;

    private ModConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    public List<ConfigValue<?>> getValues() {
        return values;
    }

    /**
     * Writes each entry that the file lacks with its default and comment, then reads every entry,
     * dropping the list elements that fail its validator.
     */
    public void load(Path file) throws IOException {
        // Values are read once per call; unlike NeoForge, nothing watches the file, so edits reach
        // the game only on another load call, with no Reloading event.
        Files.createDirectories(file.getParent());
        try (CommentedFileConfig config = CommentedFileConfig.builder(file, TomlFormat.instance()).sync().build()) {
            config.load();
            boolean added = false;
            for (ConfigValue<?> value : values) {
                if (!config.contains(value.path)) {
                    config.set(value.path, value.defaultSupplier.get());
                    config.setComment(value.path, value.comment);
                    added = true;
                }
            }
            if (added) {
                config.save();
            }
            for (ConfigValue<?> value : values) {
                value.read(config.get(value.path));
            }
        }
    }

    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment;

        public Builder comment(String... lines) {
            comment = String.join("\n", lines);
            return this;
        }

        public <T> ConfigValue<List<? extends T>> defineList(String path, Supplier<List<? extends T>> defaultSupplier,
                Supplier<T> newElementSupplier, Predicate<Object> elementValidator) {
            // newElementSupplier is ignored; NeoForge's config screen uses it for new list
            // entries.
            ConfigValue<List<? extends T>> value = new ConfigValue<>(path, comment, defaultSupplier, elementValidator);
            values.add(value);
            comment = null;
            return value;
        }

        public ModConfigSpec build() {
            return new ModConfigSpec(List.copyOf(values));
        }
    }

    public static class ConfigValue<T> {
        private final String path;
        private final String comment;
        private final Supplier<T> defaultSupplier;
        private final Predicate<Object> elementValidator;
        private T value;

        ConfigValue(String path, String comment, Supplier<T> defaultSupplier, Predicate<Object> elementValidator) {
            this.path = path;
            this.comment = comment;
            this.defaultSupplier = defaultSupplier;
            this.elementValidator = elementValidator;
        }

        public String getPath() {
            return path;
        }

        /** The value read from the file, or the default until a file is loaded. */
        public T get() {
            // Unlike NeoForge, which throws before the config is loaded, this falls back to the
            // default.
            return value != null ? value : defaultSupplier.get();
        }

        @SuppressWarnings("unchecked")
        private void read(List<?> elements) {
            List<Object> kept = new ArrayList<>();
            for (Object element : elements) {
                if (elementValidator.test(element)) {
                    kept.add(element);
                } else {
                    System.out.println("config: dropped invalid " + path + " entry " + element);
                }
            }
            value = (T) kept;
        }
    }
}
