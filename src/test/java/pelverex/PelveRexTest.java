/*
 * Checks the file operations end to end on temporary files built by TestSaves. A round trip with
 * one edited counter must leave valid checksums in all three blocks, a backup equal to the main
 * block, and every other byte unchanged. A corrupted main block must fail the self test, a short
 * file must be refused, and truncation must cut only the excess.
 */
package pelverex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;

import pelverex.save.SaveFile;

public class PelveRexTest {

	@Test
	public void savesTheFileBackWithValidChecksumsAndTheRestUnchanged() throws IOException {
		byte[] original = TestSaves.image(true);
		File file = TestSaves.write(original);
		assertTrue(PelveRex.testLoadSave(file));

		SaveFile save = PelveRex.openFile(file);
		save.slot1.adventureLog.evolutions = 5;
		// An empty temporary file serves as the target that saveFile overwrites.
		File out = TestSaves.write(new byte[0]);
		PelveRex.saveFile(out, save);

		byte[] saved = Files.readAllBytes(out.toPath());
		assertEquals(original.length, saved.length);
		assertTrue(TestSaves.sumMatches(saved, 0, 0xB65C));
		assertTrue(TestSaves.sumMatches(saved, 0xC800, 0xC800 + 0xB65C));
		assertTrue(TestSaves.sumMatches(saved, 0x19000, 0x1E800));
		assertArrayEquals(Arrays.copyOfRange(saved, 0, 0xB65C), Arrays.copyOfRange(saved, 0xC800, 0xC800 + 0xB65C));
		// The evolutions field runs 20 bits from bit 6 of 0x9969: 2 bits there, all of 0x996A and
		// 0x996B, and 2 bits of 0x996C.
		assertEquals(5, TestSaves.bits(saved, 0x9969 * 8 + 6, 20));
		for (int i = 0; i < original.length; i++) {
			// The backup is the main block again, so its edits sit at the same offsets.
			int at = i >= 0xC800 && i < 0xC800 + 0xB65C ? i - 0xC800 : i;
			// This skips the first four bytes, which hold the checksum word, and bytes 0x9969 to
			// 0x996C, which hold the edited counter.
			if (at >= 4 && (at < 0x9969 || at > 0x996C)) {
				assertEquals("byte " + Integer.toHexString(i), original[i], saved[i]);
			}
		}
	}

	@Test
	public void selfTestFailsOnAWrongMainChecksum() throws IOException {
		byte[] data = TestSaves.image(true);
		// The byte changes after the checksum was set, so the stored sum no longer matches.
		data[0x100]++;
		assertFalse(PelveRex.testLoadSave(TestSaves.write(data)));
	}

	@Test(expected = IOException.class)
	public void aFileShorterThanASaveIsNotOpened() throws IOException {
		PelveRex.openFile(TestSaves.write(new byte[SaveFile.SIZE - 1]));
	}

	@Test
	public void truncateCutsOnlyTheExcess() throws IOException {
		byte[] big = new byte[0x80000];
		Arrays.fill(big, (byte) 9);
		File file = TestSaves.write(big);
		PelveRex.truncateFile(file);
		assertArrayEquals(Arrays.copyOf(big, 0x20000), Files.readAllBytes(file.toPath()));

		File small = TestSaves.write(new byte[100]);
		// FileChannel.truncate leaves a file alone when the size given is not smaller than the
		// file.
		PelveRex.truncateFile(small);
		assertEquals(100, small.length());
	}
}
