/*
 * Stores and reads a subset of the same settings as LocalSavedData, in the same SharedPreferences
 * file, with synchronous commits. Two types and defaults differ from that class. The language is
 * saved as a String defaulting to "NOTHING", and the Bluetooth address defaults straight to
 * "NOTHING". Reading "Language_type" here after LocalSavedData wrote it as an int makes
 * SharedPreferences throw ClassCastException.
 */
package net.briletra.diagnostic.Preference;

import android.content.Context;
import android.content.SharedPreferences;

public class WebscanLocalSavedData
{
    private final static String APP_PREFERENCES = "H-ScanPreferences";
    private SharedPreferences pref;

    public WebscanLocalSavedData(Context context)
    {
        // Same file name as LocalSavedData, so writes from either class are seen by both.
        pref = context.getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
    }

    public boolean setUnitType(String strUnitType)
    {
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("unit_type", strUnitType);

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

    public boolean setLanguageType(String strLangType)
    {
        SharedPreferences.Editor editor = pref.edit();
        // Stored as a String under the key LocalSavedData writes as an int.
        editor.putString("Language_type", strLangType);

        return editor.commit();
    }

    public String getLanguageType()
    {
        return pref.getString("Language_type", "NOTHING");
    }

    public boolean setBlueToothAddress(String strAddress)
    {
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("bluetooth_address", strAddress);

        return editor.commit();
    }

    public String getBlueToothAddress()
    {
        // Returns "NOTHING" only when the key is absent; a stored empty string comes back as "".
        return pref.getString("bluetooth_address", "NOTHING");
    }


    public boolean setDownLoadedFileName(String strFileName)
    {
        String[] separate = null;

        // Keys the file name by its text before the first underscore, matching LocalSavedData.
        separate = strFileName.split("\\_");

        SharedPreferences.Editor editor = pref.edit();
        editor.putString(separate[0], strFileName);

        return editor.commit();
    }

    public String getDownLoadedFileName(String strKey)
    {
        return pref.getString(strKey, "UNKNOWN");
    }
}
