/*
 * Plain holder for one scan entry: a priority, text labels, service, category, device identifiers,
 * an integer result and a skip flag, each reached through its own getter and setter with no checks
 * or derived values.
 */
package net.briletra.diagnostic.Database;

public class AutoScan {
	/**
	 * nPriority and nResult default to 0 when never set, so readers cannot tell an unset value
	 * from an explicit 0.
	 */
	private int nPriority;
	private String strTextLabel;
	private String strNextLabel;
	private String strService;
	private String strDeviceVirtualId;
	private String strCategory;
	private String strResultDeviceId;
	private int nResult;
	/**
	 * Explicitly false, so an entry is not skipped until setSkip(true) is called. The String
	 * fields start as null.
	 */
	private boolean isSkip = false;

	public String getService()						{ 	return strService; 			}
	public void setService(String strService)		{	this.strService	= strService;	}

	public String getDeviceVirtualId()						{ 	return strDeviceVirtualId;	}
	public void setDeviceVirtualId(String strDeviceVirtualId)		{	this.strDeviceVirtualId = strDeviceVirtualId;	}

	public String getCategory()						{ 	return strCategory; 		}
	public void setCategory(String strCategory)		{	this.strCategory = strCategory;	}

	public String getTextLabel()					{ 	return strTextLabel; 		}
	public void setTextLabel(String strTextLabel)	{
		this.strTextLabel = strTextLabel;
	}

	public String getNextLabel()					{ 	return strNextLabel; 		}
	public void setNextLabel(String strNextLabel)	{
		this.strNextLabel = strNextLabel;
	}

	public String getResultDeviceId()							{ 		return strResultDeviceId;		}
	public void setResultDeviceId(String strResultDeviceId)		{		this.strResultDeviceId = strResultDeviceId;	}

	public int getPriority()								{ 		return nPriority;		}
	public void setPriority(int nPriority)					{		this.nPriority = nPriority;		}

	public boolean getSkip()								{ 		return isSkip;		}
	public void setSkip(boolean isSkip)						{		this.isSkip = isSkip;		}

	public int getResult()									{ 		return nResult;		}
	public void setResult(int nResult)						{		this.nResult = nResult;		}
}
