/*
 * Lists font names and reports the font the user taps to the hosting context. newInstance stores
 * the offered fonts in an argument bundle, b restores them into fonts, and the view-building a
 * makes one list row per font. A row click fetches the font from the adapter by position and
 * forwards it to the listener set in a(Context) and cleared in o. The list view is only safe to
 * build once b has found arguments.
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

import java.util.ArrayList;
import java.util.List;

import lt.zenmerel.chesswallpaper.R;
import lt.zenmerel.chesswallpaper.domain.WallpaperTheme;
import lt.zenmerel.chesswallpaper.ui.configure.font.FontItem;
import lt.zenmerel.chesswallpaper.ui.configure.font.FontListAdapter;

public class FontPickerFragment extends Fragment {

    /**
     * Set on each tap and handed straight to the listener.
     */
    private WallpaperTheme.Font selectedFont;
    private FontSelectionListener listener;

    /**
     * Null until b reads the arguments; the loop in the view-building a needs it non-null.
     */
    private ArrayList<WallpaperTheme.Font> fonts;

    public static FontPickerFragment newInstance(ArrayList<WallpaperTheme.Font> availableFonts) {
        FontPickerFragment fragment = new FontPickerFragment();
        Bundle args = new Bundle();
        // b reads this same key; a mismatch would leave fonts null.
        args.putSerializable("ARG_AVAILABLE_FONTS", availableFonts);
        fragment.a(args);
        return fragment;
    }

    @Override
    public final void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
        Bundle arguments = this.h;
        if (arguments != null) {
            // Unchecked cast of the stored list to fonts.
            fonts = (ArrayList<WallpaperTheme.Font>) arguments.getSerializable("ARG_AVAILABLE_FONTS");
        }
    }

    @Override
    public final View a(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment__4_configure_font, container, false);
        ListView fontNamesList = view.findViewById(R.id.lvFontSelection);

        List<FontItem> fontItems = new ArrayList<>();
        for (WallpaperTheme.Font font : fonts) {
            // Rows show the font's name with its image resource passed as is, unlike the image
            // pickers, which turn the id into a string.
            fontItems.add(new FontItem(font.getName(), font.getImageResource()));
        }
        // The cast in the click handler assumes getItem yields a WallpaperTheme.Font.
        final FontListAdapter adapter = new FontListAdapter(e(), fontItems, fonts);
        fontNamesList.setAdapter(adapter);

        fontNamesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedFont = (WallpaperTheme.Font) adapter.getItem(position);
                // The listener is null after o, so late clicks change only selectedFont.
                if (listener != null) {
                    listener.onFontSelected(selectedFont);
                }
            }
        });
        return view;
    }

    @Override
    public final void a(Context context) {
        super.a(context);
        if (context instanceof FontSelectionListener) {
            listener = (FontSelectionListener) context;
        } else {
            // Hosts without FontSelectionListener fail at attach time, not at the first click.
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public final void o() {
        super.o();
        listener = null;
    }


    public interface FontSelectionListener {
        void onFontSelected(WallpaperTheme.Font selectedFont);
    }

}
