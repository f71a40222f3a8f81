/*
 * Reads and erases diagnostic trouble codes over the shared Webscan link and turns the raw reply
 * bytes in Global.readMsg into display codes and texts. DtcRead and ReadDtcCnt call
 * ProcServiceForDtcReqRes, which uses the function id and the head table's calc type to pick a
 * communication routine and then a parser (MakeDtcByCalcDb, MakeDtcByCalcBit, MakeDtcByCalcValue
 * and their variants). Each parser passes codes to AddDtcByDtcCode, AddDtcByIndex and related
 * methods, which look them up in Global.arrayListDtcBodyTable and append to the arrayPBCU and
 * arrayDTC lists. When arrayDTC is null the same calls only raise m_nDtcCnt and store hex codes.
 * Communication and parsing share state through Global.readMsg and readMsgLength, the
 * StaticFunctionMessage temp buffer and flags such as Global.KTMDTCcounFlag. DtcErase chooses a
 * maker-specific erase sequence.
 */
package net.briletra.diagnostic.Maker;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import net.briletra.diagnostic.BaseActivity;
import net.briletra.diagnostic.CommonFunction.StaticFunctionGetCommand;
import net.briletra.diagnostic.CommonFunction.StaticFunctionMessage;
import net.briletra.diagnostic.Global.Global;
import net.briletra.diagnostic.Global.MultiLan;
import net.briletra.diagnostic.Protocol.WebscanMaker;
import net.briletra.diagnostic.Protocol.WebscanMakerCan;
import net.briletra.diagnostic.Protocol.WebscanMakerKwp;
import net.briletra.diagnostic.webScan.WebscanCommFail_Task;

/**
 * Every read and erase path blocks the calling thread with SystemClock.sleep and synchronous
 * transfers; the erase path for manufacturer type 38 can wait up to ten minutes plus eight
 * seconds.
 */
public class WebcanDtcFunction {
	// 야마하 OBD1 DTC 읽기용 DTC Body 인덱스 배열과 개수
	private int YamahaObd1Dtc[] = new int[200];
	/**
	 * Number of valid entries in YamahaObd1Dtc, at most 200. DtcCommYamaha increments it and
	 * MakeDtcByCalcValueYamaha resets it to zero after listing, so each read starts empty.
	 */
	private int YamahaObd1DtcCnt = 0;
	/**
	 * Indexes into Global.arrayListDtcBodyTable recorded by HistoryDtcCommYamaha, with the count
	 * on the next line. MakeHisDtcByCalcValueYamaha lists them and then sets the count back to
	 * zero.
	 */
	private int YamahaObd1HisDtc[] = new int[200];
	private int YamahaObd1HisDtcCnt = 0;

	/**********************************************************************************************************************************************
	 * DTC Function
	 **********************************************************************************************************************************************/
	private int m_nDtcCnt;
	/**
	 * Display codes, kept parallel to arrayDTC in listing mode. In count mode it receives only the
	 * hex strings built by AddDtcCodeForDtcCntCheck.
	 */
	private ArrayList<String> arrayPBCU;
	/**
	 * A null value switches every Add and Make method into count mode (see IsDtcCntCheckMode). A
	 * non-null list receives one text per display code added to arrayPBCU.
	 */
	private ArrayList<String> arrayDTC;
	private ArrayList<String> arrayNum;
	private Context mContext;
	/**
	 * Set to true by the TimerTask in DtcEraseHonda, which runs on the java.util.Timer thread, and
	 * polled by that method's erase loop to detect the ten-minute timeout.
	 */
	private boolean isTimerOn;

	/**
	 * Listing-mode constructor: results are appended to the caller's lists, which are not cleared
	 * here. This constructor loads no tables, so the DTC head and body tables in Global must
	 * already match the current device.
	 */
	public WebcanDtcFunction(ArrayList<String> arrayPBCU, ArrayList<String> arrayDTC, Context mContext) {
		this.arrayPBCU = arrayPBCU;
		this.arrayDTC = arrayDTC;
		this.mContext = mContext;
	}

	/**
	 * Count-mode constructor: arrayDTC stays null, so reads only count codes and collect hex
	 * strings in the fresh arrayPBCU.
	 */
	public WebcanDtcFunction() {
		arrayPBCU = new ArrayList<String>();
		arrayDTC = null;
		DtcStatusPos = 0;
		// Requests the head table and the body table, including the two common labels, for the
		// current DTC label before any parsing can use them.
		Global.database.getDtcHeadTable(Global.dbTable.getDtcLabel());
		Global.database.getDtcBodyTable(Global.dbTable.getDtcLabel(), Global.dbTable.getCommonDtcLabel(),
				Global.dbTable.getCommonDtcLabel1());

		// The DTC command table is loaded only when the database flag reads exactly "USE".
		if (Global.dbTable.getDtcCommandTable().equals("USE")) {
			StaticFunctionGetCommand.GetDtcCommand();
		}
	}

	/**
	 * Hook run before each read pipeline; the general version does nothing and returns 1.
	 */
	public int PreStartDtcByMaker() {
		return PreStartDtcGeneral();
	}

	/**
	 * Hook run after each read pipeline; it also always returns 1.
	 */
	public int PostStopDtcByMaker() {
		return PostStopDtcGeneral();
	}

	/**
	 * Returns the localized confirmation text shown before erasing, taken from MultiLan by fixed
	 * index.
	 */
	public String GetDtcEraseMsgByMaker() {
		return GetDtcEraseMsgGeneral();
	}

	/**
	 * Under protocol type 1 with an ECU address of 2016 or more, uses the main text table entry
	 * MSG_DTC_ERASE_CHECK; otherwise it uses the general MultiLan text.
	 */
	private String GetDtcEraseMsgGM() {
		if ( (Global.PROTOCOL_TYPE == 1) && (Global.protocolCanTable.getEcuAddr() >= 2016)) {
			return Global.database.getMainTextTable("MSG_DTC_ERASE_CHECK");
		} else {
			return GetDtcEraseMsgGeneral();
		}
	}

	private String GetDtcEraseMsgGeneral() {
		return MultiLan.GetTxt(223);
	}

	/**
	 * Success and failure texts for erasing both come from fixed MultiLan indexes through the
	 * General helpers.
	 */
	public String GetDtcEraseSuccessMsgByMaker() {
		return GetDtcEraseSuccessMsgGeneral();
	}

	private String GetDtcEraseSuccessMsgGeneral() {
		return MultiLan.GetTxt(30);
	}

	public String GetDtcEraseFailMsgByMaker() {
		return GetDtcEraseFailMsgGeneral();
	}

	private String GetDtcEraseFailMsgGeneral() {
		return MultiLan.GetTxt(29);
	}

	/**
	 * Reads the DTC count from a count field at the head table's position and length. For example,
	 * with position 2 and length 1, a reply byte readMsg[2] = 3 gives 3. Longer fields are
	 * combined by StaticFunctionMessage.IntArrayToInteger.
	 */
	public int CalcDtcCntByDB() {
		int nDtcCnt = 0;
		int nDtcCntPos;
		int nDtcCntLen;
		int nIdx;
		int[] nArr;

		nDtcCntPos = Global.dtcHeadTable.getDtcCntPos();
		nDtcCntLen = Global.dtcHeadTable.getDtcCntLen();
		// The array is sized from the head table, so a length of 0 passes an empty array to
		// IntArrayToInteger.
		nArr = new int[nDtcCntLen];

		for (nIdx = 0; nIdx < nDtcCntLen; nIdx++) {
			nArr[nIdx] = Global.readMsg[nDtcCntPos + nIdx];
		}

		nDtcCnt = StaticFunctionMessage.IntArrayToInteger(nArr);

		return nDtcCnt;
	}

	/**
	 * Count for replies that have no count field; it always delegates to CalcDtcCntGeneral.
	 */
	public int CalcDtcCntByMaker(int nDtcPos, int nDtcByteLen) {
		return CalcDtcCntGeneral(nDtcPos, nDtcByteLen);
	}
	/**
	 * Derives three counts (current, history, freeze) from the lengths of the Honda buffers filled
	 * by DtcCommHonda. Each count is (length - nDtcPos) / nDtcByteLen, so a current length of 10
	 * with position 0 and entry length 2 gives 5.
	 */
	private int[] CalcDtcCntHONDA(int nDtcPos, int nDtcByteLen) {
		int nDtcCnt[] = new int[3];
		int nPayLoad;

		nDtcCnt[0] = (Global.HondaCurrentDTCLength - nDtcPos) / nDtcByteLen;
		nDtcCnt[1] = (Global.HondaHistoryDTCLength - nDtcPos) / nDtcByteLen;
		nDtcCnt[2] = (Global.HondaFreezeDTCLength - nDtcPos) / nDtcByteLen;
		nPayLoad = nDtcCnt[0] + nDtcCnt[1] + nDtcCnt[2];
		// Only the sum is tested. A single negative count can survive when the others are
		// positive; it only makes the matching loop in AddDtcByCalcDbHonda run zero times.
		if (nPayLoad <= 0) {
			nDtcCnt[0] = 0;
			nDtcCnt[1] = 0;
			nDtcCnt[2] = 0;
		}
		return nDtcCnt;
	}
	/**
	 * Counts the whole entries after nDtcPos with integer division, dropping any trailing partial
	 * entry. For example, a reply length of 11, position 3 and entry length 3 give 8 / 3 = 2.
	 */
	private int CalcDtcCntGeneral(int nDtcPos, int nDtcByteLen) {
		int nDtcCnt = 0;

		/* KTM DTC 개수 응답이 0인 경우 0 리턴 */
		if (Global.KTMDTCcounFlag == 1) {
			nDtcCnt = 0;
		} else {
			nDtcCnt = (Global.readMsgLength - nDtcPos) / nDtcByteLen;
		}
		// A reply shorter than nDtcPos gives a negative quotient; clamping it makes every caller's
		// loop run zero times.
		if (nDtcCnt < 0) {
			nDtcCnt = 0;
		}
		return nDtcCnt;
	}

	/**
	 * Picks the communication routine for database-driven reads. Manufacturer type 38 off protocol
	 * type 1 uses the buffered multi-request routine, two named device ids of type 37 first switch
	 * ECU address, and everything else uses the general read.
	 */
	public int CalcDbCommByMaker() {
		int nRet;

		if ((Global.MENUFACTURE_TYPE == 38) && (Global.PROTOCOL_TYPE != 1)) { // Honda non
			// can
			nRet = DtcCommHonda();
		} else if ((Global.MENUFACTURE_TYPE == 37)
				&& (Global.strDeviceId.contains("DUCATI_BCAN_MONSTER821_EU3") || Global.strDeviceId
						.contains("DUCATI_BCAN_MONSTER_1200_EU3"))) {
			nRet = DtcCommMaskChangeDucati();
		} else {
			nRet = DtcCommGeneral();
		}
		return nRet;
	}

	/**
	 * Bit- and value-based reads always use the general request.
	 */
	public int CalcBitValueCommByMaker() {
		int nRet;

		nRet = DtcCommGeneral();

		return nRet;
	}

	/**
	 * Sends CMD_CHECK_DTC and then waits 500 ms. The result 100 means the checked status byte is
	 * zero, and ProcServiceForDtcReqRes turns it into success with nothing to parse. The zero-byte
	 * tests do not look at whether the check command succeeded. Only when no zero-byte rule
	 * applies and the check returned 1 does the method send the current or history read command,
	 * chosen by function id.
	 */
	public int CalcDbS9141ByMaker() {
		int nRet = 0;
		nRet = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_CHECK_DTC");
		SystemClock.sleep(500);

		// ENG
		if ((Global.deviceIdTable.getProtocol().equals("S91412CARB"))
				&& (Global.strDeviceId.contains("ENG"))
				&& (Global.readMsg[2] == 0)) {
			// S91412CARB engine units report zero DTCs in readMsg[2], ABS units in readMsg[1], and
			// CAN units in readMsg[5].
			nRet = 100;
		} else if ((Global.deviceIdTable.getProtocol().equals("S91412CARB"))
				&& (Global.strDeviceId.contains("ABS"))
				&& (Global.readMsg[1] == 0)) {
			nRet = 100;
		}
		else if ((Global.deviceIdTable.getProtocol().equals("CAN"))
				&& (Global.readMsg[5] == 0)) {
			nRet = 100;
		}
		// TRIUMPH
		else if (nRet == 1 && Global.strFunctionId.equals("FUNCTION_DTC")) {
			nRet = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_READ_DTC");
		} else if (nRet == 1 && Global.strFunctionId.equals("FUNCTION_HISDTC")) {
			nRet = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_READ_HISDTC");
		}
		return nRet;
	}

