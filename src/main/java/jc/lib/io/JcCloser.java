package jc.lib.io;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;

/**Closes streams quietly, skipping nulls.
 */
public class JcCloser {

	private JcCloser() {}

	/** Closes every argument that is not null, ignoring what fails. */
	public static void closeAll(final Closeable... pCloseables) {
		for (final Closeable c : pCloseables) {
			if (c == null) continue;
			try {
				// Each close is tried even after an earlier one failed. Only IOException is
				// ignored.
				c.close();
			} catch (final IOException e) { /* quietly */ }
		}
	}

	/** Closes every stream that is not null, ignoring what fails. */
	public static void closeOutStreams(final OutputStream... pStreams) {
		// An OutputStream is Closeable, so the array passes as is.
		closeAll(pStreams);
	}
}
