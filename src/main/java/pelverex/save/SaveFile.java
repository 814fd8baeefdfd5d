package pelverex.save;

import pelverex.save.util.BitUtils;

/**
 * A whole save file: its bytes, the main save and the quick save read from them.
 */
public class SaveFile {
	/** The size of a save; anything past it is excess. */
	public static final int SIZE = 0x20000;
	/** The main block ends here; the backup is the same block at BACKUP. */
	public static final int MAIN_END = 0xB65C;
	/**
	 * The backup runs from 0xC800 to 0x17E5C and ends before QUICK, so copying it never touches
	 * the quick save.
	 */
	private static final int BACKUP = 0xC800;
	private static final int QUICK = 0x19000;
	private static final int QUICK_END = 0x1E800;

	public byte[] data;
	public SkySave slot1;
	/** Null when the quick-save checksum does not match. */
	public SkySaveQ qslot;

	public SaveFile(byte[] data) {
		this.data = data;
		slot1 = new SkySave(data);
		// A quick block with a wrong checksum is not read, and toBytes then leaves its bytes as
		// they are.
		if (BitUtils.checksumMatches(data, QUICK, QUICK_END)) {
			qslot = new SkySaveQ(data);
		}
	}

	/**
	 * Writes the saves into the bytes as the game would: the main block, its copy over the backup,
	 * the quick save when there is one, and their checksums. Every other byte stays as it was read.
	 */
	public byte[] toBytes() {
		// The checksum is set before the copy, so the backup carries the same valid sum.
		slot1.sync(data, true);
		BitUtils.setChecksum(data, 0, MAIN_END);
		System.arraycopy(data, 0, data, BACKUP, MAIN_END);
		if (qslot != null) {
			qslot.sync(data, true);
			BitUtils.setChecksum(data, QUICK, QUICK_END);
		}
		return data;
	}
}
