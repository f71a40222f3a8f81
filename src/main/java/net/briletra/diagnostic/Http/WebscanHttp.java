/*
 * Wraps one endpoint URL for blocking POST calls that return the reply as a string. HttpPost sends
 * an already formatted form body and collects the reply text. HttpPostFeedBack builds a multipart
 * request through WebscanMultipartUtility from a map of fields and up to two file attachments.
 * Both methods reset and return responseData, and each call reassigns the connection and stream
 * fields. The network work runs on the calling thread.
 */
package net.briletra.diagnostic.Http;

import android.util.Log;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.briletra.diagnostic.File.WebscanMultipartUtility;
import net.briletra.diagnostic.webScan.WebscanFileChooser;

public class WebscanHttp {

    private String url;
    private URL urlConn;
    private HttpURLConnection conn;
    private OutputStream outputStream;
    private BufferedReader bufferedReader;
    private StringBuilder stringBuilder;
    private FileInputStream fileInputStream;
    private DataOutputStream dataOutputStream;

    // ultraScan 관련 요청리스트

    public static final String ULTRASCAN_01 ="https://nhp.vendor.example/webscan/SetUserInfoScanB.asp";
    public static final String ULTRASCAN_02 ="https://nhp.vendor.example/webscan/SetUserInfoScanB_PW.asp";
    public static final String ULTRASCAN_03 ="https://nhp.vendor.example/webscan/checkCountryCode.asp";
    public static final String ULTRASCAN_04 ="https://nhp.vendor.example/webscan/swUpdateCheck_UltraScanB.asp";
    public static final String ULTRASCAN_05 ="https://nhp.vendor.example/webscan/updateUserInfoProcess.asp";
    public static final String ULTRASCAN_06 ="https://nhp.vendor.example/webscan/getSerialCount.asp";
    public static final String ULTRASCAN_07 ="https://nhp.vendor.example/webscan/swExpiredateCheck.asp";
    public static final String ULTRASCAN_08 ="https://nhp.vendor.example/webscan/SetUserInfoScanB_JP.asp";
    public static final String ULTRASCAN_09 ="https://nhp.vendor.example/webscan/getUsername.asp";

    /**
     * The ULTRASCAN_ constants are complete URLs to pass to the constructor; the class never picks
     * one itself.
     */
    public static final String ULTRASCAN_10 ="https://nhp.vendor.example/webscan/swUpdateCheck_UltraScanA.asp";

    private String responseData;


    public WebscanHttp(String url){
        this.url = url;
    }

    /**
     * params must already be in key=value&key=value form, since it is written as raw UTF-8 bytes
     * under the form content type. Returns the reply lines joined without separators on status
     * 200, a string starting with e: on any other status, and an empty string if an IOException
     * occurs.
     */
    public String HttpPost(final String params){
        responseData = "";

        try {

            urlConn = new URL(url);

            conn = (HttpURLConnection) urlConn.openConnection();
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");

            // 1. write한정보 서버 전송
            outputStream = conn.getOutputStream();
            outputStream.write(params.getBytes("UTF-8"));
            outputStream.flush();
            // Closing completes the body; getResponseCode then waits for the reply status.
            outputStream.close();

            // 2. 서버 요청 및 응답 받음
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                bufferedReader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                stringBuilder = new StringBuilder();

                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    stringBuilder.append(line);
                }

                bufferedReader.close();
                Log.d("response data", stringBuilder.toString());

                responseData = stringBuilder.toString();
            } else {
                Log.e("response", "요청실패");
                responseData = "e:요청실패";

            }


        } catch (IOException e) {
            e.printStackTrace();
        }

        return responseData;
    }

    /**
     * Every map entry, including files, becomes a form field. When WebscanFileChooser.path is set
     * and files is present, its value must contain an @: with files = a@b, the attachment read is
     * path/b/a@b. A non-empty postFilePath adds a second part, also named attachFile. Returns the
     * last line from finish, or empty if there is none or an IOException occurs.
     */
    public String HttpPostFeedBack(Map<String, String> dataParams, String postFilePath){
        responseData = "";

        try {
            String filePath = "";

            if(WebscanFileChooser.path != null && dataParams.containsKey("files")){
                String[] extractedFile = dataParams.get("files").split("@");
                filePath = WebscanFileChooser.path + "/" + extractedFile[1] + "/"+dataParams.get("files");
            }

            WebscanMultipartUtility mul = new WebscanMultipartUtility(url, "UTF-8");
            mul.addHeaderField("Content-Type", "application/x-www-form-urlencoded");

            List<String> keylist = new ArrayList<String>();

            for(Object key: dataParams.keySet()){
                keylist.add(key.toString());
            }

            // keylist holds the keys in keySet order, so index i pairs each key with its own
            // value.
            for(int i = 0 ; i < dataParams.size() ; i++){
                mul.addFormField(keylist.get(i),dataParams.get(keylist.get(i).toString()));
            }

            if(filePath != null && !filePath.equals("")) mul.addFilePart("attachFile",new File(filePath));
            if(postFilePath != null && !postFilePath.equals("")) mul.addFilePart("attachFile",new File(postFilePath));

            List<String> response =  mul.finish();
            for(String strResult: response){
                Log.d("결과 값",strResult);
                responseData = strResult;
            }

        }catch (IOException e){
            e.getMessage();
        }

        return responseData;

    }



    /**
     * Multipart framing pieces: parts are separated by two hyphens plus the boundary, with CRLF
     * line ends.
     */
    private static final String CHARSET = "UTF-8";

    private static final String LINEEND = "\r\n";

    private static final String TWOHYPHENS = "--";

    private static final String BOUNDARY = "*****";



}
