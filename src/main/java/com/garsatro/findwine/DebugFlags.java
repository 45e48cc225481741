/*
 * Holds one compile-time boolean flag, debug, which is set to false.
 */
package com.garsatro.findwine;

public final class DebugFlags {
	public static final boolean debug = false;
}
