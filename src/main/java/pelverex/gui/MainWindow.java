/*
 * Top-level editor window: its menu opens a save file through PelveRex, builds one tabbed editing
 * panel per part of the save, and writes the panels' contents back on Save or Save As. State lives
 * in curFile, curSave and the panel fields, which open fills and closeCurrentFile clears. The save
 * menu items are enabled only after a file loads, so save can rely on curSave and the panels being
 * present.
 */
package pelverex.gui;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;

import pelverex.PelveRex;
import pelverex.save.SaveFile;
import pelverex.util.ExceptionHandler;

public class MainWindow {

	private JFrame frame;
	private JMenuItem mntmSave;
	private JMenuItem mntmSaveAs;
	private SaveEditPanel saveEditPanel;
	private QuickSaveEditPanel qSaveEditPanel;
	private AdventureLogEditPanel advLogEditPanel;
	private JTabbedPane tabbedPane;
	
	private File curFile;
	private SaveFile curSave;
	
	/**
	 * Single listener for every menu item; it dispatches on the action command strings assigned in
	 * initialize, so a renamed command must change in both places or the item silently does
	 * nothing.
	 */
	private ActionListener menuActionListener = new ActionListener() {

		@Override
		public void actionPerformed(ActionEvent ev) {
			switch(ev.getActionCommand()) {
			case "File->Open": {
				JFileChooser jfc = new JFileChooser( new File(".") );
				int returnval = jfc.showOpenDialog(frame);
				if (returnval == JFileChooser.APPROVE_OPTION) {
					open(jfc.getSelectedFile());
				}
				break;
			}
			case "File->Save":
				// Writes back to curFile, which both open and each save set.
				save(curFile);
				break;
			case "File->SaveAs": {
				JFileChooser jfc = new JFileChooser( new File(".") );
				int returnval = jfc.showSaveDialog(frame);
				if (returnval == JFileChooser.APPROVE_OPTION) {
					save(jfc.getSelectedFile());
				}
				break;
			}
			case "File->Exit":
				frame.dispose();
				break;
			case "Tools->Truncate": {
				JFileChooser jfc = new JFileChooser( new File(".") );
				int returnval = jfc.showOpenDialog(frame);
				if (returnval == JFileChooser.APPROVE_OPTION) {
					// Truncation acts on the chosen file directly and does not touch the loaded
					// save; only OK in the confirmation proceeds, and an IOException is reported
					// through ExceptionHandler.
					String msg = String.format("Are you sure you want to truncate this file: %s\nWarning: this will permanently erase any excess data in this file", jfc.getSelectedFile().getAbsolutePath());
					int answer = JOptionPane.showConfirmDialog(frame, msg, "Are you sure?", JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE);
					if (answer == JOptionPane.OK_OPTION) {
						try {
							PelveRex.truncateFile(jfc.getSelectedFile());
						} catch (IOException e) {
							ExceptionHandler.handleException(e, frame);
						}
					}
				}
				break;
			}
			case "Help->About":
				new AboutDialog();
				break;
			}
		}
		
	};
	
	protected void open(File selectedFile) {
		try {
			// Clearing first drops the previous tabs, so a load that throws leaves the window
			// empty rather than showing the old file's data.
			closeCurrentFile();
			// The self-test result only triggers a warning; loading continues either way.
			if (!PelveRex.testLoadSave(selectedFile)) {
				JOptionPane.showMessageDialog(frame,"There was an error during self test\nthis usually means failed checksum or\nstrange characters in pokemon names.\nBe aware that even just loading and saving file\nmay irreversibly break it. Always make backups.", "Self test error", JOptionPane.WARNING_MESSAGE);
			}
			curFile = selectedFile;
			curSave = PelveRex.openFile(selectedFile);
			mntmSave.setEnabled(true);
			mntmSaveAs.setEnabled(true);
			
			saveEditPanel = new SaveEditPanel(curSave.slot1);
			if (curSave.qslot != null) {
				qSaveEditPanel = new QuickSaveEditPanel(curSave.qslot);
			}
			advLogEditPanel = new AdventureLogEditPanel(curSave.slot1.adventureLog);
			
			tabbedPane = new JTabbedPane();
			tabbedPane.add("save", saveEditPanel);
			// The quicksave tab is always added, so the adventure log tab is always the third;
			// when the save has no quick slot it is disabled, and getTabCount() - 1 points at this
			// just-added tab.
			tabbedPane.add("quicksave", qSaveEditPanel);
			if (curSave.qslot == null) {
				tabbedPane.setEnabledAt(tabbedPane.getTabCount() - 1, false);
			}
			
			tabbedPane.add("adventure log", advLogEditPanel);
			frame.getContentPane().add(tabbedPane, BorderLayout.CENTER);
			frame.pack();
			// The packed size becomes the minimum, so the window can grow but not shrink below
			// what the panels need.
			frame.setMinimumSize(frame.getSize());
		} catch (IOException e) {
			closeCurrentFile();
			ExceptionHandler.handleException(e, frame);
		}
	}

