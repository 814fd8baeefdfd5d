package pelverex.util;

import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * A spinner of whole numbers from 0 to max.
 */
public class JNumberSpinner extends JSpinner {

	public JNumberSpinner(int max) {
		// Starts at 0, with steps of 1.
		super(new SpinnerNumberModel(0, 0, max, 1));
	}

	public int getValueInt() {
		// Goes through Number, since getValue returns an Object.
		return ((Number) getValue()).intValue();
	}
}
