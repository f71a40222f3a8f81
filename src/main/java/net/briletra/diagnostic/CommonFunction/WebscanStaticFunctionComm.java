/*
 * Finds which device and protocol the connected vehicle answers on, then keeps that link alive.
 * FindDeivce walks the device-ID rows loaded into Global. For each row it tries that protocol's
 * candidate parameter rows in order: it builds a protocol-specific maker in Global.WebscanMaker
 * and runs open-secret, init-module and start-device until one succeeds. The winning row is
 * published in a shared Global protocol table, which InitTypeEveryStart/Stop, ExitEcm and the idle
 * code read back later. StartPcIdle and StopPcIdle drive a background KeepThread through an
 * integer handshake held in Global.KEEP, so StartPcIdle must run before StopPcIdle.
 */
package net.briletra.diagnostic.CommonFunction;

import android.os.SystemClock;
import android.util.Log;

import net.briletra.diagnostic.Global.Global;
import net.briletra.diagnostic.Protocol.WebscanMaker;
import net.briletra.diagnostic.Protocol.WebscanMakerCan;
import net.briletra.diagnostic.Protocol.WebscanMakerKwp;
import net.briletra.diagnostic.Protocol.WebscanMakerObd1;
import net.briletra.diagnostic.Protocol.WebscanMakerS91412;
import net.briletra.diagnostic.webScan.WebscanInializeComm_Task;

public class WebscanStaticFunctionComm {

    private static String strBackupEcmId;

    /**
     * Reopens the module and then the device when the active table's init type is "EVERY".
     * PROTOCOL_TYPE 1 reads the CAN table and 2 reads the KWP table; any other value does nothing.
     * InitTypeEveryStop undoes the same two steps in reverse order.
     */
    public static void InitTypeEveryStart() {
        if (Global.PROTOCOL_TYPE == 1) {
            if (Global.protocolCanTable.getInitType().equals("EVERY")) {
                Global.WebscanMaker.ProcInitModule();
                Global.WebscanMaker.ProcStartDevice();
            }
        } else if (Global.PROTOCOL_TYPE == 2) {
            if (Global.protocolKwpTable.getInitType().equals("EVERY")) {
                Global.WebscanMaker.ProcInitModule();
                Global.WebscanMaker.ProcStartDevice();
            }
        }
    }

    /**
     * Stops the device and then exits the module, under the same PROTOCOL_TYPE and "EVERY" test as
     * InitTypeEveryStart. FindDeivce calls it right after a successful start, so with "EVERY" the
     * link stays closed until the next InitTypeEveryStart.
     */
    public static void InitTypeEveryStop() {
        if (Global.PROTOCOL_TYPE == 1) {
            if (Global.protocolCanTable.getInitType().equals("EVERY")) {
                Global.WebscanMaker.ProcStopDevice();
                Global.WebscanMaker.ProcExitModule();
            }
        } else if (Global.PROTOCOL_TYPE == 2) {
            if (Global.protocolKwpTable.getInitType().equals("EVERY")) {
                Global.WebscanMaker.ProcStopDevice();
                Global.WebscanMaker.ProcExitModule();
            }
        }
    }

