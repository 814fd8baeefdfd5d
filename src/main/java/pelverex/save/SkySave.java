/*
 * Holds the main save's 50 bag slots, 1000 storage slots, egg and adventure log. They are read
 * from the bytes at construction and written back by sync with write set. Every slot object is
 * made before the first sync, so that each sync has an object to fill.
 */
package pelverex.save;

/**
 * The main save: the bag, the storage, the egg and the adventure log.
 */
public class SkySave {
	private static final int BAG = 0x8BA2 * 8;
	private static final int STORAGE = 0x8E0C * 8 + 6;

	public SkyItem[] heldItems = new SkyItem[50];
	public SkyItem[] storedItems = new SkyItem[1000];
	public SkyEgg egg = new SkyEgg();
	public SkyAdventureLog adventureLog = new SkyAdventureLog();

	public SkySave(byte[] data) {
		for (int i = 0; i < heldItems.length; i++) {
			heldItems[i] = new SkyItem();
		}
		for (int i = 0; i < storedItems.length; i++) {
			storedItems[i] = new SkyItem();
		}
		sync(data, false);
	}

	void sync(byte[] data, boolean write) {
		for (int i = 0; i < heldItems.length; i++) {
			// Bag entries are 33 bits each. For example, entry 2 starts 66 bits in, at bit 2 of
			// byte 0x8BA2 + 8.
			heldItems[i].syncBag(data, BAG + 33 * i, write);
		}
		for (int i = 0; i < storedItems.length; i++) {
			// Storage ids are 11-bit fields packed back to back. syncStored finds each param 11000
			// bits further on, past all 1000 ids.
			storedItems[i].syncStored(data, STORAGE + 11 * i, write);
		}
		egg.sync(data, write);
		adventureLog.sync(data, write);
	}
}
