// Stand-in for the chess library's game model under its readable name, written for this project.
package chess.game;

public class ChessModel extends a.a.a_2 {
}
