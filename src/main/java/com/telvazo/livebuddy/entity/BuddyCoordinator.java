/*
 * Chooses, once per evaluation, which job a buddy entity should pursue and where, and exposes that
 * choice through getActiveTask, getTargetPos and getTargetEntity. Each tick, when the world's
 * method_8608 check is false, tick counts cooldowns down and then evaluate walks a fixed priority
 * ladder: sleep, combat, deposit, chop, carve, grade, farm, torch, then idle. Each resolve method
 * reuses a cached target or plan while it stays valid, and otherwise rescans. A scan that finds
 * nothing arms a 40-tick cooldown so empty scans are not repeated every tick. Bed claims live in a
 * static map shared by every coordinator, so one buddy can see and respect another's reservation.
 */
package com.telvazo.livebuddy.entity;

import com.telvazo.livebuddy.entity.goal.CarvePlan;
import com.telvazo.livebuddy.entity.goal.ChopPlan;
import com.telvazo.livebuddy.entity.goal.FarmPlan;
import com.telvazo.livebuddy.entity.goal.GradePlan;
import com.telvazo.livebuddy.entity.goal.WorkArea;

import net.minecraft.class_2244;
import net.minecraft.class_2248;
import net.minecraft.class_2281;
import net.minecraft.class_2742;
import net.minecraft.class_2745;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

public class BuddyCoordinator {
   /**
    * Ticks a task waits before rescanning after a scan found nothing; the resolve methods write
    * the same 40 directly.
    */
   private static final int HEAVY_SCAN_COOLDOWN = 40;
   private static final double COMBAT_RANGE = 16.0;
   /**
    * Square of the 16-block combat range, so findEnemy can compare against squared distance with
    * no square root.
    */
   private static final double COMBAT_RANGE_SQ = 256.0;
   private static final int BED_SEARCH_RADIUS = 16;
   private static final int CHEST_SEARCH_RADIUS = 16;
   /**
    * Storage counts as full once more than this many of the 27 checked slots hold items, that is
    * at 18 occupied slots.
    */
   private static final int STORAGE_TRIGGER = 17;
   /**
    * Ticks after a finished deposit before a full inventory may trigger another deposit.
    */
   private static final int DEPOSIT_COOLDOWN = 200;
   /**
    * Limit on remembered failed torch spots; reaching it wipes the set rather than evicting one
    * entry.
    */
   private static final int MAX_FAILED_TORCH_TARGETS = 16;

   /**
    * Job the buddy is assigned; evaluate decides its priority, not this declaration order.
    */
   public static enum ActiveTask {
      IDLE, SLEEP, COMBAT, DEPOSIT, CHOP, GRADE, CARVE, FARM, TORCH
   }

   /**
    * Block tag that isUsableBed requires before it checks bed-specific properties.
    */
   private static final class_6862<class_2248> BEDS = class_6862.method_40092(class_7924.field_41254, class_2960.method_60655("minecraft", "beds"));
   // Beds claimed by buddies, keyed by dimension, so two buddies never target the same bed
   private static final java.util.Map<net.minecraft.class_5321<net.minecraft.class_1937>, java.util.Map<net.minecraft.class_2338, java.util.UUID>> RESERVED_BEDS = new java.util.HashMap<>();
   private final LiveBuddyEntity buddy;
   private BuddyCoordinator.ActiveTask activeTask = BuddyCoordinator.ActiveTask.IDLE;
   /**
    * Block the current task aims at; setPos and the combat branch keep only one of targetPos and
    * targetEntity set.
    */
   private net.minecraft.class_2338 targetPos = null;
   private net.minecraft.class_1588 targetEntity = null;
   private int chopCooldown = 0;
   private int gradeCooldown = 0;
   private int carveCooldown = 0;
   private int farmCooldown = 0;
   private int torchCooldown = 0;
   private int depositCooldown = 0;
   /**
    * First log found by the last chop scan, returned unchanged for as long as chopPlan still has
    * entries.
    */
   private net.minecraft.class_2338 cachedChop = null;
   private net.minecraft.class_2338 cachedTorch = null;
   private net.minecraft.class_2338 cachedChest = null;
   private net.minecraft.class_2338 cachedBed = null;
   private ChopPlan chopPlan = null;
   private FarmPlan farmPlan = null;
   private GradePlan gradePlan = null;
   private CarvePlan carvePlan = null;
   /**
    * Spots where torch placement failed, skipped by findTorchPos until the set is wiped at its
    * size limit.
    */
   private final java.util.Set<net.minecraft.class_2338> failedTorchTargets = new java.util.HashSet<>();

