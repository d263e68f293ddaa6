/*
 * Registers the "lb" command tree and runs its subcommands against LiveBuddyEntity instances found
 * in a large box around the command source. The player subcommands (call, mode, bye, list) narrow
 * the found buddies to those owned by the calling player through isAccessible. Delete and owner
 * are gated by canUseAdminCommands and ignore ownership. Suggestion providers run the same box
 * query to offer names, matching the typed prefix without regard to case. Each handler replies
 * through translation keys or literal text, logs what it did, and returns the number of buddies
 * affected, or 0 when nothing matched.
 */
package com.telvazo.livebuddy.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.telvazo.livebuddy.LiveBuddyMod;
import com.telvazo.livebuddy.compat.LiveBuddyServerCompat;
import com.telvazo.livebuddy.entity.LiveBuddyEntity;
import com.telvazo.livebuddy.entity.data.BuddyMode;
import com.telvazo.livebuddy.registry.ModEntities;

import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.class_11560;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3730;

public class LbCommand {

    /**
     * Ownership gate for the non-admin subcommands: only a player source can pass, and only for
     * buddies whose isOwnedBy check accepts that player. Any other source, including one with no
     * entity, sees no buddies through this filter.
     */
    private static boolean isAccessible(LiveBuddyEntity buddy, class_2168 source) {
        if (source.method_9228() instanceof class_1657 player) {
            return buddy.isOwnedBy(player);
        }
        return false;
    }

    /**
     * Serves as the requires predicate for delete and owner, so those literals cannot be run by
     * sources that fail it. A source with no entity passes outright; every other source, player or
     * not, must pass LiveBuddyServerCompat.isOperator.
     */
    private static boolean canUseAdminCommands(class_2168 source) {
        if (source.method_9228() == null) return true;
        return LiveBuddyServerCompat.isOperator(source);
    }

    /**
     * Returns the first buddy in the search box whose name from method_5797 equals name ignoring
     * case, or null. Unnamed buddies are skipped, so an empty name never matches, and adminAccess
     * bypasses the owner filter. When two buddies share a name, whichever the world query lists
     * first wins.
     */
    private static LiveBuddyEntity findBuddyByName(class_2168 source, String name, boolean adminAccess) {
        class_3218 world = source.method_9225();
        class_243 pos = source.method_9222();
        // The query takes LiveBuddyEntity instances passing method_5805 inside a box built from
        // the source position with 4000 on each axis; every lookup in this class uses this same
        // box.
        return world.method_8390(
                LiveBuddyEntity.class,
                class_238.method_30048(pos, 4000, 4000, 4000),
                class_1309::method_5805
        ).stream()
                .filter(buddy -> adminAccess || isAccessible(buddy, source))
                .filter(buddy -> buddy.method_5797() != null)
                .filter(buddy -> buddy.method_5797().getString().equalsIgnoreCase(name))
                .findFirst()
                .orElse(null);
    }

    /**
     * Name suggestions for owner-filtered arguments: names of accessible buddies that start with
     * the typed text, both compared in lower case, so typing "bo" offers "Bob". Unnamed buddies
     * map to null and are dropped before the prefix test.
     */
    private static final SuggestionProvider<class_2168> BUDDY_NAMES = (ctx, builder) -> {
        class_2168 source = ctx.getSource();
        class_3218 world = source.method_9225();
        class_243 pos = source.method_9222();
        world.method_8390(
                LiveBuddyEntity.class,
                class_238.method_30048(pos, 4000, 4000, 4000),
                e -> e.method_5805()
        ).stream()
         .filter(e -> isAccessible(e, source))
         .map(e -> e.method_5797() != null ? e.method_5797().getString() : null)
         .filter(n -> n != null && n.toLowerCase().startsWith(builder.getRemaining().toLowerCase()))
         .forEach(builder::suggest);
        return builder.buildFuture();
    };

