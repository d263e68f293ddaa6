// Stand-in for the host (Minecraft): written from the mod's callers, not the real class.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A GUI screen (the mod never names this class; it names class_465, which extends it): its children
 * (drawn widgets and selectable-only ones), the focused child, init, render, clicks, keys and typing.
 */
public abstract class Screen {
    protected final class_2561 title;
    public int width;
    public int height;
    /** textRenderer */
    protected TextRenderer field_22793 = new TextRenderer();
    private final List<class_339> children = new ArrayList<>();
    private final List<class_339> drawables = new ArrayList<>();
    private class_339 focused;
    /** What the host does when this screen closes. */
    private Runnable onClose = () -> { };

    protected Screen(class_2561 title) {
        this.title = title;
    }

    public class_2561 getTitle() {
        return title;
    }

    public void setOnClose(Runnable onClose) {
        this.onClose = onClose;
    }

    /** Sizes the screen and (re)builds its children through method_25426. */
    public final void init(int width, int height) {
        this.width = width;
        this.height = height;
        this.children.clear();
        this.drawables.clear();
        this.focused = null;
        method_25426();
    }

    protected void method_25426() {
    }

    /** Adds a child that is drawn and receives input. */
    protected <T extends class_339> T method_37063(T widget) {
        drawables.add(widget);
        children.add(widget);
        return widget;
    }

    /** Adds a child that receives input; the screen draws it itself. */
    protected <T extends class_339> T method_25429(T widget) {
        children.add(widget);
        return widget;
    }

    protected void method_48265(class_339 element) {
        setFocused(element);
    }

    public List<class_339> children() {
        return Collections.unmodifiableList(children);
    }

    public void setFocused(class_339 element) {
        if (focused != null && focused != element) {
            focused.method_25365(false);
        }
        focused = element;
        if (element != null) {
            element.method_25365(true);
        }
    }

    public void method_25419() {
        onClose.run();
    }

    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25294(0, 0, width, height, 0xFF202020);
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_339 widget : new ArrayList<>(drawables)) {
            widget.method_25394(context, mouseX, mouseY, delta);
        }
    }

    /** The first child that takes the click gets the focus. */
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        for (class_339 child : new ArrayList<>(children)) {
            if (child.mouseClicked(mouseX, mouseY, button)) {
                setFocused(child);
                return true;
            }
        }
        return false;
    }

    /** Escape closes the screen; other keys go to the focused child. */
    public boolean method_25404(class_11908 input) {
        if (input.key() == class_11908.KEY_ESCAPE) {
            method_25419();
            return true;
        }
        return focused != null && focused.method_25404(input);
    }

    public boolean method_25400(class_11905 input) {
        return focused != null && focused.method_25400(input);
    }
}
