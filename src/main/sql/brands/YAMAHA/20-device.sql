-- YAMAHA devices (owner: ecu). ENG_OBD1: the FI engine ECU on the Yamaha K-line (YAMAHA_FI: module open 0x81, init
-- 0x82 with CMD_START, answers of id 0x83 = Yamaha diagnosis OK, raw requests 0x83). YAM_KWP_ENG: the FI engine ECU on
-- KWP2000 (fast init with StartCommunication 81, ECU 0x12, tester 0xF1); ENG_OBD1_KWP and ENG_KWP are the same KWP
-- link under the ids the ENG_OBD1 two-pass probe switches to (WebscanInializeComm_Task, module answers 85 / 89).
-- Menu letters DAH: error code, actuator test, special function; H opens the sub-menu of tblMenuSub label
-- YAM_OBD1_SF / YAM_KWP_SF (the idle CO screens). No M for YAMAHA (the app leaves it out for maker 46).
INSERT INTO tblDeviceId@DB@ (DeviceId, Protocol, ProtocolId, MultiId) VALUES
  ('ENG_OBD1', 'YAMAHA_FI', '', ''),
  ('YAM_KWP_ENG', 'KWPFAST', '', ''),
  ('ENG_OBD1_KWP', 'KWPFAST', 'YAM_KWP_ENG', ''),
  ('ENG_KWP', 'KWPFAST', 'YAM_KWP_ENG', '');
INSERT INTO tblDb@DB@ (DeviceId, MenuFunction, DtcLabel, DtcCommandTable, ActLabel, ActCommandTable, SfLabel,
    SfCommandTable) VALUES
  ('ENG_OBD1', 'F_DAH', 'YAM_OBD1_DTC', 'USE', 'YAM_OBD1_ACT', 'USE', 'YAM_OBD1_SF', 'USE'),
  ('YAM_KWP_ENG', 'F_DAH', 'YAM_KWP_DTC', 'USE', 'YAM_KWP_ACT', 'USE', 'YAM_KWP_SF', 'USE'),
  ('ENG_OBD1_KWP', 'F_DAH', 'YAM_KWP_DTC', 'USE', 'YAM_KWP_ACT', 'USE', 'YAM_KWP_SF', 'USE'),
  ('ENG_KWP', 'F_DAH', 'YAM_KWP_DTC', 'USE', 'YAM_KWP_ACT', 'USE', 'YAM_KWP_SF', 'USE');
INSERT INTO tblProtocolObd1Fast@DB@ (DeviceId, KChannel, KTxMode, KTxStatus, KPullup, KPullupMode, LChannel,
    LTxMode, LTxStatus, LPullupMode, RxMode, RxStatus, Bps, Parity, TxDelay, P1Time, P2Time, KLPulse, Obd1Type,
    InitTryCnt, InitTimeOutBt, KeyByteCheck, RecvMode, RecvLength, CheckSumType, HighIdleTime, WakeupLow,
    WakeupHigh, Idle, IdleTxLength, IdleRxLength, IdleTxInterval, IdleTxByteInterval, IdleRxTimeout, IdleStartTime,
    TimeoutBt, InitType, CommonCmdDelay, RxFrameTimeout) VALUES
  ('ENG_OBD1', 'KLINE_CH3', 'K_SERIAL', 'K_TX_NORMAL', 'PULLUP', 'K_PULLUP_510', 'LLINE_NOTUSE', 'L_SERIAL',
   'L_TX_NORMAL', 'L_PULLUP_NONE', 'K_RX_9141', 'NORMAL', 'BPS_16000', 'PARITY_NO', '5', '20', '50', '', '',
   '1', '', '', 'RECV_TIMEOUT', '', 'NOT_CHECKSUM', '', '', '', '', '', '', '', '', '', '', '1000', 'ONCE', '50',
   '20');
INSERT INTO tblProtocolKwpFast@DB@ (DeviceId, KChannel, KTxMode, KTxStatus, KPullup, KPullupMode, LChannel, LTxMode,
    LTxStatus, LPullupMode, RxMode, RxStatus, Bps, Parity, TxDelay, P1Time, P2Time, KLPulse, InitTryCnt,
    InitTimeOutBt, KeyByteCheck, HighIdleTime, WakeupLow, WakeupHigh, AddrType, EcuAddr, ToolAddr, OptionLength,
    Idle, IdleTxLength, IdleRxLength, IdleTxInterval, IdleTxByteInterval, IdleRxTimeout, IdleStartTime, TimeoutBt,
    InitType, CommonCmdDelay) VALUES
  ('YAM_KWP_ENG', 'KLINE_CH3', 'K_SERIAL', 'K_TX_NORMAL', 'PULLUP', 'K_PULLUP_510', 'LLINE_NOTUSE', 'L_SERIAL',
   'L_TX_NORMAL', 'L_PULLUP_NONE', 'K_RX_9141', 'NORMAL', 'BPS_10400', 'PARITY_NO', '5', '20', '50', '', '2',
   '', '', '300', '25', '25', 'PHYSICAL', '0x12', '0xF1', '', '', '', '', '2000', '', '', '', '1000', 'ONCE',
   '50');
INSERT INTO tblCommandObd1@DB@ (DeviceId, CommandType, Command, RecvMode, RecvLength, CheckSumType, CmdDelay) VALUES
  ('ENG_OBD1', 'CMD_START', 'FE', '', '', '', '');
INSERT INTO tblCommandKwp@DB@ (DeviceId, CommandType, Command, OptionLength, EcuAddr, AddrType, CmdDelay) VALUES
  ('YAM_KWP_ENG', 'CMD_START', '81', '', '', '', ''),
  ('', 'CMD_IDLE', '3E', '', '', '', ''),
  ('', 'CMD_END', '82', '', '', '', ''),
  ('ENG_OBD1_KWP', 'CMD_START', '81', '', '', '', ''),
  ('', 'CMD_IDLE', '3E', '', '', '', ''),
  ('', 'CMD_END', '82', '', '', '', ''),
  ('ENG_KWP', 'CMD_START', '81', '', '', '', ''),
  ('', 'CMD_IDLE', '3E', '', '', '', ''),
  ('', 'CMD_END', '82', '', '', '', '');
INSERT INTO tblMenuFunction@DB@ (Label, TextLabel, Service, NextLabel, FunctionId) VALUES
  ('F_DAH', 'T_FN_DTC', 'FUNCTION', '', 'FUNCTION_DTC'),
  ('', 'T_FN_ACT', 'FUNCTION', '', 'FUNCTION_ACT'),
  ('', 'T_FN_SF', 'CONTINUE_HARDSF', '', '');
INSERT INTO tblMenuSub@DB@ (Label, TextLabel, Service, FunctionId, SfLabel) VALUES
  ('YAM_OBD1_SF', 'T_SUB_IDLE_CO', 'FUNCTION', 'FUNCTION_SF', 'SF_OBD1_IDLE_CO_ADJUST'),
  ('YAM_KWP_SF', 'T_SUB_IDLE_CO', 'FUNCTION', 'FUNCTION_SF', 'SF_KWP_IDLE_CO_ADJUST');
INSERT INTO tblMainText@DB@ (Label, TextENG) VALUES
  ('T_FN_DTC', 'Error code'),
  ('T_FN_ACT', 'Actuator test'),
  ('T_FN_SF', 'Special function'),
  ('T_SUB_IDLE_CO', 'Idle CO adjustment');
