/*
 * Builds and animates a chess wallpaper on a libGDX stage: a themed background, a framed board,
 * player-name labels and one image per piece, all sized from theme values times a device scale.
 * buildScreen drives setup: it takes the next game from WallpaperGame, computes the 64 square
 * rectangles that placement and moves read, then places pieces fresh or moves existing ones to
 * their start squares. Moves are counted in a pending list, and when the last finishes,
 * notifyReady hands control to GameLoop. If draggable, dropping the board saves its position in
 * the theme and rebuilds game, labels, squares and pieces.
 */
package lt.zenmerel.chesswallpaper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.Viewport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import lt.zenmerel.chesswallpaper.games.Position;
import chess.game.ChessModel;
import lt.zenmerel.chesswallpaper.actors.FilledCircleActor;
import lt.zenmerel.chesswallpaper.domain.Device;
import lt.zenmerel.chesswallpaper.domain.Point;
import lt.zenmerel.chesswallpaper.domain.WallpaperTheme;

public class ChessBoardGroup extends Stage {
    static final String TAG = "f";
    /**
     * Supplies the current ChessModel; createGame replaces it with the provider's next game, so
     * code reads getGame again after each such call.
     */
    protected WallpaperGame game;
    /**
     * Read only in buildScreen while the board is first built, so the drag listener can only be
     * attached then.
     */
    private boolean draggable;
    private AssetManager assets;
    /**
     * Factor from WallpaperLayoutUtils.getScaleFactor for this device; theme positions and square
     * sizes are in unscaled units and are multiplied by it, and the drag stop divides by it to go
     * back.
     */
    protected float scale;
    /**
     * Rebuilt by loadPieces and movePiecesToStart from the board actor's current values, so
     * off-screen targets follow a dragged board.
     */
    protected EdgePointGenerator boardLayout;
    /**
     * Maps square index 0 to 63 to that square's rectangle in stage units; layoutSquares fills it
     * and loadPieces and movePiecesToStart read it, so layoutSquares must run first or lookups
     * return null.
     */
    Map<Integer, Rectangle> squarePositions = new HashMap<Integer, Rectangle>();
    /**
     * Assigned only in buildScreen when no "wallpaper" actor exists yet, so later calls keep the
     * first theme; the drag stop edits its positions in place.
     */
    protected WallpaperTheme theme;
    protected WallpaperThemeStore themeStore;
    protected WallpaperLayoutUtils layoutHelper = new WallpaperLayoutUtils();
    /**
     * Set by d() and never cleared; notifyReady checks it.
     */
    boolean disposed;
    /**
     * Created with this stage; notifyReady calls its playTurn once the pieces are in place.
     */
    GameLoop gameLoop = new GameLoop(this);
    /**
     * The stage's root group, which holds every actor of the board.
     */
    final Group board = d_3;
    /**
     * Kept for addLabels, which passes it to WallpaperLayoutUtils.getScaleFactor again when
     * placing labels.
     */
    private Device device;

    /**
     * Only stores collaborators and computes scale; nothing is built until buildScreen runs.
     */
    public ChessBoardGroup(Viewport viewport, AssetManager assets, Batch batch, WallpaperGame game,
                           boolean draggable, Device device) {
        super(viewport, batch);
        this.game = game;
        this.themeStore = new WallpaperThemeStore(device, null);
        scale = WallpaperLayoutUtils.getScaleFactor(device);
        this.draggable = draggable;
        this.device = device;
        this.assets = assets;
    }

