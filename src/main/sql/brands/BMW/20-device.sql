-- BMW devices (owner: ecu). BMW_KWP_ENG: the engine ECU (BMS) on KWP2000 over the K-line (fast init with
-- StartCommunication 81, ECU 0x12, tester 0xF1), kept with the tester present 3E. BMW_CAN_ENG: the engine ECU on CAN
-- (500 kbit/s, 11-bit ids 0x7E0/0x7E8), opened with CMD_START 10 01 (WebscanStartRoutineCan, BMW) and kept with 3E 00.
-- The virtual system BMW_ENG_AUTO (data's tblVirtualId rows) tries them in that order. Menu letters DH: error code,
-- special function; H opens the sub-menu of tblMenuSub label BMW_KWP_SF / BMW_CAN_SF (the BMW special functions).
-- BMW_KWP_ENG adds A (CONTINUE_ACTSF): the wizard list tblSfHead of its ActLabel BMW_KWP_SF (rows in 80-sf.sql).
-- A second S/P/H letter would not do: those letters share one button text, and a tap finds the first of them.
INSERT INTO tblDeviceId@DB@ (DeviceId, Protocol, ProtocolId, MultiId) VALUES
  ('BMW_KWP_ENG', 'KWPFAST', '', ''),
  ('BMW_CAN_ENG', 'CAN', '', '');
INSERT INTO tblDb@DB@ (DeviceId, MenuFunction, DtcLabel, DtcCommandTable, ActLabel, SfLabel, SfCommandTable) VALUES
  ('BMW_KWP_ENG', 'F_DHA', 'BMW_KWP_DTC', 'USE', 'BMW_KWP_SF', 'BMW_KWP_SF', 'USE'),
  ('BMW_CAN_ENG', 'F_DH', 'BMW_CAN_DTC', 'USE', '', 'BMW_CAN_SF', 'USE');
INSERT INTO tblProtocolKwpFast@DB@ (DeviceId, KChannel, KTxMode, KTxStatus, KPullup, KPullupMode, LChannel, LTxMode,
    LTxStatus, LPullupMode, RxMode, RxStatus, Bps, Parity, TxDelay, P1Time, P2Time, KLPulse, InitTryCnt,
    InitTimeOutBt, KeyByteCheck, HighIdleTime, WakeupLow, WakeupHigh, AddrType, EcuAddr, ToolAddr, OptionLength,
    Idle, IdleTxLength, IdleRxLength, IdleTxInterval, IdleTxByteInterval, IdleRxTimeout, IdleStartTime, TimeoutBt,
    InitType, CommonCmdDelay) VALUES
  ('BMW_KWP_ENG', 'KLINE_CH7', 'K_SERIAL', 'K_TX_NORMAL', 'PULLUP', 'K_PULLUP_510', 'LLINE_NOTUSE', 'L_SERIAL',
   'L_TX_NORMAL', 'L_PULLUP_NONE', 'K_RX_9141', 'NORMAL', 'BPS_10400', 'PARITY_NO', '5', '20', '50', '', '2',
   '', '', '300', '25', '25', 'PHYSICAL', '0x12', '0xF1', '', 'USE', '', '', '2000', '', '', '', '1000', 'ONCE',
   '50');
INSERT INTO tblProtocolCan@DB@ (DeviceId, ISO15765, Baud, CanType, AddType, PinHigh, PinLow, EcuAddr, EcuAddrExt,
    MaskAddr, FcCmd, Padding, Idle, IdleTxInterval, TimeoutBt, InitType, CommonCmdDelay, TxType) VALUES
  ('BMW_CAN_ENG', 'TXISORXISO', '500K', 'NORMAL', '11BIT', '6', '14', '0x7E0', '0x00', '0x7E8', '0x300000', '0x00',
   'USE', '2000', '1000', 'ONCE', '50', 'STD');
INSERT INTO tblCommandKwp@DB@ (DeviceId, CommandType, Command, OptionLength, EcuAddr, AddrType, CmdDelay) VALUES
  ('BMW_KWP_ENG', 'CMD_START', '81', '', '', '', ''),
  ('', 'CMD_IDLE', '3E', '', '', '', ''),
  ('', 'CMD_END', '82', '', '', '', '');
INSERT INTO tblCommandCan@DB@ (DeviceId, CommandType, Command, EcuAddr, CmdDelay) VALUES
  ('BMW_CAN_ENG', 'CMD_START', '10,01', '', ''),
  ('', 'CMD_IDLE', '3E,00', '', '');
INSERT INTO tblMenuFunction@DB@ (Label, TextLabel, Service, NextLabel, FunctionId) VALUES
  ('F_DH', 'T_FN_DTC', 'FUNCTION', '', 'FUNCTION_DTC'),
  ('', 'T_FN_SF', 'CONTINUE_HARDSF', '', ''),
  ('F_DHA', 'T_FN_DTC', 'FUNCTION', '', 'FUNCTION_DTC'),
  ('', 'T_FN_SF', 'CONTINUE_HARDSF', '', ''),
  ('', 'T_FN_SF_WIZARD', 'CONTINUE_ACTSF', '', '');
INSERT INTO tblMenuSub@DB@ (Label, TextLabel, Service, FunctionId, SfLabel) VALUES
  ('BMW_KWP_SF', 'T_SUB_SERVICE_REMINDER', 'FUNCTION', 'FUNCTION_SF', 'SF_SERVICE_REMINDER'),
  ('', 'T_SUB_MOTORCYCLE_DATE', 'FUNCTION', 'FUNCTION_SF', 'SF_MOTORCYCLE_DATE'),
  ('', 'T_SF_SUB_VIEW_ADAPT', 'FUNCTION', 'FUNCTION_SF', 'SF_VIEW_ADAPTATIONS'),
  ('', 'T_SF_SUB_RESET_ADAPT', 'FUNCTION', 'FUNCTION_SF', 'SF_RESET_ADAPTATIONS'),
  ('', 'T_SF_SUB_EXHAUST_FLAP', 'FUNCTION', 'FUNCTION_SF', 'SF_EXHAUST_FLAP_ADJUSTMENT'),
  ('', 'T_SF_SUB_IDLE_BALANCE', 'FUNCTION', 'FUNCTION_SF', 'SF_IDLE_ACTUATOR_BALANCE'),
  ('', 'T_SF_SUB_ENGINE_SYNC', 'FUNCTION', 'FUNCTION_SF', 'SF_ENGINE_SYNCHRONIZATION'),
  ('', 'T_SF_SUB_CLUSTER_IND', 'FUNCTION', 'FUNCTION_SF', 'SF_CLUSTER_INDICATORS'),
  ('', 'T_SF_SUB_CLUSTER_TEST', 'FUNCTION', 'FUNCTION_SF', 'SF_CLUSTER SELFTEST'),
  ('', 'T_SF_SUB_CONFIG', 'FUNCTION', 'FUNCTION_SF', 'SF_CONFIG'),
  ('BMW_CAN_SF', 'T_SUB_SERVICE_REMINDER', 'FUNCTION', 'FUNCTION_SF', 'SF_SERVICE_REMINDER_CAN');
INSERT INTO tblMainText@DB@ (Label, TextENG) VALUES
  ('T_FN_DTC', 'Error code'),
  ('T_FN_SF', 'Special function'),
  ('T_FN_SF_WIZARD', 'Special function (wizard)'),
  ('T_SUB_SERVICE_REMINDER', 'Service reminder'),
  ('T_SUB_MOTORCYCLE_DATE', 'Motorcycle date');
