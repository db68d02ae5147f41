package jc.lib.gui.layouts.lm2;

import java.awt.FlowLayout;

/**Lays the children in a row that wraps.
 */
public class JcFlowLayout extends FlowLayout {
	/**
	 * Keeps FlowLayout's defaults: centred rows with five-pixel gaps.
	 */
	private static final long serialVersionUID = -2409853167208861924L;
}
