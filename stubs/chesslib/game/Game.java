// Stand-in for the chess library's game as its PGN reader returns it, written for this project.
package chesslib.game;

public class Game extends chess.game.ChessModel {
}
