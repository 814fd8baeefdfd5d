/*
 * Builds and shows a small About box with two centred lines of text, a blank row and an OK button,
 * laid out by DesignGridLayout.
 */
package pelverex.gui;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import net.java.dev.designgridlayout.DesignGridLayout;

public class AboutDialog extends JDialog {

	public AboutDialog() {
		setTitle("About");
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		JButton btnOk = new JButton("OK");
		btnOk.addActionListener(e -> dispose());
		// Enter also presses OK, which disposes the dialog just as closing it does.
		getRootPane().setDefaultButton(btnOk);

		JPanel contentPane = new JPanel();
		DesignGridLayout layout = new DesignGridLayout(contentPane);
		layout.row().center().add(new JLabel("PelveRex"));
		layout.row().center().add(new JLabel("A save editor for Pokémon Mystery Dungeon: Explorers of Sky"));
		layout.emptyRow();
		layout.row().center().add(btnOk);

		setContentPane(contentPane);
		pack();
		setLocationRelativeTo(null);
		// Making it visible here means that constructing an AboutDialog is all a caller needs to
		// do to show one.
		setVisible(true);
	}
}
