package net.briletra.diagnostic.webScan;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import java.util.ArrayList;
import net.briletra.diagnostic.BaseActivity;
import net.briletra.diagnostic.CommonFunction.StaticFunctionDialog;
import net.briletra.diagnostic.Dialog.PopupDialog;
import net.briletra.diagnostic.File.HanaFile;
import net.briletra.diagnostic.Global.Global;
import net.briletra.diagnostic.Global.MultiLan;
import net.briletra.diagnostic.Protocol.WebscanMaker;
import net.briletra.diagnostic.R;

public class WebscanDiagnosisSfBodyActivity extends BaseActivity implements AdapterView.OnItemClickListener 
{

	
	
	private int nSfLabelPosition;
	
	private HanaFile recording;
	private volatile boolean RECORDING = false;
	
	private volatile byte RUN_THREAD = 0;
	private ArrayList<String> arrayListValue;
		
	
	/**
	 * Appends one CSV line to the recording file only while RECORDING is set and select is 1.
	 * Values are trimmed, joined by commas, and the last one ends the line with CRLF; an empty
	 * list writes nothing, not even a line break.
	 */
	private void SaveRecording(int select)
	{
		if( RECORDING )
		{
			if(select == 1)
			{
				for(int i = 0; i < arrayListValue.size(); i++)
				{
					if( i == arrayListValue.size() - 1 )
					{
						recording.EncryptionWrite(arrayListValue.get(i).trim() + "\r\n", true);
					}
					else{
						recording.EncryptionWrite(arrayListValue.get(i).trim() + ",", true);
					}	
				}
			}
		}
	}
	
