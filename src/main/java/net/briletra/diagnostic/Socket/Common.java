/*
 * Keeps app-wide static values and helpers: the database file name, shared maps of image views,
 * one reusable wrap-content layout parameter, the current year, a short toast, and the two steps
 * that prepare the local SQLite file. isCheckDB reports whether the file under the app's databases
 * folder can be used, creating that folder when the file is absent. setSQLiteFromAssets then fills
 * the same path from the bundled asset of the same name. Both methods build the path the same way,
 * so they must stay in step.
 */
package net.briletra.diagnostic.Socket;

import android.content.Context;
import android.content.res.AssetManager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.HashMap;

import net.briletra.diagnostic.Global.Global;

public class Common {
    /**
     * One name serves as both the asset name and the target file name, so changing it changes both
     * sides of the copy.
     */
    public static String db_name = "skyAutonet.db";

    public static String mode_check = "right";

    public static HashMap<Integer, ImageView> imageView_obj_left = new HashMap<>();
    public static HashMap<Integer, ImageView> imageView_obj_right = new HashMap<>();

    public static RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);

    /**
     * Falls back to 2018 if reading the calendar throws.
     */
    public static int getYear() {
        int iyear;
        try { //날짜 SET
            Calendar cal = Calendar.getInstance();
            iyear = cal.get(Calendar.YEAR);
        } catch (Exception e) { //실패시 기본 값 세팅
            e.printStackTrace();
            iyear = 2018;
        }
        return iyear;
    }

    public static void ToastShow(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }


    //DB접속확인
    public static boolean isCheckDB(Context mContext) {
        // Example: when the files folder ends in "/files", its parent plus
        // "/databases/skyAutonet.db" points into the sibling databases folder.
        String filePath = mContext.getFilesDir().getParent() + "/databases/" + db_name;
        File file = new File(filePath);
        if (!file.exists()) {
            // mkdir creates only the last folder level and its result is not checked, yet the
            // later copy needs this folder to exist.
            file.getParentFile().mkdir();
            return false;
        } else {
            // An existing file is still reported as unusable when Global.RUN_TYPE equals 1, which
            // leads a caller to copy it again.
            return (Global.RUN_TYPE != 1);
        }
    }

    //DB데이터파일복사
    public static boolean setSQLiteFromAssets(Context mContext) {

        AssetManager assetManager = mContext.getAssets();
        File outfile;

        //byte 내사용될변수들선언
        int BUFFER_SIZE = 2048;
        int read = 0;
        byte datas[] = new byte[BUFFER_SIZE];

        //경로설정
        outfile = new File(mContext.getFilesDir().getParent() + "/databases/" + db_name);

        try {
            //assetmanager이용
            InputStream is = assetManager.open(db_name);
            // Opening a FileOutputStream truncates any existing file, so the copy fully replaces
            // the old database.
            OutputStream outputStream = new FileOutputStream(outfile);

            // Copies in chunks of up to 2048 bytes until read reports the end of the asset.
            while ((read = (int) is.read(datas)) > 0) {
                outputStream.write(datas, 0, read);
            }

            outputStream.flush();
            outputStream.close();
            is.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
