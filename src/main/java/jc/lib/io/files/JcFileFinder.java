package jc.lib.io.files;

import java.io.File;
import java.util.LinkedList;

public class JcFileFinder {

	/** @return List of all files and folders below pDirectory, including those in all of it's subfolders */
	public static LinkedList<File> findFilesInDir(final String pDirectory){
		return new JcFileFinder().findFiles(pDirectory);
	}
	/** @return List of all files and folders below pDir, including those in all of it's subfolders */
	public static LinkedList<File> findFilesInDir(final File pDir){
		return findFilesInDir(pDir.getAbsolutePath());
	}

	private final LinkedList<File>	mFiles	= new LinkedList<>();

	/** @return List of all files and folders below pDirectory, including those in all of it's subfolders */
	public LinkedList<File> findFiles(final File pDirectory) {
		// A null directory returns null, not an empty list.
		if (pDirectory == null) return null;
		_find(pDirectory);
		// mFiles changes size WHILE iterating - a simple Iterator won't do !
		for (int c=0; c<mFiles.size(); c++){
			final File f = mFiles.get(c);
			if (f.isDirectory()) _find(f);
		}
		return mFiles;
	}
	public LinkedList<File> findFiles(final String pPath) {
		if (pPath == null) return null;
		return findFiles(new File(pPath));
	}
	public LinkedList<File> findFiles(final JcFile pPath) {
		if (pPath == null) return null;
		return findFiles(pPath.asFile());
	}
	public LinkedList<File> findFiles(final JcFolder pPath) {
		if (pPath == null) return null;
		return findFiles(pPath.asFile());
	}

	private void _find(final File pDirectory){
		final File[] files = pDirectory.listFiles();
		if (files == null) return; // not a directory or not readable
		for (final File f : files){
			if (f == null) continue;
			mFiles.add(f);
		}
	}


}
