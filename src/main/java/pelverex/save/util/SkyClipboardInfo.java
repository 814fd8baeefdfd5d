package pelverex.save.util;

/**
 * What the clipboard holds: type 0 nothing of the asked MIME type, 1 one item, 2 a list of
 * arrayLength items.
 */
public class SkyClipboardInfo {
	public int type;
	/**
	 * Set only along with type; a single-item clip gives 1.
	 */
	public int arrayLength;
}
