// Stand-in for Minecraft's language.
package net.minecraft.locale;

import net.minecraft.network.chat.FormattedText;
import net.minecraft.util.FormattedCharSequence;

public class Language {
    private static final Language INSTANCE = new Language();

    public static Language getInstance() {
        return INSTANCE;
    }

    public FormattedCharSequence getVisualOrder(FormattedText text) {
        // No bidirectional reordering here, unlike Minecraft.
        return text::getString;
    }
}
