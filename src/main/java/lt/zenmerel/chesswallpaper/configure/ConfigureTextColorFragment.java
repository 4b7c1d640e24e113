/*
 * Lets the user choose three text colours, for the white player, the black player and the
 * metadata, through a colour-picker dialog, and previews each one in the theme's font. The
 * starting colours arrive through newInstance arguments, and onCreate wraps them in mutable
 * ColorHolder objects, which onCreateView shows as a hex label and as text colour. bindColorClick
 * wires each row to open the picker, and confirming with OK updates the matching holder and
 * labels, then sends all three current colours to the host's ColorsChangeListener. onCreate must
 * run before onCreateView, because the view reads the font and the holders that onCreate fills in.
 */
package lt.zenmerel.chesswallpaper.configure;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.graphics.ColorUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;

import lt.zenmerel.chesswallpaper.R;
import lt.zenmerel.chesswallpaper.domain.WallpaperTheme;

public class ConfigureTextColorFragment extends Fragment {

    private static final String ARG_FONT = "ARG_FONT";
    private static final String ARG_SELECTED_COLOR_WHITE_PLAYER = "ARG_SELECTED_COLOR_WHITE_PLAYER";
    private static final String ARG_SELECTED_COLOR_BLACK_PLAYER = "ARG_SELECTED_COLOR_BLACK_PLAYER";
    private static final String ARG_SELECTED_COLOR_METADATA = "ARG_SELECTED_COLOR_METADATA";
    static final String TAG = "f";

    /**
     * Set in onAttach from the host context and cleared in onDetach.
     */
    ConfigureTextColorFragment.ColorsChangeListener listener;

    private WallpaperTheme.Font font;
    TextView whitePlayerLabel;
    TextView blackPlayerLabel;
    TextView metadataLabel;
    TextView whiteColorLabel;
    TextView blackColorLabel;
    TextView metadataColorLabel;

    /**
     * Holders rather than plain ints, so the click handlers and the dialog callback all share and
     * update the same current value.
     */
    ColorHolder whiteColor;
    ColorHolder blackColor;
    ColorHolder metadataColor;

    /**
     * A mutable box around an ARGB colour int, so that a final reference captured by an anonymous
     * class can still see later changes to the value.
     */
    final class ColorHolder {
        int value;

        public ColorHolder(int value) {
            this.value = value;
        }
    }

    public ConfigureTextColorFragment() {
        // Required empty public constructor
    }

    public static ConfigureTextColorFragment newInstance(WallpaperTheme.Font font, int whiteColor, int blackColor, int metadataColor) {
        ConfigureTextColorFragment fragment = new ConfigureTextColorFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_FONT, font);
        args.putInt(ARG_SELECTED_COLOR_WHITE_PLAYER, whiteColor);
        args.putInt(ARG_SELECTED_COLOR_BLACK_PLAYER, blackColor);
        args.putInt(ARG_SELECTED_COLOR_METADATA, metadataColor);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, the font and holders stay null, and onCreateView would need them.
        if (getArguments() != null) {
            this.font = (WallpaperTheme.Font) getArguments().getSerializable(ARG_FONT);
            this.whiteColor = new ColorHolder(getArguments().getInt(ARG_SELECTED_COLOR_WHITE_PLAYER));
            this.blackColor = new ColorHolder(getArguments().getInt(ARG_SELECTED_COLOR_BLACK_PLAYER));
            this.metadataColor = new ColorHolder(getArguments().getInt(ARG_SELECTED_COLOR_METADATA));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment__5_configure_text_color, container, false);

        whitePlayerLabel = view.findViewById(R.id.tvWhitePlayer);
        whiteColorLabel = view.findViewById(R.id.tvWhiteColor);
        blackPlayerLabel = view.findViewById(R.id.tvBlackPlayer);
        blackColorLabel = view.findViewById(R.id.tvBlackColor);
        metadataLabel = view.findViewById(R.id.tvMetadata);
        metadataColorLabel = view.findViewById(R.id.tvMetadataColor);

