package net.briletra.diagnostic.Database;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import net.briletra.diagnostic.Global.Global;
import net.briletra.diagnostic.Global.MultiLan;
import net.sqlcipher.database.SQLiteDatabase;

/**
 * Reads table data from a SQLCipher database. Table names are built by appending Global.DB_NAME to
 * a base name, so every query depends on that value.
 */
public class Database {
    /**
     * Prefixes for the text tables. Global.DB_NAME is appended to them at query time, like the
     * fixed table names.
     */
    private String MENU_MAIN_TEXT_TABLE;
    private String MENU_FUNCTION_TEXT_TABLE;
    private String MENU_SUB_TEXT_TABLE;
    private String DTC_TEXT_TABLE;
    private String CD_TEXT_TABLE;
    private String ACT_TEXT_TABLE;
    private String SF_TEXT_TABLE;
    private String SWITCH_TEXT_TABLE;
    private String INFO_TEXT_TABLE;
    private String REF_TEXT_TABLE;

    private final String MENU_MAIN_TABLE = "tblMenuMain";
    private final String MENU_FUNCTION_TABLE = "tblMenuFunction";
    private final String MENU_SUB_TABLE = "tblMenuSub";
    private final String MENU_CONNECTOR_TABLE = "tblLocation";
    private final String AUTOSCAN_TABLE = "tblAutoscan";
    private final String DB_TABLE = "tblDb";
    private final String DEVICE_ID_TABLE = "tblDeviceId";
    private final String MULTI_ID_TABLE = "tblMultiId";
    private final String VIRTUAL_ID_TABLE = "tblVirtualId";
    private final String DTC_HEAD_TABLE = "tblDtcHead";
    private final String DTC_BODY_TABLE = "tblDtcBody";
    private final String SDTC_BODY_TABLE = "tblSDtcBody";
    private final String SDTC_TEXT_TABLE = "tblSDtcText";
    private final String CD_HEAD_TABLE = "tblCdHead";
    private final String CD_BODY_TABLE = "tblCdBody";
    private final String ACT_HEAD_TABLE = "tblActHead";
    private final String ACT_BODY_TABLE = "tblActBody";
    private final String SF_HEAD_TABLE = "tblSfHead";
    private final String SF_BODY_TABLE = "tblSfBody";
    private final String INFO_HEAD_TABLE = "tblInfoHead";
    private final String INFO_BODY_TABLE = "tblInfoBody";
    private final String REF_HEAD_TABLE = "tblRefHead";
    private final String REF_BODY_TABLE = "tblRefBody";

    private final String ACT_TYPE_CODING_TABLE = "tblActTypeCoding";
    private final String ACT_TYPE_ON_OFF_TABLE = "tblActTypeOnOff";
    private final String ACT_TYPE_INC_DEC_TABLE = "tblActTypeIncDec";
    private final String ACT_TYPE_HIDE_TABLE = "tblActTypeHide";

    private final String SF_TYPE_CODING_TABLE = "tblSfTypeCoding";
    private final String SF_TYPE_ON_OFF_TABLE = "tblSfTypeOnOff";
    private final String SF_TYPE_INC_DEC_TABLE = "tblSfTypeIncDec";

    private final String PROTOCOL_CAN_TABLE = "tblProtocolCan";
    private final String PROTOCOL_KWP_FAST_TABLE = "tblProtocolKwpFast";
    private final String PROTOCOL_KWP_CARB_TABLE = "tblProtocolKwpCarb";
    private final String PROTOCOL_J1850_TABLE = "tblProtocolJ1850";
    private final String PROTOCOL_J2190_TABLE = "tblProtocolJ2190";
    private final String PROTOCOL_OBD1_FAST_TABLE = "tblProtocolObd1Fast";
    private final String PROTOCOL_OBD1_CARB_TABLE = "tblProtocolObd1Carb";
    private final String PROTOCOL_OBD1_MBPS_TABLE = "tblProtocolObd1mBps";
    private final String PROTOCOL_DELCO_TABLE = "tblProtocolDelco";
    private final String PROTOCOL_MELCO_TABLE = "tblProtocolMelco";
    private final String PROTOCOL_BOSCH_TABLE = "tblProtocolBosch";
    private final String PROTOCOL_S91412_FAST_TABLE = "tblProtocolS91412Fast";
    private final String PROTOCOL_S91412_CARB_TABLE = "tblProtocolS91412Carb";

    private final String ACT_BTN_TABLE = "tblBtnText";

    private final String COMMAND_CAN_TABLE = "tblCommandCan";
    private final String DTC_COMMAND_CAN_TABLE = "tblDtcCommandCan";
    private final String CD_COMMAND_CAN_TABLE = "tblCdCommandCan";
    private final String ACT_COMMAND_CAN_TABLE = "tblActCommandCan";
    private final String SF_COMMAND_CAN_TABLE = "tblSfCommandCan";
    private final String INFO_COMMAND_CAN_TABLE = "tblInfoCommandCan";
    private final String COMMAND_KWP_TABLE = "tblCommandKwp";
    private final String DTC_COMMAND_KWP_TABLE = "tblDtcCommandKwp";
    private final String CD_COMMAND_KWP_TABLE = "tblCdCommandKwp";
    private final String ACT_COMMAND_KWP_TABLE = "tblActCommandKwp";
    private final String SF_COMMAND_KWP_TABLE = "tblSfCommandKwp";
    private final String INFO_COMMAND_KWP_TABLE = "tblInfoCommandKwp";
    private final String COMMAND_J1850_TABLE = "tblCommandJ1850";
    private final String DTC_COMMAND_J1850_TABLE = "tblDtcCommandJ1850";
    private final String CD_COMMAND_J1850_TABLE = "tblCdCommandJ1850";
    private final String ACT_COMMAND_J1850_TABLE = "tblActCommandJ1850";
    private final String SF_COMMAND_J1850_TABLE = "tblSfCommandJ1850";
    private final String COMMAND_J2190_TABLE = "tblCommandJ2190";
    private final String DTC_COMMAND_J2190_TABLE = "tblDtcCommandJ2190";
    private final String CD_COMMAND_J2190_TABLE = "tblCdCommandJ2190";
    private final String ACT_COMMAND_J2190_TABLE = "tblActCommandJ2190";
    private final String SF_COMMAND_J2190_TABLE = "tblSfCommandJ2190";
    private final String COMMAND_OBD1_TABLE = "tblCommandObd1";
    private final String DTC_COMMAND_OBD1_TABLE = "tblDtcCommandObd1";
    private final String CD_COMMAND_OBD1_TABLE = "tblCdCommandObd1";
    private final String ACT_COMMAND_OBD1_TABLE = "tblActCommandObd1";
    private final String SF_COMMAND_OBD1_TABLE = "tblSfCommandObd1";
    private final String COMMAND_DELCO_TABLE = "tblCommandDelco";
    private final String DTC_COMMAND_DELCO_TABLE = "tblDtcCommandDelco";
    private final String CD_COMMAND_DELCO_TABLE = "tblCdCommandDelco";
    private final String ACT_COMMAND_DELCO_TABLE = "tblActCommandDelco";
    private final String SF_COMMAND_DELCO_TABLE = "tblSfCommandDelco";
    private final String COMMAND_MELCO_TABLE = "tblCommandMelco";
    private final String DTC_COMMAND_MELCO_TABLE = "tblDtcCommandMelco";
    private final String CD_COMMAND_MELCO_TABLE = "tblCdCommandMelco";
    private final String ACT_COMMAND_MELCO_TABLE = "tblActCommandMelco";
    private final String SF_COMMAND_MELCO_TABLE = "tblSfCommandMelco";
    private final String COMMAND_BOSCH_TABLE = "tblCommandBosch";
    private final String DTC_COMMAND_BOSCH_TABLE = "tblDtcCommandBosch";
    private final String CD_COMMAND_BOSCH_TABLE = "tblCdCommandBosch";
    private final String ACT_COMMAND_BOSCH_TABLE = "tblActCommandBosch";
    private final String SF_COMMAND_BOSCH_TABLE = "tblSfCommandBosch";
    private final String COMMAND_S91412_TABLE = "tblCommandS91412";
    private final String DTC_COMMAND_S91412_TABLE = "tblDtcCommandS91412";
    private final String CD_COMMAND_S91412_TABLE = "tblCdCommandS91412";
    private final String ACT_COMMAND_S91412_TABLE = "tblActCommandS91412";
    private final String SF_COMMAND_S91412_TABLE = "tblSfCommandS91412";


    //get DB
    private SQLiteDatabase SQLiteDB;	// 읽기 전용
    /**
     * Used only to insert the 'END' row when a table lacks it. All reads go through SQLiteDB.
     */
    private SQLiteDatabase SQLiteDBwritable;	// 쓰기 가능

    private AssetManager assets;
    private InputStream Input;
    private OutputStream output;

    private Context context;

    public Database(Context context) {
        this.context = context;
    }

    /**
     * These names are base names only, and each query adds Global.DB_NAME to them. Call this
     * before any text lookup; otherwise the base name is null and the query targets a table whose
     * name starts with "null".
     */
    public void setTextDB(String MenuMainText, String MenuFunctionText, String MenuSubText,
            String DtcText, String CdText, String ActText, String SfText, String SwitchText, String InfoText, String RefText) {
        this.MENU_MAIN_TEXT_TABLE = MenuMainText;
        this.MENU_FUNCTION_TEXT_TABLE = MenuFunctionText;
        this.MENU_SUB_TEXT_TABLE = MenuSubText;
        this.DTC_TEXT_TABLE = DtcText;
        this.CD_TEXT_TABLE = CdText;
        this.ACT_TEXT_TABLE = ActText;
        this.SF_TEXT_TABLE = SfText;
        this.SWITCH_TEXT_TABLE = SwitchText;
        this.INFO_TEXT_TABLE = InfoText;
        this.REF_TEXT_TABLE = RefText;
    }

    /**
     * Returns false when the database file is missing. In that case it also creates the parent
     * "databases" directory, so the copy methods can open their output files there. When the file
     * exists, it returns true unless Global.RUN_TYPE is 1.
     */
    public boolean isCheckDB() {
        String filePath = context.getFilesDir().getParent() + "/databases/" + Global.DB_NAME + ".db";
        File file = new File(filePath);

        if(!file.exists()) {
            file.getParentFile().mkdir();
            return false;
        }

        return Global.RUN_TYPE != 1;
    }

    /**
     * Reverses the array in place. A null array is ignored, and for an odd length the middle byte
     * stays where it is.
     */
    public static void reverse(byte[] array) {
        if (array == null) return;

        byte temp;
        int i = array.length - 1;
        int j = 0;

        while (i > j) {
            temp = array[i];
            array[i] = array[j];
            array[j] = temp;
            i--;
            j++;
        }
    }


    // asset 의 DB(-)를 DB(+) 파일로 복사한 뒤, 마지막 1/10 을 앞에 두고
    // 앞쪽 9/10 은 뒤집어서 이어 붙여 실제 DB 파일을 만든다.
    public int getSQLiteDbMinus() {
        // Despite the names, lastOneTenth holds about nine tenths of the file and firstNineTenth
        // holds the rest. For a 1000-byte file, lastOneTenth is 900 and firstNineTenth is 100. The
        // first 900 bytes are read and reversed, then the last 100 are read, and the output is
        // those 100 bytes followed by the reversed 900.
        byte[] Buffer = new byte[1024];
        assets = context.getAssets();

        try {
            Input = assets.open(Global.DB_NAME + ".db-");
            // The asset is first copied in full to the ".db+" file, because the second pass needs
            // the file length to split it.
            output = new FileOutputStream(context.getFilesDir().getParent() + "/databases/" + Global.DB_NAME + ".db+");

            int nSize = -1;
            while ((nSize = Input.read(Buffer)) > 0) {
                output.write(Buffer, 0, nSize);
            }

            output.flush();
            output.close();
            Input.close();

            File file = new File(context.getFilesDir().getParent() + "/databases/" + Global.DB_NAME + ".db+");
            FileInputStream fileInputStream = new FileInputStream(file);
            // The cast to int limits the arrays to files under 2 GB, since both buffers are held
            // in memory at once.
            int iDiskSize = (int)file.length();
            int lastOneTenth = iDiskSize - iDiskSize/10;
            int firstNineTenth = iDiskSize-lastOneTenth;

            byte[] temp = new byte[firstNineTenth];
            byte[] temp2 = new byte[lastOneTenth];

            // The read order must match the split: the larger block comes first in the file and
            // the smaller block follows it.
            fileInputStream.read(temp2,0,lastOneTenth);
            reverse(temp2);
            fileInputStream.read(temp,0,firstNineTenth);

            // Passing false truncates any existing ".db", so a leftover longer file cannot keep
            // trailing bytes.
            output = new FileOutputStream(context.getFilesDir().getParent() + "/databases/" + Global.DB_NAME + ".db", false);

            output.write(temp);
            output.write(temp2);

            fileInputStream.close();
            output.flush();
            output.close();



        } catch (IOException e) {
            e.printStackTrace();

            return 0;
        }

        return 1;
    }

    /**
     * Copies the asset byte for byte to the ".db" path, with no reordering. When Global.OTG_DEMO
     * is 4, the source is "JIG.db" instead, but the target name still uses Global.DB_NAME.
     */
    public int getSQLiteFromAssets() {
        byte[] Buffer = new byte[1024];
        assets = context.getAssets();
        try {
            if( Global.OTG_DEMO == 4 )
                Input = assets.open( "JIG.db" );
            else {
                Input = assets.open(Global.DB_NAME + ".db");
            }

            output = new FileOutputStream(context.getFilesDir().getParent() + "/databases/" + Global.DB_NAME + ".db");
            int nSize = -1;

            while ((nSize = Input.read(Buffer)) > 0) {
                output.write(Buffer, 0, nSize);
            }
            output.flush();
            output.close();
            Input.close();

        } catch (IOException e) {
            e.printStackTrace();

            return 0;
        }

        return 1;
    }

    /**
     * Reads go through this handle, and the "END" inserts go through the writable one. Both must
     * be set before any query method runs, or the query throws a NullPointerException that is not
     * a SQLiteException and so is not caught.
     */
    public void setSQLiteReadableDatabase(SQLiteDatabase sqliteDB) {
        this.SQLiteDB = sqliteDB;
    }
    public void setSQLiteWritableDatabase(SQLiteDatabase sqliteDB) {
        this.SQLiteDBwritable = sqliteDB;
    }

    /**
     * Returns SwMinVer from the first row the query yields. It returns 0xFFFF when the table is
     * empty or any SQLite error occurs.
     */
    public int getSwMinimumVersion() {
        String TABLE = "tbl" + Global.DB_NAME;
        int Version = 0xFFFF;

        try {
            String sql = "select SwMinVer from " + TABLE + " where SwMinVer='END'";
            Cursor result = SQLiteDB.rawQuery(sql, null);

            // Makes sure the table ends with an 'END' row, inserting one when none exists. The
            // menu range query relies on such a closing row with a nonempty label.
            if (!result.moveToNext()) {
                sql = "insert into " + TABLE + "(SwMinVer) values('END')";
                SQLiteDBwritable.execSQL(sql);
                Log.e("error", TABLE + " 마지막에 END가 없었는데 추가함");
            }

            result.close();

            sql = "select Num,SwMinVer from " + TABLE;
            result = SQLiteDB.rawQuery(sql, null);

            if (result.moveToNext()) {
                // The Num column is read but not used. Only SwMinVer decides the result.
                result.getInt(0);
                Version = result.getInt(1);
            } else {
                Log.e("error", TABLE + " 읽기 실패");
            }
            result.close();
        } catch (SQLiteException e) {
            Version = 0xFFFF;
            Log.e("error", TABLE + " sql Error");
        }

        return Version;
    }


    /**
     * Fills Tree with the rows of one menu block. The block starts at the first row at or after
     * Label = SubTable that has a nonempty TextLabel. It runs up to, but not including, the next
     * row whose Label is nonempty. Rows without a match in the text table are dropped by the inner
     * join.
     */
    public void getMenuMainTable(ArrayList<MenuMain> Tree, String SubTable) {
        String TABLE = MENU_MAIN_TABLE + Global.DB_NAME;
        String TEXT_TABLE = MENU_MAIN_TEXT_TABLE + Global.DB_NAME;
        String textType = chooseLangType(MultiLan.langType);

        try {
            // An 'END' row guarantees that the upper bound subquery finds a later labelled row for
            // the last block. Without it, that bound is NULL and the block comes back empty.
            String sql = "select Label from " + TABLE + " where label='END'";
            Cursor result = SQLiteDB.rawQuery(sql, null);

            if (!result.moveToNext()) {
                sql = "insert into " + TABLE + "(Label) values('END')";
                SQLiteDBwritable.execSQL(sql);
                Log.e("error", "tblMenuMain 마지막에 END가 없었는데 추가함");
            }

            result.close();


            sql =  "select A.Num,A.Label,A.TextLabel,B.Text"+textType+",A.Service,A.NextLabel,A.DeviceVirtualId,A.Package from " + TABLE + " as A" +
                    " inner join " +TEXT_TABLE+" as B on A.TextLabel = B.Label" +
                    " where (A.num>=(select num from "+ TABLE +" where (num>=(select num from "+ TABLE +" where Label = ?) and TextLabel <> '') order by num limit 1) and" +
                    " A.num<(select num from "+ TABLE +" where num>(select num from "+ TABLE +" where (num>=(select num from "+ TABLE +" where Label = ?) and TextLabel <> '') order by num limit 1) and Label <> '' limit 1)) order by A.num";
            // SubTable is bound twice because the block start is computed separately in each half
            // of the range condition.
            result = SQLiteDB.rawQuery(sql, new String[] { String.valueOf(SubTable), String.valueOf(SubTable) });

            // Clearing happens only after the main query has been prepared. If the 'END' check
            // throws, Tree keeps its previous contents.
            Tree.clear();

            while (result.moveToNext()) {
                MenuMain Data = new MenuMain();

                Data.setNum(result.getInt(0));
                Data.setLabel(result.getString(1).trim());
                Data.setTextLabel(result.getString(2).trim());
                // An empty decrypted text in the selected language falls back to the default text
                // table, looked up by TextLabel.
                if(decrtpy(result.getString(3)).trim().isEmpty())
                    Data.setText(getMainTextDefaultTable(Data.getTextLabel()));
                else
                    Data.setText(decrtpy(result.getString(3)).trim());

                Data.setService(decrtpy(result.getString(4)).trim());
                Data.setNextLabel(result.getString(5).trim());
                // Unlike the other columns, this one is trimmed before decryption, not after.
                Data.setDeviceVirtualId(decrtpy(result.getString(6).trim()));
                if(decrtpy(result.getString(7)).trim().isEmpty())
                    Data.setStrPackage("");
                else
                    Data.setStrPackage(decrtpy(result.getString(7)).trim());

                Tree.add(Data);
            }

            result.close();
        } catch (SQLiteException e) {
            Log.e("error", "getMenuMainTable() sql Error");
        }

        // An empty Tree after the call covers three cases: no matching label, an empty block, or
        // an SQL error.
        if (Tree.size() == 0) {
            Log.e("error", "tblMenuMenu 읽기 실패 : " + SubTable);
        }
    }

    /*
     * Reads menu, text, device and multi-ID tables. Each table name is the base name plus
     * Global.DB_NAME. Every block query relies on an 'END' row existing in the table.
     */
    /**
     *  AutoscanID 전부 가져와 Global.arrayListAllAutoScanID를 채움
     */
    public void getAllAutoScanID(String strMainMenuLabel) {

        // Reads the main-menu block for strMainMenuLabel and appends to
        // Global.arrayListAllAutoScanID without clearing it, so entries from CONTINUE rows and
        // earlier calls accumulate in row order.
        String table = "tblMenuMain" + Global.DB_NAME;

        try {
            // 예외처리
            String sql = "select Label from "+table+" where label='END'";
            Cursor cursor = SQLiteDB.rawQuery(sql, null);
            if(!cursor.moveToNext()) {
                sql = "insert into "+table+"(Label) values('END')";
                SQLiteDBwritable.execSQL(sql);
                Log.e("error", "tblMenuMain 마지막에 END가 없었는데 추가함");
            }
            cursor.close();

            // The block starts at the first row at or after the labelled row whose TextLabel is
            // non-empty, not at the labelled row itself. It ends before the next non-empty Label
            // after that start. For example, if Label 'X' is num 10 with an empty TextLabel, num
            // 11 has text, and the next Label is at num 15, rows 11 to 14 are returned.
            sql = "select Num,Service,NextLabel,DeviceVirtualId,AutoscanCategory,AutoscanNextLabel from "+table+" where "
                    + "(num>=(select num from "+table+" where (num>=(select num from "+table+" where Label = '"+strMainMenuLabel+"') and TextLabel <> '') order by num limit 1)"
                    + " and num<(select num from "+table+" where num>(select num from "+table+" where (num>=(select num from "+table+" where Label = '"+strMainMenuLabel+"') and TextLabel <> '') order by num limit 1) and Label <> '' limit 1)"
                    + ") order by num";
            cursor = SQLiteDB.rawQuery(sql, null);

            while(cursor.moveToNext()) {

                AutoScan autoScan = new AutoScan();

                int rowNum = cursor.getInt(0);
                // Only SQLiteException is caught. A NULL column makes trim() throw
                // NullPointerException, which escapes this method.
                String strService = cursor.getString(1).trim();
                String strNextLabel = cursor.getString(2).trim();
                String strDeviceVirtualId = cursor.getString(3).trim();

                // Only DEVICE and VIRTUAL rows with a non-empty AutoscanCategory become entries.
                // Other services are ignored except CONTINUE.
                if(strService.equals("DEVICE") || strService.equals("VIRTUAL")) {

                    String strCategory = cursor.getString(4).trim();
                    if(!strCategory.isEmpty() ) {
                        // 스킵인지 확인
                        if(strCategory.toUpperCase().matches("(.*),SKIP")) {
                            autoScan.setSkip(true);
                            strCategory = strCategory.substring(0, strCategory.length()-5);
                        }
                        else
                            autoScan.setSkip(false);

                        autoScan.setCategory(strCategory);
                        autoScan.setService(strService);
                        autoScan.setDeviceVirtualId(strDeviceVirtualId);
                        autoScan.setNextLabel(cursor.getString(5).trim());

                        Global.arrayListAllAutoScanID.add(autoScan);
                    }
                }

                else if(strService.equals("CONTINUE")) {

                    // Descends into the block named by NextLabel before reading further rows here.
                    // The nested entries land in the list at this point in the order.
                    getAllAutoScanID(strNextLabel);
                }

            }
            cursor.close();
        }
        catch (SQLiteException e) {
            Log.e("error", "getAllAutoScanID() sql Error");
        }

    }

    /**
     * AutoscanText DB 읽기
     */
    public String getAutoscanText(String strCategory) {

        String table = "tblAutoscan" + Global.DB_NAME;
        String strText = "";

        try {
            // Only the first matching Category row is used. The text comes from the main text
            // table by its TextLabel.
            String sql = "select TextLabel from "+table+" where Category = '"+strCategory+"'";
            Cursor cursor = SQLiteDB.rawQuery(sql, null);

            if(cursor.moveToNext()) {

                String strTextLabel = cursor.getString(0).trim();
                strText = Global.database.getMainTextTable(strTextLabel);
            }

            cursor.close();

            // Returns "" when the category is missing, its text is empty, or the query fails.
            // Callers cannot tell these cases apart.
            if(strText.isEmpty())
                Log.e("error", "AutoscanText 읽기 실패 : "+strCategory);

        } catch (SQLiteException e) {
            Log.e("error", "AutoscanText sql Error");
            strText = "";
        }

        return strText;
    }

    /**
     * AutoscanPriority DB 읽기
     */
    public int getAutoscanPriority(String strCategory) {

        String table = "tblAutoscan" + Global.DB_NAME;
        // 0 is returned when the category has no row or the query fails.
        int priority = 0;

        try {
            String sql = "select Priority from "+table+" where Category = '"+strCategory+"'";
            Cursor cursor = SQLiteDB.rawQuery(sql, null);

            if(cursor.moveToNext()) {
                priority = cursor.getInt(0);
            }

            cursor.close();

        } catch (SQLiteException e) {
            Log.e("error", "AutoscanPriority sql Error");
        }

        return priority;
    }

    /**
     *  tblMenuFunction 읽기
     */
    public void getMenuFunctionTable(ArrayList<MenuFunction> arrayMenuFunction, String strLabel) {

        String tableMenuFunction = "tblMenuFunction" + Global.DB_NAME;
        String tableMenuFunctionText = MENU_FUNCTION_TEXT_TABLE + Global.DB_NAME;
        // chooseLangType picks the suffix of the B.Text column, so the selected text column
        // follows MultiLan.langType.
        String chooseSql = this.chooseLangType(MultiLan.langType);

        try {
            // 예외처리
            String sql = "select Label from "+tableMenuFunction+" where label='END'";
            Cursor cursor = SQLiteDB.rawQuery(sql, null);
            if(!cursor.moveToNext()) {
                sql = "insert into "+tableMenuFunction+"(Label) values('END')";
                SQLiteDBwritable.execSQL(sql);
                Log.e("error", "tblMenuFunction 마지막에 END가 없었는데 추가함");
            }
            cursor.close();

            // The inner join drops rows whose TextLabel has no match in the text table. Unlike the
            // main menu, the block starts at the labelled row itself.
            sql = "select A.Num,A.Label,A.TextLabel,B.Text"+chooseSql+",A.Service,A.NextLabel,A.FunctionId from "+tableMenuFunction+" as A inner join "+tableMenuFunctionText+" as B on A.TextLabel = B.Label"
                    +" where (A.num>=(select num from "+tableMenuFunction+" where label = '"+strLabel+"')"
                    +" and A.num<(select num from "+tableMenuFunction+" where num>(select num from "+tableMenuFunction+" where label = '"+strLabel+"') and label <> '' limit 1))"
                    +" order by A.num";

            cursor = SQLiteDB.rawQuery(sql, null);

            // The list is cleared only once the block query has run. If that query throws, the
            // caller's list keeps its previous contents.
            arrayMenuFunction.clear();
            while(cursor.moveToNext()) {

                MenuFunction menuFunction = new MenuFunction();

                menuFunction.setNum(cursor.getInt(0));
                menuFunction.setLabel(cursor.getString(1).trim());
                menuFunction.setTextLabel(cursor.getString(2).trim());
                // An empty text in the chosen language falls back to the English lines for the
                // same TextLabel. The emptiness test here is made after decrtpy.
                if(decrtpy(cursor.getString(3)).trim().isEmpty()) {
                    String strTextLabel = menuFunction.getTextLabel();
                    String strTextDetailLabel = this.getMenuFunctionTextDefaultTable(strTextLabel);
                    menuFunction.setText(strTextDetailLabel);
                }
                else
                    menuFunction.setText(decrtpy(cursor.getString(3)).trim());
                menuFunction.setService(decrtpy(cursor.getString(4)).trim());
                menuFunction.setNextLabel(cursor.getString(5).trim());
                menuFunction.setFunctionId(decrtpy(cursor.getString(6)).trim());

                arrayMenuFunction.add(menuFunction);
            }
            cursor.close();
        }
        catch (SQLiteException e) {
            Log.e("error", "getMenuFunctionTable() sql Error");
        }

        if(arrayMenuFunction.size() == 0) {
            Log.e("error", "tblMenuFunction 읽기 실패 : "+strLabel);
        }
    }

    /**
     *  tblMenuFunctionText DB 읽기
     *  영어 Text 항목들을 줄바꿈으로 이어 String Return
     */
    public String getMenuFunctionTextDefaultTable(String strLabel) {

        // A blank label returns at once, with no query and no error log.
        if(strLabel.trim().isEmpty())
            return "";

        String table = MENU_FUNCTION_TEXT_TABLE + Global.DB_NAME;
        String strText = "";
        try {
            // 예외처리
            String sql = "select Label from "+table+" where Label='END'";
            Cursor cursor = SQLiteDB.rawQuery(sql, null);
            if(!cursor.moveToNext()) {
                sql = "insert into "+table+"(Label) values('END')";
                SQLiteDBwritable.execSQL(sql);
                Log.e("error", "tblMainText 마지막에 END가 없었는데 추가함");
            }
            cursor.close();

            // Every TextENG row in the label's block is returned, from the labelled row up to the
            // next non-empty Label.
            sql = "select TextENG from "+table+" where"
                    + " (num>=(select num from "+table+" where Label = '"+strLabel+"')"
                    + " and num<(select num from "+table+" where num>(select num from "+table+" where Label = '"+strLabel+"') and Label <> '' limit 1))"
                    + " order by num";
            cursor = SQLiteDB.rawQuery(sql, null);

            StringBuffer sb = new StringBuffer();
            while(cursor.moveToNext()) {
                sb.append(cursor.getString(0).trim());
                // 마지막 text 일때는 \r\n안넣음
                if(!cursor.isLast()) {
                    sb.append("\r\n");
                }
            }
            cursor.close();
            strText = sb.toString().trim();

            if(strText.isEmpty() && !strLabel.trim().isEmpty())
                Log.e("error", "tblMenuFunctionText 읽기 실패 : "+strLabel);
        }
        catch (SQLiteException e) {
            Log.e("error", "getMenuFunctionTextTable() sql Error");
        }

        return strText;
    }

    /**
     *  tblLocation 읽기
     */
    public void getMenuConnectorTable(ArrayList<MenuConnector> arrayMenuConnector, String strLabel) {

        String table = "tblLocation" + Global.DB_NAME;

        try {
            // 예외처리
            String sql = "select Label from "+table+" where label='END'";
            Cursor cursor = SQLiteDB.rawQuery(sql, null);
            if(!cursor.moveToNext()) {
                sql = "insert into "+table+"(Label) values('END')";
                SQLiteDBwritable.execSQL(sql);
                Log.e("error", "tblMenuConnector 마지막에 END가 없었는데 추가함");
            }
            cursor.close();

            // The block starts at the labelled row. Text and the other columns are stored after
            // trim only, without decrtpy.
            sql = "select Num,Label,Text,Service,NextLabel,Images from "+table+" where (num>=(select num from "+table+" where label = '"+strLabel+"') and"
                    +" num<(select num from "+table+" where num>(select num from "+table+" where label = '"+strLabel+"') and label <> '' limit 1))"
                    +" order by num";

            cursor = SQLiteDB.rawQuery(sql, null);

            arrayMenuConnector.clear();
            while(cursor.moveToNext()) {

                MenuConnector menuConnector = new MenuConnector();

                menuConnector.setNum(cursor.getInt(0));
                menuConnector.setLabel(cursor.getString(1).trim());
                menuConnector.setText(cursor.getString(2).trim());
                menuConnector.setService(cursor.getString(3).trim());
                menuConnector.setNextLabel(cursor.getString(4).trim());
                menuConnector.setImages(cursor.getString(5).trim());

                arrayMenuConnector.add(menuConnector);
            }
            cursor.close();
        }
        catch (SQLiteException e) {
            Log.e("error", "getMenuConnectorTable() sql Error");
        }

        if(arrayMenuConnector.size() == 0) {
            Log.e("error", "tblMenuConnector 읽기 실패 : "+strLabel);
        }
    }

    /**
     *  tblMenuSub 읽기
     */
    public void getMenuSubTable(ArrayList<MenuSub> arrayMenuSub, String strLabel) {

        String tableMenuSub = "tblMenuSub" + Global.DB_NAME;
        String tableMenuSubText = MENU_SUB_TEXT_TABLE + Global.DB_NAME;
        String chooseSql = this.chooseLangType(MultiLan.langType);

        try {
            // 예외처리
            String sql = "select Label from "+tableMenuSub+" where label='END'";
            Cursor cursor = SQLiteDB.rawQuery(sql, null);
            if(!cursor.moveToNext()) {
                sql = "insert into "+tableMenuSub+"(Label) values('END')";
                SQLiteDBwritable.execSQL(sql);
                Log.e("error", "tblMenuSub 마지막에 END가 없었는데 추가함");
            }
            cursor.close();

            // Like the main menu, the block start skips ahead to the first row with a non-empty
            // TextLabel.
            sql = "select A.Num,A.Label,A.TextLabel,B.Text"+chooseSql
                    +",A.Service,A.NextLabel,A.FunctionId,A.DtcLabel,A.DtcSubMenu,A.CommonDtcLabel,A.CommonDtcLabel1"
                    +",A.CdLabel,A.CdSubMenu,A.RefLabel,A.RefSubMenu"
                    +",A.ActLabel,A.ActSubMenu,A.SfLabel,A.Information from "+tableMenuSub+" as A inner join "+tableMenuSubText+" as B on A.TextLabel = B.Label"
                    +" where (A.num>=(select num from "+tableMenuSub+" where (num>=(select num from "+tableMenuSub+" where Label = '"+strLabel+"') and TextLabel <> '') order by num limit 1)"
                    +" and A.num<(select num from "+tableMenuSub+" where num>(select num from "+tableMenuSub+" where (num>=(select num from "+tableMenuSub+" where Label = '"+strLabel+"') and TextLabel <> '') order by num limit 1) and Label <> '' limit 1))"
                    +" order by A.num";

            cursor = SQLiteDB.rawQuery(sql, null);

            arrayMenuSub.clear();
            while(cursor.moveToNext()) {

                MenuSub menuSub = new MenuSub();

                menuSub.setNum(cursor.getInt(0));
                menuSub.setLabel(cursor.getString(1).trim());
                menuSub.setTextLabel(cursor.getString(2).trim());
                // Here the emptiness test uses the raw column before decrtpy, whereas the function
                // menu tests the value after decrtpy.
                if(cursor.getString(3).trim().isEmpty()) {
                    String strTextLabel = menuSub.getTextLabel();
                    String strTextDetailLabel = this.getMenuSubTextDefaultTable(strTextLabel);
                    menuSub.setText(strTextDetailLabel);
                }
                else
                    menuSub.setText(decrtpy(cursor.getString(3)).trim());
                menuSub.setService(decrtpy(cursor.getString(4)).trim());
                menuSub.setNextLabel(cursor.getString(5).trim());
                menuSub.setFunctionId(decrtpy(cursor.getString(6)).trim());
                menuSub.setDtcLabel(decrtpy(cursor.getString(7)).trim());
                menuSub.setStrDtcSubMenu(decrtpy(cursor.getString(8)).trim());
                menuSub.setCommonDtcLabel(decrtpy(cursor.getString(9)).trim());
                menuSub.setCommonDtcLabel1(decrtpy(cursor.getString(10)).trim());
                // For columns 11 to 14, trim runs before decrtpy, not after. ActLabel and SfLabel
                // are not passed through decrtpy.
                menuSub.setCdLabel(decrtpy(cursor.getString(11).trim()));
                menuSub.setStrCdSubMenu(decrtpy(cursor.getString(12).trim()));
                menuSub.setStrRefLabel(decrtpy(cursor.getString(13).trim()));
                menuSub.setStrRefSubMenu(decrtpy(cursor.getString(14).trim()));
                menuSub.setActLabel(cursor.getString(15).trim());
                menuSub.setStrActSubMenu(decrtpy(cursor.getString(16)).trim());
                menuSub.setSfLabel(cursor.getString(17).trim());
                menuSub.setInformation(decrtpy(cursor.getString(18)).trim());

                arrayMenuSub.add(menuSub);
            }
            cursor.close();
        }
        catch (SQLiteException e) {
            Log.e("error", "getMenuSubTable() sql Error");
        }

        if(arrayMenuSub.size() == 0) {
            Log.e("error", "tblMenuSub 읽기 실패 : "+strLabel);
        }
    }

    /**
     *  tblMenuSubText DB 읽기
     *  영어 Text 항목들을 줄바꿈으로 이어 String Return
     */
    public String getMenuSubTextDefaultTable(String strLabel) {

        if(strLabel.trim().isEmpty())
            return "";

        String table = MENU_SUB_TEXT_TABLE + Global.DB_NAME;
        String strText = "";
        try {
            // 예외처리
            String sql = "select Label from "+table+" where Label='END'";
            Cursor cursor = SQLiteDB.rawQuery(sql, null);
            if(!cursor.moveToNext()) {
                sql = "insert into "+table+"(Label) values('END')";
                SQLiteDBwritable.execSQL(sql);
                Log.e("error", "tblMainText 마지막에 END가 없었는데 추가함");
            }
            cursor.close();

            sql = "select TextENG from "+table+" where"
                    + " (num>=(select num from "+table+" where Label = '"+strLabel+"')"
                    + " and num<(select num from "+table+" where num>(select num from "+table+" where Label = '"+strLabel+"') and Label <> '' limit 1))"
                    + " order by num";
            cursor = SQLiteDB.rawQuery(sql, null);

            StringBuffer sb = new StringBuffer();
            while(cursor.moveToNext()) {
                // Unlike getMenuFunctionTextDefaultTable, each line here goes through decrtpy
                // before the lines are joined.
                sb.append(decrtpy(cursor.getString(0)).trim());
                // 마지막 text 일때는 \r\n안넣음
                if(!cursor.isLast()) {
                    sb.append("\r\n");
                }
            }
            cursor.close();
            strText = sb.toString().trim();

            if(strText.isEmpty() && !strLabel.trim().isEmpty())
                Log.e("error", "tblMenuSubText 읽기 실패 : "+strLabel);
        }
        catch (SQLiteException e) {
            Log.e("error", "getMenuSubTextDefaultTable() sql Error");
        }

        return strText;
    }

    /**
     *  tblDeviceId 읽기
     */
    public void getDeviceIdTable() {

        String tableDeviceId = "tblDeviceId" + Global.DB_NAME;

        try {
            // 예외처리
            String sql = "select DeviceId from "+tableDeviceId+" where DeviceId='END'";
            Cursor cursor = SQLiteDB.rawQuery(sql, null);
            if(!cursor.moveToNext()) {
                sql = "insert into "+tableDeviceId+"(DeviceId) values('END')";
                SQLiteDBwritable.execSQL(sql);
                Log.e("error", "DeviceId 마지막에 END가 없었는데 추가함");
            }
            cursor.close();


            // The block is keyed by Global.strDeviceId. It ends before the next row with a
            // non-empty DeviceId, so 'END' in the DeviceId column bounds the last device.
            sql = "select Num,DeviceId,Protocol,ProtocolId,MultiId from "+tableDeviceId+" where (num>=(select num from "+tableDeviceId+" where DeviceId = '"+Global.strDeviceId+"')"
                    +" and num<(select num from "+tableDeviceId+" where num>(select num from "+tableDeviceId+" where DeviceId = '"+Global.strDeviceId+"') and DeviceId <> '' limit 1))"
                    +" order by num";

            cursor = SQLiteDB.rawQuery(sql, null);

            // The global list is replaced only after the query has run. A failing query leaves the
            // previous device's rows in place.
            Global.arrayListDeviceIdTable.clear();
            while(cursor.moveToNext()) {

                DeviceId deviceId = new DeviceId();

                deviceId.setNum(cursor.getInt(0));
                deviceId.setDeviceId(cursor.getString(1).trim());
                deviceId.setProtocol(decrtpy(cursor.getString(2)).trim());
                deviceId.setProtocolId(decrtpy(cursor.getString(3)).trim());
                deviceId.setMultiId(decrtpy(cursor.getString(4)).trim());

                Global.arrayListDeviceIdTable.add(deviceId);
            }
            cursor.close();
        }
        catch (SQLiteException e) {
            Log.e("error", "getDeviceIdTable() sql Error");
        }

        if(Global.arrayListDeviceIdTable.size() == 0) {
            Log.e("error", "tblDeviceId 읽기 실패 : "+Global.strDeviceId);
        }
    }

    /**
     *  tblMultiId 읽기
     */
    public void getMultiIdTable() {

        String tableMultiId = "tblMultiId" + Global.DB_NAME;

        try {
            // 예외처리
            String sql = "select DeviceId from "+tableMultiId+" where DeviceId='END'";
            Cursor cursor = SQLiteDB.rawQuery(sql, null);
            if(!cursor.moveToNext()) {

                sql = "insert into "+tableMultiId+"(DeviceId) values('END')";
                SQLiteDBwritable.execSQL(sql);
                Log.e("error", "tblMultiId 마지막에 END가 없었는데 추가함");
            }
            cursor.close();


            sql = "select Num,DeviceId,Pos,Id,NewDeviceId,NextLabel"
                    + ",DtcLabel,DtcSubMenu,CommonDtcLabel,CommonDtcLabel1"
                    + ",CdLabel,CdSubMenu,RefLabel,RefSubMenu"
                    + ",ActLabel,ActSubMenu,SfLabel"
                    + " from "+tableMultiId+" where (num>=(select num from "+tableMultiId+" where (num>=(select num from "+tableMultiId+" where DeviceId = '"+Global.strDeviceId+"') and Id <> '') order by num limit 1)"
                    + " and num<(select num from "+tableMultiId+" where num>(select num from "+tableMultiId+" where (num>=(select num from "+tableMultiId+" where DeviceId = '"+Global.strDeviceId+"') and Id <> '') order by num limit 1) and DeviceId <> '' limit 1))"
                    + " order by num";

            cursor = SQLiteDB.rawQuery(sql, null);

            Global.arrayListMultiIdTable.clear();
            while(cursor.moveToNext()) {

                MultiId multiId = new MultiId();
                multiId.setNum(cursor.getInt(0));
                multiId.setDeviceId(cursor.getString(1).trim());
                // An empty Pos becomes 0. Otherwise Integer.decode accepts hex and octal, so
                // "0x1F" gives 31 and "010" gives 8. A non-numeric value throws
                // NumberFormatException, which is not caught here.
                if(cursor.getString(2).trim().isEmpty())
                    multiId.setPos(0);
                else
                    multiId.setPos(Integer.decode(decrtpy(cursor.getString(2)).trim()));
                multiId.setId(decrtpy(cursor.getString(3)).trim());
                multiId.setNewDeviceId(decrtpy(cursor.getString(4)).trim());
                multiId.setNextLabel(cursor.getString(5).trim());

                multiId.setDtcLabel(decrtpy(cursor.getString(6)).trim());
                multiId.setStrDtcSubMenu(decrtpy(cursor.getString(7)).trim());
                multiId.setCommonDtcLabel(decrtpy(cursor.getString(8)).trim());
                multiId.setCommonDtcLabel1(decrtpy(cursor.getString(9)).trim());
                multiId.setCdLabel(decrtpy(cursor.getString(10)).trim());
                multiId.setStrCdSubMenu(decrtpy(cursor.getString(11)).trim());
                multiId.setStrRefLabel(decrtpy(cursor.getString(12)).trim());
                multiId.setStrRefSubMenu(decrtpy(cursor.getString(13)).trim());
                multiId.setActLabel(cursor.getString(14).trim());
                multiId.setStrActSubMenu(decrtpy(cursor.getString(15)).trim());
                multiId.setSfLabel(cursor.getString(16).trim());

                Global.arrayListMultiIdTable.add(multiId);
            }
            cursor.close();
        }
        catch (SQLiteException e) {
            Log.e("error", "getMultiIdTable() sql Error");
        }

        if(Global.arrayListMultiIdTable.size() == 0) {
            Log.e("error", "tblMultiId 읽기 실패 : "+Global.strDeviceId);
        }
    }

    /**
     * Loads the block of tblVirtualId rows that starts at strValue into
     * Global.arrayListVirtualIdTable, replacing what it held before.
     */
    public void getVirtualIdTable(String strValue) {

        String strSql = "";
        Cursor cursor = null;
        String strTable = "tblVirtualId" + Global.DB_NAME;
        try {
            // make sure the table ends with an 'END' row so the block lookup below has an upper bound
            strSql = "select VirtualId from " + strTable + " where VirtualId='END'";

            // The check reads through SQLiteDB but inserts through SQLiteDBwritable; both must be
            // open before this method is called.
            cursor = SQLiteDB.rawQuery(strSql, null);
            if (!cursor.moveToNext()) {
                strSql = "insert into " + strTable + "(VirtualId) values('END')";
                SQLiteDBwritable.execSQL(strSql);
                Log.e("error", "VirtualId 마지막에 END가 없었는데 추가함");
            }
            cursor.close();

            // rows from the matching VirtualId up to (not including) the next non-empty VirtualId
            strSql = "select Num,VirtualId,DeviceId" + " from "
                    + strTable + " where (num>=(select num from " + strTable + " where VirtualId = ?)"
                    + " and num<(select num from " + strTable + " where num>(select num from " + strTable + " where VirtualId = ?)"
                    + " and VirtualId <> '' limit 1)) order by num";

            // The same value is bound twice because the query has two placeholders: one sets the
            // start row and one finds the next block's start.
            cursor = SQLiteDB.rawQuery(strSql, new String[]{String.valueOf(strValue), String.valueOf(strValue)});

            Global.arrayListVirtualIdTable.clear();

            VirtualId dataTable;

            while (cursor.moveToNext()) {
                dataTable = new VirtualId();

                dataTable.setNum(cursor.getInt(0));
                dataTable.setVirtualId(cursor.getString(1).trim());
                // DeviceId is stored encrypted and is decrypted before it is trimmed; VirtualId in
                // column 1 is compared in SQL, so it is read as plain text.
                dataTable.setDeviceId(decrtpy(cursor.getString(2)).trim());

                Global.arrayListVirtualIdTable.add(dataTable);
            }
            cursor.close();

        } catch (SQLiteException se) {
            Log.e("error", "getVirtualIdTable() sql Error");
        }

        // An empty list means the id was not found, the query failed, or the block holds no rows;
        // each case is only logged.
        if (Global.arrayListVirtualIdTable.size() == 0) {
            Log.e("error", "tblVirtualId 읽기 실패 : " + strValue);
        }
    }

    /**
     * Loads the CAN protocol block for the device at iIdx into Global.arrayListProtocolCanTable;
     * every column except Num and DeviceId is decrypted and trimmed.
     */
    public void getProtocolCanTable(int iIdx) {

        String strSql = "";
        Cursor cursor = null;
        String strTable = "tblProtocolCan" + Global.DB_NAME;
        try {
            // Every block needs a later non-empty DeviceId to end it, so an 'END' row is added
            // when it is missing; without it the last device's block has no upper bound and
            // returns no rows.
            strSql = "select DeviceId from " + strTable + " where DeviceId='END'";

            cursor = SQLiteDB.rawQuery(strSql, null);
            if (!cursor.moveToNext()) {
                strSql = "insert into " + strTable + "(DeviceId) values('END')";
                SQLiteDBwritable.execSQL(strSql);
                Log.e("error", "tblProtocolCan 마지막에 END가 없었는데 추가함");
            }
            cursor.close();

            // iIdx must be a valid index into Global.arrayListDeviceIdTable, or get() throws
            // IndexOutOfBoundsException, which the SQLiteException catch does not handle.
            String strProtocolId = Global.arrayListDeviceIdTable.get(iIdx).getProtocolId();
            String[] selectionArgs;
            // An empty ProtocolId means the device has no shared protocol entry, so the block is
            // looked up by the current Global.strDeviceId instead.
            if (strProtocolId.isEmpty()) {
                // The block runs from the row whose DeviceId matches up to the next row with a
                // non-empty DeviceId. For rows numbered 5 "A", 6 "", 7 "", 8 "B", asking for "A"
                // gives rows 5 to 7.
                strSql = "select Num,DeviceId,ISO15765,Baud,CanType,AddType,PinHigh,PinLow,EcuAddr,EcuAddrExt,MaskAddr,FcCmd,Padding,Idle,IdleTxInterval,TimeoutBt,InitType,CommonCmdDelay,TxType"
                        + " from " + strTable + " where (num>=(select num from " + strTable + " where DeviceId = ?)"
                        + " and num<(select num from " + strTable + " where num>(select num from " + strTable + " where DeviceId = ?)"
                        + " and DeviceId <> '' limit 1)) order by num";
                selectionArgs = new String[]{String.valueOf(Global.strDeviceId), String.valueOf(Global.strDeviceId)};
            } else {
                strSql = "select Num,DeviceId,ISO15765,Baud,CanType,AddType,PinHigh,PinLow,EcuAddr,EcuAddrExt,MaskAddr,FcCmd,Padding,Idle,IdleTxInterval,TimeoutBt,InitType,CommonCmdDelay,TxType"
                        + " from " + strTable + " where (num>=(select num from " + strTable + " where DeviceId = ?)"
                        + " and num<(select num from " + strTable + " where num>(select num from " + strTable + " where DeviceId = ?)"
                        + " and DeviceId <> '' limit 1)) order by num";
                selectionArgs = new String[]{strProtocolId, strProtocolId};
            }

            cursor = SQLiteDB.rawQuery(strSql, selectionArgs);

            // The list is cleared only after the query runs; if the query throws, the previous
            // contents are kept.
            Global.arrayListProtocolCanTable.clear();

            ProtocolCan dataTable;

            while (cursor.moveToNext()) {
                dataTable = new ProtocolCan();

                dataTable.setNum(cursor.getInt(0));
                dataTable.setDeviceId(cursor.getString(1).trim());
                dataTable.setISO15765(decrtpy(cursor.getString(2)).trim());
                dataTable.setBaud(decrtpy(cursor.getString(3)).trim());
                dataTable.setCanType(decrtpy(cursor.getString(4)).trim());
                dataTable.setAddType(decrtpy(cursor.getString(5)).trim());
                if (decrtpy(cursor.getString(6)).trim().isEmpty()) {
                    dataTable.setPinHigh(0);
                } else {
                    // Integer.parseInt throws NumberFormatException on text that is not a number;
                    // that exception is not caught here.
                    dataTable.setPinHigh(Integer.parseInt(decrtpy(cursor.getString(6)).trim()));
                }
                if (decrtpy(cursor.getString(7)).trim().isEmpty()) {
                    dataTable.setPinLow(0);
                } else {
                    dataTable.setPinLow(Integer.parseInt(decrtpy(cursor.getString(7)).trim()));
                }
                // A row without EcuAddr makes the whole method return at once: rows already added
                // stay in the list, the cursor is left open, and later rows are never read.
                if (decrtpy(cursor.getString(8)).trim().isEmpty()) {
                    Log.e("error", "EcuAddr값이 없음");
                    return;
                }
                // Both EcuAddr checks reject a value that does not start with "0x" before
                // Integer.decode runs, so a decimal or octal string never reaches decode; a value
                // like "0x7E0" becomes 2016.
                if (!decrtpy(cursor.getString(8)).trim().matches("0x(.*)")) {
                    Log.e("error", "EcuAddr값에 0x가 붙어있지 않음");
                    return;
                }
                dataTable.setEcuAddr(Integer.decode(decrtpy(cursor.getString(8)).trim()));
                if (decrtpy(cursor.getString(9)).trim().isEmpty()) {
                    Log.e("error", "EcuAddr값이 없음");
                    return;
                }
                if (!decrtpy(cursor.getString(9)).trim().matches("0x(.*)")) {
                    Log.e("error", "EcuAddr값에 0x가 붙어있지 않음");
                    return;
                }
                dataTable.setEcuAddrExt(Integer.decode(decrtpy(cursor.getString(9)).trim()));
                if (decrtpy(cursor.getString(10)).trim().isEmpty()) {
                    Log.e("error", "MaskAddr값이 없음");
                    return;
                }

                // MaskAddr may hold several '|'-separated hex values
                String[] maskAddr = decrtpy(cursor.getString(10)).trim().split("\\|");
                for (int i = 0; i < maskAddr.length; i++) {
                    if (!maskAddr[i].trim().matches("0x(.*)")) {
                        Log.e("error", "MaskAddr값에 0x가 붙어있지 않음");
                        return;
                    }
                }
                dataTable.setMaskAddr(decrtpy(cursor.getString(10)).trim());
                // An empty FcCmd defaults to 0x300000; it is stored as a long, so Long.decode is
                // used instead of Integer.decode.
                if (decrtpy(cursor.getString(11)).trim().isEmpty()) {
                    dataTable.setFcCmd(0x300000L);
                } else {
                    if (!decrtpy(cursor.getString(11)).trim().matches("0x(.*)")) {
                        Log.e("error", "FcCmd값에 0x가 붙어있지 않음");
                        return;
                    }
                    dataTable.setFcCmd(Long.decode(decrtpy(cursor.getString(11)).trim()));
                }
                if (decrtpy(cursor.getString(12)).trim().isEmpty()) {
                    dataTable.setPadding(0);
                } else {
                    if (!decrtpy(cursor.getString(12)).trim().matches("0x(.*)")) {
                        Log.e("error", "Padding값에 0x가 붙어있지 않음");
                        return;
                    }
                    dataTable.setPadding(Integer.decode(decrtpy(cursor.getString(12)).trim()));
                }
                dataTable.setIdle(decrtpy(cursor.getString(13)).trim());
                // Fallback values used when a column is empty: IdleTxInterval 0, TimeoutBt 1000,
                // InitType "ONCE", CommonCmdDelay 50, TxType "STD".
                if (decrtpy(cursor.getString(14)).trim().isEmpty()) {
                    dataTable.setIdleTxInterval(0);
                } else {
                    dataTable.setIdleTxInterval(Integer.parseInt(decrtpy(cursor.getString(14)).trim()));
                }
                if (decrtpy(cursor.getString(15)).trim().isEmpty()) {
                    dataTable.setTimeoutBt(1000);
                } else {
                    dataTable.setTimeoutBt(Integer.parseInt(decrtpy(cursor.getString(15)).trim()));
                }
                if (decrtpy(cursor.getString(16)).trim().isEmpty()) {
                    dataTable.setInitType("ONCE");
                } else {
                    dataTable.setInitType(decrtpy(cursor.getString(16)).trim());
                }
                if (decrtpy(cursor.getString(17)).trim().isEmpty()) {
                    dataTable.setCommonCmdDelay(50);
                } else {
                    dataTable.setCommonCmdDelay(Integer.parseInt(decrtpy(cursor.getString(17)).trim()));
                }
                if (decrtpy(cursor.getString(18)).trim().isEmpty()) {
                    dataTable.setTxType("STD");
                } else {
                    dataTable.setTxType(decrtpy(cursor.getString(18)).trim());
                }

                Global.arrayListProtocolCanTable.add(dataTable);
            }
            cursor.close();

        } catch (SQLiteException se) {
            Log.e("error", "getProtocolCanTable() sql Error");
        }

        // An empty list after loading is logged only; callers must check the list size themselves.
        if (Global.arrayListProtocolCanTable.size() == 0) {
            Log.e("error", "tblProtocolCan 읽기 실패 : " + Global.strDeviceId);
        }
    }

    /**
     * Loads the KWP fast-init protocol block for the device at iIdx into
     * Global.arrayListProtocolKwpFastTable, using the same block lookup as the CAN loader.
     */
    public void getProtocolKwpFastTable(int iIdx) {

        String strSql = "";
        Cursor cursor = null;
        String strTable = "tblProtocolKwpFast" + Global.DB_NAME;
        try {
            strSql = "select DeviceId from " + strTable + " where DeviceId='END'";

            cursor = SQLiteDB.rawQuery(strSql, null);
            if (!cursor.moveToNext()) {
                strSql = "insert into " + strTable + "(DeviceId) values('END')";
                SQLiteDBwritable.execSQL(strSql);
                Log.e("error", "tblProtocolKwpFast 마지막에 END가 없었는데 추가함");
            }
            cursor.close();

            String strProtocolId = Global.arrayListDeviceIdTable.get(iIdx).getProtocolId();
            String[] selectionArgs;
            if (strProtocolId.isEmpty()) {
                strSql = "select Num,DeviceId,KChannel,KTxMode,KTxStatus,KPullup,KPullupMode,LChannel,LTxMode,LTxStatus,LPullupMode,RxMode,RxStatus,Bps,Parity,TxDelay,P1Time,P2Time,KLPulse,InitTryCnt,InitTimeOutBt,KeyByteCheck,HighIdleTime,WakeupLow,WakeupHigh,AddrType,EcuAddr,ToolAddr,OptionLength,Idle,IdleTxLength,IdleRxLength,IdleTxInterval,IdleTxByteInterval,IdleRxTimeout,IdleStartTime,TimeoutBt,InitType,CommonCmdDelay"
                        + " from " + strTable + " where (num>=(select num from " + strTable + " where DeviceId = ?)"
                        + " and num<(select num from " + strTable + " where num>(select num from " + strTable + " where DeviceId = ?)"
                        + " and DeviceId <> '' limit 1)) order by num";
                selectionArgs = new String[]{String.valueOf(Global.strDeviceId), String.valueOf(Global.strDeviceId)};
            } else {
                strSql = "select Num,DeviceId,KChannel,KTxMode,KTxStatus,KPullup,KPullupMode,LChannel,LTxMode,LTxStatus,LPullupMode,RxMode,RxStatus,Bps,Parity,TxDelay,P1Time,P2Time,KLPulse,InitTryCnt,InitTimeOutBt,KeyByteCheck,HighIdleTime,WakeupLow,WakeupHigh,AddrType,EcuAddr,ToolAddr,OptionLength,Idle,IdleTxLength,IdleRxLength,IdleTxInterval,IdleTxByteInterval,IdleRxTimeout,IdleStartTime,TimeoutBt,InitType,CommonCmdDelay"
                        + " from " + strTable + " where (num>=(select num from " + strTable + " where DeviceId = ?)"
                        + " and num<(select num from " + strTable + " where num>(select num from " + strTable + " where DeviceId = ?)"
                        + " and DeviceId <> '' limit 1)) order by num";
                selectionArgs = new String[]{strProtocolId, strProtocolId};
            }

            cursor = SQLiteDB.rawQuery(strSql, selectionArgs);

            Global.arrayListProtocolKwpFastTable.clear();

            ProtocolKwpFast dataTable;

            while (cursor.moveToNext()) {
                dataTable = new ProtocolKwpFast();

                dataTable.setNum(cursor.getInt(0));
                dataTable.setDeviceId(cursor.getString(1).trim());
                // Columns 2 to 14 are upper-cased, so later string comparisons on them are
                // case-insensitive as far as the stored data goes.
                dataTable.setKChannel(decrtpy(cursor.getString(2)).trim().toUpperCase());
                dataTable.setKTxMode(decrtpy(cursor.getString(3)).trim().toUpperCase());
                dataTable.setKTxStatus(decrtpy(cursor.getString(4)).trim().toUpperCase());
                dataTable.setKPullup(decrtpy(cursor.getString(5)).trim().toUpperCase());
                dataTable.setKPullupMode(decrtpy(cursor.getString(6)).trim().toUpperCase());
                dataTable.setLChannel(decrtpy(cursor.getString(7)).trim().toUpperCase());
                dataTable.setLTxMode(decrtpy(cursor.getString(8)).trim().toUpperCase());
                dataTable.setLTxStatus(decrtpy(cursor.getString(9)).trim().toUpperCase());
                dataTable.setLPullupMode(decrtpy(cursor.getString(10)).trim().toUpperCase());
                dataTable.setRxMode(decrtpy(cursor.getString(11)).trim().toUpperCase());
                dataTable.setRxStatus(decrtpy(cursor.getString(12)).trim().toUpperCase());
                dataTable.setBps(decrtpy(cursor.getString(13)).trim().toUpperCase());
                dataTable.setParity(decrtpy(cursor.getString(14)).trim().toUpperCase());
                if (decrtpy(cursor.getString(15)).trim().isEmpty()) {
                    dataTable.setTxDelay(0);
                } else {
                    dataTable.setTxDelay(Integer.parseInt(decrtpy(cursor.getString(15)).trim()));
                }
                if (decrtpy(cursor.getString(16)).trim().isEmpty()) {
                    dataTable.setP1Time(0);
                } else {
                    dataTable.setP1Time(Integer.parseInt(decrtpy(cursor.getString(16)).trim()));
                }
                if (decrtpy(cursor.getString(17)).trim().isEmpty()) {
                    dataTable.setP2Time(0);
                } else {
                    dataTable.setP2Time(Integer.parseInt(decrtpy(cursor.getString(17)).trim()));
                }
                dataTable.setKLPulse(decrtpy(cursor.getString(18)).trim());
                // An empty InitTryCnt defaults to 1, so at least one init attempt is made.
                if (decrtpy(cursor.getString(19)).trim().isEmpty()) {
                    dataTable.setInitTryCnt(1);
                } else {
                    dataTable.setInitTryCnt(Integer.parseInt(decrtpy(cursor.getString(19)).trim()));
                }
                if (decrtpy(cursor.getString(20)).trim().isEmpty()) {
                    dataTable.setInitTimeOutBt(0);
                } else {
                    dataTable.setInitTimeOutBt(Integer.parseInt(decrtpy(cursor.getString(20)).trim()));
                }
                dataTable.setKeyByteCheck(decrtpy(cursor.getString(21)).trim());
                if (decrtpy(cursor.getString(22)).trim().isEmpty()) {
                    dataTable.setHighIdleTime(0);
                } else {
                    dataTable.setHighIdleTime(Integer.parseInt(decrtpy(cursor.getString(22)).trim()));
                }
                // WakeupLow and WakeupHigh each default to 25 when empty.
                if (decrtpy(cursor.getString(23)).trim().isEmpty()) {
                    dataTable.setWakeupLow(25);
                } else {
                    dataTable.setWakeupLow(Integer.parseInt(decrtpy(cursor.getString(23)).trim()));
                }
                if (decrtpy(cursor.getString(24)).trim().isEmpty()) {
                    dataTable.setWakeupHigh(25);
                } else {
                    dataTable.setWakeupHigh(Integer.parseInt(decrtpy(cursor.getString(24)).trim()));
                }
                // AddrType is read before the address columns because it decides whether they may
                // be empty.
                dataTable.setAddrType(decrtpy(cursor.getString(25)).trim());
                // An empty EcuAddr is allowed only when AddrType is exactly "NOADDR", and is then
                // set to 0; in any other case the load stops. AddrType is not upper-cased, so the
                // comparison is case-sensitive.
                if (decrtpy(cursor.getString(26)).trim().isEmpty()) {
                    if(!dataTable.getAddrType().equals("NOADDR")){
                        Log.e("error", "EcuAddr값이 없음");
                        return;
                    } else {
                        dataTable.setEcuAddr(0x00);
                    }
                } else {
                    if (!decrtpy(cursor.getString(26)).trim().matches("0x(.*)")) {
                        Log.e("error", "EcuAddr값에 0x가 붙어있지 않음");
                        return;
                    }
                    dataTable.setEcuAddr(Integer.decode(decrtpy(cursor.getString(26)).trim()));
                }
                // ToolAddr follows the same "NOADDR" rule as EcuAddr.
                if (decrtpy(cursor.getString(27)).trim().isEmpty()) {
                    if(!dataTable.getAddrType().equals("NOADDR")){
                        Log.e("error", "ToolAddr값이 없음");
                        return;
                    } else {
                        dataTable.setToolAddr(0x00);
                    }
                } else {
                    if (!decrtpy(cursor.getString(27)).trim().matches("0x(.*)")) {
                        Log.e("error", "ToolAddr값에 0x가 붙어있지 않음");
                        return;
                    }
                    dataTable.setToolAddr(Integer.decode(decrtpy(cursor.getString(27)).trim()));
                }
                dataTable.setOptionLength(decrtpy(cursor.getString(28)).trim());
                dataTable.setIdle(decrtpy(cursor.getString(29)).trim());
                if (decrtpy(cursor.getString(30)).trim().isEmpty()) {
                    dataTable.setIdleTxLength(0);
                } else {
                    dataTable.setIdleTxLength(Integer.parseInt(decrtpy(cursor.getString(30)).trim()));
                }
                if (decrtpy(cursor.getString(31)).trim().isEmpty()) {
                    dataTable.setIdleRxLength(0);
                } else {
                    dataTable.setIdleRxLength(Integer.parseInt(decrtpy(cursor.getString(31)).trim()));
                }
                // Here an empty IdleTxInterval defaults to 1000, not 0 as in the CAN loader.
                if (decrtpy(cursor.getString(32)).trim().isEmpty()) {
                    dataTable.setIdleTxInterval(1000);
                } else {
                    dataTable.setIdleTxInterval(Integer.parseInt(decrtpy(cursor.getString(32)).trim()));
                }
                if (decrtpy(cursor.getString(33)).trim().isEmpty()) {
                    dataTable.setIdleTxByteInterval(0);
                } else {
                    dataTable.setIdleTxByteInterval(Integer.parseInt(decrtpy(cursor.getString(33)).trim()));
                }
                if (decrtpy(cursor.getString(34)).trim().isEmpty()) {
                    dataTable.setIdleRxTimeout(0);
                } else {
                    dataTable.setIdleRxTimeout(Integer.parseInt(decrtpy(cursor.getString(34)).trim()));
                }
                // An empty IdleStartTime defaults to 255.
                if (decrtpy(cursor.getString(35)).trim().isEmpty()) {
                    dataTable.setIdleStartTime(255);
                } else {
                    dataTable.setIdleStartTime(Integer.parseInt(decrtpy(cursor.getString(35)).trim()));
                }
                if (decrtpy(cursor.getString(36)).trim().isEmpty()) {
                    dataTable.setTimeoutBt(1000);
                } else {
                    dataTable.setTimeoutBt(Integer.parseInt(decrtpy(cursor.getString(36)).trim()));
                }
                if (decrtpy(cursor.getString(37)).trim().isEmpty()) {
                    dataTable.setInitType("ONCE");
                } else {
                    dataTable.setInitType(decrtpy(cursor.getString(37)).trim());
                }
                if (decrtpy(cursor.getString(38)).trim().isEmpty()) {
                    dataTable.setCommonCmdDelay(50);
                } else {
                    dataTable.setCommonCmdDelay(Integer.parseInt(decrtpy(cursor.getString(38)).trim()));
                }

                Global.arrayListProtocolKwpFastTable.add(dataTable);
            }
            cursor.close();

        } catch (SQLiteException se) {
            Log.e("error", "getProtocolKwpFastTable() sql Error");
        }

        if (Global.arrayListProtocolKwpFastTable.size() == 0) {
            Log.e("error", "tblProtocolKwpFast 읽기 실패 : " + Global.strDeviceId);
        }
    }

    //ProtocolKwpCarb 테이블 데이터 로딩
    public void getProtocolKwpCarbTable(int nSelectedIndex) {
        // Loads one device's rows of the KWP/CARB protocol table into
        // Global.arrayListProtocolKwpCarbTable, replacing its previous contents. SQL errors are
        // only logged, and an empty list afterwards is logged as a read failure.
        String strSql = "";
        // The table name carries Global.DB_NAME as a suffix, so each DB_NAME has its own protocol
        // table.
        String tableName = "tblProtocolKwpCarb" + Global.DB_NAME;
        try{
            //tblProtocolKwpCarb 마지막에 "END" 없을 경우 "END" 추가
            strSql="select DeviceId from " + tableName + " where DeviceId='END'";
            Cursor existsEND = SQLiteDB.rawQuery(strSql, null);
            // Every device section ends just before the next row with a non-empty DeviceId.
            // Without a trailing 'END' row, the last section would have no following row, the
            // upper bound subquery would yield NULL, and no rows would come back for it.
            if (!existsEND.moveToNext()) {
                strSql = "insert into "+tableName+"(DeviceId) values('END')";
                SQLiteDBwritable.execSQL(strSql);
                Log.e("error", "tblProtocolKwpCarb 마지막에 END가 없었는데 추가함");
            }
            existsEND.close();

            //tblProtocolKwpCarb 테이블 조회 쿼리
            //protocolId가 있으면 그 구간을, 없으면 현재 deviceId 구간을 다음 DeviceId 행 전까지 가져오기
            String deviceId = Global.arrayListDeviceIdTable.get(nSelectedIndex).getProtocolId();
            String[] queryArgs;
            // An empty protocolId on the selected device entry falls back to Global.strDeviceId as
            // the section key.
            if (deviceId.isEmpty()) {
                strSql = "select Num,DeviceId,KChannel,KTxMode,KTxStatus,KPullup,KPullupMode," +
                        "LChannel,LTxMode,LTxStatus,LPullupMode,RxMode,RxStatus,Bps,Parity,TxDelay,P1Time," +
                        "P2Time,KLPulse,InitTryCnt,InitTimeOutBt,KeyByteCheck,HighIdleTime,InitMode,StartAddr," +
                        "BpsSet,StopBit,StopBitTime,W4Time,AddrType,EcuAddr,ToolAddr,OptionLength,Idle," +
                        "IdleTxLength,IdleRxLength,IdleTxInterval,IdleTxByteInterval,IdleRxTimeout," +
                        "IdleStartTime,Wait55Time,LineOutputMode,TimeoutBt,InitType,CommonCmdDelay from " + tableName +
                        " where (num>=(select num from "+ tableName +" where DeviceId = ?)" +
                        " and num<(select num from " + tableName + " where num>(select num from " + tableName +
                        " where DeviceId = ?) and DeviceId <> '' limit 1)) order by num";
                // Both placeholders take the same key, once for the lower bound and once inside
                // the upper bound subquery.
                queryArgs = new String[]{String.valueOf(Global.strDeviceId), String.valueOf(Global.strDeviceId)};
            } else {
                strSql = "select Num,DeviceId,KChannel,KTxMode,KTxStatus,KPullup,KPullupMode," +
                        "LChannel,LTxMode,LTxStatus,LPullupMode,RxMode,RxStatus,Bps,Parity,TxDelay," +
                        "P1Time,P2Time,KLPulse,InitTryCnt,InitTimeOutBt,KeyByteCheck,HighIdleTime,InitMode," +
                        "StartAddr,BpsSet,StopBit,StopBitTime,W4Time,AddrType,EcuAddr,ToolAddr," +
                        "OptionLength,Idle,IdleTxLength,IdleRxLength,IdleTxInterval,IdleTxByteInterval," +
                        "IdleRxTimeout,IdleStartTime,Wait55Time,LineOutputMode,TimeoutBt,InitType,CommonCmdDelay from " +
                        tableName + " where (num>=(select num from " + tableName + " where DeviceId = ?)" +
                        " and num<(select num from " + tableName + " where num>(select num from " + tableName +
                        " where DeviceId = ?) and DeviceId <> '' limit 1)) order by num";
                queryArgs = new String[]{deviceId, deviceId};
            }
            // Column indexes used below follow the select list order, so adding or moving a column
            // means shifting every getX index that follows it.
            Cursor cursor = SQLiteDB.rawQuery(strSql, queryArgs);

            ProtocolKwpCarb tblProtocolKwpCarb;
            // Cleared before reading so that rows from an earlier device never mix with this one.
            Global.arrayListProtocolKwpCarbTable.clear();
            while (cursor.moveToNext()) {
                tblProtocolKwpCarb = new ProtocolKwpCarb();
                tblProtocolKwpCarb.setNum(cursor.getInt(0));
                // DeviceId is read as stored. Every column after it goes through decrtpy before
                // trimming.
                tblProtocolKwpCarb.setDeviceId(cursor.getString(1).trim());
                tblProtocolKwpCarb.setKChannel(decrtpy(cursor.getString(2)).trim());
                tblProtocolKwpCarb.setKTxMode(decrtpy(cursor.getString(3)).trim());
                tblProtocolKwpCarb.setKTxStatus(decrtpy(cursor.getString(4)).trim());
                tblProtocolKwpCarb.setKPullup(decrtpy(cursor.getString(5)).trim());
                tblProtocolKwpCarb.setKPullupMode(decrtpy(cursor.getString(6)).trim());
                tblProtocolKwpCarb.setLChannel(decrtpy(cursor.getString(7)).trim());
                tblProtocolKwpCarb.setLTxMode(decrtpy(cursor.getString(8)).trim());
                tblProtocolKwpCarb.setLTxStatus(decrtpy(cursor.getString(9)).trim());
                tblProtocolKwpCarb.setLPullupMode(decrtpy(cursor.getString(10)).trim());
                tblProtocolKwpCarb.setRxMode(decrtpy(cursor.getString(11)).trim());
                tblProtocolKwpCarb.setRxStatus(decrtpy(cursor.getString(12)).trim());
                tblProtocolKwpCarb.setBps(decrtpy(cursor.getString(13)).trim());
                tblProtocolKwpCarb.setParity(decrtpy(cursor.getString(14)).trim());
                // Numeric columns left empty default to 0 unless a default is set explicitly.
                // Non-empty values must be plain decimal, or Integer.parseInt throws.
                if(decrtpy(cursor.getString(15)).trim().isEmpty()){
                    tblProtocolKwpCarb.setTxDelay(0);
                }else{
                    tblProtocolKwpCarb.setTxDelay(Integer.parseInt(decrtpy(cursor.getString(15)).trim()));
                }
                if(decrtpy(cursor.getString(16)).trim().isEmpty()){
                    tblProtocolKwpCarb.setP1Time(0);
                }else{
                    tblProtocolKwpCarb.setP1Time(Integer.parseInt(decrtpy(cursor.getString(16)).trim()));
                }
                if(decrtpy(cursor.getString(17)).trim().isEmpty()){
                    tblProtocolKwpCarb.setP2Time(0);
                }else{
                    tblProtocolKwpCarb.setP2Time(Integer.parseInt(decrtpy(cursor.getString(17)).trim()));
                }
                tblProtocolKwpCarb.setKLPulse(decrtpy(cursor.getString(18)).trim());
                if(decrtpy(cursor.getString(19)).trim().isEmpty()){
                    // An empty retry count means one init attempt, not zero.
                    tblProtocolKwpCarb.setInitTryCnt(1);
                }else{
                    tblProtocolKwpCarb.setInitTryCnt(Integer.parseInt(decrtpy(cursor.getString(19)).trim()));
                }
                if(decrtpy(cursor.getString(20)).trim().isEmpty()){
                    tblProtocolKwpCarb.setInitTimeOutBt(0);
                }else{
                    tblProtocolKwpCarb.setInitTimeOutBt(Integer.parseInt(decrtpy(cursor.getString(20)).trim()));
                }
                tblProtocolKwpCarb.setKeyByteCheck(decrtpy(cursor.getString(21)).trim());
                if(decrtpy(cursor.getString(22)).trim().isEmpty()){
                    tblProtocolKwpCarb.setHighIdleTime(0);
                }else{
                    tblProtocolKwpCarb.setHighIdleTime(Integer.parseInt(decrtpy(cursor.getString(22)).trim()));
                }
                if(decrtpy(cursor.getString(23)).trim().isEmpty()){
                    // An empty InitMode falls back to "TYPE1".
                    tblProtocolKwpCarb.setInitMode("TYPE1");
                }else{
                    tblProtocolKwpCarb.setInitMode(decrtpy(cursor.getString(23)).trim());
                }

                // StartAddr is mandatory. A missing value stops loading at this row, and rows
                // already added stay in the list.
                if(decrtpy(cursor.getString(24)).trim().isEmpty()){
                    Log.e("error", "StartAddr값이 없음");
                    return;
                }else{
                    // Only a lowercase "0x" prefix is accepted. Integer.decode then reads it as
                    // hex, so "0x1F" becomes 31, while "0X1F" or "1F" stop loading here.
                    if(decrtpy(cursor.getString(24)).trim().matches("0x(.*)")){
                        tblProtocolKwpCarb.setStartAddr(Integer.decode(decrtpy(cursor.getString(24)).trim()));
                    }else{
                        Log.e("error", "StartAddr값에 0x가 붙어있지 않음");
                        return;
                    }
                }

                tblProtocolKwpCarb.setBpsSet(decrtpy(cursor.getString(25)).trim());
                tblProtocolKwpCarb.setStopBit(decrtpy(cursor.getString(26)).trim());
                if(decrtpy(cursor.getString(27)).trim().isEmpty()){
                    tblProtocolKwpCarb.setStopBitTime(0);
                }else {
                    tblProtocolKwpCarb.setStopBitTime(Integer.parseInt(decrtpy(cursor.getString(27)).trim()));
                }
                if(decrtpy(cursor.getString(28)).trim().isEmpty()){
                    tblProtocolKwpCarb.setW4Time(0);
                }else{
                    tblProtocolKwpCarb.setW4Time(Integer.parseInt(decrtpy(cursor.getString(28)).trim()));
                }

                // AddrType is set before the address columns because an empty EcuAddr or ToolAddr
                // is allowed only when AddrType is "NOADDR".
                tblProtocolKwpCarb.setAddrType(decrtpy(cursor.getString(29)).trim());

                if(decrtpy(cursor.getString(30)).trim().isEmpty()){
                    // With "NOADDR" an empty address becomes 0. With any other type, a missing
                    // address stops loading at this row.
                    if (tblProtocolKwpCarb.getAddrType().equals("NOADDR")) {
                        tblProtocolKwpCarb.setEcuAddr(0);
                    } else {
                        Log.e("error", "EcuAddr값이 없음");
                        return;
                    }
                }else{
                    // Same lowercase "0x" hex rule as StartAddr.
                    if(decrtpy(cursor.getString(30)).trim().matches("0x(.*)")){
                        tblProtocolKwpCarb.setEcuAddr(Integer.decode(decrtpy(cursor.getString(30)).trim()));
                    }else{
                        Log.e("error", "EcuAddr값에 0x가 붙어있지 않음");
                        return;
                    }
                }
                if(decrtpy(cursor.getString(31)).trim().isEmpty()){
                    if (tblProtocolKwpCarb.getAddrType().equals("NOADDR")) {
                        tblProtocolKwpCarb.setToolAddr(0);
                    } else {
                        Log.e("error", "ToolAddr값이 없음");
                        return;
                    }
                }else{
                    // Same lowercase "0x" hex rule as StartAddr.
                    if (decrtpy(cursor.getString(31)).trim().matches("0x(.*)")) {
                        tblProtocolKwpCarb.setToolAddr(Integer.decode(decrtpy(cursor.getString(31)).trim()));
                    }else{
                        Log.e("error", "ToolAddr값에 0x가 붙어있지 않음");
                        return;
                    }
                }
                tblProtocolKwpCarb.setOptionLength(decrtpy(cursor.getString(32)).trim());
                tblProtocolKwpCarb.setIdle(decrtpy(cursor.getString(33)).trim());
                if(decrtpy(cursor.getString(34)).trim().isEmpty()){
                    tblProtocolKwpCarb.setIdleTxLength(0);
                }else{
                    tblProtocolKwpCarb.setIdleTxLength(Integer.parseInt(decrtpy(cursor.getString(34)).trim()));
                }
                if(decrtpy(cursor.getString(35)).trim().isEmpty()){
                    tblProtocolKwpCarb.setIdleRxLength(0);
                }else{
                    tblProtocolKwpCarb.setIdleRxLength(Integer.parseInt(decrtpy(cursor.getString(35)).trim()));
                }
                if(decrtpy(cursor.getString(36)).trim().isEmpty()){
                    // An empty idle transmit interval defaults to 1000 rather than 0.
                    tblProtocolKwpCarb.setIdleTxInterval(1000);
                }else{
                    tblProtocolKwpCarb.setIdleTxInterval(Integer.parseInt(decrtpy(cursor.getString(36)).trim()));
                }
                if(decrtpy(cursor.getString(37)).trim().isEmpty()){
                    tblProtocolKwpCarb.setIdleTxByteInterval(0);
                }else{
                    tblProtocolKwpCarb.setIdleTxByteInterval(Integer.parseInt(decrtpy(cursor.getString(37)).trim()));
                }
                if(decrtpy(cursor.getString(38)).trim().isEmpty()){
                    tblProtocolKwpCarb.setIdleRxTimeout(0);
                }else{
                    tblProtocolKwpCarb.setIdleRxTimeout(Integer.parseInt(decrtpy(cursor.getString(38)).trim()));
                }
                if(decrtpy(cursor.getString(39)).trim().isEmpty()){
                    // An empty IdleStartTime defaults to 255.
                    tblProtocolKwpCarb.setIdleStartTime(255);
                }else{
                    tblProtocolKwpCarb.setIdleStartTime(Integer.parseInt(decrtpy(cursor.getString(39)).trim()));
                }
                tblProtocolKwpCarb.setWait55Time(decrtpy(cursor.getString(40)).trim());
                tblProtocolKwpCarb.setLineOutputMode(decrtpy(cursor.getString(41)).trim());
                if(decrtpy(cursor.getString(42)).trim().isEmpty()){
                    // An empty TimeoutBt defaults to 1000.
                    tblProtocolKwpCarb.setTimeoutBt(1000);
                }else{
                    tblProtocolKwpCarb.setTimeoutBt(Integer.parseInt(decrtpy(cursor.getString(42)).trim()));
                }

                if(decrtpy(cursor.getString(43)).trim().isEmpty()){
                    // An empty InitType defaults to "ONCE".
                    tblProtocolKwpCarb.setInitType("ONCE");
                }else{
                    tblProtocolKwpCarb.setInitType(decrtpy(cursor.getString(43)).trim());
                }
                if(decrtpy(cursor.getString(44)).trim().isEmpty()){
                    // An empty CommonCmdDelay defaults to 100.
                    tblProtocolKwpCarb.setCommonCmdDelay(100);
                }else{
                    tblProtocolKwpCarb.setCommonCmdDelay(Integer.parseInt(decrtpy(cursor.getString(44)).trim()));
                }

                // A row is added only after every column has been accepted, so the list never
                // holds a partly filled entry.
                Global.arrayListProtocolKwpCarbTable.add(tblProtocolKwpCarb);
            }
            cursor.close();
        }catch (SQLiteException se ) {
            Log.e("error", "getProtocolKwpCarbTable() sql Error");
        }

        // This also covers an unmatched key, a failed query, and a first row that stopped loading
        // early.
        if (Global.arrayListProtocolKwpCarbTable.size() == 0) {
            Log.e("error", "tblProtocolKwpCarb 읽기 실패 : " + Global.strDeviceId);
        }
    }

    /*
     * Loads the OBD-1 fast and carburetor protocol tables from the local SQLite database into the
     * Global lists.
     */
    /**
     * Fills Global.arrayListProtocolObd1FastTable with the block of rows for one device.
     * BrandCodeNum indexes Global.arrayListDeviceIdTable, and an index out of range throws outside
     * the SQLiteException handler. A decrypted integer column that is not empty and not numeric
     * throws NumberFormatException, which is also not caught.
     */
    public void getProtocolObd1FastTable(int BrandCodeNum) {

        // Global.DB_NAME is appended to the table name, so the same code serves each per-database
        // copy of the table.
        String tableName = "tblProtocolObd1Fast" + Global.DB_NAME;
        try {
            Cursor cur;
            String strSql;
            // The 'END' sentinel is checked through SQLiteDB but inserted through
            // SQLiteDBwritable.
            strSql = "select DeviceId from " + tableName + " where DeviceId='END'";
            cur = SQLiteDB.rawQuery(strSql, null);
            // the table must end with an 'END' row so the range query below finds an upper bound
            if (cur.moveToNext() == false) {
                strSql = "insert into " + tableName + "(DeviceId) values('END')";
                SQLiteDBwritable.execSQL(strSql);
                Log.e("error", "tblProtocolObd1Fast 마지막에 END가 없었는데 추가함");
            }
            cur.close();
            String strSelectTmp = "";
            String[] selectArgs;
            // The two query strings are identical; only the lookup key differs. An empty
            // ProtocolId falls back to Global.strDeviceId, otherwise the brand's ProtocolId
            // selects the block.
            if (Global.arrayListDeviceIdTable.get(BrandCodeNum).getProtocolId().isEmpty()) {
                // A device's block starts at the row whose DeviceId matches and runs up to, but
                // not including, the next row with a non-empty DeviceId, so rows with an empty
                // DeviceId are continuation rows. Example: num 10 'A', 11 '', 12 '', 13 'B'
                // returns rows 10 to 12 for 'A'. If the key is absent, the inner subquery yields
                // NULL, no row matches, and the list ends up empty. With duplicate keys, SQLite's
                // scalar subquery uses only the first row it finds.
                strSelectTmp = "select Num,DeviceId,KChannel,KTxMode,KTxStatus,KPullup,KPullupMode,LChannel,LTxMode,LTxStatus,LPullupMode,RxMode,RxStatus,Bps,Parity,TxDelay,P1Time,P2Time,KLPulse,Obd1Type,InitTryCnt,InitTimeOutBt,KeyByteCheck,RecvMode,RecvLength,CheckSumType,HighIdleTime,WakeupLow,WakeupHigh,Idle,IdleTxLength,IdleRxLength,IdleTxInterval,IdleTxByteInterval,IdleRxTimeout,IdleStartTime,TimeoutBt,InitType,CommonCmdDelay,RxFrameTimeout from "
                        + tableName
                        + " where (num>=(select num from " + tableName + " where DeviceId = ?)"
                        + " and num<(select num from " + tableName + " where num>(select num from " + tableName + " where DeviceId = ?) and DeviceId <> '' limit 1)) order by num";
                // Both placeholders take the same key, one for the lower bound and one for the
                // nested upper-bound lookup.
                selectArgs = new String[]{String.valueOf(Global.strDeviceId), String.valueOf(Global.strDeviceId)};
            } else {
                strSelectTmp = "select Num,DeviceId,KChannel,KTxMode,KTxStatus,KPullup,KPullupMode,LChannel,LTxMode,LTxStatus,LPullupMode,RxMode,RxStatus,Bps,Parity,TxDelay,P1Time,P2Time,KLPulse,Obd1Type,InitTryCnt,InitTimeOutBt,KeyByteCheck,RecvMode,RecvLength,CheckSumType,HighIdleTime,WakeupLow,WakeupHigh,Idle,IdleTxLength,IdleRxLength,IdleTxInterval,IdleTxByteInterval,IdleRxTimeout,IdleStartTime,TimeoutBt,InitType,CommonCmdDelay,RxFrameTimeout from "
                        + tableName
                        + " where (num>=(select num from " + tableName + " where DeviceId = ?)"
                        + " and num<(select num from " + tableName + " where num>(select num from " + tableName + " where DeviceId = ?) and DeviceId <> '' limit 1)) order by num";
                selectArgs = new String[]{Global.arrayListDeviceIdTable.get(BrandCodeNum).getProtocolId(), Global.arrayListDeviceIdTable.get(BrandCodeNum).getProtocolId()};
            }
            // The list is cleared only after this query succeeds. If an SQLiteException is thrown
            // before the clear, the previous contents stay in the list.
            cur = SQLiteDB.rawQuery(strSelectTmp, selectArgs);
            Global.arrayListProtocolObd1FastTable.clear();
            while (cur.moveToNext()) {
                ProtocolObd1Fast mainObd1 = new ProtocolObd1Fast();
                // Column indexes below follow the select list order exactly, so adding or
                // reordering a column means renumbering every later getString index.
                mainObd1.setNum(cur.getInt(0));
                // DeviceId is read as is, while every other text column passes through decrtpy.
                mainObd1.setDeviceId(cur.getString(1).trim());
                // In this table, string settings are upper-cased so later comparisons are
                // case-insensitive. The carburetor loader does not do this.
                mainObd1.setKChannel(decrtpy(cur.getString(2)).trim().toUpperCase());
                mainObd1.setKTxMode(decrtpy(cur.getString(3)).trim().toUpperCase());
                mainObd1.setKTxStatus(decrtpy(cur.getString(4)).trim().toUpperCase());
                mainObd1.setKPullup(decrtpy(cur.getString(5)).trim().toUpperCase());
                mainObd1.setKPullupMode(decrtpy(cur.getString(6)).trim().toUpperCase());
                mainObd1.setLChannel(decrtpy(cur.getString(7)).trim().toUpperCase());
                mainObd1.setLTxMode(decrtpy(cur.getString(8)).trim().toUpperCase());
                mainObd1.setLTxStatus(decrtpy(cur.getString(9)).trim().toUpperCase());
                mainObd1.setLPullupMode(decrtpy(cur.getString(10)).trim().toUpperCase());
                mainObd1.setRxMode(decrtpy(cur.getString(11)).trim().toUpperCase());
                mainObd1.setRxStatus(decrtpy(cur.getString(12)).trim().toUpperCase());
                mainObd1.setBps(decrtpy(cur.getString(13)).trim().toUpperCase());
                mainObd1.setParity(decrtpy(cur.getString(14)).trim().toUpperCase());
                // Each numeric column follows the same rule: an empty value after trimming takes a
                // fixed default, otherwise it is parsed as a decimal int.
                if (decrtpy(cur.getString(15)).trim().isEmpty())
                    mainObd1.setTxDelay(0);
                else
                    mainObd1.setTxDelay(Integer.parseInt(decrtpy(cur.getString(15)).trim()));
                if (decrtpy(cur.getString(16)).trim().isEmpty())
                    mainObd1.setP1Time(0);
                else
                    mainObd1.setP1Time(Integer.parseInt(decrtpy(cur.getString(16)).trim()));
                if (decrtpy(cur.getString(17)).trim().isEmpty())
                    mainObd1.setP2Time(0);
                else
                    mainObd1.setP2Time(Integer.parseInt(decrtpy(cur.getString(17)).trim()));
                mainObd1.setKLPulse(decrtpy(cur.getString(18)).trim());
                mainObd1.setObd1Type(decrtpy(cur.getString(19)).trim());
                // An empty InitTryCnt defaults to 1, not 0, so at least one init attempt is made.
                if (decrtpy(cur.getString(20)).trim().isEmpty())
                    mainObd1.setInitTryCnt(1);
                else
                    mainObd1.setInitTryCnt(Integer.parseInt(decrtpy(cur.getString(20)).trim()));
                if (decrtpy(cur.getString(21)).trim().isEmpty())
                    mainObd1.setInitTimeOutBt(0);
                else
                    mainObd1.setInitTimeOutBt(Integer.parseInt(decrtpy(cur.getString(21)).trim()));
                mainObd1.setKeyByteCheck(decrtpy(cur.getString(22)).trim());
                mainObd1.setRecvMode(decrtpy(cur.getString(23)).trim());
                if (decrtpy(cur.getString(24)).trim().isEmpty())
                    mainObd1.setRecvLength(0);
                else
                    mainObd1.setRecvLength(Integer.parseInt(decrtpy(cur.getString(24)).trim()));
                // An empty CheckSumType defaults to "CHECKSUM". A stored value is upper-cased to
                // match.
                if (decrtpy(cur.getString(25)).trim().isEmpty())
                    mainObd1.setCheckSumType("CHECKSUM");
                else
                    mainObd1.setCheckSumType(decrtpy(cur.getString(25)).trim().toUpperCase());
                if (decrtpy(cur.getString(26)).trim().isEmpty())
                    mainObd1.setHighIdleTime(0);
                else
                    mainObd1.setHighIdleTime(Integer.parseInt(decrtpy(cur.getString(26)).trim()));
                // Both wakeup phases default to 25 when empty.
                if (decrtpy(cur.getString(27)).trim().isEmpty())
                    mainObd1.setWakeupLow(25);
                else
                    mainObd1.setWakeupLow(Integer.parseInt(decrtpy(cur.getString(27)).trim()));
                if (decrtpy(cur.getString(28)).trim().isEmpty())
                    mainObd1.setWakeupHigh(25);
                else
                    mainObd1.setWakeupHigh(Integer.parseInt(decrtpy(cur.getString(28)).trim()));
                mainObd1.setIdle(decrtpy(cur.getString(29)).trim());
                if (decrtpy(cur.getString(30)).trim().isEmpty())
                    mainObd1.setIdleTxLength(0);
                else
                    mainObd1.setIdleTxLength(Integer.parseInt(decrtpy(cur.getString(30)).trim()));
                if (decrtpy(cur.getString(31)).trim().isEmpty())
                    mainObd1.setIdleRxLength(0);
                else
                    mainObd1.setIdleRxLength(Integer.parseInt(decrtpy(cur.getString(31)).trim()));
                // IdleTxInterval and TimeoutBt both default to 1000 when empty.
                if (decrtpy(cur.getString(32)).trim().isEmpty())
                    mainObd1.setIdleTxInterval(1000);
                else
                    mainObd1.setIdleTxInterval(Integer.parseInt(decrtpy(cur.getString(32)).trim()));
                if (decrtpy(cur.getString(33)).trim().isEmpty())
                    mainObd1.setIdleTxByteInterval(0);
                else
                    mainObd1.setIdleTxByteInterval(Integer.parseInt(decrtpy(cur.getString(33)).trim()));
                if (decrtpy(cur.getString(34)).trim().isEmpty())
                    mainObd1.setIdleRxTimeout(0);
                else
                    mainObd1.setIdleRxTimeout(Integer.parseInt(decrtpy(cur.getString(34)).trim()));
                // An empty IdleStartTime defaults to 0xff, which is 255.
                if (decrtpy(cur.getString(35)).trim().isEmpty())
                    mainObd1.setIdleStartTime(0xff);
                else
                    mainObd1.setIdleStartTime(Integer.parseInt(decrtpy(cur.getString(35)).trim()));
                if (decrtpy(cur.getString(36)).trim().isEmpty())
                    mainObd1.setTimeoutBt(1000);
                else
                    mainObd1.setTimeoutBt(Integer.parseInt(decrtpy(cur.getString(36)).trim()));
                // An empty InitType defaults to "ONCE".
                if (decrtpy(cur.getString(37)).trim().isEmpty())
                    mainObd1.setInitType("ONCE");
                else
                    mainObd1.setInitType(decrtpy(cur.getString(37)).trim());
                // In this table an empty CommonCmdDelay defaults to 50. The carburetor table uses
                // 100.
                if (decrtpy(cur.getString(38)).trim().isEmpty())
                    mainObd1.setCommonCmdDelay(50);
                else
                    mainObd1.setCommonCmdDelay(Integer.parseInt(decrtpy(cur.getString(38)).trim()));
                mainObd1.setStrRxFrameTimeout(decrtpy(cur.getString(39)).trim());
                Global.arrayListProtocolObd1FastTable.add(mainObd1);
            }
            cur.close();
        } catch (SQLiteException se) {
            Log.e("error", "getProtocolObd1FastTable() sql Error");
        }
        // An empty result is only logged, so callers must check the list size themselves.
        if (Global.arrayListProtocolObd1FastTable.size() == 0) {
            Log.e("error", "tblProtocolObd1Fast 읽기 실패 : " + Global.strDeviceId);
            return;
        }
    }

    /**
     * Carburetor counterpart of getProtocolObd1FastTable. It uses the same block selection and
     * 'END' sentinel rule, with extra columns such as InitMode, StartAddr and the stop-bit timing.
     */
    public void getProtocolObd1CarbTable(int BrandCodeNum) {
        String tableName = "tblProtocolObd1Carb" + Global.DB_NAME;
        try {
            Cursor cur;
            String strSql;
            // The 'END' row gives the last device block an upper bound. Without it, the
            // upper-bound subquery returns NULL for the final block and no rows are read.
            strSql = "select DeviceId from " + tableName + " where DeviceId='END'";
            cur = SQLiteDB.rawQuery(strSql, null);
            // the table must end with an 'END' row so the range query below finds an upper bound
            if (cur.moveToNext() == false) {
                strSql = "insert into " + tableName + "(DeviceId) values('END')";
                SQLiteDBwritable.execSQL(strSql);
                Log.e("error", "tblProtocolObd1Carb 마지막에 END가 없었는데 추가함");
            }
            cur.close();
            String strSelectTmp = "";
            String[] selectArgs;
            // Same fallback as the fast table: the brand's ProtocolId is used when non-empty,
            // otherwise Global.strDeviceId.
            if (Global.arrayListDeviceIdTable.get(BrandCodeNum).getProtocolId().isEmpty()) {
                strSelectTmp = "select Num,DeviceId,KChannel,KTxMode,KTxStatus,KPullup,KPullupMode,LChannel,LTxMode,LTxStatus,LPullupMode,RxMode,RxStatus,Bps,Parity,TxDelay,P1Time,P2Time,KLPulse,Obd1Type,InitTryCnt,InitTimeOutBt,KeyByteCheck,RecvMode,RecvLength,CheckSumType,HighIdleTime,InitMode,StartAddr,BpsSet,StopBit,StopBitTime,W4Time,Idle,IdleTxLength,IdleRxLength,IdleTxInterval,IdleTxByteInterval,IdleRxTimeout,IdleStartTime,Wait55Time,LineOutputMode,TimeoutBt,InitType,CommonCmdDelay from "
                        + tableName
                        + " where (num>=(select num from " + tableName + " where DeviceId = ?)"
                        + " and num<(select num from " + tableName + " where num>(select num from " + tableName + " where DeviceId = ?) and DeviceId <> '' limit 1)) order by num";
                selectArgs = new String[]{String.valueOf(Global.strDeviceId), String.valueOf(Global.strDeviceId)};
            } else {
                strSelectTmp = "select Num,DeviceId,KChannel,KTxMode,KTxStatus,KPullup,KPullupMode,LChannel,LTxMode,LTxStatus,LPullupMode,RxMode,RxStatus,Bps,Parity,TxDelay,P1Time,P2Time,KLPulse,Obd1Type,InitTryCnt,InitTimeOutBt,KeyByteCheck,RecvMode,RecvLength,CheckSumType,HighIdleTime,InitMode,StartAddr,BpsSet,StopBit,StopBitTime,W4Time,Idle,IdleTxLength,IdleRxLength,IdleTxInterval,IdleTxByteInterval,IdleRxTimeout,IdleStartTime,Wait55Time,LineOutputMode,TimeoutBt,InitType,CommonCmdDelay from "
                        + tableName
                        + " where (num>=(select num from " + tableName + " where DeviceId = ?)"
                        + " and num<(select num from " + tableName + " where num>(select num from " + tableName + " where DeviceId = ?) and DeviceId <> '' limit 1)) order by num";
                selectArgs = new String[]{Global.arrayListDeviceIdTable.get(BrandCodeNum).getProtocolId(), Global.arrayListDeviceIdTable.get(BrandCodeNum).getProtocolId()};
            }
            cur = SQLiteDB.rawQuery(strSelectTmp, selectArgs);
            // As in the fast loader, the list is cleared only after the range query has run.
            Global.arrayListProtocolObd1CarbTable.clear();
            while (cur.moveToNext()) {
                ProtocolObd1Carb mainObd1 = new ProtocolObd1Carb();
                mainObd1.setNum(cur.getInt(0));
                mainObd1.setDeviceId(cur.getString(1).trim());
                // Unlike the fast table, string settings here are kept in their stored case. Only
                // CheckSumType is upper-cased.
                mainObd1.setKChannel(decrtpy(cur.getString(2)).trim());
                mainObd1.setKTxMode(decrtpy(cur.getString(3)).trim());
                mainObd1.setKTxStatus(decrtpy(cur.getString(4)).trim());
                mainObd1.setKPullup(decrtpy(cur.getString(5)).trim());
                mainObd1.setKPullupMode(decrtpy(cur.getString(6)).trim());
                mainObd1.setLChannel(decrtpy(cur.getString(7)).trim());
                mainObd1.setLTxMode(decrtpy(cur.getString(8)).trim());
                mainObd1.setLTxStatus(decrtpy(cur.getString(9)).trim());
                mainObd1.setLPullupMode(decrtpy(cur.getString(10)).trim());
                mainObd1.setRxMode(decrtpy(cur.getString(11)).trim());
                mainObd1.setRxStatus(decrtpy(cur.getString(12)).trim());
                mainObd1.setBps(decrtpy(cur.getString(13)).trim());
                mainObd1.setParity(decrtpy(cur.getString(14)).trim());
                if (decrtpy(cur.getString(15)).trim().isEmpty())
                    mainObd1.setTxDelay(0);
                else
                    mainObd1.setTxDelay(Integer.parseInt(decrtpy(cur.getString(15)).trim()));
                if (decrtpy(cur.getString(16)).trim().isEmpty())
                    mainObd1.setP1Time(0);
                else
                    mainObd1.setP1Time(Integer.parseInt(decrtpy(cur.getString(16)).trim()));
                if (decrtpy(cur.getString(17)).trim().isEmpty())
                    mainObd1.setP2Time(0);
                else
                    mainObd1.setP2Time(Integer.parseInt(decrtpy(cur.getString(17)).trim()));
                mainObd1.setKLPulse(decrtpy(cur.getString(18)).trim());
                mainObd1.setObd1Type(decrtpy(cur.getString(19)).trim());
                if (decrtpy(cur.getString(20)).trim().isEmpty())
                    mainObd1.setInitTryCnt(1);
                else
                    mainObd1.setInitTryCnt(Integer.parseInt(decrtpy(cur.getString(20)).trim()));
                if (decrtpy(cur.getString(21)).trim().isEmpty())
                    mainObd1.setInitTimeOutBt(0);
                else
                    mainObd1.setInitTimeOutBt(Integer.parseInt(decrtpy(cur.getString(21)).trim()));
                mainObd1.setKeyByteCheck(decrtpy(cur.getString(22)).trim());
                mainObd1.setRecvMode(decrtpy(cur.getString(23)).trim());
                if (decrtpy(cur.getString(24)).trim().isEmpty())
                    mainObd1.setRecvLength(0);
                else
                    mainObd1.setRecvLength(Integer.parseInt(decrtpy(cur.getString(24)).trim()));
                if (decrtpy(cur.getString(25)).trim().isEmpty())
                    mainObd1.setCheckSumType("CHECKSUM");
                else
                    mainObd1.setCheckSumType(decrtpy(cur.getString(25)).trim().toUpperCase());
                if (decrtpy(cur.getString(26)).trim().isEmpty())
                    mainObd1.setHighIdleTime(0);
                else
                    mainObd1.setHighIdleTime(Integer.parseInt(decrtpy(cur.getString(26)).trim()));
                // An empty InitMode defaults to "TYPE1".
                if (decrtpy(cur.getString(27)).trim().isEmpty())
                    mainObd1.setInitMode("TYPE1");
                else
                    mainObd1.setInitMode(decrtpy(cur.getString(27)).trim());
                // StartAddr has no default. An empty value ends the whole load immediately. Rows
                // already added stay in the list, and the remaining rows of the block are skipped.
                if (decrtpy(cur.getString(28)).trim().isEmpty()) {
                    Log.e("error", "StartAddr값이 없음");
                    return;
                } else if (!decrtpy(cur.getString(28)).trim().matches("0x(.*)")) {
                    Log.e("error", "StartAddr값에 0x가 붙어있지 않음");
                    return;
                } else {
                    // Integer.decode reads the 0x prefix as hexadecimal; for example, "0x1A"
                    // becomes 26. Invalid hex digits after the prefix throw NumberFormatException,
                    // which is not caught.
                    int StartAddrDecode = Integer.decode(decrtpy(cur.getString(28)).trim());
                    mainObd1.setStartAddr(StartAddrDecode);
                }
                mainObd1.setBpsSet(decrtpy(cur.getString(29)).trim());
                mainObd1.setStopBit(decrtpy(cur.getString(30)).trim());
                if (decrtpy(cur.getString(31)).trim().isEmpty())
                    mainObd1.setStopBitTime(0);
                else
                    mainObd1.setStopBitTime(Integer.parseInt(decrtpy(cur.getString(31)).trim()));
                if (decrtpy(cur.getString(32)).trim().isEmpty())
                    mainObd1.setW4Time(0);
                else
                    mainObd1.setW4Time(Integer.parseInt(decrtpy(cur.getString(32)).trim()));
                mainObd1.setIdle(decrtpy(cur.getString(33)).trim());
                if (decrtpy(cur.getString(34)).trim().isEmpty())
                    mainObd1.setIdleTxLength(0);
                else
                    mainObd1.setIdleTxLength(Integer.parseInt(decrtpy(cur.getString(34)).trim()));
                if (decrtpy(cur.getString(35)).trim().isEmpty())
                    mainObd1.setIdleRxLength(0);
                else
                    mainObd1.setIdleRxLength(Integer.parseInt(decrtpy(cur.getString(35)).trim()));
                if (decrtpy(cur.getString(36)).trim().isEmpty())
                    mainObd1.setIdleTxInterval(1000);
                else
                    mainObd1.setIdleTxInterval(Integer.parseInt(decrtpy(cur.getString(36)).trim()));
                if (decrtpy(cur.getString(37)).trim().isEmpty())
                    mainObd1.setIdleTxByteInterval(0);
                else
                    mainObd1.setIdleTxByteInterval(Integer.parseInt(decrtpy(cur.getString(37)).trim()));
                if (decrtpy(cur.getString(38)).trim().isEmpty())
                    mainObd1.setIdleRxTimeout(0);
                else
                    mainObd1.setIdleRxTimeout(Integer.parseInt(decrtpy(cur.getString(38)).trim()));
                if (decrtpy(cur.getString(39)).trim().isEmpty())
                    mainObd1.setIdleStartTime(0xff);
                else
                    mainObd1.setIdleStartTime(Integer.parseInt(decrtpy(cur.getString(39)).trim()));
                // Wait55Time and LineOutputMode are kept as text, with no default applied.
                mainObd1.setWait55Time(decrtpy(cur.getString(40)).trim());
                mainObd1.setLineOutputMode(decrtpy(cur.getString(41)).trim());
                if (decrtpy(cur.getString(42)).trim().isEmpty())
                    mainObd1.setTimeoutBt(1000);
                else
                    mainObd1.setTimeoutBt(Integer.parseInt(decrtpy(cur.getString(42)).trim()));
                if (decrtpy(cur.getString(43)).trim().isEmpty())
                    mainObd1.setInitType("ONCE");
                else
                    mainObd1.setInitType(decrtpy(cur.getString(43)).trim());
                // An empty CommonCmdDelay defaults to 100 for carburetor rows.
                if (decrtpy(cur.getString(44)).trim().isEmpty())
                    mainObd1.setCommonCmdDelay(100);
                else
                    mainObd1.setCommonCmdDelay(Integer.parseInt(decrtpy(cur.getString(44)).trim()));

                Global.arrayListProtocolObd1CarbTable.add(mainObd1);
            }
            cur.close();
        } catch (SQLiteException se) {
            Log.e("error", "getProtocolObd1CarbTable() sql Error");
        }
        // An empty result is only logged, so callers must check the list size themselves. An early
        // return for a bad StartAddr skips this check.
        if (Global.arrayListProtocolObd1CarbTable.size() == 0) {
            Log.e("error", "tblProtocolObd1Carb 읽기 실패 : " + Global.strDeviceId);
            return;
        }
    }

    /**********************************************************************************************
     ** : S9141_2(Fast)에 대한 tbl파일을 읽는다.  ProtocolId가 없으면 Global.strDeviceId로 검색한다.
     **********************************************************************************************/
    public void getProtocolS91412FastTable(int deviceNameId) {
        String SQLQuary;
        String[] queryArgs;
        String strTableName = "tblProtocolS91412Fast" + Global.DB_NAME;

        try {
            // ex) 마지막에 DeviceID가 "END"가 없으면 생성한다.
            SQLQuary = "select DeviceId from " + strTableName + " where DeviceId='END'";
            Cursor cur = SQLiteDB.rawQuery(SQLQuary, null);
            if( cur.moveToNext() == false){
                SQLQuary = "insert into " + strTableName + "(DeviceId)" +
                        " values('END')";
                // The check is made on the read handle and the insert on the writable handle. The
                // marker is added only when no 'END' row exists, so repeated calls do not add
                // duplicates.
                SQLiteDBwritable.execSQL(SQLQuary);
                Log.e("error", "tblProtocolS91412Fast 마지막에 END가 없었는데 추가함");
            }
            cur.close();


            // ProtocolId가 없으면 Global.strDeviceId를 검색해서 얻는다.
            strTableName = "tblProtocolS91412Fast" + Global.DB_NAME;
            // deviceNameId must be a valid index into Global.arrayListDeviceIdTable. An empty
            // ProtocolId makes the search fall back to Global.strDeviceId.
            String strExecutionCmd = Global.arrayListDeviceIdTable.get(deviceNameId).getProtocolId();

            if( strExecutionCmd.isEmpty() == true )
            {
                SQLQuary =
                        "select Num,DeviceId,KChannel,KTxMode,KTxStatus,KPullup,KPullupMode,LChannel,LTxMode,LTxStatus,LPullupMode,RxMode,RxStatus,Bps,Parity,TxDelay,P1Time,P2Time,KLPulse,InitTryCnt,InitTimeOutBt,KeyByteCheck,HighIdleTime,WakeupLow,WakeupHigh,Idle,IdleTxLength,IdleRxLength,IdleTxInterval,IdleTxByteInterval,IdleRxTimeout,IdleStartTime,TimeoutBt,InitType,CommonCmdDelay from " +
                        strTableName +
                        " where (num>=(select num from " +
                        strTableName + " where DeviceId = ?) and " +
                        "num<(select num from " + strTableName +" where num>(select num from " +
                        strTableName + " where DeviceId = ?)" +
                        " and DeviceId <> '' limit 1)) order by num";
                queryArgs = new String[]{ Global.strDeviceId, Global.strDeviceId };
            }
            else
            {
                SQLQuary =
                        "select Num,DeviceId,KChannel,KTxMode,KTxStatus,KPullup,KPullupMode,LChannel,LTxMode,LTxStatus,LPullupMode,RxMode,RxStatus,Bps,Parity,TxDelay,P1Time,P2Time,KLPulse,InitTryCnt,InitTimeOutBt,KeyByteCheck,HighIdleTime,WakeupLow,WakeupHigh,Idle,IdleTxLength,IdleRxLength,IdleTxInterval,IdleTxByteInterval,IdleRxTimeout,IdleStartTime,TimeoutBt,InitType,CommonCmdDelay from " +
                                strTableName +
                                " where (num>=(select num from " +
                                strTableName + " where DeviceId = ?) and " +
                                "num<(select num from " + strTableName +" where num>(select num from " +
                                strTableName + " where DeviceId = ?)" +
                                " and DeviceId <> '' limit 1)) order by num";
                queryArgs = new String[]{ strExecutionCmd, strExecutionCmd };
            }

            cur = SQLiteDB.rawQuery(SQLQuary, queryArgs);
            // The list is cleared before reading. If an SQLiteException occurs during the loop,
            // the list keeps only the rows added before the failure.
            Global.arrayListProtocolS91412FastTable.clear();
            while (cur.moveToNext()) {
                ProtocolS91412Fast item = new ProtocolS91412Fast();

                item.setNum(cur.getInt(0));
                // DeviceId is only trimmed, while every other text column goes through decrtpy
                // before use.
                item.setDeviceId(cur.getString(1).trim());
                item.setKChannel(decrtpy(cur.getString(2)).trim().toUpperCase());              // KLine 채널
                item.setKTxMode(decrtpy(cur.getString(3)).trim().toUpperCase());               // KLine 전송모드(PUSHPULL)
                item.setKTxStatus(decrtpy(cur.getString(4)).trim().toUpperCase());             // KLine 전송상태(IDLE or LOW)
                item.setKPullup(decrtpy(cur.getString(5)).trim().toUpperCase());               // KLine Pullup(YES or NO)
                item.setKPullupMode(decrtpy(cur.getString(6)).trim().toUpperCase());           // KLine Pullup Mode(Gnd or Battery or NO)
                item.setLChannel(decrtpy(cur.getString(7)).trim().toUpperCase());              // LLine 채널
                item.setLTxMode(decrtpy(cur.getString(8)).trim().toUpperCase());               // LLine 전송모드(PUSHPULL)
                item.setLTxStatus(decrtpy(cur.getString(9)).trim().toUpperCase());             // LLine 전송상태(IDLE or LOW)
                item.setLPullupMode(decrtpy(cur.getString(10)).trim().toUpperCase());          // LLine Pullup Mode(Gnd or Battery or NO)
                item.setRxMode(decrtpy(cur.getString(11)).trim().toUpperCase());               // 수신모드(NORMAL or INVERSE)
                item.setRxStatus(decrtpy(cur.getString(12)).trim().toUpperCase());             // 수신상태(IDLE or LOW)
                item.setBps(decrtpy(cur.getString(13)).trim().toUpperCase());                  // 전송 Baudrate
                item.setParity(decrtpy(cur.getString(14)).trim().toUpperCase());               // 전송 Parity
                // Empty numeric cells get a default, and non-empty ones must parse as decimal
                // integers. A non-numeric value throws NumberFormatException, which the
                // SQLiteException handler below does not catch.
                if(decrtpy(cur.getString(15)).trim().isEmpty() == true){                       // 송신간 Delay(us 단위)
                    item.setTxDelay(0);
                } else{
                    item.setTxDelay(Integer.parseInt(decrtpy(cur.getString(15)).trim()));
                }
                if(decrtpy(cur.getString(16)).trim().isEmpty() == true){                       // P1 타이머(ECU 응답 간격)
                    item.setP1Time(0);
                } else{
                    item.setP1Time(Integer.parseInt(decrtpy(cur.getString(16)).trim()));
                }
                if(decrtpy(cur.getString(17)).trim().isEmpty() == true){                       // P2 타이머(문장 수신 간격)
                    item.setP2Time(0);
                } else{
                    item.setP2Time(Integer.parseInt(decrtpy(cur.getString(17)).trim()));
                }
                item.setKLPulse(decrtpy(cur.getString(18)).trim());                            // K, L line Pulse
                if(decrtpy(cur.getString(19)).trim().isEmpty() == true){                       // 초기화 횟수
                    // An empty retry count defaults to 1, not 0, so initialization is attempted at
                    // least once.
                    item.setInitTryCnt(1);
                } else{
                    item.setInitTryCnt(Integer.parseInt(decrtpy(cur.getString(19)).trim()));
                }
                if(decrtpy(cur.getString(20)).trim().isEmpty() == true){                       // 초기화 TimeOut(ms 단위)
                    item.setInitTimeOutBt(0);
                } else{
                    item.setInitTimeOutBt(Integer.parseInt(decrtpy(cur.getString(20)).trim()));
                }
                item.setKeyByteCheck(decrtpy(cur.getString(21)).trim());                       // keyByte 1,2 비교(Yes,No)
                if(decrtpy(cur.getString(22)).trim().isEmpty() == true){                       // HighIdle 시간(ms 단위)
                    item.setHighIdleTime(0);
                } else{
                    item.setHighIdleTime(Integer.parseInt(decrtpy(cur.getString(22)).trim()));
                }
                if(decrtpy(cur.getString(23)).trim().isEmpty() == true){                       // WakeUp Low 시간(ms 단위)
                    // Empty wake-up low and high times default to 25 ms each.
                    item.setWakeupLow(25);
                } else{
                    item.setWakeupLow(Integer.parseInt(decrtpy(cur.getString(23)).trim()));
                }
                if(decrtpy(cur.getString(24)).trim().isEmpty() == true){                       // WakeUp High 시간(ms 단위)
                    item.setWakeupHigh(25);
                } else{
                    item.setWakeupHigh(Integer.parseInt(decrtpy(cur.getString(24)).trim()));
                }
                item.setIdle(decrtpy(cur.getString(25)).trim());                               // Idle(yes,no)
                if(decrtpy(cur.getString(26)).trim().isEmpty() == true){                       // Idle 발생 TX Length(Idle 발생간 송신횟수)
                    item.setIdleTxLength(0);
                } else{
                    item.setIdleTxLength(Integer.parseInt(decrtpy(cur.getString(26)).trim()));
                }
                if(decrtpy(cur.getString(27)).trim().isEmpty() == true){                       // Idle 발생 RX Length(Idle 발생간 수신횟수)
                    item.setIdleRxLength(0);
                } else{
                    item.setIdleRxLength(Integer.parseInt(decrtpy(cur.getString(27)).trim()));
                }
                if(decrtpy(cur.getString(28)).trim().isEmpty() == true){                       // Idle시 Tx발생 간격(ms 단위)
                    // An empty idle TX interval defaults to 1000 ms.
                    item.setIdleTxInterval(1000);
                } else{
                    item.setIdleTxInterval(Integer.parseInt(decrtpy(cur.getString(28)).trim()));
                }
                if(decrtpy(cur.getString(29)).trim().isEmpty() == true){                       // Idle시 Tx Byte간 Delay(us 단위)
                    item.setIdleTxByteInterval(0);
                } else{
                    item.setIdleTxByteInterval(Integer.parseInt(decrtpy(cur.getString(29)).trim()));
                }
                if(decrtpy(cur.getString(30)).trim().isEmpty() == true){                       // Idle시 Rx수신 Time Out(ms 단위)
                    item.setIdleRxTimeout(0);
                } else{
                    item.setIdleRxTimeout(Integer.parseInt(decrtpy(cur.getString(30)).trim()));
                }
                if(decrtpy(cur.getString(31)).trim().isEmpty() == true){                       // Idle 송신 시작시간(sec)
                    // An empty idle start time becomes 0xFF, which is 255, rather than 0.
                    item.setIdleStartTime(0xFF);
                } else{
                    item.setIdleStartTime(Integer.parseInt(decrtpy(cur.getString(31)).trim()));
                }
                if(decrtpy(cur.getString(32)).trim().isEmpty() == true){                       // Time out(ms 단위)
                    // An empty timeout defaults to 1000 ms, an empty InitType to "ONCE", and an
                    // empty command delay to 50 ms.
                    item.setTimeoutBt(1000);
                } else{
                    item.setTimeoutBt(Integer.parseInt(decrtpy(cur.getString(32)).trim()));
                }
                if(decrtpy(cur.getString(33)).trim().isEmpty() == true){                       // 단말 초기화 설정(ONCE or EACH)
                    item.setInitType("ONCE");
                } else{
                    item.setInitType(decrtpy(cur.getString(33)).trim());
                }
                if(decrtpy(cur.getString(34)).trim().isEmpty() == true){                       // 연속적인 명령 송신시 Delay(ms 단위)
                    item.setCommonCmdDelay(50);
                } else{
                    item.setCommonCmdDelay(Integer.parseInt(decrtpy(cur.getString(34)).trim()));
                }

                // 데이터를 Global로 전송
                Global.arrayListProtocolS91412FastTable.add(item);
            }
            cur.close();
        } catch (SQLiteException se) {
            // Only SQL errors are caught here. Parse errors from the row fields propagate to the
            // caller.
            Log.e("error", "getProtocolS91412FastTable() sql Error");
        }

        // 혹시 오류로 읽은 Table Array가 0 size이면 오류 Message 출력
        if( Global.arrayListProtocolS91412FastTable.size() == 0 )
        {
            Log.e("error", "tblProtocolS91412Fast 읽기 실패 : " + Global.strDeviceId);
        }
    }

    /**********************************************************************************************
     ** : S9141_2(Carb)에 대한 tbl파일을 읽는다.  ProtocolId가 없으면 Global.strDeviceId로 검색한다.
     **********************************************************************************************/
    public void getProtocolS91412CarbTable(int deviceNameId) {
        // This has the same block-selection and 'END' marker rules as the Fast table. The row
        // layout adds CARB-specific columns, so the column indexes differ from the Fast reader
        // from index 23 on.
        String SQLQuary;
        String[] queryArgs;
        String strTableName = "tblProtocolS91412Carb" + Global.DB_NAME;

        try {
            // ex) 마지막에 DeviceID가 "END"가 없으면 생성한다.
            SQLQuary = "select DeviceId from " + strTableName + " where DeviceId='END'";
            Cursor cur = SQLiteDB.rawQuery(SQLQuary, null);
            if( cur.moveToNext() == false){
                SQLQuary = "insert into " + strTableName + "(DeviceId)" +
                        " values('END')";
                // The 'END' marker is inserted through the writable handle only when the lookup
                // finds none.
                SQLiteDBwritable.execSQL(SQLQuary);
                Log.e("error", "tblProtocolS91412 마지막에 END가 없었는데 추가함");
            }
            cur.close();

            // ProtocolId가 없으면 Global.strDeviceId를 검색해서 얻는다.
            strTableName = "tblProtocolS91412Carb" + Global.DB_NAME;
            // An empty ProtocolId falls back to Global.strDeviceId. deviceNameId must index an
            // existing entry.
            String strExecutionCmd = Global.arrayListDeviceIdTable.get(deviceNameId).getProtocolId();

            if( strExecutionCmd.isEmpty() == true )
            {
                SQLQuary =
                        "select Num,DeviceId,KChannel,KTxMode,KTxStatus,KPullup,KPullupMode,LChannel,LTxMode,LTxStatus,LPullupMode,RxMode,RxStatus,Bps,Parity,TxDelay,P1Time,P2Time,KLPulse,InitTryCnt,InitTimeOutBt,KeyByteCheck,HighIdleTime,InitMode,StartAddr,BpsSet,StopBit,StopBitTime,W4Time,Idle,IdleTxLength,IdleRxLength,IdleTxInterval,IdleTxByteInterval,IdleRxTimeout,IdleStartTime,Wait55Time,LineOutputMode,TimeoutBt,InitType,CommonCmdDelay from " +
                                strTableName +
                                " where (num>=(select num from " +
                                strTableName + " where DeviceId = ?) and " +
                                "num<(select num from " + strTableName +" where num>(select num from " +
                                strTableName + " where DeviceId = ?)" +
                                " and DeviceId <> '' limit 1)) order by num";
                queryArgs = new String[]{ Global.strDeviceId, Global.strDeviceId };
            }
            else
            {
                SQLQuary =
                        "select Num,DeviceId,KChannel,KTxMode,KTxStatus,KPullup,KPullupMode,LChannel,LTxMode,LTxStatus,LPullupMode,RxMode,RxStatus,Bps,Parity,TxDelay,P1Time,P2Time,KLPulse,InitTryCnt,InitTimeOutBt,KeyByteCheck,HighIdleTime,InitMode,StartAddr,BpsSet,StopBit,StopBitTime,W4Time,Idle,IdleTxLength,IdleRxLength,IdleTxInterval,IdleTxByteInterval,IdleRxTimeout,IdleStartTime,Wait55Time,LineOutputMode,TimeoutBt,InitType,CommonCmdDelay from " +
                                strTableName +
                                " where (num>=(select num from " +
                                strTableName + " where DeviceId = ?) and " +
                                "num<(select num from " + strTableName +" where num>(select num from " +
                                strTableName + " where DeviceId = ?)" +
                                " and DeviceId <> '' limit 1)) order by num";
                queryArgs = new String[]{ strExecutionCmd, strExecutionCmd };
            }

            cur = SQLiteDB.rawQuery(SQLQuary, queryArgs);
            // The list is cleared first. Any early return or error later leaves only the rows read
            // so far.
            Global.arrayListProtocolS91412CarbTable.clear();
            while (cur.moveToNext()) {
                ProtocolS91412Carb item = new ProtocolS91412Carb();

                item.setNum(cur.getInt(0));
                item.setDeviceId(cur.getString(1).trim());
                item.setKChannel(decrtpy(cur.getString(2)).trim().toUpperCase());              // KLine 채널
                item.setKTxMode(decrtpy(cur.getString(3)).trim().toUpperCase());               // KLine 전송모드(PUSHPULL)
                item.setKTxStatus(decrtpy(cur.getString(4)).trim().toUpperCase());             // KLine 전송상태(IDLE or LOW)
                item.setKPullup(decrtpy(cur.getString(5)).trim().toUpperCase());               // KLine Pullup(YES or NO)
                item.setKPullupMode(decrtpy(cur.getString(6)).trim().toUpperCase());           // KLine Pullup Mode(Gnd or Battery or NO)
                item.setLChannel(decrtpy(cur.getString(7)).trim().toUpperCase());              // LLine 채널
                item.setLTxMode(decrtpy(cur.getString(8)).trim().toUpperCase());               // LLine 전송모드(PUSHPULL)
                item.setLTxStatus(decrtpy(cur.getString(9)).trim().toUpperCase());             // LLine 전송상태(IDLE or LOW)
                item.setLPullupMode(decrtpy(cur.getString(10)).trim().toUpperCase());          // LLine Pullup Mode(Gnd or Battery or NO)
                item.setRxMode(decrtpy(cur.getString(11)).trim().toUpperCase());               // 수신모드(NORMAL or INVERSE)
                item.setRxStatus(decrtpy(cur.getString(12)).trim().toUpperCase());             // 수신상태(IDLE or LOW)
                item.setBps(decrtpy(cur.getString(13)).trim().toUpperCase());                  // 전송 Baudrate
                item.setParity(decrtpy(cur.getString(14)).trim().toUpperCase());               // 전송 Parity
                if(decrtpy(cur.getString(15)).trim().isEmpty() == true){                       // 송신간 Delay(us 단위)
                    item.setTxDelay(0);
                } else{
                    item.setTxDelay(Integer.parseInt(decrtpy(cur.getString(15)).trim()));
                }
                if(decrtpy(cur.getString(16)).trim().isEmpty() == true){                       // P1 타이머(ECU 응답 간격)
                    item.setP1Time(0);
                } else{
                    item.setP1Time(Integer.parseInt(decrtpy(cur.getString(16)).trim()));
                }
                if(decrtpy(cur.getString(17)).trim().isEmpty() == true){                       // P2 타이머(문장 수신 간격)
                    item.setP2Time(0);
                } else{
                    item.setP2Time(Integer.parseInt(decrtpy(cur.getString(17)).trim()));
                }
                item.setKLPulse(decrtpy(cur.getString(18)).trim());
                if(decrtpy(cur.getString(19)).trim().isEmpty() == true){                       // 초기화 횟수
                    item.setInitTryCnt(1);
                } else{
                    item.setInitTryCnt(Integer.parseInt(decrtpy(cur.getString(19)).trim()));
                }
                if(decrtpy(cur.getString(20)).trim().isEmpty() == true){                       // 초기화 TimeOut(ms 단위)
                    item.setInitTimeOutBt(0);
                } else{
                    item.setInitTimeOutBt(Integer.parseInt(decrtpy(cur.getString(20)).trim()));
                }
                item.setKeyByteCheck(decrtpy(cur.getString(21)).trim());                       // keyByte 1,2 비교(Yes,No)
                if(decrtpy(cur.getString(22)).trim().isEmpty() == true){                       // HighIdle 시간(ms 단위)
                    item.setHighIdleTime(0);
                } else{
                    item.setHighIdleTime(Integer.parseInt(decrtpy(cur.getString(22)).trim()));
                }
                if(decrtpy(cur.getString(23)).trim().isEmpty() == true){                       // 초기화 모드 Mode1(TYPE1) or Mode2(TYPE2)
                    // An empty init mode defaults to "TYPE1".
                    item.setInitMode("TYPE1");
                } else{
                    item.setInitMode(decrtpy(cur.getString(23)).trim());
                }
                if(decrtpy(cur.getString(24)).trim().isEmpty() == true){                       // 송신할 Addr
                    // A missing StartAddr stops the whole read. The cursor is closed and the
                    // method returns at once. Rows already added stay in the list, and the
                    // empty-list log below is skipped.
                    Log.e("error", "StartAddr값이 없음");
                    cur.close();
                    return;
                } else if(decrtpy(cur.getString(24)).trim().matches("0x(.*)") == false){                       // 송신할 Addr값에 0x가 붙어있는지 확인
                    Log.e("error", "StartAddr값에 0x가 붙어있지 않음");
                    cur.close();
                    return;
                } else{
                    // Integer.decode reads the "0x" prefix as hexadecimal, for example "0x33"
                    // gives 51.
                    item.setStartAddr(Integer.decode(decrtpy(cur.getString(24)).trim()));
                }
                item.setBpsSet(decrtpy(cur.getString(25)).trim());                             // CARB 통신속도
                item.setStopBit(decrtpy(cur.getString(26)).trim());                            // STOPBIT
                // Empty STOPBITTIME and W4Time cells default to 0. Non-empty ones must be decimal
                // integers, or NumberFormatException escapes the method.
                if(decrtpy(cur.getString(27)).trim().isEmpty() == true){                       // STOPBITTIME(ms)
                    item.setStopBitTime(0);
                } else{
                    item.setStopBitTime(Integer.parseInt(decrtpy(cur.getString(27)).trim()));
                }
                if(decrtpy(cur.getString(28)).trim().isEmpty() == true){                       // W4Time(ms) W4TimeOut시간
                    item.setW4Time(0);
                } else{
                    item.setW4Time(Integer.parseInt(decrtpy(cur.getString(28)).trim()));
                }
                item.setIdle(decrtpy(cur.getString(29)).trim());                               // Idle(yes,no)
                if(decrtpy(cur.getString(30)).trim().isEmpty() == true){                       // Idle 발생 TX Length(Idle 발생간 송신횟수)
                    item.setIdleTxLength(0);
                } else{
                    item.setIdleTxLength(Integer.parseInt(decrtpy(cur.getString(30)).trim()));
                }
                if(decrtpy(cur.getString(31)).trim().isEmpty() == true){                       // Idle 발생 RX Length(Idle 발생간 수신횟수)
                    item.setIdleRxLength(0);
                } else{
                    item.setIdleRxLength(Integer.parseInt(decrtpy(cur.getString(31)).trim()));
                }
                if(decrtpy(cur.getString(32)).trim().isEmpty() == true){                       // Idle시 Tx발생 간격(ms 단위)
                    // An empty idle TX interval defaults to 1000 ms.
                    item.setIdleTxInterval(1000);
                } else{
                    item.setIdleTxInterval(Integer.parseInt(decrtpy(cur.getString(32)).trim()));
                }
                if(decrtpy(cur.getString(33)).trim().isEmpty() == true){                       // Idle시 Tx Byte간 Delay(us 단위)
                    item.setIdleTxByteInterval(0);
                } else{
                    item.setIdleTxByteInterval(Integer.parseInt(decrtpy(cur.getString(33)).trim()));
                }
                if(decrtpy(cur.getString(34)).trim().isEmpty() == true){                       // Idle시 Rx수신 Time Out(ms 단위)
                    item.setIdleRxTimeout(0);
                } else{
                    item.setIdleRxTimeout(Integer.parseInt(decrtpy(cur.getString(34)).trim()));
                }
                if(decrtpy(cur.getString(35)).trim().isEmpty() == true){                       // Idle 송신 시작시간(sec)
                    // An empty idle start time becomes 0xFF, which is 255.
                    item.setIdleStartTime(0xFF);
                } else{
                    item.setIdleStartTime(Integer.parseInt(decrtpy(cur.getString(35)).trim()));
                }
                if(decrtpy(cur.getString(36)).trim().isEmpty() == true){                       // WAIT55Time
                    // Both branches store the trimmed text, so an empty WAIT55Time and
                    // LineOutputMode stay as empty strings.
                    item.setWait55Time(decrtpy(cur.getString(36)).trim());
                } else{
                    item.setWait55Time(decrtpy(cur.getString(36)).trim());
                }
                if(decrtpy(cur.getString(37)).trim().isEmpty() == true){                       // LineOutputMode
                    item.setLineOutputMode(decrtpy(cur.getString(37)).trim());
                } else{
                    item.setLineOutputMode(decrtpy(cur.getString(37)).trim());
                }
                if(decrtpy(cur.getString(38)).trim().isEmpty() == true){                       // Time out(ms 단위)
                    // An empty timeout defaults to 1000 ms, an empty InitType to "ONCE", and an
                    // empty command delay to 50 ms.
                    item.setTimeoutBt(1000);
                } else{
                    item.setTimeoutBt(Integer.parseInt(decrtpy(cur.getString(38)).trim()));
                }
                if(decrtpy(cur.getString(39)).trim().isEmpty() == true){                       // 단말 초기화 설정(ONCE or EACH)
                    item.setInitType("ONCE");
                } else{
                    item.setInitType(decrtpy(cur.getString(39)).trim());
                }
                if(decrtpy(cur.getString(40)).trim().isEmpty() == true){                       // 연속적인 명령 송신시 Delay(ms 단위)
                    item.setCommonCmdDelay(50);
                } else{
                    item.setCommonCmdDelay(Integer.parseInt(decrtpy(cur.getString(40)).trim()));
                }

                // 데이터를 Global로 전송
                Global.arrayListProtocolS91412CarbTable.add(item);
            }
            cur.close();
        } catch (SQLiteException se) {
            // Only SQL errors are caught here. Number-format errors from the fields reach the
            // caller.
            Log.e("error", "getProtocolS91412CarbTable() sql Error");
        }


        // 혹시 오류로 읽은 Table Array가 0 size이면 오류 Message 출력
        if( Global.arrayListProtocolS91412CarbTable.size() == 0 )
        {
            Log.e("error", "tblProtocolS91412Carb 읽기 실패 : " + Global.strDeviceId);
        }
    }

    /*
     * Reads go through SQLiteDB and the END inserts go through SQLiteDBwritable, so both handles must
     * be open before any method here is called. Table names are built as a prefix plus Global.DB_NAME,
     * so one set of methods serves every database variant.
     */
    /*
     * tblDb에서 strDeviceId가 일치하는 Field 데이터 읽기
     */
    public void getDbTable() {
        String strSQL;
        String strTableName = "tblDb" + Global.DB_NAME;
        Cursor cursor;        // 커서 개체

        try {
            strSQL = "select Num,DeviceId,MenuFunction,DtcLabel,DtcSubMenu,CommonDtcLabel,CommonDtcLabel1,DtcCommandTable,"
                    + "CdLabel,CdSubMenu,CdCommandTable,RefLabel,RefSubMenu,RefCommandTable,ActLabel,ActSubMenu,ActCommandTable,"
                    + "SfLabel,SfCommandTable,Information from "+strTableName+" where DeviceId = ?";

            cursor = SQLiteDB.rawQuery(strSQL, new String[]{String.valueOf(Global.strDeviceId)});

            // DeviceId is reset to an empty string before the read, so the check below sees an
            // empty value whenever no row matched or the query failed. Other fields keep their
            // earlier values in that case.
            Global.dbTable.setDeviceId("");  // 이 구문을 탈 때  DeviceId가 NULL이 아닌 값으로 변경시킴
            // Only the first matching row is used.
            if (cursor.moveToNext()) {
                Global.dbTable.setNum(cursor.getInt(0));        // Column 0: Num
                Global.dbTable.setDeviceId(cursor.getString(1).trim());
                Global.dbTable.setMenuFunction(decrtpy(cursor.getString(2)).trim());
                Global.dbTable.setDtcLabel(decrtpy(cursor.getString(3)).trim());

                Global.dbTable.setStrDtcSubMenu(decrtpy(cursor.getString(4)).trim());
                Global.dbTable.setCommonDtcLabel(decrtpy(cursor.getString(5)).trim());
                Global.dbTable.setCommonDtcLabel1(decrtpy(cursor.getString(6)).trim());

                Global.dbTable.setDtcCommandTable(decrtpy(cursor.getString(7)).trim());
                Global.dbTable.setCdLabel(decrtpy(cursor.getString(8)).trim());
                Global.dbTable.setStrCdSubMenu(decrtpy(cursor.getString(9)).trim());
                Global.dbTable.setCdCommandTable(decrtpy(cursor.getString(10)).trim());
                Global.dbTable.setStrRefLabel(decrtpy(cursor.getString(11)).trim());
                Global.dbTable.setStrRefSubMenu(decrtpy(cursor.getString(12)).trim());
                Global.dbTable.setStrRefCommandTable(decrtpy(cursor.getString(13)).trim());
                // ActLabel is stored as read, without decrtpy, unlike the neighbouring columns.
                Global.dbTable.setActLabel(cursor.getString(14).trim());
                Global.dbTable.setStrActSubMenu(decrtpy(cursor.getString(15)).trim());
                Global.dbTable.setActCommandTable(decrtpy(cursor.getString(16)).trim());
                // SfLabel is also stored as read, without decrtpy.
                Global.dbTable.setSfLabel(cursor.getString(17).trim());
                Global.dbTable.setSfCommandTable(decrtpy(cursor.getString(18)).trim());
                Global.dbTable.setInformation(decrtpy(cursor.getString(19)).trim());

            }
            cursor.close();
        } catch (SQLiteException e) {
            Log.e("error", "getDbTable() sql Error");
        }

        // An empty DeviceId here means no row was loaded for Global.strDeviceId.
        if(Global.dbTable.getDeviceId().isEmpty())
        {
            Log.e("error", "tblDb \uc77d\uae30 \uc2e4\ud328 : "+Global.strDeviceId);
        }
    }

    /*
     * tblCommandCan 테이블 읽기(모두)
     */
    //테이블에서 DeviceId에 해당하는 CommandType을 끝(테이블 마지막 레코드의 Num이라고 가정)까지 읽어서 arrayList에 저장함
    public void getCommandCanTable() {
        String strSQL;
        String strTableName = "tblCommandCan" + Global.DB_NAME;
        Cursor cursor;        // 커서 개체

        try {
            //삽입 전에 END 있는지 체크 후 없으면 INSERT
            strSQL = "select DeviceId from " + strTableName + " where DeviceId='END'";
            cursor = SQLiteDB.rawQuery(strSQL, null);

            if (!cursor.moveToNext()) {
                //END가 없으므로 삽입
                strSQL = "insert into "+strTableName+"(DeviceId) values('END')";
                // The insert goes through the writable handle and changes the stored table, so END
                // is created at most once per table. Later calls find it and skip this branch.
                SQLiteDBwritable.execSQL(strSQL);

                Log.e("error", "tblCommandCan \ub9c8\uc9c0\ub9c9\uc5d0 END\uac00 \uc5c6\uc5c8\ub294\ub370 \ucd94\uac00\ud568");
            }
            cursor.close();

            // Rows form blocks: a block starts at a row whose DeviceId is non-empty, and the rows
            // after it, with an empty DeviceId, continue it. This query takes the first row at or
            // after the matching DeviceId row whose CommandType is non-empty. If the label row has
            // an empty CommandType, the block starts at a later row. If no row matches the
            // DeviceId, the subquery yields NULL, "Num >= NULL" is never true, and the early
            // return below is taken.
            strSQL = "SELECT Num FROM "+strTableName+" WHERE CommandType <> '' AND Num >= (SELECT Num FROM "+strTableName+" WHERE DeviceId = ?) order by num limit 1";
            cursor = SQLiteDB.rawQuery(strSQL, new String[]{String.valueOf(Global.strDeviceId)});
            if (!cursor.moveToNext()) {
                Log.e("error", "tblCommandCan\uc5d0\uc11c \ucc3e\uc73c\ub824\ub294 Label\uc774 \uc5c6\uc2b5\ub2c8\ub2e4.");
                cursor.close();
                return;
            }

            int intNum = cursor.getInt(0);
            cursor.close();

            // A block runs from intNum up to, but not including, the next row whose DeviceId is
            // non-empty. For example, labels at Num 10 and 15 with intNum 10 load rows 10 to 14.
            // The END row inserted above gives the last real block an upper bound. Without it the
            // subquery yields NULL, "Num < NULL" is never true, and the last block would load
            // nothing.
            strSQL = "SELECT Num,DeviceId,CommandType,Command,EcuAddr,CmdDelay FROM "+strTableName+" WHERE Num >= "+intNum+" " +
                    "AND Num<(SELECT Num FROM "+strTableName+" WHERE Num > "+intNum+" AND DeviceId <> '' order by num limit 1)";

            cursor = SQLiteDB.rawQuery(strSQL, null);
            // Only this method clears the shared list. The Dtc, Cd, Act and Sf readers append to
            // it, so this one must run first to start a fresh set.
            Global.arrayListCommandCanTable.clear();
            while (cursor.moveToNext()) {
                CommandCan commandCan =  new CommandCan();
                commandCan.setNum(cursor.getInt(0));			// Column 0: Num

                commandCan.setDeviceId(cursor.getString(1).trim());
                commandCan.setCommandType(decrtpy(cursor.getString(2)).trim());
                commandCan.setCommand(decrtpy(cursor.getString(3)).trim());
                commandCan.setStrEcuAddr(decrtpy(cursor.getString(4)).trim());
                // An empty EcuAddr is stored as 0. Any other value must start with "0x".
                if(decrtpy(cursor.getString(4)).trim().isEmpty())
                    commandCan.setIntEcuAddr(0);
                else
                {
                    if(decrtpy(cursor.getString(4)).trim().matches("0x(.*)"))
                    {
                        // Integer.decode reads the "0x" form as hexadecimal, so "0x7E0" gives
                        // 2016.
                        commandCan.setIntEcuAddr(Integer.decode(decrtpy(cursor.getString(4)).trim()));
                    }
                    else
                    {
                        Log.e("error", "EcuAddr\uac12\uc5d0 0x\uac00 \ubd99\uc5b4\uc788\uc9c0 \uc54a\uc74c");
                        // Leaving here stops loading at this row. Rows already read stay in the
                        // list and later rows are not read, so the list can hold part of a block.
                        return;
                    }

                }
                commandCan.setCmdDelay(decrtpy(cursor.getString(5)).trim());

                Global.arrayListCommandCanTable.add(commandCan);
            }
            cursor.close();
        } catch (SQLiteException e) {
            Log.e("error", "getCommandCanTable() sql Error");
        }

        // This runs after both a normal read and a caught SQL error, so an empty list after either
        // path is logged here.
        if(Global.arrayListCommandCanTable.size()==0)
        {
            Log.e("error", "tblCommandCan \uc77d\uae30 \uc2e4\ud328 : "+Global.strDeviceId);
        }
    }

    /*
     * tblDtcCommandCan 테이블 읽기(일부)
     */
    //테이블에서 DeviceId에 해당하는 CommandType을 끝(테이블 마지막 레코드의 Num이라고 가정)까지 읽어서 arrayList에 저장함
    public void getDtcCommandCanTable(String strDeviceId) {
        String strSQL;
        String strTableName = "tblDtcCommandCan" + Global.DB_NAME;
        Cursor cursor;        // 커서 개체

        try {
            //삽입 전에 END 있는지 체크 후 없으면 INSERT
            strSQL = "select DeviceId from " + strTableName + " where DeviceId = 'END'";
            cursor = SQLiteDB.rawQuery(strSQL, null);

            if (!cursor.moveToNext()) {
                //END가 없으므로 삽입
                strSQL = "insert into "+strTableName+"(DeviceId) values('END')";
                SQLiteDBwritable.execSQL(strSQL);

                Log.e("error", "tblDtcCommandCan \ub9c8\uc9c0\ub9c9\uc5d0 END\uac00 \uc5c6\uc5c8\ub294\ub370 \ucd94\uac00\ud568");
            }
            cursor.close();

            // Same block start rule as in getCommandCanTable: the first row at or after the label
            // whose CommandType is non-empty. Its DeviceId is also fetched for the duplicate check
            // below.
            strSQL = "SELECT Num,DeviceId FROM "+strTableName+" WHERE CommandType <> '' AND Num >= (SELECT Num FROM "+strTableName+" WHERE DeviceId = ?) order by num limit 1";
            cursor = SQLiteDB.rawQuery(strSQL, new String[]{String.valueOf(strDeviceId)});
            if (!cursor.moveToNext()) {
                Log.e("error", "tblDtcCommandCan\uc5d0\uc11c \ucc3e\uc73c\ub824\ub294 Label\uc774 \uc5c6\uc2b5\ub2c8\ub2e4.");
                cursor.close();
                return;
            }

            int intNum = cursor.getInt(0);
            // This is the DeviceId of the block's first command row, which may differ from the
            // argument when that row is not the label row itself.
            String strDeviceId2 = cursor.getString(1).trim();
            cursor.close();

            //기존 등록된 다이아그램이면 arrayList(commandCan)을 다시 안 읽는다.
            for(int i=0;i<Global.arrayListCommandCanTable.size();i++)
            {
                // If any entry in the shared list already has this DeviceId, the block is treated
                // as loaded and nothing is appended. Calling this again for the same label does
                // not add duplicates.
                if(Global.arrayListCommandCanTable.get(i).getDeviceId().equals(strDeviceId2))
                {
                    Log.i("msg","tblDtcCommandCan\uc5d0\uc11c \uc774\ubbf8 \ub85c\ub4dc\ud55c Label\uc785\ub2c8\ub2e4.");
                    return;
                }
            }


            // intNum comes from an integer column, so only digits are joined into the SQL. The
            // block ends at the next row with a non-empty DeviceId, as in getCommandCanTable.
            strSQL = "SELECT Num,DeviceId,CommandType,Command,EcuAddr,CmdDelay FROM "+strTableName+" WHERE Num >= "+intNum+" " +
                        "AND Num<(SELECT Num FROM "+strTableName+" WHERE Num > "+intNum+" AND DeviceId <> '' order by num limit 1)";


            cursor = SQLiteDB.rawQuery(strSQL, null);
            while (cursor.moveToNext()) {
                CommandCan commandCan =  new CommandCan();
                commandCan.setNum(cursor.getInt(0));			// Column 0: Num

                commandCan.setDeviceId(cursor.getString(1).trim());
                commandCan.setCommandType(decrtpy(cursor.getString(2)).trim());
                commandCan.setCommand(decrtpy(cursor.getString(3)).trim());
                commandCan.setStrEcuAddr(decrtpy(cursor.getString(4)).trim());
                if(decrtpy(cursor.getString(4)).trim().isEmpty())
                    commandCan.setIntEcuAddr(0);
                else
                {
                    if(decrtpy(cursor.getString(4)).trim().matches("0x(.*)"))
                    {
                        commandCan.setIntEcuAddr(Integer.decode(decrtpy(cursor.getString(4)).trim()));
                    }
                    else
                    {
                        Log.e("error", "EcuAddr\uac12\uc5d0 0x\uac00 \ubd99\uc5b4\uc788\uc9c0 \uc54a\uc74c");
                        return;
                    }

                }
                commandCan.setCmdDelay(decrtpy(cursor.getString(5)).trim());

                // This appends to the shared list without clearing it, so blocks from several
                // tables build up together.
                Global.arrayListCommandCanTable.add(commandCan);
            }
            cursor.close();
        } catch (SQLiteException e) {
            Log.e("error", "getDtcCommandCanTable() sql Error");
        }
    }

    /* tblCdCommandCan 테이블 읽기(일부)
     */
    //테이블에서 DeviceId에 해당하는 CommandType을 끝(테이블 마지막 레코드의 Num이라고 가정)까지 읽어서 arrayList에 저장함
    public void getCdCommandCanTable(String strDeviceId) {
        String strSQL;
        String strTableName = "tblCdCommandCan" + Global.DB_NAME;
        Cursor cursor;        // 커서 개체

        try {//삽입 전에 END 있는지 체크 후 없으면 INSERT
            strSQL = "select DeviceId from " + strTableName + " where DeviceId = 'END'";
            cursor = SQLiteDB.rawQuery(strSQL, null);

            if (!cursor.moveToNext()) {
                //END가 없으므로 삽입
                strSQL = "insert into "+strTableName+"(DeviceId) values('END')";
                SQLiteDBwritable.execSQL(strSQL);

                Log.e("error", "tblCdCommandCan \ub9c8\uc9c0\ub9c9\uc5d0 END\uac00 \uc5c6\uc5c8\ub294\ub370 \ucd94\uac00\ud568");
            }
            cursor.close();

            // Same block start rule as in getCommandCanTable, applied to tblCdCommandCan.
            strSQL = "SELECT Num,DeviceId FROM "+strTableName+" WHERE CommandType <> '' AND Num >= (SELECT Num FROM "+strTableName+" WHERE DeviceId = ?) order by num limit 1";
            cursor = SQLiteDB.rawQuery(strSQL, new String[]{String.valueOf(strDeviceId)});
            if (!cursor.moveToNext()) {
                Log.e("error", "tblCdCommandCan\uc5d0\uc11c \ucc3e\uc73c\ub824\ub294 Label\uc774 \uc5c6\uc2b5\ub2c8\ub2e4.");
                cursor.close();
                return;
            }

            int intNum = cursor.getInt(0);
            String strDeviceId2 = cursor.getString(1).trim();
            cursor.close();

            //기존 등록된 다이아그램이면 arrayList(commandCan)을 다시 안 읽는다.
            for(int i=0;i<Global.arrayListCommandCanTable.size();i++)
            {
                // This skips the load when this DeviceId is already in the shared list, whichever
                // table it came from.
                if(Global.arrayListCommandCanTable.get(i).getDeviceId().equals(strDeviceId2))
                {
                    Log.i("msg","tblCdCommandCan\uc5d0\uc11c \uc774\ubbf8 \ub85c\ub4dc\ud55c Label\uc785\ub2c8\ub2e4.");
                    return;
                }
            }

            // This loads rows from intNum up to the next labelled row. The END row keeps the last
            // block bounded.
            strSQL = "SELECT Num,DeviceId,CommandType,Command,EcuAddr,CmdDelay FROM "+strTableName+" WHERE Num >= "+intNum+" " +
                        "AND Num<(SELECT Num FROM "+strTableName+" WHERE Num > "+intNum+" AND DeviceId <> '' order by num limit 1)";

            cursor = SQLiteDB.rawQuery(strSQL, null);
            while (cursor.moveToNext()) {
                CommandCan commandCan =  new CommandCan();
                commandCan.setNum(cursor.getInt(0));			// Column 0: Num

                commandCan.setDeviceId(cursor.getString(1).trim());
                commandCan.setCommandType(decrtpy(cursor.getString(2)).trim());
                commandCan.setCommand(decrtpy(cursor.getString(3)).trim());
                commandCan.setStrEcuAddr(decrtpy(cursor.getString(4)).trim());

                if(decrtpy(cursor.getString(4)).trim().isEmpty())
                    commandCan.setIntEcuAddr(0);
                else
                {
                    if(decrtpy(cursor.getString(4)).trim().matches("0x(.*)"))
                    {
                        commandCan.setIntEcuAddr(Integer.decode(decrtpy(cursor.getString(4)).trim()));
                    }
                    else
                    {
                        Log.e("error", "EcuAddr\uac12\uc5d0 0x\uac00 \ubd99\uc5b4\uc788\uc9c0 \uc54a\uc74c");
                        return;
                    }

                }
                commandCan.setCmdDelay(decrtpy(cursor.getString(5)).trim());

                Global.arrayListCommandCanTable.add(commandCan);
            }
            cursor.close();
        } catch (SQLiteException e) {
            Log.e("error", "getCdCommandCanTable() sql Error");
        }
    }

    /* tblActCommandCan 테이블 읽기(일부)
     */
    //테이블에서 DeviceId에 해당하는 CommandType을 끝(테이블 마지막 레코드의 Num이라고 가정)까지 읽어서 arrayList에 저장함
    public void getActCommandCanTable(String strDeviceId) {
        String strSQL;
        String strTableName = "tblActCommandCan" + Global.DB_NAME;
        Cursor cursor;        // 커서 개체

        try {//삽입 전에 END 있는지 체크 후 없으면 INSERT
            strSQL = "select DeviceId from " + strTableName + " where DeviceId = 'END'";
            cursor = SQLiteDB.rawQuery(strSQL, null);

            if (!cursor.moveToNext()) {
                //END가 없으므로 삽입
                strSQL = "insert into "+strTableName+"(DeviceId) values('END')";
                SQLiteDBwritable.execSQL(strSQL);

                Log.e("error", "tblActCommandCan \ub9c8\uc9c0\ub9c9\uc5d0 END\uac00 \uc5c6\uc5c8\ub294\ub370 \ucd94\uac00\ud568");
            }
            cursor.close();

            // Same block start rule as in getCommandCanTable, applied to tblActCommandCan.
            strSQL = "SELECT Num,DeviceId FROM "+strTableName+" WHERE CommandType <> '' AND Num >= (SELECT Num FROM "+strTableName+" WHERE DeviceId = ?) order by num limit 1";
            cursor = SQLiteDB.rawQuery(strSQL, new String[]{String.valueOf(strDeviceId)});
            if (!cursor.moveToNext()) {
                Log.e("error", "tblActCommandCan\uc5d0\uc11c \ucc3e\uc73c\ub824\ub294 Label\uc774 \uc5c6\uc2b5\ub2c8\ub2e4.");
                cursor.close();
                return;
            }

            int intNum = cursor.getInt(0);
            String strDeviceId2 = cursor.getString(1).trim();
            cursor.close();

            //기존 등록된 다이아그램이면 arrayList(commandCan)을 다시 안 읽는다.
            for(int i=0;i<Global.arrayListCommandCanTable.size();i++)
            {
                // This skips the load when this DeviceId is already in the shared list.
                if(Global.arrayListCommandCanTable.get(i).getDeviceId().equals(strDeviceId2))
                {
                    Log.i("msg","tblActCommandCan\uc5d0\uc11c \uc774\ubbf8 \ub85c\ub4dc\ud55c Label\uc785\ub2c8\ub2e4.");
                    return;
                }
            }

            // This loads rows from intNum up to the next labelled row. The END row keeps the last
            // block bounded.
            strSQL = "SELECT Num,DeviceId,CommandType,Command,EcuAddr,CmdDelay FROM "+strTableName+" WHERE Num >= "+intNum+" " +
                        "AND Num<(SELECT Num FROM "+strTableName+" WHERE Num > "+intNum+" AND DeviceId <> '' order by num limit 1)";

            cursor = SQLiteDB.rawQuery(strSQL, null);
            while (cursor.moveToNext()) {
                CommandCan commandCan =  new CommandCan();
                commandCan.setNum(cursor.getInt(0));			// Column 0: Num

                commandCan.setDeviceId(cursor.getString(1).trim());
                commandCan.setCommandType(decrtpy(cursor.getString(2)).trim());
                commandCan.setCommand(decrtpy(cursor.getString(3)).trim());
                commandCan.setStrEcuAddr(decrtpy(cursor.getString(4)).trim());

                if(decrtpy(cursor.getString(4)).trim().isEmpty())
                    commandCan.setIntEcuAddr(0);
                else
                {
                    if(decrtpy(cursor.getString(4)).trim().matches("0x(.*)"))
                    {
                        commandCan.setIntEcuAddr(Integer.decode(decrtpy(cursor.getString(4)).trim()));
                    }
                    else
                    {
                        Log.e("error", "EcuAddr\uac12\uc5d0 0x\uac00 \ubd99\uc5b4\uc788\uc9c0 \uc54a\uc74c");
                        return;
                    }

                }
                commandCan.setCmdDelay(decrtpy(cursor.getString(5)).trim());

                Global.arrayListCommandCanTable.add(commandCan);
            }
            cursor.close();
        } catch (SQLiteException e) {
            Log.e("error", "getActCommandCanTable() sql Error");
        }
    }

    /* tblSfCommandCan 테이블 읽기(일부)
     */
    //테이블에서 DeviceId에 해당하는 CommandType을 끝(테이블 마지막 레코드의 Num이라고 가정)까지 읽어서 arrayList에 저장함
    public void getSfCommandCanTable(String strDeviceId) {
        String strSQL;
        String strTableName = "tblSfCommandCan" + Global.DB_NAME;
        Cursor cursor;        // 커서 개체

        try {
            //삽입 전에 END 있는지 체크 후 없으면 INSERT
            strSQL = "select DeviceId from " + strTableName + " where DeviceId = 'END'";
            cursor = SQLiteDB.rawQuery(strSQL, null);

            if (!cursor.moveToNext()) {
                //END가 없으므로 삽입
                strSQL = "insert into "+strTableName+"(DeviceId) values('END')";
                SQLiteDBwritable.execSQL(strSQL);

                Log.e("error", "tblSfCommandCan \ub9c8\uc9c0\ub9c9\uc5d0 END\uac00 \uc5c6\uc5c8\ub294\ub370 \ucd94\uac00\ud568");
            }
            cursor.close();

            // Same block start rule as in getCommandCanTable, applied to tblSfCommandCan.
            strSQL = "SELECT Num,DeviceId FROM "+strTableName+" WHERE CommandType <> '' AND Num >= (SELECT Num FROM "+strTableName+" WHERE DeviceId = ?) order by num limit 1";
            cursor = SQLiteDB.rawQuery(strSQL, new String[]{String.valueOf(strDeviceId)});
            if (!cursor.moveToNext()) {
                Log.e("error", "tblSfCommandCan\uc5d0\uc11c \ucc3e\uc73c\ub824\ub294 Label\uc774 \uc5c6\uc2b5\ub2c8\ub2e4.");
                cursor.close();
                return;
            }

            int intNum = cursor.getInt(0);
            String strDeviceId2 = cursor.getString(1).trim();
            cursor.close();

            //기존 등록된 다이아그램이면 arrayList(commandCan)을 다시 안 읽는다.
            for(int i=0;i<Global.arrayListCommandCanTable.size();i++)
            {
                // This skips the load when this DeviceId is already in the shared list.
                if(Global.arrayListCommandCanTable.get(i).getDeviceId().equals(strDeviceId2))
                {
                    Log.i("msg","tblSfCommandCan\uc5d0\uc11c \uc774\ubbf8 \ub85c\ub4dc\ud55c Label\uc785\ub2c8\ub2e4.");
                    return;
                }
            }

            // This loads rows from intNum up to the next labelled row. The END row keeps the last
            // block bounded.
            strSQL = "SELECT Num,DeviceId,CommandType,Command,EcuAddr,CmdDelay FROM "+strTableName+" WHERE Num >= "+intNum+" " +
                        "AND Num<(SELECT Num FROM "+strTableName+" WHERE Num > "+intNum+" AND DeviceId <> '' order by num limit 1)";

            cursor = SQLiteDB.rawQuery(strSQL, null);
            while (cursor.moveToNext()) {
                CommandCan commandCan =  new CommandCan();
                commandCan.setNum(cursor.getInt(0));			// Column 0: Num

                commandCan.setDeviceId(cursor.getString(1).trim());
                commandCan.setCommandType(decrtpy(cursor.getString(2)).trim());
                commandCan.setCommand(decrtpy(cursor.getString(3)).trim());
                commandCan.setStrEcuAddr(decrtpy(cursor.getString(4)).trim());

                if(decrtpy(cursor.getString(4)).trim().isEmpty())
                    commandCan.setIntEcuAddr(0);
                else
                {
                    if(decrtpy(cursor.getString(4)).trim().matches("0x(.*)"))
                    {
                        commandCan.setIntEcuAddr(Integer.decode(decrtpy(cursor.getString(4)).trim()));
                    }
                    else
                    {
                        Log.e("error", "EcuAddr\uac12\uc5d0 0x\uac00 \ubd99\uc5b4\uc788\uc9c0 \uc54a\uc74c");
                        return;
                    }

                }
                commandCan.setCmdDelay(decrtpy(cursor.getString(5)).trim());
                Global.arrayListCommandCanTable.add(commandCan);
            }
            cursor.close();
        } catch (SQLiteException e) {
            Log.e("error", "getSfCommandCanTable() sql Error");
        }
    }

    /*
     * tblInfoCommandCan 테이블 읽기
     * 테이블 마지막에 END가 없는 경우 -> tblInfoCommandCan마지막 위치에 END추가
     * tblInfoCommandCan에서 Label 찾고
     * Label위치부터 다음 Label 앞까지 레코드 읽어서 ArrayList에 저장
     */
    public void getInfoCommandCanTable(String strLabel){
        String strTableName = "tblInfoCommandCan" + Global.DB_NAME;
        try {
            String strSQL = "select DeviceId from " + strTableName + " where DeviceId = 'END'";
            Cursor cursor = SQLiteDB.rawQuery(strSQL,null);

            // END acts as the closing label for the last real section, so the range query further
            // down always has an upper bound. The check runs on every call, so at most one END row
            // is added while an END row is present.
            if(!cursor.moveToNext()) {  //테이블 마지막에 END 없으면 추가
                strSQL = "insert into " + strTableName + "(DeviceId) values('END')";
                // The insert goes through the writable handle, while every read in this class uses
                // SQLiteDB.
                SQLiteDBwritable.execSQL(strSQL);
                Log.e("error","tblInfoCommandCan 마지막에 END가 없었는데 추가함");
            }
            cursor.close();

            int index;
            // This finds the first row at or after the label row whose CommandType is not empty.
            // If the label row itself has no command, index moves past it to the first row that
            // has one. If the label is absent, the subquery is NULL and no row matches.
            strSQL = "SELECT Num,DeviceId FROM " + strTableName + " WHERE CommandType <> '' AND " +
                    "Num >= (SELECT Num FROM " + strTableName + " WHERE DeviceId = ?) order by num limit 1";
            cursor = SQLiteDB.rawQuery(strSQL, new String[]{String.valueOf(strLabel)});

            if(cursor.moveToNext()) {
                index = cursor.getInt(0);
                // From here on, strLabel holds the trimmed DeviceId of the row found at index, not
                // the caller's text. The duplicate check and nothing else use this value.
                strLabel = cursor.getString(1).trim();
                cursor.close();
            } else {
                Log.e("error","tblInfoCommandCan에서 찾으려는 Label이 없습니다.");
                cursor.close();
                return;
            }

            // This list is not cleared here, so sections from several labels accumulate. The check
            // stops the same section from being appended twice. It matches on any loaded entry's
            // DeviceId, including entries that belong to other sections.
            for (int i = 0; i <Global.arrayListCommandCanTable.size();i++){
                if(Global.arrayListCommandCanTable.get(i).getDeviceId().equals(strLabel)){
                    Log.i("msg","tblInfoCommandCan에서 이미 로드한 Label입니다.");
                    return;
                }
            }

            // This reads one section: rows from index up to, but not including, the next row after
            // index whose DeviceId is not empty. For example, with index 10 and the next labelled
            // row at Num 15, rows 10 to 14 are loaded. If no labelled row follows, the subquery
            // yields NULL, "Num < NULL" matches nothing, and the last section would load empty.
            // The END row inserted above prevents that.
            strSQL = "SELECT Num,DeviceId,CommandType,Command,EcuAddr,CmdDelay FROM " + strTableName +
                    " WHERE Num >= " + index + " AND Num<(SELECT Num FROM " + strTableName + " WHERE Num > " + index +
                    " AND DeviceId <> '' order by num limit 1)";

            cursor = SQLiteDB.rawQuery(strSQL,null);

            while (cursor.moveToNext()){
                CommandCan Command = new CommandCan();
                Command.setNum(cursor.getInt(0));
                Command.setDeviceId(cursor.getString(1).trim());
                // Each text column except DeviceId goes through decrtpy before trim. DeviceId is
                // compared raw in SQL, so it is only trimmed.
                Command.setCommandType(decrtpy(cursor.getString(2)).trim());
                Command.setCommand(decrtpy(cursor.getString(3)).trim());
                Command.setStrEcuAddr(decrtpy(cursor.getString(4)).trim());

                // EcuAddr rules: empty gives 0. Text starting with "0x" is parsed by
                // Integer.decode, so "0x7E0" gives 2016. Anything else ends the load early, and
                // the rows already added stay in the list.
                if(decrtpy(cursor.getString(4)).trim().isEmpty())
                    Command.setIntEcuAddr(0x00);
                else if(decrtpy(cursor.getString(4)).trim().matches("0x(.*)"))
                    Command.setIntEcuAddr(Integer.decode(decrtpy(cursor.getString(4)).trim()));
                else {
                    Log.e("error", "EcuAddr값에 0x가 붙어있지 않음");
                    return;
                }

                Command.setCmdDelay(decrtpy(cursor.getString(5)).trim());
                // Entries are added in ascending Num order, as the range query returns them.
                Global.arrayListCommandCanTable.add(Command);
            }

            cursor.close();
        } catch (SQLiteException e){
            Log.e("error","getInfoCommandCanTable() sql Error");
        }
    }

    /*
     * tblCommandKwp 테이블 읽기
     * 테이블 마지막에 END가 없는 경우 -> tblCommandKwp마지막 위치에 END추가
     * tblCommandKwp에서 Label 찾고
     * Label위치부터 다음 Label 앞까지 레코드 읽어서 ArrayList에 저장
     */
    public void getCommandKwpTable(){
        // The table name takes Global.DB_NAME as a suffix, so every query in this class targets
        // the table set for the current database.
        String strTableName = "tblCommandKwp" + Global.DB_NAME;
        try {
            String strSQL = "select DeviceId from " + strTableName + " where DeviceId='END'";
            Cursor cursor = SQLiteDB.rawQuery(strSQL,null);

            if(!cursor.moveToNext()) {  //테이블 마지막에 END 없으면 추가
                strSQL = "insert into " + strTableName + "(DeviceId) values('END')";
                SQLiteDBwritable.execSQL(strSQL);
                Log.e("error","tblCommandKwp 마지막에 END가 없었는데 추가함");
            }
            cursor.close();

            int index;
            // Unlike the label-based loaders, the section is chosen by Global.strDeviceId rather
            // than a parameter. Only Num is read, so no duplicate check follows.
            strSQL = "SELECT Num FROM " + strTableName + " WHERE CommandType <> '' AND " +
                    "Num >= (SELECT Num FROM " + strTableName + " WHERE DeviceId = ?) order by num limit 1";
            cursor = SQLiteDB.rawQuery(strSQL, new String[]{String.valueOf(Global.strDeviceId)});

            if(cursor.moveToNext()) {
                index = cursor.getInt(0);
            }
            else{
                Log.e("error","tblCommandKwp에서 찾으려는 Label이 없습니다.");
                cursor.close();
                return;
            }
            cursor.close();
            // This uses the same section bounds as the other loaders: from index up to the next
            // row with a non-empty DeviceId, with the END row guaranteeing an upper bound.
            strSQL = "SELECT Num,DeviceId,CommandType,Command,OptionLength,EcuAddr,AddrType,CmdDelay FROM " + strTableName +
                    " WHERE Num >= " + index + " AND Num<(SELECT Num FROM " + strTableName + " WHERE Num > " + index +
                    " AND DeviceId <> '' order by num limit 1)";
            cursor = SQLiteDB.rawQuery(strSQL,null);
            // The shared KWP list is cleared before the fill. Sections appended earlier by the
            // Dtc, Cd, Act or Sf loaders are dropped, and those loaders add onto whatever this
            // call leaves.
            Global.arrayListCommandKwpTable.clear();

            while (cursor.moveToNext()){
                CommandKwp Command = new CommandKwp();
                Command.setNum(cursor.getInt(0));
                Command.setDeviceId(cursor.getString(1).trim());
                Command.setCommandType(decrtpy(cursor.getString(2)).trim());
                Command.setCommand(decrtpy(cursor.getString(3)).trim());
                Command.setOptionLength(decrtpy(cursor.getString(4)).trim());
                Command.setStrEcuAddr(decrtpy(cursor.getString(5)).trim());

                // The same EcuAddr rules apply: empty gives 0, "0x" text is decoded, and anything
                // else returns with a partial list.
                if(decrtpy(cursor.getString(5)).trim().isEmpty())
                    Command.setIntEcuAddr(0x00);
                else if(decrtpy(cursor.getString(5)).trim().matches("0x(.*)"))
                    Command.setIntEcuAddr(Integer.decode(decrtpy(cursor.getString(5)).trim()));
                else {
                    Log.e("error", "EcuAddr값에 0x가 붙어있지 않음");
                    return;
                }

                Command.setAddrType(decrtpy(cursor.getString(6)).trim());
                Command.setCmdDelay(decrtpy(cursor.getString(7)).trim());
                Global.arrayListCommandKwpTable.add(Command);
            }

            cursor.close();
        } catch (SQLiteException e){
            Log.e("error","getCommandKwpTable() sql Error");
        }
        // This check runs after the try block, so it also logs when a SQL error or an early return
        // on a missing label left the list empty.
        if(Global.arrayListCommandKwpTable.size() == 0) {
            Log.e("error", "tblCommandKwp 읽기 실패 : " + Global.strDeviceId);
        }
    }

    /*
     * tblDtcCommandKwp 테이블 읽기
     * 테이블 마지막에 END가 없는 경우 -> tblDtcCommandKwp마지막 위치에 END추가
     * tblDtcCommandKwp에서 Label 찾고
     * Label위치부터 다음 Label 앞까지 레코드 읽어서 arrayListCommandKwpTable에 저장
     */
    public void getDtcCommandKwpTable(String strLabel){
        String strTableName = "tblDtcCommandKwp" + Global.DB_NAME;
        try {
            String strSQL = "select DeviceId from " + strTableName + " where DeviceId = 'END'";
            Cursor cursor = SQLiteDB.rawQuery(strSQL,null);

            if(!cursor.moveToNext()) {  //테이블 마지막에 END 없으면 추가
                strSQL = "insert into " + strTableName + "(DeviceId) values('END')";
                SQLiteDBwritable.execSQL(strSQL);
                Log.e("error","tblDtcCommandKwp 마지막에 END가 없었는데 추가함");
            }
            cursor.close();

            int index;
            // The label is resolved to the first row at or after it with a command, and strLabel
            // takes that row's trimmed DeviceId for the duplicate check.
            strSQL = "SELECT Num,DeviceId FROM " + strTableName + " WHERE CommandType <> '' AND " +
                    "Num >= (SELECT Num FROM " + strTableName + " WHERE DeviceId = ?) order by num limit 1";
            cursor = SQLiteDB.rawQuery(strSQL, new String[]{String.valueOf(strLabel)});

            if(cursor.moveToNext()) {
                index = cursor.getInt(0);
                strLabel = cursor.getString(1).trim();
                cursor.close();
            } else {
                Log.e("error","tblDtcCommandKwp에서 찾으려는 Label이 없습니다.");
                cursor.close();
                return;
            }

            // This list is shared with getCommandKwpTable and the other KWP loaders, so a matching
            // DeviceId loaded by any of them skips this section.
            for (int i = 0; i <Global.arrayListCommandKwpTable.size();i++){
                if(Global.arrayListCommandKwpTable.get(i).getDeviceId().equals(strLabel)){
                    Log.i("msg","tblDtcCommandKwp에서 이미 로드한 Label입니다.");
                    return;
                }
            }

            // Rows run from index up to the next labelled row, with the END row ensuring one
            // exists.
            strSQL = "SELECT Num,DeviceId,CommandType,Command,OptionLength,EcuAddr,AddrType,CmdDelay FROM " + strTableName +
                    " WHERE Num >= " + index + " AND Num<(SELECT Num FROM " + strTableName + " WHERE Num > " + index +
                    " AND DeviceId <> '' order by num limit 1)";
            cursor = SQLiteDB.rawQuery(strSQL,null);

            while (cursor.moveToNext()){
                CommandKwp Command = new CommandKwp();
                Command.setNum(cursor.getInt(0));
                Command.setDeviceId(cursor.getString(1).trim());
                Command.setCommandType(decrtpy(cursor.getString(2)).trim());
                Command.setCommand(decrtpy(cursor.getString(3)).trim());
                Command.setOptionLength(decrtpy(cursor.getString(4)).trim());
                Command.setStrEcuAddr(decrtpy(cursor.getString(5)).trim());

                // Empty EcuAddr gives 0, "0x" text is decoded, and anything else stops the load
                // with the rows added so far kept.
                if(decrtpy(cursor.getString(5)).trim().isEmpty())
                    Command.setIntEcuAddr(0x00);
                else if(decrtpy(cursor.getString(5)).trim().matches("0x(.*)"))
                    Command.setIntEcuAddr(Integer.decode(decrtpy(cursor.getString(5)).trim()));
                else {
                    Log.e("error", "EcuAddr값에 0x가 붙어있지 않음");
                    return;
                }

                Command.setAddrType(decrtpy(cursor.getString(6)).trim());
                Command.setCmdDelay(decrtpy(cursor.getString(7)).trim());
                Global.arrayListCommandKwpTable.add(Command);
            }

            cursor.close();
        } catch (SQLiteException e){
            Log.e("error","getDtcCommandKwpTable() sql Error");
        }
    }

    /*
     * tblCdCommandKwp 테이블 읽기
     * 테이블 마지막에 END가 없는 경우 -> tblCdCommandKwp마지막 위치에 END추가
     * tblCdCommandKwp에서 Label 찾고
     * Label위치부터 다음 Label 앞까지 레코드 읽어서 ArrayList에 저장
     */
    public void getCdCommandKwpTable(String strLabel){
        String strTableName = "tblCdCommandKwp" + Global.DB_NAME;
        try {
            String strSQL = "select DeviceId from " + strTableName + " where DeviceId = 'END'";
            Cursor cursor = SQLiteDB.rawQuery(strSQL,null);

            if(!cursor.moveToNext()) {  //테이블 마지막에 END 없으면 추가
                strSQL = "insert into " + strTableName + "(DeviceId) values('END')";
                SQLiteDBwritable.execSQL(strSQL);
                Log.e("error","tblCdCommandKwp 마지막에 END가 없었는데 추가함");
            }
            cursor.close();

            int index;
            // The label is resolved to the first row at or after it with a non-empty CommandType.
            strSQL = "SELECT Num,DeviceId FROM " + strTableName + " WHERE CommandType <> '' AND " +
                    "Num >= (SELECT Num FROM " + strTableName + " WHERE DeviceId = ?) order by num limit 1";
            cursor = SQLiteDB.rawQuery(strSQL, new String[]{String.valueOf(strLabel)});

            if(cursor.moveToNext()) {
                index = cursor.getInt(0);
                strLabel = cursor.getString(1).trim();
                cursor.close();
            } else {
                Log.e("error","tblCdCommandKwp에서 찾으려는 Label이 없습니다.");
                cursor.close();
                return;
            }

            // This shares the KWP list, so a section already loaded by any KWP loader is skipped.
            for (int i = 0; i <Global.arrayListCommandKwpTable.size();i++){
                if(Global.arrayListCommandKwpTable.get(i).getDeviceId().equals(strLabel)){
                    Log.i("msg","tblCdCommandKwp에서 이미 로드한 Label입니다.");
                    return;
                }
            }

            // Rows run from index up to the next labelled row, with the END row ensuring one
            // exists.
            strSQL = "SELECT Num,DeviceId,CommandType,Command,OptionLength,EcuAddr,AddrType,CmdDelay FROM " + strTableName +
                    " WHERE Num >= " + index + " AND Num<(SELECT Num FROM " + strTableName + " WHERE Num > " + index +
                    " AND DeviceId <> '' order by num limit 1)";
            cursor = SQLiteDB.rawQuery(strSQL,null);

            while (cursor.moveToNext()){
                CommandKwp Command = new CommandKwp();
                Command.setNum(cursor.getInt(0));
                Command.setDeviceId(cursor.getString(1).trim());
                Command.setCommandType(decrtpy(cursor.getString(2)).trim());
                Command.setCommand(decrtpy(cursor.getString(3)).trim());
                Command.setOptionLength(decrtpy(cursor.getString(4)).trim());
                Command.setStrEcuAddr(decrtpy(cursor.getString(5)).trim());

                // Empty EcuAddr gives 0, "0x" text is decoded, and anything else stops the load
                // with a partial list.
                if(decrtpy(cursor.getString(5)).trim().isEmpty())
                    Command.setIntEcuAddr(0x00);
                else if(decrtpy(cursor.getString(5)).trim().matches("0x(.*)"))
                    Command.setIntEcuAddr(Integer.decode(decrtpy(cursor.getString(5)).trim()));
                else {
                    Log.e("error", "EcuAddr값에 0x가 붙어있지 않음");
                    return;
                }

                Command.setAddrType(decrtpy(cursor.getString(6)).trim());
                Command.setCmdDelay(decrtpy(cursor.getString(7)).trim());
                Global.arrayListCommandKwpTable.add(Command);
            }

            cursor.close();
        } catch (SQLiteException e){
            Log.e("error","getCdCommandKwpTable() sql Error");
        }
    }

    /*
     * tblActCommandKwp 테이블 읽기
     * 테이블 마지막에 END가 없는 경우 -> tblActCommandKwp마지막 위치에 END추가
     * tblActCommandKwp에서 Label 찾고
     * Label위치부터 다음 Label 앞까지 레코드 읽어서 ArrayList에 저장
     */
    public void getActCommandKwpTable(String strLabel){
        String strTableName = "tblActCommandKwp" + Global.DB_NAME;
        try {
            String strSQL = "select DeviceId from " + strTableName + " where DeviceId = 'END'";
            Cursor cursor = SQLiteDB.rawQuery(strSQL,null);

            if(!cursor.moveToNext()) {  //테이블 마지막에 END 없으면 추가
                strSQL = "insert into " + strTableName + "(DeviceId) values('END')";
                SQLiteDBwritable.execSQL(strSQL);
                Log.e("error","tblActCommandKwp 마지막에 END가 없었는데 추가함");
            }
            cursor.close();

            int index;
            // The label is resolved to the first row at or after it with a non-empty CommandType.
            strSQL = "SELECT Num,DeviceId FROM " + strTableName + " WHERE CommandType <> '' AND " +
                    "Num >= (SELECT Num FROM " + strTableName + " WHERE DeviceId = ?) order by num limit 1";
            cursor = SQLiteDB.rawQuery(strSQL, new String[]{String.valueOf(strLabel)});

            if(cursor.moveToNext()) {
                index = cursor.getInt(0);
                strLabel = cursor.getString(1).trim();
                cursor.close();
            } else {
                Log.e("error","tblActCommandKwp에서 찾으려는 Label이 없습니다.");
                cursor.close();
                return;
            }

            // This shares the KWP list, so a section already loaded by any KWP loader is skipped.
            for (int i = 0; i <Global.arrayListCommandKwpTable.size();i++){
                if(Global.arrayListCommandKwpTable.get(i).getDeviceId().equals(strLabel)){
                    Log.i("msg","tblActCommandKwp에서 이미 로드한 Label입니다.");
                    return;
                }
            }

            // Rows run from index up to the next labelled row, with the END row ensuring one
            // exists.
            strSQL = "SELECT Num,DeviceId,CommandType,Command,OptionLength,EcuAddr,AddrType,CmdDelay FROM " + strTableName +
                    " WHERE Num >= " + index + " AND Num<(SELECT Num FROM " + strTableName + " WHERE Num > " + index +
                    " AND DeviceId <> '' order by num limit 1)";
            cursor = SQLiteDB.rawQuery(strSQL,null);

            while (cursor.moveToNext()){
                CommandKwp Command = new CommandKwp();
                Command.setNum(cursor.getInt(0));
                Command.setDeviceId(cursor.getString(1).trim());
                Command.setCommandType(decrtpy(cursor.getString(2)).trim());
                Command.setCommand(decrtpy(cursor.getString(3)).trim());
                Command.setOptionLength(decrtpy(cursor.getString(4)).trim());
                Command.setStrEcuAddr(decrtpy(cursor.getString(5)).trim());

                // Empty EcuAddr gives 0, "0x" text is decoded, and anything else stops the load
                // with a partial list.
                if(decrtpy(cursor.getString(5)).trim().isEmpty())
                    Command.setIntEcuAddr(0x00);
                else if(decrtpy(cursor.getString(5)).trim().matches("0x(.*)"))
                    Command.setIntEcuAddr(Integer.decode(decrtpy(cursor.getString(5)).trim()));
                else {
                    Log.e("error", "EcuAddr값에 0x가 붙어있지 않음");
                    return;
                }

                Command.setAddrType(decrtpy(cursor.getString(6)).trim());
                Command.setCmdDelay(decrtpy(cursor.getString(7)).trim());
                Global.arrayListCommandKwpTable.add(Command);
            }

            cursor.close();
        } catch (SQLiteException e){
            Log.e("error","getActCommandKwpTable() sql Error");
        }
    }

    /*
     * tblSfCommandKwp 테이블 읽기
     * 테이블 마지막에 END가 없는 경우 -> tblSfCommandKwp마지막 위치에 END추가
     * tblSfCommandKwp에서 Label 찾고
     * Label위치부터 다음 Label 앞까지 레코드 읽어서 ArrayList에 저장
     */
    public void getSfCommandKwpTable(String strLabel){
        String strTableName = "tblSfCommandKwp" + Global.DB_NAME;
        try {
            String strSQL = "select DeviceId from " + strTableName + " where DeviceId = 'END'";
            Cursor cursor = SQLiteDB.rawQuery(strSQL,null);

            if(!cursor.moveToNext()) {  //테이블 마지막에 END 없으면 추가
                strSQL = "insert into " + strTableName + "(DeviceId) values('END')";
                SQLiteDBwritable.execSQL(strSQL);
                Log.e("error","tblSfCommandKwp 마지막에 END가 없었는데 추가함");
            }
            cursor.close();

            int index;
            // The label is resolved to the first row at or after it with a non-empty CommandType.
            strSQL = "SELECT Num,DeviceId FROM " + strTableName + " WHERE CommandType <> '' AND " +
                    "Num >= (SELECT Num FROM " + strTableName + " WHERE DeviceId = ?) order by num limit 1";
            cursor = SQLiteDB.rawQuery(strSQL, new String[]{String.valueOf(strLabel)});

            if(cursor.moveToNext()) {
                index = cursor.getInt(0);
                strLabel = cursor.getString(1).trim();
                cursor.close();
            } else {
                Log.e("error","tblSfCommandKwp에서 찾으려는 Label이 없습니다.");
                cursor.close();
                return;
            }

            // This shares the KWP list, so a section already loaded by any KWP loader is skipped.
            for (int i = 0; i <Global.arrayListCommandKwpTable.size();i++){
                if(Global.arrayListCommandKwpTable.get(i).getDeviceId().equals(strLabel)){
                    Log.i("msg","tblSfCommandKwp에서 이미 로드한 Label입니다.");
                    return;
                }
            }

            // Rows run from index up to the next labelled row, with the END row ensuring one
            // exists.
            strSQL = "SELECT Num,DeviceId,CommandType,Command,OptionLength,EcuAddr,AddrType,CmdDelay FROM " + strTableName +
                    " WHERE Num >= " + index + " AND Num<(SELECT Num FROM " + strTableName + " WHERE Num > " + index +
                    " AND DeviceId <> '' order by num limit 1)";
            cursor = SQLiteDB.rawQuery(strSQL,null);

            while (cursor.moveToNext()){
                CommandKwp Command = new CommandKwp();
                Command.setNum(cursor.getInt(0));
                Command.setDeviceId(cursor.getString(1).trim());
                Command.setCommandType(decrtpy(cursor.getString(2)).trim());
                Command.setCommand(decrtpy(cursor.getString(3)).trim());
                Command.setOptionLength(decrtpy(cursor.getString(4)).trim());
                Command.setStrEcuAddr(decrtpy(cursor.getString(5)).trim());

                // Empty EcuAddr gives 0, "0x" text is decoded, and anything else stops the load
                // with a partial list.
                if(decrtpy(cursor.getString(5)).trim().isEmpty())
                    Command.setIntEcuAddr(0x00);
                else if(decrtpy(cursor.getString(5)).trim().matches("0x(.*)"))
                    Command.setIntEcuAddr(Integer.decode(decrtpy(cursor.getString(5)).trim()));
                else {
                    Log.e("error", "EcuAddr값에 0x가 붙어있지 않음");
                    return;
                }

                Command.setAddrType(decrtpy(cursor.getString(6)).trim());
                Command.setCmdDelay(decrtpy(cursor.getString(7)).trim());
                Global.arrayListCommandKwpTable.add(Command);
            }

            cursor.close();
        } catch (SQLiteException e){
            Log.e("error","getSfCommandKwpTable() sql Error");
        }
    }

    /*
     * Reads go through SQLiteDB and the inserts of the END row go through SQLiteDBwritable. Every
     * loader keeps the same table layout: a label row carries a DeviceId, the command rows after it
     * have an empty DeviceId, and a final row whose DeviceId is END closes the last block.
     */
	/**
	 * Appends the command block labelled DeviceId to Global.arrayListCommandKwpTable. If that
	 * label is already in the list, nothing is added. A missing label, a bad EcuAddr or an SQL
	 * error ends the method early, and any rows added before that point stay in the list.
	 */
	public void getInfoCommandKwpTable(String DeviceId) {
		String strSQL;
		// The table name is the base name plus Global.DB_NAME, so each database suffix reads its
		// own table.
		String strRecentColumn = "tblInfoCommandKwp" + Global.DB_NAME;

		try {
			// The END row is needed because the block-end subquery below looks for the next row
			// with a non-empty DeviceId. Without END, the last label has no such row, the subquery
			// yields NULL, "Num < NULL" is never true and that block loads as empty.
			strSQL = "select DeviceId from " + strRecentColumn + " where DeviceId = \'" + "END" + "\'";
			Cursor cursor = SQLiteDB.rawQuery(strSQL, null);

			if (!cursor.moveToNext()) {
				strSQL = "insert into " + strRecentColumn + "(DeviceId) values(\'END\')";
				SQLiteDBwritable.execSQL(strSQL);
				Log.e("error", "tblInfoCommandKwp 마지막에 END가 없었는데 추가함");
			}
			cursor.close();

			// quotes in the id are doubled so it stays a single string literal
			strSQL = "SELECT Num,DeviceId FROM " + strRecentColumn +
					" WHERE CommandType <> '' AND Num >= (SELECT Num FROM " + strRecentColumn +
					" WHERE DeviceId = \'" + String.valueOf(DeviceId).replace("'", "''") + "\') order by num limit 1";
			cursor = SQLiteDB.rawQuery(strSQL, null);

			if (cursor.moveToNext() == false) {
				Log.e("error", "tblInfoCommandKwp에서 찾으려는 Label이 없습니다.");
				cursor.close();
				return;
			}

			// Only the first matching row is used, because of "order by num limit 1".
			int intRecentNum = cursor.getInt(0);
			String strDeviceId = cursor.getString(1).trim();

			cursor.close();

			// DeviceId is compared after trimming. The loop only checks whether the label is
			// already in the list and never reloads or replaces it.
			for (int i = 0; i < Global.arrayListCommandKwpTable.size(); i++) {
				if (Global.arrayListCommandKwpTable.get(i).getDeviceId().equals(strDeviceId)) {
					Log.i("msg", "tblInfoCommandKwp에서 이미 로드한 Label입니다.");
					return;
				}
			}

			// This is a half-open range from the start row up to, but not including, the next
			// labelled row. For example, with label A at Num 10, commands at Num 10 to 14 and
			// label B at Num 15, it loads rows 10 to 14.
			strSQL = "SELECT Num,DeviceId,CommandType,Command,OptionLength,EcuAddr,AddrType,CmdDelay FROM " + strRecentColumn +
					" WHERE Num >= " + intRecentNum +
					" AND Num<(SELECT Num FROM " + strRecentColumn + " WHERE Num > " + intRecentNum + " AND DeviceId <> '' order by num limit 1)";
			cursor = SQLiteDB.rawQuery(strSQL, null);
			while (cursor.moveToNext()) {
				CommandKwp cmdKwp = new CommandKwp();

				cmdKwp.setNum(cursor.getInt(0));
				cmdKwp.setDeviceId(cursor.getString(1).trim());                   //DeviceId
				cmdKwp.setCommandType((decrtpy(cursor.getString(2))).trim());  //CmdType
				cmdKwp.setCommand((decrtpy(cursor.getString(3))).trim());      //Command
				cmdKwp.setOptionLength((decrtpy(cursor.getString(4))).trim()); //Op Length
				cmdKwp.setStrEcuAddr((decrtpy(cursor.getString(5))).trim());   //ECU Addr
				// An empty EcuAddr becomes 0. A non-empty value must start with "0x", or the
				// method returns with only the earlier rows loaded.
				if (((decrtpy(cursor.getString(5))).trim()).isEmpty()) cmdKwp.setIntEcuAddr(0x00);
				else if (((decrtpy(cursor.getString(5))).trim()).matches("0x(.*)") == false) {
					Log.e("error", "EcuAddr값에 0x가 붙어있지 않음");
					return;
				} else cmdKwp.setIntEcuAddr(Integer.decode((decrtpy(cursor.getString(5))).trim()));
				cmdKwp.setAddrType((decrtpy(cursor.getString(6))).trim());     //Addr Type
				cmdKwp.setCmdDelay((decrtpy(cursor.getString(7))).trim());

				Global.arrayListCommandKwpTable.add(cmdKwp);
			}
			cursor.close();
		} catch (SQLiteException se) {
			Log.e("error", "getInfoCommandKwpTable() sql Error");
		}
	}

	/**
	 * Unlike the other loaders, this one takes the label from Global.strDeviceId and clears
	 * Global.arrayListCommandObd1Table before filling it. It has no already-loaded check, so each
	 * call replaces the list.
	 */
	public void getCommandObd1Table() {
		String strSQL;
		String strRecentColumn = "tblCommandObd1" + Global.DB_NAME;

		try {
			strSQL = "select DeviceId from " + strRecentColumn + " where DeviceId=\'END\'";
			Cursor cursor = SQLiteDB.rawQuery(strSQL, null);

			if (!cursor.moveToNext()) {
				strSQL = "insert into " + strRecentColumn + "(DeviceId) values(\'END\')";
				SQLiteDBwritable.execSQL(strSQL);
				Log.e("error", "tblCommandObd1 마지막에 END가 없었는데 추가함");
			}
			cursor.close();

			// Only Num is needed here, because there is no duplicate check against an existing
			// DeviceId.
			strSQL = "SELECT Num FROM " + strRecentColumn +
					" WHERE CommandType <> '' AND Num >= " +
					"(SELECT Num FROM " + strRecentColumn + " WHERE DeviceId = \'" + String.valueOf(Global.strDeviceId).replace("'", "''") + "\') order by num limit 1";
			cursor = SQLiteDB.rawQuery(strSQL, null);

			if (cursor.moveToNext() == false) {
				Log.e("error", "tblCommandObd1에서 찾으려는 Label이 없습니다.");
				cursor.close();
				return;
			}

			int intRecentNum = cursor.getInt(0);

			cursor.close();

			strSQL = "SELECT Num,DeviceId,CommandType,Command,RecvMode,RecvLength,CheckSumType,CmdDelay,RecvFrameCntForGmOBD1,TxRxDelayForGmOBD1 FROM " + strRecentColumn +
					" WHERE Num >= " + intRecentNum + " AND Num<(SELECT Num FROM " + strRecentColumn + " WHERE Num > " + intRecentNum + " AND DeviceId <> '' order by num limit 1)";
			cursor = SQLiteDB.rawQuery(strSQL, null);
			// The list is cleared only after the start row has been found. If the label is
			// missing, the method returns early and the previous contents stay.
			Global.arrayListCommandObd1Table.clear();
			while (cursor.moveToNext()) {
				CommandObd1 cmdObd1 = new CommandObd1();
				cmdObd1.setNum(cursor.getInt(0));
				cmdObd1.setDeviceId(cursor.getString(1).trim());
				cmdObd1.setCommandType((decrtpy(cursor.getString(2))).trim());
				cmdObd1.setCommand((decrtpy(cursor.getString(3))).trim());
				cmdObd1.setRecvMode((decrtpy(cursor.getString(4))).trim());
				cmdObd1.setRecvLength((decrtpy(cursor.getString(5))).trim());
				cmdObd1.setCheckSumType((decrtpy(cursor.getString(6))).trim());
				cmdObd1.setCmdDelay((decrtpy(cursor.getString(7))).trim());
				cmdObd1.setRecvFrameCntForGmOBD1((decrtpy(cursor.getString(8))).trim());
				cmdObd1.setTxRxDelayForGmOBD1((decrtpy(cursor.getString(9))).trim());

				Global.arrayListCommandObd1Table.add(cmdObd1);
			}
			cursor.close();
		} catch (SQLiteException se) {
			Log.e("error", "getCommandObd1Table() sql Error");
		}

		// This runs after the try block, so it logs both an empty result and an SQL error. It also
		// fires when the label was missing, because then the list was never cleared and may still
		// be empty from before.
		if (Global.arrayListCommandObd1Table.size() == 0)
			Log.e("error", "tblCommandObd1 읽기 실패 : " + Global.strDeviceId);
	}

	/**
	 * Appends the labelled block to the same Global.arrayListCommandObd1Table that the Cd, Act and
	 * Sf loaders and getCommandObd1Table use. So a DeviceId already loaded from any of those
	 * tables blocks the load here too.
	 */
	public void getDtcCommandObd1Table(String DeviceId) {
		String strSQL;
		String strRecentColumn = "tblDtcCommandObd1" + Global.DB_NAME;

		try {
			strSQL = "select DeviceId from " + strRecentColumn + " where DeviceId = \'" + "END" + "\'";
			Cursor cursor = SQLiteDB.rawQuery(strSQL, null);

			if (!cursor.moveToNext()) {
				strSQL = "insert into " + strRecentColumn + "(DeviceId) values(\'END\')";
				SQLiteDBwritable.execSQL(strSQL);
				Log.e("error", "tblDtcCommandObd1 마지막에 END가 없었는데 추가함");
			}
			cursor.close();

			strSQL = "SELECT Num,DeviceId FROM " + strRecentColumn +
					" WHERE CommandType <> '' AND Num >= (SELECT Num FROM " + strRecentColumn +
					" WHERE DeviceId = \'" + String.valueOf(DeviceId).replace("'", "''") + "\') order by num limit 1";
			cursor = SQLiteDB.rawQuery(strSQL, null);

			if (cursor.moveToNext() == false) {
				Log.e("error", "tblDtcCommandObd1에서 찾으려는 Label이 없습니다.");
				cursor.close();
				return;
			}

			int intRecentNum = cursor.getInt(0);
			String strDeviceId = cursor.getString(1).trim();

			cursor.close();

			// The duplicate check covers every table feeding arrayListCommandObd1Table, not only
			// tblDtcCommandObd1.
			for (int i = 0; i < Global.arrayListCommandObd1Table.size(); i++) {
				if (Global.arrayListCommandObd1Table.get(i).getDeviceId().equals(strDeviceId)) {
					Log.i("msg", "tblDtcCommandObd1에서 이미 로드한 Label입니다.");
					return;
				}
			}

			strSQL = "SELECT Num,DeviceId,CommandType,Command,RecvMode,RecvLength,CheckSumType,CmdDelay,RecvFrameCntForGmOBD1,TxRxDelayForGmOBD1 FROM " + strRecentColumn +
					" WHERE Num >= " + intRecentNum + " AND Num<(SELECT Num FROM " + strRecentColumn + " WHERE Num > " + intRecentNum + " AND DeviceId <> '' order by num limit 1)";
			cursor = SQLiteDB.rawQuery(strSQL, null);
			while (cursor.moveToNext()) {
				CommandObd1 cmdObd1 = new CommandObd1();
				cmdObd1.setNum(cursor.getInt(0));
				cmdObd1.setDeviceId(cursor.getString(1).trim());
				cmdObd1.setCommandType((decrtpy(cursor.getString(2))).trim());
				cmdObd1.setCommand((decrtpy(cursor.getString(3))).trim());
				cmdObd1.setRecvMode((decrtpy(cursor.getString(4))).trim());
				cmdObd1.setRecvLength(decrtpy(cursor.getString(5)));

				cmdObd1.setCheckSumType((decrtpy(cursor.getString(6))).trim());
				cmdObd1.setCmdDelay((decrtpy(cursor.getString(7))).trim());
				cmdObd1.setRecvFrameCntForGmOBD1((decrtpy(cursor.getString(8))).trim());
				cmdObd1.setTxRxDelayForGmOBD1((decrtpy(cursor.getString(9))).trim());

				Global.arrayListCommandObd1Table.add(cmdObd1);
			}
			cursor.close();
		} catch (SQLiteException se) {
			Log.e("error", "getDtcCommandObd1Table() sql Error");
		}
	}

	/**
	 * Appends the labelled block from tblCdCommandObd1 to Global.arrayListCommandObd1Table. It
	 * follows the same layout, END sentinel and duplicate rules as getDtcCommandObd1Table.
	 */
	public void getCdCommandObd1Table(String DeviceId) {
		String strSQL;
		String strRecentColumn = "tblCdCommandObd1" + Global.DB_NAME;

		try {
			strSQL = "select DeviceId from " + strRecentColumn + " where DeviceId = \'" + "END" + "\'";
			Cursor cursor = SQLiteDB.rawQuery(strSQL, null);

			if (!cursor.moveToNext()) {
				strSQL = "insert into " + strRecentColumn + "(DeviceId) values(\'END\')";
				SQLiteDBwritable.execSQL(strSQL);
				Log.e("error", "tblCdCommandObd1 마지막에 END가 없었는데 추가함");
			}
			cursor.close();

			strSQL = "SELECT Num,DeviceId FROM " + strRecentColumn +
					" WHERE CommandType <> '' AND Num >= (SELECT Num FROM " + strRecentColumn +
					" WHERE DeviceId = \'" + String.valueOf(DeviceId).replace("'", "''") + "\') order by num limit 1";
			cursor = SQLiteDB.rawQuery(strSQL, null);

			if (cursor.moveToNext() == false) {
				Log.e("error", "tblCdCommandObd1에서 찾으려는 Label이 없습니다.");
				cursor.close();
				return;
			}

			int intRecentNum = cursor.getInt(0);
			String strDeviceId = cursor.getString(1).trim();

			cursor.close();

			for (int i = 0; i < Global.arrayListCommandObd1Table.size(); i++) {
				if (Global.arrayListCommandObd1Table.get(i).getDeviceId().equals(strDeviceId)) {
					Log.i("msg", "tblCdCommandObd1에서 이미 로드한 Label입니다.");
					return;
				}
			}

			strSQL = "SELECT Num,DeviceId,CommandType,Command,RecvMode,RecvLength,CheckSumType,CmdDelay,RecvFrameCntForGmOBD1,TxRxDelayForGmOBD1 FROM " + strRecentColumn +
					" WHERE Num >= " + intRecentNum +
					" AND Num<(SELECT Num FROM " + strRecentColumn + " WHERE Num > " + intRecentNum + " AND DeviceId <> '' order by num limit 1)";
			cursor = SQLiteDB.rawQuery(strSQL, null);
			while (cursor.moveToNext()) {
				CommandObd1 cmdObd1 = new CommandObd1();
				cmdObd1.setNum(cursor.getInt(0));
				cmdObd1.setDeviceId(cursor.getString(1).trim());
				cmdObd1.setCommandType((decrtpy(cursor.getString(2))).trim());
				cmdObd1.setCommand((decrtpy(cursor.getString(3))).trim());
				cmdObd1.setRecvMode((decrtpy(cursor.getString(4))).trim());
				cmdObd1.setRecvLength(decrtpy(cursor.getString(5)));
				cmdObd1.setCheckSumType((decrtpy(cursor.getString(6))).trim());
				cmdObd1.setCmdDelay((decrtpy(cursor.getString(7))).trim());
				cmdObd1.setRecvFrameCntForGmOBD1((decrtpy(cursor.getString(8))).trim());
				cmdObd1.setTxRxDelayForGmOBD1((decrtpy(cursor.getString(9))).trim());

				Global.arrayListCommandObd1Table.add(cmdObd1);
			}
			cursor.close();
		} catch (SQLiteException se) {
			Log.e("error", "getCdCommandObd1Table() sql Error");
		}
	}

	/**
	 * Appends the labelled block from tblActCommandObd1 to Global.arrayListCommandObd1Table. It
	 * follows the same rules as the other Obd1 block loaders.
	 */
	public void getActCommandObd1Table(String DeviceId) {
		String strSQL;
		String strRecentColumn = "tblActCommandObd1" + Global.DB_NAME;

		try {
			strSQL = "select DeviceId from " + strRecentColumn + " where DeviceId = \'END\'";
			Cursor cursor = SQLiteDB.rawQuery(strSQL, null);

			if (!cursor.moveToNext()) {
				strSQL = "insert into " + strRecentColumn + "(DeviceId) values(\'END\')";
				SQLiteDBwritable.execSQL(strSQL);
				Log.e("error", "tblActCommandObd1 마지막에 END가 없었는데 추가함");
			}
			cursor.close();

			strSQL = "SELECT Num,DeviceId FROM " + strRecentColumn +
					" WHERE CommandType <> '' AND Num >= " +
					"(SELECT Num FROM " + strRecentColumn + " WHERE DeviceId = \'" + String.valueOf(DeviceId).replace("'", "''") + "\') order by num limit 1";
			cursor = SQLiteDB.rawQuery(strSQL, null);

			if (cursor.moveToNext() == false) {
				Log.e("error", "tblActCommandObd1에서 찾으려는 Label이 없습니다.");
				cursor.close();
				return;
			}

			int intRecentNum = cursor.getInt(0);
			String strDeviceId = cursor.getString(1).trim();

			cursor.close();

			for (int i = 0; i < Global.arrayListCommandObd1Table.size(); i++) {
				if (Global.arrayListCommandObd1Table.get(i).getDeviceId().equals(strDeviceId)) {
					Log.i("msg", "tblActCommandObd1에서 이미 로드한 Label입니다.");
					return;
				}
			}

			strSQL = "SELECT Num,DeviceId,CommandType,Command,RecvMode,RecvLength,CheckSumType,CmdDelay,RecvFrameCntForGmOBD1,TxRxDelayForGmOBD1 FROM " + strRecentColumn +
					" WHERE Num >= " + intRecentNum +
					" AND Num<(SELECT Num FROM " + strRecentColumn + " WHERE Num > " + intRecentNum + " AND DeviceId <> '' order by num limit 1)";
			cursor = SQLiteDB.rawQuery(strSQL, null);
			while (cursor.moveToNext()) {
				CommandObd1 cmdObd1 = new CommandObd1();
				cmdObd1.setNum(cursor.getInt(0));
				cmdObd1.setDeviceId(cursor.getString(1).trim());
				cmdObd1.setCommandType((decrtpy(cursor.getString(2))).trim());
				cmdObd1.setCommand((decrtpy(cursor.getString(3))).trim());
				cmdObd1.setRecvMode((decrtpy(cursor.getString(4))).trim());
				cmdObd1.setRecvLength(decrtpy(cursor.getString(5)));
				cmdObd1.setCheckSumType((decrtpy(cursor.getString(6))).trim());
				cmdObd1.setCmdDelay((decrtpy(cursor.getString(7))).trim());
				cmdObd1.setRecvFrameCntForGmOBD1((decrtpy(cursor.getString(8))).trim());
				cmdObd1.setTxRxDelayForGmOBD1((decrtpy(cursor.getString(9))).trim());

				Global.arrayListCommandObd1Table.add(cmdObd1);
			}
			cursor.close();
		} catch (SQLiteException se) {
			Log.e("error", "getActCommandObd1Table() sql Error");
		}
	}

	/**
	 * Appends the labelled block from tblSfCommandObd1 to Global.arrayListCommandObd1Table. It
	 * follows the same rules as the other Obd1 block loaders.
	 */
	public void getSfCommandObd1Table(String DeviceId) {
		String strSQL;
		String strRecentColumn = "tblSfCommandObd1" + Global.DB_NAME;

		try {
			strSQL = "select DeviceId from " + strRecentColumn + " where DeviceId = \'END\'";
			Cursor cursor = SQLiteDB.rawQuery(strSQL, null);

			if (!cursor.moveToNext()) {
				strSQL = "insert into " + strRecentColumn + "(DeviceId) values(\'END\')";
				SQLiteDBwritable.execSQL(strSQL);
				Log.e("error", "tblSfCommandObd1 마지막에 END가 없었는데 추가함");
			}
			cursor.close();

			strSQL = "SELECT Num,DeviceId FROM " + strRecentColumn +
					" WHERE CommandType <> '' AND Num >= " +
					"(SELECT Num FROM " + strRecentColumn + " WHERE DeviceId = \'" + String.valueOf(DeviceId).replace("'", "''") + "\') order by num limit 1";
			cursor = SQLiteDB.rawQuery(strSQL, null);

			if (cursor.moveToNext() == false) {
				Log.e("error", "tblSfCommandObd1에서 찾으려는 Label이 없습니다.");
				cursor.close();
				return;
			}

			int intRecentNum = cursor.getInt(0);
			String strDeviceId = cursor.getString(1).trim();

			cursor.close();

			for (int i = 0; i < Global.arrayListCommandObd1Table.size(); i++) {
				if (Global.arrayListCommandObd1Table.get(i).getDeviceId().equals(strDeviceId)) {
					Log.i("msg", "tblSfCommandObd1에서 이미 로드한 Label입니다.");
					return;
				}
			}

			strSQL = "SELECT Num,DeviceId,CommandType,Command,RecvMode,RecvLength,CheckSumType,CmdDelay,RecvFrameCntForGmOBD1,TxRxDelayForGmOBD1 FROM " + strRecentColumn +
					" WHERE Num >= " + intRecentNum +
					" AND Num<(SELECT Num FROM " + strRecentColumn + " WHERE Num > " + intRecentNum + " AND DeviceId <> '' order by num limit 1)";
			cursor = SQLiteDB.rawQuery(strSQL, null);
			while (cursor.moveToNext()) {
				CommandObd1 cmdObd1 = new CommandObd1();
				cmdObd1.setNum(cursor.getInt(0));
				cmdObd1.setDeviceId(cursor.getString(1).trim());
				cmdObd1.setCommandType((decrtpy(cursor.getString(2))).trim());
				cmdObd1.setCommand((decrtpy(cursor.getString(3))).trim());
				cmdObd1.setRecvMode((decrtpy(cursor.getString(4))).trim());
				cmdObd1.setRecvLength(decrtpy(cursor.getString(5)));
				cmdObd1.setCheckSumType((decrtpy(cursor.getString(6))).trim());
				cmdObd1.setCmdDelay((decrtpy(cursor.getString(7))).trim());
				cmdObd1.setRecvFrameCntForGmOBD1((decrtpy(cursor.getString(8))).trim());
				cmdObd1.setTxRxDelayForGmOBD1((decrtpy(cursor.getString(9))));

				Global.arrayListCommandObd1Table.add(cmdObd1);
			}
			cursor.close();
		} catch (SQLiteException se) {
			Log.e("error", "getSfCommandObd1Table() sql Error");
		}
	}

    public void getCommandS91412Table() {
        // Each table name carries the Global.DB_NAME suffix, so every loader reads the table set
        // for the current database name.
        String strTableName = "tblCommandS91412" + Global.DB_NAME;
        String strQuery = "";
        Cursor c;
        try
        {
            // The block query needs a labelled row after the last block. If no 'END' row exists,
            // one is added here so that trailing blocks still have a row that can bound them.
            strQuery = "select DeviceId from " + strTableName + " where DeviceId='END'";
            c = SQLiteDB.rawQuery(strQuery, null);
            if (!c.moveToNext())
            {
                strQuery = "insert into " + strTableName + "(DeviceId) values('END')";
                // The insert goes through the writable handle. The reads use SQLiteDB.
                SQLiteDBwritable.execSQL(strQuery);
                Log.e("error", "tblCommandS91412 마지막에 END가 없었는데 추가함");
            }
            c.close();

            // Finds the first row at or after the label row whose CommandType is not empty. If
            // DeviceId matches no row, the subquery yields NULL, no row comes back, and the else
            // branch logs the missing label.
            strQuery = "SELECT Num FROM " + strTableName + " WHERE CommandType <> '' AND Num >= (SELECT Num FROM " + strTableName + " WHERE DeviceId = ?) order by num limit 1";
            c = SQLiteDB.rawQuery(strQuery, new String[]{String.valueOf(Global.strDeviceId)});

            if (c.moveToNext())
            {
                int nNum = c.getInt(0);
                c.close();
                // A block runs from nNum up to, but not including, the next row with a non-empty
                // DeviceId. For example, with rows 10 'A', 11 '', 12 '' and 13 'B', nNum is 10,
                // the bound is 13, and rows 10 to 12 load. If no labelled row follows, the bound
                // is NULL and nothing matches, so the block needs a later labelled row.
                strQuery = "SELECT Num,DeviceId,CommandType,Command,CmdDelay FROM " + strTableName + " WHERE Num >= " + nNum + " AND Num<(SELECT Num FROM " + strTableName +
                                 " WHERE Num > " + nNum + " AND DeviceId <> '' order by num limit 1)";
                c = SQLiteDB.rawQuery(strQuery, null);
                // Only this loader clears the shared list. The Dtc, Cd, Act and Sf loaders append
                // to whatever this one left.
                Global.arrayListCommandS91412Table.clear();
                while (c.moveToNext())
                {
                    CommandS91412 newData = new CommandS91412();
                    newData.setNum(c.getInt(0));
                    newData.setDeviceId(c.getString(1).trim());
                    newData.setCommandType(decrtpy(c.getString(2)).trim());
                    newData.setCommand(decrtpy(c.getString(3)).trim());
                    newData.setCmdDelay(decrtpy(c.getString(4)).trim());

                    Global.arrayListCommandS91412Table.add(newData);
                }
                c.close();
            } else
            {
                Log.e("error", "tblCommandS91412에서 찾으려는 Label이 없습니다.");
                c.close();
            }
        }
        catch (SQLiteException ex)
        {
            Log.e("error", "getCommandS91412Table() sql Error");
        }

        // An empty list covers all three failures: a missing label, an SQL error, or a block with
        // no rows.
        if (Global.arrayListCommandS91412Table.size() == 0)
            Log.e("error", "tblCommandS91412 읽기 실패 : " + Global.strDeviceId);
    }

    /**
     * This loader appends one labelled block from tblDtcCommandS91412 to the shared command list.
     * It does nothing if a row with the same DeviceId is already loaded.
     */
    public void getDtcCommandS91412Table(String DeviceId) {
        String strTableName = "tblDtcCommandS91412" + Global.DB_NAME;
        String strQuery = "";
        Cursor c;

        try
        {
            // Same END-sentinel guarantee as in getCommandS91412Table. The block query below
            // depends on it in the same way.
            strQuery = "select DeviceId from " + strTableName + " where DeviceId = 'END'";
            c = SQLiteDB.rawQuery(strQuery, null);
            if (!c.moveToNext())
            {
                strQuery = "insert into " + strTableName + "(DeviceId) values('END')";
                SQLiteDBwritable.execSQL(strQuery);
                Log.e("error", "tblDtcCommandS91412 마지막에 END가 없었는데 추가함");
            }
            c.close();

            strQuery = "SELECT Num,DeviceId FROM " + strTableName + " WHERE CommandType <> '' AND Num >= (SELECT Num FROM " + strTableName + " WHERE DeviceId = ?) order by num limit 1";
            c = SQLiteDB.rawQuery(strQuery, new String[]{String.valueOf(DeviceId)});

            if (c.moveToNext())
            {
                int nNum = c.getInt(0);
                // Trimmed because the duplicate check below compares against DeviceIds that were
                // trimmed when stored.
                String strDeviceId = c.getString(1).trim();
                c.close();

                // 중복체크
                for (int i = 0; i < Global.arrayListCommandS91412Table.size(); i++)
                {
                    // This scans every row already in the list, including rows added by other
                    // loaders. A label that was already loaded from any table is skipped, so
                    // repeat calls never duplicate a block.
                    if (Global.arrayListCommandS91412Table.get(i).getDeviceId().equals(strDeviceId))
                    {
                        Log.i("msg", "tblDtcCommandS91412에서 이미 로드한 Label입니다.");
                        return;
                    }
                }

                strQuery = "SELECT Num,DeviceId,CommandType,Command,CmdDelay FROM " + strTableName + " WHERE Num >= " + nNum + " AND Num<(SELECT Num FROM " + strTableName +
                                 " WHERE Num > " + nNum + " AND DeviceId <> '' order by num limit 1)";
                // Rows are appended, not replaced, so the list can hold several blocks in table
                // order, one after another.
                c = SQLiteDB.rawQuery(strQuery, null);
                while (c.moveToNext())
                {
                    CommandS91412 newData = new CommandS91412();
                    newData.setNum(c.getInt(0));
                    newData.setDeviceId(c.getString(1).trim());
                    newData.setCommandType(decrtpy(c.getString(2)).trim());
                    newData.setCommand(decrtpy(c.getString(3)).trim());
                    newData.setCmdDelay(decrtpy(c.getString(4)).trim());

                    Global.arrayListCommandS91412Table.add(newData);
                }
                c.close();
            } else
            {
                Log.e("error", "tblDtcCommandS91412에서 찾으려는 Label이 없습니다.");
                c.close();
            }
        }
        catch (SQLiteException ex)
        {
            Log.e("error", "getDtcCommandS91412Table() sql Error");
        }
    }

    /**
     * Same procedure as getDtcCommandS91412Table, run on tblCdCommandS91412. The block is appended
     * to the same shared list.
     */
    public void getCdCommandS91412Table(String DeviceId)
    {
        String strTableName = "tblCdCommandS91412" + Global.DB_NAME;
        String strQuery = "";
        Cursor c;

        try
        {
            strQuery = "select DeviceId from " + strTableName + " where DeviceId = 'END'";
            c = SQLiteDB.rawQuery(strQuery, null);
            if (!c.moveToNext())
            {
                strQuery = "insert into " + strTableName + "(DeviceId) values('END')";
                SQLiteDBwritable.execSQL(strQuery);
                Log.e("error", "tblCdCommandS91412 마지막에 END가 없었는데 추가함");
            }
            c.close();

            strQuery = "SELECT Num,DeviceId FROM " + strTableName + " WHERE CommandType <> '' AND Num >= (SELECT Num FROM " + strTableName + " WHERE DeviceId = ?) order by num limit 1";
            c = SQLiteDB.rawQuery(strQuery, new String[]{String.valueOf(DeviceId)});

            if (c.moveToNext())
            {
                int nNum = c.getInt(0);
                String strDeviceId = c.getString(1).trim();
                c.close();

                // 중복체크
                for (int i = 0; i < Global.arrayListCommandS91412Table.size(); i++)
                {
                    // The duplicate check spans the whole shared list, so a label loaded from a
                    // different table also stops this load.
                    if (Global.arrayListCommandS91412Table.get(i).getDeviceId().equals(strDeviceId))
                    {
                        Log.i("msg", "tblCdCommandS91412에서 이미 로드한 Label입니다.");
                        return;
                    }
                }

                strQuery = "SELECT Num,DeviceId,CommandType,Command,CmdDelay FROM " + strTableName + " WHERE Num >= " + nNum + " AND Num<(SELECT Num FROM " + strTableName +
                                 " WHERE Num > " + nNum + " AND DeviceId <> '' order by num limit 1)";
                c = SQLiteDB.rawQuery(strQuery, null);
                while (c.moveToNext())
                {
                    CommandS91412 newData = new CommandS91412();
                    newData.setNum(c.getInt(0));
                    newData.setDeviceId(c.getString(1).trim());
                    newData.setCommandType(decrtpy(c.getString(2)).trim());
                    newData.setCommand(decrtpy(c.getString(3)).trim());
                    newData.setCmdDelay(decrtpy(c.getString(4)).trim());

                    Global.arrayListCommandS91412Table.add(newData);
                }
                c.close();
            } else
            {
                Log.e("error", "tblCdCommandS91412에서 찾으려는 Label이 없습니다.");
                c.close();
            }
        }
        catch (SQLiteException ex)
        {
            Log.e("error", "getCdCommandS91412Table() sql Error");
        }
    }

    /**
     * Same procedure as getDtcCommandS91412Table, run on tblActCommandS91412 and appended to the
     * shared list.
     */
    public void getActCommandS91412Table(String DeviceId)
    {
        String strTableName = "tblActCommandS91412" + Global.DB_NAME;
        String strQuery = "";
        Cursor c;

        try
        {
            strQuery = "select DeviceId from " + strTableName + " where DeviceId = 'END'";
            c = SQLiteDB.rawQuery(strQuery, null);
            if (!c.moveToNext())
            {
                strQuery = "insert into " + strTableName + "(DeviceId) values('END')";
                SQLiteDBwritable.execSQL(strQuery);
                Log.e("error", "tblActCommandS91412 마지막에 END가 없었는데 추가함");
            }
            c.close();

            strQuery = "SELECT Num,DeviceId FROM " + strTableName + " WHERE CommandType <> '' AND Num >= (SELECT Num FROM " + strTableName + " WHERE DeviceId = ?) order by num limit 1";
            c = SQLiteDB.rawQuery(strQuery, new String[]{String.valueOf(DeviceId)});

            if (c.moveToNext())
            {
                int nNum = c.getInt(0);
                String strDeviceId = c.getString(1).trim();
                c.close();

                // 중복체크
                for (int i = 0; i < Global.arrayListCommandS91412Table.size(); i++)
                {
                    // The duplicate check spans the whole shared list, as in the other appending
                    // loaders.
                    if (Global.arrayListCommandS91412Table.get(i).getDeviceId().equals(strDeviceId))
                    {
                        Log.i("msg", "tblActCommandS91412에서 이미 로드한 Label입니다.");
                        return;
                    }
                }

                strQuery = "SELECT Num,DeviceId,CommandType,Command,CmdDelay FROM " + strTableName + " WHERE Num >= " + nNum + " AND Num<(SELECT Num FROM " + strTableName +
                                 " WHERE Num > " + nNum + " AND DeviceId <> '' order by num limit 1)";
                c = SQLiteDB.rawQuery(strQuery, null);
                while (c.moveToNext())
                {
                    CommandS91412 newData = new CommandS91412();
                    newData.setNum(c.getInt(0));
                    newData.setDeviceId(c.getString(1).trim());
                    newData.setCommandType(decrtpy(c.getString(2)).trim());
                    newData.setCommand(decrtpy(c.getString(3)).trim());
                    newData.setCmdDelay(decrtpy(c.getString(4)).trim());

                    Global.arrayListCommandS91412Table.add(newData);
                }
                c.close();
            } else
            {
                Log.e("error", "tblActCommandS91412에서 찾으려는 Label이 없습니다.");
                c.close();
            }
        }
        catch (SQLiteException ex)
        {
            Log.e("error", "getActCommandS91412Table() sql Error");
        }
    }

    /**
     * Same procedure as getDtcCommandS91412Table, run on tblSfCommandS91412 and appended to the
     * shared list.
     */
    public void getSfCommandS91412Table(String DeviceId)
    {
        String strTableName = "tblSfCommandS91412" + Global.DB_NAME;
        String strQuery = "";
        Cursor c;

        try
        {
            strQuery = "select DeviceId from " + strTableName + " where DeviceId = 'END'";
            c = SQLiteDB.rawQuery(strQuery, null);
            if (!c.moveToNext())
            {
                strQuery = "insert into " + strTableName + "(DeviceId) values('END')";
                SQLiteDBwritable.execSQL(strQuery);
                Log.e("error", "tblSfCommandS91412 마지막에 END가 없었는데 추가함");
            }
            c.close();

            strQuery = "SELECT Num,DeviceId FROM " + strTableName + " WHERE CommandType <> '' AND Num >= (SELECT Num FROM " + strTableName + " WHERE DeviceId = ?) order by num limit 1";
            c = SQLiteDB.rawQuery(strQuery, new String[]{String.valueOf(DeviceId)});

            if (c.moveToNext())
            {
                int nNum = c.getInt(0);
                String strDeviceId = c.getString(1).trim();
                c.close();

                // 중복체크
                for (int i = 0; i < Global.arrayListCommandS91412Table.size(); i++)
                {
                    // The duplicate check spans the whole shared list, as in the other appending
                    // loaders.
                    if (Global.arrayListCommandS91412Table.get(i).getDeviceId().equals(strDeviceId))
                    {
                        Log.i("msg", "tblSfCommandS91412에서 이미 로드한 Label입니다.");
                        return;
                    }
                }

                strQuery = "SELECT Num,DeviceId,CommandType,Command,CmdDelay FROM " + strTableName + " WHERE Num >= " + nNum + " AND Num<(SELECT Num FROM " + strTableName +
                                 " WHERE Num > " + nNum + " AND DeviceId <> '' order by num limit 1)";
                c = SQLiteDB.rawQuery(strQuery, null);
                while (c.moveToNext())
                {
                    CommandS91412 newData = new CommandS91412();
                    newData.setNum(c.getInt(0));
                    newData.setDeviceId(c.getString(1).trim());
                    newData.setCommandType(decrtpy(c.getString(2)).trim());
                    newData.setCommand(decrtpy(c.getString(3)).trim());
                    newData.setCmdDelay(decrtpy(c.getString(4)).trim());

                    Global.arrayListCommandS91412Table.add(newData);
                }
                c.close();
            } else
            {
                Log.e("error", "tblSfCommandS91412에서 찾으려는 Label이 없습니다.");
                c.close();
            }
        }
        catch (SQLiteException ex)
        {
            Log.e("error", "getSfCommandS91412Table() sql Error");
        }
    }

    /**
     * Fills the shared Global.dtcHeadTable from the row whose DtcLabel equals strCode. Only the
     * label is reset beforehand. If no row matches, every other field keeps the value from the
     * previous call.
     */
    public void getDtcHeadTable(String strCode) {
        String strTableName = "tblDtcHead" + Global.DB_NAME;
        String strQuery = "";
        Cursor c;

        try {
            strQuery = "select Num,DtcLabel,CalcType,DtcCntPos,DtcCntLen,DtcPos,DtcByteLen,DtcByte,DtcCheckInterval,HideEraseBtn,DtcStatusUse,DtcStatusVal,Dtc_Current,Dtc_History,Dtc_Intermittent,Dtc_Pending,Dtc_Memorised,Dtc_Permenent from " + strTableName + " where DtcLabel = ?";
            c = SQLiteDB.rawQuery(strQuery, new String[]{String.valueOf(strCode)});
            // The label is cleared first so the check at the end can tell that no row was read.
            Global.dtcHeadTable.setDtcLabel("");

            if (c.moveToNext()) {
                Global.dtcHeadTable.setNum(c.getInt(0));
                Global.dtcHeadTable.setDtcLabel(c.getString(1).trim());
                Global.dtcHeadTable.setCalcType(decrtpy(c.getString(2)).trim());
                // Each numeric field is checked for emptiness after trimming, and an empty field
                // becomes 0. Any other value must be a decimal integer, or parseInt throws
                // NumberFormatException. That exception is not an SQLiteException, so it
                // propagates to the caller.
                if(decrtpy(c.getString(3)).trim().isEmpty()==true) {
                    Global.dtcHeadTable.setDtcCntPos(0);
                }
                else {
                    Global.dtcHeadTable.setDtcCntPos(Integer.parseInt(decrtpy(c.getString(3)).trim()));
                }
                if(decrtpy(c.getString(4)).trim().isEmpty()==true)
                {
                    Global.dtcHeadTable.setDtcCntLen(0);
                }
                else
                {
                    Global.dtcHeadTable.setDtcCntLen(Integer.parseInt(decrtpy(c.getString(4)).trim()));
                }
                if(decrtpy(c.getString(5)).trim().isEmpty()==true)
                {
                    Global.dtcHeadTable.setDtcPos(0);
                }
                else
                {
                    Global.dtcHeadTable.setDtcPos(Integer.parseInt(decrtpy(c.getString(5)).trim()));
                }
                if(decrtpy(c.getString(6)).trim().isEmpty()==true)
                {
                    Global.dtcHeadTable.setDtcByteLen(0);

                }
                else
                {
                    Global.dtcHeadTable.setDtcByteLen(Integer.parseInt(decrtpy(c.getString(6)).trim()));
                }
                if(decrtpy(c.getString(7)).trim().isEmpty()==true)
                {
                    Global.dtcHeadTable.setDtcByte(0);
                }
                else
                {
                    Global.dtcHeadTable.setDtcByte(Integer.parseInt(decrtpy(c.getString(7)).trim()));
                }
                if(decrtpy(c.getString(8)).trim().isEmpty()==true)
                {
                    // An empty check interval becomes 15000, not 0, unlike the other numeric
                    // fields.
                    Global.dtcHeadTable.setDtcCheckInterval(15000);
                }
                else
                {
                    Global.dtcHeadTable.setDtcCheckInterval(Integer.parseInt(decrtpy(c.getString(8)).trim()));
                }
                // This field is stored as trimmed text with no default, so it can be an empty
                // string.
                Global.dtcHeadTable.setHideEraseBtn(decrtpy(c.getString(9)).trim());

                if(decrtpy(c.getString(10)).trim().isEmpty()==true)
                {
                    // An empty status-use field is stored as "NONE" rather than left empty.
                    Global.dtcHeadTable.setDtcStatusUse("NONE");
                }
                else
                {
                    Global.dtcHeadTable.setDtcStatusUse(decrtpy(c.getString(10)).trim());
                }
                if(decrtpy(c.getString(11)).trim().isEmpty()==true)
                {
                    Global.dtcHeadTable.setDtcStatusVal(0);
                }
                else
                {
                    // Integer.decode accepts hex and octal prefixes as well as decimal. For
                    // example, "0x08" gives 8, "010" gives 8, and "8" gives 8. Any other text
                    // throws NumberFormatException.
                    Global.dtcHeadTable.setDtcStatusVal( Integer.decode(decrtpy(c.getString(11)).trim()));
                }
                if(decrtpy(c.getString(12)).trim().isEmpty()==true)
                {
                    Global.dtcHeadTable.setDtcCurrent(0);
                }
                else
                {
                    // The same decode rules and empty-to-0 default apply to each status mask from
                    // here through Dtc_Permenent.
                    Global.dtcHeadTable.setDtcCurrent(Integer.decode(decrtpy(c.getString(12)).trim()));
                }
                if(decrtpy(c.getString(13)).trim().isEmpty()==true)
                {
                    Global.dtcHeadTable.setDtcHistory(0);
                }
                else
                {
                    Global.dtcHeadTable.setDtcHistory(Integer.decode(decrtpy(c.getString(13)).trim()));
                }
                if(decrtpy(c.getString(14)).trim().isEmpty()==true)
                {
                    Global.dtcHeadTable.setDtcIntermittent(0);
                }
                else
                {
                    Global.dtcHeadTable.setDtcIntermittent(Integer.decode(decrtpy(c.getString(14)).trim()));
                }
                if(decrtpy(c.getString(15)).trim().isEmpty()==true)
                {
                    Global.dtcHeadTable.setDtcPending(0);
                }
                else
                {
                    Global.dtcHeadTable.setDtcPending(Integer.decode(decrtpy(c.getString(15)).trim()));
                }
                if(decrtpy(c.getString(16)).trim().isEmpty()==true)
                {
                    Global.dtcHeadTable.setDtcMemorised(0);
                }
                else
                {
                    Global.dtcHeadTable.setDtcMemorised(Integer.decode(decrtpy(c.getString(16)).trim()));
                }
                if(decrtpy(c.getString(17)).trim().isEmpty()==true)
                {
                    Global.dtcHeadTable.setDtcPermant(0);
                }
                else
                {
                    Global.dtcHeadTable.setDtcPermant(Integer.decode(decrtpy(c.getString(17)).trim()));
                }
            }
            c.close();
        }
        catch (SQLiteException ex) {
            Log.e("error", "getDtcHeadTable() sql Error");
        }

        // An empty label means either that no row matched strCode or that the query failed.
        if (Global.dtcHeadTable.getDtcLabel().isEmpty())
            Log.e("error", "tblDtcHead 읽기 실패 : " + strCode);
    }

	public void getSDtcBodyTable( String strlabel ) {
		String strTableName = "tblSDtcBody" + Global.DB_NAME;
		String strTextTableName = "tblSDtcText" + Global.DB_NAME;
		String langType = chooseLangType( MultiLan.langType );
		// Only the SDtc list is cleared here; the DTC body list is also cleared below, so calling
		// this discards any DTC rows loaded earlier.
		Global.arrayListSDtcBodyTable.clear();
		try {
			/* 테이블 마지막에 END 없으면 추가 */
			{
				// Ensures a trailing END row exists so the range queries below always find an
				// upper bound; the insert goes through the writable handle, so this read method
				// can modify the database.
				String sql = "select DtcLabel from " + strTableName + " where DtcLabel='END'";
				Cursor dbCursor = SQLiteDB.rawQuery( sql, null );

				if ( dbCursor.moveToNext() == false ) {
					sql = "insert into " + strTableName + "(DtcLabel) values('END')";
					SQLiteDBwritable.execSQL( sql );
					Log.e( "error", "tblDtcBody 마지막에 END가 없었는데 추가함" );
				}
				dbCursor.close();
			}

			Global.arrayListDtcBodyTable.clear();

			// The slice starts at the first row at or after the label row with a non-empty
			// TextLabel, and stops before the next row after that start with a non-empty DtcLabel.
			// That is why an END row must exist: without a later labelled row the upper bound
			// subquery yields NULL and the query returns nothing for the last block.
			String sql = "select A.Num,A.DtcLabel,A.Pos,A.Code,A.TextLabel,B.Text" + langType + ",A.Display,A.HelpTextLabel,A.TxCmd from " + strTableName + " as A inner join " + strTextTableName + " as B on A.TextLabel = B.Label where (A" +
					".num>=(select num from " + strTableName + " where (num>=(select num from " + strTableName + " where DtcLabel = ?) and TextLabel <> '') order by num limit 1) and A.num<(select num from " + strTableName +
					" where num>(select num from " + strTableName + " where (num>=(select num from " + strTableName + " where DtcLabel = ?) and TextLabel <> '') order by num limit 1) and DtcLabel <> '' limit 1)) order by A.num";
			Cursor cursor1 = SQLiteDB.rawQuery( sql, new String[] { strlabel, strlabel } );

			while ( cursor1.moveToNext() ) {
				SDtcBody sdb = new SDtcBody();
				sdb.setNum( cursor1.getInt( 0 ) );
				sdb.setDtcLabel( cursor1.getString( 1 ).trim() );

				// Empty Pos becomes 0; otherwise Integer.decode accepts decimal, 0x hex or
				// leading-zero octal, so "010" decodes to 8.
				if ( decrtpy( cursor1.getString( 2 ) ).trim().isEmpty() )
					sdb.setPos( 0 );
				else
					sdb.setPos( Integer.decode( decrtpy( cursor1.getString( 2 ) ).trim() ) );
				sdb.setCode( decrtpy( cursor1.getString( 3 ) ).trim().toUpperCase() ); //대문자 변환
				sdb.setTextLabel( cursor1.getString( 4 ).trim() );
				// The localized text column is checked raw, before decryption; only when it is
				// empty does the default text table supply the text.
				if ( cursor1.getString( 5 ).trim().isEmpty() )
					sdb.setText( getSDtcTextDefaultTable( sdb.getTextLabel() ) );
				else
					sdb.setText( decrtpy( cursor1.getString( 5 ) ).trim() );
				sdb.setDisplay( decrtpy( cursor1.getString( 6 ) ).trim() );
				sdb.setHelpTextLabel( decrtpy( cursor1.getString( 7 ) ).trim() );
				if ( decrtpy( cursor1.getString( 8 ) ).trim().isEmpty() )
					sdb.setTxCmd( 0 );
				else {
					// TxCmd must carry a 0x prefix; on the first row without it the method returns
					// at once, leaving the rows already added and skipping the cursor close.
					if ( decrtpy( cursor1.getString( 8 ) ).trim().matches( "0x(.*)" ) == false ) {
						Log.e( "error", "Code값에 0x가 붙어있지 않음" );
						return;
					}
					else
						sdb.setTxCmd( Integer.decode( decrtpy( cursor1.getString( 8 ) ).trim() ) );
				}

				// Rows are appended in ascending num order, matching the query's order by.
				Global.arrayListSDtcBodyTable.add( sdb );
			}

			/* 모두 닫기 */
			cursor1.close();

		}
		catch ( SQLiteException e ) {
			Log.e( "error", "getSDtcBodyTable() sql Error" );
		}
	}

	/**
	 * Loads up to three DTC blocks into one shared list, in the order label1, label2, label3. An
	 * empty label2 stops the loop, so label3 is never read even if it is set.
	 */
	public void getDtcBodyTable( String strlabel1, String strlabel2, String strlabel3 ) {
		String strTableName = "tblDtcBody" + Global.DB_NAME;
		String strTextTableName = DTC_TEXT_TABLE + Global.DB_NAME;
		String langType = chooseLangType( MultiLan.langType );
		String strlabel = strlabel1;

		try {
			/* 테이블 마지막에 END 없으면 추가 */
			{
				String sql = "select DtcLabel from " + strTableName + " where DtcLabel='END'";
				Cursor dbCursor = SQLiteDB.rawQuery( sql, null );

				if ( dbCursor.moveToNext() == false ) {
					sql = "insert into " + strTableName + "(DtcLabel) values('END')";
					SQLiteDBwritable.execSQL( sql );
					Log.e( "error", "tblDtcBody 마지막에 END가 없었는데 추가함" );
				}
				dbCursor.close();
			}

			Global.arrayListDtcBodyTable.clear();

			Cursor cursor1 = null;
			// Each pass reuses cursor1. The break on an empty label happens before a new query, so
			// the previous cursor is already closed and is not read again.
			for ( int i = 0; i < 3; i++ ) {
				if ( i == 0 ) {
					String sql = "select A.Num,A.DtcLabel,A.Pos,A.Code,A.TextLabel,B.Text" + langType + ",A.Display,A.HelpTextLabel,A.TxCmd from " + strTableName + " as A inner join " + strTextTableName + " as B on A.TextLabel = B" +
							".Label where (A.num>=(select num from " + strTableName + " where (num>=(select num from " + strTableName + " where DtcLabel = ?) and TextLabel <> '') order by num limit 1) and A.num<(select num from " + strTableName +
							" where num>(select num from " + strTableName + " where (num>=(select num from " + strTableName + " where DtcLabel = ?) and TextLabel <> '') order by num limit 1) and DtcLabel <> '' limit 1)) order by " +
							"A.num";
					// Each label is bound twice because the same start row is computed in both the
					// lower and the upper bound subqueries.
					cursor1 = SQLiteDB.rawQuery( sql, new String[] { strlabel, strlabel } );
				}
				else if ( i == 1 ) {
					strlabel = strlabel2;
					if ( strlabel.isEmpty() ) break;
					else {
						String sql = "select A.Num,A.DtcLabel,A.Pos,A.Code,A.TextLabel,B.Text" + langType + ",A.Display,A.HelpTextLabel,A.TxCmd from " + strTableName + " as A inner join " + strTextTableName + " as B on A.TextLabel = B" +
								".Label where (A.num>=(select num from " + strTableName + " where (num>=(select num from " + strTableName + " where DtcLabel = ?) and TextLabel <> '') order by num limit 1) and A.num<(select num from " + strTableName +
								" where num>(select num from " + strTableName + " where (num>=(select num from " + strTableName + " where DtcLabel = ?) and TextLabel <> '') order by num limit 1) and DtcLabel <> '' limit 1)) order by " +
								"A.num";
						cursor1 = SQLiteDB.rawQuery( sql, new String[] { strlabel, strlabel } );
					}
				}
				else if ( i == 2 ) {
					strlabel = strlabel3;
					if ( strlabel.isEmpty() ) break;
					else {
						String sql = "select A.Num,A.DtcLabel,A.Pos,A.Code,A.TextLabel,B.Text" + langType + ",A.Display,A.HelpTextLabel,A.TxCmd from " + strTableName + " as A inner join " + strTextTableName + " as B on A.TextLabel = B" +
								".Label where (A.num>=(select num from " + strTableName + " where (num>=(select num from " + strTableName + " where DtcLabel = ?) and TextLabel <> '') order by num limit 1) and A.num<(select num from " + strTableName +
								" where num>(select num from " + strTableName + " where (num>=(select num from " + strTableName + " where DtcLabel = ?) and TextLabel <> '') order by num limit 1) and DtcLabel <> '' limit 1)) order by " +
								"A.num";
						cursor1 = SQLiteDB.rawQuery( sql, new String[] { strlabel, strlabel } );
					}
				}
				while ( cursor1.moveToNext() ) {
					DtcBody db = new DtcBody();
					db.setNum( cursor1.getInt( 0 ) );
					db.setDtcLabel( cursor1.getString( 1 ).trim() );
					if ( decrtpy( cursor1.getString( 2 ) ).trim().isEmpty() )
						db.setPos( 0 );
					else
						db.setPos( Integer.decode( decrtpy( cursor1.getString( 2 ) ).trim() ) );
					if ( decrtpy( cursor1.getString( 3 ) ).trim().isEmpty() ) {
						db.setCode( 0 );
					}
					else {
						// Code must also carry a 0x prefix. A bad value returns from the whole
						// method, so later labels are not read, and the empty-list log below is
						// skipped as well.
						if ( decrtpy( cursor1.getString( 3 ) ).trim().matches( "0x(.*)" ) == false ) {
							Log.e( "error", "Code값에 0x가 붙어있지 않음" );
							return;
						}
						else
							db.setCode( Integer.decode( decrtpy( cursor1.getString( 3 ) ).trim() ) );
					}
					// Cnt walks the remaining columns, from TextLabel at 4 to TxCmd at 8, in the
					// same order as the select list; reordering the select requires changing these
					// reads too.
					int Cnt = 4;
					db.setTextLabel( cursor1.getString( Cnt++ ).trim() );
					if ( cursor1.getString( Cnt ).trim().isEmpty() )
						db.setText( getDtcTextDefaultTable( db.getTextLabel() ) );
					else
						db.setText( decrtpy( cursor1.getString( Cnt ) ).trim() );
					// Advances past the text column, which is read in only one of the two branches
					// above.
					Cnt++;
					db.setDisplay( decrtpy( cursor1.getString( Cnt++ ) ).trim() );
					db.setHelpTextLabel( decrtpy( cursor1.getString( Cnt++ ) ).trim() );
					if ( decrtpy( cursor1.getString( Cnt ) ).trim().isEmpty() )
						db.setTxCmd( 0 );
					else {
						if ( decrtpy( cursor1.getString( Cnt ) ).trim().matches( "0x(.*)" ) == false ) {
							Log.e( "error", "Code값에 0x가 붙어있지 않음" );
							return;
						}
						else
							db.setTxCmd( Integer.decode( decrtpy( cursor1.getString( Cnt ) ).trim() ) );
					}

					Global.arrayListDtcBodyTable.add( db );
				}

				/* 모두 닫기 */
				cursor1.close();
			}

		}
		catch ( SQLiteException e ) {
			Log.e( "error", "getDtcBodyTable() sql Error" );
		}

		// Rows from any label count. The message names only the first label, even if label2 or
		// label3 were the ones that returned nothing.
		if ( Global.arrayListDtcBodyTable.size() == 0 ) {
			Log.e( "error", "tblDtcBody 읽기 실패 : " + strlabel1 );
		}
	}

	/**
	 * Builds a multi-line default text from consecutive rows beginning at the label row and ending
	 * before the next row with a non-empty Label. An empty or blank label returns "" without
	 * touching the database.
	 */
	public String getSDtcTextDefaultTable( String strlabel ) {
		if ( strlabel.trim().isEmpty() )
			return "";
		String strTableName = "tblSDtcText" + Global.DB_NAME;
		try {
			/* 테이블 마지막에 END 없으면 추가 */
			{
				String sql = "select Label from " + strTableName + " where Label='END'";
				Cursor dbCursor = SQLiteDB.rawQuery( sql, null );

				if ( dbCursor.moveToNext() == false ) {
					sql = "insert into " + strTableName + "(Label) values('END')";
					SQLiteDBwritable.execSQL( sql );
					Log.e( "error", "tblMainText 마지막에 END가 없었는데 추가함" );
				}
				dbCursor.close();
			}

			// Reads TextENG only, whatever the current language, so this is the fallback text.
			// Both placeholders take the same label.
			String sql = "select TextENG from " + strTableName + " where (num>=(select num from " + strTableName + " where Label = ?) and num<(select num from " + strTableName + " where num>(select num from " + strTableName +
					" where Label = ?) and Label <> '' limit 1)) order by num";
			Cursor cursor1 = SQLiteDB.rawQuery( sql, new String[] { strlabel, strlabel } );

			StringBuffer stringbuffer = new StringBuffer();
			while ( cursor1.moveToNext() ) {
				String str = decrtpy( cursor1.getString( 0 ) );
				stringbuffer.append( str.trim() );
				// Lines are joined with CRLF and no separator follows the last row; the final trim
				// also drops leading and trailing blank lines.
				if ( cursor1.isLast() != true )
					stringbuffer.append( "\r\n" );
			}

			/* 모두 닫기 */
			cursor1.close();

			if ( stringbuffer.toString().trim().isEmpty() )
				Log.e( "error", "tblDtcText 읽기 실패 : " + strlabel );

			// Returns "" both when the label is missing and when all of its rows are blank; the
			// two cases are told apart only by the log line.
			return stringbuffer.toString().trim();
		}
		catch ( SQLiteException e ) {
			Log.e( "error", "getDtcTextDefaultTable() sql Error" );
		}

		return "";
	}

	/**
	 * Same as getSDtcTextDefaultTable, but reads the table named by DTC_TEXT_TABLE.
	 */
	public String getDtcTextDefaultTable( String strlabel ) {
		if ( strlabel.trim().isEmpty() )
			return "";
		String strTableName = DTC_TEXT_TABLE + Global.DB_NAME;
		try {
			/* 테이블 마지막에 END 없으면 추가 */
			{
				String sql = "select Label from " + strTableName + " where Label='END'";
				Cursor dbCursor = SQLiteDB.rawQuery( sql, null );

				if ( dbCursor.moveToNext() == false ) {
					sql = "insert into " + strTableName + "(Label) values('END')";
					SQLiteDBwritable.execSQL( sql );
					Log.e( "error", "tblMainText 마지막에 END가 없었는데 추가함" );
				}
				dbCursor.close();
			}

			String sql = "select TextENG from " + strTableName + " where (num>=(select num from " + strTableName + " where Label = ?) and num<(select num from " + strTableName + " where num>(select num from " + strTableName +
					" where Label = ?) and Label <> '' limit 1)) order by num";
			Cursor cursor1 = SQLiteDB.rawQuery( sql, new String[] { strlabel, strlabel } );

			StringBuffer stringbuffer = new StringBuffer();
			while ( cursor1.moveToNext() ) {
				String str = decrtpy( cursor1.getString( 0 ) );
				stringbuffer.append( str.trim() );
				if ( cursor1.isLast() != true )
					stringbuffer.append( "\r\n" );
			}

			/* 모두 닫기 */
			cursor1.close();

			if ( stringbuffer.toString().trim().isEmpty() )
				Log.e( "error", "tblDtcText 읽기 실패 : " + strlabel );

			return stringbuffer.toString().trim();
		}
		catch ( SQLiteException e ) {
			Log.e( "error", "getDtcTextDefaultTable() sql Error" );
		}

		return "";
	}

	public void getCdHeadTable( String strlabel ) {
		String strTableName = "tblCdHead" + Global.DB_NAME;

		try {
			String sql = "select Num,CdLabel,ProcType,SupportCheck,SupportCheckType,CmdDelay from " + strTableName + " where CdLabel = ?";
			Cursor cursor1 = SQLiteDB.rawQuery( sql, new String[] { strlabel } );
			// Resets the label first so that a missing row leaves an empty CdLabel, which the
			// check at the end reports. The other fields keep the values from the previous call.
			Global.cdHeadTable.setCdLabel( "" );
			if ( cursor1.moveToNext() ) {
				Global.cdHeadTable.setNum( cursor1.getInt( 0 ) );
				Global.cdHeadTable.setCdLabel( cursor1.getString( 1 ).trim() );
				Global.cdHeadTable.setProcType( decrtpy( cursor1.getString( 2 ) ).trim() );

				Global.cdHeadTable.setSupportCheck( decrtpy( cursor1.getString( 3 ) ).trim() );
				Global.cdHeadTable.setSupportCheckType( decrtpy( cursor1.getString( 4 ) ).trim() );

				// An empty CmdDelay defaults to 100. A non-empty value is parsed as plain decimal,
				// so a 0x prefix would throw NumberFormatException, which the SQLiteException
				// catch does not handle.
				if ( decrtpy( cursor1.getString( 5 ) ).trim().isEmpty() )
					Global.cdHeadTable.setCmdDelay( 100 );
				else
					Global.cdHeadTable.setCmdDelay( Integer.parseInt( decrtpy( cursor1.getString( 5 ) ).trim() ) );
			}
			cursor1.close();
		}
		catch ( SQLiteException e ) {
			Log.e( "error", "getCdHeadTable() sql Error" );
		}

		if ( Global.cdHeadTable.getCdLabel().isEmpty() )
			Log.e( "error", "tblCdHead 읽기 실패 : " + strlabel );
	}

	/**
	 * Same start and end rule as the DTC body query, keyed on CdLabel; the list is cleared only
	 * after the query succeeds.
	 */
	public void getCdBodyTable( String strlabel ) {
		String strTableName = "tblCdBody" + Global.DB_NAME;
		String strTextTableName = CD_TEXT_TABLE + Global.DB_NAME;
		String langType = chooseLangType( MultiLan.langType );

		try {
			/* 테이블 마지막에 END 없으면 추가 */
			{
				String sql = "select CdLabel from " + strTableName + " where CdLabel='END'";
				Cursor dbCursor = SQLiteDB.rawQuery( sql, null );

				if ( dbCursor.moveToNext() == false ) {
					sql = "insert into " + strTableName + "(CdLabel) values('END')";
					SQLiteDBwritable.execSQL( sql );
					Log.e( "error", "tblCdBody 마지막에 END가 없었는데 추가함" );
				}
				dbCursor.close();
			}


			String sql = "select A.Num,A.CdLabel,A.TextLabel,B.Text" + langType + ",A.Pos,A.SupportCheckType,A.SupPos1,A.SupPos2,A.SupValue1,A.SupValue2,A.SupCmd,A.CalcType,A.DisplayType,A.Weight,A.Calc00,A.Calc7F,A.Calc80,A.CalcFF,A.CalcShift," +
					"A.CalcAnd,A.CalcSwitch,A.UnitLabel,A.Graph,A.OptionLength,A.Command,A.HelpTextLabel from " + strTableName + " as A inner join " + strTextTableName + " as B on A.TextLabel = B.Label where (A.num>=(select num from " +
					strTableName + " where (num>=(select num from " + strTableName + " where CdLabel = ?) and TextLabel <> '') order by num limit 1) and A.num<(select num from " + strTableName + " where num>(select num from " +
					strTableName + " where (num>=(select num from " + strTableName + " where CdLabel = ?) and TextLabel <> '') order by num limit 1) and CdLabel <> '' limit 1)) order by A.num";
			Cursor cursor1 = SQLiteDB.rawQuery( sql, new String[] { strlabel, strlabel } );
			Global.arrayListCdBodyTable.clear();
			while ( cursor1.moveToNext() ) {
				CdBody db = new CdBody();
				db.setNum( cursor1.getInt( 0 ) );
				db.setCdLabel( cursor1.getString( 1 ).trim() );
				db.setTextLabel( cursor1.getString( 2 ).trim() );
				// Unlike the DTC loaders, the text column is decrypted before the empty check.
				if ( decrtpy( cursor1.getString( 3 ) ).trim().isEmpty() )
					db.setText( getCdTextDefaultTable( db.getTextLabel() ) );
				else
					db.setText( decrtpy( cursor1.getString( 3 ) ).trim() );
				if ( decrtpy( cursor1.getString( 4 ) ).trim().isEmpty() ) {
					db.setPos( 0 );
				}
				else {
					db.setPos( Integer.decode( decrtpy( cursor1.getString( 4 ) ).trim() ) );
				}
				db.setSupportCheckType( decrtpy( cursor1.getString( 5 ) ).trim() );
				if ( decrtpy( cursor1.getString( 6 ) ).trim().isEmpty() )
					db.setSupPos1( 0 );
				else
					db.setSupPos1( Integer.decode( decrtpy( cursor1.getString( 6 ) ).trim() ) );
				if ( decrtpy( cursor1.getString( 7 ) ).trim().isEmpty() )
					db.setSupPos2( 0 );
				else
					db.setSupPos2( Integer.decode( decrtpy( cursor1.getString( 7 ) ).trim() ) );

				if ( decrtpy( cursor1.getString( 8 ) ).trim().isEmpty() )
					db.setSupValue1( 0 );
				else
					db.setSupValue1( Integer.decode( decrtpy( cursor1.getString( 8 ) ).trim() ) );
				if ( decrtpy( cursor1.getString( 9 ) ).trim().isEmpty() )
					db.setSupValue2( 0 );
				else
					db.setSupValue2( Integer.decode( decrtpy( cursor1.getString( 9 ) ).trim() ) );

				db.setSupCmd( decrtpy( cursor1.getString( 10 ) ).trim() );
				db.setCalcType( decrtpy( cursor1.getString( 11 ) ).trim() );
				db.setDisplayType( decrtpy( cursor1.getString( 12 ) ).trim() );
				db.setWeight( decrtpy( cursor1.getString( 13 ) ).trim() );
				db.setStrCalc00( decrtpy( cursor1.getString( 14 ) ).trim() );
				// Each Calc value is kept both as its string and as a float, with an empty string
				// giving 0.
				if ( decrtpy( cursor1.getString( 14 ) ).trim().isEmpty() )
					db.setfCalc00( 0 );
				else
					db.setfCalc00( Float.parseFloat( decrtpy( cursor1.getString( 14 ) ).trim() ) );

				db.setStrCalc7F( decrtpy( cursor1.getString( 15 ) ).trim() );
				// This check alone tests the raw column before decryption, unlike the sibling Calc
				// columns.
				if ( cursor1.getString( 15 ).trim().isEmpty() )
					db.setfCalc7F( 0 );
				else
					db.setfCalc7F( Float.parseFloat( decrtpy( cursor1.getString( 15 ) ).trim() ) );

				db.setStrCalc80( decrtpy( cursor1.getString( 16 ) ).trim() );
				if ( decrtpy( cursor1.getString( 16 ) ).trim().isEmpty() )
					db.setfCalc80( 0 );
				else
					db.setfCalc80( Float.parseFloat( decrtpy( cursor1.getString( 16 ) ).trim() ) );

				db.setStrCalcFF( decrtpy( cursor1.getString( 17 ) ).trim() );
				if ( decrtpy( cursor1.getString( 17 ) ).trim().isEmpty() )
					db.setfCalcFF( 0 );
				else
					db.setfCalcFF( Float.parseFloat( decrtpy( cursor1.getString( 17 ) ).trim() ) );
				// An empty CalcShift is 0; values go through Integer.decode, so hex with a 0x
				// prefix is accepted.
				if ( decrtpy( cursor1.getString( 18 ) ).trim().isEmpty() )
					db.setCalcShift( 0 );
				else
					db.setCalcShift( Integer.decode( decrtpy( cursor1.getString( 18 ) ).trim() ) );
				// An empty CalcAnd defaults to 0xFF rather than 0, so an unset mask keeps all
				// eight low bits, for example 0x1234 & 0xFF = 0x34.
				if ( decrtpy( cursor1.getString( 19 ) ).trim().isEmpty() )
					db.setCalcAnd( 0xFF );
				else
					db.setCalcAnd( Integer.decode( decrtpy( cursor1.getString( 19 ) ).trim() ) );

				db.setCalcSwitch( decrtpy( cursor1.getString( 20 ) ).trim() );
				db.setUnitLabel( decrtpy( cursor1.getString( 21 ) ).trim() );
				db.setGraph( decrtpy( cursor1.getString( 22 ) ).trim() );
				db.setOptionLength( decrtpy( cursor1.getString( 23 ) ).trim() );
				db.setCommand( decrtpy( cursor1.getString( 24 ) ).trim() );
				db.setHelpTextLabel( decrtpy( cursor1.getString( 25 ) ).trim() );
				Global.arrayListCdBodyTable.add( db );
			}

			/* 모두 닫기 */
			cursor1.close();
		}
		catch ( SQLiteException e ) {
			Log.e( "error", "getCdBodyTable() sql Error" );
		}

		if ( Global.arrayListCdBodyTable.size() == 0 ) {
			Log.e( "error", "tblCdBody 읽기 실패 : " + strlabel );
		}
	}

    /*
     * Loads rows of the per-vehicle tables into the shared objects and lists in Global. Every table
     * name ends with Global.DB_NAME, so that value must be set before any call. Reads go through
     * SQLiteDB and the one repair insert goes through SQLiteDBwritable.
     */
    /*<<< tblRefHead Table >>>*/
    public void getRefHeadTable(String refLabel) {
        // Fills Global.refHeadTable in place, so each call replaces what the previous call left
        // there.
        String tableName = "tblRefHead" + Global.DB_NAME;
        try {
            String mSql = "select Num,RefLabel,ProcType,SupportCheck,SupportCheckType,CmdDelay,ConditionCheck from "
                    + tableName + " where RefLabel = ?";
            Cursor mCursor = SQLiteDB.rawQuery(mSql, new String[]{String.valueOf(refLabel)});
            // The label is cleared before the query so that an empty label afterwards means either
            // no matching row or a SQL error. The check at the end depends on this.
            Global.refHeadTable.setRefLabel("");
            if (mCursor.moveToNext()) {
                Global.refHeadTable.setNum(mCursor.getInt(0));
                Global.refHeadTable.setRefLabel(mCursor.getString(1).trim());
                Global.refHeadTable.setProcType(Database.decrtpy(mCursor.getString(2)).trim());
                Global.refHeadTable.setSupportCheck(Database.decrtpy(mCursor.getString(3)).trim());
                Global.refHeadTable.setSupportCheckType(Database.decrtpy(mCursor.getString(4)).trim());
                // An empty CmdDelay falls back to 100. Any other text must parse as a decimal int,
                // or a NumberFormatException leaves this method, because only SQLiteException is
                // caught.
                if (Database.decrtpy(mCursor.getString(5)).trim().isEmpty())
                    Global.refHeadTable.setCmdDelay(100);
                else
                    Global.refHeadTable.setCmdDelay(Integer.parseInt(Database.decrtpy(mCursor.getString(5)).trim()));
                Global.refHeadTable.setStrConditionCheck(Database.decrtpy(mCursor.getString(6)).trim());
            }
            mCursor.close();
        } catch (SQLiteException e) {
            Log.e("error", "getRefHeadTable() sql Error");
        }
        if (Global.refHeadTable.getRefLabel().isEmpty())
            Log.e("error", "tblRefHead 읽기 실패 : " + refLabel);
    }

    /*<<< tblRefBody Table >>>*/
    public void getRefBodyTable(String keyCode) {
        String tableName = "tblRefBody" + Global.DB_NAME;
        // The text column is chosen by language, for example Text plus the suffix returned by
        // chooseLangType, so every text table must have a column for each language that can be
        // selected.
        String textTableName = REF_TEXT_TABLE + Global.DB_NAME;
        String lan = chooseLangType(MultiLan.langType);

        try {
            // A row labelled END must exist. It gives the last block in the table a following row
            // with a non-empty RefLabel. Without it, the upper-bound subquery below returns NULL,
            // "A.num < NULL" is never true, and the last label would load no rows.
            String mSql = "select RefLabel from " + tableName + " where RefLabel='END'";
            Cursor mCursor = SQLiteDB.rawQuery(mSql, null);
            if (!mCursor.moveToNext()) {
                mSql = "insert into " + tableName + "(RefLabel) values('END')";
                SQLiteDBwritable.execSQL(mSql);
                Log.e("error", "tblRefBody " + "마지막에 END가 없었는데 추가함");
            }
            mCursor.close();

            // Selects one block of rows. The lower bound is the first row at or after the row
            // whose RefLabel equals the key and that has a non-empty TextLabel. The upper bound is
            // the next row after that with a non-empty RefLabel, and that row is excluded.
            // Example: key row num 10, text from 10, next label at 25 gives rows 10 to 24. The
            // inner join also drops rows whose TextLabel has no entry in the text table. The
            // column order here must match the getXxx indexes below.
            mSql = "select A.Num,A.RefLabel,A.TextLabel,B.Text" + lan + ",A.Pos,A.SupportCheckType,A.SupPos1,A.SupPos2,A.SupValue1,A.SupValue2,A.SupCmd,A.CalcType,A.DisplayType,A.Weight,A.Calc00,A.Calc7F,A.Calc80,A.CalcFF,A.CalcShift,A.CalcAnd,A.CalcSwitch,A.UnitLabel,A.Graph,A.OptionLength,A.Command,A.MinValue,A.MaxValue,A.HelpTextLabel from "
                    + tableName + " as A inner join " + textTableName + " as B on A.TextLabel = B.Label"
                    + " where "
                    + "(A.num>=(select num from " + tableName + " where (num>=(select num from " + tableName + " where RefLabel = ?) and TextLabel <> '' ) order by num limit 1) "
                    + "and "
                    + "A.num<(select num from " + tableName + " where num>(select num from " + tableName + " where (num>=(select num from " + tableName + " where RefLabel = ?) and TextLabel <> '' ) order by num limit 1) and RefLabel <> '' limit 1)"
                    + ")"
                    + " order by A.num";
            // The key is bound twice because it appears in both bounds of the range.
            mCursor = SQLiteDB.rawQuery(mSql, new String[]{String.valueOf(keyCode), String.valueOf(keyCode)});

            // The list is cleared only after the END check, and is refilled in num order. On a SQL
            // error it stays empty, which triggers the log line at the end.
            Global.arrayListRefBodyTable.clear();
            while (mCursor.moveToNext()) {
                RefBody refBody = new RefBody();
                refBody.setNum(mCursor.getInt(0));
                refBody.setRefLabel(mCursor.getString(1).trim());
                refBody.setTextLabel(mCursor.getString(2).trim());
                // An empty text in the chosen language falls back to the default-language text for
                // the same label.
                if (Database.decrtpy(mCursor.getString(3)).trim().isEmpty()) {
                    refBody.setText(getRefTextDefaultTable(refBody.getTextLabel()));
                } else {
                    refBody.setText(Database.decrtpy(mCursor.getString(3)).trim());
                }

                if (Database.decrtpy(mCursor.getString(4)).trim().isEmpty()) {
                    refBody.setPos(0);
                } else {
                    // Integer.decode accepts hex and octal as well as decimal. For example, "0x1A"
                    // gives 26, "#1A" gives 26 and "012" gives 10. Empty means 0.
                    refBody.setPos(Integer.decode(Database.decrtpy(mCursor.getString(4)).trim()));
                }

                refBody.setSupportCheckType(Database.decrtpy(mCursor.getString(5)).trim());
                if (Database.decrtpy(mCursor.getString(6)).trim().isEmpty()) {
                    refBody.setSupPos1(0);
                } else {
                    refBody.setSupPos1(Integer.decode(Database.decrtpy(mCursor.getString(6)).trim()));
                }

                if (Database.decrtpy(mCursor.getString(7)).trim().isEmpty()) {
                    refBody.setSupPos2(0);
                } else {
                    refBody.setSupPos2(Integer.decode(Database.decrtpy(mCursor.getString(7)).trim()));
                }

                if (Database.decrtpy(mCursor.getString(8)).trim().isEmpty()) {
                    refBody.setSupValue1(0);
                } else {
                    refBody.setSupValue1(Integer.decode(Database.decrtpy(mCursor.getString(8)).trim()));
                }

                if (Database.decrtpy(mCursor.getString(9)).trim().isEmpty()) {
                    refBody.setSupValue2(0);
                } else {
                    refBody.setSupValue2(Integer.decode(Database.decrtpy(mCursor.getString(9)).trim()));
                }

                refBody.setSupCmd(Database.decrtpy(mCursor.getString(10)).trim());
                refBody.setCalcType(Database.decrtpy(mCursor.getString(11)).trim());
                refBody.setDisplayType(Database.decrtpy(mCursor.getString(12)).trim());
                refBody.setWeight(Database.decrtpy(mCursor.getString(13)).trim());

                // Each Calc value is kept twice: the raw string and a float parse of it. The float
                // is 0 when the string is empty.
                refBody.setStrCalc00(Database.decrtpy(mCursor.getString(14)).trim());
                if (Database.decrtpy(mCursor.getString(14)).trim().isEmpty()) {
                    refBody.setfCalc00(0);
                } else {
                    refBody.setfCalc00(Float.parseFloat(Database.decrtpy(mCursor.getString(14)).trim()));
                }

                refBody.setStrCalc7F(Database.decrtpy(mCursor.getString(15)).trim());
                if (mCursor.getString(15).trim().isEmpty()) {
                    refBody.setfCalc7F(0);
                } else {
                    refBody.setfCalc7F(Float.parseFloat(Database.decrtpy(mCursor.getString(15)).trim()));
                }

                refBody.setStrCalc80(Database.decrtpy(mCursor.getString(16)).trim());
                if (Database.decrtpy(mCursor.getString(16)).trim().isEmpty()) {
                    refBody.setfCalc80(0);
                } else {
                    refBody.setfCalc80(Float.parseFloat(Database.decrtpy(mCursor.getString(16)).trim()));
                }

                refBody.setStrCalcFF(Database.decrtpy(mCursor.getString(17)).trim());
                if (Database.decrtpy(mCursor.getString(17)).trim().isEmpty()) {
                    refBody.setfCalcFF(0);
                } else {
                    refBody.setfCalcFF(Float.parseFloat(Database.decrtpy(mCursor.getString(17)).trim()));
                }

                if (Database.decrtpy(mCursor.getString(18)).trim().isEmpty()) {
                    refBody.setCalcShift(0);
                } else {
                    refBody.setCalcShift(Integer.decode(Database.decrtpy(mCursor.getString(18)).trim()));
                }

                if (Database.decrtpy(mCursor.getString(19)).trim().isEmpty()) {
                    // An empty CalcAnd defaults to 255 (0xFF), a mask that keeps all eight low
                    // bits. A default of 0 would mask every value to zero.
                    refBody.setCalcAnd(255);
                } else {
                    refBody.setCalcAnd(Integer.decode(Database.decrtpy(mCursor.getString(19)).trim()));
                }

                refBody.setCalcSwitch(Database.decrtpy(mCursor.getString(20)).trim());
                refBody.setUnitLabel(Database.decrtpy(mCursor.getString(21)).trim());
                refBody.setGraph(Database.decrtpy(mCursor.getString(22)).trim());
                refBody.setOptionLength(Database.decrtpy(mCursor.getString(23)).trim());
                refBody.setCommand(Database.decrtpy(mCursor.getString(24)).trim());
                refBody.setStrMinValue(Database.decrtpy(mCursor.getString(25)).trim());
                refBody.setStrMaxValue(Database.decrtpy(mCursor.getString(26)).trim());
                refBody.setHelpTextLabel(Database.decrtpy(mCursor.getString(27)).trim());
                Global.arrayListRefBodyTable.add(refBody);
            }

            mCursor.close();
        } catch (SQLiteException e) {
            Log.e("error", "getRefBodyTable() sql Error");
        }
        if (Global.arrayListRefBodyTable.size() == 0)
            Log.e("error", "tblRefBody 읽기 실패 : " + keyCode);
    }

    /*<<< tblActHead Table >>>*/
    public void getActHeadTable(String actLabel) {
        // Same pattern as getRefHeadTable. Global.actHeadTable is overwritten, and an empty
        // ActLabel afterwards signals failure.
        String tableName = "tblActHead" + Global.DB_NAME;
        try {
            String mSql = "select Num,ActLabel,SupportCheck,SupportCheckType from " + tableName + " where ActLabel = ?";
            Cursor mCursor = SQLiteDB.rawQuery(mSql, new String[]{String.valueOf(actLabel)});
            // Clearing the label before the query is what lets the empty-label check below detect
            // a miss.
            Global.actHeadTable.setActLabel("");
            if (mCursor.moveToNext()) {
                Global.actHeadTable.setNum(mCursor.getInt(0));
                Global.actHeadTable.setActLabel(mCursor.getString(1).trim());
                Global.actHeadTable.setSupportCheck(Database.decrtpy(mCursor.getString(2)).trim());
                Global.actHeadTable.setSupportCheckType(Database.decrtpy(mCursor.getString(3)).trim());
            }
            mCursor.close();
        } catch (SQLiteException e) {
            Log.e("error", "getActHeadTable() sql Error");
        }
        if (Global.actHeadTable.getActLabel().isEmpty())
            Log.e("error", "tblActHead 읽기 실패 : " + actLabel);
    }

    /*<<< tblActBody Table >>>>*/
    public void getActBodySUZUKITable(String keyCode) {
        String tableName = "tblActBody" + Global.DB_NAME;
        String textTableName = ACT_TEXT_TABLE + Global.DB_NAME;
        String lan = chooseLangType(MultiLan.langType);
        try {
            // The END sentinel is required for the same reason as in tblRefBody: the last ActLabel
            // block needs a following labelled row to bound it.
            String mSql = "select ActLabel from " + tableName + " where ActLabel='END'";
            Cursor mCursor = SQLiteDB.rawQuery(mSql, null);
            if (!mCursor.moveToNext()) {
                mSql = "insert into " + tableName + "(ActLabel) values('END')";
                SQLiteDBwritable.execSQL(mSql);
                Log.e("error", "tblActBody " + "마지막에 END가 없었는데 추가함");
            }
            mCursor.close();

            // The list is cleared before the query runs, so a SQL error leaves it empty rather
            // than holding the previous label's rows.
            Global.arrayListActBodyTable.clear();
            // Text is selected twice, at indexes 4 and 7, from the same joined row B. Index 7 is
            // therefore the text for TextLabel, not for MsgLabel. The range logic is the same as
            // in getRefBodyTable.
            mSql = "select A.Num,A.ActLabel,A.ItemLabel,A.TextLabel,B.Text" + lan + ",A.ProcType,A.MsgLabel,B.Text" + lan + ",A.ReqPos,A.ReqLength,A.ReqVariation,A.NumericDef, A.NumericMin,A.NumericMax,A.DispVariation,A.DispCalcType,A.UnitLabel,A.BtnLabel,A.Command,A.OptionLength,A.CdList from "
                    + tableName + " as A inner join " + textTableName + " as B on A.TextLabel = B.Label"
                    + " where "
                    + "(A.num>=(select num from " + tableName + " where (num>=(select num from " + tableName + " where ActLabel = ?) and TextLabel <> '' ) order by num limit 1) "
                    + "and "
                    + "A.num<(select num from " + tableName + " where num>(select num from " + tableName + " where (num>=(select num from " + tableName + " where ActLabel = ?) and TextLabel <> '' ) order by num limit 1) and ActLabel <> '' limit 1)"
                    + ")"
                    + " order by A.num ";
            mCursor = SQLiteDB.rawQuery(mSql, new String[]{String.valueOf(keyCode), String.valueOf(keyCode)});
            while (mCursor.moveToNext()) {
                ActBody actBody = new ActBody();
                actBody.setNum(mCursor.getInt(0));
                actBody.setActLabel(mCursor.getString(1).trim());
                actBody.setItemLabel(mCursor.getString(2).trim());
                actBody.setTextLabel(mCursor.getString(3).trim());
                if (Database.decrtpy(mCursor.getString(4)).trim().isEmpty()) {
                    actBody.setText(getActTextSUZUKIDefaultTable(actBody.getTextLabel()));
                } else {
                    actBody.setText(Database.decrtpy(mCursor.getString(4)).trim());
                }

                actBody.setProcType(Database.decrtpy(mCursor.getString(5)).trim());

                // MsgLabel is read without decrtpy, like Num and the label columns.
                actBody.setMsgLabel(mCursor.getString(6).trim());

                if (Database.decrtpy(mCursor.getString(7)).trim().isEmpty()) {
                    // When the text is empty, the default-table lookup uses MsgLabel, so the
                    // fallback text comes from the message's own label.
                    actBody.setMsgLabelText(getActTextSUZUKIDefaultTable(actBody.getMsgLabel()));
                } else {
                    actBody.setMsgLabelText(Database.decrtpy(mCursor.getString(7)).trim());
                }

                if (Database.decrtpy(mCursor.getString(8)).trim().isEmpty()) {
                    actBody.setReqPos(0);
                } else {
                    actBody.setReqPos(Integer.decode(Database.decrtpy(mCursor.getString(8)).trim()));
                }

                if (Database.decrtpy(mCursor.getString(9)).trim().isEmpty()) {
                    actBody.setReqLength(0);
                } else {
                    actBody.setReqLength(Integer.decode(Database.decrtpy(mCursor.getString(9)).trim()));
                }

                if (Database.decrtpy(mCursor.getString(10)).trim().isEmpty()) {
                    actBody.setReqVariation(0);
                } else {
                    // ReqVariation and DispVariation parse as float. The other numeric fields go
                    // through Integer.decode, so hex forms such as "0x10" (16) are valid only for
                    // those.
                    actBody.setReqVariation(Float.parseFloat(Database.decrtpy(mCursor.getString(10)).trim()));
                }

                if (Database.decrtpy(mCursor.getString(11)).trim().isEmpty()) {
                    actBody.setNumericDef(0);
                } else {
                    actBody.setNumericDef(Integer.decode(Database.decrtpy(mCursor.getString(11)).trim()));
                }

                if (Database.decrtpy(mCursor.getString(12)).trim().isEmpty()) {
                    actBody.setNumericMin(0);
                } else {
                    actBody.setNumericMin(Integer.decode(Database.decrtpy(mCursor.getString(12)).trim()));
                }

                if (Database.decrtpy(mCursor.getString(13)).trim().isEmpty()) {
                    actBody.setNumericMax(0);
                } else {
                    actBody.setNumericMax(Integer.decode(Database.decrtpy(mCursor.getString(13)).trim()));
                }

                if (Database.decrtpy(mCursor.getString(14)).trim().isEmpty()) {
                    actBody.setDispVariation(0);
                } else {
                    actBody.setDispVariation(Float.parseFloat(Database.decrtpy(mCursor.getString(14)).trim()));
                }

                actBody.setDispCalctype(Database.decrtpy(mCursor.getString(15)).trim());
                actBody.setUnitLabel(Database.decrtpy(mCursor.getString(16)).trim());
                actBody.setBtnLabel(Database.decrtpy(mCursor.getString(17)).trim());
                actBody.setCommand(Database.decrtpy(mCursor.getString(18)).trim());
                actBody.setOptionLength(Database.decrtpy(mCursor.getString(19)).trim());
                actBody.setCdList(Database.decrtpy(mCursor.getString(20)).trim());

                Global.arrayListActBodyTable.add(actBody);
            }
            mCursor.close();
        } catch (SQLiteException e) {
            Log.e("error", "getActBodyTable() sql Error");
        }
        if (Global.arrayListActBodyTable.size() == 0)
            Log.e("error", "tblActBody 읽기 실패 : " + keyCode);

    }

    /**
     * Loads an action block with support-check columns for later command checks. Its block
     * selection and END handling match getActBodySUZUKITable.
     */
    public void getActBodyTable(String keyCode) {
        String tableName = "tblActBody" + Global.DB_NAME;
        String textTableName = ACT_TEXT_TABLE + Global.DB_NAME;
        String lan = chooseLangType(MultiLan.langType);
        try {
            String mSql = "select ActLabel from " + tableName + " where ActLabel='END'";
            Cursor mCursor = SQLiteDB.rawQuery(mSql, null);
            if (!mCursor.moveToNext()) {
                mSql = "insert into " + tableName + "(ActLabel) values('END')";
                SQLiteDBwritable.execSQL(mSql);
                Log.e("error", "tblActBody " + "마지막에 END가 없었는데 추가함");
            }
            mCursor.close();

            Global.arrayListActBodyTable.clear();
            // The column order must match the getXxx indexes below. SupPos, SupValue and SupCmd
            // are at 8 to 12 here, unlike the tblRefBody layout.
            mSql = "select A.Num,A.ActLabel,A.TextLabel,B.Text" + lan + ",A.ProcType,A.ItemLabel,A.NextLabel,A.SupportCheckType,A.SupPos1,A.SupPos2,A.SupValue1,A.SupValue2,A.SupCmd from "
                    + tableName + " as A inner join " + textTableName + " as B on A.TextLabel = B.Label"
                    + " where "
                    + "(A.num>=(select num from " + tableName + " where (num>=(select num from " + tableName + " where ActLabel = ?) and TextLabel <> '' ) order by num limit 1) "
                    + "and "
                    + "A.num<(select num from " + tableName + " where num>(select num from " + tableName + " where (num>=(select num from " + tableName + " where ActLabel = ?) and TextLabel <> '' ) order by num limit 1) and ActLabel <> '' limit 1)"
                    + ")"
                    + " order by A.num";
            mCursor = SQLiteDB.rawQuery(mSql, new String[]{String.valueOf(keyCode), String.valueOf(keyCode)});
            while (mCursor.moveToNext()) {
                ActBody actBody = new ActBody();
                actBody.setNum(mCursor.getInt(0));
                actBody.setActLabel(mCursor.getString(1).trim());
                actBody.setTextLabel(mCursor.getString(2).trim());
                if (Database.decrtpy(mCursor.getString(3)).trim().isEmpty()) {
                    actBody.setText(getActTextDefaultTable(actBody.getTextLabel()));
                } else {
                    actBody.setText(Database.decrtpy(mCursor.getString(3)).trim());
                }

                actBody.setProcType(Database.decrtpy(mCursor.getString(4)).trim());
                actBody.setItemLabel(Database.decrtpy(mCursor.getString(5)).trim());
                // NextLabel is read without decrtpy, like the label columns.
                actBody.setNextLabel(mCursor.getString(6).trim());
                actBody.setSupportCheckType(Database.decrtpy(mCursor.getString(7)).trim());

                if (Database.decrtpy(mCursor.getString(8)).trim().isEmpty()) {
                    actBody.setSupPos1(0);
                } else {
                    actBody.setSupPos1(Integer.decode(Database.decrtpy(mCursor.getString(8)).trim()));
                }

                if (Database.decrtpy(mCursor.getString(9)).trim().isEmpty()) {
                    actBody.setSupPos2(0);
                } else {
                    actBody.setSupPos2(Integer.decode(Database.decrtpy(mCursor.getString(9)).trim()));
                }

                if (Database.decrtpy(mCursor.getString(10)).trim().isEmpty()) {
                    actBody.setSupValue1(0);
                } else {
                    actBody.setSupValue1(Integer.decode(Database.decrtpy(mCursor.getString(10)).trim()));
                }

                if (Database.decrtpy(mCursor.getString(11)).trim().isEmpty()) {
                    actBody.setSupValue2(0);
                } else {
                    actBody.setSupValue2(Integer.decode(Database.decrtpy(mCursor.getString(11)).trim()));
                }

                actBody.setSupCmd(Database.decrtpy(mCursor.getString(12)).trim());

                Global.arrayListActBodyTable.add(actBody);
            }
            mCursor.close();
        } catch (SQLiteException e) {
            Log.e("error", "getActBodyTable() sql Error");
        }
        // An empty list means either no rows for the key, including a key with no labelled row, or
        // a SQL error. Both cases are only logged, and the caller receives no other signal.
        if (Global.arrayListActBodyTable.size() == 0)
            Log.e("error", "tblActBody 읽기 실패 : " + keyCode);

    }

    /**
     * SF 메뉴에 관련된 테이블을 변수로 저장
     */
    public void getSfHeadTable(String strLabel) {
        // Table names are built by appending Global.DB_NAME, so every query here reads the table
        // set chosen by that global at call time.
        String strSfHeadTable = "tblSfHead" + Global.DB_NAME;
        String strTextTable = SF_TEXT_TABLE + Global.DB_NAME;

        // strTemp is appended to the Text column name, so the selected column follows
        // MultiLan.langType.
        String strTemp = chooseLangType(MultiLan.langType);

        String strSql;
        try {
            // 테이블 끝에 END 행이 없으면 추가
            strSql = "select SfLabel from " + strSfHeadTable + " where SfLabel='" + "END" + "'";
            Cursor cursorSql = SQLiteDB.rawQuery(strSql, null);
            // The insert goes through the writable handle while reads use SQLiteDB, so a missing
            // END row is written permanently, once per table.
            if (cursorSql.moveToNext() == false) {
                strSql = "insert into " + strSfHeadTable + "(SfLabel) values('END')";
                SQLiteDBwritable.execSQL(strSql);
                Log.e("error", "tblSfHead 마지막에 END가 없었는데 추가함");
            }
            cursorSql.close();

            // The list is cleared only after the END check. A SQLiteException thrown by that check
            // leaves the previous section's rows in place, and the size check below will not
            // report it.
            Global.arrayListSfHeadTable.clear();

            // This selects one section as the half-open range [start, end) of Num. Start is the
            // first row at or after the row whose SfLabel equals strLabel that has a non-empty
            // SfTitleTextLabel. End is the first row after start with a non-empty SfLabel. For
            // example, with rows 10 "A", 11 "", 12 "", 13 "B" and titles on all of them, label "A"
            // gives rows 10 to 12. The inner join drops rows whose SfTitleTextLabel has no match
            // in the text table. A label that matches no row yields no rows.
            strSql = "select A.Num,A.SfLabel,A.SfTitleTextLabel,B.Text" + strTemp + ",A.Service," +
                    "A.FunctionId,A.SfFunctionLabel,A.SfProcType from " + strSfHeadTable + " as A " +
                    "inner join " + strTextTable + " as B on A.SfTitleTextLabel = B.Label where " +
                    "(A.num>=(select num from " + strSfHeadTable + " where (num>=(select num from " +
                    strSfHeadTable + " where SfLabel = ?) and SfTitleTextLabel <> " +
                    "'') order by num limit 1) and A.num<(select num from " + strSfHeadTable +
                    " where num>(select num from " + strSfHeadTable + " where " +
                    "(num>=(select num from " + strSfHeadTable + " where SfLabel = ?)" +
                    " and SfTitleTextLabel <> '') order by num limit 1) and SfLabel <> '' limit 1)) " +
                    "order by A.num";
            // strLabel is bound twice because the start subquery appears twice, once as the lower
            // bound and once inside the upper bound.
            cursorSql = SQLiteDB.rawQuery(strSql,
                    new String[]{String.valueOf(strLabel), String.valueOf(strLabel)});

            while (cursorSql.moveToNext()) {
                SfHead sfHeadTable = new SfHead();
                sfHeadTable.setNum(cursorSql.getInt(0));
                sfHeadTable.setStrLabel(cursorSql.getString(1).trim());
                sfHeadTable.setStrSfTitleTextLabel(cursorSql.getString(2).trim());

                // When the translation for the current language is empty, the title comes from the
                // default text table instead.
                if (decrtpy(cursorSql.getString(3)).trim().isEmpty()) {
                    sfHeadTable.setStrSfTitleText(getSfTextDefaultTable(sfHeadTable.getStrSfTitleTextLabel()));
                } else {
                    sfHeadTable.setStrSfTitleText(decrtpy(cursorSql.getString(3)).trim());
                }
                sfHeadTable.setStrService(decrtpy(cursorSql.getString(4)).trim());
                sfHeadTable.setStrFunctionId(decrtpy(cursorSql.getString(5)).trim());
                sfHeadTable.setStrSfFunctionLabel(cursorSql.getString(6).trim());
                sfHeadTable.setStrSfProcType(decrtpy(cursorSql.getString(7)).trim());

                Global.arrayListSfHeadTable.add(sfHeadTable);
            }

            cursorSql.close();
        } catch (SQLiteException e) {
            Log.e("error", "getSfHeadTable() sql Error");
        }

        if (Global.arrayListSfHeadTable.size() == 0) {
            Log.e("error", "tblSfHead 읽기 실패 : " + strLabel);
        }
    }

    /**
     * SF_Body 테이블을 읽어서 전역 배열에 저장
     */
    public void getSfBodyTable(String strLabel) {
        String strSfBodyTable = "tblSfBody" + Global.DB_NAME;
        String strTextTable = SF_TEXT_TABLE + Global.DB_NAME;

        String strTemp = chooseLangType(MultiLan.langType);

        String strSql;
        try {
            // 테이블 끝에 END 행이 없으면 추가
            strSql = "select SfFunctionLabel from " + strSfBodyTable + " where SfFunctionLabel='" + "END" + "'";
            Cursor cursorSql1 = SQLiteDB.rawQuery(strSql, null);
            if (cursorSql1.moveToNext() == false) {
                strSql = "insert into " + strSfBodyTable + "(SfFunctionLabel) values('END')";
                SQLiteDBwritable.execSQL(strSql);
                Log.e("error", "tblSfBody 마지막에 END가 없었는데 추가함");
            }
            cursorSql1.close();

            Global.arrayListSfBodyTable.clear();

            // This uses the same section range as the head query, except that start is the
            // labelled row itself, with no title filter. The texts come from correlated subqueries
            // rather than a join, so rows without a matching text label are still returned.
            strSql = "select A.Num,A.SfFunctionLabel,A.Mode,A.ProcType," +
                    "A.TextViewLabel,(select B.text" + strTemp + " from " + strTextTable + " B where B.Label = A.textViewLabel) as textViewLabelText," +
                    "A.BtnLabel,A.BtnCommand,A.BtnNextMode,A.SeedKey,A.Command,A.CommandCount,A.ValuePos,A.ValueLen," +
                    "A.PositiveValue,A.PositiveMin,A.PositiveMax,A.PositiveMode,A.NegativeValue,A.NegativeMin,A.NegativeMax,A.NegativeMode,A.BypassMode," +
                    "A.InputTextLabel,(select B.text" + strTemp + " from " + strTextTable + " B where B.Label = A.InputTextLabel) as InputTextLabelText,A.InputType,A.InputTextCount," +
                    "A.IncDecTextLabel,(select B.text" + strTemp + " from " + strTextTable + " B where B.Label = A.IncDecTextLabel) as IncDecTextLabelText,A.IncDecBtnLabel," +
                    "(select B.text" + strTemp + " from " + strTextTable + " B where B.Label = A.IncDecBtnLabel) as IncDecBtnLabelText," +
                    "A.IncDecCommand,A.IncDecReqPos,A.IncDecReqLength," + "A.IncDecReqVariation," +
                    "A.IncDecDef,A.IncDecMin,A.IncDecMax,A.IncDecVariation,IncDecDecimalPlace," +
                    "A.PopUpType,A.PopUpMessageLabel,(select B.text" + strTemp + " from " + strTextTable + " B where B.Label = A.PopUpMessageLabel) as PopUpMessageLabelText," +
                    "A.PopUpBtn1Label," +
                    "(select B.text" + strTemp + " from " + strTextTable + " B where B.Label = A.PopUpBtn1Label) as PopUpBtn1LabelText," +
                    "A.PopUpBtn1Mode," +
                    "A.PopUpBtn2Label," +
                    "(select B.text" + strTemp + " from " + strTextTable + " B where B.Label = A.PopUpBtn2Label) as PopUpBtn2LabelText," +
                    "A.PopUpBtn2Mode,A.CdDBLabel,A.ChangeEcuAddr, A.ChangeMaskAddr, A.AckSend, A.Delay from " + strSfBodyTable + " A " +
                    "where (A.num>=(select num from " + strSfBodyTable + " where (num>=(select num from " + strSfBodyTable +
                    " where SfFunctionLabel = ?)) order by num limit 1) and A.num<(select num from " + strSfBodyTable +
                    " where num>(select num from " + strSfBodyTable + " where (num>=(select num from " + strSfBodyTable +
                    " where SfFunctionLabel = ?) ) order by num limit 1) and SfFunctionLabel <> '' limit 1)) order by A.num";
            Cursor cursorSql = SQLiteDB.rawQuery(strSql,
                    new String[]{String.valueOf(strLabel), String.valueOf(strLabel)});

            while (cursorSql.moveToNext()) {
                SfBody sfBodyTable = new SfBody();
                sfBodyTable.setNum(cursorSql.getInt(0));
                sfBodyTable.setStrSfFunctionLabel(cursorSql.getString(1).trim());

                // Mode is parsed with Integer.parseInt, so it must be plain decimal. An empty
                // value becomes -1, which marks the mode as unset.
                if (decrtpy(cursorSql.getString(2)).trim().isEmpty()) {
                    sfBodyTable.setnMode(-1);
                } else {
                    sfBodyTable.setnMode(Integer.parseInt(decrtpy(cursorSql.getString(2)).trim()));
                }
                sfBodyTable.setStrProcType(decrtpy(cursorSql.getString(3)).trim());
                sfBodyTable.setStrTextViewLabel(cursorSql.getString(4).trim());
                // When no label is set, the text is forced to "". A default lookup is done only
                // when a label exists but its translation is empty.
                if (sfBodyTable.getStrTextViewLabel().equals("")) {
                    sfBodyTable.setStrTextViewLabelText("");
                } else if (cursorSql.getString(5).trim().isEmpty()) {
                    sfBodyTable.setStrTextViewLabelText(getSfTextDefaultTable(sfBodyTable.getStrTextViewLabel()));
                } else {
                    sfBodyTable.setStrTextViewLabelText(decrtpy(cursorSql.getString(5)).trim());
                }

                sfBodyTable.setStrBtnLabel(decrtpy(cursorSql.getString(6)).trim());

                sfBodyTable.setStrBtnCommand(decrtpy(cursorSql.getString(7)).trim());
                sfBodyTable.setStrBtnNextMode(decrtpy(cursorSql.getString(8)).trim());
                sfBodyTable.setStrSeedKey(decrtpy(cursorSql.getString(9)).trim());
                sfBodyTable.setStrCommand(decrtpy(cursorSql.getString(10)).trim());
                sfBodyTable.setStrCommandCount(decrtpy(cursorSql.getString(11)).trim());

                // Integer.decode accepts hex and octal prefixes as well as decimal. For example,
                // "0x1F" gives 31 and "010" gives 8. Empty numeric fields default to 0 here.
                if (decrtpy(cursorSql.getString(12)).trim().isEmpty()) {
                    sfBodyTable.setnValuePos(0);
                } else {
                    // A non-numeric value throws NumberFormatException. It is not a
                    // SQLiteException, so it escapes this method and leaves the list partly
                    // filled.
                    sfBodyTable.setnValuePos(Integer.decode(decrtpy(cursorSql.getString(12)).trim()));
                }
                if (decrtpy(cursorSql.getString(13)).trim().isEmpty()) {
                    sfBodyTable.setnValueLen(0);
                } else {
                    sfBodyTable.setnValueLen(Integer.decode(decrtpy(cursorSql.getString(13)).trim()));
                }
                sfBodyTable.setStrPositiveValue(decrtpy(cursorSql.getString(14)).trim());
                sfBodyTable.setStrPositiveMin(decrtpy(cursorSql.getString(15)).trim());
                sfBodyTable.setStrPositiveMax(decrtpy(cursorSql.getString(16)).trim());
                // Mode-type fields (positive, negative, bypass, popup buttons) default to -1 when
                // empty, while position, length and count fields default to 0. Callers can
                // therefore tell "no mode" apart from mode 0.
                if (decrtpy(cursorSql.getString(17)).trim().isEmpty()) {
                    sfBodyTable.setnPositiveMode(-1);
                } else {
                    sfBodyTable.setnPositiveMode(Integer.decode(decrtpy(cursorSql.getString(17)).trim()));
                }
                sfBodyTable.setStrNegativeValue(decrtpy(cursorSql.getString(18)).trim());
                sfBodyTable.setStrNegativeMin(decrtpy(cursorSql.getString(19)).trim());
                sfBodyTable.setStrNegativeMax(decrtpy(cursorSql.getString(20)).trim());
                if (decrtpy(cursorSql.getString(21)).trim().isEmpty()) {
                    sfBodyTable.setnNegativeMode(-1);
                } else {
                    sfBodyTable.setnNegativeMode(Integer.decode(decrtpy(cursorSql.getString(21)).trim()));
                }
                if (decrtpy(cursorSql.getString(22)).trim().isEmpty()) {
                    sfBodyTable.setnBypassMode(-1);
                } else {
                    sfBodyTable.setnBypassMode(Integer.decode(decrtpy(cursorSql.getString(22)).trim()));
                }
                sfBodyTable.setStrInputTextLabel(decrtpy(cursorSql.getString(23)).trim());
                if (sfBodyTable.getStrInputTextLabel().equals("")) {
                    sfBodyTable.setStrInputTextLabelText("");
                } else if (decrtpy(cursorSql.getString(24)).trim().isEmpty()) {
                    // This fallback uses getSfTextTable, not getSfTextDefaultTable as the other
                    // label texts do.
                    sfBodyTable.setStrInputTextLabelText(getSfTextTable(sfBodyTable.getStrInputTextLabel()));
                } else {
                    sfBodyTable.setStrInputTextLabelText(decrtpy(cursorSql.getString(24)).trim());
                }
                sfBodyTable.setStrInputType(decrtpy(cursorSql.getString(25)).trim());
                if (decrtpy(cursorSql.getString(26)).trim().isEmpty()) {
                    sfBodyTable.setnInputTextCount(0);
                } else {
                    sfBodyTable.setnInputTextCount(Integer.decode(decrtpy(cursorSql.getString(26)).trim()));
                }
                sfBodyTable.setStrIncDecTextLabel(decrtpy(cursorSql.getString(27)).trim());
                if (sfBodyTable.getStrIncDecTextLabel().isEmpty()) {
                    sfBodyTable.setStrIncDecTextLabelText("");
                } else if (cursorSql.getString(28).trim().isEmpty()) {
                    sfBodyTable.setStrIncDecTextLabelText(getSfTextDefaultTable(sfBodyTable.getStrIncDecTextLabel()));
                } else {
                    sfBodyTable.setStrIncDecTextLabelText(decrtpy(cursorSql.getString(28)).trim());
                }
                sfBodyTable.setStrIncDecBtnLabel(decrtpy(cursorSql.getString(29)).trim());
                if (sfBodyTable.getStrIncDecBtnLabel().isEmpty()) {
                    sfBodyTable.setStrIncDecBtnLabelText("");
                } else if (decrtpy(cursorSql.getString(30)).trim().isEmpty()) {
                    sfBodyTable.setStrIncDecBtnLabelText(getSfTextDefaultTable(sfBodyTable.getStrIncDecBtnLabel()));
                } else {
                    sfBodyTable.setStrIncDecBtnLabelText(decrtpy(cursorSql.getString(30)).trim());
                }
                sfBodyTable.setStrIncDecCommand(decrtpy(cursorSql.getString(31)).trim());
                if (decrtpy(cursorSql.getString(32)).trim().isEmpty()) {
                    sfBodyTable.setnIncDecReqPos(0);
                } else {
                    sfBodyTable.setnIncDecReqPos(Integer.decode(decrtpy(cursorSql.getString(32)).trim()));
                }
                if (decrtpy(cursorSql.getString(33)).trim().isEmpty()) {
                    sfBodyTable.setnIncDecReqLength(0);
                } else {
                    sfBodyTable.setnIncDecReqLength(Integer.decode(decrtpy(cursorSql.getString(33)).trim()));
                }
                if (decrtpy(cursorSql.getString(34)).trim().isEmpty()) {
                    sfBodyTable.setnIncDecReqVariation(0);
                } else {
                    sfBodyTable.setnIncDecReqVariation(Integer.decode(decrtpy(cursorSql.getString(34)).trim()));
                }
                sfBodyTable.setStrIncDecDef(decrtpy(cursorSql.getString(35)).trim());
                sfBodyTable.setStrIncDecMin(decrtpy(cursorSql.getString(36)).trim());
                sfBodyTable.setStrIncDecMax(decrtpy(cursorSql.getString(37)).trim());
                sfBodyTable.setStrIncDecVariation(decrtpy(cursorSql.getString(38)).trim());
                if (decrtpy(cursorSql.getString(39)).trim().isEmpty()) {
                    sfBodyTable.setnIncDecDecimalPlace(0);
                } else {
                    sfBodyTable.setnIncDecDecimalPlace(Integer.decode(decrtpy(cursorSql.getString(39)).trim()));
                }
                sfBodyTable.setStrPopUpType(decrtpy(cursorSql.getString(40)).trim());
                sfBodyTable.setStrPopUpMessageLabel(cursorSql.getString(41).trim());
                if (sfBodyTable.getStrPopUpMessageLabel().equals("")) {
                    sfBodyTable.setStrPopUpMessageLabelText("");
                } else if (decrtpy(cursorSql.getString(42)).trim().isEmpty()) {
                    sfBodyTable.setStrPopUpMessageLabelText(getSfTextDefaultTable(sfBodyTable.getStrPopUpMessageLabel()));
                } else {
                    sfBodyTable.setStrPopUpMessageLabelText(decrtpy(cursorSql.getString(42)).trim());
                }
                sfBodyTable.setStrPopUpBtn1Label(cursorSql.getString(43).trim());
                if (sfBodyTable.getStrPopUpBtn1Label().equals("")) {
                    sfBodyTable.setStrPopUpBtn1LabelText("");
                } else if (decrtpy(cursorSql.getString(44)).trim().isEmpty()) {
                    sfBodyTable.setStrPopUpBtn1LabelText(getSfTextDefaultTable(sfBodyTable.getStrPopUpBtn1Label()));
                } else {
                    sfBodyTable.setStrPopUpBtn1LabelText(decrtpy(cursorSql.getString(44)).trim());
                }
                if (decrtpy(cursorSql.getString(45)).trim().isEmpty()) {
                    sfBodyTable.setnPopUpBtn1Mode(-1);
                } else {
                    sfBodyTable.setnPopUpBtn1Mode(Integer.decode(decrtpy(cursorSql.getString(45)).trim()));
                }

                sfBodyTable.setStrPopUpBtn2Label(decrtpy(cursorSql.getString(46)).trim());
                if (sfBodyTable.getStrPopUpBtn2Label().equals("")) {
                    sfBodyTable.setStrPopUpBtn2LabelText("");
                } else if (decrtpy(cursorSql.getString(47)).trim().isEmpty()) {
                    sfBodyTable.setStrPopUpBtn2LabelText(getSfTextDefaultTable(sfBodyTable.getStrPopUpBtn2Label()));
                } else {
                    sfBodyTable.setStrPopUpBtn2LabelText(decrtpy(cursorSql.getString(47)).trim());
                }
                if (decrtpy(cursorSql.getString(48)).trim().isEmpty()) {
                    sfBodyTable.setnPopUpBtn2Mode(-1);
                } else {
                    sfBodyTable.setnPopUpBtn2Mode(Integer.decode(decrtpy(cursorSql.getString(48)).trim()));
                }
                sfBodyTable.setStrCdDBLabel(decrtpy(cursorSql.getString(49)).trim());

                if (decrtpy(cursorSql.getString(50)).trim().isEmpty()) {
                    sfBodyTable.setChangeEcuAddr(0);
                } else {
                    sfBodyTable.setChangeEcuAddr(Integer.decode(decrtpy(cursorSql.getString(50)).trim()));
                }
                sfBodyTable.setChangeMaskAddr(decrtpy(cursorSql.getString(51)).trim());
                sfBodyTable.setStrAckSend(decrtpy(cursorSql.getString(52)).trim());

                if (decrtpy(cursorSql.getString(53)).trim().isEmpty()) {
                    sfBodyTable.setDelay(0);
                } else {
                    sfBodyTable.setDelay(Integer.decode(decrtpy(cursorSql.getString(53)).trim()));
                }

                // Rows are appended in Num order, so list order matches table order.
                Global.arrayListSfBodyTable.add(sfBodyTable);
            }

            cursorSql.close();
        } catch (SQLiteException e) {
            Log.e("error", "getSfBodyTable() sql Error");
        }

        if (Global.arrayListSfBodyTable.size() == 0) {
            Log.e("error", "tblSfBody 읽기 실패 : " + strLabel);
        }
    }

/**
 * Loads only the first row whose InfoLabel equals strLabel into the shared Global.InfoHeadTable.
 * Any further matching rows are ignored.
 */
public void getInfoHeadTable(String strLabel) {
    String strInfoHeadTable = "tblInfoHead" + Global.DB_NAME;

    String strSql;

    try {
        strSql = "select Num,InfoLabel,ProcType,SupportCheck,SupportCheckType,CmdDelay from " + strInfoHeadTable + " where InfoLabel = ?";
        Cursor cursorSql = SQLiteDB.rawQuery(strSql, new String[]{String.valueOf(strLabel)});

        // The label is reset before reading, so an empty label afterwards means no row matched or
        // the query failed. The check at the end relies on this. Other fields keep their values
        // from the previous call.
        Global.InfoHeadTable.setInfoLabel("");

        if (cursorSql.moveToNext()) {
            Global.InfoHeadTable.setNum(cursorSql.getInt(0));
            Global.InfoHeadTable.setInfoLabel(cursorSql.getString(1).trim());
            Global.InfoHeadTable.setProcType(decrtpy(cursorSql.getString(2)).trim());
            Global.InfoHeadTable.setSupportCheck(decrtpy(cursorSql.getString(3)).trim());
            Global.InfoHeadTable.setSupportCheckType(decrtpy(cursorSql.getString(4)).trim());

            // An empty CmdDelay defaults to 100. A set value must be plain decimal, because it is
            // parsed with parseInt.
            if (decrtpy(cursorSql.getString(5)).trim().isEmpty()) {
                Global.InfoHeadTable.setCmdDelay(100);
            } else {
                Global.InfoHeadTable.setCmdDelay(Integer.parseInt(decrtpy(cursorSql.getString(5)).trim()));
            }
        }

        cursorSql.close();
    } catch (SQLiteException e) {
        Log.e("error", "getInfoHeadTable() sql Error");
    }

    if (Global.InfoHeadTable.getInfoLabel().isEmpty()) {
        Log.e("error", "tblInfoHead 읽기 실패 : " + strLabel);
    }
}

public void getInfoBodyTable(String strLabel) {
    String strInfoBodyTable = "tblInfoBody" + Global.DB_NAME;
    String strInfoTextTable = INFO_TEXT_TABLE + Global.DB_NAME;

    String strTemp = chooseLangType(MultiLan.langType);

    String strSql = null;
    try {
        // 테이블 끝에 END 행이 없으면 추가
        strSql = "select InfoLabel from " + strInfoBodyTable + " where InfoLabel='" + "END" + "'";
        Cursor cursorSql = SQLiteDB.rawQuery(strSql, null);
        if (cursorSql.moveToNext() == false) {
            strSql = "insert into " + strInfoBodyTable + "(InfoLabel) values('END')";
            SQLiteDBwritable.execSQL(strSql);
            Log.e("error", "tblInfoBody 마지막에 END가 없었는데 추가함");
        }
        cursorSql.close();
        // Start is the first row at or after the labelled row with a non-empty TextLabel. End is
        // the next row after that with a non-empty InfoLabel. The inner join drops rows whose
        // TextLabel is missing from the info text table.
        strSql = "select A.Num,A.InfoLabel,A.TextLabel,B.Text" + strTemp + ",A.Pos,A.CalcLength," +
                "A.DisplayType,A.OptionLength,A.Command from " + strInfoBodyTable + " as A " +
                "inner join " + strInfoTextTable + " as B on A.TextLabel = B.Label where " +
                "(A.num>=(select num from " + strInfoBodyTable + " where (num>=(select num from " +
                strInfoBodyTable + " where InfoLabel = ?) and TextLabel <> " +
                "'') order by num limit 1) and A.num<(select num from " + strInfoBodyTable +
                " where num>(select num from " + strInfoBodyTable + " where " +
                "(num>=(select num from " + strInfoBodyTable + " where InfoLabel = ?)" +
                " and TextLabel <> '') order by num limit 1) and InfoLabel <> '' limit 1)) " +
                "order by A.num";
        cursorSql = SQLiteDB.rawQuery(strSql,
                new String[]{String.valueOf(strLabel), String.valueOf(strLabel)});

        // Clearing happens after the query has run. An exception during the END check or the query
        // keeps the old list.
        Global.arrayListInfoBodyTable.clear();

        while (cursorSql.moveToNext()) {
            InfoBody infoBodyTable = new InfoBody();
            infoBodyTable.setNum(cursorSql.getInt(0));
            infoBodyTable.setInfoLabel(cursorSql.getString(1).trim());
            infoBodyTable.setTextLabel(cursorSql.getString(2).trim());
            // An empty translation falls back to the info default text table.
            if (decrtpy(cursorSql.getString(3)).trim().isEmpty()) {
                infoBodyTable.setText(getInfoTextDefaultTable(infoBodyTable.getTextLabel()));
            } else {
                infoBodyTable.setText(decrtpy(cursorSql.getString(3)).trim());
            }

            if (decrtpy(cursorSql.getString(4)).trim().isEmpty()) {
                infoBodyTable.setPos(0);
            } else {
                infoBodyTable.setPos(Integer.decode(decrtpy(cursorSql.getString(4)).trim()));
            }

            // Unlike Pos, CalcLength has no empty-value default. An empty string makes
            // Integer.decode throw NumberFormatException.
            infoBodyTable.setCalcLength(Integer.decode(decrtpy(cursorSql.getString(5)).trim()));
            infoBodyTable.setDisplayType(decrtpy(cursorSql.getString(6)).trim());
            infoBodyTable.setOptionLength(decrtpy(cursorSql.getString(7)).trim());
            infoBodyTable.setCommand(decrtpy(cursorSql.getString(8)).trim());

            Global.arrayListInfoBodyTable.add(infoBodyTable);
        }

        cursorSql.close();
    } catch (SQLiteException e) {
        Log.e("error", "getInfoBodyTable() sql Error");
    }

    if (Global.arrayListInfoBodyTable.size() == 0) {
        Log.e("error", "tblInfoBody 읽기 실패 : " + strLabel);
    }
}

    ///////////////////////////////////////////////////////////////////////////
    ///////////////////////////////// tblInfoText ///////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////
    //	message label을 이용하여 text를 받아옴
    public String getInfoTextDefaultTable(String sLabel) {

        // A blank label returns "" before any database access. A null label throws here instead.
        if (sLabel.trim().isEmpty()) {
            return "";
        }

        // The table name is built from a prefix plus Global.DB_NAME. A table name cannot be a
        // bound parameter, so it is concatenated into the SQL.
        String tname = INFO_TEXT_TABLE + Global.DB_NAME;

        try {
            //tblInfoDatabase 마지막에 'END' 값을 가지고있는지 검사
            String sql = "select Label from " + tname + " where Label='END'";
            Cursor c1 = SQLiteDB.rawQuery(sql, null);
            if (c1.moveToNext()) {
            } else {
                //END 값이 없을 경우 추가함
                sql = "insert into " + tname + "(Label) " + "values('END')";
                // The insert goes through the writable handle because SQLiteDB is used only for
                // reads here. It runs once per table: after that, the 'END' row is found by the
                // check above.
                SQLiteDBwritable.execSQL(sql);
                Log.e("error", "tblMainText 마지막에 END가 없었는데 추가함");
            }
            c1.close();///////////////////////////////////////////////////

            // rows from the label's row up to (not including) the next row with a label
            sql = "select TextENG from " + tname + " where "
                    + "(num>=(select num from " + tname + " where Label = ?) "
                    + "and "
                    + "num<(select num from " + tname + " where num>(select num from " + tname + " where Label = ?) and Label <> '' limit 1)) "
                    + "order by num";

            // The same label is bound to both '?' placeholders: one sets the lower bound of the
            // block and one finds the start point for the next label.
            Cursor cursor = SQLiteDB.rawQuery(sql, new String[]{sLabel, sLabel});
            StringBuffer result = new StringBuffer();
            // Each row is decrypted and trimmed, then joined with CRLF and no trailing separator.
            // Blank rows inside the block stay as empty lines, but the final trim drops any at the
            // start or end.
            while (cursor.moveToNext()) {
                result.append(decrtpy(cursor.getString(0)).trim());
                if (!cursor.isLast()) {
                    result.append("\r\n");
                }
            }
            cursor.close();

            if (result.toString().trim().isEmpty() == true) {
                Log.e("error", "tblInfoText 읽기 실패 : " + sLabel);
            }
            // An unknown label or an empty block returns "", the same as an SQL error, so callers
            // cannot tell the two apart.
            return result.toString().trim();
        } catch (SQLiteException e) {
            Log.e("error", "getCdTextTable() sql Error");
            return "";
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    ///////////////////////////////// tblActTypeCoding ///////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////

    public void getActTypeCodingTable(String label) {

        String tname = "tblActTypeCoding" + Global.DB_NAME;

        try {
            String sql = "select Num,ItemLabel,MsgLabel,EnterMsgLabel,ExitMsgLabel,BtnLabel," +
                    "OptionLength,StartCmd,ActCmd,EndCmd," +
                    "Pos,IncDecValue,MinValue,MaxValue,InitValue," +
                    "CalcType,DisplayType," +
                    "Calc00,Calc7F,Calc80,CalcFF," +
                    "CalcSwitch,Idle,CdList,UnitLabel from " + tname + " where ItemLabel = ?";

            Cursor c = SQLiteDB.rawQuery(sql, new String[]{label});
            // ItemLabel is cleared first so the check after the try can detect a missing row. All
            // other fields keep their values from the previous lookup when no row matches.
            Global.actTypeCodingTable.setItemLabel("");

            if (c.moveToNext()) {
                Global.actTypeCodingTable.setNum(c.getInt(0));
                // ItemLabel and MsgLabel are read as stored. The columns after them are decrypted
                // before trimming.
                Global.actTypeCodingTable.setItemLabel(c.getString(1).trim());
                Global.actTypeCodingTable.setMsgLabel(c.getString(2).trim());
                Global.actTypeCodingTable.setEnterMsgLabel(decrtpy(c.getString(3)).trim());
                Global.actTypeCodingTable.setExitMsgLabel(decrtpy(c.getString(4)).trim());
                Global.actTypeCodingTable.setBtnLabel(decrtpy(c.getString(5)).trim());
                Global.actTypeCodingTable.setOptionLength(decrtpy(c.getString(6)).trim());
                Global.actTypeCodingTable.setStartCmd(decrtpy(c.getString(7)).trim());
                Global.actTypeCodingTable.setActCmd(decrtpy(c.getString(8)).trim());
                Global.actTypeCodingTable.setEndCmd(decrtpy(c.getString(9)).trim());

                // Integer.decode accepts a sign and a hex ("0x", "#") or octal (leading 0) prefix.
                // "0x10" gives 16 and "010" gives 8, not 10. A blank value becomes 0. Malformed
                // text throws NumberFormatException, which the SQLiteException catch does not
                // handle.
                if (decrtpy(c.getString(10)).trim().isEmpty()) {
                    Global.actTypeCodingTable.setPos(0);
                } else {
                    Global.actTypeCodingTable.setPos(Integer.decode(decrtpy(c.getString(10)).trim()));
                }

                if (decrtpy(c.getString(11)).trim().isEmpty()) {
                    Global.actTypeCodingTable.setIncDecValue(0);
                } else {
                    Global.actTypeCodingTable.setIncDecValue(Integer.decode(decrtpy(c.getString(11)).trim()));
                }

                if (decrtpy(c.getString(12)).trim().isEmpty()) {
                    Global.actTypeCodingTable.setMinValue(0);
                } else {
                    Global.actTypeCodingTable.setMinValue(Integer.decode(decrtpy(c.getString(12)).trim()));
                }

                if (decrtpy(c.getString(13)).trim().isEmpty()) {
                    Global.actTypeCodingTable.setMaxValue(0);
                } else {
                    Global.actTypeCodingTable.setMaxValue(Integer.decode(decrtpy(c.getString(13)).trim()));
                }

                if (decrtpy(c.getString(14)).trim().isEmpty()) {
                    Global.actTypeCodingTable.setInitValue(Global.actTypeCodingTable.getMinValue());
                } else {
                    Global.actTypeCodingTable.setInitValue(Integer.decode(decrtpy(c.getString(14)).trim()));
                }

                Global.actTypeCodingTable.setCalcType(decrtpy(c.getString(15)).trim());

                Global.actTypeCodingTable.setDisplayType(decrtpy(c.getString(16)).trim());

                // Each Calc column is kept twice, as the trimmed text and as a float. Blank text
                // gives 0f. Text that is not a float throws NumberFormatException.
                Global.actTypeCodingTable.setStrCalc00(decrtpy(c.getString(17)).trim());

                if (decrtpy(c.getString(17)).trim().isEmpty()) {
                    Global.actTypeCodingTable.setfCalc00(0);
                } else {
                    Global.actTypeCodingTable.setfCalc00(Float.parseFloat(decrtpy(c.getString(17)).trim()));
                }

                Global.actTypeCodingTable.setStrCalc7F(decrtpy(c.getString(18)).trim());

                if (decrtpy(c.getString(18)).trim().isEmpty()) {
                    Global.actTypeCodingTable.setfCalc7F(0);
                } else {
                    Global.actTypeCodingTable.setfCalc7F(Float.parseFloat(decrtpy(c.getString(18)).trim()));
                }

                Global.actTypeCodingTable.setStrCalc80(decrtpy(c.getString(19)).trim());

                if (decrtpy(c.getString(19)).trim().isEmpty()) {
                    Global.actTypeCodingTable.setfCalc80(0);
                } else {
                    Global.actTypeCodingTable.setfCalc80(Float.parseFloat(decrtpy(c.getString(19)).trim()));
                }

                Global.actTypeCodingTable.setStrCalcFF(decrtpy(c.getString(20)).trim());

                if (decrtpy(c.getString(20)).trim().isEmpty()) {
                    Global.actTypeCodingTable.setfCalcFF(0);
                } else {
                    Global.actTypeCodingTable.setfCalcFF(Float.parseFloat(decrtpy(c.getString(20)).trim()));
                }

                Global.actTypeCodingTable.setCalcSwitch(decrtpy(c.getString(21)).trim());

                Global.actTypeCodingTable.setIdle(decrtpy(c.getString(22)).trim());

                Global.actTypeCodingTable.setCdList(decrtpy(c.getString(23)).trim());

                Global.actTypeCodingTable.setUnitLabel(decrtpy(c.getString(24)).trim());
            }
            c.close();
        } catch (SQLiteException e) {
            Log.e("error", "getActTypeNoneTable() sql Error");
        }

        // A blank ItemLabel means no row was found or the query failed before the label was set.
        if (Global.actTypeCodingTable.getItemLabel().isEmpty() == true) {
            Log.e("error", "tblActTypeNone 읽기 실패 : " + label);
        }
    }

    /// tblActTypeOnOff

    public void getActTypeOnOffTable(String label) {

        String tname = "tblActTypeOnOff" + Global.DB_NAME;
        String vname = Global.DB_NAME;

        try {
            String sql = "select Num,ItemLabel,MsgLabel,EnterMsgLabel,ExitMsgLabel,OnBtnLabel,OffBtnLabel,OptionLength,StartCmd," +
                    "OnBtnCmd1,OnBtnCmd2,OnBtnCmd3,OnBtnCmd4,OnBtnCmd5,OnBtnCmd6,OnBtnCmd7,OnBtnCmd8,OnBtnCmd9,OnBtnCmd10,OffBtnCmd,EndCmd," +
                    "LockTime,AutoOffTime,OnOffRepeat,Idle,CdList,Unit from " + tname + " where ItemLabel = ?";

            Cursor c = null; //cursor is at start (-1)
            c = SQLiteDB.rawQuery(sql, new String[]{label});
            // ItemLabel is cleared first, as in the coding lookup, so a missing row is logged
            // below. Other fields keep their previous values.
            Global.actTypeOnOffTable.setItemLabel("");

            if (c.moveToNext()) {
                Global.actTypeOnOffTable.setNum(c.getInt(0));
                Global.actTypeOnOffTable.setItemLabel(c.getString(1).trim());
                Global.actTypeOnOffTable.setMsgLabel(c.getString(2).trim());
                Global.actTypeOnOffTable.setEnterMsgLabel(decrtpy(c.getString(3)).trim());
                Global.actTypeOnOffTable.setExitMsgLabel(decrtpy(c.getString(4)).trim());
                Global.actTypeOnOffTable.setOnBtnLabel(decrtpy(c.getString(5)).trim());
                Global.actTypeOnOffTable.setOffBtnLabel(decrtpy(c.getString(6)).trim());
                Global.actTypeOnOffTable.setOptionLength(decrtpy(c.getString(7)).trim());
                Global.actTypeOnOffTable.setStartCmd(decrtpy(c.getString(8)).trim());
                // Columns OnBtnCmd1..OnBtnCmd10 map to indices 0..9 of the on-button command list.
                Global.actTypeOnOffTable.setOnBtnCmd(0, decrtpy(c.getString(9)).trim());
                Global.actTypeOnOffTable.setOnBtnCmd(1, decrtpy(c.getString(10)).trim());
                Global.actTypeOnOffTable.setOnBtnCmd(2, decrtpy(c.getString(11)).trim());
                Global.actTypeOnOffTable.setOnBtnCmd(3, decrtpy(c.getString(12)).trim());
                Global.actTypeOnOffTable.setOnBtnCmd(4, decrtpy(c.getString(13)).trim());
                Global.actTypeOnOffTable.setOnBtnCmd(5, decrtpy(c.getString(14)).trim());
                Global.actTypeOnOffTable.setOnBtnCmd(6, decrtpy(c.getString(15)).trim());
                Global.actTypeOnOffTable.setOnBtnCmd(7, decrtpy(c.getString(16)).trim());
                Global.actTypeOnOffTable.setOnBtnCmd(8, decrtpy(c.getString(17)).trim());
                Global.actTypeOnOffTable.setOnBtnCmd(9, decrtpy(c.getString(18)).trim());
                Global.actTypeOnOffTable.setOffBtnCmd(decrtpy(c.getString(19)).trim());
                Global.actTypeOnOffTable.setEndCmd(decrtpy(c.getString(20)).trim());
                // These times and counts use Integer.parseInt, so only plain decimal is accepted
                // here. A hex prefix throws, unlike the Integer.decode fields in the other tables.
                // A blank value becomes 0.
                if (decrtpy(c.getString(21)).trim().isEmpty()) {
                    Global.actTypeOnOffTable.setLockTime(0);
                } else {
                    Global.actTypeOnOffTable.setLockTime(Integer.parseInt(decrtpy(c.getString(21)).trim()));
                }
                if (decrtpy(c.getString(22)).trim().isEmpty()) {
                    Global.actTypeOnOffTable.setAutoOffTime(0);
                } else {
                    Global.actTypeOnOffTable.setAutoOffTime(Integer.parseInt(decrtpy(c.getString(22)).trim()));
                }
                if (decrtpy(c.getString(23)).trim().isEmpty()) {
                    Global.actTypeOnOffTable.setOnOffRepeat(0);
                } else {
                    Global.actTypeOnOffTable.setOnOffRepeat(Integer.parseInt(decrtpy(c.getString(23)).trim()));
                }
                Global.actTypeOnOffTable.setIdle(decrtpy(c.getString(24)).trim());
                Global.actTypeOnOffTable.setCdList(decrtpy(c.getString(25)).trim());
                Global.actTypeOnOffTable.setUnitLabel(decrtpy(c.getString(26)).trim());
            }
            c.close();
        } catch (SQLiteException e) {
            Log.e("error", "getActTypeOnOffTable() sql Error");
        }

        if (Global.actTypeOnOffTable.getItemLabel().isEmpty() == true) {
            Log.e("error", "tblActTypeOnOff 읽기 실패 : " + label);
        }
    }

    /// tblActTypeIncDec

    public void getActTypeIncDecTable(String label) {

        String tname = "tblActTypeIncDec" + Global.DB_NAME;

        try {
            String sql = "select Num,ItemLabel,MsgLabel,EnterMsgLabel,ExitMsgLabel,IncBtnLabel,DecBtnLabel,OffBtnLabel,OptionLength,StartCmd,IncDecBtnCmd,OffBtnCmd,EndCmd," +
                    "Pos,IncDecValue,MinValue,MaxValue,InitValue," +
                    "CalcType,DisplayType," +
                    "Calc00,Calc7F,Calc80,CalcFF," +
                    "CalcSwitch,Idle,CdList,UnitLabel from " + tname + " where ItemLabel = ?";

            Cursor c = null; //cursor is at start (-1)
            c = SQLiteDB.rawQuery(sql, new String[]{label});
            // ItemLabel is cleared first so the check after the try can detect a missing row.
            Global.actTypeIncDecTable.setItemLabel("");

            if (c.moveToNext()) {
                Global.actTypeIncDecTable.setNum(c.getInt(0));
                Global.actTypeIncDecTable.setItemLabel(c.getString(1).trim());
                Global.actTypeIncDecTable.setMsgLabel(c.getString(2).trim());
                Global.actTypeIncDecTable.setEnterMsgLabel(decrtpy(c.getString(3)).trim());
                Global.actTypeIncDecTable.setExitMsgLabel(decrtpy(c.getString(4)).trim());
                Global.actTypeIncDecTable.setIncBtnLabel(decrtpy(c.getString(5)).trim());
                Global.actTypeIncDecTable.setDecBtnLabel(decrtpy(c.getString(6)).trim());
                Global.actTypeIncDecTable.setOffBtnLabel(decrtpy(c.getString(7)).trim());
                Global.actTypeIncDecTable.setOptionLength(decrtpy(c.getString(8)).trim());
                Global.actTypeIncDecTable.setStartCmd(decrtpy(c.getString(9)).trim());
                Global.actTypeIncDecTable.setIncDecBtnCmd(decrtpy(c.getString(10)).trim());
                Global.actTypeIncDecTable.setOffBtnCmd(decrtpy(c.getString(11)).trim());
                Global.actTypeIncDecTable.setEndCmd(decrtpy(c.getString(12)).trim());

                if (decrtpy(c.getString(13)).trim().isEmpty()) {
                    Global.actTypeIncDecTable.setPos(0);
                } else {
                    Global.actTypeIncDecTable.setPos(Integer.decode(decrtpy(c.getString(13)).trim()));
                }

                // IncDecValue, MinValue and MaxValue are required. A blank one ends the method at
                // once. ItemLabel is already set by then, so the check at the end does not log
                // "read failed". Fields after the blank column keep their previous values, and the
                // cursor is left open.
                if (decrtpy(c.getString(14)).trim().isEmpty()) {
                    Log.e("error", "IncDecValue값이 없음");
                    return;
                } else {
                    Global.actTypeIncDecTable.setIncDecValue(Integer.decode(decrtpy(c.getString(14)).trim()));
                }

                if (decrtpy(c.getString(15)).trim().isEmpty()) {
                    Log.e("error", "MinValue값이 없음");
                    return;
                } else {
                    Global.actTypeIncDecTable.setMinValue(Integer.decode(decrtpy(c.getString(15)).trim()));
                }

                if (decrtpy(c.getString(16)).trim().isEmpty()) {
                    Log.e("error", "MaxValue값이 없음");
                    return;
                } else {
                    Global.actTypeIncDecTable.setMaxValue(Integer.decode(decrtpy(c.getString(16)).trim()));
                }

                // A blank InitValue falls back to MinValue. This relies on MinValue having been
                // set just above, so the Min line must stay before this one.
                if (decrtpy(c.getString(17)).trim().isEmpty()) {
                    Global.actTypeIncDecTable.setInitValue(Global.actTypeIncDecTable.getMinValue());
                } else {
                    Global.actTypeIncDecTable.setInitValue(Integer.decode(decrtpy(c.getString(17)).trim()));
                }

                Global.actTypeIncDecTable.setCalcType(decrtpy(c.getString(18)).trim());

                Global.actTypeIncDecTable.setDisplayType(decrtpy(c.getString(19)).trim());

                // The text and float forms of each Calc column are set together. Blank text gives
                // 0f.
                Global.actTypeIncDecTable.setStrCalc00(decrtpy(c.getString(20)).trim());

                if (decrtpy(c.getString(20)).trim().isEmpty()) {
                    Global.actTypeIncDecTable.setfCalc00(0);
                } else {
                    Global.actTypeIncDecTable.setfCalc00(Float.parseFloat(decrtpy(c.getString(20)).trim()));
                }

                Global.actTypeIncDecTable.setStrCalc7F(decrtpy(c.getString(21)).trim());

                if (decrtpy(c.getString(21)).trim().isEmpty()) {
                    Global.actTypeIncDecTable.setfCalc7F(0);
                } else {
                    Global.actTypeIncDecTable.setfCalc7F(Float.parseFloat(decrtpy(c.getString(21)).trim()));
                }

                Global.actTypeIncDecTable.setStrCalc80(decrtpy(c.getString(22)).trim());

                if (decrtpy(c.getString(22)).trim().isEmpty()) {
                    Global.actTypeIncDecTable.setfCalc80(0);
                } else {
                    Global.actTypeIncDecTable.setfCalc80(Float.parseFloat(decrtpy(c.getString(22)).trim()));
                }

                Global.actTypeIncDecTable.setStrCalcFF(decrtpy(c.getString(23)).trim());

                if (decrtpy(c.getString(23)).trim().isEmpty()) {
                    Global.actTypeIncDecTable.setfCalcFF(0);
                } else {
                    Global.actTypeIncDecTable.setfCalcFF(Float.parseFloat(decrtpy(c.getString(23)).trim()));
                }

                Global.actTypeIncDecTable.setCalcSwitch(decrtpy(c.getString(24)).trim());

                Global.actTypeIncDecTable.setIdle(decrtpy(c.getString(25)).trim());

                Global.actTypeIncDecTable.setCdList(decrtpy(c.getString(26)).trim());

                Global.actTypeIncDecTable.setUnitLabel(decrtpy(c.getString(27)).trim());
            }
            c.close();
        } catch (SQLiteException e) {
            Log.e("error", "getActTypeIncDecTable() sql Error");
        }

        if (Global.actTypeIncDecTable.getItemLabel().isEmpty() == true) {
            Log.e("error", "tblActTypeIncDec 읽기 실패 : " + label);
        }
    }

	 /* **********************************************************************
     *                          select method                               *
	 * **********************************************************************/
    // SF제어 tblSfTypeCoding 테이블
    public void getSfTypeCodingTable(String label) {
        // The table name is the fixed prefix followed by Global.DB_NAME, so the same code reads
        // whichever table set is selected there.
        String SELECT_SQL = "";
        Cursor cursor;
        String TABLE_NAME = "";
        TABLE_NAME += "tblSfTypeCoding";
        TABLE_NAME += Global.DB_NAME;

        try {
            SELECT_SQL = "select Num,ItemLabel,MsgLabel,EnterMsgLabel,ExitMsgLabel,BtnLabel,OptionLength,StartCmd,SfCmd,EndCmd,Pos,IncDecValue,MinValue,MaxValue,InitValue,CalcType,DisplayType,Calc00,Calc7F,Calc80,CalcFF,CalcSwitch,Idle,CdList,UnitLabel from "
                    + TABLE_NAME + " where ItemLabel = ?";
            cursor = SQLiteDB.rawQuery(SELECT_SQL, new String[]{String.valueOf(label)});
            // ItemLabel is cleared before the lookup so that an empty ItemLabel afterwards means
            // no row matched or the query failed. Only the first matching row is used.
            Global.sfTypeCodingTable.setItemLabel("");// ItemLabel이 있는지 판단
            // When no row matches, every field except ItemLabel keeps the value from the previous
            // call on the shared Global object.
            if (cursor.moveToNext()) {
                Global.sfTypeCodingTable.setNum(cursor.getInt(0));
                // Every column is read with getString(...).trim(), so a NULL column value fails
                // here. The columns are expected to hold text, possibly empty.
                Global.sfTypeCodingTable.setItemLabel(cursor.getString(1)
                        .trim());
                Global.sfTypeCodingTable.setMsgLabel(cursor.getString(2).trim());
                Global.sfTypeCodingTable.setEnterMsgLabel(cursor.getString(3)
                        .trim());
                Global.sfTypeCodingTable.setExitMsgLabel(cursor.getString(4)
                        .trim());
                Global.sfTypeCodingTable.setBtnLabel(cursor.getString(5).trim());
                Global.sfTypeCodingTable.setOptionLength(cursor.getString(6)
                        .trim());
                Global.sfTypeCodingTable.setStartCmd(cursor.getString(7).trim());
                Global.sfTypeCodingTable.setSfCmd(cursor.getString(8).trim());
                Global.sfTypeCodingTable.setEndCmd(cursor.getString(9).trim());
                if (cursor.getString(10).trim().isEmpty()) {
                    Global.sfTypeCodingTable.setPos(0);
                } else {
                    // Integer.decode reads "0x10" as 16 and "010" as 8. A blank value becomes 0.
                    // Any other non-numeric text throws NumberFormatException, which the catch
                    // below does not handle.
                    Global.sfTypeCodingTable.setPos(Integer.decode(cursor
                            .getString(10).trim()));
                }
                if (cursor.getString(11).trim().isEmpty()) {
                    Global.sfTypeCodingTable.setIncDecValue(0);
                } else {
                    Global.sfTypeCodingTable.setIncDecValue(Integer.decode(cursor
                            .getString(11).trim()));
                }
                if (cursor.getString(12).trim().isEmpty()) {
                    Global.sfTypeCodingTable.setMinValue(0);
                } else {
                    Global.sfTypeCodingTable.setMinValue(Integer.decode(cursor
                            .getString(12).trim()));
                }
                if (cursor.getString(13).trim().isEmpty()) {
                    Global.sfTypeCodingTable.setMaxValue(0);
                } else {
                    Global.sfTypeCodingTable.setMaxValue(Integer.decode(cursor
                            .getString(13).trim()));
                }
                // default값 :  MinValue값
                if (cursor.getString(14).trim().isEmpty()) {
                    Global.sfTypeCodingTable
                            .setInitValue(Global.sfTypeCodingTable.getMinValue());
                } else {
                    Global.sfTypeCodingTable.setInitValue(Integer.decode(cursor
                            .getString(14).trim()));
                }
                Global.sfTypeCodingTable.setCalcType(cursor.getString(15)
                        .trim());
                Global.sfTypeCodingTable.setDisplayType(cursor.getString(16).trim());

                // Each Calc column is kept twice: as the trimmed text and as a float. A blank
                // value gives 0.0f in the float form, so "" and "0" have the same float value but
                // different strings.
                Global.sfTypeCodingTable.setStrCalc00(cursor.getString(17).trim());// Calc00
                if (cursor.getString(17).trim().isEmpty()) {
                    Global.sfTypeCodingTable.setfCalc00(0.0f);
                } else {
                    Global.sfTypeCodingTable.setfCalc00(Float.parseFloat(cursor
                            .getString(17).trim()));
                }
                Global.sfTypeCodingTable.setStrCalc7F(cursor.getString(18).trim());//Calc7F
                if (cursor.getString(18).trim().isEmpty()) {
                    Global.sfTypeCodingTable.setfCalc7F(0.0f);
                } else {
                    Global.sfTypeCodingTable.setfCalc7F(Float.parseFloat(cursor
                            .getString(18).trim()));
                }
                Global.sfTypeCodingTable.setStrCalc80(cursor.getString(19).trim());//Calc80
                if (cursor.getString(19).trim().isEmpty()) {
                    Global.sfTypeCodingTable.setfCalc80(0.0f);
                } else {
                    Global.sfTypeCodingTable.setfCalc80(Float.parseFloat(cursor
                            .getString(19).trim()));
                }
                Global.sfTypeCodingTable.setStrCalcFF(cursor.getString(20).trim());//CalcFF
                if (cursor.getString(20).trim().isEmpty()) {
                    Global.sfTypeCodingTable.setfCalcFF(0.0f);
                } else {
                    Global.sfTypeCodingTable.setfCalcFF(Float.parseFloat(cursor
                            .getString(20).trim()));
                }
                Global.sfTypeCodingTable.setCalcSwitch(cursor.getString(21).trim());
                Global.sfTypeCodingTable.setIdle(cursor.getString(22).trim());
                Global.sfTypeCodingTable.setCdList(cursor.getString(23).trim());
                Global.sfTypeCodingTable.setUnitLabel(cursor.getString(24).trim());
            }
            cursor.close();
        } catch (SQLiteException e) {
            Log.e("error", "getSfTypeNoneTable() sql Error");
        }

        // tblSfTypeCoding테이블에 해당값이 없을 경우
        if (Global.sfTypeCodingTable.getItemLabel().isEmpty()) {
            Log.e("error", "tblSfTypeNone 읽기 실패 : " + label);
        }
    }

    // SF제어 tblSfTypeOnOff테이블
    public void getSfTypeOnOffTable(String label){
        String SELECT_SQL;
        Cursor cursor;
        String TABLE_NAME = "";
        TABLE_NAME += "tblSfTypeOnOff";
        TABLE_NAME += Global.DB_NAME;

        try {
            SELECT_SQL = "select Num,ItemLabel,MsgLabel,EnterMsgLabel,ExitMsgLabel,OnBtnLabel,OffBtnLabel,OptionLength,StartCmd,OnBtnCmd1,OnBtnCmd2,OnBtnCmd3,OnBtnCmd4,OnBtnCmd5,OnBtnCmd6,OnBtnCmd7,OnBtnCmd8,OnBtnCmd9,OnBtnCmd10,OffBtnCmd,EndCmd,LockTime,AutoOffTime,OnOffRepeat,Idle,CdList,Unit from "+TABLE_NAME+" where ItemLabel = ?";
            cursor = SQLiteDB.rawQuery(SELECT_SQL, new String[]{String.valueOf(label)});
            // As with the coding table, an empty ItemLabel after this call marks a missing row.
            Global.sfTypeOnOffTable.setItemLabel(""); // ItemLabel이 있는지 판단
            if (cursor.moveToNext()) {
                Global.sfTypeOnOffTable.setNum(cursor.getInt(0));
                Global.sfTypeOnOffTable.setItemLabel(cursor.getString(1).trim());
                Global.sfTypeOnOffTable.setMsgLabel(cursor.getString(2).trim());
                Global.sfTypeOnOffTable.setEnterMsgLabel(cursor.getString(3).trim());
                Global.sfTypeOnOffTable.setExitMsgLabel(cursor.getString(4).trim());
                Global.sfTypeOnOffTable.setOnBtnLabel(cursor.getString(5).trim());
                Global.sfTypeOnOffTable.setOffBtnLabel(cursor.getString(6).trim());
                Global.sfTypeOnOffTable.setOptionLength(cursor.getString(7).trim());
                Global.sfTypeOnOffTable.setStartCmd(cursor.getString(8).trim());
                // The ten OnBtnCmd columns fill indexes 0 to 9 in order, so the select list and
                // these indexes must change together.
                Global.sfTypeOnOffTable.setOnBtnCmd(0,cursor.getString(9).trim());
                Global.sfTypeOnOffTable.setOnBtnCmd(1,cursor.getString(10).trim());
                Global.sfTypeOnOffTable.setOnBtnCmd(2,cursor.getString(11).trim());
                Global.sfTypeOnOffTable.setOnBtnCmd(3,cursor.getString(12).trim());
                Global.sfTypeOnOffTable.setOnBtnCmd(4,cursor.getString(13).trim());
                Global.sfTypeOnOffTable.setOnBtnCmd(5,cursor.getString(14).trim());
                Global.sfTypeOnOffTable.setOnBtnCmd(6,cursor.getString(15).trim());
                Global.sfTypeOnOffTable.setOnBtnCmd(7,cursor.getString(16).trim());
                Global.sfTypeOnOffTable.setOnBtnCmd(8,cursor.getString(17).trim());
                Global.sfTypeOnOffTable.setOnBtnCmd(9,cursor.getString(18).trim());
                Global.sfTypeOnOffTable.setOffBtnCmd(cursor.getString(19).trim());
                Global.sfTypeOnOffTable.setEndCmd(cursor.getString(20).trim());
                // These times use Integer.parseInt and not decode, so "0x10" here is rejected
                // rather than read as 16. A blank value becomes 0.
                if (cursor.getString(21).trim().isEmpty()) { // default: 0
                    Global.sfTypeOnOffTable.setLockTime(0);
                } else {
                    Global.sfTypeOnOffTable.setLockTime(Integer.parseInt(cursor.getString(21).trim()));
                }
                if (cursor.getString(22).trim().isEmpty()) { // default: 0
                    Global.sfTypeOnOffTable.setAutoOffTime(0);
                } else {
                    Global.sfTypeOnOffTable.setAutoOffTime(Integer.parseInt(cursor.getString(22).trim()));
                }
                if (cursor.getString(23).trim().isEmpty()) { // default: 0
                    Global.sfTypeOnOffTable.setOnOffRepeat(0);
                } else {
                    Global.sfTypeOnOffTable.setOnOffRepeat(Integer.parseInt(cursor.getString(23).trim()));
                }
                Global.sfTypeOnOffTable.setIdle(cursor.getString(24).trim());
                Global.sfTypeOnOffTable.setCdList(cursor.getString(25).trim());
                Global.sfTypeOnOffTable.setUnitLabel(cursor.getString(26).trim());
            }
            cursor.close();
        } catch (SQLiteException e) {
            Log.e("error", "getSfTypeOnOffTable() sql Error");
        }
        // tblSfTypeOnOff테이블에 해당값이 없을 경우
        if (Global.sfTypeOnOffTable.getItemLabel().isEmpty()) {
            Log.e("error", "tblSfTypeOnOff 읽기 실패 : " + label);
        }
    }

    // SF제어 tblSfTypeIncDec 테이블
    public void getSfTypeIncDecTable(String label) {
        String SELECT_SQL = "";
        Cursor cursor;
        String TABLE_NAME = "";
        TABLE_NAME += "tblSfTypeIncDec";
        TABLE_NAME += Global.DB_NAME;

        try {
            SELECT_SQL = "select Num,ItemLabel,MsgLabel,EnterMsgLabel,ExitMsgLabel,IncBtnLabel,DecBtnLabel,OffBtnLabel,OptionLength,StartCmd,IncDecBtnCmd,OffBtnCmd,EndCmd,Pos,IncDecValue,MinValue,MaxValue,InitValue,CalcType,DisplayType,Calc00,Calc7F,Calc80,CalcFF,CalcSwitch,Idle,CdList,UnitLabel from "
                    + TABLE_NAME
                    + " where ItemLabel = ?";
            cursor = SQLiteDB.rawQuery(SELECT_SQL, new String[]{String.valueOf(label)});
            Global.sfTypeIncDecTable.setItemLabel(""); // ItemLabel이 있는지 판단
            if (cursor.moveToNext()) {
                Global.sfTypeIncDecTable.setNum(cursor.getInt(0));
                Global.sfTypeIncDecTable.setItemLabel(cursor.getString(1)
                        .trim());
                Global.sfTypeIncDecTable.setMsgLabel(cursor.getString(2).trim());
                Global.sfTypeIncDecTable.setEnterMsgLabel(cursor.getString(3)
                        .trim());
                Global.sfTypeIncDecTable.setExitMsgLabel(cursor.getString(4)
                        .trim());
                Global.sfTypeIncDecTable.setIncBtnLabel(cursor.getString(5)
                        .trim());
                Global.sfTypeIncDecTable.setDecBtnLabel(cursor.getString(6)
                        .trim());
                Global.sfTypeIncDecTable.setOffBtnLabel(cursor.getString(7)
                        .trim());
                Global.sfTypeIncDecTable.setOptionLength(cursor.getString(8)
                        .trim());
                Global.sfTypeIncDecTable.setStartCmd(cursor.getString(9).trim());
                Global.sfTypeIncDecTable.setIncDecBtnCmd(cursor.getString(10)
                        .trim());
                Global.sfTypeIncDecTable.setOffBtnCmd(cursor.getString(11)
                        .trim());
                Global.sfTypeIncDecTable.setEndCmd(cursor.getString(12).trim());
                if (cursor.getString(13).trim().isEmpty()) {
                    Global.sfTypeIncDecTable.setPos(0);
                } else {
                    Global.sfTypeIncDecTable.setPos(Integer.decode(cursor
                            .getString(13).trim()));
                }
                // IncDecValue, MinValue,MaxValue 값은 반드시 정의되야 함
                if (cursor.getString(14).trim().isEmpty()) {
                    Log.e("error", "IncDecValue값이 없음");
                    // The cursor is closed before each early return, because the close at the end
                    // of the try block is skipped on these paths.
                    cursor.close();
                    return;
                }
                // Integer.decode accepts hex and octal forms. "0x1F" gives 31 and "010" gives 8,
                // so a value with a leading zero is read as octal.
                Global.sfTypeIncDecTable.setIncDecValue(Integer.decode(cursor
                        .getString(14).trim()));

                if (cursor.getString(15).trim().isEmpty()) {
                    Log.e("error", "MinValue값이 없음");
                    cursor.close();
                    return;
                }
                Global.sfTypeIncDecTable.setMinValue(Integer.decode(cursor
                        .getString(15).trim()));

                if (cursor.getString(16).trim().isEmpty()) {
                    Log.e("error", "MaxValue값이 없음");
                    cursor.close();
                    return;
                }
                Global.sfTypeIncDecTable.setMaxValue(Integer.decode(cursor
                        .getString(16).trim()));

                // default값 :  MinValue값
                if (cursor.getString(17).trim().isEmpty()) {
                    Global.sfTypeIncDecTable.setInitValue(Global.sfTypeIncDecTable.getMinValue());
                } else {
                    Global.sfTypeIncDecTable.setInitValue(Integer.decode(cursor.getString(17).trim()));
                }
                Global.sfTypeIncDecTable.setCalcType(cursor.getString(18)
                        .trim());
                Global.sfTypeIncDecTable.setDisplayType(cursor.getString(19).trim());

                Global.sfTypeIncDecTable.setStrCalc00(cursor.getString(20).trim());// Calc00
                if (cursor.getString(20).trim().isEmpty()) {
                    Global.sfTypeIncDecTable.setfCalc00(0.0f);
                } else {
                    Global.sfTypeIncDecTable.setfCalc00(Float.parseFloat(cursor.
                            getString(20).trim()));
                }

                Global.sfTypeIncDecTable.setStrCalc7F(cursor.getString(21).trim());//Calc7F
                if (cursor.getString(21).trim().isEmpty()) {
                    Global.sfTypeIncDecTable.setfCalc7F(0.0f);
                } else {
                    Global.sfTypeIncDecTable.setfCalc7F(Float.parseFloat(cursor.
                            getString(21).trim()));
                }

                Global.sfTypeIncDecTable.setStrCalc80(cursor.getString(22).trim());//Calc80
                if (cursor.getString(22).trim().isEmpty()) {
                    Global.sfTypeIncDecTable.setfCalc80(0.0f);
                } else {
                    Global.sfTypeIncDecTable.setfCalc80(Float.parseFloat(cursor.
                            getString(22).trim()));
                }

                Global.sfTypeIncDecTable.setStrCalcFF(cursor.getString(23).trim());//CalcFF
                if (cursor.getString(23).trim().isEmpty()) {
                    Global.sfTypeIncDecTable.setfCalcFF(0.0f);
                } else {
                    Global.sfTypeIncDecTable.setfCalcFF(Float.parseFloat(cursor.
                            getString(23).trim()));
                }

                Global.sfTypeIncDecTable.setCalcSwitch(cursor.getString(24).trim());
                Global.sfTypeIncDecTable.setIdle(cursor.getString(25).trim());
                Global.sfTypeIncDecTable.setCdList(cursor.getString(26).trim());
                Global.sfTypeIncDecTable.setUnitLabel(cursor.getString(27).trim());
            }
            cursor.close();
        } catch (SQLiteException e) {
            Log.e("error", "getSfTypeIncDecTable() sql Error");
        }
        // tblSfTypeIncDec테이블에 해당값이 없을 경우
        if (Global.sfTypeIncDecTable.getItemLabel().isEmpty()) {
            Log.e("error", "tblSfTypeIncDec 읽기 실패 : " + label);
        }
    }

	/* **********************************************************************
     *                        text table                                    *
	 * **********************************************************************/

    // 메인 텍스트 테이블 정보 가져오기, 없으면 영문으로 대체
    public String getMainTextTable(String label) {
        String TABLE_NAME = "";
        String SELECT_SQL = "";
        Cursor cursor;
        String text = "";

        // A blank label returns "" without touching the database, so the END row is not added on
        // this path.
        if (label.trim().isEmpty())
            return text;
        String langType = "";
        TABLE_NAME += MENU_MAIN_TEXT_TABLE;
        TABLE_NAME += Global.DB_NAME;

        // langType is appended directly to "Text" to form the column name, so it must match an
        // existing column suffix in the table. Otherwise the query throws SQLiteException and the
        // method returns "".
        langType = chooseLangType(MultiLan.langType);

        try {
            // 테이블 마지막에 END 라벨이 없을 경우 추가
            String query = "select Label from " + TABLE_NAME
                    + " where Label='END'";
            Cursor c = SQLiteDB.rawQuery(query, null);
            if (!c.moveToNext()) {
                query = "insert into " + TABLE_NAME
                        + "(Label) values('END')";
                // The check reads through SQLiteDB but the insert goes through SQLiteDBwritable,
                // so both handles are expected to point at the same table. This can write to the
                // database even though the method only looks like a lookup.
                SQLiteDBwritable.execSQL(query);
                Log.e("error", "tblMainText 마지막에 END가 없었는데 추가함");
            }
            c.close();

            // label 행부터 다음 label 행 전까지의 텍스트
            SELECT_SQL = "select Text"
                    + langType
                    + " from "
                    + TABLE_NAME
                    + " where (num>=(select num from "
                    + TABLE_NAME
                    + " where Label = ?"
                    + ") and num<(select num from "
                    + TABLE_NAME
                    + " where num>(select num from "
                    + TABLE_NAME
                    + " where Label = ?"
                    + ") and Label <> '' limit 1)) order by num";
            cursor = SQLiteDB.rawQuery(SELECT_SQL, new String[]{label, label});
            StringBuffer sb = new StringBuffer();
            // The lines are joined with CRLF and no separator follows the last one. Each line is
            // trimmed before it is appended, so leading indentation inside a multi-line text is
            // dropped.
            while (cursor.moveToNext()) {
                sb.append(decrtpy(cursor.getString(0)).trim());
                if (!cursor.isLast()) {
                    sb.append("\r\n");
                }
            }
            cursor.close();
            // If the chosen language column is blank for the whole range, the English table lookup
            // is used instead. A label that is not found at all also ends up here, because the
            // range is then empty.
            if (sb.toString().trim().isEmpty()) {
                text = getMainTextDefaultTable(label);
                text = text.trim();
            } else {
                text = sb.toString().trim();
            }

        } catch (SQLiteException e) {
            Log.e("error", "getMainTextTable() sql Error");
            return "";
        }

        return text;
    }

    // 메인 텍스트 테이블 정보 가져오기(영문)
    public String getMainTextDefaultTable(String label)
    {
        String TABLE_NAME = "";
        String SELECT_SQL = "";
        Cursor cursor;
        String text = "";

        if (label.trim().isEmpty())
            return text;
        TABLE_NAME += MENU_MAIN_TEXT_TABLE;
        TABLE_NAME += Global.DB_NAME;

        try {
            // 테이블 마지막에 END 라벨이 없을 경우 추가
            String query = "select Label from " + TABLE_NAME
                    + " where Label='END'";
            Cursor c = SQLiteDB.rawQuery(query, null);
            if (!c.moveToNext()) {
                query = "insert into " + TABLE_NAME
                        + "(Label) values('END')";
                SQLiteDBwritable.execSQL(query);
                Log.e("error", "tblMainText 마지막에 END가 없었는데 추가함");
            }
            c.close();

            SELECT_SQL = "select TextENG "
                    + " from "
                    + TABLE_NAME
                    + " where (num>=(select num from "
                    + TABLE_NAME
                    + " where Label = ?"
                    + ") and num<(select num from "
                    + TABLE_NAME
                    + " where num>(select num from "
                    + TABLE_NAME
                    + " where Label = ?"
                    + ") and Label <> '' limit 1)) order by num";
            cursor = SQLiteDB.rawQuery(SELECT_SQL, new String[]{label, label});
            StringBuffer sb = new StringBuffer();
            while (cursor.moveToNext()) {
                sb.append(decrtpy(cursor.getString(0)).trim());
                if (!cursor.isLast()) {
                    sb.append("\r\n");
                }
            }
            cursor.close();
            if (sb.toString().trim().isEmpty()) {
                // This is the last fallback, so an empty range is only logged. The caller receives
                // "".
                Log.e("error", "tblMainText 읽기 실패 : " + label);
            }
            text = sb.toString().trim();
        } catch (SQLiteException e) {
            Log.e("error", "getMainTextDefaultTable() sql Error");
            return "";
        }

        return text;
    }

    // CD 텍스트 테이블 정보 가져오기, 없으면 영문으로 대체
    public String getCdTextTable(String label) {
        String TABLE_NAME = "";
        String SELECT_SQL = "";
        Cursor cursor;
        String text = "";

        if (label.trim().isEmpty())
            return text;
        String langType = "";
        TABLE_NAME += CD_TEXT_TABLE;
        TABLE_NAME += Global.DB_NAME;

        langType = chooseLangType(MultiLan.langType);

        try {
            // 테이블 마지막에 END 라벨이 없을 경우 추가
            String query = "select Label from " + TABLE_NAME
                    + " where Label='END'";
            Cursor c = SQLiteDB.rawQuery(query, null);
            if (!c.moveToNext()) {
                query = "insert into " + TABLE_NAME
                        + "(Label) values('END')";
                SQLiteDBwritable.execSQL(query);
                Log.e("error", "tblMainText 마지막에 END가 없었는데 추가함");
            }
            c.close();

            // The column name is built as "TextENG" followed by langType, and each value is
            // appended as read, without passing through decrtpy.
            SELECT_SQL = "select TextENG" + langType + " from " + TABLE_NAME
                    + " where (num>=(select num from " + TABLE_NAME
                    + " where Label = ?"
                    + ") and num<(select num from " + TABLE_NAME
                    + " where num>(select num from " + TABLE_NAME
                    + " where Label = ?"
                    + ") and Label <> '' limit 1)) order by num";
            cursor = SQLiteDB.rawQuery(SELECT_SQL, new String[]{label, label});
            StringBuffer sb = new StringBuffer();
            while (cursor.moveToNext()) {
                sb.append(cursor.getString(0)
                        .trim());
                if (!cursor.isLast()) {
                    sb.append("\r\n");
                }
            }
            cursor.close();
            // If the range is blank in the chosen column, getCdTextDefaultTable supplies the text
            // instead.
            if (sb.toString().trim().isEmpty()) {
                text = getCdTextDefaultTable(label);
                text = text.trim();
            } else {
                text = sb.toString().trim();
            }
        } catch (SQLiteException e) {
            Log.e("error", "getCdTextTable() sql Error");
            return "";
        }

        return text;
    }

    /**
     * Returns the English block text for keyword from the CD text table, with rows joined by CRLF.
     * It returns "" for a blank keyword, an unknown label or an SQL error. Each row is decrypted
     * and trimmed before joining, so blank rows still add a line break.
     */
    public String getCdTextDefaultTable(String keyword) {
        String textENG;
        if (keyword.trim().isEmpty()) {
            return "";
        }
        String query;
        String tblName = CD_TEXT_TABLE + Global.DB_NAME;
        try {
            query = "select Label from " + tblName + " where Label='END'";
            Cursor cursor = SQLiteDB.rawQuery(query, null);
            // The END row guarantees that the last real label in the table has a labelled row
            // after it. Without it, the upper bound subquery in the block query would be NULL for
            // that label and its text would never be returned.
            if (!cursor.moveToNext()) {

                String addLebel = "insert into " + tblName + "(Label) values('END')";
                // The END row is written through the writable handle, but the block query below
                // reads through SQLiteDB.
                SQLiteDBwritable.execSQL(addLebel);
                Log.e("error", "tblMainText 마지막에 END가 없었는데 추가함");
            }
            cursor.close();
            // Selects the block of rows that starts at the row labelled keyword and runs up to,
            // but not including, the next row with a non-empty Label. For example, rows num 10
            // "A", 11 "", 12 "", 13 "B" give the text of rows 10 to 12, joined by CRLF. If keyword
            // is not found, or no labelled row follows it, the comparison is against NULL and no
            // rows come back.
            query = "select TextENG from " + tblName + " where (num>=(select num from " + tblName + " where Label = ?) and num<(select num from " + tblName + " where num>(select num from " + tblName + " where Label = ?) and Label <> '' limit 1)) order by num";
            cursor = SQLiteDB.rawQuery(query, new String[]{keyword, keyword});
            StringBuffer sb = new StringBuffer();
            while (cursor.moveToNext()) {
                sb.append(decrtpy(cursor.getString(0)).trim());
                // The separator goes only between rows, so the text has no trailing CRLF.
                if (!cursor.isLast()) {
                    sb.append("\r\n");
                }

            }
            cursor.close();
            // An empty result is only logged here. This is the English fallback, so there is
            // nothing further to try.
            if (sb.toString().trim().isEmpty()) {
                Log.e("error", "tblCdText 읽기 실패 : " + keyword);
            }

            textENG = sb.toString().trim();

        } catch (SQLiteException e) {
            Log.e("error", "getCdTextDefaultTable() sql Error");
            return "";
        }

        return textENG;
    }

    /**
     * 선택된 언어를 기반으로 텍스트를 추출합니다.
     *
     * @param keyword 레이블
     */


    public String getRefTextTable(String keyword) {
        String textLantype;
        if (keyword.trim().isEmpty()) {
            return "";
        }
        String query;
        String tblName = REF_TEXT_TABLE + Global.DB_NAME;
        String tempName;
        // The language code becomes part of a column name, so chooseLangType must only return
        // codes that exist as Text<code> columns in the table.
        tempName = chooseLangType(MultiLan.langType);

        try {
            query = "select Label from " + tblName + " where Label='END'";
            Cursor cursor = SQLiteDB.rawQuery(query, null);
            if (!cursor.moveToNext()) {

                String addLebel = "insert into " + tblName + "(Label) values('END')";
                SQLiteDBwritable.execSQL(addLebel);
                Log.e("error", "tblMainText 마지막에 END가 없었는데 추가함");
            }
            cursor.close();
            query = "select Text" + tempName + " from " + tblName + " where (num>=(select num from " + tblName + " where Label = ?) and num<(select num from " + tblName + " where num>(select num from " + tblName + " where Label = ?) and Label <> '' limit 1)) order by num";
            cursor = SQLiteDB.rawQuery(query, new String[]{keyword, keyword});
            StringBuffer sb = new StringBuffer();
            while (cursor.moveToNext()) {
                sb.append(decrtpy(cursor.getString(0)).trim());
                if (!cursor.isLast()) {
                    sb.append("\r\n");
                }

            }
            cursor.close();
            if (sb.toString().trim().isEmpty()) {
                // This runs after the cursor is closed. An empty translation, including one that
                // is only whitespace, triggers the fallback.
                return getRefTextDefaultTable(keyword).trim();
            }

            textLantype = sb.toString().trim();
        } catch (SQLiteException e) {
            Log.e("error", "getRefTextTable() sql Error");
            return "";
        }
        return textLantype;
    }

    /**
     * 선택된 언어가 로컬데이터에 없을 경우 ENG를 기반으로  텍스트를 추출합니다.
     *
     * @param keyword 레이블
     */
    public String getRefTextDefaultTable(String keyword) {
        String textENG;
        if (keyword.trim().isEmpty()) {
            return "";
        }
        String query;
        String tblName = REF_TEXT_TABLE + Global.DB_NAME;

        try {
            query = "select Label from " + tblName + " where Label='END'";
            Cursor cursor = SQLiteDB.rawQuery(query, null);
            if (!cursor.moveToNext()) {

                String addLebel = "insert into " + tblName + "(Label) values('END')";
                SQLiteDBwritable.execSQL(addLebel);
                Log.e("error", "tblMainText 마지막에 END가 없었는데 추가함");
            }
            cursor.close();
            query = "select TextENG from " + tblName + " where (num>=(select num from " + tblName + " where Label = ?) and num<(select num from " + tblName + " where num>(select num from " + tblName + " where Label = ?) and Label <> '' limit 1)) order by num";
            cursor = SQLiteDB.rawQuery(query, new String[]{keyword, keyword});
            StringBuffer sb = new StringBuffer();
            while (cursor.moveToNext()) {
                sb.append(decrtpy(cursor.getString(0)).trim());
                if (!cursor.isLast()) {
                    sb.append("\r\n");
                }

            }
            cursor.close();
            if (sb.toString().trim().isEmpty()) {
                Log.e("error", "tblRefText 읽기 실패 : " + keyword);
            }

            textENG = sb.toString().trim();
        } catch (SQLiteException e) {
            Log.e("error", "getRefTextDefaultTable() sql Error");
            return "";
        }
        return textENG;
    }

    /**
     * Same block lookup as getActTextTable, with its own fallback to getActTextSUZUKIDefaultTable.
     */
    public String getActTextSUZUKITable(String keyword) {
        String textLantype;
        if (keyword.trim().isEmpty()) {
            return "";
        }
        String query;
        String tblName = ACT_TEXT_TABLE + Global.DB_NAME;
        String tempName;
        tempName = chooseLangType(MultiLan.langType);

        try {
            query = "select Label from " + tblName + " where Label='END'";
            Cursor cursor = SQLiteDB.rawQuery(query, null);
            if (!cursor.moveToNext()) {
                String addLebel = "insert into " + tblName + "(Label) values('END')";
                SQLiteDBwritable.execSQL(addLebel);
                Log.e("error", "tblActText 마지막에 END가 없었는데 추가함");
            }
            cursor.close();
            query = "select Text" + tempName + " from " + tblName + " where (num>=(select num from " + tblName + " where Label = ?) and num<(select num from " + tblName + " where num>(select num from " + tblName + " where Label = ?) and Label <> '' limit 1)) order by num";
            cursor = SQLiteDB.rawQuery(query, new String[]{keyword, keyword});
            StringBuffer sb = new StringBuffer();
            while (cursor.moveToNext()) {
                // Values in this method are appended as read, without going through decrtpy. Every
                // other lookup decrypts each row.
                sb.append(cursor.getString(0).trim());
                if (!cursor.isLast()) {
                    sb.append("\r\n");
                }

            }
            cursor.close();
            if (sb.toString().trim().isEmpty()) {
                return getActTextSUZUKIDefaultTable(keyword).trim();
            }
            textLantype = sb.toString().trim();

        } catch (SQLiteException e) {
            Log.e("error", "getActTextTable() sql Error");
            return "";
        }
        return textLantype;
    }

    /**
     * 선택된 언어가 로컬데이터에 없을 경우 Text 열을 기반으로  텍스트를 추출합니다.
     *
     * @param keyword 레이블
     */
    public String getActTextSUZUKIDefaultTable(String keyword) {
        String textENG_DB;
        if (keyword.trim().isEmpty()) {
            return "";
        }
        String query;
        String tblName = ACT_TEXT_TABLE + Global.DB_NAME;

        try {
            query = "select Label from " + tblName + " where Label='END'";
            Cursor cursor = SQLiteDB.rawQuery(query, null);
            if (!cursor.moveToNext()) {
                String addLebel = "insert into " + tblName + "(Label) values('END')";
                SQLiteDBwritable.execSQL(addLebel);
                Log.e("error", "tblActText 마지막에 END가 없었는데 추가함");
            }
            cursor.close();
            query = "select Text from " + tblName + " where (num>=(select num from " + tblName + " where Label = ?) and num<(select num from " + tblName + " where num>(select num from " + tblName + " where Label = ?) and Label <> '' limit 1)) order by num";
            cursor = SQLiteDB.rawQuery(query, new String[]{keyword, keyword});
            StringBuffer sb = new StringBuffer();
            while (cursor.moveToNext()) {
                sb.append(decrtpy(cursor.getString(0)).trim());
                if (!cursor.isLast()) {
                    sb.append("\r\n");
                }

            }
            cursor.close();
            if (sb.toString().trim().isEmpty()) {
                Log.e("error", "tblActText 읽기 실패 : " + keyword);
            }

            textENG_DB = sb.toString().trim();

        } catch (SQLiteException e) {
            Log.e("error", "getActTextSUZUKIDefaultTable() sql Error");
            return "";
        }
        return textENG_DB;
    }

    /**
     * 선택된 언어를 기반으로 텍스트를 추출합니다.
     *
     * @param keyword 레이블
     */


    public String getActTextTable(String keyword) {
        String textLantype;
        if (keyword.trim().isEmpty()) {
            return "";
        }
        String query;
        String tblName = ACT_TEXT_TABLE + Global.DB_NAME;
        String tempName;
        tempName = chooseLangType(MultiLan.langType);

        try {
            query = "select Label from " + tblName + " where Label='END'";
            Cursor cursor = SQLiteDB.rawQuery(query, null);
            if (!cursor.moveToNext()) {
                String addLebel = "insert into " + tblName + "(Label) values('END')";
                SQLiteDBwritable.execSQL(addLebel);
                Log.e("error", "tblActText 마지막에 END가 없었는데 추가함");
            }
            cursor.close();
            query = "select Text" + tempName + " from " + tblName + " where (num>=(select num from " + tblName + " where Label = ?) and num<(select num from " + tblName + " where num>(select num from " + tblName + " where Label = ?) and Label <> '' limit 1)) order by num";
            cursor = SQLiteDB.rawQuery(query, new String[]{keyword, keyword});
            StringBuffer sb = new StringBuffer();
            while (cursor.moveToNext()) {
                sb.append(decrtpy(cursor.getString(0)).trim());
                if (!cursor.isLast()) {
                    sb.append("\r\n");
                }

            }
            cursor.close();
            if (sb.toString().trim().isEmpty()) {
                return getActTextDefaultTable(keyword).trim();
            }
            textLantype = sb.toString().trim();

        } catch (SQLiteException e) {
            Log.e("error", "getActTextTable() sql Error");
            return "";
        }
        return textLantype;
    }

    /**
     * 선택된 언어가 로컬데이터에 없을 경우 ENG를 기반으로  텍스트를 추출합니다.
     *
     * @param keyword 레이블
     */
    public String getActTextDefaultTable(String keyword) {
        String textENG;
        if (keyword.trim().isEmpty()) {
            return "";
        }
        String query;
        String tblName = ACT_TEXT_TABLE + Global.DB_NAME;

        try {
            query = "select Label from " + tblName + " where Label='END'";
            Cursor cursor = SQLiteDB.rawQuery(query, null);
            if (!cursor.moveToNext()) {
                String addLebel = "insert into " + tblName + "(Label) values('END')";
                SQLiteDBwritable.execSQL(addLebel);
                Log.e("error", "tblActText 마지막에 END가 없었는데 추가함");
            }
            cursor.close();
            query = "select TextENG from " + tblName + " where (num>=(select num from " + tblName + " where Label = ?) and num<(select num from " + tblName + " where num>(select num from " + tblName + " where Label = ?) and Label <> '' limit 1)) order by num";
            cursor = SQLiteDB.rawQuery(query, new String[]{keyword, keyword});
            StringBuffer sb = new StringBuffer();
            while (cursor.moveToNext()) {
                sb.append(decrtpy(cursor.getString(0)).trim());
                if (!cursor.isLast()) {
                    sb.append("\r\n");
                }

            }
            cursor.close();
            if (sb.toString().trim().isEmpty()) {
                Log.e("error", "tblActText 읽기 실패 : " + keyword);
            }

            textENG = sb.toString().trim();

        } catch (SQLiteException e) {
            Log.e("error", "getActTextDefaultTable() sql Error");
            return "";
        }
        return textENG;
    }

    /**
     * Reads the SF text for the current language, falling back to getSfTextDefaultTable on an
     * empty result.
     */
    public String getSfTextTable(String keyword) {
        String textLantype;
        if (keyword.trim().isEmpty()) {
            return "";
        }
        String query;
        String tblName = SF_TEXT_TABLE + Global.DB_NAME;
        String tempName;
        tempName = chooseLangType(MultiLan.langType);

        try {
            query = "select Label from " + tblName + " where Label='END'";
            Cursor cursor = SQLiteDB.rawQuery(query, null);
            if (!cursor.moveToNext()) {
                String addLebel = "insert into " + tblName + "(Label) values('END')";
                SQLiteDBwritable.execSQL(addLebel);
                Log.e("error", "tblSfText 마지막에 END가 없었는데 추가함");
            }
            cursor.close();
            query = "select Text" + tempName + " from " + tblName + " where (num>=(select num from " + tblName + " where Label = ?) and num<(select num from " + tblName + " where num>(select num from " + tblName + " where Label = ?) and Label <> '' limit 1)) order by num";
            cursor = SQLiteDB.rawQuery(query, new String[]{keyword, keyword});
            StringBuffer sb = new StringBuffer();
            while (cursor.moveToNext()) {
                sb.append(decrtpy(cursor.getString(0)).trim());
                if (!cursor.isLast()) {
                    sb.append("\r\n");
                }

            }
            cursor.close();
            if (sb.toString().trim().isEmpty()) {
                return getSfTextDefaultTable(keyword).trim();
            }
            textLantype = sb.toString().trim();

        } catch (SQLiteException e) {
            Log.e("error", "getSfTextTable() sql Error");
            return "";
        }
        return textLantype;
    }

    /**
     * English fallback for getSfTextTable.
     */
    public String getSfTextDefaultTable(String keyword) {
        String textENG;
        if (keyword.trim().isEmpty()) {
            return "";
        }
        String query;
        String tblName = SF_TEXT_TABLE + Global.DB_NAME;

        try {
            query = "select Label from " + tblName + " where Label='END'";
            Cursor cursor = SQLiteDB.rawQuery(query, null);
            if (!cursor.moveToNext()) {
                String addLebel = "insert into " + tblName + "(Label) values('END')";
                SQLiteDBwritable.execSQL(addLebel);
                Log.e("error", "tblSfText 마지막에 END가 없었는데 추가함");
            }
            cursor.close();
            query = "select TextENG from " + tblName + " where (num>=(select num from " + tblName + " where Label = ?) and num<(select num from " + tblName + " where num>(select num from " + tblName + " where Label = ?) and Label <> '' limit 1)) order by num";
            cursor = SQLiteDB.rawQuery(query, new String[]{keyword, keyword});
            StringBuffer sb = new StringBuffer();
            while (cursor.moveToNext()) {
                sb.append(decrtpy(cursor.getString(0)).trim());
                if (!cursor.isLast()) {
                    sb.append("\r\n");
                }

            }
            cursor.close();
            if (sb.toString().trim().isEmpty()) {
                Log.e("error", "tblSfText 읽기 실패 : " + keyword);
            }

            textENG = sb.toString().trim();

        } catch (SQLiteException e) {
            Log.e("error", "getSfTextDefaultTable() sql Error");
            return "";
        }
        return textENG;
    }

    /**
     * 선택된 언어를 기반으로 텍스트를 추출합니다.
     *
     * @param keyword 레이블
     */


    public String getSwitchTextTable(String keyword) {
        String textLantype;
        if (keyword.trim().isEmpty()) {
            return "";
        }

        String query;
        String tblName = SWITCH_TEXT_TABLE + Global.DB_NAME;
        String tempName;
        tempName = chooseLangType(MultiLan.langType);

        try {
            // The query matches Label exactly, with no range, so the END row is not needed for
            // this table.
            query = "select Num,Label,Text" + tempName + " from " + tblName + " where Label = ?";

            Cursor cursor = SQLiteDB.rawQuery(query, new String[]{keyword});
            // Label and Text are cleared first, so a missing row leaves them empty instead of
            // holding the previous lookup. Num is not cleared.
            Global.switchTextTable.setLabel("");
            Global.switchTextTable.setText("");
            if (cursor.moveToNext()) {
                Global.switchTextTable.setNum(cursor.getInt(0));
                Global.switchTextTable.setLabel(cursor.getString(1).trim());
                Global.switchTextTable.setText(decrtpy(cursor.getString(2)).trim());
            }
            cursor.close();
            // An empty translated text sends the lookup to English. That call overwrites
            // Global.switchTextTable again.
            if (Global.switchTextTable.getText().isEmpty()) {
                return getSwitchTextDefaultTable(keyword).trim();
            }
            textLantype = Global.switchTextTable.getText();

        } catch (SQLiteException e) {
            Log.e("error", "getSwitchTextTable() sql Error");
            return "";
        }
        return textLantype;
    }

    /**
     * 선택된 언어가 로컬데이터에 없을 경우 ENG를 기반으로  텍스트를 추출합니다.
     *
     * @param keyword 레이블
     */
    public String getSwitchTextDefaultTable(String keyword) {
        String textENG;
        if (keyword.trim().isEmpty()) {
            return "";
        }

        String query;
        String tblName = SWITCH_TEXT_TABLE + Global.DB_NAME;

        try {
            query = "select Num,Label,TextENG from " + tblName + " where Label = ?";

            Cursor cursor = SQLiteDB.rawQuery(query, new String[]{keyword});
            Global.switchTextTable.setLabel("");
            Global.switchTextTable.setText("");
            if (cursor.moveToNext()) {
                Global.switchTextTable.setNum(cursor.getInt(0));
                Global.switchTextTable.setLabel(cursor.getString(1).trim());
                Global.switchTextTable.setText(decrtpy(cursor.getString(2)).trim());
            }
            cursor.close();
            if (Global.switchTextTable.getLabel().isEmpty()) {
                Log.e("error", "tblCdSwitchText 읽기 실패 : " + keyword);
            }
            textENG = Global.switchTextTable.getText();

        } catch (SQLiteException e) {
            Log.e("error", "getSwitchTextDefaultTable() sql Error");
            return "";
        }
        return textENG;
    }

    /**
     * 암호화된 텍스트를 복호화합니다. Dev 모드에서는 원문을 그대로 반환합니다.
     *
     * @param org 텍스트
     */
    public static String decrtpy(String org) {
        String text = "";
        if (Global.Dev) {
            if (org == null) {
                return text;
            }
            text = org;
            return text;
        }
        if (org == null) {
            return text;
        }
        char[] data = org.toCharArray();

        byte[] extract = new Decryption(data).GetDecoded();
        // Bytes that are not valid UTF-8 become replacement characters instead of raising an
        // exception.
        text = new String(extract, StandardCharsets.UTF_8);

        return text;
    }

    public void DBclose() {

    }

    /**
     * Maps MultiLan.langType to the suffix of a Text<code> column, for example 6 gives "JPN" and
     * so TextJPN. Any unlisted value, including negative ones, gives "ENG", so lookups always name
     * an existing English column.
     */
    public String chooseLangType(int langType) {
        String returnVal = "ENG";

        switch (langType) {
            case 0: // English
                returnVal = "ENG";
                break;
            case 6: // Japan
                returnVal = "JPN";
                break;
            case 1: // Korean
                returnVal = "KOR";
                break;
            case 11: // Vietnam
                returnVal = "VTN";
                break;
            case 4: // China
                returnVal = "CHN";
                break;
            default:
                returnVal = "ENG";
                break;
        }
        return returnVal;
    }
}
