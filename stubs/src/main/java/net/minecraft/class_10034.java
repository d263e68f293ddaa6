// Stand-in for the host (Minecraft): written from the mod's callers, not the real class.
package net.minecraft;

/** What a renderer needs to draw a two-legged entity in one frame (BipedEntityRenderState). */
public class class_10034 {
}
