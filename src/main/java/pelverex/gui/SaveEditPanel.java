/*
 * The main save's tab. It offers buttons that open editing windows on the save's bag array,
 * storage array and egg, and keeps the save it was given.
 */
package pelverex.gui;

import javax.swing.JButton;
import javax.swing.JPanel;

import net.java.dev.designgridlayout.DesignGridLayout;

import pelverex.save.SkySave;

/**
 * The main save's tab: buttons that open the windows which edit its objects in place.
 */
public class SaveEditPanel extends JPanel {
	private static final String STORAGE_NOTE = "Storage keeps only the item and its param.";
	private SkySave save;

	public SaveEditPanel(SkySave save) {
		this.save = save;

		JButton btnBag = new JButton("Bag");
		btnBag.addActionListener(e -> new ManageItemsWindow(save.heldItems, null, true, true));
		JButton btnStorage = new JButton("Storage");
		// Only storage gets the note, because storage keeps nothing but an item's id and param.
		btnStorage.addActionListener(e -> new ManageItemsWindow(save.storedItems, STORAGE_NOTE, false, true));
		JButton btnEgg = new JButton("Egg");
		btnEgg.addActionListener(e -> new ManageEggWindow(save.egg));

		DesignGridLayout layout = new DesignGridLayout(this);
		layout.row().grid().add(btnBag, btnStorage, btnEgg);
	}

	/**
	 * The save is returned as it is, with no values gathered from the tab first.
	 */
	public SkySave getSave() {
		return save;
	}
}
