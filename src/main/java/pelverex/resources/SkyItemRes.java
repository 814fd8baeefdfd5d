/*
 * One shared list of 1400 item ids, 0 to 1399, each named "Item" and its id.
 */
package pelverex.resources;

/**
 * The items, by id.
 */
public class SkyItemRes extends NumberedRes {
	private static final SkyItemRes INSTANCE = new SkyItemRes();

	private SkyItemRes() {
		super("Item", 1400);
	}

	public static SkyItemRes getInstance() {
		return INSTANCE;
	}
}
