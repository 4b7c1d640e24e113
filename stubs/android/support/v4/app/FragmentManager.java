// Stand-in for the Android support library's FragmentManager, written for this project; only the members its code calls.
package android.support.v4.app;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {

    public interface OnBackStackChangedListener {
        void onBackStackChanged();
    }

    final FragmentActivity activity;
    final Handler handler = new Handler(Looper.getMainLooper());
    final List<Fragment> fragments = new ArrayList<>();
    final List<FragmentTransaction> backStack = new ArrayList<>();
    private final List<OnBackStackChangedListener> listeners = new ArrayList<>();
    private final List<FragmentTransaction> pending = new ArrayList<>();

    FragmentManager(FragmentActivity activity) {
        this.activity = activity;
    }

    /** Finds a fragment by its tag: an added one, else one that a back-stack entry took out. */
    public Fragment a(String tag) {
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (tag != null && tag.equals(fragments.get(i).tag)) {
                return fragments.get(i);
            }
        }
        for (int i = backStack.size() - 1; tag != null && i >= 0; i--) {
            Fragment takenOut = backStack.get(i).takenOut(tag);
            if (takenOut != null) {
                return takenOut;
            }
        }
        return null;
    }

    /** Begins a transaction. */
    public FragmentTransaction a() {
        return new FragmentTransaction(this);
    }

    public void a(OnBackStackChangedListener listener) {
        listeners.add(listener);
    }

    /** The back-stack entry at that index. */
    public FragmentTransaction a(int index) {
        return backStack.get(index);
    }

    /** The number of back-stack entries. */
    public int e() {
        return backStack.size();
    }

    /** Pops the top back-stack entry, later on the main looper. */
    public void b() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!backStack.isEmpty()) {
                    backStack.remove(backStack.size() - 1).reverse();
                    backStackChanged();
                }
            }
        });
    }

    /** Pops the whole back stack now. */
    public void d() {
        if (backStack.isEmpty()) {
            return;
        }
        while (!backStack.isEmpty()) {
            backStack.remove(backStack.size() - 1).reverse();
        }
        backStackChanged();
    }

    /** Pending commits run together: all their ops first, then each one's runnables. */
    void commit(FragmentTransaction transaction) {
        pending.add(transaction);
        if (pending.size() > 1) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                List<FragmentTransaction> batch = new ArrayList<>(pending);
                pending.clear();
                for (FragmentTransaction transaction : batch) {
                    transaction.runOps();
                }
                for (FragmentTransaction transaction : batch) {
                    transaction.done();
                }
            }
        });
    }

    void backStackChanged() {
        for (OnBackStackChangedListener listener : new ArrayList<>(listeners)) {
            listener.onBackStackChanged();
        }
    }

    void add(Fragment fragment, int containerId, String tag) {
        // Adding a fragment that is already added is silently ignored in this stub, unlike the
        // support library, which throws IllegalStateException.
        if (fragment.added) {
            return;
        }
        fragment.containerId = containerId;
        if (tag != null) {
            fragment.tag = tag;
        }
        fragment.added = true;
        fragment.detached = false;
        fragments.add(fragment);
        fragment.activity = activity;
        fragment.onAttach(activity);
        fragment.onCreate(null);
        showView(fragment);
    }

    void remove(Fragment fragment) {
        if (!fragments.remove(fragment)) {
            return;
        }
        hideView(fragment);
        fragment.added = false;
        fragment.m();
        fragment.onDetach();
        fragment.activity = null;
    }

    /** Removes the fragments in the container view with that id, and returns them. */
    List<Fragment> removeAll(int containerId) {
        List<Fragment> removed = new ArrayList<>();
        for (Fragment fragment : new ArrayList<>(fragments)) {
            if (fragment.containerId == containerId) {
                remove(fragment);
                removed.add(fragment);
            }
        }
        return removed;
    }

    void detach(Fragment fragment) {
        if (fragment.added && !fragment.detached) {
            fragment.detached = true;
            hideView(fragment);
        }
    }

    void attach(Fragment fragment) {
        if (fragment.added && fragment.detached) {
            fragment.detached = false;
            showView(fragment);
        }
    }

    void destroyAll() {
        for (Fragment fragment : new ArrayList<>(fragments)) {
            remove(fragment);
        }
    }

    private void showView(Fragment fragment) {
        ViewGroup container = fragment.containerId == 0 ? null : (ViewGroup) activity.findViewById(fragment.containerId);
        if (fragment.containerId != 0 && container == null) {
            throw new IllegalArgumentException("No view found for id 0x" + Integer.toHexString(fragment.containerId));
        }
        fragment.view = fragment.onCreateView(activity.getLayoutInflater(), container, null);
        if (fragment.view != null && container != null) {
            container.addView(fragment.view);
        }
    }

    private void hideView(Fragment fragment) {
        View view = fragment.view;
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        fragment.view = null;
    }
}
