package net.briletra.diagnostic.Bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

import net.briletra.diagnostic.BaseActivity;
import net.briletra.diagnostic.File.HanaFile;
import net.briletra.diagnostic.Fota.Fota;
import net.briletra.diagnostic.Global.Global;
import net.briletra.diagnostic.Global.MultiLan;
import net.briletra.diagnostic.Protocol.WebscanMakerCan;
import net.briletra.diagnostic.webScan.WebscanBluetoothWatchDog_Thread;

public class Bluetooth
{
	private byte[] writeBuff = new byte[1024];
	private byte[] readBuff = new byte[5000];

	private byte[] writeBuffWatchDog = new byte[1024];
	private byte[] readBuffWatchDog = new byte[5000];

	private BluetoothAdapter mBluetoothAdapter;
	private Context MainContext;
	private BluetoothDevice device;
	private int BT_TIMEOUT = 1000;             // Rx timeout (ms)
	private int PENDING_TIMEOUT = 4500;	       // Pending timeout (ms)
	private OutputStream output = null;
	private InputStream input;
	private BluetoothSocket socket = null;
	private HanaFile monitoring;
	
    public static String Jig_text="";
    public static String Jig_text_recv="";
    
	/*-----------------------------------------------------------------------------
	 * Name   : Bluetooth 
	 * Desc   : Bluetooth Constructor  
	 * Param  : None
	 * Return : None
	 -----------------------------------------------------------------------------*/				
	public Bluetooth(Context context) 
	{
		MainContext = context;
		mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
	}   
	
	/*-----------------------------------------------------------------------------
	 * Name   : makeMonitoring 
	 * Desc   : 현재 시간을 측정하여 Monitoring 파일을 생성한다. 
	 * Param  : None
	 * Return : None
	 -----------------------------------------------------------------------------*/		
	public void makeMonitoring(String type)
	{
		final long time = System.currentTimeMillis(); 
		final Date date = new Date(time);
		final SimpleDateFormat format = new SimpleDateFormat("yyyyMMddhhmmss@");
		final String formatDate = format.format(date);
		
		// Both branches require monitoring to be enabled, so RUN_TYPE only matters when it is 0 or
		// 1. writeMonitoring, send and recv use the same test and need monitoring to be open, so
		// makeMonitoring has to run first.
		if((Global.RUN_TYPE == 1 && Global.preference.getMonitoringEnable() == true) || (Global.RUN_TYPE == 0 && Global.preference.getMonitoringEnable() == true))
		{
			// The "hh" pattern is a 12-hour clock, so morning and evening runs can share a timestamp.
			monitoring = new HanaFile("/" + "ULTRASCAN-B/log/" + Global.DB_NAME, formatDate + monitoringName() + ".txt");
			monitoring.open();
		}
	}

	/** The log (and capture) file name after its time: DB name, then model, year and system, or without a model only the system, each followed by @. */
	public static String monitoringName()
	{
		if(Global.modelMonitoringTxt.equals(""))
			return Global.DB_NAME + "@" + Global.systemMonitoringTxt + "@";
		return Global.DB_NAME + "@" + Global.modelMonitoringTxt + "@" + Global.yearMonitoringTxt + "@" + Global.systemMonitoringTxt + "@";
	}

	/*-----------------------------------------------------------------------------
	 * Name   : initMonitoringTxt 
	 * Desc   : Monitoring 파일명에 쓰이는 문자열을 초기화한다.
	 * Param  : None
	 * Return : None
	 -----------------------------------------------------------------------------*/			
	public void initMonitoringTxt()
	{
		Global.modelMonitoringTxt = "";
	    Global.yearMonitoringTxt = "";
	    Global.systemMonitoringTxt = "";
	}
	/*-----------------------------------------------------------------------------
	 * Name   : writeMonitoring 
	 * Desc   : Tx, Rx 데이터를 Monitoring 파일로 write한다. 
	 * Param  : None
	 * Return : None
	 -----------------------------------------------------------------------------*/		
	public void writeMonitoring(String text)
	{
		if ((Global.RUN_TYPE == 1 && Global.preference.getMonitoringEnable() == true) || (Global.RUN_TYPE == 0 && Global.preference.getMonitoringEnable() == true))
		{
			monitoring.write(text, true);
		}
	}

	/*-----------------------------------------------------------------------------
	 * Name   : deleteSizeZeroMonitoring 
	 * Desc   : Monitoring File Size가 0일 때 해당 파일을 삭제한다. 
	 * Param  : None
	 * Return : None
	 -----------------------------------------------------------------------------*/	
	public void deleteSizeZeroMonitoring()
	{
		if ((Global.RUN_TYPE == 1 && Global.preference.getMonitoringEnable() == true) || (Global.RUN_TYPE == 0 && Global.preference.getMonitoringEnable() == true))
		{
			// Empty logs are removed so sessions with no traffic leave no file behind.
			if(monitoring.length() == 0)
			{
				monitoring.delete();
			}
		}
	}
	
