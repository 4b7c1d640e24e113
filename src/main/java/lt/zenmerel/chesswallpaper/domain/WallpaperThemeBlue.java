/*
 * Blue variant of the wallpaper theme. On top of the frame and font catalogue from the base
 * constructor, it adds six backgrounds and one board and picks the default background, board and
 * frame. The same init method runs from the constructor and again after deserialization.
 */
package lt.zenmerel.chesswallpaper.domain;

import java.io.IOException;
import java.io.ObjectInputStream;

public class WallpaperThemeBlue extends WallpaperTheme {

    public WallpaperThemeBlue() {
        init();
    }

    /**
     * Relies on availableFrames already being filled by the base constructor, since it picks a
     * frame by index.
     */
    private void init() {
        type = "blue";

        //backgrounds
        Background background0 = new Background();
        background0.setImageResource("backgrounds/blue_bokeh.jpg");
        background0.setImageResourceIcon("blue_bokeh_square");
        // The first four backgrounds use one value for all three colors; background4 and
        // background5 each use their own set.
        background0.setColorWhiteName(0xFFFFF2DF);
        background0.setColorBlackName(0xFFFFF2DF);
        background0.setColorOtherInfo(0xFFFFF2DF);

        Background background1 = new Background();
        background1.setImageResource("backgrounds/blue_water_drops.jpg");
        background1.setImageResourceIcon("blue_water_drops_square");
        background1.setColorWhiteName(0xFFFFF2DF);
        background1.setColorBlackName(0xFFFFF2DF);
        background1.setColorOtherInfo(0xFFFFF2DF);

        Background background2 = new Background();
        background2.setImageResource("backgrounds/blue_horizontal_wood.jpg");
        background2.setImageResourceIcon("blue_horizontal_wood_square");
        background2.setColorWhiteName(0xFFFFF2DF);
        background2.setColorBlackName(0xFFFFF2DF);
        background2.setColorOtherInfo(0xFFFFF2DF);

        Background background3 = new Background();
        background3.setImageResource("backgrounds/blue_bricks.png");
        background3.setImageResourceIcon("blue_bricks_square");
        background3.setColorWhiteName(0xFFFFF2DF);
        background3.setColorBlackName(0xFFFFF2DF);
        background3.setColorOtherInfo(0xFFFFF2DF);

        Background background4 = new Background();
        background4.setImageResource("backgrounds/blue_abstract_sky.jpg");
        background4.setImageResourceIcon("blue_abstract_sky_square");
        background4.setColorWhiteName(0xFF000000);
        background4.setColorBlackName(0xFF000000);
        background4.setColorOtherInfo(0xFF000000);

        Background background5 = new Background();
        background5.setImageResource("backgrounds/blue_galaxy.jpg");
        background5.setImageResourceIcon("blue_galaxy_square");
        background5.setColorWhiteName(0xFFBCDBD5);
        background5.setColorBlackName(0xFF19D1F8);
        background5.setColorOtherInfo(0xFFF1F1F1);

        availableBackgrounds.add(background0);
        availableBackgrounds.add(background1);
        availableBackgrounds.add(background2);
        availableBackgrounds.add(background3);
        availableBackgrounds.add(background4);
        availableBackgrounds.add(background5);

        //boards
        Board board0 = new Board();
        // Like the black theme, this board is only assigned as the selection and is not added to
        // availableBoards.
        board0.setImageResource("board_blue3.jpg");
        board0.setImageResourceIcon("board_blue3");

        selectedBoard = board0;
        // Defaults to the fourth background (index 3) and frame index 5, which is frame5, the one
        // frame with size 2.3.
        selectedBackground = background3;
        selectedFrame = availableFrames.get(5);
    }

    /**
     * Java serialization calls this private method for this class's part of the stream.
     * defaultReadObject reads that part first, and init then reassigns type and the three
     * selections.
     */
    private void readObject(ObjectInputStream objectInputStream)
            throws IOException, ClassNotFoundException {
        objectInputStream.defaultReadObject();

        init();
    }
}
