/*
 * Holds a font's display label and its asset file name without extension.
 */
package lt.zenmerel.chesswallpaper.ui.configure.font;

public final class FontItem {
	String displayName;
	String fileName;

	public FontItem(String displayName, String fileName) {
		this.displayName = displayName;
		this.fileName = fileName;
	}
}
