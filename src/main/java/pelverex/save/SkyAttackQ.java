package pelverex.save;

import pelverex.save.util.BitUtils;

/**
 * An attack of a quick-save Pokémon.
 */
public class SkyAttackQ {
	public boolean isvalid;
	public boolean islinked;
	public boolean isswitched;
	public boolean isset;
	public boolean issealed;
	public int no;
	public int ginseng;
	public int pp;

	/** 48 bits: five flags, 11 unknown bits that stay as they are, id 16, PP 8, Ginseng 8. */
	void sync(byte[] data, int pos, boolean write) {
		// Positions count from pos, the attack's first bit. Bits 5 to 15 are never written, so
		// they keep the bytes as read.
		isvalid = BitUtils.flag(data, pos, isvalid, write);
		islinked = BitUtils.flag(data, pos + 1, islinked, write);
		isswitched = BitUtils.flag(data, pos + 2, isswitched, write);
		isset = BitUtils.flag(data, pos + 3, isset, write);
		issealed = BitUtils.flag(data, pos + 4, issealed, write);
		no = BitUtils.field(data, pos + 16, 16, no, write);
		// PP comes before Ginseng in the bits, though the fields are declared the other way round.
		pp = BitUtils.field(data, pos + 32, 8, pp, write);
		ginseng = BitUtils.field(data, pos + 40, 8, ginseng, write);
	}
}