    /**
     * Same prefix matching as BUDDY_NAMES but without the owner filter, for the admin-only delete
     * and owner arguments.
     */
    private static final SuggestionProvider<class_2168> ADMIN_BUDDY_NAMES = (ctx, builder) -> {
        class_2168 source = ctx.getSource();
        class_3218 world = source.method_9225();
        class_243 pos = source.method_9222();
        world.method_8390(
                LiveBuddyEntity.class,
                class_238.method_30048(pos, 4000, 4000, 4000),
                e -> e.method_5805()
        ).stream()
         .map(e -> e.method_5797() != null ? e.method_5797().getString() : null)
         .filter(n -> n != null && n.toLowerCase().startsWith(builder.getRemaining().toLowerCase()))
         .forEach(builder::suggest);
        return builder.buildFuture();
    };

    /**
     * Adds the literal "all" when the typed text is a prefix of it (empty input counts), then
     * appends owner-filtered names into the same builder, so the returned future carries both.
     */
    private static final SuggestionProvider<class_2168> BUDDY_NAMES_OR_ALL = (ctx, builder) -> {
        if ("all".startsWith(builder.getRemaining().toLowerCase())) {
            builder.suggest("all");
        }
        return BUDDY_NAMES.getSuggestions(ctx, builder);
    };

    /**
     * Admin counterpart of BUDDY_NAMES_OR_ALL, used by delete so operators can target every buddy
     * in range.
     */
    private static final SuggestionProvider<class_2168> ADMIN_BUDDY_NAMES_OR_ALL = (ctx, builder) -> {
        if ("all".startsWith(builder.getRemaining().toLowerCase())) {
            builder.suggest("all");
        }
        return ADMIN_BUDDY_NAMES.getSuggestions(ctx, builder);
    };

    /**
     * Suggests BuddyMode constants in their declared case; mode() upper-cases its input, so any
     * casing the player types still resolves.
     */
    private static final SuggestionProvider<class_2168> MODE_NAMES = (ctx, builder) -> {
        for (BuddyMode m : BuddyMode.values()) {
            if (m.name().toLowerCase().startsWith(builder.getRemaining().toLowerCase())) {
                builder.suggest(m.name());
            }
        }
        return builder.buildFuture();
    };

    /**
     * Every name argument is StringArgumentType.word(), a single unquoted token, so a buddy name
     * containing spaces can neither be given at spawn nor matched later. The spawn, call and bye
     * literals also execute with no argument, passing an empty string that the handlers read as
     * unnamed or nearest.
     */
    public static void register(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(class_2170.method_9247("lb")

                .then(class_2170.method_9247("spawn")
                        .executes(ctx -> spawn(ctx.getSource(), ""))
                        .then(class_2170.method_9244("name", StringArgumentType.word())
                                .executes(ctx -> spawn(ctx.getSource(), StringArgumentType.getString(ctx, "name")))))

                .then(class_2170.method_9247("call")
                        .executes(ctx -> call(ctx.getSource(), ""))
                        .then(class_2170.method_9244("name", StringArgumentType.word())
                                .suggests(BUDDY_NAMES_OR_ALL)
                                .executes(ctx -> call(ctx.getSource(), StringArgumentType.getString(ctx, "name")))))

                .then(class_2170.method_9247("list")
                        .executes(ctx -> list(ctx.getSource())))

                .then(class_2170.method_9247("mode")
                        .then(class_2170.method_9244("name", StringArgumentType.word())
                                .suggests(BUDDY_NAMES)
                                .then(class_2170.method_9244("mode", StringArgumentType.word())
                                        .suggests(MODE_NAMES)
                                        .executes(ctx -> mode(ctx.getSource(),
                                                StringArgumentType.getString(ctx, "name"),
                                                StringArgumentType.getString(ctx, "mode"))))))

                .then(class_2170.method_9247("bye")
                        .executes(ctx -> bye(ctx.getSource(), ""))
                        .then(class_2170.method_9244("name", StringArgumentType.word())
                                .suggests(BUDDY_NAMES_OR_ALL)
                                .executes(ctx -> bye(ctx.getSource(), StringArgumentType.getString(ctx, "name")))))

                .then(class_2170.method_9247("delete")
                        .requires(LbCommand::canUseAdminCommands)
                        .then(class_2170.method_9244("name", StringArgumentType.word())
                                .suggests(ADMIN_BUDDY_NAMES_OR_ALL)
                                .executes(ctx -> delete(ctx.getSource(), StringArgumentType.getString(ctx, "name")))))

                .then(class_2170.method_9247("owner")
                        .requires(LbCommand::canUseAdminCommands)
                        .then(class_2170.method_9244("name", StringArgumentType.word())
                                .suggests(ADMIN_BUDDY_NAMES)
                                .then(class_2170.method_9244("userid", StringArgumentType.word())
                                        .executes(ctx -> owner(ctx.getSource(),
                                                StringArgumentType.getString(ctx, "name"),
                                                StringArgumentType.getString(ctx, "userid"))))))
        );
    }

