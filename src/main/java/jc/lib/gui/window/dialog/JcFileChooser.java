/*
 * Static helpers that open a modal Swing open dialog with no parent and return the chosen file,
 * files or directory, or null when the dialog ends without approval. The String and no-argument
 * overloads wrap their argument in a File and delegate to getFile(File, FileFilter),
 * getFiles(File) or getDirectory(File). One getFile overload remembers the last chosen path in
 * JcSettings keyed by a caller class.
 */
package jc.lib.gui.window.dialog;

import java.io.File;
import java.util.regex.Pattern;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

import jc.lib.settings.JcSettings;

public class JcFileChooser {

	private JcFileChooser() {
	}

	public static File getFile(File pDir, FileFilter pFileFilter) {
		final JFileChooser jfc = new JFileChooser(pDir);
		jfc.setFileSelectionMode(JFileChooser.FILES_ONLY);
		jfc.setMultiSelectionEnabled(false);
		jfc.setFileFilter(pFileFilter);
		final int ans = jfc.showOpenDialog(null);
		// Cancel, close and error all give null, so callers must check for null.
		if (ans != JFileChooser.APPROVE_OPTION) return null;
		return jfc.getSelectedFile();
	}

	public static File getFile(File pDir) {
		return getFile(pDir, null);
	}
	public static File getFile(String pDir) {
		return getFile(new File(pDir));
	}

	public static File getFile(String pDir, FileFilter pFileFilter) {
		return getFile(new File(pDir), pFileFilter);
	}

	public static File getFile(final String pDir, final String pPattern) {
		final FileFilter filter = new FileFilter() {
			@Override
			public String getDescription() {
				return null;
			}
			@Override
			public boolean accept(File pF) {
				if (pF.isDirectory()) return true;
				// Only "*" is translated (to ".+", at least one character), other regex characters
				// keep their regex meaning, and the whole absolute path must match. "*.txt"
				// becomes ".+.txt", where the dot matches any character. Directories always pass
				// so the user can navigate.
				final String pat = pPattern.replace("*", ".+");
				return Pattern.matches(pat, pF.getAbsolutePath());
			}
		};
		return getFile(new File(pDir), filter);
	}

	public static File getFile() {
		return getFile((File)null);
	}

	public static File getFile(Class<?> pClassForSettingsSave) {
		final String LOAD_FILE = "autoLoadFile";
		final JcSettings s = new JcSettings(pClassForSettingsSave);
		// The stored value is the full path of the last chosen file, passed back as the starting
		// location; a cancelled dialog leaves it unchanged.
		final String path = s.loadString(LOAD_FILE, null);
		final File dir = path == null ? null : new File(path);
		final File file = getFile(dir);
		if (file == null)return file;
		else s.saveString(LOAD_FILE, file.toString());
		return file;
	}

	public static File[] getFiles(File pDir) {
		final JFileChooser jfc = new JFileChooser(pDir);
		jfc.setFileSelectionMode(JFileChooser.FILES_ONLY);
		jfc.setMultiSelectionEnabled(true);
		final int ans = jfc.showOpenDialog(null);
		if (ans != JFileChooser.APPROVE_OPTION) return null;
		return jfc.getSelectedFiles();
	}
	public static File[] getFiles(String pDir) {
		return getFiles(new File(pDir));
	}

	public static File[] getFiles() {
		return getFiles((File)null);
	}

	public static File getDirectory(File pDir) {
		final JFileChooser jfc = new JFileChooser(pDir);
		jfc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		jfc.setMultiSelectionEnabled(false);
		final int ans = jfc.showOpenDialog(null);
		if (ans != JFileChooser.APPROVE_OPTION) return null;
		return jfc.getSelectedFile();
	}

	public static File getDirectory(String pDir) {
		File f = null;
		// A null string stays null so the dialog opens in the default directory, whereas new
		// File(null) in the other String overloads throws NullPointerException.
		if (pDir != null) f = (new File(pDir));
		return getDirectory(f);
	}

	public static File getDirectory() {
		return getDirectory((File)null);
	}

}
