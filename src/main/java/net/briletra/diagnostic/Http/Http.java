/*
 * Sends one POST to a fixed server per instance and turns the reply into entries of the shared
 * list Global.arrayListHttpResult, followed by a Handler message. The constructor maps a request
 * type to an endpoint and a parameter string. doInBackground performs the request off the UI
 * thread and keeps the status code and body. onPostExecute then parses the body on the UI thread
 * according to the type. On success the handler gets an empty message whose what equals the
 * request type, sent only after the list is filled; failures send HTTP_ERROR and also show a
 * Toast, and an AsyncTask runs once, so each request needs a new Http.
 */
package net.briletra.diagnostic.Http;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import net.briletra.diagnostic.Global.Global;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Http extends AsyncTask<Void, Void, Void>
{
	/**
	 * Base for every endpoint; each URL_ constant is appended to it in the constructor, so it must
	 * keep its trailing slash.
	 */
	private final String SERVER = "https://mobile.vendor.example/";

	private final String URL_READ_DISTRIBUTOR_INFORMATION = "ReadDistributorInfo.asp";	
	private final String URL_READ_USER_INFORMATION = "ReadUserInfo.asp";
	private final String URL_READ_UPDATE_PERIOD_INFORMATION = "ReadUpdatePeriodInfo.asp";
	private final String URL_SEND_FEEDBACK_EMAIL = "SendFeedbackEmail.asp";
	
	private final String URL_CHECK_PRODUCT_TEAM_REGISTRATION = "CheckProductTeamRegist.asp";
	private final String URL_CHECK_IS_REGIST_PRODUCT = "CheckIsRegistProduct.asp";
	private final String URL_USER_REGIST_PRODUCT = "UserRegistProduct.asp";
	private final String URL_DECRYPTION_DEVICE_ID = "DecryptionId.asp";
	private final String URL_DECRYPTION_DEVICE_SERIAL = "DecryptionSerial.asp";
	
	private String strUrl;
	private String strParam;
	private StringBuffer httpResult;
	/**
	 * Selects both the endpoint and the reply parser; onPostExecute overwrites it with HTTP_ERROR
	 * when the status is not 200.
	 */
	private int m_nRequestType;
	/**
	 * Stays 0 if the request throws before a status arrives, which onPostExecute treats like any
	 * other non-200 status.
	 */
	private int m_nResCode;
	private Context context;
	private Handler handler;
	
	/**
	 * Request types double as Handler message codes: on success the handler receives a message
	 * whose what equals the type that was requested.
	 */
	public final static int READ_DISTRIBUTOR_INFORMATION = 1;
	public final static int READ_USER_INFORMATION = 2;
	public final static int READ_UPDATE_PERIOD_INFORMATION = 3;
	public final static int SEND_FEEDBACK_EMAIL = 4;
	public final static int CHECK_PRODUCT_TEAM_REGISTRATION = 5;
	public final static int CHECK_IS_REGIST_PRODUCT = 6;
	public final static int USER_REGIST_PRODUCT = 7;	
	public final static int DECRYPTION_DEVICE_ID = 8;
	public final static int DECRYPTION_DEVICE_SERIAL = 9;
	
	/**
	 * Sent to the handler for failed requests and for types without a success branch; it lies
	 * outside the 1..9 range of request types.
	 */
	public final static int HTTP_ERROR = 4095;
	
	/**
	 * params must hold as many entries as the chosen type reads: two for DECRYPTION_DEVICE_ID, six
	 * for USER_REGIST_PRODUCT, none for SEND_FEEDBACK_EMAIL and one for the rest. A shorter list
	 * throws IndexOutOfBoundsException here, and values are inserted into the body exactly as
	 * given.
	 */
	public Http(Context context, int nRequestType, ArrayList<String> params, Handler handler)
	{	
		this.handler = handler;
		
		this.context = context;
		this.m_nRequestType = nRequestType;
		
		switch(m_nRequestType)
		{
		case READ_DISTRIBUTOR_INFORMATION:
			strUrl = SERVER + URL_READ_DISTRIBUTOR_INFORMATION;
			strParam = "serial_no=" + params.get(0);
			break;
		case READ_USER_INFORMATION:
			strUrl = SERVER + URL_READ_USER_INFORMATION;
			strParam = "serial_no=" + params.get(0);
			break;
		case READ_UPDATE_PERIOD_INFORMATION:
			strUrl = SERVER + URL_READ_UPDATE_PERIOD_INFORMATION;
			strParam = "serial_no=" + params.get(0);
			break;
		case SEND_FEEDBACK_EMAIL:
			strUrl = SERVER + URL_SEND_FEEDBACK_EMAIL;
			strParam = "maker=" + Global.DB_NAME;
			break;
		case CHECK_PRODUCT_TEAM_REGISTRATION:
			strUrl = SERVER + URL_CHECK_PRODUCT_TEAM_REGISTRATION;
			strParam = "serial_no=" + params.get(0);
			break;
		case CHECK_IS_REGIST_PRODUCT:
			strUrl = SERVER + URL_CHECK_IS_REGIST_PRODUCT;
			strParam = "serial_no=" + params.get(0);
			break;
		case USER_REGIST_PRODUCT:
			strUrl = SERVER + URL_USER_REGIST_PRODUCT;
			// Index order is fixed: params 0 to 5 are serial, workshop, name, email, phone and
			// address.
			strParam = "serial_no=" + params.get(0)
					 + "&customer_workshop=" + params.get(1)
					 + "&customer_name=" + params.get(2)
					 + "&customer_email=" + params.get(3)
					 + "&customer_phone=" + params.get(4)
					 + "&customer_address=" + params.get(5);
			break;
		case DECRYPTION_DEVICE_ID:
			strUrl = SERVER + URL_DECRYPTION_DEVICE_ID;
			strParam = "serial_no=" + params.get(0) + "&decryption=" + params.get(1);
			break;
			
		case DECRYPTION_DEVICE_SERIAL:
			strUrl = SERVER + URL_DECRYPTION_DEVICE_SERIAL;
			strParam = "decryption=" + params.get(0);
			break;
			
		// An unknown type leaves strUrl null, so new URL fails in doInBackground, the exception is
		// caught, and the status stays 0.
		default:
			break;
		}
	}
	
	/**
	 * Runs on a worker thread and writes only m_nResCode and httpResult, which onPostExecute reads
	 * afterwards on the UI thread. Any exception is printed and swallowed, leaving those fields as
	 * they were.
	 */
	@Override
	protected Void doInBackground(Void... voids)
	{
		try
		{
			URL url = new URL(strUrl);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			// Limits only the connect phase, to 10 seconds.
			conn.setConnectTimeout(10000);
			conn.setRequestMethod("POST");
			conn.setDoInput(true);
			conn.setDoOutput(true);
			
			PrintWriter writer = new PrintWriter(new OutputStreamWriter(conn.getOutputStream(), "utf-8"));
			writer.write(strParam);
			// Flushing pushes the parameter string onto the connection before getResponseCode
			// sends the request and waits for the status.
			writer.flush();
			
			m_nResCode = conn.getResponseCode();
			
			if(m_nResCode == HttpURLConnection.HTTP_OK)
			{
				InputStream stream = conn.getInputStream();
				BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
				httpResult = new StringBuffer();
				String line;
				
				// readLine drops line breaks, so a multi-line reply is joined into one string; the
				// parsers below expect the JSON to start at the first character.
				while((line = reader.readLine()) != null)
				{
					httpResult.append(line);
				}
				
				reader.close();
				conn.disconnect();
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		return null;
	}

	/**
	 * Runs on the UI thread, so Toast and the shared list are touched there. It first reduces
	 * every outcome to one result string, then branches on m_nRequestType.
	 */
	@Override
	protected void onPostExecute(Void voids)
	{
		super.onPostExecute(voids);
		
		String result;
		JSONObject object;
		JSONArray array;
		
		if(m_nResCode != HttpURLConnection.HTTP_OK)
		{
			switch(m_nRequestType)
			{
			case READ_DISTRIBUTOR_INFORMATION:
				result = String.format("HTTP %d Error : READ_DISTRIBUTOR_INFORMATION", m_nResCode);
				break;
			case READ_USER_INFORMATION:
				result = String.format("HTTP %d Error : READ_USER_INFORMATION", m_nResCode);
				break;
			case READ_UPDATE_PERIOD_INFORMATION:
				result = String.format("HTTP %d Error : READ_UPDATE_PERIOD_INFORMATION", m_nResCode);
				break;
			case SEND_FEEDBACK_EMAIL:
				result = String.format("HTTP %d Error : SEND_FEEDBACK_EMAIL", m_nResCode);
				break;
			case CHECK_PRODUCT_TEAM_REGISTRATION:
				result = String.format("HTTP %d Error : CHECK_PRODUCT_TEAM_REGISTRATION", m_nResCode);
				break;
			case CHECK_IS_REGIST_PRODUCT:
				result = String.format("HTTP %d Error : CHECK_IS_REGIST_PRODUCT", m_nResCode);
				break;
			case USER_REGIST_PRODUCT:
				result = String.format("HTTP %d Error : USER_REGIST_PRODUCT", m_nResCode);
				break;
			case DECRYPTION_DEVICE_ID:
				result = String.format("HTTP %d Error : DECRYPTION_DEVICE_ID", m_nResCode);
				break;
				
			case DECRYPTION_DEVICE_SERIAL:
				result = String.format("HTTP %d Error : DECRYPTION_DEVICE_SERIAL", m_nResCode);
				break;
			default:
				result = "";
				break;
			}
			
			// Forcing the type to HTTP_ERROR routes the error text past every parser into the
			// final branch, which toasts it and notifies the handler with HTTP_ERROR.
			m_nRequestType = HTTP_ERROR;
		
		}
		else
		{
			result = httpResult.toString();
		}
		
		try
		{
			if(m_nRequestType ==  READ_DISTRIBUTOR_INFORMATION)		// Read Distributor Info. from HTTP.
			{
				// Cleared before parsing, so a non-JSON reply leaves the list empty.
				Global.arrayListHttpResult.clear();
				
				// For a reply such as {"result":[...]}, characters 2 to 7 spell result, which
				// marks it as JSON; any other text is treated as a server message and toasted. A
				// reply shorter than 8 characters throws StringIndexOutOfBoundsException, caught
				// below, so neither a toast nor a message follows.
				String dataBase = result.subSequence(2, 8).toString();			
				
				if(dataBase.equals("result"))
				{
					object = new JSONObject(result);
					array = object.getJSONArray("result");
					
					for(int index = 0; index < array.length(); index++)
					{
						object = array.getJSONObject(index);
						
						Global.arrayListHttpResult.add(object.getString("dealer_name"));
						Global.arrayListHttpResult.add(object.getString("dealer_office_tel"));
						Global.arrayListHttpResult.add(object.getString("dealer_email"));
						// Each dealer adds five entries with an empty fourth slot, so record k
						// occupies indices 5k to 5k+4 and consumers read by position.
						Global.arrayListHttpResult.add("");
						Global.arrayListHttpResult.add(object.getString("dealer_address"));
					}
					
					handler.sendEmptyMessage(READ_DISTRIBUTOR_INFORMATION);
				}
				else
					Toast.makeText(context, result, Toast.LENGTH_SHORT).show();
			}
			else if(m_nRequestType == READ_USER_INFORMATION)
			{
				Global.arrayListHttpResult.clear();
				
				String dataBase = result.subSequence(2, 8).toString();			
				
				if(dataBase.equals("result"))
				{
					object = new JSONObject(result);
					array = object.getJSONArray("result");
					
					for(int index = 0; index < array.length(); index++)
					{
						object = array.getJSONObject(index);
						
						Global.arrayListHttpResult.add(object.getString("customer_name"));
						Global.arrayListHttpResult.add(object.getString("customer_workshop"));
						Global.arrayListHttpResult.add(object.getString("customer_phone"));
						Global.arrayListHttpResult.add(object.getString("customer_email"));
						// Seven entries per record, with an empty fifth slot, in this fixed order.
						Global.arrayListHttpResult.add("");
						Global.arrayListHttpResult.add(object.getString("customer_address"));
						Global.arrayListHttpResult.add(object.getString("customer_country_code"));
					}
					
					handler.sendEmptyMessage(READ_USER_INFORMATION);
				}
				else
					Toast.makeText(context, result, Toast.LENGTH_SHORT).show();
			}
			else if(m_nRequestType == READ_UPDATE_PERIOD_INFORMATION)
			{
				Global.arrayListHttpResult.clear();
				
				// The reply is JSON, then a pipe, then an extra value. Only token[0] is parsed,
				// and token[1] is appended last; for example, two records give dates at indices 0
				// to 5 and token[1] at index 6.
				String[] token = result.split("\\|");
				
				String dataBase = token[0].subSequence(2, 8).toString();			
				
				if(dataBase.equals("result"))
				{
					object = new JSONObject(token[0]);
					array = object.getJSONArray("result");
					
					for(int index = 0; index < array.length(); index++)
					{
						object = array.getJSONObject(index);
						
						Global.arrayListHttpResult.add(object.getString("regist_date"));
						Global.arrayListHttpResult.add(object.getString("expand_date"));
						Global.arrayListHttpResult.add(object.getString("expire_date"));
					}
					
					Global.arrayListHttpResult.add(token[1]);
					handler.sendEmptyMessage(READ_UPDATE_PERIOD_INFORMATION);
				}
				else
					Toast.makeText(context, result, Toast.LENGTH_SHORT).show();
			}
			else if(m_nRequestType == CHECK_PRODUCT_TEAM_REGISTRATION || m_nRequestType == CHECK_IS_REGIST_PRODUCT)
			{
				Global.arrayListHttpResult.clear();

				String dateBase = result.subSequence(2, 8).toString();
				
				if(dateBase.equals("result"))
				{
					object = new JSONObject(result);
					array = object.getJSONArray("result");
					
					for(int index = 0; index < array.length(); index++)
					{
						object = array.getJSONObject(index);
						
						Global.arrayListHttpResult.add(object.getString("serial_no"));
					}
					
					// Both check types share this parser, which keeps only serial numbers; the
					// message code tells the handler which check ran.
					if(m_nRequestType == CHECK_PRODUCT_TEAM_REGISTRATION)
						handler.sendEmptyMessage(CHECK_PRODUCT_TEAM_REGISTRATION);
					else if(m_nRequestType == CHECK_IS_REGIST_PRODUCT)
						handler.sendEmptyMessage(CHECK_IS_REGIST_PRODUCT);
				}
				else
				{
					Toast.makeText(context, result, Toast.LENGTH_SHORT).show();
				}
			}
			else if(m_nRequestType == USER_REGIST_PRODUCT)		// User product registration.
			{
				// This reply is matched as exact text rather than JSON; any other text is toasted
				// and the handler is not notified.
				if(result.equals("[SUCCESS]"))
				{
					handler.sendEmptyMessage(USER_REGIST_PRODUCT);
				}
				else
				{
					Toast.makeText(context, result, Toast.LENGTH_SHORT).show();
				}
			}
			else if(m_nRequestType == DECRYPTION_DEVICE_SERIAL)
			{
				Global.arrayListHttpResult.clear();
				// The whole reply is stored as a single entry without inspection.
				Global.arrayListHttpResult.add(result);
				
				handler.sendEmptyMessage(DECRYPTION_DEVICE_SERIAL);
			}
			else if(m_nRequestType == DECRYPTION_DEVICE_ID)
			{
				// Both pieces are added before the message is sent, so the handler finds entry 0
				// and entry 1 in place.
				Global.arrayListHttpResult.clear();
				
				// Response is "<first>|<second>".
				Global.arrayListHttpResult.add(result.split("\\|")[0]);
				Global.arrayListHttpResult.add(result.split("\\|")[1]);
				
				handler.sendEmptyMessage(DECRYPTION_DEVICE_ID);
			}
			else
			{
				// Reached for HTTP_ERROR and for any type without a branch above, including
				// SEND_FEEDBACK_EMAIL. An empty result, as from an unknown type, skips the Toast,
				// but the handler still gets HTTP_ERROR.
				if(result.isEmpty() == false)
					Toast.makeText(context, result, Toast.LENGTH_SHORT).show();
					
				handler.sendEmptyMessage(HTTP_ERROR);
			}
		}
		catch (JSONException | StringIndexOutOfBoundsException exception)
		{
			// Parsing failures end the callback without a handler message, though the shared list
			// may already be cleared or partly filled.
			exception.printStackTrace();
		}
	}

}
