/*
 * Animates a chess game on the wallpaper one turn at a time and chains turns through animation
 * callbacks. playTurn reads the last turn from the model and builds a move for the piece on the
 * source square. It also queues MoveStep entries: a castling rook, a captured piece sent to an
 * edge point, or a promotion in which the pawn leaves and a new piece flies in from a random
 * off-screen point. After a pause the primary move runs, and its callback hands the queue to
 * moveStep, which plays one step and calls itself from that step's callback. When the queue is
 * empty, model.l() is called and playTurn runs again, or showWinner ends the game. Actors are
 * addressed by "sqi" plus a square index, so the callbacks rewrite the moved actor's d field to
 * keep that string in step with its square.
 */
package lt.zenmerel.chesswallpaper;

import a.b.b;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.e.a.a.d;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import java.util.ArrayList;
import java.util.List;

import chess.game.ChessModel;
import lt.zenmerel.chesswallpaper.domain.Point;

public final class GameLoop {
    public GameLoop(ChessBoardGroup wallpaper) {
        this.wallpaper = wallpaper;
    }

    /**
     * Every method here reads the model (game.getGame()), board, squarePositions, boardLayout,
     * theme and scale from this field.
     */
    ChessBoardGroup wallpaper;

    /**
     * One queued animation. It holds the actor, the action to run on it, and the square index
     * written into the actor's name afterwards (-1 for pieces leaving the board). The two flags
     * choose which value is passed to actor.a before the action runs.
     */
    final class MoveStep {
        Actor actor;
        Action action;

        int square;
        boolean castlingStep;
        boolean fadeStep;
        private MoveStep() {
        }

    }

