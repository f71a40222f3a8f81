-- DNAMOTORS devices (owner: ecu). DNA_9141_ENG: the engine ECU on ISO 9141-2 (5-baud init at address 0x33, key bytes
-- 08 08 checked, 10400 bit/s), opened with CMD_START 01 00 (header 68 6A F1, StartRoutineS91412). Menu letters DH:
-- error code, special function; H opens the sub-menu of tblMenuSub label DNA_SF (the VIN screen). DNA_KWP_ENG: the
-- engine ECU on KWP2000 (fast init with StartCommunication 81, as SYM_KWP_ENG), whose raw requests the VIN screen
-- sends; menu letters DH as DNA_9141_ENG, H opening the sub-menu DNA_KWP_SF.
INSERT INTO tblDeviceId@DB@ (DeviceId, Protocol, ProtocolId, MultiId) VALUES
  ('DNA_9141_ENG', 'S91412CARB', '', ''),
  ('DNA_KWP_ENG', 'KWPFAST', '', '');
INSERT INTO tblDb@DB@ (DeviceId, MenuFunction, DtcLabel, DtcCommandTable, SfLabel, SfCommandTable) VALUES
  ('DNA_9141_ENG', 'F_DH', 'DNA_DTC', 'USE', 'DNA_SF', 'USE'),
  ('DNA_KWP_ENG', 'F_DH', 'DNA_KWP_DTC', 'USE', 'DNA_KWP_SF', 'USE');
INSERT INTO tblProtocolS91412Carb@DB@ (DeviceId, KChannel, KTxMode, KTxStatus, KPullup, KPullupMode, LChannel,
    LTxMode, LTxStatus, LPullupMode, RxMode, RxStatus, Bps, Parity, TxDelay, P1Time, P2Time, KLPulse, InitTryCnt,
    InitTimeOutBt, KeyByteCheck, HighIdleTime, InitMode, StartAddr, BpsSet, StopBit, StopBitTime, W4Time, Idle,
    IdleTxLength, IdleRxLength, IdleTxInterval, IdleTxByteInterval, IdleRxTimeout, IdleStartTime, Wait55Time,
    LineOutputMode, TimeoutBt, InitType, CommonCmdDelay) VALUES
  ('DNA_9141_ENG', 'KLINE_CH7', 'K_SERIAL', 'K_TX_NORMAL', 'PULLUP', 'K_PULLUP_510', 'LLINE_NOTUSE', 'L_SERIAL',
   'L_TX_NORMAL', 'L_PULLUP_NONE', 'K_RX_9141', 'NORMAL', 'BPS_10400', 'PARITY_NO', '5', '20', '50', '', '2',
   '3000', 'YES', '300', 'TYPE1', '0x33', 'AUTO', '', '', '50', '', '', '', '', '', '', '', '', 'K_LINE_ONLY',
   '1000', 'ONCE', '50');
INSERT INTO tblProtocolKwpFast@DB@ (DeviceId, KChannel, KTxMode, KTxStatus, KPullup, KPullupMode, LChannel, LTxMode,
    LTxStatus, LPullupMode, RxMode, RxStatus, Bps, Parity, TxDelay, P1Time, P2Time, KLPulse, InitTryCnt,
    InitTimeOutBt, KeyByteCheck, HighIdleTime, WakeupLow, WakeupHigh, AddrType, EcuAddr, ToolAddr, OptionLength,
    Idle, IdleTxLength, IdleRxLength, IdleTxInterval, IdleTxByteInterval, IdleRxTimeout, IdleStartTime, TimeoutBt,
    InitType, CommonCmdDelay) VALUES
  ('DNA_KWP_ENG', 'KLINE_CH7', 'K_SERIAL', 'K_TX_NORMAL', 'PULLUP', 'K_PULLUP_510', 'LLINE_NOTUSE', 'L_SERIAL',
   'L_TX_NORMAL', 'L_PULLUP_NONE', 'K_RX_9141', 'NORMAL', 'BPS_10400', 'PARITY_NO', '5', '20', '50', '', '3',
   '', '', '300', '25', '25', 'PHYSICAL', '0x11', '0xF1', '', 'USE', '', '', '2000', '', '', '', '1000', 'ONCE',
   '50');
INSERT INTO tblCommandS91412@DB@ (DeviceId, CommandType, Command, CmdDelay) VALUES
  ('DNA_9141_ENG', 'CMD_START', '68,6A,F1,01,00', '');
INSERT INTO tblCommandKwp@DB@ (DeviceId, CommandType, Command, OptionLength, EcuAddr, AddrType, CmdDelay) VALUES
  ('DNA_KWP_ENG', 'CMD_START', '81', '', '', '', ''),
  ('', 'CMD_IDLE', '3E', '', '', '', ''),
  ('', 'CMD_END', '82', '', '', '', '');
INSERT INTO tblMenuFunction@DB@ (Label, TextLabel, Service, NextLabel, FunctionId) VALUES
  ('F_DH', 'T_FN_DTC', 'FUNCTION', '', 'FUNCTION_DTC'),
  ('', 'T_FN_SF', 'CONTINUE_HARDSF', '', ''),
  ('F_H', 'T_FN_SF', 'CONTINUE_HARDSF', '', '');
INSERT INTO tblMenuSub@DB@ (Label, TextLabel, Service, FunctionId, SfLabel) VALUES
  ('DNA_SF', 'T_SUB_VIN_WRITE', 'FUNCTION', 'FUNCTION_SF', 'SF_VIN_WRITE'),
  ('DNA_KWP_SF', 'T_SUB_VIN_WRITE', 'FUNCTION', 'FUNCTION_SF', 'SF_VIN_WRITE');
INSERT INTO tblMainText@DB@ (Label, TextENG) VALUES
  ('T_FN_DTC', 'Error code'),
  ('T_FN_SF', 'Special function'),
  ('T_SUB_VIN_WRITE', 'VIN write');
