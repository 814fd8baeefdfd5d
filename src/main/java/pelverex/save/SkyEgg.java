package pelverex.save;

import pelverex.save.util.BitUtils;

/**
 * The main save's egg: its species and the days left to hatch.
 */
public class SkyEgg {
	private static final int SPECIES = 0x9918 * 8 + 6;
	private static final int DAYS_TO_HATCH = 0x991B * 8 + 6;
	/** Species values from this one on are the female form of value - FEMALE. */
	private static final int FEMALE = 600;

	public SkyPokemonNo pkmnno = new SkyPokemonNo();
	public int daysToHatch;

	void sync(byte[] data, boolean write) {
		// One 12-bit number holds both parts: the base number, plus FEMALE for the female form. So
		// base 25, female, is stored as 625.
		int species = BitUtils.field(data, SPECIES, 12, pkmnno.no + (pkmnno.isfemale ? FEMALE : 0), write);
		pkmnno.isfemale = species >= FEMALE;
		pkmnno.no = pkmnno.isfemale ? species - FEMALE : species;
		daysToHatch = BitUtils.field(data, DAYS_TO_HATCH, 8, daysToHatch, write);
	}
}
