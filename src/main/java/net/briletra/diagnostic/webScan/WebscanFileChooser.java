/*
 * Builds the chooser's rows by walking the log root two levels deep and collecting every plain
 * file found in each sub-folder. It then sorts them by name in descending order and turns each
 * into a WebscanFileItem holding its size and last-modified time. One items list backs both the
 * adapter and onItemClick, so a tapped position maps straight to the name that is handed back.
 */
package net.briletra.diagnostic.webScan;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.io.File;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.briletra.diagnostic.Adapter.WebscanFileArrayAdapter;
import net.briletra.diagnostic.BaseActivity;
import net.briletra.diagnostic.File.HanaFile;
import net.briletra.diagnostic.R;

/**
 * Lists the TX/RX log files under the app's log folder (one sub-folder per maker, files named
 * time@maker@model@year@system@.txt), newest first. A tap returns the chosen file name to the
 * caller as result extra "GetFileName". path is the log folder; the upload finds the file at
 * path/maker/name.
 */
public class WebscanFileChooser extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Static, so it outlives this screen. It is overwritten with the current log root each time
     * InitActivity runs, and it stays null until the chooser has been opened once.
     */
    public static String path;

    /**
     * Filled once, in sorted order, in InitActivity. onItemClick indexes it by list position, so
     * it must stay in step with the adapter's rows.
     */
    private List<WebscanFileItem> items;

    @Override
    protected void InitActivity() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.activity_webscan_feedback_filechooser);
        setAlwaysDisplayOn();

        path = HanaFile.getLogRootDir(this).getPath();

        items = new ArrayList<WebscanFileItem>();
        List<File> files = new ArrayList<File>();
        // listFiles returns null when the root is missing or unreadable; the check then leaves the
        // list empty. A plain file lying directly in the root also gives null from its own
        // listFiles and is skipped.
        File[] makerDirs = new File(path).listFiles();
        if (makerDirs != null) {
            for (File makerDir : makerDirs) {
                File[] logs = makerDir.listFiles();
                if (logs == null) continue;
                for (File log : logs) {
                    // Only files exactly one level down are taken; deeper folders are ignored.
                    if (log.isFile()) files.add(log);
                }
            }
        }
        // The names begin with the time, so a descending sort by name puts the newest first.
        files.sort((a, b) -> b.getName().compareTo(a.getName()));
        // The compare above goes character by character, so a name starting 1015@ comes before one
        // starting 0930@, whatever the maker folder.
        DateFormat dateFormat = DateFormat.getDateTimeInstance();
        for (File log : files) {
            // The size is the raw byte count; a 2048-byte log shows as "2048 Byte".
            items.add(new WebscanFileItem(log.getName(), log.length() + " Byte",
                    dateFormat.format(new Date(log.lastModified())), "webscan_file_icon"));
        }

        ListView listView = (ListView) findViewById(R.id.fileChooserList);
        listView.setAdapter(new WebscanFileArrayAdapter(this, R.layout.activity_webscan_file_array_adapter_view, items));
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // Only the bare file name is returned, without the maker folder or the path.
        intent.putExtra("GetFileName", items.get(position).getName());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus)
            hideSystemBar();
    }
}
