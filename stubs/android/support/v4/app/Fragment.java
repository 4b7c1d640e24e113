// Stand-in for the Android support library's Fragment, written for this project; only the members its code calls.
package android.support.v4.app;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {

    /** The arguments. */
    public Bundle h;

    FragmentActivity activity;
    View view;
    String tag;
    int containerId;
    boolean added;
    boolean detached;

    /** Sets the arguments. */
    public void a(Bundle arguments) {
        h = arguments;
    }

    public void setArguments(Bundle arguments) {
        h = arguments;
    }

    public Bundle getArguments() {
        return h;
    }

    public void onAttach(Context context) {
        a(context);
    }

    /** Attached to its activity. */
    public void a(Context context) {
    }

    public void onCreate(Bundle savedInstanceState) {
        b(savedInstanceState);
    }

    /** Created. */
    public void b(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container);
    }

    /** Creates the fragment's view. */
    public View a(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public void onDetach() {
        o();
    }

    /** Detached from its activity. */
    public void o() {
    }

    /** Removed from its manager (or its activity destroyed): the fragment is done. */
    public void m() {
    }

    /** The context: the activity. */
    public Context e() {
        return activity;
    }

    public Context getContext() {
        return activity;
    }

    /** The activity. */
    public FragmentActivity f() {
        return activity;
    }

    public FragmentActivity getActivity() {
        return activity;
    }

    public final Resources getResources() {
        return activity.getResources();
    }

    /** Visible: added, attached, and its view shown. */
    public boolean j() {
        return added && !detached && view != null && view.getParent() != null && view.getVisibility() == View.VISIBLE;
    }
}
