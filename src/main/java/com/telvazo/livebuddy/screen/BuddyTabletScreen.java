/*
 * A client-side settings screen for one buddy: the constructor copies the handler's current values
 * into local fields, the widgets edit only those copies, and applyAndClose packs them into an
 * UpdateBuddySettingsPayload sent through ClientPlayNetworking before calling method_25419.
 * method_25426 clears and rebuilds every widget map and list, then the refresh methods rewrite
 * labels and updateTabVisibility sets each tab's widget flags from currentTab. Slot drawing and
 * slot clicks pass through to the parent only on the EQUIPMENT tab. The parent's drawSlot is
 * reached through method handles resolved once when the class loads, trying more than one name and
 * signature.
 */
package com.telvazo.livebuddy.screen;

import com.telvazo.livebuddy.client.SkinManager;
import com.telvazo.livebuddy.client.compat.LiveBuddyClientCompat;
import com.telvazo.livebuddy.entity.data.BuddyMode;
import com.telvazo.livebuddy.entity.data.BuddyTask;
import com.telvazo.livebuddy.network.UpdateBuddySettingsPayload;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_11905;
import net.minecraft.class_11908;
import net.minecraft.class_1661;
import net.minecraft.class_1713;
import net.minecraft.class_1735;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_465;

/**
 * Buddy settings screen.
 * Tabbed interface: Basic (name/mode/tasks), Area (radius/y/home), Skin, Equipment.
 */
@Environment(EnvType.CLIENT)
public class BuddyTabletScreen extends class_465<BuddyTabletScreenHandler> {

    /**
     * Resolved once at class load; stays null when neither lookup name matches this two-argument
     * signature, and invokeSuperDrawSlot checks for that null before use.
     */
    private static final MethodHandle SUPER_DRAW_SLOT_2 = findSuperDrawSlot(
            MethodType.methodType(void.class, class_332.class, class_1735.class));
    /**
     * Four-argument variant taking mouse coordinates; invokeSuperDrawSlot prefers it whenever two
     * extra arguments are passed and it is not null.
     */
    private static final MethodHandle SUPER_DRAW_SLOT_4 = findSuperDrawSlot(
            MethodType.methodType(void.class, class_332.class, class_1735.class, int.class, int.class));

    /**
     * The constructor copies this and BG_HEIGHT into field_2792 and field_2779, and method_2389
     * fills exactly a BG_WIDTH by BG_HEIGHT rectangle from the screen origin.
     */
    private static final int BG_WIDTH = 256;
    private static final int BG_HEIGHT = 210;

    // Colors
    private static final int BG_COLOR = 0xD0101820;
    /**
     * Colors are ARGB ints; the high byte is alpha, so 0xFF is opaque and 0x50 on PANEL_COLOR is
     * mostly transparent.
     */
    private static final int BORDER_COLOR = 0xFF334455;
    private static final int PANEL_COLOR = 0x501C2A38;
    /**
     * Tab buttons are laid out at 4 + i * (58 + 4) from the left, so the four tabs start at 4, 66,
     * 128 and 190 and the last ends at 248, inside the 256-wide background.
     */
    private static final int TAB_BUTTON_WIDTH = 58;
    private static final int TAB_BUTTON_HEIGHT = 20;
    private static final int CONTENT_TOP = 30;
    /**
     * 210 - 28 = 182, the bottom edge of the content panel drawn in method_2389.
     */
    private static final int CONTENT_BOTTOM = BG_HEIGHT - 28;
    /**
     * 182 + 6 = 188; the apply and cancel buttons sit on this row, and the divider line drawn at
     * ACTION_ROW_Y - 6 lands on CONTENT_BOTTOM.
     */
    private static final int ACTION_ROW_Y = CONTENT_BOTTOM + 6;
    /**
     * Nine buttons per page form a 3 by 3 grid, since initSkinTab takes column = slot % 3 and row
     * = slot / 3.
     */
    private static final int SLOTS_PER_SKIN_PAGE = 9;

    /**
     * Skin ids found here get a translated label built from "gui.livebuddy.buddy_tablet.skin."
     * plus the id; any other id is shown as its literal text.
     */
    public static final String[] PRESET_SKINS = {
            "steve", "alex", "ari", "efe", "kai",
            "makena", "noor", "sunny", "zuri"
    };

    /**
     * Not added through method_37063 or to basicTabWidgets, so updateTabVisibility and
     * renderBasicTab handle it on their own.
     */
    private class_342 nameField;
    private BuddyMode selectedMode;
    /**
     * MINE is removed in the constructor, and the task buttons toggle only TASK_ORDER entries,
     * none of which is MINE, so MINE is never in this set and its bit is never set by
     * applyAndClose.
     */
    private final Set<BuddyTask> selectedTasks = EnumSet.noneOf(BuddyTask.class);
    /**
     * The +/- buttons keep this within 1 to 3; the constructor caps it at 3 but does not raise a
     * lower handler value until a button is pressed.
     */
    private int areaRadius;
    /**
     * The +/- buttons keep this within 1 to 128; the constructor copies the handler value without
     * clamping.
     */
    private int areaY;
    /**
     * One-way: the set-home button only sets it to true, and applyAndClose turns it into flag bit
     * 1.
     */
    private boolean homeRequested = false;
    private boolean vanillaMode;
    private boolean forceChunkLoad;
    private String selectedSkin;
    /**
     * Taken once in the constructor; a skin's index in this list fixes its page and grid slot.
     */
    private final List<String> skinList;

