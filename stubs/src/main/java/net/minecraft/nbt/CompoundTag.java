// Stand-in for Minecraft's CompoundTag (no registry serves Minecraft): named plain values (String, numbers, Boolean, nested CompoundTag).
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class CompoundTag {

    private final Map<String, Object> tags = new LinkedHashMap<>();

    public void put(String key, CompoundTag tag) {
        tags.put(key, tag);
    }

    public void putString(String key, String value) {
        tags.put(key, value);
    }

    public void putDouble(String key, double value) {
        tags.put(key, value);
    }

    public void putFloat(String key, float value) {
        tags.put(key, value);
    }

    public void putBoolean(String key, boolean value) {
        tags.put(key, value);
    }

    /** Stores a codec's plain value; a map becomes a nested compound. */
    public void putValue(String key, Object plain) {
        if (plain instanceof Map<?, ?> map) {
            CompoundTag tag = new CompoundTag();
            map.forEach((k, v) -> tag.putValue((String) k, v));
            plain = tag;
        }
        tags.put(key, plain);
    }

    /** The plain value for a codec to decode; a nested compound becomes a map. */
    public Object getValue(String key) {
        if (tags.get(key) instanceof CompoundTag c) {
            Map<String, Object> map = new LinkedHashMap<>();
            c.tags.keySet().forEach(k -> map.put(k, c.getValue(k)));
            return map;
        }
        return tags.get(key);
    }

    public boolean contains(String key) {
        return tags.containsKey(key);
    }

    public Set<String> keySet() {
        return tags.keySet();
    }

    public CompoundTag getCompoundOrEmpty(String key) {
        return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag();
    }

    public String getStringOr(String key, String fallback) {
        return tags.get(key) instanceof String s ? s : fallback;
    }

    public double getDoubleOr(String key, double fallback) {
        return tags.get(key) instanceof Number n ? n.doubleValue() : fallback;
    }

    public float getFloatOr(String key, float fallback) {
        return tags.get(key) instanceof Number n ? n.floatValue() : fallback;
    }

    public boolean getBooleanOr(String key, boolean fallback) {
        // Only a value stored with putBoolean counts, while Minecraft reads a boolean from any
        // numeric tag as nonzero; a number under the key gives the fallback here.
        return tags.get(key) instanceof Boolean b ? b : fallback;
    }

    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        tags.forEach((k, v) -> copy.tags.put(k, v instanceof CompoundTag c ? c.copy() : v));
        return copy;
    }
}
