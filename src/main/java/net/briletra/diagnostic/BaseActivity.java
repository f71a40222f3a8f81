/*
 * Shared base for the app's screens. onCreate points the static mRoot and mActivity at the new
 * screen, installs an uncaught-exception handler, then calls the subclass's InitActivity; onResume
 * points them at the screen again when it returns to the front. setToolbar finds its views by id,
 * so it only finds them once a layout is set. Screenshots go to the capture folder under external
 * storage, and their paths are kept in Global.captureImageList. getCaptureList rebuilds that list
 * from disk, and showCaptureFolder lists it in the drawer.
 */
package net.briletra.diagnostic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.drawerlayout.widget.DrawerLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import net.briletra.diagnostic.Bluetooth.Bluetooth;
import net.briletra.diagnostic.Global.Global;
import net.briletra.diagnostic.Global.UiUtil;
import net.briletra.diagnostic.webScan.WebscanExceptionHandler;
import net.briletra.diagnostic.webScan.WebscanHomeMenuActivity;
import net.briletra.diagnostic.webScan.WebscanInializeComm_Task;
import net.briletra.diagnostic.webScan.WebscanSplashActivity;

/**
 * Base of every screen: keeps the current screen in mRoot/mActivity, runs InitActivity() from
 * onCreate, and serves the shared toolbar (home, back, exit, screenshot, capture gallery).
 */
public abstract class BaseActivity extends AppCompatActivity {
    public static Activity mRoot;
    public static Activity mActivity;
    /**
     * The field is static, so one task instance is shared by every screen and read through
     * getTask.
     */
    protected static WebscanInializeComm_Task task;

    public static final String CAPTURE_PATH = "/ULTRASCAN-B/Capture";
    private static final long DOUBLE_CLICK_TIME = 1000;
    /**
     * Starting at minus one second makes the first isDoubleClick call false. elapsedRealtime is at
     * least 0, so the gap is at least 1000 ms, which is not below DOUBLE_CLICK_TIME.
     */
    private static long lastClickTime = -DOUBLE_CLICK_TIME;

    protected DrawerLayout drawerLayout;
    protected String drawerType = "drawerViewFolder";
    protected View drawerViewFolder;

    public static WebscanInializeComm_Task getTask() {
        return task;
    }