	@Override
	public void toolbarEvent(View v)
	{
		switch (v.getId())
		{
			case R.id.backBtn :
				Toast.makeText(this, MultiLan.GetTxt(241), Toast.LENGTH_SHORT).show();
				
				finish();
				
				break;

			case R.id.homeBtn :
				// Unlike back, home only shows the toast and keeps the activity open.
				Toast.makeText(this, MultiLan.GetTxt(241), Toast.LENGTH_SHORT).show();
				break;

			case R.id.cameraBtn :
				takeScreenshot();
				
				break;

			case R.id.folderBtn :
				Uri allImagesuri = Uri.parse("content://media/external/images/media");
				final Intent intent = new Intent(Intent.ACTION_VIEW, allImagesuri);
				
				intent.setType("image/*");
				startActivityForResult(Intent.createChooser(intent, "Select Picture"), 100);

				break;

			default :
				break;
		}
	}

	
	/**
	 * Closes the wait dialog and sets RUN_THREAD to 1. It is volatile so that a state change made
	 * on one thread is seen by the other.
	 */
	private void sfFailComm()
	{
		StaticFunctionDialog.CloseWaitDialog();
		
		RUN_THREAD = 1;
	}	
	
	
	private String decimalPointDoubleToString(double arrayListValue)
	{
		String strValue = "%." + Global.arrayListSfBodyTable.get(nSfLabelPosition).getnIncDecDecimalPlace() + "f";
		return  String.format(strValue, arrayListValue);
	}
	
	
	// Sends the CAN flow control frame (ECU address, flow control command, padding) and reports 1 on success
	private int InitFlowControl()
	{
		// Frame layout is 12 values: 4 bytes of ECU address (most significant first), then the
		// flow control command, then padding to fill the rest.
		int txFlowDataOT[] = new int[12];
		int data = Global.arrayListProtocolCanTable.get(0).getEcuAddr();	
		long fcCmd = Global.arrayListProtocolCanTable.get(0).getFcCmd();
		int padding = Global.arrayListProtocolCanTable.get(0).getPadding();
		int ecuAddrExt = Global.arrayListProtocolCanTable.get(0).getEcuAddrExt();

		// A padding value of 175 is the same as 0xAF, so this assignment leaves the value
		// unchanged.
		if(padding == 175)
		{
			padding = 0xAF;
		}
		
		txFlowDataOT[0] = (int) ((data >> 24) & 0xff);
		txFlowDataOT[1] = (int) ((data >> 16) & 0xff);
		txFlowDataOT[2] = (int) ((data >> 8) & 0xff);
		txFlowDataOT[3] = (int) ((data >> 0) & 0xff);

		// With an extended ECU address the command fills four bytes (4..7); without one only its
		// low three bytes are sent and byte 7 becomes padding. E.g. fcCmd 0x123456 without
		// extension gives 12 34 56 then padding.
		if( ecuAddrExt != 0)
		{
			txFlowDataOT[4] = (int)((fcCmd >> 24) & 0xff);
			txFlowDataOT[5] = (int)((fcCmd >> 16) & 0xff);			
			txFlowDataOT[6] = (int)((fcCmd >> 8) & 0xff);
			txFlowDataOT[7] = (int)((fcCmd >> 0) & 0xff);
		}
		else
		{
			txFlowDataOT[4] = (int)((fcCmd >> 16) & 0xff);			
			txFlowDataOT[5] = (int)((fcCmd >> 8) & 0xff);
			txFlowDataOT[6] = (int)((fcCmd >> 0) & 0xff);			
			txFlowDataOT[7] = padding;			
		}	

		txFlowDataOT[8] = padding;
		txFlowDataOT[9] = padding;
		txFlowDataOT[10] = padding;
		txFlowDataOT[11] = padding;
	
		// The tx message code depends on the CAN type: 51 for "SINGLE", 35 for any other value.
		if(Global.arrayListProtocolCanTable.get(0).getCanType().equals("SINGLE"))
		{
			Global.webscanMakeTxRxMessage.setTxMessage(51, txFlowDataOT, 12);
		}
		else
		{
			Global.webscanMakeTxRxMessage.setTxMessage(35, txFlowDataOT, 12);
		}
		
		// Any result other than 1 from the exchange is reported as failure (0).
		if( WebscanMaker.ProcTxRxCommNoIdle() != 1)
		{
			return 0;
		}
		
		return 1;
	}
	
	
	/**
	 * Runs a fixed command sequence with a 300 ms pause after each exchange. The mask address is
	 * replaced first, because every later frame reads its bytes from the first "|"-separated
	 * field. Exchange results are not checked, so a failed step does not stop the sequence.
	 */
	void ducati_masking_id_chagne()
	{

		// Clears the global change flag before the mask address is replaced.
		Global.DucatiMaskaddChageFlag = 0;
											
		Global.protocolCanTable.setMaskAddr(Global.DUCATIMaskAddrChangeValue.trim());
											
		// Only element 0 is used. Integer.decode takes decimal, "0x"/"#" hex or leading-zero octal
		// text and throws NumberFormatException on anything else, which would stop the sequence
		// after the two exchanges above.
		String tempByteValueMask1[] = Global.protocolCanTable.getMaskAddr().split("\\|");
											
		Global.webscanMakeTxRxMessage.setTxMessage(47);
						
		WebscanMaker.ProcTxRxCommNoIdle();
											
		SystemClock.sleep(300);
											
		Global.webscanMakeTxRxMessage.setTxMessage(31);				
											
		WebscanMaker.ProcTxRxCommNoIdle();
											
		SystemClock.sleep(300);

		
		// The mask goes in bytes 4..7, most significant first, after a fixed four-byte header. The
		// rest of the 23 values stays zero.
		int ACU_CAN_ID_MASK1[] = new int[23];
		
		ACU_CAN_ID_MASK1[0] = 0x02;
		ACU_CAN_ID_MASK1[1] = 0x00;
		ACU_CAN_ID_MASK1[2] = 0x03;
		ACU_CAN_ID_MASK1[3] = 0x00;	
		ACU_CAN_ID_MASK1[4] = (int) ((Integer.decode(tempByteValueMask1[0]) >> 24) & 0xff);
		ACU_CAN_ID_MASK1[5] = (int) ((Integer.decode(tempByteValueMask1[0]) >> 16) & 0xff);
		ACU_CAN_ID_MASK1[6] = (int) ((Integer.decode(tempByteValueMask1[0]) >> 8) & 0xff);
		ACU_CAN_ID_MASK1[7] = (int) ((Integer.decode(tempByteValueMask1[0]) >> 0) & 0xff);

		ACU_CAN_ID_MASK1[8] = 0x0;
		ACU_CAN_ID_MASK1[9] = 0x0;
		ACU_CAN_ID_MASK1[10] = 0x0;
		ACU_CAN_ID_MASK1[11] = 0x0;
		ACU_CAN_ID_MASK1[12] = 0x0;
		ACU_CAN_ID_MASK1[13] = 0x0;
		ACU_CAN_ID_MASK1[14] = 0x0;
		ACU_CAN_ID_MASK1[15] = 0x0;
		ACU_CAN_ID_MASK1[16] = 0x0;
		ACU_CAN_ID_MASK1[17] = 0x0;
		ACU_CAN_ID_MASK1[18] = 0x0;
		ACU_CAN_ID_MASK1[19] = 0x0;
		ACU_CAN_ID_MASK1[20] = 0x0;
		ACU_CAN_ID_MASK1[21] = 0x0;
		ACU_CAN_ID_MASK1[22] = 0x0;

		Global.webscanMakeTxRxMessage.setTxMessage(33, ACU_CAN_ID_MASK1);
											
		WebscanMaker.ProcTxRxCommNoIdle();
											
		SystemClock.sleep(300);
											
		int tempByteValueCanMaskAddr[] = new int[8];
							
		tempByteValueCanMaskAddr[0] = 0x1f;
		tempByteValueCanMaskAddr[1] = (int) ((Integer.decode(tempByteValueMask1[0]) >> 24) & 0xff);
		tempByteValueCanMaskAddr[2] = (int) ((Integer.decode(tempByteValueMask1[0]) >> 16) & 0xff);
		tempByteValueCanMaskAddr[3] = (int) ((Integer.decode(tempByteValueMask1[0]) >> 8) & 0xff);
		tempByteValueCanMaskAddr[4] = (int) ((Integer.decode(tempByteValueMask1[0]) >> 0) & 0xff);
		tempByteValueCanMaskAddr[5] = 0x02;
		tempByteValueCanMaskAddr[6] = 0x00;
		tempByteValueCanMaskAddr[7] = 0x08;	
		
		Global.webscanMakeTxRxMessage.setTxMessage(34, tempByteValueCanMaskAddr);
		
		WebscanMaker.ProcTxRxCommNoIdle();
											
		SystemClock.sleep(300);
											
		// Same layout as InitFlowControl, except code 35 is always used here and the 175 padding
		// check is skipped.
		int txFlowDataOT[] = new int[12];
		int data = Global.arrayListProtocolCanTable.get(0).getEcuAddr();	
		long fcCmd = Global.arrayListProtocolCanTable.get(0).getFcCmd();
		int padding = Global.arrayListProtocolCanTable.get(0).getPadding();
		int ecuAddrExt = Global.arrayListProtocolCanTable.get(0).getEcuAddrExt();
			
		txFlowDataOT[0] = (int) ((data >> 24) & 0xff);
		txFlowDataOT[1] = (int) ((data >> 16) & 0xff);
		txFlowDataOT[2] = (int) ((data >> 8) & 0xff);
		txFlowDataOT[3] = (int) ((data >> 0) & 0xff);

		if( ecuAddrExt != 0)
		{
			txFlowDataOT[4] = (int)((fcCmd >> 24) & 0xff);
			txFlowDataOT[5] = (int)((fcCmd >> 16) & 0xff);			
			txFlowDataOT[6] = (int)((fcCmd >> 8) & 0xff);
			txFlowDataOT[7] = (int)((fcCmd >> 0) & 0xff);
		}
		else
		{
			txFlowDataOT[4] = (int)((fcCmd >> 16) & 0xff);			
			txFlowDataOT[5] = (int)((fcCmd >> 8) & 0xff);
			txFlowDataOT[6] = (int)((fcCmd >> 0) & 0xff);			
			txFlowDataOT[7] = padding;			
		}	

		txFlowDataOT[8] = padding;
		txFlowDataOT[9] = padding;
		txFlowDataOT[10] = padding;
		txFlowDataOT[11] = padding;
			
		Global.webscanMakeTxRxMessage.setTxMessage(35, txFlowDataOT, 12);
		WebscanMaker.ProcTxRxCommNoIdle();
											
		SystemClock.sleep(300);

		int tempByteValueVariety[] = new int[11];
							
		tempByteValueVariety[0] = 1;
		tempByteValueVariety[1] = 0;
		tempByteValueVariety[2] = 0;
		tempByteValueVariety[3] = 1;
		tempByteValueVariety[4] = 16;
		tempByteValueVariety[5] = 0;
		tempByteValueVariety[6] = 3;
		tempByteValueVariety[7] = 1;
		// Byte 8 marks whether an ECU address extension is present, and byte 10 holds the
		// extension value itself. This is read from Global.protocolCanTable, not from the list
		// entry used above.
		if(Global.protocolCanTable.getEcuAddrExt() == 0)
		{
			tempByteValueVariety[8] = 0;
		}
		else
		{
			tempByteValueVariety[8] = 1;
		}

		tempByteValueVariety[9] = 3;
		tempByteValueVariety[10] = Global.protocolCanTable.getEcuAddrExt();
		Global.webscanMakeTxRxMessage.setTxMessage(36, tempByteValueVariety);
		WebscanMaker.ProcTxRxCommNoIdle();

	}
	
