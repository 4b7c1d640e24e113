/*
 * Runs a step-by-step wallpaper theme editor. One settings frame shows a sequence of screens:
 * theme, background, frame, font, text colours, square size for the device orientation, then
 * square size for the opposite orientation. A live preview fragment beside it is rebuilt after
 * each change. Each screen reports back through one of the listener methods this activity
 * implements; the handler reads the store's last theme, edits it, saves it through
 * WallpaperThemeStore and calls setupPreview. A setup method rewires the prev and next buttons for
 * each step, and onBackStackChanged picks the same setup again from the string of the top entry,
 * so moving backwards restores the matching buttons.
 */
package lt.zenmerel.chesswallpaper;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.text.util.Linkify;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidFragmentApplication;
import com.badlogic.gdx.backends.android.AndroidPreferences;
import com.github.javiersantos.materialstyleddialogs.MaterialStyledDialog;
import com.github.javiersantos.materialstyleddialogs.enums.Style;

import java.util.ArrayList;
import java.util.List;

import chess.game.ChessModel;
import lt.zenmerel.chesswallpaper.animation.DampedCosineInterpolator;
import lt.zenmerel.chesswallpaper.domain.Device;
import lt.zenmerel.chesswallpaper.domain.WallpaperTheme;
import lt.zenmerel.chesswallpaper.games.PgnGames;
import lt.zenmerel.chesswallpaper.configure.BackgroundPickerFragment;
import lt.zenmerel.chesswallpaper.configure.ConfigureSizeFragment;
import lt.zenmerel.chesswallpaper.configure.ConfigureTextColorFragment;
import lt.zenmerel.chesswallpaper.configure.FontPickerFragment;
import lt.zenmerel.chesswallpaper.configure.FramePickerFragment;
import lt.zenmerel.chesswallpaper.configure.ThemeListFragment;
import lt.zenmerel.chesswallpaper.configure.ThemePickerFragment;
import lt.zenmerel.chesswallpaper.render.BitmapWallpaperRenderer;
import lt.zenmerel.chesswallpaper.render.WallpaperRenderer;
import lt.zenmerel.chesswallpaper.ui.games.GameItem;
import lt.zenmerel.chesswallpaper.ui.games.GameListAdapter;

/**
 * State shared by all steps. themeStore is created lazily by whichever of showInitialScreen,
 * onThemeSelected or the settings next button runs first. Most handlers re-read currentTheme from
 * the store's last theme before editing it. The other listener handlers call themeStore without a
 * null check, so they rely on one of those three having run first.
 */
public class ChessWallpaperPrefsBaseActivity extends FragmentActivity implements FragmentManager.OnBackStackChangedListener, AndroidFragmentApplication.Callbacks, ThemeListFragment.ThemeListListener, ThemePickerFragment.ThemeSelectionListener, BackgroundPickerFragment.BackgroundSelectionListener, FramePickerFragment.FrameSelectionListener, FontPickerFragment.FontSelectionListener, ConfigureTextColorFragment.ColorsChangeListener, ConfigureSizeFragment.SizeSelectedListener {
    static final String TAG = ChessWallpaperPrefsBaseActivity.class.getSimpleName();

    private ViewGroup settingsFrame;
    /**
     * preview is the container the PreviewFragment goes into, and finishThemeConfig renders from
     * its first child. setupPreview casts previewBackground and previewPhoneFrame to
     * ConstraintLayout, so the layout must declare them as ConstraintLayouts.
     */
    private ViewGroup previewPhoneFrame;
    private ViewGroup previewBackground;
    private ViewGroup preview;

    /**
     * Created in the field initializer on the thread that constructs the activity. onSizeSelected
     * clears every pending callback on it before each post, so only the newest preview refresh
     * stays queued.
     */
    Handler handler = new Handler();
    private WallpaperThemeStore themeStore;

    private ImageView aboutImage;
    private Button prevButton;
    private Button nextButton;
    /**
     * leftButton and rightButton are assigned the same Button objects as prevButton and nextButton
     * in onCreate. setupThemeListButtons therefore relabels and rewires the very buttons the
     * wizard steps use.
     */
    private Button leftButton;
    private Button rightButton;
    /**
     * The theme being edited. Handlers replace it with themeStore.getLastTheme() before changing a
     * field, and finishThemeConfig saves it at the end.
     */
    private WallpaperTheme currentTheme;

    private WallpaperLayoutUtils layoutUtils;
    /**
     * Set once in onCreate from the detected device size and not recomputed on configuration
     * changes. It decides which size screen comes first and is the default preview target.
     */
    Device.Orientation deviceOrientation;
    /**
     * Non-null only after a size screen has become the top entry. While set, setupPreview uses it
     * instead of its argument; finishThemeConfig's success callback clears it.
     */
    Device.Orientation overrideOrientation;

