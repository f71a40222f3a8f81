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
import java.util.ArrayList;

import net.briletra.diagnostic.Global.Global;
import net.briletra.diagnostic.Global.MultiLan;
import net.sqlcipher.database.SQLiteDatabase;

/**
 * Reads table data from a SQLCipher database. Table names are built by appending Global.DB_NAME to
 * a base name, so every query depends on that value.
 */
public class Database {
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


    private SQLiteDatabase SQLiteDB;
    private SQLiteDatabase SQLiteDBwritable;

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

}
