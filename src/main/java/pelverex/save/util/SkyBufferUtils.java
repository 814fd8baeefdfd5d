/*
 * Moves SkyItems through the system clipboard as text under one custom MIME type. put builds the
 * text and offers it only under that type, and read fetches it and splits it into lines. values
 * and setValues turn an item into one space-separated line and back. Clearing writes the line of a
 * new SkyItem, so cut is copy then clear, in that order so the copied text still holds the values.
 */
package pelverex.save.util;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

import pelverex.save.SkyItem;

/**
 * Clear, cut, copy and paste of items through the system clipboard. A clip is text: its type on
 * the first line, then one line of values an item.
 */
public final class SkyBufferUtils {
	/**
	 * Clips are offered and looked up only under this type, so plain text on the clipboard is
	 * never read as items.
	 */
	private static final String MIME = "application/x-sky-item";

	private SkyBufferUtils() {
	}

	public static void clear(SkyItem item) {
		clearList(Collections.singletonList(item));
	}

	public static void cut(SkyItem item) {
		copy(item);
		clear(item);
	}

	public static void copy(SkyItem item) {
		put(1, Collections.singletonList(item));
	}

	public static void paste(SkyItem item) {
		String[] clip = read(MIME);
		// A single paste ignores list clips of type "2", and it uses only the first item line.
		if (clip != null && clip[0].equals("1")) {
			setValues(item, clip[1]);
		}
	}

	public static void clearList(List<SkyItem> items) {
		// The line of a new SkyItem reads "false 0 0 0" followed by seven "false" flags.
		String empty = values(new SkyItem());
		for (SkyItem item : items) {
			setValues(item, empty);
		}
	}

	public static void cutList(List<SkyItem> items) {
		copyList(items);
		clearList(items);
	}

	public static void copyList(List<SkyItem> items) {
		put(2, items);
	}

	/** Changes nothing when the clip's length differs from the number of items. */
	public static void pasteList(List<SkyItem> items) throws LengthMismatchException {
		String[] clip = read(MIME);
		// If there is no clip of this type, or the clip is a single item, the items stay as they
		// are and no error is raised.
		if (clip == null || !clip[0].equals("2")) {
			return;
		}
		// The first line is the type, so a clip of 3 items has 4 lines; with 2 items selected,
		// this throws with 3 and 2.
		if (clip.length - 1 != items.size()) {
			throw new LengthMismatchException(clip.length - 1, items.size());
		}
		for (int i = 0; i < items.size(); i++) {
			setValues(items.get(i), clip[i + 1]);
		}
	}

	public static SkyClipboardInfo getInfoForMime(String mime) {
		SkyClipboardInfo info = new SkyClipboardInfo();
		String[] clip = read(mime);
		if (clip != null) {
			// When read finds nothing, info keeps its defaults, type 0 and arrayLength 0.
			info.type = Integer.parseInt(clip[0]);
			info.arrayLength = clip.length - 1;
		}
		return info;
	}

	private static DataFlavor flavor(String mime) {
		// The class parameter makes getData return a String. The null is the flavor's display
		// name.
		return new DataFlavor(mime + "; class=java.lang.String", null);
	}

	private static void put(int type, List<SkyItem> items) {
		// For example, copying one valid item with id 5, param 3 and held-by 0 gives "1", a
		// newline, then "true 5 3 0" and the seven flags.
		StringBuilder clip = new StringBuilder().append(type);
		for (SkyItem item : items) {
			clip.append('\n').append(values(item));
		}
		final String text = clip.toString();
		Transferable transferable = new Transferable() {
			@Override
			public DataFlavor[] getTransferDataFlavors() {
				return new DataFlavor[] { flavor(MIME) };
			}

			@Override
			public boolean isDataFlavorSupported(DataFlavor flavor) {
				return flavor.equals(flavor(MIME));
			}

			@Override
			public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
				if (!isDataFlavorSupported(flavor)) {
					throw new UnsupportedFlavorException(flavor);
				}
				return text;
			}
		};
		// With a null owner, nothing is notified when something else replaces the clip.
		clipboard().setContents(transferable, null);
	}

	/** The clip's lines, or null when the clipboard holds nothing of that MIME type. */
	private static String[] read(String mime) {
		try {
			// split drops trailing empty strings, so a list clip of zero items is the single line
			// "2" and reads as length 0.
			return ((String) clipboard().getData(flavor(mime))).split("\n");
		} catch (UnsupportedFlavorException | IOException | IllegalStateException e) {
			return null;
		}
	}

	private static Clipboard clipboard() {
		return Toolkit.getDefaultToolkit().getSystemClipboard();
	}

	private static String values(SkyItem item) {
		StringBuilder values = new StringBuilder();
		// setValues reads the tokens in this same order, with the flags at tokens 4 to 10.
		values.append(item.isvalid).append(' ').append(item.id).append(' ').append(item.param).append(' ').append(item.heldby);
		for (boolean flag : item.flags) {
			values.append(' ').append(flag);
		}
		return values.toString();
	}

	private static void setValues(SkyItem item, String values) {
		// The line must hold at least 11 tokens: four values and seven flags.
		String[] v = values.split(" ");
		item.isvalid = Boolean.parseBoolean(v[0]);
		item.id = Integer.parseInt(v[1]);
		item.param = Integer.parseInt(v[2]);
		item.heldby = Integer.parseInt(v[3]);
		for (int i = 0; i < item.flags.length; i++) {
			item.flags[i] = Boolean.parseBoolean(v[4 + i]);
		}
	}
}
