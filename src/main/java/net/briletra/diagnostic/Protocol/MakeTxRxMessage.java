/*
 * Builds outgoing frames in Global.writeBuff and sets Global.writeBuffLength for the link layer. A
 * setTxMessage overload stores the command, body and length in fields, then calls a formatter that
 * lays out [0xC0][cmd hi][cmd lo][len hi][len lo][body...][checksum]. The length comes either from
 * the caller or from the getMessageLength table. The makeCheckSum-style helpers are separate: they
 * write a checksum in place into the caller's array and touch no shared state.
 */
package net.briletra.diagnostic.Protocol;

import net.briletra.diagnostic.Global.Global;

public class MakeTxRxMessage {

	//////////////////////////////////////////////////////////////////
	// Error Code
	/////////////////////////////////////////////////////////////////
	final static byte COMMAND_ERROR = 0x01;
	final static byte PROTOCOL_ERROR = 0x02;
	final static byte CHECKSUM_ERROR = 0x03;
	final static byte INIT_ERROR = 0x04;
	final static byte TXMSG_ERROR = 0x05;
	final static byte RXMSG_ERROR = 0x06;
	final static byte CLOSE_ERROR = 0x07;
	final static byte WAIT_FOR_RXMSG = 0x08;
	final static byte TXMSG_LENGTH_WRONG = 0x09;

	final static byte COMM_ERROR = 10;
	final static byte FPGA_PROC_ERROR = 11;
	final static byte SEND_BUFFER_FULL = 12;
	final static byte FPGA_SUBJECT_ERROR = 13;
	final static byte FPGA_WRITE_ERROR = -16;

	////////////////////////////////////////////////////////////////////////
	// Protocol Layout
	/////////////////////////////////////////////////////////////////////////
	private static final int COMMAND_POS_H = 1;
	private static final int COMMAND_POS_L = 2;
	private static final int LENGTH_POS_H = 3;
	private static final int LENGTH_POS_L = 4;
	private static final int BODY_POS = 5;
	private static final int COMMAND_COUNT = 2;
	private static final int LENGTH_COUTN = 2;
	private static final int DIRECTION_POS = 0;
	private static final int CHECKSUM_COUNT = 1;
	private static final int DIRECTION_COUNT = 1;
	private final int MODULE_ADD = 0xC0;

	/**
	 * These fields hold the last staged frame. bBodyData keeps the caller's array reference, but
	 * its entries are copied into writeBuff at once.
	 */
	private int[] bBodyData = null;
	private int nDataLength = 0;
	private int nCommand = 0;
	private int nCanMultiFrameTotalCnt = 0;
	private int nCanMultiFrameCnt  = 0;
	private int nRecvFrameCnt = 0;

	public static int A8RecvCnt;
	//////////////////////////////////////////////////////////////////////
	// Function	
	/////////////////////////////////////////////////////////////////////
	public MakeTxRxMessage() {
		
	}

	/**
	 * Builds a header-only frame. Length is 0, so any earlier bBodyData stays in the field but is
	 * not read. For example, command 0x01 gives the bytes C0 00 01 00 00 followed by a checksum.
	 */
	public void setTxMessage(int nCmd) {		
		nCommand = nCmd;
		nDataLength = 0;
		setMessageFormat();
	}

	/**
	 * The length comes from getMessageLength. bData must hold at least that many entries, or the
	 * copy loop throws ArrayIndexOutOfBoundsException. Commands not listed get length 0 and send
	 * no body.
	 */
	public void setTxMessage(int nCmd, int[] bData) {
		bBodyData = bData;
		nCommand = nCmd;
		nDataLength = getMessageLength(nCmd);
		setMessageFormat();
	}
	
	public void setTxMessage(int nCmd, int[] bData, int nLength) {
		bBodyData = bData;
		nCommand = nCmd;
		nDataLength = nLength;
		setMessageFormat();
	}
	
