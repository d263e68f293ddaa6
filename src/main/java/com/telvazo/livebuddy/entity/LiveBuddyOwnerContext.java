/*
 * Passes an owner UUID through a thread-local into the action run by withPendingOwner;
 * LiveBuddyEntity reads it during spawn setup.
 */
package com.telvazo.livebuddy.entity;

import java.util.UUID;
import java.util.function.Supplier;

/** Temporarily carries the owner UUID into spawn initialization on the current thread. */
public final class LiveBuddyOwnerContext {
	private static final ThreadLocal<UUID> PENDING_OWNER = new ThreadLocal<>();

	private LiveBuddyOwnerContext() {
	}

	public static UUID getPendingOwner() {
		return PENDING_OWNER.get();
	}

	public static <T> T withPendingOwner(UUID ownerUuid, Supplier<T> action) {
		if (ownerUuid == null) {
			return action.get();
		}
		// Removed in finally, so an action that throws cannot leave the owner set for a later
		// spawn on this thread.
		PENDING_OWNER.set(ownerUuid);
		try {
			return action.get();
		} finally {
			PENDING_OWNER.remove();
		}
	}
}
