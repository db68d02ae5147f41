package jc.lib.observer;

/**
 * A single method, so a lambda can serve as the listener.
 */
public interface IJcProgressListener {
	/**This method is called when a running job has made progress.
	 *
	 * @param pSender the job that made progress
	 * @param pDone the amount done so far
	 * @param pTotal the total amount of the job
	 */
	public void iJcProgress_changed(Object pSender, long pDone, long pTotal);
}