	/*-----------------------------------------------------------------------------
	 * Name   : setBtTimeOut 
	 * Desc   : BT Timeout Value Set
	 * Param  : [IN] timeout
	 * Return : None
	 -----------------------------------------------------------------------------*/	
	public void setBtTimeOut(int timeout)
	{
		BT_TIMEOUT = timeout;
	}
	
	/*-----------------------------------------------------------------------------
	 * Name   : setPendingTimeOut 
	 * Desc   : BT PendingTimeout Value Set
	 * Param  : [IN] timeout
	 * Return : None
	 -----------------------------------------------------------------------------*/
	public void setPendingTimeOut(int timeout)
	{
		PENDING_TIMEOUT = timeout;
	}
	
	/*-----------------------------------------------------------------------------
	 * Name   : isBlueToothEnable 
	 * Desc   : BT가 Enable인지 확인한다. 
	 * Param  : None
	 * Return : true - Enable
	 *          false - Disable
	 -----------------------------------------------------------------------------*/		
	public boolean isBlueToothEnable()
	{
		return mBluetoothAdapter.isEnabled();
	}
	
	/*-----------------------------------------------------------------------------
	 * Name   : connectBT 
	 * Desc   : Bluetooth를 연결한다. 
	 * Param  : None
	 * Return : 1 - 연결 성공
	 *          0 - 연결 실패
	 -----------------------------------------------------------------------------*/		
	public int connectBT(String deviceAddress) 
	{		
		if(Global.DEMO_MODE)
			return 1;
				
		// Runs before the null test on mBluetoothAdapter below, so a missing adapter throws here.
		device = mBluetoothAdapter.getRemoteDevice(deviceAddress);

	    try
	    {
	        if (mBluetoothAdapter != null && mBluetoothAdapter.isDiscovering())
	            mBluetoothAdapter.cancelDiscovery();
	        
	        // Try to do the real connect()
	        socket = device.createRfcommSocketToServiceRecord(SERIAL_UUID);		        
	        // The standard SPP UUID is tried first. On IOException the fallback opens RFCOMM
	        // channel 1 through reflection and repeats the same setup.
	        socket.connect();	    
	        
	        output = socket.getOutputStream();
	        input = socket.getInputStream();
	        
	        // Pauses 1 s after connecting, before the first serial number request (TX message 4)
	        // is sent.
	        SystemClock.sleep(1000);
	        
	        /* 최초 블루투스를 연결하면 serial 을 읽어서 OEM maker 를 구분한다.*/
			Global.webscanMakeTxRxMessage.setTxMessage(4);
			// A failed serial read nulls strSerialNumber but connecting still succeeds. The
			// firmware version is read next either way.
			if(ProcTxRxCommNoIdle() == 0) // 에러가 발생하면..
			{
				Global.strSerialNumber = null;
			}
            Fota fota = new Fota();

	        Global.firmwareVersion = fota.getFotaFwVersion().toString();
	
	        // 펌웨어 1.0 ~ 1.6 은 Watchdog 을 사용하지 않는다.
	        if(Global.firmwareVersion.equals("1.6") || Global.firmwareVersion.equals("1.5") || Global.firmwareVersion.equals("1.4") || Global.firmwareVersion.equals("1.3") ||
	                Global.firmwareVersion.equals("1.2") || Global.firmwareVersion.equals("1.1") || Global.firmwareVersion.equals("1.0"))
	        {

	        }
	        else
	        {
	        	
	        	 Global.btStatus = true;
	        	 Global.initialBT = true;
	        	 Global.retryBtFlag = true;
	        	 Global.watchdog = new WebscanBluetoothWatchDog_Thread(BaseActivity.mRoot, BaseActivity.mActivity, device, 256);
	        	 Global.watchdog.start();
	        }
	    }
	    catch (IOException e1)
	    {
	        e1.printStackTrace();
	        Log.e("Bluetooth", "Couldn't establish Bluetooth connection (1st)", e1);
	 
	        try
	        {
	            Log.e("Bluetooth e1", "trying fallback createRfcommSocket(1)...");
	            if (mBluetoothAdapter != null && mBluetoothAdapter.isDiscovering())
	                mBluetoothAdapter.cancelDiscovery();

	            // Hack: try createRfcommSocket directly
	            Method m = device.getClass().getMethod("createRfcommSocket", new Class[] { int.class });
	            socket = (BluetoothSocket) m.invoke(device, Integer.valueOf(1));
	            socket.connect();
	            Log.e("Bluetooth e1", "Connected (fallback)");
                output = socket.getOutputStream();
                input = socket.getInputStream();
                SystemClock.sleep(1000);

                /* 최초 블루투스를 연결하면 serial 을 읽어서 OEM maker 를 구분한다.*/
                Global.webscanMakeTxRxMessage.setTxMessage(4);

                if(ProcTxRxCommNoIdle() == 0) // 에러가 발생하면..
                {
                    Global.strSerialNumber = null;
                }
                Fota fota = new Fota();

                Global.firmwareVersion = fota.getFotaFwVersion().toString();

                // 펌웨어 1.0 ~ 1.6 은 Watchdog 을 사용하지 않는다.
                if(Global.firmwareVersion.equals("1.6") || Global.firmwareVersion.equals("1.5") || Global.firmwareVersion.equals("1.4") || Global.firmwareVersion.equals("1.3") ||
                        Global.firmwareVersion.equals("1.2") || Global.firmwareVersion.equals("1.1") || Global.firmwareVersion.equals("1.0"))
                {

                }
                else
                {
                    Global.btStatus = true;
                    Global.initialBT = true;
                    Global.retryBtFlag = true;
                    Global.watchdog = new WebscanBluetoothWatchDog_Thread(BaseActivity.mRoot, BaseActivity.mActivity, device, 256);
                    Global.watchdog.start();
                }
	        }
	        catch (IOException e4)
	        {
	            e4.printStackTrace();
	            Log.e("Bluetooth e1", "Couldn't establish Bluetooth connection (fallback)", e4);
	            return 0;
	        }
	        catch (NoSuchMethodException e5)
	        {
	            e5.printStackTrace();
	            Log.e("Bluetooth e1", "createRfcommSocket method not found", e5);
	            return 0;
	        }
	        catch (IllegalAccessException e6)
	        {
	            e6.printStackTrace();
	            Log.e("Bluetooth e1", "IllegalAccess in fallback", e6);
	            return 0;
	        }
	        catch (InvocationTargetException e7)
	        {
	            e7.printStackTrace();
	            Log.e("Bluetooth e1", "InvocationTargetException in fallback", e7);
	            return 0;
	        }
	        
	    }
	    
	    // Set in both the primary and fallback success paths. Every failure returns 0 before
	    // reaching here.
	    Global.btStatus = true;
	    
		return 1;
	}
	