    /**
     * Returns 1 when a device/protocol pair starts. Returns 101 when it starts but a low-price
     * package meets a "HIGH" main table; the module is then closed again. The OBD1 branch can also
     * return 100. Otherwise it returns whatever ComOk last held: 0 if start-device never ran, 1
     * from a "NONE" row, or the latest failed start code, whichever came last. On success
     * Global.WebscanMaker, Global.deviceIdTable and the matching Global protocol table stay set
     * for later calls.
     */
    public static int FindDeivce(WebscanInializeComm_Task task, int packageType, int taskType) {
        int ComOk = 0;
        int isOpenSecret;
        int isInitModule;
        Log.e("error", "00004");
        // Global.RETRY is 3 for the whole search; the idle code below drops it to 1 around its
        // idle exchanges and then puts 3 back.
        Global.RETRY = 3;
        Global.database.getDeviceIdTable();

        // Device rows are tried in table order, and the first row whose protocol starts ends the
        // search, so row order decides which device wins when several could answer.
        for (int nIndexDeviceTable = 0; nIndexDeviceTable < Global.arrayListDeviceIdTable.size(); nIndexDeviceTable++) {
            // Overwritten on every pass, so after a failed search this names the last row tried,
            // and StartPcIdle and KeepThread read their protocol from it.
            Global.deviceIdTable = Global.arrayListDeviceIdTable.get(nIndexDeviceTable);

            // The multi-ID table is loaded only for rows whose MultiId is "USE" or "VERSION", and
            // it is loaded before the DB table.
            if (Global.deviceIdTable.getMultiId().equals("USE") || Global.deviceIdTable.getMultiId().equals("VERSION")) {
                Global.database.getMultiIdTable();
            }

            Global.database.getDbTable();

            // Every protocol branch handles each candidate row the same way. It sets btControl's
            // timeout from the row, builds the maker for the (device index, protocol index) pair,
            // calls GetCommand, then runs open-secret, init-module and start-device, each needing
            // 1 to go on. A failure at open-secret or init-module moves on to the next row without
            // exiting the module.
            if (Global.deviceIdTable.getProtocol().equals("CAN")) {
                // Loads this device's CAN candidate rows into Global.arrayListProtocolCanTable; an
                // empty list makes the loop skip straight to the next device row.
                Global.database.getProtocolCanTable(nIndexDeviceTable);
                for (int nIndexProtocolTable = 0; nIndexProtocolTable < Global.arrayListProtocolCanTable.size(); nIndexProtocolTable++) {
                    Global.btControl.setBtTimeOut(Global.arrayListProtocolCanTable.get(nIndexProtocolTable).getTimeoutBt());
                    // A fresh maker replaces Global.WebscanMaker for every candidate, so after a
                    // failed search it holds the last candidate tried.
                    Global.WebscanMaker = new WebscanMakerCan(task, nIndexDeviceTable, nIndexProtocolTable, packageType, taskType);
                    StaticFunctionGetCommand.GetCommand();
                    isOpenSecret = Global.WebscanMaker.ProcOpenSecret();
                    if (isOpenSecret == 1) {
                        isInitModule = Global.WebscanMaker.ProcInitModule();
                        if (isInitModule == 1) {

                            // Unlike the other branches, CAN stores the list row object itself
                            // rather than copying its fields, so Global.protocolCanTable and the
                            // list entry are one object. It is set before ProcStartDevice runs.
                            Global.protocolCanTable = Global.arrayListProtocolCanTable.get(nIndexProtocolTable);
                            // The command delay comes from the chosen row and is in place before
                            // start-device.
                            Global.nCommonCmdDelay = Global.protocolCanTable.getCommonCmdDelay();

                            ComOk = Global.WebscanMaker.ProcStartDevice();
                            if (ComOk == 1) {
                                // InitTypeEveryStop picks its table by Global.PROTOCOL_TYPE, which
                                // this method never sets; the "EVERY" close happens only if that
                                // value already matches this branch.
                                InitTypeEveryStop();

                                // Low-price package running against a high-grade main table
                                if (Global.Package_Type == Global.LowPricePackage && Global.Package_Type_MainTable.equals("HIGH")) {
                                    // Tears the started session down again, keep first and module
                                    // second; 101 keeps this case apart from a plain success of 1.
                                    Global.WebscanMaker.ProcStopKeep();
                                    Global.WebscanMaker.ProcExitModule();
                                    ComOk = 101;
                                }

                                // Returning here leaves every remaining candidate row and device
                                // row untried.
                                return ComOk;
                            } else if (ComOk == 5) {
                                // Start code 5 exits the module and abandons only the remaining
                                // candidates of this device; the outer loop goes on with the next
                                // device row.
                                Global.WebscanMaker.ProcExitModule();
                                break;
                            } else {
                                // Any other start code exits the module and tries the next
                                // candidate row of the same device.
                                Global.WebscanMaker.ProcExitModule();
                            }
                        }
                    }
                }

            } else if (Global.deviceIdTable.getProtocol().equals("KWPFAST")) {
                // KWPFAST candidates are not used directly: the chosen one is copied field by
                // field into the shared Global.protocolKwpTable.
                Global.database.getProtocolKwpFastTable(nIndexDeviceTable);
                for (int nIndexProtocolTable = 0; nIndexProtocolTable < Global.arrayListProtocolKwpFastTable.size(); nIndexProtocolTable++) {
                    Global.btControl.setBtTimeOut(Global.arrayListProtocolKwpFastTable.get(nIndexProtocolTable).getTimeoutBt());
                    Global.WebscanMaker = new WebscanMakerKwp(task, nIndexDeviceTable, nIndexProtocolTable, packageType, taskType);
                    StaticFunctionGetCommand.GetCommand();
                    isOpenSecret = Global.WebscanMaker.ProcOpenSecret();
                    if (isOpenSecret == 1) {
                        isInitModule = Global.WebscanMaker.ProcInitModule();
                        if (isInitModule == 1) {

                            // The copy must come before the delay is read, because nCommonCmdDelay
                            // is taken from Global.protocolKwpTable rather than from the list row.
                            CopyProtocolKwpFastTable(nIndexProtocolTable);

                            Global.nCommonCmdDelay = Global.protocolKwpTable.getCommonCmdDelay();
                            ComOk = Global.WebscanMaker.ProcStartDevice();
                            if (ComOk == 1) {

                                InitTypeEveryStop();

                                if (Global.Package_Type == Global.LowPricePackage && Global.Package_Type_MainTable.equals("HIGH")) {
                                    Global.WebscanMaker.ProcStopKeep();
                                    Global.WebscanMaker.ProcExitModule();
                                    ComOk = 101;
                                }

                                return ComOk;
                            } else if (ComOk == 5) {
                                Global.WebscanMaker.ProcExitModule();
                                break;
                            } else {
                                Global.WebscanMaker.ProcExitModule();
                            }
                        }
                    }
                }

                //ODB II Init for KWP
            } else if (Global.deviceIdTable.getProtocol().equals("KWP5BPS") || Global.deviceIdTable.getProtocol().equals("KWPCARB")) {
                // KWP5BPS and KWPCARB share one CARB candidate list and the same KWP maker class
                // as KWPFAST; only the source list and the "CARB" tag differ.
                Global.database.getProtocolKwpCarbTable(nIndexDeviceTable);
                for (int nIndexProtocolTable = 0; nIndexProtocolTable < Global.arrayListProtocolKwpCarbTable.size(); nIndexProtocolTable++) {
                    Global.btControl.setBtTimeOut(Global.arrayListProtocolKwpCarbTable.get(nIndexProtocolTable).getTimeoutBt());
                    Global.WebscanMaker = new WebscanMakerKwp(task, nIndexDeviceTable, nIndexProtocolTable, packageType, taskType);
                    StaticFunctionGetCommand.GetCommand();
                    isOpenSecret = Global.WebscanMaker.ProcOpenSecret();
                    if (isOpenSecret == 1) {
                        isInitModule = Global.WebscanMaker.ProcInitModule();
                        if (isInitModule == 1) {
                            CopyProtocolKwpCarbTable(nIndexProtocolTable);
                            Global.nCommonCmdDelay = Global.protocolKwpTable.getCommonCmdDelay();
                            ComOk = Global.WebscanMaker.ProcStartDevice();
                            if (ComOk == 1) {
                                InitTypeEveryStop();

                                if (Global.Package_Type == Global.LowPricePackage && Global.Package_Type_MainTable.equals("HIGH")) {
                                    // In this branch the low-price teardown exits the module
                                    // without calling ProcStopKeep first.
                                    Global.WebscanMaker.ProcExitModule();
                                    ComOk = 101;
                                }

                                return ComOk;
                            } else if (ComOk == 5) {
                                Global.WebscanMaker.ProcExitModule();
                                break;
                            } else {
                                Global.WebscanMaker.ProcExitModule();
                            }
                        }
                    }
                }

            } else if (Global.deviceIdTable.getProtocol().equals("S91412FAST")) {
                // S91412FAST candidates use WebscanMakerS91412 and are copied into
                // Global.protocolS91412Table tagged "FAST".
                Global.database.getProtocolS91412FastTable(nIndexDeviceTable);
                for (int nIndexProtocolTable = 0; nIndexProtocolTable < Global.arrayListProtocolS91412FastTable.size(); nIndexProtocolTable++) {
                    Global.btControl.setBtTimeOut(Global.arrayListProtocolS91412FastTable.get(nIndexProtocolTable).getTimeoutBt());
                    Global.WebscanMaker = new WebscanMakerS91412(task, nIndexDeviceTable, nIndexProtocolTable, packageType, taskType);
                    StaticFunctionGetCommand.GetCommand();
                    isOpenSecret = Global.WebscanMaker.ProcOpenSecret();

                    if (isOpenSecret == 1) {
                        isInitModule = Global.WebscanMaker.ProcInitModule();
                        if (isInitModule == 1) {

                            // The copy precedes the delay read, which comes from
                            // Global.protocolS91412Table.
                            CopyProtocolS91412FastTable(nIndexProtocolTable);

                            Global.nCommonCmdDelay = Global.protocolS91412Table.getCommonCmdDelay();
                            ComOk = Global.WebscanMaker.ProcStartDevice();
                            if (ComOk == 1) {
                                InitTypeEveryStop();

                                if (Global.Package_Type == Global.LowPricePackage && Global.Package_Type_MainTable.equals("HIGH")) {
                                    Global.WebscanMaker.ProcExitModule();
                                    ComOk = 101;
                                }
                                return ComOk;
                            } else if (ComOk == 5) {
                                Global.WebscanMaker.ProcExitModule();
                                break;
                            } else {
                                Global.WebscanMaker.ProcExitModule();
                            }
                        }
                    }

                }
            } else if (Global.deviceIdTable.getProtocol().equals("OBD1FAST") || Global.deviceIdTable.getProtocol().equals("YAMAHA_FI")) {
                // OBD1FAST and YAMAHA_FI rows share one candidate list and WebscanMakerObd1. This
                // branch has no low-price check.
                Global.database.getProtocolObd1FastTable(nIndexDeviceTable);
                for (int nIndexProtocolTable = 0; nIndexProtocolTable < Global.arrayListProtocolObd1FastTable.size(); nIndexProtocolTable++) {
                    Global.btControl.setBtTimeOut(Global.arrayListProtocolObd1FastTable.get(nIndexProtocolTable).getTimeoutBt());
                    Global.WebscanMaker = new WebscanMakerObd1(task, nIndexDeviceTable, nIndexProtocolTable, packageType, taskType);
                    StaticFunctionGetCommand.GetCommand();
                    isOpenSecret = Global.WebscanMaker.ProcOpenSecret();
                    if (isOpenSecret == 1) {
                        isInitModule = Global.WebscanMaker.ProcInitModule();
                        if (isInitModule == 1) {
                            // A fixed 300 ms pause follows a successful init-module in this branch
                            // only, before the copy and the start.
                            SystemClock.sleep(300);

                            CopyProtocolObd1FastTable(nIndexProtocolTable);

                            Global.nCommonCmdDelay = Global.protocolObd1Table.getCommonCmdDelay();
                            ComOk = Global.WebscanMaker.ProcStartDevice();

                            // For MENUFACTURE_TYPE 38, a start result of 100 is handed back
                            // unchanged and the "EVERY" close is skipped.
                            if (Global.MENUFACTURE_TYPE == 38 && ComOk == 100) {
                                return ComOk;
                            } else if (ComOk == 1 || Global.YAMAHACOMMUNICATION == 85) {
                                StaticFunctionComm.InitTypeEveryStop();
                                return 1;
                            } else if (ComOk == 5) {
                                // Both failure paths call ProcStopKeep before exiting; code 5 also
                                // abandons this device's remaining rows.
                                Global.WebscanMaker.ProcStopKeep();
                                Global.WebscanMaker.ProcExitModule();
                                break;
                            } else {
                                Global.WebscanMaker.ProcStopKeep();
                                Global.WebscanMaker.ProcExitModule();
                            }
                        }
                    }
                }
            } else if (Global.deviceIdTable.getProtocol().equals("S91412CARB")) {
                // S91412CARB candidates share the S91412 maker and table with S91412FAST and
                // differ only in source list and the "CARB" tag.
                Global.database.getProtocolS91412CarbTable(nIndexDeviceTable);
                for (int nIndexProtocolTable = 0; nIndexProtocolTable < Global.arrayListProtocolS91412CarbTable.size(); nIndexProtocolTable++) {
                    Global.btControl.setBtTimeOut(Global.arrayListProtocolS91412CarbTable.get(nIndexProtocolTable).getTimeoutBt());
                    Global.WebscanMaker = new WebscanMakerS91412(task, nIndexDeviceTable, nIndexProtocolTable, packageType, taskType);
                    StaticFunctionGetCommand.GetCommand();
                    isOpenSecret = Global.WebscanMaker.ProcOpenSecret();
                    if (isOpenSecret == 1) {
                        isInitModule = Global.WebscanMaker.ProcInitModule();
                        if (isInitModule == 1) {

                            CopyProtocolS91412CarbTable(nIndexProtocolTable);

                            Global.nCommonCmdDelay = Global.protocolS91412Table.getCommonCmdDelay();
                            ComOk = Global.WebscanMaker.ProcStartDevice();

                            if (ComOk == 1) {
                                InitTypeEveryStop();

                                if (Global.Package_Type == Global.LowPricePackage && Global.Package_Type_MainTable.equals("HIGH")) {
                                    Global.WebscanMaker.ProcExitModule();
                                    ComOk = 101;
                                }
                                return ComOk;
                            } else if (ComOk == 5) {
                                Global.WebscanMaker.ProcExitModule();
                                break;
                            } else {
                                Global.WebscanMaker.ProcExitModule();
                            }
                        }
                    }
                }
            } else if (Global.deviceIdTable.getProtocol().equals("NONE")) {
                // A "NONE" row opens no link: ComOk becomes 1, but the loop keeps going, so a
                // later row's failed start can overwrite it.
                ComOk = 1;
            }
        }
        // Reached when no branch returned early; ComOk then holds the last value written, as set
        // out above.
        return ComOk;
    }

