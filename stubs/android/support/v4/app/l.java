// Stand-in for the support library's DialogFragment (android.support.v4.app.DialogFragment, short name l):
// a framework android.app.DialogFragment; subclasses override the framework's onCreateDialog(Bundle).
package android.support.v4.app;

public class l extends android.app.DialogFragment {

    /** show. */
    public void a(FragmentManager manager, String tag) {
        show(manager.manager, tag);
    }
}
