/*
 * Collects every log block connected to a start position, counting all 26 neighbours including
 * diagonals, into a queue in breadth-first order, so logs nearer the start come first. The world
 * is read only in build. Callers then drain the snapshot with peek and poll, and nothing is
 * rechecked.
 */
package com.telvazo.livebuddy.entity.goal;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3481;

/** Pure analysis: given a starting log, builds a BFS queue of entire connected log body for tree felling. */
public class ChopPlan {

    private final Deque<class_2338> queue;

    private ChopPlan(Deque<class_2338> queue) {
        this.queue = queue;
    }

    /** BFS from start to gather all connected log blocks in the tree. */
    public static ChopPlan build(class_1937 world, class_2338 start) {
        Deque<class_2338> result = new ArrayDeque<>();
        Deque<class_2338> bfsQueue = new ArrayDeque<>();
        Set<class_2338> visited = new HashSet<>();

        // The start goes in even if it is not a log. In that case the loop ends with an empty
        // plan.
        bfsQueue.add(start.method_10062());

        while (!bfsQueue.isEmpty()) {
            class_2338 pos = bfsQueue.poll();
            // A position can be queued by several neighbours before it is first polled.
            // visited.add returning false skips those repeats.
            if (!visited.add(pos)) continue;

            class_2680 state = world.method_8320(pos);
            // Non-log positions are marked visited but do not expand, so the search stops at the
            // edge of the log body.
            if (!state.method_26164(class_3481.field_15475)) continue;

            // Order of addition here is breadth-first, which is the order that poll later hands
            // out.
            result.add(pos.method_10062());

            for (int dx = -1; dx <= 1; dx++) {
                for (int dy = -1; dy <= 1; dy++) {
                    for (int dz = -1; dz <= 1; dz++) {
                        if (dx == 0 && dy == 0 && dz == 0) continue;
                        class_2338 next = pos.method_10069(dx, dy, dz);
                        // This check only trims the queue. Duplicates that are already queued are
                        // still caught at the visited.add step.
                        if (!visited.contains(next)) {
                            bfsQueue.add(next);
                        }
                    }
                }
            }
        }

        return new ChopPlan(result);
    }

    public boolean isEmpty() {
        return queue.isEmpty();
    }

    public class_2338 peek() {
        return queue.peek();
    }

    public class_2338 poll() {
        return queue.poll();
    }
}