    /**
     * Copies one KWPFAST candidate into the single shared Global.protocolKwpTable. The KWPCARB
     * copy writes the same object, so the last successful KWP start decides its contents. This is
     * the only public copy helper.
     */
    public static void CopyProtocolKwpFastTable(int nIndexProtocolTable) {
        Global.protocolKwpTable.setNum(Global.arrayListProtocolKwpFastTable.get(nIndexProtocolTable).getNum());
        Global.protocolKwpTable.setDeviceId(Global.arrayListProtocolKwpFastTable.get(nIndexProtocolTable).getDeviceId());
        Global.protocolKwpTable.setKeyByteCheck(Global.arrayListProtocolKwpFastTable.get(nIndexProtocolTable).getKeyByteCheck());
        Global.protocolKwpTable.setAddrType(Global.arrayListProtocolKwpFastTable.get(nIndexProtocolTable).getAddrType());
        Global.protocolKwpTable.setEcuAddr(Global.arrayListProtocolKwpFastTable.get(nIndexProtocolTable).getEcuAddr());
        Global.protocolKwpTable.setToolAddr(Global.arrayListProtocolKwpFastTable.get(nIndexProtocolTable).getToolAddr());
        Global.protocolKwpTable.setTimeoutBt(Global.arrayListProtocolKwpFastTable.get(nIndexProtocolTable).getTimeoutBt());
        Global.protocolKwpTable.setInitType(Global.arrayListProtocolKwpFastTable.get(nIndexProtocolTable).getInitType());
        Global.protocolKwpTable.setOptionLength(Global.arrayListProtocolKwpFastTable.get(nIndexProtocolTable).getOptionLength());
        Global.protocolKwpTable.setCommonCmdDelay(Global.arrayListProtocolKwpFastTable.get(nIndexProtocolTable).getCommonCmdDelay());

        // Idle and IdleTxInterval copied here are what StartPcIdle and KeepThread read for every
        // non-CAN protocol.
        Global.protocolKwpTable.setIdle(Global.arrayListProtocolKwpFastTable.get(nIndexProtocolTable).getIdle());
        Global.protocolKwpTable.setIdleRxLength(Global.arrayListProtocolKwpFastTable.get(nIndexProtocolTable).getIdleRxLength());
        Global.protocolKwpTable.setIdleTxInterval(Global.arrayListProtocolKwpFastTable.get(nIndexProtocolTable).getIdleTxInterval());
        Global.protocolKwpTable.setIdleTxByteInterval(Global.arrayListProtocolKwpFastTable.get(nIndexProtocolTable).getIdleTxByteInterval());
        Global.protocolKwpTable.setIdleRxTimeout(Global.arrayListProtocolKwpFastTable.get(nIndexProtocolTable).getIdleRxTimeout());

        // This tag is the one field that tells a FAST copy from a CARB copy, since both write the
        // same object.
        Global.protocolKwpTable.setFastCarb("FAST"); // "FAST"와 "CARB" 구분해서 정의
    }

