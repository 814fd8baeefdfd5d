/*
 * One shared list of 559 attack ids, 0 to 558, each named "Attack" and its number.
 */
package pelverex.resources;

/**
 * The attacks, by id.
 */
public class SkyAttackRes extends NumberedRes {
	private static final SkyAttackRes INSTANCE = new SkyAttackRes();

	private SkyAttackRes() {
		super("Attack", 559);
	}

	public static SkyAttackRes getInstance() {
		return INSTANCE;
	}
}
