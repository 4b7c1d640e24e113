// Stand-in for the colour picker library's ColorPickerView, written for this project; only the members its code calls.
// It shows the chosen colour over a grid of swatches: the initial colour, white, black and
// `density` evenly spaced hues.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;

/**
 * This stub shows a strip in the chosen colour above a grid of fixed swatches, unlike the
 * library's view, which draws a colour wheel the user picks from.
 */
public class ColorPickerView extends LinearLayout {

    public enum WHEEL_TYPE {
        FLOWER
    }

    private final View chosen;
    private int selectedColor;

    public ColorPickerView(Context context, int initialColor, int density, final OnColorSelectedListener listener) {
        super(context);
        setOrientation(VERTICAL);
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        chosen = new View(context);
        addView(chosen, new LayoutParams(LayoutParams.MATCH_PARENT, size));
        GridLayout grid = new GridLayout(context);
        grid.setColumnCount(6);
        addView(grid);
        int[] colors = new int[density + 3];
        colors[0] = initialColor;
        colors[1] = Color.WHITE;
        colors[2] = Color.BLACK;
        for (int i = 0; i < density; i++) {
            colors[i + 3] = Color.HSVToColor(new float[]{360f * i / density, 1f, 1f});
        }
        for (final int color : colors) {
            View swatch = new View(context);
            swatch.setBackgroundColor(color);
            swatch.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    select(color);
                    if (listener != null) {
                        listener.onColorSelected(color);
                    }
                }
            });
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
            lp.width = size;
            lp.height = size;
            lp.setMargins(size / 8, size / 8, size / 8, size / 8);
            grid.addView(swatch, lp);
        }
        select(initialColor);
    }

    private void select(int color) {
        selectedColor = color;
        chosen.setBackgroundColor(color);
    }

    public int getSelectedColor() {
        return selectedColor;
    }
}
