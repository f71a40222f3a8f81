/*
 * Stores one command entry as plain fields: device id, command type, command text, a delay held as
 * text, a number, and the ECU address in both String and int form, each with its own getter and
 * setter.
 */
package net.briletra.diagnostic.Database;

public class CommandCan {
	private String strDeviceId;
	private String strCommandType;
	private String strCommand;
	private String strEcuAddr;
	private String strCmdDelay;

	/**
	 * strEcuAddr and nEcuAddr are set independently. setStrEcuAddr does not parse into nEcuAddr,
	 * so a caller that reads both must set both.
	 */
	private int nNum;
	private int nEcuAddr;

	public int getNum()							{ return nNum;	}
	public void setNum(int nNum)				{
		this.nNum = nNum;
	}

	public String getDeviceId()								{ 	return strDeviceId;	}
	public void setDeviceId(String strDeviceId)				{
		this.strDeviceId	= strDeviceId;
	}

	public String getCommandType()							{ 		return strCommandType;				}
	public void setCommandType(String strCommandType)		{
		this.strCommandType = strCommandType;
	}

	public String getCommand()							{ 		return strCommand;			}
	public void setCommand(String strCommand)			{
		this.strCommand	= strCommand;
	}

	public String getStrEcuAddr()						{ return strEcuAddr;			}
	public void setStrEcuAddr(String strEcuAddr)		{												this.strEcuAddr	= strEcuAddr;    												}

	public int getIntEcuAddr()							{	return nEcuAddr;		}
	public void setIntEcuAddr(int nEcuAddr)				{							this.nEcuAddr = nEcuAddr;									}

	public String getCmdDelay()						{ 	return strCmdDelay;		}
	public void setCmdDelay(String strCmdDelay)		{
		this.strCmdDelay	= strCmdDelay;
	}
}
