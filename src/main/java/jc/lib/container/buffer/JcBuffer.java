package jc.lib.container.buffer;

/**Byte buffer that keeps track of how many of its bytes are in use.
 * */
public class JcBuffer {
	public static final int BUFFER_SIZE	= 200 * 1024;/**Buffersize in BYTES*/
	public static final int UNUSED		= -1; /**Nothing has been writen to this buffer yet or data is not valid*/
	public final int mSize;
	public final byte[] mBuffer;
	public static final byte[] create (int pSize) { return new byte[pSize];	}
	public final static byte[] create () { return new byte[BUFFER_SIZE]; }

	/** Holds the bytes used. UNUSED means nothing has been writen to this buffer yet or data is invalid*/
	private int 				mUsedBytes	= UNUSED;

	/**
	 * mSize always equals the array length. A negative size throws from the array creation.
	 */
	public JcBuffer (int pSizeBytes) {
		mSize	= pSizeBytes;
		mBuffer	= new byte[pSizeBytes];
	}

	public int getSize(){
		return mSize;
	}

	public byte[] getBuffer(){
		return mBuffer;
	}

	/**
	 * Once setUsedBytes has been called this stays true, because negative values, UNUSED among
	 * them, are rejected there.
	 */
	public boolean isUsed(){
		if (mUsedBytes != UNUSED)
			return true;
		return false;
	}

	public void setUsedBytes(int pBytesUsed){
		// Both ends are inclusive: with mSize 1024, 0 and 1024 are accepted and 1025 throws.
		if (pBytesUsed < 0 || pBytesUsed > mSize)
			throw new IllegalArgumentException(pBytesUsed + " exceeds range [0,1-"+mSize+"]");
		mUsedBytes = pBytesUsed;
	}

	public int getUsedBytes(){
		return mUsedBytes;
	}

}
