package jc.lib.io.transfer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import jc.lib.container.buffer.JcBuffer;
import jc.lib.observer.IJcProgressListener;

/**Copies a file onto another, telling a listener of the bytes done.
 */
public class JcFileTransfer {
	private final File					mSrc;
	private final File					mTrg;
	private final IJcProgressListener	mListener;

	public JcFileTransfer(final File pSrc, final File pTrg, final IJcProgressListener pListener) {
		mSrc = pSrc;
		mTrg = pTrg;
		mListener = pListener;
	}

	/** Copies the source onto the target; throws if the copy fails. */
	public void run() throws IOException {
		// Read once before copying, so a file that grows meanwhile reports done above total.
		final long total = mSrc.length();
		long done = 0;
		// Both streams close even when a read or write throws. A missing source throws an
		// IOException.
		try (FileInputStream fis = new FileInputStream(mSrc); FileOutputStream fos = new FileOutputStream(mTrg)) {
			final byte[] buf = JcBuffer.create();
			for (int bytes = fis.read(buf); bytes != -1; bytes = fis.read(buf)) {
				fos.write(buf, 0, bytes);
				done += bytes;
				// Called after each chunk, so a 300000-byte file ends with done == total ==
				// 300000. An empty file never calls it.
				if (mListener != null) mListener.iJcProgress_changed(this, done, total);
			}
		}
	}
}
