-- DNAMOTORS: error codes of the engine ECU, written by "dtc"; both systems share the code texts.
-- DNA_9141_ENG (ISO 9141, CalcType CALC_DB_S91412: DtcCommGeneralS91412 sends every row of CMD_READ_DTC and
-- appends the frames that follow without a request, each less its first byte): CMD_READ_DTC = 68 6A F1 03 (mode 03,
-- the header as in CMD_START); each answer frame is 43 then three 2-byte codes, unused ones 00 00 (skipped). No count
-- byte (DtcCntLen 0: count = (length - DtcPos) / DtcByteLen), codes from DtcPos 1, DtcByteLen 2, DtcByte 2.
-- Erase (DtcEraseGeneral): CMD_CLEAR_DTC = 68 6A F1 04 (mode 04), answer 44.
-- DNA_KWP_ENG (KWP2000, CalcType CALC_KWP_2BNUM as SYM/30-dtc.sql): CMD_READ_DTC = 18 00 FF 00, answer 58 <count>
-- [DTC high][DTC low][status]...; CMD_CLEAR_DTC = 14 FF 00, answer 54 FF 00.
INSERT INTO tblDtcHead@DB@ (DtcLabel, CalcType, DtcCntPos, DtcCntLen, DtcPos, DtcByteLen, DtcByte, HideEraseBtn, DtcStatusUse) VALUES
  ('DNA_DTC', 'CALC_DB_S91412', '', '0', '1', '2', '2', '', ''),
  ('DNA_KWP_DTC', 'CALC_KWP_2BNUM', '1', '1', '2', '3', '2', '', '');

INSERT INTO tblDtcCommandS91412@DB@ (DeviceId, CommandType, Command, CmdDelay) VALUES
  ('DNA_DTC', 'CMD_READ_DTC', '68,6A,F1,03', ''),
  ('', 'CMD_CLEAR_DTC', '68,6A,F1,04', '');

INSERT INTO tblDtcCommandKwp@DB@ (DeviceId, CommandType, Command, OptionLength, EcuAddr, AddrType, CmdDelay) VALUES
  ('DNA_KWP_DTC', 'CMD_READ_DTC', '18,00,FF,00', '', '', '', ''),
  ('', 'CMD_CLEAR_DTC', '14,FF,00', '', '', '', '');

INSERT INTO tblDtcBody@DB@ (DtcLabel, Pos, Code, TextLabel, Display, HelpTextLabel, TxCmd) VALUES
  ('DNA_DTC', '', '0x0107', 'D_DNA_P0107', 'P0107', '', ''),
  ('', '', '0x0112', 'D_DNA_P0112', 'P0112', '', ''),
  ('', '', '0x0117', 'D_DNA_P0117', 'P0117', '', ''),
  ('', '', '0x0122', 'D_DNA_P0122', 'P0122', '', ''),
  ('', '', '0x0132', 'D_DNA_P0132', 'P0132', '', ''),
  ('', '', '0x0201', 'D_DNA_P0201', 'P0201', '', ''),
  ('', '', '0x0335', 'D_DNA_P0335', 'P0335', '', ''),
  ('', '', '0x0562', 'D_DNA_P0562', 'P0562', '', ''),
  ('DNA_KWP_DTC', '', '0x0107', 'D_DNA_P0107', 'P0107', '', ''),
  ('', '', '0x0112', 'D_DNA_P0112', 'P0112', '', ''),
  ('', '', '0x0117', 'D_DNA_P0117', 'P0117', '', ''),
  ('', '', '0x0122', 'D_DNA_P0122', 'P0122', '', ''),
  ('', '', '0x0132', 'D_DNA_P0132', 'P0132', '', ''),
  ('', '', '0x0201', 'D_DNA_P0201', 'P0201', '', ''),
  ('', '', '0x0335', 'D_DNA_P0335', 'P0335', '', ''),
  ('', '', '0x0562', 'D_DNA_P0562', 'P0562', '', '');

INSERT INTO tblDtcText@DB@ (Label, TextENG) VALUES
  ('D_DNA_P0107', 'Intake pressure sensor: voltage low'),
  ('D_DNA_P0112', 'Intake air temperature sensor: voltage low'),
  ('D_DNA_P0117', 'Engine temperature sensor: voltage low'),
  ('D_DNA_P0122', 'Throttle position sensor: voltage low'),
  ('D_DNA_P0132', 'Oxygen sensor: voltage high'),
  ('D_DNA_P0201', 'Fuel injector circuit'),
  ('D_DNA_P0335', 'Crank position sensor circuit'),
  ('D_DNA_P0562', 'System voltage low');
