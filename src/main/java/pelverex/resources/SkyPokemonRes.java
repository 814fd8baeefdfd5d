/*
 * One shared list of 600 species ids, 0 to 599; 600 is also where SkyEgg's female forms begin.
 */
package pelverex.resources;

/**
 * The species, by id.
 */
public class SkyPokemonRes extends NumberedRes {
	private static final SkyPokemonRes INSTANCE = new SkyPokemonRes();

	private SkyPokemonRes() {
		super("Pokémon", 600);
	}

	public static SkyPokemonRes getInstance() {
		return INSTANCE;
	}
}