    // Spawns 2 blocks in the player's look direction, owned by the player
    private static int spawn(class_2168 source, String name) {
        class_3218 world = source.method_9225();
        class_243 pos = source.method_9222();

        class_243 spawnPos = pos;
        // Only a player source gets the look offset; any other source spawns exactly at its own
        // position.
        if (source.method_9228() instanceof class_1657 player) {
            class_243 look = player.method_5828(1.0f).method_1029().method_1021(2.0);
            // The vertical part of the offset is dropped so the buddy keeps the source's height:
            // an offset of (1.2, -1.6, 0) places it at x+1.2, the same y and the same z.
            spawnPos = new class_243(pos.field_1352 + look.field_1352, pos.field_1351, pos.field_1350 + look.field_1350);
        }

        // Creation can return null, in which case nothing is spawned and the command returns 0
        // without sending a message.
        LiveBuddyEntity buddy = ModEntities.LIVE_BUDDY.method_5883(world, class_3730.field_16462);
        if (buddy == null) return 0;

        buddy.method_5808(spawnPos.field_1352, spawnPos.field_1351, spawnPos.field_1350, 0f, 0f);
        // An empty name leaves the entity unnamed; a given name is set through method_5665 and
        // method_5880(true) is applied with it.
        if (!name.isEmpty()) {
            buddy.method_5665(class_2561.method_43470(name));
            buddy.method_5880(true);
        }
        // The owner is set before method_8649 adds the entity to the world, so the buddy already
        // carries its owner when it enters the world.
        if (source.method_9228() instanceof class_1657 player) {
            buddy.setOwnerUuid(player.method_5667());
        }
        world.method_8649(buddy);

        // The "LiveBuddy" fallback is used only for the log and the reply; the entity itself stays
        // unnamed.
        String label = name.isEmpty() ? "LiveBuddy" : name;
        LiveBuddyMod.LOGGER.info("[lb spawn] {} by {} at {}", label, source.method_9214(),
                String.format("%.1f,%.1f,%.1f", spawnPos.field_1352, spawnPos.field_1351, spawnPos.field_1350));
        source.method_9226(() -> class_2561.method_43469("livebuddy.command.spawn.success", label), false);
        return 1;
    }