	/**
	 * Closes the wait dialog, then shows a confirmation. The activity only finishes when OK is
	 * pressed; any other button just closes the dialog.
	 */
	public void FailDialog()
	{
		StaticFunctionDialog.CloseWaitDialog();
					
		StaticFunctionDialog.OpenConfirmDialog(WebscanDiagnosisSfBodyActivity.this, "",
				MultiLan.GetTxt(197), 17, new PopupDialog.Builder.onPopupClickListener()
				{
					@Override
					public void onPopUpClick(View v)
					{
						StaticFunctionDialog.CloseConfirmDialog();				
						
						if( v.getId() == R.id.B_Popup_Ok)
						{
							StaticFunctionDialog.PressedButton("CONFIRM");
							finish();
						}
					}
				});						

	}			

	public class WebscanCommand_Task extends AsyncTask<Integer, String, Void>
	{
		String strCommand[];
		String strCommandCount;
		
		int nMode;
		int ext;
		int nValue;
		
		int nCommandLen;		
		int nMinValue;
		int nMaxValue;

		boolean whileLoopEscapeCheck;
		
		String valuePositiveCmd;
		String valueNegativeCmd;
		String strMinValue[];
		String strMaxValue[];
		String tempStrCmd;
		String sfrSfLabelActivityType = "";
		
		WebscanSeedkey seedkey = new WebscanSeedkey();
		
		String tempByteValue[] = new String[3];
		public Context mContext;
		
		public WebscanCommand_Task (Context context) 
		{
			this.mContext = context;
		}
	}	
}
