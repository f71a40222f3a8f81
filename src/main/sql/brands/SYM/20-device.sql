-- SYM devices (owner: ecu). SYM_KWP_ENG: the EFI engine ECU on KWP2000 over the K-line (fast init with
-- StartCommunication 81, ECU 0x11, tester 0xF1, 10400 bit/s), kept with the tester present CMD_IDLE 3E. Menu letters
-- DCRIAS: error code, service data, reference value, system information, actuator test, special function (the app
-- adds M after C). S opens the special function list of tblSfHead (label SYM_SF). A (ActSubMenu SUBMENU) opens the
-- sub-menu tblMenuSub SYM_ACT (the ActLabel): the actuator list, then SYM's own special-function screens (maker 39),
-- then the ECU identification (FUNCTION_INFO: Cd/CdActivity with the CD-format rows of SYM_INFO, 40-cd.sql).
INSERT INTO tblDeviceId@DB@ (DeviceId, Protocol, ProtocolId, MultiId) VALUES
  ('SYM_KWP_ENG', 'KWPFAST', '', '');
INSERT INTO tblDb@DB@ (DeviceId, MenuFunction, DtcLabel, DtcCommandTable, CdLabel, CdCommandTable, RefLabel,
    ActLabel, ActSubMenu, ActCommandTable, SfLabel, SfCommandTable, Information) VALUES
  ('SYM_KWP_ENG', 'F_DCRIAS', 'SYM_DTC', 'USE', 'SYM_CD', 'USE', 'SYM_REF', 'SYM_ACT', 'SUBMENU', 'USE', 'SYM_SF',
   'USE', 'SYM_INFO');
INSERT INTO tblProtocolKwpFast@DB@ (DeviceId, KChannel, KTxMode, KTxStatus, KPullup, KPullupMode, LChannel, LTxMode,
    LTxStatus, LPullupMode, RxMode, RxStatus, Bps, Parity, TxDelay, P1Time, P2Time, KLPulse, InitTryCnt,
    InitTimeOutBt, KeyByteCheck, HighIdleTime, WakeupLow, WakeupHigh, AddrType, EcuAddr, ToolAddr, OptionLength,
    Idle, IdleTxLength, IdleRxLength, IdleTxInterval, IdleTxByteInterval, IdleRxTimeout, IdleStartTime, TimeoutBt,
    InitType, CommonCmdDelay) VALUES
  ('SYM_KWP_ENG', 'KLINE_CH7', 'K_SERIAL', 'K_TX_NORMAL', 'PULLUP', 'K_PULLUP_510', 'LLINE_NOTUSE', 'L_SERIAL',
   'L_TX_NORMAL', 'L_PULLUP_NONE', 'K_RX_9141', 'NORMAL', 'BPS_10400', 'PARITY_NO', '5', '20', '50', '', '3',
   '', '', '300', '25', '25', 'PHYSICAL', '0x11', '0xF1', '', 'USE', '', '', '2000', '', '', '', '1000', 'ONCE',
   '50');
INSERT INTO tblCommandKwp@DB@ (DeviceId, CommandType, Command, OptionLength, EcuAddr, AddrType, CmdDelay) VALUES
  ('SYM_KWP_ENG', 'CMD_START', '81', '', '', '', ''),
  ('', 'CMD_IDLE', '3E', '', '', '', ''),
  ('', 'CMD_END', '82', '', '', '', '');
INSERT INTO tblMenuFunction@DB@ (Label, TextLabel, Service, NextLabel, FunctionId) VALUES
  ('F_DCRIAS', 'T_FN_DTC', 'FUNCTION', '', 'FUNCTION_DTC'),
  ('', 'T_FN_CD', 'FUNCTION', '', 'FUNCTION_CD'),
  ('', 'T_FN_REF', 'FUNCTION', '', 'FUNCTION_REF'),
  ('', 'T_FN_INFO', 'FUNCTION', '', 'FUNCTION_INFO'),
  ('', 'T_FN_ACT', 'FUNCTION', '', 'FUNCTION_ACT'),
  ('', 'T_FN_SF', 'CONTINUE_SF', '', '');
INSERT INTO tblMainText@DB@ (Label, TextENG) VALUES
  ('T_FN_DTC', 'Error code'),
  ('T_FN_CD', 'Service data'),
  ('T_FN_REF', 'Reference value'),
  ('T_FN_INFO', 'System information'),
  ('T_FN_ACT', 'Actuator test'),
  ('T_FN_SF', 'Special function');
INSERT INTO tblMenuSub@DB@ (Label, TextLabel, Service, FunctionId, ActLabel, SfLabel) VALUES
  ('SYM_ACT', 'T_FN_ACT', 'FUNCTION', 'FUNCTION_ACT', 'SYM_ACT', ''),
  ('', 'T_SF_SUB_IDLE_CO', 'FUNCTION', 'FUNCTION_SF', '', 'SF_IDLE_CO_ADJUST'),
  ('', 'T_SF_SUB_IDLE_CO_NOTICE', 'FUNCTION', 'FUNCTION_SF', '', 'SF_IDLE_CO_ADJUST_NOTICE'),
  ('', 'T_SF_SUB_TPS_RESET', 'FUNCTION', 'FUNCTION_SF', '', 'SF_THROTTLE_POSITION_RESET'),
  ('', 'T_SF_SUB_ABV_RESET', 'FUNCTION', 'FUNCTION_SF', '', 'SF_ABV_RESET');
INSERT INTO tblMenuSub@DB@ (Label, TextLabel, Service, FunctionId, Information) VALUES
  ('', 'T_SUB_ECU_ID', 'FUNCTION', 'FUNCTION_INFO', 'SYM_INFO');
