/*
 * Checks that SkyBufferUtils carries SkyItem fields through its shared clipboard buffer: a single
 * cut then paste, a list copy then pasteList, and a list of another length being refused.
 * SkyBufferUtils is called statically, so each test copies before it pastes.
 */
package pelverex.save.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import pelverex.save.SkyItem;

public class SkyBufferUtilsTest {
	private static final String MIME = "application/x-sky-item";

	/**
	 * Sets every field paste carries, holder 2 and flag 3 included, so each can be checked on the
	 * target.
	 */
	private static SkyItem item(int id, int param) {
		SkyItem item = new SkyItem();
		item.isvalid = true;
		item.id = id;
		item.param = param;
		item.heldby = 2;
		item.flags[3] = true;
		return item;
	}

	@Test
	public void copiesAndPastesOneItemAndAList() throws LengthMismatchException {
		SkyItem source = item(70, 3);
		// Cut leaves the source invalid with id 0 and marks the buffer as type 1, a single item.
		SkyBufferUtils.cut(source);
		assertFalse(source.isvalid);
		assertEquals(0, source.id);
		assertEquals(1, SkyBufferUtils.getInfoForMime(MIME).type);

		SkyItem target = new SkyItem();
		SkyBufferUtils.paste(target);
		assertEquals(70, target.id);
		assertEquals(3, target.param);
		assertEquals(2, target.heldby);
		assertEquals(true, target.flags[3]);

		SkyBufferUtils.copyList(Arrays.asList(item(1, 5), item(2, 6)));
		SkyClipboardInfo info = SkyBufferUtils.getInfoForMime(MIME);
		// A copied list marks type 2 and records its length, which pasteList compares.
		assertEquals(2, info.type);
		assertEquals(2, info.arrayLength);
		List<SkyItem> targets = Arrays.asList(new SkyItem(), new SkyItem());
		SkyBufferUtils.pasteList(targets);
		assertEquals(1, targets.get(0).id);
		assertEquals(6, targets.get(1).param);
	}

	@Test
	public void aListOfAnotherLengthPastesNothing() {
		SkyBufferUtils.copyList(Arrays.asList(item(1, 5), item(2, 6), item(3, 7)));
		// Targets start at id 9, so any write by a failed paste would show.
		List<SkyItem> targets = Arrays.asList(item(9, 9), item(9, 9));
		try {
			SkyBufferUtils.pasteList(targets);
			fail("the lengths differ");
		} catch (LengthMismatchException e) {
			assertArrayEquals(new int[] {9, 9}, new int[] {targets.get(0).id, targets.get(1).id});
		}
	}
}