    public final void buildScreen() {
        // Runs on every call, so each buildScreen, including the one from startNextGame, moves on
        // to the provider's next game.
        game.createGame();

        // The background is built once; later calls find the "wallpaper" actor and skip this
        // block, so the theme is read only on the first call.
        if (d_3.a("wallpaper") == null) {
            theme = themeStore.getLastTheme();

            // background
            final Texture wpTexture = assets.a(theme.selectedBackground.getImageResource(),
                    Texture.class);
            Image background = new Image(wpTexture);
            background.a(0, 0, Gdx.graphics.getWidth(),
                    Gdx.graphics.getHeight());
            background.s = Scaling.fill;
            background.g();
            // This is the string the lookup above searches for on the next call.
            background.d = "wallpaper";
            a(background);
            background.a(0);
        }

        // Like the background, board, frame and handler are built once; when "board" is found, the
        // method goes straight to labels and pieces.
        if (d_3.a("board") == null) {
            d_3.a("board_frame");
            d_3.a("board_handler");

            // board
            Point boardPosition;
            // A saved position is kept per orientation, so portrait and landscape each remember
            // their own drag.
            if (WallpaperLayoutUtils.isPortraitOrientation()) {
                boardPosition = theme.selectedPositionPortrait;
            } else {
                boardPosition = theme.selectedPositionLandscape;
            }

            // squareRect holds one square in stage units, the theme position and square size times
            // scale: position (20, 100), square size 40 and scale 2 give a start of (40, 200) and
            // a side of 80.
            Rectangle squareRect = new Rectangle();
            squareRect.c = boardPosition.x * scale;
            squareRect.d = boardPosition.y * scale;
            squareRect.e = theme.selectedBoard.getSquareSize(
                    ChessBoardGroup.getOrientation()) * scale;
            squareRect.f = theme.selectedBoard.getSquareSize(
                    ChessBoardGroup.getOrientation()) * scale;

            // frame
            Texture frameTexture = assets.a(theme.selectedFrame.getImageResource(),
                    Texture.class);
            Image frameImage = new Image(frameTexture);
            frameImage.d = "board_frame";
            // frameWidth is square size times the frame's size factor times scale, cut to an int:
            // square 40, frame size 0.5 and scale 2 give 40, so the 640-unit board gets a 720-unit
            // frame starting 40 units before it on each axis.
            int frameWidth = (int) (theme.selectedBoard.getSquareSize(
                    ChessBoardGroup.getOrientation())
                    * theme.selectedFrame.getSize() * scale);
            frameImage.a(
                    squareRect.c - frameWidth,
                    squareRect.d - frameWidth,
                    squareRect.e * 8.0f + frameWidth * 2,
                    squareRect.e * 8.0f + frameWidth * 2);
            frameImage.a(1);
            a(frameImage);

            final Texture textureBoard = assets.a(
                    theme.selectedBoard.getImageResource(), Texture.class);
            Image boardImage = new Image(textureBoard);
            boardImage.d = "board";
            boardImage.a(squareRect.c, squareRect.d,
                    squareRect.e * 8.0f, squareRect.e * 8.0f);
            boardImage.a(2);
            a(boardImage);

            // handlerActor carries the drag listener; it is given the board's values widened by
            // 100 on each side, 200 in total, a larger area than the frame.
            Actor handlerActor = new Actor();
            handlerActor.d = "board_handler";
            handlerActor.a(squareRect.c - 100, squareRect.d - 100,
                    squareRect.e * 8 + 200, squareRect.e * 8 + 200);

            a(handlerActor);

            // Square rectangles must exist before loadPieces places pieces on them.
            layoutSquares();

            // The listener is attached only on this first build, because later calls skip this
            // whole block.
            if (draggable) {
                final Actor boardActor = d_3.a("board");
                final Actor frameActor = d_3.a("board_frame");
                final Actor boardHandler = d_3.a("board_handler");
                boardHandler.a(new DragListener() {
                    @Override
                    public void a(float x, float y) {
                        Gdx.app.log(TAG,
                                "on drag " + x + " " + y + "GDX x="
                                        + Gdx.input.getX() + " y="
                                        + Gdx.input.getY());
                        // cancel running actions of all actors while the board is dragged
                        for (Actor actor : ChessBoardGroup.this.d_3.s) {
                            // Counting down keeps the indices still to visit valid if an entry is
                            // taken out during the loop; cancelled moves never run their
                            // pending-list callbacks, and the drag stop schedules a fresh set
                            // instead.
                            for (int i = actor.c_3.b - 1; i >= 0; i--) {
                                Action action = actor.c_3.get(i);
                                if (actor.c_3.b(action, true)) {
                                    action.a(null);
                                }
                            }
                        }

                        // Gdx.input reports y growing downward while the stage's y grows upward,
                        // so the y delta is negated; board, frame and handler get the same delta
                        // so they stay aligned.
                        boardActor.b(Gdx.input.getDeltaX(), -Gdx.input.getDeltaY());
                        frameActor.b(Gdx.input.getDeltaX(), -Gdx.input.getDeltaY());
                        boardHandler.b(Gdx.input.getDeltaX(), -Gdx.input.getDeltaY());
                    }

                    @Override
                    public void b(InputEvent event, float mouseX, float mouseY, int pointer) {
                        super.b(event, mouseX, mouseY, pointer);
                        Gdx.app.log(TAG,
                                "on dragStop " + mouseX + " " + mouseY + "GDX x="
                                        + Gdx.input.getX() + " y="
                                        + Gdx.input.getY());

                        Actor boardActor = ChessBoardGroup.this.d_3
                                .a("board");

                        // Dividing by scale undoes the scaling in buildScreen so the theme keeps
                        // unscaled units: at scale 2 a board at (300, 500) is saved as (150, 250).
                        Point newPosition = new Point(
                                (int) (boardActor.h_2 / scale),
                                (int) (boardActor.i_2 / scale));

                        // getOrientation compares width and height at drop time to choose which
                        // saved position changes.
                        if (ChessBoardGroup.getOrientation() == Device.Orientation.PORTRAIT) {
                            theme.selectedPositionPortrait = (newPosition);
                        } else {
                            theme.selectedPositionLandscape = (newPosition);
                        }

                        WallpaperThemeStore.saveTheme(theme);

                        // After a drop the wallpaper restarts with a new game, and
                        // movePiecesToStart moves the existing pieces into the new square
                        // rectangles that layoutSquares has just computed.
                        game.createGame();
                        game.getGame().rewind();
                        addLabels();
                        layoutSquares();
                        movePiecesToStart();
                    }
                });
            }
        }
        // Runs on every call; addLabels clears the previous labels first.
        addLabels();
        // loadPieces returns true only when it created the pieces directly with no moves to wait
        // for, so readiness is signalled here; otherwise the last move callback in
        // movePiecesToStart signals it.
        if (loadPieces()) {
            notifyReady();
        }
    }

