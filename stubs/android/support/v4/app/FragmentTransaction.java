// Stand-in for the support library's FragmentTransaction (android.support.v4.app.FragmentTransaction), handed on to the framework's.
package android.support.v4.app;

public class FragmentTransaction {

    private final android.app.FragmentTransaction transaction;

    FragmentTransaction(android.app.FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    /** replace. */
    public FragmentTransaction b(int containerViewId, Fragment fragment, String tag) {
        transaction.replace(containerViewId, fragment, tag);
        return this;
    }

    /** detach. */
    public FragmentTransaction b(Fragment fragment) {
        transaction.detach(fragment);
        return this;
    }

    /** attach. */
    public FragmentTransaction c(Fragment fragment) {
        transaction.attach(fragment);
        return this;
    }

    /** commit. */
    public int a() {
        return transaction.commit();
    }
}
