// Stand-in for the support library's FragmentManager (android.support.v4.app.FragmentManager), handed on to the framework's.
package android.support.v4.app;

public class FragmentManager {

    final android.app.FragmentManager manager;

    public FragmentManager(android.app.FragmentManager manager) {
        this.manager = manager;
    }

    /** findFragmentByTag. */
    public Fragment a(String tag) {
        return (Fragment) manager.findFragmentByTag(tag);
    }

    /** beginTransaction. */
    public FragmentTransaction a() {
        return new FragmentTransaction(manager.beginTransaction());
    }
}
