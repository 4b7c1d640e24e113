// Stand-in for the colour picker library's OnColorSelectedListener, written for this project; only the members its code calls.
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
