package pelverex.gui.action;

/**
 * A window that shows an object's values and writes its own back into one.
 */
public interface ILoadStoreValues<T> {
	void loadValues(T t);

	/**
	 * Changes t in place rather than returning a new object.
	 */
	void storeValues(T t);
}