	public boolean IsBtConnected()
	{
		if(socket == null)	return false;

		return socket.isConnected();

	}

	private UUID SERIAL_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
	
	/*-----------------------------------------------------------------------------
	 * Name   : disconnectBT 
	 * Desc   : Bluetooth를 연결해제한다.
	 * Param  : None
	 * Return : 1 - 연결해제 성공
	 *          0 - 연결해제 실패
	 -----------------------------------------------------------------------------*/		
	public int disconnectBT()
	{	
		if(Global.DEMO_MODE)
			return 1;
		
	    try
	    {
	        if (socket != null)
	        	socket.close();
	 
	        // input isn't cleared, so IsBtConnected reads false after this while stale input is
	        // kept.
	        output = null;
	        socket = null;
	        
	        return 1;
	    }
	    catch (IOException e1) 
	    {
	        e1.printStackTrace();
	        
		    output = null;		    
		    socket = null;		    
			return 0;
	    }
	}
	
	/*-----------------------------------------------------------------------------
	 * Name   : WriteMsg 
	 * Desc   : Command를 보낸다.
	 * Param  : None
	 * Return : 1 - 보내기 성공
	 *          0 - 보내기 실패
	 -----------------------------------------------------------------------------*/	
	public int WriteMsg()
	{	
		if(Global.DEMO_MODE)
			return 1;
		
		if(send() == 0) // 에러가 발생하면..
			return 0;
		
		return 1;
	}
	
	/*-----------------------------------------------------------------------------
	 * Name   : ReadMsg 
	 * Desc   : Data를 받아온다.
	 * Param  : None
	 * Return : 1 - 받기 성공
	 *          0 - 받기 실패
	 -----------------------------------------------------------------------------*/		
	public int ReadMsg()
	{
		return recv("");
	}
	
	/*-----------------------------------------------------------------------------
	 * Name   : WriteReadMsg 
	 * Desc   : Command를 보내고 Data를 받는다.
	 * Param  : None
	 * Return : 1 - 받기 성공
	 *          0 - 받기 실패
	 -----------------------------------------------------------------------------*/		
	public int WriteReadMsg()
	{
		if(send() == 0) // 에러가 발생하면..
			return 0;

        if(Global.ROYAL_ALLOY_GP125_REPROGRAMMING_WAIT_10S_Flag == 1)
        {
        	// Waits 11 s after the send before reading while this reprogramming flag is set, so
        	// recv's timeout starts only after the wait.
        	SystemClock.sleep(11000);
        }

		return recv("");
	}
	
