/*
 * Small stand-in for the outside image loader SDK's class (where a loaded bitmap came from),
 * passed to al.a_2 with each loaded bitmap.
 */
package al;

public enum b_2 {
	/** Taken from the loader's memory cache. */
	MEMORY_CACHE,
	/** Downloaded (or read) from its uri. */
	URI
}