    /**
     * All widget maps and lists are cleared by clearWidgetState and refilled during method_25426;
     * LinkedHashMap keeps insertion order, so refresh loops walk entries in creation order.
     */
    private final Map<ScreenTab, class_4185> tabButtons = new LinkedHashMap<>();
    private final Map<BuddyMode, class_4185> modeButtons = new LinkedHashMap<>();
    private final Map<BuddyTask, class_4185> taskButtons = new LinkedHashMap<>();
    private final Map<String, class_4185> skinButtons = new LinkedHashMap<>();
    private final List<class_339> basicTabWidgets = new ArrayList<>();
    private final List<class_339> areaTabWidgets = new ArrayList<>();
    private final List<class_339> skinTabWidgets = new ArrayList<>();
    private class_4185 vanillaModeButton;
    private class_4185 forceChunkLoadButton;
    private class_4185 skinPrevButton;
    private class_4185 skinNextButton;
    /**
     * Not reset by clearWidgetState, so the selected tab survives a repeated method_25426, while
     * skinPage is recomputed from the selected skin.
     */
    private ScreenTab currentTab = ScreenTab.BASIC;
    private int skinPage = 0;

    /**
     * Parallel to TASK_KEYS: index i of one matches index i of the other, and it also sets grid
     * order, so CHOP and FARM share the first row and COMBAT sits alone on the third.
     */
    private static final BuddyTask[] TASK_ORDER = {
            BuddyTask.CHOP, BuddyTask.FARM, BuddyTask.TORCH, BuddyTask.GRADE, BuddyTask.COMBAT,
    };

    private static final String[] TASK_KEYS = {
            "gui.livebuddy.buddy_tablet.task.chop",
            "gui.livebuddy.buddy_tablet.task.farm",
            "gui.livebuddy.buddy_tablet.task.torch",
            "gui.livebuddy.buddy_tablet.task.grade",
            "gui.livebuddy.buddy_tablet.task.combat",
    };

    /**
     * Declaration order sets each tab button's x position, because initTabs places buttons by the
     * index from values().
     */
    private enum ScreenTab {
        BASIC("gui.livebuddy.buddy_tablet.tab.basic"),
        AREA("gui.livebuddy.buddy_tablet.tab.area"),
        SKIN("gui.livebuddy.buddy_tablet.tab.skin"),
        EQUIPMENT("gui.livebuddy.buddy_tablet.tab.equipment");

        private final String langKey;

        ScreenTab(String langKey) {
            this.langKey = langKey;
        }
    }

    /**
     * Fields are copied from the handler so that edits stay local until applyAndClose sends them;
     * cancelling simply discards them.
     */
    public BuddyTabletScreen(BuddyTabletScreenHandler handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
        this.selectedMode = handler.getMode();
        this.selectedTasks.addAll(handler.getEnabledTasks());
        this.selectedTasks.remove(BuddyTask.MINE);
        this.areaRadius = Math.min(handler.getAreaRadius(), 3);
        this.areaY = handler.getAreaY();
        this.vanillaMode = handler.isVanillaMode();
        this.forceChunkLoad = handler.isForceChunkLoad();
        this.selectedSkin = handler.getSkinId();
        this.skinList = SkinManager.getSkinList();
        this.field_2792 = BG_WIDTH;
        this.field_2779 = BG_HEIGHT;
        this.field_25270 = -1000;
    }

    /**
     * Order matters: the maps are cleared first so a repeat call keeps no entries from an earlier
     * call, every init runs before the refresh calls that read the maps, and updateTabVisibility
     * runs last because it dereferences nameField created in initBasicTab.
     */
    @Override
    protected void method_25426() {
        super.method_25426();
        clearWidgetState();
        this.skinPage = getSkinPageForSelection();

        initTabs();
        initBasicTab();
        initAreaTab();
        initSkinTab();
        initActionButtons();
        refreshModeButtons();
        refreshTaskButtons();
        refreshSkinButtons();
        refreshTabButtons();
        updateTabVisibility();

        method_48265(nameField);
    }

    private void clearWidgetState() {
        tabButtons.clear();
        modeButtons.clear();
        taskButtons.clear();
        skinButtons.clear();
        basicTabWidgets.clear();
        areaTabWidgets.clear();
        skinTabWidgets.clear();
        this.vanillaModeButton = null;
        this.forceChunkLoadButton = null;
        this.skinPrevButton = null;
        this.skinNextButton = null;
    }

