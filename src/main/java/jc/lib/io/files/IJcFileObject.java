package jc.lib.io.files;

/**A file or a folder.
 */
public interface IJcFileObject {
	/**
	 * Tells whether this object names a file or a folder.
	 */
	public EfileObjectType getType();
}
