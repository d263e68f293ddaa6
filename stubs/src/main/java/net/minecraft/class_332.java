// Stand-in for the host (Minecraft): written from the mod's callers, not the real class.
package net.minecraft;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Draws the GUI onto an image (DrawContext): fills and text for real; textures, widgets and item stacks
 * as flat boxes with a label. Every text and label drawn is also kept, in order, as a readout of the screen.
 */
public class class_332 {
    private final BufferedImage image;
    private final Graphics2D g;
    private final List<String> readout = new ArrayList<>();

    public class_332(int width, int height) {
        this.image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        this.g = image.createGraphics();
        g.setComposite(AlphaComposite.SrcOver);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
        g.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 9));
    }

    public BufferedImage getImage() {
        return image;
    }

    /** Every text and label drawn so far, in drawing order. */
    public List<String> getReadout() {
        return Collections.unmodifiableList(readout);
    }

    /** Paints the whole image (what lies behind the screen), without a readout. */
    public void fillBackdrop(int color) {
        g.setColor(new Color(color, true));
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
    }

    /** Fills the rectangle from (x1, y1) to (x2, y2), exclusive, with an ARGB colour. */
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        int left = Math.min(x1, x2);
        int top = Math.min(y1, y2);
        g.setColor(new Color(color, true));
        g.fillRect(left, top, Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    /** Draws a text at (x, y) with a dark shadow one pixel down and right. */
    public void method_27535(TextRenderer textRenderer, class_2561 text, int x, int y, int color) {
        drawString(text.getString(), x, y, color);
    }

    public void drawString(String text, int x, int y, int color) {
        int alpha = (color >>> 24) == 0 ? 0xFF000000 : 0;
        int argb = color | alpha;
        int shadow = (argb & 0xFF000000) | ((argb & 0xFCFCFC) >> 2);
        g.setColor(new Color(shadow, true));
        g.drawString(text, x + 1, y + 9);
        g.setColor(new Color(argb, true));
        g.drawString(text, x, y + 8);
        readout.add(text);
    }

    /** Draws part of a texture: here a flat box labelled with the texture's id. */
    public void method_25290(class_10799 pipeline, class_2960 texture, int x, int y, float u, float v,
                             int width, int height, int textureWidth, int textureHeight) {
        box(x, y, width, height, 0xFFC6C6C6, 0xFF555555);
        String label = "[texture " + texture + " " + (int) u + "," + (int) v + " " + width + "x" + height + "]";
        g.setColor(Color.DARK_GRAY);
        g.drawString(texture.toString(), x + 2, y + 9);
        readout.add(label);
    }

    /** A widget (button or text field) as a flat box with its label. */
    public void drawWidget(int x, int y, int width, int height, String label, boolean active, boolean focused) {
        box(x, y, width, height, active ? 0xFF6F6F6F : 0xFF3A3A3A, focused ? 0xFFFFFFFF : 0xFF000000);
        g.setColor(active ? Color.WHITE : Color.GRAY);
        g.drawString(label, x + 3, y + Math.max(9, (height + 8) / 2));
        readout.add("[" + label + "]");
    }

    /** An item stack as a 16 x 16 box labelled with its item and count. */
    public void drawItem(class_1799 stack, int x, int y) {
        if (stack.method_7960()) {
            return;
        }
        box(x, y, 16, 16, 0xFF8B6B3D, 0xFF3B2B1D);
        String label = stack.toString();
        g.setColor(Color.WHITE);
        g.drawString(label.length() > 3 ? label.substring(0, 3) : label, x + 1, y + 12);
        readout.add("{" + label + "}");
    }

    /** A slot as a flat box labelled with its index and the stack in it. */
    public void drawSlot(int x, int y, int slotId, class_1799 stack) {
        box(x - 1, y - 1, 18, 18, 0xFF8B8B8B, 0xFF373737);
        if (!stack.method_7960()) {
            box(x, y, 16, 16, 0xFF8B6B3D, 0xFF3B2B1D);
            g.setColor(Color.WHITE);
            g.drawString(String.valueOf(stack.method_7947()), x + 1, y + 12);
        }
        readout.add("{slot " + slotId + ": " + stack + "}");
    }

    private void box(int x, int y, int width, int height, int fill, int border) {
        g.setColor(new Color(fill, true));
        g.fillRect(x, y, width, height);
        g.setColor(new Color(border, true));
        g.setStroke(new BasicStroke(1));
        g.drawRect(x, y, Math.max(0, width - 1), Math.max(0, height - 1));
    }
}
