package jc.lib.io.files;

/**What an {@link IJcFileObject} stands for.
 */
public enum EfileObjectType {
	/**
	 * For a path ending in the separator, JcFile.getFileObject gives FOLDER.
	 */
	FILE, FOLDER
}
