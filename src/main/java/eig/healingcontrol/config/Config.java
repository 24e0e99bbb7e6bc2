/*
 * Declares each server-side setting of the mod as a static ModConfigSpec value handle and builds
 * them all into one spec. InitConfig fills every handle and SPEC in a single pass, so none of them
 * may be read before it runs. HealingControl calls it once during construction and then hands
 * getSpec to the mod container. Keys are grouped into the natural_regeneration, exhaustion and
 * starvation sections, with enable_mod at the root, and each numeric value is held to the range
 * given at its definition.
 */
package eig.healingcontrol.config;

import net.neoforged.neoforge.common.ModConfigSpec;

public class Config {
    public static final class ServerConfig {
        /**
         * Null until InitConfig has called build.
         */
        public static ModConfigSpec SPEC;

        // General
        public static ModConfigSpec.BooleanValue ENABLE_MOD;

        // Natural healing
        public static ModConfigSpec.BooleanValue STARVE_IN_ALL_DIFFICULTIES;
        public static ModConfigSpec.BooleanValue ENABLE_NATURAL_REGENERATION;
        /**
         * Ticks, ranging from 1 to 1200, unlike the saturation interval, whose lower bound is 0.
         */
        public static ModConfigSpec.IntValue NATURAL_HEALING_INTERVAL;
        public static ModConfigSpec.DoubleValue NATURAL_HEALING_AMOUNT;
        public static ModConfigSpec.BooleanValue ENABLE_SATURATION_HEALING;
        public static ModConfigSpec.IntValue SATURATION_HEALING_INTERVAL;
        public static ModConfigSpec.DoubleValue SATURATION_HEALING_FACTOR;
        public static ModConfigSpec.IntValue DELAY_AFTER_ATTACKING_MOB;
        public static ModConfigSpec.IntValue DELAY_AFTER_HURT_BY_MOB;
        /**
         * Ranges from 0 to 20, the same scale as FoodData's food level, where the mixin treats 20
         * as full.
         */
        public static ModConfigSpec.IntValue MIN_FOOD_TO_HEAL;

        // Exhaustion
        public static ModConfigSpec.DoubleValue EXHAUSTION_PASSIVE;
        public static ModConfigSpec.DoubleValue EXHAUSTION_HEALING;
        public static ModConfigSpec.DoubleValue EXHAUSTION_JUMPING;
        public static ModConfigSpec.DoubleValue EXHAUSTION_SPRINT_JUMPING;
        public static ModConfigSpec.DoubleValue EXHAUSTION_SWIMMING;
        public static ModConfigSpec.DoubleValue EXHAUSTION_WALKING_ON_WATER;
        public static ModConfigSpec.DoubleValue EXHAUSTION_WALKING_UNDER_WATER;
        public static ModConfigSpec.DoubleValue EXHAUSTION_SPRINTING;
        public static ModConfigSpec.DoubleValue EXHAUSTION_CROUCH_WALKING;
        public static ModConfigSpec.DoubleValue EXHAUSTION_WALKING;
        public static ModConfigSpec.DoubleValue EXHAUSTION_BLOCK_BROKEN;

        // Starvation damage
        public static ModConfigSpec.IntValue STARVATION_DAMAGE_INTERVAL;
        public static ModConfigSpec.DoubleValue STARVATION_DAMAGE_AMOUNT;