   public BuddyCoordinator(LiveBuddyEntity buddy) {
      this.buddy = buddy;
   }

   public void tick() {
      // All selection runs only when method_8608 reports false; otherwise state is left untouched
      // for that tick.
      if (!this.buddy.getBuddyWorld().method_8608()) {
         // Cooldowns drop before evaluation, so a cooldown set to 40 blocks exactly the next 40
         // evaluations.
         this.tickCooldowns();
         this.evaluate();
      }
   }

   private void tickCooldowns() {
      if (this.chopCooldown > 0) {
         this.chopCooldown--;
      }

      if (this.gradeCooldown > 0) {
         this.gradeCooldown--;
      }

      if (this.carveCooldown > 0) {
         this.carveCooldown--;
      }

      if (this.farmCooldown > 0) {
         this.farmCooldown--;
      }

      if (this.torchCooldown > 0) {
         this.torchCooldown--;
      }

      if (this.depositCooldown > 0) {
         this.depositCooldown--;
      }
   }

   private void evaluate() {
      com.telvazo.livebuddy.entity.data.BuddyData data = this.buddy.getBuddyData();
      com.telvazo.livebuddy.entity.data.BuddyMode mode = data.getMode();
      // Any other mode falls to the final else and drops all targets.
      if (mode == com.telvazo.livebuddy.entity.data.BuddyMode.AUTO || mode == com.telvazo.livebuddy.entity.data.BuddyMode.STANDBY) {
         net.minecraft.class_1937 world = this.buddy.getBuddyWorld();
         // A buddy already asleep keeps SLEEP, and its previous targetPos stays as it was.
         if (this.buddy.method_6113()) {
            this.activeTask = BuddyCoordinator.ActiveTask.SLEEP;
         } else {
            if (world.method_23886() && !this.buddy.method_6113()) {
               // Once a bed has been chosen it is kept without revalidation until invalidateBed or
               // releaseAllBedReservations clears the task.
               if (this.activeTask == BuddyCoordinator.ActiveTask.SLEEP && this.targetPos != null) {
                  return;
               }

               // When no bed is found, the buddy falls through to its daytime jobs even during the
               // sleep window.
               net.minecraft.class_2338 bed = this.resolveBed(world);
               if (bed != null) {
                  this.setPos(BuddyCoordinator.ActiveTask.SLEEP, bed);
                  return;
               }
            }

            // Standby buddies may still sleep but never take up work tasks.
            if (mode == com.telvazo.livebuddy.entity.data.BuddyMode.STANDBY) {
               this.activeTask = BuddyCoordinator.ActiveTask.IDLE;
               this.targetPos = null;
               this.targetEntity = null;
            } else {
               if (data.isTaskEnabled(com.telvazo.livebuddy.entity.data.BuddyTask.COMBAT)) {
                  // Combat runs before the storage check, so a nearby enemy interrupts a pending
                  // deposit.
                  net.minecraft.class_1588 enemy = this.findEnemy(world);
                  if (enemy != null) {
                     this.activeTask = BuddyCoordinator.ActiveTask.COMBAT;
                     this.targetPos = null;
                     this.targetEntity = enemy;
                     return;
                  }
               }

               // Deposit outranks every gathering task, so a full inventory stops chopping or
               // farming until a chest is reached or depositCooldown is armed.
               if (this.depositCooldown == 0 && this.isStorageFull()) {
                  net.minecraft.class_2338 chest = this.resolveChest(world);
                  if (chest != null) {
                     this.setPos(BuddyCoordinator.ActiveTask.DEPOSIT, chest);
                     return;
                  }
               }

               if (data.isTaskEnabled(com.telvazo.livebuddy.entity.data.BuddyTask.CHOP)) {
                  net.minecraft.class_2338 log = this.resolveChop(world);
                  if (log != null) {
                     this.setPos(BuddyCoordinator.ActiveTask.CHOP, log);
                     return;
                  }
               }

               if (data.isTaskEnabled(com.telvazo.livebuddy.entity.data.BuddyTask.CARVE)) {
                  net.minecraft.class_2338 carve = this.resolveCarve(world);
                  if (carve != null) {
                     this.setPos(BuddyCoordinator.ActiveTask.CARVE, carve);
                     return;
                  }
               }

               if (data.isTaskEnabled(com.telvazo.livebuddy.entity.data.BuddyTask.GRADE)) {
                  net.minecraft.class_2338 grade = this.resolveGrade(world);
                  if (grade != null) {
                     this.setPos(BuddyCoordinator.ActiveTask.GRADE, grade);
                     return;
                  }
               }

               if (data.isTaskEnabled(com.telvazo.livebuddy.entity.data.BuddyTask.FARM)) {
                  net.minecraft.class_2338 crop = this.resolveFarm(world);
                  if (crop != null) {
                     this.setPos(BuddyCoordinator.ActiveTask.FARM, crop);
                     return;
                  }
               }

               if (data.isTaskEnabled(com.telvazo.livebuddy.entity.data.BuddyTask.TORCH)) {
                  net.minecraft.class_2338 torch = this.resolveTorch(world);
                  if (torch != null) {
                     this.setPos(BuddyCoordinator.ActiveTask.TORCH, torch);
                     return;
                  }
               }

               // Nothing was found for any enabled task, so the buddy idles; cooldowns keep the
               // next evaluations from repeating the same empty scans.
               this.activeTask = BuddyCoordinator.ActiveTask.IDLE;
               this.targetPos = null;
               this.targetEntity = null;
            }
         }
      } else {
         this.activeTask = BuddyCoordinator.ActiveTask.IDLE;
         this.targetPos = null;
         this.targetEntity = null;
      }
   }

