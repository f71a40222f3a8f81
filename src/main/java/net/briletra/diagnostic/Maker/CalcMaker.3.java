package net.briletra.diagnostic.Maker;

import android.os.SystemClock;

import net.briletra.diagnostic.Global.Global;
import net.briletra.diagnostic.Protocol.WebscanMaker;

/**
 * Base for per-maker decoders that turn raw response bytes into a display string, chosen by the
 * info table's display type. strResult is a field and is never reset, so an unmatched display type
 * returns the previous call's result (initially "-").
 */
public abstract class CalcMaker {
	
	protected String strResult = "-";
	
	protected String strInfoDisplayType;
	protected int nInfoPos;
	protected int nInfoValue = 0;
	protected int nInfoCalcLength;
	
	protected int nValue = 0;
	
	/**
	 * Looks up the table row at infopos and formats nInfoCalcLength bytes starting at nInfoPos.
	 * Most branches read Global.readMsg, and several write back into it. Indexes are not
	 * range-checked, so the row must fit inside the buffer.
	 */
	public String CalcInfo(int infopos) {
		
		nInfoCalcLength = Global.arrayListInfoBodyTable.get(infopos).getCalcLength();
		strInfoDisplayType = Global.arrayListInfoBodyTable.get(infopos).getDisplayType();
		nInfoPos = Global.arrayListInfoBodyTable.get(infopos).getPos();
		
		// This runs after the table fields are loaded and before any byte is read, so a maker can
		// adjust nInfoPos or the length first.
		SetPosByMaker();
		
		if (Global.DEMO_MODE) {	// DEMO_MODE
			// The bound is <=, so demo data fills nInfoCalcLength + 1 bytes. Each value is
			// Math.random()*255 truncated, which gives 0..254.
			for (int i=0; i<=nInfoCalcLength; i++) {
				Global.readMsg[nInfoPos + i] = (byte) (Math.random()*255);
			}
		}
		
		if(strInfoDisplayType.equals("HEXA"))
		{
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < nInfoCalcLength; i++) {
				// Two upper-case hex digits per byte, with no separator. For example, 0x12, 0x0A
				// becomes "120A".
				sb.append(String.format("%02X", Global.readMsg[nInfoPos + i]));
			}
			strResult = sb.toString();
			strResult = strResult.trim();
		}
		else if(strInfoDisplayType.equals("ASCII"))
		{
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < nInfoCalcLength; i++) {
				
				if (Global.DEMO_MODE) {	// DEMO_MODE
					// Demo bytes are 64, 65, ..., which print as '@', 'A', ... through %C.
					Global.readMsg[nInfoPos + i] = i + 64;
				}
				
				// %C prints each value as an upper-case character.
				sb.append(String.format("%C", Global.readMsg[nInfoPos + i]));
			}
			strResult = sb.toString();
			strResult = strResult.trim();
		}
		else if(strInfoDisplayType.equals("ASCII_4TH"))
		{
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < nInfoCalcLength; i++) {
				
				if (Global.DEMO_MODE) {	// DEMO_MODE
					Global.readMsg[nInfoPos + i] = i + 64;
				}
				
				sb.append(String.format("%C", Global.readMsg[nInfoPos + i]));
			}
			
			// The device gets 300 ms before each follow-up request.
			SystemClock.sleep(300);
			// The loop below reads the same readMsg window again, so it depends on this call
			// refreshing the buffer with the next part's response.
			WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "INFO_IDNUM_2");
			for (int i = 0; i < nInfoCalcLength; i++) {
				// Only the follow-up parts stop at the first 0xFF. The first part always appends
				// all nInfoCalcLength characters.
				if(Global.readMsg[nInfoPos + i] != 0xFF)
				{
					sb.append(String.format("%C", Global.readMsg[nInfoPos + i]));
				}
				else
				{
					break;
				}
			}
			
			SystemClock.sleep(300);
			WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "INFO_IDNUM_3");
			for (int i = 0; i < nInfoCalcLength; i++) {
				if(Global.readMsg[nInfoPos + i] != 0xFF)
				{
					sb.append(String.format("%C", Global.readMsg[nInfoPos + i]));
				}
				else
				{
					break;
				}
			}
			
			SystemClock.sleep(300);
			WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "INFO_IDNUM_4");
			for (int i = 0; i < nInfoCalcLength; i++) {
				if(Global.readMsg[nInfoPos + i] != 0xFF)
				{
					sb.append(String.format("%C", Global.readMsg[nInfoPos + i]));
				}
				else
				{
					break;
				}
			}
			
			strResult = sb.toString();
			strResult = strResult.trim();
		}
		else if(strInfoDisplayType.equals("NUMBER_OF_KEY_SOTRED"))
		{
			StringBuffer sb = new StringBuffer();
			int cnt = 0;
			
			for (int i = 0; i < nInfoCalcLength; i++) {
				// Counts the positive bytes in each of four responses, read one after another from
				// the same window. The total is cumulative across all four.
				if(Global.readMsg[nInfoPos + i] > 0)
				{
					cnt++;
				}
			}
			
			SystemClock.sleep(300);
			WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "INFO_NUMBER_OF_KEY_SOTRED_2");
			for (int i = 0; i < nInfoCalcLength; i++) {
				if(Global.readMsg[nInfoPos + i] > 0)
				{
					cnt++;
				}
			}
			
			SystemClock.sleep(300);
			WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "INFO_NUMBER_OF_KEY_SOTRED_3");
			for (int i = 0; i < nInfoCalcLength; i++) {
				if(Global.readMsg[nInfoPos + i] > 0)
				{
					cnt++;
				}
			}
			
			SystemClock.sleep(300);
			WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "INFO_NUMBER_OF_KEY_SOTRED_4");
			for (int i = 0; i < nInfoCalcLength; i++) {
				if(Global.readMsg[nInfoPos + i] > 0)
				{
					cnt++;
				}
			}
			
			// This is a round trip through hex. For example, cnt 27 becomes "1B" and parses back
			// to 27, so the shown value is the plain count.
			sb.append(String.format("%02X", cnt));
			strResult = sb.toString();
			strResult = strResult.trim();
			nInfoValue = Integer.parseInt(strResult, 16);
			strResult = String.valueOf(nInfoValue);
		}
		else if(strInfoDisplayType.equals("DEC") || strInfoDisplayType.equals("LONGDEC"))
		{
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < nInfoCalcLength; i++) {
				// The bytes are joined big-endian into one hex number. For example, 0x01, 0x2C
				// gives "012C", which is 300. A length of 0 gives "" and parseInt throws.
				sb.append(String.format("%02X", Global.readMsg[nInfoPos + i]));
			}
			strResult = sb.toString();
			strResult = strResult.trim();
			if(strInfoDisplayType.equals("DEC"))
			{
				// Integer.parseInt accepts only up to 0x7FFFFFFF, so DEC fits at most 4 bytes with
				// a clear top bit. A larger value throws NumberFormatException.
				nInfoValue = Integer.parseInt(strResult, 16);
				strResult = String.valueOf(nInfoValue);
			}
			else
			{
				// LONGDEC allows up to 8 bytes, provided the top bit of the first byte is clear.
				strResult = String.valueOf(Long.parseLong(strResult, 16));
			}
		}
		else if(strInfoDisplayType.equals("DECA"))
		{
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < nInfoCalcLength; i++) {
				// Decimal values are concatenated with no separator, so 1, 23 and 12, 3 both give
				// "123". strResult is rewritten on each pass, and a length of 0 leaves the
				// previous result.
				sb.append(String.format("%d", Global.readMsg[nInfoPos + i]));
				strResult = sb.toString();
				strResult = strResult.trim();
			}
		}
		else if(strInfoDisplayType.equals("DECXR"))
		{
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < nInfoCalcLength; i++) {
				sb.append(String.format("%02X", Global.readMsg[nInfoPos + i]));
			}
			strResult = sb.toString();
			strResult = strResult.trim();
			// The big-endian value is scaled by 10. For example, 0x01, 0x2C gives 300 * 10 = 3000.
			nInfoValue = Integer.parseInt(strResult, 16)*10;
			strResult = String.valueOf(nInfoValue);
		}
		else if(strInfoDisplayType.equals("DEC_X16"))
		{
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < nInfoCalcLength; i++) {
				sb.append(String.format("%02X", Global.readMsg[nInfoPos + i]));
			}
			strResult = sb.toString();
			strResult = strResult.trim();
			// The big-endian value is scaled by 16. For example, 0x01, 0x2C gives 4800.
			nInfoValue = Integer.parseInt(strResult, 16)*16;
			strResult = String.valueOf(nInfoValue);
		}
		else if(strInfoDisplayType.equals("HEXAR"))
		{
			StringBuffer sb = new StringBuffer();
			for (int i = 1; i <= nInfoCalcLength; i++) {
				// The bytes are read last to first, a little-endian hex dump. For example, 0x12,
				// 0x34 gives "3412".
				sb.append(String.format("%02X", Global.readMsg[nInfoPos + nInfoCalcLength - i]));
			}
			strResult = sb.toString();
			strResult = strResult.trim();
		}
		else if(strInfoDisplayType.equals("HEXA_D"))
		{
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < nInfoCalcLength; i++) {
				sb.append(String.format("%02X", Global.readMsg[nInfoPos + i]));
			}
			strResult = sb.toString();

			// Splits the hex text into 3 + 3 digits, for example "ABCDEF" becomes "ABC-DEF". This
			// needs at least 3 bytes, or substring throws; digits past the sixth are dropped.
			strResult = strResult.substring(0,3) + "-" + strResult.substring(3,6);
			strResult = strResult.trim();
		}
		else if(strInfoDisplayType.equals("DATE_HEXA_YYYYMMDD"))
		{
			StringBuffer sb = new StringBuffer();
			// Each byte's hex digits are shown as the decimal-looking field. For example, 0x12,
			// 0x34, 0x05, 0x06 gives "1234/05/06".
			sb.append(String.format("%02X", Global.readMsg[nInfoPos + 0]))
			  .append(String.format("%02X", Global.readMsg[nInfoPos + 1]))
			  .append(String.format("/"))
			  .append(String.format("%02X", Global.readMsg[nInfoPos + 2]))
			  .append(String.format("/"))
			  .append(String.format("%02X", Global.readMsg[nInfoPos + 3]))
			  ;
			strResult = sb.toString();
			strResult = strResult.trim();
		}
		else if(strInfoDisplayType.equals("DATE_HEXA_MMDDYYYY"))
		{
			StringBuffer sb = new StringBuffer();
			// Byte order is month, day, then the year high and low bytes.
			sb.append(String.format("%02X", Global.readMsg[nInfoPos + 0]))
			  .append(String.format("/"))
			  .append(String.format("%02X", Global.readMsg[nInfoPos + 1]))
			  .append(String.format("/"))
			  .append(String.format("%02X", Global.readMsg[nInfoPos + 2]))
			  .append(String.format("%02X", Global.readMsg[nInfoPos + 3]))
			  ;
			strResult = sb.toString();
			strResult = strResult.trim();
		}
		else if(strInfoDisplayType.equals("DATE_HEXA_DDMMYYYY"))
		{
			StringBuffer sb = new StringBuffer();
			// Byte order in the buffer is year high and low at +0 and +1, month at +2, day at +3.
			// Output is day/month/year.
			sb.append(String.format("%02X", Global.readMsg[nInfoPos + 3]))
			.append(String.format("/"))
			.append(String.format("%02X", Global.readMsg[nInfoPos + 2]))
			.append(String.format("/"))
			.append(String.format("%02X", Global.readMsg[nInfoPos + 0]))
			.append(String.format("%02X", Global.readMsg[nInfoPos + 1]))
			;
			strResult = sb.toString();
			strResult = strResult.trim();
		}
		else if(strInfoDisplayType.equals("DATE_TIME_HEXA"))
		{
			StringBuffer sb = new StringBuffer();
			// The date part uses the same byte layout as DATE_HEXA_DDMMYYYY. The time digits
			// follow from +4 to +6 as hh:mm:ss.
			sb.append(String.format("%02X", Global.readMsg[nInfoPos + 3]))
			  .append(String.format("/"))
			  .append(String.format("%02X", Global.readMsg[nInfoPos + 2]))
			  .append(String.format("/"))
			  .append(String.format("%02X", Global.readMsg[nInfoPos + 0]))
			  .append(String.format("%02X", Global.readMsg[nInfoPos + 1]))
			  .append(" - ")
			  .append(String.format("%02X", Global.readMsg[nInfoPos + 4]))
			  .append(":")
			  .append(String.format("%02X", Global.readMsg[nInfoPos + 5]))
			  .append(":")
			  .append(String.format("%02X", Global.readMsg[nInfoPos + 6]))
			  ;
			strResult = sb.toString();
			strResult = strResult.trim();
		}
		else if(strInfoDisplayType.equals("DATE_TIME_HEXA2"))
		{
			StringBuffer sb = new StringBuffer();
			// The date part uses the same byte layout as DATE_HEXA_YYYYMMDD, followed by time from
			// +4 to +6.
			sb.append(String.format("%02X", Global.readMsg[nInfoPos + 0]))
			  .append(String.format("%02X", Global.readMsg[nInfoPos + 1]))
			  .append(String.format("/"))
			  .append(String.format("%02X", Global.readMsg[nInfoPos + 2]))
			  .append(String.format("/"))
			  .append(String.format("%02X", Global.readMsg[nInfoPos + 3]))
			  .append(" - ")
			  .append(String.format("%02X", Global.readMsg[nInfoPos + 4]))
			  .append(":")
			  .append(String.format("%02X", Global.readMsg[nInfoPos + 5]))
			  .append(":")
			  .append(String.format("%02X", Global.readMsg[nInfoPos + 6]))
			  ;
			strResult = sb.toString();
			strResult = strResult.trim();
		}
		
		else if(strInfoDisplayType.equals("HEXA_2BYTE_/"))
		{
			StringBuffer sb = new StringBuffer();
			sb.append(String.format("%02X", Global.readMsg[nInfoPos + 0]))
			  .append(String.format("/"))
			  .append(String.format("%02X", Global.readMsg[nInfoPos + 1]))
			  ;
			strResult = sb.toString();
			strResult = strResult.trim();
		}

		else if(strInfoDisplayType.equals("DATE_ASCII_DDMMYYYY"))
		{
			StringBuffer sb = new StringBuffer();
			// The eight bytes are ASCII digits inserted as characters. The only change is the
			// added slashes.
			sb.append(String.format("%C", Global.readMsg[nInfoPos + 0]))
			  .append(String.format("%C", Global.readMsg[nInfoPos + 1]))
			  .append(String.format("/"))
			  .append(String.format("%C", Global.readMsg[nInfoPos + 2]))
			  .append(String.format("%C", Global.readMsg[nInfoPos + 3]))
			  .append(String.format("/"))
			  .append(String.format("%C", Global.readMsg[nInfoPos + 4]))
			  .append(String.format("%C", Global.readMsg[nInfoPos + 5]))
			  .append(String.format("%C", Global.readMsg[nInfoPos + 6]))
			  .append(String.format("%C", Global.readMsg[nInfoPos + 7]))
			  ;
			strResult = sb.toString();
			strResult = strResult.trim();
		}
		else if(strInfoDisplayType.equals("DATE_ASCII_YYYYMMDD"))
		{
			StringBuffer sb = new StringBuffer();
			sb.append(String.format("%C", Global.readMsg[nInfoPos + 0]))
			  .append(String.format("%C", Global.readMsg[nInfoPos + 1]))
			  .append(String.format("%C", Global.readMsg[nInfoPos + 2]))
			  .append(String.format("%C", Global.readMsg[nInfoPos + 3]))
			  .append(String.format("/"))
			  .append(String.format("%C", Global.readMsg[nInfoPos + 4]))
			  .append(String.format("%C", Global.readMsg[nInfoPos + 5]))
			  .append(String.format("/"))
			  .append(String.format("%C", Global.readMsg[nInfoPos + 6]))
			  .append(String.format("%C", Global.readMsg[nInfoPos + 7]))
			  ;
			strResult = sb.toString();
			strResult = strResult.trim();
		}
		else if(strInfoDisplayType.equals("DATE_ASCII_DDMMYY"))
		{
			StringBuffer sb = new StringBuffer();
			sb.append(String.format("%C", Global.readMsg[nInfoPos + 0]))
			  .append(String.format("%C", Global.readMsg[nInfoPos + 1]))
			  .append(String.format("/"))
			  .append(String.format("%C", Global.readMsg[nInfoPos + 2]))
			  .append(String.format("%C", Global.readMsg[nInfoPos + 3]))
			  .append(String.format("/"))
			  .append(String.format("%C", Global.readMsg[nInfoPos + 4]))
			  .append(String.format("%C", Global.readMsg[nInfoPos + 5]))
			  ;
			strResult = sb.toString();
			strResult = strResult.trim();
		}
		else if(strInfoDisplayType.equals("DATE_HEXA_DDMMYY")
				|| strInfoDisplayType.equals("DATE_HEXA_REV_DDMMYY")
				|| strInfoDisplayType.equals("DATE_HEXA_YYMMDD")
				|| strInfoDisplayType.equals("DATE_HEXA_MMDDYY"))
		{
			StringBuffer sb = new StringBuffer();
			// Three hex bytes are shown as date fields. Only the byte order differs between the
			// types: REV shows +2/+1/+0, MMDDYY shows +1/+0/+2, and the rest show +0/+1/+2.
			if(strInfoDisplayType.equals("DATE_HEXA_REV_DDMMYY"))
			{
				sb.append(String.format("%02X", Global.readMsg[nInfoPos + 2]));
				sb.append(String.format("/"));
				sb.append(String.format("%02X", Global.readMsg[nInfoPos + 1]));
				sb.append(String.format("/"));
				sb.append(String.format("%02X", Global.readMsg[nInfoPos + 0]));
			}
			else if(strInfoDisplayType.equals("DATE_HEXA_MMDDYY"))
			{
				sb.append(String.format("%02X", Global.readMsg[nInfoPos + 1]));
				sb.append(String.format("/"));
				sb.append(String.format("%02X", Global.readMsg[nInfoPos + 0]));
				sb.append(String.format("/"));
				sb.append(String.format("%02X", Global.readMsg[nInfoPos + 2]));
			}
			else
			{
				sb.append(String.format("%02X", Global.readMsg[nInfoPos + 0]));
				sb.append(String.format("/"));
				sb.append(String.format("%02X", Global.readMsg[nInfoPos + 1]));
				sb.append(String.format("/"));
				sb.append(String.format("%02X", Global.readMsg[nInfoPos + 2]));
			}
			strResult = sb.toString();
			strResult = strResult.trim();
		}
		else if(strInfoDisplayType.equals("DATE_DEC_HL_DDMMYYYY")
				|| strInfoDisplayType.equals("DATE_DEC_LH_DDMMYYYY"))
		{
			StringBuffer sb = new StringBuffer();
			// Day and month are shown as decimal numbers, zero-padded to 2 digits.
			sb.append(String.format("%02d", Global.readMsg[nInfoPos + 0]));
			sb.append(String.format("/"));
			sb.append(String.format("%02d", Global.readMsg[nInfoPos + 1]));
			sb.append(String.format("/"));
			// The year is 16-bit. HL is big-endian and LH little-endian. For example, bytes 0x01,
			// 0x02 give 258 (HL) or 513 (LH).
			int year = (strInfoDisplayType.equals("DATE_DEC_HL_DDMMYYYY")) ? Global.readMsg[nInfoPos + 2]*256 + Global.readMsg[nInfoPos + 3] : Global.readMsg[nInfoPos + 2] + Global.readMsg[nInfoPos + 3]*256;
			sb.append(String.format("%04d", year));
			strResult = sb.toString();
			strResult = strResult.trim();
		}
		else if(strInfoDisplayType.equals("DATE_DEC_DDMMYY") || strInfoDisplayType.equals("DATE_DEC_YYMMDD"))
		{
			// Both variants print bytes +0, +1, +2 in the same order as decimals. Only the label
			// differs.
			if(strInfoDisplayType.equals("DATE_DEC_DDMMYY"))
			{
				StringBuffer sb = new StringBuffer();
				sb.append(String.format("%02d", Global.readMsg[nInfoPos + 0]));
				sb.append(String.format("/"));
				sb.append(String.format("%02d", Global.readMsg[nInfoPos + 1]));
				sb.append(String.format("/"));
				sb.append(String.format("%02d", Global.readMsg[nInfoPos + 2]));
				strResult = sb.toString();
				strResult = strResult.trim();
			}
			else if(strInfoDisplayType.equals("DATE_DEC_YYMMDD"))
			{
				StringBuffer sb = new StringBuffer();
				sb.append(String.format("%02d", Global.readMsg[nInfoPos + 0]));
				sb.append(String.format("/"));
				sb.append(String.format("%02d", Global.readMsg[nInfoPos + 1]));
				sb.append(String.format("/"));
				sb.append(String.format("%02d", Global.readMsg[nInfoPos + 2]));
				strResult = sb.toString();
				strResult = strResult.trim();
			}
		}
		else if(strInfoDisplayType.equals("I-LEVEL"))
		{
			StringBuffer sb0 = new StringBuffer();
			StringBuffer sb1 = new StringBuffer();
			StringBuffer sb2 = new StringBuffer();
			StringBuffer sb3 = new StringBuffer();
			
			// Four ASCII characters are followed by three decimal numbers: byte +4, byte +5, and
			// the big-endian 16-bit value at +6/+7.
			sb0.append(String.format("%C", Global.readMsg[nInfoPos + 0]))
			  .append(String.format("%C", Global.readMsg[nInfoPos + 1]))
			  .append(String.format("%C", Global.readMsg[nInfoPos + 2]))
			  .append(String.format("%C", Global.readMsg[nInfoPos + 3]))
			  .append(String.format("-"));
			
			sb1.append(String.format("%02X", Global.readMsg[nInfoPos + 4]));
			// The %02X then parseInt(…,16) round trip yields the byte's plain decimal value. For
			// example, 0x1B gives 27.
			nInfoValue = Integer.parseInt(sb1.toString().trim(), 16);
			String s1 = String.valueOf(nInfoValue);
			sb2.append(String.format("%02X", Global.readMsg[nInfoPos + 5]));
			nInfoValue = Integer.parseInt(sb2.toString().trim(), 16);
			String s2 = String.valueOf(nInfoValue);
			sb3.append(String.format("%02X", Global.readMsg[nInfoPos + 6]))
			   .append(String.format("%02X", Global.readMsg[nInfoPos + 7]));
			nInfoValue = Integer.parseInt(sb3.toString().trim(), 16);
			String s3 = String.valueOf(nInfoValue);
			
			strResult = sb0+s1+"-"+s2+"-"+s3;
		}
		else if(strInfoDisplayType.equals("FIRMWARE-VERSION"))
		{
			StringBuffer sb1 = new StringBuffer();
			StringBuffer sb2 = new StringBuffer();
			StringBuffer sb3 = new StringBuffer();
			// Each of three bytes is shown in decimal, joined by dots. For example, 1, 2, 10 gives
			// "1.2.10". The 3-digit hex padding does not change the parsed value.
			sb1.append(String.format("%03X", Global.readMsg[nInfoPos + 0]));
			nInfoValue = Integer.parseInt(sb1.toString().trim(), 16);
			String s1 = String.valueOf(nInfoValue);
			sb2.append(String.format("%03X", Global.readMsg[nInfoPos + 1]));
			nInfoValue = Integer.parseInt(sb2.toString().trim(), 16);
			String s2 = String.valueOf(nInfoValue);
			sb3.append(String.format("%03X", Global.readMsg[nInfoPos + 2]));
			nInfoValue = Integer.parseInt(sb3.toString().trim(), 16);
			String s3 = String.valueOf(nInfoValue);
			
			strResult = s1 + "." + s2 + "." + s3;
		}
		else if(strInfoDisplayType.equals("DATE_YYMMDD"))
		{
			StringBuffer sb1 = new StringBuffer();
			sb1.append(String.format("%02X", Global.readMsg[nInfoPos + 0]))
			.append(String.format("/"))
			.append(String.format("%02X", Global.readMsg[nInfoPos + 1]))
			.append(String.format("/"))
			.append(String.format("%02X", Global.readMsg[nInfoPos + 2]));
			strResult = sb1.toString();
			strResult = strResult.trim();
		}
		else if(strInfoDisplayType.equals("BMW_MANUFACTURER"))
		{
			StringBuffer sb1 = new StringBuffer();
			
			// This is a one-byte lookup into the name list. 255 has its own label, and any value
			// not listed gives "Unknown".
			if(Global.readMsg[nInfoPos] == 1)
			{
				sb1.append(String.format("Reinshagen Delphi"));
			}
			else if(Global.readMsg[nInfoPos] == 2)
			{
				sb1.append(String.format("Kostal"));
			}
			else if(Global.readMsg[nInfoPos] == 3)
			{
				sb1.append(String.format("Hella"));
			}
			else if(Global.readMsg[nInfoPos] == 4)
			{
				sb1.append(String.format("Siemens"));
			}
			else if(Global.readMsg[nInfoPos] == 5)
			{
				sb1.append(String.format("Eaton"));
			}
			else if(Global.readMsg[nInfoPos] == 6)
			{
				sb1.append(String.format("UTA"));
			}
			else if(Global.readMsg[nInfoPos] == 7)
			{
				sb1.append(String.format("Helbako"));
			}
			else if(Global.readMsg[nInfoPos] == 8)
			{
				sb1.append(String.format("Bosch GmbH"));
			}
			else if(Global.readMsg[nInfoPos] == 9)
			{
				sb1.append(String.format("Loewe Lear"));
			}
			else if(Global.readMsg[nInfoPos] == 16)
			{
				sb1.append(String.format("VDO"));
			}
			else if(Global.readMsg[nInfoPos] == 17)
			{
				sb1.append(String.format("Valeo"));
			}
			else if(Global.readMsg[nInfoPos] == 18)
			{
				sb1.append(String.format("MBB"));
			}
			else if(Global.readMsg[nInfoPos] == 19)
			{
				sb1.append(String.format("Kammerer"));
			}
			else if(Global.readMsg[nInfoPos] == 20)
			{
				sb1.append(String.format("SWF"));
			}
			else if(Global.readMsg[nInfoPos] == 21)
			{
				sb1.append(String.format("Blaupunkt"));
			}
			else if(Global.readMsg[nInfoPos] == 22)
			{
				sb1.append(String.format("Philips"));
			}
			else if(Global.readMsg[nInfoPos] == 23)
			{
				sb1.append(String.format("Alpine"));
			}
			else if(Global.readMsg[nInfoPos] == 24)
			{
				sb1.append(String.format("Continental Teves"));
			}
			else if(Global.readMsg[nInfoPos] == 25)
			{
				sb1.append(String.format("Elektromatik South Africa"));
			}
			else if(Global.readMsg[nInfoPos] == 32)
			{
				sb1.append(String.format("Becker"));
			}
			else if(Global.readMsg[nInfoPos] == 33)
			{
				sb1.append(String.format("Preh"));
			}
			else if(Global.readMsg[nInfoPos] == 34)
			{
				sb1.append(String.format("Alps"));
			}
			else if(Global.readMsg[nInfoPos] == 35)
			{
				sb1.append(String.format("Motorola"));
			}
			else if(Global.readMsg[nInfoPos] == 36)
			{
				sb1.append(String.format("Temic"));
			}
			else if(Global.readMsg[nInfoPos] == 37)
			{
				sb1.append(String.format("Webasto"));
			}
			else if(Global.readMsg[nInfoPos] == 38)
			{
				sb1.append(String.format("MotoMeter"));
			}
			else if(Global.readMsg[nInfoPos] == 39)
			{
				sb1.append(String.format("Delphi PHI"));
			}
			else if(Global.readMsg[nInfoPos] == 40)
			{
				sb1.append(String.format("DODUCO BERU"));
			}
			else if(Global.readMsg[nInfoPos] == 41)
			{
				sb1.append(String.format("DENSO"));
			}
			else if(Global.readMsg[nInfoPos] == 48)
			{
				sb1.append(String.format("NEC"));
			}
			else if(Global.readMsg[nInfoPos] == 49)
			{
				sb1.append(String.format("DASA"));
			}
			else if(Global.readMsg[nInfoPos] == 50)
			{
				sb1.append(String.format("Pioneer"));
			}
			else if(Global.readMsg[nInfoPos] == 51)
			{
				sb1.append(String.format("Jatco"));
			}
			else if(Global.readMsg[nInfoPos] == 52)
			{
				sb1.append(String.format("Fuba"));
			}
			else if(Global.readMsg[nInfoPos] == 53)
			{
				sb1.append(String.format("UK-Nsi"));
			}
			else if(Global.readMsg[nInfoPos] == 54)
			{
				sb1.append(String.format("AABG"));
			}
			else if(Global.readMsg[nInfoPos] == 55)
			{
				sb1.append(String.format("Dunlop"));
			}
			else if(Global.readMsg[nInfoPos] == 56)
			{
				sb1.append(String.format("Sachs"));
			}
			else if(Global.readMsg[nInfoPos] == 57)
			{
				sb1.append(String.format("ITT"));
			}
			else if(Global.readMsg[nInfoPos] == 64)
			{
				sb1.append(String.format("FTE"));
			}
			else if(Global.readMsg[nInfoPos] == 65)
			{
				sb1.append(String.format("Megamos"));
			}
			else if(Global.readMsg[nInfoPos] == 66)
			{
				sb1.append(String.format("TRW"));
			}
			else if(Global.readMsg[nInfoPos] == 67)
			{
				sb1.append(String.format("Wabco"));
			}
			else if(Global.readMsg[nInfoPos] == 68)
			{
				sb1.append(String.format("ISAD Electronic Systems"));
			}
			else if(Global.readMsg[nInfoPos] == 69)
			{
				sb1.append(String.format("HEC (Hella Electronics Corporation)"));
			}
			else if(Global.readMsg[nInfoPos] == 70)
			{
				sb1.append(String.format("Gemel"));
			}
			else if(Global.readMsg[nInfoPos] == 71)
			{
				sb1.append(String.format("ZF"));
			}
			else if(Global.readMsg[nInfoPos] == 72)
			{
				sb1.append(String.format("GMPT"));
			}
			else if(Global.readMsg[nInfoPos] == 73)
			{
				sb1.append(String.format("Harman Kardon"));
			}
			else if(Global.readMsg[nInfoPos] == 80)
			{
				sb1.append(String.format("Remes"));
			}
			else if(Global.readMsg[nInfoPos] == 81)
			{
				sb1.append(String.format("ZF Lenksysteme"));
			}
			else if(Global.readMsg[nInfoPos] == 82)
			{
				sb1.append(String.format("Magneti Marelli"));
			}
			else if(Global.readMsg[nInfoPos] == 83)
			{
				sb1.append(String.format("Borg Instruments"));
			}
			else if(Global.readMsg[nInfoPos] == 84)
			{
				sb1.append(String.format("GETRAG"));
			}
			else if(Global.readMsg[nInfoPos] == 85)
			{
				sb1.append(String.format("BHTC (Behr Hella Thermocontrol)"));
			}
			else if(Global.readMsg[nInfoPos] == 86)
			{
				sb1.append(String.format("Siemens VDO Automotive"));
			}
			else if(Global.readMsg[nInfoPos] == 87)
			{
				sb1.append(String.format("Visteon"));
			}
			else if(Global.readMsg[nInfoPos] == 88)
			{
				sb1.append(String.format("Autoliv"));
			}
			else if(Global.readMsg[nInfoPos] == 89)
			{
				sb1.append(String.format("Haberl"));
			}
			else if(Global.readMsg[nInfoPos] == 96)
			{
				sb1.append(String.format("Magna Steyr"));
			}
			else if(Global.readMsg[nInfoPos] == 97)
			{
				sb1.append(String.format("Marquardt"));
			}
			else if(Global.readMsg[nInfoPos] == 98)
			{
				sb1.append(String.format("AB-Elektronik"));
			}
			else if(Global.readMsg[nInfoPos] == 99)
			{
				sb1.append(String.format("Siemens VDO Borg"));
			}
			else if(Global.readMsg[nInfoPos] == 100)
			{
				sb1.append(String.format("Hirschmann Electronics"));
			}
			else if(Global.readMsg[nInfoPos] == 101)
			{
				sb1.append(String.format("Hoerbiger Electronics"));
			}
			else if(Global.readMsg[nInfoPos] == 103)
			{
				sb1.append(String.format("Gentex GmbH"));
			}
			else if(Global.readMsg[nInfoPos] == 104)
			{
				sb1.append(String.format("Atena GmbH"));
			}
			else if(Global.readMsg[nInfoPos] == 105)
			{
				sb1.append(String.format("Magna-Donelly"));
			}
			else if(Global.readMsg[nInfoPos] == 112)
			{
				sb1.append(String.format("Koyo Steering Europe"));
			}
			else if(Global.readMsg[nInfoPos] == 113)
			{
				sb1.append(String.format("NSI B.V"));
			}
			else if(Global.readMsg[nInfoPos] == 114)
			{
				sb1.append(String.format("AISIN AW CO.LTD"));
			}
			else if(Global.readMsg[nInfoPos] == 115)
			{
				sb1.append(String.format("Shorlock"));
			}
			else if(Global.readMsg[nInfoPos] == 116)
			{
				sb1.append(String.format("Schrader"));
			}
			else if(Global.readMsg[nInfoPos] == 117)
			{
				sb1.append(String.format("BERU Electronics GmbH"));
			}
			else if(Global.readMsg[nInfoPos] == 118)
			{
				sb1.append(String.format("CEL"));
			}
			else if(Global.readMsg[nInfoPos] == 119)
			{
				sb1.append(String.format("Audio Mobil"));
			}
			else if(Global.readMsg[nInfoPos] == 120)
			{
				sb1.append(String.format("rd electronic"));
			}
			else if(Global.readMsg[nInfoPos] == 121)
			{
				sb1.append(String.format("iSYS RTS GmbH"));
			}
			else if(Global.readMsg[nInfoPos] == 128)
			{
				sb1.append(String.format("Westfalia Automotive GmbH"));
			}
			else if(Global.readMsg[nInfoPos] == 129)
			{
				sb1.append(String.format("Tyco Electronics"));
			}
			else if(Global.readMsg[nInfoPos] == 130)
			{
				sb1.append(String.format("Paragon AG"));
			}
			else if(Global.readMsg[nInfoPos] == 131)
			{
				sb1.append(String.format("IEE S.A"));
			}
			else if(Global.readMsg[nInfoPos] == 132)
			{
				sb1.append(String.format("TEMIC AUTOMOTIVE of NA"));
			}
			else if(Global.readMsg[nInfoPos] == 133)
			{
				sb1.append(String.format("AKsys GmbH"));
			}
			else if(Global.readMsg[nInfoPos] == 134)
			{
				sb1.append(String.format("META System"));
			}
			else if(Global.readMsg[nInfoPos] == 135)
			{
				sb1.append(String.format("H\ufffdlsbeck & F\ufffdrst GmbH & Co KG"));
			}
			else if(Global.readMsg[nInfoPos] == 136)
			{
				sb1.append(String.format("Mann & Hummel Automotive GmbH"));
			}
			else if(Global.readMsg[nInfoPos] == 137)
			{
				sb1.append(String.format("Brose Fahrzeugteile GmbH & Co"));
			}
			else if(Global.readMsg[nInfoPos] == 144)
			{
				sb1.append(String.format("Keihin"));
			}
			else if(Global.readMsg[nInfoPos] == 145)
			{
				sb1.append(String.format("Vimercati S.p.A."));
			}
			else if(Global.readMsg[nInfoPos] == 146)
			{
				sb1.append(String.format("CRH"));
			}
			else if(Global.readMsg[nInfoPos] == 147)
			{
				sb1.append(String.format("TPO Display Corp."));
			}
			else if(Global.readMsg[nInfoPos] == 148)
			{
				sb1.append(String.format("KOSTER Automotive Control"));
			}
			else if(Global.readMsg[nInfoPos] == 149)
			{
				sb1.append(String.format("Hitachi Automotive"));
			}
			else if(Global.readMsg[nInfoPos] == 150)
			{
				sb1.append(String.format("Continental Automotive"));
			}
			else if(Global.readMsg[nInfoPos] == 151)
			{
				sb1.append(String.format("TI-Automotive"));
			}
			else if(Global.readMsg[nInfoPos] == 152)
			{
				sb1.append(String.format("Hydro"));
			}
			else if(Global.readMsg[nInfoPos] == 153)
			{
				sb1.append(String.format("Johnson Controls"));
			}
			else if(Global.readMsg[nInfoPos] == 154)
			{
				sb1.append(String.format("Takata- Petri"));
			}
			else if(Global.readMsg[nInfoPos] == 155)
			{
				sb1.append(String.format("Mitsubishi Electric B.V. (Melco)"));
			}
			else if(Global.readMsg[nInfoPos] == 156)
			{
				sb1.append(String.format("Autokabel"));
			}
			else if(Global.readMsg[nInfoPos] == 157)
			{
				sb1.append(String.format("GKN-Driveline"));
			}
			else if(Global.readMsg[nInfoPos] == 158)
			{
				sb1.append(String.format("Zollner Elektronik AG"));
			}
			else if(Global.readMsg[nInfoPos] == 159)
			{
				sb1.append(String.format("PEIKER acustics GmbH"));
			}
			else if(Global.readMsg[nInfoPos] == 160)
			{
				sb1.append(String.format("Bosal-Oris"));
			}
			else if(Global.readMsg[nInfoPos] == 161)
			{
				sb1.append(String.format("Cobasys"));
			}
			else if(Global.readMsg[nInfoPos] == 162)
			{
				sb1.append(String.format("Lighting Reutlingen GmbH"));
			}
			else if(Global.readMsg[nInfoPos] == 163)
			{
				sb1.append(String.format("CONTI VDO"));
			}
			else if(Global.readMsg[nInfoPos] == 165)
			{
				sb1.append(String.format("Funkwerk Dabendorf GmbH"));
			}
			else if(Global.readMsg[nInfoPos] == 166)
			{
				sb1.append(String.format("Lame"));
			}
			else if(Global.readMsg[nInfoPos] == 167)
			{
				sb1.append(String.format("Magna/Closures"));
			}
			else if(Global.readMsg[nInfoPos] == 168)
			{
				sb1.append(String.format("Wanyu"));
			}
			else if(Global.readMsg[nInfoPos] == 169)
			{
				sb1.append(String.format("Thyssen Krupp Presta"));
			}
			else if(Global.readMsg[nInfoPos] == 170)
			{
				sb1.append(String.format("ArvinMeritor"));
			}
			else if(Global.readMsg[nInfoPos] == 171)
			{
				sb1.append(String.format("Kongsberg Automotive GmbH"));
			}
			else if(Global.readMsg[nInfoPos] == 172)
			{
				sb1.append(String.format("SMR Automotive Mirrors"));
			}
			else if(Global.readMsg[nInfoPos] == 173)
			{
				sb1.append(String.format("So.Ge.Mi."));
			}
			else if(Global.readMsg[nInfoPos] == 174)
			{
				sb1.append(String.format("MTA"));
			}
			else if(Global.readMsg[nInfoPos] == 175)
			{
				sb1.append(String.format("Alfmeier"));
			}
			else if(Global.readMsg[nInfoPos] == 176)
			{
				sb1.append(String.format("ELTEK VALERE DEUTSCHLAND GMBH"));
			}
			else if(Global.readMsg[nInfoPos] == 178)
			{
				sb1.append(String.format("ASK"));
			}
			else if(Global.readMsg[nInfoPos] == 180)
			{
				sb1.append(String.format("APAG Elektronik AG"));
			}
			else if(Global.readMsg[nInfoPos] == 182)
			{
				sb1.append(String.format("Hans Widmaier"));
			}
			else if(Global.readMsg[nInfoPos] == 183)
			{
				sb1.append(String.format("SB LiMotive Germany GmbH"));
			}
			else if(Global.readMsg[nInfoPos] == 184)
			{
				sb1.append(String.format("KYOCERA Display Corporation"));
			}
			else if(Global.readMsg[nInfoPos] == 185)
			{
				sb1.append(String.format("MAGNA Powertrain AG & Co KG"));
			}
			else if(Global.readMsg[nInfoPos] == 186)
			{
				sb1.append(String.format("BorgWarner"));
			}
			else if(Global.readMsg[nInfoPos] == 255)
			{
				sb1.append(String.format("unbekannter Hersteller"));
			}
			else
			{
				sb1.append(String.format("Unknown"));
			}
			
			strResult = sb1.toString();
			strResult = strResult.trim();
		}
		else if(strInfoDisplayType.equals("BMW_MANUFACTURER_01"))
		{
			StringBuffer sb1 = new StringBuffer();
			// This is a one-byte lookup. 0, 56 and 255 all read "Not set", 254 reads "Invalid",
			// and unlisted values read "Unknown".
			if(Global.readMsg[nInfoPos] == 0)
			{
				sb1.append(String.format("Not set"));
			}
			else if(Global.readMsg[nInfoPos] == 1)
			{
				sb1.append(String.format("K024-02-10-100"));
			}
			else if(Global.readMsg[nInfoPos] == 2)
			{
				sb1.append(String.format("K024-03-03-200"));
			}
			else if(Global.readMsg[nInfoPos] == 3)
			{
				sb1.append(String.format("K024-03-05-310"));
			}
			else if(Global.readMsg[nInfoPos] == 4)
			{
				sb1.append(String.format("K024-03-05-311"));
			}
			else if(Global.readMsg[nInfoPos] == 5)
			{
				sb1.append(String.format("K024-03-08-420"));
			}
			else if(Global.readMsg[nInfoPos] == 6)
			{
				sb1.append(String.format("K024-03-10-500"));
			}
			else if(Global.readMsg[nInfoPos] == 7)
			{
				sb1.append(String.format("K024-03-10-510"));
			}
			else if(Global.readMsg[nInfoPos] == 8)
			{
				sb1.append(String.format("K024-04-03-400"));
			}
			else if(Global.readMsg[nInfoPos] == 9)
			{
				sb1.append(String.format("K024-04-03-500"));
			}
			else if(Global.readMsg[nInfoPos] == 10)
			{
				sb1.append(String.format("K024-04-05-510"));
			}
			else if(Global.readMsg[nInfoPos] == 11)
			{
				sb1.append(String.format("K024-04-07-500"));
			}
			else if(Global.readMsg[nInfoPos] == 12)
			{
				sb1.append(String.format("K024-04-11-500"));
			}
			else if(Global.readMsg[nInfoPos] == 13)
			{
				sb1.append(String.format("K024-05-05-400"));
			}
			else if(Global.readMsg[nInfoPos] == 14)
			{
				sb1.append(String.format("K024-05-02-500"));
			}
			else if(Global.readMsg[nInfoPos] == 15)
			{
				sb1.append(String.format("K024-04-11-510"));
			}
			else if(Global.readMsg[nInfoPos] == 16)
			{
				sb1.append(String.format("K024-04-11-520"));
			}
			else if(Global.readMsg[nInfoPos] == 17)
			{
				sb1.append(String.format("K024-04-11-530"));
			}
			else if(Global.readMsg[nInfoPos] == 18)
			{
				sb1.append(String.format("K024-05-02-510"));
			}
			else if(Global.readMsg[nInfoPos] == 19)
			{
				sb1.append(String.format("K024-05-11-300"));
			}
			else if(Global.readMsg[nInfoPos] == 20)
			{
				sb1.append(String.format("K024-05-12-300"));
			}
			else if(Global.readMsg[nInfoPos] == 21)
			{
				sb1.append(String.format("K024-05-12-310"));
			}
			else if(Global.readMsg[nInfoPos] == 22)
			{
				sb1.append(String.format("K024-05-12-320"));
			}
			else if(Global.readMsg[nInfoPos] == 23)
			{
				sb1.append(String.format("K024-05-05-500"));
			}
			else if(Global.readMsg[nInfoPos] == 24)
			{
				sb1.append(String.format("K024-05-05-510"));
			}
			else if(Global.readMsg[nInfoPos] == 25)
			{
				sb1.append(String.format("K024-05-05-520"));
			}
			else if(Global.readMsg[nInfoPos] == 26)
			{
				sb1.append(String.format("K024-05-08-500"));
			}
			else if(Global.readMsg[nInfoPos] == 27)
			{
				sb1.append(String.format("K024-05-12-400"));
			}
			else if(Global.readMsg[nInfoPos] == 28)
			{
				sb1.append(String.format("K024-05-11-500"));
			}
			else if(Global.readMsg[nInfoPos] == 29)
			{
				sb1.append(String.format("K024-05-08-510"));
			}
			else if(Global.readMsg[nInfoPos] == 30)
			{
				sb1.append(String.format("K024-06-01-300"));
			}
			else if(Global.readMsg[nInfoPos] == 31)
			{
				sb1.append(String.format("K024-06-01-500"));
			}
			else if(Global.readMsg[nInfoPos] == 32)
			{
				sb1.append(String.format("K024-05-11-510"));
			}
			else if(Global.readMsg[nInfoPos] == 33)
			{
				sb1.append(String.format("K024-06-07-500"));
			}
			else if(Global.readMsg[nInfoPos] == 34)
			{
				sb1.append(String.format("K024-06-01-510"));
			}
			else if(Global.readMsg[nInfoPos] == 35)
			{
				sb1.append(String.format("K024-06-08-400"));
			}
			else if(Global.readMsg[nInfoPos] == 36)
			{
				sb1.append(String.format("K024-06-08-500"));
			}
			else if(Global.readMsg[nInfoPos] == 37)
			{
				sb1.append(String.format("K024-07-10-200"));
			}
			else if(Global.readMsg[nInfoPos] == 38)
			{
				sb1.append(String.format("K024-06-10-500"));
			}
			else if(Global.readMsg[nInfoPos] == 39)
			{
				sb1.append(String.format("K024-07-02-500"));
			}
			else if(Global.readMsg[nInfoPos] == 40)
			{
				sb1.append(String.format("K024-07-10-210"));
			}
			else if(Global.readMsg[nInfoPos] == 41)
			{
				sb1.append(String.format("K024-07-10-220"));
			}
			else if(Global.readMsg[nInfoPos] == 42)
			{
				sb1.append(String.format("K024-07-10-300"));
			}
			else if(Global.readMsg[nInfoPos] == 43)
			{
				sb1.append(String.format("K024-07-10-400"));
			}
			else if(Global.readMsg[nInfoPos] == 44)
			{
				sb1.append(String.format("K024-07-08-500"));
			}
			else if(Global.readMsg[nInfoPos] == 45)
			{
				sb1.append(String.format("K024-07-10-500"));
			}
			else if(Global.readMsg[nInfoPos] == 46)
			{
				sb1.append(String.format("K024-07-05-500"));
			}
			else if(Global.readMsg[nInfoPos] == 47)
			{
				sb1.append(String.format("K024-06-08-510"));
			}
			else if(Global.readMsg[nInfoPos] == 48)
			{
				sb1.append(String.format("K024-07-01-500"));
			}
			else if(Global.readMsg[nInfoPos] == 49)
			{
				sb1.append(String.format("K024-07-05-510"));
			}
			else if(Global.readMsg[nInfoPos] == 50)
			{
				sb1.append(String.format("K024-07-05-520"));
			}
			else if(Global.readMsg[nInfoPos] == 51)
			{
				sb1.append(String.format("K024-08-12-300"));
			}
			else if(Global.readMsg[nInfoPos] == 52)
			{
				sb1.append(String.format("K024-08-01-500"));
			}
			else if(Global.readMsg[nInfoPos] == 53)
			{
				sb1.append(String.format("K024-07-05-530"));
			}
			else if(Global.readMsg[nInfoPos] == 54)
			{
				sb1.append(String.format("K024-07-10-505"));
			}
			else if(Global.readMsg[nInfoPos] == 55)
			{
				sb1.append(String.format("K024-07-10-510"));
			}
			else if(Global.readMsg[nInfoPos] == 56)
			{
				sb1.append(String.format("Not set"));
			}
			else if(Global.readMsg[nInfoPos] == 57)
			{
				sb1.append(String.format("K024-08-08-400"));
			}
			else if(Global.readMsg[nInfoPos] == 58)
			{
				sb1.append(String.format("K024-08-05-500"));
			}
			else if(Global.readMsg[nInfoPos] == 59)
			{
				sb1.append(String.format("K024-08-08-500"));
			}
			else if(Global.readMsg[nInfoPos] == 60)
			{
				sb1.append(String.format("K024-09-09-200"));
			}
			else if(Global.readMsg[nInfoPos] == 61)
			{
				sb1.append(String.format("K024-09-10-300"));
			}
			else if(Global.readMsg[nInfoPos] == 62)
			{
				sb1.append(String.format("K024-08-08-550"));
			}
			else if(Global.readMsg[nInfoPos] == 63)
			{
				sb1.append(String.format("K024-09-09-300"));
			}
			else if(Global.readMsg[nInfoPos] == 64)
			{
				sb1.append(String.format("K024-09-02-500"));
			}
			else if(Global.readMsg[nInfoPos] == 65)
			{
				sb1.append(String.format("K024-09-09-350"));
			}
			else if(Global.readMsg[nInfoPos] == 66)
			{
				sb1.append(String.format("K024-09-09-400"));
			}
			else if(Global.readMsg[nInfoPos] == 67)
			{
				sb1.append(String.format("K024-09-08-500"));
			}
			else if(Global.readMsg[nInfoPos] == 68)
			{
				sb1.append(String.format("K024-10-10-200"));
			}
			else if(Global.readMsg[nInfoPos] == 69)
			{
				sb1.append(String.format("K024-10-10-250"));
			}
			else if(Global.readMsg[nInfoPos] == 70)
			{
				sb1.append(String.format("K024-09-08-550"));
			}
			else if(Global.readMsg[nInfoPos] == 71)
			{
				sb1.append(String.format("K024-09-08-550"));
			}
			else if(Global.readMsg[nInfoPos] == 72)
			{
				sb1.append(String.format("K024-10-02-500"));
			}
			else if(Global.readMsg[nInfoPos] == 73)
			{
				sb1.append(String.format("K024-09-08-570"));
			}
			else if(Global.readMsg[nInfoPos] == 74)
			{
				sb1.append(String.format("K024-10-02-550"));
			}
			else if(Global.readMsg[nInfoPos] == 75)
			{
				sb1.append(String.format("K024-10-08-500"));
			}
			else if(Global.readMsg[nInfoPos] == 76)
			{
				sb1.append(String.format("K024-10-10-500"));
			}
			else if(Global.readMsg[nInfoPos] == 77)
			{
				sb1.append(String.format("K024-11-09-300"));
			}
			else if(Global.readMsg[nInfoPos] == 78)
			{
				sb1.append(String.format("K024-11-12-300"));
			}
			else if(Global.readMsg[nInfoPos] == 79)
			{
				sb1.append(String.format("K024-11-12-300"));
			}
			else if(Global.readMsg[nInfoPos] == 80)
			{
				sb1.append(String.format("K024-11-09-400"));
			}
			else if(Global.readMsg[nInfoPos] == 81)
			{
				sb1.append(String.format("K024-11-08-500"));
			}
			else if(Global.readMsg[nInfoPos] == 82)
			{
				sb1.append(String.format("K024-12-06-300"));
			}
			else if(Global.readMsg[nInfoPos] == 83)
			{
				sb1.append(String.format("K024-12-12-300"));
			}
			else if(Global.readMsg[nInfoPos] == 84)
			{
				sb1.append(String.format("K024-11-12-500"));
			}
			else if(Global.readMsg[nInfoPos] == 85)
			{
				sb1.append(String.format("K024-12-02-500"));
			}
			else if(Global.readMsg[nInfoPos] == 86)
			{
				sb1.append(String.format("K024-12-12-500"));
			}
			else if(Global.readMsg[nInfoPos] == 87)
			{
				sb1.append(String.format("K024-11-03-519"));
			}
			else if(Global.readMsg[nInfoPos] == 88)
			{
				sb1.append(String.format("K024-11-03-510"));
			}
			else if(Global.readMsg[nInfoPos] == 89)
			{
				sb1.append(String.format("K024-12-12-350"));
			}
			else if(Global.readMsg[nInfoPos] == 90)
			{
				sb1.append(String.format("K024-12-08-500"));
			}
			else if(Global.readMsg[nInfoPos] == 91)
			{
				sb1.append(String.format("K024-12-02-510"));
			}
			else if(Global.readMsg[nInfoPos] == 92)
			{
				sb1.append(String.format("K024-12-08-510"));
			}
			else if(Global.readMsg[nInfoPos] == 93)
			{
				sb1.append(String.format("K024-13-02-400"));
			}
			else if(Global.readMsg[nInfoPos] == 94)
			{
				sb1.append(String.format("K024-13-02-500"));
			}
			else if(Global.readMsg[nInfoPos] == 95)
			{
				sb1.append(String.format("K024-13-02-510"));
			}
			else if(Global.readMsg[nInfoPos] == 96)
			{
				sb1.append(String.format("K024-13-08-400"));
			}
			else if(Global.readMsg[nInfoPos] == 97)
			{
				sb1.append(String.format("K024-13-08-600"));
			}
			else if(Global.readMsg[nInfoPos] == 98)
			{
				sb1.append(String.format("K024-13-08-510"));
			}
			else if(Global.readMsg[nInfoPos] == 99)
			{
				sb1.append(String.format("K024-14-02-400"));
			}
			else if(Global.readMsg[nInfoPos] == 144)
			{
				sb1.append(String.format("K024-15-11-510"));
			}
			else if(Global.readMsg[nInfoPos] == 145)
			{
				sb1.append(String.format("K024-16-03-501"));
			}
			else if(Global.readMsg[nInfoPos] == 146)
			{
				sb1.append(String.format("K024-16-06-510"));
			}
			else if(Global.readMsg[nInfoPos] == 147)
			{
				sb1.append(String.format("K024-16-11-490"));
			}
			else if(Global.readMsg[nInfoPos] == 148)
			{
				sb1.append(String.format("K024-17-03-500"));
			}
			else if(Global.readMsg[nInfoPos] == 149)
			{
				sb1.append(String.format("K024-17-07-500"));
			}
			else if(Global.readMsg[nInfoPos] == 150)
			{
				sb1.append(String.format("K024-18-03-500"));
			}
			else if(Global.readMsg[nInfoPos] == 151)
			{
				sb1.append(String.format("K024-18-07-500"));
			}
			else if(Global.readMsg[nInfoPos] == 254)
			{
				sb1.append(String.format("Invalid"));
			}
			else if(Global.readMsg[nInfoPos] == 255)
			{
				sb1.append(String.format("Not set"));
			}
			else
			{
				sb1.append(String.format("Unknown"));
			}
			strResult = sb1.toString();
			strResult = strResult.trim();
		}
		else if(strInfoDisplayType.equals("BMW_MANUFACTURER_02"))
		{
			StringBuffer sb1 = new StringBuffer();
			
			// This is a one-byte lookup. Any value not listed reads "Invalid variant coded".
			if(Global.readMsg[nInfoPos] == 0)
			{
				sb1.append(String.format("No Variant coded"));
			}
			else if(Global.readMsg[nInfoPos] == 1)
			{
				sb1.append(String.format("Gemeroc Street"));
			}
			else if(Global.readMsg[nInfoPos] == 2)
			{
				sb1.append(String.format("Generic GS"));
			}
			else if(Global.readMsg[nInfoPos] == 3)
			{
				sb1.append(String.format("Generic Offroad"));
			}
			else if(Global.readMsg[nInfoPos] == 4)
			{
				sb1.append(String.format("Generic Scooter"));
			}
			else if(Global.readMsg[nInfoPos] == 176)
			{
				sb1.append(String.format("K48"));
			}
			else if(Global.readMsg[nInfoPos] == 177)
			{
				sb1.append(String.format("K48+Hillstart"));
			}
			else if(Global.readMsg[nInfoPos] == 178)
			{
				sb1.append(String.format("K48+ABS-Pro"));
			}
			else if(Global.readMsg[nInfoPos] == 179)
			{
				sb1.append(String.format("K48+Hillstart+ABS-Pro"));
			}
			else if(Global.readMsg[nInfoPos] == 180)
			{
				sb1.append(String.format("K17"));
			}
			else if(Global.readMsg[nInfoPos] == 181)
			{
				sb1.append(String.format("K18 MUE/K19 MUE"));
			}
			else if(Global.readMsg[nInfoPos] == 182)
			{
				sb1.append(String.format("K08/K09"));
			}
			else if(Global.readMsg[nInfoPos] == 183)
			{
				sb1.append(String.format("K07"));
			}
			else if(Global.readMsg[nInfoPos] == 184)
			{
				sb1.append(String.format("K50"));
			}
			else if(Global.readMsg[nInfoPos] == 185)
			{
				sb1.append(String.format("K51"));
			}
			else if(Global.readMsg[nInfoPos] == 186)
			{
				sb1.append(String.format("K52"));
			}
			else if(Global.readMsg[nInfoPos] == 187)
			{
				sb1.append(String.format("K53/54"));
			}
			else if(Global.readMsg[nInfoPos] == 189)
			{
				sb1.append(String.format("K50+Hillstart"));
			}
			else if(Global.readMsg[nInfoPos] == 190)
			{
				sb1.append(String.format("K51+Hillstart"));
			}
			else if(Global.readMsg[nInfoPos] == 191)
			{
				sb1.append(String.format("K52+Hillstart"));
			}
			else if(Global.readMsg[nInfoPos] == 192)
			{
				sb1.append(String.format("K53/K54+Hillstart"));
			}
			else if(Global.readMsg[nInfoPos] == 194)
			{
				sb1.append(String.format("K46 MUE2"));
			}
			else if(Global.readMsg[nInfoPos] == 195)
			{
				sb1.append(String.format("K47"));
			}
			else if(Global.readMsg[nInfoPos] == 196)
			{
				sb1.append(String.format("K49"));
			}
			else if(Global.readMsg[nInfoPos] == 197)
			{
				sb1.append(String.format("K49+ABS-Pro"));
			}
			else if(Global.readMsg[nInfoPos] == 198)
			{
				sb1.append(String.format("K49+Hillstart"));
			}
			else if(Global.readMsg[nInfoPos] == 199)
			{
				sb1.append(String.format("K49+Hillstart+ABS-Pro"));
			}
			else if(Global.readMsg[nInfoPos] == 200)
			{
				sb1.append(String.format("K50+ABS-Pro"));
			}
			else if(Global.readMsg[nInfoPos] == 201)
			{
				sb1.append(String.format("K51+ABS-Pro"));
			}
			else if(Global.readMsg[nInfoPos] == 202)
			{
				sb1.append(String.format("K52+ABS-Pro"));
			}
			else if(Global.readMsg[nInfoPos] == 203)
			{
				sb1.append(String.format("K53/K54+ABS-Pro"));
			}
			else if(Global.readMsg[nInfoPos] == 204)
			{
				sb1.append(String.format("K50+Hillstart+ABS-Pro"));
			}
			else if(Global.readMsg[nInfoPos] == 205)
			{
				sb1.append(String.format("K51+Hillstart+ABS-Pro"));
			}
			else if(Global.readMsg[nInfoPos] == 206)
			{
				sb1.append(String.format("K52+Hillstart+ABS-Pro"));
			}
			else if(Global.readMsg[nInfoPos] == 207)
			{
				sb1.append(String.format("K53/K54+Hillstart+ABS-Pro"));
			}
			else if(Global.readMsg[nInfoPos] == 208)
			{
				sb1.append(String.format("K46 MUE2+ABS-Pro"));
			}
			else if(Global.readMsg[nInfoPos] == 209)
			{
				sb1.append(String.format("K47+ABS-Pro"));
			}
			else if(Global.readMsg[nInfoPos] == 210)
			{
				sb1.append(String.format("K02"));
			}
			else if(Global.readMsg[nInfoPos] == 211)
			{
				sb1.append(String.format("K03"));
			}
			else if(Global.readMsg[nInfoPos] == 212)
			{
				sb1.append(String.format("U69"));
			}
			else if(Global.readMsg[nInfoPos] == 213)
			{
				sb1.append(String.format("K21 TUE"));
			}
			else if(Global.readMsg[nInfoPos] == 214)
			{
				sb1.append(String.format("K22/K32"));
			}
			else if(Global.readMsg[nInfoPos] == 215)
			{
				sb1.append(String.format("K23/K33"));
			}
			else if(Global.readMsg[nInfoPos] == 217)
			{
				sb1.append(String.format("K80"));
			}
			else if(Global.readMsg[nInfoPos] == 218)
			{
				sb1.append(String.format("K81"));
			}
			else if(Global.readMsg[nInfoPos] == 219)
			{
				sb1.append(String.format("K82"));
			}
			else if(Global.readMsg[nInfoPos] == 220)
			{
				sb1.append(String.format("K83"));
			}
			else if(Global.readMsg[nInfoPos] == 221)
			{
				sb1.append(String.format("K84"));
			}
			else if(Global.readMsg[nInfoPos] == 224)
			{
				sb1.append(String.format("K80+ABS-Pro"));
			}
			else if(Global.readMsg[nInfoPos] == 225)
			{
				sb1.append(String.format("K81+ABS-Pro"));
			}
			else if(Global.readMsg[nInfoPos] == 226)
			{
				sb1.append(String.format("K82+ABS-Pro"));
			}
			else if(Global.readMsg[nInfoPos] == 227)
			{
				sb1.append(String.format("K83+ABS-Pro"));
			}
			else if(Global.readMsg[nInfoPos] == 228)
			{
				sb1.append(String.format("K84+ABS-Pro"));
			}
			else if(Global.readMsg[nInfoPos] == 229)
			{
				sb1.append(String.format("K67"));
			}
			else if(Global.readMsg[nInfoPos] == 230)
			{
				sb1.append(String.format("K69"));
			}
			else if(Global.readMsg[nInfoPos] == 232)
			{
				sb1.append(String.format("K50+ABS-Pro+Hillstart+Dynamic Braking"));
			}
			else if(Global.readMsg[nInfoPos] == 233)
			{
				sb1.append(String.format("K51+ABS-Pro+Hillstart+Dynamic Braking"));
			}
			else if(Global.readMsg[nInfoPos] == 234)
			{
				sb1.append(String.format("K52+ABS-Pro+Hillstart+Dynamic Braking"));
			}
			else if(Global.readMsg[nInfoPos] == 235)
			{
				sb1.append(String.format("K53/K54+ABS-Pro+Hillstart+Dynamic Braking"));
			}
			else if(Global.readMsg[nInfoPos] == 236)
			{
				sb1.append(String.format("K48+ABS-Pro+Hillstart+Dynamic Braking"));
			}
			else if(Global.readMsg[nInfoPos] == 237)
			{
				sb1.append(String.format("K34/K35"));
			}
			else
			{
				sb1.append(String.format("Invalid variant coded"));
			}		
			
			strResult = sb1.toString();
			strResult = strResult.trim();
		}
		else if(strInfoDisplayType.equals("KTM_VARIANT_CODE_0001"))
		{
			StringBuffer sb1 = new StringBuffer();

			// Only the low two bits are decoded, so the four branches cover every value and the
			// higher bits are ignored.
			if((Global.readMsg[nInfoPos]&0x03) == 0)
			{
				sb1.append(String.format("---"));
			}
			else if((Global.readMsg[nInfoPos]&0x03) == 1)
			{
				sb1.append(String.format("1190 Adventure R"));
			}
			else if((Global.readMsg[nInfoPos]&0x03) == 2)
			{
				sb1.append(String.format("1190 Adventure"));
			}
			else if((Global.readMsg[nInfoPos]&0x03) == 3)
			{
				sb1.append(String.format("1290 Super Adventure"));
			}
			
			strResult = sb1.toString();
			strResult = strResult.trim();
		}
		else if(strInfoDisplayType.equals("390_ENGINE_VARIANT_01"))
		{
			StringBuffer sb1 = new StringBuffer();
			
			// The Korean labels are used when this call returns true, and the English ones
			// otherwise.
			if(Global.preference.setLanguageType(1))
			{
				if(Global.readMsg[nInfoPos] == 0) { sb1.append(String.format("알수없음")); }
				else if(Global.readMsg[nInfoPos] == 1) { sb1.append(String.format("제한없음")); }
				else if(Global.readMsg[nInfoPos] == 2) { sb1.append(String.format("유    럽")); }
				else if(Global.readMsg[nInfoPos] == 4) { sb1.append(String.format("독    일")); }
				else { sb1.append(String.format("        ")); }			
			}
			else
			{
				if(Global.readMsg[nInfoPos] == 0) { sb1.append(String.format("Unknown")); }
				else if(Global.readMsg[nInfoPos] == 1) { sb1.append(String.format("No limitation")); }
				else if(Global.readMsg[nInfoPos] == 2) { sb1.append(String.format("Europe")); }
				else if(Global.readMsg[nInfoPos] == 4) { sb1.append(String.format("Germany")); }
				else { sb1.append(String.format("       ")); }
			}

			strResult = sb1.toString();
			strResult = strResult.trim();
		}
		else if(strInfoDisplayType.equals("390_ENGINE_VARIANT_02"))
		{
			StringBuffer sb1 = new StringBuffer();

			if(Global.preference.setLanguageType(1))
			{
				if(Global.readMsg[nInfoPos] == 0) { sb1.append(String.format("알수없음")); } 
				else if(Global.readMsg[nInfoPos] == 1) { sb1.append(String.format("유    럽")); } 
				else if(Global.readMsg[nInfoPos] == 4) { sb1.append(String.format("인    도")); }
				else { sb1.append(String.format("        ")); }
			}
			else
			{
				if(Global.readMsg[nInfoPos] == 0) { sb1.append(String.format("Unknown")); } 
				else if(Global.readMsg[nInfoPos] == 1) { sb1.append(String.format("Europe")); } 
				else if(Global.readMsg[nInfoPos] == 4) { sb1.append(String.format("India")); }
				else { sb1.append(String.format("     ")); }
			}
			
			strResult = sb1.toString();
			strResult = strResult.trim();
		}
		else if(strInfoDisplayType.equals("HONDA_EXCEPTION_SELECT_01"))
		{
			StringBuffer sb1 = new StringBuffer();

			// All three bytes must match. The variants differ only in the third byte (0x2F to
			// 0x32).
			if(Global.readMsg[nInfoPos] == 0x01 && Global.readMsg[nInfoPos+1] == 0x03 && Global.readMsg[nInfoPos+2] == 0x2F)
			{
				sb1.append(String.format("CB400XA/CB500/CBR500"));
			}
			else if(Global.readMsg[nInfoPos] == 0x01 && Global.readMsg[nInfoPos+1] == 0x03 && Global.readMsg[nInfoPos+2] == 0x30)
			{
				sb1.append(String.format("CB500XA"));
			}
			else if(Global.readMsg[nInfoPos] == 0x01 && Global.readMsg[nInfoPos+1] == 0x03 && Global.readMsg[nInfoPos+2] == 0x31)
			{
				sb1.append(String.format("CB500XA"));
			}
			else if(Global.readMsg[nInfoPos] == 0x01 && Global.readMsg[nInfoPos+1] == 0x03 && Global.readMsg[nInfoPos+2] == 0x32)
			{
				sb1.append(String.format("CB500XA"));
			}
			else
			{
				sb1.append(String.format("Unknwon Vehicle"));
			}
			
			strResult = sb1.toString();
			strResult = strResult.trim();
		}
		else if(strInfoDisplayType.equals("HONDA_EXCEPTION_SELECT_02"))
		{
			StringBuffer sb1 = new StringBuffer();
			
			// These are the same three-byte keys as HONDA_EXCEPTION_SELECT_01. A match gives
			// "Complete" and anything else gives "Limited".
			if(Global.readMsg[nInfoPos] == 0x01 && Global.readMsg[nInfoPos+1] == 0x03 && Global.readMsg[nInfoPos+2] == 0x2F)
			{
				sb1.append(String.format("Complete"));
			}
			else if(Global.readMsg[nInfoPos] == 0x01 && Global.readMsg[nInfoPos+1] == 0x03 && Global.readMsg[nInfoPos+2] == 0x30)
			{
				sb1.append(String.format("Complete"));
			}
			else if(Global.readMsg[nInfoPos] == 0x01 && Global.readMsg[nInfoPos+1] == 0x03 && Global.readMsg[nInfoPos+2] == 0x31)
			{
				sb1.append(String.format("Complete"));
			}
			else if(Global.readMsg[nInfoPos] == 0x01 && Global.readMsg[nInfoPos+1] == 0x03 && Global.readMsg[nInfoPos+2] == 0x32)
			{
				sb1.append(String.format("Complete"));
			}
			else
			{
				sb1.append(String.format("Limited"));
			}
			
			strResult = sb1.toString();
			strResult = strResult.trim();
		}
		else if(strInfoDisplayType.equals("FIXED"))
		{
			StringBuffer sb1 = new StringBuffer();

			// The text is fixed by maker type and device id, not by the response. Other
			// combinations give an empty string.
			if(Global.MENUFACTURE_TYPE == 41)
			{
				if(Global.strDeviceId.equals("ABS_KWP_ABS91"))
				{
					sb1.append(String.format("ABS91"));
				}
			}
			strResult = sb1.toString();
			strResult = strResult.trim();
		}
		else if(strInfoDisplayType.equals("TOGGLE"))
		{
			StringBuffer sb1 = new StringBuffer();

			// Combinations that match no branch give an empty string.
			if(Global.MENUFACTURE_TYPE == 41)
			{
				if(Global.strDeviceId.equals("ABS_KWP_ABS91"))
				{
					if(Global.readMsg[nInfoPos] == 0xBA)
					{
						sb1.append(String.format("BorgWarner"));
					}
					else if(Global.readMsg[nInfoPos] == 0xFF)
					{
						sb1.append(String.format("unbekannter Hersteller"));
					}
				}
			}
			else if(Global.MENUFACTURE_TYPE == 54)
			{
				if(Global.strDeviceId.contains("GASOLINE INJECTION") || Global.strDeviceId.contains("ENGINE"))
				{
					// Any non-zero byte counts as "ACTIVATED".
					if(Global.readMsg[nInfoPos] == 0x00)
					{
						sb1.append(String.format("STANDARD"));
					}
					else
					{
						sb1.append(String.format("ACTIVATED"));
					}
				}
			}
			strResult = sb1.toString();
			strResult = strResult.trim();

		}
		else if(strInfoDisplayType.equals("HEXA-Default20") || strInfoDisplayType.equals("HEXA-Default20_Rev"))
		{
			StringBuffer sb = new StringBuffer();
			if(strInfoDisplayType.equals("HEXA-Default20"))
			{
				// The year byte gets a "20" prefix. The normal layout is year/month/day at
				// +0/+1/+2, shown as dd/mm/20yy; _Rev reads +0/+1/+2 as dd/mm/yy. For example,
				// 0x24 shows as "2024" in the year field.
				sb.append(String.format("%02X", Global.readMsg[nInfoPos + 2]));
				sb.append(String.format("/"));
				sb.append(String.format("%02X", Global.readMsg[nInfoPos + 1]));
				sb.append(String.format("/"));
				sb.append(String.format("20%02X", Global.readMsg[nInfoPos]));
			}
			else
			{
				sb.append(String.format("%02X", Global.readMsg[nInfoPos]));
				sb.append(String.format("/"));
				sb.append(String.format("%02X", Global.readMsg[nInfoPos + 1]));
				sb.append(String.format("/"));
				sb.append(String.format("20%02X", Global.readMsg[nInfoPos + 2]));
			}
			strResult = sb.toString();
			strResult = strResult.trim();
		}
		else if(strInfoDisplayType.equals("HEXA-Default20_2BYTE"))
		{
			StringBuffer sb = new StringBuffer();

			sb.append(String.format("%02X", Global.readMsg[nInfoPos + 0]));
			sb.append(String.format("/"));
			sb.append(String.format("20%02X", Global.readMsg[nInfoPos + 1]));

			strResult = sb.toString();
			strResult = strResult.trim();
		}
		else if(strInfoDisplayType.equals("BYTE_DEC"))
		{
			StringBuffer sb = new StringBuffer();
			for(int i=0; i<nInfoCalcLength; i++)
			{
				// This has the same concatenation as DECA, without a separator.
				sb.append(String.format("%d", Global.readMsg[nInfoPos + i]));
			}
			strResult = sb.toString();
			strResult = strResult.trim();
		}
		else if(strInfoDisplayType.equals("HEXA_SUM_DEC"))
		{
			StringBuffer sb = new StringBuffer();
			int temp = 0;
			// This is a plain sum of the byte values, shown in decimal. For example, 1, 2, 250
			// gives 253.
			for(int i=nInfoPos; i<nInfoPos + nInfoCalcLength; i++)
			{
				temp += Global.readMsg[i];
			}
			sb.append(String.format("%d", temp));
			strResult = sb.toString();
			strResult = strResult.trim();
		}
		else if(strInfoDisplayType.equals("PEUGEOT_CONTROL_UNIT_SERIAL_NUMBER"))
		{
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < nInfoCalcLength; i++) {
				// The fields are laid out by index. For example, bytes 12, 34, 56, 78, 90 give "12
				// 345 678 90". Byte 2 is split into its tens and units digits.
				if(i == 1 || i == 3)
				{
					sb.append(String.format("%02d", Global.readMsg[nInfoPos + i]));
				}
				else if(i == 2)
				{
					sb.append(String.format("%d", Global.readMsg[nInfoPos + i]/10));
					sb.append(String.format(" %d", Global.readMsg[nInfoPos + i]%10));
				}
				else if(i == 4)
				{
					sb.append(String.format(" %02d", Global.readMsg[nInfoPos + i]));
				}
				else
				{
					sb.append(String.format("%02d ", Global.readMsg[nInfoPos + i]));
				}
			}
			strResult = sb.toString();
			strResult = strResult.trim();
		}
		else if(strInfoDisplayType.equals("PEUGEOT_CALIBRATION"))
		{
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < nInfoCalcLength; i++) {
				
				if (Global.DEMO_MODE) {	// DEMO_MODE
					Global.readMsg[nInfoPos + i] = i + 64;
				}
				// The first six bytes are characters and later bytes are decimals. A dash follows
				// every index from 5 on, except the last.
				if(i >= 6)
				{
					sb.append(String.format("%d", Global.readMsg[nInfoPos + i]));
				}
				else
				{
					sb.append(String.format("%C", Global.readMsg[nInfoPos + i]));
				}
				
				if(i >= 5 && i != (nInfoCalcLength-1))
				{
					sb.append(String.format("-"));
				}
			}
			strResult = sb.toString();
			strResult = strResult.trim();
		}
		else if(strInfoDisplayType.equals("LOW_NIBBLE_DEC"))
		{
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < nInfoCalcLength; i++) {
				
				if (Global.DEMO_MODE) {	// DEMO_MODE
					Global.readMsg[nInfoPos + i] = i + 64;
				}
				
				// On the last pass the first byte is masked to its high nibble in the shared
				// buffer. It has already been printed, unless the length is 1.
				if(i == (nInfoCalcLength-1))
				{
					Global.readMsg[nInfoPos] = Global.readMsg[nInfoPos]&0xF0;
				}
				sb.append(String.format("%d", Global.readMsg[nInfoPos + i]));
			}
			strResult = sb.toString();
			strResult = strResult.trim();
		}
		else if(strInfoDisplayType.equals("HIGH_NIBBLE_DEC"))
		{
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < nInfoCalcLength; i++) {
				
				if (Global.DEMO_MODE) {	// DEMO_MODE
					Global.readMsg[nInfoPos + i] = i + 64;
				}
				
				if(i == 0)
				{
					// The first byte is masked to its low nibble in place, before printing. Later
					// reads of readMsg see the masked value.
					Global.readMsg[nInfoPos] = Global.readMsg[nInfoPos]&0x0F;
				}
				sb.append(String.format("%d", Global.readMsg[nInfoPos + i]));
			}
			strResult = sb.toString();
			strResult = strResult.trim();
		}
		else if(strInfoDisplayType.equals("2DOT_VER"))
		{
			StringBuffer sb1 = new StringBuffer();
			StringBuffer sb2 = new StringBuffer();
			StringBuffer sb3 = new StringBuffer();
			// Three bytes are shown as dotted decimals, the same result as FIRMWARE-VERSION.
			sb1.append(String.format("%02X", Global.readMsg[nInfoPos + 0]));
			nInfoValue = Integer.parseInt(sb1.toString().trim(), 16);
			String s1 = String.valueOf(nInfoValue);
			sb2.append(String.format("%02X", Global.readMsg[nInfoPos + 1]));
			nInfoValue = Integer.parseInt(sb2.toString().trim(), 16);
			String s2 = String.valueOf(nInfoValue);
			sb3.append(String.format("%02X", Global.readMsg[nInfoPos + 2]));
			nInfoValue = Integer.parseInt(sb3.toString().trim(), 16);
			String s3 = String.valueOf(nInfoValue);
			strResult = s1 + "." + s2 + "." + s3;
		}
		else if(strInfoDisplayType.equals("HOURMINSEC"))
		{
			StringBuffer sb1 = new StringBuffer();
			StringBuffer sb2 = new StringBuffer();
			StringBuffer sb3 = new StringBuffer();
			// 4-byte counter in tenths of a second
			nValue = Global.readMsg[nInfoPos]*16777216 + Global.readMsg[nInfoPos+1]*65536 + Global.readMsg[nInfoPos+2]*256 + Global.readMsg[nInfoPos+3];
			// The counter is split into h/m/s, with 36000 tenths per hour and 600 per minute. For
			// example, 36610 gives 1h 1m 1s. The hex round trip returns the same numbers while
			// each is under 256.
			sb1.append(String.format("%02X", (int)(nValue/(60*60*10))));
			nInfoValue = Integer.parseInt(sb1.toString().trim(), 16);
			String hours = String.valueOf(nInfoValue);
			sb2.append(String.format("%02X", (int)(((nValue%(60*60*10))/(60*10)))));
			nInfoValue = Integer.parseInt(sb2.toString().trim(), 16);
			String minutes = String.valueOf(nInfoValue);
			sb3.append(String.format("%02X", (int)((((nValue%(60*60*10))%(60*10))/10))));
			nInfoValue = Integer.parseInt(sb3.toString().trim(), 16);
			String seconds = String.valueOf(nInfoValue);
			strResult = hours + "h " + minutes + "m " + seconds + "s";
		}
		else if(strInfoDisplayType.equals("KR_FUEL_TYPE01"))
		{
			StringBuffer sb1 = new StringBuffer();
						
			// Any byte other than 'G' reads "ETHANOL".
			if(Global.readMsg[nInfoPos] == 0x47) //0x47 = 'G'
			{
				sb1.append(String.format("GASOLINE"));
			}
			else
			{
				sb1.append(String.format("ETHANOL"));
			}

			strResult = sb1.toString();
			strResult = strResult.trim();
		}
		else if(strInfoDisplayType.equals("KR_IMMO_OPTION01"))
		{
			StringBuffer sb1 = new StringBuffer();
						
			// Any byte other than 'I' reads "CONNECTED".
			if(Global.readMsg[nInfoPos] == 0x49) //0x49 = 'I'
			{
				sb1.append(String.format("NOT APPLIED"));
			}
			else
			{
				sb1.append(String.format("CONNECTED"));
			}

			strResult = sb1.toString();
			strResult = strResult.trim();
		}
		else if(strInfoDisplayType.equals("UNTIL_00_ASCII"))
		{
			StringBuffer sb = new StringBuffer();
			// There is no length bound. Reading stops only at the first 0x00, so the buffer must
			// contain one after nInfoPos. Demo mode stops after 19 characters.
			for (int i = 0; ; i++) {
				
				if (Global.DEMO_MODE) {	// DEMO_MODE
					Global.readMsg[nInfoPos + i] = i + 65;
					if(i > 17)
					{
						break;
					}
				}
				
				if(Global.readMsg[nInfoPos + i] == 0x00 )
				{
					break;
				}
				
				sb.append(String.format("%C", Global.readMsg[nInfoPos + i]));
			}
			strResult = sb.toString();
			strResult = strResult.trim();
		}
		else if(strInfoDisplayType.equals("UNTIL_LENGTH_ASCII"))
		{
			StringBuffer sb = new StringBuffer();
			// This walks readMsgLength bytes starting from nInfoPos, not from 0, and skips zero
			// bytes instead of stopping at them.
			for (int i = 0; i < Global.readMsgLength; i++) {
				
				if (Global.DEMO_MODE) {	// DEMO_MODE
					Global.readMsg[nInfoPos + i] = i + 65;
					if(i > 17)
					{
						break;
					}
				}
				
				if(Global.readMsg[nInfoPos + i] != 0x00 )
				{
					sb.append(String.format("%C", Global.readMsg[nInfoPos + i]));
				}
			}
			strResult = sb.toString();
			strResult = strResult.trim();
		}
		else if(strInfoDisplayType.equals("UNTIL_SELECT_ASCII"))
		{
			StringBuffer sb = new StringBuffer();
			// As with UNTIL_00_ASCII, only a 0x00 byte ends the loop.
			for (int i = 0; ; i++) {
				
				if (Global.DEMO_MODE) {	// DEMO_MODE
					Global.readMsg[nInfoPos + i] = i + 32;
					if(i > 17)
					{
						break;
					}
				}
				
				// map the device character code to its ASCII character
				int value = Global.readMsg[nInfoPos + i];
				
				// Each byte is translated through the device character table. Codes not listed
				// become a space. The 0x00 check comes after mapping, so a terminator is never
				// appended.
				if((Global.readMsg[nInfoPos + i] > 0x00) && (Global.readMsg[nInfoPos + i] < 0x20))
				{
					value = Global.readMsg[nInfoPos + i] + 0x42;
				}
				else if((Global.readMsg[nInfoPos + i] > 0x1F) && (Global.readMsg[nInfoPos + i] < 0x2A))
				{
					value = Global.readMsg[nInfoPos + i] + 0x30;
				}
				else if(Global.readMsg[nInfoPos + i] == 0x1A)
				{
					value = 0x5B;
				}
				else if(Global.readMsg[nInfoPos + i] == 0x2A)
				{
					value = 0x28;
				}
				else if(Global.readMsg[nInfoPos + i] == 0x2B)
				{
					value = 0x29;
				}
				else if(Global.readMsg[nInfoPos + i] == 0x2C)
				{
					value = 0x3D;
				}
				else if(Global.readMsg[nInfoPos + i] == 0x2D)
				{
					value = 0x40;
				}
				else if(Global.readMsg[nInfoPos + i] == 0x2E)
				{
					value = 0x2B;
				}
				else if(Global.readMsg[nInfoPos + i] == 0x2F)
				{
					value = 0x2C;
				}
				else if(Global.readMsg[nInfoPos + i] == 0x30)
				{
					value = 0x2A;
				}
				else if(Global.readMsg[nInfoPos + i] == 0x31)
				{
					value = 0x2F;
				}
				else if(Global.readMsg[nInfoPos + i] == 0x32)
				{
					value = 0x5C;
				}
				else if(Global.readMsg[nInfoPos + i] == 0x33)
				{
					value = 0x5F;
				}
				else if(Global.readMsg[nInfoPos + i] == 0x34)
				{
					value = 0x3A;
				}
				else if(Global.readMsg[nInfoPos + i] == 0x35)
				{
					value = 0x23;
				}
				else if(Global.readMsg[nInfoPos + i] == 0x36)
				{
					value = 0x21;
				}
				else if(Global.readMsg[nInfoPos + i] == 0x37)
				{
					value = 0x24;
				}
				else if(Global.readMsg[nInfoPos + i] == 0x38)
				{
					value = 0x25;
				}
				else if(Global.readMsg[nInfoPos + i] == 0x39)
				{
					value = 0x2E;
				}
				else if(Global.readMsg[nInfoPos + i] == 0x3A)
				{
					value = 0x2C;
				}
				else
				{
					value = 0x20;
				}
				
				if(Global.readMsg[nInfoPos + i] == 0x00 )
				{
					break;
				}
				
				sb.append(String.format("%C", value));
			}
			strResult = sb.toString();
			strResult = strResult.trim();
		}
		else if(strInfoDisplayType.equals("MM5"))
		{
			StringBuffer sb = new StringBuffer();
			for (int i = 0; ; i++) {
				
				if (Global.DEMO_MODE) {	// DEMO_MODE
					Global.readMsg[nInfoPos + i] = i + 32;
					if(i > 17)
					{
						break;
					}
				}
				
				// Each character code is shifted up by 0x10 before printing. The terminator test
				// uses the raw byte.
				int value = Global.readMsg[nInfoPos + i] + 0x10;

				if(Global.readMsg[nInfoPos + i] == 0x00 )
				{
					break;
				}
				sb.append(String.format("%C", value));
			}
			strResult = sb.toString();
			strResult = strResult.trim();
		}
		else if(strInfoDisplayType.equals("BYTE_INT"))
		{
			StringBuffer sb = new StringBuffer();
			for(int i=0; i<nInfoCalcLength; i++)
			{
				sb.append(String.format("%d", Global.readMsg[nInfoPos + i]));
				// Decimals are joined with dots. For example, 1, 2, 3 gives "1.2.3".
				if((nInfoCalcLength-1)>i)
				{
					sb.append(String.format("."));
				}
			}
			strResult = sb.toString();
			strResult = strResult.trim();
		}
		else if(strInfoDisplayType.equals("DEC-Default20") || strInfoDisplayType.equals("DEC-Default20_Rev"))
		{
			StringBuffer sb = new StringBuffer();
			if(strInfoDisplayType.equals("DEC-Default20"))
			{
				// This is the decimal counterpart of HEXA-Default20. For example, byte 24 prints
				// as "2024". A byte of 100 or more would give three digits after "20".
				sb.append(String.format("%02d", Global.readMsg[nInfoPos + 2]));
				sb.append(String.format("/"));
				sb.append(String.format("%02d", Global.readMsg[nInfoPos + 1]));
				sb.append(String.format("/"));
				sb.append(String.format("20%02d", Global.readMsg[nInfoPos]));
			}
			else
			{
				sb.append(String.format("%02d", Global.readMsg[nInfoPos]));
				sb.append(String.format("/"));
				sb.append(String.format("%02d", Global.readMsg[nInfoPos + 1]));
				sb.append(String.format("/"));
				sb.append(String.format("20%02d", Global.readMsg[nInfoPos + 2]));
			}
			strResult = sb.toString();
			strResult = strResult.trim();
		}
		else if(strInfoDisplayType.equals("Dec-Default20_2BYTE") || strInfoDisplayType.equals("Dec-Default20_2BYTE_Rev"))
		{			
			StringBuffer sb = new StringBuffer();
			if(strInfoDisplayType.equals("Dec-Default20_2BYTE"))
			{
				// Two bytes are shown as mm/20yy. _Rev takes the year from +0 and the month from
				// +1.
				sb.append(String.format("%02d", Global.readMsg[nInfoPos])).append(String.format("/")).append(String.format("20%02d", Global.readMsg[nInfoPos + 1]));	
			}
			else
			{
				sb.append(String.format("%02d", Global.readMsg[nInfoPos + 1]));
				sb.append(String.format("/"));
				sb.append(String.format("20%02d", Global.readMsg[nInfoPos]));
			}
			strResult = sb.toString();
			strResult = strResult.trim();
		}
		else if(strInfoDisplayType.equals("Date-Default20"))
		{
			StringBuffer sb = new StringBuffer();
			// This gives the same output as HEXA-Default20.
			sb.append(String.format("%02X", Global.readMsg[nInfoPos + 2]))
				.append(String.format("/"))
				.append(String.format("%02X", Global.readMsg[nInfoPos + 1]))
				.append(String.format("/"))
				.append(String.format("20%02X", Global.readMsg[nInfoPos]));
				
			strResult = sb.toString();
			strResult = strResult.trim();
		}
		else if(strInfoDisplayType.equals("RXLENGTH_ASCII"))
		{
			if(Global.PROTOCOL_TYPE == 1)
			{
				// The length comes from the received frame header. With bit 0x10 set, it is 12
				// bits: for example, 0x12, 0x05 gives 2*256+5 = 517. The 2 is then subtracted.
				// Other protocols keep the table length.
				if ((Global.OneMsg[4] & 0x10) == 0x10) // LENGTH BYTE 를 둘다 사용
				{
					nInfoCalcLength = (Global.OneMsg[4] & 0x0F) * 256 + Global.OneMsg[5];
				} 
				else 
				{
					nInfoCalcLength = Global.OneMsg[4];
				}
				nInfoCalcLength -= 2;
			}
			
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < nInfoCalcLength; i++) {
				// This reads from OneMsg, not readMsg, starting one byte after nInfoPos.
				sb.append(String.format("%C", Global.OneMsg[nInfoPos+1+ i]));
			}
			strResult = sb.toString();
			strResult = strResult.trim();
		}
		else if(strInfoDisplayType.equals("DEC_SERVICE_HOURS"))
		{
			StringBuffer sb = new StringBuffer();
			// The first length-1 bytes form a big-endian hour count. The minutes are taken from
			// byte +2, so the layout assumes a length of 3. For example, 0x01, 0x02, 30 gives "258
			// hh : 30 mm".
			for (int i = 0; i < nInfoCalcLength-1; i++) {
				sb.append(String.format("%02X", Global.readMsg[nInfoPos + i]));
			}
			strResult = sb.toString();
			strResult = strResult.trim();
			nInfoValue = Integer.parseInt(strResult, 16);
			
			strResult = String.valueOf(nInfoValue) + " hh : " + String.valueOf(Global.readMsg[nInfoPos+2]) + " mm";
		}
		else if(strInfoDisplayType.equals("PIAGGIO_TA_CODE"))
		{
			StringBuffer sb = new StringBuffer();
			// A fixed prefix comes before the ASCII bytes.
			sb.append(String.format("IAWM3G."));
			for (int i = 0; i < nInfoCalcLength; i++) {
				
				if (Global.DEMO_MODE) {	// DEMO_MODE
					Global.readMsg[nInfoPos + i] = i + 64;
				}
				
				sb.append(String.format("%C", Global.readMsg[nInfoPos + i]));
			}
			strResult = sb.toString();
			strResult = strResult.trim();
		}
		
		return strResult;
	}
}