        /**
         * Each BUILDER.comment attaches to the define that follows it, and each push must be
         * matched by a pop before the next section starts, or later keys nest under the wrong
         * path.
         */
        public static void InitConfig() {
            ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

            BUILDER.comment("Enable mod and override vanilla mechanics");
            // Defined before any push, so this key sits at the root of the config file.
            ENABLE_MOD = BUILDER.define("enable_mod", true);

            // Keys up to the matching pop are stored under the natural_regeneration section.
            BUILDER.push("natural_regeneration");

            BUILDER.comment("Has no effect if the game rule naturalRegeneration is false");
            ENABLE_NATURAL_REGENERATION = BUILDER.define("enable_natural_regeneration", true);

            BUILDER.comment("Interval between healing in ticks. To replicate vanilla behavior set to 80.");
            NATURAL_HEALING_INTERVAL = BUILDER.defineInRange("natural_healing_interval", 80, 1, 1200);

            BUILDER.comment("Amount healed per second, to heal to full in n seconds: x = 20/n; to replicate vanilla behavior set to 0.25");
            NATURAL_HEALING_AMOUNT = BUILDER.defineInRange("natural_healing_amount", 0.1, 0.00, 1000);

            BUILDER.comment("Enable healing rate modifier with saturation. To replicate vanilla behavior set to true");
            ENABLE_SATURATION_HEALING = BUILDER.define("enable_saturation_healing", false);

            BUILDER.comment("Multiplier to the saturation healing formula used by Minecraft. To replicate vanilla behavior set to 1.0");
            SATURATION_HEALING_FACTOR = BUILDER.defineInRange("saturation_healing_factor", 1.0, 0.00, 1000);

            BUILDER.comment("Saturation healing interval. Vanilla: 10");
            SATURATION_HEALING_INTERVAL = BUILDER.defineInRange("saturation_healing_interval", 10, 0, 72000);

            BUILDER.comment("Delay after attacking a mob before healing resumes. To replicate vanilla behavior set to 0");
            DELAY_AFTER_ATTACKING_MOB = BUILDER.defineInRange("delay_after_attacking_mob", 0, 0, 72000);

            BUILDER.comment("Delay after being hurt by a mob before healing resumes. To replicate vanilla behavior set to 0");
            // The default of 40 ticks differs from the vanilla value of 0 named in the comment, as
            // min_food_to_heal's default of 10 differs from 18.
            DELAY_AFTER_HURT_BY_MOB = BUILDER.defineInRange("delay_after_hurt_by_mob", 40, 0, 72000);

            BUILDER.comment("Minimum food level to heal. Vanilla: 18");
            MIN_FOOD_TO_HEAL = BUILDER.defineInRange("min_food_to_heal", 10, 0, 20);

            BUILDER.pop();

            BUILDER.push("exhaustion");

            BUILDER.comment("Passive exhaustion per second. Vanilla: 0.0");
            // Most exhaustion values are capped at 4.0, the amount the mixin subtracts per
            // saturation or food point; healing exhaustion is capped at 1000 instead.
            EXHAUSTION_PASSIVE = BUILDER.defineInRange("exhaustion_passive", 0.0, 0.0, 4.0);

            BUILDER.comment("Exhaustion from healing 1 health point. Vanilla: 6.0");
            // The default of 4.0 is lower than the vanilla 6.0 named in the comment.
            EXHAUSTION_HEALING = BUILDER.defineInRange("exhaustion_healing", 4.00, 0, 1000);

            BUILDER.comment("Vanilla: 0.05");
            EXHAUSTION_JUMPING = BUILDER.defineInRange("exhaustion_jumping", 0.05, 0.0, 4.0);

            BUILDER.comment("Vanilla: 0.2");
            EXHAUSTION_SPRINT_JUMPING = BUILDER.defineInRange("exhaustion_sprint_jumping", 0.2, 0.0, 4.0);

            BUILDER.comment("Vanilla: 0.01");
            EXHAUSTION_SWIMMING = BUILDER.defineInRange("exhaustion_swimming", 0.01, 0.0, 4.0);

            BUILDER.comment("Vanilla: 0.01");
            EXHAUSTION_WALKING_ON_WATER = BUILDER.defineInRange("exhaustion_walking_on_water", 0.01, 0.0, 4.0);

            BUILDER.comment("Vanilla: 0.01");
            EXHAUSTION_WALKING_UNDER_WATER = BUILDER.defineInRange("exhaustion_walking_under_water", 0.01, 0.0, 4.0);

            BUILDER.comment("Vanilla: 0.1");
            EXHAUSTION_SPRINTING = BUILDER.defineInRange("exhaustion_sprinting", 0.1, 0.0, 4.0);

            BUILDER.comment("Vanilla: 0.0");
            EXHAUSTION_CROUCH_WALKING = BUILDER.defineInRange("exhaustion_crouch_walking", 0.0, 0.0, 4.0);

            BUILDER.comment("Vanilla: 0.0");
            EXHAUSTION_WALKING = BUILDER.defineInRange("exhaustion_walking", 0.0, 0.0, 4.0);

            BUILDER.comment("Vanilla: 0.005");
            EXHAUSTION_BLOCK_BROKEN = BUILDER.defineInRange("exhaustion_block_broken", 0.005F, 0.0, 4.0);

            BUILDER.pop();

            BUILDER.push("starvation");

            BUILDER.comment("Make starvation lethal in all difficulties.");
            // Its key lives in the starvation section, even though the field is declared among the
            // natural healing fields.
            STARVE_IN_ALL_DIFFICULTIES = BUILDER.define("starve_in_all_difficulties", true);

            BUILDER.comment("To replicate vanilla behavior set to 80");
            // Upper bound is Integer.MAX_VALUE, so any non-negative int tick count is accepted.
            STARVATION_DAMAGE_INTERVAL = BUILDER.defineInRange("starvation_damage_interval", 80, 0, Integer.MAX_VALUE);

            BUILDER.comment("To replicate vanilla behavior set to 1.0");
            STARVATION_DAMAGE_AMOUNT = BUILDER.defineInRange("starvation_damage_amount", 1.0, 0.0, 1000.0);

            BUILDER.pop();

            // Freezes the definitions; the spec can be registered only after this assignment.
            SPEC = BUILDER.build();
        }


        /**
         * Returns null if called before InitConfig.
         */
        public static ModConfigSpec getSpec() {
            return SPEC;
        }
    }
}
