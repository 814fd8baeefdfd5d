/*
 * Drives the main window as a user would: each editing test opens a generated save image in a new
 * MainWindow, finds controls by type and order or by button text, changes them, then saves to a
 * fresh file and reads the bytes back. Bit fields in the result are checked with TestSaves.bits at
 * fixed offsets. The mainWindow field links open and save, so save only works after open in the
 * same test. Every window is disposed after each test.
 */
package pelverex.gui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static pelverex.TestSaves.bits;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JTabbedPane;

import org.junit.After;
import org.junit.Test;

import pelverex.TestSaves;
import pelverex.util.JBooleanLabel;
import pelverex.util.JNumberSpinner;

/**
 * The menus and each editor, through the main window and the windows its tabs open, down to the saved bytes.
 */
public class MainWindowTest {
	/**
	 * Set by open and read by save, so save writes whichever window was opened last.
	 */
	private MainWindow mainWindow;

	@After
	public void closeWindows() {
		// Disposed windows stop showing, so window() in the next test cannot match one left over
		// from this one.
		for (Window window : Window.getWindows()) {
			window.dispose();
		}
	}

	@Test
	public void startsWithItsMenusAndClosesFromThem() {
		new MainWindow();
		JFrame frame = (JFrame) window("PelveRex");
		JMenu file = frame.getJMenuBar().getMenu(0);
		assertEquals("Tools", frame.getJMenuBar().getMenu(1).getText());
		// Items 1 and 2 of the File menu start disabled on a window with no file opened.
		assertFalse(file.getItem(1).isEnabled() || file.getItem(2).isEnabled());

		frame.getJMenuBar().getMenu(2).getItem(0).doClick();
		Window about = window("About");
		button(about, "OK").doClick();
		assertFalse(about.isDisplayable());

		// Item 3 of the File menu closes the frame, which then stops being displayable.
		file.getItem(3).doClick();
		assertFalse(frame.isDisplayable());
	}

	@Test
	public void editsBagAndStorageItems() throws IOException {
		Container saveTab = (Container) open(TestSaves.image(true)).getComponentAt(0);
		button(saveTab, "Bag").doClick();
		Window bag = window("Manage Items");
		JList<?> bagList = find(bag, JList.class).get(0);
		// One Update Item applies to both selected slots; slot 2, between them, is checked
		// afterwards to stay all zero.
		bagList.setSelectedIndices(new int[] {1, 3});
		find(bag, JCheckBox.class).get(0).setSelected(true);
		find(bag, JComboBox.class).get(0).setSelectedIndex(70);
		find(bag, JNumberSpinner.class).get(0).setValue(5);
		find(bag, JNumberSpinner.class).get(1).setValue(2);
		// With the check box this gives the flag byte 0x09 checked below, bits 0 and 3.
		find(bag, JBooleanLabel.class).get(2).setBool(true);
		button(bag, "Update Item").doClick();
		assertEquals("Item 70 (5)", bagList.getModel().getElementAt(3).toString());

		button(saveTab, "Storage").doClick();
		Window storage = window("Manage Items");
		find(storage, JList.class).get(0).setSelectedIndex(999);
		find(storage, JComboBox.class).get(0).setSelectedIndex(12);
		find(storage, JNumberSpinner.class).get(0).setValue(30);
		button(storage, "Update Item").doClick();

		byte[] saved = save();
		for (int i : new int[] {1, 3}) {
			// Bag slots are 33 bits each from byte 0x8BA2: 8 flag bits, 11 param, 11 id, 3 holder;
			// slot 3 starts at 285968 + 99 = 286067.
			int pos = 0x8BA2 * 8 + 33 * i;
			// exists (bit 0) and sticky (bit 3), param, id, held by
			assertArrayEquals(new int[] {0x09, 5, 70, 2}, new int[] {bits(saved, pos, 8), bits(saved, pos + 8, 11), bits(saved, pos + 19, 11), bits(saved, pos + 30, 3)});
		}
		assertEquals(0, bits(saved, 0x8BA2 * 8 + 33 * 2, 33));
		// Storage ids are 11 bits each from bit 6 of 0x8E0C, so item 999 is 10989 bits in; its
		// amount sits 11000 bits further, past a block of 1000 ids.
		int stored = 0x8E0C * 8 + 6 + 11 * 999;
		assertArrayEquals(new int[] {12, 30}, new int[] {bits(saved, stored, 11), bits(saved, stored + 11000, 11)});
	}

	@Test
	public void editsTheEgg() throws IOException {
		button((Container) open(TestSaves.image(true)).getComponentAt(0), "Egg").doClick();
		Window egg = window("Manage Egg");
		find(egg, JCheckBox.class).get(0).setSelected(true);
		find(egg, JComboBox.class).get(0).setSelectedIndex(133);
		find(egg, JNumberSpinner.class).get(0).setValue(9);
		button(egg, "Apply").doClick();

		byte[] saved = save();
		// The egg id is stored as the chosen index plus 600, so index 133 reads back as 733.
		assertEquals(600 + 133, bits(saved, 0x9918 * 8 + 6, 12));
		assertEquals(9, bits(saved, 0x991B * 8 + 6, 8));
	}

