/*
 * Shows one quick-save attack slot as a row of widgets and converts between those widgets and a
 * SkyAttackQ. setAttackQ copies the five flags, the attack index, the ginseng value and the PP
 * value into the controls, and getAttackQ reads them back into a fresh object, so edits reach the
 * caller only when it asks for the result.
 */
package pelverex.gui;

import java.awt.FlowLayout;

import javax.swing.JComboBox;
import javax.swing.JPanel;

import pelverex.resources.PropertyItem;
import pelverex.resources.SkyAttackRes;
import pelverex.save.SkyAttackQ;
import pelverex.util.ArrayListModel;
import pelverex.util.JBooleanLabel;
import pelverex.util.JNumberSpinner;

public class AttackQEditPanel extends JPanel {
	/**
	 * Limit passed to the ginseng spinner's constructor; PP_MAX plays the same part for the PP
	 * spinner.
	 */
	private static final int GINSENG_MAX = 99;
	private static final int PP_MAX = 99;
	private SkyAttackQ attack;
	private JBooleanLabel lblIsValid;
	private JBooleanLabel lblIsLinked;
	private JBooleanLabel lblIsSwitched;
	private JBooleanLabel lblIsSet;
	private JBooleanLabel lblIsSealed;
	private JComboBox<PropertyItem> cmbAttackName;
	private JNumberSpinner spnGinseng;
	private JNumberSpinner spnPP;

	/**
	 * Builds a new SkyAttackQ on every call instead of changing the one given to setAttackQ, so
	 * the caller must keep the returned object; the field is overwritten with it.
	 */
	public SkyAttackQ getAttackQ() {
		this.attack = new SkyAttackQ();
		this.attack.isvalid = lblIsValid.getBool();
		this.attack.islinked = lblIsLinked.getBool();
		this.attack.isswitched = lblIsSwitched.getBool();
		this.attack.isset = lblIsSet.getBool();
		this.attack.issealed = lblIsSealed.getBool();
		// The combo box position is used as the attack number, which holds only while the resource
		// list stays in attack-number order.
		this.attack.no = cmbAttackName.getSelectedIndex();
		this.attack.ginseng = spnGinseng.getValueInt();
		this.attack.pp = spnPP.getValueInt();
		return attack;
	}

	public void setAttackQ(SkyAttackQ attack) {
		this.attack = attack;
		// A null argument shows the defaults of a new SkyAttackQ in the controls, while the field
		// keeps the null.
		if (attack == null) { attack = new SkyAttackQ(); }
		lblIsValid.setBool(attack.isvalid);
		lblIsLinked.setBool(attack.islinked);
		lblIsSwitched.setBool(attack.isswitched);
		lblIsSet.setBool(attack.isset);
		lblIsSealed.setBool(attack.issealed);
		cmbAttackName.setSelectedIndex(attack.no);
		spnGinseng.setValue(attack.ginseng);
		spnPP.setValue(attack.pp);
	}

	public AttackQEditPanel() {
		initialize();
	}

	private void initialize() {
		setSize(120, 22);
		FlowLayout flowLayout = new FlowLayout(FlowLayout.CENTER, 0, 0);
		setLayout(flowLayout);
		
		lblIsValid = new JBooleanLabel();
		lblIsValid.setToolTipText("is valid");
		add(lblIsValid);
		
		lblIsLinked = new JBooleanLabel();
		lblIsLinked.setToolTipText("is linked");
		add(lblIsLinked);
		
		lblIsSwitched = new JBooleanLabel();
		lblIsSwitched.setToolTipText("is switched on");
		add(lblIsSwitched);
		
		lblIsSet = new JBooleanLabel();
		lblIsSet.setToolTipText("is set");
		add(lblIsSet);
		
		lblIsSealed = new JBooleanLabel();
		lblIsSealed.setToolTipText("is sealed?");
		add(lblIsSealed);
		
		cmbAttackName = new JComboBox<>();
		cmbAttackName.setModel(new ArrayListModel<>(SkyAttackRes.getInstance().getPropertyList()));
		add(cmbAttackName);
		
		spnGinseng = new JNumberSpinner(GINSENG_MAX);
		spnGinseng.setToolTipText("Ginseng");
		add(spnGinseng);
		
		spnPP = new JNumberSpinner(PP_MAX);
		spnPP.setToolTipText("PP");
		add(spnPP);
	}
	
}
