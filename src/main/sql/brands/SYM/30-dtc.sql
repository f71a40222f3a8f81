-- SYM: error codes of the EFI engine ECU (SYM_KWP_ENG: KWP2000 over the K-line), written by "dtc"; the same head is
-- read by the "Error code & service data" screen (menu letter M).
-- Read (WebcanDtcFunction, CalcType CALC_KWP_2BNUM, handled as CALC_DB): CMD_READ_DTC = 18 00 FF 00
-- (ReadDiagnosticTroubleCodesByStatus, all groups); the answer is 58 <count> then 3-byte records [DTC high][DTC low]
-- [status]: count byte at DtcCntPos 1 (DtcCntLen 1), records from DtcPos 2, DtcByteLen 3, the code is the first
-- DtcByte 2 bytes (01 05 = P0105). Erase (DtcEraseGeneral): CMD_CLEAR_DTC = 14 FF 00 (all groups), answer 54 FF 00.
-- The commands are this label's own block (tblDb DtcCommandTable = USE), appended to the device's base commands.
INSERT INTO tblDtcHead@DB@ (DtcLabel, CalcType, DtcCntPos, DtcCntLen, DtcPos, DtcByteLen, DtcByte, HideEraseBtn, DtcStatusUse) VALUES
  ('SYM_DTC', 'CALC_KWP_2BNUM', '1', '1', '2', '3', '2', '', '');

INSERT INTO tblDtcCommandKwp@DB@ (DeviceId, CommandType, Command, OptionLength, EcuAddr, AddrType, CmdDelay) VALUES
  ('SYM_DTC', 'CMD_READ_DTC', '18,00,FF,00', '', '', '', ''),
  ('', 'CMD_CLEAR_DTC', '14,FF,00', '', '', '', '');

-- Code: the 2-byte code (P = 0x0000..); Display: as shown; no help pages.
INSERT INTO tblDtcBody@DB@ (DtcLabel, Pos, Code, TextLabel, Display, HelpTextLabel, TxCmd) VALUES
  ('SYM_DTC', '', '0x0105', 'D_SYM_P0105', 'P0105', '', ''),
  ('', '', '0x0110', 'D_SYM_P0110', 'P0110', '', ''),
  ('', '', '0x0115', 'D_SYM_P0115', 'P0115', '', ''),
  ('', '', '0x0120', 'D_SYM_P0120', 'P0120', '', ''),
  ('', '', '0x0130', 'D_SYM_P0130', 'P0130', '', ''),
  ('', '', '0x0201', 'D_SYM_P0201', 'P0201', '', ''),
  ('', '', '0x0335', 'D_SYM_P0335', 'P0335', '', ''),
  ('', '', '0x0351', 'D_SYM_P0351', 'P0351', '', ''),
  ('', '', '0x0505', 'D_SYM_P0505', 'P0505', '', ''),
  ('', '', '0x0560', 'D_SYM_P0560', 'P0560', '', '');

INSERT INTO tblDtcText@DB@ (Label, TextENG) VALUES
  ('D_SYM_P0105', 'Intake pressure sensor circuit'),
  ('D_SYM_P0110', 'Intake air temperature sensor circuit'),
  ('D_SYM_P0115', 'Engine temperature sensor circuit'),
  ('D_SYM_P0120', 'Throttle position sensor circuit'),
  ('D_SYM_P0130', 'Oxygen sensor circuit'),
  ('D_SYM_P0201', 'Fuel injector circuit'),
  ('D_SYM_P0335', 'Crank position sensor circuit'),
  ('D_SYM_P0351', 'Ignition coil circuit'),
  ('D_SYM_P0505', 'Idle air control valve'),
  ('D_SYM_P0560', 'System voltage');
