/*
 * A path split once at construction into a JcFolder, a base name and an extension. toString()
 * rejoins them and backs a cached java.io.File used by size, delete, exists and the load and move
 * methods. Static helpers read whole files into bytes, strings or lines, write bytes, text or
 * lines, copy streams and create missing parent folders. The text methods use the platform default
 * charset, and the byte loader returns null for an empty file, which loadToString turns into an
 * empty string.
 */
package jc.lib.io.files;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import jc.lib.collection.JcQueue;
import jc.lib.container.buffer.JcBuffer;
import jc.lib.io.JcCloser;
import jc.lib.io.transfer.JcFileTransfer;
import jc.lib.observer.IJcProgressListener;

public class JcFile implements IJcFileObject {

	public static final String EXTENSION_SEPARATOR 	= ".";

	public final String mFileName;
	public final String mExtension;
	public final JcFolder mDir;

	public JcFile(final String pFullName) {
		// A path ending in the separator names a folder and is refused with IsNotAFileException.
		if (pFullName.endsWith(JcFolder.PATH_SEPARATOR))
			throw new IsNotAFileException();

		String tmp;
		// Forward slashes become the platform separator unless that separator is itself "/".
		if (JcFolder.PATH_SEPARATOR.equals("/")){
			tmp = pFullName;
		} else {
			tmp = pFullName.replace("/",JcFolder.PATH_SEPARATOR);
		}
		int dirIndex = tmp.lastIndexOf(JcFolder.PATH_SEPARATOR);
		// If the last separator is missing or at index 0, mDir stays null and the whole path is
		// the name; "c:\windows\kernel.dll" with "\" as separator gives folder "c:\windows" and
		// rest "kernel.dll".
		if (dirIndex > 0){
			mDir = new JcFolder(tmp.substring(0,dirIndex));
			tmp = tmp.substring(dirIndex+1,tmp.length());
		} else {
			mDir = null;
		}
		int extIndex = tmp.lastIndexOf(EXTENSION_SEPARATOR);
		// The last dot splits off the extension, so "a.tar.gz" gives name "a.tar" and extension
		// "gz"; a leading dot as in ".ini" (index 0), or no dot at all, leaves the extension null.
		if (extIndex > 0){
			mExtension = tmp.substring(extIndex+1,tmp.length());
			tmp = tmp.substring(0,extIndex);
		} else {
			mExtension = null;
		}
		mFileName = tmp;
	}
	public JcFile(final File pFile) {
		// Parses the File's path string.
		this(pFile+"");
	}

	public String getFileName()		{ return mFileName; }
	public String getFileNameWExt(){ return mExtension == null ? mFileName : mFileName+EXTENSION_SEPARATOR+mExtension; }
	public JcFolder getDirectory()		{ return mDir; }
	public String getFileExtension(){ return mExtension; }

	/**
	 * Concatenates the chosen parts, skipping a null folder or extension; the dot is added only
	 * together with an extension.
	 */
	public String getName(final boolean pDir, final boolean pFileName, final boolean pExtension) {
		String ret = "";

		if (pDir && mDir != null) 		ret += mDir;
		if (pFileName) 	ret += mFileName;
		if (pExtension && mExtension != null) ret += EXTENSION_SEPARATOR +mExtension;

		return ret;
	}

	public File asFile(){
		return new File(toString());
	}

	public long getSize() {
		return getFile().length();
	}

	public boolean delete(){
		return getFile().delete();
	}

	public void deleteOnExit(){
		getFile().deleteOnExit();
	}

	public boolean exists(){
		return getFile().exists();
	}

	/**creates the folder structure, but not the file itself. */
	public boolean mkDirs(){
		if (mDir == null) return false;
		return mDir.mkDirs();
	}

	public String loadToString() throws IOException{
		return loadToString(getFile());
	}

	public String[] loadToLineArr() throws IOException {
		return loadToLineArray(getFile());
	}

	public byte[] loadToByteArr() throws IOException{
		return loadToByteArr(getFile());
	}

