/*
 * Holds one header record: a number, label, processing type, support-check values, a command
 * delay, and index data in two forms, a raw String and a growable list of ints. The list is filled
 * with setCdIndex(int), read by position through getCdIndex(int) and getCdIndexCnt(), and emptied
 * with setCdIndexClear(). The String form is set and read on its own and never feeds the list.
 */
package net.briletra.diagnostic.Database;

import java.util.ArrayList;

public class CdHead {
	private int nNum;
	private String strCdLabel;
	private String strProcType;
	private String strSupportCheck;
	private String strSupportCheckType;
	private int nCmdDelay;
	private String strCdIndex;

	/**
	 * Created with the object, so getCdIndexCnt() is 0 before any append. Duplicates are kept, and
	 * getCdIndex(int) throws IndexOutOfBoundsException for a position outside 0 to count minus 1.
	 */
	private ArrayList<Integer> arrayListCdIndex = new ArrayList<Integer>();


	public CdHead() {

	}

	public int getNum()								{ 		return nNum;					}
	public void setNum(int nNum)			{
		this.nNum = nNum;
	}

	public String getCdLabel()							{ 		return strCdLabel;				}
	public void setCdLabel(String strCdLabel)			{
		this.strCdLabel = strCdLabel;
	}

	public String getProcType()							{ 		return strProcType;				}
	public void setProcType(String strProcType)			{
		this.strProcType = strProcType;
	}

	public String getSupportCheck()						{ 		return strSupportCheck;			}
	public void setSupportCheck(String strSupportCheck){
		this.strSupportCheck = strSupportCheck;
	}

	public String getSupportCheckType()							{ 		return strSupportCheckType;				}
	public void setSupportCheckType(String strSupportCheckType)			{
		this.strSupportCheckType = strSupportCheckType;
	}

	public int getCmdDelay()						{ 		return nCmdDelay;				}
	public void setCmdDelay(int nCmdDelay)			{
		this.nCmdDelay = nCmdDelay;
	}

	public String getCdIndex()						{		return strCdIndex;				}
	public void setCdIndex(String strCdIndex)		{
		this.strCdIndex = strCdIndex;
	}

	public int getCdIndexCnt() {
		return arrayListCdIndex.size();
	}
	public int getCdIndex(int nIndex) {
		return arrayListCdIndex.get(nIndex);
	}
	// appends an index to the list
	public void setCdIndex(int nIndex) {
		arrayListCdIndex.add(nIndex);
	}
	public void setCdIndexClear() { arrayListCdIndex.clear();	}

}
