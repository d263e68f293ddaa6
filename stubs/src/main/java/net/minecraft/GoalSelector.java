// Stand-in for the host (Minecraft): written from the mod's callers, not the real class.
package net.minecraft;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * The goal selector of a mob (host-internal type of MobEntity.goalSelector). Each tick: running
 * goals that should not continue stop; then, in priority order (a lower number first), a goal
 * starts when no running goal of the same or a higher priority holds one of its controls and it
 * can start, and it stops the goals of lower priority that held them; then running goals tick.
 */
public final class GoalSelector {
    private static final class Entry {
        final int priority;
        final class_1352 goal;
        boolean running;

        Entry(int priority, class_1352 goal) {
            this.priority = priority;
            this.goal = goal;
        }
    }

    private final List<Entry> entries = new ArrayList<>();
    private final Map<class_1352.class_4134, Entry> holders = new EnumMap<>(class_1352.class_4134.class);

    public void method_6277(int priority, class_1352 goal) {
        entries.add(new Entry(priority, goal));
        entries.sort(Comparator.comparingInt(e -> e.priority));
    }

    public void tick() {
        for (Entry entry : entries) {
            if (entry.running && !entry.goal.method_6266()) {
                stop(entry);
            }
        }
        for (Entry entry : entries) {
            if (entry.running || !controlsFree(entry) || !entry.goal.method_6264()) {
                continue;
            }
            for (class_1352.class_4134 control : entry.goal.getControls()) {
                Entry holder = holders.get(control);
                if (holder != null) {
                    stop(holder);
                }
                holders.put(control, entry);
            }
            entry.running = true;
            entry.goal.method_6269();
        }
        for (Entry entry : entries) {
            if (entry.running) {
                entry.goal.method_6268();
            }
        }
    }

    private boolean controlsFree(Entry entry) {
        for (class_1352.class_4134 control : entry.goal.getControls()) {
            Entry holder = holders.get(control);
            if (holder != null && holder.priority <= entry.priority) {
                return false;
            }
        }
        return true;
    }

    private void stop(Entry entry) {
        entry.running = false;
        holders.values().removeIf(holder -> holder == entry);
        entry.goal.method_6270();
    }
}
