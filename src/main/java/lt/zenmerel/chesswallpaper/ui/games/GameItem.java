package lt.zenmerel.chesswallpaper.ui.games;

public final class GameItem {
	String title;
	String pgnPath;

	/**
	 * The arguments take the path first, then the title, which is the reverse of the field order.
	 */
	public GameItem(String pgnPath, String title) {
		this.pgnPath = pgnPath;
		this.title = title;
	}
}
