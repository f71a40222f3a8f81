/*
 * A ViewPager whose swipe paging can be switched off at run time; both touch paths consult the
 * same flag.
 */
package net.briletra.diagnostic.webScan;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager of the maker pages. While paging is disabled, swipes are ignored; pages then change
 * only through setCurrentItem.
 */
public class WebscanSelectBrandViewPager extends ViewPager {
    /**
     * Starts true, so the pager behaves as a plain ViewPager until setPagingEnabled(false).
     */
    private boolean pagingEnabled = true;

    public WebscanSelectBrandViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When disabled, super is never called, so no drag starts and the event is reported as not
        // handled.
        return pagingEnabled && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Not intercepting while disabled leaves touches to the child views of the current page.
        return pagingEnabled && super.onInterceptTouchEvent(event);
    }
}
