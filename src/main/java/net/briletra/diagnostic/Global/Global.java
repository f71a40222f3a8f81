/*
 * Holds the app's process-wide state and code tables: protocol, maker, country and status codes,
 * transmit and receive buffers, database table objects, timers, retry counts and feature flags.
 * Every field is static, so all classes read and write one shared copy for as long as the class
 * stays loaded, and only KEEP and isWatchDogRunning are volatile. The fixed-size int arrays are
 * created when the class loads: about 104,000 elements, roughly 416 KB of element data.
 * DB_PASSWORD is the only method, and it builds its result from Dev and DB_NAME on each call.
 */
package net.briletra.diagnostic.Global;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import java.util.ArrayList;
import java.util.Stack;

import net.briletra.diagnostic.Bluetooth.Bluetooth;
import net.briletra.diagnostic.Database.ActBody;
import net.briletra.diagnostic.Database.ActHead;
import net.briletra.diagnostic.Database.ActTypeCoding;
import net.briletra.diagnostic.Database.ActTypeIncDec;
import net.briletra.diagnostic.Database.ActTypeOnOff;
import net.briletra.diagnostic.Database.AutoScan;
import net.briletra.diagnostic.Database.CdBody;
import net.briletra.diagnostic.Database.CdHead;
import net.briletra.diagnostic.Database.CommandCan;
import net.briletra.diagnostic.Database.CommandKwp;
import net.briletra.diagnostic.Database.CommandObd1;
import net.briletra.diagnostic.Database.CommandS91412;
import net.briletra.diagnostic.Database.Database;
import net.briletra.diagnostic.Database.Db;
import net.briletra.diagnostic.Database.Decryption;
import net.briletra.diagnostic.Database.DeviceId;
import net.briletra.diagnostic.Database.DtcBody;
import net.briletra.diagnostic.Database.DtcHead;
import net.briletra.diagnostic.Database.InfoBody;
import net.briletra.diagnostic.Database.InfoHead;
import net.briletra.diagnostic.Database.InfoText;
import net.briletra.diagnostic.Database.MenuMain;
import net.briletra.diagnostic.Database.MultiId;
import net.briletra.diagnostic.Database.ProtocolCan;
import net.briletra.diagnostic.Database.ProtocolKwp;
import net.briletra.diagnostic.Database.ProtocolKwpCarb;
import net.briletra.diagnostic.Database.ProtocolKwpFast;
import net.briletra.diagnostic.Database.ProtocolObd1;
import net.briletra.diagnostic.Database.ProtocolObd1Carb;
import net.briletra.diagnostic.Database.ProtocolObd1Fast;
import net.briletra.diagnostic.Database.ProtocolS91412;
import net.briletra.diagnostic.Database.ProtocolS91412Carb;
import net.briletra.diagnostic.Database.ProtocolS91412Fast;
import net.briletra.diagnostic.Database.RefBody;
import net.briletra.diagnostic.Database.RefHead;
import net.briletra.diagnostic.Database.SDtcBody;
import net.briletra.diagnostic.Database.SfBody;
import net.briletra.diagnostic.Database.SfHead;
import net.briletra.diagnostic.Database.SfTypeCoding;
import net.briletra.diagnostic.Database.SfTypeIncDec;
import net.briletra.diagnostic.Database.SfTypeOnOff;
import net.briletra.diagnostic.Database.SwitchText;
import net.briletra.diagnostic.Database.VirtualId;
import net.briletra.diagnostic.File.ConfigFile;
import net.briletra.diagnostic.Preference.LocalSavedData;
import net.briletra.diagnostic.Protocol.MakeTxRxMessage;
import net.briletra.diagnostic.Protocol.WebscanMakeTxRxMessage;
import net.briletra.diagnostic.Protocol.WebscanMaker;
import net.briletra.diagnostic.Protocol.WebscanMakerKwp;
import net.briletra.diagnostic.webScan.WebscanBluetoothWatchDog_Thread;

public class Global {

