// Stand-in for the host (Minecraft): written from the mod's callers, not the real class.
package net.minecraft;

/** The ways the client can draw (RenderPipelines); the stand-in only names them. */
public final class class_10799 {
    /** GUI_TEXTURED: a textured quad in the GUI. */
    public static final class_10799 field_56883 = new class_10799("gui_textured");

    private final String name;

    private class_10799(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