    /**
     * Each tab button calls switchTab with its own enum constant captured by the lambda; tab
     * buttons are not in any per-tab list, so updateTabVisibility never changes their flags.
     */
    private void initTabs() {
        int tabY = this.field_2800 + 6;
        ScreenTab[] tabs = ScreenTab.values();
        for (int i = 0; i < tabs.length; i++) {
            ScreenTab tab = tabs[i];
            class_4185 button = method_37063(
                    class_4185.method_46430(getTabText(tab), b -> switchTab(tab))
                            .method_46434(this.field_2776 + 4 + i * (TAB_BUTTON_WIDTH + 4), tabY, TAB_BUTTON_WIDTH, TAB_BUTTON_HEIGHT)
                            .method_46431());
            tabButtons.put(tab, button);
        }
    }

    private void initBasicTab() {
        // Name field
        this.nameField = new class_342(this.field_22793,
                this.field_2776 + 76, this.field_2800 + CONTENT_TOP + 6,
                164, 16,
                class_2561.method_43471("gui.livebuddy.buddy_tablet.name"));
        // Calls method_1880 on nameField with 32 before method_1852 sets the initial text to the
        // handler's buddy name.
        this.nameField.method_1880(32);
        this.nameField.method_1852(this.field_2797.getBuddyName());
        method_25429(this.nameField);

        // Mode buttons
        int modeY = this.field_2800 + CONTENT_TOP + 38;
        // Mode buttons are placed by ordinal at 8 + ordinal * 80 with width 76; for example
        // ordinal 2 spans x 168 to 244 within the 256-wide background.
        for (BuddyMode mode : BuddyMode.values()) {
            int idx = mode.ordinal();
            class_4185 button = method_37063(
                    class_4185.method_46430(getModeButtonText(mode), b -> {
                        this.selectedMode = mode;
                        refreshModeButtons();
                    }).method_46434(this.field_2776 + 8 + idx * 80, modeY, 76, 16).method_46431());
            modeButtons.put(mode, button);
            basicTabWidgets.add(button);
        }

        // Task toggle buttons — 2 columns
        int taskStartY = this.field_2800 + CONTENT_TOP + 70;
        // Two columns by index parity and rows by i / 2, 22 pixels apart; for example i = 3
        // (GRADE) gives column 1 at x 128 and row 1 at 22 below taskStartY.
        for (int i = 0; i < TASK_ORDER.length; i++) {
            BuddyTask task = TASK_ORDER[i];
            int tx = this.field_2776 + 8 + (i % 2) * 120;
            int ty = taskStartY + (i / 2) * 22;
            class_4185 button = method_37063(
                    class_4185.method_46430(getTaskButtonText(i), b -> {
                        // Each click flips membership of this task and then relabels every task
                        // button so their ON/OFF prefixes match the set.
                        if (selectedTasks.contains(task)) {
                            selectedTasks.remove(task);
                        } else {
                            selectedTasks.add(task);
                        }
                        refreshTaskButtons();
                    }).method_46434(tx, ty, 116, 18).method_46431());
            taskButtons.put(task, button);
            basicTabWidgets.add(button);
        }
    }

    /**
     * The minus buttons sit at x 148 to 166 and the plus buttons at 184 to 202; renderAreaTab
     * centers each value at x 175, halfway between them.
     */
    private void initAreaTab() {
        int rowA = this.field_2800 + CONTENT_TOP + 16;
        int rowB = this.field_2800 + CONTENT_TOP + 40;

        // Each of these four lambdas only changes a field, with no label update; renderAreaTab
        // reads areaRadius and areaY on every draw, so the shown numbers follow at once.
        class_4185 radiusMinus = method_37063(
                class_4185.method_46430(class_2561.method_43470("-"), b -> areaRadius = Math.max(1, areaRadius - 1))
                        .method_46434(this.field_2776 + 148, rowA, 18, 18).method_46431());
        class_4185 radiusPlus = method_37063(
                class_4185.method_46430(class_2561.method_43470("+"), b -> areaRadius = Math.min(3, areaRadius + 1))
                        .method_46434(this.field_2776 + 184, rowA, 18, 18).method_46431());
        class_4185 yMinus = method_37063(
                class_4185.method_46430(class_2561.method_43470("-"), b -> areaY = Math.max(1, areaY - 1))
                        .method_46434(this.field_2776 + 148, rowB, 18, 18).method_46431());
        class_4185 yPlus = method_37063(
                class_4185.method_46430(class_2561.method_43470("+"), b -> areaY = Math.min(128, areaY + 1))
                        .method_46434(this.field_2776 + 184, rowB, 18, 18).method_46431());

        class_4185 setHomeButton = method_37063(
                class_4185.method_46430(class_2561.method_43471("gui.livebuddy.buddy_tablet.set_home"), b -> homeRequested = true)
                        .method_46434(this.field_2776 + 8, this.field_2800 + CONTENT_TOP + 66, 120, 18).method_46431());
        // Unlike the area steppers, these two toggles relabel themselves through the button passed
        // to the lambda.
        this.vanillaModeButton = method_37063(
                class_4185.method_46430(getModeToggleText(), b -> {
                    vanillaMode = !vanillaMode;
                    b.method_25355(getModeToggleText());
                }).method_46434(this.field_2776 + 134, this.field_2800 + CONTENT_TOP + 66, 112, 18).method_46431());
        this.forceChunkLoadButton = method_37063(
                class_4185.method_46430(getForceChunkLoadText(), b -> {
                    forceChunkLoad = !forceChunkLoad;
                    b.method_25355(getForceChunkLoadText());
                }).method_46434(this.field_2776 + 134, this.field_2800 + CONTENT_TOP + 90, 112, 18).method_46431());

        areaTabWidgets.add(radiusMinus);
        areaTabWidgets.add(radiusPlus);
        areaTabWidgets.add(yMinus);
        areaTabWidgets.add(yPlus);
        areaTabWidgets.add(setHomeButton);
        areaTabWidgets.add(this.vanillaModeButton);
        areaTabWidgets.add(this.forceChunkLoadButton);
    }

