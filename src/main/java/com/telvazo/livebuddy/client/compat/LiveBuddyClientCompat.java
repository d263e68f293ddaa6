/*
 * Static helpers that give the rest of the client one place for game calls: textured GUI drawing,
 * forwarding key and character input to text fields, detecting Escape, and building named dynamic
 * textures. The class cannot be instantiated.
 */
package com.telvazo.livebuddy.client.compat;

import net.minecraft.class_1011;
import net.minecraft.class_1043;
import net.minecraft.class_10799;
import net.minecraft.class_11905;
import net.minecraft.class_11908;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_342;

public final class LiveBuddyClientCompat {
    private LiveBuddyClientCompat() {
    }

    /**
     * Forwards every argument in the same order, placing the fixed class_10799 constant first.
     */
    public static void drawGuiTexture(class_332 context, class_2960 texture, int x, int y, int u, int v, int width, int height, int textureWidth, int textureHeight) {
        context.method_25290(class_10799.field_56883, texture, x, y, u, v, width, height, textureWidth, textureHeight);
    }

    public static boolean handleTextFieldKeyPressed(class_342 field, class_11908 input) {
        return field.method_25404(input);
    }

    /** Escape (GLFW key 256); the key code is the first component of the key press record. */
    public static boolean isEscapeKey(class_11908 input) {
        // getRecordComponents returns null when the input's runtime class is not a record, which
        // the null check turns into false.
        java.lang.reflect.RecordComponent[] components = input.getClass().getRecordComponents();
        try {
            return components != null && (int) components[0].getAccessor().invoke(input) == 256;
        } catch (ReflectiveOperationException e) {
            return false;
        }
    }

    public static boolean handleTextFieldCharTyped(class_342 field, class_11905 input) {
        return field.method_25400(input);
    }

    /**
     * The label supplier adds the mod prefix lazily, so key "abc" yields the name "livebuddy/abc";
     * the image is handed straight to the texture.
     */
    public static class_1043 createDynamicTexture(String textureKey, class_1011 image) {
        return new class_1043(() -> "livebuddy/" + textureKey, image);
    }
}
