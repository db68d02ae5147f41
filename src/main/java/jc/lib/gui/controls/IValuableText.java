package jc.lib.gui.controls;

import java.awt.Color;

/**The colours a text control shows for a value that is good or that failed.
 */
public interface IValuableText {
	public static final Color	COLOR_GOOD		= Color.WHITE;
	/**
	 * Pale red background for text whose value could not be read.
	 */
	public static final Color	COLOR_EXCEPTION	= new Color(255, 160, 160);
}
