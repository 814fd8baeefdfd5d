package pelverex.util;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Calls popUp when a press or release is the platform's pop-up trigger.
 */
public abstract class PopupMouseAdapter extends MouseAdapter {

	/**
	 * Both press and release are checked, since platforms differ on which one is the trigger.
	 */
	@Override
	public void mousePressed(MouseEvent e) {
		if (e.isPopupTrigger()) {
			popUp(e);
		}
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		if (e.isPopupTrigger()) {
			popUp(e);
		}
	}

	protected abstract void popUp(MouseEvent e);
}
