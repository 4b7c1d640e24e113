// Stand-in for the material-dialogs library's MaterialDialog, written for this project; only the members its code calls.
package com.afollestad.materialdialogs;

import android.app.Dialog;
import android.content.Context;

public class f extends Dialog {

    /** A button callback. */
    public interface j {
        void a(f dialog);
    }

    public f(Context context) {
        super(context);
    }
}
