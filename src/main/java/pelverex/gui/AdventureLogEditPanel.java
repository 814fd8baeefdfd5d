/*
 * Shows the adventure log's ten counters as bounded spinners and builds a new log from them. The
 * constructor adds one labelled row per counter through counter(), which also fixes each spinner's
 * upper bound. getSave reads every spinner into a fresh SkyAdventureLog instead of changing the
 * one passed in.
 */
package pelverex.gui;

import javax.swing.JLabel;
import javax.swing.JPanel;

import net.java.dev.designgridlayout.DesignGridLayout;

import pelverex.save.SkyAdventureLog;
import pelverex.util.JNumberSpinner;

/**
 * The adventure log's tab: a spinner a counter.
 */
public class AdventureLogEditPanel extends JPanel {
	/** The game caps its 20-bit counters here. */
	private static final int COUNTER_MAX = 999999;

	/**
	 * This is a field initializer, so it runs before the constructor body, and counter() can
	 * already add rows to the layout.
	 */
	private DesignGridLayout layout = new DesignGridLayout(this);
	private JNumberSpinner spnAdventuresHad;
	private JNumberSpinner spnDungeonsCleared;
	private JNumberSpinner spnFriendRescues;
	private JNumberSpinner spnEvolutions;
	private JNumberSpinner spnMostVictoriesOnOneFloor;
	private JNumberSpinner spnTimesFainted;
	private JNumberSpinner spnEggsHatched;
	private JNumberSpinner spnBigTreasureWins;
	private JNumberSpinner spnItemsRecycled;
	private JNumberSpinner spnSkyGiftsSent;

	public AdventureLogEditPanel(SkyAdventureLog log) {
		// Adventures had is a 32-bit field in the save, so only int's own limit bounds it. The
		// other nine are 20-bit fields, which could hold up to 1048575, and are held to
		// COUNTER_MAX.
		spnAdventuresHad = counter("Adventures had", Integer.MAX_VALUE, log.adventuresHad);
		spnDungeonsCleared = counter("Dungeons cleared", COUNTER_MAX, log.dungeonsCleared);
		spnFriendRescues = counter("Friend rescues", COUNTER_MAX, log.friendRescues);
		spnEvolutions = counter("Evolutions", COUNTER_MAX, log.evolutions);
		spnMostVictoriesOnOneFloor = counter("Most victories on one floor", COUNTER_MAX, log.mostVictoriesOnOneFloor);
		spnTimesFainted = counter("Times fainted", COUNTER_MAX, log.timesFainted);
		spnEggsHatched = counter("Eggs hatched", COUNTER_MAX, log.eggsHatched);
		spnBigTreasureWins = counter("Big treasure wins", COUNTER_MAX, log.bigTreasureWins);
		spnItemsRecycled = counter("Items recycled", COUNTER_MAX, log.itemsRecycled);
		spnSkyGiftsSent = counter("Sky Gifts sent", COUNTER_MAX, log.skyGiftsSent);
	}

	/**
	 * Rows appear in the order of the calls, so the order of the constructor's lines is the
	 * on-screen order.
	 */
	private JNumberSpinner counter(String name, int max, int value) {
		JNumberSpinner spinner = new JNumberSpinner(max);
		spinner.setValue(value);
		layout.row().grid(new JLabel(name)).add(spinner);
		return spinner;
	}

	/**
	 * Each field of the new log comes from its spinner, so the result holds only what the spinners
	 * show.
	 */
	public SkyAdventureLog getSave() {
		SkyAdventureLog log = new SkyAdventureLog();
		log.adventuresHad = spnAdventuresHad.getValueInt();
		log.dungeonsCleared = spnDungeonsCleared.getValueInt();
		log.friendRescues = spnFriendRescues.getValueInt();
		log.evolutions = spnEvolutions.getValueInt();
		log.mostVictoriesOnOneFloor = spnMostVictoriesOnOneFloor.getValueInt();
		log.timesFainted = spnTimesFainted.getValueInt();
		log.eggsHatched = spnEggsHatched.getValueInt();
		log.bigTreasureWins = spnBigTreasureWins.getValueInt();
		log.itemsRecycled = spnItemsRecycled.getValueInt();
		log.skyGiftsSent = spnSkyGiftsSent.getValueInt();
		return log;
	}
}
