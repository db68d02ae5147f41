package jc.lib.settings;

/**Something that stores its state in {@link JcSettings}.
 */
public interface IJcSaveable {
	/**
	 * What is written here must be readable by the matching load.
	 */
	public void save(JcSettings pSettings);
}