    public static String strFunctionId = "";
    public static int BackUp_TOOL_Addr = 0;
    public static int BackUp_ECU_Addr = 0;
    public static String BackUp_OptionLen;
    public static String USER_NAME;
    public static int writeBuffLength = 0;
    public static String strPreviousDeviceId;
    public static String strDeviceId;
    public static String strSerialNumber = "";
    public static int nCmdCnt = 0;
    public static int nCmdIndex = 0;
    public static int writeBuffLengthWatchDog = 0;
    public static long lastTimer = 0;
    public static long currentTimer;
    public static long GeneralTimer = 0;
    public static long lastCount = 0;
    public static long missed;
    public static WebscanBluetoothWatchDog_Thread watchdog;
    public static byte MODULE_TYPE;
    public static int nCommonCmdDelay = 0;
    public static final byte READ = 0x01;
    public static final byte WRITE = 0x00;
    public static byte RUN_TYPE;
    public static byte PROTOCOL_TYPE;
    /**
     * Capacities in int elements: readBuff, readMsg, tmpBuff, the three Honda DTC buffers and
     * readBuffWatchDog get 5000 slots each, and writeBuff and writeMsg get 1024.
     */
    public static final int READ_BUFF_MAX = 5000;
    public static final int WRITE_BUFF_MAX = 1024;
    /**
     * DEBUG and MOBILE are both 1, and RELEASE and NONE are both 0, so a stored value alone cannot
     * say which name of a pair it came from.
     */
    public static final int DEBUG = 1;
    public static final int RELEASE = 0;
    public static final int MOBILE = 1;
    public static final int NONE = 0;
    public static final String SW_VER = "V1.0.0 [2015.01.01]";
    public static final String FTP_HOST = "";
    public static final String FTP_IP = "192.168.0.82";
    public static final String FTP_ID = "ftp_user";
    public static final String FTP_PWD = "FTP_PASSWORD_PLACEHOLDER";

