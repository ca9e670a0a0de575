// Stand-in for Minecraft's frame timing, which the HUD is handed each frame.
package net.minecraft.client;

public interface DeltaTracker {
}
