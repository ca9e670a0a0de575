// Stand-in for Minecraft's HUD.
package net.minecraft.client.gui;

import net.minecraft.client.DeltaTracker;
import net.minecraftforge.fml.loading.MixinWeaver;

public class Gui {
    /**
     * Draws no vanilla HUD here; only injected handlers run.
     */
    public void render(GuiGraphics graphics, DeltaTracker deltaTracker) {
        MixinWeaver.inject(this, "render", "HEAD", graphics, deltaTracker);
        MixinWeaver.inject(this, "render", "TAIL", graphics, deltaTracker);
    }
}
