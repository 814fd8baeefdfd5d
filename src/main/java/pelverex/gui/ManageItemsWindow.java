/*
 * Edits an array of SkyItem records in a Swing window: a multi-select list on the left and a form
 * on the right for the selected item. Each finished selection change calls loadValues, which
 * copies the first selected item into the checkbox, item combo, two spinners and seven flag
 * labels. The Update Item action is given the list and this window, whose storeValues copies the
 * form back into an item. A right-click popup runs Clear, Cut, Copy and Paste through
 * SkyBufferUtils on the selected items, then repaints the list.
 */
package pelverex.gui;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.List;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import net.java.dev.designgridlayout.DesignGridLayout;

import pelverex.gui.action.ILoadStoreValues;
import pelverex.gui.action.UpdateSelectedItemsInJListAction;
import pelverex.gui.util.WindowHelper;
import pelverex.resources.PropertyItem;
import pelverex.resources.SkyItemRes;
import pelverex.save.SkyItem;
import pelverex.save.util.LengthMismatchException;
import pelverex.save.util.SkyBufferUtils;
import pelverex.save.util.SkyClipboardInfo;
import pelverex.util.ArrayListModel;
import pelverex.util.ExceptionHandler;
import pelverex.util.JBooleanLabel;
import pelverex.util.JNumberSpinner;
import pelverex.util.PopupMouseAdapter;

public class ManageItemsWindow extends WindowHelper implements ILoadStoreValues<SkyItem>
{
	/**
	 * Upper bound handed to the Param spinner; ITEM_HELDBY_MAX does the same for Held By.
	 */
	private static final int ITEM_PARAM_MAX = 100;
	private static final int ITEM_HELDBY_MAX = 4;

	private JFrame frame;
	private JList<SkyItem> itemList;
	private String note;
	private boolean enableFlags;
	private boolean enableParams;

	private JCheckBox chkBoxIsValid;
	private JComboBox<PropertyItem> cmbItemName;
	private JNumberSpinner spnParam;
	private JNumberSpinner spnHeldBy;
	/**
	 * Seven labels, and both loadValues and storeValues index item.flags up to this length, so
	 * each item's flags array needs at least seven entries.
	 */
	private JBooleanLabel[] flagsList = new JBooleanLabel[7];

	private Action updateItemAction;

	private ListSelectionListener listSelectionListener = new ListSelectionListener()
	{
		@Override
		public void valueChanged(ListSelectionEvent ev)
		{
			// Skips the intermediate events fired while a selection is still being dragged, so the
			// form reloads once per finished change.
			if(ev.getValueIsAdjusting() == true)
				return;

			// getSelectedValue gives the lowest selected item, or null when nothing is selected,
			// which loadValues turns into a blank form.
			loadValues(itemList.getSelectedValue());
		}
	};

