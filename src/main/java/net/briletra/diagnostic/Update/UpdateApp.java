/*
 * Downloads an APK file in the background behind a modal progress dialog, then opens the system
 * installer on it. The constructor chooses the download folder. doInBackground takes the URL from
 * params[0], names the file after the last path segment, and reuses a file already on disk only
 * when its length equals the size the server reports. onPostExecute acts on the returned number: a
 * positive size opens the installer, -1 offers a retry or a restart, and any other value starts a
 * fresh task for the same URL. Each retry builds a new instance.
 */
package net.briletra.diagnostic.Update;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import net.briletra.diagnostic.CommonFunction.StaticFunctionDialog;
import net.briletra.diagnostic.Dialog.PopupDialog;
import net.briletra.diagnostic.Global.MultiLan;
import net.briletra.diagnostic.R;

public class UpdateApp extends AsyncTask<String, String, Long> {
    /**
     * Created in onPreExecute, so it exists before any progress update or result arrives.
     */
    private ProgressDialog progressBar;
    private InputStream is;
    private FileOutputStream fos;
    private HttpURLConnection conn;
    private URL url;
    private File outputFile;
    private String apkName;
    /**
     * Kept so that retries from onPostExecute can run a new task with the same URL.
     */
    private String urlPathTemp;

    private Context mContext;

    int count = 0;
    /**
     * Size reported by the server, -1 while unknown; doInBackground compares it with
     * downloadedSize to decide success.
     */
    long fileSize = -1;
    long preFileSize = -1;
    /**
     * Starts at -1 and is set to 0 only once a download actually begins.
     */
    long downloadedSize = -1;

    private String apkDownloadFolder;

    /**
     * On Android 10 and later, uses the app-specific external files folder, or the cache folder
     * when that is null. On older versions, uses the shared external storage root, or the external
     * cache folder when that is null. A "ULTRASCAN-B/Download" subfolder is created under it, and
     * any exception switches to "UpdateApk/" under the cache folder instead. The path always ends
     * in "/".
     */
    public UpdateApp(Context context) {
        mContext = context;
        try {
            File externalDocuments;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                externalDocuments =
                        mContext.getExternalFilesDir(null);

                if(externalDocuments == null){
                    externalDocuments =
                            mContext.getCacheDir();
                }
            } else {
                externalDocuments =
                        Environment.getExternalStorageDirectory();

                if(externalDocuments == null){
                    externalDocuments =
                            mContext.getExternalCacheDir();
                }
            }

            File folder = new File(externalDocuments, "ULTRASCAN-B/Download");

            if(!folder.exists()) { //없다면 생성
                folder.mkdirs();
            }

            apkDownloadFolder = folder.getAbsolutePath()+"/";
        } catch (Exception e) {
            apkDownloadFolder = mContext.getCacheDir().getAbsolutePath()+"/UpdateApk/";
            e.printStackTrace();
        }

