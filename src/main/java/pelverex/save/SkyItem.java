package pelverex.save;

import pelverex.resources.SkyItemRes;
import pelverex.save.util.BitUtils;

/**
 * An item in the bag or in storage. A new SkyItem is an empty slot.
 */
public class SkyItem {
	public boolean isvalid;
	public int id;
	public int param;
	public int heldby;
	public boolean[] flags = new boolean[7];

	/** A bag item: exists bit, 7 flag bits, param 11, id 11, held-by 3. */
	void syncBag(byte[] data, int pos, boolean write) {
		// The fields fill 33 bits, 1 + 7 + 11 + 11 + 3, which is SkySave's stride between bag
		// items.
		isvalid = BitUtils.flag(data, pos, isvalid, write);
		for (int i = 0; i < flags.length; i++) {
			flags[i] = BitUtils.flag(data, pos + 1 + i, flags[i], write);
		}
		param = BitUtils.field(data, pos + 8, 11, param, write);
		id = BitUtils.field(data, pos + 19, 11, id, write);
		heldby = BitUtils.field(data, pos + 30, 3, heldby, write);
	}

	/** A storage item: its id, and its param 1000 ids further on. Storage keeps nothing else. */
	void syncStored(byte[] data, int pos, boolean write) {
		id = BitUtils.field(data, pos, 11, id, write);
		// 11000 bits is 1000 ids of 11 bits, so the params form a second array after the ids. An
		// id of 0 is an empty slot.
		param = BitUtils.field(data, pos + 11000, 11, param, write);
		isvalid = id != 0;
	}

	@Override
	public String toString() {
		// Needs an id the item list holds, 0 to 1399.
		return SkyItemRes.getInstance().getPropertyList().get(id) + " (" + param + ")";
	}
}
