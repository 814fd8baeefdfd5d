package pelverex.save.util;

/**
 * A list clip was pasted into a different number of items.
 */
public class LengthMismatchException extends Exception {

	/**
	 * pasteList throws this before it changes any item.
	 */
	public LengthMismatchException(int clipLength, int itemCount) {
		super(String.format("The lengths differ: the clipboard holds %d items, but %d are selected.", clipLength, itemCount));
	}
}