	/*-----------------------------------------------------------------------------
	 * Name   : WriteReadMsgInitTiming 
	 * Desc   : Command를 보내고 Data를 받는다.
	 * Param  : None
	 * Return : 1 - 받기 성공
	 *          0 - 받기 실패
	 -----------------------------------------------------------------------------*/		
	public int WriteReadMsgInitTiming()
	{
		if(send() == 0) // 에러가 발생하면..
			return 0;

		// Sleeps 300 ms less than Init_WakeUp_TimeOut before reading. A value under 300 makes the
		// sleep negative.
		SystemClock.sleep(Global.Init_WakeUp_TimeOut - 300);

		return recv("");
	}
	
	/*-----------------------------------------------------------------------------
	 * Name   : WriteReadMsgWatchDog 
	 * Desc   : Command를 보내고 Data를 받는다.(Watchdog에서 사용)
	 * Param  : None
	 * Return : 1 - 받기 성공
	 *          0 - 받기 실패
	 -----------------------------------------------------------------------------*/		
	public int WriteReadMsgWatchDog()
	{
		if(sendWatchDog() == 0) // 에러가 발생하면..
			return 0;

		return recvWatchDog("");
	}
	
	/*-----------------------------------------------------------------------------
	 * Name   : WriteReadMsgForYamaha 
	 * Desc   : Command를 보내고 Data를 받는다.
	 * Param  : None
	 * Return : 1 - 받기 성공
	 *          0 - 받기 실패
	 -----------------------------------------------------------------------------*/		
	public int WriteReadMsgForYamaha()
	{
		if(send() == 0) // 에러가 발생하면..
			return 0;

		return recv("");
	}
	
	/*-----------------------------------------------------------------------------
	 * Name   : sendWatchDog
	 * Desc   : Bluetooth Send Command Function(Watchdog에서 사용)
	 * Param  : None
	 * Return : 1 - 보내기 성공
	 *          0 - 보내기 실패
	 -----------------------------------------------------------------------------*/		
	private int sendWatchDog()
	{
		if(output == null)
		{
			if(Global.DEMO_MODE)
				return 1;
			else
				return 0;
		}
		
        try 
        {        	
	        // Runs outside the try, so a zero length throws ArrayIndexOutOfBoundsException instead
	        // of returning 0.
	        Global.writeBuffWatchDog[Global.writeBuffLengthWatchDog-1] = 0x00;
	        for (int i=0; i < Global.writeBuffLengthWatchDog-1; i++)
	        {
	        	// Same checksum rule as send(): one's complement sum of all bytes before the last,
	        	// written into the last byte. writeBuffLengthWatchDog must be at least 1, or the
	        	// index is -1.
	        	Global.writeBuffWatchDog[Global.writeBuffLengthWatchDog-1] += (Global.writeBuffWatchDog[i] ^ 0xFF);
	        }
	        
	        for(int i=0; i < Global.writeBuffLengthWatchDog; i++)
	    	{
	    		writeBuffWatchDog[i] = (byte)Global.writeBuffWatchDog[i];
	    	}
	        
	        // Unread bytes are drained first so the reply read next belongs to this request and
	        // not to an earlier one.
	        ClearRxBufferBeforeSendTxWatchDog();
	        output.write(writeBuffWatchDog, 0, Global.writeBuffLengthWatchDog); 
		}
        catch (IOException e)
        {
            e.printStackTrace();
            return 0;
		}          
        
        return 1;
	}
	
