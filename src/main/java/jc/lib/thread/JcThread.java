package jc.lib.thread;

/**Thread helpers.
 */
public class JcThread {

	private JcThread() {}

	/** Sleeps, swallowing an interruption. */
	public static void sleep(final long pMillis) {
		try {
			// The interrupt flag stays cleared after this, so callers cannot see that an
			// interruption happened.
			Thread.sleep(pMillis);
		} catch (final InterruptedException e) { /* swallowed */ }
	}
}
