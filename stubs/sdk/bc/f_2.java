/*
 * Small stand-in for the outside image loader SDK's class (connection helper).
 */
package bc;

public class f_2 {

	/**
	 * Called before each download opens a connection. The outside SDK relaxes the HTTPS
	 * certificate checks here; this stand-in keeps the platform's checks, so there is nothing to
	 * prepare.
	 */
	public static void c() {
	}
}