	/*-----------------------------------------------------------------------------
	 * Name   : recvWatchDog
	 * Desc   : Bluetooth Received Data Function(Watchdog에서 사용)
	 * Param  : None
	 * Return : 1 - 받기 성공
	 *          0 - 받기 실패
	 -----------------------------------------------------------------------------*/		
	private int recvWatchDog(String tag)
	{		
		if(Global.DEMO_MODE)
		{			
			return 1;
		}
		
		for(int i=0; i<5000; i++)
		{
			Global.readBuffWatchDog[i] = 0x00;
		}
		int btTimer = 0;
        try
        {	
			while(true)
			{
	        	// Counts loop passes of about 1 ms sleep each, not wall time, and returns 6 when
	        	// BT_TIMEOUT passes go by. Time spent inside available() isn't counted.
	        	if(btTimer == BT_TIMEOUT)
	            	return 6;
	        	
				if (input.available() > 0)       // Data Reply 여부 Check
				{					
					Global.readBuffLengthWatchDog = input.read(readBuffWatchDog);
					
					for(int i=0; i < Global.readBuffLengthWatchDog; i++)
					{
						Global.readBuffWatchDog[i] = (int)(readBuffWatchDog[i] & 0xFF) ;
					}
					
			       	// Nothing reads this id. Only byte 0 == 0x48 is tested, and that returns 4
			       	// with the NRC from byte 5.
			       	int msgID = (Global.readBuffWatchDog[1] * 0x100 + Global.readBuffWatchDog[2]);
	        	    
	        	    if(Global.readBuffWatchDog[0] == 0x48)
		        	{
		        	   Global.NRC = Global.readBuffWatchDog[5];
		        	   return 4;
		        	}
		        	else
		        	{    
		        		return 1;
		        	}		        	
				}
				else
				{
					SystemClock.sleep(1);            // 매 1ms 마다 Polling
				}				

				btTimer++;
			}
         }
         catch (IOException e) 
         {
             e.printStackTrace();
             return 0; 
		}                
	}
	
	
	/*-----------------------------------------------------------------------------
	 * Name   : send
	 * Desc   : Bluetooth Send Command Function 
	 * Param  : None
	 * Return : 1 - 보내기 성공
	 *          0 - 보내기 실패
	 -----------------------------------------------------------------------------*/		
	private int send()
	{
		if(output == null)
		{
			if(Global.DEMO_MODE)
				return 1;
			else
				return 0;
		}
		
        try 
        {        	
	        Global.writeBuff[Global.writeBuffLength-1] = 0x00;
	        for (int i=0; i < Global.writeBuffLength-1; i++)
	        {
	        	// Checksum sums the one's complement of every byte before the last and stores it
	        	// in the last slot; the slot is zeroed first so a stale value isn't summed in. The
	        	// writeBuff[i] ^ 0xFF step assumes values are 0..255; e.g. bytes 0x10,0x20 give
	        	// 0xEF+0xDF = 0x1CE, and only the low byte 0xCE goes out after the (byte) cast.
	        	Global.writeBuff[Global.writeBuffLength-1] += (Global.writeBuff[i] ^ 0xFF);
	        }
	        
	        for(int i=0; i < Global.writeBuffLength; i++)
	    	{
	    		writeBuff[i] = (byte)Global.writeBuff[i];
	    	}
	        
	        // Draining before the write keeps a late reply to an earlier command from being read
	        // as the answer to this one.
	        ClearRxBufferBeforeSendTx();
	        output.write(writeBuff, 0, Global.writeBuffLength);


			if ((Global.RUN_TYPE == 1 && Global.preference.getMonitoringEnable() == true) || (Global.RUN_TYPE == 0 && Global.preference.getMonitoringEnable() == true))
			{
				monitoring.write((byte)0x00, writeBuff, Global.writeBuffLength, true);
				Jig_text = monitoring.str_Jig;

			}
		}
        catch (IOException e)
        {
            e.printStackTrace();
            return 0;
		}          
        
        return 1;
	}
	