   /**
    * Central setter for position-based tasks; clearing targetEntity keeps a stale combat target
    * from surviving a task switch.
    */
   private void setPos(BuddyCoordinator.ActiveTask task, net.minecraft.class_2338 pos) {
      this.activeTask = task;
      this.targetPos = pos;
      this.targetEntity = null;
   }

   private net.minecraft.class_2338 resolveBed(net.minecraft.class_1937 world) {
      // The cached bed is reused only while it still passes isUsableBed and no other buddy holds
      // it; a reservation by this buddy itself does not block reuse.
      if (this.cachedBed != null && this.isUsableBed(world, this.cachedBed) && !isBedReservedByOther(world, this.cachedBed, this.buddy.method_5667())) {
         return this.cachedBed;
      }

      // A failed rescan stores null, so the next call scans again rather than trusting an old bed.
      this.cachedBed = this.findBed(world);
      return this.cachedBed;
   }

   private net.minecraft.class_1588 findEnemy(net.minecraft.class_1937 world) {
      // The box reaches 16 blocks past the hitbox on every axis, and its corners lie farther than
      // 16 blocks, so the filter below trims the search to a true 16-block sphere.
      net.minecraft.class_238 box = this.buddy.method_5829().method_1014(16.0);
      java.util.List<net.minecraft.class_1588> enemies = world.method_8390(
         net.minecraft.class_1588.class,
         box,
         e -> e.method_5805() && this.buddy.method_5858(e) <= 256.0 && this.buddy.method_6057(e)
      );
      // Picks the closest survivor by squared distance, or null when the list is empty.
      return enemies.stream().min(java.util.Comparator.comparingDouble(e -> this.buddy.method_5858(e))).orElse(null);
   }

   private net.minecraft.class_2338 resolveChest(net.minecraft.class_1937 world) {
      // The chest is reused only while a class_2595 block entity still stands at the cached spot,
      // so a broken chest forces a rescan.
      if (this.cachedChest != null && world.method_8321(this.cachedChest) instanceof net.minecraft.class_2595) {
         return this.cachedChest;
      }

      this.cachedChest = this.findChest(world);
      return this.cachedChest;
   }

   private net.minecraft.class_2338 resolveChop(net.minecraft.class_1937 world) {
      // A plan that is missing or emptied is dropped, and only then may a new log scan run.
      if (this.chopPlan == null || this.chopPlan.isEmpty()) {
         this.chopPlan = null;
         if (this.chopCooldown > 0) {
            return null;
         }

         this.cachedChop = this.findLog(world);
         if (this.cachedChop == null) {
            // An empty scan blocks further log scans for 40 ticks.
            this.chopCooldown = 40;
         } else {
            // The plan is built from the found log; while it has entries the branch below keeps
            // returning that same log position.
            this.chopPlan = ChopPlan.build(world, this.cachedChop);
         }

         return this.cachedChop;
      } else {
         return this.cachedChop;
      }
   }

