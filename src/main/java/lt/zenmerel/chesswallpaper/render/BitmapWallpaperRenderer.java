/*
 * Builds a chess wallpaper image from asset pictures and stores it for the theme as a Base64 PNG
 * string. render loads the theme's background, frame and board images plus a fixed figures image.
 * It stretches each one to a target size with scaleBitmap, then stacks them with overlay, centring
 * each layer on the result of the one before. The finished bitmap is compressed to PNG,
 * Base64-encoded and passed to WallpaperThemeStore.saveBitmap, and onDone is then run on the UI
 * thread.
 */
package lt.zenmerel.chesswallpaper.render;

import android.app.Activity;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import lt.zenmerel.chesswallpaper.WallpaperThemeStore;
import lt.zenmerel.chesswallpaper.domain.WallpaperTheme;

public class BitmapWallpaperRenderer implements WallpaperRenderer {
    private static final String logTag = "b";
    private View view;
    private Activity activity;
    private WallpaperTheme theme;
    private WallpaperThemeStore store;

    public BitmapWallpaperRenderer(View view, Activity activity, WallpaperThemeStore store, WallpaperTheme theme) {
        this.view = view;
        this.activity = activity;
        this.store = store;
        this.theme = theme;
    }

    /**
     * Returns null when the asset can't be opened; BitmapFactory also gives null for bytes it
     * cannot decode.
     */
    private static Bitmap loadAsset(Activity activity, String imageAsset) {
        AssetManager assets = activity.getAssets();

        Bitmap bitmap = null;
        try (InputStream istream = assets.open(imageAsset)) {
            bitmap = BitmapFactory.decodeStream(istream, null, null);
        } catch (IOException e) {
            // a missing asset leaves the bitmap null
        }
        return bitmap;
    }

    /**
     * Draws bmp2 centred over bmp1 on a new bitmap that keeps bmp1's size and config. For example,
     * a 1080 wide base with a 972 wide overlay gives x = 540 - 486 = 54. Any part of a larger bmp2
     * falls outside the canvas and is cut off.
     */
    private static Bitmap overlay(Bitmap bmp1, Bitmap bmp2) {
        int bmp1Width = bmp1.getWidth();
        int bmp1Height = bmp1.getHeight();
        int bmp2Width = bmp2.getWidth();
        int bmp2Height = bmp2.getHeight();
        Bitmap bmOverlay = Bitmap.createBitmap(bmp1Width, bmp1Height, bmp1.getConfig());

        Canvas canvas = new Canvas(bmOverlay);
        canvas.drawBitmap(bmp1, new Matrix(), null);

        canvas.drawBitmap(bmp2, (float) (bmp1Width * 0.5 - bmp2Width * 0.5), (float) (bmp1Height * 0.5 - bmp2Height * 0.5), null);
        return bmOverlay;
    }

    /**
     * Scales each axis on its own, so the aspect ratio is not kept: 500x250 to 1080x1920 scales by
     * 2.16 and 7.68.
     */
    private static Bitmap scaleBitmap(Bitmap bitmap, int wantedWidth, int wantedHeight) {
        Bitmap output = Bitmap.createBitmap(wantedWidth, wantedHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Matrix m = new Matrix();
        m.setScale((float) wantedWidth / bitmap.getWidth(), (float) wantedHeight / bitmap.getHeight());
        canvas.drawBitmap(bitmap, m, new Paint());
        return output;
    }

    @Override
    public final void render(int width, int height, Runnable onDone) {
        // The frame is a square of nine tenths of the width, after integer division: width 1080
        // gives 108 times 9 = 972. Height plays no part in it.
        int frameBmpSize = 9 * (width / 10);
        Bitmap bmpBg = loadAsset(activity, this.theme.selectedBackground.getImageResource());
        bmpBg = scaleBitmap(bmpBg, width, height);

        Bitmap bmpFrame = loadAsset(activity, this.theme.selectedFrame.getImageResource());
        bmpFrame = scaleBitmap(bmpFrame, frameBmpSize, frameBmpSize);
        float frameSize = this.theme.selectedFrame.getSize();

        // The board edge is a multiple of 8, so each of the eight squares gets whole pixels. With
        // frameBmpSize 972 and a frame size of 1: 972 / 10 = 97.2, truncated to 97, times 8 = 776.
        int chessBmpSize = 8 * (int) (frameBmpSize / ((frameSize + 4.0F) * 2.0F));
        Bitmap bmpBoard = loadAsset(activity, theme.selectedBoard.getImageResource());
        Bitmap bmpFigures = loadAsset(activity, "figures_smooth_glow.png");
        bmpBoard = scaleBitmap(bmpBoard, chessBmpSize, chessBmpSize);
        bmpFigures = scaleBitmap(bmpFigures, chessBmpSize, chessBmpSize);
        // The order sets the stacking: background, then frame, then board, with the figures on
        // top. Board and figures share one size, so they line up.
        Bitmap bmpWallpaperTemp1 = overlay(bmpBg, bmpFrame);
        Bitmap bmpWallpaperTemp2 = overlay(bmpWallpaperTemp1, bmpBoard);
        Bitmap bmpWallpaperFinal = overlay(bmpWallpaperTemp2, bmpFigures);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmpWallpaperFinal.compress(Bitmap.CompressFormat.PNG, 100, baos);
        String encodedBitmap = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
        Log.d("Image Log:", encodedBitmap);
        WallpaperThemeStore.saveBitmap(theme, encodedBitmap);
        // runOnUiThread runs onDone at once if already on the UI thread and otherwise posts it
        // there, so callers may run render on a worker thread.
        activity.runOnUiThread(onDone);
    }
}
