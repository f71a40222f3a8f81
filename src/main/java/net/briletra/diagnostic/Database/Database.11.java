package net.briletra.diagnostic.Database;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import net.briletra.diagnostic.Global.Global;
import net.briletra.diagnostic.Global.MultiLan;
import net.sqlcipher.database.SQLiteDatabase;

public class Database {
	private SQLiteDatabase SQLiteDB;
	private SQLiteDatabase SQLiteDBwritable;

	private String DTC_TEXT_TABLE;
	private String CD_TEXT_TABLE;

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

}
