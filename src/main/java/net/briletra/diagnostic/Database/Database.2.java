package net.briletra.diagnostic.Database;

import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.util.Log;
import java.util.ArrayList;

import net.briletra.diagnostic.Global.Global;
import net.briletra.diagnostic.Global.MultiLan;
import net.sqlcipher.database.SQLiteDatabase;

/**
 * Reads menu, text, device and multi-ID tables. Each table name is the base name plus
 * Global.DB_NAME. Every block query relies on an 'END' row existing in the table.
 */
public class Database {

    private SQLiteDatabase SQLiteDB;	// 읽기 전용
    /**
     * Used only to insert the 'END' row when a table lacks it. All reads go through SQLiteDB.
     */
    private SQLiteDatabase SQLiteDBwritable;	// 쓰기 가능

    private String MENU_FUNCTION_TEXT_TABLE;
    private String MENU_SUB_TEXT_TABLE;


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

}