    // No name = nearest buddy; "all" = every buddy lined up next to the player
    private static int call(class_2168 source, String name) {
        class_3218 world = source.method_9225();
        class_243 playerPos = source.method_9222();

        // Candidates are the caller's own buddies. An empty list ends the command before the "all"
        // or named branches run, so those branches never see zero buddies.
        List<LiveBuddyEntity> buddies = world.method_8390(LiveBuddyEntity.class,
                class_238.method_30048(playerPos, 4000, 4000, 4000), e -> e.method_5805()).stream()
                .filter(e -> isAccessible(e, source))
                .toList();

        if (buddies.isEmpty()) {
            source.method_9226(() -> class_2561.method_43471("livebuddy.command.call.not_found"), false);
            return 0;
        }

        if ("all".equalsIgnoreCase(name)) {
            int count = 0;
            for (int i = 0; i < buddies.size(); i++) {
                // Lays the buddies in a row along x, 1.5 apart, starting half the count to the
                // left: for 3 buddies the offsets are -2.25, -0.75 and 0.75, each placed 1.5 along
                // z from the caller at the caller's height.
                double offset = (i - buddies.size() / 2.0) * 1.5;
                LiveBuddyEntity b = buddies.get(i);
                b.method_48105(world, playerPos.field_1352 + offset, playerPos.field_1351, playerPos.field_1350 + 1.5,
                        Set.of(), b.method_36454(), b.method_36455(), false);
                count++;
            }
            // Copied into c because the message lambda needs an effectively final value, and count
            // keeps changing in the loop.
            int c = count;
            source.method_9226(() -> class_2561.method_43469("livebuddy.command.call.all_success", c), false);
            return count;
        }

        LiveBuddyEntity target;
        // With no name, the buddy with the smallest method_5649 value measured from the caller's
        // position is chosen; on a tie, min keeps the first in list order.
        if (name.isEmpty()) {
            target = buddies.stream()
                    .min(Comparator.comparingDouble(e -> e.method_5649(playerPos.field_1352, playerPos.field_1351, playerPos.field_1350)))
                    .orElse(null);
        } else {
            // A given name must match ignoring case, the same owner-filtered match findBuddyByName
            // does with adminAccess false, but run on the list already fetched.
            target = buddies.stream()
                    .filter(e -> e.method_5797() != null && e.method_5797().getString().equalsIgnoreCase(name))
                    .findFirst()
                    .orElse(null);
        }

        if (target == null) {
            source.method_9226(() -> class_2561.method_43469("livebuddy.command.call.buddy_not_found", name), false);
            return 0;
        }

        // A single called buddy is placed 1.5 along x from the caller, not along the look
        // direction that spawn uses.
        target.method_48105(world, playerPos.field_1352 + 1.5, playerPos.field_1351, playerPos.field_1350,
                Set.of(), target.method_36454(), target.method_36455(), false);

        String label = target.method_5797() != null ? target.method_5797().getString() : "LiveBuddy";
        LiveBuddyMod.LOGGER.info("[lb call] {} by {} -> {}", label, source.method_9214(),
                String.format("%.1f,%.1f,%.1f", playerPos.field_1352, playerPos.field_1351, playerPos.field_1350));
        source.method_9226(() -> class_2561.method_43469("livebuddy.command.call.success", label), false);
        return 1;
    }

    // Change active mode
    private static int mode(class_2168 source, String name, String modeName) {
        BuddyMode newMode;
        // The mode is parsed first, case-insensitively through toUpperCase, so an invalid mode is
        // reported even when no buddy has that name.
        try {
            newMode = BuddyMode.valueOf(modeName.toUpperCase());
        } catch (IllegalArgumentException e) {
            source.method_9226(() -> class_2561.method_43469("livebuddy.command.mode.invalid", modeName), false);
            return 0;
        }

        class_3218 world = source.method_9225();
        class_243 pos = source.method_9222();
        // This lookup is owner-filtered with no admin bypass, so an operator can change modes only
        // on their own buddies.
        LiveBuddyEntity target = world.method_8390(LiveBuddyEntity.class,
                class_238.method_30048(pos, 4000, 4000, 4000), e -> e.method_5805()).stream()
                .filter(e -> isAccessible(e, source))
                .filter(e -> e.method_5797() != null && e.method_5797().getString().equalsIgnoreCase(name))
                .findFirst()
                .orElse(null);

        if (target == null) {
            source.method_9226(() -> class_2561.method_43469("livebuddy.command.mode.buddy_not_found", name), false);
            return 0;
        }

        // The new mode is written into the object returned by getBuddyData. The log and the reply
        // echo the typed name, not the stored name's casing.
        target.getBuddyData().setMode(newMode);
        LiveBuddyMod.LOGGER.info("[lb mode] {} -> {} by {}", name, newMode, source.method_9214());
        source.method_9226(() -> class_2561.method_43469("livebuddy.command.mode.success", name, newMode.name()), false);
        return 1;
    }

