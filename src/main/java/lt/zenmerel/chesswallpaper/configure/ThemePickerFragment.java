/*
 * Offers five preset themes as tappable images and reports the one the user taps to the hosting
 * context. The view-building a finds one ImageView per preset, opens the VERSION_1 shared
 * preferences, and builds a WallpaperThemeStore for the detected device. Each preset then goes
 * through the store's applyDefaults and is bound to its image by bindTheme. A tap stores the theme
 * as selectedTheme and passes it to the listener that a(Context) sets and o clears.
 */
package lt.zenmerel.chesswallpaper.configure;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.badlogic.gdx.backends.android.AndroidPreferences;

import lt.zenmerel.chesswallpaper.DeviceDetector;
import lt.zenmerel.chesswallpaper.PrefsVersion;
import lt.zenmerel.chesswallpaper.R;
import lt.zenmerel.chesswallpaper.WallpaperThemeStore;
import lt.zenmerel.chesswallpaper.domain.WallpaperTheme;
import lt.zenmerel.chesswallpaper.domain.WallpaperThemeBlack;
import lt.zenmerel.chesswallpaper.domain.WallpaperThemeBlue;
import lt.zenmerel.chesswallpaper.domain.WallpaperThemeBrown;
import lt.zenmerel.chesswallpaper.domain.WallpaperThemePink;
import lt.zenmerel.chesswallpaper.domain.WallpaperThemeSalad;

public class ThemePickerFragment extends Fragment {

    /**
     * Starts null and changes only when a preset image is tapped.
     */
    private WallpaperTheme selectedTheme;
    private ThemeSelectionListener listener;
    private ImageView blueView;
    private ImageView brownView;
    private ImageView pinkView;
    private ImageView blackView;
    private ImageView saladView;

    public static ThemePickerFragment newInstance() {
        ThemePickerFragment fragment = new ThemePickerFragment();
        Bundle args = new Bundle();
        // Storing null under the key means b reads back null, so no theme is selected at first.
        args.putSerializable("ARG_SELECTED_THEME", null);
        fragment.a(args);
        return fragment;
    }

    @Override
    public final void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
        Bundle arguments = this.h;
        if (arguments != null) {
            // Always null for instances made by newInstance, since that is the value stored.
            selectedTheme = (WallpaperTheme) arguments.getSerializable("ARG_SELECTED_THEME");
        }
    }

    @Override
    public final View a(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment__1_pick_theme, container, false);
        blueView = view.findViewById(R.id.ivThemeBlue);
        brownView = view.findViewById(R.id.ivThemeBrown);
        pinkView = view.findViewById(R.id.ivThemePink);
        blackView = view.findViewById(R.id.ivThemeBlack);
        saladView = view.findViewById(R.id.ivThemeSalad);

        // Same private preference file and store setup as the theme list.
        final AndroidPreferences prefs = new AndroidPreferences(f().getSharedPreferences(PrefsVersion.VERSION_1.prefsName, Context.MODE_PRIVATE));
        final WallpaperThemeStore themeStore = new WallpaperThemeStore(DeviceDetector.detectDevice(e()), prefs);

        // The object returned by applyDefaults, not the freshly built preset, is what gets bound
        // and later reported.
        bindTheme(blueView, themeStore.applyDefaults(new WallpaperThemeBlue()));
        bindTheme(brownView, themeStore.applyDefaults(new WallpaperThemeBrown()));
        bindTheme(pinkView, themeStore.applyDefaults(new WallpaperThemePink()));
        bindTheme(blackView, themeStore.applyDefaults(new WallpaperThemeBlack()));
        bindTheme(saladView, themeStore.applyDefaults(new WallpaperThemeSalad()));
        return view;
    }

    /**
     * theme is final so the anonymous click listener can capture it; the same instance is reported
     * on every tap of this view until the view is rebuilt.
     */
    private void bindTheme(ImageView view, final WallpaperTheme theme){
        // Each preset is passed to set_id with null before it becomes clickable, so the listener
        // receives it in that state.
        theme.set_id(null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedTheme = theme;
                // After o the listener is null, and a tap only records selectedTheme.
                if (listener != null) {
                    listener.onThemeSelected(selectedTheme);
                }
            }
        });
    }

    @Override
    public final void a(Context context) {
        super.a(context);
        if (context instanceof ThemeSelectionListener) {
            listener = (ThemeSelectionListener) context;
        } else {
            // A host lacking ThemeSelectionListener fails at attach time.
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public final void o() {
        super.o();
        listener = null;
    }

    public interface ThemeSelectionListener {
        void onThemeSelected(WallpaperTheme selectedTheme);
    }

}