	/**
	 * Sends the DTC read request after a 500 ms pause. It returns the transfer status (1 on
	 * success), which leaves the reply in Global.readMsg for the parser.
	 */
	private int DtcCommGeneral() {
		int nRet;
		String strCmd;
		SystemClock.sleep(500);

		// The S91412 calc type needs multi-command, multi-frame collection, so that routine
		// gathers the reply.
		if (Global.dtcHeadTable.getCalcType().equals("CALC_DB_S91412")) // 91412인
			// 경우
			// 커맨드
			// 확인
			nRet = DtcCommGeneralS91412();
		else if ((Global.MENUFACTURE_TYPE == 54 || Global.MENUFACTURE_TYPE == 48 )
				&& Global.strDeviceId
				.contains("DTC_COUNT")) {
			// Manufacturer types 54 and 48 with DTC_COUNT in the device id ask for a count first.
			// Bytes 3 and 4 form a 16-bit value, so readMsg[3] = 0x80 and readMsg[4] = 0x00 give
			// 0x8000 and are treated like 0x0000. In both cases the read is skipped and the count
			// command's status is returned.
			nRet = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_READ_DTC_COUNT");
			if ((Global.readMsg[3] * 256 + Global.readMsg[4] == 0x8000)
					|| (Global.readMsg[3] * 256 + Global.readMsg[4] == 0x0000)) {
				Global.KTMDTCcounFlag = 1;
			} else {
				Global.KTMDTCcounFlag = 0;
				strCmd = GetDtcReadCommandByMaker();
				nRet = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, strCmd);
			}
		} else {
			// The flag is cleared on every other path so that a zero count from an earlier read
			// cannot suppress this one.
			Global.KTMDTCcounFlag = 0;
			strCmd = GetDtcReadCommandByMaker();
			nRet = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, strCmd);
		}
		return nRet;
	}

	/**
	 * Configures the link with five fixed setup messages (ids 38, 33, 34, 35 and 36) and then
	 * reads DTCs. Any setup step that does not return 1 aborts with 0. The pauses of 300 ms
	 * between steps are kept as written.
	 */
	private int DtcCommDucati() {
		int nRet;
		String strCmd;
		String[] strArray;
		int[] Tmp;
		// Keep traffic is stopped before the raw setup messages are sent.
		Global.WebscanMaker.ProcStopKeep();

		Tmp = new int[] { 192, 0, 38, 0, 0 };
		Global.webscanMakeTxRxMessage.setTxMessage(38, Tmp);
		nRet = WebscanMaker.ProcTxRxCommNoIdle();
		if (nRet != 1) {
			return 0;
		}

		// Only the first '|'-separated mask address is used. Integer.decode accepts a 0x prefix,
		// and the value is split into four big-endian bytes, so "0x18DA10F1" gives 0x18, 0xDA,
		// 0x10, 0xF1.
		strArray = Global.protocolCanTable.getMaskAddr().split("\\|");
		Tmp = new int[] { 0x02, 0x00, 0x03, 0x00,
				(Integer.decode(strArray[0]) >> 24) & 0xFF,
				(Integer.decode(strArray[0]) >> 16) & 0xFF,
				(Integer.decode(strArray[0]) >> 8) & 0xFF,
				(Integer.decode(strArray[0]) >> 0) & 0xFF, 0x00, 0x00, 0x00,
				0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
				0x00, 0x00,

		};
		Global.webscanMakeTxRxMessage.setTxMessage(33, Tmp);
		nRet = WebscanMaker.ProcTxRxCommNoIdle();
		if (nRet != 1) {
			return 0;
		}

		SystemClock.sleep(300);
		Tmp = new int[]{ 0x1F,
				(Integer.decode(strArray[0]) >> 24) & 0xFF,
				(Integer.decode(strArray[0]) >> 16) & 0xFF,
				(Integer.decode(strArray[0]) >> 8) & 0xFF,
				(Integer.decode(strArray[0]) >> 0) & 0xFF, 0x02, 0x00, 0x08 };
		Global.webscanMakeTxRxMessage.setTxMessage(34, Tmp);
		nRet = WebscanMaker.ProcTxRxCommNoIdle();
		if (nRet != 1) {
			return 0;
		}

		SystemClock.sleep(300);

		Tmp = new int[12];
		// Message 35 is built only from the first entry of Global.arrayListProtocolCanTable: four
		// ECU address bytes, then the flow-control command and padding bytes.
		int first = Global.arrayListProtocolCanTable.get(0).getEcuAddr();
		long second = Global.arrayListProtocolCanTable.get(0).getFcCmd();
		int third = Global.arrayListProtocolCanTable.get(0).getPadding();
		int dlc = Global.arrayListProtocolCanTable.get(0).getEcuAddrExt();

		Tmp[0] = (first >> 24) & 0xFF;
		Tmp[1] = (first >> 16) & 0xFF;
		Tmp[2] = (first >> 8) & 0xFF;
		Tmp[3] = (first >> 0) & 0xFF;

		// A non-zero extended address packs all four bytes of the flow-control command. Otherwise
		// only its low three bytes are packed and byte 7 takes the padding value.
		if (dlc != 0) {
			Tmp[4] = (int) ((second >> 24) & 0xFF);
			Tmp[5] = (int) ((second >> 16) & 0xFF);
			Tmp[6] = (int) ((second >> 8) & 0xFF);
			Tmp[7] = (int) ((second >> 0) & 0xFF);
		} else {
			Tmp[4] = (int) ((second >> 16) & 0xFF);
			Tmp[5] = (int) ((second >> 8) & 0xFF);
			Tmp[6] = (int) ((second >> 0) & 0xFF);
			Tmp[7] = third;

		}
		Tmp[8] = third;
		Tmp[9] = third;
		Tmp[10] = third;
		Tmp[11] = third;

		// The length 12 is passed explicitly, unlike the other setup messages.
		Global.webscanMakeTxRxMessage.setTxMessage(35, Tmp, (12));
		nRet = WebscanMaker.ProcTxRxCommNoIdle();
		if (nRet != 1) {
			return 0;
		}

		SystemClock.sleep(300);
		Tmp = new int[] { 0x01, 0x00, 0x00, 0x01, 0x10, 0x00, 0x03, 0x01, 00,
				0x03, 00 };

		// Byte 8 flags whether an extended address is in use (0 or 1), and byte 10 carries the
		// extended address value itself.
		if (Global.protocolCanTable.getEcuAddrExt() == 0) {
			Tmp[8] = 0x00;
		} else {
			Tmp[8] = 0x01;
		}

		Tmp[10] = Global.protocolCanTable.getEcuAddrExt();
		Global.webscanMakeTxRxMessage.setTxMessage(36, Tmp);
		nRet = WebscanMaker.ProcTxRxCommNoIdle();
		if (nRet != 1) {
			return 0;
		}

		SystemClock.sleep(300);
		if (Global.dtcHeadTable.getCalcType().equals("CALC_DB_S91412")) // 91412인
			// 경우
			// 커맨드
			// 확인
			nRet = DtcCommGeneralS91412();
		else {
			strCmd = GetDtcReadCommandByMaker();
			nRet = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, strCmd);
		}

		return nRet;
	}

	// //////////////////////////////////////////////////////////////////////////////////////////////
	// / DUCATI E3 모델 DTC 읽기 코드
	// //////////////////////////////////////////////////////////////////////////////////////////////
	private int DtcCommMaskChangeDucati() {
		int nRet;
		String strCmd;
		SystemClock.sleep(500);

		if (!Global.strDeviceId.contains("ABS")) {
			Global.DucatiEcuAddrChangeValue = Global.protocolCanTable
					.getEcuAddr();
			Global.protocolCanTable.setEcuAddr(2018);
			Global.DucatiEcuAddrChangeFlag = 1;
			WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_DTC_CHANGE_START");
		}

		strCmd = GetDtcReadCommandByMaker();
		nRet = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, strCmd);

		return nRet;
	}

	/**
	 * Gathers current, history and freeze DTC bytes into the three 5000-entry Honda buffers in
	 * Global, and sets the matching lengths that CalcDtcCntHONDA and AddDtcByCalcDbHonda later
	 * use. It returns the status of the last command sent (the freeze read on most paths), so
	 * failed current or history reads do not change the result.
	 */
	private int DtcCommHonda() {
		int nRet;
		String strCmd;
		SystemClock.sleep(500);

		// The buffers and lengths are reset first because every branch below only appends with
		// Length++.
		for (int index = 0; index < 5000; index++) {
			Global.HondaCurrentDTCBuffer[index] = 0;
			Global.HondaHIstoryDTCBuffer[index] = 0;
			Global.HondaFreezeDTCBuffer[index] = 0;

			Global.HondaCurrentDTCLength = 0;
			Global.HondaHistoryDTCLength = 0;
			Global.HondaFreezeDTCLength = 0;
		}

		if (Global.dtcHeadTable.getCalcType().equals("CALC_DB_S91412")) // 91412인
			// 경우
			// 커맨드
			// 확인
			nRet = DtcCommGeneralS91412();
		else {
			if (Global.strDeviceId.contains("HONDA_ABS")
					|| Global.strDeviceId.equals("ABS_DEF")
					|| Global.strDeviceId.contains("HONDA_DC_DCT")
					|| Global.strDeviceId.equals("DC_DCT_DEF")) {
				if (Global.strDeviceId.contains("HONDA_ABS")
						|| Global.strDeviceId.equals("ABS_DEF")) {
					strCmd = GetDtcReadCommandByMaker();
					nRet = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, strCmd);
					if (nRet == 1) {

						// For ABS units the payload starts at readMsg[6] and the last byte is
						// dropped, so readMsgLength 11 copies readMsg[6..9] and sets the length to
						// 4.
						for (int index = 0; index < Global.readMsgLength - 7; index++) {
							Global.HondaCurrentDTCBuffer[index] = Global.readMsg[index + 6];
							Global.HondaCurrentDTCLength++;
						}
					}
				} else { // HONDA_DC_DCT, DC_DCT_DEF

					// DCT units send three separate requests: current, history and freeze. Current
					// and history copy from offset 6, while freeze copies from offset 5 with one
					// byte less trimmed.
					if (WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_READ_DTC") == 1) {

						for (int index = 0; index < Global.readMsgLength - 7; index++) {
							Global.HondaCurrentDTCBuffer[index] = Global.readMsg[index + 6];
							Global.HondaCurrentDTCLength++;
						}
					}

					if (WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_READ_DTC_H") == 1) {

						for (int index = 0; index < Global.readMsgLength - 7; index++) {
							Global.HondaHIstoryDTCBuffer[index] = Global.readMsg[index + 6];
							Global.HondaHistoryDTCLength++;
						}
					}

					nRet = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_READ_DTC_F");
					if (nRet == 1) {

						for (int index = 0; index < Global.readMsgLength - 6; index++) {
							Global.HondaFreezeDTCBuffer[index] = Global.readMsg[index + 5];
							Global.HondaFreezeDTCLength++;
						}
					}
				}

			}
			else {
				if (WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_READ_DTC") == 1) {
					// readMsg[4] selects the framing: 0x00 means the reply is complete, and 0x01
					// means more frames follow. Each frame's payload starts at readMsg[5].
					if (Global.readMsg[4] == 0x00) {

						for (int index = 0; index < Global.readMsgLength - 6; index++) {
							Global.HondaCurrentDTCBuffer[index + 0] = Global.readMsg[index + 5];
							Global.HondaCurrentDTCLength++;
						}
					} else if (Global.readMsg[4] == 0x01) {

						for (int index = 0; index < Global.readMsgLength - 6; index++) {
							Global.HondaCurrentDTCBuffer[index + 0] = Global.readMsg[index + 5];
							Global.HondaCurrentDTCLength++;
						}

						// Sequence bytes for the next frame request are written into
						// Global.writeBuff[10] and [11] before each argument-less transfer. The
						// first follow-up uses 0x02 and 0x13.
						Global.writeBuff[10] = 0x02;
						Global.writeBuff[11] = 0x13;
						int nCurrentIdx = 6;
						int nSeq = 0;
						boolean bLoop = true;

						// Each follow-up frame is stored at a fixed stride of 6 bytes. After the
						// frame at offset 6, nCurrentIdx becomes 12 and nSeq becomes 2, so
						// writeBuff[10] = 3 and writeBuff[11] = 0x14 - 2 = 0x12. The loop ends
						// only when a frame arrives with readMsg[4] = 0x00.
						while (bLoop) {
							if (WebscanMaker.ProcTxRxCommNoIdle() == 1) {
								if (Global.readMsg[4] == 0x00) {

									for (int index = 0; index < Global.readMsgLength - 6; index++) {
										Global.HondaCurrentDTCBuffer[index
												+ nCurrentIdx] = Global.readMsg[index + 5];
										Global.HondaCurrentDTCLength++;
									}

									bLoop = false;
								} else if (Global.readMsg[4] == 0x01) {

									for (int index = 0; index < Global.readMsgLength - 6; index++) {
										Global.HondaCurrentDTCBuffer[index
												+ nCurrentIdx] = Global.readMsg[index + 5];
										Global.HondaCurrentDTCLength++;
									}

									nCurrentIdx = nCurrentIdx + 6;
									nSeq = nCurrentIdx / 6;
									Global.writeBuff[10] = nSeq + 1;
									Global.writeBuff[11] = 0x14 - nSeq;

								}
							}
						}
					}
				}

				if (WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_READ_DTC_H") == 1) {
					if (Global.readMsg[4] == 0x00) {

						for (int index = 0; index < Global.readMsgLength - 6; index++) {
							Global.HondaHIstoryDTCBuffer[index + 0] = Global.readMsg[index + 5];
							Global.HondaHistoryDTCLength++;
						}
					} else if (Global.readMsg[4] == 0x01) {

						for (int index = 0; index < Global.readMsgLength - 6; index++) {
							Global.HondaHIstoryDTCBuffer[index + 0] = Global.readMsg[index + 5];
							Global.HondaHistoryDTCLength++;
						}

						// History paging uses the same scheme with the second sequence byte
						// starting at 0x14 and later computed as 0x15 - nSeq.
						Global.writeBuff[10] = 0x02;
						Global.writeBuff[11] = 0x14;
						int nCurrentIdx = 6;
						int nSeq = 0;
						boolean bLoop = true;

						while (bLoop) {
							if (WebscanMaker.ProcTxRxCommNoIdle() == 1) {
								if (Global.readMsg[4] == 0x00) {

									for (int index = 0; index < Global.readMsgLength - 6; index++) {
										Global.HondaHIstoryDTCBuffer[index
												+ nCurrentIdx] = Global.readMsg[index + 5];
										Global.HondaHistoryDTCLength++;
									}

									bLoop = false;
								} else if (Global.readMsg[4] == 0x01) {

									for (int index = 0; index < Global.readMsgLength - 6; index++) {
										Global.HondaHIstoryDTCBuffer[index
												+ nCurrentIdx] = Global.readMsg[index + 5];
										Global.HondaHistoryDTCLength++;
									}

									nCurrentIdx = nCurrentIdx + 6;
									nSeq = nCurrentIdx / 6;
									Global.writeBuff[10] = nSeq + 1;
									Global.writeBuff[11] = 0x15 - nSeq;

								}
							}
						}
					}
				}

				nRet = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_READ_DTC_F");
				if (nRet == 1) {

					// Freeze data is copied from readMsg[4] onward. Copying stops at the first
					// 0x00 0x00 pair that starts at an even offset, so 12 34 00 00 stores two
					// bytes.
					for (int index = 0; index < Global.readMsgLength - 4; index++) {
						if (index % 2 == 0) {
							if ((Global.readMsg[4 + index] == 0x00)
									&& (Global.readMsg[5 + index] == 0x00)) {
								break;
							}
						}

						Global.HondaFreezeDTCBuffer[index] = Global.readMsg[4 + index];
						Global.HondaFreezeDTCLength++;
					}
				}
			}
		}
		return nRet;
	}

	/**
	 * Polls CMD_READ_DTC up to 50 times. The ECU shows one code per reply, and readBuff[7] changes
	 * when it moves to the next code. On each change, the first body-table row whose byte at
	 * getPos() equals getCode() is recorded, and cnt is reset so that 50 more polls are allowed.
	 * For example, seeing rows 4, 9 and 4 leaves the count at 2 with entries 4 and 9. The return
	 * value is the status of the last poll.
	 */
	private int DtcCommYamaha() {
		int nRet = 0, KAResponse;
		Global.WebscanMaker.ProcStopKeep();
		KAResponse = 0;
		for (int cnt = 0; cnt < 50;  cnt ++) {
			nRet = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_READ_DTC");
			// KAResponse starts at 0, so a first reply with readBuff[7] = 0 records nothing until
			// the byte changes.
			if (KAResponse != Global.readBuff[7]) {
				KAResponse = Global.readBuff[7];
				for (int i = 0; i < Global.arrayListDtcBodyTable.size(); i ++) {
					int pos = Global.arrayListDtcBodyTable.get(i).getPos();
					int code = Global.arrayListDtcBodyTable.get(i).getCode();
					if (Global.readMsg[pos] == code) {
						YamahaObd1Dtc[YamahaObd1DtcCnt ++] = i;
						cnt = 0;
						break;
					}
				}
			}
			// Stops once the last recorded index equals the first, i.e. the ECU has cycled back to
			// its first code, which is not listed twice.
			if ((YamahaObd1DtcCnt < 2) || (YamahaObd1Dtc[0] != YamahaObd1Dtc[YamahaObd1DtcCnt - 1])) {
				continue;
			} else {
				YamahaObd1DtcCnt--;
				break;
			}
		}
		return nRet;

	}

	/**
	 * Reads one stored history code through a fixed handshake of CE, CA and CB requests. Each
	 * phase waits for readMsg[2] = 0x40 together with a given readMsg[3]. It returns 8 after more
	 * than 10 failed transfers in a phase, 7 if the first phase sees 0xff, 0 when a CB or CA
	 * transfer fails with a status other than 6, and 1 at the end. At most one body-table index is
	 * recorded per call.
	 */
	private int HistoryDtcCommYamaha() {
		int i;
		int response;
		Global.WebscanMaker.ProcStopKeep();
		int cnt = 0;
		while (true) {
			Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_READ_HIS_DTC_CE");
			if (Global.TxRxCheckStatus != 1) {
				cnt ++;
				if (cnt > 10) {
					return 8;
				} else {
					continue;
				}
			}
			SystemClock.sleep(2);
			// Phase one: repeat CE until the 0xd0 marker is seen; a 0xff marker aborts with 7.
			if ((Global.readMsg[2] == 0x40) && (Global.readMsg[3] == 0xd0)) {
				break;
			}
			if ((Global.readMsg[2] == 0x40) && (Global.readMsg[3] == 0xff)) {
				return 7;
			}
		}

		cnt = 0;
		while (true) {
			Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_READ_HIS_DTC_CA");
			SystemClock.sleep(2);
			if (Global.TxRxCheckStatus != 1) {
				cnt ++;
				if (cnt > 10) {
					return 8;
				} else {
					continue;
				}
			}
			if ((Global.readMsg[2] == 0x40) && (Global.readMsg[3] == 0xd0)) {
				break;
			}
		}

		// 0xd0 이외의 응답이 올 때까지 반복
		cnt = 0;
		// cnt counts every iteration here, not only failures, so a failed transfer returns 8 only
		// once more than 10 iterations have passed. The first byte that differs from 0xd0 is kept
		// as the value the later CA loop must see echoed.
		while ((Global.readMsg[2] == 0x40) && (Global.readMsg[3] == 0xd0)) {
			Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_READ_HIS_DTC_CE");
			if ((Global.TxRxCheckStatus != 1) && (cnt > 10)) {
				return 8;
			}
			cnt ++;
		}
		response = Global.readMsg[3];

		// Ten further CE requests are sent, and their results are not checked.
		for (int cnt1 = 0; cnt1 < 10;  cnt1 ++) {
			Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_READ_HIS_DTC_CE");
			SystemClock.sleep(2);
		}

		cnt = 0;
		while (true) {
			Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_READ_HIS_DTC_CA");
			SystemClock.sleep(2);
			if (Global.TxRxCheckStatus != 1) {
				cnt ++;
				if (cnt > 10) {
					return 8;
				} else {
					continue;
				}
			}
			if ((Global.readMsg[2] == 0x40) && (Global.readMsg[3] == response)) {
				break;
			}
		}

		// CB and up to seven CA requests alternate until a reply carries 0x3d. Status 6 starts a
		// WebscanCommFail_Task and the loop goes on; any other failure returns 0.
		do {
			SystemClock.sleep(20);
			Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_READ_HIS_DTC_CB");
			if (Global.TxRxCheckStatus != 1) {
				if (Global.TxRxCheckStatus == 6) {
					WebscanCommFail_Task wt = new WebscanCommFail_Task(BaseActivity.mRoot);
					wt.execute();
				} else {
					return 0;
				}
			}
			SystemClock.sleep(2);
			if ((Global.readMsg[2] == 0x40) && (Global.readMsg[3] == 0x3d)) {
				break;
			}
			for (int cnt1 = 0; cnt1 < 7; cnt1 ++) {
				Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_READ_HIS_DTC_CA");
				if (Global.TxRxCheckStatus != 1) {
					if (Global.TxRxCheckStatus == 6) {
						WebscanCommFail_Task wt = new WebscanCommFail_Task(BaseActivity.mRoot);
						wt.execute();
					} else {
						return 0;
					}
				}
				SystemClock.sleep(2);
				if ((Global.readMsg[2] == 0x40) && (Global.readMsg[3] == 0x3d)) {
					break;
				}
			}
		} while ((Global.readMsg[2] != 0x40) || (Global.readMsg[3] != 0x3d));

		// One last CA reply is matched against the body table. The loop stops at the first row
		// whose byte at getPos() equals getCode().
		Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_READ_HIS_DTC_CA");
		for (i = 0; i < Global.arrayListDtcBodyTable.size(); i ++) {
			int pos = Global.arrayListDtcBodyTable.get(i).getPos();
			int code = Global.arrayListDtcBodyTable.get(i).getCode();
			if (Global.readMsg[pos] == code) {
				YamahaObd1HisDtc[YamahaObd1HisDtcCnt ++] = i;
				break;
			}
		}

		return 1;

	}
	/**
	 * Sends every command registered under CMD_READ_DTC and merges each command's multi-frame
	 * reply into Global.readMsg. It returns 0 without sending when no such command exists.
	 * Global.RETRY is lowered to 1 during the sends and restored on every path that gets past that
	 * check.
	 */
	private int DtcCommGeneralS91412() {
		int nRet = 0;
		int nRetry;

		nRetry = Global.RETRY;
		if ( Global.WebscanMaker.ProcGetCommand("CMD_READ_DTC").equals("CANNOT FIND") )
		{
			return 0;
		}

		StaticFunctionMessage.bTempBufferLength1 = 0;
		// ProcFindMultiCommand sets Global.nCmdIndex and Global.nCmdCnt, which the loop below uses
		// to address each command.
		Global.WebscanMaker.ProcFindMultiCommand("CMD_READ_DTC");
		Global.RETRY = 1;

		for (int i = 0; i < Global.nCmdCnt; i++) {
			nRet = Global.WebscanMaker.ProcTxRxCommNoIdle(Global.nCmdIndex + i);
			if (nRet == 1) {
				// The first frame is kept whole. Each extra frame from ProcRxComm is appended
				// without its first byte, so frames of 8 and 5 bytes merge into 8 + 4 = 12 bytes.
				StaticFunctionMessage.bTempBufferLength1 = Global.readMsgLength;
				System.arraycopy(Global.readMsg, 0,
						StaticFunctionMessage.bTempBuffer1, 0,
						Global.readMsgLength);
				while (true) {
					int retry = Global.WebscanMaker.ProcRxComm();

					if (retry == 1) {
						System.arraycopy(Global.readMsg, 1,
								StaticFunctionMessage.bTempBuffer1,
								StaticFunctionMessage.bTempBufferLength1,
								Global.readMsgLength - 1);
						StaticFunctionMessage.bTempBufferLength1 = StaticFunctionMessage.bTempBufferLength1
								+ Global.readMsgLength - 1;
					} else {
						break;
					}
				}

			}

			// The merged data is copied back after every command, so on success readMsg holds only
			// the last command's merged reply. bTempBufferLength1 is reset only before the loop,
			// so after a failed command the copy uses whatever the buffer held before.
			System.arraycopy(StaticFunctionMessage.bTempBuffer1, 0,
					Global.readMsg, 0, StaticFunctionMessage.bTempBufferLength1);
			Global.readMsgLength = StaticFunctionMessage.bTempBufferLength1;
			if (nRet != 1) {
				break;
			}
		}

		Global.RETRY = nRetry;
		return nRet;
	}

	/**
	 * Manufacturer type 63 uses the OBDII read command when the first body-table row's label
	 * contains "OBDII"; every other case uses CMD_READ_DTC.
	 */
	public String GetDtcReadCommandByMaker() {
		if ((Global.MENUFACTURE_TYPE == 63)
				&& (Global.arrayListDtcBodyTable.get(0).getDtcLabel()
						.contains("OBDII")))
			return "CMD_READ_DTC_OBDII";
		else
			return "CMD_READ_DTC";
	}

	/**
	 * Selects the erase sequence from the manufacturer type, device id and protocol, and returns
	 * its status, where 1 means success.
	 */
	public int DtcEraseRoutineByMaker() {
		int nRet;

		if ((Global.MENUFACTURE_TYPE == 38) && (Global.PROTOCOL_TYPE != 1)) { // Honda non
			nRet = DtcEraseHonda();
			// CAN
		} else if (Global.MENUFACTURE_TYPE == 46) { // Yamaha
			nRet = DtcEraseYamaha();
		} else if ((Global.MENUFACTURE_TYPE == 42)
				&& (Global.strDeviceId.equals("GTS_250_ABS"))) { // VESPA
			nRet = DtcEraseVespa();
		} else {
			nRet = DtcEraseGeneral();
		}
		return nRet;
	}

	/**
	 * The DT_EGS2 label sends nothing and reports 1. DT_BAG1 needs a second clear command, sent
	 * one second after a successful first one.
	 */
	private int DtcEraseDtcHyundaiNonUsa() {
		int nRet = 1;

		if (Global.dtcHeadTable.getDtcLabel().equals("DT_EGS2")) {

		} else {
			nRet = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_CLEAR");
			if (nRet == 1) {
				if (Global.dtcHeadTable.getDtcLabel().equals("DT_BAG1")) { // BAG1은 추가 Clear 명령 전송
					SystemClock.sleep(1000);
					nRet = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_CLEAR1");
				}
			}
		}

		return nRet;
	}

	/**
	 * Sends CMD_CLEAR_DTC after 500 ms. A result of 2 or 6 triggers one retry with CMD_CLEAR_DTC2.
	 */
	private int DtcEraseGeneral() {
		int nRet = 0;
		String strCmd;

		SystemClock.sleep(500);
		strCmd = GetDtcEraseCommandByMaker();
		nRet = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, strCmd);

		if ((nRet == 2) || (nRet == 6)) {
			nRet = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_CLEAR_DTC2");
		}
		// KTM Seed Key
		else if (((Global.MENUFACTURE_TYPE == 48) || (Global.MENUFACTURE_TYPE == 54))
				&& (Global.strDeviceId.contains("SEEDKEY"))
				&& (Global.strDeviceId.contains("TYPE"))) {
			if ((Global.strDeviceId.contains("TYPE1"))
					|| (Global.strDeviceId.contains("TYPE01"))) {
				// The more specific substrings are tested first, because "TYPE1" also matches
				// "TYPE1_8".
				if (Global.strDeviceId.contains("TYPE01_02")) {
					// Type01_02 Seedkey 2byte 계산식
					nRet = WebscanMakerCan.SeedKeyHUSQVARNA_TYPE01_2BYTE();
				} else if (Global.strDeviceId.contains("TYPE1_8")) {
					// Type8 Seedkey 2byte 계산식
					nRet = WebscanMakerCan.SeedKeyKTM_TYPE8_2BYTE();
				} else {
					// Type1 Seedkey 2byte 계산식
					nRet = WebscanMakerCan.SeedKeyKTM_TYPE1_2BYTE();
				}

				if (nRet == 1) {
					SystemClock.sleep(100);

					// KTM 로그인
					strCmd = "1A,40";
					nRet = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, strCmd);

					// The write command embeds reply bytes 2 and 3 of the login as lowercase hex
					// without zero padding, so 0x0A becomes "a". Global.writeYYMMDD, filled by
					// specialWriteDate, is appended directly to that command.
					if (nRet == 1) {
						// KTM Seed Key Erase
						strCmd = "3B,B5,"
								+ Integer.toString(Global.readMsg[2], 16) + ","
								+ Integer.toString(Global.readMsg[3], 16);
					}

					if (nRet == 1) {
						WebscanMakerCan.specialWriteDate();
						strCmd = strCmd + Global.writeYYMMDD;
						nRet = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, strCmd);
					}

				}
			} else if (Global.strDeviceId.contains("TYPE2")) {
				// KTM 로그인
				strCmd = "1A,9A";
				nRet = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, strCmd);

				// TYPE2 logs in with its own command, echoes reply bytes 2 and 3 in the same way,
				// and then sends a date write built from Global.writeDDMMYY.
				if (nRet == 1) {
					// KTM Seed Key Erase
					strCmd = "3B,9A," + Integer.toString(Global.readMsg[2], 16)
							+ "," + Integer.toString(Global.readMsg[3], 16);

					nRet = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, strCmd);

				}

				if (nRet == 1) {
					WebscanMakerCan.specialWriteDate();
					strCmd = "3B,9B" + Global.writeDDMMYY;
					nRet = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, strCmd);
				}
			}
		}

		return nRet;
	}

	/**
	 * In demo mode this succeeds without any traffic. Otherwise it sends CMD_ERASE_DTC1 twice,
	 * ignoring the results, and transmits CMD_ERASE_DTC2 without waiting for a reply. It then
	 * restarts the device and polls CMD_ERASE_DTC3 until the reply bytes 2 and 3 are 0x60 and
	 * 0x00. A failed poll or the ten-minute timer returns 0. Both exits cancel the timer.
	 */
	private int DtcEraseHonda() {
		int nRet = 0;

		if (Global.DEMO_MODE == true) {
			nRet = 1;
		} else {
			Global.WebscanMaker.ProcStopKeep();
			SystemClock.sleep(800);
			WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_ERASE_DTC1");
			WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_ERASE_DTC1");
			nRet = 1;

			Timer timer = new Timer();

			SystemClock.sleep(500);
			Global.WebscanMaker.ProcTxCommNoIdle("CMD_ERASE_DTC2");

			// 10분(600*1000msec)
			TimerTask task = new TimerTask() {

				@Override
				public void run() {
					isTimerOn = true;
				}

			};

			// 600 * 1000 ms is the ten-minute limit. The task only sets isTimerOn, and the loop
			// checks it before each poll.
			timer.schedule(task, 600 * 1000);

			SystemClock.sleep(500);
			Global.WebscanMaker.ProcStartDevice();

			do {
				if (isTimerOn == true) {
					// true 면 타임 오버인데 아직 DTC erase 성공 응답을 받지 않은 경우
					timer.cancel();
					return 0;
				}

				if (WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_ERASE_DTC3") == 1) {
					SystemClock.sleep(30);

					if ((Global.readMsg[2] == 0x60) && (Global.readMsg[3] == 0x00)) {
						nRet = 1;
						timer.cancel();
						break;
					}
				} else { // 통신 error
					timer.cancel();
					return 0;
				}

			} while (true);

			// DCT units finish with CMD_ERASE_DTC4 and return its status. Other units wait 8 s,
			// restart the device and keep traffic, and report 1.
			if (Global.strDeviceId.contains("HONDA_DC_DCT")) {
				nRet = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_ERASE_DTC4");
			} else {
				SystemClock.sleep(8000);

				Global.WebscanMaker.ProcStartDevice();
				Global.WebscanMaker.ProcStartKeep();
				nRet = 1;
			}
		}
		return nRet;
	}

	private int DtcEraseYamaha() {
		int nRet, index;
		int response;
		if (Global.PROTOCOL_TYPE == 2 && Global.PROTOCOL_TYPE == 1 && Global.MenuDeviceVirtualID.equals("ABS_CAN")) {
			SystemClock.sleep(500);
			String strCmd = GetDtcEraseCommandByMaker();
			if (Global.YamahaDtcBuffer[0] == 0) {
				nRet = 1;
				return nRet;
			}
			nRet = 0;
			for (index = 0; index < Global.YamahaDtcBuffer[0]; index++) {
				String strCommand = "14,"
						+ Integer.toHexString(Global.YamahaDtcBuffer[index * 3 + 1])
						+ ","
						+ Integer.toHexString(Global.YamahaDtcBuffer[index * 3 + 2])
						+ ","
						+ Integer.toHexString(Global.YamahaDtcBuffer[index * 3 + 3]);
				Global.WebscanMaker.ProcSetCommand(strCmd, strCommand);
				nRet = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, strCmd);
				SystemClock.sleep(500);
			}
			return nRet;
		} else if (Global.MENUFACTURE_TYPE == 46 && Global.strDeviceId.equals("ENG_OBD1")) {
			SystemClock.sleep(500);
			String strCmd = GetDtcEraseCommandByMaker();
			int cnt = 0;
			Global.WebscanMaker.ProcStopKeep();

			while (true) {
				Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_READ_HIS_DTC_CE");
				if (Global.TxRxCheckStatus != 1) {
					cnt ++;
					if (cnt > 10) {
						return 8;
					} else {
						continue;
					}
				}
				SystemClock.sleep(2);
				if ((Global.readMsg[2] == 0x40) && (Global.readMsg[3] == 0xd0)) {
					break;
				}
				if ((Global.readMsg[2] == 0x40) && (Global.readMsg[3] == 0xff)) {
					return 7;
				}
			}

			cnt = 0;
			while (true) {
				Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_READ_HIS_DTC_CA");
				SystemClock.sleep(2);
				if (Global.TxRxCheckStatus != 1) {
					cnt ++;
					if (cnt > 10) {
						return 8;
					} else {
						continue;
					}
				}
				if ((Global.readMsg[2] == 0x40) && (Global.readMsg[3] == 0xd0)) {
					break;
				}
			}

			// 0xd0 이외의 응답이 올 때까지 반복
			cnt = 0;
			while ((Global.readMsg[2] == 0x40) && (Global.readMsg[3] == 0xd0)) {
				Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_READ_HIS_DTC_CE");
				if ((Global.TxRxCheckStatus != 1) && (cnt > 10)) {
					return 8;
				}
				cnt ++;
			}
			response = Global.readMsg[3];

			cnt = 0;
			while (true) {
				Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_READ_HIS_DTC_CA");
				SystemClock.sleep(2);
				if (Global.TxRxCheckStatus != 1) {
					cnt ++;
					if (cnt > 10) {
						return 8;
					} else {
						continue;
					}
				}
				if ((Global.readMsg[2] == 0x40) && (Global.readMsg[3] == response)) {
					break;
				}
			}

			// Unlike the history read, CB and a single CA alternate here, and the loop waits for
			// 0x3e instead of 0x3d.
			while(true) {
				SystemClock.sleep(20);
				Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_READ_HIS_DTC_CB");
				if (Global.TxRxCheckStatus != 1) {
					if (Global.TxRxCheckStatus == 6) {
						WebscanCommFail_Task wt = new WebscanCommFail_Task(BaseActivity.mRoot);
						wt.execute();
					} else {
						return 0;
					}
				}
				SystemClock.sleep(2);
				if ((Global.readMsg[2] == 0x40) && (Global.readMsg[3] == 0x3e)) {
					break;
				}
				Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_READ_HIS_DTC_CA");
				if (Global.TxRxCheckStatus != 1) {
					if (Global.TxRxCheckStatus == 6) {
						WebscanCommFail_Task wt = new WebscanCommFail_Task(BaseActivity.mRoot);
						wt.execute();
					} else {
						return 0;
					}
				}
				SystemClock.sleep(2);
			}

			for (int index1 = 0; index1 < 9; index1 ++) {
				nRet = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, strCmd);
				if (nRet == 0) {
					Global.WebscanMaker.ProcStartKeep();
					return 0;
				}
			}

			Global.WebscanMaker.ProcStartKeep();
			return 1;
		} else {
			// Every other case sends one CMD_CLEAR_DTC after 500 ms and returns its status.
			SystemClock.sleep(500);
			String strCmd = GetDtcEraseCommandByMaker();
			nRet = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, strCmd);
			return nRet;
		}
	}

	/**
	 * The erase command is sent only if the VESPA seed-key session returns 1, with a 100 ms gap
	 * between the two.
	 */
	private int DtcEraseVespa() {
		int nRet = 0;
		String strCmd;

		SystemClock.sleep(500);
		nRet = WebscanMakerKwp.SeedKeyVESPA(); // Session Control Seed Key
		if (nRet == 1) {
			SystemClock.sleep(100);
			strCmd = GetDtcEraseCommandByMaker();
			nRet = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, strCmd);
		}

		return nRet;
	}

	/**
	 * Under protocol type 1 with an ECU address of 2016 or more, the clear is first sent with
	 * address 2015. If that is not answered with 1, the default send is tried. All other cases use
	 * the default send once.
	 */
	private int DtcEraseDtcChevrolet() {
		int nRet;
		String strCmd;

		strCmd = GetDtcEraseCommandByMaker();
		if ((Global.PROTOCOL_TYPE == 1)
				&& (Global.protocolCanTable.getEcuAddr() >= 2016)) {
			nRet = Global.WebscanMaker.ProcTxRxCommNoIdle(2015, strCmd);
			if (nRet != 1){
				nRet = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, strCmd);
			}
		} else if ((Global.PROTOCOL_TYPE == 5) && (Global.dtcHeadTable.getCalcType().equals("CALC_KW83"))) {
			nRet = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, strCmd);
		} else {
			nRet = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, strCmd);
		}

		return nRet;
	}

	/**
	 * Counting entry point. It zeroes m_nDtcCnt and runs the same pipeline as DtcRead; GetDtcCnt
	 * then returns the total. It counts only when the object was built with the no-argument
	 * constructor; otherwise the results are appended to the lists.
	 */
	public int ReadDtcCnt() {
		m_nDtcCnt = 0;
		int nRet = 0;
		PreStartDtcByMaker();
		nRet = ProcServiceForDtcReqRes();
		PostStopDtcByMaker();

		return nRet;
	}

	public int GetDtcCnt() {
		return m_nDtcCnt;
	}

	/**
	 * nIdx must be below arrayPBCU.size(); ArrayList.get throws otherwise.
	 */
	public String GetDtcCode(int nIdx) {
		return arrayPBCU.get(nIdx);
	}

	public int DtcErase() {
		int nRet = 0;

		nRet = DtcEraseRoutineByMaker();
		return nRet;
	}

	/**
	 * Runs the main read. For manufacturer type 40 on protocol type 1, it then walks the CAN
	 * command table: each CMD_READ_DTC2 entry triggers another read and bit parse, and the first
	 * CMD_READ_DTC3 entry does the same and ends the walk. The returned status is that of the last
	 * read performed.
	 */
	public int DtcRead() {
		int nRet = 0;
		PreStartDtcByMaker();
		nRet = ProcServiceForDtcReqRes();
		if (Global.MENUFACTURE_TYPE == 40 && Global.PROTOCOL_TYPE == 1) {
			for (int i = 0; i < Global.arrayListCommandCanTable.size(); i++) {
				if (Global.arrayListCommandCanTable.get(i).getCommandType().equals("CMD_READ_DTC2")) {
					nRet = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_READ_DTC2");
					// KWDtcByCalcBit keeps only body rows whose TxCmd equals Global.writeBuff[12],
					// so each extra command contributes only its own rows.
					KWDtcByCalcBit();
				}
				if (Global.arrayListCommandCanTable.get(i).getCommandType().equals("CMD_READ_DTC3")) {
					nRet = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_READ_DTC3");
					KWDtcByCalcBit();
					break;
				}
			}
		}
		PostStopDtcByMaker();

		return nRet;
	}

	/**
	 * Dispatcher. The function id picks current or history handling, and the head table's calc
	 * type picks the request and the parser. Parsing runs only when the request returned 1, except
	 * for CALC_VALUE_HIS. A check result of 100 becomes 1 with nothing parsed. Any other function
	 * id returns 0.
	 */
	private int ProcServiceForDtcReqRes() {
		int nRet;

		if (Global.strFunctionId.equals("FUNCTION_HISDTC")) { // History DTC
			if (Global.dtcHeadTable.getCalcType().equals("CALC_DB")
					|| Global.dtcHeadTable.getCalcType().equals("CALC_KWP_2BNUM") // KWP
					|| Global.dtcHeadTable.getCalcType().equals("CALC_KWP_3BNUM") // KWP
					|| Global.dtcHeadTable.getCalcType().equals("CALC_KWP_4BNUM") // KWP
					|| Global.dtcHeadTable.getCalcType().equals("CALC_DB_S91412")) {
				// All history calc types listed here send CMD_READ_HISDTC and use the database
				// parser on the reply.
				String strCmd = GetHisDtcReadCommandByMaker();
				nRet = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, strCmd);
				if (nRet == 1) {
					MakeDtcByCalcDb();
				}
			} else if (Global.dtcHeadTable.getCalcType().equals("CALC_TRIUMPH")) {

				// TRIUMPH
				nRet = CalcDbS9141ByMaker();
				if (nRet != 100) {
					if (nRet == 1) {
						MakeDtcByCalcDb();
					}
				}

				if (nRet == 100) { // NO DTC
					return 1;
				}
			} else { // 기타 계산식은 Drop
				return 0;
			}
		} else if (Global.strFunctionId.equals("FUNCTION_DTC")) { // DTC
			if (Global.dtcHeadTable.getCalcType().equals("CALC_DB")
					|| Global.dtcHeadTable.getCalcType().equals("CALC_KWP_2BNUM")
					|| Global.dtcHeadTable.getCalcType().equals("CALC_KWP_3BNUM")
					|| Global.dtcHeadTable.getCalcType().equals("CALC_KWP_4BNUM")
					|| Global.dtcHeadTable.getCalcType().equals("CALC_DB_S91412")
					|| Global.dtcHeadTable.getCalcType().equals("CALC_DB_STATUS_DTC")) {
				nRet = CalcDbCommByMaker();

				if (nRet == 1) {
					MakeDtcByCalcDb();
				}
			} else if (Global.dtcHeadTable.getCalcType().equals("CALC_BIT")) {
				nRet = CalcBitValueCommByMaker();

				if (nRet == 1) {
					MakeDtcByCalcBit();
				}

			} else if(Global.dtcHeadTable.getCalcType().equals("CALC_KW_BIT")) {
				nRet = CalcBitValueCommByMaker();

				if (nRet == 1) {
					KWDtcByCalcBit();
				}
			} else if (Global.dtcHeadTable.getCalcType().equals("CALC_VALUE")) {
				// Value decoding for manufacturer type 46 ENG_OBD1 polls through DtcCommYamaha and
				// lists the collected indexes; every other value read matches body rows against
				// one reply.
				if ((Global.MENUFACTURE_TYPE == 46) && (Global.strDeviceId.equals("ENG_OBD1"))) {
					nRet = DtcCommYamaha();
				} else {
					nRet = CalcBitValueCommByMaker();
				}
				if (nRet == 1) {
					if ((Global.MENUFACTURE_TYPE == 46) && (Global.strDeviceId.equals("ENG_OBD1"))) {
						MakeDtcByCalcValueYamaha();
					}	else {
					MakeDtcByCalcValue();
					}
				}
			} else if (Global.dtcHeadTable.getCalcType().equals("CALC_VALUE_HIS")) {
				// The history rows are listed even when the handshake returns a non-1 code, which
				// is still passed to the caller.
				nRet = HistoryDtcCommYamaha();
					MakeHisDtcByCalcValueYamaha();
			}
			else if (Global.dtcHeadTable.getCalcType().equals("CALC_TRIUMPH")) {
				nRet = CalcDbS9141ByMaker();
				if (nRet != 100) {
					if (nRet == 1) {
						MakeDtcByCalcDb();
					}
				}

				if (nRet == 100) { // NO DTC
					return 1;
				}
			} else {
				// Calc types not named above go to the maker-specific routines, which return 0 for
				// unsupported makers.
				nRet = ReadDtcRoutineByMaker();
			}
		} else {
			return 0;
		}

		return nRet;
	}

	// DTC 헤더 정보로 개수와 상태를 계산하여 PBCU, DTC 목록에 추가
	public void MakeDtcByCalcDb() {
		int[] nArrayCnt;
		int nDtcCnt, nDtcPos, nDtcByteLen, nDtcStatusVal, nDtcByte;
		String strDtcStatusUse;

		nArrayCnt = new int[3];
		nDtcPos = Global.dtcHeadTable.getDtcPos();
		nDtcByteLen = Global.dtcHeadTable.getDtcByteLen();
		strDtcStatusUse = Global.dtcHeadTable.getDtcStatusUse();
		nDtcStatusVal = Global.dtcHeadTable.getDtcStatusVal();
		nDtcByte = Global.dtcHeadTable.getDtcByte();
		// Only the first 50 status labels are cleared and the read cursor is reset, so
		// AddDtcByDtcCode starts again from label 0.
		for( int i = 0; i < 50; i++){
			DTC_Status[i] = "";
		}
		DtcStatusPos = 0;
		if (Global.DEMO_MODE == true) {
			DisplayDemoDtc();
		} else {
			// A count length of 0 means the count comes from the reply length. Manufacturer type
			// 38 off protocol type 1 instead uses the three per-buffer counts, and nDtcCnt stays
			// 0.
			if (Global.dtcHeadTable.getDtcCntLen() == 0) {
				if ((Global.MENUFACTURE_TYPE == 38)
						&& (Global.PROTOCOL_TYPE != 1)) {
					nArrayCnt = CalcDtcCntHONDA(nDtcPos, nDtcByteLen);
					nDtcCnt = 0;
				} else {
					nDtcCnt = CalcDtcCntByMaker(nDtcPos, nDtcByteLen);
				}

			} else if (Global.dtcHeadTable.getDtcCntLen() == -1  ) {
				 Log.e("check"," 신규 고장코드타입");
				 // A count length of -1 uses 4-byte entries after a 3-byte header, so
				 // readMsgLength 15 gives 3 entries.
				 nDtcCnt = ((Global.readMsgLength - 3)/4);
			} else {
				nDtcCnt = CalcDtcCntByDB();
			}

			if (strDtcStatusUse.equals("USE") == true) {
				for (int index = 0; index < nDtcCnt; index++) {
					// The status byte is the last byte of each entry. A status mask matches when
					// all its bits are set, and the first match wins in this order: current,
					// history, intermittent, pending, memorised, permanent. For example, a current
					// mask of 0x08 and a status byte of 0x09 give " [CURRENT]". Masks of 0 are
					// skipped.
					if ((Global.dtcHeadTable.getDtcCurrent() !=0)&& (Global.dtcHeadTable.getDtcCurrent() == (Global.dtcHeadTable.getDtcCurrent()
							& Global.readMsg[nDtcPos + nDtcByteLen * index
									+ nDtcByteLen - 1]))) {
						DTC_Status[index] = " [CURRENT]";
					} else if ((Global.dtcHeadTable.getDtcHistory() !=0)&& (Global.dtcHeadTable.getDtcHistory() == (Global.dtcHeadTable.getDtcHistory()
							& Global.readMsg[nDtcPos + nDtcByteLen * index
									+ nDtcByteLen - 1]))) {
						DTC_Status[index] = " [HISTORY]";
					} else if ((Global.dtcHeadTable.getDtcIntermittent() !=0)&& (Global.dtcHeadTable.getDtcIntermittent() == (Global.dtcHeadTable
							.getDtcIntermittent()
							& Global.readMsg[nDtcPos + nDtcByteLen * index
									+ nDtcByteLen - 1]))) {
						DTC_Status[index] = " [INTERMITTENT]";
					} else if ((Global.dtcHeadTable.getDtcPending() !=0)&& (Global.dtcHeadTable.getDtcPending() == (Global.dtcHeadTable.getDtcPending()
							& Global.readMsg[nDtcPos + nDtcByteLen * index
									+ nDtcByteLen - 1]))) {
						DTC_Status[index] = " [PENDING]";
					} else if ((Global.dtcHeadTable.getDtcMemorised() !=0)&& (Global.dtcHeadTable.getDtcMemorised() == (Global.dtcHeadTable
							.getDtcMemorised()
							& Global.readMsg[nDtcPos + nDtcByteLen * index
									+ nDtcByteLen - 1]))) {
						DTC_Status[index] = " [MEMORISED]";
					} else if ((Global.dtcHeadTable.getDtcPermant() !=0)&& (Global.dtcHeadTable.getDtcPermant() == (Global.dtcHeadTable
							.getDtcPermant()
							& Global.readMsg[nDtcPos + nDtcByteLen * index
									+ nDtcByteLen - 1]))) {
						DTC_Status[index] = " [PERMANENT]";
					} else {
						DTC_Status[index] = " ";
					}
				}
				// Masking with nDtcStatusVal uses nDtcByteLen as stride and nDtcByte as offset,
				// while the status check above uses nDtcByteLen as offset; both agree only when
				// the two lengths are equal.
				if (nDtcStatusVal != 0) {
					for (int index = 0; index < nDtcCnt; index++) {
						Global.readMsg[nDtcPos + nDtcByteLen * index + nDtcByte
								- 1] = Global.readMsg[nDtcPos + nDtcByteLen
								* index + nDtcByte - 1]
								& nDtcStatusVal;
					}
				}
			}
			// Manufacturer type 38 off protocol type 1 reads from the three Honda buffers instead
			// of readMsg.
			if ((Global.MENUFACTURE_TYPE == 38)
					&& (Global.PROTOCOL_TYPE != 1)) { // HONDA NON-can
				AddDtcByCalcDbHonda(nArrayCnt);
			} else {
				AddDtcByCalcDb(nDtcCnt);
			}
		}
	}

	// Bmw 00nodtc 라는 타입에서 0고장으로 온 부분을 지워주기 위한 파싱 함수
	public void MakeDtcByCalcDbBMW00NODTC() {
		int nDtcCnt, nDtcPos, nDtcByteLen, j, nSkip, i, nDtcStatusVal, nDtcByte;
		int[] temp = new int[1000];
		String strDtcStatusUse;

		nDtcCnt = Global.dtcHeadTable.getDtcCntLen();
		nDtcPos = Global.dtcHeadTable.getDtcPos();
		nDtcByteLen = Global.dtcHeadTable.getDtcByteLen();
		strDtcStatusUse = Global.dtcHeadTable.getDtcStatusUse();
		nDtcStatusVal = Global.dtcHeadTable.getDtcStatusVal();
		nDtcByte = Global.dtcHeadTable.getDtcByte();
		for( int n = 0; n < 50; n++){
			DTC_Status[n] = "";
		}
		DtcStatusPos = 0;
		if (Global.DEMO_MODE == true) {
			DisplayDemoDtc();
		} else {
			// The count read from the head table above is replaced by the count derived from the
			// reply length.
			nDtcCnt = CalcDtcCntByMaker(nDtcPos, nDtcByteLen);

			j = 0;
			for (i = 0; i < nDtcCnt; i++) {
				if ((Global.readMsg[nDtcPos + i * nDtcByteLen + 1] != 0)
						|| (Global.readMsg[nDtcPos + i * nDtcByteLen + 2] != 0)) {
					nSkip = i * nDtcByteLen;
					// Three bytes are copied per kept entry while the stride is nDtcByteLen, so an
					// entry length of 3 packs them with no gaps.
					for (int index = 0; index < 3; index++) {
						temp[j * nDtcByteLen + index] = Global.readMsg[nDtcPos
								+ nSkip + index];
					}
					j++;
				}
			}

			for (i = 0; i < (j * nDtcByteLen); i++) {
				Global.readMsg[nDtcPos + i] = temp[i];
			}

			nDtcCnt = j;
			if (strDtcStatusUse.equals("USE") == true) {
				if (nDtcStatusVal != 0) {
					for (int index = 0; index < nDtcCnt; index++) {
						Global.readMsg[nDtcPos + nDtcByteLen * index + nDtcByteLen
								- 1] = Global.readMsg[nDtcPos + nDtcByteLen
								* index + nDtcByteLen - 1]
								& nDtcStatusVal;
					}
				}
			}

			AddDtcByCalcDbBMW00NODTC(nDtcCnt);
		}
	}

	/**
	 * Combines nDtcByte bytes at the start of each nDtcByteLen-long entry into one code and adds
	 * every non-zero code. For example, with position 2, entry length 3 and code size 2, the
	 * second entry's code comes from readMsg[5] and readMsg[6].
	 */
	private void AddDtcByCalcDb(int nDtcCnt) {
		int nDtcPos, nDtcByteLen, nDtcByte;

		nDtcPos = Global.dtcHeadTable.getDtcPos();
		nDtcByteLen = Global.dtcHeadTable.getDtcByteLen();
		nDtcByte = Global.dtcHeadTable.getDtcByte();

		for (int index = 0, nSkip = 0; index < nDtcCnt; index++, nSkip += nDtcByteLen) {
			int[] nArr = new int[nDtcByte];

			// CALC_DB_STATUS_DTC entries begin with one extra byte, so the code is read from one
			// byte further in.
			if (Global.dtcHeadTable.getCalcType().equals("CALC_DB_STATUS_DTC") == true) {
				for (int i = 0; i < nDtcByte; i++) {
					nArr[i] = Global.readMsg[nDtcPos + nSkip + i + 1];

				}
			} else {
				for (int i = 0; i < nDtcByte; i++) {
					nArr[i] = Global.readMsg[nDtcPos + nSkip + i];

				}
			}
			int nDeviceCode = StaticFunctionMessage.IntArrayToInteger(nArr);

			// A code of 0 is treated as an empty slot and adds nothing, not even a status label.
			if (nDeviceCode != 0x00) {
				AddDtcByDtcCode(nDeviceCode);
			}
		}
	}

	// Bmw 00nodtc 처리하는 코드

	private void AddDtcByCalcDbBMW00NODTC(int nDtcCnt) {
		int nDtcPos, nDtcByteLen, nDtcByte;
		nDtcPos = Global.dtcHeadTable.getDtcPos();
		nDtcByteLen = Global.dtcHeadTable.getDtcByteLen();
		nDtcByte = Global.dtcHeadTable.getDtcByte();

		for (int index = 0, nSkip = 0; index < nDtcCnt; index++, nSkip += nDtcByteLen) {

			int[] nArr = new int[nDtcByte];
			for (int i = 0; i < nDtcByte; i++) {
				nArr[i] = Global.readMsg[nDtcPos + nSkip + i];
			}

			int nDeviceCode = StaticFunctionMessage.IntArrayToInteger(nArr);
			if (nDeviceCode != 0x00) {
				AddDtcByDtcCode(nDeviceCode);
			}
		}
	}

	/**
	 * Decodes the three Honda buffers with the same entry layout. Current codes go through
	 * AddDtcByDtcCode, history codes get the history text prefix, and freeze-frame codes get the
	 * freeze prefix.
	 */
	private void AddDtcByCalcDbHonda(int[] nArrayCnt) {
		int nDtcPos, nDtcByteLen, nDtcByte;

		nDtcPos = Global.dtcHeadTable.getDtcPos();
		nDtcByteLen = Global.dtcHeadTable.getDtcByteLen();
		nDtcByte = Global.dtcHeadTable.getDtcByte();

		for (int index = 0, nSkip = 0; index < nArrayCnt[0]; index++, nSkip += nDtcByteLen) {

			int[] nArr = new int[nDtcByte];
			for (int i = 0; i < nDtcByte; i++) {
				nArr[i] = Global.HondaCurrentDTCBuffer[nDtcPos + nSkip + i];
			}

			int nDeviceCode = StaticFunctionMessage.IntArrayToInteger(nArr);
			if (nDeviceCode != 0x00) {
				AddDtcByDtcCode(nDeviceCode);
			}
		}

		for (int index = 0, nSkip = 0; index < nArrayCnt[1]; index++, nSkip += nDtcByteLen) {

			int[] nArr = new int[nDtcByte];
			for (int i = 0; i < nDtcByte; i++) {
				nArr[i] = Global.HondaHIstoryDTCBuffer[nDtcPos + nSkip + i];
			}

			int nDeviceCode = StaticFunctionMessage.IntArrayToInteger(nArr);
			if (nDeviceCode != 0x00) {
				AddDtcByDtcCodeHistory(nDeviceCode);
			}
		}

		for (int index = 0, nSkip = 0; index < nArrayCnt[2]; index++, nSkip += nDtcByteLen) {

			int[] nArr = new int[nDtcByte];
			for (int i = 0; i < nDtcByte; i++) {
				nArr[i] = Global.HondaFreezeDTCBuffer[nDtcPos + nSkip + i];
			}

			int nDeviceCode = StaticFunctionMessage.IntArrayToInteger(nArr);
			if (nDeviceCode != 0x00) {
				AddDtcByDtcCodeFreezeFrame(nDeviceCode);
			}
		}
	}

	/**
	 * Filters entries by the system byte, the last byte of each code: 0 for CAN_ENG, 1 for
	 * CAN_ENG_DIESEL, 2 for CAN_TCU, 3 for CAN_IMA, 4 for CAN_EVPS and 5 for CAN_ACM. Device ids
	 * not listed keep every entry. The system byte stays part of the combined code looked up in
	 * the body table.
	 */
	private void AddDtcByCalcDbForHondaCan(int nDtcCnt) {
		int nDtcPos, nDtcByteLen, nDtcByte;

		nDtcPos = Global.dtcHeadTable.getDtcPos();
		nDtcByteLen = Global.dtcHeadTable.getDtcByteLen();
		nDtcByte = Global.dtcHeadTable.getDtcByte();

		for (int index = 0, nSkip = 0; index < nDtcCnt; index++, nSkip += nDtcByteLen) {
			int[] nArr = new int[nDtcByte];

			for (int i = 0; i < nDtcByte; i++) {
				nArr[i] = Global.readMsg[nDtcPos + nSkip + i];
			}

			if (Global.strDeviceId.equals("CAN_ENG") == true) // CAN_ENG
			{
				if (nArr[nDtcByte - 1] != 0x00) {
					continue;
				}
			} else if (Global.strDeviceId.equals("CAN_ENG_DIESEL") == true) // CAN_ENG_DIESEL
			{
				if (nArr[nDtcByte - 1] != 0x01) {
					continue;
				}
			} else if ((Global.strDeviceId.length() >= 7) && (Global.strDeviceId.equals("CAN_TCU") == true)) // CAN_TCU
			{
				if (nArr[nDtcByte - 1] != 0x02) {
					continue;
				}
			} else if ((Global.strDeviceId.length() >= 7) && (Global.strDeviceId.equals("CAN_IMA") == true)) // CAN_IMA
			{
				if (nArr[nDtcByte - 1] != 0x03) {
					continue;
				}
			} else if (Global.strDeviceId.equals("CAN_EVPS") == true) // CAN_EVPS
			{
				if (nArr[nDtcByte - 1] != 0x04) {
					continue;
				}
			} else if (Global.strDeviceId.equals("CAN_ACM") == true) // CAN_ACM
			{
				if (nArr[nDtcByte - 1] != 0x05) {
					continue;
				}
			}

			int nDeviceCode = StaticFunctionMessage.IntArrayToInteger(nArr);
			if (nDeviceCode != 0x00) {
				AddDtcByDtcCode(nDeviceCode);
			}
		}
	}

	/**
	 * Bit decoding: every body row whose code bits are all set in readMsg at its position is
	 * added. For example, code 0x04 matches the byte 0x0C but not 0x08. A row matches
	 * independently of the others, so one byte can produce several codes.
	 */
	public void MakeDtcByCalcBit() {
		String strDtcText;

		if (Global.DEMO_MODE == true) {
			DisplayDemoDtc();
		} else {
			for (int index = 0; index < Global.arrayListDtcBodyTable.size(); index++) {
				int nDtcBodyPos = Global.arrayListDtcBodyTable.get(index).getPos();
				int nDtcBodyCode = Global.arrayListDtcBodyTable.get(index).getCode();
				if ((Global.readMsg[nDtcBodyPos] & nDtcBodyCode) == nDtcBodyCode) {
					if (IsDtcCntCheckMode()) {
						m_nDtcCnt++;
					} else {
						arrayPBCU.add(Global.arrayListDtcBodyTable.get(index).getDisplay());
						strDtcText = Global.arrayListDtcBodyTable.get(index).getText();
						arrayDTC.add(strDtcText);
					}
				}
			}
		}
	}

	/**
	 * Same bit test as MakeDtcByCalcBit. A row also needs its TxCmd to equal Global.writeBuff[12],
	 * the command byte of the request just sent.
	 */
	public void KWDtcByCalcBit() {
		String strDtcText;

		if (Global.DEMO_MODE == true) {
			DisplayDemoDtc();
		} else {
			for (int index = 0; index < Global.arrayListDtcBodyTable.size(); index++) {
				int nDtcBodyPos = Global.arrayListDtcBodyTable.get(index).getPos();
				int nDtcBodyCode = Global.arrayListDtcBodyTable.get(index).getCode();
				int writemsg = Global.arrayListDtcBodyTable.get(index).getTxCmd();
				if (((Global.readMsg[nDtcBodyPos] & nDtcBodyCode) == nDtcBodyCode) && (writemsg == Global.writeBuff[12])) {
					if (IsDtcCntCheckMode()) {
						m_nDtcCnt++;
					} else {
						arrayPBCU.add(Global.arrayListDtcBodyTable.get(index).getDisplay());
						strDtcText = Global.arrayListDtcBodyTable.get(index).getText();
						arrayDTC.add(strDtcText);
					}
				}
			}
		}
	}

	/**
	 * Value decoding: a row matches only when the byte at its position equals its code exactly, so
	 * 0x0C matches code 0x0C but not 0x04.
	 */
	public void MakeDtcByCalcValue() {
		String strDtcText;

		if (Global.DEMO_MODE == true) {
			DisplayDemoDtc();
		} else {
			for (int index = 0; index < Global.arrayListDtcBodyTable.size(); index++) {
				int nDtcBodyPos = Global.arrayListDtcBodyTable.get(index).getPos();
				int nDtcBodyCode = Global.arrayListDtcBodyTable.get(index).getCode();
				if (Global.readMsg[nDtcBodyPos] == nDtcBodyCode) {
					if (IsDtcCntCheckMode()) {
						m_nDtcCnt++;
					} else {
						arrayPBCU.add(Global.arrayListDtcBodyTable.get(index).getDisplay());
						strDtcText = Global.arrayListDtcBodyTable.get(index)
								.getText();
						arrayDTC.add(strDtcText);
					}
				}
			}
		}
	}

	/**
	 * Lists the body rows indexed by YamahaObd1Dtc. In count mode it adds one to the count. The
	 * index count is reset in both modes.
	 */
	public void MakeDtcByCalcValueYamaha() {
		int index;

		if (IsDtcCntCheckMode()) {
			m_nDtcCnt++;
		} else {
			for (index = 0; index < YamahaObd1DtcCnt; index++) {
				int arr1 = YamahaObd1Dtc[index];
				arrayPBCU.add(Global.arrayListDtcBodyTable.get(arr1).getDisplay());
				arrayDTC.add(Global.arrayListDtcBodyTable.get(arr1).getText());
			}
		}
		YamahaObd1DtcCnt = 0;
	}

	/**
	 * History counterpart of MakeDtcByCalcValueYamaha, using the indexes from
	 * HistoryDtcCommYamaha.
	 */
	public void MakeHisDtcByCalcValueYamaha() {
		int index;

		if (IsDtcCntCheckMode()) {
			m_nDtcCnt++;
		} else {
			for (index = 0; index < YamahaObd1HisDtcCnt; index++) {
				int arr1 = YamahaObd1HisDtc[index];
				arrayPBCU.add(Global.arrayListDtcBodyTable.get(arr1).getDisplay());
				arrayDTC.add(Global.arrayListDtcBodyTable.get(arr1).getText());
			}
		}
		YamahaObd1HisDtcCnt = 0;
	}

	/**
	 * Demo output: the first five body rows, or fewer if the table is shorter. When a row has no
	 * display code, one is derived from its numeric code with getDtcPBCU. In count mode the count
	 * is set to 0.
	 */
	public void DisplayDemoDtc() {
		if (IsDtcCntCheckMode()) {
			m_nDtcCnt = 0;
		} else {
			int nMax = 5;
			String strDtcText;

			if (Global.arrayListDtcBodyTable.size() <= 5) {
				nMax = Global.arrayListDtcBodyTable.size();
			} else {
				nMax = 5;
			}

			for (int index = 0; index < nMax; index++) {
				strDtcText = Global.arrayListDtcBodyTable.get(index).getText();
				arrayDTC.add(strDtcText);

				if (Global.arrayListDtcBodyTable.get(index).getDisplay()
						.isEmpty()) {
					arrayPBCU.add(getDtcPBCU(Global.arrayListDtcBodyTable
							.get(index).getCode()));
				} else {
					arrayPBCU.add(Global.arrayListDtcBodyTable.get(index)
							.getDisplay());
				}
			}
		}
	}

	/**
	 * Count mode is defined only by arrayDTC being null; arrayPBCU is filled in both modes.
	 */
	private boolean IsDtcCntCheckMode() {
		if (arrayDTC == null) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Status suffixes per decoded entry, filled by MakeDtcByCalcDb. DtcStatusPos is the read
	 * cursor that AddDtcByDtcCode advances once per listed code when status use is "USE".
	 */
	private String[] DTC_Status = new String[200];
	private int DtcStatusPos = 0;

	/**
	 * Looks up nDtcCode in the body table by linear search and uses the first row whose code
	 * matches. In listing mode it adds that row's text, plus the next status suffix when status
	 * use is "USE", and its display code, or a P/C/B/U code when the display is empty. In count
	 * mode it increments m_nDtcCnt and stores a hex code.
	 */
	public void AddDtcByDtcCode(int nDtcCode) {
		int nDtcCntLen, nDtcPos, nDtcByteLen, nDtcByte, nDtcStatusVal;
		String strDtcStatusUse;
		nDtcCntLen = Global.dtcHeadTable.getDtcCntLen();
		nDtcPos = Global.dtcHeadTable.getDtcPos();
		nDtcByteLen = Global.dtcHeadTable.getDtcByteLen();
		strDtcStatusUse = Global.dtcHeadTable.getDtcStatusUse();
		nDtcStatusVal = Global.dtcHeadTable.getDtcStatusVal();
		nDtcByte = Global.dtcHeadTable.getDtcByte();

		int index = 0;
		for (; index < Global.arrayListDtcBodyTable.size(); index++) {
			if (Global.arrayListDtcBodyTable.get(index).getCode() == nDtcCode) {
				if (IsDtcCntCheckMode()) {
					m_nDtcCnt++;
					AddDtcCodeForDtcCntCheck(nDtcCode);
				} else {
					if (strDtcStatusUse.equals("USE") == true) {
						arrayDTC.add(Global.arrayListDtcBodyTable.get(index)
								.getText() + DTC_Status[DtcStatusPos++]);
						if (Global.arrayListDtcBodyTable.get(index).getDisplay()
								.isEmpty()) {
							arrayPBCU.add(getDtcPBCU(nDtcCode));
						} else {
							arrayPBCU.add(Global.arrayListDtcBodyTable
									.get(index).getDisplay());
						}
					} else {
						arrayDTC.add(Global.arrayListDtcBodyTable.get(index)
								.getText());
						if (Global.arrayListDtcBodyTable.get(index).getDisplay()
								.isEmpty()) {
							arrayPBCU.add(getDtcPBCU(nDtcCode));
						} else {
							arrayPBCU.add(Global.arrayListDtcBodyTable
									.get(index).getDisplay());
						}
					}
				}
				break;
			}
		}

		// No row matched. The code is shown as zero-padded uppercase hex sized by the head table's
		// code byte count, so a 2-byte code 0x1A2 shows as "01A2", and the text is a fixed "Not
		// Defined Trouble Code".
		if (index == Global.arrayListDtcBodyTable.size()) {
			if (IsDtcCntCheckMode()) {
				m_nDtcCnt++;
				AddDtcCodeForDtcCntCheck(nDtcCode);
			} else {
				if (Global.dtcHeadTable.getDtcByte() == 1) {
					arrayPBCU.add(String.format("%02X", nDtcCode));
				} else if (Global.dtcHeadTable.getDtcByte() == 2) {
					arrayPBCU.add(String.format("%04X", nDtcCode));
				} else if (Global.dtcHeadTable.getDtcByte() == 3) {
					arrayPBCU.add(String.format("%06X", nDtcCode));
				} else if (Global.dtcHeadTable.getDtcByte() == 4) {
					arrayPBCU.add(String.format("%08X", nDtcCode));
				}

				arrayDTC.add("Not Defined Trouble Code");
			}
		}
	}

	/**
	 * Same lookup and fallback as AddDtcByDtcCode, without status suffixes. A localized history
	 * prefix from MultiLan is put before the row text.
	 */
	public void AddDtcByDtcCodeHistory(int nDtcCode) {
		int index = 0;
		for (; index < Global.arrayListDtcBodyTable.size(); index++) {
			if (Global.arrayListDtcBodyTable.get(index).getCode() == nDtcCode) {
				if (IsDtcCntCheckMode()) {
					m_nDtcCnt++;
					AddDtcCodeForDtcCntCheck(nDtcCode);
				} else {
					arrayDTC.add(MultiLan.GetTxt(232)
							+ Global.arrayListDtcBodyTable.get(index).getText());
					if (Global.arrayListDtcBodyTable.get(index).getDisplay()
							.isEmpty()) {
						arrayPBCU.add(getDtcPBCU(nDtcCode));
					} else {
						arrayPBCU.add(Global.arrayListDtcBodyTable.get(index)
								.getDisplay());
					}
				}
				break;
			}
		}

		if (index == Global.arrayListDtcBodyTable.size()) {
			if (IsDtcCntCheckMode()) {
				m_nDtcCnt++;
				AddDtcCodeForDtcCntCheck(nDtcCode);
			} else {
				if (Global.dtcHeadTable.getDtcByte() == 1) {
					arrayPBCU.add(String.format("%02X", nDtcCode));
				} else if (Global.dtcHeadTable.getDtcByte() == 2) {
					arrayPBCU.add(String.format("%04X", nDtcCode));
				} else if (Global.dtcHeadTable.getDtcByte() == 3) {
					arrayPBCU.add(String.format("%06X", nDtcCode));
				} else if (Global.dtcHeadTable.getDtcByte() == 4) {
					arrayPBCU.add(String.format("%08X", nDtcCode));
				}

				arrayDTC.add("Not Defined Trouble Code");
			}
		}

	}

	/**
	 * Freeze-frame variant of the lookup, using a different MultiLan prefix.
	 */
	public void AddDtcByDtcCodeFreezeFrame(int nDtcCode) {
		int index = 0;
		for (; index < Global.arrayListDtcBodyTable.size(); index++) {
			if (Global.arrayListDtcBodyTable.get(index).getCode() == nDtcCode) {
				if (IsDtcCntCheckMode()) {
					m_nDtcCnt++;
					AddDtcCodeForDtcCntCheck(nDtcCode);
				} else {
					arrayDTC.add(MultiLan.GetTxt(233)
							+ Global.arrayListDtcBodyTable.get(index).getText());
					if (Global.arrayListDtcBodyTable.get(index).getDisplay()
							.isEmpty()) {
						arrayPBCU.add(getDtcPBCU(nDtcCode));
					} else {
						arrayPBCU.add(Global.arrayListDtcBodyTable.get(index)
								.getDisplay());
					}
				}
				break;
			}
		}

		if (index == Global.arrayListDtcBodyTable.size()) {
			if (IsDtcCntCheckMode()) {
				m_nDtcCnt++;
				AddDtcCodeForDtcCntCheck(nDtcCode);
			} else {
				if (Global.dtcHeadTable.getDtcByte() == 1) {
					arrayPBCU.add(String.format("%02X", nDtcCode));
				} else if (Global.dtcHeadTable.getDtcByte() == 2) {
					arrayPBCU.add(String.format("%04X", nDtcCode));
				} else if (Global.dtcHeadTable.getDtcByte() == 3) {
					arrayPBCU.add(String.format("%06X", nDtcCode));
				} else if (Global.dtcHeadTable.getDtcByte() == 4) {
					arrayPBCU.add(String.format("%08X", nDtcCode));
				}

				arrayDTC.add("Not Defined Trouble Code");
			}
		}

	}

	/**
	 * For manufacturer type 38 on protocol type 1, the lowest byte is dropped and 16 bits are
	 * kept, so 0x123456 gives "1234". Otherwise the code is written as unpadded uppercase hex, so
	 * 0x1A gives "1A".
	 */
	private void AddDtcCodeForDtcCntCheck(int nDtcCode) {
		if ((Global.MENUFACTURE_TYPE == 38) && (Global.PROTOCOL_TYPE == 1)) {
			arrayPBCU.add(String.format("%04X", (nDtcCode >> 8) & 0x0000FFFF));
		} else {
			arrayPBCU.add(String.format("%X", nDtcCode));
		}
	}

	/**
	 * Adds a body row directly by index, for decoders that have already matched a row; nIdx must
	 * be a valid table index.
	 */
	public void AddDtcByIndex(int nIdx) {
		String strDtcText;

		if (IsDtcCntCheckMode()) {
			m_nDtcCnt++;
			AddDtcCodeForDtcCntCheck(Global.arrayListDtcBodyTable.get(nIdx)
					.getCode());
		} else {
			arrayPBCU.add(Global.arrayListDtcBodyTable.get(nIdx).getDisplay());
			strDtcText = Global.arrayListDtcBodyTable.get(nIdx).getText();
			arrayDTC.add(strDtcText);
		}
	}

	/**
	 * Builds an OBD-style code from ranges of 0x4000: below 0x4000 gives P, then C, B and U, with
	 * the range base subtracted. For example, 0x4123 gives "C0123" and 0xC001 gives "U0001".
	 * Values of 0x10000 or more print more than four hex digits.
	 */
	public String getDtcPBCU(int nDtcCode) {
		String strReturn;

		if (nDtcCode < 0x004000) {
			strReturn = String.format("P%04X", nDtcCode);
		} else if (nDtcCode < 0x008000) {
			strReturn = String.format("C%04X", nDtcCode - 0x004000);
		} else if (nDtcCode < 0x00C000) {
			strReturn = String.format("B%04X", nDtcCode - 0x008000);
		} else {
			strReturn = String.format("U%04X", nDtcCode - 0x00C000);
		}
		return strReturn;
	}

	/**
	 * Maker routines for calc types that ProcServiceForDtcReqRes does not decode itself.
	 * Manufacturer type 38 goes to the Honda routine; type 36, or type 35 with the 00NODTC calc
	 * type, goes to the compacting routine; everything else returns 0.
	 */
	public int ReadDtcRoutineByMaker() {
		int nRet;

		if (Global.MENUFACTURE_TYPE == 38) { // HONDA
			nRet = ReadDtcRoutineHonda();
		} else if (Global.MENUFACTURE_TYPE == 36
				|| (Global.MENUFACTURE_TYPE == 35 && Global.dtcHeadTable
						.getCalcType().equals("00NODTC"))) { // BMW
			nRet = ReadDtcRoutineBMW00NODTC();
		} else {
			nRet = 0;
		}
		return nRet;
	}

	/**
	 * On protocol type 1 the read is transmitted once and replies are then received in batches.
	 * Each frame occupies 8 bytes of readMsg with the code in bytes 1 and 2. Reception stops at a
	 * 00 00 pair, or when a batch has no frames, since tmpArray is then still {0, 0}.
	 */
	private int ReadDtcRoutineChevrolet() {
		int nRet = 1;
		String strDeletedIndex;

		if (Global.DEMO_MODE == true) {
			DisplayDemoDtc();
		} else {
			if (Global.PROTOCOL_TYPE == 1) {
				strDeletedIndex = GetDtcReadCommandByMaker();
				nRet = Global.WebscanMaker.ProcTxCommNoIdle(strDeletedIndex);
				if (nRet != 1) {
					return nRet;
				}

				int[] tmpArray;
				do {
					nRet = Global.WebscanMaker.ProcRxComm();
					if (nRet != 1) {
						return nRet;
					}

					tmpArray = new int[2];
					for (int index = 0; index < Global.makeTxRxMessage
							.getRecvFrameCnt(); index++) {
						tmpArray[0] = Global.readMsg[index * 8 + 1];
						tmpArray[1] = Global.readMsg[index * 8 + 2];
						if ((tmpArray[0] == 0x00) && (tmpArray[1] == 0x00)) {
							break;
						} else {
							AddDtcByDtcCode(StaticFunctionMessage
									.IntArrayToInteger(tmpArray));
						}
					}
				} while ((tmpArray[0] != 0x00) || (tmpArray[1] != 0x00));
			} else if (Global.dtcHeadTable.getCalcType().equals(
					"CALC_BIT_CHEVROLET")) {
				nRet = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_DTC");
				if (nRet != 1) {
					return nRet;
				}

				for (int index = 0; index < Global.arrayListDtcBodyTable
						.size(); index++) {
					// CALC_BIT_CHEVROLET rows store positions four bytes past the readMsg index
					// that is tested.
					if ( (Global.readMsg[Global.arrayListDtcBodyTable.get(index).getPos()
							-4] & Global.arrayListDtcBodyTable
								.get(index).getCode()) == Global.arrayListDtcBodyTable
								.get(index).getCode() ) {
						AddDtcByIndex(index);
					}
				}
			} else if (Global.dtcHeadTable.getCalcType().equals("CALC_KW83")) {
				nRet = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_DTC");
				if (nRet != 1) {
					return nRet;
				}

				for (int index = 0; index < Global.arrayListDtcBodyTable
						.size(); index++) {
					// CALC_KW83 accepts a row when its code equals any of the four bytes starting
					// at its position.
					if ((Global.readMsg[Global.arrayListDtcBodyTable.get(index)
							.getPos()] == Global.arrayListDtcBodyTable.get(index)
							.getCode())
							|| (Global.readMsg[Global.arrayListDtcBodyTable
									.get(index).getPos() + 1] == Global.arrayListDtcBodyTable
									.get(index).getCode())
							|| (Global.readMsg[Global.arrayListDtcBodyTable
									.get(index).getPos() + 2] == Global.arrayListDtcBodyTable
									.get(index).getCode())
							|| (Global.readMsg[Global.arrayListDtcBodyTable
									.get(index).getPos() + 3] == Global.arrayListDtcBodyTable
									.get(index).getCode())) {
						AddDtcByIndex(index);
					}
				}
			} else {
				nRet = 0; // unknown error
			}
		}

		return nRet;
	}

	/**
	 * Collects Honda DTC bytes into StaticFunctionMessage.bTempBuffer1 in the way each device
	 * expects, and hands them on as readMsg with the number of codes. It then matches every code
	 * against the body table. It returns 0 on a failed transfer and 1 otherwise.
	 */
	private int ReadDtcRoutineHonda() {
		int nRet;
		int nDtcCnt, nByteIdx;

		nDtcCnt = 0;
		StaticFunctionMessage.bTempBufferLength1 = 0;

		if (Global.PROTOCOL_TYPE == 1) { // HONDA CAN
			// CAN_ACM and CAN_EVPS always read permanent DTCs. Other CAN devices send a request
			// only for the permanent or temporary function ids, and otherwise parse whatever reply
			// readMsg already holds.
			if ( (Global.strDeviceId.equals("CAN_ACM") == true) || (Global.strDeviceId.equals("CAN_EVPS") == true) ) {
				nRet = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_PERMANENT_DTC");
				if (nRet != 1) {
					return 0;
				}
			} else if (Global.strFunctionId.equals("FUNCTION_PERDTC")) { // PERMANENT
				// DTC
				nRet = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_PERMANENT_DTC");
				if (nRet != 1) {
					return 0;
				}
			} else if (Global.strFunctionId.equals("FUNCTION_TEMPDTC")) { // TEMPORARY
				// DTC
				nRet = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_TEMPORARY_DTC");
				if (nRet != 1) {
					return 0;
				}
			}

			if (Global.DEMO_MODE == true) {
				DisplayDemoDtc();
			} else {
				nDtcCnt = CalcDtcCntByMaker(Global.dtcHeadTable.getDtcPos(),Global.dtcHeadTable.getDtcByteLen());
				AddDtcByCalcDbForHondaCan(nDtcCnt);
			}
		} else if (Global.PROTOCOL_TYPE == 5) { // HONDA Non-CAN
			if (Global.dtcHeadTable.getCalcType().equals("CALC_SRS2BYTE")) {
				if ((Global.strDeviceId.equals("HONDA_SRS3") == true)
						|| (Global.strDeviceId.equals("HONDA_SRS4") == true)) {
					// The two arrays list the codes whose second byte keeps its low nibble. Their
					// sizes must stay equal to the loop bounds 61 and 114 used below.
					int nSkip;
					int nSrsSingleBodyCode[] = { 29233, 29234, 29235, 29236,
							29249, 29250, 29256, 29281, 29282, 29283, 29460,
							29461, 29732, 29733, 30001, 30002, 30003, 30004,
							30017, 30018, 30024, 30049, 30050, 30051, 30257,
							30258, 30259, 30260, 30273, 30274, 30280, 30305,
							30306, 30307, 33121, 33122, 33123, 33124, 33137,
							33144, 33145, 34145, 34146, 34147, 34148, 34161,
							34168, 34169, 34609, 34610, 57617, 57873, 58129,
							58385, 61713, 61969, 62225, 62481, 62737, 62993,
							63505 };
					int nSrsTripleBodyCode[] = { 4369, 4417, 4625, 4673, 8465,
							8721, 9489, 9745, 12561, 12817, 13073, 13329, 21503,
							22033, 22034, 22035, 22036, 22049, 22050, 22051,
							22053, 22054, 22055, 22065, 22066, 22067, 24849,
							24865, 24866, 25105, 25121, 25122, 28945, 28961,
							28962, 29233, 29234, 29235, 29236, 29249, 29250,
							29256, 29281, 29282, 29283, 29460, 29461, 29732,
							29733, 30001, 30002, 30003, 30004, 30017, 30018,
							30019, 30020, 30021, 30022, 30023, 30024, 30049,
							30050, 30051, 30257, 30258, 30259, 30260, 30261,
							30262, 30263, 30279, 30280, 30305, 30306, 30307,
							33121, 33122, 33123, 33124, 33137, 33144, 33145,
							33300, 33301, 33302, 33303, 33572, 33573, 33574,
							33575, 34145, 34146, 34147, 34148, 34161, 34168,
							34169, 34609, 34610, 57617, 57873, 58129, 58385,
							58641, 59153, 59665, 61713, 61969, 62225, 62481,
							62737, 62993, 63505 };

					nRet = 0;
					Global.WebscanMaker.ProcFindMultiCommand("CMD_READ_DTC");
					for (int index = 0; index < Global.nCmdCnt; index++) {
						nRet = Global.WebscanMaker.ProcTxRxCommNoIdle(Global.nCmdIndex + index);

						if (nRet != 1) {
							return 0;
						}

						// The last command's reply is stored apart: its length minus one goes in
						// bTempBuffer1[128] and its bytes from index 129. Earlier replies are
						// appended from index 0 without their last byte.
						if (index == (Global.nCmdCnt - 1) ) {
							StaticFunctionMessage.bTempBuffer1[128] = Global.readMsgLength - 1;
							System.arraycopy(Global.readMsg, 0, StaticFunctionMessage.bTempBuffer1, 129, Global.readMsgLength - 1);
						} else {
							System.arraycopy(Global.readMsg, 0, StaticFunctionMessage.bTempBuffer1, StaticFunctionMessage.bTempBufferLength1, Global.readMsgLength - 1);

							StaticFunctionMessage.bTempBufferLength1 += (Global.readMsgLength - 1);
						}
					}

					if (Global.dbTable.getDtcHeadLabel().equals("DT_HONDA_SRS01") == true) {
						// Each 2-byte code not found in the list for its head label has the low
						// nibble of its second byte cleared, so 0x72 0x35 becomes 0x72 0x30.
						for (nByteIdx = 0; nByteIdx < StaticFunctionMessage.bTempBufferLength1; nByteIdx += 2) {
							for (nSkip = 0; nSkip < 61; nSkip++) {
								if ((StaticFunctionMessage.bTempBuffer1[nByteIdx] == (nSrsSingleBodyCode[nSkip] >> 8))
										&& (StaticFunctionMessage.bTempBuffer1[nByteIdx + 1] == (nSrsSingleBodyCode[nSkip] & 0xFF))) {
									break;
								}
							}

							if (nSkip == 61) { // DTC Body Table에서 값을
								// 찾지 못한 경우 -> 서브고장을 0으로 처리
								StaticFunctionMessage.bTempBuffer1[nByteIdx + 1] &= 0xF0;
							}
						}
					} else if (Global.dbTable.getDtcHeadLabel().equals(
							"DT_HONDA_SRS02") == true) {
						for (nByteIdx = 0; nByteIdx < StaticFunctionMessage.bTempBufferLength1; nByteIdx += 2) {
							for (nSkip = 0; nSkip < 114; nSkip++) {
								if ((StaticFunctionMessage.bTempBuffer1[nByteIdx] == (nSrsTripleBodyCode[nSkip] >> 8))
										&& (StaticFunctionMessage.bTempBuffer1[nByteIdx + 1] == (nSrsTripleBodyCode[nSkip] & 0xFF))) {
									break;
								}
							}

							if (nSkip == 114) { // DTC Body Table에서 값을
								// 찾지 못한 경우 -> 서브고장을 0으로 처리
								StaticFunctionMessage.bTempBuffer1[nByteIdx + 1] &= 0xF0;
							}
						}
					}

					// The count comes from the appended part, so 6 bytes give 3 codes. The length
					// handed on is then bTempBuffer1[128] + 129, which covers the appended part
					// and the stored last reply together.
					nDtcCnt = StaticFunctionMessage.bTempBufferLength1 / 2;
					StaticFunctionMessage.bTempBufferLength1 = StaticFunctionMessage.bTempBuffer1[128] + 128 + 1;

					StaticFunctionMessage.SetCopyTempBuffer1ToReadMsg();
				} else if (Global.strDeviceId.equals("HONDA_POPUPHOOD") == true) {
					Global.WebscanMaker.ProcFindMultiCommand("CMD_READ_DTC");
					for (int index = 0; index < Global.nCmdCnt; index++) {
						nRet = Global.WebscanMaker.ProcTxRxCommNoIdle(Global.nCmdIndex + index);

						if (nRet != 1) {
							return 0;
						}

						// The fourth and fifth replies are stored whole at 128/129 and 160/161.
						// Every other reply adds its bytes 1 and 2 to the code list.
						if (index == 3) {
							StaticFunctionMessage.bTempBuffer1[128] = Global.readMsgLength - 1;
							System.arraycopy(Global.readMsg, 0, StaticFunctionMessage.bTempBuffer1, 129, Global.readMsgLength - 1);
						} else if (index == 4) {
							StaticFunctionMessage.bTempBuffer1[160] = Global.readMsgLength - 1;
							System.arraycopy(Global.readMsg, 0, StaticFunctionMessage.bTempBuffer1, 161, Global.readMsgLength - 1);
						} else {
							System.arraycopy(Global.readMsg, 1, StaticFunctionMessage.bTempBuffer1, StaticFunctionMessage.bTempBufferLength1, 2);
							StaticFunctionMessage.bTempBufferLength1 += 2;
						}
					}

					nDtcCnt = StaticFunctionMessage.bTempBufferLength1 / 2;
					StaticFunctionMessage.bTempBufferLength1 = StaticFunctionMessage.bTempBuffer1[160] + 160 + 1;
					StaticFunctionMessage.SetCopyTempBuffer1ToReadMsg();
				}
			} else if (Global.dtcHeadTable.getCalcType().equals("CALC_1BYTE") == true) { // 1Byte
				if (Global.strDeviceId.equals("HONDA_SRS")) { // 첫 응답에서 6byte,
					// 두번째 응답에서 나머지 DTC를 모은다
					Global.WebscanMaker.ProcFindMultiCommand("CMD_READ_DTC");
					for (int index = 0; index < Global.nCmdCnt; index++) {
						nRet = Global.WebscanMaker.ProcTxRxCommNoIdle(Global.nCmdIndex + index);

						if (nRet != 1) {
							return 0;
						}
						if (index == 0) {
							// First reply: 6 code bytes from offset 8. Second reply: writeMsg[3] -
							// 2 bytes from offset 2, so the request length decides how much is
							// taken.
							System.arraycopy(Global.readMsg, 8, StaticFunctionMessage.bTempBuffer1, 0, 6);
							StaticFunctionMessage.bTempBufferLength1 = 6;

						} else if (index == 1) {
							System.arraycopy(Global.readMsg, 2, StaticFunctionMessage.bTempBuffer1, StaticFunctionMessage.bTempBufferLength1,
									Global.writeMsg[3] - 2);
							StaticFunctionMessage.bTempBufferLength1 += Global.writeMsg[3] - 2;
						}
					}
				} else if (Global.strDeviceId.matches("HONDA_SRS5(.*)") == true) {
					if ((Global.strDeviceId.equals("HONDA_SRS5") == true)
							|| (Global.strDeviceId.equals("HONDA_SRS5BYTE") == true)) {
						Global.WebscanMaker.ProcFindMultiCommand("CMD_PERMANENT_DTC");
						for (int index = 0; index < Global.nCmdCnt; index++) {
							nRet = Global.WebscanMaker.ProcTxRxCommNoIdle(Global.nCmdIndex + index);
							if (nRet != 1) {
								return 0;
							}

							// Each reply to the permanent-DTC commands is appended without its
							// last byte, with a 30 ms gap between commands.
							System.arraycopy(Global.readMsg, 0, StaticFunctionMessage.bTempBuffer1, StaticFunctionMessage.bTempBufferLength1,
									Global.readMsgLength - 1);
							StaticFunctionMessage.bTempBufferLength1 += (Global.readMsgLength - 1);
							SystemClock.sleep(30);
						}
					}
				} else {
					if (Global.strDeviceId.equals("HONDA_ABSBOSCH1")
							|| (Global.strDeviceId.equals("HONDA_ABSBOSCH2") == true)) { // Honda ABS Bosch는 응답 길이에 따라
						// 다음 프레임을 반복 요청
						String strCmd = Global.WebscanMaker.ProcGetCommand("CMD_READ_DTC");
						while (true) {
							if (WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, strCmd) == 1) {
								// readMsg[0] decides what one reply holds. 8 carries one code in
								// byte 3 and 13 carries two in bytes 3 and 8; both cause the
								// command to be modified and sent again. Otherwise 0x09 in byte 2
								// ends the read, 0xFC continues only while byte 3 is non-zero, and
								// any other value fails with 0.
								switch (Global.readMsg[0]) {
								case 8:
									StaticFunctionMessage.bTempBuffer1[StaticFunctionMessage.bTempBufferLength1++] = Global.readMsg[3];
									strCmd = StaticFunctionMessage.ModifyCommand(strCmd, 7, 9);
									SystemClock.sleep(30);
									continue;
								case 13:
									StaticFunctionMessage.bTempBuffer1[StaticFunctionMessage.bTempBufferLength1++] = Global.readMsg[3];
									StaticFunctionMessage.bTempBuffer1[StaticFunctionMessage.bTempBufferLength1++] = Global.readMsg[8];
									strCmd = StaticFunctionMessage.ModifyCommand(strCmd, 7, 9);
									SystemClock.sleep(30);
									continue;
								default:
									if (Global.readMsg[2] == 0x09) {
										// 응답 다 받았으므로 break;
									}
									else if (Global.readMsg[2] == 0xFC) {
										if (Global.readMsg[3] != 00) {
											StaticFunctionMessage.bTempBuffer1[StaticFunctionMessage.bTempBufferLength1++] = Global.readMsg[3];
											strCmd = StaticFunctionMessage.ModifyCommand(strCmd, 7, 9);
											SystemClock.sleep(30);
											continue;
										}
									} else {
										return 0;
									}
								}

								break;
							} else {
								return 0;
							}
						}
					} else if ((Global.strDeviceId.equals("HONDA_ADS") == true)
							|| (Global.strDeviceId.equals("HONDA_VTM4") == true)) {
						Global.WebscanMaker.ProcFindMultiCommand("CMD_READ_DTC");

						for (int index = 0; index < Global.nCmdCnt; index++) {
							nRet = Global.WebscanMaker.ProcTxRxCommNoIdle(Global.nCmdIndex + index);

							if (nRet != 1) {
								return 0;
							}

							// ADS and VTM4 take one code byte per command, from offset 1 or offset
							// 0 respectively.
							if (Global.strDeviceId.equals("HONDA_ADS") == true) {
								System.arraycopy(Global.readMsg, 1, StaticFunctionMessage.bTempBuffer1, StaticFunctionMessage.bTempBufferLength1,
										1);
							} else if (Global.strDeviceId.equals("HONDA_VTM4") == true) {
								System.arraycopy(Global.readMsg, 0, StaticFunctionMessage.bTempBuffer1, StaticFunctionMessage.bTempBufferLength1,
										1);
							}

							StaticFunctionMessage.bTempBufferLength1++;
						}
					}
				}

				// In 1-byte mode every collected byte is one code.
				nDtcCnt = StaticFunctionMessage.bTempBufferLength1;
				StaticFunctionMessage.SetCopyTempBuffer1ToReadMsg();
			} else if (Global.dtcHeadTable.getCalcType().equals("CALC_2BYTE") == true) { // 2Byte
				String strCmd;

				if ((Global.dbTable.getDtcCommandTable().isEmpty() == true)
						&& (Global.dtcHeadTable.getDisplayType().equals("CUR_PAST_DTC") == true)) { // PERMANENT
					// DTC,
					// TEMPORARY
					// DTC
					if ( (Global.strDeviceId.equals("HONDA_ENG_D2") == true)
							|| (Global.strDeviceId.equals("HONDA_AT4") == true)
							|| (Global.strDeviceId.equals("HONDA_CVT2") == true) ) {
						String strCommand = "";

						if (Global.strFunctionId.equals("FUNCTION_PERDTC")) { // PERMANENT
							// DTC
							strCmd = Global.WebscanMaker.ProcGetCommand( "CMD_PERMANENT_DTC");
							strCommand = strCmd;
						} else if (Global.strFunctionId.equals("FUNCTION_TEMPDTC")) { // TEMPORARY
							// DTC
							strCmd = Global.WebscanMaker.ProcGetCommand( "CMD_TEMPORARY_DTC");
							strCommand = strCmd;
						}

						// Paged read of up to 255 requests. Each page adds readMsgLength - 4 bytes
						// from offset 3. A zero in readMsg[2] ends the paging; otherwise the
						// command's field 3 becomes writeMsg[3] + 1 for the next page.
						for (nByteIdx = 0; nByteIdx < 0xFF; nByteIdx++) {
							nRet = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, strCommand);

							if (nRet != 1) {
								return 0;
							}

							System.arraycopy(Global.readMsg, 3, StaticFunctionMessage.bTempBuffer1, StaticFunctionMessage.bTempBufferLength1,
									Global.readMsgLength - 4);
							StaticFunctionMessage.bTempBufferLength1 += (Global.readMsgLength - 4);

							if (Global.readMsg[2] == 0x00) {
								break;
							} else {
								strCommand = StaticFunctionMessage.ModifyCommand(strCommand, 3, (Global.writeMsg[3] + 1));
							}
						}

						nDtcCnt = StaticFunctionMessage.bTempBufferLength1 / 2;
						StaticFunctionMessage.SetCopyTempBuffer1ToReadMsg();
					} else {
						if (Global.strFunctionId.equals("FUNCTION_PERDTC")) { // PERMANENT
							// DTC
							nRet = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_PERMANENT_DTC");
							if (nRet != 1) {
								return 0;
							}
						} else if (Global.strFunctionId.equals("FUNCTION_TEMPDTC")) { // TEMPORARY
							// DTC
							nRet = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_TEMPORARY_DTC");
							if (nRet != 1) {
								return 0;
							}
						}

						System.arraycopy( Global.readMsg, 3, StaticFunctionMessage.bTempBuffer1, 0, Global.readMsgLength - 4);

						StaticFunctionMessage.bTempBufferLength1 = Global.readMsgLength - 4;
						// In this single-reply case the count is half the whole reply length, not
						// half the copied payload.
						nDtcCnt = Global.readMsgLength / 2;
					}
				} else if ( (Global.dbTable.getDtcCommandTable().isEmpty() == true)
						&& (Global.dtcHeadTable.getDisplayType().equals("READ_DTC") == true)) {
					if (Global.strDeviceId.equals("HONDA_SHAWD") == true) {
						Global.WebscanMaker.ProcFindMultiCommand("CMD_READ_DTC");
						for (int index = 0; index < Global.nCmdCnt; index++) {
							nRet = Global.WebscanMaker.ProcTxRxCommNoIdle(Global.nCmdIndex + index);

							if (nRet != 1) {
								return 0;
							}

							// Two code bytes are taken from the start of each reply.
							System.arraycopy( Global.readMsg, 0, StaticFunctionMessage.bTempBuffer1,
									StaticFunctionMessage.bTempBufferLength1, 2);
							StaticFunctionMessage.bTempBufferLength1 += 2;
						}

						StaticFunctionMessage.SetCopyTempBuffer1ToReadMsg();
						nDtcCnt = Global.readMsgLength / 2;
					} else {
						strCmd = Global.WebscanMaker.ProcGetCommand("CMD_READ_DTC");
						for (nByteIdx = 0; nByteIdx < 0xFF; nByteIdx++) {
							nRet = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, strCmd);

							if (nRet != 1) {
								return 0;
							}

							System.arraycopy(Global.readMsg, 3, StaticFunctionMessage.bTempBuffer1, StaticFunctionMessage.bTempBufferLength1,
									Global.readMsgLength - 4);
							StaticFunctionMessage.bTempBufferLength1 += (Global.readMsgLength - 4);

							if (Global.readMsg[2] == 0x00) {
								break;
							} else {
								strCmd = StaticFunctionMessage.ModifyCommand(strCmd, 3, (Global.writeMsg[3] + 1));
							}
						}

						StaticFunctionMessage.SetCopyTempBuffer1ToReadMsg();
						nDtcCnt = Global.readMsgLength / 2;
					}
				} else {
					nDtcCnt = 0;
				}
			} else {
				nDtcCnt = 0;
			}
		} else {
			String DtcCmd;
			if (Global.dtcHeadTable.getCalcType().equals("CALC_2BYTE")) {
				// The command name is built from the DTC label, for example "CMD_" followed by the
				// label.
				DtcCmd = String.format("CMD_%s", Global.dbTable.getDtcLabel());

				nRet = 0;
				Global.WebscanMaker.ProcFindMultiCommand(DtcCmd);

				String strCmd;
				int nCnt = 0;
				for (int index = 0; index < Global.nCmdCnt; index++) {
					strCmd = Global.WebscanMaker.ProcGetCommand(Global.nCmdIndex + index);
					for (nByteIdx = 0; nByteIdx < 0xFF; nByteIdx++) {
						nRet = Global.WebscanMaker.ProcTxRxCommNoIdle(Global.nCmdIndex + index);

						if (nRet != 1) {
							return 0;
						}

						// readMsg[1] holds the number of codes in the page. At most three 2-byte
						// codes are taken from offset 2, and a value above 3 requests another
						// page. For example, 5 takes three codes, and a next page reporting 2
						// takes two more and stops.
						int nCount = Global.readMsg[1]; // MAX DTC Count

						for (int nByteIndex = 0; nByteIndex < nCount; nByteIndex++) {
							if (nByteIndex == 3) { // data 값이 3개 넘어가면 다시
								// 반복문 돌아서 데이터를 가져옴
								break;
							}
							StaticFunctionMessage.bTempBuffer1[nCnt * 2] = Global.readMsg[(nByteIndex * 2) + 2];
							StaticFunctionMessage.bTempBuffer1[(nCnt * 2) + 1] = Global.readMsg[(nByteIndex * 2) + 3];
							nCnt++;
						}

						if (Global.readMsg[1] <= 3) { // data 값이 3개이하 일때 멈춤
							break;
						}
						strCmd = StaticFunctionMessage.ModifyCommand(strCmd, 1,
								(Global.writeMsg[1] + 1));
					}
				}
				StaticFunctionMessage.bTempBufferLength1 = (nCnt * 2);
				StaticFunctionMessage.SetCopyTempBuffer1ToReadMsg();
				nDtcCnt = Global.readMsgLength / 2;
			} else {
				nDtcCnt = 0;
			}
		}

		// Each code of nDtcByte bytes is compared with every body row, with byte i against bits
		// 8*i and up of the row code, so the bytes 0x34 0x12 match code 0x1234. HONDA_SRS5 devices
		// instead compare every byte with the row code's second-lowest byte.
		if (Global.dtcHeadTable.getCalcType().equals("CALC_SRS2BYTE")
				|| Global.dtcHeadTable.getCalcType().equals("CALC_1BYTE")
				|| Global.dtcHeadTable.getCalcType().equals("CALC_2BYTE")) {
			if (Global.DEMO_MODE == true) {
				DisplayDemoDtc();
			} else {
				for (int index = 0; index < nDtcCnt; index++) {
					for (int index1 = 0; index1 < Global.arrayListDtcBodyTable
							.size(); index1++) {
						for (nByteIdx = 0; nByteIdx < Global.dtcHeadTable
								.getDtcByte(); nByteIdx++) {
							if (Global.strDeviceId.matches("HONDA_SRS5(.*)") == true) {
								if (Global.readMsg[(Global.dtcHeadTable
										.getDtcByte() * index)
										+ nByteIdx] != ((Global.arrayListDtcBodyTable
										.get(index1).getCode() >> 8) & 0xFF)) {
									break;
								}
							}
							// 이 외의 리스트 비교
							else {
								if (Global.readMsg[(Global.dtcHeadTable
										.getDtcByte() * index)
										+ nByteIdx] != ((Global.arrayListDtcBodyTable
										.get(index1).getCode() >> (8 * nByteIdx)) & 0xFF)) {
									break;
								}
							}
						}
						if (nByteIdx == Global.dtcHeadTable.getDtcByte()) {
							if (IsDtcCntCheckMode()) {
								m_nDtcCnt++;
							} else {
								// 기존의 고장코드 표출과 디스플레이 코드 값이 중복 비교 하여 겹치는 게 없을 때만 PBCU와 DTC TEXT를
								// ArrayList에 추가
								int index2;
								// In listing mode a row is added only if no earlier entry has the
								// same display code and text, so repeated codes appear once.
								for (index2 = 0; index2 < arrayPBCU.size(); index2++) {
									if (arrayPBCU.get(index2).equals(
											Global.arrayListDtcBodyTable.get(
													index1).getDisplay())
											&& arrayDTC
											.get(index2)
											.equals(Global.arrayListDtcBodyTable
													.get(index1).getText())) {
										// 고장 코드 및 TEXT가 중복되어 표시되지 않도록 break;
										break;
									}
								}
								if (index2 == arrayPBCU.size()) {
									arrayPBCU.add(Global.arrayListDtcBodyTable
											.get(index1).getDisplay());
									arrayDTC.add(Global.arrayListDtcBodyTable
											.get(index1).getText());
								}
							}
						}
					}
				}
			}
		}

		return 1;
	}

	// Bmw 00nodtc 고장 읽기 함수
	private int ReadDtcRoutineBMW00NODTC() {
		int nRet = 0;
		if (Global.dtcHeadTable.getCalcType().equals("00NODTC")) {
			nRet = CalcDbCommByMaker();
		}
		if (nRet == 1) {
			MakeDtcByCalcDbBMW00NODTC();
		}
		return 1;
	}

	/**
	 * Bit decoding for CALC_BIT_DTC, where each row's byte lies two bytes after its stored
	 * position.
	 */
	private int ReadDtcRoutineKiaMotors() {
		int nRet = 0;

		if (Global.dtcHeadTable.getCalcType().equals("CALC_BIT_DTC") == true) {
			nRet = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_READ_DTC");
			if (nRet != 1) {
				return nRet;
			}

			for (int index = 0; index < Global.arrayListDtcBodyTable
					.size(); index++) {
				if ((Global.readMsg[Global.arrayListDtcBodyTable.get(index)
						.getPos() + 2] & Global.arrayListDtcBodyTable
						.get(index).getCode()) == Global.arrayListDtcBodyTable
						.get(index).getCode()) {
					AddDtcByIndex(index);
				}
			}
		}

		return nRet;
	}

	/**
	 * Protocol type 9 picks a frame routine from the DTC label; CALC_91412BIT instead reads one
	 * byte per command. Protocol type 5 sends every CMD_DTC command with the common delay and
	 * decodes the last reply.
	 */
	private int ReadDtcRoutineHyundaiNonUsa() {
		int nRet = 0;

		if (Global.PROTOCOL_TYPE == 9) {
			if (Global.dtcHeadTable.getDtcLabel().equals("DT_TCU7") == true
					|| Global.dtcHeadTable.getDtcLabel().equals("DT_TCUB") == true
					|| Global.dtcHeadTable.getDtcLabel().equals("DT_TCUC") == true
					|| Global.dtcHeadTable.getDtcLabel().equals("DT_TCUD") == true
					|| Global.dtcHeadTable.getDtcLabel().equals("DT_TCUF") == true
					|| Global.dtcHeadTable.getDtcLabel().equals("DT_TCUG") == true
					|| Global.dtcHeadTable.getDtcLabel().equals("DT_TCUJ") == true
					|| Global.dtcHeadTable.getDtcLabel().equals("DT_TM02") == true
			) {
				nRet = ProcServiceForDtc010103_HyundaiNonUsa();
			} else if (Global.dtcHeadTable.getDtcLabel().equals("DT_9002") == true ||
					Global.dtcHeadTable.getDtcLabel().equals("DT_ABS6") == true ||
					Global.dtcHeadTable.getDtcLabel().equals("DT_ABS7") == true ||
					Global.dtcHeadTable.getDtcLabel().equals("DT_ABS8") == true ||
					Global.dtcHeadTable.getDtcLabel().equals("DT_ABS9") == true ||
					Global.dtcHeadTable.getDtcLabel().equals("DT_ABSC") == true ||
					Global.dtcHeadTable.getDtcLabel().equals("DT_ABSE") == true ||
					Global.dtcHeadTable.getDtcLabel().equals("DT_ABSJ") == true ||
					Global.dtcHeadTable.getDtcLabel().equals("DT_E2M5") == true ||
					Global.dtcHeadTable.getDtcLabel().equals("DT_ECS4") == true ||
					Global.dtcHeadTable.getDtcLabel().equals("DT_EGBQ") == true ||
					Global.dtcHeadTable.getDtcLabel().equals("DT_EGH1") == true ||
					Global.dtcHeadTable.getDtcLabel().equals("DT_EGHI") == true ||
					Global.dtcHeadTable.getDtcLabel().equals("DT_EGM3") == true ||
					Global.dtcHeadTable.getDtcLabel().equals("DT_EGM5") == true ||
					Global.dtcHeadTable.getDtcLabel().equals("DT_EGM8") == true ||
					Global.dtcHeadTable.getDtcLabel().equals("DT_EGMB") == true ||
					Global.dtcHeadTable.getDtcLabel().equals("DT_EGMC") == true ||
					Global.dtcHeadTable.getDtcLabel().equals("DT_EGMF") == true ||
					Global.dtcHeadTable.getDtcLabel().equals("DT_EGMH") == true ||
					Global.dtcHeadTable.getDtcLabel().equals("DT_EGMM") == true ||
					Global.dtcHeadTable.getDtcLabel().equals("DT_EGMP") == true ||
					Global.dtcHeadTable.getDtcLabel().equals("DT_EGMR") == true ||
					Global.dtcHeadTable.getDtcLabel().equals("DT_EGMS") == true ||
					Global.dtcHeadTable.getDtcLabel().equals("DT_EGMU") == true ||
					Global.dtcHeadTable.getDtcLabel().equals("DT_EGU4") == true ||
					Global.dtcHeadTable.getDtcLabel().equals("DT_EGU5") == true ||
					Global.dtcHeadTable.getDtcLabel().equals("DT_EGU6") == true ||
					Global.dtcHeadTable.getDtcLabel().equals("DT_EGU7") == true ||
					Global.dtcHeadTable.getDtcLabel().equals("DT_EGU9") == true ||
					Global.dtcHeadTable.getDtcLabel().equals("DT_EGUI") == true ||
					Global.dtcHeadTable.getDtcLabel().equals("DT_EGUK") == true ||
					Global.dtcHeadTable.getDtcLabel().equals("DT_EGUN") == true ||
					Global.dtcHeadTable.getDtcLabel().equals("DT_TCS5") == true ||
					Global.dtcHeadTable.getDtcLabel().equals("DT_TCS6") == true ||
					Global.dtcHeadTable.getDtcLabel().equals("DT_TCU3") == true ||
					Global.dtcHeadTable.getDtcLabel().equals("DT_TCUE") == true
			) {
				nRet = ProcServiceForDtc9141WithIdle_HyundaiNonUsa();
			} else if (Global.dtcHeadTable.getDtcLabel().equals("DT_BAG2")
					|| (Global.dtcHeadTable.getDtcLabel().equals("DT_BAG3") == true)
					|| (Global.dtcHeadTable.getDtcLabel().equals("DT_BAG7") == true)
					|| (Global.dtcHeadTable.getDtcLabel().equals("DT_BAG8") == true)
					|| (Global.dtcHeadTable.getDtcLabel().equals("DT_BAGA") == true)
					|| (Global.dtcHeadTable.getDtcLabel().equals("DT_BAGB") == true)
					|| (Global.dtcHeadTable.getDtcLabel().equals("DT_BAGJ") == true)
					|| (Global.dtcHeadTable.getDtcLabel().equals("DT_EGBZ") == true)
			) {
				nRet = ProcServiceForDtc9141WithIdle_HyundaiNonUsa();
			} else if (Global.dtcHeadTable.getDtcLabel().equals("DT_SAT1") == true) {
				nRet = ProcServiceForDtcHIsoPrt25_HyundaiNonUsa();
			} else if (Global.dtcHeadTable.getCalcType().equals("CALC_91412BIT") == true) {
				Global.WebscanMaker.ProcFindMultiCommand("CMD_DTC");
				if (Global.nCmdCnt == 0) {
					return 0;
				}
				int[] nArrayDtcBuffer = new int[Global.nCmdCnt];

				for (int index = 0; index < Global.nCmdCnt; index++) {
					nRet = Global.WebscanMaker.ProcTxRxCommNoIdle(Global.nCmdIndex + index);

					if (nRet != 1) {
						return 0;
					}
					// Each command contributes the byte at getDtcPos() - 3. A row's position is
					// then an index into these bytes, so with three commands, position 1 and code
					// 0x20 test bit 0x20 of the second command's byte.
					nArrayDtcBuffer[index] = Global.readMsg[Global.dtcHeadTable.getDtcPos() - 3];

				}

				for (int index = 0; index < Global.arrayListDtcBodyTable
						.size(); index++) {
					if ((nArrayDtcBuffer[Global.arrayListDtcBodyTable.get(
							index).getPos()] & Global.arrayListDtcBodyTable
							.get(index).getCode()) != 0) {
						AddDtcByIndex(index);
					}

				}
				nRet = 1;
			} else {
				nRet = 0;
			}
		} else if (Global.PROTOCOL_TYPE == 5) { // KWP
			Global.WebscanMaker.ProcFindMultiCommand("CMD_DTC");
			if (Global.nCmdCnt == 0) {
				return 0;
			}
			for (int index = 0; index < Global.nCmdCnt; index++) {
				if (Global.WebscanMaker.ProcTxRxCommNoIdle(Global.nCmdIndex + index) != 1) {
					return 0;
				}
				SystemClock.sleep(Global.nCommonCmdDelay);
			}

			if (Global.dtcHeadTable.getCalcType().equals("CALC_PCODE") == true) { // PCODE

			} else if (Global.dtcHeadTable.getCalcType().equals("CALC_BYTE") == true) { // 1
				// byte시
				// 읽기
				// 로직
				Global.readMsgLength = Global.readMsgLength - 1;
				// The length is shortened by one while decoding so the reply's last byte is not
				// taken as DTC data, and then restored.
				MakeDtcByCalcDb();
				Global.readMsgLength = Global.readMsgLength + 1;
			} else if (Global.dtcHeadTable.getCalcType().equals("CALC_BIT") == true) {
				for (int index = 0; index < Global.arrayListDtcBodyTable
						.size(); index++) {
					int nPos = Global.arrayListDtcBodyTable.get(index)
							.getPos();
					if ((Global.readMsg[nPos] & Global.arrayListDtcBodyTable
							.get(index).getCode()) != 0) {
						AddDtcByIndex(index);
					}
				}
			}
		}

		return nRet;
	}

	/**
	 * Same structure as the non-USA routine, with its own label lists. An extra group reads one
	 * byte per command and decodes bits when the calc type is CALC_91412BIT.
	 */
	private int ReadDtcRoutineHyundaiDomestic() {
		int nRet = 0;

		if (Global.PROTOCOL_TYPE == 9) {
			if (Global.dtcHeadTable.getDtcLabel().equals("DT_TCU7") == true
					|| Global.dtcHeadTable.getDtcLabel().equals("DT_TCUF") == true
					|| Global.dtcHeadTable.getDtcLabel().equals("DT_TCUG") == true
					|| Global.dtcHeadTable.getDtcLabel().equals("DT_TCUJ") == true
					|| Global.dtcHeadTable.getDtcLabel().equals("DT_KVT1") == true
					|| Global.dtcHeadTable.getDtcLabel().equals("DT_TCUC") == true
			) {
				nRet = ProcServiceForDtc010103_HyundaiNonUsa();
			} else if (Global.dtcHeadTable.getDtcLabel().equals("DT_EGH1") == true
					|| Global.dtcHeadTable.getDtcLabel().equals("DT_EGU2") == true
					|| Global.dtcHeadTable.getDtcLabel().equals("DT_EGU3") == true
					|| Global.dtcHeadTable.getDtcLabel().equals("DT_EGU4") == true
					|| Global.dtcHeadTable.getDtcLabel().equals("DT_EGU7") == true
					|| Global.dtcHeadTable.getDtcLabel().equals("DT_EGU8") == true
					|| Global.dtcHeadTable.getDtcLabel().equals("DT_EGU9") == true
					|| Global.dtcHeadTable.getDtcLabel().equals("DT_EGUA") == true
					|| Global.dtcHeadTable.getDtcLabel().equals("DT_EGUB") == true
					|| Global.dtcHeadTable.getDtcLabel().equals("DT_EGUC") == true
					|| Global.dtcHeadTable.getDtcLabel().equals("DT_EGUD") == true
					|| Global.dtcHeadTable.getDtcLabel().equals("DT_EGUE") == true
					|| Global.dtcHeadTable.getDtcLabel().equals("DT_EGUF") == true
					|| Global.dtcHeadTable.getDtcLabel().equals("DT_EGUH") == true
					|| Global.dtcHeadTable.getDtcLabel().equals("DT_EGUI") == true
					|| Global.dtcHeadTable.getDtcLabel().equals("DT_EGUJ") == true
					|| Global.dtcHeadTable.getDtcLabel().equals("DT_EGUG") == true
					|| Global.dtcHeadTable.getDtcLabel().equals("DT_EGMB") == true
					|| Global.dtcHeadTable.getDtcLabel().equals("DT_EGMC") == true
					|| Global.dtcHeadTable.getDtcLabel().equals("DT_EGMF") == true
					|| Global.dtcHeadTable.getDtcLabel().equals("DT_EGMK") == true
					|| Global.dtcHeadTable.getDtcLabel().equals("DT_EGML") == true
					|| Global.dtcHeadTable.getDtcLabel().equals("DT_EGMM") == true
					|| Global.dtcHeadTable.getDtcLabel().equals("DT_EGMN") == true
					|| Global.dtcHeadTable.getDtcLabel().equals("DT_EGMO") == true
					|| Global.dtcHeadTable.getDtcLabel().equals("DT_EGMX") == true
					|| Global.dtcHeadTable.getDtcLabel().equals("DT_EGUK") == true
					|| Global.dtcHeadTable.getDtcLabel().equals("DT_EGUN") == true
					|| Global.dtcHeadTable.getDtcLabel().equals("DT_TCU3") == true
					|| Global.dtcHeadTable.getDtcLabel().equals("DT_TCUE") == true
			) {
				nRet = ProcServiceForDtc9141WithIdle_HyundaiNonUsa();
			} else if (Global.dtcHeadTable.getDtcLabel().equals("DT_ABS6") == true ||
					Global.dtcHeadTable.getDtcLabel().equals("DT_ABS7") == true ||
					Global.dtcHeadTable.getDtcLabel().equals("DT_ABS8") == true ||
					Global.dtcHeadTable.getDtcLabel().equals("DT_ABS9") == true ||
					Global.dtcHeadTable.getDtcLabel().equals("DT_ABSE") == true ||
					Global.dtcHeadTable.getDtcLabel().equals("DT_ABSF") == true ||
					Global.dtcHeadTable.getDtcLabel().equals("DT_ABSG") == true ||
					Global.dtcHeadTable.getDtcLabel().equals("DT_ABSI") == true ||
					Global.dtcHeadTable.getDtcLabel().equals("DT_TCS6") == true ||
					Global.dtcHeadTable.getDtcLabel().equals("DT_ABSC") == true ||
					Global.dtcHeadTable.getDtcLabel().equals("DT_ECS3") == true ||
					Global.dtcHeadTable.getDtcLabel().equals("DT_ECS4") == true ||
					Global.dtcHeadTable.getDtcLabel().equals("DT_TCS3") == true ||
					Global.dtcHeadTable.getDtcLabel().equals("DT_TCS4") == true ||
					Global.dtcHeadTable.getDtcLabel().equals("DT_AC9002") == true
			) {
				nRet = ProcServiceForDtc9141WithIdle_HyundaiNonUsa();
			} else if (Global.dtcHeadTable.getDtcLabel().equals("DT_BAG2") == true ||
					Global.dtcHeadTable.getDtcLabel().equals("DT_BAG3") == true ||
					Global.dtcHeadTable.getDtcLabel().equals("DT_BAG5") == true ||
					Global.dtcHeadTable.getDtcLabel().equals("DT_BAG7") == true ||
					Global.dtcHeadTable.getDtcLabel().equals("DT_BAG8") == true
			) {
				nRet = ProcServiceForDtc9141WithIdle_HyundaiNonUsa();
			} else if (Global.dtcHeadTable.getDtcLabel().equals("DT_SAT1") == true) {
				nRet = ProcServiceForDtcHIsoPrt25_HyundaiNonUsa();
			} else if (Global.dtcHeadTable.getDtcLabel().equals("DT_HLS0") == true
					|| Global.dtcHeadTable.getDtcLabel().equals("DT_HLSB") == true
					|| Global.dtcHeadTable.getDtcLabel().equals("DT_ABSB") == true ||
					Global.dtcHeadTable.getDtcLabel().equals("DT_ECS5") == true
			) {
				Global.WebscanMaker.ProcFindMultiCommand("CMD_DTC");
				if (Global.nCmdCnt == 0) {
					return 0;
				}
				int[] tmpArray = new int[Global.nCmdCnt];

				for (int index = 0; index < Global.nCmdCnt; index++) {
					nRet = Global.WebscanMaker.ProcTxRxCommNoIdle(Global.nCmdIndex + index);

					if (nRet != 1) {
						return 0;
					}

					if (Global.dtcHeadTable.getCalcType().equals(
							"CALC_91412BIT") == true) {
						tmpArray[index] = Global.readMsg[Global.dtcHeadTable
								.getDtcPos() - 3];
					}
				}

				if (Global.dtcHeadTable.getCalcType()
						.equals("CALC_91412BIT") == true) {
					for (int index = 0; index < Global.arrayListDtcBodyTable
							.size(); index++) {
						if ((tmpArray[Global.arrayListDtcBodyTable.get(index)
								.getPos()] & Global.arrayListDtcBodyTable.get(
								index).getCode()) != 0) {
							AddDtcByIndex(index);
						}
					}
				}
				nRet = 1;
			} else {
				nRet = 0;
			}
		} else if (Global.PROTOCOL_TYPE == 5) { // KWP
			Global.WebscanMaker.ProcFindMultiCommand("CMD_DTC");
			if (Global.nCmdCnt == 0) {
				return 0;
			}
			for (int index = 0; index < Global.nCmdCnt; index++) {
				if (Global.WebscanMaker.ProcTxRxCommNoIdle(Global.nCmdIndex + index) != 1) {
					return 0;
				}
				SystemClock.sleep(Global.nCommonCmdDelay);
			}

			if (Global.dtcHeadTable.getCalcType().equals("CALC_PCODE") == true) { // PCODE

			} else if (Global.dtcHeadTable.getCalcType().equals("CALC_BYTE") == true) { // 1
				// byte일때
				// 처리하기
				// 위해서
				Global.readMsgLength = Global.readMsgLength - 1;
				MakeDtcByCalcDb();
				Global.readMsgLength++;
			} else if (Global.dtcHeadTable.getCalcType().equals("CALC_BIT") == true) {
				for (int index = 0; index < Global.arrayListDtcBodyTable
						.size(); index++) {
					int nPos = Global.arrayListDtcBodyTable.get(index).getPos();
					if ((Global.readMsg[nPos] & Global.arrayListDtcBodyTable
							.get(index).getCode()) != 0) {
						AddDtcByIndex(index);
					}
				}
			}
		}

		return nRet;
	}

	/**
	 * Reads CMD_DTC and parses the current frame. While readBuff[1] is non-zero it resends the
	 * command with field 5 set to 1, 2, 3 and so on, parsing each reply. Any failure returns 0.
	 */
	private int ProcServiceForDtcHIsoPrt25_HyundaiNonUsa() {
		int nRet;
		int nFrame = 1;

		if (Global.WebscanMaker.ProcGetCommand("CMD_DTC").equals("CANNOT FIND")) {
			return 0;
		}

		nRet = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_DTC");
		if (nRet != 1) {
			return 0;
		}

		nRet = ProcServiceForDtc13FFRecv_HyundaiNonUsa(1);
		if (nRet != 1) {
			return 0;
		}

		while (Global.readBuff[1] != 0) {
			String strMod = Global.WebscanMaker.ProcGetCommand("CMD_DTC");
			strMod = StaticFunctionMessage.ModifyCommand(strMod, 5, nFrame);

			nRet = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, strMod);
			if (nRet != 1) {
				return 0;
			}

			nRet = ProcServiceForDtc13FFRecv_HyundaiNonUsa(1);
			if (nRet != 1) {
				return 0;
			}

			nFrame++;
		}

		return 1;
	}

	/**
	 * Sends CMD_DTC1, which must succeed, and keeps the CMD_DTC2 reply without its first byte. If
	 * CMD_DTC3 also answers, the kept bytes are appended to its reply and the head table's DTC
	 * position is set to 1 in Global. That change stays in effect after this call. Entries whose
	 * first two bytes are both zero are skipped.
	 */
	private int ProcServiceForDtc9141WithIdle_HyundaiNonUsa() {
		int nRet;
		int nDtcCode;
		int[] tmpArray;
		int nSkip;

		nRet = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_DTC1");
		if (nRet != 1) {
			return 0;
		}

		nRet = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_DTC2");
		if (nRet == 1) {
			StaticFunctionMessage.bTempBufferLength1 = Global.readMsgLength - 1;
			System.arraycopy(Global.readMsg, 1, StaticFunctionMessage.bTempBuffer1, 0,
					StaticFunctionMessage.bTempBufferLength1);
			nSkip = 0;
		} else {
			StaticFunctionMessage.bTempBufferLength1 = 0;
		}

		nRet = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_DTC3");
		if (nRet == 1) {
			if (StaticFunctionMessage.bTempBufferLength1 != 0) {
				System.arraycopy(StaticFunctionMessage.bTempBuffer1, 0, Global.readMsg,
						Global.readMsgLength, StaticFunctionMessage.bTempBufferLength1);
				Global.readMsgLength += StaticFunctionMessage.bTempBufferLength1;

				nSkip = 1;
				Global.dtcHeadTable.setDtcPos(1);
			} else {
				StaticFunctionMessage.SetCopyTempBuffer1ToReadMsg();
				nSkip = 0;
			}
		} else {
			// Fails only when neither CMD_DTC2 nor CMD_DTC3 produced data.
			if (StaticFunctionMessage.bTempBufferLength1 == 0) {
				return 0;
			} else {
				StaticFunctionMessage.SetCopyTempBuffer1ToReadMsg();
				nSkip = 0;
			}
		}

		// The number of entries is (readMsgLength - nSkip) / entry length, so length 9, skip 1 and
		// entry length 2 give 4.
		for (int index = 0; index < (Global.readMsgLength - nSkip)
				/ Global.dtcHeadTable.getDtcByteLen(); index++) {
			if ((Global.readMsg[Global.dtcHeadTable.getDtcPos()
					+ (Global.dtcHeadTable.getDtcByteLen() * index)] != 0)
					|| (Global.readMsg[Global.dtcHeadTable.getDtcPos()
							+ (Global.dtcHeadTable.getDtcByteLen() * index)
							+ 1] != 0)) {
				tmpArray = new int[Global.dtcHeadTable.getDtcByteLen()];

				for (int index1 = 0; index1 < Global.dtcHeadTable.getDtcByteLen(); index1++) {
					tmpArray[index1] = Global.readMsg[Global.dtcHeadTable
							.getDtcPos()
							+ (Global.dtcHeadTable.getDtcByteLen() * index)
							+ index1];
				}

				nDtcCode = StaticFunctionMessage.IntArrayToInteger(tmpArray);

				AddDtcByDtcCode(nDtcCode);
			}
		}

		return 1;
	}

	/**
	 * Reads the DTC count from the CMD_DTC1 reply at the count position minus 3, keeping the low 7
	 * bits, so 0x83 gives 3. If CMD_DTC1 fails, CMD_IDLE is tried and the count is read one byte
	 * later. CMD_DTC2 and the frame parser run only when the count is positive.
	 */
	private int ProcServiceForDtc13FF_HyundaiNonUsa() {
		int nRet;
		int nDtcCount;

		nRet = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_DTC1");
		if (nRet == 1) {
			nDtcCount = 0x7F & Global.readMsg[Global.dtcHeadTable.getDtcCntPos()
					- 3];
			if (nDtcCount > 0) {
				nRet = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_DTC2");
				if (nRet == 1) {
					ProcServiceForDtc13FFRecv_HyundaiNonUsa(nDtcCount);
				} else {
					return 0;
				}
			}
		} else {
			nRet = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_IDLE");
			if (nRet == 1) {
				nDtcCount = 0x7F & Global.readMsg[Global.dtcHeadTable
						.getDtcCntPos() + 1 - 3];
				if (nDtcCount > 0) {
					nRet = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_DTC2");
					if (nRet == 1) {
						ProcServiceForDtc13FFRecv_HyundaiNonUsa(nDtcCount);
					} else {
						return 0;
					}
				}
			} else {
				return 0;
			}
		}

		return 1;
	}

	/**
	 * Positions in the head table are three bytes ahead of readMsg, hence the -3 offsets.
	 * nDtcCount counts frames here: each pass parses every entry in the current frame and receives
	 * another frame while frames remain. For example, 2 parses this frame and one more, and 1
	 * parses only this one.
	 */
	private int ProcServiceForDtc13FFRecv_HyundaiNonUsa(int nDtcCount) {
		int nRet;
		int nDtcCode;
		int[] tmpArray;

		do {
			// SAT1은 readMsg[1]이 0이면 종료
			if (Global.dtcHeadTable.getDtcLabel().equals("DT_SAT1") == true) {
				// For the DT_SAT1 label, a zero in readMsg[1] means the frame has no codes and
				// ends parsing.
				if (Global.readMsg[1] == 0) {
					break;
				}
			}

			for (int cnt = 0; cnt < Global.readMsgLength
					/ Global.dtcHeadTable.getDtcByteLen(); cnt++) {
				if ((Global.readMsg[Global.dtcHeadTable.getDtcPos()
						+ (Global.dtcHeadTable.getDtcByteLen() * cnt) - 3] != 0)
						|| (Global.readMsg[Global.dtcHeadTable.getDtcPos()
								+ (Global.dtcHeadTable.getDtcByteLen() * cnt)
								+ 1 - 3] != 0)) {
					tmpArray = new int[Global.dtcHeadTable.getDtcByteLen()];

					for (int cnt1 = 0; cnt1 < Global.dtcHeadTable
							.getDtcByteLen(); cnt1++) {
						tmpArray[cnt1] = Global.readMsg[Global.dtcHeadTable
								.getDtcPos()
								+ (Global.dtcHeadTable.getDtcByteLen() * cnt)
								+ cnt1 - 3];
					}

					nDtcCode = StaticFunctionMessage
							.IntArrayToInteger(tmpArray);

					AddDtcByDtcCode(nDtcCode);
				}
			}

			nDtcCount--;
			if (nDtcCount > 0) {
				nRet = Global.WebscanMaker.ProcRxComm();
				if (nRet != 1) {
					return 0;
				}
			}
		} while (nDtcCount > 0);

		return 1;
	}

	/**
	 * Reads the 7-bit count and then decodes up to three codes per frame, receiving further frames
	 * as needed. Zero slots are skipped and do not count toward the total. For example, a count of
	 * 5 takes up to 3 codes from frame one and then 2 from frame two, after which nRemain is -1
	 * and the loop ends.
	 */
	private int ProcServiceForDtc010103_HyundaiNonUsa() {
		int nRet;
		int nDtcCount;
		int[] tmpArray;
		int nDtcCode;

		nRet = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_DTC1");
		if (nRet != 1) {
			return 0;
		}

		nDtcCount = 0x7F & Global.readMsg[Global.dtcHeadTable.getDtcCntPos() - 3];
		if (nDtcCount > 0) {
			nRet = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_DTC2");
			if (nRet != 1) {
				return 0;
			}

			// 한 프레임에 최대 3개의 DTC
			int nRemain = nDtcCount;
			int nCnt2 = 0;
			do {
				for (int nCnt1 = 0; nCnt1 < 3; nCnt1++) {
					if ((Global.readMsg[Global.dtcHeadTable.getDtcPos()
							+ (Global.dtcHeadTable.getDtcByteLen() * nCnt1)
							- 3] == 0)
							&& (Global.readMsg[Global.dtcHeadTable.getDtcPos()
									+ (Global.dtcHeadTable.getDtcByteLen() * nCnt1)
									+ 1 - 3] == 0)) {
						continue;
					}

					tmpArray = new int[Global.dtcHeadTable.getDtcByteLen()];

					for (int nCnt3 = 0; nCnt3 < Global.dtcHeadTable
							.getDtcByteLen(); nCnt3++) {
						tmpArray[nCnt3] = Global.readMsg[Global.dtcHeadTable
								.getDtcPos()
								+ (Global.dtcHeadTable.getDtcByteLen() * nCnt1)
								+ nCnt3 - 3];
					}

					nDtcCode = StaticFunctionMessage
							.IntArrayToInteger(tmpArray);

					AddDtcByDtcCode(nDtcCode);

					nCnt2++;
					if (nCnt2 >= nDtcCount) {
						break;
					}
				}

				nRemain -= 3;

				if (nRemain > 0) {
					nRet = Global.WebscanMaker.ProcRxComm();
					if (nRet != 1) {
						return 0;
					}
				}
			} while (nRemain > 0);
		}

		return 1;
	}

	// /DTC Erase Command
	private String GetDtcEraseCommandByMaker() {
		String strCmd = "CMD_CLEAR_DTC";
		return strCmd;
	}

	private int PostStopDtcGeneral() {
		return 1;
	}

	private int PreStartDtcGeneral() {
		return 1;
	}


	/**
	 * The history read always uses this single command name.
	 */
	public String GetHisDtcReadCommandByMaker() {
		String strCmd = "CMD_READ_HISDTC";
		return strCmd;
	}

}
