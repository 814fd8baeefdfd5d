package pelverex;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Random;

/**
 * Save images built in memory, and the layout's rules written out again on their own to check
 * the program's bytes against.
 */
public final class TestSaves {

	private TestSaves() {
	}

	/**
	 * A save of random bytes with valid checksums and the backup equal to the main block. The
	 * items, the egg and the quick-save attack ids are zeroed, so that every id is one the pickers
	 * hold.
	 */
	public static byte[] image(boolean quickSave) {
		byte[] data = new byte[0x20000];
		// A fixed seed gives the same bytes on every run.
		new Random(7).nextBytes(data);
		// 0x8BA2 to 0x991F covers the bag, storage and egg, so every item id is 0, below 1400.
		Arrays.fill(data, 0x8BA2, 0x9920, (byte) 0);
		for (int attack = 0; attack < 80; attack++) {
			// The record start, then 429 bytes a Pokémon, 337 bytes to the first attack, 6 an
			// attack and 2 to the id: attack 5 is Pokémon 1, slot 1.
			int id = 0x1C170 + 429 * (attack / 4) + 337 + 6 * (attack % 4) + 2;
			Arrays.fill(data, id, id + 2, (byte) 0);
		}
		// Summed before the copy, so the backup carries the same checksum, as SaveFile.toBytes
		// does.
		setSum(data, 0, 0xB65C);
		System.arraycopy(data, 0, data, 0xC800, 0xB65C);
		// Without a quick save the block's sum is left unset, so its stored word matches only by
		// chance.
		if (quickSave) {
			setSum(data, 0x19000, 0x1E800);
		}
		return data;
	}

	public static File write(byte[] data) throws IOException {
		File file = File.createTempFile("save", ".sav");
		file.deleteOnExit();
		Files.write(file.toPath(), data);
		return file;
	}

	/** Bit i of the field is bit (pos + i) % 8 of byte (pos + i) / 8. */
	public static int bits(byte[] data, int pos, int len) {
		int value = 0;
		for (int i = 0; i < len; i++) {
			// Written with / and % rather than BitUtils's shifts, to check it apart.
			value |= ((data[(pos + i) / 8] >> ((pos + i) % 8)) & 1) << i;
		}
		return value;
	}

	public static boolean sumMatches(byte[] data, int start, int end) {
		return ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN).getInt(start) == sum(data, start, end);
	}

	private static void setSum(byte[] data, int start, int end) {
		ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN).putInt(start, sum(data, start, end));
	}

	private static int sum(byte[] data, int start, int end) {
		ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
		int sum = 0;
		for (int pos = start + 4; pos < end; pos += 4) {
			sum += buffer.getInt(pos);
		}
		return sum;
	}
}
