/*
 * Helpers on a command source: an operator check, and a lookup by user id that turns an empty
 * Optional into null.
 */
package com.telvazo.livebuddy.compat;

import net.minecraft.class_11560;
import net.minecraft.class_2168;

/**
 * Small helpers for server-version-sensitive APIs.
 */
public final class LiveBuddyServerCompat {
	private LiveBuddyServerCompat() {
	}

	public static boolean isOperator(class_2168 source) {
		// A null method_44023 short-circuits to false, so such sources are never operators.
		return source.method_44023() != null
				&& source.method_9211().method_3760().method_14569(new class_11560(source.method_44023().method_7334()));
	}

	public static class_11560 resolveProfileByUserId(class_2168 source, String userId) {
		return source.method_9211().method_73550().comp_4407().method_14515(userId).orElse(null);
	}
}