	@Test
	public void editsQuickSaveAttacksAndLeavesAMissingQuickSaveAlone() throws IOException {
		byte[] original = TestSaves.image(true);
		JTabbedPane tabs = open(original);
		// Tab 0 holds the save buttons, tab 1 the quicksave attacks, tab 2 the adventure log
		// counters.
		assertEquals(3, tabs.getTabCount());
		assertTrue(tabs.isEnabledAt(1));
		// Pokémon 3, attack 2
		AttackQEditPanel attack = find(tabs.getComponentAt(1), AttackQEditPanel.class).get(4 * 2 + 1);
		find(attack, JBooleanLabel.class).get(1).setBool(true);
		find(attack, JComboBox.class).get(0).setSelectedIndex(558);
		find(attack, JNumberSpinner.class).get(0).setValue(7);
		find(attack, JNumberSpinner.class).get(1).setValue(15);

		byte[] saved = save();
		// Quicksave Pokémon are 429 bytes each from 0x1C170; attacks are 48 bits each from bit
		// 2696, so the second attack of the third Pokémon is 48 bits in.
		int pos = (0x1C170 + 429 * 2) * 8 + 2696 + 48;
		// The second label sets bit 1 (value 2) only; bit 0 and bits 2 to 4 keep their original
		// values.
		assertEquals(bits(original, pos, 1) | 2 | bits(original, pos + 2, 3) << 2, bits(saved, pos, 5));
		assertEquals(bits(original, pos + 5, 11), bits(saved, pos + 5, 11));
		// Spinner 1 lands at bit 32 and spinner 0 at bit 40, so 15 comes before 7.
		assertArrayEquals(new int[] {558, 15, 7}, new int[] {bits(saved, pos + 16, 16), bits(saved, pos + 32, 8), bits(saved, pos + 40, 8)});
		// Saving recomputes the checksum over the quicksave range.
		assertTrue(TestSaves.sumMatches(saved, 0x19000, 0x1E800));

		original = TestSaves.image(false);
		// Without a quicksave the tab is disabled and saving leaves that whole range byte for byte
		// as it was.
		assertFalse(open(original).isEnabledAt(1));
		assertArrayEquals(Arrays.copyOfRange(original, 0x19000, 0x1E800), Arrays.copyOfRange(save(), 0x19000, 0x1E800));
	}

	@Test
	public void editsTheAdventureLog() throws IOException {
		byte[] original = TestSaves.image(true);
		List<JNumberSpinner> counters = find(open(original).getComponentAt(2), JNumberSpinner.class);
		// The third counter shows the 20 bits from bit 2 of 0x9967, which is why that byte's top
		// six bits are kept below.
		assertEquals(bits(original, 0x9967 * 8 + 2, 20), counters.get(2).getValue());
		counters.get(0).setValue(Integer.MAX_VALUE);
		counters.get(1).setValue(999999);

		byte[] saved = save();
		assertEquals(Integer.MAX_VALUE, bits(saved, 0x8B70 * 8, 32));
		// Dungeons cleared, 999999 << 6 = 0x3D08FC0 from bit 6 of 0x9964; the bits around it stay.
		assertEquals(0xC0 | original[0x9964] & 0x3F, saved[0x9964] & 0xFF);
		// The two middle bytes lie wholly inside the field and take 0x8F and 0xD0.
		assertEquals(0x8F, saved[0x9965] & 0xFF);
		assertEquals(0xD0, saved[0x9966] & 0xFF);
		assertEquals(0x03 | original[0x9967] & 0xFC, saved[0x9967] & 0xFF);
	}

	private JTabbedPane open(byte[] data) throws IOException {
		mainWindow = new MainWindow();
		mainWindow.open(TestSaves.write(data));
		return find(window("PelveRex"), JTabbedPane.class).get(0);
	}

	private byte[] save() throws IOException {
		// The target starts empty, so every byte read back comes from save.
		File out = TestSaves.write(new byte[0]);
		mainWindow.save(out);
		return Files.readAllBytes(out.toPath());
	}

	/** The newest showing window of that title. */
	private static Window window(String title) {
		Window[] windows = Window.getWindows();
		for (int i = windows.length - 1; i >= 0; i--) {
			Window w = windows[i];
			// Only frames and dialogs have titles; any other window gets null and never matches.
			String t = w instanceof Frame ? ((Frame) w).getTitle() : w instanceof Dialog ? ((Dialog) w).getTitle() : null;
			if (w.isShowing() && title.equals(t)) {
				return w;
			}
		}
		throw new AssertionError("no window " + title);
	}

	private static AbstractButton button(Component parent, String text) {
		for (AbstractButton button : find(parent, AbstractButton.class)) {
			if (text.equals(button.getText())) {
				return button;
			}
		}
		throw new AssertionError("no button " + text);
	}

	/**
	 * Searches depth first with each parent before its children, so get(n) counts in component
	 * tree order, and the parent itself is included when it matches.
	 */
	private static <T> List<T> find(Component parent, Class<T> type) {
		List<T> found = new ArrayList<>();
		if (type.isInstance(parent)) {
			found.add(type.cast(parent));
		}
		if (parent instanceof Container) {
			for (Component child : ((Container) parent).getComponents()) {
				found.addAll(find(child, type));
			}
		}
		return found;
	}
}
