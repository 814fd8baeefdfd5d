/*
 * A Swing action labelled with the given name. When fired, it copies the window's current values
 * into the one object fixed at construction, through storeValues.
 */
package pelverex.gui.action;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Stores the window's values into one object.
 */
public class UpdateItemAction<T> extends AbstractAction {
	private final T item;
	private final ILoadStoreValues<T> values;

	public UpdateItemAction(String name, T item, ILoadStoreValues<T> values) {
		super(name);
		this.item = item;
		this.values = values;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		values.storeValues(item);
	}
}
