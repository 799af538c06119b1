// Stand-in for the support library's PagerAdapter (android.support.v4.view.PagerAdapter) under its short member names:
// supplies the pages of a ViewPager.
package android.support.v4.view;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {

    /** Item position meaning the page object is still valid where it is (POSITION_NONE, -2, means rebuild it). */
    public static final int POSITION_UNCHANGED = -1;

    ViewPager pager;

    /** getCount. */
    public abstract int a();

    /** instantiateItem: adds the page for position to container and returns its key object. */
    public abstract Object a(ViewGroup container, int position);

    /** destroyItem: removes the page of the key object from container. */
    public abstract void a(ViewGroup container, int position, Object object);

    /** isViewFromObject. */
    public abstract boolean a(View view, Object object);

    /** getItemPosition, asked on a data change for the shown page. */
    public int a(Object object) {
        return POSITION_UNCHANGED;
    }

    /** restoreState. */
    public void a(Parcelable state, ClassLoader loader) {
    }

    /** saveState. */
    public Parcelable b() {
        return null;
    }

    /** notifyDataSetChanged: the pager rebuilds its page. */
    public void c() {
        if (pager != null) {
            pager.dataSetChanged();
        }
    }
}
