/*
 * InitActivity binds the views and starts a background thread running testLoop. Every second, that
 * loop picks one of three outcomes, adds to the matching counter and posts show to the main thread
 * through handler. The running flag is the only control link to that thread: onBackPressed and
 * onDestroy clear it, and the loop ends at its next check and then calls disconnectTesterPresent.
 */
package net.briletra.diagnostic.webScan;

import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.format.DateUtils;
import android.widget.ImageView;
import android.widget.TextView;

import net.briletra.diagnostic.BaseActivity;
import net.briletra.diagnostic.Bluetooth.Bluetooth;
import net.briletra.diagnostic.Global.Global;
import net.briletra.diagnostic.Global.UiUtil;
import net.briletra.diagnostic.R;

/**
 * Jig test monitor (jig mode, Global.OTG_DEMO == 4), opened once the jig's device (id in extra
 * NEXT_LABEL) is found. It repeats the ECU session restart (exit, module init, device start) once
 * a second and shows the running time, the passed and failed runs, the runs skipped because the
 * Bluetooth link is down, the last request and reply frames (Bluetooth.Jig_text / Jig_text_recv,
 * kept by the log writer, which writes no file in jig mode) and the last result. Back stops the
 * test and closes the ECU session.
 */
public class WebscanJig_monitorActivity extends BaseActivity {

    /**
     * Bound to the main looper so show always runs on the UI thread, where the TextViews may be
     * touched.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * volatile so the loop thread sees the false written by the UI thread on its next pass. The
     * thread then ends within about one sleep of a second, plus any ProcReInit still running.
     */
    private volatile boolean running;
    /**
     * Written only by the loop thread, and each pass adds to exactly one of the three. Their sum
     * is therefore the number of passes made.
     */
    private int runCount, runErrorCount, btErrorCount;
    /**
     * Taken from elapsedRealtime, so the shown time keeps counting through device sleep and is not
     * moved by wall-clock changes.
     */
    private long startTime;

    private TextView time, run, runerror, bterror, monitor1, monitor2, monitor3;

    @Override
    protected void InitActivity() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.activity_jig_monitor);
        setAlwaysDisplayOn();
        setToolbar();
        getCaptureList();
        UiUtil.setTitleLogo((ImageView) findViewById(R.id.logoTitle));

        ((TextView) findViewById(R.id.title)).setText(getString(R.string.jig_title, getIntent().getStringExtra("NEXT_LABEL")));
        time = (TextView) findViewById(R.id.time);
        run = (TextView) findViewById(R.id.run);
        runerror = (TextView) findViewById(R.id.runerror);
        bterror = (TextView) findViewById(R.id.bterror);
        monitor1 = (TextView) findViewById(R.id.jigTestmonitor_1);
        monitor2 = (TextView) findViewById(R.id.jigTestmonitor_2);
        monitor3 = (TextView) findViewById(R.id.jigTestmonitor_3);

        startTime = SystemClock.elapsedRealtime();
        running = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                testLoop();
            }
        }, "JigMonitor").start();
    }

    private void testLoop() {
        while (running) {
            // final so the posted Runnable can capture it; each post carries the outcome of its
            // own pass.
            final boolean ok;
            // In demo mode the link check is skipped and every pass reaches ProcReInit. Otherwise
            // a down link counts as a BT error, and ProcReInit is not called on that pass.
            if (!Global.DEMO_MODE && !Global.btControl.IsBtConnected()) {
                btErrorCount++;
                ok = false;
            } else if (Global.WebscanMaker.ProcReInit() == 1) {
                runCount++;
                ok = true;
            } else {
                runErrorCount++;
                ok = false;
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    show(ok);
                }
            });
            try {
                // A pass takes its own ProcReInit time plus this second, so passes start at least
                // one second apart.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                // An interrupt ends the loop just as clearing running does, and still reaches
                // disconnectTesterPresent.
                break;
            }
        }
        // Runs on the loop thread after the loop has ended, so it never overlaps a ProcReInit
        // still in progress.
        disconnectTesterPresent();
    }

    private void show(boolean ok) {
        // Elapsed milliseconds become whole seconds for formatElapsedTime; 125000 ms gives 125 s,
        // shown as 02:05.
        time.setText(getString(R.string.jig_time, DateUtils.formatElapsedTime((SystemClock.elapsedRealtime() - startTime) / 1000)));
        run.setText(getString(R.string.jig_run, runCount));
        runerror.setText(getString(R.string.jig_run_error, runErrorCount));
        bterror.setText(getString(R.string.jig_bt_error, btErrorCount));
        // These static frames are read when the post runs, not at the moment the pass ended.
        monitor1.setText(Bluetooth.Jig_text);
        monitor2.setText(Bluetooth.Jig_text_recv);
        monitor3.setText(ok ? R.string.jig_ok : R.string.jig_ng);
    }

    @Override
    public void onBackPressed() {
        // Cleared before super so the loop winds down as the screen closes. onDestroy clears it
        // again for exits that do not come through Back.
        running = false;
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        running = false;
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus)
            hideSystemBar();
    }
}