    /**
     * Recomputes the 64 rectangles for the current orientation, row by row, with index = row * 8 +
     * column; columns advance the first value by one scaled square and rows the second. With
     * position (20, 100), square 40 and scale 2, index 9 (row 1, column 1) gets (120, 280).
     */
    protected final void layoutSquares() {
        // Cleared first so a call after a drag replaces every entry.
        squarePositions.clear();
        Color color = Color.WHITE;

        Point boardPosition;
        if (ChessBoardGroup.getOrientation() == Device.Orientation.PORTRAIT) {
            boardPosition = theme.selectedPositionPortrait;
        } else {
            boardPosition = theme.selectedPositionLandscape;
        }

        Rectangle squareRect = new Rectangle();
        squareRect.c = (boardPosition.x * scale);
        squareRect.d = (boardPosition.y * scale);
        squareRect.e = (theme.selectedBoard.getSquareSize(
                ChessBoardGroup.getOrientation()) * scale);
        squareRect.f = (theme.selectedBoard.getSquareSize(
                ChessBoardGroup.getOrientation()) * scale);

        Gdx.app.log(TAG, "Board square value " + squareRect.e + " x "
                + squareRect.f);
        Gdx.app.log(TAG,
                "Board position x:" + boardPosition.x + " y: " + boardPosition.y);

        // The colour flips after every column and every row: eight flips bring each row back to
        // its start colour and the row flip then swaps it, so row 0 starts WHITE and row 1 starts
        // BLACK, a checker pattern.
        for (int row = 0, squareIndex = 0; row < 8; row++, color = color == Color.WHITE ? Color.BLACK
                : Color.WHITE) {
            for (int column = 0; column < 8; column++, color = color == Color.WHITE ? Color.BLACK
                    : Color.WHITE) {
                FilledCircleActor square = new FilledCircleActor(squareRect.c,
                        squareRect.d, squareRect.e, color);
                square.a(1);

                // A copy is stored because squareRect keeps moving; storing squareRect itself
                // would leave all 64 entries equal to the last square.
                squarePositions.put(squareIndex++, new Rectangle(squareRect));
                squareRect.c += squareRect.e;
            }
            // next row starts at the left edge again
            squareRect.c = boardPosition.x * scale;
            squareRect.d += squareRect.e;
        }
    }