   private net.minecraft.class_2338 resolveGrade(net.minecraft.class_1937 world) {
      if (this.gradePlan != null) {
         // An existing plan is asked for its nearest remaining target measured from where the
         // buddy stands now, so the order follows the buddy's movement.
         net.minecraft.class_2338 next = this.gradePlan.findNearest(world, this.buddy.method_24515());
         if (next != null) {
            return next;
         }
      }

      // Reached when there is no plan or the plan had nothing left; the old plan is always
      // discarded before any rebuild.
      this.gradePlan = null;
      if (this.gradeCooldown > 0) {
         return null;
      } else {
         net.minecraft.class_2338 buddyPos = this.buddy.method_24515();
         // A fresh plan covers the current work area; if it is empty too, the 40-tick cooldown
         // below stops repeated rebuilds. For example, an area fully graded at tick 100 is rebuilt
         // once, found empty, and not rebuilt again until tick 140.
         this.gradePlan = GradePlan.build(world, WorkArea.from(this.buddy.getBuddyData(), buddyPos), buddyPos);
         net.minecraft.class_2338 next = this.gradePlan.findNearest(world, buddyPos);
         if (next == null) {
            this.gradePlan = null;
            this.gradeCooldown = 40;
         }

         return next;
      }
   }

   /**
    * Same plan, rebuild and cooldown cycle as resolveGrade, applied to the carve plan.
    */
   private net.minecraft.class_2338 resolveCarve(net.minecraft.class_1937 world) {
      if (this.carvePlan != null) {
         net.minecraft.class_2338 next = this.carvePlan.findNearest(world, this.buddy.method_24515());
         if (next != null) {
            return next;
         }
      }

      this.carvePlan = null;
      if (this.carveCooldown > 0) {
         return null;
      } else {
         net.minecraft.class_2338 buddyPos = this.buddy.method_24515();
         this.carvePlan = CarvePlan.build(world, WorkArea.from(this.buddy.getBuddyData(), buddyPos), buddyPos);
         net.minecraft.class_2338 next = this.carvePlan.findNearest(world, buddyPos);
         if (next == null) {
            this.carvePlan = null;
            this.carveCooldown = 40;
         }

         return next;
      }
   }

   /**
    * Same plan, rebuild and cooldown cycle as resolveGrade, applied to the farm plan.
    */
   private net.minecraft.class_2338 resolveFarm(net.minecraft.class_1937 world) {
      if (this.farmPlan != null) {
         net.minecraft.class_2338 next = this.farmPlan.findNearest(world, this.buddy.method_24515());
         if (next != null) {
            return next;
         }
      }

      this.farmPlan = null;
      if (this.farmCooldown > 0) {
         return null;
      } else {
         net.minecraft.class_2338 buddyPos = this.buddy.method_24515();
         this.farmPlan = FarmPlan.build(world, WorkArea.from(this.buddy.getBuddyData(), buddyPos), buddyPos);
         net.minecraft.class_2338 next = this.farmPlan.findNearest(world, buddyPos);
         if (next == null) {
            this.farmPlan = null;
            this.farmCooldown = 40;
         }

         return next;
      }
   }

   private net.minecraft.class_2338 resolveTorch(net.minecraft.class_1937 world) {
      // The cached spot must still lie inside the work area computed around the buddy's current
      // position and still pass isValidTorchPos; moving the buddy can therefore drop a cached
      // spot.
      if (this.cachedTorch != null && WorkArea.from(this.buddy.getBuddyData(), this.buddy.method_24515()).contains(this.cachedTorch) && this.isValidTorchPos(world, this.cachedTorch)) {
         return this.cachedTorch;
      } else if (this.torchCooldown > 0) {
         return null;
      } else {
         this.cachedTorch = this.findTorchPos(world);
         if (this.cachedTorch == null) {
            this.torchCooldown = 40;
         }

         return this.cachedTorch;
      }
   }

   /**
    * Drops the cached bed and, if the buddy was heading to sleep, frees the task so the next
    * evaluate picks a new bed or another job.
    */
   public void invalidateBed() {
      this.cachedBed = null;
      if (this.activeTask == BuddyCoordinator.ActiveTask.SLEEP) {
         this.activeTask = BuddyCoordinator.ActiveTask.IDLE;
         this.targetPos = null;
      }
   }

