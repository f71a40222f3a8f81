/*
 * Stores one command entry as plain String and int fields with getters and setters: device id,
 * command type, command text, delay, receive mode, receive length, checksum type, two further
 * values and a number. No field is checked or derived from another.
 */
package net.briletra.diagnostic.Database;

public class CommandObd1 {
	private String strDeviceId;
	private String strCommandType;
	private String strCommand;
	private String strCmdDelay;
	/**
	 * Held as a String despite its n prefix, so getRecvLength returns the text exactly as set, or
	 * null if never set, with no parsing.
	 */
	private String nRecvLength;
	private String strCheckSumType;

	/**
	 * These two follow the same pattern as nRecvLength: String storage, each with its own accessor
	 * pair whose name ends in ForGmOBD1.
	 */
	private String nRecvFrameCntForGmOBD1;
	private String nTxRxDelayForGmOBD1;

	private String strRecvMode;
	private int nNum;

	public int getNum()							{ 		return nNum;		}
	public void setNum(int nNum)				{
		this.nNum = nNum;
	}

	public String getDeviceId()						{ 		return strDeviceId;				}
	public void setDeviceId(String strDeviceId)		{
		this.strDeviceId = strDeviceId;
	}

	public String getCommandType()							{ 		return strCommandType;				}
	public void setCommandType(String strCommandType)		{
		this.strCommandType = strCommandType;
	}

	public String getCommand()							{ 		return strCommand;					}
	public void setCommand(String strCommand) {
		this.strCommand = strCommand;
	}

	public String getCmdDelay()						{ 		return strCmdDelay;				}
	public void setCmdDelay(String strCmdDelay)			{
		this.strCmdDelay = strCmdDelay;
	}

	public String getRecvMode()						{ 		return strRecvMode;				}
	public void setRecvMode(String strRecvMode)		{
		this.strRecvMode = strRecvMode;
	}

	public String getRecvLength()							{ 		return nRecvLength;					}
	public void setRecvLength(String nRecvLength) {
		this.nRecvLength = nRecvLength;
	}

	public String getCheckSumType()							{ 		return strCheckSumType;					}
	public void setCheckSumType(String strCheckSumType) {
		this.strCheckSumType = strCheckSumType;
	}

	public String getRecvFrameCntForGmOBD1()							{ 		return nRecvFrameCntForGmOBD1;					}
	public void setRecvFrameCntForGmOBD1(String nRecvFrameCntForGmOBD1) {
		this.nRecvFrameCntForGmOBD1 = nRecvFrameCntForGmOBD1;
	}

	public String getTxRxDelayForGmOBD1()							{ 		return nTxRxDelayForGmOBD1;					}
	public void setTxRxDelayForGmOBD1(String nTxRxDelayForGmOBD1) {
		this.nTxRxDelayForGmOBD1 = nTxRxDelayForGmOBD1;
	}
}