    /**
     * Unpacks a theme colour int in ARGB8888 layout with Color.argb8888ToColor into a new libGDX
     * Color whose channels run from 0 to 1.
     */
    private static Color createColor(int colorInt) {
        Color color = new Color();
        Color.argb8888ToColor(color, colorInt);
        return color;
    }

    /**
     * Old labels are removed first, and their fonts disposed, so repeated calls, such as after a
     * drag, do not stack copies.
     */
    protected final void addLabels() {
        // metadata
        Actor metadata = d_3
                .a("metadata");

        if (metadata != null) {
            d_3.c(metadata.b_3);
            d_3.c(metadata);
            ((Label) metadata).style.font.d();
        }

        metadata = d_3.a("metadata_black");

        if (d_3.c(metadata))
            ((Label) metadata).style.font.d();

        metadata = d_3.a("metadata_white");

        if (d_3.c(metadata))
            ((Label) metadata).style.font.d();

        // Each label loads the theme font from fontName + ".fnt" and ".png" into its own
        // BitmapFont, so shrinking one label's font leaves the others unchanged.
        String fontName = theme.selectedFont.getImageResource();

        // BLACK name
        BitmapFont blackNameFont = new BitmapFont(Gdx.files.internal(fontName + ".fnt"),
                Gdx.files.internal(fontName + ".png"), false);
        // fontScale is getTextScale() times scale: density 2 and scale 1.5 give 1.75 * 1.5 =
        // 2.625.
        float fontScale = ChessBoardGroup.getTextScale() * scale;
        blackNameFont.a.a(fontScale, fontScale);

        String blackName = game.getGame().getBlackPlayer();
        String whiteName = game.getGame().getWhitePlayer();
        // The third header value feeds the small extra label; headers.values must have at least
        // three entries or this index fails.
        String otherInfo = game.getGame().headers.values[2];

        Color colorWhiteName = ChessBoardGroup
                .createColor(theme.selectedBackground.getColorWhiteName());
        Color colorBlackName = ChessBoardGroup
                .createColor(theme.selectedBackground.getColorBlackName());
        Color colorOtherInfo = ChessBoardGroup
                .createColor(theme.selectedBackground.getColorOtherInfo());

        Label blackLabel = new Label(blackName,
                new Label.LabelStyle(blackNameFont, colorBlackName));

        blackLabel.d = ("metadata_black");
        // above the board, three squares from its left edge
        Point selectedPosition = WallpaperLayoutUtils.getSelectedPosition(theme);
        int squareSize = theme.selectedBoard.getSquareSize(ChessBoardGroup.getOrientation());
        float frameSize = squareSize * theme.selectedFrame.getSize();
        int boardTop = selectedPosition.y + squareSize * 8;
        Point blackLabelPos = new Point(
                (int) ((selectedPosition.x + squareSize * 3) * WallpaperLayoutUtils.getScaleFactor(device)),
                (int) ((boardTop + (int) (squareSize * 0.1) + frameSize) * WallpaperLayoutUtils.getScaleFactor(device)));

        blackLabel.a(blackLabelPos.x, blackLabelPos.y);

        // Lowers the font scale by 0.1 per pass while the check against the screen width holds,
        // rebuilding the label with the rescaled font at the same spot each time, and stops once
        // the scale is 0.4 or less, so a very long name can still fail the check.
        while (blackLabel.d() >= Gdx.graphics.getWidth()
                && blackLabel.d() >= Gdx.graphics.getWidth()) {
            fontScale -= 0.1f;

            blackNameFont.a.a(fontScale, fontScale);

            blackLabel = new Label(blackName, new Label.LabelStyle(blackNameFont,
                    colorBlackName));
            blackLabel.d = ("metadata_black");
            blackLabel.a(blackLabelPos.x, blackLabelPos.y);

            if (fontScale <= 0.4f)
                break;
        }

        // WHITE name
        BitmapFont whiteNameFont = new BitmapFont(Gdx.files.internal(fontName + ".fnt"),
                Gdx.files.internal(fontName + ".png"), false);
        // Reset so the white name starts from the full scale, however far the black name shrank.
        fontScale = ChessBoardGroup.getTextScale() * scale;

        whiteNameFont.a.a(fontScale, fontScale);
        Label whiteLabel = new Label(whiteName,
                new Label.LabelStyle(whiteNameFont, colorWhiteName));

        whiteLabel.d = ("metadata_white");
        // below the board, one square from its left edge
        selectedPosition = WallpaperLayoutUtils.getSelectedPosition(theme);
        squareSize = theme.selectedBoard.getSquareSize(ChessBoardGroup.getOrientation());
        frameSize = squareSize * theme.selectedFrame.getSize();
        // The white label goes below the board: x is one square in from the board's position, y is
        // the frame's outer edge, then the label's k is subtracted; with the numbers above it gets
        // (60, 80) before scaling.
        Point whiteLabelPos = new Point(
                (int) ((selectedPosition.x + squareSize) * WallpaperLayoutUtils.getScaleFactor(device)),
                (int) ((selectedPosition.y - frameSize) * WallpaperLayoutUtils.getScaleFactor(device)));
        whiteLabel.a(whiteLabelPos.x, whiteLabelPos.y
                - whiteLabel.k);

        while (whiteLabel.d() >= Gdx.graphics.getWidth()
                && whiteLabel.d() >= Gdx.graphics.getWidth()) {
            fontScale -= 0.1f;

            whiteNameFont.a.a(fontScale, fontScale);

            whiteLabel = new Label(whiteName, new Label.LabelStyle(whiteNameFont,
                    colorWhiteName));
            whiteLabel.d = ("metadata_white");

            whiteLabel.a(whiteLabelPos.x, whiteLabelPos.y
                    - whiteLabel.k);

            if (fontScale <= 0.4f)
                break;
        }

        // Other info
        BitmapFont otherInfoFont = new BitmapFont(Gdx.files.internal(fontName + ".fnt"),
                Gdx.files.internal(fontName + ".png"), false);
        // The extra line uses 60% of the name scale: 2.625 from the example above becomes 1.575.
        fontScale = ChessBoardGroup.getTextScale() * 0.6F * scale;

        otherInfoFont.a.a(fontScale, fontScale);
        Label otherLabel = new Label(otherInfo,
                new Label.LabelStyle(otherInfoFont, colorOtherInfo));

        otherLabel.d = "metadata";
        d_3.a("board_frame");
        Actor boardActor = d_3
                .a("board");

        otherLabel.a(
                boardActor.h_2
                        - theme.selectedBoard.getSquareSize(ChessBoardGroup.getOrientation()) * scale,
                boardActor.i_2 + boardActor.k);
        Container rotatedOtherLabel = new Container<>(otherLabel);

        rotatedOtherLabel.t = true;
        rotatedOtherLabel.a(boardActor.h_2, boardActor.i_2
                + boardActor.k);

        if (rotatedOtherLabel.p != 45.0f) {
            rotatedOtherLabel.p = 45.0f;
        }

        // Only the final label from each shrink loop reaches these calls; labels built in earlier
        // passes are dropped.
        a(blackLabel);
        a(whiteLabel);
        a(rotatedOtherLabel);
        Gdx.app.log(TAG,
                "actorBlackName position x:" + blackLabel.h_2 + " y: "
                        + blackLabel.i_2);
        Gdx.app.log(TAG,
                "actorWhiteName position x:" + whiteLabel.h_2 + " y: "
                        + whiteLabel.i_2);
        Gdx.app.log(TAG,
                "otherGameCommentActor position x:" + otherLabel.h_2 + " y: "
                        + otherLabel.i_2);

    }

