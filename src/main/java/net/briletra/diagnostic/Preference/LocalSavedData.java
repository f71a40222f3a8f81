/*
 * Stores and reads the app's settings in a private SharedPreferences file. The settings include
 * unit type, language, Bluetooth address, user details, serial number and several flags. Each
 * setter takes an editor, puts one or more keys and commits synchronously, returning the commit
 * result. Each getter supplies a fixed default when the key is absent. WebscanLocalSavedData opens
 * the same file name, so both classes share keys. "Language_type" is written as an int here but as
 * a String there, and SharedPreferences throws ClassCastException when a key is read as a type
 * other than the one stored.
 */
package net.briletra.diagnostic.Preference;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class LocalSavedData
{
    private final static String APP_PREFERENCES = "H-ScanPreferences";
    private SharedPreferences pref;

    public LocalSavedData(Context context)
    {
        // MODE_PRIVATE keeps the file readable only by this app.
        pref = context.getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
    }

    public boolean setUnitType(String strUnitType)
    {
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("unit_type", strUnitType);

        // commit blocks until the write finishes and returns whether it succeeded. Every setter
        // here relies on that rather than on apply.
        return editor.commit();
    }

    public String getUnitType()
    {
        return pref.getString("unit_type", "METRIC");
    }

    public boolean setMonitoringEnable(boolean bEnable)
    {
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("monitoring_enable", bEnable);

        return editor.commit();
    }

    public boolean getMonitoringEnable()
    {
        return pref.getBoolean("monitoring_enable", false);
    }

    public boolean setDemoEnable(boolean bEnable)
    {
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("demo_enable", bEnable);

        return editor.commit();
    }

    public boolean getDemoEnable()
    {
        return pref.getBoolean("demo_enable", false);
    }

    public boolean setLanguageType(int nLangType)
    {
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("Language_type", nLangType);

        return editor.commit();
    }

    public int getLanguageType()
    {
        // An int language index, with 0 as the default when nothing is stored.
        return pref.getInt("Language_type", 0);
    }

    public boolean setBlueToothAddress(String strAddress)
    {
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("bluetooth_address", strAddress);

        return editor.commit();
    }

    public String getBlueToothAddress()
    {
        String address = pref.getString("bluetooth_address", "");

        // When the key is absent, the second read returns "NOTHING". When an empty string was
        // stored, the second read returns "" again, so that value comes back unchanged.
        if(address.equals(""))
        {
            address = pref.getString("bluetooth_address", "NOTHING");
        }

        return address;
    }

    public boolean setDownLoadedFileName(String strFileName)
    {
        String[] separate = null;

        // The file name is stored under its text before the first underscore. For example,
        // "ABC_1.bin" is saved under the key "ABC", and a name with no underscore is keyed by
        // itself.
        separate = strFileName.split("\\_");

        SharedPreferences.Editor editor = pref.edit();
        editor.putString(separate[0], strFileName);

        return editor.commit();
    }

    public String getDownLoadedFileName(String strKey)
    {
        // Looks up by that prefix key and returns "UNKNOWN" when no file with that prefix was
        // saved.
        return pref.getString(strKey, "UNKNOWN");
    }

    public boolean setNationCode(String nationCode)
    {
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("nationCode", nationCode);

        return editor.commit();
    }

    public String getNationCode()
    {
        return pref.getString("nationCode", "");
    }

    public boolean setSerialNumber(String serialNumber)
    {
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("serialNumber", serialNumber);

        return editor.commit();
    }

    public String getSerialNumber()
    {
        return pref.getString("serialNumber", "");
    }

    public boolean setDeviceName(String deviceName)
    {
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("deviceName", deviceName);
        return editor.commit();
    }

    public String getDeviceName()
    {
        return pref.getString("deviceName", "");
    }

    public boolean setUserInfo(Map<Object, String> map)
    {
        // Missing map entries come back as null and are passed to putString as null.
        String strUserName = map.get("userName");
        String strUserEmail = map.get("userEmail");
        String strUserPhone = map.get("userPhone");

        SharedPreferences.Editor editor = pref.edit();
        editor.putString("userName", strUserName);
        editor.putString("userEmail", strUserEmail);
        editor.putString("userPhone", strUserPhone);

        return editor.commit();
    }

    public String getUserName()
    {
        return pref.getString("userName", "");
    }

    public String getUserEmail()
    {
        return pref.getString("userEmail", "");
    }

    public String getUserPhone()
    {
        return pref.getString("userPhone", "");
    }

    public boolean setDtcCntLock(boolean flag)
    {
        SharedPreferences.Editor editor = pref.edit();
        // The flag is saved as the text "true" or "false", so the getter returns a String, and ""
        // means it was never set.
        editor.putString("dtcCntLock", String.valueOf(flag));
        return editor.commit();
    }

    public String getDtcCntLock()
    {
        return pref.getString("dtcCntLock", "");
    }

    public boolean setSighUpStatue(boolean boolSighUpStatue)
    {
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("sighUpStatue", boolSighUpStatue);
        return editor.commit();
    }

    public boolean getSighUpStatue()
    {
        return pref.getBoolean("sighUpStatue", false);
    }

    public boolean hasVietnamSerial(){
        boolean hasVietnam = false;
        String serial = getSerialNumber();
        // A serial shorter than 2 characters gives false. For example, "AV123" gives true because
        // its second character is 'V'.
        if(serial.length() >= 2){
            if(serial.charAt(1) == 'V'){
                hasVietnam = true;
            }
        }

        return hasVietnam;
    }

}