    // Animates the last move, then plays on or shows the result.
    public final void playTurn() {
        final ChessModel model = wallpaper.game.getGame();
        // A finished game is caught here before any move is built, so model.h() is read only while
        // model.i() is true.
        if (!model.i()) {
            Gdx.app.log("GameLoop", "GameLoop-->loop : showWinner");
            showWinner();
            return;
        }

        final b lastTurn = model.h();

        boolean shortCastling = b.h(lastTurn.a_5);
        boolean longCastling = b.i(lastTurn.a_5);
        boolean captureMove = b.c(lastTurn.a_5);
        boolean promotionMove = b.d(lastTurn.a_5);

        // Short and long castling move the rook besides the king; the first branch below queues
        // it.
        boolean castling = shortCastling || longCastling;
        int sourcePos = b.a(lastTurn.a_5);
        int destPos = lastTurn.a();

        // The primary actor is looked up by its source square's name; the callback below renames
        // it to the destination.
        Actor primary = wallpaper.board.a("sqi"+sourcePos);

        final com.badlogic.gdx.e.a.a.f primaryTransition = new com.badlogic.gdx.e.a.a.f();
        Rectangle position = wallpaper.squarePositions.get(destPos);
        primaryTransition.a(position.c, position.d);
        primaryTransition.e = computeMoveDuration(
                primary.h_2, primary.i_2, position.c, position.d, false);

        // Second piece moved by this turn, if any.
        final List<Actor> captured = new ArrayList<Actor>();
        // This transition stays unconfigured when there is neither castling nor a capture; in that
        // case captured stays empty and it is never queued.
        final com.badlogic.gdx.e.a.a.f capturedTransition = new com.badlogic.gdx.e.a.a.f();
        final List<Integer> capturedResetDest = new ArrayList<Integer>();

        if (castling) {  // Castling moves
            // The rook's square: source + 3 for short castling (4 → 7), source - 4 for long castling
            // (4 → 0).
            int rookSource = shortCastling ? sourcePos + 3 : sourcePos - 4;

            // For short castling the rook lands left of the king's destination, and for long
            // castling to its right. King 4 → 6 puts rook 7 on 5; king 4 → 2 puts rook 0 on 3.
            int rookDest = rookSource > sourcePos ? destPos - 1 : destPos + 1;
            capturedResetDest.add(rookDest);
            captured.add(wallpaper.board.a("sqi" + rookSource));

            Rectangle secondPosition = wallpaper.squarePositions.get(rookDest);
            capturedTransition.a(secondPosition.c, secondPosition.d);
            capturedTransition.e = computeMoveDuration(
                    captured.get(0).h_2,
                    captured.get(0).i_2, secondPosition.c, secondPosition.d, false);

        } else if (captureMove) {  // Moves the removed piece off to a board edge.
            // When model.d_3.a(destPos) is 0, the captured actor is taken from square
            // model.d_3.n().a() instead of destPos. The lookup runs while the mover still carries
            // its source-square name, so it cannot match the mover.
            int capturedAt = model.d_3.a(destPos) == 0

                    ? model.d_3.n().a()
                    : destPos;
            // After its step the actor is renamed "sqi-1", so it no longer carries any square's
            // name.
            capturedResetDest.add(-1);  // marker
            captured.add(wallpaper.board.a("sqi"+capturedAt));

            // Top edge when model.d_3.n().b() is true, left edge otherwise. The promotion branch
            // uses the opposite pairing. Each take removes the point, and an exhausted list makes
            // Random.nextInt(0) throw IllegalArgumentException.
            Point piecePos = model.d_3.n().b()

                    ? wallpaper.boardLayout.takeTopEdgePoint()
                    : wallpaper.boardLayout.takeLeftEdgePoint();

            capturedTransition.a(piecePos.x, piecePos.y);
            // fade is true here, so the time per square comes from getMoveInOutDuration.
            capturedTransition.e = computeMoveDuration(captured.get(0).h_2,
                    captured.get(0).i_2, piecePos.x, piecePos.y, true);
        }

        final List<Actor> promoted = new ArrayList<Actor>();
        // Built from 1.5f, this action is queued ahead of deadTransition on the same actor.
        final com.badlogic.gdx.e.a.a.k promotedTransition = com.badlogic.gdx.e.a.a.a_2.a(1.5f);
        final com.badlogic.gdx.e.a.a.f deadTransition = new com.badlogic.gdx.e.a.a.f();

        final List<Integer> promotedResetDest = new ArrayList<Integer>();
        final List<Actor> newPiece = new ArrayList<Actor>();
        final com.badlogic.gdx.e.a.a.f newPieceTransition = new com.badlogic.gdx.e.a.a.f();
        final List<Integer> newPieceResetDest = new ArrayList<Integer>();

        if (promotionMove) {
            // The promoted pawn, which is the primary actor, gets -1 just as a captured piece
            // does.
            promotedResetDest.add(-1);
            promoted.add(primary);

            // The moved piece leaves to a board edge.
            Point piecePos = model.d_3.n().b()
                    ? wallpaper.boardLayout.takeLeftEdgePoint()
                    : wallpaper.boardLayout.takeTopEdgePoint();

            deadTransition.a(piecePos.x, piecePos.y);
            deadTransition.e = computeMoveDuration(promoted.get(0).h_2,
                    promoted.get(0).i_2, piecePos.x, piecePos.y, true);

            // A new piece flies in from off screen to the destination square.

            int pieceType = b.e(lastTurn.a_5);
            boolean isBlackTurn = !lastTurn.b();

            // Codes from b.e map to textures as 1 knight, 2 bishop, 3 rook, 4 queen, 5 pawn and 6
            // king. Colour follows lastTurn.b(): true picks white, false picks black.
            String pieceName = "";
            if (pieceType == 5) {
                pieceName = !isBlackTurn
                        ? "figure_white_pawn.png"
                        : "figure_black_pawn.png";
            } else if (pieceType == 2) {
                pieceName = !isBlackTurn
                        ? "figure_white_bishop.png"
                        : "figure_black_bishop.png";
            } else if (pieceType == 1) {
                pieceName = !isBlackTurn
                        ? "figure_white_knight.png"
                        : "figure_black_knight.png";
            } else if (pieceType == 3) {
                pieceName = !isBlackTurn
                        ? "figure_white_rook.png"
                        : "figure_black_rook.png";
            } else if (pieceType == 4) {
                pieceName = !isBlackTurn
                        ? "figure_white_queen.png"
                        : "figure_black_queen.png";
            } else if (pieceType == 6) {
                pieceName = !isBlackTurn
                        ? "figure_white_king.png"
                        : "figure_black_king.png";
            }

            Texture pieceTexture = new Texture(
                    "figures_smooth_glow/" + pieceName);
            // The new actor is given the destination's name and r value up front, and its step's
            // callback writes the same name again.
            Actor pieceActor = new ChessBoardGroup.PieceActor(pieceTexture, destPos);
            pieceActor.d = "sqi" + destPos;
            pieceActor.r = "_sqi" + destPos;

            Rectangle newPieceSquare = wallpaper.squarePositions.get(destPos);
            // randomOffscreenPoint does not use up points from the edge lists, unlike the capture
            // and exit targets.
            Point startPoint = wallpaper.boardLayout.randomOffscreenPoint();

            pieceActor.a(startPoint.x, startPoint.y, newPieceSquare.e, newPieceSquare.f);
            newPiece.add(pieceActor);
            wallpaper.addActor(pieceActor);

            // This targets the same rectangle as primaryTransition. The new piece lands where the
            // pawn stopped, after the pawn's two steps have run.
            newPieceTransition.a(position.c, position.d);
            newPieceTransition.e = computeMoveDuration(newPiece.get(0).h_2, newPiece.get(0).i_2,
                    position.c, position.d, true);
            newPieceResetDest.add(destPos);

        }

        // Queue order matters. The castling rook or captured piece goes first, then the promoted
        // pawn's two steps, then the new piece; a capturing promotion runs all four steps in that
        // order.
        final List<MoveStep> steps = new ArrayList<MoveStep>();
        if (captured.size() != 0) {
            Actor targetActor = captured.get(0);
            MoveStep step = new MoveStep();
            step.action = capturedTransition;
            step.actor = targetActor;
            step.castlingStep = castling;
            step.fadeStep = false;
            step.square = capturedResetDest.get(0);
            steps.add(step);
        }

        if (promoted.size() != 0) {
            Actor targetActor = promoted.get(0);
            MoveStep step = new MoveStep();
            step.action = promotedTransition;
            step.actor = targetActor;
            step.castlingStep = false;
            step.fadeStep = true;
            step.square = promotedResetDest.get(0);
            steps.add(step);

            // This is the second step on the same pawn: deadTransition sends it to the edge point
            // and, being an f, renames it "sqi-1" when done.
            step = new MoveStep();
            step.action = deadTransition;
            step.actor = targetActor;
            step.castlingStep = false;
            step.fadeStep = true;
            step.square = promotedResetDest.get(0);
            steps.add(step);
        }

        if (newPiece.size() !=0 ) {
            Actor targetActor = newPiece.get(0);
            MoveStep step = new MoveStep();
            step.action = newPieceTransition;
            step.actor = targetActor;
            step.castlingStep = false;
            step.fadeStep = true;
            step.square = newPieceResetDest.get(0);
            steps.add(step);
        }

        // moveStep passes the same b - 1 value for castling and fade steps, and b - 2 for capture
        // steps.
        int z = wallpaper.board.s.b - 1;
        primary.a(z);

        // Waits a bit, then move.
        d delay = com.badlogic.gdx.e.a.a.a_2.a(d.class);
        delay.d = WallpaperThemeStore.getPauseAfterMove();

        primary.a(com.badlogic.gdx.e.a.a.a_2.a(delay,
                primaryTransition,
                com.badlogic.gdx.e.a.a.a_2.a(
                        new Runnable() {

                            public void run() {
                                primary.d = "sqi" + destPos;  // Corrects identifier.
                                // No further steps queued.
                                if (steps.isEmpty()) {
                                    // A new turn starts only from here or from moveStep's final
                                    // callback, so the animations of two turns never overlap.
                                    if (model.i()) {
                                        // Advances the game.
                                        model.l();

                                        //Recursively loop
                                        playTurn();
                                    } else {
                                        showWinner();
                                    }
                                } else {
                                    moveStep(steps);
                                }
                            }
                        }
                )));

    }

