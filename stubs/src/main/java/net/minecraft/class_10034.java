// Stand-in for the host (Minecraft): written from the mod's callers, not the real class.
package net.minecraft;

/** What a renderer needs to draw a two-legged entity in one frame (BipedEntityRenderState). */
public class class_10034 {
    public double x;
    public double y;
    public double z;
    public float yaw;
    public class_2561 displayName;
    public class_1799 mainHandStack = class_1799.field_8037;
    public class_1799 equippedHeadStack = class_1799.field_8037;
    public class_1799 equippedChestStack = class_1799.field_8037;
    public class_1799 equippedLegsStack = class_1799.field_8037;
    public class_1799 equippedFeetStack = class_1799.field_8037;
}
