-- SUZUKI devices. SUZ_KWP_ENG: the FI engine ECU on KWP2000 over the K-line (fast init with StartCommunication 81,
-- ECU 0x11, tester 0xF1, 10400 bit/s), kept with the tester present CMD_IDLE 3E, as SYM_KWP_ENG. Menu letter A: the
-- actuator test (tblDb ActLabel SUZ_ACT, 70-act.sql).
INSERT INTO tblDeviceId@DB@ (DeviceId, Protocol, ProtocolId, MultiId) VALUES
  ('SUZ_KWP_ENG', 'KWPFAST', '', '');
INSERT INTO tblDb@DB@ (DeviceId, MenuFunction, ActLabel) VALUES
  ('SUZ_KWP_ENG', 'F_A', 'SUZ_ACT');
INSERT INTO tblProtocolKwpFast@DB@ (DeviceId, KChannel, KTxMode, KTxStatus, KPullup, KPullupMode, LChannel, LTxMode,
    LTxStatus, LPullupMode, RxMode, RxStatus, Bps, Parity, TxDelay, P1Time, P2Time, KLPulse, InitTryCnt,
    InitTimeOutBt, KeyByteCheck, HighIdleTime, WakeupLow, WakeupHigh, AddrType, EcuAddr, ToolAddr, OptionLength,
    Idle, IdleTxLength, IdleRxLength, IdleTxInterval, IdleTxByteInterval, IdleRxTimeout, IdleStartTime, TimeoutBt,
    InitType, CommonCmdDelay) VALUES
  ('SUZ_KWP_ENG', 'KLINE_CH7', 'K_SERIAL', 'K_TX_NORMAL', 'PULLUP', 'K_PULLUP_510', 'LLINE_NOTUSE', 'L_SERIAL',
   'L_TX_NORMAL', 'L_PULLUP_NONE', 'K_RX_9141', 'NORMAL', 'BPS_10400', 'PARITY_NO', '5', '20', '50', '', '3',
   '', '', '300', '25', '25', 'PHYSICAL', '0x11', '0xF1', '', 'USE', '', '', '2000', '', '', '', '1000', 'ONCE',
   '50');
INSERT INTO tblCommandKwp@DB@ (DeviceId, CommandType, Command, OptionLength, EcuAddr, AddrType, CmdDelay) VALUES
  ('SUZ_KWP_ENG', 'CMD_START', '81', '', '', '', ''),
  ('', 'CMD_IDLE', '3E', '', '', '', ''),
  ('', 'CMD_END', '82', '', '', '', '');
INSERT INTO tblMenuFunction@DB@ (Label, TextLabel, Service, NextLabel, FunctionId) VALUES
  ('F_A', 'T_FN_ACT', 'FUNCTION', '', 'FUNCTION_ACT');
INSERT INTO tblMainText@DB@ (Label, TextENG) VALUES
  ('T_FN_ACT', 'Actuator test');
