package pelverex.gui;

import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import net.java.dev.designgridlayout.DesignGridLayout;

import pelverex.save.SkySaveQ;

/**
 * The quick save's tab: a row a Pokémon, its number and its four attacks.
 */
public class QuickSaveEditPanel extends JScrollPane {
	private SkySaveQ save;
	/**
	 * Shaped like save.pokemon: one row a Pokémon, one panel an attack.
	 */
	private AttackQEditPanel[][] attackPanels;

	public QuickSaveEditPanel(SkySaveQ save) {
		this.save = save;
		attackPanels = new AttackQEditPanel[save.pokemon.length][];

		JPanel rows = new JPanel();
		DesignGridLayout layout = new DesignGridLayout(rows);
		for (int i = 0; i < attackPanels.length; i++) {
			attackPanels[i] = new AttackQEditPanel[save.pokemon[i].attacks.length];
			for (int j = 0; j < attackPanels[i].length; j++) {
				attackPanels[i][j] = new AttackQEditPanel();
				attackPanels[i][j].setAttackQ(save.pokemon[i].attacks[j]);
			}
			// Rows are numbered from 1.
			layout.row().grid(new JLabel(String.valueOf(i + 1))).add(attackPanels[i]);
		}
		setViewportView(rows);
		// Twenty rows are more than a window holds, so the tab asks for a part of them and scrolls
		// them, with room for the scroll bar beside the rows.
		setPreferredSize(new Dimension(getPreferredSize().width + getVerticalScrollBar().getPreferredSize().width, 300));
	}

	/**
	 * Writes each panel's attack into the save's own arrays and returns the same save the
	 * constructor got.
	 */
	public SkySaveQ getSave() {
		for (int i = 0; i < attackPanels.length; i++) {
			for (int j = 0; j < attackPanels[i].length; j++) {
				save.pokemon[i].attacks[j] = attackPanels[i][j].getAttackQ();
			}
		}
		return save;
	}
}
