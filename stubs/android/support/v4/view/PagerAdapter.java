// Stand-in for the support library's PagerAdapter (android.support.v4.view.PagerAdapter): supplies the pages of a
// ViewPager.
package android.support.v4.view;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {

    /** Item position meaning the page object is still valid where it is. */
    public static final int POSITION_UNCHANGED = -1;

    /** Item position meaning the page object is gone and its page is rebuilt. */
    public static final int POSITION_NONE = -2;

    ViewPager pager;

    public abstract int getCount();

    /** Adds the page for position to container and returns its key object. */
    public abstract Object instantiateItem(ViewGroup container, int position);

    /** Removes the page of the key object from container. */
    public abstract void destroyItem(ViewGroup container, int position, Object object);

    public abstract boolean isViewFromObject(View view, Object object);

    /** Asked on a data change for the shown page. */
    public int getItemPosition(Object object) {
        return POSITION_UNCHANGED;
    }

    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    public Parcelable saveState() {
        return null;
    }

    /** The pager rebuilds its page. */
    public void notifyDataSetChanged() {
        // Only the pager from setAdapter is told; the support library also notifies registered
        // DataSetObservers.
        if (pager != null) {
            pager.dataSetChanged();
        }
    }
}