	/**
	 * Writes to the path from toString(); an existing file is overwritten.
	 */
	public void save(final byte[] pData) throws IOException {
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(this+"");
			fos.write(pData);
		} finally {
			if (fos != null)
				fos.close();
		}
	}

	public void copyTo(final JcFile pTrg) throws IOException{
		copyTo(pTrg, null);
	}
	public void copyTo(final JcFile pTrg, final IJcProgressListener pListener) throws IOException{
		final File src = getFile();
		final File trg = pTrg.getFile();
		final JcFileTransfer ft = new JcFileTransfer(src, trg, pListener);
		ft.run();
	}

	/**
	 * Deletes the target first if asked and tries a rename. If the rename fails, it copies through
	 * JcFileTransfer and deletes the source. An IOException from the copy yields false.
	 */
	public boolean moveTo(final JcFile pTrg, final boolean pDeleteTrg) {
		final File src = getFile();
		final File trg = pTrg.getFile();
		if (pDeleteTrg)
			pTrg.delete();
		if (src.renameTo(trg)) return true;
		try {
			copyTo(pTrg);
			delete();
			return true;
		} catch (final IOException e) {
			return false;
		}
	}
	public boolean moveTo(final JcFile pTrg){
		return moveTo(pTrg, true);
	}

	/**
	 * Rename only, with none of the copy fallback of moveTo; the target is deleted only if it
	 * exists and pDeleteTrg is set.
	 */
	public boolean trySimpleMove(final JcFile pTrg, final boolean pDeleteTrg) {
		final File src 	= getFile();
		final File trg 	= pTrg.getFile();
		if (pDeleteTrg && trg.exists()) pTrg.delete();
		return src.renameTo(trg);
	}

	@Override
	public EfileObjectType getType() {
		return EfileObjectType.FILE;
	}

	@Override
	public String toString(){
		final String dir = mDir==null?"":mDir.toString();
		return dir+getFileNameWExt();
	}

	/**
	 * Built once from toString(); the path fields are final, so the cached File keeps matching
	 * them.
	 */
	private File mFile = null;
	private File getFile(){
		if (mFile == null){
			mFile = new File(this + "");
		}
		return mFile;
	}


	/**
	 * A trailing separator selects JcFolder, anything else JcFile.
	 */
	public static IJcFileObject getFileObject(final String pFile){
		if (pFile.endsWith(JcFolder.PATH_SEPARATOR))
			return new JcFolder(pFile);
		return new JcFile(pFile);
	}


	public static JcFile create_CopyTo_File(final JcFile pSrc, final JcFolder pDst){
		return new JcFile(pDst.mDirName+pSrc.getFileNameWExt());
	}

	/**
	 *
	 * @param pSrcFile   - the file to copy/move from
	 * @param pDstFolder - the folder to put it to
	 * @param pSrcBaseFolder - the base folder that should be stripped to keep the sub-dirs
	 */
	public static JcFile create_Relative_CopyTo_File(final JcFile pSrcFile, final JcFolder pDstFolder, final JcFolder pSrcBaseFolder){
		final String src 	= pSrcFile.toString();
		final String base 	= pSrcBaseFolder.toString();
		final String dst 	= pDstFolder.toString();
		final String addPath= src.substring(base.length(),src.length());
		return new JcFile(dst+addPath);
	}

	public static void main(final String[] args){
		final JcFile f 		= new JcFile("c:\\windows\\kernel.dll");
		new JcFile("kernel");
		new JcFile("kernel.sys");
		final JcFolder d 	= new JcFolder("D:\\");
		final JcFolder b 	= new JcFolder("c:\\");
		final JcFile res 	= create_Relative_CopyTo_File(f,d,b);
		System.out.println("RCT: "+res);
	}


	/**
	 * loads the content of the given file<br><br>
	 * @param pFile
	 * @return the content, or null if nothing could be read
	 * @throws IOException
	 */
	public static byte[] loadToByteArr(final File pFile) throws IOException {
		// A positive length is read into one buffer of exactly that size with a single read; a
		// reported length of 0 goes to the chunked path.
		final long 	size = pFile.length();
		try (FileInputStream fis = new FileInputStream(pFile);){
			if (size > 0){
				final byte[] buf = new byte[(int)size];
				fis.read(buf);
				return buf;
			} else { // length unknown: read in chunks until end of stream
				int nextBufSize = JcBuffer.BUFFER_SIZE;
				JcQueue<JcBuffer> q = new JcQueue<>();
				int totalSize = 0;
				while (true){
					final JcBuffer buf = new JcBuffer(nextBufSize);
					int bytes = fis.read(buf.mBuffer);
					if (bytes < 0) break;
					buf.setUsedBytes(bytes);
					q.addItem(buf);
					totalSize += bytes;
					if (bytes > 0){
						// The next buffer is twice the last read, capped at BUFFER_SIZE, so a read
						// of 100 bytes makes the next buffer 200 bytes. A zero-byte read keeps the
						// size, and its empty buffer is skipped when joining.
						nextBufSize = Math.min(bytes*2, JcBuffer.BUFFER_SIZE);
					}
				}
				// Nothing read at all yields null, not an empty array.
				if (totalSize == 0)
					return null;
				byte[] ret = new byte[totalSize];
				int pos = 0;
				for (JcBuffer part : q) {
					int partBytes = part.getUsedBytes();
					if (partBytes < 1) continue;
					System.arraycopy(part.mBuffer,0,ret,pos,partBytes);
					pos += partBytes;
				}
				return ret;
			}
		}
	}

	public static byte[] loadToByteArr(final String pFileName) throws IOException{
		return loadToByteArr(new File(pFileName));
	}

	public static String[] loadToLineArray(final File pFile) throws IOException {
		final String tmp = loadToString(pFile);
		if (tmp.isEmpty()) return new String[0]; // an empty file has no lines
		final boolean r = tmp.contains("\r");
		final boolean n = tmp.contains("\n");
		String[] sa;
		// When both CR and LF are present, lines are split on CRLF. String.split drops trailing
		// empty strings, so "a\n\nb\n" gives "a", "" and "b".
		if (r && n) 	sa = tmp.split("\r\n");
		else if (r) 	sa = tmp.split("\r");
		else if (n)		sa = tmp.split("\n");
		else 			sa = new String[]{tmp};
		return sa;
	}

	public static String[] loadToLineArray(final String pFileName) throws IOException {
		return loadToLineArray(new File(pFileName));
	}

	/** pFile can't be empty either */
	public static String[] loadLinesFromIniFile(final String pFileName) throws IOException{
		// Makes two passes over the lines, one to size the array and one to fill it, both skipping
		// empty lines and lines starting with "#".
		final String[] lines = loadToLineArray(new File(pFileName));
		int legalLines = 0;
		for (final String line : lines){
			if (line == null || line.length() == 0) continue;
			if (line.startsWith("#"))				continue;
			legalLines++;
		}
		int legalIndex = 0;
		final String[] ret = new String[legalLines];
		for (final String line : lines){
			if (line == null || line.length() == 0) continue;
			if (line.startsWith("#"))				continue;
			ret[legalIndex++] = line;
		}
		return ret;
	}

	/** pFile can't be empty either */
	public static String[] loadLinesFromIniFile(final File pFile) throws IOException{
		return loadLinesFromIniFile(pFile.getAbsolutePath());
	}


	/**
	 * Text File specific load, uses the platform default charset
	 * @param pFile
	 * @return
	 * @throws IOException
	 */
	public static String loadToString(final File pFile) throws IOException{
		final byte[] bytes = loadToByteArr(pFile);
		return bytes == null ? "" : new String(bytes); // an empty file loads as ""
	}

	/**
	 * Text File specific load, uses the platform default charset
	 * @param pFileName
	 * @return
	 * @throws IOException
	 */
	public static String loadToString(final String pFileName) throws IOException{
		return loadToString(new File(pFileName));
	}

	public static void copy(final File pFrom, final File pTo) throws IOException{
		FileInputStream	fis = null;
		FileOutputStream fos = null;
		try {
			fis	= new FileInputStream(pFrom);
			fos	= new FileOutputStream(pTo);
			copy(fis, fos);

		} finally { JcCloser.closeAll(fis, fos); }
	}

	/**
	 * Copies until end of stream without closing either stream, which is left to the callers; a
	 * null stream makes it a no-op.
	 */
	public static void copy(final InputStream pIs, final OutputStream pOs) throws IOException{
		if (pIs == null || pOs == null) return;
		final byte[] buf	= new byte[JcBuffer.BUFFER_SIZE];
		while (true){
			final int bytesRead = pIs.read(buf);
			if (bytesRead == -1) break;
			pOs.write(buf, 0, bytesRead);
		}
	}

	public static void copy(final InputStream pIs, final File pDst) throws IOException{
		FileOutputStream fos = null;
		try {
			fos	= new FileOutputStream(pDst);
			copy(pIs, fos);
		} finally {JcCloser.closeAll(fos);}
	}

	public static void save(final File pToFile, final String pText) throws IOException {
		// Encodes with the platform default charset.
		save(pToFile, pText.getBytes());
	}

	public static void save(final String pToFileName, final String pText) throws IOException{
		save(new File(pToFileName), pText.getBytes());
	}

	/**
	 * Every line, the last included, ends with "\n".
	 */
	public static void save(final File pToFile, final String[] pLines) throws IOException{
		final StringBuilder sb = new StringBuilder();
		for (final String s : pLines){
			sb.append(s+"\n");
		}
		save(pToFile, sb.toString());
	}

	public static void save(final String pToFileName, final String[] pLines) throws IOException{
		save(new File(pToFileName), pLines);
	}

	public static void save(final File pToFile, final byte pBuffer[]) throws IOException {
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(pToFile);
			fos.write(pBuffer);
		} finally { JcCloser.closeOutStreams(fos); }
	}

	public static void save(final String pToFileName, final byte pBuffer[]) throws IOException{
		save(new File(pToFileName), pBuffer);
	}





	/**
	 * Missing parent folders are created first through createDir; createNewFile leaves an existing
	 * file as it is.
	 */
	public static void createFile(final File pF) throws IOException{
		final File par = pF.getParentFile();
		if (par != null && !par.exists()){
			System.out.println("file sub in "+par);
			createDir(par+"/");
		}
		System.out.println("-> "+pF);
		pF.createNewFile();
	}
	/**
	 * Recurses up to the first existing ancestor and calls mkdir on the way back, so folders are
	 * created from the top down.
	 */
	private static void createDir(final String pDirName) throws IOException{
		final File dir = new File(pDirName);
		final File par = dir.getParentFile();
		if (par != null && !par.exists()){
			System.out.println("sub in "+par);
			createDir(par+"");
		}
		System.out.println("-> "+pDirName);
		dir.mkdir();
	}


	
	
	public static class IsNotAFileException extends RuntimeException {
		private static final long serialVersionUID = 402155509220077842L;
	}
}
