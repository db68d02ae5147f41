package jc.lib.container.money;

import java.math.BigDecimal;

/**An amount in Euro.
 */
public class Euro extends MoneyValue {

	public Euro(final long pCents) {
		super(pCents);
	}

	/** Reads an amount such as "12,34" or "12.34"; throws NumberFormatException for text that is not one. */
	public Euro(final String pAmount) {
		super(toCents(pAmount));
	}

	private static long toCents(final String pAmount) {
		try {
			// Either decimal mark works, so "12,34" gives 1234. "1,234" leaves 123.4 cents, so
			// longValueExact throws.
			return new BigDecimal(pAmount.trim().replace(',', '.')).movePointRight(2).longValueExact();
		} catch (final ArithmeticException e) {
			throw new NumberFormatException("Not an amount in cents: " + pAmount);
		}
	}
}