	/**
	 * Uses the same layout and checksum as setTxMessage in the shown code; only the formatter it
	 * calls differs.
	 */
	public void setTxMessageFota(int nCmd, int[] bData, int nLength) {
		bBodyData = bData;
		nCommand = nCmd;
		nDataLength = nLength;
		setMessageFormatFota();
	}
	
	public void setRecvFrameCnt(int nRecvFrame) {
		nRecvFrameCnt = nRecvFrame;
	}
	
	public int getRecvFrameCnt() {
		return nRecvFrameCnt;
	}

	private void setMessageFormat() {
		
		int i;
		
		// The length is a 5-byte header plus the body plus 1 checksum byte. For example, the
		// 38-entry 0xFFF1 body gives 44.
		Global.writeBuffLength = BODY_POS + nDataLength + CHECKSUM_COUNT;
		
		Global.writeBuff[DIRECTION_POS] = MODULE_ADD;
		Global.writeBuff[COMMAND_POS_H] = nCommand>>8;
		Global.writeBuff[COMMAND_POS_L] = nCommand;
		Global.writeBuff[LENGTH_POS_H] = nDataLength>>8;
		Global.writeBuff[LENGTH_POS_L] = nDataLength;

		for (i = 0; i < nDataLength; i++) {
			Global.writeBuff[BODY_POS + i] = bBodyData[i];
		}

		// checksum: sum of all inverted bytes before it
		Global.writeBuff[Global.writeBuffLength-1] = 0x00;
		// For the 0x01 frame the inverted bytes are 0x3F, 0xFF, 0xFE, 0xFF and 0xFF, which sum to
		// 0x43A. The sum is stored without masking it to a byte here.
		for(i=0; i<Global.writeBuffLength-1; i++)
		{
			Global.writeBuff[Global.writeBuffLength-1] += Global.writeBuff[i]^0xFF;	
		}
	}

	private void setMessageFormatFota() {
		
		int i;
		
		Global.writeBuffLength = BODY_POS + nDataLength + CHECKSUM_COUNT;
		
		Global.writeBuff[DIRECTION_POS] = MODULE_ADD;
		Global.writeBuff[COMMAND_POS_H] = nCommand>>8;
		Global.writeBuff[COMMAND_POS_L] = nCommand;
		Global.writeBuff[LENGTH_POS_H] = nDataLength>>8;
		Global.writeBuff[LENGTH_POS_L] = nDataLength;


		for (i = 0; i < nDataLength; i++) {
			Global.writeBuff[BODY_POS + i] = bBodyData[i];
		}

		Global.writeBuff[Global.writeBuffLength-1] = 0x00;
		for(i=0; i<Global.writeBuffLength-1; i++)
		{
			Global.writeBuff[Global.writeBuffLength-1] += Global.writeBuff[i]^0xFF;	
		}
	}
	
	/**
	 * Sums msg[0..pos-1] and stores the low byte at msg[pos]. For example, 0x80 and 0x90 sum to
	 * 0x110, stored as 0x10. msg must have room at index pos.
	 */
	public void makeCheckSum(int[] msg, int pos)
	{
		int i;
		int temp = 0;
		for(i=0; i<pos; i++)
		{
			temp += msg[i];
		}
		msg[pos] = temp&0xFF;
	}

	/**
	 * Works like the overload above but over pos entries starting at startPos. The result is
	 * written right after them, at startPos+pos.
	 */
	public void makeCheckSum(int[] msg, int startPos, int pos)
	{
		int i;
		int temp = 0;
		for(i=0; i<pos; i++)
		{
			temp += msg[startPos+i];
		}
		msg[startPos+pos] = temp&0xFF;
	}
	
