/*
 * Compares the contents of two files or streams. main picks two files through a chooser, keeps the
 * last choices in JcSettings and prints where the files first differ, using compare. areFilesEqual
 * checks the lengths and then compares in chunks through areStreamsEqual. areStreamsEqualBuffered
 * compares byte by byte.
 */
package jc.lib.io.files;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import jc.lib.gui.window.dialog.JcFileChooser;
import jc.lib.gui.window.dialog.JcMessage;
import jc.lib.io.JcCloser;
import jc.lib.settings.JcSettings;

/**
 * compares 2 files
 *
 */
public class JcFileComparer {

	public static void main(final String[] args) {
		final JcSettings settings = new JcSettings(JcFileComparer.class);
		
		final String loadFile1 = settings.loadString("file1");
		final File file1 = JcFileChooser.getFile(loadFile1);
		if (file1 == null) return;
		// Each chosen path is stored at once and passed to the chooser on the next run, even if
		// the second choice is then cancelled.
		settings.saveString("file1", file1.getAbsolutePath());
		
		final String loadFile2 = settings.loadString("file2");
		final File file2 = JcFileChooser.getFile(loadFile2);
		if (file2 == null) return;
		settings.saveString("file2", file2.getAbsolutePath());
		
		try {
			final int res = compare(file1, file2);
			final String msg = res == -1 
								? "The two files have the same content" 
								: "Files are different at pos "+res;
			System.out.println(msg);
		} catch (final Exception e) {
			JcMessage.error("Error", e);
		}
	}

	/**
	 ** returns -1 if files are equal,<br> Or the first byte position where the 2 differ for reference */
	public static int compare(final File pFile1, final File pFile2) throws IOException {
		final BufferedInputStream fis1 = new BufferedInputStream(new FileInputStream(pFile1));
		final BufferedInputStream fis2 = new BufferedInputStream(new FileInputStream(pFile2));
		try {
			int diffPos = 0;
			while (true){
				final int byte1 = fis1.read();
				final int byte2 = fis2.read();
				++diffPos;
				if (byte1 != byte2) return diffPos;
				if (byte1 == -1 && byte2 == -1) return -1;
				if (byte1 == -1 || byte2 == -1) return diffPos;
			}
		} finally {
			JcCloser.closeAll(fis1, fis2);
		}
	}	
	
	public static int MAX_BUF_SIZE = 20 * 1024;
	/**
	 * Compares file contents<br>
	 * @param pFile1
	 * @param pFile2
	 * @return
	 * @throws IOException
	 */
	public static boolean areFilesEqual(final File pFile1, final File pFile2) throws IOException {
		// Different lengths decide at once, while equal lengths still need the content check; a
		// file that can't be opened counts as unequal.
		if (pFile1.length() != pFile2.length()) {
			return false;
		}
		
		FileInputStream fis1 = null;
		FileInputStream fis2 = null;
		try {
			fis1 = new FileInputStream(pFile1);
			fis2 = new FileInputStream(pFile2);
			return areStreamsEqual(fis1, fis2);
		} catch (final FileNotFoundException e) {
			return false;
		} finally {
			JcCloser.closeAll(fis1, fis2);
		}
	}
	
	public static boolean areFilesEqual(final String pFileName1, final String pFileName2) throws IOException {
		return areFilesEqual(new File(pFileName1), new File(pFileName2));
	}

	
	/**
	 * Compares streams to decide if they are equal<br>
	 * uses <BR><B>Arrays.equals</B>
	 * @param pIs1
	 * @param pIs2
	 * @return
	 * @throws IOException
	 */
	@Deprecated
	public static boolean areStreamsEqual(final InputStream pIs1, final InputStream pIs2) throws IOException{
		final int bufSize = 20 * 1024;
		final byte buf1[] = new byte[bufSize];
		final byte buf2[] = new byte[bufSize];

		long done = 0;
		try {
			while (true) {
				final int readThisTime = Math.min(1000000, bufSize);
				final int bytes1 = pIs1.read(buf1,0,readThisTime);
				// readNBytes fills buf2 with exactly as many bytes as the first read returned
				// unless the stream ends, so the chunks line up even after a short read. At least
				// 1 byte is asked for, so leftover bytes in the second stream are caught once the
				// first one ends.
				final int len2 = Math.max(bytes1, 1);
				final int bytes2 = pIs2.readNBytes(buf2,0,len2);
				if (bytes1 < 1){
					if (bytes2 < 1) {
						return true;
					}
					return false;
				}
				
				// The range comparison also fails when bytes2 is shorter than bytes1.
				final boolean equal = Arrays.equals(buf1, 0, bytes1, buf2, 0, bytes2);
				if (!equal) {
					System.out.println("Diff at pos "+done);
					return false;
				}
				done += readThisTime;
			}
		} catch (final FileNotFoundException e) {
			return false;
		} 
	}
	
	
	/**
	 * Equal only if both streams end on the same read; neither stream is closed.
	 */
	public static boolean areStreamsEqualBuffered(final InputStream pIs1, final InputStream pIs2) throws IOException{
		final BufferedInputStream bis1 = new BufferedInputStream(pIs1);
		final BufferedInputStream bis2 = new BufferedInputStream(pIs2);
		while (true){
			final int byte1 = bis1.read();
			final int byte2 = bis2.read();
			if (byte1 != byte2) return false;
			if (byte1 == -1) return true;
		}
	}

}
