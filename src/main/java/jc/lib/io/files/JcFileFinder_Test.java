/*
 * Collects the entries of a directory into a queue, then walks that queue and lists the contents
 * of each entry that is a directory into the same queue. The static helpers make a fresh instance
 * per call. The other overloads turn their argument into a File and return null on null input.
 */
package jc.lib.io.files;

import java.io.File;

import jc.lib.collection.JcQueue;

public class JcFileFinder_Test {

	public static JcQueue<File> findFilesInDir(final String pDirectory) {
		return new JcFileFinder_Test().findFiles(pDirectory);
	}
	public static JcQueue<File> findFilesInDir(final File pDir) {
		return new JcFileFinder_Test().findFiles(pDir);
	}

	/**
	 * Shared by find and findFiles and never cleared, so repeated calls on one instance keep
	 * appending to the same queue.
	 */
	private final JcQueue<File> mFiles = new JcQueue<>();

	public JcQueue<File> findFiles(final File pDirectory) {
		if (pDirectory == null) return null;
		//for every dir add files
		find(pDirectory);
		for (final File file:this.mFiles){
			if (file.isDirectory()) {
				find(file);
			}
		}
		return this.mFiles;
	}
	public JcQueue<File> findFiles(final String pPath) {
		if (pPath == null) return null;
		return findFiles(new File(pPath));
	}
	public JcQueue<File> findFiles(final JcFile pPath) {
		if (pPath == null) return null;
		return findFiles(pPath.asFile());
	}
	public JcQueue<File> findFiles(final JcFolder pPath) {
		if (pPath == null) return null;
		return findFiles(pPath.asFile());
	}
	private void find(final File pDirectory) {
		final File files[] = pDirectory.listFiles();
		// listFiles returns null for a non-directory or on an I/O error, which leaves the queue
		// unchanged.
		if (files == null) return;
		for (final File f:files){
			if ( f != null )
				this.mFiles.addItem(f);
		}
	}
}
