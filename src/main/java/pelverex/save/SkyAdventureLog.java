/*
 * Maps the ten adventure-log counters to fixed bit positions in the main block. One sync pass
 * reads all of them when write is false, or writes them and reads them back when it is true.
 */
package pelverex.save;

import pelverex.save.util.BitUtils;

/**
 * The adventure log's counters that the game keeps as they are.
 */
public class SkyAdventureLog {
	public int adventuresHad;
	public int dungeonsCleared;
	public int friendRescues;
	public int evolutions;
	public int mostVictoriesOnOneFloor;
	public int timesFainted;
	public int eggsHatched;
	public int bigTreasureWins;
	public int itemsRecycled;
	public int skyGiftsSent;

	/**
	 * Each position is a byte offset times 8 plus a bit within that byte. A value wider than its
	 * field keeps only its low bits.
	 */
	void sync(byte[] data, boolean write) {
		adventuresHad = BitUtils.field(data, 0x8B70 * 8, 32, adventuresHad, write);
		// Bit 6 of byte 0x9964 onward: 2 bits there, 8 in 0x9965, 8 in 0x9966 and 2 in 0x9967,
		// which is why friendRescues starts at bit 2 of 0x9967. The first three counters sit back
		// to back.
		dungeonsCleared = BitUtils.field(data, 0x9964 * 8 + 6, 20, dungeonsCleared, write);
		friendRescues = BitUtils.field(data, 0x9967 * 8 + 2, 20, friendRescues, write);
		evolutions = BitUtils.field(data, 0x9969 * 8 + 6, 20, evolutions, write);
		mostVictoriesOnOneFloor = BitUtils.field(data, 0x9980 * 8 + 7, 20, mostVictoriesOnOneFloor, write);
		timesFainted = BitUtils.field(data, 0x9983 * 8 + 3, 20, timesFainted, write);
		eggsHatched = BitUtils.field(data, 0x9985 * 8 + 7, 20, eggsHatched, write);
		bigTreasureWins = BitUtils.field(data, 0x9988 * 8 + 3, 20, bigTreasureWins, write);
		itemsRecycled = BitUtils.field(data, 0x998A * 8 + 7, 20, itemsRecycled, write);
		skyGiftsSent = BitUtils.field(data, 0x998D * 8 + 3, 20, skyGiftsSent, write);
	}
}
