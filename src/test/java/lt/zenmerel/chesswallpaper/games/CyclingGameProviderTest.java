/*
 * Checks that CyclingGameProvider returns the bundled games in index order and, over two rounds,
 * starts again at the first game after the last one, comparing them by header values.
 */
package lt.zenmerel.chesswallpaper.games;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class CyclingGameProviderTest {

    @Test
    public void cyclesTheBundledGamesAndWraps() {
        CyclingGameProvider provider = new CyclingGameProvider();
        for (int round = 0; round < 2; round++) {
            for (int i = 0; i < PgnGames.games.length; i++) {
                assertArrayEquals(PgnGames.parseGame(i).headers.values, provider.next().headers.values);
            }
        }
    }
}