    // Adds a fade in and fade out for the winner or draw message.
    final void showWinner() {
        // Codes 3 and -1 skip any message and start the next game at once. Code 0 uses the
        // metadata_white label, 2 uses metadata_black, and any other code, such as 1, falls to the
        // draw label.
        final int winner = wallpaper.game.getGame().f();
        Actor winnerLabel;
        if (winner == 3 || winner == -1) {

            wallpaper.startNextGame();
        } else {
            if (winner == 0) {
                winnerLabel = wallpaper.board.a("metadata_white");
            } else if (winner == 2) {
                winnerLabel = wallpaper.board.a("metadata_black");
            } else {
                winnerLabel = null;
            }
            // Three separate objects are built. The winner label's sequence takes all three; the
            // draw label's sequence takes fadeOut2 and fadeOut3.
            final com.badlogic.gdx.e.a.a.m fadeOut =
                    new com.badlogic.gdx.e.a.a.m(
                            com.badlogic.gdx.e.a.a.a_2.b(0f),
                            com.badlogic.gdx.e.a.a.a_2.b(1f),
                            com.badlogic.gdx.e.a.a.a_2.b(0f),
                            com.badlogic.gdx.e.a.a.a_2.b(1f));

                final com.badlogic.gdx.e.a.a.m fadeOut2 =
                        new com.badlogic.gdx.e.a.a.m(
                                com.badlogic.gdx.e.a.a.a_2.b(0f),
                                com.badlogic.gdx.e.a.a.a_2.b(1f),
                                com.badlogic.gdx.e.a.a.a_2.b(0f),
                                com.badlogic.gdx.e.a.a.a_2.b(1f));

                    final com.badlogic.gdx.e.a.a.m fadeOut3 =
                                new com.badlogic.gdx.e.a.a.m(
                                        com.badlogic.gdx.e.a.a.a_2.b(0f),
                                        com.badlogic.gdx.e.a.a.a_2.b(1f),
                                        com.badlogic.gdx.e.a.a.a_2.b(0f),
                                        com.badlogic.gdx.e.a.a.a_2.b(1f));

            if (winnerLabel != null) {
                // The winner label first runs the action built from Color.GOLD together with
                // fadeOut, then fadeOut2 and fadeOut3, and finally starts the next game.
                winnerLabel.a(

                        com.badlogic.gdx.e.a.a.a_2.a(
                                com.badlogic.gdx.e.a.a.a_2.b(
                                        com.badlogic.gdx.e.a.a.a_2.a(
                                                Color.GOLD),
                                        fadeOut),
                                fadeOut2, fadeOut3,
                                com.badlogic.gdx.e.a.a.a_2.a(
                                        new Runnable() {
                                            public void run() {
                                                // Moves to the next game.
                                                wallpaper.startNextGame();
                                            }
                                        }
                                )));
            } else {
                // A new font and label are created for each draw. The end callback passes the
                // label to wallpaper.board.c and calls drawFont.d() before the next game starts.
                BitmapFont drawFont =
                        new BitmapFont(
                                Gdx.files.internal("cartoon2.fnt"),
                                Gdx.files.internal("cartoon2.png"), false);
                Actor draw = new Label("draw",
                        new Label.LabelStyle(
                                drawFont, Color.GOLD));
                draw.d = "draw";

                float labelWidth = draw.j_2;
                float labelHeight = draw.k;

                int size = (int) (wallpaper.theme.selectedBoard.getSquareSize(
                        ChessBoardGroup.getOrientation()) * wallpaper.scale);

                Point boardPos;
                if (WallpaperLayoutUtils.isPortraitOrientation()) {
                    boardPos = wallpaper.theme.selectedPositionPortrait;
                } else {
                    boardPos = wallpaper.theme.selectedPositionLandscape;
                }

                // Centres the label four scaled squares in from boardPos. Example: boardPos.x 40,
                // scale 2 and size 100 put the centre at x = 80 + 400 = 480, and half the label
                // width is subtracted from that.
                draw.a(
                        (boardPos.x * wallpaper.scale + 4f * size) - labelWidth / 2f,
                        (boardPos.y * wallpaper.scale + 4f * size) - labelHeight / 2f
                );

                wallpaper.addActor(draw);

                draw.a(com.badlogic.gdx.e.a.a.a_2.a(fadeOut2, fadeOut3,
                        com.badlogic.gdx.e.a.a.a_2.a(
                                new Runnable() {
                                    public void run() {
                                        wallpaper.board.c(draw);
                                        drawFont.d();
                                        // Moves to the next game.
                                        wallpaper.startNextGame();
                                    }
                                })));
            }

        }
    }

