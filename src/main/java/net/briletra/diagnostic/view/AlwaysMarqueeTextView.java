/*
 * A single-line text view that scrolls on request; while enabled it reports focus, so the marquee
 * runs without real focus.
 */
package net.briletra.diagnostic.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * One-line list row text that scrolls (marquee) while enabled, even when the view has no focus, and
 * is cut with an ellipsis while disabled.
 */
public class AlwaysMarqueeTextView extends AppCompatTextView {
    private boolean marqueeEnabled;

    public AlwaysMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        // A limit of -1 repeats the marquee without end.
        setMarqueeRepeatLimit(-1);
        setEllipsize(TextUtils.TruncateAt.END);
    }

    public void setMarqueeEnabled(boolean enabled) {
        marqueeEnabled = enabled;
        setEllipsize(enabled ? TextUtils.TruncateAt.MARQUEE : TextUtils.TruncateAt.END);
        // Once the ellipsize mode is MARQUEE, setting the view selected is what starts the
        // scrolling, and clearing it stops it.
        setSelected(enabled);
    }

    @Override
    public boolean isFocused() {
        // Reporting focus keeps the marquee running even while another view holds the real focus.
        return marqueeEnabled || super.isFocused();
    }
}
