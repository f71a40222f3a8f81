/*
 * Holds the UI texts as a table with one row per language, indexed by text id. Static accessors
 * serve those texts and create one shared MultiLan instance in mMulit on first use. The
 * constructor runs init, which fills all twelve rows and sets IsInit. The static getters then read
 * the row chosen by UserSetLan. GetTxt returns one text by id, while GetHomeMenu, GetSystemMenu
 * and GetNumberOfBtn build arrays of menu labels from fixed ids; the last is driven by one letter
 * per button. nationCodeConvertLangType maps a two-character code string to one of the language
 * constants used as row indexes.
 */
package net.briletra.diagnostic.Global;

import java.util.ArrayList;

public   class MultiLan
{
    /**
     * Shared instance created by the static accessors on their first call and reused by every
     * later static call, so init runs once unless this field is reset or the constructor is called
     * directly.
     */
    static public MultiLan mMulit = null;

    /**
     * The language constants double as row indexes into MutiLan; their values 0 through 11 cover
     * exactly the twelve rows allocated below, so each one is a valid index.
     */
    public static final int mEng = 0;
    public static final int mKor = 1;
    public static final int mSpn = 2;
    public static final int mTwn = 3;
    public static final int mChn = 4;
    public static final int mInd = 5;
    public static final int mJpn = 6;

   public static final int mIdn = 7;
    public static final int mTha = 8;
    public static final int mPor = 9;
    public static final int mMys = 10;
    public static final int mVnm = 11;

    /**
     * Row read by GetTxt and by the static menu builders; it starts at mVnm (11), the last row.
     * Since init puts the same English array in every row, any value from 0 to 11 yields the same
     * texts, and a value outside that range throws ArrayIndexOutOfBoundsException.
     */
    public static int UserSetLan = mVnm;
    public static int langType = mEng;
    public static ArrayList<String> arrayLangList;
    /**
     * Set to true only at the end of init; the menu builders and getLanAll check it and leave
     * their results null while it is false.
     */
    public boolean IsInit = false;
    /**
     * Outer index is a language constant, inner index a text id; the inner arrays stay null until
     * init assigns them.
     */
    public String[][] MutiLan = new String[12][];

    /**
     * Running init here means an instance made through this constructor is complete once
     * construction returns, so the IsInit checks in the getters pass for it.
     */
    public MultiLan(){init();}
    /**
     * Compares the whole string against each listed code in turn and returns the first match. Only
     * "00", "12" to "16" and "23" map to a language other than mEng, and any code not listed, such
     * as "25" or "", falls back to mKor. For example "13" returns mChn (4) and "07" returns mEng
     * (0). A null argument throws NullPointerException at the first equals call.
     */
    public static int nationCodeConvertLangType(String nationCode) {
            if (nationCode.equals("00")) {
                    return mKor;
            } else if (nationCode.equals("01")) {
                    return mEng;
            } else if (nationCode.equals("02")) {
                    return mEng;
            } else if (nationCode.equals("03")) {
                    return mEng;
            } else if (nationCode.equals("04")) {
                    return mEng;
            } else if (nationCode.equals("05")) {
                    return mEng;
            }
            else if (nationCode.equals("06")) {
                    return mEng;
            } else if (nationCode.equals("07")) {
                    return mEng;
            } else if (nationCode.equals("08")) {
                    return mEng;
            } else if (nationCode.equals("09")) {
                    return mEng;
            } else if (nationCode.equals("10")) {
                    return mEng;
            } else if (nationCode.equals("11")) {
                    return mEng;
            } else if (nationCode.equals("12")) {
                    return mTwn;
            } else if (nationCode.equals("13")) {
                    return mChn;
            } else if (nationCode.equals("14")) {
                    return mInd;
            } else if (nationCode.equals("15")) {
                    return mJpn;
            } else if (nationCode.equals("16")) {
                    return mIdn;
            } else if (nationCode.equals("17")) {
                    return mEng;
            } else if (nationCode.equals("18")) {
                    return mEng;
            } else if (nationCode.equals("19")) {
                    return mEng;
            } else if (nationCode.equals("20")) {
                    return mEng;
            } else if (nationCode.equals("21")) {
                    return mEng;
            } else if (nationCode.equals("22")) {
                    return mEng;
            } else if (nationCode.equals("23")) {
                    return mVnm;
            } else if (nationCode.equals("24")) {
                    return mEng;
            } else {
                    return mKor;
            }
    }

