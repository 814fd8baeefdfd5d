package pelverex.resources;

/**
 * One entry of a picker: an id and its name.
 */
public class PropertyItem {
	public final int id;
	public final String name;

	public PropertyItem(int id, String name) {
		this.id = id;
		this.name = name;
	}

	/**
	 * Lists and combo boxes show an entry by its name.
	 */
	@Override
	public String toString() {
		return name;
	}
}
