-- BMW: error codes of the engine ECU (BMS), written by "dtc"; both systems share the code texts. Each label's
-- commands are its own block (tblDb DtcCommandTable = USE), appended to the device's base commands.
-- BMW_KWP_ENG (KWP2000, CalcType CALC_KWP_2BNUM, handled as CALC_DB): CMD_READ_DTC = 18 02 FF FF (DTCs by status,
-- all groups); the answer is 58 <count> then [DTC high][DTC low][status]: count at DtcCntPos 1 (DtcCntLen 1),
-- records from DtcPos 2, DtcByteLen 3, code DtcByte 2. Erase (DtcEraseGeneral): CMD_CLEAR_DTC = 14 FF FF, answer 54.
-- BMW_CAN_ENG (CAN, CalcType CALC_DB, as HARLEY/30-dtc.sql): CMD_READ_DTC = 19 02 FF, answer 59 02 <availability>
-- then [DTC high][DTC low][failure type][status] (DtcCntLen 0, DtcPos 3, DtcByteLen 4, DtcByte 2);
-- CMD_CLEAR_DTC = 14 FF FF FF, answer 54.
INSERT INTO tblDtcHead@DB@ (DtcLabel, CalcType, DtcCntPos, DtcCntLen, DtcPos, DtcByteLen, DtcByte, HideEraseBtn, DtcStatusUse) VALUES
  ('BMW_KWP_DTC', 'CALC_KWP_2BNUM', '1', '1', '2', '3', '2', '', ''),
  ('BMW_CAN_DTC', 'CALC_DB', '', '0', '3', '4', '2', '', '');

INSERT INTO tblDtcCommandKwp@DB@ (DeviceId, CommandType, Command, OptionLength, EcuAddr, AddrType, CmdDelay) VALUES
  ('BMW_KWP_DTC', 'CMD_READ_DTC', '18,02,FF,FF', '', '', '', ''),
  ('', 'CMD_CLEAR_DTC', '14,FF,FF', '', '', '', '');

INSERT INTO tblDtcCommandCan@DB@ (DeviceId, CommandType, Command, EcuAddr, CmdDelay) VALUES
  ('BMW_CAN_DTC', 'CMD_READ_DTC', '19,02,FF', '', ''),
  ('', 'CMD_CLEAR_DTC', '14,FF,FF,FF', '', '');

INSERT INTO tblDtcBody@DB@ (DtcLabel, Pos, Code, TextLabel, Display, HelpTextLabel, TxCmd) VALUES
  ('BMW_KWP_DTC', '', '0x0107', 'D_BMW_P0107', 'P0107', '', ''),
  ('', '', '0x0113', 'D_BMW_P0113', 'P0113', '', ''),
  ('', '', '0x0118', 'D_BMW_P0118', 'P0118', '', ''),
  ('', '', '0x0122', 'D_BMW_P0122', 'P0122', '', ''),
  ('', '', '0x0131', 'D_BMW_P0131', 'P0131', '', ''),
  ('', '', '0x0201', 'D_BMW_P0201', 'P0201', '', ''),
  ('', '', '0x0202', 'D_BMW_P0202', 'P0202', '', ''),
  ('', '', '0x0335', 'D_BMW_P0335', 'P0335', '', ''),
  ('', '', '0x0562', 'D_BMW_P0562', 'P0562', '', ''),
  ('BMW_CAN_DTC', '', '0x0107', 'D_BMW_P0107', 'P0107', '', ''),
  ('', '', '0x0113', 'D_BMW_P0113', 'P0113', '', ''),
  ('', '', '0x0118', 'D_BMW_P0118', 'P0118', '', ''),
  ('', '', '0x0122', 'D_BMW_P0122', 'P0122', '', ''),
  ('', '', '0x0131', 'D_BMW_P0131', 'P0131', '', ''),
  ('', '', '0x0201', 'D_BMW_P0201', 'P0201', '', ''),
  ('', '', '0x0202', 'D_BMW_P0202', 'P0202', '', ''),
  ('', '', '0x0335', 'D_BMW_P0335', 'P0335', '', ''),
  ('', '', '0x0562', 'D_BMW_P0562', 'P0562', '', ''),
  ('', '', '0xC100', 'D_BMW_U0100', 'U0100', '', '');

INSERT INTO tblDtcText@DB@ (Label, TextENG) VALUES
  ('D_BMW_P0107', 'Intake pressure sensor: voltage low'),
  ('D_BMW_P0113', 'Intake air temperature sensor: voltage high'),
  ('D_BMW_P0118', 'Engine temperature sensor: voltage high'),
  ('D_BMW_P0122', 'Throttle valve potentiometer: voltage low'),
  ('D_BMW_P0131', 'Oxygen sensor, cylinder 1: voltage low'),
  ('D_BMW_P0201', 'Fuel injector, cylinder 1'),
  ('D_BMW_P0202', 'Fuel injector, cylinder 2'),
  ('D_BMW_P0335', 'Crank position sensor circuit'),
  ('D_BMW_P0562', 'System voltage low'),
  ('D_BMW_U0100', 'No communication with the engine control unit');
