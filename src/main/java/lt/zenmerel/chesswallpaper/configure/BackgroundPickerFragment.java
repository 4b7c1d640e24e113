/*
 * Shows a grid of background icons and reports the one the user taps to the hosting context.
 * newInstance puts the offered list into an argument bundle, b reads it back into backgrounds, and
 * the view-building a turns each entry into a grid cell. A click takes the background from the
 * adapter at that position and passes it to the listener that a(Context) captured and o clears.
 * The view can only be built after b has read non-null arguments.
 */
package lt.zenmerel.chesswallpaper.configure;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

import lt.zenmerel.chesswallpaper.R;
import lt.zenmerel.chesswallpaper.domain.WallpaperTheme;
import lt.zenmerel.chesswallpaper.ui.configure.image.ImageItem;
import lt.zenmerel.chesswallpaper.ui.configure.image.ImageListAdapter;

public class BackgroundPickerFragment extends Fragment {

    /**
     * Holds the most recent tap; it is forwarded to the listener at the same moment it is stored.
     */
    private WallpaperTheme.Background selectedBackground;
    private BackgroundSelectionListener listener;

    /**
     * Stays null unless b finds arguments; the view-building a iterates it and fails with a
     * NullPointerException if it is still null.
     */
    private ArrayList<WallpaperTheme.Background> backgrounds;

    public static BackgroundPickerFragment newInstance(ArrayList<WallpaperTheme.Background> availableBackgrounds) {
        BackgroundPickerFragment fragment = new BackgroundPickerFragment();
        Bundle args = new Bundle();
        // This key must match the one b reads, or backgrounds stays null.
        args.putSerializable("ARG_AVAILABLE_BACKGROUNDS", availableBackgrounds);
        fragment.a(args);
        return fragment;
    }

    @Override
    public final void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
        Bundle arguments = this.h;
        if (arguments != null) {
            // Unchecked cast: whatever list sits under the key is taken to hold backgrounds.
            backgrounds = (ArrayList<WallpaperTheme.Background>) arguments.getSerializable("ARG_AVAILABLE_BACKGROUNDS");
        }
    }

    @Override
    public final View a(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment__2_pick_background, container, false);
        GridView backgroundsGridView = view.findViewById(R.id.gvBackgrounds);
        List<ImageItem> imageItems = new ArrayList<>();
        for (WallpaperTheme.Background background : backgrounds) {
            // Each cell gets the same constant label, and its image is the icon resource id
            // written as a decimal string, so an id of 42 becomes "42".
            imageItems.add(new ImageItem("Hi", "" + background.getImageResourceIcon()));
        }
        // The cast in the click handler relies on this adapter returning a
        // WallpaperTheme.Background from getItem.
        final ImageListAdapter adapter = new ImageListAdapter(e(), imageItems, backgrounds);
        backgroundsGridView.setAdapter(adapter);

        backgroundsGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedBackground = (WallpaperTheme.Background) adapter.getItem(position);
                // After o the listener is null, so a tap still updates selectedBackground but
                // notifies no one.
                if (listener != null) {
                    listener.onBackgroundSelected(selectedBackground);
                }
            }
        });
        return view;
    }

    @Override
    public final void a(Context context) {
        super.a(context);
        if (context instanceof BackgroundSelectionListener) {
            listener = (BackgroundSelectionListener) context;
        } else {
            // A host that does not implement BackgroundSelectionListener is rejected here instead
            // of failing silently on the first tap.
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public final void o() {
        super.o();
        listener = null;
    }


    public interface BackgroundSelectionListener {
        void onBackgroundSelected(WallpaperTheme.Background selectedBackground);
    }

}
