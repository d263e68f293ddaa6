// Stand-in for the host (Minecraft): written from the mod's callers, not the real class.
package net.minecraft;

/** A one-line text field: focus, typing up to its max length while editable, backspace (TextFieldWidget). */
public class class_342 extends class_339 {
    private String text = "";
    private int maxLength = 32;
    private boolean editable = true;

    public class_342(TextRenderer textRenderer, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
    }

    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
        if (text.length() > maxLength) {
            text = text.substring(0, maxLength);
        }
    }

    public void method_1852(String text) {
        this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
    }

    public String method_1882() {
        return text;
    }

    public void method_1862(boolean visible) {
        this.field_22764 = visible;
    }

    public void method_1888(boolean editable) {
        this.editable = editable;
    }

    private boolean acceptsInput() {
        return field_22764 && method_25370() && editable;
    }

    @Override
    public boolean method_25400(class_11905 input) {
        if (!acceptsInput()) {
            return false;
        }
        int cp = input.codepoint();
        if (cp < 32 || cp == 127) {
            return false;
        }
        String typed = new String(Character.toChars(cp));
        // Appends at the end, unlike Minecraft, which inserts at the cursor over any selection and
        // also rejects the section sign.
        if (text.length() + typed.length() <= maxLength) {
            text = text + typed;
        }
        return true;
    }

    @Override
    public boolean method_25404(class_11908 input) {
        if (!field_22764 || !method_25370()) {
            return false;
        }
        if (input.key() == class_11908.KEY_BACKSPACE) {
            if (editable && !text.isEmpty()) {
                // Drops the last code point, whereas Minecraft deletes before the cursor.
                text = text.substring(0, text.offsetByCodePoints(text.length(), -1));
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        return field_22764 && button == 0 && isMouseOver(mouseX, mouseY);
    }

    @Override
    protected void renderWidget(class_332 context, int mouseX, int mouseY, float delta) {
        context.drawWidget(x, y, width, height, text + (method_25370() ? "_" : ""), editable, method_25370());
    }
}