   public void invalidateChop() {
      this.cachedChop = null;
      this.chopPlan = null;
   }

   /**
    * Discards every work plan and zeroes their cooldowns so the next evaluate rescans at once;
    * torch and deposit state are left as they are.
    */
   public void invalidatePlans() {
      this.gradePlan = null;
      this.carvePlan = null;
      this.farmPlan = null;
      this.chopPlan = null;
      this.cachedChop = null;
      this.chopCooldown = 0;
      this.gradeCooldown = 0;
      this.carveCooldown = 0;
      this.farmCooldown = 0;
   }

   /**
    * Asks the grade plan to drop a target the buddy could not reach, so findNearest can move on to
    * another one.
    */
   public void invalidateGrade(net.minecraft.class_2338 stuckPos) {
      if (this.gradePlan != null && stuckPos != null) {
         this.gradePlan.remove(stuckPos);
      }
   }

   public void invalidateCarve(net.minecraft.class_2338 stuckPos) {
      if (this.carvePlan != null && stuckPos != null) {
         this.carvePlan.remove(stuckPos);
      }
   }

   public void invalidateFarm() {
   }

   public void invalidateTorch() {
      this.cachedTorch = null;
   }

   /**
    * Starts the 200-tick deposit cooldown and forgets the chest, so the next deposit rescans for
    * the nearest chest.
    */
   public void onDepositComplete() {
      this.depositCooldown = 200;
      this.cachedChest = null;
   }

   public void addFailedTorchTarget(net.minecraft.class_2338 pos) {
      // At 16 entries the whole set is wiped before the new spot is added, so it holds between 1
      // and 16 entries; a 17th failure leaves only that one.
      if (this.failedTorchTargets.size() >= 16) {
         this.failedTorchTargets.clear();
      }

      // A separate copy is stored via method_10062, so later changes to the caller's object cannot
      // alter the set entry.
      this.failedTorchTargets.add(pos.method_10062());
   }

   /**
    * Frees every bed this buddy holds in its current dimension and drops its sleep task, so other
    * buddies can claim those beds.
    */
   public void releaseAllBedReservations() {
      releaseBedsFor(this.buddy.getBuddyWorld(), this.buddy.method_5667());
      this.cachedBed = null;
      if (this.activeTask == BuddyCoordinator.ActiveTask.SLEEP) {
         this.activeTask = BuddyCoordinator.ActiveTask.IDLE;
         this.targetPos = null;
      }
   }

   /**
    * Claims a bed for ownerUuid in the world's dimension, creating that dimension's map on first
    * use; a later call for the same spot overwrites the earlier owner.
    */
   public static void reserveBed(net.minecraft.class_1937 world, net.minecraft.class_2338 pos, java.util.UUID ownerUuid) {
      if (pos != null && ownerUuid != null) {
         RESERVED_BEDS.computeIfAbsent(world.method_27983(), k -> new java.util.HashMap<>()).put(pos.method_10062(), ownerUuid);
      }
   }

   /**
    * Removes the claim only if ownerUuid holds it, so one buddy cannot free another's bed; an
    * emptied dimension map is removed.
    */
   public static void releaseBed(net.minecraft.class_1937 world, net.minecraft.class_2338 pos, java.util.UUID ownerUuid) {
      if (pos != null && ownerUuid != null) {
         net.minecraft.class_5321<net.minecraft.class_1937> key = world.method_27983();
         java.util.Map<net.minecraft.class_2338, java.util.UUID> reserved = RESERVED_BEDS.get(key);
         if (reserved == null) {
            return;
         }

         java.util.UUID currentOwner = reserved.get(pos);
         if (ownerUuid.equals(currentOwner)) {
            reserved.remove(pos);
         }

         if (reserved.isEmpty()) {
            RESERVED_BEDS.remove(key);
         }
      }
   }

   /**
    * Removes every claim held by ownerUuid in this world's dimension, then drops the dimension map
    * if nothing remains.
    */
   public static void releaseBedsFor(net.minecraft.class_1937 world, java.util.UUID ownerUuid) {
      if (ownerUuid != null) {
         net.minecraft.class_5321<net.minecraft.class_1937> key = world.method_27983();
         java.util.Map<net.minecraft.class_2338, java.util.UUID> reserved = RESERVED_BEDS.get(key);
         if (reserved != null) {
            reserved.entrySet().removeIf(entry -> ownerUuid.equals(entry.getValue()));
            if (reserved.isEmpty()) {
               RESERVED_BEDS.remove(key);
            }
         }
      }
   }