	private MouseListener listMouseListener = new PopupMouseAdapter()
	{
		// Refreshed by popUp each time the menu opens, so the Paste handler reads the clipboard
		// state seen when that menu was built.
		private SkyClipboardInfo clipInfo;
		private ActionListener popupMenuActionListener = new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent ev)
			{
				try
				{
					List<SkyItem> items = itemList.getSelectedValuesList();
					if(items.size() == 0)
						return;

					// One selected item uses the single-item buffer calls; several use the list
					// variants or per-item loops below.
					if(items.size() == 1)
					{
						SkyItem item = items.get(0);
						switch(ev.getActionCommand())
						{
							case "Popup->Clear":
								SkyBufferUtils.clear(item);
								break;

							case "Popup->Cut":
								SkyBufferUtils.cut(item);
								break;

							case "Popup->Copy":
								SkyBufferUtils.copy(item);
								break;

							case "Popup->Paste":
							{
								// Type 1 pastes one item; otherwise the clipboard holds a list,
								// and the selection is widened from the current row to cover
								// arrayLength rows, clipped at the list end. With 10 rows, row 8
								// selected and arrayLength 5, idxTail is 13, clipped to 10, so
								// rows 8 and 9 receive the paste.
								if(clipInfo.type == 1)
									SkyBufferUtils.paste(item);
								else
								{
									int idxHead = itemList.getSelectedIndex();
									int idxTail = idxHead + clipInfo.arrayLength;
									/* check boundaries */
									if(idxTail > itemList.getModel().getSize())
										idxTail = itemList.getModel().getSize();
									/* paste and reset previously selected item */
									itemList.setSelectionInterval(idxHead, idxTail-1);
									try
									{
										SkyBufferUtils.pasteList(itemList.getSelectedValuesList());
									}
									finally
									{
										// Restores the single selection even if pasteList throws;
										// this also fires the selection listener, reloading the
										// form with the pasted item.
										itemList.setSelectedIndex(idxHead);
									}
								}
								break;
							}
							default:
								break;
						}
					}
					else
					{
						switch(ev.getActionCommand())
						{
							case "Popup->Clear":
								SkyBufferUtils.clearList(items);
								break;

							case "Popup->Cut":
								SkyBufferUtils.cutList(items);
								break;

							case "Popup->Copy":
								SkyBufferUtils.copyList(items);
								break;

							case "Popup->Paste":
								// A list on the clipboard is pasted across the selection; a single
								// clipboard item is pasted into every selected item.
								if(clipInfo.type == 2)
									SkyBufferUtils.pasteList(items);
								else
								{
									for(SkyItem item : items)
										SkyBufferUtils.paste(item);
								}
								break;

							default:
								break;
						}
					}
					// The buffer calls change the items in place, so the list must be redrawn to
					// show their new text.
					itemList.repaint();
				}
				catch(LengthMismatchException e)
				{
					// A length mismatch is reported with the frame as parent, and the repaint
					// above is skipped.
					ExceptionHandler.handleException(e, frame);
				}
			}
		};

		@Override
		protected void popUp(MouseEvent e)
		{
			int index = itemList.locationToIndex(e.getPoint());
			// A right-click outside the current selection selects just that row; inside it, a
			// multi-row selection is kept so the menu acts on all of it.
			if(itemList.isSelectedIndex(index) == false)
				itemList.setSelectedIndex(index);

			JPopupMenu mnPopup = new JPopupMenu();

			JMenuItem mntmClear = new JMenuItem("Clear");
			mntmClear.setActionCommand("Popup->Clear");
			mntmClear.addActionListener(popupMenuActionListener);
			mnPopup.add(mntmClear);

			JMenuItem mntmCut= new JMenuItem("Cut");
			mntmCut.setActionCommand("Popup->Cut");
			mntmCut.addActionListener(popupMenuActionListener);
			mnPopup.add(mntmCut);

			JMenuItem mntmCopy = new JMenuItem("Copy");
			mntmCopy.setActionCommand("Popup->Copy");
			mntmCopy.addActionListener(popupMenuActionListener);
			mnPopup.add(mntmCopy);

			JMenuItem mntmPaste = new JMenuItem("Paste");
			clipInfo = SkyBufferUtils.getInfoForMime("application/x-sky-item");
			// Paste is offered only when the clipboard holds data for this MIME type, which is why
			// the handler can read clipInfo without a type-0 case.
			mntmPaste.setEnabled(clipInfo.type != 0);
			mntmPaste.setActionCommand("Popup->Paste");
			mntmPaste.addActionListener(popupMenuActionListener);
			mnPopup.add(mntmPaste);

			mnPopup.show(e.getComponent(), e.getX(), e.getY());
		}
	};

	@Override
	public void loadValues(SkyItem item)
	{
		// A default SkyItem stands in for null so the form is reset instead of keeping the
		// previous values.
		if(item == null)
			item = new SkyItem();

		chkBoxIsValid.setSelected(item.isvalid);
		// The item id is used directly as a position in the property list loaded into the combo.
		cmbItemName.setSelectedIndex(item.id);
		spnParam.setValue(item.param);
		spnHeldBy.setValue(item.heldby);

		for(int i = 0; i < flagsList.length; i++) {
			flagsList[i].setBool(item.flags[i]);
		}
	}

	@Override
	public void storeValues(SkyItem item)
	{
		// Nothing selected means nothing to write.
		if(item == null)
			return;

		item.isvalid = chkBoxIsValid.isSelected();
		// The combo position is stored as the id, the reverse of loadValues.
		item.id = cmbItemName.getSelectedIndex();
		item.param = spnParam.getValueInt();
		item.heldby = spnHeldBy.getValueInt();

		for(int i = 0; i < flagsList.length; i++) {
			item.flags[i] = flagsList[i].getBool();
		}
	}

	/**
	 * Create the window.
	 */
	public ManageItemsWindow(SkyItem[] itemArray, String note, boolean enableFlags, boolean enableParams)
	{
		// The list, the action and the enable flags must exist before initialize, which wires and
		// reads them.
		itemList = new JList<SkyItem>();
		itemList.setModel(new ArrayListModel<SkyItem>(itemArray));

		updateItemAction = new UpdateSelectedItemsInJListAction<SkyItem>("Update Item", itemList, this);

		this.note = note;
		this.enableFlags = enableFlags;
		this.enableParams = enableParams;

		initialize();

		frame.setVisible(true);
	}

	/**
	 * Initialize the contents of the frame.
	 */
	private void initialize()
	{
		frame = new JFrame();
		frame.setTitle("Manage Items");
		frame.setLocationByPlatform(true);
		// Closing disposes only this window.
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);

		itemList.addListSelectionListener(listSelectionListener);
		itemList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		itemList.addMouseListener(listMouseListener);

		chkBoxIsValid = new JCheckBox("Is Valid");
		// enableFlags governs Is Valid, Held By and the flag labels; enableParams governs Param
		// only; the item combo is always editable.
		chkBoxIsValid.setEnabled(enableFlags);

		cmbItemName = new JComboBox<PropertyItem>();
		cmbItemName.setModel(new ArrayListModel<PropertyItem>(SkyItemRes.getInstance().getPropertyList()));
		spnParam = new JNumberSpinner(ITEM_PARAM_MAX);
		spnParam.setEnabled(enableParams);
		spnHeldBy = new JNumberSpinner(ITEM_HELDBY_MAX);
		spnHeldBy.setEnabled(enableFlags);

		JPanel flagsPanel = new JPanel();
		FlowLayout flowLayout = (FlowLayout)flagsPanel.getLayout();
		flowLayout.setAlignment(FlowLayout.LEFT);
		flowLayout.setVgap(0);
		flowLayout.setHgap(0);

		for(int i = 0; i < flagsList.length; i++) {
			flagsList[i] = new JBooleanLabel();
			flagsList[i].setEnabled(enableFlags);
			flagsPanel.add(flagsList[i]);
		}

		// Only flags 0, 2 and 3 get tooltips.
		flagsList[0].setToolTipText("is to buy");
		flagsList[2].setToolTipText("is sticky");
		flagsList[3].setToolTipText("is set throwable");

		// The note area is built only when a note is given; otherwise its layout rows are left
		// out.
		JTextArea txtrInfo = null;
		if(note != null)
		{
			txtrInfo = new JTextArea();
			txtrInfo.setFont(UIManager.getFont("TextField.font"));
			// Taking the frame's background and being read-only makes the note read as a label.
			txtrInfo.setBackground(frame.getBackground());
			txtrInfo.setText(note);
			txtrInfo.setEditable(false);
		}

		JButton btnUpdateItem = new JButton(updateItemAction);

		// Pressing Enter in the window triggers Update Item.
		frame.getRootPane().setDefaultButton(btnUpdateItem);

		JPanel contentPane = new JPanel();
		JPanel mainContentPane = new JPanel();

		DesignGridLayout topLayout = new DesignGridLayout(contentPane);
		topLayout.disableSmartVerticalResize();

		// The list takes one grid column and the form spans two.
		topLayout.row().grid().add(new JScrollPane(itemList)).grid(2).add(mainContentPane);

		DesignGridLayout layout = new DesignGridLayout(mainContentPane);
		layout.margins(0.0);
		layout.row().center().withOwnRowWidth().add(chkBoxIsValid);
		layout.row().grid(label("Item")).add(cmbItemName);
		layout.row().grid(label("Param")).add(spnParam);
		layout.row().grid(label("Held By")).add(spnHeldBy);
		layout.row().grid(label("Flags")).add(flagsPanel);
		layout.emptyRow();
		if(txtrInfo != null)
		{
			layout.emptyRow();
			layout.row().left().add(txtrInfo);
		}
		layout.emptyRow();
		layout.row().right().add(btnUpdateItem);

		frame.setContentPane(contentPane);
		frame.pack();
		// The minimum size is the packed size plus 10 pixels each way, so the form cannot be
		// shrunk below its laid-out size.
		frame.setMinimumSize(new Dimension(frame.getWidth() + 10, frame.getHeight() + 10));
	}
}
