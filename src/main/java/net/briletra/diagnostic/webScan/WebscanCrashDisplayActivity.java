/*
 * Builds the report from the intent extras once in InitActivity and keeps it in fields for the
 * button handlers. The title also serves as the share subject and as the chooser title.
 */
package net.briletra.diagnostic.webScan;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.io.PrintWriter;
import java.io.StringWriter;

import net.briletra.diagnostic.BaseActivity;
import net.briletra.diagnostic.R;

/**
 * Shown after a crash (started by WebscanExceptionHandler in a new task, the old process gone):
 * the crash title and text, the time of the screenshot, the user and serial number, and the stack
 * trace. Button 1 sends the report (share), button 2 restarts the app, button 3 closes the app
 * (texts 308-310).
 */
public class WebscanCrashDisplayActivity extends BaseActivity implements View.OnClickListener {

    private String report;
    private String title;

    @Override
    protected void InitActivity() {
        setContentView(R.layout.activity_webscan_crash_display);
        Intent intent = getIntent();

        // Without a throwable the trace stays empty, and the report holds only the info line.
        Throwable e = (Throwable) intent.getSerializableExtra("e");
        StringWriter stackTrace = new StringWriter();
        if (e != null) e.printStackTrace(new PrintWriter(stackTrace));

        title = intent.getStringExtra("TxtTitle");
        // A missing extra shows up as the text "null", because string concatenation turns a null
        // into "null".
        String info = intent.getStringExtra("getTime") + " / " + intent.getStringExtra("UserName")
                + " / " + intent.getStringExtra("SerialNumber");
        // Layout: "<time> / <user> / <serial>", then a blank line, then the stack trace.
        report = info + "\n\n" + stackTrace;

        ((TextView) findViewById(R.id.crashTitle)).setText(title);
        ((TextView) findViewById(R.id.crashContent)).setText(intent.getStringExtra("TxtContent"));
        ((TextView) findViewById(R.id.crashInfo)).setText(info);
        ((TextView) findViewById(R.id.crashTrace)).setText(stackTrace.toString());

        // The id and text arrays are parallel: button i gets texts[i] and this activity as its
        // listener.
        int[] ids = {R.id.crashBtn1, R.id.crashBtn2, R.id.crashBtn3};
        String[] texts = {intent.getStringExtra("TxtBtn1"), intent.getStringExtra("TxtBtn2"), intent.getStringExtra("TxtBtn3")};
        for (int i = 0; i < ids.length; i++) {
            Button button = (Button) findViewById(ids[i]);
            button.setText(texts[i]);
            button.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.crashBtn1:
                Intent send = new Intent(Intent.ACTION_SEND);
                send.setType("text/plain");
                send.putExtra(Intent.EXTRA_SUBJECT, title);
                send.putExtra(Intent.EXTRA_TEXT, report);
                // The chooser lets the user pick any app that accepts plain text.
                startActivity(Intent.createChooser(send, title));
                break;
            case R.id.crashBtn2:
                // The app's own launch intent starts it again from its entry screen.
                PackageManager pm = getPackageManager();
                Intent restart = pm.getLaunchIntentForPackage(getPackageName());
                // CLEAR_TOP together with NEW_TASK starts the launch screen as a fresh task.
                restart.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(restart);
                finish();
                break;
            case R.id.crashBtn3:
                finish();
                // Ending the process after finish means no part of the app stays running.
                android.os.Process.killProcess(android.os.Process.myPid());
                break;
        }
    }
}