	/*-----------------------------------------------------------------------------
	 * Name   : recv
	 * Desc   : Bluetooth Received Data Function 
	 * Param  : None
	 * Return : 1 - 받기 성공
	 *          0 - 받기 실패
	 *          2 - 스펙에 있는 에러처리 메시지
	 *          4 - NG 응답
	 *          6 - Timeout
	 -----------------------------------------------------------------------------*/		
	private int recv(String tag)
	{		
		if(Global.DEMO_MODE)
		{			
			return 1;
		}
		
		for(int i=0; i<5000; i++)
		{
			Global.readBuff[i] = 0x00;
			Global.readMsg[i] = 0x00;
		}

		Global.GeneralTimer = System.currentTimeMillis(); 
		int status = 1;
		int pending = 0;

        try
        {
			while(true)
			{
				// Three timeout modes: pending replies allow PENDING_TIMEOUT ms in total, FOTA
				// downloads allow BT_TIMEOUT*10 loop passes, and otherwise BT_TIMEOUT ms of wall
				// time returns 6. With the 1000 default, FOTA allows 10000 passes of about 1 ms
				// sleep each when idle.
				if(status == 3)
				{
					if((System.currentTimeMillis()-Global.GeneralTimer) > PENDING_TIMEOUT)
					{
						return 0;
					}
				}
				else
				{
					if (Global.fotaDownloadStatus)        // FOTA 는 timeout 시간 연장
					{
						// Here the limit counts loop passes, not milliseconds, and pending is
						// reset on pending replies, so a steady stream of pendings never reaches
						// it.
						if (pending == (BT_TIMEOUT * 10))            //  BT_TIMEOUT * 10
							return 0;
					}
					else
					{

						if ((System.currentTimeMillis() - Global.GeneralTimer) > BT_TIMEOUT)
							return 6;
					}
				}
				if (input.available() > 0)       // Data Reply 여부 Check
				{
					Global.lastTimer = System.currentTimeMillis();

					Global.readBuffLength = input.read(readBuff);



					if ((Global.RUN_TYPE == 1 && Global.preference.getMonitoringEnable() == true) || (Global.RUN_TYPE == 0 && Global.preference.getMonitoringEnable() == true))
					{
						monitoring.write((byte)0x01, readBuff, Global.readBuffLength, true);
						Jig_text_recv = monitoring.str_Jig;
					}


					for(int i=0; i < Global.readBuffLength; i++)                 // byte -> unsigned int 변환
					{
						Global.readBuff[i] = (int)(readBuff[i] & 0xFF) ;
					}

					// The message id is big-endian in bytes 1 and 2, e.g. 0x00,0x04 gives 4, the
					// serial number reply.
					int msgID = (Global.readBuff[1] * 0x100 + Global.readBuff[2]);

					if(msgID == 4)
					{
						// The serial is the 14 bytes from offset 5 of the raw reply. Byte 1 of it
						// picks the OEM maker and package, and bytes 4 and 5 hold the country code
						// that sets the language. A reply shorter than 19 bytes still yields 14
						// chars, padded from the zeroed buffer.
						Global.strSerialNumber = new String(readBuff, 5, 14);
						Global.preference.setSerialNumber(Global.strSerialNumber.toString());

						char[] serial = Global.preference.getSerialNumber().toCharArray();
						String maker = Character.toString(serial[1]);

						Log.d("serial: ", maker);

						if (maker.equals("S")) // S : General OEM maker
						{
							Global.OEMmaker = Global.Maker_ALL;
						}
						else if(maker.equals("R"))
						{
							Global.OEMmaker = Global.Maker_ROYALALLOY;
						}
						else if(maker.equals("V"))
						{
							Global.OEMmaker = Global.Maker_OKXE;
						}
						else if(maker.equals("B"))
						{
							Global.OEMmaker = Global.Maker_BOAT;
						}
						else
						{
							Global.OEMmaker = Global.Maker_ALL;
						}

						// This test is separate from the maker chain above, so an "L" leaves
						// OEMmaker at Maker_ALL from the else branch and only changes the package
						// type.
						if(maker.equals("L")) // 고가패키지 : H, 저가패키지 : L
						{
							Global.Package_Type = Global.LowPricePackage; // 저가패키지.
						}
						else
						{
							Global.Package_Type = Global.HighPricePackage;
						}

						// read serial number 인 경우 국가코드(language) 및 package type 자동으로 설정을 한다.
						String tt = Character.toString(serial[4]).concat(Character.toString(serial[5])); // 국가코드 4, 5에 있다.
						int langType = MultiLan.nationCodeConvertLangType(tt);

						Global.preference.setLanguageType(langType);
						MultiLan.langType = langType;
						MultiLan.UserSetLan = MultiLan.langType;
					}

					// Only these ids are parsed as framed multi-message data. Any other id gets a
					// single-frame check: 256 fails, 0x48 in byte 0 is a negative reply with its
					// NRC in byte 5, and everything else succeeds.
					if(msgID == 37 || msgID == 53 || msgID == 69 || msgID == 100 ||
							msgID == 66 || msgID == 115 || msgID == 116 ||
							msgID == 195 || msgID == 196 || msgID == 8448 ||
							msgID == 99 || msgID == 130  || msgID == 131 || msgID == 146 ||
							msgID == 119 || msgID == 120 || msgID == 70)
					{
						status = DistributeRxDataForGeneral();
						if(status == 1 || status == 101)
							return 1;
						else if(status == 2)
						{
							return 2;
						}
						else if(status == 4)
						{
							return 4;
						}
						else if(status == 100 || status == 3)
						{
							// A pending reply (3 or 100) keeps the loop reading. status 3 moves
							// the timeout check to PENDING_TIMEOUT, measured from the recv start
							// and not from the pending reply.
							pending = 0; // pending 시스템의 timeout을 피하기 위해서 pending time을 0으로 초기화한다.
						}
					}
					else
					{
						if(msgID == 256)
						{
							return 0;
						}
						else
						{
							if(Global.readBuff[0] == 0x48)
							{
								Global.NRC = Global.readBuff[5];
								return 4;
							}
							else
							{
								return 1;
							}
						}
					}
				}
				else
				{
						SystemClock.sleep(1);            // 매 1ms 마다 Polling
				}
				pending++;
			}
         }
         catch (IOException e)
         {
             e.printStackTrace();
             return 0;
		}                
	}
	
	/*-----------------------------------------------------------------------------
	 * Name   : DistributeRxDataForGeneral
	 * Desc   : 받아온 Data를 분석하여 메시지를 처리한다.
	 * Param  : None
	 * Return : Result Message
	 -----------------------------------------------------------------------------*/		
			
