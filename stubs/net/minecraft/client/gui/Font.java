// Stand-in for Minecraft's font: 6 px a character.
package net.minecraft.client.gui;

import net.minecraft.network.chat.FormattedText;

public class Font {
    public int width(String text) {
        // Every character counts 6 px here; Minecraft's glyph widths vary.
        return text.length() * 6;
    }

    public int width(FormattedText text) {
        return width(text.getString());
    }

    public FormattedText substrByWidth(FormattedText text, int maxWidth) {
        String string = text.getString();
        return FormattedText.of(string.substring(0, Math.min(string.length(), maxWidth / 6)));
    }
}
