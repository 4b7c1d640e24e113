/*
 * Builds the pink wallpaper theme: the constructor and the deserialization hook both run init.
 * init sets the type to pink, adds six backgrounds, creates the pink board, and selects the first
 * background and the tenth inherited frame.
 */
package lt.zenmerel.chesswallpaper.domain;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

public class WallpaperThemePink extends WallpaperTheme implements Serializable
{
	public WallpaperThemePink()
	{
		init();
	}

	private void init()
	{
		this.type = "pink";

		// Each background pairs an image path under backgrounds/ with an icon name that repeats
		// the base name plus _square; abstract1 is the only one that points at a .png file.
		Background abstractCircles = new Background();
		abstractCircles.setImageResource("backgrounds/pink_abstract_circles.jpg");
		abstractCircles.setImageResourceIcon("pink_abstract_circles_square");
		abstractCircles.setColorWhiteName(0xFFFFF2DF);
		abstractCircles.setColorBlackName(0xFFF477EC);
		abstractCircles.setColorOtherInfo(0xFF353435);

		Background diamonds = new Background();
		diamonds.setImageResource("backgrounds/pink_diamonds.jpg");
		diamonds.setImageResourceIcon("pink_diamonds_square");
		diamonds.setColorWhiteName(0xFFFFF2DF);
		diamonds.setColorBlackName(0xFFF477EC);
		diamonds.setColorOtherInfo(0xFF353435);

		Background horizontalWood = new Background();
		horizontalWood.setImageResource("backgrounds/pink_horizontal_wood.jpg");
		horizontalWood.setImageResourceIcon("pink_horizontal_wood_square");
		horizontalWood.setColorWhiteName(0xFF000000);
		horizontalWood.setColorBlackName(0xFF000000);
		horizontalWood.setColorOtherInfo(0xFF353435);

		Background abstract1 = new Background();
		abstract1.setImageResource("backgrounds/pink_abstract_1.png");
		abstract1.setImageResourceIcon("pink_abstract_1_square");
		abstract1.setColorWhiteName(0xFFFFFFFF);
		abstract1.setColorBlackName(0xFFFFFFFF);
		abstract1.setColorOtherInfo(0xFFF1F1F1);

		Background flowers = new Background();
		flowers.setImageResource("backgrounds/pink_flowers.jpg");
		flowers.setImageResourceIcon("pink_flowers_square");
		flowers.setColorWhiteName(0xFF000000);
		flowers.setColorBlackName(0xFF000000);
		flowers.setColorOtherInfo(0xFFF1F1F1);

		Background paper = new Background();
		paper.setImageResource("backgrounds/pink_paper.jpg");
		paper.setImageResourceIcon("pink_paper_square");
		paper.setColorWhiteName(0xFFFFFFFF);
		paper.setColorBlackName(0xFFFFFFFF);
		paper.setColorOtherInfo(0xFFF1F1F1);

		availableBackgrounds.add(abstractCircles);
		availableBackgrounds.add(diamonds);
		availableBackgrounds.add(horizontalWood);
		availableBackgrounds.add(abstract1);
		availableBackgrounds.add(flowers);
		availableBackgrounds.add(paper);

		selectedBoard = new Board();
		selectedBoard.setImageResource("board_pink.jpg");
		selectedBoard.setImageResourceIcon("board_pink");

		// This is the same object added first to availableBackgrounds, so the selection is one of
		// the listed entries.
		selectedBackground = abstractCircles;

		// Index 9 is the tenth frame, so availableFrames must already hold at least ten entries
		// when init runs.
		selectedFrame = availableFrames.get(9);
	}

	/**
	 * Called by Java serialization. init runs after defaultReadObject, so type, board, background
	 * and frame come back as these theme defaults rather than as stored values.
	 */
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
	{
		in.defaultReadObject();
		init();
	}
}
