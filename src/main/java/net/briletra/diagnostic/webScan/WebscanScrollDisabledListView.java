/*
 * ListView that can turn scrolling off while still letting a tap select a row. When scrolling is
 * off, dispatchTouchEvent remembers the row under a press, swallows every move so the list cannot
 * scroll, and passes the release on only if it lands on that same row. Each constructor starts
 * with scrolling on.
 */
package net.briletra.diagnostic.webScan;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class WebscanScrollDisabledListView extends ListView {

    private boolean scrollable;
    /**
     * Row under the last press; -2 marks a press that slid off its row and, being below
     * pointToPosition's -1 for no row, matches no later position.
     */
    private int touchItemPosition;

    public WebscanScrollDisabledListView(Context context) {
        super(context);
        this.scrollable = true;
    }

    public WebscanScrollDisabledListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.scrollable = true;
    }

    public WebscanScrollDisabledListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.scrollable = true;
    }

    public void setScrollingEnabled(boolean scrollble) {
        this.scrollable = scrollble;
    }

    public boolean isScrollable() {
        return this.scrollable;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (isScrollable() == false) {
            // The masked action ignores pointer-index bits, so a press from any finger compares
            // equal to ACTION_DOWN.
            int action = event.getActionMasked() & event.ACTION_MASK;


            if (action == event.ACTION_DOWN) {
                int projectedXForDown = (int) event.getX();
                int projectedYForDown = (int) event.getY();
                this.touchItemPosition = this.pointToPosition(projectedXForDown, projectedYForDown);
                // The press is passed on so the row can show its pressed state.
                return super.dispatchTouchEvent(event);
            } else if (action == event.ACTION_MOVE) {
                int projectedXForMove = (int) event.getX();
                int projectedYForMove = (int) event.getY();
                int touchPositionForMove = this.pointToPosition(projectedXForMove, projectedYForMove);
                // Sliding onto another row clears the pressed look and cancels the tap.
                if (touchPositionForMove != this.touchItemPosition) {
                    this.setPressed(false);
                    this.touchItemPosition = -2;
                }
                // Consuming every move keeps it from the list, which is what blocks scrolling.
                return true;
            } else if (action == event.ACTION_UP) {
                int projectedXForUp = (int) event.getX();
                int projectedYForUp = (int) event.getY();
                int touchPositionForUp = this.pointToPosition(projectedXForUp, projectedYForUp);
                // A release on a different row, or after the press slid off, is swallowed so no
                // click fires.
                if (touchPositionForUp != this.touchItemPosition) {
                    return true;
                }
                // On a matching UP, the event is passed on here once.
                return super.dispatchTouchEvent(event);
            }
        }

        // Reached when scrolling is on or for any other action, such as a cancel, which the list
        // handles as usual.
        return super.dispatchTouchEvent(event);
    }
}
