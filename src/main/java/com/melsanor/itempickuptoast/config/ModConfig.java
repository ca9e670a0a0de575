/*
 * Defines the client config spec, with the display time, removal delay, visible count and toast
 * position built in one static block, and the enum of screen positions. The spec and value handles
 * are static finals shared by the config screen, the packet mixin and the HUD mixin, which read
 * the current values on each use.
 */
package com.melsanor.itempickuptoast.config;

import net.minecraftforge.common.ForgeConfigSpec;

public class ModConfig {
    public static final ForgeConfigSpec SPEC;
    public static final ForgeConfigSpec.EnumValue<Position> TOAST_POSITION;
    public static final ForgeConfigSpec.IntValue MAX_VISIBLE_TOASTS;
    public static final ForgeConfigSpec.LongValue TOAST_DISPLAY_TIME;
    public static final ForgeConfigSpec.LongValue TOAST_REMOVE_DELAY;

    static {
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();

        // These bounds must agree with the slider formulas in ConfigScreen; widening a range here
        // without changing the matching divisor and step count would make parts of the range
        // unreachable from the screen.
        TOAST_DISPLAY_TIME = builder
                .comment("Time a toast is displayed (milliseconds)")
                .defineInRange("toastDisplayTime", 3000L, 1000L, 5000L);

        TOAST_REMOVE_DELAY = builder
                .comment("Delay between toast removals (milliseconds)")
                .defineInRange("toastRemoveDelay", 500L, 100L, 3000L);

        MAX_VISIBLE_TOASTS = builder
                .comment("Maximum number of toasts visible at once")
                .defineInRange("maxVisibleToasts", 3, 1, 10);

        TOAST_POSITION = builder
                .comment("Position of the toasts (TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT, BOTTOM_CENTER)")
                .defineEnum("toastPosition", Position.BOTTOM_RIGHT);

        SPEC = builder.build();
    }

    /**
     * The declaration order is the order the config screen's cycle button steps through; the HUD
     * treats any value not matched by name as BOTTOM_CENTER.
     */
    public enum Position {
        TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT, BOTTOM_CENTER
    }
}
