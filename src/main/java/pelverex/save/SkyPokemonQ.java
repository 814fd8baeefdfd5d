package pelverex.save;

/**
 * A Pokémon of the quick save; only its attacks are edited.
 */
public class SkyPokemonQ {
	/**
	 * Null until SkySaveQ fills each slot, which it does before reading.
	 */
	public SkyAttackQ[] attacks = new SkyAttackQ[4];
}
