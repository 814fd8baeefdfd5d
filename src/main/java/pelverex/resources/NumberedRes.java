package pelverex.resources;

import java.util.ArrayList;
import java.util.List;

/**
 * A picker's names by id. The game's name tables are not shipped, so each id from 0 to count - 1
 * is named by its kind and number; the list's index is the id.
 */
public abstract class NumberedRes {
	private final List<PropertyItem> propertyList = new ArrayList<>();

	/**
	 * Ids 0 to count - 1, in order: kind "Item" and count 3 give "Item 0", "Item 1", "Item 2".
	 */
	protected NumberedRes(String kind, int count) {
		for (int id = 0; id < count; id++) {
			propertyList.add(new PropertyItem(id, kind + " " + id));
		}
	}

	public List<PropertyItem> getPropertyList() {
		return propertyList;
	}
}