	/**
	 * Stores (sum XOR 0xFF)+1, which is the two's-complement negation when the sum fits in a byte:
	 * a sum of 0x10 gives 0xF0. Higher bits of the sum are kept, so 0x110 gives 0x1F0.
	 */
	public void makeCheckSum2Complementary(int[] msg, int startPos, int pos)
	{
		int i;
		int temp = 0;
		for(i=0; i<pos; i++)
		{
			temp += msg[startPos+i];
		}
		msg[startPos+pos] = (temp^0xFF)+1;
	}
	
	/**
	 * msg[startPos] is the count of bytes to sum, itself included. The 16-bit sum follows them,
	 * high byte first. For example, 03 10 20 sums to 0x33, written as 00 33 at startPos+3 and
	 * startPos+4.
	 */
	public void makeGmOBD1CheckSum2Byte(int[] msg, int startPos)
	{
		int i;
		int temp = 0;
		for(i=0; i<msg[startPos]; i++)
		{
			temp += msg[startPos + i];
		}
		msg[startPos+msg[startPos]] = (temp>>8)&0xFF;
		msg[startPos+msg[startPos]+1] = temp&0xFF;
	}	
	
	/**
	 * Sums the same range as makeGmOBD1CheckSum2Byte. It then stores a single (sum XOR 0xFF)+1
	 * value at startPos+msg[startPos].
	 */
	public void makeGmOBD1CheckSum2Complementary(int[] msg, int startPos)
	{
		int i;
		int temp = 0;
		for(i=0; i<msg[startPos]; i++)
		{
			temp += msg[startPos + i];
		}
		msg[startPos+msg[startPos]] = (temp^0xFF)+1;
	}
	
	/**
	 * Sums pos entries starting at the fixed index 2. After the loop i equals pos, so the result
	 * lands at msg[2+pos].
	 */
	public void makeSuzukiCheckSum2Complementary(int[] msg, int pos)
	{
		int i;
		int temp = 0;
		for(i=0; i<pos; i++)
		{
			temp += msg[2+i];
		}
		msg[2+i] = (temp^0xFF)+1;
	}
	
	/**
	 * Gives the body length per command. 0x22 and 0x32 depend on Global.MODULE_TYPE: 8 when it is
	 * 0, otherwise 7. Any command not listed returns 0.
	 */
	private int getMessageLength(int nCmd) {
		int nCmdLength =0;
		switch (nCmd) {
		case 0x02:
		case 0x27:
		case 0x37:
		case 0x4D:
		case 0x58:
		case 0x5C:
		case 0xA2:
		case 0xA5:
			nCmdLength = 1;
			break;
		case 0x03:
			nCmdLength = 15;
			break;
		case 0x21:
		case 0x31:
			nCmdLength = 23;
			break;
		case 0x22:
		case 0x32:
			if(Global.MODULE_TYPE == 0)
			{
				nCmdLength = 8;
			}
			else
			{
				nCmdLength = 7;	
			}
			break;
		case 0x52:
		case 0x62:
			nCmdLength = 7;
			break;
		case 0x24:
		case 0x34:
			nCmdLength = 10;
			break;
		case 0x41:
		case 0xFFE0:
		case 0xFFE7:
			nCmdLength = 5;
			break;
		case 0x42:
			nCmdLength = 12;
			break;
		case 0x44:
		case 0x56:
		case 0x57:
		case 0x5A:
		case 0x5D:
		case 0x75:
		case 0xA3:
			nCmdLength = 2;
			break;
		case 0x51:
			nCmdLength = 13;
			break;
		case 0x53:
			nCmdLength = 3;
			break;
		case 0x55:
		case 0x82:
			nCmdLength = 4;
			break;
		case 0x72:
			nCmdLength = 9;
			break;
		case 0x76:
			nCmdLength = 11;
			break;
		// 255 entries are copied for this command, so the body array must be at least that long.
		case 0xFF:
			nCmdLength = 255;
			break;
		case 0xFFF1:
			nCmdLength = 38;
			break;
		}

		return nCmdLength;
	}
}
