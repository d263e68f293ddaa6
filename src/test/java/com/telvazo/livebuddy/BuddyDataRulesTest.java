/*
 * Checks two things about BuddyDataStorage.readInto on a BuddyData that already holds non-default
 * values. First, reading saved data fully overwrites those values instead of keeping old ones.
 * Second, the area radius read back is limited, with 7 read as 3 and 0 read as 1.
 */
package com.telvazo.livebuddy;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.telvazo.livebuddy.entity.data.BuddyData;
import com.telvazo.livebuddy.entity.data.BuddyDataStorage;
import com.telvazo.livebuddy.entity.data.BuddyMode;
import com.telvazo.livebuddy.entity.data.BuddyTask;

import java.util.UUID;

import net.minecraft.SavedData;
import net.minecraft.class_2338;
import org.junit.jupiter.api.Test;

/** BuddyDataStorage over the host's saved data: what a load leaves behind, and the radius bounds. */
class BuddyDataRulesTest {
    @Test
    void defaultsWrittenOverUsedSavedDataAndReadIntoUsedDataLeaveNothingStale() {
        BuddyData used = new BuddyData();
        used.setMode(BuddyMode.AUTO);
        used.setTaskEnabled(BuddyTask.CHOP, true);
        used.setAreaRadius(2);
        used.setHomePos(new class_2338(1, 70, 2));
        used.setTaskOrigin(new class_2338(3, 71, 4));
        used.setSkinId("alex");
        used.setVanillaMode(true);
        used.setOwnerUuid(UUID.randomUUID());
        SavedData view = new SavedData();
        BuddyDataStorage.writeFrom(used, view);

        // The fresh defaults are written over the same view that held the used values. After
        // readInto, the used object must render through WorldScene.state exactly like a new
        // BuddyData.
        BuddyDataStorage.writeFrom(new BuddyData(), view);
        BuddyDataStorage.readInto(used, view);
        assertEquals(WorldScene.state(new BuddyData()), WorldScene.state(used));

        // Out-of-range radii are stored directly in the view, so the bounds seen come from
        // readInto itself.
        view.method_71465("AreaRadius", 7);
        BuddyDataStorage.readInto(used, view);
        assertEquals(3, used.getAreaRadius());
        view.method_71465("AreaRadius", 0);
        BuddyDataStorage.readInto(used, view);
        assertEquals(1, used.getAreaRadius());
    }
}