    /**
     * Returns the whole row for language Lan without checking IsInit; the row is filled because
     * creating the shared instance runs init. Every row is the same array, so the result is
     * shared, and writing into it changes the text for all languages.
     */
    static public String[] GetLanAll(int Lan)
    {
        // Creates the shared instance on first use; the same check is repeated at the start of
        // every static getter that reads the table.
        if( mMulit == null )
            mMulit = new MultiLan();
        return mMulit.MutiLan[Lan];
    }

    /**
     * Looks up one text by id in the UserSetLan row; for example GetTxt(155) returns "OK". Ids
     * whose entry is null return null, and an id below 0 or above 338 throws
     * ArrayIndexOutOfBoundsException.
     */
    static public String GetTxt(int index)
    {
        if( mMulit == null )
            mMulit = new MultiLan();
        return mMulit.MutiLan[UserSetLan][index];
    }

        /**
         * Builds the home menu labels. With the boat UI it returns three entries, ids 46, 47 and
         * 49 (Diagnosis, Feedback, Settings); otherwise it returns four, adding id 48 (Connector
         * information) before Settings. Both the array size and the branch come from
         * UiUtil.needBoatUi(), so that Settings is the last entry in both layouts.
         */
        static public String[] GetHomeMenu()
    {
        if( mMulit == null )
            mMulit = new MultiLan();
        String[] retString = new String[UiUtil.needBoatUi() ?3:4];
            // If IsInit is false, the array is returned holding only nulls, at the length chosen
            // above.
            if( mMulit.IsInit)
            {
                retString[0] = (mMulit.MutiLan[UserSetLan][46]);
                retString[1] = (mMulit.MutiLan[UserSetLan][47]);

                if(UiUtil.needBoatUi())
                {
                    retString[2] = (mMulit.MutiLan[UserSetLan][49]);
                }else{
                    retString[2] = (mMulit.MutiLan[UserSetLan][48]);
                    retString[3] = (mMulit.MutiLan[UserSetLan][49]);
                }

            }
        return retString;
    }

    /**
     * Returns the five system menu labels, ids 61 to 65 in order: Error code, Service data,
     * Actuator test, System information, Special function. GetNumberOfBtn reuses these ids for its
     * button letters, so the labels on both screens match.
     */
    static public String[] GetSystemMenu()
    {
        if( mMulit == null )
            mMulit = new MultiLan();
        String[] retString = new String[5];

        if( mMulit.IsInit)
        {
            retString[0] = (mMulit.MutiLan[UserSetLan][61]);
            retString[1] = (mMulit.MutiLan[UserSetLan][62]);
            retString[2] = (mMulit.MutiLan[UserSetLan][63]);
            retString[3] = (mMulit.MutiLan[UserSetLan][64]);
            retString[4] = (mMulit.MutiLan[UserSetLan][65]);
        }
        return retString;
    }