    /**
     * Returns 0.875 times the screen density: density 2 gives 1.75 and density 1 gives 0.875.
     */
    private static float getTextScale() {
        float density = Gdx.graphics.getDensity();
        Gdx.app.log(TAG, "Screen density: " + density);
        return (3.5f * density) / 4.0f;
    }

    /**
     * Rebuilds boardLayout, then picks one of two paths. When neither "sqi-1" nor "sqi0" is found
     * and no actor's d starts with "sqi", it creates an image for every occupied square and
     * returns true; otherwise it calls movePiecesToStart and returns false, leaving readiness to
     * the move callbacks.
     */
    private boolean loadPieces() {
        game.getGame().rewind();

        Actor boardActor = d_3
                .a("board");
        int squareSize = (int) (theme.selectedBoard
                .getSquareSize(ChessBoardGroup.getOrientation()) * scale);
        // Built from the board actor's h_2, i_2, d() and c() cast to int, together with the scaled
        // square size.
        boardLayout = new EdgePointGenerator(
                new Point((int) boardActor.h_2,
                        (int) boardActor.i_2), new Point(
                (int) boardActor.d(), (int) boardActor.c()),
                squareSize);

        // figures validation
        if ((d_3.a("sqi-1") == null)
                && (d_3.a("sqi0") == null)) {
            boolean boardIsReady = true;
            Iterator<Actor> actors = d_3.s
                    .iterator();

            while (actors.hasNext()) {
                Actor actor = actors.next();
                if ((actor.d != null)
                        && (actor.d.startsWith("sqi"))) {
                    // figures exists on board and not yet in start position
                    movePiecesToStart();
                    boardIsReady = false;
                    break;
                }
            }

            if (boardIsReady) {
                Position position = game.getGame().position;

                for (int i = 0; i < 64; i++) {
                    int pieceType = position.getPiece(i);
                    if (pieceType != 0) {
                        long mask = Position.squareMask(i);
                        int colour;

                        // Colour is 0 only when the square's bit is in whiteMask, 1 for blackMask
                        // and -1 for neither; only 0 selects a white image, so any other value
                        // falls back to the black one.
                        if ((position.whiteMask & mask) != 0L) {
                            colour = 0;
                        } else if ((mask & position.blackMask) != 0L) {
                            colour = 1;
                        } else {
                            colour = -1;
                        }

                        String resourceName = null;

                        // Piece codes handled here are 1 knight, 2 bishop, 3 rook, 4 queen, 5 pawn
                        // and 6 king, each a black image unless colour is 0.
                        if (pieceType == 5) {
                            resourceName = "figure_black_pawn.png";
                            if (colour == 0) {
                                resourceName = "figure_white_pawn.png";
                            }
                        } else if (pieceType == 2) {
                            resourceName = "figure_black_bishop.png";
                            if (colour == 0) {
                                resourceName = "figure_white_bishop.png";
                            }
                        } else if (pieceType == 1) {
                            resourceName = "figure_black_knight.png";
                            if (colour == 0) {
                                resourceName = "figure_white_knight.png";
                            }
                        } else if (pieceType == 3) {
                            resourceName = "figure_black_rook.png";
                            if (colour == 0) {
                                resourceName = "figure_white_rook.png";
                            }
                        } else if (pieceType == 4) {
                            resourceName = "figure_black_queen.png";
                            if (colour == 0) {
                                resourceName = "figure_white_queen.png";
                            }
                        } else if (pieceType == 6) {
                            resourceName = "figure_black_king.png";
                            if (colour == 0) {
                                resourceName = "figure_white_king.png";
                            }
                        }

                        Texture texture = assets.a(
                                "figures_smooth_glow/" + resourceName, Texture.class);
                        // The same "sqi" + index string goes into both d and r; movePiecesToStart
                        // looks pieces up by r equal to "sqi" + index.
                        PieceActor piece = new PieceActor(texture, i);
                        piece.d = ("sqi" + i);
                        piece.r = ("sqi" + i);

                        // Needs layoutSquares to have filled index i; the piece gets that square's
                        // full rectangle.
                        Rectangle squarePosition = squarePositions.get(i);

                        piece.a(squarePosition.c, squarePosition.d, squarePosition.e, squarePosition.f);
                        a(piece);
                    }
                }

                Actor boardHandler = d_3.a("board_handler");
                Gdx.app.log(TAG, "Setting z-index of boardHandler");

                // Passed d_3.s.b - 1 only after every piece is added, so that count includes the
                // pieces.
                boardHandler.a(d_3.s.b - 1);
                return true;
            }
        } else {
            movePiecesToStart();
        }

        return false;
    }

