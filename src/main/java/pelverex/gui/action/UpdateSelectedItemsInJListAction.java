package pelverex.gui.action;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JList;

/**
 * Stores the window's values into every item selected in the list.
 */
public class UpdateSelectedItemsInJListAction<T> extends AbstractAction {
	private final JList<T> list;
	private final ILoadStoreValues<T> values;

	public UpdateSelectedItemsInJListAction(String name, JList<T> list, ILoadStoreValues<T> values) {
		super(name);
		this.list = list;
		this.values = values;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// The selection is read when the action runs. With nothing selected, no item changes.
		for (T item : list.getSelectedValuesList()) {
			values.storeValues(item);
		}
		// The items change in place, so the rows are repainted to show them.
		list.repaint();
	}
}
