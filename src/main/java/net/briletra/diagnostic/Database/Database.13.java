package net.briletra.diagnostic.Database;

import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import net.briletra.diagnostic.Global.Global;
import net.briletra.diagnostic.Global.MultiLan;
import net.sqlcipher.database.SQLiteDatabase;

public class Database {

    private String SF_TEXT_TABLE;

    private String INFO_TEXT_TABLE;

    private SQLiteDatabase SQLiteDB = null;
    private SQLiteDatabase SQLiteDBwritable;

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
}