    /**
     * Same field set as the FAST copy, taken from the CARB list; used for both KWP5BPS and KWPCARB
     * rows.
     */
    private static void CopyProtocolKwpCarbTable(int nIndexProtocolTable) {
        Global.protocolKwpTable.setNum(Global.arrayListProtocolKwpCarbTable.get(nIndexProtocolTable).getNum());
        Global.protocolKwpTable.setDeviceId(Global.arrayListProtocolKwpCarbTable.get(nIndexProtocolTable).getDeviceId());
        Global.protocolKwpTable.setKeyByteCheck(Global.arrayListProtocolKwpCarbTable.get(nIndexProtocolTable).getKeyByteCheck());
        Global.protocolKwpTable.setAddrType(Global.arrayListProtocolKwpCarbTable.get(nIndexProtocolTable).getAddrType());
        Global.protocolKwpTable.setEcuAddr(Global.arrayListProtocolKwpCarbTable.get(nIndexProtocolTable).getEcuAddr());
        Global.protocolKwpTable.setToolAddr(Global.arrayListProtocolKwpCarbTable.get(nIndexProtocolTable).getToolAddr());
        Global.protocolKwpTable.setTimeoutBt(Global.arrayListProtocolKwpCarbTable.get(nIndexProtocolTable).getTimeoutBt());
        Global.protocolKwpTable.setInitType(Global.arrayListProtocolKwpCarbTable.get(nIndexProtocolTable).getInitType());
        Global.protocolKwpTable.setOptionLength(Global.arrayListProtocolKwpCarbTable.get(nIndexProtocolTable).getOptionLength());
        Global.protocolKwpTable.setCommonCmdDelay(Global.arrayListProtocolKwpCarbTable.get(nIndexProtocolTable).getCommonCmdDelay());

        Global.protocolKwpTable.setIdle(Global.arrayListProtocolKwpCarbTable.get(nIndexProtocolTable).getIdle());
        Global.protocolKwpTable.setIdleRxLength(Global.arrayListProtocolKwpCarbTable.get(nIndexProtocolTable).getIdleRxLength());
        Global.protocolKwpTable.setIdleTxInterval(Global.arrayListProtocolKwpCarbTable.get(nIndexProtocolTable).getIdleTxInterval());
        Global.protocolKwpTable.setIdleTxByteInterval(Global.arrayListProtocolKwpCarbTable.get(nIndexProtocolTable).getIdleTxByteInterval());
        Global.protocolKwpTable.setIdleRxTimeout(Global.arrayListProtocolKwpCarbTable.get(nIndexProtocolTable).getIdleRxTimeout());

        Global.protocolKwpTable.setFastCarb("CARB"); // "FAST"와 "CARB" 구분해서 정의
    }