    /**
     * Two groups of moves share one pending list: actors whose r starts with "_" are renamed and
     * sent to random off-screen points, and each occupied square of the game's position pulls the
     * actor whose r is "sqi" + index onto that square. Each finished move removes its name from
     * the list, and the callback that empties it calls notifyReady.
     */
    protected final void movePiecesToStart() {
        Actor boardActor = d_3
                .a("board");
        int squareSize = (int) (theme.selectedBoard
                .getSquareSize(ChessBoardGroup.getOrientation()) * scale);

        boardLayout = new EdgePointGenerator(new Point(
                (int) boardActor.h_2,
                (int) boardActor.i_2), new Point(
                (int) boardActor.d(), (int) boardActor.c()),
                squareSize);

        ChessModel initialGame = game.getGame();

        Gdx.app.log(TAG,
                "Moving pieces " + initialGame.getWhitePlayer() + " VS "
                        + initialGame.getBlackPlayer());
        // move all figures to their start position

        final List<String> pending = new ArrayList<String>();
        pending.add("START");// keeps the list non-empty until all moves are scheduled

        Iterator<Actor> actors = d_3.s
                .iterator();

        while (actors.hasNext()) {
            final Actor actor = actors.next();
            if ((actor.r != null)
                    && (((String) actor.r).startsWith("_"))) {
                // need to delete
                actor.d = (new StringBuilder()).append("_-").append(actor.d)
                        .append(actor.r).append(" hash=")
                        .append(actor.hashCode()).toString();

                pending.add(actor.d);

                com.badlogic.gdx.e.a.a.f moveAction = new com.badlogic.gdx.e.a.a.f();

                Point awayVector = boardLayout.randomOffscreenPoint();

                moveAction.a(awayVector.x, awayVector.y);
                // Duration grows with distance, so far off-screen targets take longer; see
                // calcMoveDuration.
                moveAction.e = calcMoveDuration(actor.h_2,
                        actor.i_2, awayVector.x, awayVector.y);

                actor.a(com.badlogic.gdx.e.a.a.a_2.a(moveAction,
                        new Action() {
                            @Override
                            public boolean a(float delta) {
                                // Removes by the renamed d, matching the entry added above.
                                pending.remove(actor.d);
                                actor.a();
                                if (pending.isEmpty()) {
                                    notifyReady();
                                }
                                return true;
                            }
                        }));
            }
        }

        Position position = initialGame.position;

        Gdx.app.log(TAG, "position " + position);

        // An occupied square with no actor whose r is "sqi" + index is logged and skipped without
        // a pending entry, so it never holds up notifyReady.
        for (int i = 0; i < 64; i++) {
            int pieceType = position.getPiece(i);
            if (pieceType != 0) {
                Actor pieceActor = null;

                Array<Actor> stageActors = d_3.s;

                // find the actor that holds this square's piece
                for (Actor stageActor : stageActors) {
                    Object userObject = stageActor.r;
                    if (userObject == null) {
                        continue;
                    }
                    String userObjectStr = (String) userObject;
                    if (("sqi" + i).equals(userObjectStr)) {
                        pieceActor = stageActor;
                        break;
                    }
                }
                if (pieceActor == null) {
                    Gdx.app.log(TAG,
                            "movePiecesToInitialPositions --> actor null, searching for sqi "
                                    + i + " and piece " + pieceType);

                    // log the user objects that are present
                    for (Actor stageActor : stageActors) {
                        Object userObject = stageActor.r;
                        if (userObject == null) {
                            continue;

                        }
                        String userObjectStr = (String) userObject;
                        Gdx.app.log(TAG,
                                "initialPosition " + userObjectStr);
                    }
                    continue;
                }

                final Actor actor = pieceActor;
                // d is reset to "sqi" + index, undoing any earlier rename, so the pending entry
                // added next and the one the callback removes are the same string.
                actor.d = ("sqi" + i);

                pending.add(actor.d);
                // move to the square and update the pending list by callback
                com.badlogic.gdx.e.a.a.f moveAction = new com.badlogic.gdx.e.a.a.f();

                Rectangle dstPoint = squarePositions.get(i);

                moveAction.a(dstPoint.c, dstPoint.d);

                // With a scaled square of 80 and a per-square time t, a piece 240 units away gets
                // 3t.
                moveAction.e = calcMoveDuration(actor.h_2,
                        actor.i_2, dstPoint.c, dstPoint.d);

                Gdx.app.log(TAG, "i=" + i + " actor=[" + actor.d
                        + "] userObject=[" + actor.r + "]");

                actor.a(com.badlogic.gdx.e.a.a.a_2.a(moveAction,
                        new Action() {
                            @Override
                            public boolean a(float delta) {
                                pending.remove(actor.d);

                                if (actor.d.startsWith("_")) {
                                    Gdx.app.log("ChessStage",
                                            "removing actor");

                                    com.badlogic.gdx.e.a.a.i removeAction = com.badlogic.gdx.e.a.a.a_2
                                            .a(com.badlogic.gdx.e.a.a.i.class);
                                    removeAction.b(actor);

                                }

                                if (pending.isEmpty()) {
                                    notifyReady();
                                }
                                return true;
                            }
                        }));

            }
        }

        // Removing the seed here lets the last finishing callback see an empty list; when no move
        // was queued, the list is simply left empty and nothing is signalled from this method.
        pending.remove("START");
    }

