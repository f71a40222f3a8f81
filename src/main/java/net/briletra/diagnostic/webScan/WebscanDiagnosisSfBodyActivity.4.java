package net.briletra.diagnostic.webScan;

import android.content.Intent;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;
import net.briletra.diagnostic.BaseActivity;
import net.briletra.diagnostic.CommonFunction.StaticFunctionDialog;
import net.briletra.diagnostic.Global.Global;
import net.briletra.diagnostic.Global.MultiLan;
import net.briletra.diagnostic.Protocol.WebscanMaker;
import net.briletra.diagnostic.R;

/**
 * Screen for one step of a special-function sequence. Each button press looks up the next step by
 * its mode number in Global.arrayListSfBodyTable, reopens this same activity at that row and
 * finishes the current one.
 */
public class WebscanDiagnosisSfBodyActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	private int re_Count = 0;
	private String reboot;
	private String[] strBtnCommand , strBtnNextMode;
	private int nBtnCnt,nSfLabelPosition;
	public char do_once;
    private  String Name;
	private int Count;
	private volatile byte RUN_THREAD;
	Button btn1;
	Button btn2;
	Button btn3;
	Button btn4;
	EditText inputEdit;
	private String strSfTitle;
	WebscanCommand_Task webscanCommand_task;

	/**
	 * Handles all four buttons. Which strBtnCommand/strBtnNextMode slot a button uses depends on
	 * nBtnCnt: buttons are filled from the right, so with 3 buttons btn2 uses slot 0, btn3 slot 1
	 * and btn4 slot 2.
	 */
	public void onClickEvent(View v){
		
		int nRePosition = nSfLabelPosition;
		// Set to -1 before any work, so that a following lookup that finds no matching mode leaves
		// -1. That -1 is what sends the press into the failure path instead of opening a new
		// screen.
		nSfLabelPosition = -1; // 유휴상태 버튼 disable 설정을 위한 변수 
		
		// A rapid second tap only shows a toast, so a step cannot send its command twice.
		if(isDoubleClick()){
			Toast.makeText(getApplicationContext(), MultiLan.GetTxt(240), Toast.LENGTH_SHORT).show();
		}
		else {
			Intent next;
			switch(v.getId())
			{		
			case R.id.btn1: //btn1버튼을 누를 경우
				{				
					StaticFunctionDialog.OpenWaitDialog(this, "", MultiLan.GetTxt(2), Gravity.CENTER);
					int nSfTmpBody = -1; //임시변수
							
					// The keep-alive is stopped before the button command is sent, so the two
					// cannot interleave on the link.
					Global.WebscanMaker.ProcStopKeep(); // STOP패킷 전송

					if(nBtnCnt ==4){ //버튼 갯수가 4개일 경우 
						nSfTmpBody = Integer.parseInt(strBtnNextMode[0]);  //버튼1에 대한 nextMode 저장
						// An empty command or "-" means the button only changes screens and sends
						// nothing to the vehicle.
						if(!strBtnCommand[0].equals("") && !strBtnCommand[0].equals("-"))  //버튼1에 대한 command 값이 있으면
						{	
							Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, strBtnCommand[0]);  // 버튼에 해당하는 코맨드 전송 하고, rx 값은 넘기지 않음 , response여부 리턴
							// Any status other than 1 counts as no response. The failure task then
							// runs and the screen stays as it is.
							if (Global.TxRxCheckStatus != 1){
								sfFailComm();
								new WebscanCommFail_Task(mRoot).execute(new Integer[0]);
								return;
							}
						}
					}
					// Takes the first table row whose mode equals the requested next mode. If
					// several rows share a mode, only the first one is used.
					for(int i=0; i<Global.arrayListSfBodyTable.size(); i++){
						if(nSfTmpBody != Global.arrayListSfBodyTable.get(i).getnMode()) continue; // 현재 페이지를 벗어나면 loop로
						nSfLabelPosition = i; //현재위치값을 정의
							
						if(nSfLabelPosition == -1) //위치값이 없으면
						{
							webscanCommand_task.cancel(true); //쓰레드 종료
						}
						break;
					}
					// No row matched the next mode, so the sequence ends here and this screen
					// closes.
					if(nSfLabelPosition == -1) // 위치값 없으면 
					{
						sfFailComm();
						finish();
						webscanCommand_task.cancel(true);
						return;
					}
							
					// The next step opens as a new instance of this activity. Only the row index
					// and the title are passed to it; every other value travels through Global.
					next = new Intent(this, WebscanDiagnosisSfBodyActivity.class);  //화면 전환
					next.putExtra("nSfLabelPosition", nSfLabelPosition);// 현재 위치값 보냄
					next.putExtra("strSfTitle", strSfTitle); // 현재 기능의 이름 보냄
					startActivity(next);
					// Set before finish() so that background work watching this flag can tell a
					// normal step change from an abort.
					RUN_THREAD = 1;
					finish();
				}
				break;
					
			case R.id.btn2: //btn2버튼을 누를 경우
				{		
					StaticFunctionDialog.OpenWaitDialog(this, "", MultiLan.GetTxt(2), Gravity.CENTER);			
					int nSfTmpBody = -1; //임시변수
							
					Global.WebscanMaker.ProcStopKeep(); // STOP패킷 전송
							
					if(nBtnCnt ==3){ //버튼 갯수가 3개일 경우 
						// A CHOOSE_VALUE step saved without a change stores the first value of its
						// "|" list. btn3 stores the second value.
						if(Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrInputType().equals("CHOOSE_VALUE")){  //인자값타입이 CHOOSE_VALUE일 경우
							int CO=0;								
							CO = Global.arrayListSfBodyTable.get(nSfLabelPosition).getnIncDecReqPos();  //현재 위치값을 가져옴	
							String[] strCo = Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrIncDecCommand().split("\\|"); //구분기호 "|"의 증가값을 저장																
							// Example: an IncDec command "0|1" with a request position of 5 puts 0
							// into tmpBuff[5].
							Global.tmpBuff[CO] = Integer.parseInt(strCo[0]);     //초기값을 사용자가 수정하지 않고 저장버튼 누을경우                                          
					    }
										
						nSfTmpBody = Integer.parseInt(strBtnNextMode[0]);  //버튼1에 대한 nextMode 저장
						if(!strBtnCommand[0].equals("") && !strBtnCommand[0].equals("-")) //버튼1에 대한 command 값이 있으면
						{								
							Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, strBtnCommand[0]);  // 버튼에 해당하는 코맨드 전송 하고, rx 값은 넘기지 않음 , response여부 리턴
							if (Global.TxRxCheckStatus != 1){
								sfFailComm();
								new WebscanCommFail_Task(mRoot).execute(new Integer[0]);
								return;
							}
						}
					}
					else if(nBtnCnt ==4){ //버튼 갯수가 4개일 경우 
						nSfTmpBody = Integer.parseInt(strBtnNextMode[1]);  //버튼2에 대한 nextMode 저장																
						if(!strBtnCommand[0].equals("") && !strBtnCommand[1].equals("-"))  //버튼2에 대한 command 값이 있으면
						{	
							Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, strBtnCommand[1]);  // 버튼에 해당하는 코맨드 전송 하고, rx 값은 넘기지 않음 , response여부 리턴
							if (Global.TxRxCheckStatus != 1){
								sfFailComm();
								new WebscanCommFail_Task(mRoot).execute(new Integer[0]);
								return;
							}							
						}
					}
					
					for(int i=0; i<Global.arrayListSfBodyTable.size(); i++){
						if(nSfTmpBody != Global.arrayListSfBodyTable.get(i).getnMode()) continue; // 현재 페이지를 벗어나면 loop로
						nSfLabelPosition = i; //현재위치값을 정의
						
						if(nSfLabelPosition == -1) //위치값이 없으면
						{
							webscanCommand_task.cancel(true); //쓰레드 종료
						}
						break;
					}
					
					if(nSfLabelPosition == -1)//위치값 없으면
					{
						sfFailComm();
						finish();
						return;
					}
					
					next = new Intent(this, WebscanDiagnosisSfBodyActivity.class);  //화면 전환
					next.putExtra("nSfLabelPosition", nSfLabelPosition);// 현재 위치값 보냄
					next.putExtra("strSfTitle", strSfTitle); // 현재 기능의 이름 보냄
					startActivity(next);
					RUN_THREAD = 1;
					finish();
				}
				break;
					
			case R.id.btn3: //btn3버튼을 누를 경우
				{
					StaticFunctionDialog.OpenWaitDialog(this, "", MultiLan.GetTxt(2), Gravity.CENTER);	
					int nSfTmpBody = -1; //임시변수
					// With protocol "NONE" there is no active link, so the STOP packet is skipped.
					if(!Global.deviceIdTable.getProtocol().equals("NONE")) //프로토콜이 NONE이 아니면
						Global.WebscanMaker.ProcStopKeep(); // STOP패킷 전송
					
					if(nBtnCnt ==2){ //버튼 갯수가 2개일 경우 
						// With two buttons, the typed text is kept in Global.sDbTyre for the
						// command that follows.
						if(inputEdit != null) Global.sDbTyre = inputEdit.getText().toString();										
						nSfTmpBody = Integer.parseInt(strBtnNextMode[0]);  //버튼1에 대한 nextMode 저장
						if(!strBtnCommand[0].equals("") && !strBtnCommand[0].equals("-")) //버튼1에 대한 command 값이 있으면
						{								
							Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, strBtnCommand[0]);  // 버튼에 해당하는 코맨드 전송 하고, rx 값은 넘기지 않음 , response여부 리턴
							if (Global.TxRxCheckStatus != 1){
								sfFailComm();
								new WebscanCommFail_Task(mRoot).execute(new Integer[0]);
								return;
							}
						}
					}
					else if(nBtnCnt ==3){ //버튼 갯수가 3개일 경우 
						nSfTmpBody = Integer.parseInt(strBtnNextMode[1]); //버튼2에 대한 nextMode 저장	
						if(!strBtnCommand[0].equals("") && !strBtnCommand[1].equals("-"))  //버튼2에 대한 command 값이 있으면
						{	
							Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, strBtnCommand[1]);  // 버튼에 해당하는 코맨드 전송 하고, rx 값은 넘기지 않음 , response여부 리턴
							if (Global.TxRxCheckStatus != 1){
								sfFailComm();
								new WebscanCommFail_Task(mRoot).execute(new Integer[0]);
								return;
							}	
						}
					}
					else if(nBtnCnt ==4){ //버튼 갯수가 4개일 경우 
						nSfTmpBody = Integer.parseInt(strBtnNextMode[2]); //버튼3에 대한 nextMode 저장	
						if(!strBtnCommand[0].equals("") && !strBtnCommand[2].equals("-"))  //버튼3에 대한 command 값이 있으면
						{	
							Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, strBtnCommand[2]);  // 버튼에 해당하는 코맨드 전송 하고, rx 값은 넘기지 않음 , response여부 리턴
							if (Global.TxRxCheckStatus != 1){
								sfFailComm();
								new WebscanCommFail_Task(mRoot).execute(new Integer[0]);
								return;
							}	
						}
					}					
							
					if(Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrInputType().equals("BMW_KEY_DISABLE")) //인자 타입이 BMW_KEY_DISABLE
					{
						String strTemp = inputEdit.getText().toString();
						int nId = 0;
										
						// The entry is 1-based and sent as 0-based hex. Example: an input of 12
						// gives 11, which is sent as "B".
						nId = Integer.parseInt(strTemp)-1; 
										
						String strKeynTime = Integer.toHexString(nId).toUpperCase();
						Global.sDbTyre = strKeynTime;
					}
					else if(Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrInputType().equals("BELELLI_IDLE_INPUT_NUM")) //인자 타입이 BELELLI_IDLE_INPUT_NUM
					{
						int nRpm = Integer.parseInt(inputEdit.getText().toString() );
										
						// Speeds above 970 are compressed by a factor of 10, then 407 is added and
						// the result is sent as two hex bytes. Example: 1070 becomes 970 + 100/10
						// = 980, plus 407 gives 1387 = 0x56B, sent as "30,24,05,6B".
						if(nRpm > 970){ //회전수가 970을 넘을경우
							nRpm = nRpm -970;
							nRpm = nRpm/10;
							nRpm = nRpm + 970;
						}
										
						String tmp = "";
										
						nRpm = nRpm + 407;  //증가값 더함
						if(nRpm < 256){ 
							tmp = "00" + Integer.toHexString(nRpm).toUpperCase();
						}
						else{
							tmp = "0" +Integer.toHexString(nRpm).toUpperCase();
						}
										
						// tmp is padded to four hex digits, so substring(0,2) is the high byte and
						// substring(2,4) the low byte.
						Global.sDbTyre = "30,24,"+tmp.substring(0,2) +","+tmp.substring(2,4);	
					}
					else if(Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrInputType().equals("NUMBER_POINT")
					 		|| Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrInputType().equals("NUMBER_BELELLI")) //인자 타입이 NUMBER_POINT 또는 NUMBER_BELELLI일경우
					{
						Global.curValue = inputEdit.getText().toString(); //현재 값을 저장									
						// PROTOCOL_TYPE 2 takes its length from OneMsg[0] minus 3 and copies the
						// data from OneMsg[2] on. Other protocols take the length from OneMsg[4]
						// and copy from OneMsg[7].
						if (Global.PROTOCOL_TYPE == 2){
							Global.tmpBuff[0] = Global.OneMsg[0] - 3; 
							for (int i =1; i <= Global.tmpBuff[0]; i++){ 
								Global.tmpBuff[i] = Global.OneMsg[i + 1] ;
							}
						}
						else{
							Global.tmpBuff[0] = Global.OneMsg[4];  //길이 저장
					        for(int i=1; i<=Global.tmpBuff[0]-2; i++) //길이 만큼 저장
					        {
								Global.tmpBuff[i] = Global.OneMsg[i+6]; //현재 OneMsg를 저장
					        }
						}
					}
					else if(Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrInputType().equals("MOD_NUMBER")) //인자 타입이 MOD_NUMBER
					{
						Global.Mod_repat_Cnt = Integer.parseInt(inputEdit.getText().toString()) ; 
					}
					else if(Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrInputType().equals("1BYTE_NUMBER")  //인자 타입이 1BYTE_NUMBER
							|| Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrInputType().equals("2BYTE_NUMBER")  //인자 타입이 2BYTE_NUMBER
							|| Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrInputType().equals("3BYTE_NUMBER")  //인자 타입이 3BYTE_NUMBER
							|| Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrInputType().equals("TPMS_ID_3BYTE")){  //인자 타입이 TPMS_ID_3BYTE
						int value = Integer.parseInt(inputEdit.getText().toString()) ; 
						int pos = Global.arrayListSfBodyTable.get(nSfLabelPosition).getnIncDecReqPos();
						// tmpPos is the next-mode row. If that row has no command, the row after
						// it decides whether earlier data is inherited.
						int tmpPos = Integer.parseInt(strBtnNextMode[0]);
						if(Global.arrayListSfBodyTable.get(tmpPos).getStrCommand().equals(""))  //현재 위치의 다음 보드에서 Command값이 없을 경우
							tmpPos++;  //다다음 보드를 참조
													
						if(Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrInputType().equals("3BYTE_NUMBER")){  //3BYTE NUMBER
							// Big-endian 3-byte split. Example: 70000 gives 0x01, 0x11, 0x70 at
							// pos, pos+1 and pos+2.
							Global.tmpBuff[pos] = value / 65536;
							Global.tmpBuff[pos +1] = (value%65536)/256;
							Global.tmpBuff[pos +2] = value % 256;									
						}
						else if(Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrInputType().equals("TPMS_ID_3BYTE")){ 
							// Header offset into OneMsg: 4 for protocol 1, 1 for protocol 2 when
							// OneMsg[0] is 0x80, otherwise 0.
							int nReCount = 0;
							if (Global.PROTOCOL_TYPE == 1) nReCount = 4;
							else if (Global.PROTOCOL_TYPE == 2){
								if (Global.OneMsg[0] == 0x80) nReCount = 1;
							}
										
							// With INHERITANCE_05 the last received data is copied into tmpBuff
							// first. The typed ID then overwrites only its 3 bytes, so the rest of
							// the record is kept.
							if(Global.arrayListSfBodyTable.get(tmpPos).getStrCommand().equals("INHERITANCE_05")) {   //상속자가 05일 경우
								for(int i=0; i<Global.OneMsgLength; i++) //OneMsgLength 만큼 돌림
									Global.tmpBuff[i] = Global.OneMsg[nReCount + i + 5]; //현재 OneMsg를 저장
							}
							Global.tmpBuff[pos] = value / 65536;
							Global.tmpBuff[pos +1] = (value%65536)/256;
							Global.tmpBuff[pos +2] = value % 256;
						}
						else if(Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrInputType().equals("2BYTE_NUMBER")) //2BYTE일 경우
						{
							// Big-endian 2-byte split. Example: 1000 gives 0x03, 0xE8.
							Global.tmpBuff[pos] = value / 256;
							Global.tmpBuff[pos +1] = value % 256;
						}
						else Global.tmpBuff[pos] = value % 256;				
					}
					else if(Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrInputType().equals("4BYTE_NUMBER") //인자 타입이 4BYTE_NUMBER
							|| Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrInputType().equals("TPMS_ID_4BYTE"))   //인자 타입이 TPMS_ID_4BYTE
					{
						// Parsed as long because a 4-byte value can exceed Integer.MAX_VALUE.
						long value = Long.parseLong(inputEdit.getText().toString()) ; 
						int pos = Global.arrayListSfBodyTable.get(nSfLabelPosition).getnIncDecReqPos();
						int tmpPos = Integer.parseInt(strBtnNextMode[0]);
						if(Global.arrayListSfBodyTable.get(tmpPos).getStrCommand().equals(""))  //현재 위치의 다음 보드에서 Command값이 없을 경우
							tmpPos++;  //다다음 보드를 참조
										
						if(Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrInputType().equals("4BYTE_NUMBER")){  //4BYTE NUMBER
							Global.tmpBuff[pos] = (int) (value / 0x1000000);
							Global.tmpBuff[pos +1] = (int) (value/ 0x10000);
							Global.tmpBuff[pos +2] = (int) (value/ 0x100);									
							Global.tmpBuff[pos +3] = (int) (value % 0x100);	
						}
						else if(Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrInputType().equals("TPMS_ID_4BYTE")){
							long maxvalue = Long.parseLong("4294967295") ; //최대값
							int nReCount = 0;

							if(Global.arrayListSfBodyTable.get(tmpPos).getStrCommand().equals("INHERITANCE_05")) {  //이전에 가져온 data값의 유지를 위함
								if (Global.PROTOCOL_TYPE == 1) nReCount = 4;
								else if (Global.PROTOCOL_TYPE == 2){
									if (Global.OneMsg[0] == 0x80) nReCount = 1;
								}
											
								for(int i=0; i<Global.OneMsgLength; i++)
									Global.tmpBuff[i] = Global.OneMsg[nReCount + i +5];
							}
										
							// Inputs at or above 4294967295 (0xFFFFFFFF) are clamped to four 0xFF
							// bytes.
							if(value >= maxvalue){   //입력값이 최대값을 넘을 경우								
								Global.tmpBuff[pos] = Integer.parseInt("ff" ,16);
								Global.tmpBuff[pos +1] = Integer.parseInt("ff", 16);
								Global.tmpBuff[pos +2] = Integer.parseInt("ff", 16);									
								Global.tmpBuff[pos +3] = Integer.parseInt("ff", 16);
							}
							else{    //최대값이 아닌 값의 경우
								Global.tmpBuff[pos] = (int) (value / 0x1000000);
								Global.tmpBuff[pos +1] = (int) (value/ 0x10000);
								Global.tmpBuff[pos +2] = (int) (value/ 0x100);									
								Global.tmpBuff[pos +3] = (int) (value % 0x100);
							}
						}
					}
					else if(Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrInputType().equals("SAVED_DATA")) //인자 타입이 SAVED_DATA 일경우
					{
						// nReCount is how many header bytes to skip before the copy starting at
						// OneMsg[nReCount + 5].
						int nReCount = 3;

						if (Global.PROTOCOL_TYPE == 1){
							// For protocol 1, a high nibble of 0x10 in OneMsg[4] marks a longer
							// header (offset 4). Otherwise, a byte other than 0x62 at OneMsg[5]
							// gives offset 2.
							if ((Global.OneMsg[4] & 0x000000f0) == 0x10) nReCount = 4;
							else if (Global.OneMsg[5] != 0x62) nReCount = 2;
						}
						else {
							if (Global.PROTOCOL_TYPE == 2 && Global.OneMsg[0] == 0x80) nReCount = 1;
							else nReCount = 0;
						}
								
						for(int i=0; i<Global.OneMsgLength; i++) //OneMsgLength 만큼 돌림
							Global.tmpBuff[i] = Global.OneMsg[nReCount + i + 5]; //현재 OneMsg를 저장
								
						// The last slot of tmpBuff holds the length of the read message, kept
						// apart from the copied data.
						Global.tmpBuff[4999] =Global.readMsgLength;
					}
					else if(Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrInputType().equals("VIN_WRITE_TEXT")){//인자 타입이 VIN_WRITE_TEXT 일경우
						String value = inputEdit.getText().toString();  // 입력한 VIN text값
						String vinOneText;
						// Each typed character is stored as its code in tmpBuff, starting at index
						// 0, one slot per character.
						for (int i =0; i< value.length(); i++){
							vinOneText= value.substring(i, i+1);
							Global.tmpBuff[i] = WebscanMaker.ASCIItoInteger(vinOneText);
						}
					}
					else if(Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrInputType().equals("DUCATI_ST4_04_ENG_IMMOBILIZER_UNLOCK")) //인자 타입이 DUCATI_ST4_04_ENG_IMMOBILIZER_UNLOCK 일경우
					{
						int num0, num1, num2, num3, num4;
						// The first four characters are single digits and everything from the
						// fifth on is read as one number. Each is sent as its ASCII code in hex,
						// for example 7 becomes "37".
						num0 = Integer.parseInt(Global.sDbTyre.substring(0,1));
						num1 = Integer.parseInt(Global.sDbTyre.substring(1,2));
						num2 = Integer.parseInt(Global.sDbTyre.substring(2,3));
						num3 = Integer.parseInt(Global.sDbTyre.substring(3,4));
						num4 = Integer.parseInt(Global.sDbTyre.substring(4));
					    Global.sDbTyre = "30,00,07,"+String.format("%02X", num0+0x30)+","+String.format("%02X", num1+0x30)+","+String.format("%02X", num2+0x30)+","+String.format("%02X", num3+0x30)+","+String.format("%02X", num4+0x30);
					}						
					else if(Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrInputType().equals("CHOOSE_VALUE"))  //인자 타입이 CHOOSE_VALUE 일경우
					{
						int CO=0;								
						CO = Global.arrayListSfBodyTable.get(nSfLabelPosition).getnIncDecReqPos();  //현재 위치값을 가져옴	
						String[] strCo = Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrIncDecCommand().split("\\|"); //구분기호 "|"의 증가값을 저장								
						Global.tmpBuff[CO] = Integer.parseInt(strCo[1]);
					}																
							
					for(int i=0; i<Global.arrayListSfBodyTable.size(); i++){
						if(nSfTmpBody != Global.arrayListSfBodyTable.get(i).getnMode()) continue; // 현재 페이지를 벗어나면 loop로
						nSfLabelPosition = i; //현재위치값을 정의
						
						if(nSfLabelPosition == -1) //위치값이 없으면
						{

							webscanCommand_task.cancel(true); //쓰레드 종료
						}
						break;
					}
							
					if(nSfLabelPosition == -1)
					{
						sfFailComm();
						finish();
						webscanCommand_task.cancel(true);
						return;
					}
					
					next = new Intent(this, WebscanDiagnosisSfBodyActivity.class);
					next.putExtra("nSfLabelPosition", nSfLabelPosition);// 현재 위치값 보냄
					next.putExtra("strSfTitle", strSfTitle); // 현재 기능의 이름 보냄
					startActivity(next);
					RUN_THREAD = 1;
					finish();
				}
				break;								
					
			case R.id.btn4:
				{
					StaticFunctionDialog.OpenWaitDialog(this, "", MultiLan.GetTxt(2), Gravity.CENTER);	
					int nSfTmpBody = -1; //임시변수
							
					if(!Global.deviceIdTable.getProtocol().equals("NONE"))  //프로토콜이 NONE이 아니면
						Global.WebscanMaker.ProcStopKeep(); // STOP패킷 전송
					
					if(nBtnCnt ==1){ //버튼 갯수가 1개일 경우 
						String dataTemp = "";
						dataTemp = inputEdit.getText().toString();
						if(inputEdit != null) Global.sDbTyre = inputEdit.getText().toString();
						if(Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrInputType().equals("DUCATI_CAN_DDMMYY")){   //Ducati DDMMYY
							// The typed DDMMYY number is lowered by 1, then sent as YY,MM,DD.
							// Example: 150324 becomes 150323 and is sent as "3B,91,01,23,03,15".
							int dduy = Integer.parseInt(dataTemp);
							dduy = dduy - 1;
							String temp = String.valueOf(dduy);
							// A value below 100000 has only five digits, because a leading zero of
							// the day is lost in parsing. The day is then one digit and gets a "0"
							// in front. Example: 050324 becomes 50323 and is sent as
							// "...,23,03,05".
							if (dduy < 100000) {
								Global.sDbTyre = "3B,91,01,"+temp.substring(3)+","+temp.substring(1, 3)+",0"+temp.substring(0, 1);   //연식 DDMMYY										
							}
							else {
								Global.sDbTyre = "3B,91,01,"+temp.substring(4)+","+temp.substring(2, 4)+","+temp.substring(0, 2); //연식 DDMMYY
							}
											
						}
						else if(Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrInputType().equals("DUCATI_CAN_DDMMYY_2")){
							int dduy = Integer.parseInt(dataTemp);
							dduy = dduy - 1;
							String temp = String.valueOf(dduy);
							if (dduy < 100000) {
								Global.sDbTyre = "3B,92,01,"+temp.substring(3)+","+temp.substring(1, 3)+",0"+temp.substring(0, 1);   //연식 DDMMYY										
							}
							else {
								Global.sDbTyre = "3B,92,01,"+temp.substring(4)+","+temp.substring(2, 4)+","+temp.substring(0, 2); //연식 DDMMYY
							}
						}
						else if(Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrInputType().equals("DUCATI_CAN_DDMMYY_3B9100"))
						{
							int dduy = Integer.parseInt(dataTemp);
							dduy = dduy - 1;
							String temp = String.valueOf(dduy);
							if (dduy < 100000) {
								Global.sDbTyre = "3B,91,00,"+temp.substring(3)+","+temp.substring(1, 3)+",0"+temp.substring(0, 1);   //연식 DDMMYY										
							}
							else {
								Global.sDbTyre = "3B,91,00,"+temp.substring(4)+","+temp.substring(2, 4)+","+temp.substring(0, 2); //연식 DDMMYY
							}
											
						}
						else if(Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrInputType().equals("DUCATI_CAN_DDMMYY_3B9200"))
						{
							// Unlike the variants above, the 3B9200 and 3B9201 variants send the
							// typed number without subtracting 1.
							int dduy = Integer.parseInt(dataTemp);
							String temp = String.valueOf(dduy);
							if (dduy < 100000) {
								Global.sDbTyre = "3B,92,00,"+temp.substring(3)+","+temp.substring(1, 3)+",0"+temp.substring(0, 1);   //연식 DDMMYY										
							}
							else {
								Global.sDbTyre = "3B,92,00,"+temp.substring(4)+","+temp.substring(2, 4)+","+temp.substring(0, 2); //연식 DDMMYY
							}
											
						}
						else if(Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrInputType().equals("DUCATI_CAN_DDMMYY_3B9201"))
						{
							int dduy = Integer.parseInt(dataTemp);
							String temp = String.valueOf(dduy);
							if (dduy < 100000) {
								Global.sDbTyre = "3B,92,01,"+temp.substring(3)+","+temp.substring(1, 3)+",0"+temp.substring(0, 1);   //연식 DDMMYY										
							}
							else {
								Global.sDbTyre = "3B,92,01,"+temp.substring(4)+","+temp.substring(2, 4)+","+temp.substring(0, 2); //연식 DDMMYY
							}							
						}
						else if(Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrInputType().equals("KTM_YYYYMMDD"))   //KTM
						{							
							// Expects at least 8 characters, split into four two-character fields
							// in input order.
							Global.sDbTyre = "2E,01,1A,"+ dataTemp.substring(0, 2)+","+dataTemp.substring(2, 4)+","+dataTemp.substring(4, 6)+","+dataTemp.substring(6, 8); //연식 yyyymmdd									
						}
						else if(Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrInputType().equals("KTM_LANGUAGE"))  
						{
							// A 1-based choice is sent as a 0-based single digit with a "0" in
							// front. Example: 3 is sent as "02".
							Global.sDbTyre = "2E,01,0A,0"+ String.valueOf(Integer.parseInt(dataTemp)-1).substring(0,1);																														
						}
						else if(Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrInputType().equals("KTM_FUEL_CONSUMPTION_MEASUREMENT_UNIT"))  
						{
							Global.sDbTyre = "2E,01,05,0"+ String.valueOf(Integer.parseInt(dataTemp)-1).substring(0,1);   
						}
						else if(Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrInputType().equals("KTM_FIRST_GEAR_SHIFT_LEVEL_SETTING"))  
						{
							int kcalValue =Integer.parseInt(dataTemp);
							// Values above 65535 wrap by subtracting 65535, so they fit the
							// two-byte field.
							if(kcalValue > 65535){	kcalValue = kcalValue - 65535;  }
							
								String kcalTmp = String.valueOf(kcalValue);
								// The decimal text is split by digit position and placed as low,
								// then high, fields.
								if(kcalValue < 16)	Global.sDbTyre = "2E,01,07,00,0"+kcalTmp.substring(0,1);   //ad data로 표시
								else if(kcalValue < 256)   Global.sDbTyre = "2E,01,07,00,"+kcalTmp.substring(0,2);
								else if(kcalValue < 4096)  Global.sDbTyre = "2E,01,07,0"+kcalTmp.substring(2,3)+","+kcalTmp.substring(0,2);
								else if(kcalValue < 65536) Global.sDbTyre = "2E,01,07,"+kcalTmp.substring(2,4)+","+kcalTmp.substring(0,2);																	
						}
						else if(Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrInputType().equals("KTM_SECOND_GEAR_SHIFT_LEVEL_SETTING"))  
						{																		
							int kcalValue =Integer.parseInt(dataTemp);
							if(kcalValue > 65535){	kcalValue = kcalValue - 65535;  }
							
								String kcalTmp = String.valueOf(kcalValue);
								if(kcalValue < 16)	Global.sDbTyre = "2E,01,08,00,0"+kcalTmp.substring(0,1);
								else if(kcalValue < 256) Global.sDbTyre = "2E,01,08,00,"+kcalTmp.substring(0,2);
								else if(kcalValue < 4096) Global.sDbTyre = "2E,01,08,0"+kcalTmp.substring(2,3)+","+kcalTmp.substring(0,2); 
								else if(kcalValue < 65536) Global.sDbTyre = "2E,01,08,"+kcalTmp.substring(2,4)+","+kcalTmp.substring(0,2);																	
						}
						else if(Global.arrayListSfBodyTable.get(nSfLabelPosition).getStrInputType().equals("KTM_ODOMETER_WRITING"))  
						{																		
							int kcalValue =Integer.parseInt(dataTemp);
							
								String kcalTmp = String.valueOf(kcalValue);
								if(kcalValue < 16)	Global.sDbTyre = "2E,01,20,00,00,0"+kcalTmp.substring(0,1); 
								else if(kcalValue < 256) Global.sDbTyre = "2E,01,20,00,00,"+kcalTmp.substring(0,2); 
								else if(kcalValue < 4096) Global.sDbTyre = "2E,01,20,00,0"+kcalTmp.substring(2,3)+","+kcalTmp.substring(0,2); 
								else if(kcalValue < 65536)	Global.sDbTyre = "2E,01,20,00,"+kcalTmp.substring(2,4)+","+kcalTmp.substring(0,2); 
								else if(kcalValue < 1048576) Global.sDbTyre = "2E,01,20,0"+kcalTmp.substring(4,5)+","+kcalTmp.substring(2,4)+","+kcalTmp.substring(0,2);																	
								else if(kcalValue < 16777216) Global.sDbTyre = "2E,01,20,"+kcalTmp.substring(4,6)+","+kcalTmp.substring(2,4)+","+kcalTmp.substring(0,2);																	
						}
						nSfTmpBody = Integer.parseInt(strBtnNextMode[0]); // 버튼갯수에 대한 nextmode 설정 
			

						 for(int i=0;i < Global.arrayListSfBodyTable.size();i++) //array 갯수만큼 돌림.
						 { 
						 // Finds the first row whose process type is "1" and remembers its index
						 // in re_Count.
						 reboot = Global.arrayListSfBodyTable.get(i).getStrProcType();//프로세스 타입이 1이면 
						 
						 if(reboot.equals("1"))
						 { 
						 re_Count =i; 
						 break; //i 값 저장한 후 break문으로 빠져나감. 
						 } 
						 else 
						 {
							   if (reboot.equals(null) || reboot.equals("")) reboot ="";
						 	} 
						 }
						 
							 if(reboot.equals("1")){ // 프로세스 타입 1에 해당하는 
								 if(strBtnNextMode[0].equals(re_Count)){ // 스트링 array에 있는 값 ( next mode ) 과 프로세스 타입이 같은 인덱스값이 같다면
								 for(int i =0; i<Global.arrayListDeviceIdTable.size(); i++){ // 디바이스 정보 목록에서 현재 디바이스를 찾음
									 Name = Global.strDeviceId;
									 
									 if(Global.arrayListDeviceIdTable.get(i).getDeviceId().equals(Name))  // 나의 디바이스 정보 찾음.								 
									 {		 
									 	 Count = i;
										 new WebscanInializeComm_Task(WebscanDiagnosisSfBodyActivity.this).execute(0, Count);
										 break;
									 } 
									 } 
								 } 
							 } 
					 // 프로세스 타입 값 1이고 next mode 저장 값이 array에 있는 데이터와 같을경우, 인터페이스를 초기화 시켜줌
							if(!strBtnCommand[0].equals(""))
							{
								// For manufacturer 39 SF_IDLE_CO_ADJUST, fixed commands are sent
								// instead of the table command. "32,60,01" is sent while do_once
								// is 0; otherwise "32,60,00" is sent and, after a 300 ms pause,
								// "33,60".
								if(Global.MENUFACTURE_TYPE == 39){
								 	if (Global.strSfFunctionName.equals("SF_IDLE_CO_ADJUST")){
										if(do_once == 0x0){
											Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "32,60,01");
											if (Global.TxRxCheckStatus != 1){
												sfFailComm();
												new WebscanCommFail_Task(mRoot).execute(new Integer[0]);
												// do_once is reset on every failure, so a retry
												// starts again from the first command.
												do_once = 0x0;
												return;
											}
										}
										else{
												if(!strBtnCommand[0].equals("-")) {
														Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "32,60,00");
														if (Global.TxRxCheckStatus != 1){
															sfFailComm();
															new WebscanCommFail_Task(mRoot).execute(new Integer[0]);
															do_once = 0x0;
															return;
														}
									   					SystemClock.sleep(300);
									   					
														Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "33,60");
														if (Global.TxRxCheckStatus != 1){
															sfFailComm();
															new WebscanCommFail_Task(mRoot).execute(new Integer[0]);
															do_once = 0x0;
															return;
														}
													}
										}
										
									}
								else{
										if(!strBtnCommand[0].equals("-")) {
														Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, strBtnCommand[0]);
														if (Global.TxRxCheckStatus != 1){
															sfFailComm();
															new WebscanCommFail_Task(mRoot).execute(new Integer[0]);
															do_once = 0x0;
															return;
														}
										}
									}
								}
								else {
										if(!strBtnCommand[0].equals("-")) {
														Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, strBtnCommand[0]);
														if (Global.TxRxCheckStatus != 1){
															sfFailComm();
															new WebscanCommFail_Task(mRoot).execute(new Integer[0]);
															do_once = 0x0;
															return;
														}
									   				}
								}
							}
							
					
					}
					else if(nBtnCnt ==2){ //버튼 갯수가 2개일 경우 
						nSfTmpBody = Integer.parseInt(strBtnNextMode[1]); // 버튼갯수에 대한 nextmode 설정 
						if(!strBtnCommand[0].equals("") && !strBtnCommand[1].equals("-")) //command 값이 있으면
						{	
							Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, strBtnCommand[1]);  // 버튼에 해당하는 코맨드 전송 하고, rx 값은 넘기지 않음 , response여부 리턴
							if (Global.TxRxCheckStatus != 1){
								sfFailComm();
								new WebscanCommFail_Task(mRoot).execute(new Integer[0]);
								return;
							}								
						}

					}
					else if(nBtnCnt ==3){ //버튼 갯수가 3개일 경우 
						nSfTmpBody = Integer.parseInt(strBtnNextMode[2]); // 버튼갯수에 대한 nextmode 설정 
						if(!strBtnCommand[0].equals("") && !strBtnCommand[2].equals("-")) //command 값이 있으면
						{	
							Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, strBtnCommand[2]);  // 버튼에 해당하는 코맨드 전송 하고, rx 값은 넘기지 않음 , response여부 리턴
							if (Global.TxRxCheckStatus != 1){
								sfFailComm();
								new WebscanCommFail_Task(mRoot).execute(new Integer[0]);
								return;
							}								
						}
					}
					else if(nBtnCnt ==4){ //버튼 갯수가 4개일 경우 
						nSfTmpBody = Integer.parseInt(strBtnNextMode[3]);// 버튼갯수에 대한 nextmode 설정 
						if(!strBtnCommand[0].equals("") && !strBtnCommand[3].equals("-")) //command 값이 있으면
						{	
							Global.TxRxCheckStatus = WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, strBtnCommand[3]);  // 버튼에 해당하는 코맨드 전송 하고, rx 값은 넘기지 않음 , response여부 리턴
							if (Global.TxRxCheckStatus != 1){
								sfFailComm();
								new WebscanCommFail_Task(mRoot).execute(new Integer[0]);
								return;
							}								
						}
					}

					
					for(int i=0; i<Global.arrayListSfBodyTable.size(); i++){
						if(nSfTmpBody != Global.arrayListSfBodyTable.get(i).getnMode()) continue; // 현재 페이지를 벗어나면 loop로
						nSfLabelPosition = i; //현재위치값을 정의
						
						if(nSfLabelPosition == -1) //위치값이 없으면
						{
							webscanCommand_task.cancel(true); //쓰레드 종료
						}
						break;
					}
							
					// For manufacturer 37, a pending masking-ID or ECU-address change is applied
					// when the sequence ends, and its flag is cleared so it is applied only once.
					if(nSfLabelPosition == -1)
					{
						if ( (Global.MENUFACTURE_TYPE == 37) && (Global.DucatiMaskaddChageFlag ==1) ){
							ducati_masking_id_chagne();
						}
						if ( (Global.MENUFACTURE_TYPE == 37) && (Global.DucatiEcuAddrChangeFlag ==1) ){
							Global.protocolCanTable.setEcuAddr(Global.DucatiEcuAddrChangeValue);
							Global.DucatiEcuAddrChangeFlag = 0;
						}
						sfFailComm();
						finish();
						webscanCommand_task.cancel(true);
						return;
					}
							
					next = new Intent(this, WebscanDiagnosisSfBodyActivity.class);
					next.putExtra("nSfLabelPosition", nSfLabelPosition);// 현재 위치값 보냄
					next.putExtra("strSfTitle", strSfTitle); // 현재 기능의 이름 보냄
					startActivity(next);
					RUN_THREAD = 1;
					// The ECU address is also applied after the next screen is started, so later
					// steps use the new address.
					if ( (Global.MENUFACTURE_TYPE == 37) && (Global.DucatiEcuAddrChangeFlag ==1) ){
						Global.protocolCanTable.setEcuAddr(Global.DucatiEcuAddrChangeValue);
						Global.DucatiEcuAddrChangeFlag = 0;
					}
					finish();
				}
				break;
			}
		}
	}
}
