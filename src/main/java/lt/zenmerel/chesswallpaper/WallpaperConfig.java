/*
 * Abstract holder of a Device plus public, mutable tuning values: a move limit, delays and scale
 * factors. Subclasses pass the Device through the protected constructor, and the fields start at
 * the values shown.
 */
package lt.zenmerel.chesswallpaper;

import com.badlogic.gdx.Game;
import java.util.ArrayList;
import java.util.List;

import lt.zenmerel.chesswallpaper.domain.Device;

public abstract class WallpaperConfig {

    protected WallpaperConfig(Device device) {
        this.device = device;
    }

    private Device device;

    private static final String TAG = "j";

    private List<Game> loadedGames = new ArrayList<Game>();
    public Integer maxMoves = 50;
    public Integer moveDelay = 1000;
    public Integer fadeDelay = 130;

    public Float pieceScale = 0.4f;

    public Float boardScale = 0.2f;
    public Float squareScale = 0.3f;
    public Integer bounceDelay = 500;


}
