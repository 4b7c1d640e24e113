package lt.zenmerel.chesswallpaper.ui.games;

public final class GameItem {
	String title;
	String gameId;

	/**
	 * The arguments take the id first, then the title, which is the reverse of the field order.
	 */
	public GameItem(String gameId, String title) {
		this.gameId = gameId;
		this.title = title;
	}
}