    // Database password is empty in development builds
    public static String DB_PASSWORD() {
        // Dev is a plain mutable flag, so setting it at run time changes what later calls return.
        if (Dev) {
            return "";
        }
        // DB_NAME is read on each call and starts null; until it is assigned, string concatenation
        // puts the text null in its place rather than throwing.
        return "DB_PASSWORD_PLACEHOLDER#" + DB_NAME;
    }
    /**
     * 21 is the standard FTP control port.
     */
    public static final int FTP_PORT = 21;
    /**
     * The remote paths are relative, with no leading slash, and only the feedback path ends in a
     * slash. A file name appended to it gives feedback/name directly, while the database paths
     * need a slash added first, as in databaseMobile/latest + "/" + name.
     */
    public static final String FTP_FEEDBACK_PATH = "feedback/";
    public static final String FTP_PATH_LATEST = "databaseMobile/latest";
    public static final String FTP_PATH_PREVIOUS = "databaseMobile/previous";
    public static final String FTP_PATH_OLD = "databaseMobile/old";
    public static final String FTP_PATH_TRIAL = "databaseMobile/trial";
    /**
     * Result codes fill 2 to 8, plus NEGATIVE_23 at 35. They reuse values from other groups here,
     * such as NEGATIVE at 2 like KWP, so only compare them against codes of the same group.
     */
    public static final int NEGATIVE = 2;
    public static final int PENDING_78 = 3;
    public static final int NEGATIVE_23 = 35;
    public static final int FW_NEGATIVE = 4;
    public static final int STOP_INIT = 5;
    public static final int COMM_FAIL = 6;
    public static final int YAMAHANOTSUPPORT = 7;
    public static final int YAMAHACOMMFAIL = 8;
    /**
     * Protocol codes: HA10 repeats KWP's value 2, so a switch over these values cannot give KWP
     * and HA10 separate case labels without a duplicate-label compile error.
     */
    public static final int UNKNOWN = 0;
    public static final int CAN = 1;
    public static final int KWP = 2;
    public static final int S9141_2 = 9;
    public static final int JIG = 65;
    public static final int KWPCARB = 4;
    public static final int OBD1 = 5;
    public static final int HA10 = 2;
    public static int MENUFACTURE_TYPE;
    public static int nSfLabelPosition;
    /**
     * No array is created here, unlike the int buffers below, so sfbuff is null until some code
     * assigns it.
     */
    public static char[] sfbuff;
    public static String strSfLabel = "";
    public static final int JUMPNEXT = 100;
    public static final String INT_EXTRA_IS_FOR_DTC_AND_SERVICE_DATA = "INT_EXTRA_IS_FOR_DTC_AND_SERVICE_DATA";
    public static final char VIETNAM_CHARACTER = 'V';
    public static final int NEED_SUBMENU_DTC = 1;
    public static final int NEED_SUBMENU_SERVICE_DATA = 2;
    public static final int TITLE_TEXTLENGTH = 41;
    /**
     * The keep codes use 0 to 4, each once, declared out of numeric order.
     */
    public static final int START_KEEP = 4;
    public static final int STOP_KEEP = 3;
    public static final int REQ_STOP_KEEP = 1;
    public static final int REQ_START_KEEP = 2;
    public static final int NONE_KEEP = 0;
    /**
     * Maker codes run from 34 to 63 without gaps, then 66 to 68, declared out of numeric order.
     * AION at 0 shares its value with UNKNOWN, NONE and FAILURE.
     */
    public static final int SUZUKI = 34;
    public static final int DUCATI = 37;
    public static final int KAWASAKI = 40;
    public static final int YAMAHA = 46;
    public static final int SYM = 39;
    public static final int KYMCO = 41;
    public static final int VESPA = 42;
    public static final int VOGE = 68;
    public static final int ZONTES = 67;
    public static final int SEADOO = 66;
    public static final int GILERA = 58;
    public static final int TGB = 47;
    public static final int PIAGGIO = 49;
    public static final int OBD = 50;
    public static final int KRMOTORS = 52;
    public static final int BENELLI = 51;
    public static final int KTM = 54;
    public static final int TRIUMPH = 55;
    public static final int HUSQVARNA = 48;
    public static final int HARLEY = 53;
    public static final int DERBI = 57;
    public static final int PEUGEOT = 56;
    public static final int MOTOGUZZI = 59;
    public static final int SCARABEO = 60;
    public static final int MVAGUSTA = 61;
    public static final int ROYALENFIELD = 62;
    public static final int ROYALALLOY = 63;
    /**
     * FAILURE's 0 is also the value of UNKNOWN, NONE, RELEASE, AION and YAMAHA_INIT.
     */
    public static final int FAILURE = 0;
    public static final int SUCCESS = 1;
    /**
     * CAN_MULTI_RX_COMPLETE and PACKAGEFAIL are both 101, and JUMPNEXT equals
     * CAN_MULTI_RX_NOTCOMPLETE at 100, so a returned 101 by itself cannot say which of its two
     * names applies.
     */
    public static final int CAN_MULTI_RX_NOTCOMPLETE = 100;
    public static final int CAN_MULTI_RX_COMPLETE = 101;
    public static final int PACKAGEFAIL = 101;
    public static final int DNAMOTORS = 43;
    public static final int PGO = 45;
    public static final int APRILIA = 35;
    public static final int BMW = 36;
    public static final int AION = 0;
    public static final int AEON = 44;
    public static final int HONDA = 38;
    /**
     * Yamaha communication codes take 83 to 92, leaving 84, 87 and 88 unused.
     */
    public static final int YAMAHA_COMM_FAIL = 90;
    public static final int YAMAHA_COMM_OBD1 = 83;
    public static final int YAMAHA_COMM_OBD1_KWP = 85;
    public static final int YAMAHA_COMM_KWP = 89;
    public static final int YAMAHA_COMM_CD_KWP_TO_OBD1 = 86;
    public static final int YAMAHA_COMM_ACT_KWP_TO_OBD1 = 91;
    public static final int YAMAHA_COMM_ACT_OBD1 = 92;
    /**
     * Retry counts are mutable ints, unlike the final codes around them, so any class can change
     * them at run time. RETRY starts at 3, and YAMAHARETRY and RETRY_CMD_END start at 1.
     */
    public static int YAMAHARETRY = 1;
    /**
     * Boolean fields with no initializer, such as FEEDBACK_MODE and DEMO_MODE, start false by Java
     * default.
     */
    public static boolean FEEDBACK_MODE;
    public static int RETRY_CMD_END = 1;
    public static int RETRY = 3;
    public static final int YAMAHA_INIT = 0;
    public static boolean DEMO_MODE;
    public static String strMenuSubCheck;
    /**
     * Only WatchDogRETRY gets an initializer, 5; the other ints declared on this line start at 0.
     */
    public static int TxRxCheckStatus, WatchDogRETRY = 5, readBuffLengthWatchDog, readMsgLength, writeMsgLength, OneMsgLength;
    /**
     * All four start at 0 by default.
     */
    public static int HondaHistoryDTCLength, HondaCurrentDTCLength, HondaFreezeDTCLength, Init_WakeUp_TimeOut;
    /**
     * volatile makes each write visible to reads on other threads without a lock, but a
     * read-modify-write such as KEEP++ is still not atomic.
     */
    public static volatile int KEEP;
    public static int NRC;
    /**
     * Two-digit string codes from 00 to 24, one per name with no repeats; ARG is 11 and PER is 10
     * despite their order here. They are Strings, so compare them with equals, since == compares
     * references.
     */
    public static final String KOR = "00";
    public static final String NZL = "01";
    public static final String USA = "02";
    public static final String GBR = "03";
    public static final String CNA = "04";
    public static final String COL = "05";
    public static final String ECU = "06";
    public static final String ESP = "07";
    public static final String CHL = "08";
    public static final String PRY = "09";
    public static final String ARG = "11";
    public static final String PER = "10";
    public static final String TWN = "12";
    public static final String CHN = "13";
    public static final String IND = "14";
    public static final String JPN = "15";
    public static final String IDN = "16";
    public static final String THA = "17";
    public static final String PRT = "18";
    public static final String BRA = "19";
    public static final String HKG = "20";
    public static final String PHL = "21";
    public static final String MYS = "22";
    public static final String VNM = "23";
    public static final String SGP = "24";
    /**
     * These table objects have no initializer and stay null until some code assigns them, so any
     * member access before that throws NullPointerException.
     */
    public static InfoHead InfoHeadTable;
    public static DtcHead dtcHeadTable;
    public static DeviceId deviceIdTable;
    public static ConfigFile dataConfig;
    public static Db dbTable;
    public static Database database;
    public static CdHead cdHeadTable;
    public static Decryption decryption;
    public static RefHead refHeadTable;
    public static MultiId multiIdTable;
    public static ProtocolCan protocolCanTable;
    public static ProtocolKwp protocolKwpTable;
    public static ProtocolObd1 protocolObd1Table;
    public static ProtocolS91412 protocolS91412Table;
    public static SwitchText switchTextTable;
    public static InfoText InfoTextTable;
    public static ActHead actHeadTable;
    public static ActTypeOnOff actTypeOnOffTable;
    public static ActTypeCoding actTypeCodingTable;
    public static ActTypeIncDec actTypeIncDecTable;
    public static SfTypeOnOff sfTypeOnOffTable;
    public static SfTypeCoding sfTypeCodingTable;
    public static SfTypeIncDec sfTypeIncDecTable;
    public static ArrayList<DtcBody> arrayListDtcBodyTable;
    /**
     * This list and arrayListMenuMainTable start as empty lists, unlike the other list fields
     * here, so they can be iterated or added to before any loading runs.
     */
    public static ArrayList<SDtcBody> arrayListSDtcBodyTable = new ArrayList<SDtcBody>();
    public static ArrayList<SfBody> arrayListSfBodyTable;
    public static ArrayList<InfoBody> arrayListInfoBodyTable;
    public static ArrayList<ActBody> arrayListActBodyTable;
    public static ArrayList<AutoScan> arrayListAllAutoScanID;
    public static ArrayList<AutoScan> arrayListAllAutoScanIDResult;
    public static ArrayList<CdBody> arrayListCdBodyTable;
    public static ArrayList<CdBody> arrayListRecoveryCdBodyTable;
    public static ArrayList<RefBody> arrayListRefBodyTable;
    public static ArrayList<RefBody> arrayListRecoveryRefBodyTable;
    public static ArrayList<DeviceId> arrayListDeviceIdTable;
    public static ArrayList<MultiId> arrayListMultiIdTable;
    public static ArrayList<VirtualId> arrayListVirtualIdTable;
    public static ArrayList<ProtocolCan> arrayListProtocolCanTable;
    public static ArrayList<ProtocolKwpFast> arrayListProtocolKwpFastTable;
    public static ArrayList<ProtocolKwpCarb> arrayListProtocolKwpCarbTable;
    public static ArrayList<ProtocolObd1Fast> arrayListProtocolObd1FastTable;
    public static ArrayList<ProtocolObd1Carb> arrayListProtocolObd1CarbTable;
    public static ArrayList<CommandCan> arrayListCommandCanTable;
    public static ArrayList<CommandKwp> arrayListCommandKwpTable;
    public static ArrayList<CommandS91412> arrayListCommandS91412Table;
    public static ArrayList<ProtocolS91412Fast> arrayListProtocolS91412FastTable;
    public static ArrayList<ProtocolS91412Carb> arrayListProtocolS91412CarbTable;
    public static ArrayList<CommandObd1> arrayListCommandObd1Table;
    /**
     * The field shares its type's name, and Java resolves WebscanMaker.member here to the field
     * rather than to the class; WebscanMakerKwp below behaves the same way.
     */
    public static WebscanMaker WebscanMaker;
    public static WebscanMakeTxRxMessage webscanMakeTxRxMessage;
    public static ArrayList<Activity> activityManager;
    public static Context appContext;
    public static int readBuffLength;
    /**
     * Allocated at class load with the capacities above: indices 0 to 1023 on the write side and 0
     * to 4999 on the read side, and any index beyond that throws ArrayIndexOutOfBoundsException.
     */
    public static int[] writeBuff = new int[WRITE_BUFF_MAX];
    public static int[] writeMsg = new int[WRITE_BUFF_MAX];
    public static int[] readBuff = new int[READ_BUFF_MAX];
    public static int[] readMsg = new int[READ_BUFF_MAX];
    /**
     * OneMsg takes indices 0 to 254, and nRxEcuAddr takes 0 to 4.
     */
    public static int[] OneMsg = new int[255];
    public static int[] nRxEcuAddr = new int[5];
    public static ArrayList<SfHead> arrayListSfHeadTable;
    public static WebscanMakerKwp WebscanMakerKwp;
    /**
     * Build.MODEL is read once, when the class initializes, and stays fixed for the process.
     */
    public static final String MODELNAME = Build.MODEL;
    public static LocalSavedData preference;
    public static boolean initialBT = false;
    public static final int DTCLOCKCOUNT = 20;
    public static int dtcCntLock;
    public static boolean retryBtFlag = false;
    public static ArrayList<Activity> MenuMainActivityList;
    /**
     * A Stack, so pop returns the most recently pushed string first.
     */
    public static Stack<String> captureImageList = new Stack<String>();
    public static boolean fotaDownloadStatus = false;
    /**
     * Not final, so these seed values can be reassigned at run time.
     */
    public static int SeedKeySymKymcoValue = 9576;
    public static int SeedKeyPeugeotEngineLevel05Value = 1508656008;
    public static Bluetooth btControl;
    public static MakeTxRxMessage makeTxRxMessage;
    public static String swVersionName = "";
    public static int maxProgress = 100;
    public static boolean boolThreadUpdateProgressBarTotal = false;
    public static boolean boolThreadUpdateProgressBarSub = false;
    public static int fotaUpdateCheck = 0;
    public static String modelMonitoringTxt = "";
    public static String yearMonitoringTxt = "";
    public static String systemMonitoringTxt = "";

