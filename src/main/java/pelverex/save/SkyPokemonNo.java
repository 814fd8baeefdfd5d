package pelverex.save;

/**
 * A species: its base number and whether it is the female form.
 */
public class SkyPokemonNo {
	/**
	 * Without the female offset; SkyEgg adds it when storing.
	 */
	public int no;
	public boolean isfemale;
}