        // The font file is loaded from assets under the font's getImageResource() value followed
        // by ".ttf".
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), font.getImageResource() + ".ttf");
        whitePlayerLabel.setTypeface(typeface);
        blackPlayerLabel.setTypeface(typeface);
        metadataLabel.setTypeface(typeface);

        // Masking with 0xFFFFFF drops the alpha byte, and %06X pads to six upper-case hex digits,
        // so 0xFF00A0FF is shown as "#00A0FF".
        whiteColorLabel.setText(String.format("#%06X", (0xFFFFFF & whiteColor.value)));
        blackColorLabel.setText(String.format("#%06X", (0xFFFFFF & blackColor.value)));
        metadataColorLabel.setText(String.format("#%06X", (0xFFFFFF & metadataColor.value)));

        // Alpha is forced to 255, so each preview shows the colour fully opaque whatever alpha is
        // stored.
        whiteColorLabel.setTextColor(ColorUtils.setAlphaComponent(whiteColor.value, 255));
        blackColorLabel.setTextColor(ColorUtils.setAlphaComponent(blackColor.value, 255));
        metadataColorLabel.setTextColor(ColorUtils.setAlphaComponent(metadataColor.value, 255));
        whitePlayerLabel.setTextColor(ColorUtils.setAlphaComponent(whiteColor.value, 255));
        blackPlayerLabel.setTextColor(ColorUtils.setAlphaComponent(blackColor.value, 255));
        metadataLabel.setTextColor(ColorUtils.setAlphaComponent(metadataColor.value, 255));

        ConstraintLayout clWhite = view.findViewById(R.id.clWhite);
        ConstraintLayout clBlack = view.findViewById(R.id.clBlack);
        ConstraintLayout clMetadata = view.findViewById(R.id.clMetadata);

        // Each row is paired with its target constant and with the same holder object held in the
        // matching field.
        bindColorClick(clWhite, TextTarget.WHITE_PLAYER, whiteColor);
        bindColorClick(clBlack, TextTarget.BLACK_PLAYER, blackColor);
        bindColorClick(clMetadata, TextTarget.METADATA, metadataColor);

        return view;
    }

    /**
     * A new dialog is built on each click, so it always opens on the holder's current value.
     */
    private void bindColorClick(View row, final int target, final ColorHolder colorHolder) {
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final ColorPickerDialogBuilder builder = ColorPickerDialogBuilder.with(getActivity());

                builder.setTitle("Choose color");
                int defaultColor = ColorUtils.setAlphaComponent(colorHolder.value, 255);
                builder.initialColor(defaultColor);

                builder.wheelType(ColorPickerView.WHEEL_TYPE.FLOWER);

                builder.showAlphaSlider(false);
                builder.density(12);

                // This listener only logs live picks, and nothing is stored until the user
                // confirms with OK.
                OnColorSelectedListener colorSelectedLogger = new OnColorSelectedListener() {

                    @Override
                    public void onColorSelected(int color) {
                        Log.v(TAG, "onColorSelected: 0x" + Integer.toHexString(color));
                    }
                };
                builder.setOnColorSelectedListener(colorSelectedLogger);

                ColorPickerClickListener colorPickedListener = new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int color, Integer[] allColors) {
                        Log.v(TAG, "setPositiveButton: 0x" + Integer.toHexString(color));

                        // Updating, for example, whiteColor.value also changes the colorHolder
                        // captured for that row, because it is the same object, so the next dialog
                        // opens on the newly picked colour.
                        if (target == TextTarget.WHITE_PLAYER) {
                            whiteColor.value = color;
                            whiteColorLabel.setText(String.format("#%06X", (0xFFFFFF & color)));
                            whiteColorLabel.setTextColor(ColorUtils.setAlphaComponent(color, 255));
                            whitePlayerLabel.setTextColor(ColorUtils.setAlphaComponent(color, 255));
                        } else if (target == TextTarget.BLACK_PLAYER) {
                            blackColor.value = color;
                            blackColorLabel.setText(String.format("#%06X", (0xFFFFFF & color)));
                            blackColorLabel.setTextColor(ColorUtils.setAlphaComponent(color, 255));
                            blackPlayerLabel.setTextColor(ColorUtils.setAlphaComponent(color, 255));
                        } else if (target == TextTarget.METADATA) {
                            metadataColor.value = color;
                            metadataColorLabel.setText(String.format("#%06X", (0xFFFFFF & color)));
                            metadataColorLabel.setTextColor(ColorUtils.setAlphaComponent(color, 255));
                            metadataLabel.setTextColor(ColorUtils.setAlphaComponent(color, 255));
                        }
                        // All three colours are sent even when only one changed, so the host
                        // always receives a complete set.
                        listener.onColorsChanged(whiteColor.value, blackColor.value, metadataColor.value);
                    }
                };
                builder.setPositiveButton("ok", colorPickedListener);

                // Cancel does nothing, so the holders and labels keep their previous colours.
                DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                };
                builder.setNegativeButton("cancel", cancelListener);

                builder.build().show();
            }
        });
    }

    /**
     * Plain int constants that tell bindColorClick and the OK handler which colour a row edits.
     */
    public static final class TextTarget {
        public static final int WHITE_PLAYER = 1;
        public static final int BLACK_PLAYER = 2;
        public static final int METADATA = 3;

        private static final int[] VALUES = new int[]{WHITE_PLAYER, BLACK_PLAYER, METADATA};

        protected TextTarget() {
        }
    }

    /**
     * The host context must implement ColorsChangeListener, otherwise attaching throws a
     * RuntimeException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ConfigureTextColorFragment.ColorsChangeListener) {
            listener = (ConfigureTextColorFragment.ColorsChangeListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The reference is dropped once the fragment is detached from its host.
        listener = null;
    }

    /**
     * Receives all three colours as full ARGB ints after each confirmed pick.
     */
    public interface ColorsChangeListener {
        void onColorsChanged(int whitePlayerColor, int blackPlayerColor, int metadataTextColor);
    }
}
