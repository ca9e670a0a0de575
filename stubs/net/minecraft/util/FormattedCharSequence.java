// Stand-in for Minecraft's drawable character sequence.
package net.minecraft.util;

public interface FormattedCharSequence {
    String getString();
}