    /**
     * Fills Global.protocolObd1Table for both OBD1FAST and YAMAHA_FI rows. It carries receive,
     * checksum and OBD1-type settings in place of the KWP address fields.
     */
    private static void CopyProtocolObd1FastTable(int nIndexProtocolTable) {
        Global.protocolObd1Table.setNum(Global.arrayListProtocolObd1FastTable.get(nIndexProtocolTable).getNum());
        Global.protocolObd1Table.setDeviceId(Global.arrayListProtocolObd1FastTable.get(nIndexProtocolTable).getDeviceId());
        Global.protocolObd1Table.setKeyByteCheck(Global.arrayListProtocolObd1FastTable.get(nIndexProtocolTable).getKeyByteCheck());
        Global.protocolObd1Table.setRecvMode(Global.arrayListProtocolObd1FastTable.get(nIndexProtocolTable).getRecvMode());
        Global.protocolObd1Table.setRecvLength(Global.arrayListProtocolObd1FastTable.get(nIndexProtocolTable).getRecvLength());
        Global.protocolObd1Table.setCheckSumType(Global.arrayListProtocolObd1FastTable.get(nIndexProtocolTable).getCheckSumType());
        Global.protocolObd1Table.setTimeoutBt(Global.arrayListProtocolObd1FastTable.get(nIndexProtocolTable).getTimeoutBt());
        Global.protocolObd1Table.setInitType(Global.arrayListProtocolObd1FastTable.get(nIndexProtocolTable).getInitType());
        Global.protocolObd1Table.setCommonCmdDelay(Global.arrayListProtocolObd1FastTable.get(nIndexProtocolTable).getCommonCmdDelay());

        Global.protocolObd1Table.setIdle(Global.arrayListProtocolObd1FastTable.get(nIndexProtocolTable).getIdle());
        Global.protocolObd1Table.setObd1Type(Global.arrayListProtocolObd1FastTable.get(nIndexProtocolTable).getObd1Type());
        Global.protocolObd1Table.setInitTryCnt(Global.arrayListProtocolObd1FastTable.get(nIndexProtocolTable).getInitTryCnt());

        // There is no CARB counterpart for OBD1, so this table is always tagged "FAST".
        Global.protocolObd1Table.setFastCarb("FAST");
    }