    // No name = nearest buddy; "all" removes every accessible buddy
    private static int bye(class_2168 source, String name) {
        class_3218 world = source.method_9225();
        class_243 pos = source.method_9222();

        // Same owner-filtered candidate list as call, so a player can only dismiss their own
        // buddies.
        List<LiveBuddyEntity> buddies = world.method_8390(LiveBuddyEntity.class,
                class_238.method_30048(pos, 4000, 4000, 4000), e -> e.method_5805()).stream()
                .filter(e -> isAccessible(e, source))
                .toList();

        if (buddies.isEmpty()) {
            source.method_9226(() -> class_2561.method_43471("livebuddy.command.bye.not_found"), false);
            return 0;
        }

        // "all" removes every accessible buddy and returns how many; the count is taken from the
        // list before any removal.
        if ("all".equalsIgnoreCase(name)) {
            int count = buddies.size();
            buddies.forEach(b -> b.method_31472());
            source.method_9226(() -> class_2561.method_43469("livebuddy.command.bye.all_success", count), false);
            return count;
        }

        LiveBuddyEntity target;
        if (name.isEmpty()) {
            target = buddies.stream()
                    .min(Comparator.comparingDouble(e -> e.method_5649(pos.field_1352, pos.field_1351, pos.field_1350)))
                    .orElse(null);
        } else {
            target = buddies.stream()
                    .filter(e -> e.method_5797() != null && e.method_5797().getString().equalsIgnoreCase(name))
                    .findFirst()
                    .orElse(null);
        }

        if (target == null) {
            source.method_9226(() -> class_2561.method_43469("livebuddy.command.bye.buddy_not_found", name), false);
            return 0;
        }

        // The label is read before method_31472 removes the entity, so the reply can still name
        // it.
        String label = target.method_5797() != null ? target.method_5797().getString() : "LiveBuddy";
        target.method_31472();
        LiveBuddyMod.LOGGER.info("[lb bye] {} by {}", label, source.method_9214());
        source.method_9226(() -> class_2561.method_43469("livebuddy.command.bye.success", label), false);
        return 1;
    }

    // Admin only; removes buddies regardless of owner
    private static int delete(class_2168 source, String name) {
        class_3218 world = source.method_9225();
        class_243 pos = source.method_9222();
        // Unlike the player commands, this list is not narrowed by owner, and not_found is
        // reported only when no buddy at all is in range.
        List<LiveBuddyEntity> buddies = world.method_8390(LiveBuddyEntity.class,
                class_238.method_30048(pos, 4000, 4000, 4000), class_1309::method_5805);

        if (buddies.isEmpty()) {
            source.method_9226(() -> class_2561.method_43471("livebuddy.command.delete.not_found"), false);
            return 0;
        }

        // "all" removes every buddy in range whoever owns it: five buddies spread across three
        // players returns 5.
        if ("all".equalsIgnoreCase(name)) {
            int count = buddies.size();
            buddies.forEach(class_1297::method_31472);
            source.method_9226(() -> class_2561.method_43469("livebuddy.command.delete.all_success", count), false);
            return count;
        }

        // A single name is resolved by a fresh world query through findBuddyByName with
        // adminAccess true, not from the list above, so unnamed buddies can only be removed with
        // "all".
        LiveBuddyEntity target = findBuddyByName(source, name, true);

        if (target == null) {
            source.method_9226(() -> class_2561.method_43469("livebuddy.command.delete.buddy_not_found", name), false);
            return 0;
        }

        String label = target.method_5797() != null ? target.method_5797().getString() : "LiveBuddy";
        target.method_31472();
        LiveBuddyMod.LOGGER.info("[lb delete] {} by {}", label, source.method_9214());
        source.method_9226(() -> class_2561.method_43469("livebuddy.command.delete.success", label), false);
        return 1;
    }