    /**
     * Turns a string of one-letter codes into one label per letter at the same position; for
     * example "EDC" gives Erase error codes, Error code, Service data. An empty string gives an
     * empty array, and a null string throws NullPointerException at the first length call.
     */
    public static String[] GetNumberOfBtn(String vehicleType)
    {
        // Holds each letter as a one-character string so the switch below can compare it with its
        // string case labels.
        String[] vtStrings = new String[vehicleType.length()];

        if( mMulit == null )
            mMulit = new MultiLan();

        // Same length as the input, so entry i holds the label for letter i.
        String[] retString = new String[vehicleType.length()];

        // With IsInit false the loop is skipped and every entry stays null.
        if( mMulit.IsInit)
        {
            for(int i =0 ; i<vehicleType.length();i++)
            {
                // substring(i, i + 1) takes the single character at position i; for "EDC" and i =
                // 1 it yields "D".
                vtStrings[i]=vehicleType.substring(i,i+1);
               // String switches compare with equals, so lower-case letters and letters not listed
               // match no case and leave their entry null. Several letters share an id: P, S and H
               // all give id 65, and A and B both give id 63.
               switch(vtStrings[i]){
                   case "E":
                       retString[i]=(mMulit.MutiLan[UserSetLan][127]);
                       break;
                   case "P":
                   case "S":
                   case "H":
                       retString[i]=(mMulit.MutiLan[UserSetLan][65]);
                       break;
                   case "D":
                       retString[i]=(mMulit.MutiLan[UserSetLan][61]);
                       break;
                   case "M":
                       retString[i]=(mMulit.MutiLan[UserSetLan][333]);
                       break;
                   case "A":
                   case "B":
                       retString[i]=(mMulit.MutiLan[UserSetLan][63]);
                       break;
                   case "C":
                       retString[i]=(mMulit.MutiLan[UserSetLan][62]);
                       break;
                   case "I":
                       retString[i]=(mMulit.MutiLan[UserSetLan][64]);
                       break;
                   case "R":
                       retString[i]=(mMulit.MutiLan[UserSetLan][295]);
                       break;
                   case "J":
                       // The J label depends on Global.MENUFACTURE_TYPE: 53 gives id 323 (Error
                       // code lookup), 62 gives id 61 (Error code), and any other value leaves the
                       // entry null.
                       if(Global.MENUFACTURE_TYPE == 53){
                           retString[i]=(mMulit.MutiLan[UserSetLan][323]);
                       }else if(Global.MENUFACTURE_TYPE == 62){
                           retString[i]=(mMulit.MutiLan[UserSetLan][61]);
                       }

                       break;
               }
            }
        }
        return retString;
    }
    /**
     * Instance counterpart of GetLanAll; it returns null instead of a row while IsInit is false.
     */
    public String[] getLanAll(int Lan)
    {
        if( IsInit )
        {
            return MutiLan[Lan];
        }
        return null;
    }

    /**
     * Returns ids 44 to 47 (Home, Vehicle selection, Diagnosis, Feedback) from row Lan rather than
     * from UserSetLan; all four entries stay null while IsInit is false.
     */
    public String[] getMenu(int Lan)
    {
        String[] retString = new String[4];

        if( IsInit)
        {
            retString[0] =(MutiLan[Lan][44]);
            retString[1] = (MutiLan[Lan][45]);
            retString[2] = (MutiLan[Lan][46]);
            retString[3] =(MutiLan[Lan][47]);
        }
        return retString;
    }