	protected void closeCurrentFile() {
		curFile = null;
		curSave = null;
		mntmSave.setEnabled(false);
		mntmSaveAs.setEnabled(false);
		// tabbedPane is null before the first open, hence the check.
		if (tabbedPane != null) {
			frame.getContentPane().remove(tabbedPane);
		}
		saveEditPanel = null;
		qSaveEditPanel = null;
		advLogEditPanel = null;
		tabbedPane = null;
		frame.validate();
		frame.repaint();
	}
	
	protected void save(File selectedFile) {
		try {
			// curFile switches to the target before writing, so a later Save goes to the Save As
			// location even if this write failed.
			curFile = selectedFile;
			curSave.slot1 = saveEditPanel.getSave();
			// The quick slot is copied back only when a quicksave panel was built, that is, when
			// the loaded save had one.
			if (qSaveEditPanel != null) {
				curSave.qslot = qSaveEditPanel.getSave();
			}
			curSave.slot1.adventureLog = advLogEditPanel.getSave();
			PelveRex.saveFile(selectedFile, curSave);
		} catch (IOException e) {
			ExceptionHandler.handleException(e, frame);
		}
	}

	public MainWindow() {
		initialize();
		frame.setVisible(true);
	}

	private void initialize() {
		frame = new JFrame();
		frame.setTitle("PelveRex");
		frame.setSize(300, 200);
		frame.setLocationByPlatform(true);
		// Closing the window ends the application, while the Exit item only disposes the frame.
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		
		JMenuBar menuBar = new JMenuBar();
		frame.setJMenuBar(menuBar);
		
		JMenu mnFile = new JMenu("File");
		menuBar.add(mnFile);
		
		JMenuItem mntmOpen = new JMenuItem("Open");
		mntmOpen.setActionCommand("File->Open");
		mntmOpen.addActionListener(menuActionListener);
		mnFile.add(mntmOpen);
		
		mntmSave = new JMenuItem("Save");
		// Disabled until open succeeds, since save needs curSave and the panels.
		mntmSave.setEnabled(false);
		mntmSave.setActionCommand("File->Save");
		mntmSave.addActionListener(menuActionListener);
		mnFile.add(mntmSave);
		
		mntmSaveAs = new JMenuItem("Save As");
		mntmSaveAs.setEnabled(false);
		mntmSaveAs.setActionCommand("File->SaveAs");
		mntmSaveAs.addActionListener(menuActionListener);
		mnFile.add(mntmSaveAs);
		
		JMenuItem mntmExit = new JMenuItem("Exit");
		mntmExit.setActionCommand("File->Exit");
		mntmExit.addActionListener(menuActionListener);
		mnFile.add(mntmExit);
		
		JMenu mnTools = new JMenu("Tools");
		menuBar.add(mnTools);
		
		JMenuItem mntmTruncate = new JMenuItem("Truncate File");
		mntmTruncate.setActionCommand("Tools->Truncate");
		mntmTruncate.addActionListener(menuActionListener);
		mnTools.add(mntmTruncate);
		
		JMenu mnHelp = new JMenu("Help");
		menuBar.add(mnHelp);
		
		JMenuItem mntmAbout = new JMenuItem("About");
		mntmAbout.setActionCommand("Help->About");
		mntmAbout.addActionListener(menuActionListener);
		mnHelp.add(mntmAbout);
	}

}