   /**
    * Reports true only when someone other than ownerUuid holds the spot; unclaimed spots and the
    * caller's own claims give false.
    */
   public static boolean isBedReservedByOther(net.minecraft.class_1937 world, net.minecraft.class_2338 pos, java.util.UUID ownerUuid) {
      java.util.Map<net.minecraft.class_2338, java.util.UUID> reserved = RESERVED_BEDS.get(world.method_27983());
      if (reserved == null) {
         return false;
      } else {
         java.util.UUID currentOwner = reserved.get(pos);
         return currentOwner != null && !currentOwner.equals(ownerUuid);
      }
   }

   private net.minecraft.class_2338 findBed(net.minecraft.class_1937 world) {
      // The scan is centred on the home position when one is set, otherwise on the buddy.
      net.minecraft.class_2338 origin = this.buddy.getBuddyData().getHomePos() != null ? this.buddy.getBuddyData().getHomePos() : this.buddy.method_24515();
      net.minecraft.class_2338 nearest = null;
      double bestDist = Double.MAX_VALUE;

      // Covers 33 by 9 by 33 = 9801 positions around the origin: 16 blocks each way horizontally
      // and 4 vertically.
      for (int x = -16; x <= 16; x++) {
         for (int y = -4; y <= 4; y++) {
            for (int z = -16; z <= 16; z++) {
               net.minecraft.class_2338 pos = origin.method_10069(x, y, z);
               if (this.isUsableBed(world, pos) && !isBedReservedByOther(world, pos, this.buddy.method_5667())) {
                  // Distance is measured from the buddy, not from the origin, so with a home set
                  // the bed chosen is the one nearest the buddy's current spot.
                  double dist = pos.method_10262(this.buddy.method_24515());
                  if (dist < bestDist) {
                     bestDist = dist;
                     // Strict less-than keeps the first bed found among equally distant ones.
                     nearest = pos.method_10062();
                  }
               }
            }
         }
      }

      return nearest;
   }

   private boolean isUsableBed(net.minecraft.class_1937 world, net.minecraft.class_2338 pos) {
      net.minecraft.class_2680 state = world.method_8320(pos);
      // Accepts only a bed-tagged class_2244 block whose field_9967 value is field_12560 and whose
      // boolean field_9968 is false.
      return state.method_26164(BEDS)
         && state.method_26204() instanceof class_2244
         && state.method_11654(class_2244.field_9967) == class_2742.field_12560
         && !(Boolean)state.method_11654(class_2244.field_9968);
   }

   private net.minecraft.class_2338 findChest(net.minecraft.class_1937 world) {
      net.minecraft.class_2338 origin = this.buddy.getBuddyData().getHomePos() != null ? this.buddy.getBuddyData().getHomePos() : this.buddy.method_24515();
      net.minecraft.class_2338 nearest = null;
      double bestDist = Double.MAX_VALUE;

      // Same 9801-position box as findBed, centred on home or on the buddy.
      for (int x = -16; x <= 16; x++) {
         for (int y = -4; y <= 4; y++) {
            for (int z = -16; z <= 16; z++) {
               net.minecraft.class_2338 pos = origin.method_10069(x, y, z);
               if (world.method_8321(pos) instanceof net.minecraft.class_2595) {
                  net.minecraft.class_2680 state = world.method_8320(pos);
                  // Blocks that are not class_2281 pass directly; class_2281 blocks are skipped
                  // when their field_10770 value equals field_12574.
                  if (!(state.method_26204() instanceof class_2281)
                     || state.method_11654(class_2281.field_10770) != class_2745.field_12574) {
                     double dist = pos.method_10262(this.buddy.method_24515());
                     if (dist < bestDist) {
                        bestDist = dist;
                        nearest = pos.method_10062();
                     }
                  }
               }
            }
         }
      }

      return nearest;
   }

   private boolean isStorageFull() {
      BuddyInventory inv = this.buddy.getBuddyInventory();
      int occupied = 0;

      // Checks slots 0 to 26 inclusive, 27 slots in all.
      for (int i = 0; i <= 26; i++) {
         if (!inv.method_5438(i).method_7960()) {
            occupied++;
         }
      }

      // Strictly greater than 17, so 17 occupied slots is not full and 18 is.
      return occupied > 17;
   }

