package net.briletra.diagnostic.webScan;

import android.app.Activity;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.briletra.diagnostic.Adapter.SfAdapter;
import net.briletra.diagnostic.Adapter.WebscanImageAdapter;
import net.briletra.diagnostic.BaseActivity;
import net.briletra.diagnostic.File.HanaFile;
import net.briletra.diagnostic.Maker.CalcMaker;
import net.briletra.diagnostic.Maker.WebscanSfFunction;

public class WebscanDiagnosisSfBodyActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private Activity activity = this;
    private ArrayList<String> arrayListName, arrayListValue, arrayListUnit;
    private ArrayList<String> preArrayListName, preArrayListValue, preArrayListUnit;
    private ArrayList<Integer> prePosition;
    private SfAdapter sfAdapter;
    private WebscanSfFunction sfFunction;
    private HanaFile recording;
    private WebscanImageAdapter webscanImageAdapter;
    private CalcMaker calc;
    private String temp, reboot;
    /**
     * Public static, so other classes can reach these activities without holding an instance.
     */
    public static Activity sensorActivity;
    public static Activity SfBodyActivity;
    private int Count, re_Count;
    private String Name;
    private Map<String, Object> checked;
    private List<Map<String, Object>> checkedList;
    private String[] Items;


    WebscanCommand_Task webscanCommand_task;

    TextView sfTitle, IncDecData, IncDecTitle, setTitle, inputEditDisplay, readText;

    Button btn1;

    Button btn2;

    Button btn3;

    Button btn4;

    LinearLayout displayRectangle;

    EditText inputEdit;

    /**
     * Static, so every instance of this activity shares the same spinner reference.
     */
    private static Spinner itemSelect;

    Button btnIncDecBtn;
    Button btnPlus;
    Button btnMinus;

    private String strSfTitle;
    private String[] strBtnLabel;
    private String[] strBtnCommand;
    private String[] strBtnNextMode;
    private String[] IncDecVariation;
    private String strIncDecCmd;
    private double dIncDecVariation;
    private double dIncDecMin;
    private double dIncDecDef;
    private double dIncDecOffset;
    private double dIncDecMax;
    private int nBtnCnt;
    private int nIncDecCnt;
    private int nIncDecReqPos;
    private int nIncDecReqLength;
    private int nSfLabelPosition;
    private double dIncDecAdjustValue;
    private ListView listCd;
    private int nPopupMode;
    private int m_nSelectedCdIndex;

    /**
     * Stop states for an int field; the values 0, 1 and 2 must stay distinct.
     */
    private final int RUNNING = 0;
    private final int REQ_STOP = 1;
    private final int RES_STOP_COMPLTE = 2;

    private SfThread sfThread;
    /**
     * Volatile so a write made on one thread, such as from SfThread, is seen by the others without
     * locking; each field holds one byte code.
     */
    private volatile byte RUN_THREAD, TASK_MUTEX, DISPLAY_MODE, DISPLAY_STATUS;

    /**
     * None of the byte codes below is 0, so a volatile byte still at its default 0 means no state
     * has been set yet.
     */
    private final byte DOING = 1;
    private final byte COMPLETE = 2;

    private final byte LIVEDATA = 1;
    private final byte GRAPH = 2;

    private final byte THREAD_OK = 1;
    private final byte THREAD_NOT_OK = 2;
    private volatile boolean RECORDING = false;

    private SfHandler sfHandler;

    /**
     * Request code for image selection; a result is matched to that request only if it carries
     * this same value.
     */
    private final int REQ_CODE_SELECT_IMAGE = 100;

    /**
     * Starts as the null character, which no printable flag value uses.
     */
    public char do_once = '\0';

}