	private int DistributeRxDataForGeneral()
	{
		// Only frames whose first byte is 0x4X are positive-class replies. 0x48 is the negative
		// reply, whose NRC is in byte 5.
		if((Global.readBuff[0] & 0xf0) != 0x40)  // 0x4X 가 아닌 경우를 걸러낸다.
			return 0;
		
		if(Global.readBuff[0] == 0x48)
		{
		   Global.NRC = Global.readBuff[5];
		   return 4;
		}
	 	
		int status = 1;
		
		int index = 4;
		int msgCnt = 1;
		
		while(true)
		{
			if(index >= Global.readBuffLength)
				break;
			
			// Each sub-message has a 2-byte big-endian length at index-1 and index, its data right
			// after, and 6 bytes from the length low byte to the next length low byte. For
			// example, index 4 with length 3 takes data from bytes 5..7, and the next length ends
			// at index 13.
			Global.OneMsgLength = Global.readBuff[index-1] * 0x100 + Global.readBuff[index];
			
			// Parsing stops at the first length that would overflow OneMsg or run past readBuff,
			// so the messages already handed to setRxMessage stay processed.
			if(Global.OneMsgLength > Global.OneMsg.length || index + Global.OneMsgLength + 1 > Global.readBuff.length)
				break;
			
			for(int i=0; i<Global.OneMsgLength; i++)
			{
				Global.OneMsg[i] = (int)Global.readBuff[index + i+1];
			}
			
			Global.webscanMakeTxRxMessage.setRxMessage(msgCnt);
			
			index = index + Global.OneMsgLength + 6;
			msgCnt++;
		}
		
        if(Global.PROTOCOL_TYPE == 1)
        {
        	if(((WebscanMakerCan)Global.WebscanMaker).ProcGetISO15765().equals("TXISORXISO") == true)  // TXISORXISO인 경우
        	{
	        	if(Global.readMsg[0] == 0x7F)
            	{
				    int ecuAddrResponse = 0x00;

				    // By Java precedence this reads (ext==0 && b6<8) || b6<7, so any writeBuff[6]
				    // below 7 takes the response address from byte 12, whatever the
				    // extended-address setting.
				    if (Global.protocolCanTable.getEcuAddrExt() == 0 && Global.writeBuff[6] < 8 || Global.writeBuff[6] < 7)
					    ecuAddrResponse = Global.writeBuff[12];
				    else
					    ecuAddrResponse = Global.writeBuff[11];

                    if(Global.MENUFACTURE_TYPE == 37)
                    {
                        // For manufacturer type 37 the ECU address isn't compared, so any 0x7F
                        // negative response is taken as this request's.
                        if(Global.readMsg[2] == 0x78) // Pending 메시지
                        {
                            return 3;
                        }
                        else
                        {
                            Global.NRC = Global.readMsg[2]; // NRC 메시지
                            return 2;
                        }
                    }
                    else
                    {
					    if(ecuAddrResponse == Global.readMsg[1])
					    {
						    if(Global.readMsg[2] == 0x78) // Pending 메시지
						    {
							    return 3;
						    }
						    else
						    {
							    Global.NRC = Global.readMsg[2]; // NRC 메시지
							    return 2;
						    }
						}
                    }
            	}
        	}
        	else if(((WebscanMakerCan)Global.WebscanMaker).ProcGetISO15765().equals("TXISORXNON") == true)
        	{
        		 // The low 3 bits of byte 7 equal to 5 mark a filtered frame, and those skip the
        		 // negative-response check.
        		 if((Global.readBuff[7] & 0x07) != 5) // 필터 있는 경우는 걸러낸다.
				 {
			 		if(Global.readMsg[10] == 0x7F)
			 		{
					    int ecuAddrResponse = 0x00;

					    if ((Global.writeBuff[11] & 0xF0) == 0)
						    ecuAddrResponse = Global.writeBuff[12];
					    else
						    ecuAddrResponse = Global.writeBuff[13];

					    if(ecuAddrResponse == Global.readMsg[11])
					    {
						    if(Global.readMsg[12] == 0x78) // Pending 메시지
						    {
							    return 3;
						    }
						    else
						    {
							    Global.NRC = Global.readMsg[12]; // NRC 메시지
							    return 2;
						    }
					    }
			 		}
				}
        	}
        }
        else if(Global.PROTOCOL_TYPE == 2 || Global.PROTOCOL_TYPE == 4)
        {
            if(Global.readMsg[0] == 0x7F)
            {
			    int ecuAddrResponse = 0x00;

			    // The top two bits of writeBuff[5] pick the header layout that gives the ECU
			    // address: 0 uses byte 6, and otherwise the low six bits being 0 use byte 9, else
			    // byte 8.
			    if ((Global.writeBuff[5] & 0xC0) == 0)
				    ecuAddrResponse = Global.writeBuff[6];
			    else if ((Global.writeBuff[5] & 0x3f) == 0)
				    ecuAddrResponse = Global.writeBuff[9];
			    else
				    ecuAddrResponse = Global.writeBuff[8];

			    if(ecuAddrResponse == Global.readMsg[1])
			    {
				    if(Global.readMsg[2] == 0x78) // Pending 메시지
				    {
					    status = 3;
				    }
				    else
				    {
					    Global.NRC = Global.readMsg[2]; // NRC 메시지
					    status = 2;
				    }
			    }
            }
        }
        else if(Global.PROTOCOL_TYPE == 9)
        {
            if(Global.readMsg[0] == 0x7F)
            {
				if(Global.writeBuff[10] == Global.readMsg[1])
			    {
				    if(Global.readMsg[2] == 0x78) // Pending 메시지
					{
						status = 3;
					}
					else
				    {
				    	Global.NRC = Global.readMsg[2];  // NRC 메시지
				    	status = 2;
			    	}
				}
            }
    	}

        // On CAN the CAN completion status overwrites any status worked out above. The TXISO
        // branches return directly, so only frames that didn't return there reach this.
        if(Global.PROTOCOL_TYPE == 1)
        {
            status = Global.webscanMakeTxRxMessage.getCanRxCompete();
        }


        return status;
	}
	
