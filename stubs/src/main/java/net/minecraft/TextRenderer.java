// Stand-in for the host (Minecraft): written from the mod's callers, not the real class.
package net.minecraft;

/** Measures text for the GUI: every character is 6 pixels wide (the mod never names this class). */
public class TextRenderer {
    public static final int CHAR_WIDTH = 6;

    public int method_27525(class_2561 text) {
        return getWidth(text.getString());
    }

    public int getWidth(String text) {
        return text.codePointCount(0, text.length()) * CHAR_WIDTH;
    }
}
