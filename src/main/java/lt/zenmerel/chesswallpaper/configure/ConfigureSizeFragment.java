/*
 * Shows a SeekBar for choosing one board square size, from a fixed list, for a single device
 * orientation, and reports the user's choice to the hosting context. newInstance packs the
 * orientation, the list of sizes and the current size into the fragment arguments, and onCreate
 * reads them back into fields. onCreateView maps each SeekBar position to an index into that list
 * and reports through SizeSelectedListener when the thumb is released. The host is bound in
 * onAttach and must implement the listener, and the two tags let one instance per orientation be
 * told apart.
 */
package lt.zenmerel.chesswallpaper.configure;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import lt.zenmerel.chesswallpaper.R;
import lt.zenmerel.chesswallpaper.domain.Device.Orientation;

public class ConfigureSizeFragment extends Fragment {

    private static final String ARG_ORIENTATION = "ARG_ORIENTATION";
    private static final String ARG_AVAILABLE_SQUARE_SIZES = "ARG_AVAILABLE_SQUARE_SIZES";
    private static final String ARG_SELECTED_SQUARE_SIZE = "ARG_SELECTED_SQUARE_SIZE";
    /**
     * Each tag joins the class name with the orientation's string form, so portrait and landscape
     * instances get different tags.
     */
    public static final String TAG_PORTRAIT = ConfigureSizeFragment.class.getSimpleName() + "_" + Orientation.PORTRAIT;
    public static final String TAG_LANDSCAPE = ConfigureSizeFragment.class.getSimpleName() + "_" + Orientation.LANDSCAPE;
    private SizeSelectedListener listener;
    private Orientation orientation;
    private int[] availableSizes;
    private int selectedSize;

    public ConfigureSizeFragment() {
        // Required empty public constructor
    }

    /**
     * Values go into the arguments Bundle rather than the constructor so they are still there when
     * the framework recreates the fragment through the empty constructor.
     */
    public static ConfigureSizeFragment newInstance(Orientation orientation, int[] sizes, int selectedSize) {
        ConfigureSizeFragment fragment = new ConfigureSizeFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_ORIENTATION, orientation);
        args.putSerializable(ARG_AVAILABLE_SQUARE_SIZES, sizes);
        args.putInt(ARG_SELECTED_SQUARE_SIZE, selectedSize);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.orientation = (Orientation) getArguments().getSerializable(ARG_ORIENTATION);
            this.availableSizes = (int[]) getArguments().getSerializable(ARG_AVAILABLE_SQUARE_SIZES);
            this.selectedSize = getArguments().getInt(ARG_SELECTED_SQUARE_SIZE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment__6_configure_size_and_position, container, false);

        TextView tvDeviceOrientation = view.findViewById(R.id.tvDeviceOrientation);
        // Any value other than LANDSCAPE, including a null orientation, gets the portrait text.
        if (orientation == Orientation.LANDSCAPE) {
            tvDeviceOrientation.setText(R.string.text_device_orientation_landscape);
        } else {
            tvDeviceOrientation.setText(R.string.text_device_orientation_portrait);
        }

        SeekBar seekBar = view.findViewById(R.id.seekBar);
        seekBar.getThumb().setColorFilter(getResources().getColor(R.color.main_underlining), PorterDuff.Mode.MULTIPLY);
        // SeekBar positions 0..length-1 index the sizes array, so sizes {40, 60, 80} give a max of
        // 2, and progress 1 stands for 60.
        seekBar.setMax(availableSizes.length - 1);
        // The loop does not stop at the first match, so if a size appears twice the last index
        // wins, and if no size matches, the progress is left as it was.
        for (int i = 0; i < availableSizes.length; i++) {
            if (availableSizes[i] == selectedSize) {
                seekBar.setProgress(i);
            }
        }

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // empty
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // empty
            }

            // The size is reported only when the thumb is released, so dragging sends nothing, and
            // the value sent is the size at that index rather than the index itself.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                listener.onSizeSelected(orientation, availableSizes[seekBar.getProgress()]);
            }
        });

        return view;
    }

    public interface SizeSelectedListener {
        void onSizeSelected(Orientation orientation, int size);
    }

    /**
     * The host context must implement SizeSelectedListener, otherwise attaching fails with a
     * RuntimeException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof SizeSelectedListener) {
            listener = (SizeSelectedListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }


    @Override
    public void onDetach() {
        // Dropping the reference means the fragment no longer holds the context once it is
        // detached.
        super.onDetach();
        listener = null;
    }
}
