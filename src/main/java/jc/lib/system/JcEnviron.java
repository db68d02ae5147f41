package jc.lib.system;

import java.io.File;

/**Facts about the environment the program runs in.
 */
public class JcEnviron {

	private JcEnviron() {}

	/** @return the folder that holds the program's ini/ folder: the working directory */
	public static File getRootFolder() {
		// user.dir is the folder the JVM was started in, not where the program's files lie.
		return new File(System.getProperty("user.dir"));
	}
}