    public static ArrayList<MenuMain>
            arrayListMenuMainTable = new ArrayList<MenuMain>();

    public static int YAMAHACOMMUNICATION = 0;
    public static int YAMAHACHANGE = 0;
    public static int DUCATICANCHANGE = 0;
    public static int KTMDTCcounFlag = 0;
    public static int ROYAL_ALLOY_GP125_REPROGRAMMING_WAIT_10S_Flag = 0;
    public static String expire_date = "";
    public static String DB_NAME;
    public static String DUCATIMaskAddrChangeValue = "";
    public static int DucatiMaskaddChageFlag = 0;
    public static int DucatiActSfFlag = 0;
    public static int DucatiEcuAddrChangeFlag = 0;
    public static int DucatiEcuAddrChangeValue = 0;
    public static int DucatiActSf = 0;
    public static int ducati_multistrada_1200st_2016my_icm_odometer_writing_bbs = 0;
    public static int ducati_multistrada_1200st_2016my_icm_odometer_writing_icm = 0;
    public static int ducati_monster_659_2017my_icm_odometer_writing_eng = 0;
    public static int[] Yamaha_Act = new int[100];

    /**
     * OEMmaker starts at 0, equal to Maker_ALL, so UiUtil.needBoatUi gets false from this
     * comparison until OEMmaker is set to Maker_BOAT, which is 2.
     */
    public static char OEMmaker = 0;
    public static String MenuDeviceVirtualID = "";
    public static Boolean btStatus = false;

