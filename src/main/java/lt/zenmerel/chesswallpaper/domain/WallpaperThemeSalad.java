/*
 * Builds the salad wallpaper theme: the constructor and the deserialization hook both run init.
 * init sets the type to salad, adds six green and lime backgrounds, creates the salad board, and
 * selects the first background and the fifth inherited frame. Each background's icon name is its
 * image base name plus _square.
 */
package lt.zenmerel.chesswallpaper.domain;

import java.io.IOException;
import java.io.ObjectInputStream;

public class WallpaperThemeSalad extends WallpaperTheme
{
	public WallpaperThemeSalad()
	{
		init();
	}

	private void init()
	{
		this.type = "salad";

		// The first two backgrounds share their three colour values, as do the third and fourth.
		// grass and leaves change the last colour to a different value.
		Background abstractAnimatedCircle = new Background();
		abstractAnimatedCircle.setImageResource("backgrounds/salad_abstract_animated_circle.jpg");
		abstractAnimatedCircle.setImageResourceIcon("salad_abstract_animated_circle_square");
		abstractAnimatedCircle.setColorWhiteName(0xFFF3F3C3);
		abstractAnimatedCircle.setColorBlackName(0xFFE5F3C3);
		abstractAnimatedCircle.setColorOtherInfo(0xFF353435);

		Background greenCircles = new Background();
		greenCircles.setImageResource("backgrounds/green_circles.jpg");
		greenCircles.setImageResourceIcon("green_circles_square");
		greenCircles.setColorWhiteName(0xFFF3F3C3);
		greenCircles.setColorBlackName(0xFFE5F3C3);
		greenCircles.setColorOtherInfo(0xFF353435);

		Background limeAbstractCircles = new Background();
		limeAbstractCircles.setImageResource("backgrounds/lime_abstract_circles_2.jpg");
		limeAbstractCircles.setImageResourceIcon("lime_abstract_circles_2_square");
		limeAbstractCircles.setColorWhiteName(0xFF000000);
		limeAbstractCircles.setColorBlackName(0xFF000000);
		limeAbstractCircles.setColorOtherInfo(0xFF353435);

		Background limeHorizontalWood = new Background();
		limeHorizontalWood.setImageResource("backgrounds/lime_horizontal_wood.jpg");
		limeHorizontalWood.setImageResourceIcon("lime_horizontal_wood_square");
		limeHorizontalWood.setColorWhiteName(0xFF000000);
		limeHorizontalWood.setColorBlackName(0xFF000000);
		limeHorizontalWood.setColorOtherInfo(0xFF353435);

		Background grass = new Background();
		grass.setImageResource("backgrounds/salad_grass.jpg");
		grass.setImageResourceIcon("salad_grass_square");
		grass.setColorWhiteName(0xFF000000);
		grass.setColorBlackName(0xFF000000);
		grass.setColorOtherInfo(0xFFF1F1F1);

		Background leaves = new Background();
		leaves.setImageResource("backgrounds/salad_leaves.jpg");
		leaves.setImageResourceIcon("salad_leaves_square");
		leaves.setColorWhiteName(0xFFFFFFFF);
		leaves.setColorBlackName(0xFFFFFFFF);
		leaves.setColorOtherInfo(0xFFF1F1F1);

		availableBackgrounds.add(abstractAnimatedCircle);
		availableBackgrounds.add(greenCircles);
		availableBackgrounds.add(limeAbstractCircles);
		availableBackgrounds.add(limeHorizontalWood);
		availableBackgrounds.add(grass);
		availableBackgrounds.add(leaves);

		// The board icon name is the image file name without its .jpg extension, the same pattern
		// the other themes follow.
		selectedBoard = new Board();
		selectedBoard.setImageResource("board_salad.jpg");
		selectedBoard.setImageResourceIcon("board_salad");

		// This is the same object added first to availableBackgrounds, so the selection is one of
		// the listed entries.
		selectedBackground = abstractAnimatedCircle;

		// get(4) takes the fifth frame, so availableFrames must already hold at least five entries
		// when init runs.
		selectedFrame = availableFrames.get(4);
	}

	/**
	 * Java serialization calls this hook. Running init after defaultReadObject resets type, board,
	 * background and frame to these defaults, replacing whatever values were restored for them.
	 */
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
	{
		in.defaultReadObject();
		init();
	}
}
