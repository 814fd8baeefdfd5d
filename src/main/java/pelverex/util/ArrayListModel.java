package pelverex.util;

import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;

/**
 * A list or combo box model over a list or an array; the array's elements are shown, not copied.
 */
public class ArrayListModel<T> extends AbstractListModel<T> implements ComboBoxModel<T> {
	private final List<T> list;
	private Object selectedItem;

	public ArrayListModel(List<T> list) {
		this.list = list;
	}

	public ArrayListModel(T[] array) {
		// Arrays.asList is a view on the array, so a slot replaced there shows here too.
		this(Arrays.asList(array));
	}

	@Override
	public int getSize() {
		return list.size();
	}

	@Override
	public T getElementAt(int index) {
		return list.get(index);
	}

	@Override
	public void setSelectedItem(Object item) {
		selectedItem = item;
		// Indices -1, -1 tell a combo box that the selection changed, so it redraws the shown
		// item.
		fireContentsChanged(this, -1, -1);
	}

	@Override
	public Object getSelectedItem() {
		return selectedItem;
	}
}
