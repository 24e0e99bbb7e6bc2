package net.minecraft.world.level.gamerules;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Minecraft's GameRules and GameRule: one level's values of the rules the mod reads.
 */
public class GameRules {
    public static final GameRule<Boolean> NATURAL_HEALTH_REGENERATION = new GameRule<>("natural_health_regeneration", true);

    private final Map<GameRule<?>, Object> values = new HashMap<>();

    public record GameRule<T>(String id, T defaultValue) {
    }

    @SuppressWarnings("unchecked")
    public <T> T get(GameRule<T> rule) {
        return (T) values.getOrDefault(rule, rule.defaultValue());
    }

    public <T> void set(GameRule<T> rule, T value) {
        values.put(rule, value);
    }
}
