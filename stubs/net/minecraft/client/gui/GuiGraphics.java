// Stand-in for Minecraft's drawing context: prints one line a draw.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    public void renderItem(ItemStack stack, int x, int y) {
        System.out.println("item " + stack.getHoverName().getString() + " at " + x + "," + y);
    }

    public void drawString(Font font, String text, int x, int y, int color, boolean dropShadow) {
        // Prints rather than draws, and ignores color and dropShadow, unlike Minecraft.
        System.out.println("text \"" + text + "\" at " + x + "," + y);
    }

    public void drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        drawString(font, text.getString(), x, y, color, dropShadow);
    }

    public void drawString(Font font, FormattedCharSequence text, int x, int y, int color, boolean dropShadow) {
        drawString(font, text.getString(), x, y, color, dropShadow);
    }
}
