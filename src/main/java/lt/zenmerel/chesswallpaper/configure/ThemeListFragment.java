/*
 * Lists every stored wallpaper theme and reports row actions to the hosting context. The
 * view-building a opens private shared preferences named by PrefsVersion.VERSION_1, builds a
 * WallpaperThemeStore for the detected device, loads all themes, and wraps each in a
 * ConfiguredTheme for the adapter. The adapter also gets this fragment as its ThemeListener. Row
 * clicks are sent to the host as SELECTED and onThemeSelected callbacks as DELETE, through the
 * listener that a(Context) sets and o clears.
 */
package lt.zenmerel.chesswallpaper.configure;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.badlogic.gdx.backends.android.AndroidPreferences;

import java.util.ArrayList;
import java.util.List;

import lt.zenmerel.chesswallpaper.DeviceDetector;
import lt.zenmerel.chesswallpaper.PrefsVersion;
import lt.zenmerel.chesswallpaper.R;
import lt.zenmerel.chesswallpaper.ThemeListener;
import lt.zenmerel.chesswallpaper.WallpaperThemeStore;
import lt.zenmerel.chesswallpaper.domain.WallpaperTheme;
import lt.zenmerel.chesswallpaper.ui.configure.theme.ConfiguredTheme;
import lt.zenmerel.chesswallpaper.ui.configure.theme.ConfiguredThemeAdapter;

public class ThemeListFragment extends Fragment implements ThemeListener {

    private static final String TAG = "a";
    private String firstParam;
    private String secondParam;
    private ThemeListListener listener;
    ListView themeListView;

    /**
     * Both strings go into the argument bundle under "param1" and "param2", which b reads back.
     */
    public static ThemeListFragment newInstance(String param1, String param2) {
        ThemeListFragment fragment = new ThemeListFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.a(args);
        return fragment;
    }

    @Override
    public final void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
        Bundle arguments = this.h;
        if (arguments != null) {
            // Either value stays null when the bundle lacks its key.
            firstParam = arguments.getString("param1");
            secondParam = arguments.getString("param2");
        }
    }

    @Override
    public final View a(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_settings_overview, container, false);
        themeListView = view.findViewById(R.id.lvConfiguredThemes);
        // MODE_PRIVATE keeps the preference file private to the app; the file name comes from the
        // VERSION_1 entry.
        final AndroidPreferences prefs = new AndroidPreferences(f().getSharedPreferences(PrefsVersion.VERSION_1.prefsName, Context.MODE_PRIVATE));
        final WallpaperThemeStore themeStore = new WallpaperThemeStore(DeviceDetector.detectDevice(e()), prefs);
        // Themes are loaded through the static method; the store instance built above is handed
        // only to the adapter.
        List<WallpaperTheme> themes = WallpaperThemeStore.loadAllThemes();
        final List<ConfiguredTheme> configuredThemes = new ArrayList<>();
        for (WallpaperTheme theme : themes) {
            configuredThemes.add(new ConfiguredTheme(theme));
        }
        // Passing this as the ThemeListener routes the adapter's callbacks into onThemeSelected
        // below.
        final ConfiguredThemeAdapter themeAdapter = new ConfiguredThemeAdapter(e(), themeStore, configuredThemes, this);
        themeListView.setAdapter(themeAdapter);
        themeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position indexes configuredThemes, the same list the adapter was
                // given, and the wrapped theme is reported as SELECTED.
                listener.onThemeAction(ThemeAction.SELECTED, configuredThemes.get(position).theme);
            }
        });
        return view;
    }

    @Override
    public final void a(Context context) {
        super.a(context);
        if (context instanceof ThemeListFragment.ThemeListListener) {
            listener = (ThemeListListener) context;
        } else {
            // Rejects a host that does not implement ThemeListListener as soon as the fragment
            // attaches.
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public final void o() {
        super.o();
        listener = null;
    }

    @Override
    public final void onThemeSelected(WallpaperTheme deletedTheme) {
        listener.onThemeAction(ThemeAction.DELETE, deletedTheme);
    }

    public interface ThemeListListener {
        void onThemeAction(ThemeAction action, WallpaperTheme theme);
    }

    /**
     * Tells the host what to do with the reported theme; this fragment sends SELECTED for row
     * clicks and DELETE from the ThemeListener callback.
     */
    public static enum ThemeAction {
        DELETE,
        MODIFY,
        SELECTED
    }

}