    /**
     * Maker and package codes are mutable chars. Maker_SYM and LowPricePackage share 16, and ' '
     * is char 32, so Maker_ROYALALLOY, HighPricePackage and Package_Type all start at 32.
     * Package_Type therefore equals HighPricePackage until it is reassigned.
     */
    public static char Maker_ALL = 0;
    public static char Maker_SYM = 16;
    public static char Maker_ROYALALLOY = ' ';
    public static char Maker_OKXE = 1;
    public static char Maker_BOAT = 2;
    public static char Maker_CAR = 3;
    public static char LowPricePackage = 16;
    public static char HighPricePackage = ' ';
    public static char Package_Type = ' ';
    public static String Package_Type_MainTable = "";
    public static String strSfProcType = "";
    public static boolean homeMenuFlag = false;
    public static String strSfFunctionName = "";

    public static String target = "http://updates.example/scan/update/";
    public static String updateSwVersionName = "";
    public static String sDbTyre = "";
    public static String curValue = "";
    public static String writeYYMMDD = "";
    public static String writeDDMMYY = "";
    public static String writeHHMMSS = "";
    public static String writeSSMMHH = "";
    public static String sSeadookey = "";
    public static String sSeadookeycheck = "";
    public static String sSeadoo_current_key = "";
    public static int[] tmpBuff = new int[READ_BUFF_MAX];
    public static int Mod_repat_Cnt = 0;

