/*
 * Builds the brown wallpaper theme by filling inherited state: the constructor and the
 * deserialization hook both run init. init sets the type to brown, adds six backgrounds, creates a
 * wood board, and selects the first background and the first inherited frame. Each Background
 * pairs an image path under backgrounds/ with an icon name made from the same base name plus
 * _square.
 */
package lt.zenmerel.chesswallpaper.domain;

import java.io.IOException;
import java.io.ObjectInputStream;

/**
 * brown
 */
public class WallpaperThemeBrown extends WallpaperTheme
{
	/**
	 * Runs after the superclass constructor, so inherited collections such as availableFrames are
	 * already set up when init reads from them.
	 */
	public WallpaperThemeBrown()
	{
		init();
	}

	private void init()
	{
		this.type = "brown";

		// The first four backgrounds use one colour value for all three colour setters; the last
		// two use distinct values.
		Background brownGlitter = new Background();
		brownGlitter.setImageResource("backgrounds/brown_glitter.jpg");
		brownGlitter.setImageResourceIcon("brown_glitter_square");
		brownGlitter.setColorWhiteName(0xFFFFF2DF);
		brownGlitter.setColorBlackName(0xFFFFF2DF);
		brownGlitter.setColorOtherInfo(0xFFFFF2DF);

		Background brownMagic = new Background();
		brownMagic.setImageResource("backgrounds/brown_magic.jpg");
		brownMagic.setImageResourceIcon("brown_magic_square");
		brownMagic.setColorWhiteName(0xFFFFF2DF);
		brownMagic.setColorBlackName(0xFFFFF2DF);
		brownMagic.setColorOtherInfo(0xFFFFF2DF);

		Background brownHorizontalWood = new Background();
		brownHorizontalWood.setImageResource("backgrounds/brown_horizontal_wood.jpg");
		brownHorizontalWood.setImageResourceIcon("brown_horizontal_wood_square");
		brownHorizontalWood.setColorWhiteName(0xFFFFF2DF);
		brownHorizontalWood.setColorBlackName(0xFFFFF2DF);
		brownHorizontalWood.setColorOtherInfo(0xFFFFF2DF);

		Background flames = new Background();
		flames.setImageResource("backgrounds/flames.jpg");
		flames.setImageResourceIcon("flames_square");
		flames.setColorWhiteName(0xFFFFF2DF);
		flames.setColorBlackName(0xFFFFF2DF);
		flames.setColorOtherInfo(0xFFFFF2DF);

		Background brownAbstractLines = new Background();
		brownAbstractLines.setImageResource("backgrounds/brown_oda.jpg");
		brownAbstractLines.setImageResource("backgrounds/brown_abstract_lines.jpg");
		brownAbstractLines.setImageResourceIcon("brown_abstract_lines_square");
		brownAbstractLines.setColorWhiteName(0xFFBCDBD5);
		brownAbstractLines.setColorBlackName(0xFFDBC8BC);
		brownAbstractLines.setColorOtherInfo(0xFFF1F1F1);

		Background brownAbstractCircular = new Background();
		brownAbstractCircular.setImageResource("backgrounds/brown_glitter_2.jpg");
		brownAbstractCircular.setImageResource("backgrounds/brown_abstract_circular.jpg");
		brownAbstractCircular.setImageResourceIcon("brown_abstract_circular_square");
		brownAbstractCircular.setColorWhiteName(0xFFFFFFFF);
		brownAbstractCircular.setColorBlackName(0xFFFFFFFF);
		brownAbstractCircular.setColorOtherInfo(0xFFF1F1F1);

		availableBackgrounds.add(brownGlitter);
		availableBackgrounds.add(brownMagic);
		availableBackgrounds.add(brownHorizontalWood);
		availableBackgrounds.add(flames);
		availableBackgrounds.add(brownAbstractLines);
		availableBackgrounds.add(brownAbstractCircular);

		selectedBoard = new Board();
		selectedBoard.setImageResource("wood_board_3.jpg");
		selectedBoard.setImageResourceIcon("wood_board_3");

		// This is the same object added first to availableBackgrounds, so the selection is one of
		// the listed entries.
		selectedBackground = brownGlitter;

		// get(0) takes the first frame, so availableFrames must already hold at least one entry
		// when init runs.
		selectedFrame = availableFrames.get(0);
	}

	/**
	 * Java serialization calls this private hook. After defaultReadObject, init reassigns type,
	 * board, background and frame, so any restored values for those fields are replaced by the
	 * theme defaults.
	 */
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
	{
		in.defaultReadObject();
		init();
	}
}
