// Stand-in for the Android support library's FragmentActivity, written for this project; only the members its code calls.
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {

    private final FragmentManager fragmentManager = new FragmentManager(this);

    /** The fragment manager. */
    public FragmentManager c() {
        return fragmentManager;
    }

    @Override
    protected void onDestroy() {
        fragmentManager.destroyAll();
        super.onDestroy();
    }
}