    /**
     * Copies the S91412FAST candidate's seven fields into the shared Global.protocolS91412Table,
     * which the CARB copy also writes.
     */
    private static void CopyProtocolS91412FastTable(int nIndexProtocolTable) {
        Global.protocolS91412Table.setNum(Global.arrayListProtocolS91412FastTable.get(nIndexProtocolTable).getNum());
        Global.protocolS91412Table.setDeviceId(Global.arrayListProtocolS91412FastTable.get(nIndexProtocolTable).getDeviceId());
        Global.protocolS91412Table.setKeyByteCheck(Global.arrayListProtocolS91412FastTable.get(nIndexProtocolTable).getKeyByteCheck());
        Global.protocolS91412Table.setTimeoutBt(Global.arrayListProtocolS91412FastTable.get(nIndexProtocolTable).getTimeoutBt());
        Global.protocolS91412Table.setInitType(Global.arrayListProtocolS91412FastTable.get(nIndexProtocolTable).getInitType());
        Global.protocolS91412Table.setCommonCmdDelay(Global.arrayListProtocolS91412FastTable.get(nIndexProtocolTable).getCommonCmdDelay());
        Global.protocolS91412Table.setIdle(Global.arrayListProtocolS91412FastTable.get(nIndexProtocolTable).getIdle());
        Global.protocolS91412Table.setFastCarb("FAST");
    }