    /**
     * A button is created for every skin, not just the first page; buttons on different pages
     * share the same grid positions, and refreshSkinButtons sets flags so only the current page's
     * nine are on. For example, with 12 skins, index 10 has slot 1, column 1, row 0, the same spot
     * as index 1.
     */
    private void initSkinTab() {
        int skinStartY = this.field_2800 + CONTENT_TOP + 30;
        for (int i = 0; i < skinList.size(); i++) {
            String skinKey = skinList.get(i);
            int pageIndex = i % SLOTS_PER_SKIN_PAGE;
            int col = pageIndex % 3;
            int row = pageIndex / 3;
            class_4185 button = method_37063(
                    class_4185.method_46430(getSkinButtonText(skinKey), b -> {
                        // Recomputing skinPage after selecting keeps the page on which the clicked
                        // skin sits, then relabels every skin button to move the selection marker.
                        selectedSkin = skinKey;
                        skinPage = getSkinPageForSelection();
                        refreshSkinButtons();
                    }).method_46434(this.field_2776 + 8 + col * 82, skinStartY + row * 22, 78, 18).method_46431());
            skinButtons.put(skinKey, button);
            skinTabWidgets.add(button);
        }

        int pageNavY = this.field_2800 + CONTENT_TOP + 8;
        skinPrevButton = method_37063(
                class_4185.method_46430(class_2561.method_43470("<"), b -> {
                    // The bounds checks keep skinPage within 0 to getMaxSkinPage even if a click
                    // arrives on a page edge.
                    if (skinPage > 0) {
                        skinPage--;
                        refreshSkinButtons();
                    }
                })
                        .method_46434(this.field_2776 + 192, pageNavY, 14, 14).method_46431());
        skinNextButton = method_37063(
                class_4185.method_46430(class_2561.method_43470(">"), b -> {
                    if (skinPage < getMaxSkinPage()) {
                        skinPage++;
                        refreshSkinButtons();
                    }
                })
                        .method_46434(this.field_2776 + 230, pageNavY, 14, 14).method_46431());
        skinTabWidgets.add(skinPrevButton);
        skinTabWidgets.add(skinNextButton);
    }

    /**
     * These two buttons join no per-tab list, so updateTabVisibility never changes them and they
     * stay on every tab.
     */
    private void initActionButtons() {
        method_37063(class_4185.method_46430(class_2561.method_43471("gui.livebuddy.buddy_tablet.apply"), b -> applyAndClose())
                .method_46434(this.field_2776 + 120, this.field_2800 + ACTION_ROW_Y, 58, 16).method_46431());

        method_37063(class_4185.method_46430(class_2561.method_43471("gui.livebuddy.buddy_tablet.cancel"), b -> method_25419())
                .method_46434(this.field_2776 + 186, this.field_2800 + ACTION_ROW_Y, 58, 16).method_46431());
    }

    /**
     * Returning early on the current tab skips needless relabelling and flag rewrites.
     */
    private void switchTab(ScreenTab tab) {
        if (currentTab == tab) {
            return;
        }
        currentTab = tab;
        refreshTabButtons();
        updateTabVisibility();
    }

    /**
     * The widget loops give both flags of every listed widget the same value, then
     * refreshSkinButtons narrows the skin buttons to the current page and sets the page arrows.
     */
    private void updateTabVisibility() {
        boolean basicVisible = currentTab == ScreenTab.BASIC;
        boolean areaVisible = currentTab == ScreenTab.AREA;
        boolean skinVisible = currentTab == ScreenTab.SKIN;

        nameField.method_1862(basicVisible);
        nameField.method_1888(basicVisible);
        // Passing false to method_25365 whenever the basic tab is hidden keeps the method_25370
        // checks in the key handlers from routing keys to nameField on other tabs.
        if (!basicVisible) {
            nameField.method_25365(false);
        }

        for (class_339 w : basicTabWidgets) {
            w.field_22764 = basicVisible;
            w.field_22763 = basicVisible;
        }
        for (class_339 w : areaTabWidgets) {
            w.field_22764 = areaVisible;
            w.field_22763 = areaVisible;
        }
        for (class_339 w : skinTabWidgets) {
            w.field_22764 = skinVisible;
            w.field_22763 = skinVisible;
        }
        // Without this call, opening the skin tab would turn on every skin button from every page
        // at once, overlapping in the same grid cells.
        refreshSkinButtons();
    }

