// Stand-in for the host (Minecraft): written from the mod's callers, not the real class.
package net.minecraft;

/**
 * A screen showing a screen handler's slots (HandledScreen): background, widgets, slots through
 * method_2385, foreground labels; clicks on a slot go to the server's handler.
 */
public abstract class class_465<T extends class_1703> extends Screen {
    /** handler */
    protected final T field_2797;
    /** backgroundWidth */
    protected int field_2792 = 176;
    /** backgroundHeight */
    protected int field_2779 = 166;
    /** x */
    protected int field_2776;
    /** y */
    protected int field_2800;
    protected int titleX = 8;
    protected int titleY = 6;
    /** playerInventoryTitleY */
    protected int field_25270;
    private SlotClicks slotClicks = (slotId, shift) -> { };

    protected class_465(T handler, class_1661 inventory, class_2561 title) {
        super(title);
        this.field_2797 = handler;
        this.field_25270 = this.field_2779 - 94;
    }

    /** Where the host sends this screen's slot clicks (the server's handler). */
    public void setSlotClicks(SlotClicks slotClicks) {
        this.slotClicks = slotClicks;
    }

    @Override
    protected void method_25426() {
        this.field_2776 = (this.width - this.field_2792) / 2;
        this.field_2800 = (this.height - this.field_2779) / 2;
    }

    protected abstract void method_2389(class_332 context, float delta, int mouseX, int mouseY);

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_2389(context, delta, mouseX, mouseY);
        super.method_25394(context, mouseX, mouseY, delta);
        for (class_1735 slot : field_2797.field_7761) {
            method_2385(context, slot, mouseX, mouseY);
        }
        method_2388(context, mouseX, mouseY);
        class_1799 cursor = field_2797.getCursorStack();
        if (!cursor.method_7960()) {
            context.drawItem(cursor, mouseX - 8, mouseY - 8);
        }
    }

    protected void method_2385(class_332 context, class_1735 slot, int mouseX, int mouseY) {
        context.drawSlot(field_2776 + slot.x, field_2800 + slot.y, slot.id, slot.method_7677());
    }

    /** The title and the player inventory label. */
    protected void method_2388(class_332 context, int mouseX, int mouseY) {
        context.method_27535(field_22793, title, field_2776 + titleX, field_2800 + titleY, 0xFF404040);
        context.method_27535(field_22793, class_2561.method_43470("Inventory"),
                field_2776 + 8, field_2800 + field_25270, 0xFF404040);
    }

    /** The name of the stack under the mouse, next to it. */
    protected void method_2380(class_332 context, int mouseX, int mouseY) {
        class_1735 slot = slotAt(mouseX, mouseY);
        if (slot != null && slot.method_7681() && field_2797.getCursorStack().method_7960()) {
            context.drawString(String.valueOf(slot.method_7677()), mouseX + 12, mouseY - 12, 0xFFFFFFFF);
        }
    }

    public class_1735 slotAt(double mouseX, double mouseY) {
        for (class_1735 slot : field_2797.field_7761) {
            double sx = field_2776 + slot.x;
            double sy = field_2800 + slot.y;
            if (mouseX >= sx - 1 && mouseX < sx + 17 && mouseY >= sy - 1 && mouseY < sy + 17) {
                return slot;
            }
        }
        return null;
    }

    /** Widgets take the click first; otherwise a slot under the mouse is clicked. */
    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (super.mouseClicked(mouseX, mouseY, button)) {
            return true;
        }
        class_1735 slot = slotAt(mouseX, mouseY);
        if (slot != null && button == 0) {
            method_2383(slot, slot.id, button, class_1713.field_7790);
            return true;
        }
        return false;
    }

    /** A shift-click on the handler's slot with this index. */
    public void shiftClickSlot(int slotId) {
        method_2383(field_2797.field_7761.get(slotId), slotId, 0, class_1713.field_7794);
    }

    /** onMouseClick: a click on a slot, sent to the server's handler (a quick move as a shift-click). */
    protected void method_2383(class_1735 slot, int slotId, int button, class_1713 actionType) {
        slotClicks.click(slotId, actionType == class_1713.field_7794);
    }

    @FunctionalInterface
    public interface SlotClicks {
        void click(int slotId, boolean shift);
    }
}
