/*
 * Static helpers drain an InputStream to end of stream, either into one byte array or, through
 * that array, into a String. Data is read into a chain of Buffer chunks held in a queue, then
 * copied into a single array sized to the summed chunk lengths. main copies one local file through
 * this path as a demo.
 */
package jc.lib.io.stream;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import jc.lib.collection.JcQueue;
import jc.lib.container.buffer.JcBuffer;
import jc.lib.io.files.JcFile;
import jc.lib.thread.JcThread;

public abstract class JcInputStream extends InputStream
{

	public static void main(final String[] args) throws IOException {
		final String fileName = "D:\\log.log";
		final FileInputStream fis = new FileInputStream(fileName);

		final byte[] arr = JcInputStream.readAllToByteArray(fis);
		System.out.println("Read "+arr.length+" bytes.");
		JcThread.sleep(1000);
		JcFile.save("D:\\log.log.txt", arr);
		System.out.println("Done!");
	}

	private static class Buffer {

		private final byte[]	buf			= JcBuffer.create();
		private int				bytesUsed	= 0;

		public Buffer() { }

		public int getBytesUsed() {
			return this.bytesUsed;
		}
		public void setBytesUsed(final int pBytesUsed) {
			this.bytesUsed = pBytesUsed;
		}
		public byte[] getBuf() {
			return this.buf;
		}
	}

	/** Liest den gesamten Stream bis zum eof und fasst das Ergebnis als String zusammen */
	public static String readAllToString(final InputStream pInputStream) throws IOException {
		// Decodes the bytes with the platform default charset.
		return new String(readAllToByteArray(pInputStream));
	}

	/** Liest den gesamten Stream bis zum eof und fasst das Ergebnis als byte[] zusammen */
	public static byte[] readAllToByteArray (final InputStream pInputStream) throws IOException {
		final JcQueue<Buffer> buffers = new JcQueue<>();
		int totalSize = 0;
		final int max = 163840;
		Buffer buf = null;
		// bufPos starts at Integer.MAX_VALUE so the first pass allocates a buffer; after that a
		// buffer is retired only once more than 163840 bytes were written into it, e.g. at bufPos
		// 163841 it is queued with 163841 used bytes and a new one starts at 0.
		for ( int bufPos = Integer.MAX_VALUE; true; ) {
			if ( bufPos > max ) {
				//Buffer voll: Puts in Queue
				if ( buf != null ) {
					totalSize += bufPos;
					buf.setBytesUsed(bufPos);
					buffers.addItem(buf);
				}
				//Erstelle neuen Buffer
				buf = new Buffer();
				bufPos = 0;
			}
			final int rest = buf.getBuf().length - bufPos; //verfügbaren Platz berechnen
			// read may fill less than rest, so the position moves only by the count actually
			// returned.
			final int bytesRead = pInputStream.read(buf.getBuf(), bufPos, rest);
			if ( bytesRead == -1 ) {
				//Streamende
				if ( buf != null ) {
					totalSize += bufPos;
					buf.setBytesUsed(bufPos);
					buffers.addItem(buf);
				}
				//Buffer zusammenkopieren...
				final byte[] ret = JcBuffer.create(totalSize);
				int bufWritePos = 0;
				for ( final Buffer b : buffers ) {
					final int bytes = b.getBytesUsed();
					System.arraycopy(b.getBuf(), 0, ret, bufWritePos, bytes);
					bufWritePos += bytes;
				}
				return ret;
			} else
				//Zeiger weiterschieben
				bufPos += bytesRead;
		}
	}

}
