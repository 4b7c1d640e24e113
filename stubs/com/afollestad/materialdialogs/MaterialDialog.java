// Stand-in for the material-dialogs library's MaterialDialog, written for this project; only the members its code calls.
package com.afollestad.materialdialogs;

import android.app.Dialog;
import android.content.Context;

public class MaterialDialog extends Dialog {

    /** A button callback. */
    public interface SingleButtonCallback {
        void a(MaterialDialog dialog);
    }

    public MaterialDialog(Context context) {
        super(context);
    }
}