    /**
     * Goes on to the provider's next game: buildScreen takes a new game, redoes the labels and,
     * since the pieces exist already, moves them back to their start squares; the last finished
     * move starts the loop again.
     */
    final void startNextGame() {
        buildScreen();
    }

    /**
     * Skipped after disposal, so move callbacks that finish late do not start gameLoop.
     */
    private void notifyReady() {
        if (disposed) {
            return;
        }
        gameLoop.playTurn();
    }

    /**
     * disposed is set only here, after super.d() and assets.d(), and is never cleared again.
     */
    @Override
    public final void d() {
        super.d();
        assets.d();
        disposed = true;
    }

    /**
     * Duration is straight-line distance divided by the scaled square size, times the per-square
     * time from WallpaperThemeStore.getMoveInOutDuration, so pieces cover one square per that time
     * at any scale. From (0, 0) to (240, 320) is 400 units; with squares of 80 that is 5 squares,
     * or 2.5 for a per-square time of 0.5.
     */
    private float calcMoveDuration(float fromX, float fromY, float toX,
                                   float toY) {
        float dx = toX - fromX;
        float dy = toY - fromY;

        double movingDistance = Math.sqrt(dx * dx + dy * dy);

        double squareTime = WallpaperThemeStore.getMoveInOutDuration();
        double scaledSquareSize = theme.selectedBoard.getSquareSize(ChessBoardGroup.getOrientation()) * scale;

        return (float) (movingDistance * squareTime / scaledSquareSize);
    }

    /**
     * Reads the screen size on each call: 1080 by 1920 is portrait, 1920 by 1080 landscape, and a
     * square screen counts as portrait.
     */
    protected static Device.Orientation getOrientation() {
        return Gdx.graphics
                .getHeight() < Gdx.graphics.getWidth() ? Device.Orientation.LANDSCAPE
                : Device.Orientation.PORTRAIT;
    }

    /**
     * Image for one piece, created by loadPieces with the square index 0 to 63 it starts on.
     */
    public static final class PieceActor extends Image {
        private int squareIndex;

        public PieceActor(Texture texture, int squareIndex) {
            super(texture);
            this.squareIndex = squareIndex;
        }
    }
}
