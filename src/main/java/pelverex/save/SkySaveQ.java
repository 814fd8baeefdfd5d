/*
 * Locates the attacks of the quick save's 20 Pokémon. Each Pokémon's record is 429 bytes long, and
 * its four attacks are consecutive 48-bit entries inside it.
 */
package pelverex.save;

/**
 * The quick save: its 20 Pokémon.
 */
public class SkySaveQ {
	/** Bit position of the first Pokémon's first attack. */
	private static final int ATTACKS = 0x1C170 * 8 + 2696;
	private static final int POKEMON_BITS = 429 * 8;
	private static final int ATTACK_BITS = 48;

	public SkyPokemonQ[] pokemon = new SkyPokemonQ[20];

	SkySaveQ(byte[] data) {
		for (int i = 0; i < pokemon.length; i++) {
			pokemon[i] = new SkyPokemonQ();
			for (int j = 0; j < pokemon[i].attacks.length; j++) {
				pokemon[i].attacks[j] = new SkyAttackQ();
			}
		}
		sync(data, false);
	}

	void sync(byte[] data, boolean write) {
		for (int i = 0; i < pokemon.length; i++) {
			for (int j = 0; j < pokemon[i].attacks.length; j++) {
				// For example, Pokémon 1's attack 2 starts at ATTACKS + 3432 + 96 bits.
				pokemon[i].attacks[j].sync(data, ATTACKS + POKEMON_BITS * i + ATTACK_BITS * j, write);
			}
		}
	}
}