    private static void CopyProtocolS91412CarbTable(int nIndexProtocolTable) {
        Global.protocolS91412Table.setNum(Global.arrayListProtocolS91412CarbTable.get(nIndexProtocolTable).getNum());
        Global.protocolS91412Table.setDeviceId(Global.arrayListProtocolS91412CarbTable.get(nIndexProtocolTable).getDeviceId());
        Global.protocolS91412Table.setKeyByteCheck(Global.arrayListProtocolS91412CarbTable.get(nIndexProtocolTable).getKeyByteCheck());
        Global.protocolS91412Table.setTimeoutBt(Global.arrayListProtocolS91412CarbTable.get(nIndexProtocolTable).getTimeoutBt());
        Global.protocolS91412Table.setInitType(Global.arrayListProtocolS91412CarbTable.get(nIndexProtocolTable).getInitType());
        Global.protocolS91412Table.setCommonCmdDelay(Global.arrayListProtocolS91412CarbTable.get(nIndexProtocolTable).getCommonCmdDelay());
        Global.protocolS91412Table.setIdle(Global.arrayListProtocolS91412CarbTable.get(nIndexProtocolTable).getIdle());
        // Same seven fields as the FAST copy, tagged "CARB".
        Global.protocolS91412Table.setFastCarb("CARB");
    }

    /**
     * Closes the current maker in the same stop-then-exit order as InitTypeEveryStop, but with no
     * init-type test. Global.WebscanMaker must already be set, for example by FindDeivce.
     */
    public static void ExitEcm() {
        Global.WebscanMaker.ProcStopDevice();
        Global.WebscanMaker.ProcExitModule();
    }

    /**
     * Waits one idle interval and may send a first idle exchange. It then sets KEEP to 2 and
     * starts a KeepThread to send idle requests periodically. Each call starts another thread.
     */
    public static void StartPcIdle() {
        if (Global.deviceIdTable.getProtocol().equals("CAN")) {
            // SystemClock.sleep takes milliseconds, so an interval of 2000 waits 2 s. Every
            // protocol other than "CAN" reads the KWP table here, including S91412 and OBD1 rows
            // whose settings live in other tables.
            SystemClock.sleep(Global.protocolCanTable.getIdleTxInterval());
        } else {
            SystemClock.sleep(Global.protocolKwpTable.getIdleTxInterval());
        }

        // Only MENUFACTURE_TYPE 39 with Idle "USE" sends a first "3E" right away. RETRY is 1
        // during that send and is restored to 3 after it.
        if (Global.MENUFACTURE_TYPE == 39) {
            if (Global.deviceIdTable.getProtocol().equals("CAN")) {
                if (Global.protocolCanTable.getIdle().equals("USE")) {
                    Log.e("error", "00005");
                    Global.RETRY = 1;
                    // On any result other than 1, ProcSetCommand is called with CMD_IDLE, the same
                    // name that KeepThread passes to ProcTxRxCommNoIdle.
                    if (!(Global.WebscanMaker.ProcTxRxComm("3E") == 1)) {
                        Global.WebscanMaker.ProcSetCommand("CMD_IDLE", "3E,00");
                    }
                    Log.e("error", "00006");
                    Global.RETRY = 3;
                }
            } else {
                if (Global.protocolKwpTable.getIdle().equals("USE")) {
                    Log.e("error", "00007");
                    Global.RETRY = 1;
                    // Same exchange as the CAN case, gated by the KWP table's Idle setting
                    // instead.
                    if (!(Global.WebscanMaker.ProcTxRxComm("3E") == 1)) {
                        Global.WebscanMaker.ProcSetCommand("CMD_IDLE", "3E,00");
                    }
                    Log.e("error", "00008");
                    Global.RETRY = 3;
                }
            }
        }

        // 2: request idle keeping
        Global.KEEP = 2;
        // KEEP is set to 2 before the thread starts. A thread started while KEEP was still 0 would
        // see 0 on its first pass and end at once.
        new KeepThread().start();
    }