    /**Scales the move or fade duration by the distance covered, in squares.*/
    private float computeMoveDuration(
            float fromX, float fromY, float toX, float toY, boolean fade) {
        float diffX = toX - fromX;
        float diffY = toY - fromY;
        double distance = Math.sqrt(diffX * diffX + diffY * diffY);
        double squareDuration = fade
                ? (double) WallpaperThemeStore.getMoveInOutDuration()
                : (double) WallpaperThemeStore.getMoveDuration();
        double squareLength = (double) (wallpaper.theme.selectedBoard.getSquareSize(
                ChessBoardGroup.getOrientation()) * wallpaper.scale);
        // Example: 300 px at 100 px per square, with a per-square duration of 0.5, gives 300 * 0.5
        // / 100 = 1.5. A zero square size yields Infinity, or NaN when the distance is also zero.
        return (float) (distance * squareDuration / squareLength);
    }

    // Runs the queued steps one after another.
    private void moveStep(final List<MoveStep> steps) {
        // Callers pass only a non-empty list, since remove(0) on an empty one throws
        // IndexOutOfBoundsException. The same list is shared across callbacks and shrinks by one
        // per step.
        final MoveStep step = steps.remove(0);

        // Castling and fade steps get b - 1, the same value given to the primary piece; capture
        // steps get b - 2.
        if (step.castlingStep) {
            step.actor.a(step.actor.b_3.s.b - 1);
        } else if (step.fadeStep) {
            step.actor.a(step.actor.b_3.s.b - 1);
        } else {
            step.actor.a(step.actor.b_3.s.b - 2);
        }

        step.actor.a(com.badlogic.gdx.e.a.a.a_2.a(
                step.action,
                com.badlogic.gdx.e.a.a.a_2.a(
                        new Runnable() {
                            public void run() {
                                // Whether a step renames its actor depends on the action's class,
                                // not on the square field. capturedTransition, deadTransition and
                                // newPieceTransition are all f instances.
                                if (step.action instanceof com.badlogic.gdx.e.a.a.f) {
                                    // Renames the actor after its new square.
                                    step.actor.d = "sqi" + step.square;
                                }

                                // Executes the next step if there is remaining.
                                if (!steps.isEmpty()) {
                                    moveStep(steps);
                                } else {
                                    // This is the same end-of-queue logic as the primary move's
                                    // callback in playTurn.
                                    if (wallpaper.game.getGame().i()) {
                                            wallpaper.game.getGame().l();

                                            playTurn();
                                    } else {
                                        showWinner();
                                    }
                                }
                            }
                        }
                )));
    }

}
