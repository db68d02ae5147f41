package jc.lib.io.files;

import java.io.File;

/**A folder, named by a path that always ends with {@link #PATH_SEPARATOR}.
 */
public class JcFolder implements IJcFileObject {

	public static final String PATH_SEPARATOR = File.separator;

	/** the folder's path, always ending with PATH_SEPARATOR */
	public final String mDirName;

	public JcFolder(final String pDirName) {
		// The separator is appended only once, so "out" and "out/" both give "out/" and names can
		// be added directly.
		mDirName = pDirName.endsWith(PATH_SEPARATOR) ? pDirName : pDirName + PATH_SEPARATOR;
	}

	/** creates this folder and every missing parent */
	public boolean mkDirs() {
		// Also returns false when the folder already exists.
		return asFile().mkdirs();
	}

	public File asFile() {
		return new File(mDirName);
	}

	@Override
	public EfileObjectType getType() {
		return EfileObjectType.FOLDER;
	}

	@Override
	public String toString() {
		return mDirName;
	}
}
