package net.briletra.diagnostic.Database;

import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import net.briletra.diagnostic.Global.Global;
import net.sqlcipher.database.SQLiteDatabase;

/**
 * Reads go through SQLiteDB and the inserts of the END row go through SQLiteDBwritable. Every
 * loader keeps the same table layout: a label row carries a DeviceId, the command rows after it
 * have an empty DeviceId, and a final row whose DeviceId is END closes the last block.
 */
public class Database {
	private SQLiteDatabase SQLiteDB;
	private SQLiteDatabase SQLiteDBwritable;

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
				if (((decrtpy(cursor.getString(6))).trim()).isEmpty()) cmdKwp.setIntEcuAddr(0x00);
				else if (((decrtpy(cursor.getString(6))).trim()).matches("0x(.*)") == false) {
					Log.e("error", "EcuAddr값에 0x가 붙어있지 않음");
					return;
				} else cmdKwp.setIntEcuAddr(Integer.decode((decrtpy(cursor.getString(6))).trim()));
				cmdKwp.setAddrType((decrtpy(cursor.getString(7))).trim());     //Addr Type
				cmdKwp.setCmdDelay((decrtpy(cursor.getString(8))).trim());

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

}
