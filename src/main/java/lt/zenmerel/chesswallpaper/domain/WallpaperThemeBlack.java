/*
 * Dark variant of the wallpaper theme. On top of the frame and font catalogue from the base
 * constructor, it adds six backgrounds and one board and picks the default background, board and
 * frame. The same init method runs from the constructor and again after deserialization.
 */
package lt.zenmerel.chesswallpaper.domain;

import java.io.IOException;
import java.io.ObjectInputStream;

public class WallpaperThemeBlack extends WallpaperTheme {

    public WallpaperThemeBlack() {
        init();
    }

    /**
     * Relies on the base constructor having filled availableFrames. All six backgrounds share the
     * same three color values, so choosing a different background here leaves those colors
     * unchanged.
     */
    private void init() {
        type = "black";

        //backgrounds
        Background background0 = new Background();
        background0.setImageResource("backgrounds/black_horizontal_wood.jpg");
        background0.setImageResourceIcon("black_horizontal_wood_square");
        background0.setColorWhiteName(0xFFBCDBD5);
        background0.setColorBlackName(0xFFDBC8BC);
        background0.setColorOtherInfo(0xFFF1F1F1);

        Background background1 = new Background();
        background1.setImageResource("backgrounds/black_sea.jpg");
        background1.setImageResourceIcon("black_sea_square");
        background1.setColorWhiteName(0xFFBCDBD5);
        background1.setColorBlackName(0xFFDBC8BC);
        background1.setColorOtherInfo(0xFFF1F1F1);

        Background background2 = new Background();
        background2.setImageResource("backgrounds/black_bricks.jpg");
        background2.setImageResourceIcon("black_bricks_square");
        background2.setColorWhiteName(0xFFBCDBD5);
        background2.setColorBlackName(0xFFDBC8BC);
        background2.setColorOtherInfo(0xFFF1F1F1);

        Background background3 = new Background();
        background3.setImageResource("backgrounds/black_drops.jpg");
        background3.setImageResourceIcon("black_drops_square");
        background3.setColorWhiteName(0xFFBCDBD5);
        background3.setColorBlackName(0xFFDBC8BC);
        background3.setColorOtherInfo(0xFFF1F1F1);

        Background background4 = new Background();
        background4.setImageResource("backgrounds/black_videoblocks_network.png");
        background4.setImageResourceIcon("black_videoblocks_network_square");
        background4.setColorWhiteName(0xFFBCDBD5);
        background4.setColorBlackName(0xFFDBC8BC);
        background4.setColorOtherInfo(0xFFF1F1F1);

        Background background5 = new Background();
        background5.setImageResource("backgrounds/black_abstract.png");
        background5.setImageResourceIcon("black_abstract_square");
        background5.setColorWhiteName(0xFFBCDBD5);
        background5.setColorBlackName(0xFFDBC8BC);
        background5.setColorOtherInfo(0xFFF1F1F1);

        availableBackgrounds.add(background0);
        availableBackgrounds.add(background1);
        availableBackgrounds.add(background2);
        availableBackgrounds.add(background3);
        availableBackgrounds.add(background4);
        availableBackgrounds.add(background5);

        //boards
        Board board0 = new Board();
        // The board is not added to availableBoards; it is only assigned as the selection below.
        board0.setImageResource("metal_board_1024.jpg");
        board0.setImageResourceIcon("metal_board_1024");

        // Defaults: the first background, this board and frame index 3, which is frame3 from the
        // base catalogue.
        selectedBoard = board0;
        selectedBackground = background0;
        selectedFrame = availableFrames.get(3);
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