    // Slots are only drawn and clicked on the equipment tab. The drawSlot super call goes through
    // a method handle so that whichever drawSlot signature the parent class has is used.

    protected void drawSlot(class_332 context, class_1735 slot) {
        // No @Override here or on method_2385, because the parent may declare only one of these
        // signatures; each method returns before reaching the parent on any tab other than
        // EQUIPMENT.
        if (currentTab != ScreenTab.EQUIPMENT) {
            return;
        }
        invokeSuperDrawSlot(context, slot);
    }

    protected void method_2385(class_332 context, class_1735 slot, int mouseX, int mouseY) {
        if (currentTab != ScreenTab.EQUIPMENT) {
            return;
        }
        invokeSuperDrawSlot(context, slot, mouseX, mouseY);
    }

    /**
     * Returning early drops slot interactions on the other tabs, where the slots are not drawn.
     */
    @Override
    protected void method_2383(class_1735 slot, int slotId, int button, class_1713 actionType) {
        if (currentTab != ScreenTab.EQUIPMENT) {
            return;
        }
        super.method_2383(slot, slotId, button, actionType);
    }

    /**
     * Two extras select the four-argument handle when it exists; otherwise it falls back to the
     * two-argument handle and drops the mouse coordinates. Any Throwable from the call, including
     * the IllegalStateException when neither handle was found, is rethrown wrapped in a
     * RuntimeException.
     */
    private void invokeSuperDrawSlot(class_332 context, class_1735 slot, Object... extras) {
        try {
            if (extras.length == 2 && SUPER_DRAW_SLOT_4 != null) {
                SUPER_DRAW_SLOT_4.invokeWithArguments(this, context, slot, extras[0], extras[1]);
                return;
            }
            if (SUPER_DRAW_SLOT_2 == null) {
                throw new IllegalStateException("No compatible HandledScreen#drawSlot super method found");
            }
            SUPER_DRAW_SLOT_2.invokeWithArguments(this, context, slot);
        } catch (Throwable e) {
            throw new RuntimeException("Failed to invoke HandledScreen#drawSlot compat bridge", e);
        }
    }

    /**
     * findSpecial with this class as caller gives invokespecial semantics, so the handle runs
     * class_465's implementation rather than this class's override, which would otherwise recurse
     * back here. The names are tried in order and the first match wins; null means neither
     * matched.
     */
    private static MethodHandle findSuperDrawSlot(MethodType methodType) {
        var lookup = MethodHandles.lookup();
        for (String methodName : new String[]{"drawSlot", "method_2385"}) {
            try {
                return lookup.findSpecial(class_465.class, methodName, methodType, BuddyTabletScreen.class);
            } catch (NoSuchMethodException | IllegalAccessException ignored) {
            }
        }
        return null;
    }