    protected abstract void InitActivity();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRoot = this;
        mActivity = this;
        // Each new screen installs a new handler built with itself, and it replaces the previous
        // default for all threads.
        Thread.setDefaultUncaughtExceptionHandler(new WebscanExceptionHandler(this));
        setRemoveTitleBar();
        // InitActivity runs last, so subclass setup that reads mRoot or mActivity already sees
        // this screen.
        InitActivity();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set again here because a screen opened meanwhile left the statics pointing at itself.
        mRoot = this;
        mActivity = this;
    }

    protected void setRemoveTitleBar() {
    }

    protected void setAlwaysDisplayOn() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /** Fills the toolbar of webscan_toolbar: logo, screen name and the module link state. */
    public void setToolbar() {
        ImageView logo = findViewById(R.id.logoTitle);
        if (logo != null) UiUtil.setTitleLogo(logo);
        TextView title = findViewById(R.id.activitTitle);
        // Filled only when empty, so a title already set by the layout or the subclass is kept.
        if (title != null && title.length() == 0) title.setText(SystemMenuName());
        ImageButton bluetooth = findViewById(R.id.bluetooth);
        if (bluetooth != null) {
            // When btControl is still null, the icon shows the off state.
            boolean connected = Global.btControl != null && Global.btControl.IsBtConnected();
            bluetooth.setImageResource(connected ? R.drawable.webscan_actionbar_btn_bluetooth
                    : R.drawable.webscan_actionbar_btn_bluetooth_off);
        }
        drawerLayout = findViewById(R.id.drawerLayout);
        drawerViewFolder = findViewById(R.id.drawerViewFolder);
        showCaptureFolder();
    }

    /** Lists the captures in the capture drawer (drawerViewFolder) of the screens that have one; a tap opens one. */
    private void showCaptureFolder() {
        // Screens without the drawer, or with a drawer that is not a ListView, skip this step; the
        // instanceof test is also false for null.
        if (!(drawerViewFolder instanceof ListView)) return;
        ListView folder = (ListView) drawerViewFolder;
        // The adapter gets a copy, so it shows a snapshot of the list. takeScreenshot calls this
        // method again to show a new capture.
        folder.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new ArrayList<String>(Global.captureImageList)));
        folder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openScreenshot(new File((String) parent.getItemAtPosition(position)));
            }
        });
    }

    /** Reads the saved screenshots back into Global.captureImageList, oldest first. */
    public void getCaptureList() {
        Global.captureImageList.clear();
        File[] files = captureDir().listFiles();
        // listFiles returns null when the folder is missing or cannot be read, and the list then
        // stays empty.
        if (files == null) return;
        // Files in one folder sort by name, and names begin with the yyyyMMdd_HHmmss_SSS stamp, so
        // this order is the order the captures were taken.
        java.util.Arrays.sort(files);
        for (File f : files) {
            if (f.getName().endsWith(".jpg")) Global.captureImageList.push(f.getAbsolutePath());
        }
    }

    public void hideSystemBar() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    /** The selected model, year and system, as the title of the diagnosis screens. */
    public String SystemMenuName() {
        StringBuilder name = new StringBuilder();
        for (String part : new String[]{Global.modelMonitoringTxt, Global.yearMonitoringTxt, Global.systemMonitoringTxt}) {
            // Null and empty parts are skipped, so no separator is left dangling. For example,
            // model "X", year "" and system "Y" give "X > Y".
            if (part == null || part.isEmpty()) continue;
            if (name.length() > 0) name.append(" > ");
            name.append(part);
        }
        return name.toString();
    }

    /** True when called again within a second of the previous call. */
    public boolean isDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        // Example: a previous call at 5000 ms and this one at 5600 ms give 600 < 1000, so the
        // result is true. The time is stored on every call, so a third call at 6300 ms is also
        // true.
        boolean twice = now - lastClickTime < DOUBLE_CLICK_TIME;
        lastClickTime = now;
        return twice;
    }

    /** Enables or disables the views on the UI thread; a screen locks its buttons this way while its exchanges run. */
    protected void setEnabledOnUi(final boolean enabled, final View... views) {
        // Posted to the UI thread, so the method can be called from a background thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (View view : views) view.setEnabled(enabled);
            }
        });
    }

    public boolean isWifiCheck() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = cm == null ? null : cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // A missing ConnectivityManager or Wi-Fi entry counts as not connected.
        return wifi != null && wifi.isConnected();
    }

    private static File captureDir() {
        return new File(Environment.getExternalStorageDirectory() + CAPTURE_PATH);
    }

    /**
     * Saves the screen as a JPEG in the capture folder, named as the feedback and send-to-server screens read it:
     * time@maker@.jpg before a system is chosen, else time and the log file's name (Bluetooth.monitoringName).
     */
    public void takeScreenshot() {
        View root = getWindow().getDecorView().getRootView();
        // Floored at 1 because Bitmap.createBitmap throws for a width or height of 0, which a view
        // has before layout.
        int width = Math.max(root.getWidth(), 1), height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = captureDir();
        dir.mkdirs();
        // Before a system is chosen, the name is DB_NAME, or empty when that is null, followed by
        // "@". With DB_NAME "X", the file is named stamp + "@X@.jpg".
        String name = Global.systemMonitoringTxt.isEmpty() ? (Global.DB_NAME == null ? "" : Global.DB_NAME) + "@" : Bluetooth.monitoringName();
        // Locale.US keeps the stamp in ASCII digits whatever the device language, so the names
        // still sort by time.
        File file = new File(dir, new SimpleDateFormat("yyyyMMdd_HHmmss_SSS@", Locale.US).format(new Date()) + name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            // Reached only when opening and writing the stream did not throw, so a failed save
            // adds no path and shows no toast.
            Global.captureImageList.push(file.getAbsolutePath());
            showCaptureFolder();
            Toast.makeText(this, file.getName(), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void openScreenshot(File imageFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The authority must match a FileProvider declared for the app, or getUriForFile throws.
        intent.setDataAndType(FileProvider.getUriForFile(this, "net.briletra.diagnostic.provider", imageFile), "image/*");
        // Lets the viewing app read the content URI without storage permission.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }

    public String getRealPathFromURI(Uri contentUri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        // Try-with-resources closes the cursor, and a null cursor is allowed here.
        try (Cursor cursor = getContentResolver().query(contentUri, projection, null, null, null)) {
            // When the query gives no row, the URI's own path is returned instead.
            if (cursor == null || !cursor.moveToFirst()) return contentUri.getPath();
            return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
        }
    }

    /** Ends the ECU session and the module's link to it. */
    public void disconnectTesterPresent() {
        // In demo mode no module commands are sent. The device session is stopped before the
        // module link is closed.
        if (Global.WebscanMaker != null && !Global.DEMO_MODE) {
            Global.WebscanMaker.ProcStopDevice();
            Global.WebscanMaker.ProcExitModule();
        }
    }

    protected void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    protected void startActivity(Class<?> cls, Bundle extras) {
        Intent intent = new Intent(this, cls);
        intent.putExtras(extras);
        startActivity(intent);
    }

    /** android:onClick of the webscan_toolbar buttons. */
    public void toolbarEvent(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.backBtn:
                onBackPressed();
                break;
            case R.id.homeBtn:
                // The ECU session ends before leaving. CLEAR_TOP brings an existing home menu to
                // the front and removes the screens above it.
                disconnectTesterPresent();
                intent = new Intent(this, WebscanHomeMenuActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                // The database is closed only after the home menu has been started.
                if (Global.database != null) Global.database.DBclose();
                finish();
                break;
            case R.id.exitBtn:
                intent = new Intent(this, WebscanSplashActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // NO_HISTORY keeps the splash screen out of the back stack, and the "exit" extra
                // travels with the intent.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.putExtra("exit", "goodbye");
                startActivity(intent);
                finish();
                break;
            case R.id.cameraBtn:
                takeScreenshot();
                break;
            case R.id.folderBtn:
                // Opens the device's image collection through a chooser, not only this app's
                // capture folder.
                Intent photoPickerIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("content://media/external/images/media"));
                photoPickerIntent.setType("image/*");
                startActivityForResult(Intent.createChooser(photoPickerIntent, "Select Picture"), 100);
                break;
            default:
                break;
        }
    }
}
