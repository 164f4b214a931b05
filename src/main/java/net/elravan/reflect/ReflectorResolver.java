/*
 * Defers resolution of registered IResolvable objects: register queues each one until resolve
 * runs, which resolves the queued items in order and then marks the class resolved so later
 * registrations resolve at once. Both methods lock the class, so no registration can slip between
 * the loop and the flag update.
 */
package net.elravan.reflect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class ReflectorResolver {
	private static final List<IResolvable> RESOLVABLES;
	private static boolean resolved;
	private static int[] flags;

	public static synchronized void resolve() {
		if (isZero(resolved ? 1 : 0)) {
			final Iterator iterator = RESOLVABLES.iterator();
			while (!isZero(iterator.hasNext() ? 1 : 0)) {
				final IResolvable resolvable = (IResolvable) iterator.next();
				resolvable.resolve();
			}
		} else {
			return;
		}
		// flags[1] is nonzero, so resolved becomes true and later calls return immediately; the
		// list keeps its entries.
		resolved = (ReflectorResolver.flags[1] != 0);
	}

	static {
		// Must run before the resolved assignment, which reads flags.
		initFlags();
		RESOLVABLES = Collections.synchronizedList((List<IResolvable>) new ArrayList<IResolvable>());
		// flags[0] is zero, so the class starts unresolved.
		ReflectorResolver.resolved = (ReflectorResolver.flags[0] != 0);
	}

	protected static synchronized void register(final IResolvable resolvable) {
		if (isZero(ReflectorResolver.resolved ? 1 : 0)) {
			ReflectorResolver.RESOLVABLES.add(resolvable);
		} else {
			resolvable.resolve();
		}
	}

	private static boolean isZero(final int n) {
		return n == 0;
	}

	private static void initFlags() {
		ReflectorResolver.flags = new int[0xAC ^ 0xAE];
		ReflectorResolver.flags[0] = 0;
		ReflectorResolver.flags[1] = " ".length();
	}
}
