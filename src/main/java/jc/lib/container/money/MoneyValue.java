package jc.lib.container.money;

/**An amount of money, held in cents.
 */
public abstract class MoneyValue {
	/**
	 * Whole cents, which may be negative: "-0.5" is held as -50.
	 */
	public final long mCents;

	protected MoneyValue(final long pCents) {
		mCents = pCents;
	}
}