    /**
     * Draws the background, four one-pixel border lines, the content panel inset by 6 from
     * CONTENT_TOP to CONTENT_BOTTOM, and a one-pixel divider at 188 - 6 = 182, the panel's bottom
     * edge.
     */
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
        context.method_25294(this.field_2776, this.field_2800, this.field_2776 + BG_WIDTH, this.field_2800 + BG_HEIGHT, BG_COLOR);
        context.method_25294(this.field_2776, this.field_2800, this.field_2776 + BG_WIDTH, this.field_2800 + 1, BORDER_COLOR);
        context.method_25294(this.field_2776, this.field_2800 + BG_HEIGHT - 1, this.field_2776 + BG_WIDTH, this.field_2800 + BG_HEIGHT, BORDER_COLOR);
        context.method_25294(this.field_2776, this.field_2800, this.field_2776 + 1, this.field_2800 + BG_HEIGHT, BORDER_COLOR);
        context.method_25294(this.field_2776 + BG_WIDTH - 1, this.field_2800, this.field_2776 + BG_WIDTH, this.field_2800 + BG_HEIGHT, BORDER_COLOR);
        context.method_25294(this.field_2776 + 6, this.field_2800 + CONTENT_TOP, this.field_2776 + BG_WIDTH - 6, this.field_2800 + CONTENT_BOTTOM, PANEL_COLOR);
        context.method_25294(this.field_2776 + 6, this.field_2800 + ACTION_ROW_Y - 6, this.field_2776 + BG_WIDTH - 6, this.field_2800 + ACTION_ROW_Y - 5, BORDER_COLOR);
    }

    /**
     * Draw order: background first, then super with the possibly replaced mouse coordinates, then
     * the title and the current tab's text on top, and method_2380 last with the real coordinates.
     */
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_25420(context, mouseX, mouseY, delta);

        // Slot hover only on the equipment tab
        int sx = (currentTab == ScreenTab.EQUIPMENT) ? mouseX : -100;
        // Off the equipment tab, super gets -100, -100 instead of the real pointer position, so
        // its hover checks are given a point away from the slots.
        int sy = (currentTab == ScreenTab.EQUIPMENT) ? mouseY : -100;
        super.method_25394(context, sx, sy, delta);

        // The title is drawn on the action row at x 8 and y 192, left of the apply button at x
        // 120.
        context.method_27535(this.field_22793,
                class_2561.method_43471("gui.livebuddy.buddy_tablet.title"),
                this.field_2776 + 8, this.field_2800 + ACTION_ROW_Y + 4, 0xFFFFFFCC);

        switch (currentTab) {
            case BASIC -> renderBasicTab(context, mouseX, mouseY, delta);
            case AREA -> renderAreaTab(context);
            case SKIN -> renderSkinTab(context);
            case EQUIPMENT -> renderEquipmentTab(context);
        }

        method_2380(context, mouseX, mouseY);
    }

    private void renderBasicTab(class_332 context, int mouseX, int mouseY, float delta) {
        int textColor = 0xFFAAAAAA;
        context.method_27535(this.field_22793,
                class_2561.method_43471("gui.livebuddy.buddy_tablet.name"),
                this.field_2776 + 8, this.field_2800 + CONTENT_TOP + 10, textColor);
        context.method_27535(this.field_22793,
                class_2561.method_43471("gui.livebuddy.buddy_tablet.mode"),
                this.field_2776 + 8, this.field_2800 + CONTENT_TOP + 28, textColor);
        context.method_27535(this.field_22793,
                class_2561.method_43471("gui.livebuddy.buddy_tablet.tasks"),
                this.field_2776 + 8, this.field_2800 + CONTENT_TOP + 60, textColor);

        // nameField is not passed to method_37063, so it is drawn here, and only while the basic
        // tab is shown.
        nameField.method_25394(context, mouseX, mouseY, delta);
    }

    /**
     * Text is centered on valueCenterX by subtracting half its method_27525 width; for a width of
     * 6 the text starts at x 172.
     */
    private void renderAreaTab(class_332 context) {
        int textColor = 0xFFAAAAAA;
        int valueColor = 0xFFFFFFFF;
        class_2561 radiusValue = class_2561.method_43470(String.valueOf(areaRadius));
        class_2561 depthValue = class_2561.method_43470(String.valueOf(areaY));
        int valueCenterX = this.field_2776 + 175;

        context.method_27535(this.field_22793,
                class_2561.method_43471("gui.livebuddy.buddy_tablet.area_radius"),
                this.field_2776 + 8, this.field_2800 + CONTENT_TOP + 21, textColor);
        context.method_27535(this.field_22793,
                radiusValue,
                valueCenterX - this.field_22793.method_27525(radiusValue) / 2,
                this.field_2800 + CONTENT_TOP + 21,
                valueColor);
        context.method_27535(this.field_22793,
                class_2561.method_43471("gui.livebuddy.buddy_tablet.area_y"),
                this.field_2776 + 8, this.field_2800 + CONTENT_TOP + 45, textColor);
        context.method_27535(this.field_22793,
                depthValue,
                valueCenterX - this.field_22793.method_27525(depthValue) / 2,
                this.field_2800 + CONTENT_TOP + 45,
                valueColor);

        // Home pos display
        class_2338 hp = field_2797.getHomePos();
        // The home and origin lines are read from the handler on each draw; homeRequested only
        // adds the extra label, and the coordinates shown are the handler's.
        String homeStr = hp != null ? hp.method_10263() + ", " + hp.method_10264() + ", " + hp.method_10260() : null;
        context.method_27535(this.field_22793,
                class_2561.method_43471("gui.livebuddy.buddy_tablet.home_label"),
                this.field_2776 + 8, this.field_2800 + CONTENT_TOP + 90, textColor);
        // Drawn at x 70 on the same line as the home label once the set-home button has been
        // pressed in this screen.
        if (homeRequested) {
            context.method_27535(this.field_22793,
                    class_2561.method_43471("gui.livebuddy.buddy_tablet.home_set"),
                    this.field_2776 + 70, this.field_2800 + CONTENT_TOP + 90, 0xFFFFFF44);
        }
        context.method_27535(this.field_22793,
                homeStr != null ? class_2561.method_43470(homeStr) : class_2561.method_43471("gui.livebuddy.buddy_tablet.not_set"),
                this.field_2776 + 8, this.field_2800 + CONTENT_TOP + 102,
                homeStr != null ? 0xFF88FF88 : 0xFF888888);

        class_2338 to = field_2797.getTaskOrigin();
        String originStr = to != null ? to.method_10263() + ", " + to.method_10264() + ", " + to.method_10260() : null;
        context.method_27535(this.field_22793,
                class_2561.method_43471("gui.livebuddy.buddy_tablet.origin_label"),
                this.field_2776 + 8, this.field_2800 + CONTENT_TOP + 120, textColor);
        context.method_27535(this.field_22793,
                originStr != null ? class_2561.method_43470(originStr) : class_2561.method_43471("gui.livebuddy.buddy_tablet.not_set"),
                this.field_2776 + 8, this.field_2800 + CONTENT_TOP + 132,
                originStr != null ? 0xFFFFFFFF : 0xFF888888);
    }

    private void renderSkinTab(class_332 context) {
        int textColor = 0xFFAAAAAA;
        context.method_27535(this.field_22793,
                class_2561.method_43471("gui.livebuddy.buddy_tablet.skin"),
                this.field_2776 + 8, this.field_2800 + CONTENT_TOP + 14, textColor);
        // Same preset rule as getSkinButtonText: preset ids get a translation key, others are
        // shown literally.
        class_2561 selectedLabel = isPreset(selectedSkin)
                ? class_2561.method_43471("gui.livebuddy.buddy_tablet.skin." + selectedSkin)
                : class_2561.method_43470(selectedSkin);
        context.method_27535(this.field_22793,
                selectedLabel,
                this.field_2776 + 60, this.field_2800 + CONTENT_TOP + 14, 0xFFFFFFCC);

        // Shown only when there is more than one page; for example, 10 skins give a max page of 1,
        // so a count of 2 and the text "1/2" on the first page.
        int pageCount = getMaxSkinPage() + 1;
        if (pageCount > 1) {
            context.method_27535(this.field_22793,
                    class_2561.method_43470((skinPage + 1) + "/" + pageCount),
                    this.field_2776 + 210, this.field_2800 + CONTENT_TOP + 14, textColor);
        }
    }

    private void renderEquipmentTab(class_332 context) {
        int textColor = 0xFFAAAAAA;
        context.method_27535(this.field_22793,
                class_2561.method_43471("gui.livebuddy.buddy_tablet.equip"),
                this.field_2776 + 18, this.field_2800 + CONTENT_TOP + 14, textColor);
        context.method_27535(this.field_22793,
                class_2561.method_43471("gui.livebuddy.buddy_tablet.tool"),
                this.field_2776 + 112, this.field_2800 + CONTENT_TOP + 14, textColor);
        context.method_27535(this.field_22793,
                class_2561.method_43471("gui.livebuddy.buddy_tablet.spare"),
                this.field_2776 + 170, this.field_2800 + CONTENT_TOP + 14, textColor);
        context.method_27535(this.field_22793,
                class_2561.method_43471("gui.livebuddy.buddy_tablet.storage"),
                this.field_2776 + 8, this.field_2800 + CONTENT_TOP + 90, textColor);
    }

    // No-op: the default title and inventory labels are not drawn; labels are drawn in method_25394
    protected void method_2388(class_332 context, int mouseX, int mouseY) {
    }

    /**
     * Exact, case-sensitive match by equals; a null skinId returns false, since equals on a String
     * with null is false.
     */
    public static boolean isPreset(String skinId) {
        for (String s : PRESET_SKINS) {
            if (s.equals(skinId)) return true;
        }
        return false;
    }

    /**
     * Bit i of the task mask matches the ordinal in BuddyTask.values(), not the TASK_ORDER index;
     * for example, a selected task with ordinal 3 adds 1 << 3 = 8. Only members of selectedTasks
     * set bits, so MINE's bit is never set here.
     */
    private void applyAndClose() {
        int taskBitmask = 0;
        int entityId = field_2797.getEntityId();
        BuddyTask[] tasks = BuddyTask.values();
        for (int i = 0; i < tasks.length; i++) {
            if (selectedTasks.contains(tasks[i])) {
                taskBitmask |= (1 << i);
            }
        }
        // Bit 1: set home, bit 2: vanilla mode, bit 4: force chunk load
        int updateFlags = 0;
        if (homeRequested) updateFlags |= 1;
        if (vanillaMode) updateFlags |= 2;
        if (forceChunkLoad) updateFlags |= 4;

        // The payload carries the entity id from the handler, the text from nameField's
        // method_1882, the mode's enum name, the packed task bits, radius, y, the flags and the
        // skin id, in that order.
        ClientPlayNetworking.send(new UpdateBuddySettingsPayload(
                entityId, nameField.method_1882(), selectedMode.name(), taskBitmask, areaRadius, areaY, updateFlags, selectedSkin));
        method_25419();
    }

    private class_2561 getTabText(ScreenTab tab) {
        class_2561 label = class_2561.method_43471(tab.langKey);
        // The currently open tab gets the marker prefix; switchTab calls refreshTabButtons to move
        // it.
        return currentTab == tab ? class_2561.method_43470("\u25b6 ").method_10852(label) : label;
    }

    private class_2561 getModeToggleText() {
        return class_2561.method_43470("[")
                .method_10852(class_2561.method_43471(vanillaMode
                        ? "gui.livebuddy.buddy_tablet.vanilla_mode"
                        : "gui.livebuddy.buddy_tablet.buddy_mode"))
                .method_27693("]");
    }

    private class_2561 getForceChunkLoadText() {
        return class_2561.method_43470(forceChunkLoad ? "[ON] " : "[OFF] ")
                .method_10852(class_2561.method_43471("livebuddy.gui.force_chunk_load"));
    }

    private class_2561 getModeButtonText(BuddyMode mode) {
        class_2561 label = class_2561.method_43471("gui.livebuddy.buddy_tablet.mode." + mode.name().toLowerCase());
        // The selected mode gets the same marker prefix; the mode buttons' lambda calls
        // refreshModeButtons to move it.
        return mode == selectedMode ? class_2561.method_43470("\u25b6 ").method_10852(label) : label;
    }

    /**
     * index must be valid for both TASK_ORDER and TASK_KEYS, which have the same length.
     */
    private class_2561 getTaskButtonText(int index) {
        BuddyTask task = TASK_ORDER[index];
        return class_2561.method_43470(selectedTasks.contains(task) ? "[ON] " : "[OFF] ")
                .method_10852(class_2561.method_43471(TASK_KEYS[index]));
    }

    private class_2561 getSkinButtonText(String skinKey) {
        class_2561 label = isPreset(skinKey)
                ? class_2561.method_43471("gui.livebuddy.buddy_tablet.skin." + skinKey)
                : class_2561.method_43470(skinKey);
        // The marker goes on the button whose key equals selectedSkin, which can sit on a page
        // other than the one shown.
        return skinKey.equals(selectedSkin) ? class_2561.method_43470("\u25b6 ").method_10852(label) : label;
    }

    private void refreshTabButtons() {
        for (Map.Entry<ScreenTab, class_4185> e : tabButtons.entrySet()) {
            e.getValue().method_25355(getTabText(e.getKey()));
        }
    }

    private void refreshModeButtons() {
        for (Map.Entry<BuddyMode, class_4185> e : modeButtons.entrySet()) {
            e.getValue().method_25355(getModeButtonText(e.getKey()));
        }
    }

    private void refreshTaskButtons() {
        for (int i = 0; i < TASK_ORDER.length; i++) {
            class_4185 b = taskButtons.get(TASK_ORDER[i]);
            // Guards against a task missing from the map, for example if this runs before
            // initBasicTab has filled it.
            if (b != null) b.method_25355(getTaskButtonText(i));
        }
    }

    /**
     * Only indices in [start, end) get their flags on, and only on the skin tab; for example, page
     * 1 shows indices 9 to 17. Every skin button is relabelled whether shown or not.
     */
    private void refreshSkinButtons() {
        int start = skinPage * SLOTS_PER_SKIN_PAGE;
        int end = start + SLOTS_PER_SKIN_PAGE;
        for (int i = 0; i < skinList.size(); i++) {
            String skinKey = skinList.get(i);
            class_4185 button = skinButtons.get(skinKey);
            if (button != null) {
                boolean visible = currentTab == ScreenTab.SKIN && i >= start && i < end;
                button.field_22764 = visible;
                button.field_22763 = visible;
                button.method_25355(getSkinButtonText(skinKey));
            }
        }

        int maxPage = getMaxSkinPage();
        if (skinPrevButton != null) {
            // The arrows appear only on the skin tab and only with two or more pages; the second
            // flag is also false at the first or last page, so that arrow keeps its first flag on
            // but its second off.
            boolean show = currentTab == ScreenTab.SKIN && maxPage > 0;
            skinPrevButton.field_22764 = show;
            skinPrevButton.field_22763 = show && skinPage > 0;
        }
        if (skinNextButton != null) {
            boolean show = currentTab == ScreenTab.SKIN && maxPage > 0;
            skinNextButton.field_22764 = show;
            skinNextButton.field_22763 = show && skinPage < maxPage;
        }
    }

    /**
     * A selected skin missing from the list falls back to page 0; otherwise the page is index / 9,
     * so index 13 gives page 1.
     */
    private int getSkinPageForSelection() {
        int index = skinList.indexOf(selectedSkin);
        return index < 0 ? 0 : index / SLOTS_PER_SKIN_PAGE;
    }

    private int getMaxSkinPage() {
        // (size - 1) / 9 gives the last page index: 9 skins give 0, 10 give 1, and an empty list
        // gives 0 to avoid returning -1.
        return skinList.isEmpty() ? 0 : (skinList.size() - 1) / SLOTS_PER_SKIN_PAGE;
    }

    /**
     * On the basic tab, while nameField's method_25370 is true, every key except escape goes to
     * the compat helper and its result is returned as is, so those keys never reach super; escape
     * still falls through to super.
     */
    @Override
    public boolean method_25404(class_11908 input) {
        if (currentTab == ScreenTab.BASIC && nameField.method_25370() && !LiveBuddyClientCompat.isEscapeKey(input)) {
            return LiveBuddyClientCompat.handleTextFieldKeyPressed(nameField, input);
        }
        return super.method_25404(input);
    }

    /**
     * Unlike key presses, typed characters fall through to super whenever the compat helper
     * returns false.
     */
    @Override
    public boolean method_25400(class_11905 input) {
        if (currentTab == ScreenTab.BASIC && nameField.method_25370()
                && LiveBuddyClientCompat.handleTextFieldCharTyped(nameField, input)) {
            return true;
        }
        return super.method_25400(input);
    }
}