    /**
     * The handshake values are: 2 start requested, 4 idling (one CMD_IDLE per interval), 1 stop
     * requested, 3 stop acknowledged with the thread paused, 0 thread told to end. The wait below
     * ends only after a running KeepThread writes 3.
     */
    public static void StopPcIdle() {
        // 1: request stop, wait for the keep thread to acknowledge with 3
        synchronized (WebscanStaticFunctionComm.class) {
            // Writing 1 under the class lock keeps it from landing between the thread's locked
            // check of 2 and its write of 4, which would otherwise replace the stop request.
            Global.KEEP = 1;
        }
        // Polls every 1 ms. The thread's wait loop also checks for 1, so it answers within about a
        // millisecond even in the middle of an interval.
        while (Global.KEEP != 3) {
            SystemClock.sleep(1);
        }

        // Setting 0 makes the thread leave its wait loop and then its main loop, ending it, so the
        // next StartPcIdle needs a new thread.
        Global.KEEP = 0;
    }

    /**
     * Runs until KEEP becomes 0. On each pass it acts once on KEEP, then waits one idle interval
     * in 1 ms steps. While KEEP is 3 it idles without sending.
     */
    private static class KeepThread extends Thread {
        @Override
        public void run() {
            super.run();

            while (true) {
                // A stop request seen at the top of a pass is acknowledged at once.
                if (Global.KEEP == 1) {
                    Global.KEEP = 3;   //Stop 신호에 대한 응답
                } else if (Global.KEEP == 4) {
                    Log.e("error", "00009");
                    // In state 4 every pass sends one CMD_IDLE with RETRY lowered to 1 and then
                    // restored to 3, so requests go out about once per idle interval.
                    Global.RETRY = 1;
                    // Uses the static form with whatever Global.WebscanMaker holds on that pass.
                    WebscanMaker.ProcTxRxCommNoIdle(Global.WebscanMaker, "CMD_IDLE");
                    Global.RETRY = 3;
                } else if (Global.KEEP == 2) {
                    // Rechecked under the lock: if StopPcIdle wrote 1 after the unlocked test, 4
                    // must not overwrite it.
                    synchronized (WebscanStaticFunctionComm.class) {
                        if (Global.KEEP == 2) {
                            Global.KEEP = 4; //IDLE 진입 신호에 대한 응답
                        }
                    }
                } else if (Global.KEEP == 3) {
                    // do nothing -> wait for positive trigger
                } else if (Global.KEEP == 0) {
                    // Only 0 ends the thread; 3 keeps it looping and waiting.
                    break;
                }

                // The interval is waited in 1 ms steps instead of one long sleep, so a 1 or a 0 is
                // noticed within about 1 ms; an interval of 1000 gives up to 1000 polls. An
                // interval of 0 or less skips the wait, and the loop repeats with no pause.
                if (Global.deviceIdTable.getProtocol().equals("CAN")) {
                    for (int i = 0; i < Global.protocolCanTable.getIdleTxInterval(); i++) {
                        SystemClock.sleep(1);
                        if (Global.KEEP == 1) {
                            Global.KEEP = 3;     //Stop 신호에 대한 응답
                            break;
                        } else if (Global.KEEP == 0) {
                            // A 0 ends only the wait; the top-of-loop test on the next pass then
                            // ends the thread.
                            break;
                        }
                    }
                } else {
                    // Non-CAN protocols take the interval from the KWP table here too, as
                    // StartPcIdle does.
                    for (int i = 0; i < Global.protocolKwpTable.getIdleTxInterval(); i++) {
                        SystemClock.sleep(1);
                        if (Global.KEEP == 1) {
                            Global.KEEP = 3;     //Stop 신호에 대한 응답
                            break;
                        } else if (Global.KEEP == 0) {
                            break;
                        }
                    }
                }
            }
        }
    }

}
