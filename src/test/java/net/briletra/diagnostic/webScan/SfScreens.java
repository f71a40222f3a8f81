/*
 * Shared navigation and inspection helpers for the special-function screen tests. A screen is
 * reached by tapping a button or a list row, waiting for the Intent it starts, and building that
 * activity from the Intent, so extras the tapped screen put in reach the new one. Taps and clicks
 * share one order: EcuSession.pastDoubleClickGuard, the tap, then EcuSession.idle. Texts are read
 * back from TextViews, and waitForText polls so that values written from background work can be
 * awaited.
 */
package net.briletra.diagnostic.webScan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

import net.briletra.diagnostic.Global.MultiLan;
import net.briletra.diagnostic.R;

/** Helpers of the special-function tests: the screens an SF screen starts, their texts and lists. */
class SfScreens {
    /**
     * Passed to MultiLan.GetTxt to get the button label that EcuSession.tap looks for.
     */
    static final int SF = 65;   // the diagnosis menu's special-function button

    /** Waits until the screen starts the next one (from the main or a background thread); returns it, created. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        // Robolectric's getNextStartedActivity removes the Intent from the queue, so each started
        // screen can be taken only once.
        Intent next = EcuSession.waitFor(() -> shadowOf(from).getNextStartedActivity());
        assertEquals(cls.getName(), next.getComponent().getClassName());
        // setup drives the activity through creation and resume with the captured Intent, so it is
        // returned ready to be inspected.
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    /** The special-function sub-menu ("SF" rows of tblMenuSub, label = the device's SfLabel). */
    static WebscanDiagnosisMenuSubActivity subMenu(Activity menu) {
        return EcuSession.tap(menu, MultiLan.GetTxt(SF), WebscanDiagnosisMenuSubActivity.class);
    }

    /** Taps a list row; returns the screen it starts. */
    static <T extends Activity> T pick(Activity screen, ListView list, int row, Class<T> cls) {
        EcuSession.pastDoubleClickGuard();
        shadowOf(list).performItemClick(row);
        // Pending work from the tap runs before next starts waiting for the started screen.
        EcuSession.idle();
        return next(screen, cls);
    }

    static List<String> items(ListView list) {
        List<String> texts = new ArrayList<>();
        // getView with a null convertView builds a fresh row for each index. An empty adapter
        // gives an empty list.
        for (int i = 0; i < list.getAdapter().getCount(); i++)      // the rows as MenuAdapter shows them
            texts.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.txtFirstColumn)).getText().toString());
        return texts;
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static void click(Activity screen, int id) {
        EcuSession.pastDoubleClickGuard();
        screen.findViewById(id).performClick();
        EcuSession.idle();
    }

    /** Waits until the view shows this text. */
    static void waitForText(Activity screen, int id, String expected) {
        // null stands for not yet, so polling goes on until the view's text equals the expected
        // one.
        EcuSession.waitFor(() -> expected.equals(text(screen, id)) ? Boolean.TRUE : null);
    }
}
