// Stand-in for Forge's config spec, kept in a TOML file.
package net.minecraftforge.common;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;
    private CommentedFileConfig file;

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    public void load(Path path) {
        path.toAbsolutePath().getParent().toFile().mkdirs();
        file = CommentedFileConfig.builder(path, TomlFormat.instance()).preserveInsertionOrder().sync().build();
        file.load();
        for (ConfigValue<?> value : values) {
            value.load(file.get(value.path));
        }
        save();
    }

    public void save() {
        for (ConfigValue<?> value : values) {
            file.set(value.path, value.get());
            file.setComment(value.path, value.comment);
        }
        file.save();
    }

    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment;

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            return define(new IntValue(), path, defaultValue, inRange(min, max, Number::intValue));
        }

        public LongValue defineInRange(String path, long defaultValue, long min, long max) {
            return define(new LongValue(), path, defaultValue, inRange(min, max, Number::longValue));
        }

        public <E extends Enum<E>> EnumValue<E> defineEnum(String path, E defaultValue) {
            return define(new EnumValue<>(), path, defaultValue, raw -> Arrays.stream(defaultValue.getDeclaringClass().getEnumConstants()).filter(e -> e.name().equals(raw)).findFirst().orElse(null));
        }

        private static <T> Function<Object, T> inRange(long min, long max, Function<Number, T> as) {
            return raw -> raw instanceof Number n && n.longValue() >= min && n.longValue() <= max ? as.apply(n) : null;
        }

        private <T, V extends ConfigValue<T>> V define(V value, String path, T defaultValue, Function<Object, T> reader) {
            value.path = path;
            // The comment is never cleared, so later values reuse it; Forge's builder resets it
            // after each define.
            value.comment = comment;
            value.value = value.defaultValue = defaultValue;
            value.reader = reader;
            values.add(value);
            return value;
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(values);
        }
    }

    public static class ConfigValue<T> {
        String path, comment;
        T value, defaultValue;
        // Gives the file's value, or null where it is missing or out of range.
        Function<Object, T> reader;

        private void load(Object raw) {
            T read = reader.apply(raw);
            value = read != null ? read : defaultValue;
        }

        public T get() {
            return value;
        }

        public void set(T value) {
            // Changes only the in-memory value; Forge's set also writes it into the loaded config,
            // and neither saves the file.
            this.value = value;
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
    }

    public static class LongValue extends ConfigValue<Long> {
    }

    public static class EnumValue<E extends Enum<E>> extends ConfigValue<E> {
    }
}