        Log.i("UpdateApp", "apkDownloadFolder : " + apkDownloadFolder);
    }

    /**
     * Deletes children before their folder, because File.delete fails on a folder that still has
     * entries.
     */
    private void deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()) {
            for (File child : fileOrDirectory.listFiles()) {
                deleteRecursive(child);
            }
        }

        try {
            fileOrDirectory.delete();
            Log.d("UpdateApp", "delete : " + fileOrDirectory);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the whole download folder, including the folder itself.
     */
    public void deleteUpdateFileAndFolder() {
        deleteRecursive(new File(apkDownloadFolder));
    }

    protected void onPreExecute() {
        super.onPreExecute();
        // ProgressDialog 생성 및 보여줌
        this.progressBar = new ProgressDialog(mContext);
        this.progressBar.setMessage(MultiLan.GetTxt(270));
        this.progressBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Stays indeterminate until the first progress update, and updates only come when the file
        // size is known.
        this.progressBar.setIndeterminate(true);
        // Back and outside touches cannot dismiss the dialog; only onPostExecute closes it.
        this.progressBar.setCancelable(false);
        this.progressBar.setCanceledOnTouchOutside(false);
        this.progressBar.onWindowFocusChanged(true);
        this.progressBar.show();
    }

    @Override
    protected Long doInBackground(String... params) {
        try {
            urlPathTemp = params[0];
            // Example: "a/b/app.apk" gives "app.apk"; a string without "/" is used whole, since
            // lastIndexOf returns -1.
            apkName = urlPathTemp.substring(urlPathTemp.lastIndexOf("/") + 1);

            url = new URL(params[0]);
            Log.i("TEST", "apk download url : " + url);

            conn = (HttpURLConnection) url.openConnection();

            // 파일 크기 확인
            fileSize = conn.getContentLength();
            File folder = new File(apkDownloadFolder);
            if (!folder.exists()) { //첨부파일이 저장될 앱의 폴더가 없으면
                folder.mkdirs(); //폴더를 만들라는 뜻.
            }

            outputFile = new File(folder, apkName);
            Log.i("TEST", "다운로드 경로 : " + outputFile.getPath());
            // A file of the same name from an earlier run is never resumed: it is either reused
            // whole or deleted.
            if (outputFile.exists()) {
                preFileSize = outputFile.length();
                // An equal length counts as a complete earlier download, so the file is installed
                // without downloading again.
                if(fileSize == preFileSize) {
                    return fileSize;
                } else {
                    Log.i("TEST", "딜리트 호출");
                    outputFile.delete();
                    // After the delete, -2 sends onPostExecute to its last branch, and the new
                    // task finds no file and downloads from scratch.
                    return (long) -2; // 즉 다시 다운받기 위해서 -2리턴하여 예외처리
                }
                // 같은 파일이 있으면 파일을 다시 만들지않고 불러오기기능을 위해
                // 리턴한다.
            } else {
                fos = new FileOutputStream(outputFile);
                is = conn.getInputStream();
                byte[] buffer = new byte[1024];
                downloadedSize = 0;
                try {
                    while ((count = is.read(buffer)) != -1) {
                        // A cancelled task returns -1 at once; the finally block below still
                        // closes both streams.
                        if (isCancelled()) {
                            is.close();
                            return (long) -1;
                        }
                        downloadedSize += count;
                        // Progress appears only when the size is known, as a whole percent: 512000
                        // of 1024000 bytes gives "50", with a byte-count message as the second
                        // value.
                        if (fileSize > 0) {
                            float per = ((float) downloadedSize / fileSize) * 100;
                            String str = "Downloaded " + downloadedSize + "B / " + fileSize + "B (" + (int) per + "%)";
                            publishProgress("" + (int) ((downloadedSize * 100) / fileSize), str);
                        }
                        fos.write(buffer, 0, count);
                    }
                    fos.close();
                    is.close();
                    // With no size from the server, the byte count stands in as the size, so the
                    // final check accepts a download that ended normally.
                    if (fileSize < 0) {
                        fileSize = downloadedSize;
                    }
                } catch (Exception e) {
                    // Read and write errors are only logged; the size check below then reports the
                    // incomplete file as -1.
                    Log.e("UpdateAPP", "다운로드 에러! " + e.getMessage());
                } finally {
                    // Both streams are closed on every path, also on cancel or an error.
                    try {
                        fos.close();
                        is.close();
                    } catch (Exception e) {
                        Log.e("UpdateAPP", "다운로드 에러! " + e.getMessage());
                    }
                }
            }
        } catch (Exception e) {
            Log.e("UpdateAPP", "다운로드 에러! " + e.getMessage());
        }
        // Success needs the byte count to equal the size, so 600 of 1000 bytes after a dropped
        // connection returns -1. The partial file stays on disk, and the next run finds the length
        // mismatch, deletes it and returns -2.
        if (fileSize == downloadedSize) {
            return fileSize;
        } else {
            return (long) -1;
        }
    }

    @Override
    protected void onProgressUpdate(String... progress) {
        super.onProgressUpdate(progress);
        // The first update turns the dialog into a 0 to 100 bar; progress[0] must be an integer
        // string and progress[1] the message text.
        this.progressBar.setIndeterminate(false);
        this.progressBar.setMax(100);
        this.progressBar.setProgress(Integer.parseInt(progress[0]));
        this.progressBar.setMessage(progress[1]);

    }

    @Override
    protected void onPostExecute(Long result) {
        super.onPostExecute(result);

        progressBar.dismiss();
        // Only a positive size leads to the installer, using the outputFile set in doInBackground.
        if (result > 0) {

            String path = outputFile.getPath();
            Log.i("TEST", "apk read path : " + path);
            try {
                showApkInstaller(mContext,path);
            } catch (FileNotFoundException e) {
                Log.w("TEST", e);
                e.printStackTrace();
            }
        } else if (result == -1) {
            StaticFunctionDialog.OpenYesNoDialog(mContext,MultiLan.GetTxt(185),MultiLan.GetTxt(271), "", "", Gravity.CENTER, new PopupDialog.Builder.onPopupClickListener() {
                @Override
                public void onPopUpClick(View v) {
                    switch (v.getId()) {
                        case R.id.B_Popup_Ok:
                            StaticFunctionDialog.CloseYesNoDialog();
                            new UpdateApp(mContext).execute(urlPathTemp);
                            break;
                        case R.id.B_Popup_Cancel:
                            StaticFunctionDialog.CloseYesNoDialog();

                            Intent intent = mContext.getPackageManager().getLaunchIntentForPackage( mContext.getPackageName() );
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                            mContext.startActivity(intent);
                            break;
                    }
                }
            });
        } else {
            new UpdateApp(mContext).execute(urlPathTemp);
        }
    }

    /**
     * Throws FileNotFoundException when the file is gone. From Android 7.0 on, the file is shared
     * as a FileProvider content URI under the authority "net.briletra.diagnostic.provider", which
     * must match a provider the app declares, and the installer is granted read access. Older
     * versions pass a plain file URI. FLAG_ACTIVITY_NEW_TASK lets a non-activity context start the
     * installer.
     */
    public void showApkInstaller(Context context ,String apkFilePath) throws FileNotFoundException {
        Log.i("TEST", "showApkInstaller : " + apkFilePath);

        File apkFile = new File(apkFilePath);
        if (!apkFile.exists()) {
            throw new FileNotFoundException("Can not find apk file.");
        }
        final String PACKAGE_INSTALLER_MIME_TYPE = "application/vnd.android.package-archive";
        final String PACKAGE_INSTALLER_TYPE = "application/vnd.android.package-archive";
        Intent promptInstall = new Intent(Intent.ACTION_VIEW);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            promptInstall.setFlags (Intent.FLAG_ACTIVITY_NEW_TASK);
            promptInstall.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            promptInstall.setDataAndType(FileProvider.getUriForFile(context, "net.briletra.diagnostic.provider", apkFile), PACKAGE_INSTALLER_MIME_TYPE);
        } else {
            promptInstall.setFlags (Intent.FLAG_ACTIVITY_NEW_TASK);
            promptInstall.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            promptInstall.setDataAndType(Uri.fromFile(apkFile), PACKAGE_INSTALLER_TYPE);
        }

        context.startActivity(promptInstall);

    }

}
