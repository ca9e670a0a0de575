/*
 * After the vanilla HUD renders each frame, expires old toasts and draws the first entries of the
 * queue as a column of item icon, name and count. Expiry removes at most one entry per frame, only
 * from the head, and runs before the visibility check, so entries keep timing out while a screen
 * is open or there is no player. TOAST_POSITION picks the anchor, and MAX_VISIBLE_TOASTS sets both
 * how many rows are drawn and how much height is reserved at the bottom positions.
 */
package com.melsanor.itempickuptoast.mixin;

import com.melsanor.itempickuptoast.config.ModConfig;
import com.melsanor.itempickuptoast.data.ToastQueue;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.util.FormattedCharSequence;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Gui.class)
public class GuiMixin {
    @Unique
    private static final int itempickuptoast$MAX_NAME_WIDTH = 60;

    @Unique
    private static final int itempickuptoast$COUNT_OFFSET_X = 80;

    @Inject(method = "render", at = @At("TAIL"))
    public void onRenderPost(GuiGraphics graphics, DeltaTracker dt, CallbackInfo ci) {
        Minecraft mc = Minecraft.getInstance();

        ToastQueue.Entry head = ToastQueue.queue.peek();
        // Only the head is checked, so an expired entry behind an unexpired one waits until the
        // head leaves.
        if (head != null && head.isExpired()) {
            ToastQueue.queue.poll();
        }

        // Nothing is drawn while any screen is open, when there is no player, or when the queue is
        // empty.
        if (mc.player == null || mc.screen != null || ToastQueue.queue.isEmpty()) {
            return;
        }

        int screenWidth = mc.getWindow().getGuiScaledWidth();
        int screenHeight = mc.getWindow().getGuiScaledHeight();
        int x, y;

        switch (ModConfig.TOAST_POSITION.get()) {
            case TOP_LEFT:
                x = 2;
                y = 2;
                break;
            case TOP_RIGHT:
                // Right-side anchors leave 100 scaled pixels for each row, the width the icon,
                // name and count are laid out in.
                x = screenWidth - 100;
                y = 2;
                break;
            case BOTTOM_LEFT:
                x = 2;
                // Reserves 20 pixels per visible row above the bottom edge, so 3 rows start 60
                // pixels up.
                y = screenHeight - (ModConfig.MAX_VISIBLE_TOASTS.get() * 20);
                break;
            case BOTTOM_RIGHT:
                x = screenWidth - 100;
                y = screenHeight - (ModConfig.MAX_VISIBLE_TOASTS.get() * 20);
                break;
            default: // BOTTOM_CENTER
                // BOTTOM_CENTER centers the 100-pixel column and lifts it a further 35 pixels
                // above the space reserved for the rows.
                x = (screenWidth - 100) / 2;
                y = screenHeight - 35 - (ModConfig.MAX_VISIBLE_TOASTS.get() * 20);
                break;
        }

        itempickuptoast$renderToasts(graphics, mc, x, y);
    }

    @Unique
    private void itempickuptoast$renderToasts(GuiGraphics graphics, Minecraft mc, int x, int y) {
        int offsetY = 0;
        int renderedCount = 0;

        for (ToastQueue.Entry entry : ToastQueue.queue) {
            // Entries beyond the visible limit are not drawn; they move up as earlier ones expire.
            if (renderedCount >= ModConfig.MAX_VISIBLE_TOASTS.get()) {
                break;
            }

            // The icon sits at the row's left edge, and the name starts 20 pixels to its right.
            graphics.renderItem(entry.stack, x, y + offsetY);

            Component name = entry.stack.getHoverName();
            int nameWidth = mc.font.width(name);
            // Longer names are cut to 60 pixels minus the width of "..." and the ellipsis is
            // appended, so the name ends by x+80, where the count column starts.
            if (nameWidth > itempickuptoast$MAX_NAME_WIDTH) {
                FormattedText trimmed = mc.font.substrByWidth(name, itempickuptoast$MAX_NAME_WIDTH - mc.font.width("..."));
                FormattedText nameWithSuffix = FormattedText.composite(trimmed, FormattedText.of("..."));
                // The composite text is converted to a display sequence because drawString is
                // called with a FormattedCharSequence here.
                FormattedCharSequence display = Language.getInstance().getVisualOrder(nameWithSuffix);
                graphics.drawString(mc.font, display, x + 20, y + 4 + offsetY, 0xFFFFFF, true);
            } else {
                graphics.drawString(mc.font, name, x + 20, y + 4 + offsetY, 0xFFFFFF, true);
            }

            String stackCount = "x" + entry.stack.getCount();
            // The count is drawn in a fixed column 80 pixels from the anchor, so counts line up
            // whatever the name length.
            graphics.drawString(mc.font, stackCount, x + itempickuptoast$COUNT_OFFSET_X, y + 4 + offsetY, 0xFFFFFF, true);

            offsetY += 20;
            renderedCount++;
        }
    }
}