	/*-----------------------------------------------------------------------------
	 * Name   : ClearRxBufferBeforeSendTx
	 * Desc   : Tx 보내기 전에 버퍼를 비운다.
	 * Param  : None
	 * Return : None
	 -----------------------------------------------------------------------------*/		
	public void ClearRxBufferBeforeSendTx()
	{
		try
		{
			while (true)
			{
				if (input.available() > 0)       // Data Reply 여부 Check
				{
					Global.readBuffLength = input.read(readBuff);
				}
				else
					break;
			}

		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	/*-----------------------------------------------------------------------------
	 * Name   : ClearRxBufferBeforeSendTxWatchDog
	 * Desc   : Watchdog의 Tx 보내기 전에 버퍼를 비운다.
	 * Param  : None
	 * Return : None
	 -----------------------------------------------------------------------------*/
	public void ClearRxBufferBeforeSendTxWatchDog()
	{
		try
		{
			while (true)
			{
				if (input.available() > 0)       // Data Reply 여부 Check
				{
					Global.readBuffLengthWatchDog = input.read(readBuffWatchDog);
				}
				else
					break;
			}

		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}
	
	/*-----------------------------------------------------------------------------
	 * Name   : ClearBuffer
	 * Desc   : 300ms 동안 수신이 없을 때까지 버퍼를 정리한다.
	 * Param  : None
	 * Return : None
	 -----------------------------------------------------------------------------*/		
	public void ClearBuffer()
	{
        int cnt = 0;

		while(true)
		{
			// Returns once 300 straight passes, about 300 ms, go by with no data. Any data read
			// resets the count, so steady traffic keeps it draining.
			if(cnt == 300)
				return;

            try
            {
                if (input.available() > 0)       // Data Reply 여부 Check
                {
                    Global.readBuffLength = input.read(readBuff);

					if ((Global.RUN_TYPE == 1 && Global.preference.getMonitoringEnable() == true) || (Global.RUN_TYPE == 0 && Global.preference.getMonitoringEnable() == true))
					{
						monitoring.write((byte)0x01, readBuff, Global.readBuffLength, true);
					}

                    cnt = 0;
                    continue;
                }
                else
                {
                	SystemClock.sleep(1);
                }
            }
            catch (IOException e)
            {
                e.printStackTrace();
                return;
            }

            cnt++;
        }
	}

	
	/*-----------------------------------------------------------------------------
	 * Name   : ProcTxRxCommNoIdle
	 * Desc   : 통신에 필요한 함수 (메시지 전송 및 데이터 Receive)
	 * Param  : None
	 * Return : 0 - Fail
	 *          !0 - Command
	 -----------------------------------------------------------------------------*/	
	public int ProcTxRxCommNoIdle()
	{
		if(Global.DEMO_MODE)
			return 1;

		int ret = 0;
		Log.e("error","00002");
		// Retries up to Global.RETRY times until WriteReadMsg returns 1. Other codes such as 4 or
		// 6 are retried too, and the last code is returned. With RETRY of 0 the result is 0.
		for(int i=0; i<Global.RETRY; i++)
		{
       		ret = Global.btControl.WriteReadMsg();
		  	if(ret == 1)
		  		break;
	    }
		
		return ret;
	}
}
