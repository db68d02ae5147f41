package jc.lib.gui.layouts;

import java.awt.Component;

import javax.swing.Box;

/**Glue for the layouts.
 */
public class GL {

	private GL() {}

	/** @return a horizontal glue */
	public static Component xglue() {
		// Glue takes up spare width in a row and pushes its neighbours apart.
		return Box.createHorizontalGlue();
	}
}
