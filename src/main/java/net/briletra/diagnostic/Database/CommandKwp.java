/*
 * Stores one command entry as plain fields with getters and setters: device id, command type,
 * command text, option length, an address type, a delay held as text, a number, and the ECU
 * address kept twice, as text and as an int.
 */
package net.briletra.diagnostic.Database;

public class CommandKwp {
	private String strDeviceId;
	private String strCommandType;
	private String strCommand;
	private String strOptionLength;
	/**
	 * The text and int ECU addresses are separate fields, and setting one leaves the other
	 * unchanged. An unset nEcuAddr reads 0 even when strEcuAddr holds a value.
	 */
	private String strEcuAddr;
	private String strAddrType;
	/**
	 * The delay is kept as a String and returned as stored.
	 */
	private String strCmdDelay;

	private int nNum;
	private int nEcuAddr;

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


	public String getOptionLength()							{ 		return strOptionLength;					}
	public void setOptionLength(String strOptionLength) {
		this.strOptionLength = strOptionLength;
	}

	public String getStrEcuAddr()							{ return strEcuAddr;	}
	public void setStrEcuAddr(String strEcuAddr)			{
		this.strEcuAddr	= strEcuAddr;
	}

	public int getIntEcuAddr()							{	return nEcuAddr;		}
	public void setIntEcuAddr(int nEcuAddr)				{	this.nEcuAddr = nEcuAddr;									}

	public String getAddrType()							{ return strAddrType;		}
	public void setAddrType(String strAddrType)				{	this.strAddrType = strAddrType;						}

	public String getCmdDelay()						{ 		return strCmdDelay;		}
	public void setCmdDelay(String strCmdDelay) {
		this.strCmdDelay = strCmdDelay;
	}
}