    public static int BTWatchDogState = 0;
    public static boolean checkFirmwareUpdate;
    public static int OTG_DEMO = 0;
    public static boolean Dev = false;
    /**
     * volatile, so a thread polling this flag sees another thread's write to it without locking.
     */
    public static volatile boolean isWatchDogRunning = false;
    public static ArrayList<String> arrayModelYearSystem;
    public static ArrayList<String> arrayListPath;
    public static ArrayList<String> historyList;
    public static ArrayList<String> arrayListHttpResult;
    public static String firmwareVersion;
    /**
     * 0xFFFF is 65535, so YamahaDtcBuffer takes indices 0 to 65534. At 65535 ints, about 256 KB,
     * it is the largest array here and is allocated at class load.
     */
    public static final int DTC_BUFF_MAX = 0xFFFF;
    public static int[] YamahaDtcBuffer = new int[DTC_BUFF_MAX];

    /**
     * Each Honda DTC buffer takes 5000 ints, 15000 for all three.
     */
    public static int[] HondaCurrentDTCBuffer = new int[READ_BUFF_MAX];
    public static int[] HondaHIstoryDTCBuffer = new int[READ_BUFF_MAX];
    public static int[] HondaFreezeDTCBuffer = new int[READ_BUFF_MAX];

    /**
     * The literal 1024 matches WRITE_BUFF_MAX but is written out, so changing that constant does
     * not resize writeBuffWatchDog.
     */
    public static int[] writeBuffWatchDog = new int[1024];
    public static int[] readBuffWatchDog = new int[READ_BUFF_MAX];

    /**
     * These four lists have no initializer and start null.
     */
    public static ArrayList<String>
            arrayInfoListName, arrayInfoListValue, arrayInfoListUnit, specialFunctionArray;

}
