/*
 * Holds one record of settings as plain fields with getters and setters and no logic: item,
 * message, button and unit labels, several command strings, integer values, and two fixed ten-slot
 * arrays for button labels and on-button commands. Nothing is validated or derived. Each setter
 * stores its argument and each getter returns the stored value, so unset strings read as null and
 * unset ints as 0. The two indexed accessor pairs share the same index range, 0 to 9, which
 * callers must keep to.
 */
package net.briletra.diagnostic.Database;

public class ActTypeOnOff {
	private int nNum;
	/**
	 * Ten slots, allocated once with the object, and every slot starts null. getBtnLabel and
	 * setBtnLabel index it directly, so an index below 0 or above 9 throws
	 * ArrayIndexOutOfBoundsException rather than growing the array.
	 */
	private String strBtnLabel[]	= new String[10];
	private String strItemLabel;
	private String strMsgLabel;
	private String strEnterMsgLabel;
	private String strExitMsgLabel;
	private String strOnBtnLabel;
	private String strOffBtnLabel;
	private String strOptionLength;
	private String strStartCmd;
	/**
	 * Same size as strBtnLabel but a separate array: setting slot 3 here leaves slot 3 of
	 * strBtnLabel untouched. A caller pairing a label with its command must set both at the same
	 * index.
	 */
	private String strOnBtnCmd[]	= new String[10];
	private String strOffBtnCmd;
	private String strEndCmd;
	private int nLockTime;
	private int nAutoOffTime;
	private int nOnOffRepeat;
	private String strIdle;
	private String strCdList;
	private String strUnitLabel;

	public int getNum()						{	return nNum;				}
	public void setNum(int nNum)			{	this.nNum	= nNum;			}

	public String getBtnLabel(int nIndex)	{	return strBtnLabel[nIndex];	}
	public void setBtnLabel(int nIndex, String strBtnLabel)	{
		this.strBtnLabel[nIndex] = strBtnLabel;
	}

	public String getItemLabel()			{	return strItemLabel;		}
	public void setItemLabel(String strItemLabel)	{
		this.strItemLabel  = strItemLabel;
	}

	public String getMsgLabel()				{	return strMsgLabel;			}
	public void setMsgLabel(String strMsgLabel)	{
		this.strMsgLabel  = strMsgLabel;
	}

	public String getEnterMsgLabel()		{	return strEnterMsgLabel;	}
	public void setEnterMsgLabel(String strEnterMsgLabel)	{
		this.strEnterMsgLabel  = strEnterMsgLabel;
	}

	public String getExitMsgLabel()			{	return strExitMsgLabel;		}
	public void setExitMsgLabel(String strExitMsgLabel)	{
		this.strExitMsgLabel  = strExitMsgLabel;
	}

	public String getOnBtnLabel()			{	return strOnBtnLabel;		}
	public void setOnBtnLabel(String strOnBtnLabel)	{
		this.strOnBtnLabel = strOnBtnLabel;
	}

	public String getOffBtnLabel()			{	return strOffBtnLabel;		}
	public void setOffBtnLabel(String strOffBtnLabel)	{
		this.strOffBtnLabel = strOffBtnLabel;
	}

	public String getOptionLength()			{	return strOptionLength;		}
	public void setOptionLength(String strOptionLength)	{
		this.strOptionLength = strOptionLength;
	}

	public String getStartCmd()				{	return strStartCmd;			}
	public void setStartCmd(String strStartCmd) {
		this.strStartCmd = strStartCmd;
	}

	/**
	 * Same bounds as getBtnLabel: valid indexes are 0 through 9, and a slot never set returns
	 * null.
	 */
	public String getOnBtnCmd(int nIndex)	{	return strOnBtnCmd[nIndex];	}
	public void setOnBtnCmd(int nIndex, String strOnBtnCmd) {
		this.strOnBtnCmd[nIndex] = strOnBtnCmd;
	}

	public String getOffBtnCmd()			{	return strOffBtnCmd;		}
	public void setOffBtnCmd(String strOffBtnCmd)	{
		this.strOffBtnCmd = strOffBtnCmd;
	}

	public String getEndCmd()				{	return strEndCmd;			}
	public void setEndCmd(String strEndCmd)	{
		this.strEndCmd = strEndCmd;
	}

	public int getLockTime()				{	return nLockTime;			}
	public void setLockTime(int nLockTime)	{
		this.nLockTime = nLockTime;
	}

	public int getAutoOffTime()				{	return nAutoOffTime;		}
	public void setAutoOffTime(int nAutoOffTime)	{
		this.nAutoOffTime = nAutoOffTime;
	}

	public int getOnOffRepeat()				{	return nOnOffRepeat;		}
	public void setOnOffRepeat(int nOnOffRepeat)	{
		this.nOnOffRepeat = nOnOffRepeat;
	}

	public String getIdle()				{	return strIdle;				}
	public void setIdle(String strIdle)	{
		this.strIdle = strIdle;
	}

	public String getCdList()			{	return strCdList;			}
	public void setCdList(String strCdList)	{
		this.strCdList = strCdList;
	}

	public String getUnitLabel()			{	return strUnitLabel;		}
	public void setUnitLabel(String strUnitLabel)	{
		this.strUnitLabel = strUnitLabel;
	}
}
