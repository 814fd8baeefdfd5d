package pelverex.save.util;

/**
 * Fields of the save packed bit by bit, least significant bit first, and the blocks' checksums.
 */
public final class BitUtils {

	private BitUtils() {
	}

	/** Reads len bits (at most 32) from bit position pos. */
	public static int get(byte[] data, int pos, int len) {
		int value = 0;
		for (int i = 0; i < len; i++, pos++) {
			// pos >> 3 picks the byte, and pos & 7 picks the bit in it. The byte is sign-extended,
			// but a shift of at most 7 and & 1 still give its own bit.
			value |= (data[pos >> 3] >> (pos & 7) & 1) << i;
		}
		return value;
	}

	/** Writes the low len bits of value at bit position pos; the bits around it stay. */
	public static void set(byte[] data, int pos, int len, int value) {
		for (int i = 0; i < len; i++, pos++) {
			int mask = 1 << (pos & 7);
			// Only the low len bits of value are used: 0x1FFFFF written with len 20 stores
			// 0xFFFFF.
			data[pos >> 3] = (byte) ((value >> i & 1) != 0 ? data[pos >> 3] | mask : data[pos >> 3] & ~mask);
		}
	}

	/**
	 * One call both reads and writes, so a class's layout is written down once: it writes value
	 * when write is set, and returns what the field holds either way.
	 */
	public static int field(byte[] data, int pos, int len, int value, boolean write) {
		if (write) {
			set(data, pos, len, value);
		}
		// Returns what the bytes hold, not value, so after a write the caller's field is cut to
		// len bits like the stored one.
		return get(data, pos, len);
	}

	/** {@link #field} for a single bit. */
	public static boolean flag(byte[] data, int pos, boolean value, boolean write) {
		return field(data, pos, 1, value ? 1 : 0, write) != 0;
	}

	/** The 32-bit sum of the little-endian words from start + 4 up to end. */
	public static int checksum(byte[] data, int start, int end) {
		int sum = 0;
		// The first word is skipped since it holds the checksum itself. The int sum wraps on
		// overflow.
		for (int pos = start + 4; pos < end; pos += 4) {
			sum += get(data, pos * 8, 32);
		}
		return sum;
	}

	/** Whether the checksum stored in the block's first word matches its contents. */
	public static boolean checksumMatches(byte[] data, int start, int end) {
		return get(data, start * 8, 32) == checksum(data, start, end);
	}

	/**
	 * Call this once the block's other bytes are final; a later change leaves the stored sum
	 * wrong.
	 */
	public static void setChecksum(byte[] data, int start, int end) {
		set(data, start * 8, 32, checksum(data, start, end));
	}
}
