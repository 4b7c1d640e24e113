/*
 * Presents frame icons in a grid and passes the tapped frame to the hosting context. newInstance
 * saves the offered frames in an argument bundle, b loads them into frames, and the view-building
 * a creates one grid cell per frame. A click reads the frame from the adapter at the clicked
 * position and reports it through the listener that a(Context) sets and o clears. Building the
 * view needs b to have loaded a non-null list first.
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

public class FramePickerFragment extends Fragment {

    /**
     * Updated on every click and reported at once.
     */
    private WallpaperTheme.Frame selectedFrame;
    private FrameSelectionListener listener;

    /**
     * Null when b found no arguments; the view-building a would then throw while iterating it.
     */
    private ArrayList<WallpaperTheme.Frame> frames;

    public static FramePickerFragment newInstance(ArrayList<WallpaperTheme.Frame> availableFrames) {
        FramePickerFragment fragment = new FramePickerFragment();
        Bundle args = new Bundle();
        // Must equal the key b reads back.
        args.putSerializable("ARG_AVAILABLE_FRAMES", availableFrames);
        fragment.a(args);
        return fragment;
    }

    @Override
    public final void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
        Bundle arguments = this.h;
        if (arguments != null) {
            // Unchecked cast: the stored list is assumed to hold frames.
            frames = (ArrayList<WallpaperTheme.Frame>) arguments.getSerializable("ARG_AVAILABLE_FRAMES");
        }
    }

    @Override
    public final View a(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment__3_pick_frame, container, false);
        GridView framesGridView = view.findViewById(R.id.gvFrames);

        List<ImageItem> imageItems = new ArrayList<>();
        for (WallpaperTheme.Frame frame : frames) {
            // Every cell shares one constant label; the icon resource id becomes a decimal string,
            // e.g. 7 becomes "7".
            imageItems.add(new ImageItem("labas", "" + frame.getImageResourceIcon()));
        }
        // getItem on this adapter must return a WallpaperTheme.Frame for the click handler's cast
        // to work.
        final ImageListAdapter adapter = new ImageListAdapter(e(), imageItems, frames);
        framesGridView.setAdapter(adapter);

        framesGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedFrame = (WallpaperTheme.Frame) adapter.getItem(position);
                // Null after o, when the click only records selectedFrame.
                if (listener != null) {
                    listener.onFrameSelected(selectedFrame);
                }
            }
        });
        return view;
    }

    @Override
    public final void a(Context context) {
        super.a(context);
        if (context instanceof FrameSelectionListener) {
            listener = (FrameSelectionListener) context;
        } else {
            // Attaching to a host without FrameSelectionListener throws right away.
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public final void o() {
        super.o();
        listener = null;
    }


    public interface FrameSelectionListener {
        void onFrameSelected(WallpaperTheme.Frame selectedFrame);
    }

}
