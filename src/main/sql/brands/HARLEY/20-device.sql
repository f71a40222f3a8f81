-- HARLEY devices (owner: ecu). HD_CAN_ENG: the engine ECM on CAN (ISO 15765, 500 kbit/s, 11-bit ids, request 0x7E0,
-- answers 0x7E8), opened with the session request CMD_SESSION (WebscanStartRoutineCan, general maker) and kept with
-- the tester present CMD_IDLE. Menu letters DJCRI: error code, error code lookup, service data, reference value,
-- system information (the app adds M, error code & service data, after C).
INSERT INTO tblDeviceId@DB@ (DeviceId, Protocol, ProtocolId, MultiId) VALUES
  ('HD_CAN_ENG', 'CAN', '', '');
INSERT INTO tblDb@DB@ (DeviceId, MenuFunction, DtcLabel, DtcCommandTable, CdLabel, CdCommandTable, RefLabel,
    Information) VALUES
  ('HD_CAN_ENG', 'F_DJCRI', 'HD_DTC', 'USE', 'HD_CD', 'USE', 'HD_REF', 'HD_INFO');
INSERT INTO tblProtocolCan@DB@ (DeviceId, ISO15765, Baud, CanType, AddType, PinHigh, PinLow, EcuAddr, EcuAddrExt,
    MaskAddr, FcCmd, Padding, Idle, IdleTxInterval, TimeoutBt, InitType, CommonCmdDelay, TxType) VALUES
  ('HD_CAN_ENG', 'TXISORXISO', '500K', 'NORMAL', '11BIT', '6', '14', '0x7E0', '0x00', '0x7E8', '0x300000', '0x00',
   'USE', '2000', '1000', 'ONCE', '50', 'STD');
INSERT INTO tblCommandCan@DB@ (DeviceId, CommandType, Command, EcuAddr, CmdDelay) VALUES
  ('HD_CAN_ENG', 'CMD_SESSION', '10,03', '', ''),
  ('', 'CMD_IDLE', '3E,00', '', '');
INSERT INTO tblMenuFunction@DB@ (Label, TextLabel, Service, NextLabel, FunctionId) VALUES
  ('F_DJCRI', 'T_FN_DTC', 'FUNCTION', '', 'FUNCTION_DTC'),
  ('', 'T_FN_SDTC', 'FUNCTION', '', 'FUNCTION_JDTC'),
  ('', 'T_FN_CD', 'FUNCTION', '', 'FUNCTION_CD'),
  ('', 'T_FN_REF', 'FUNCTION', '', 'FUNCTION_REF'),
  ('', 'T_FN_INFO', 'FUNCTION', '', 'FUNCTION_INFO');
INSERT INTO tblMainText@DB@ (Label, TextENG) VALUES
  ('T_FN_DTC', 'Error code'),
  ('T_FN_SDTC', 'Error code lookup'),
  ('T_FN_CD', 'Service data'),
  ('T_FN_REF', 'Reference value'),
  ('T_FN_INFO', 'System information');
