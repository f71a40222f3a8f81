package net.briletra.diagnostic.Maker;

import android.util.Log;

import net.briletra.diagnostic.Global.Global;

/**
 * Shared decoder that turns raw bytes in Global.readMsg into a display string. The position, table
 * code and unit hooks it calls are supplied by each concrete maker.
 */
public abstract class CalcMaker {
	protected int nValue = 0;
	protected float fResult = 0f; // 계산 결과값
	protected String strResult = "-"; // 표시 문자열
	protected int nPos; // OBD데이터의 몇번째 자리에서 읽을 것인가
	protected String strCalcType; // 2BYTE
	protected String strWeight; // LAST,FIRST,	
	protected String strDisplayType; // 2BYTE,3BYTE,4BYTE
	protected String strCalc00;
	protected String strCalc7F;
	protected String strCalc80;
	protected String strCalcFF;
	protected float fCalc00; // Calc00를 실제로 계산하기 위한 변환 값
	protected float fCalc7F; // Calc7F를 실제로 계산하기 위한 변환 값
	protected float fCalc80; // Calc80를 실제로 계산하기 위한 변환 값
	protected float fCalcFF; // CalcFF를 실제로 계산하기 위한 변환 값
	protected String strUnit; // C,K,F,%,V,A,.
	protected int nCalcShift; // SHIFT 계산에 사용
	protected int nCalcAnd; // SHIFT 계산에 사용
	protected String strCalcSwitch; // 스위치 데이터

