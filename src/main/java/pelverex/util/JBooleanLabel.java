package pelverex.util;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

/**
 * A small label showing 1 or 0 for a true or false state; a click flips it while it is enabled.
 */
public class JBooleanLabel extends JLabel {
	private boolean bool;

	public JBooleanLabel() {
		setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), BorderFactory.createEmptyBorder(0, 3, 0, 3)));
		// Sets the text too, so the label shows 0 from the start.
		setBool(false);
		addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				// A disabled label ignores clicks; setBool still changes it from code.
				if (isEnabled()) {
					setBool(!bool);
				}
			}
		});
	}

	public boolean getBool() {
		return bool;
	}

	public void setBool(boolean bool) {
		this.bool = bool;
		setText(bool ? "1" : "0");
	}
}
