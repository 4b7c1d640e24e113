// Stand-in for the Android support library's FragmentTransaction (also its back-stack entry), written for this project; only the members its code calls.
package android.support.v4.app;

import java.util.ArrayList;
import java.util.List;

public class FragmentTransaction {

    private static final int ADD = 0, REMOVE = 1, DETACH = 2, ATTACH = 3;

    private final FragmentManager manager;
    private final List<Object[]> ops = new ArrayList<>();
    private final List<Runnable> onCommit = new ArrayList<>();
    private boolean addToBackStack;
    private String name;
    boolean transition;

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    /** Replaces what the container view with that id holds with the fragment. */
    public FragmentTransaction a(int containerId, Fragment fragment, String tag) {
        ops.add(new Object[]{ADD, fragment, containerId, tag, null});
        return this;
    }

    /** Adds this transaction to the back stack under that name. */
    public FragmentTransaction a(String name) {
        this.addToBackStack = true;
        this.name = name;
        return this;
    }

    /** Removes the fragment. */
    public FragmentTransaction a(Fragment fragment) {
        ops.add(new Object[]{REMOVE, fragment, 0, null});
        return this;
    }

    /** Detaches the fragment: its view goes. */
    public FragmentTransaction b(Fragment fragment) {
        ops.add(new Object[]{DETACH, fragment});
        return this;
    }

    /** Attaches the fragment again: its view comes back. */
    public FragmentTransaction c(Fragment fragment) {
        ops.add(new Object[]{ATTACH, fragment});
        return this;
    }

    /** Runs the runnable once the transaction is done. */
    public FragmentTransaction a(Runnable runnable) {
        onCommit.add(runnable);
        return this;
    }

    /** Asks for the standard transition (nothing animates here). */
    public FragmentTransaction a() {
        transition = true;
        return this;
    }

    /** Commits on the main looper, together with the other transactions committed before it runs. */
    public void c() {
        manager.commit(this);
    }

    /** Commits on the main looper, allowing state loss. */
    public void d() {
        c();
    }

    /** Commits now. */
    public void e() {
        runOps();
        done();
    }

    void runOps() {
        for (Object[] op : ops) {
            run(op, false);
        }
    }

    /** After the ops of every transaction in its batch: the runnables, then the back stack. */
    void done() {
        for (Runnable runnable : onCommit) {
            runnable.run();
        }
        if (addToBackStack) {
            manager.backStack.add(this);
            manager.backStackChanged();
        }
    }

    /** A fragment with that tag that this transaction took out, which popping it brings back. */
    Fragment takenOut(String tag) {
        for (Object[] op : ops) {
            // a replace keeps what it took out; a remove took out its own fragment
            List<?> taken = op.length > 4 ? (List<?>) op[4] : (Integer) op[0] == REMOVE ? List.of(op[1]) : List.of();
            for (Object fragment : taken) {
                if (tag.equals(((Fragment) fragment).tag)) {
                    return (Fragment) fragment;
                }
            }
        }
        return null;
    }

    /** The back-stack entry's name. */
    public String g() {
        return name;
    }

    void reverse() {
        for (int i = ops.size() - 1; i >= 0; i--) {
            run(ops.get(i), true);
        }
    }

    @SuppressWarnings("unchecked")
    private void run(Object[] op, boolean reverse) {
        int cmd = (Integer) op[0];
        Fragment fragment = (Fragment) op[1];
        if (cmd == ADD && !reverse) {
            // kept so that popping can add them back
            op[4] = manager.removeAll((Integer) op[2]);
        }
        if (reverse) {
            cmd = cmd ^ 1;
        }
        if (cmd == ADD) {
            manager.add(fragment, (Integer) op[2], (String) op[3]);
        } else if (cmd == REMOVE) {
            // kept so that popping can add it back where it was
            op[2] = fragment.containerId;
            op[3] = fragment.tag;
            manager.remove(fragment);
            if (reverse && op.length > 4) {
                for (Fragment replaced : (List<Fragment>) op[4]) {
                    manager.add(replaced, replaced.containerId, replaced.tag);
                }
            }
        } else if (cmd == DETACH) {
            manager.detach(fragment);
        } else {
            manager.attach(fragment);
        }
    }
}
