/*
 * Drives MainActivity on Robolectric through taps, list picks, seek-bar drags and real touch
 * events, then checks which settings step shows and what WallpaperThemeStore saved. Each test
 * starts from open(), which builds and focuses a fresh activity and drains the main looper; tap,
 * click, pick and slide each end by idling the looper, so posted work has run before the next
 * assertion. reopenWith seeds the store, then tears the activity down and builds it again so it
 * starts from saved themes. assertAlone is how the tests tell which step is showing.
 */
package lt.zenmerel.chesswallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.badlogic.gdx.Gdx;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.function.Predicate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import lt.zenmerel.chesswallpaper.domain.WallpaperTheme;
import lt.zenmerel.chesswallpaper.domain.WallpaperThemeBlack;
import lt.zenmerel.chesswallpaper.domain.WallpaperThemeBlue;
import lt.zenmerel.chesswallpaper.domain.WallpaperThemeBrown;
import lt.zenmerel.chesswallpaper.domain.WallpaperThemePink;
import lt.zenmerel.chesswallpaper.domain.WallpaperThemeSalad;
import lt.zenmerel.chesswallpaper.games.PgnGames;
import lt.zenmerel.chesswallpaper.ui.configure.theme.ConfiguredTheme;

/** MainActivity driven as a user would, on Robolectric's default screen (portrait). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class SettingsTest {

    /**
     * Kept so reopenWith can take this activity through pause, stop and destroy before open()
     * builds the next one.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void open() {
        Gdx.app = null; // a previous test's application would hand out its preferences
        // setup() takes the activity through create, start and resume and makes it visible; window
        // focus is given separately on the next line.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.windowFocusChanged(true);
        activity = controller.get();
        // Draining the looper lets work posted during start-up run before a test looks at the
        // views.
        idle();
    }

    @Test
    public void firstRunPickerSavesTheTappedTheme() {
        // With a fresh store, the lookup c().a must return ThemePickerFragment with j() true
        // before anything is tapped.
        assertTrue(activity.c().a("ThemePickerFragment").j());
        // Held to show, at the end, that tapping a theme puts a different object under the preview
        // tag.
        Object preview = activity.c().a("preview");
        activity.findViewById(R.id.ivThemePink).performClick();
        // The tap starts an animation on the next button; its presence is checked before idle()
        // gets the chance to run it.
        assertNotNull(activity.findViewById(R.id.btnNext).getAnimation()); // it runs to its end while idling
        idle();
        assertTrue(store().getLastTheme() instanceof WallpaperThemePink);
        assertNotSame(preview, activity.c().a("preview"));
    }

    @Test
    public void editorStepsThroughEveryChoice() {
        // A fresh brown theme supplies the option lists; every later check compares the editor's
        // choices with these lists by index.
        WallpaperTheme offered = new WallpaperThemeBrown();
        click(R.id.btnNext);
        assertAlone(R.id.gvBackgrounds);
        // Background at position 1; the saved theme is checked against the same index of offered
        // at the end.
        pick(R.id.gvBackgrounds, 1);
        click(R.id.btnNext);
        assertAlone(R.id.gvFrames);
        pick(R.id.gvFrames, 2);
        click(R.id.btnNext);
        assertAlone(R.id.lvFontSelection);
        // Each font row must use a typeface whose family name is that font's image resource plus
        // .ttf; only rows currently laid out as children are checked.
        ListView fonts = activity.findViewById(R.id.lvFontSelection);
        for (int i = 0; i < fonts.getChildCount(); i++) {
            TextView row = fonts.getChildAt(i).findViewById(R.id.tvFontSelect);
            assertEquals(offered.availableFonts.get(i).getImageResource() + ".ttf",
                    shadowOf(row.getTypeface()).getFontDescription().getFamilyName());
        }
        // Going back from fonts leaves nothing under FontPickerFragment and brings the frames step
        // back.
        click(R.id.btnPrev);
        assertNull(activity.c().a("FontPickerFragment"));
        assertAlone(R.id.gvFrames);
        // Forward again reaches the fonts list anew, where row 3 is picked.
        click(R.id.btnNext);
        pick(R.id.lvFontSelection, 3);
        click(R.id.btnNext);
        assertAlone(R.id.clWhite);
        // The colour row opens an AlertDialog; the red swatch is found in its window by a
        // ColorDrawable background of Color.RED, then the positive button confirms it.
        click(R.id.clWhite);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        tap(find(picker.getWindow().getDecorView(), v -> v.getBackground() instanceof ColorDrawable
                && ((ColorDrawable) v.getBackground()).getColor() == Color.RED));
        tap(picker.getButton(AlertDialog.BUTTON_POSITIVE));
        TextView whiteColor = activity.findViewById(R.id.tvWhiteColor);
        // The row shows the choice as #RRGGBB text in that colour: Color.RED is 0xFFFF0000, so the
        // text is #FF0000.
        assertEquals("#FF0000", whiteColor.getText().toString());
        assertEquals(Color.RED, whiteColor.getCurrentTextColor());
        click(R.id.btnNext);
        // Two size steps follow, first in the device's orientation, portrait here, then landscape;
        // dragging to the right end and then the left end should store sizes()[8] and sizes()[0].
        assertAlone(R.id.seekBar);
        slide(1f);
        click(R.id.btnNext);
        assertAlone(R.id.seekBar);
        slide(0f);
        click(R.id.btnNext); // Finish

        // Finishing saves exactly one configured theme, whose fields are then checked against each
        // choice made above.
        assertEquals(1, WallpaperThemeStore.getConfiguredThemeIds().size());
        WallpaperTheme saved = WallpaperThemeStore.loadAllThemes().get(0);
        assertEquals(offered.availableBackgrounds.get(1).getImageResource(), saved.selectedBackground.getImageResource());
        assertEquals(Color.RED, saved.selectedBackground.getColorWhiteName());
        assertEquals(offered.availableFrames.get(2), saved.selectedFrame);
        assertEquals(offered.availableFonts.get(3), saved.selectedFont);
        assertEquals(sizes()[8], saved.selectedBoard.getSquareSizePortrait());
        assertEquals(sizes()[0], saved.selectedBoard.getSquareSizeLandscape());
        // The stored bitmap is Base64 text; decoded, bytes 1 to 3 of any PNG file spell PNG,
        // because its signature is byte 0x89 followed by those three letters.
        assertEquals("PNG", new String(Base64.decode(WallpaperThemeStore.getBitmap(saved), Base64.DEFAULT), 1, 3));
        assertAlone(R.id.lvConfiguredThemes);
        // After finishing, the list shows; its previous button leads to the theme picker, and
        // pressing it again there returns to the list.
        click(R.id.btnPrev); // Add
        assertAlone(R.id.ivThemePink);
        click(R.id.btnPrev);
        assertAlone(R.id.lvConfiguredThemes);
        assertEquals(activity.getString(R.string.text_add), ((Button) activity.findViewById(R.id.btnPrev)).getText());
        assertEquals(activity.getString(R.string.text_finish), ((Button) activity.findViewById(R.id.btnNext)).getText());
    }

    @Test
    @Config(qualifiers = "w640dp-h360dp")
    public void everyColourRowOpensThePickerInLandscape() {
        // In this wide, short configuration the colour rows are not all in view at once, so each
        // is first scrolled fully into view before it is tapped.
        for (int step = 0; step < 4; step++) {
            click(R.id.btnNext); // backgrounds, frames, fonts, colours
        }
        View white = activity.findViewById(R.id.clWhite);
        View frame = activity.findViewById(R.id.settingsFrame);
        int[] top = new int[2];
        frame.getLocationInWindow(top);
        View window = activity.getWindow().getDecorView();
        for (int id : new int[]{R.id.clWhite, R.id.clBlack, R.id.clMetadata}) {
            View row = activity.findViewById(id);
            // Every colour row must be as tall as the white one.
            assertEquals(white.getHeight(), row.getHeight());
            // Asks the row's parents to bring it fully on screen immediately, then checks in
            // window coordinates that it lies wholly inside settingsFrame's vertical span.
            row.requestRectangleOnScreen(new Rect(0, 0, row.getWidth(), row.getHeight()), true);
            int[] at = new int[2];
            row.getLocationInWindow(at);
            assertTrue(at[1] >= top[1] && at[1] + row.getHeight() <= top[1] + frame.getHeight());
            // A down and up pair goes through the decor view 10 px in from the row's left and
            // halfway down it, so the tap takes normal touch dispatch instead of performClick.
            for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                window.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + 10, at[1] + row.getHeight() / 2f, 0));
            }
            idle();
            AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(picker.isShowing());
            // Dismissed so that each row's picker is checked on its own.
            picker.dismiss();
        }
    }

    @Test
    public void previewFollowsTheOrientationBeingSized() {
        View preview = activity.findViewById(R.id.preview);
        // The preview's shape is checked on the first size step, taller than wide, and again after
        // the landscape step, wider than tall.
        for (int step = 0; step < 5; step++) {
            click(R.id.btnNext); // backgrounds, frames, fonts, colours, size in the device's orientation
        }
        assertTrue(preview.getWidth() < preview.getHeight());
        click(R.id.btnNext); // size in landscape
        assertTrue(preview.getWidth() > preview.getHeight());
        // A drag to the right end on the landscape step must reach the running wallpaper at once:
        // the screen of Gdx.app's listener must already show sizes()[8] as its landscape square
        // size.
        slide(1f);
        ChessScreen shown = (ChessScreen) ((LiveWallpaperService) Gdx.app.listener).getScreen();
        assertEquals(sizes()[8], shown.theme.selectedBoard.getSquareSizeLandscape());
    }

    @Test
    public void themeListSelectsDeletesAndAdds() throws Exception {
        // With ten themes saved, Add shows the max-themes toast and opens no picker.
        reopenWith(10);
        List<String> ids = WallpaperThemeStore.getConfiguredThemeIds();
        ListView list = activity.findViewById(R.id.lvConfiguredThemes);
        assertEquals(10, list.getCount());
        // List positions follow the order of getConfiguredThemeIds.
        assertEquals(ids.get(1), ((ConfiguredTheme) list.getItemAtPosition(1)).theme.get_id());
        ImageView image = list.getChildAt(1).findViewById(R.id.ivConfiguredTheme);
        // reopenWith gave theme i an image 10 + i pixels wide, so row 1 must show an 11-pixel-wide
        // bitmap, which proves each row loads its own theme's image.
        assertEquals(11, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        click(R.id.btnPrev); // Add
        assertEquals(activity.getString(R.string.text_error_max_themes_configurations_reached),
                ShadowToast.getTextOfLatestToast());
        assertNull(activity.c().a("ThemePickerFragment"));

        // Picking a row makes that theme the store's last theme.
        pick(R.id.lvConfiguredThemes, 1);
        assertEquals(ids.get(1), store().getLastTheme().get_id());
        // The row's action icon opens a dialog whose Delete button removes the theme; the last
        // theme must then move to ids.get(2), and the list shrinks to nine.
        tap(list.getChildAt(1).findViewById(R.id.ivConfiguredThemeActions));
        tap(button(ShadowDialog.getLatestDialog(), "Delete"));
        assertFalse(WallpaperThemeStore.getConfiguredThemeIds().contains(ids.get(1)));
        assertEquals(ids.get(2), store().getLastTheme().get_id());
        assertEquals(9, ((ListView) activity.findViewById(R.id.lvConfiguredThemes)).getCount());
        // With nine themes left, Add now opens the theme picker.
        click(R.id.btnPrev);
        assertTrue(activity.c().a("ThemePickerFragment").j());
        assertAlone(R.id.ivThemePink);
    }

    @Test
    public void finishOpensTheWallpaperPickerOrAnError() throws Exception {
        // One saved theme is enough to open on the list step, where next is the Finish button.
        reopenWith(1);
        click(R.id.btnNext); // Finish
        // Finish starts the live wallpaper change screen for a result, naming LiveWallpaperAndroid
        // as the component.
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.getAction());
        assertEquals(new ComponentName(activity, LiveWallpaperAndroid.class),
                intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));

        shadowOf(activity.getApplication()).checkActivities(true); // only what resolves starts: nothing
        // With resolution checked and nothing installed, neither the change screen nor the chooser
        // resolves, so Finish shows an error dialog, closed by its OK-thanks button.
        click(R.id.btnNext);
        Dialog error = ShadowDialog.getLatestDialog();
        assertTrue(error.isShowing());
        tap(button(error, activity.getString(R.string.text_ok_thanks)));
        assertFalse(error.isShowing());

        // Registering an activity with a default-category filter for ACTION_LIVE_WALLPAPER_CHOOSER
        // makes that intent resolve, so the next Finish starts the chooser.
        ComponentName chooser = new ComponentName("com.android.wallpaper.livepicker", "Chooser");
        IntentFilter filter = new IntentFilter(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(chooser);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(chooser, filter);
        click(R.id.btnNext);
        assertEquals(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER,
                shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void aboutListsTheGamesAndTheirPgn() {
        // The about dialog's description carries a link; its OK button then opens a second dialog
        // listing the bundled games.
        click(R.id.ivAbout);
        Dialog about = ShadowDialog.getLatestDialog();
        TextView description = about.findViewById(R.id.md_styled_dialog_description);
        assertEquals("https://www.example.com", description.getUrls()[0].getURL());
        tap(button(about, "OK"));
        ListView games = (ListView) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                v -> v instanceof ListView);
        // One row per entry of PgnGames.games; row 0's header is the white player, vs, then the
        // black player, taken from the first game's tags.
        assertEquals(PgnGames.games.length, games.getCount());
        assertEquals("Jonas Petraitis vs Ona Kazlauskiene",
                ((TextView) games.getChildAt(0).findViewById(R.id.tvGameHeader)).getText().toString());
        // Row 1's PGN icon opens a dialog whose description must equal that game's PGN text
        // exactly.
        tap(games.getChildAt(1).findViewById(R.id.ivPgn));
        description = ShadowDialog.getLatestDialog().findViewById(R.id.md_styled_dialog_description);
        assertEquals(PgnGames.games[1], description.getText().toString());
    }

    /** Saves themes of the five kinds in turn, each with an image 10+i wide, and opens the app again. */
    private void reopenWith(int count) throws InterruptedException {
        // Themes 5 to 9 reuse the kinds of 0 to 4; the single pause at i == 5 puts them in a later
        // second, so their ids differ.
        for (int i = 0; i < count; i++) {
            if (i == 5) {
                Thread.sleep(1000); // an id is the kind and the second it was saved in
            }
            // Kind i % 5, in the order blue, brown, pink, black, salad, then again.
            WallpaperTheme theme = store().applyDefaults(new WallpaperTheme[]{new WallpaperThemeBlue(),
                    new WallpaperThemeBrown(), new WallpaperThemePink(), new WallpaperThemeBlack(),
                    new WallpaperThemeSalad()}[i % 5]);
            WallpaperThemeStore.saveTheme(theme);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            // A blank bitmap 10 + i wide and 8 high, compressed to PNG and stored as Base64, gives
            // each theme an image of its own width for the list test to tell apart.
            Bitmap.createBitmap(10 + i, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
            WallpaperThemeStore.saveBitmap(theme, Base64.encodeToString(png.toByteArray(), Base64.DEFAULT));
        }
        // The activity is torn down and open() builds a new one, which then lists the themes saved
        // above.
        controller.pause().stop().destroy();
        open();
    }

    private static void idle() {
        // Runs all tasks now due on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(View view) {
        view.performClick();
        idle();
    }

    private void click(int id) {
        tap(activity.findViewById(id));
    }

    private void pick(int listId, int position) {
        AbsListView list = activity.findViewById(listId);
        // Uses the child view at that index, so the position must be among the rows currently laid
        // out; the id passed is the position.
        list.performItemClick(list.getChildAt(position), position, position);
        idle();
    }

    /** The step that holds that view is alone in settingsFrame. */
    private void assertAlone(int id) {
        ViewGroup steps = activity.findViewById(R.id.settingsFrame);
        // Exactly one child, so a step left over in the frame also fails here.
        assertEquals(1, steps.getChildCount());
        assertNotNull(steps.getChildAt(0).findViewById(id));
    }

    /** Drags the size step's seek bar to that point. */
    private void slide(float fraction) {
        View bar = activity.findViewById(R.id.seekBar);
        // x is the fraction of the bar's width, 0 the left edge and 1 the right; y is 1 px below
        // the bar's top.
        float x = bar.getWidth() * fraction;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 1, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 1, 0));
        idle();
    }

    private static View button(Dialog dialog, String text) {
        return find(dialog.getWindow().getDecorView(),
                v -> v instanceof Button && text.contentEquals(((Button) v).getText()));
    }

    private static View find(View view, Predicate<View> test) {
        View found = test.test(view) ? view : null;
        // Depth-first, children in order, stopping at the first match; null when nothing in the
        // tree matches.
        for (int i = 0; found == null && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found = find(((ViewGroup) view).getChildAt(i), test);
        }
        return found;
    }

    private int[] sizes() {
        // Tests compare saved square sizes by index into this array for the current device.
        return WallpaperLayoutUtils.getSquareSizes(DeviceDetector.detectDevice(activity));
    }

    private WallpaperThemeStore store() {
        // A new WallpaperThemeStore on each call, with a null second argument, so no store
        // instance is shared with the activity.
        return new WallpaperThemeStore(DeviceDetector.detectDevice(activity), null);
    }
}