    /**
     * Sets up the layout, the buttons and the device orientation only. The preview and the first
     * screen are left to onWindowFocusChanged, which runs setupPreview and showInitialScreen when
     * the window gains focus.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_android_preferences_activity_with_constraint_layout);

        layoutUtils = new WallpaperLayoutUtils();

        prevButton = findViewById(R.id.btnPrev);
        nextButton = findViewById(R.id.btnNext);
        leftButton = prevButton;
        rightButton = nextButton;
        settingsFrame = findViewById(R.id.settingsFrame);
        previewBackground = findViewById(R.id.previewBackground);
        previewPhoneFrame = findViewById(R.id.previewPhoneFrame);
        preview = findViewById(R.id.preview);
        aboutImage = findViewById(R.id.ivAbout);
        aboutImage.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake));

        lt.zenmerel.chesswallpaper.domain.Device detectedDevice = DeviceDetector.detectDevice(getApplicationContext());
        // A width smaller than the height gives PORTRAIT; equal sides count as LANDSCAPE. Example:
        // a 1080x2340 device gives PORTRAIT.
        deviceOrientation = detectedDevice.getWidth() < detectedDevice.getHeight() ? Device.Orientation.PORTRAIT : Device.Orientation.LANDSCAPE;

        c().a(this);

        // The about dialog is built on each tap. Its text view is created here so that, after the
        // dialog is shown, the code can walk up from it to the dialog's layout and add links to
        // the description.
        aboutImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TextView textView = new TextView(ChessWallpaperPrefsBaseActivity.this);

                // The about text is R.string.text_about parsed by Html.fromHtml, so markup in the
                // string resource is rendered rather than shown literally.
                MaterialStyledDialog.Builder builder = new MaterialStyledDialog.Builder(ChessWallpaperPrefsBaseActivity.this)
                    .a()
                    .b(Html.fromHtml(getString(R.string.text_about)))
                    .a(Style.HEADER_WITH_ICON)
                    .a(Integer.valueOf(R.drawable.ic_help_black_24dp))
                    .c(Boolean.TRUE)
                    .a(Boolean.TRUE)
                    .c()
                    .b(Boolean.TRUE)
                    .b(R.string.text_ok_thanks)
                    .c(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void a(MaterialDialog dialog) {
                            Log.v(TAG, "onNeutral ");

                        }
                    })
                    .d()
                    .a(new MaterialDialog.SingleButtonCallback() {
                        // The positive button closes the about dialog and opens a second dialog
                        // that lists the bundled PGN games.
                        @Override
                        public void a(MaterialDialog dialog) {
                            Log.v(TAG, "onPositive ");
                            dialog.dismiss();
                            final ChessWallpaperPrefsBaseActivity activity = ChessWallpaperPrefsBaseActivity.this;
                            List<GameItem> gameItems = new ArrayList<>();
                            ChessModel chessModel;
                            String itemTitle;
                            // Every game is parsed up front, one parseGame call per entry of
                            // PgnGames.games, and an empty array yields an empty list. Each item's
                            // id is its index as a string, and its title joins getWhite and
                            // getBlack with " vs ". Example: index 2 gives id "2".
                            for (int i = 0; i < PgnGames.games.length; i++) {
                                chessModel = PgnGames.parseGame(i);
                                itemTitle = chessModel.getWhite() + " vs " + chessModel.getBlack();

                                gameItems.add(new GameItem(String.valueOf(i), itemTitle));
                            }
                            ListView listView = new ListView(activity);
                            GameListAdapter gameListAdapter = new GameListAdapter(activity, gameItems,
                                new GameListAdapter.OnPgnClickListener() {
                                    @Override
                                    public void onPgnClick(String id) {
                                        // The id set in the list loop is turned back into the
                                        // array index, so id "2" reopens PgnGames.games[2]. The
                                        // game is parsed again here rather than reused from the
                                        // loop.
                                        int position = Integer.parseInt(id);
                                        ChessModel model = PgnGames.parseGame(position);
                                        // The header of this dialog uses the model's toString, and
                                        // its body is the raw PGN text of the chosen game.
                                        MaterialStyledDialog.Builder pgnDialog = new MaterialStyledDialog.Builder(activity)
                                            .a(model.toString())
                                            .b(PgnGames.games[position])

                                            .a(Style.HEADER_WITH_ICON)

                                            .a(Integer.valueOf(R.drawable.ic_pgn))
                                            .a(Boolean.TRUE, Integer.valueOf(100))
                                            .a(Boolean.TRUE)
                                            .c()
                                            .b(Boolean.TRUE)
                                            .b(R.string.text_ok_thanks)
                                            .c(new MaterialDialog.SingleButtonCallback() {
                                                @Override
                                                public void a(MaterialDialog dialog) {
                                                    Log.v(TAG, "onNeutral ");
                                                }
                                            });
                                        pgnDialog.g();
                                    }

                                });
                            listView.setAdapter(gameListAdapter);

                            MaterialStyledDialog.Builder materialDialogBuilder = new MaterialStyledDialog.Builder(activity)
                    .a(Style.HEADER_WITH_ICON)

                                .a(Integer.valueOf(R.drawable.ic_help_black_24dp))
                                .c(Boolean.FALSE)
                                .a(Boolean.TRUE)
                                .c()
                                .b(Boolean.TRUE)
                                .b(R.string.text_ok_thanks)
                                .c(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void a(MaterialDialog dialog) {
                                        Log.v(TAG, "onNeutral ");

                                    }
                                })
                                .a(listView);

                            materialDialogBuilder.g();

                            // Take the list out of the dialog's ScrollView and put it in the ScrollView's place
                            ViewParent listParent = listView.getParent();
                            ViewParent listGrandparent = listParent.getParent();
                            ViewParent listGreatGrandparent = listGrandparent.getParent();
                            // The swap happens only when the grandparent is a ScrollView;
                            // otherwise the list stays where the dialog put it. addView appends
                            // the list's parent as the last child of the great-grandparent, so the
                            // ListView scrolls on its own rather than inside another scrolling
                            // view.
                            if(listGrandparent instanceof ScrollView) {
                                ((ViewGroup) listGrandparent).removeView((View) listParent);
                                ((ViewGroup) listGreatGrandparent).removeView((View) listGrandparent);
                                ((ViewGroup) listGreatGrandparent).addView((View) listParent);
                            }
                        }

                    });

                        MaterialDialog dialog = builder.a(textView).f();
                        dialog.show();

                        // The ancestor three levels above the text view is cast to LinearLayout
                        // and searched for the styled dialog's description view. If that id is not
                        // found, the dialog stays open without links.
                        ViewGroup mainLayout = (LinearLayout) textView.getParent().getParent().getParent();
                        View descriptionView = mainLayout.findViewById(R.id.md_styled_dialog_description);
                        if (descriptionView == null) {
                            Log.e(TAG, "Can not add links in 'about' section, can not find textview 'md_styled_dialog_description'");
                            return;
                        }

                        TextView linkedTextView = (TextView) descriptionView;
                        // Linkify.ALL makes web addresses, email addresses, phone numbers and map
                        // addresses in the description into links, and setClickable keeps the text
                        // view accepting taps.
                        Linkify.addLinks(linkedTextView, Linkify.ALL);
                        linkedTextView.setClickable(true);
                    }
                }
        );
    }

    /**
     * Runs on every focus gain, not only the first. Closing the about dialog, or any other window
     * that took focus, also rebuilds the preview fragment; showInitialScreen returns early once a
     * picker or list fragment is found.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Log.v(TAG, "onWindowFocusChanged");
        if(hasFocus) {
            // deviceOrientation is passed here, but overrideOrientation still takes precedence if
            // a size screen has set it.
            setupPreview(getResources().getDisplayMetrics(), deviceOrientation);
            showInitialScreen();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The size screen is looked up by the landscape tag first, then by the portrait tag; only
        // one fragment is handled even if both exist. On Android N and later its b and c steps run
        // as two separate transactions; earlier versions chain both in one.
        final FragmentManager supportFragmentManager = c();
        Fragment sizeFragment = supportFragmentManager.a(ConfigureSizeFragment.TAG_LANDSCAPE);
        if(sizeFragment == null) {
            sizeFragment = supportFragmentManager.a(ConfigureSizeFragment.TAG_PORTRAIT);
        }
        if(sizeFragment != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                supportFragmentManager.a().b(sizeFragment).e();
                supportFragmentManager.a().c(sizeFragment).e();
            } else {
                supportFragmentManager.a().b(sizeFragment).c(sizeFragment).c();
            }
        }

        Log.v(TAG, "onConfigurationChanged");
        // deviceOrientation keeps its onCreate value, so the preview still targets the detected
        // device orientation. Only screenOrientation inside setupPreview follows the new metrics.
        setupPreview(getResources().getDisplayMetrics(), deviceOrientation);
        showInitialScreen();
    }

    /**
     * Picks the previewed orientation (overrideOrientation first, then the argument) and turns it
     * into an aspect ratio from the current display metrics. It then sizes the preview to that
     * ratio and swaps in a fresh PreviewFragment. With a null argument and no override, the ratio
     * stays -1 and no constraints change, but the fragment is still replaced.
     */
    private void setupPreview(DisplayMetrics displayMetrics, Device.Orientation newOrientation) {
        Device.Orientation screenOrientation;
        // A height greater than the width is portrait; a square display counts as landscape.
        if(displayMetrics.heightPixels > displayMetrics.widthPixels) {
            screenOrientation = Device.Orientation.PORTRAIT;
        } else {
            screenOrientation = Device.Orientation.LANDSCAPE;
        }
        if(overrideOrientation != null) {
            newOrientation = overrideOrientation;
        }
        // Aspect ratio of the previewed screen, -1 when no orientation is given
        float aspect = -1f;
        // A portrait target uses short side over long side and a landscape target uses long side
        // over short side, whatever the display's own orientation. Example: 1080x1920 metrics give
        // 0.5625 for portrait and about 1.7778 for landscape.
        if(newOrientation == Device.Orientation.PORTRAIT) {
            aspect =
                (float) Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels) /
                    (float)Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels);
        } else if (newOrientation == Device.Orientation.LANDSCAPE) {
            aspect =
                    (float) Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels) /
                    (float)Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels);
        }
        
        final ConstraintLayout.LayoutParams phoneFrameParams = (ConstraintLayout.LayoutParams) previewPhoneFrame.getLayoutParams();
        final ConstraintLayout.LayoutParams previewParams = (ConstraintLayout.LayoutParams) this.preview.getLayoutParams();
        final ConstraintSet backgroundConstraints = new ConstraintSet();
        backgroundConstraints.a((ConstraintLayout)previewBackground);
        final ConstraintSet phoneFrameConstraints = new ConstraintSet();
        phoneFrameConstraints.a((ConstraintLayout)previewPhoneFrame);
        // The four branches differ only for a portrait display with a ratio above 1: there b gets
        // PARENT_ID and a gets WRAP_CONTENT, while every other case gives b WRAP_CONTENT and a
        // PARENT_ID. Example: a 1080x1920 display previewing landscape has a ratio of 1.7778, so
        // it takes the swapped values.
        if(screenOrientation == Device.Orientation.PORTRAIT && newOrientation == Device.Orientation.PORTRAIT) {
            if (aspect <= 1f) {
                backgroundConstraints.b(ViewGroup.LayoutParams.WRAP_CONTENT);
                backgroundConstraints.a(ConstraintLayout.LayoutParams.PARENT_ID);
            } else {
                backgroundConstraints.b(ConstraintLayout.LayoutParams.PARENT_ID);
                backgroundConstraints.a(ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        } else if (screenOrientation == Device.Orientation.PORTRAIT && newOrientation == Device.Orientation.LANDSCAPE) {
            if (aspect <= 1f) {
                backgroundConstraints.b(ViewGroup.LayoutParams.WRAP_CONTENT);
                backgroundConstraints.a(ConstraintLayout.LayoutParams.PARENT_ID);
            } else {
                backgroundConstraints.b(ConstraintLayout.LayoutParams.PARENT_ID);
                backgroundConstraints.a(ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        } else if (screenOrientation == Device.Orientation.LANDSCAPE && newOrientation == Device.Orientation.PORTRAIT) {
            backgroundConstraints.b(ViewGroup.LayoutParams.WRAP_CONTENT);
            backgroundConstraints.a(ConstraintLayout.LayoutParams.PARENT_ID);
        } else if (screenOrientation == Device.Orientation.LANDSCAPE && newOrientation == Device.Orientation.LANDSCAPE) {
            backgroundConstraints.b(ViewGroup.LayoutParams.WRAP_CONTENT);
            backgroundConstraints.a(ConstraintLayout.LayoutParams.PARENT_ID);

        } else if (newOrientation != null) {
            Log.wtf(TAG, "setupPreview -> unexpected orientation");
        }

        // Skipped when the ratio is still -1. The ratio goes into the phone frame set as a decimal
        // string for the preview's id, for example "0.5625". Setting the layout params back on
        // both views makes each of them request a new layout.
        if(aspect != -1f) {
            phoneFrameConstraints.a(this.preview.getId(), String.valueOf(aspect));
            previewPhoneFrame.setLayoutParams(phoneFrameParams);
            this.preview.setLayoutParams(previewParams);
            phoneFrameConstraints.b((ConstraintLayout)previewPhoneFrame);

            backgroundConstraints.b((ConstraintLayout)previewBackground);
        }

        // Replace the preview fragment so it is recreated with the new layout
        final FragmentManager fragmentManager = c();
        // The old fragment is found by the same "preview" tag the new one gets below, so each call
        // finds the fragment placed by the previous call.
        PreviewFragment previewFragment = (PreviewFragment)fragmentManager.a("preview");

        final FragmentTransaction ft = fragmentManager.a();
        if(previewFragment != null) {
            ft.a(previewFragment);
        }
        // A Runnable that calls showInitialScreen is handed to the transaction, so the initial
        // screen is checked again after a rebuild. showInitialScreen returns early if a picker or
        // list already exists.
        ft.a(new Runnable() {
            @Override
            public void run() {
                showInitialScreen();
            }
        });
        // Every call creates a new PreviewFragment, so each preview refresh starts a new live
        // wallpaper instance.
        ft.a(R.id.preview, new PreviewFragment(), "preview");
        ft.d();
    }

    /**
     * setInterpolator replaces whatever interpolator the bounce animation resource declares.
     */
    private void animateNextButton() {
        final Animation bounceAnim = AnimationUtils.loadAnimation(this, R.anim.bounce);
        bounceAnim.setInterpolator(new DampedCosineInterpolator());
        nextButton.startAnimation(bounceAnim);
    }

    /**
     * Callback of the first step. It creates the store if needed, saves the picked theme and marks
     * it as the last theme, then loads currentTheme back from the store so later steps edit what
     * getLastTheme returns.
     */
    @Override
    public final void onThemeSelected(WallpaperTheme theme) {
        if (themeStore == null) {
            final AndroidPreferences preferences = new AndroidPreferences(
                    getSharedPreferences(PrefsVersion.VERSION_1.prefsName, Context.MODE_PRIVATE));
            themeStore = new WallpaperThemeStore(DeviceDetector.detectDevice(this), preferences);
        }
        // A theme without an id is given "dummy" before saving; finishThemeConfig clears the id to
        // null before its own final save.
        if (theme.get_id() == null) {
            theme.set_id("dummy");
        }
        themeStore.saveTheme(theme);
        themeStore.saveLastTheme(theme);
        currentTheme = themeStore.getLastTheme();
        // With null, the preview keeps overrideOrientation if a size screen set one. Otherwise the
        // ratio stays -1 and only the preview fragment is replaced.
        setupPreview(getResources().getDisplayMetrics(), null);
        animateNextButton();
        nextButton.setEnabled(true);
    }

    /**
     * Later steps read the last theme afresh rather than trusting currentTheme, then write one
     * field and save. This needs themeStore to have been set by an earlier step.
     */
    @Override
    public final void onBackgroundSelected(WallpaperTheme.Background background) {
        currentTheme = themeStore.getLastTheme();

        currentTheme.selectedBackground = background;

        themeStore.saveTheme(currentTheme);
        setupPreview(getResources().getDisplayMetrics(), null);
        animateNextButton();
        nextButton.setEnabled(true);
    }

    @Override
    public final void onFrameSelected(WallpaperTheme.Frame frame) {
        currentTheme = themeStore.getLastTheme();
        currentTheme.selectedFrame = frame;
        themeStore.saveTheme(currentTheme);
        setupPreview(getResources().getDisplayMetrics(), null);
        animateNextButton();
        nextButton.setEnabled(true);
    }

    @Override
    public final void onFontSelected(WallpaperTheme.Font font) {
        currentTheme = themeStore.getLastTheme();
        currentTheme.selectedFont = font;
        themeStore.saveTheme(currentTheme);
        setupPreview(getResources().getDisplayMetrics(), null);
        animateNextButton();
    }

    /**
     * The three colours are written onto the selected background object. A later
     * onBackgroundSelected replaces selectedBackground, and with it the object these colours were
     * written to.
     */
    @Override
    public final void onColorsChanged(int customWhite, int customBlack, int customOtherInfo) {
        currentTheme = themeStore.getLastTheme();
        currentTheme.selectedBackground.setColorWhiteName(customWhite);
        currentTheme.selectedBackground.setColorBlackName(customBlack);
        currentTheme.selectedBackground.setColorOtherInfo(customOtherInfo);
        themeStore.saveTheme(currentTheme);
        setupPreview(getResources().getDisplayMetrics(), null);
    }

    @Override
    public final void onSizeSelected(Device.Orientation orientation, final int squareSize) {
        currentTheme = themeStore.getLastTheme();
        // Only PORTRAIT writes the portrait size; LANDSCAPE or a null orientation writes the
        // landscape size.
        if(orientation == Device.Orientation.PORTRAIT) {
            currentTheme.selectedBoard.setSquareSizePortrait(squareSize);
        } else {
            currentTheme.selectedBoard.setSquareSizeLandscape(squareSize);
        }
        themeStore.saveTheme(currentTheme);

        // Only the last pending preview refresh is kept
        handler.removeCallbacksAndMessages(null);
        // The size is saved at once; only the preview rebuild is deferred and merged. Example:
        // three size changes before the queue runs give three saves and one rebuild.
        handler.post(new Runnable() {
            @Override
            public void run() {
                setupPreview(getResources().getDisplayMetrics(), null);
            }
        });
    }

    /**
     * Each of the three actions saves a theme as the last theme and reloads currentTheme; MODIFY
     * also opens the background step, and DELETE shows a new overview. Every action, including an
     * unmatched one, ends by rebuilding the preview for deviceOrientation, or for
     * overrideOrientation when that is set.
     */
    @Override
    public final void onThemeAction(ThemeListFragment.ThemeAction action, WallpaperTheme theme) {
        if (action == ThemeListFragment.ThemeAction.SELECTED) {
            themeStore.saveLastTheme(theme);
            currentTheme = themeStore.getLastTheme();
            Log.d(TAG, "onFragmentInteraction " + ThemeListFragment.ThemeAction.SELECTED);
        } else if (action == ThemeListFragment.ThemeAction.MODIFY) {
            themeStore.saveLastTheme(theme);
            currentTheme = themeStore.getLastTheme();
            Log.d(TAG, "onFragmentInteraction " + ThemeListFragment.ThemeAction.MODIFY);
            showBackgrounds(currentTheme.availableBackgrounds);
        } else if (action == ThemeListFragment.ThemeAction.DELETE) {
            // The successor is looked up by the deleted theme's id and stored as the last theme
            // while that theme still exists; deleteTheme runs only afterwards.
            themeStore.saveLastTheme(themeStore.getNextTheme(theme.get_id()));
            currentTheme = themeStore.getLastTheme();
            Log.d(TAG, "onFragmentInteraction " + ThemeListFragment.ThemeAction.DELETE);
            themeStore.deleteTheme(theme);
            showOverviewFragment();
        }

        setupPreview(getResources().getDisplayMetrics(), deviceOrientation);
    }

    /**
     * Restores the buttons for whatever screen is now on top, mirroring the show methods: a screen
     * gets the setup whose next button opens the step after it. Example: with a
     * BackgroundPickerFragment entry on top, setupFrameButtons runs, because its next button opens
     * the frames.
     */
    @Override
    public final void onBackStackChanged() {
        final FragmentManager fragmentManager = c();
        final int backStackEntryCount = fragmentManager.e();
        String backStackEntryTagName = null;
        // With no entries, the buttons depend on which root fragment is found by tag and passes
        // its j() check. If both do, the picker wins over the list.
        if(backStackEntryCount == 0) {
            Log.d(TAG, "onBackStackChanged() -> getBackStackEntryCount() = 0");
            Fragment themePickerFragment = fragmentManager.a(ThemePickerFragment.class.getSimpleName());
            Fragment themeListFragment = fragmentManager.a(ThemeListFragment.class.getSimpleName());
            if(themePickerFragment != null && themePickerFragment.j()) {
                Log.v(TAG, "onBackStackChanged() -> onMoveTo1ThemePick");
                setupSettingsButtons();
                return;
            }
            if(themeListFragment != null && themeListFragment.j()) {
                Log.v(TAG, "onBackStackChanged() -> onSettingsOverview");
                setupThemeListButtons();
            }
            return;
        } else {
            // The string read from the entry at index count-1 is compared with the same tag
            // strings that the show methods pass when they add a screen.
            backStackEntryTagName = fragmentManager.a(backStackEntryCount - 1).g();
            Log.v(TAG, "onBackStackChanged() -> " + backStackEntryTagName);
        }
        if(ThemeListFragment.class.getSimpleName().equals(backStackEntryTagName)) {
            setupThemeListButtons();
        } else if (ThemePickerFragment.class.getSimpleName().equals(backStackEntryTagName)) {
            setupSettingsButtons();
        } else if (BackgroundPickerFragment.class.getSimpleName().equals(backStackEntryTagName)) {
            setupFrameButtons();
        } else if (FramePickerFragment.class.getSimpleName().equals(backStackEntryTagName)) {
            setupFontButtons();
        } else if (FontPickerFragment.class.getSimpleName().equals(backStackEntryTagName)) {
            setupColorButtons();
        } else if (ConfigureTextColorFragment.class.getSimpleName().equals(backStackEntryTagName)) {
            setupBoardButtons();
        } else if (ConfigureSizeFragment.TAG_PORTRAIT.equals(backStackEntryTagName)) {
            Device.Orientation activeFragmentOrientation = null;
            if (deviceOrientation == Device.Orientation.PORTRAIT) {
                activeFragmentOrientation = deviceOrientation;
                setupInvertedBoardButtons();
            } else {
                activeFragmentOrientation = Device.Orientation.invert(deviceOrientation);
                setupFinishButtons();
            }
            this.overrideOrientation = activeFragmentOrientation;
            setupPreview(getResources().getDisplayMetrics(), activeFragmentOrientation);
        } else if (ConfigureSizeFragment.TAG_LANDSCAPE.equals(backStackEntryTagName)) {
            Device.Orientation activeFragmentOrientation = null;
            if (deviceOrientation == Device.Orientation.LANDSCAPE) {
                activeFragmentOrientation = deviceOrientation;
                setupInvertedBoardButtons();
            } else {
                activeFragmentOrientation = Device.Orientation.invert(deviceOrientation);
                setupFinishButtons();
            }
            this.overrideOrientation = activeFragmentOrientation;
            setupPreview(getResources().getDisplayMetrics(), activeFragmentOrientation);
        } else {
            // Any other top string is only logged, and the buttons keep their current wiring.
            Log.wtf(TAG, "onBackStackChanged() -> ??? " + backStackEntryTagName);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Chooses the first screen. When no theme ids are configured, it opens the theme picker
     * without a back stack entry; otherwise it shows the theme list overview. It returns early
     * once a picker or list fragment is found, so repeated calls from focus changes and preview
     * rebuilds do not add another root screen.
     */
    private void showInitialScreen() {
        FragmentManager fragmentManager = c();
        Fragment themePickerFragment = fragmentManager.a(ThemePickerFragment.class.getSimpleName());
        Fragment themeListFragment = fragmentManager.a(ThemeListFragment.class.getSimpleName());

        if(themePickerFragment != null || themeListFragment != null) {
            return;
        }

        if (themeStore == null) {
            // A NullPointerException while building the store is logged and the screen choice is
            // skipped. themeStore stays null, so a later call tries again.
            try {
                AndroidPreferences preferences = new AndroidPreferences(
                        getSharedPreferences(PrefsVersion.VERSION_1.prefsName, Context.MODE_PRIVATE));
                this.themeStore = new WallpaperThemeStore(DeviceDetector.detectDevice(this), preferences);
            } catch (NullPointerException exception) {
                Log.e(TAG, "Prefs null: " + exception);
                return;
            }
        }

        // The count comes from a static call on WallpaperThemeStore, not from the instance just
        // created.
        if(WallpaperThemeStore.getConfiguredThemeIds().size() == 0) {
            showSettings(false);
        } else {
            showOverviewFragment();
            setupThemeListButtons();
        }
    }

    /**
     * With useBackstack false (the first screen), the picker is placed as the root, and the call
     * does nothing if a picker or list already exists. With true (the Add button), it is placed
     * over the list and the tag string is passed, so onBackStackChanged can recognise it.
     */
    private void showSettings(boolean useBackstack) {
        FragmentManager fragmentManager = c();
        if(!useBackstack && (fragmentManager.a(ThemePickerFragment.class.getSimpleName()) != null
                || fragmentManager.a(ThemeListFragment.class.getSimpleName()) != null)) {
            return;
        }

        ThemePickerFragment themePickerFragment = ThemePickerFragment.newInstance();
        FragmentTransaction transaction = fragmentManager.a();
        transaction.a();
        transaction.a(R.id.settingsFrame, themePickerFragment, ThemePickerFragment.class.getSimpleName());
        if(useBackstack) {
            transaction.a(ThemePickerFragment.class.getSimpleName());
        }
        transaction.c();

        setupSettingsButtons();
    }


    /**
     * Buttons for the theme picker step. Prev goes back through c() when e(), the same count
     * onBackStackChanged reads, is above 0, and otherwise calls onBackPressed.
     */
    private void setupSettingsButtons() {
        prevButton.setText(R.string.text_prev);
        nextButton.setText(R.string.text_next);
        prevButton.setEnabled(true);
        nextButton.setEnabled(true);
        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (c().e() > 0) {
                    c().b();
                } else {
                    onBackPressed();
                }
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Next works even if no theme was picked in this session: the store is created if
                // needed and the last stored theme is used. That theme's backgrounds feed the next
                // step.
                if (currentTheme == null) {
                    if (themeStore == null) {
                        final AndroidPreferences preferences = new AndroidPreferences(
                                getSharedPreferences(PrefsVersion.VERSION_1.prefsName, Context.MODE_PRIVATE));
                        ChessWallpaperPrefsBaseActivity.this.themeStore = new WallpaperThemeStore(DeviceDetector.detectDevice(ChessWallpaperPrefsBaseActivity.this), preferences);
                    }
                    currentTheme = themeStore.getLastTheme();
                } // else theme already loaded
                showBackgrounds(currentTheme.availableBackgrounds);
            }
        });
    }

    /**
     * Each step-opening method follows the same pattern. It places a new screen in settingsFrame
     * under its class simple name, passes that name again, commits, then wires the buttons for the
     * step after it.
     */
    private void showBackgrounds(ArrayList<WallpaperTheme.Background> availableBackgrounds) {
        FragmentManager fragmentManager = c();
        BackgroundPickerFragment backgroundFragment = BackgroundPickerFragment.newInstance(availableBackgrounds);
        FragmentTransaction transaction = fragmentManager.a();
        transaction.a();
        transaction.a(R.id.settingsFrame, backgroundFragment, BackgroundPickerFragment.class.getSimpleName());
        transaction.a(BackgroundPickerFragment.class.getSimpleName());
        transaction.c();
        setupFrameButtons();
    }

    /**
     * Buttons while the background picker is shown; next opens the frames of currentTheme. Only
     * this method and setupSettingsButtons reset the Prev and Next labels, which
     * setupThemeListButtons changes to Add and Finish.
     */
    private void setupFrameButtons() {
        prevButton.setText(R.string.text_prev);
        nextButton.setText(R.string.text_next);

        prevButton.setEnabled(true);
        nextButton.setEnabled(true);
        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                c().b();
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Frames come from currentTheme, which onBackgroundSelected refreshed from the
                // store if a background was picked.
                showFrames(currentTheme.availableFrames);
            }
        });
    }

    /**
     * Buttons while the frame picker is shown; next opens the fonts. The labels stay as the
     * previous setup left them.
     */
    private void setupFontButtons() {
        prevButton.setEnabled(true);
        nextButton.setEnabled(true);
        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                c().b();
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFonts(currentTheme.availableFonts);
            }
        });
    }

    /**
     * Buttons while the font picker is shown; next opens the text colour screen.
     */
    private void setupColorButtons() {
        prevButton.setEnabled(true);
        nextButton.setEnabled(true);
        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                c().b();
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showConfigureTextColor();
            }
        });
    }

    /**
     * Buttons while the colour screen is shown; next opens the size screen for deviceOrientation.
     */
    private void setupBoardButtons() {
        prevButton.setEnabled(true);
        nextButton.setEnabled(true);
        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                c().b();
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSizeConfig();
            }
        });
    }

    /**
     * Buttons while the first size screen is shown; next opens the size screen for the opposite
     * orientation.
     */
    private void setupInvertedBoardButtons() {
        prevButton.setEnabled(true);
        nextButton.setEnabled(true);
        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                c().b();
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInvertedSizeConfig();
            }
        });
    }

    /**
     * Buttons while the second size screen is shown; next completes the theme.
     */
    private void setupFinishButtons() {
        prevButton.setEnabled(true);
        nextButton.setEnabled(true);
        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                c().b();
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishThemeConfig();
            }
        });
    }

    /**
     * Turns the shared buttons into Add and Finish for the overview. Because they are the prev and
     * next buttons, the wizard listeners stay replaced until a wizard step rewires them.
     */
    final void setupThemeListButtons() {
        leftButton.setEnabled(true);
        rightButton.setEnabled(true);
        leftButton.setText(R.string.text_add);
        rightButton.setText(R.string.text_finish);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Add new configs button

                // Go to theme picker
                // At most 10 configured themes. At 10 a toast is shown and the picker is not
                // opened.
                if(WallpaperThemeStore.getConfiguredThemeIds().size() >= 10) {
                    Toast.makeText(ChessWallpaperPrefsBaseActivity.this, R.string.text_error_max_themes_configurations_reached, Toast.LENGTH_SHORT).show();
                    return;
                }
                showSettings(true);
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finish button
                finishActivity();
            }
        });
    }

    /**
     * Protected, so a subclass may override what Finish does; here it closes the activity.
     */
    protected void finishActivity() {
        finish();
    }

    /**
     * Any list fragment found by tag is passed to the transaction before a new ThemeListFragment
     * is placed in settingsFrame under that same tag. Unlike the step screens, no second call with
     * the tag string is made.
     */
    final void showOverviewFragment() {
        final FragmentManager fragmentManager = c();
        final Fragment currentFragment = fragmentManager.a(ThemeListFragment.class.getSimpleName());
        final ThemeListFragment newFragment = ThemeListFragment.newInstance("hi", "hey");

        final FragmentTransaction ft = fragmentManager.a();

        if(currentFragment != null) {
            ft.a(currentFragment);
        }
        ft.a();
        ft.a(R.id.settingsFrame, newFragment, ThemeListFragment.class.getSimpleName());
        ft.d();
    }

    private void showFrames(ArrayList<WallpaperTheme.Frame> availableFrames) {
        FragmentManager fragmentManager = c();
        FramePickerFragment framesFragment = FramePickerFragment.newInstance(availableFrames);
        FragmentTransaction transaction = fragmentManager.a();
        transaction.a();
        transaction.a(R.id.settingsFrame, framesFragment, FramePickerFragment.class.getSimpleName());
        transaction.a(FramePickerFragment.class.getSimpleName());
        transaction.c();

        setupFontButtons();
    }

    private void showFonts(ArrayList<WallpaperTheme.Font> availableFonts) {
        FragmentManager fragmentManager = c();
        FontPickerFragment fontsFragment = FontPickerFragment.newInstance(availableFonts);
        FragmentTransaction transaction = fragmentManager.a();
        transaction.a();
        transaction.a(R.id.settingsFrame, fontsFragment, FontPickerFragment.class.getSimpleName());
        transaction.a(FontPickerFragment.class.getSimpleName());
        transaction.c();

        setupColorButtons();
    }

    /**
     * The colour screen starts from the selected font and the three colours stored on the selected
     * background; onColorsChanged writes edits back to that same background.
     */
    private void showConfigureTextColor() {
        FragmentManager fragmentManager = c();
        ConfigureTextColorFragment configureTextColorFragment =
                ConfigureTextColorFragment.newInstance(currentTheme.selectedFont,
                        currentTheme.selectedBackground.getColorWhiteName(),
                        currentTheme.selectedBackground.getColorBlackName(),
                        currentTheme.selectedBackground.getColorOtherInfo());
        FragmentTransaction transaction = fragmentManager.a();
        transaction.a();
        transaction.a(R.id.settingsFrame, configureTextColorFragment, ConfigureTextColorFragment.class.getSimpleName());
        transaction.a(ConfigureTextColorFragment.class.getSimpleName());
        transaction.c();
        setupBoardButtons();
    }

    /**
     * The first size step follows deviceOrientation: PORTRAIT picks TAG_PORTRAIT and the portrait
     * square size, and anything else picks the landscape ones. The sizes offered come from
     * WallpaperLayoutUtils.getSquareSizes for the detected device.
     */
    private void showSizeConfig() {
        final FragmentManager fragmentManager = c();
        final String tag = deviceOrientation == Device.Orientation.PORTRAIT ? ConfigureSizeFragment.TAG_PORTRAIT : ConfigureSizeFragment.TAG_LANDSCAPE;
        int configuredSquareSize = deviceOrientation == Device.Orientation.PORTRAIT ? currentTheme.selectedBoard.getSquareSizePortrait() : currentTheme.selectedBoard.getSquareSizeLandscape();
        ConfigureSizeFragment fragment = ConfigureSizeFragment.newInstance(deviceOrientation,
                WallpaperLayoutUtils.getSquareSizes(DeviceDetector.detectDevice(this)), configuredSquareSize);
        FragmentTransaction transaction = fragmentManager.a();
        transaction.a();
        transaction.a(R.id.settingsFrame, fragment, tag);
        transaction.a(tag);
        transaction.c();

        setupInvertedBoardButtons();
    }

    /**
     * Works like showSizeConfig, but for the orientation that invert returns. Example: if invert
     * turns PORTRAIT into LANDSCAPE, TAG_LANDSCAPE and the landscape square size are used.
     */
    private void showInvertedSizeConfig() {
        final FragmentManager fragmentManager = c();
        final Device.Orientation orientation = Device.Orientation.invert(deviceOrientation);
        final String tag = orientation == Device.Orientation.PORTRAIT ? ConfigureSizeFragment.TAG_PORTRAIT : ConfigureSizeFragment.TAG_LANDSCAPE;
        int configuredSquareSize = orientation == Device.Orientation.PORTRAIT ? currentTheme.selectedBoard.getSquareSizePortrait() : currentTheme.selectedBoard.getSquareSizeLandscape();
        ConfigureSizeFragment fragment = ConfigureSizeFragment.newInstance(orientation,
                WallpaperLayoutUtils.getSquareSizes(DeviceDetector.detectDevice(this)), configuredSquareSize);
        FragmentTransaction transaction = fragmentManager.a();
        transaction.a();
        transaction.a(R.id.settingsFrame, fragment, tag);
        transaction.a(tag);
        transaction.c();

        setupFinishButtons();
    }

    /**
     * Last step. It saves currentTheme with its id cleared, renders it with
     * BitmapWallpaperRenderer from the preview container's first child, and passes a callback that
     * returns to the overview.
     */
    private void finishThemeConfig() {
        Log.i(TAG, "finishThemeConfig --> " + currentTheme.get_id());
        currentTheme.set_id(null);
        themeStore.saveTheme(currentTheme);
        
        Log.v(TAG, "finishThemeConfig -> Width x Height " + Gdx.graphics.getWidth() + " " + Gdx.graphics.getHeight());
        Log.v(TAG, "finishThemeConfig -> BackBufferWidth x BackBufferHeight " + Gdx.graphics.getBackBufferWidth() + " " + Gdx.graphics.getBackBufferHeight());

        WallpaperRenderer renderer;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            renderer = new BitmapWallpaperRenderer(this.preview.getChildAt(0), this, themeStore, currentTheme);
        } else {
            renderer = new BitmapWallpaperRenderer(this.preview.getChildAt(0), this, themeStore, currentTheme);
        }

        // Passed to render as its callback. It calls d() on the fragment manager, then shows the
        // overview and rewires its buttons.
        final Runnable successCallback = new Runnable() {
            @Override
            public void run() {
                c().d();

                showOverviewFragment();
                setupThemeListButtons();
                // Cleared before the setupPreview call below, because setupPreview prefers
                // overrideOrientation over its argument and would otherwise keep the last size
                // screen's orientation.
                overrideOrientation = null;

                setupPreview(getResources().getDisplayMetrics(), deviceOrientation);
            }
        };

        Device detectedDevice = DeviceDetector.detectDevice(getApplicationContext());
        // The render size is a square with half the longer detected side. Example: a 1080x2340
        // device gives 1170x1170.
        int screenDim = Math.max(detectedDevice.getWidth(), detectedDevice.getHeight());
        renderer.render(screenDim / 2, screenDim / 2, successCallback);
    }

    /**
     * Hosts the libGDX preview. Each instance builds a LiveWallpaperService for the detected
     * device, with a ThemeConfig and a default AndroidApplicationConfiguration. setupPreview adds
     * a new instance under the "preview" tag on every call.
     */
    public static final class PreviewFragment extends AndroidFragmentApplication {

        @Override
        public final View a(final LayoutInflater inflater, final ViewGroup container) {
            Device detectedDevice = DeviceDetector.detectDevice(e());
            inflater.getContext();
            WallpaperConfig config = ThemeConfig.create(true, detectedDevice);
            return a(new LiveWallpaperService(detectedDevice, true, config), new AndroidApplicationConfiguration());
        }

        @Override
        public final void m() {
            super.m();
        }
    }

}
