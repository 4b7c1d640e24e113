/*
 * Offers to set the chess live wallpaper when finishActivity runs. It tries a chain of intents in
 * turn, each attempted only when the previous one throws ActivityNotFoundException, and ends with
 * an error dialog when none resolves. Launches made with startActivityForResult use requestCode,
 * so onActivityResult can close this activity once the user confirms the wallpaper.
 */
package lt.zenmerel.chesswallpaper;

import com.afollestad.materialdialogs.MaterialDialog;
import com.github.javiersantos.materialstyleddialogs.MaterialStyledDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.text.Html;
import android.text.util.Linkify;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class MainActivity extends ChessWallpaperPrefsBaseActivity {

    static final String TAG2 = MainActivity.class.getSimpleName();
    private int requestCode = 0;

    @Override
    protected final void finishActivity() {
        // First attempt: the change-live-wallpaper action by its literal string, with the
        // component built from the service class's package name and canonical class name.
        try {
            Intent intent = new Intent();
            intent.setAction("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
            String pkg = LiveWallpaperAndroid.class.getPackage().getName();
            String cls = LiveWallpaperAndroid.class.getCanonicalName();
            intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                    new ComponentName(pkg, cls));
            startActivityForResult(intent, requestCode);
        } catch (android.content.ActivityNotFoundException e) {
            Log.w(TAG2, e.getMessage());
            try {
                // Second attempt: the same action through the WallpaperManager constant, with the
                // component resolved against this activity's context.
                Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                        new ComponentName(MainActivity.this, LiveWallpaperAndroid.class));
                startActivityForResult(intent, requestCode);
            } catch (android.content.ActivityNotFoundException e2) {
                Log.w(TAG2, e2.getMessage());
                try {
                    Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                    intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                            new ComponentName(MainActivity.this, LiveWallpaperAndroid.class));
                    // Third attempt uses startActivity, so no result comes back and this activity
                    // is not finished automatically.
                    startActivity(intent);
                } catch (android.content.ActivityNotFoundException e3) {
                    Log.w(TAG2, e3.getMessage());
                    try {
                        // Fourth attempt opens the general live wallpaper chooser without naming
                        // this wallpaper.
                        startActivityForResult(new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER), requestCode);
                    } catch (android.content.ActivityNotFoundException e4) {
                        Log.w(TAG2, e4.getMessage());
                        try {
                            Intent intent = new Intent();
                            // Fifth attempt: an implicit intent with the action string shown,
                            // again without a result callback.
                            intent.setAction(".LiveWallpaperStarter");
                            startActivity(intent);
                        }
                        catch (android.content.ActivityNotFoundException e5) {
                            Log.w(TAG2, e5.getMessage());
                            // Empty TextView passed as the dialog's custom view; it serves as an
                            // anchor for finding the dialog's own layout after the builder runs.
                            TextView textView = new TextView(this);
                            MaterialStyledDialog dialog = new MaterialStyledDialog.Builder(this)
                                    .b(Html.fromHtml(getString(R.string.text_error_wallpaper_picker_not_found)))
                                    .a(Integer.valueOf(R.drawable.ic_error_outline_black_24dp))
                                    .a(Boolean.TRUE)
                                    .c()
                                    .b(Boolean.TRUE)
                                    .b(R.string.text_ok_thanks)
                                    .c(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public final void a(MaterialDialog dialog) {
                                            Log.v(TAG2, "onNeutral ");
                                        }
                                    })
                                    .a(textView)
                                    .f();
                            // Walks three parents up from the anchor to reach the LinearLayout
                            // that holds the description view; this relies on how the dialog
                            // library nests its custom view, and a different nesting gives a null
                            // parent or a failed cast.
                            ViewParent textParent = textView.getParent();
                            ViewParent textGrandparent = textParent.getParent();
                            ViewParent textGreatGrandparent = textGrandparent.getParent();
                            View mdStyledDialogDescription = ((LinearLayout)textGreatGrandparent).findViewById(R.id.md_styled_dialog_description);
                            if (mdStyledDialogDescription == null)
                                Log.e(TAG2, "Can not add links in 'about' section, can not find textview 'md_styled_dialog_description'");
                            else {
                                TextView descriptionView = (TextView) mdStyledDialogDescription;
                                // Turns web, email, phone and map-address text in the error
                                // message into links.
                                Linkify.addLinks(descriptionView, Linkify.ALL);
                                descriptionView.setClickable(true);
                            }
                            // Move the custom view's container out of the scroll view
                            if (textGrandparent instanceof ScrollView) {
                                ViewGroup toRemove = (ViewGroup) textGrandparent;
                                ViewGroup toChange = (ViewGroup) textGreatGrandparent;
                                View toAdd = (View) textParent;

                                // The child must leave the scroll view before it is added to the
                                // outer layout, because a view that still has a parent can't be
                                // added to another.
                                toRemove.removeView(toAdd);
                                toChange.removeView(toRemove);
                                toChange.addView(toAdd);
                            }
                            // Shown only after the views are rearranged, so the dialog appears
                            // with its final layout.
                            dialog.show();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.v(TAG2, "Request code " + requestCode + " result code " + resultCode);
        // Closes this activity only for its own request code with RESULT_OK; a cancelled picker
        // leaves this activity open.
        if (this.requestCode == requestCode) {
            if (resultCode == RESULT_OK) {
                finish();
            }
        }
    }
}