	/**
	 * Loads the table row at nDataIdx into this instance's fields, decodes readMsg starting at
	 * nPos according to the calc type, and returns the text to show. All working values live in
	 * fields, so two concurrent calls on one instance would overwrite each other's state.
	 */
	public String CalcREF(int nDataIdx) {
		strCalcType = Global.arrayListRefBodyTable.get(nDataIdx).getCalcType();
		strDisplayType = Global.arrayListRefBodyTable.get(nDataIdx).getDisplayType();
		nPos = Global.arrayListRefBodyTable.get(nDataIdx).getPos();
		strCalc00 = Global.arrayListRefBodyTable.get(nDataIdx).getStrCalc00();
		strCalc7F = Global.arrayListRefBodyTable.get(nDataIdx).getStrCalc7F();
		strCalc80 = Global.arrayListRefBodyTable.get(nDataIdx).getStrCalc80();
		strCalcFF = Global.arrayListRefBodyTable.get(nDataIdx).getStrCalcFF();
		fCalc00 = Global.arrayListRefBodyTable.get(nDataIdx).getfCalc00();
		fCalc7F = Global.arrayListRefBodyTable.get(nDataIdx).getfCalc7F();
		fCalc80 = Global.arrayListRefBodyTable.get(nDataIdx).getfCalc80();
		fCalcFF = Global.arrayListRefBodyTable.get(nDataIdx).getfCalcFF();
		strWeight = Global.arrayListRefBodyTable.get(nDataIdx).getWeight();
		nCalcShift = Global.arrayListRefBodyTable.get(nDataIdx).getCalcShift();
		nCalcAnd = Global.arrayListRefBodyTable.get(nDataIdx).getCalcAnd();
		strCalcSwitch = Global.arrayListRefBodyTable.get(nDataIdx).getCalcSwitch();
		strUnit = Global.arrayListRefBodyTable.get(nDataIdx).getUnitLabel();

		// Runs after nPos is loaded from the table and before any byte is read, so a maker can
		// adjust the read position before decoding.
		SetPosByMaker();

		// Demo mode fills only nPos to nPos+2 with random bytes. Four-byte types also read nPos+3,
		// which keeps whatever was already there.
		if(Global.DEMO_MODE) {
			Global.readMsg[nPos] = (byte)(Math.random()*255);
			Global.readMsg[nPos+1] = (byte)(Math.random()*255);
			Global.readMsg[nPos+2] = (byte)(Math.random()*255);
		}

		if (strCalcType.equals("1BYTE")) {
			nValue = Global.readMsg[nPos];
			// The scale endpoint is chosen in the order 80, then FF, then 7F, whichever table
			// string is non-empty first. For example, with fCalc00=0, fCalc80=100 and a raw value
			// of 64, the result is 100*64/128 = 50.
			if (!strCalc80.isEmpty()) {
				fResult = ((fCalc80 - fCalc00) * nValue / 128.0f) + fCalc00;
			} else if (!strCalcFF.isEmpty()) {
				fResult = ((fCalcFF - fCalc00) * nValue / 255.0f) + fCalc00;
			} else {
				fResult = ((fCalc7F - fCalc00) * nValue / 127.0f) + fCalc00;
			}
		} else if (strCalcType.equals("2BYTE")) {
			// LAST means the byte at nPos is the low byte. Otherwise the byte at nPos is the high
			// byte. For bytes 0x12,0x34, LAST gives 0x3412 and the other order gives 0x1234.
			if (strWeight.equals("LAST")) {
				nValue = Global.readMsg[nPos] + (Global.readMsg[nPos + 1] * 256);
			} else {
				nValue = (Global.readMsg[nPos] * 256) + Global.readMsg[nPos + 1];
			}
			if (!strCalc80.isEmpty()) {
				fResult = ((fCalc80 - fCalc00) * nValue / 32768.0f) + fCalc00;
			} else if (!strCalcFF.isEmpty()) {
				fResult = ((fCalcFF - fCalc00) * nValue / 65535.0f) + fCalc00;
			} else {
				fResult = ((fCalc7F - fCalc00) * nValue / 32767.0f) + fCalc00;
			}
		} else if (strCalcType.equals("3BYTE")) {
			if (strWeight.equals("LAST")) {
				nValue = (Global.readMsg[nPos] + (Global.readMsg[nPos + 1] * 256) + (Global.readMsg[nPos + 2]
						* 65536));
			} else {
				nValue = ((Global.readMsg[nPos] * 65536) + (Global.readMsg[nPos + 1] * 256) + Global.readMsg[nPos + 2]);
			}

			if (!strCalc80.isEmpty()) {
				fResult = ((fCalc80 - fCalc00) * (float) nValue / 8388608.0f) + fCalc00;
			} else if (!strCalcFF.isEmpty()) {
				fResult = ((fCalcFF - fCalc00) * (float) nValue / 16777215.0f) + fCalc00;
			} else {
				fResult = ((fCalc7F - fCalc00) * (float) nValue / 8388607.0f) + fCalc00;
			}
		} else if (strCalcType.equals("4BYTE")) {
			if (strWeight.equals("LAST")) {
				nValue =
						(Global.readMsg[nPos] + (Global.readMsg[nPos + 1] * 256) + (Global.readMsg[nPos + 2] * 65536) + (Global.readMsg[nPos + 3] * 16777216));
			} else {
				nValue =
						((Global.readMsg[nPos] * 16777216) + (Global.readMsg[nPos + 1] * 65536) + (Global.readMsg[nPos + 2] * 256) + Global.readMsg[nPos + 3]);
			}
			if (!strCalc80.isEmpty()) {
				fResult = ((fCalc80 - fCalc00) * (float) nValue / 2147483648.0f) + fCalc00;
			} else if (!strCalcFF.isEmpty()) {
				fResult = ((fCalcFF - fCalc00) * (float) nValue / 4294967295.0f) + fCalc00;
			} else {
				fResult = ((fCalc7F - fCalc00) * (float) nValue / 2147483647) + fCalc00;
			}
		} else if (strCalcType.equals("1BYTE_SIGN")) {
			nValue = Global.readMsg[nPos];
			if (nValue >= 128) {// 0x80을 넘는 음수는 0x80에서 0xFF 까지로 나타내는 것을 말함
				// 0x80에서 0xFF까지 이동함에 따라, 수치가 fCalc80에서 fCalcFF까지 이동
				fResult = fCalcFF + ( ((0xFF- nValue) * (fCalc80 - fCalcFF)) / 127.0f);
			}
			else{
				// 0x00에서 0x7F까지 이동함에 따라, 수치가 fCalcO0에서 fCalc7F까지 이동
				fResult = ((fCalc7F - fCalc00) * nValue / 127.0f) + fCalc00;	// 양수
			}

		} else if (strCalcType.equals("2BYTE_SIGN")) {
			if (strWeight.equals("LAST")) {
				nValue = Global.readMsg[nPos] + (Global.readMsg[nPos + 1] * 256);
			} else {
				nValue = (Global.readMsg[nPos] * 256) + Global.readMsg[nPos + 1];
			}
			if (nValue >= 0x8000) {// 0x8000을 넘는 음수는 0x8000에서 0xFFFF 까지로 나타내는 것을 말함
				// 0x8000에서 0xFFFF까지 이동함에 따라, 수치가 fCalc80에서 fCalcFF까지 이동
				fResult = fCalcFF + (((0xFFFF - nValue) * (fCalc80 - fCalcFF)) / 32767.0f);
			}
			else {
				// 0x00에서 0x7FFF까지 이동함에 따라, 수치가 fCalcO0에서 fCalc7F까지 이동
				fResult = ((fCalc7F - fCalc00) * nValue / 32767.0f) + fCalc00;
			}
		} else if (strCalcType.equals("3BYTE_SIGN")) {
			if (strWeight.equals("LAST")) {
				nValue =
						(Global.readMsg[nPos] + Global.readMsg[nPos + 1] * 256 + Global.readMsg[nPos + 2] * 65536);
			} else {
				nValue = (Global.readMsg[nPos] * 65536 + Global.readMsg[nPos + 1] * 256 + Global.readMsg[nPos + 2]);
			}
			if (nValue >= 0x8000) {// 0x8000 이상은 음수로 처리함
				// 수치가 fCalc80에서 fCalcFF 사이로 이동
				fResult = fCalcFF + (((0xFFFF - nValue) * (fCalc80 - fCalcFF)) / 8388607.0f);
			}
			else {
				// 수치가 fCalcO0에서 fCalc7F 사이로 이동
				fResult = ((fCalc7F - fCalc00) * nValue / 8388607.0f) + fCalc00;
			}
		} else if (strCalcType.equals("4BYTE_SIGN")) {
			if (strWeight.equals("LAST")) {
				nValue =
						(Global.readMsg[nPos] + Global.readMsg[nPos + 1] * 256 + Global.readMsg[nPos + 2] * 65536 + Global.readMsg[nPos
								+ 3] * 16777216);
			} else {
				nValue = (Global.readMsg[nPos] * 16777216 + Global.readMsg[nPos + 1] * 65536 + Global.readMsg[nPos + 2]
						* 256 + Global.readMsg[nPos + 3]);
			}
			if (nValue >= 0x800000) {// 0x800000 이상은 음수로 처리함
				// 수치가 fCalc80에서 fCalcFF 사이로 이동
				fResult = fCalcFF + (((0xFFFF - nValue) * (fCalc80 - fCalcFF)) / 2147483647.0f);
			}
			else {
				// 수치가 fCalcO0에서 fCalc7F 사이로 이동
				fResult = ((fCalc7F - fCalc00) * nValue / 2147483647.0f) + fCalc00;
			}
		} else if (strCalcType.equals("1BYTE_SHIFT")) {
			nValue = Global.readMsg[nPos];
			// The value is shifted right first and masked second. For example, raw 0xAB with a
			// shift of 4 and a mask of 0x0F shows 10.
			strResult = String.format("%7d", (nValue >> nCalcShift) & nCalcAnd);
		} else if (strCalcType.equals("2BYTE_SHIFT")) {
			if (strWeight.equals("LAST")) {
				nValue = Global.readMsg[nPos] + (Global.readMsg[nPos + 1] * 256);
			} else {
				nValue = (Global.readMsg[nPos] * 256) + Global.readMsg[nPos + 1];
			}
			strResult = String.format("%7d", (nValue >> nCalcShift) & nCalcAnd);
		} else if (strCalcType.equals("3BYTE_SHIFT")) {
			if (strWeight.equals("LAST")) {
				nValue = Global.readMsg[nPos] + Global.readMsg[nPos + 1] * 256 + Global.readMsg[nPos + 2] * 65536;
			} else {
				nValue = Global.readMsg[nPos] * 65536 + Global.readMsg[nPos + 1] * 256 + Global.readMsg[nPos + 2];
			}
			strResult = String.format("%7d", (nValue >> nCalcShift) & nCalcAnd);
		} else if (strCalcType.equals("4BYTE_SHIFT")) {
			if (strWeight.equals("LAST")) {
				nValue =
						Global.readMsg[nPos] + Global.readMsg[nPos + 1] * 256 + Global.readMsg[nPos + 2] * 65536 + Global.readMsg[nPos + 3]
								* 16777216;
			} else {
				nValue =
						Global.readMsg[nPos] * 16777216 + Global.readMsg[nPos + 1] * 65536 + Global.readMsg[nPos + 2]
								* 256 + Global.readMsg[nPos + 3];
			}
			strResult = String.format("%7d", (nValue >> nCalcShift) & nCalcAnd);
		} else if (strCalcType.equals("TIME")) {
			// TIME chooses its width from strDisplayType rather than strCalcType. It also checks
			// FF before 80, which is the reverse of the plain byte types.
			if (strDisplayType.equals("1BYTE")) {
				nValue = Global.readMsg[nPos];
				if (!strCalcFF.isEmpty()) {
					fResult = (float) ((fCalcFF - fCalc00) * nValue / 255.0f) + fCalc00;
				} else if (!strCalc80.isEmpty()) {
					fResult = (float) ((fCalc80 - fCalc00) * nValue / 128.0f) + fCalc00;
				} else {
					fResult = (float) ((fCalc7F - fCalc00) * nValue / 127.0f) + fCalc00;
				}
			} else if (strDisplayType.equals("2BYTE")) {
				if (strWeight.equals("LAST")) {
					nValue = Global.readMsg[nPos] + (Global.readMsg[nPos + 1] * 256);
				} else {
					nValue = (Global.readMsg[nPos] * 256) + Global.readMsg[nPos + 1];
				}
				if (!strCalcFF.isEmpty()) {
					fResult = (float) ((fCalcFF - fCalc00) * nValue / 65535.0f) + fCalc00;
				} else if (!strCalc80.isEmpty()) {
					fResult = (float) ((fCalc80 - fCalc00) * nValue / 32768.0f) + fCalc00;
				} else {
					fResult = (float) ((fCalc7F - fCalc00) * nValue / 32767.0f) + fCalc00;
				}
			}
			if (strDisplayType.equals("3BYTE")) {
				if (strWeight.equals("LAST")) {
					nValue = Global.readMsg[nPos] + Global.readMsg[nPos + 1] * 256 + Global.readMsg[nPos + 2] * 65536;
				} else {
					nValue = Global.readMsg[nPos] * 65536 + Global.readMsg[nPos + 1] * 256 + Global.readMsg[nPos + 2];
				}
				if (!strCalcFF.isEmpty()) {
					fResult = (float) ((fCalcFF - fCalc00) * nValue / 16777215.0f) + fCalc00;
				} else if (!strCalc80.isEmpty()) {
					fResult = (float) ((fCalc80 - fCalc00) * nValue / 8388608.0f) + fCalc00;
				} else {
					fResult = (float) ((fCalc7F - fCalc00) * nValue / 8388607.0f) + fCalc00;
				}
			} else if (strDisplayType.equals("4BYTE")) {
				if (strWeight.equals("LAST")) {
					nValue =
							Global.readMsg[nPos] + Global.readMsg[nPos + 1] * 256 + Global.readMsg[nPos + 2] * 65536 + Global.readMsg[nPos
									+ 3] * 16777216;
				} else {
					nValue =
							Global.readMsg[nPos] * 16777216 + Global.readMsg[nPos + 1] * 65536 + Global.readMsg[nPos + 2]
									* 256 + Global.readMsg[nPos + 3];
				}
				if (!strCalcFF.isEmpty()) {
					fResult = (float) ((fCalcFF - fCalc00) * nValue / 4294967295.0f) + fCalc00;
				} else if (!strCalc80.isEmpty()) {
					fResult = (float) ((fCalc80 - fCalc00) * nValue / 2147483648.0f) + fCalc00;
				} else {
					fResult = (float) ((fCalc7F - fCalc00) * nValue / 2147483647.0f) + fCalc00;
				}
			}
			// fResult is treated as seconds. For example, 3725 is shown as "  1: 2: 5" (1 hour, 2
			// minutes, 5 seconds).
			strResult = String.format("%3d:%2d:%2d", (int) (fResult / 3600), (int) ((fResult / 60) % 60),
					(int) (fResult % 60));
		} else if (strCalcType.equals("PBCU")) {
			// This value is always read with the byte at nPos as the high byte, whatever strWeight
			// says. Zero means no code is stored. Otherwise the top two bits pick the letter and
			// the rest is printed as hex; for example, 0x4123 becomes C0123.
			nValue = Global.readMsg[nPos] * 256 + Global.readMsg[nPos + 1];
			if(nValue == 0){
				strResult = "No DTC";
			}else{
			if (nValue < 0x4000) {// 0000h~3FFFh
				strResult = String.format("P%04X", nValue);
			} else if (nValue < 0x8000) {// 4000h~7FFFh
				strResult = String.format("C%04X", nValue - 0x4000);
			} else if (nValue < 0xC000) {// 8000h~BFFFh
				strResult = String.format("B%04X", nValue - 0x8000);
			} else {// C000h~FFFFh
				strResult = String.format("U%04X", nValue - 0xC000);
			}
			}
		} else if (strCalcType.equals("HEXA")) {
			StringBuffer sb = new StringBuffer();
			StringBuffer strDisplayType1 = new StringBuffer(strDisplayType);
			int nLen = 0;
			// The leading digits of the display type give the byte count. A length of 5 means one
			// digit, and a length of 6 means two, as in "12BYTE". Any other length leaves nLen at
			// 0, which produces an empty string.
			if (strDisplayType1.length() == 5) {// 1자리수
				nLen = Integer.parseInt(String.valueOf(strDisplayType1.charAt(0)));
			} else if (strDisplayType1.length() == 6) {// 2자리수
				nLen = Integer.parseInt(String.valueOf(strDisplayType1.charAt(0))) * 10 + Integer.parseInt(String
				.valueOf(strDisplayType1.charAt(1)));
			}
			for (int i = 0; i < nLen; i++) {
				// Each byte is shifted and masked on its own before being printed as two hex
				// digits.
				sb.append(String.format("%02X", (Global.readMsg[nPos + i] >> nCalcShift) & nCalcAnd));
			}
			strResult = sb.toString();
			strResult = strResult.trim();
		} else if (strCalcType.equals("BINARY")) {
			StringBuffer sb = new StringBuffer();
			StringBuffer strDisplayType1 = new StringBuffer(strDisplayType);
			int nLen = 0;
			if (strDisplayType1.length() == 5) {// 1자리수
				nLen = Integer.parseInt(String.valueOf(strDisplayType1.charAt(0)));
			} else if (strDisplayType1.length() == 6) {// 2자리수
				nLen = Integer.parseInt(String.valueOf(strDisplayType1.charAt(0))) * 10 + Integer.parseInt(String
				.valueOf(strDisplayType1.charAt(1)));
			}
			for (int i = 0; i < nLen; i++) {
				// Each byte becomes a bit string, with spaces between bytes. The trailing space is
				// removed by the trim below.
				sb.append(ChangeDisplayBIT(Global.readMsg[nPos + i]));
				sb.append(" ");
			}
			strResult = sb.toString();
			strResult = strResult.trim();
		} else if (strCalcType.equals("ASCII")) {
			StringBuffer sb = new StringBuffer();
			StringBuffer strDisplayType1 = new StringBuffer(strDisplayType);
			int nLen = 0;
			if (strDisplayType1.length() == 5) {// 1자리수
				nLen = Integer.parseInt(String.valueOf(strDisplayType1.charAt(0)));
			} else if (strDisplayType1.length() == 6) {// 2자리수
				nLen = Integer.parseInt(String.valueOf(strDisplayType1.charAt(0))) * 10 + Integer.parseInt(String
				.valueOf(strDisplayType1.charAt(1)));
			}
			for (int i = 0; i < nLen; i++) {
				// %C prints the masked value as an upper-case character.
				sb.append(String.format("%C", ((Global.readMsg[nPos + i] >> nCalcShift) & nCalcAnd)));
			}
			strResult = sb.toString();
			strResult = strResult.trim();
		}
		else if (strCalcType.equals("SWITCH")) {
			// strCalcSwitch has the form "hex:key|hex:key|ELSE:key". The first matching entry
			// wins. An ELSE entry ends the scan where it stands, so entries placed after it are
			// never tested. If nothing matches, strResult keeps its earlier value.
			nValue = (Global.readMsg[nPos] >> nCalcShift) & nCalcAnd;
			if (!strCalcSwitch.isEmpty()) {
				// 각 항목은 "|"로 나누어져 있음
				String[] strCalcSwitches = strCalcSwitch.split("\\|");
				for (int i = 0; i < strCalcSwitches.length; i++) {
					// 각 항목은 ":"로 나누어져 있음
					// split[0] = 16진수 값 또는 ELSE, split[1] = 스위치 텍스트 키
					String[] split = strCalcSwitches[i].trim().split(":");
					// Else case 가 처리 되면,
					if (split[0].trim().equals("ELSE")) {
						// split[1] is a text key that the database resolves to the label to show.
						strResult = Global.database.getSwitchTextTable(split[1]);
						break;
					}
					// ELSE 가 아니면, 각각의 case 에 대한 경우를 비교시킨다
					// split[0] 은 16진수 hex 이므로 16진수로 변환해서 비교한다.
					if (nValue == Integer.parseInt(split[0], 16)) {
						strResult = Global.database.getSwitchTextTable(split[1]);
						break;
					}
				}
			} else {
				Log.e("error", "switch값이 없음");
			}
		}
		else if (strCalcType.equals("SWITCH_BIT")) {
			// No shift or mask is applied here. Each entry is a bit mask tested against the raw
			// byte.
			nValue = Global.readMsg[nPos];
			// 각 Bit 를 판별함.
			if (!strCalcSwitch.isEmpty()) {
				// 각 항목은 "|"로 나누어져 있음
				String[] strCalcSwitches = strCalcSwitch.split("\\|");
				for (int i = 0; i < strCalcSwitches.length; i++) {
					// 각 항목은 ":"로 나누어져 있음
					// split[0] = 16진수 비트 마스크 또는 ELSE, split[1] = 스위치 텍스트 키
					String[] split = strCalcSwitches[i].trim().split(":");
					// Else case 가 처리 되면,
					if (split[0].trim().equals("ELSE")) {
						strResult = Global.database.getSwitchTextTable(split[1]);
						break;
					}
					// ELSE 가 아니면, 마스크의 비트가 모두 켜져 있는지 비교시킨다
					// split[0] 은 16진수 hex 이므로 16진수로 변환해서 비교한다.
					if ((nValue & Integer.parseInt(split[0], 16)) == Integer.parseInt(split[0], 16)) {
						strResult = Global.database.getSwitchTextTable(split[1]);
						break;
					}
				}
			} else {
				Log.e("error", "switch값이 없음");
			}
		}
		else if (strCalcType.equals("SWITCH_9BIT")) {
			nValue = (Global.readMsg[nPos] >> nCalcShift) & nCalcAnd;
			// 각 Bit 를 판별함.
			if (!strCalcSwitch.isEmpty()) {
				// 각 항목은 "|"로 나누어져 있음
				String[] strCalcSwitches = strCalcSwitch.split("\\|");
				String[] split = new String[10];
				// Only the last "|" entry survives this loop. That entry must hold at least nine
				// ":" fields, or the index lookups below will throw.
				for (int i = 0; i < strCalcSwitches.length; i++) {
					// 마지막 항목을 ":" 로 나누어 각 비트의 텍스트 키로 사용함
					split = strCalcSwitches[i].trim().split(":");
				}
				// The lowest set bit wins. Bit n maps to split[n+1], and split[0] is used when no
				// bit is set. For example, a value of 0x0C selects split[3].
				if ((nValue & 0x01) == 0x01) {// 0번째 비트가 1 이면
					strResult = Global.database.getSwitchTextTable(split[1]); // DB로 변환해서 가져옴.
				} else if ((nValue & 0x02) == 0x02) {// 1번째 비트가 1 이면
					strResult = Global.database.getSwitchTextTable(split[2]); // DB로 변환해서 가져옴.
				} else if ((nValue & 0x04) == 0x04) {// 2번째 비트가 1 이면
					strResult = Global.database.getSwitchTextTable(split[3]);
				} else if ((nValue & 0x08) == 0x08) {// 3번째 비트가 1 이면
					strResult = Global.database.getSwitchTextTable(split[4]);
				} else if ((nValue & 0x10) == 0x10) {// 4번째 비트가 1 이면
					strResult = Global.database.getSwitchTextTable(split[5]);
				} else if ((nValue & 0x20) == 0x20) {// 5번째 비트가 1 이면
					strResult = Global.database.getSwitchTextTable(split[6]);
				} else if ((nValue & 0x40) == 0x40) {// 6번째 비트가 1 이면
					strResult = Global.database.getSwitchTextTable(split[7]);
				} else if ((nValue & 0x80) == 0x80) {// 7번째 비트가 1 이면
					strResult = Global.database.getSwitchTextTable(split[8]);
				} else {// 다 0 이면
					strResult = Global.database.getSwitchTextTable(split[0]);
				}
			} else {
				Log.e("error", "switch값이 없음");
			}
		}
		else {
			// Any calc type not handled above is delegated to the maker with the same row index.
			SetCalcCdByMaker(nDataIdx);
		}

		// Unit conversion is applied to fResult for every type. This includes the text-only types,
		// where fResult still holds a value from an earlier call.
		fResult = UnitChangeStandardAmerican(strUnit, fResult);

		// A numeric display type replaces strResult with formatted fResult, even when a text type
		// such as a switch has already set strResult. The error marker text is left unchanged.
		// Other display types return strResult as it is.
		if (!strResult.equals("Error CalcType!")) {
			if (strDisplayType.equals("INT")) {// 정수형
				strResult = String.format("%7d", (int) fResult);
			} else if (strDisplayType.equals("FLT_X")) {// 소숫점 1자리
				strResult = String.format("%7.1f", fResult);
			} else if (strDisplayType.equals("FLT_XX")) {// 소숫점 2자리
				strResult = String.format("%7.2f", fResult);
			} else if (strDisplayType.equals("FLT_XXX")) {// 소숫점 3자리
				strResult = String.format("%7.3f", fResult);
			} else if (strDisplayType.equals("FLT_XXXX")) {// 소숫점 4자리
				strResult = String.format("%7.4f", fResult);
			}
		}
		return strResult;
	}

}