    /**
     * Fills the 12 language rows of MutiLan, indexed by text id, and sets IsInit. The project has
     * no translations, so every row uses the English texts; ids that are never read stay null.
     */
    private void init()
    {
        // The position in this array is the text id, as the inline markers show; the highest id is
        // 338, so the array holds 339 entries. Null entries mark ids with no text and come back as
        // null from every getter.
        String[] english = {
            /* 0 */ null,
            /* 1 */ null,
            /* 2 */ "Loading. Please wait.",
            /* 3 */ null,
            /* 4 */ null,
            /* 5 */ null,
            /* 6 */ null,
            /* 7 */ null,
            /* 8 */ null,
            /* 9 */ null,
            /* 10 */ null,
            /* 11 */ null,
            /* 12 */ null,
            /* 13 */ null,
            /* 14 */ null,
            /* 15 */ null,
            /* 16 */ null,
            /* 17 */ null,
            /* 18 */ null,
            /* 19 */ null,
            /* 20 */ null,
            /* 21 */ null,
            /* 22 */ null,
            /* 23 */ null,
            /* 24 */ null,
            /* 25 */ null,
            /* 26 */ null,
            /* 27 */ null,
            /* 28 */ null,
            /* 29 */ "Erasing error codes failed.",
            /* 30 */ "Error codes have been erased.",
            /* 31 */ null,
            /* 32 */ null,
            /* 33 */ null,
            /* 34 */ null,
            /* 35 */ null,
            /* 36 */ null,
            /* 37 */ null,
            /* 38 */ "Communicating. Please wait.",
            /* 39 */ null,
            /* 40 */ null,
            /* 41 */ null,
            /* 42 */ null,
            /* 43 */ null,
            /* 44 */ "Home",
            /* 45 */ "Vehicle selection",
            /* 46 */ "Diagnosis",
            /* 47 */ "Feedback",
            /* 48 */ "Connector information",
            /* 49 */ "Settings",
            /* 50 */ null,
            /* 51 */ "Model selection",
            /* 52 */ "Brand",
            /* 53 */ "Model",
            /* 54 */ "Year",
            /* 55 */ "System",
            /* 56 */ null,
            /* 57 */ null,
            /* 58 */ null,
            /* 59 */ null,
            /* 60 */ null,
            /* 61 */ "Error code",
            /* 62 */ "Service data",
            /* 63 */ "Actuator test",
            /* 64 */ "System information",
            /* 65 */ "Special function",
            /* 66 */ null,
            /* 67 */ null,
            /* 68 */ null,
            /* 69 */ null,
            /* 70 */ null,
            /* 71 */ "Bluetooth connection failed. Please connect the module again.",
            /* 72 */ "Bluetooth connected.",
            /* 73 */ "No module is registered. Please connect a module.",
            /* 74 */ "Connected to the module.",
            /* 75 */ "Bluetooth connection failed",
            /* 76 */ "Could not connect to the registered module. Connect a module now?",
            /* 77 */ "Please enter a valid name.",
            /* 78 */ "Please enter a valid e-mail address.",
            /* 79 */ "Please enter your phone number.",
            /* 80 */ "Wi-Fi is not connected. Please connect to Wi-Fi.",
            /* 81 */ "Registering. Please wait.",
            /* 82 */ "Registration failed. The app will close.",
            /* 83 */ "Registration complete.",
            /* 84 */ "Registration not possible: the module is already registered or its serial number could not be read.",
            /* 85 */ "Please complete the registration first.",
            /* 86 */ null,
            /* 87 */ null,
            /* 88 */ null,
            /* 89 */ "Connecting to the module. Please wait.",
            /* 90 */ null,
            /* 91 */ null,
            /* 92 */ "Please wait a moment before pressing again.",
            /* 93 */ "This brand is not supported.",
            /* 94 */ "The back key is disabled on the home screen.",
            /* 95 */ "Please wait a moment before selecting again.",
            /* 96 */ null,
            /* 97 */ null,
            /* 98 */ "Searching for the system. Please wait.",
            /* 99 */ "The search was cancelled.",
            /* 100 */ "Communication could not be started. The search was stopped.",
            /* 101 */ "Cancelling. Please wait.",
            /* 102 */ "Please wait.",
            /* 103 */ "Uploading log files. Please wait.",
            /* 104 */ "Could not connect to the server.",
            /* 105 */ "Uploading the files failed.",
            /* 106 */ "The files have been uploaded.",
            /* 107 */ "Communication started (CAN).",
            /* 108 */ "Communication started (KWP2000).",
            /* 109 */ null,
            /* 110 */ null,
            /* 111 */ "Communication started (OBD1).",
            /* 112 */ "Communication started (ISO 9141-2).",
            /* 113 */ null,
            /* 114 */ null,
            /* 115 */ null,
            /* 116 */ null,
            /* 117 */ null,
            /* 118 */ null,
            /* 119 */ "Firmware update",
            /* 120 */ "The firmware is already up to date.",
            /* 121 */ "Update the module firmware now? Do not turn off the module or close the app during the update.",
            /* 122 */ "Reading data. Please wait.",
            /* 123 */ "This menu is not supported.",
            /* 124 */ null,
            /* 125 */ null,
            /* 126 */ null,
            /* 127 */ "Erase error codes",
            /* 128 */ "Erasing was cancelled.",
            /* 129 */ "Erasing error codes. Please wait.",
            /* 130 */ "Erasing failed: the conditions are not correct.",
            /* 131 */ "Erasing failed: the ECU rejected the request.",
            /* 132 */ "No error codes found.",
            /* 133 */ "Error codes found:",
            /* 134 */ "Negative response: 0x",
            /* 135 */ "Reading error codes failed.",
            /* 136 */ "This function is not supported by this model.",
            /* 137 */ null,
            /* 138 */ "Reading system information failed.",
            /* 139 */ "This model does not support this function.",
            /* 140 */ "Communication with this model is not supported.",
            /* 141 */ "Recording data.",
            /* 142 */ "Start monitoring before recording data.",
            /* 143 */ "Recording stopped.",
            /* 144 */ null,
            /* 145 */ "Record",
            /* 146 */ "Stop recording",
            /* 147 */ "Recording started.",
            /* 148 */ "Progress: ",
            /* 149 */ "Current step: ",
            /* 150 */ "The firmware update could not be started.",
            /* 151 */ "Preparing. Please wait.",
            /* 152 */ "The process is complete. Press OK to continue.",
            /* 153 */ "The firmware update has ended. Press OK to restart the app.",
            /* 154 */ null,
            /* 155 */ "OK",
            /* 156 */ "Cancel",
            /* 157 */ null,
            /* 158 */ null,
            /* 159 */ null,
            /* 160 */ null,
            /* 161 */ null,
            /* 162 */ "Product registration",
            /* 163 */ "Enter your details to register the module.",
            /* 164 */ "Name",
            /* 165 */ "E-mail",
            /* 166 */ "Phone",
            /* 167 */ "Serial number",
            /* 168 */ "Register",
            /* 169 */ null,
            /* 170 */ null,
            /* 171 */ null,
            /* 172 */ null,
            /* 173 */ null,
            /* 174 */ null,
            /* 175 */ null,
            /* 176 */ null,
            /* 177 */ "Read again",
            /* 178 */ "Erase",
            /* 179 */ null,
            /* 180 */ "Complete",
            /* 181 */ null,
            /* 182 */ null,
            /* 183 */ "Current version",
            /* 184 */ "New version",
            /* 185 */ "Update",
            /* 186 */ null,
            /* 187 */ null,
            /* 188 */ "Yes",
            /* 189 */ "No",
            /* 190 */ null,
            /* 191 */ null,
            /* 192 */ null,
            /* 193 */ null,
            /* 194 */ null,
            /* 195 */ "Please read the terms and choose Agree or Disagree.",
            /* 196 */ "Send",
            /* 197 */ "Communication with the vehicle failed. Check the connection and the ignition.",
            /* 198 */ "Completed successfully.",
            /* 199 */ null,
            /* 200 */ null,
            /* 201 */ null,
            /* 202 */ null,
            /* 203 */ "Firmware update",
            /* 204 */ null,
            /* 205 */ "You cannot leave this screen during the firmware update.",
            /* 206 */ "Reading system information. Please wait.",
            /* 207 */ null,
            /* 208 */ null,
            /* 209 */ null,
            /* 210 */ "Reading system information failed.",
            /* 211 */ null,
            /* 212 */ "Registration is not available in demo mode.",
            /* 213 */ "This function is not supported.",
            /* 214 */ "Caution",
            /* 215 */ "Adjust the CO only with the engine warmed up and idling. Press OK to read the current CO value.",
            /* 216 */ "Completed. Communication with the vehicle will now end.",
            /* 217 */ null,
            /* 218 */ "Reading freeze frame data. Please wait.",
            /* 219 */ null,
            /* 220 */ "No freeze frame data is available.",
            /* 221 */ "Sending the test command failed.",
            /* 222 */ "Changing the communication mode. Turn the ignition ON and wait.",
            /* 223 */ "Erase all error codes?",
            /* 224 */ null,
            /* 225 */ "Data file",
            /* 226 */ "No file selected",
            /* 227 */ null,
            /* 228 */ null,
            /* 229 */ null,
            /* 230 */ "Memo",
            /* 231 */ null,
            /* 232 */ "[History] ",
            /* 233 */ "[Freeze frame] ",
            /* 234 */ "Running...",
            /* 235 */ "Succeeded.",
            /* 236 */ "Failed.",
            /* 237 */ "Ending the test. Please wait.",
            /* 238 */ "Items: ",
            /* 239 */ "Freeze frame items: ",
            /* 240 */ "Processing. Please wait.",
            /* 241 */ "Please end the special function with its own button.",
            /* 242 */ "Firmware update",
            /* 243 */ "A new module firmware version is available. Update now?",
            /* 244 */ "Finished.",
            /* 245 */ "Graph",
            /* 246 */ "Show selected",
            /* 247 */ null,
            /* 248 */ null,
            /* 249 */ "Show all",
            /* 250 */ "Press 'Show all' to change the selection.",
            /* 251 */ null,
            /* 252 */ " time(s) activated",
            /* 253 */ "Error code reading has been locked. The app will restart; enter the unlock code to continue.",
            /* 254 */ "Your feedback has been sent. Thank you.",
            /* 255 */ null,
            /* 256 */ null,
            /* 257 */ null,
            /* 258 */ null,
            /* 259 */ null,
            /* 260 */ "No image selected",
            /* 261 */ "Select a file and enter a memo.",
            /* 262 */ "Image file",
            /* 263 */ "Unlock code",
            /* 264 */ "Error code reading is locked. Enter the unlock code for the key code shown.",
            /* 265 */ "Key code",
            /* 266 */ "Bluetooth must be turned on to use the module.",
            /* 267 */ "Unlock",
            /* 268 */ "The lock has been released. The app will restart.",
            /* 269 */ "The unlock code is wrong.",
            /* 270 */ "Downloading the update. Please wait.",
            /* 271 */ "Downloading the update failed. Try again?",
            /* 272 */ null,
            /* 273 */ "Connecting to the module. Please wait.",
            /* 274 */ null,
            /* 275 */ null,
            /* 276 */ "The setting has been saved.",
            /* 277 */ null,
            /* 278 */ "Test items: ",
            /* 279 */ "This file cannot be used. Please select another file.",
            /* 280 */ "Not available in demo mode.",
            /* 281 */ "Select location",
            /* 282 */ "Select brand",
            /* 283 */ "Select model",
            /* 284 */ "Select year",
            /* 285 */ "Select system",
            /* 286 */ "Vehicle (from data file)",
            /* 287 */ "Vehicle (from image file)",
            /* 288 */ null,
            /* 289 */ null,
            /* 290 */ "Wi-Fi is not connected. Please check the network connection.",
            /* 291 */ "succeeded",
            /* 292 */ "failed",
            /* 293 */ "Already in the requested state.",
            /* 294 */ "Command sent. Checking the result...",
            /* 295 */ "Reference value",
            /* 296 */ "Item",
            /* 297 */ "Value",
            /* 298 */ "Unit",
            /* 299 */ "Min",
            /* 300 */ "Max",
            /* 301 */ "Status",
            /* 302 */ "Reading reference values. Please wait.",
            /* 303 */ "Items: ",
            /* 304 */ "Information",
            /* 305 */ "Please enter a whole number.",
            /* 306 */ "Error",
            /* 307 */ "An unexpected error occurred and the app must close.",
            /* 308 */ "Send report",
            /* 309 */ "Restart",
            /* 310 */ "Close",
            /* 311 */ null,
            /* 312 */ null,
            /* 313 */ null,
            /* 314 */ "Start the engine and let it idle, then press OK to begin the CO adjustment.",
            /* 315 */ "The conditions are not met. Check the vehicle conditions and try again.",
            /* 316 */ " sec",
            /* 317 */ "Turn the ignition OFF, then press OK.",
            /* 318 */ "Turn the ignition ON. Please wait.",
            /* 319 */ null,
            /* 320 */ null,
            /* 321 */ "This system does not support the actuator test.",
            /* 322 */ "Completed successfully.",
            /* 323 */ "Error code lookup",
            /* 324 */ "Enter an error code and press Search to see its description.",
            /* 325 */ "No matching error code was found.",
            /* 326 */ "The check failed: the value is not in the required range.",
            /* 327 */ null,
            /* 328 */ "The coverage list could not be opened.",
            /* 329 */ "Enter the error code shown by the vehicle and press Search to see its description.",
            /* 330 */ "This vehicle is not supported by your package.",
            /* 331 */ "Read the code blinked by the warning lamp, enter it and press Search.",
            /* 332 */ "Follow the vehicle's procedure to erase the error codes, or enter a code and press Search.",
            /* 333 */ "Error code & service data",
            /* 334 */ null,
            /* 335 */ "Communication failed. Check the connection and the ignition, and check that your package covers this vehicle.",
            /* 336 */ "Describe the problem here.",
            /* 337 */ "BMW: check the connector and the ignition before selecting a model.",
            /* 338 */ "ZONTES: check the connector and the ignition before selecting a model."
        };
        // Assigns the same array object to every row rather than a copy, so all twelve languages
        // read identical texts and a write through one row shows in all of them.
        for (int lan = 0; lan < MutiLan.length; lan++)
            MutiLan[lan] = english;
        // Set only after every row is assigned, so a true value means each MutiLan row is
        // non-null.
        IsInit = true;
    }

}//class