   private net.minecraft.class_2338 findLog(net.minecraft.class_1937 world) {
      net.minecraft.class_2338 buddyPos = this.buddy.method_24515();
      WorkArea area = WorkArea.from(this.buddy.getBuddyData(), buddyPos);
      net.minecraft.class_2338 best = null;
      double bestDist = Double.MAX_VALUE;
      // One mutable cursor is reused for the whole scan; each winner is copied via method_10062
      // because the cursor is overwritten on the next step.
      net.minecraft.class_2338.class_2339 mutable = new net.minecraft.class_2338.class_2339();

      // Scans every block inside the inclusive work-area bounds for the field_15475 tag and keeps
      // the one closest to the buddy.
      for (int x = area.minX; x <= area.maxX; x++) {
         for (int y = area.minY; y <= area.maxY; y++) {
            for (int z = area.minZ; z <= area.maxZ; z++) {
               mutable.method_10103(x, y, z);
               if (world.method_8320(mutable).method_26164(net.minecraft.class_3481.field_15475)) {
                  double dist = (double)mutable.method_10262(buddyPos);
                  if (dist < bestDist) {
                     bestDist = dist;
                     best = mutable.method_10062();
                  }
               }
            }
         }
      }

      return best;
   }

   private net.minecraft.class_2338 findTorchPos(net.minecraft.class_1937 world) {
      WorkArea area = WorkArea.from(this.buddy.getBuddyData(), this.buddy.method_24515());
      net.minecraft.class_2338 best = null;
      double bestDist = Double.MAX_VALUE;
      net.minecraft.class_2338.class_2339 mutable = new net.minecraft.class_2338.class_2339();

      for (int x = area.minX; x <= area.maxX; x++) {
         for (int y = area.minY; y <= area.maxY; y++) {
            for (int z = area.minZ; z <= area.maxZ; z++) {
               mutable.method_10103(x, y, z);
               // A spot qualifies only if its field_9284 light is non-zero, it passes
               // isValidTorchPos, and it has not failed before.
               if (world.method_8314(net.minecraft.class_1944.field_9284, mutable) != 0
                  && this.isValidTorchPos(world, mutable)
                  && !this.failedTorchTargets.contains(mutable)) {
                  double dist = (double)mutable.method_10262(this.buddy.method_24515());
                  if (dist < bestDist) {
                     bestDist = dist;
                     best = mutable.method_10062();
                  }
               }
            }
         }
      }

      return best;
   }

   private boolean isValidTorchPos(net.minecraft.class_1937 world, net.minecraft.class_2338 pos) {
      net.minecraft.class_2680 state = world.method_8320(pos);
      // The spot itself must be air; the block below must not be class_2404 or any of the four
      // listed blocks, and it must report a solid face in direction field_11036.
      if (!state.method_26215()) {
         return false;
      } else {
         net.minecraft.class_2680 below = world.method_8320(pos.method_10074());
         if (!(below.method_26204() instanceof net.minecraft.class_2404)
            && !below.method_27852(net.minecraft.class_2246.field_10382)
            && !below.method_27852(net.minecraft.class_2246.field_10164)
            && !below.method_27852(net.minecraft.class_2246.field_10295)
            && !below.method_27852(net.minecraft.class_2246.field_10110)) {
            if (!below.method_26206(world, pos.method_10074(), net.minecraft.class_2350.field_11036)) {
               return false;
            } else {
               // Spots with field_9282 light above 7 are rejected; otherwise the default state of
               // field_10336 decides whether it can be placed there.
               return world.method_8314(net.minecraft.class_1944.field_9282, pos) > 7
                  ? false
                  : net.minecraft.class_2246.field_10336.method_9564().method_26184(world, pos);
            }
         } else {
            return false;
         }
      }
   }

   public BuddyCoordinator.ActiveTask getActiveTask() {
      return this.activeTask;
   }

   public net.minecraft.class_2338 getTargetPos() {
      return this.targetPos;
   }

   public net.minecraft.class_1588 getTargetEntity() {
      return this.targetEntity;
   }

   /**
    * Exposes the live chop plan; it is null when no tree is being worked.
    */
   public ChopPlan getChopPlan() {
      return this.chopPlan;
   }

   /**
    * Exposes the live carve plan, which is null when none is active.
    */
   public CarvePlan getCarvePlan() {
      return this.carvePlan;
   }
}
