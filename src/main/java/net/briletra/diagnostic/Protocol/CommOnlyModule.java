/*
 * Runs request/response exchanges with a module through shared Global buffers. Each method stages
 * a frame with Global.makeTxRxMessage, sends it through ProcTxRxCommNoIdle, and on success reads
 * fields from Global.readBuff starting at index 5, the first body byte. Each call overwrites the
 * frame and the reply left by the previous one. A failed exchange yields 0 or an empty string
 * rather than an exception.
 */
package net.briletra.diagnostic.Protocol;

import android.util.Log;

import net.briletra.diagnostic.Global.Global;

public class CommOnlyModule 
{
	/**
	 * Sends five frames in a fixed order and returns 0 at the first exchange that fails; 1 means
	 * all five got a successful reply. One body array is reused: the 0xFFE0 frames send only its
	 * first 5 entries and the 0xFFF1 frame sends 38, as set by getMessageLength.
	 */
	public int ProcOpenSecret()
	{
		int[] body = new int[40];
		
		Global.makeTxRxMessage.setTxMessage(0x01);	// Basic Initialize
		if(ProcTxRxCommNoIdle() == 0) return 0;
		
		body[0] = 0x8D;	// Function ON/OFF
		body[1] = 0x8D;
		body[2] = 0xCE;
		body[3] = 0xEF;
		body[4] = 0x00;
		Global.makeTxRxMessage.setTxMessage(0xFFE0, body);
		if(ProcTxRxCommNoIdle() == 0) return 0;
		
		body[0] = 0x00;		// Security Access (key placeholder)
		body[1] = 0x00;
		body[2] = 0x00;
		body[3] = 0x00;
		body[4] = 0x00;
		body[5] = 0x00;
		body[6] = 0x00;
		body[7] = 0x00;
		body[8] = 0x00;
		body[9] = 0x00;
		body[10] = 0x00;
		body[11] = 0x00;
		body[12] = 0x00;
		body[13] = 0x00;
		body[14] = 0x00;
		body[15] = 0x00;
		body[16] = 0x00;
		body[17] = 0x00;
		body[18] = 0x00;
		body[19] = 0x00;
		body[20] = 0x00;
		body[21] = 0x00;
		body[22] = 0x00;
		body[23] = 0x00;
		body[24] = 0x00;
		body[25] = 0x00;
		body[26] = 0x00;
		body[27] = 0x00;
		body[28] = 0x00;
		body[29] = 0x00;
		body[30] = 0x00;
		body[31] = 0x00;
		body[32] = 0x00;
		body[33] = 0x00;
		body[34] = 0x00;
		body[35] = 0x00;
		body[36] = 0x00;
		body[37] = 0x00;
		// setTxMessage copies the body into the write buffer at once, so overwriting body for the
		// next frame leaves this one unchanged.
		Global.makeTxRxMessage.setTxMessage(0xFFF1, body);
		if(ProcTxRxCommNoIdle() == 0) return 0;

		body[0] = 0x5E;	// Function ON/OFF
		body[1] = 0x7F;
		body[2] = 0x9F;
		body[3] = 0xC0;
		body[4] = 0xF1;
		Global.makeTxRxMessage.setTxMessage(0xFFE0, body);
		if(ProcTxRxCommNoIdle() == 0) return 0;
		
		Global.makeTxRxMessage.setTxMessage(0x1F);	// Basic Control Enable
		if(ProcTxRxCommNoIdle() == 0) return 0;

		return 1;		
	}

	/**
	 * Reads two version blocks from the reply to command 0x01, bytes 5-9 and 10-14, joined by a
	 * comma. In each block the first byte prints in decimal, the second as two hex digits, and the
	 * next three as two-digit decimals inside brackets after a "20" prefix. For example, bytes 1
	 * and 0x0A give "V1.0A ".
	 */
	public String ProcLoadFirmWareVersion()
	{
		String strTempBuff;
		StringBuffer szFirmWareVersion = new StringBuffer();
		
		Global.makeTxRxMessage.setTxMessage(0x01);
		if(ProcTxRxCommNoIdle() == 0)
			return "";
		strTempBuff = String.format("V%d.%02X ", Global.readBuff[5], Global.readBuff[6]);
		szFirmWareVersion.append(strTempBuff);
		strTempBuff = String.format("[20%02d.", Global.readBuff[7]);
		szFirmWareVersion.append(strTempBuff);
		strTempBuff = String.format("%02d.", Global.readBuff[8]);
		szFirmWareVersion.append(strTempBuff);
		strTempBuff = String.format("%02d],", Global.readBuff[9]);
		szFirmWareVersion.append(strTempBuff);
		strTempBuff = String.format("V%d.%02X ", Global.readBuff[10], Global.readBuff[11]);
		szFirmWareVersion.append(strTempBuff);
		strTempBuff = String.format("[20%02d.", Global.readBuff[12]);
		szFirmWareVersion.append(strTempBuff);
		strTempBuff = String.format("%02d.", Global.readBuff[13]);
		szFirmWareVersion.append(strTempBuff);
		strTempBuff = String.format("%02d]", Global.readBuff[14]);
		szFirmWareVersion.append(strTempBuff);		
		
		return szFirmWareVersion.toString();
	}
	
	/**
	 * Takes 14 reply bytes, readBuff[5..18], as characters, and %C prints each one upper-cased.
	 * The raw values are also copied to readMsg[0..13], and readMsgLength is left unchanged.
	 */
	public String ProcLoadSerialNumber()
	{
		int i;
		
		Global.makeTxRxMessage.setTxMessage(0x04);		
		if(ProcTxRxCommNoIdle() == 0) return "";
		StringBuffer strSerialNumber = new StringBuffer();
		for(i=0; i<14; i++)
		{
			Global.readMsg[i]=Global.readBuff[5+i];
			strSerialNumber.append(String.format("%C", Global.readBuff[5+i]));
		}
		return strSerialNumber.toString();
	}
	
	/**
	 * Sends 0xFFE7 with body 1,2,3,4,5 and treats any result other than exactly 1 as failure. On
	 * success it copies 36 reply bytes, readBuff[5..40], into readMsg and sets readMsgLength to
	 * match.
	 */
	public int ProcCertifyInformation()
	{
		int i;
		int[] body = new int[5];
		
		for(i=0; i<5; i++) body[i] = i+1;
		Global.makeTxRxMessage.setTxMessage(0xFFE7, body);
		if(ProcTxRxCommNoIdle() != 1) return 0;
		
		Global.readMsgLength = 36;
		for(i=0; i<Global.readMsgLength; i++) Global.readMsg[i] = Global.readBuff[i+5];
		
		return 1;
	}
 
	/**
	 * Sends the staged Global.writeBuff and waits for a reply, trying up to Global.RETRY times and
	 * stopping at the first result of 1. It returns the last result, or 0 if RETRY is not
	 * positive. In DEMO_MODE nothing is sent and 1 is returned, so callers parse whatever readBuff
	 * already holds.
	 */
	public int ProcTxRxCommNoIdle()
	{
		int i;
		int nRet = 0;
		
		if (Global.DEMO_MODE) return 1;
		Log.e("error", "00012");

		for(i=0; i<Global.RETRY; i++)
		{
			nRet = Global.btControl.WriteReadMsg();			
			if(nRet == 1) 
				break;
		}
				
		return nRet;
	}
	
	
}
