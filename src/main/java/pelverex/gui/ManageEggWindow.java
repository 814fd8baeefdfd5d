/*
 * Small window for editing one egg: loadValues copies its gender flag, species index and
 * days-to-hatch into the controls, and storeValues writes them back into an egg object. The Apply
 * button runs an UpdateItemAction created with the egg and with this window as its
 * ILoadStoreValues.
 */
package pelverex.gui;

import java.awt.Dimension;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;

import net.java.dev.designgridlayout.DesignGridLayout;

import pelverex.gui.action.ILoadStoreValues;
import pelverex.gui.action.UpdateItemAction;
import pelverex.gui.util.WindowHelper;
import pelverex.resources.PropertyItem;
import pelverex.resources.SkyPokemonRes;
import pelverex.save.SkyEgg;
import pelverex.util.ArrayListModel;
import pelverex.util.JNumberSpinner;

public class ManageEggWindow extends WindowHelper implements ILoadStoreValues<SkyEgg> {
	/**
	 * Limit passed to the days-to-hatch spinner.
	 */
	private static final int DAYS_TO_HATCH_MAX = 255;

	private JFrame frame;
	private JCheckBox chkBoxIsFemale;
	private JComboBox<PropertyItem> cmbSpecies;
	private JNumberSpinner spnDaysToHatch;

	private Action updateEggAction;

	@Override
	public void loadValues(SkyEgg egg) {
		// A null egg shows the defaults of a new SkyEgg.
		if (egg == null) { egg = new SkyEgg(); }
		chkBoxIsFemale.setSelected(egg.pkmnno.isfemale);
		cmbSpecies.setSelectedIndex(egg.pkmnno.no);
		spnDaysToHatch.setValue(egg.daysToHatch);
	}

	@Override
	public void storeValues(SkyEgg egg) {
		// Null is ignored, since there is no object to write into.
		if (egg == null) { return; }
		egg.pkmnno.isfemale = chkBoxIsFemale.isSelected();
		// The species number is the combo position, so the resource list order must match species
		// numbering.
		egg.pkmnno.no = cmbSpecies.getSelectedIndex();
		egg.daysToHatch = spnDaysToHatch.getValueInt();
	}

	public ManageEggWindow(SkyEgg egg) {
		// The action must exist before initialize, which builds the Apply button from it.
		this.updateEggAction = new UpdateItemAction<SkyEgg>("Apply", egg, this);
		initialize();
		frame.setVisible(true);
		loadValues(egg);
	}

	private void initialize() {
		frame = new JFrame();
		frame.setTitle("Manage Egg");
		frame.setLocationByPlatform(true);
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);

		chkBoxIsFemale = new JCheckBox("Is Female");
		cmbSpecies = new JComboBox<>();
		cmbSpecies.setModel(new ArrayListModel<>(SkyPokemonRes.getInstance().getPropertyList()));
		spnDaysToHatch = new JNumberSpinner(DAYS_TO_HATCH_MAX);
		JButton btnUpdateEgg = new JButton(this.updateEggAction);
		// Pressing Enter in the window triggers Apply.
		frame.getRootPane().setDefaultButton(btnUpdateEgg);

		JPanel contentPane = new JPanel();
		DesignGridLayout layout = new DesignGridLayout(contentPane);

		layout.row().center().withOwnRowWidth().add(chkBoxIsFemale);
		layout.row().grid(label("Species")).add(cmbSpecies);
		layout.row().grid(label("Days to Hatch")).add(spnDaysToHatch);
		layout.emptyRow();
		layout.row().right().add(btnUpdateEgg);

		frame.setContentPane(contentPane);
		frame.pack();
		// The minimum size is the packed size plus 10 pixels in each direction.
		frame.setMinimumSize(new Dimension(frame.getWidth() + 10, frame.getHeight() + 10));
	}

}