    // Admin only; reassigns the buddy to the profile resolved from the given user id
    private static int owner(class_2168 source, String name, String userId) {
        // The buddy is looked up before the user id, so an unknown buddy is reported without
        // trying to resolve the id.
        LiveBuddyEntity target = findBuddyByName(source, name, true);

        if (target == null) {
            source.method_9226(() -> class_2561.method_43469("livebuddy.command.delete.buddy_not_found", name), false);
            return 0;
        }

        // A null profile from resolveProfileByUserId ends the command with user_not_found, and the
        // buddy's owner is left unchanged.
        class_11560 profile = LiveBuddyServerCompat.resolveProfileByUserId(source, userId);
        if (profile == null) {
            source.method_9226(() -> class_2561.method_43469("livebuddy.command.owner.user_not_found", userId), false);
            return 0;
        }

        // The owner UUID is taken from comp_4422 of the resolved profile. Only ownership changes;
        // name, mode and position stay as they were.
        target.setOwnerUuid(profile.comp_4422());
        String label = target.method_5797() != null ? target.method_5797().getString() : "LiveBuddy";
        LiveBuddyMod.LOGGER.info("[lb owner] {} -> {} by {}", label, userId, source.method_9214());
        source.method_9226(() -> class_2561.method_43469("livebuddy.command.owner.success", label, userId), false);
        return 1;
    }

    // One line per buddy: name | mode [tasks] home | position
    private static int list(class_2168 source) {
        class_3218 world = source.method_9225();
        class_243 pos = source.method_9222();
        // The list is owner-filtered, so each player lists only their own buddies, and the return
        // value is how many were listed.
        List<LiveBuddyEntity> buddies = world.method_8390(LiveBuddyEntity.class,
                class_238.method_30048(pos, 4000, 4000, 4000), e -> e.method_5805()).stream()
                .filter(e -> isAccessible(e, source))
                .toList();

        if (buddies.isEmpty()) {
            source.method_9226(() -> class_2561.method_43471("livebuddy.command.list.not_found"), false);
            return 0;
        }

        LiveBuddyMod.LOGGER.info("[lb list] {} buddies (requested by {})", buddies.size(), source.method_9214());
        source.method_9226(() -> class_2561.method_43469("livebuddy.command.list.header", buddies.size()), false);

        for (LiveBuddyEntity buddy : buddies) {
            // Unnamed buddies show "(unnamed)" here, unlike the "LiveBuddy" fallback used in the
            // other replies.
            String bname = buddy.method_5797() != null ? buddy.method_5797().getString() : "(unnamed)";
            String blockPos = buddy.method_24515().method_23854();
            String bmode = buddy.getMode().name();
            // Enabled tasks are lower-cased and sorted so the output does not depend on set order:
            // tasks named ZED and ALPHA print "alpha,zed", and an empty set prints "none".
            String tasks = buddy.getBuddyData().getEnabledTasks().isEmpty()
                    ? "none"
                    : buddy.getBuddyData().getEnabledTasks().stream().map(t -> t.name().toLowerCase()).sorted().collect(Collectors.joining(","));
            // Only whether a home position is set is shown, not its coordinates.
            String home = buddy.getBuddyData().getHomePos() != null ? "home:yes" : "home:no";
            LiveBuddyMod.LOGGER.info("[lb list]   {} | {} [{}] {} | {}", bname, bmode, tasks, home, blockPos);
            // Each line is sent as literal text rather than a translation key, so the chat output
            // matches the log line above it field for field.
            source.method_9226(() -> class_2561.method_43470("  " + bname + " | " + bmode + " [" + tasks + "] " + home + " | " + blockPos), false);
        }
        return buddies.size();
    }
}
