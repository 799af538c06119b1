// Stand-in for the support library's ViewPager (android.support.v4.view.ViewPager): shows one adapter page at a time,
// filling the pager; a horizontal swipe moves one page.
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class ViewPager extends ViewGroup {

    private PagerAdapter adapter;
    private int current;
    /** Key object of the page shown, null when none is. */
    private Object page;
    private final int touchSlop;
    private float downX, downY;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(PagerAdapter adapter) {
        destroyPage();
        this.adapter = adapter;
        // A null adapter throws here; the support library accepts null to clear the pager.
        adapter.pager = this;
        current = 0;
        requestLayout();
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    /** Shows the page at item, kept in the adapter's range. */
    public void setCurrentItem(int item) {
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        if (page != null && item == current) {
            return;
        }
        destroyPage();
        current = item;
        populate();
    }

    public int getCurrentItem() {
        return current;
    }

    /** Called by the adapter's notifyDataSetChanged(): rebuilds the page unless the adapter says it is unchanged. */
    void dataSetChanged() {
        int count = adapter.getCount();
        if (page != null && current < count && adapter.getItemPosition(page) == PagerAdapter.POSITION_UNCHANGED) {
            return;
        }
        destroyPage();
        current = Math.max(0, Math.min(current, count - 1));
        populate();
    }

    private void populate() {
        if (page == null && adapter != null && adapter.getCount() > 0) {
            // Only the current page exists; the support library also creates neighbouring pages
            // within the offscreen limit, one by default.
            page = adapter.instantiateItem(this, current);
        }
    }

    private void destroyPage() {
        if (page != null) {
            adapter.destroyItem(this, current, page);
            page = null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        populate();
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int w = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int h = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int n = 0; n < getChildCount(); n++) {
            getChildAt(n).measure(w, h);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int n = 0; n < getChildCount(); n++) {
            getChildAt(n).layout(0, 0, r - l, b - t);
        }
    }

    /** Takes the gesture from the page once it moves sideways past the touch slop. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            return false;
        }
        float dx = Math.abs(ev.getX() - downX);
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && dx > touchSlop && dx > Math.abs(ev.getY() - downY);
    }

    /** On release, a sideways drag longer than a quarter of the width (and the slop) moves one page. */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                float dx = ev.getX() - downX;
                if (adapter != null && Math.abs(dx) > Math.max(touchSlop, getWidth() / 4)
                        && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    setCurrentItem(dx < 0 ? current + 1 : current - 1);
                }
                break;
        }
        return true;
    }
}
