package pelverex.gui.util;

import javax.swing.JLabel;

/**
 * The base of the editing windows.
 */
public abstract class WindowHelper {

	/** A row label for DesignGridLayout's grid. */
	protected JLabel label(String text) {
		// A new label on each call, since a component can sit in only one parent.
		return new JLabel(text);
	}
}
