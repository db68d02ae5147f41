package jc.lib.settings;

/**Something that restores its state from {@link JcSettings}.
 */
public interface IJcLoadable {
	/**
	 * Reads back what the matching save wrote.
	 */
	public void load(JcSettings pSettings);

	/**Like {@link #load(JcSettings)}, with a default for what was never saved. */
	public void load(JcSettings pSettings, Object pDefault);
}
