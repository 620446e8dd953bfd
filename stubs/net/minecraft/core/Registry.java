// Stand-in for Minecraft's Registry: values under their Identifiers, looked up both ways.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.Identifier;

/**
 * Unknown keys give null here, while Minecraft's defaulted item registry gives air.
 */
public class Registry<T> {
    private final Map<Identifier, T> values = new HashMap<>();
    private final Map<T, Identifier> keys = new HashMap<>();

    public T register(Identifier key, T value) {
        values.put(key, value);
        keys.put(value, key);
        return value;
    }

    public Identifier getKey(T value) { return keys.get(value); }

    public boolean containsKey(Identifier key) { return values.containsKey(key); }

    public T getValue(Identifier key) { return values.get(key); }
}
