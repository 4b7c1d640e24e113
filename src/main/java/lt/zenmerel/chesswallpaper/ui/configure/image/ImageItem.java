/*
 * Holds a name and a drawable resource name that ImageListAdapter looks up.
 */
package lt.zenmerel.chesswallpaper.ui.configure.image;

public final class ImageItem {
	String drawableName;
	private String name;

	public ImageItem(String name, String drawableName) {
		this.name = name;
		this.drawableName = drawableName;
	}
}
