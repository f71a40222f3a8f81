/*
 * Stores one command entry as four String fields (device id, command type, command text and delay)
 * plus an int number, each with a plain getter and setter.
 */
package net.briletra.diagnostic.Database;

public class CommandS91412 {
	private String strDeviceId;
	private String strCommandType;
	private String strCommand;
	/**
	 * The delay is stored as text exactly as set. It reads null until setCmdDelay is called, while
	 * nNum reads 0.
	 */
	private String strCmdDelay;

	private int nNum;

	public int getNum()							{ 		return nNum;		}
	public void setNum(int nNum)				{
		this.nNum = nNum;
	}

	public String getDeviceId()							{ 		return strDeviceId;					}
	public void setDeviceId(String strDeviceId) {
		this.strDeviceId = strDeviceId;
	}

	public String getCommandType()							{ 		return strCommandType;					}
	public void setCommandType(String strCommandType) {
		this.strCommandType = strCommandType;
	}

	public String getCommand()							{ 		return strCommand;					}
	public void setCommand(String strCommand) {
		this.strCommand = strCommand;
	}

	public String getCmdDelay()							{ 		return strCmdDelay;					}
	public void setCmdDelay(String strCmdDelay) {
		this.strCmdDelay = strCmdDelay;
	}

}
