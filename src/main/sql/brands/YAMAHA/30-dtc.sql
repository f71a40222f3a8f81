-- YAMAHA: error codes of the FI engine ECU, written by "dtc". Each label's commands are its own block (tblDb
-- DtcCommandTable = USE), appended to the device's base commands.
-- ENG_OBD1 (Yamaha K-line, CalcType CALC_VALUE: DtcCommYamaha, for maker 46 and this device): CMD_READ_DTC = 01 (the
-- meter's data request) is sent up to 50 times; its answer carries the fault code the ECU shows in byte 2
-- (00 = none), and each new value there is matched against the body rows (readMsg[Pos] = Code, the code number).
-- Erase (DtcEraseYamaha): the diagnosis mode's one-byte requests, each answered [..][..] 40 <item>: CE until D0
-- (outside; FF = refused), CA until D0, CE until the mode opens at its first item, CA until that item, then CB (next
-- item) and CA until d:62 (0x3E, erase the fault history); then CMD_CLEAR_DTC = CD nine times.
-- YAM_KWP_ENG, ENG_OBD1_KWP, ENG_KWP (KWP2000, CalcType CALC_KWP_2BNUM, handled as CALC_DB): CMD_READ_DTC =
-- 18 00 FF 00, answer 58 <count> [DTC high][DTC low][status]... (count at DtcCntPos 1, DtcCntLen 1, records from
-- DtcPos 2, DtcByteLen 3, code DtcByte 2); erase (DtcEraseYamaha, one request): CMD_CLEAR_DTC = 14 FF 00, answer 54.
INSERT INTO tblDtcHead@DB@ (DtcLabel, CalcType, DtcCntPos, DtcCntLen, DtcPos, DtcByteLen, DtcByte, HideEraseBtn, DtcStatusUse) VALUES
  ('YAM_OBD1_DTC', 'CALC_VALUE', '', '', '', '', '', '', ''),
  ('YAM_KWP_DTC', 'CALC_KWP_2BNUM', '1', '1', '2', '3', '2', '', '');

INSERT INTO tblDtcCommandObd1@DB@ (DeviceId, CommandType, Command, RecvMode, RecvLength, CheckSumType, CmdDelay) VALUES
  ('YAM_OBD1_DTC', 'CMD_READ_DTC', '01', '', '', '', ''),
  ('', 'CMD_READ_HIS_DTC_CE', 'CE', '', '', '', ''),
  ('', 'CMD_READ_HIS_DTC_CA', 'CA', '', '', '', ''),
  ('', 'CMD_READ_HIS_DTC_CB', 'CB', '', '', '', ''),
  ('', 'CMD_CLEAR_DTC', 'CD', '', '', '', '');

INSERT INTO tblDtcCommandKwp@DB@ (DeviceId, CommandType, Command, OptionLength, EcuAddr, AddrType, CmdDelay) VALUES
  ('YAM_KWP_DTC', 'CMD_READ_DTC', '18,00,FF,00', '', '', '', ''),
  ('', 'CMD_CLEAR_DTC', '14,FF,00', '', '', '', '');

-- ENG_OBD1: Pos 2, Code = the fault code number (0x0C = 12), Display as the meter shows it.
INSERT INTO tblDtcBody@DB@ (DtcLabel, Pos, Code, TextLabel, Display, HelpTextLabel, TxCmd) VALUES
  ('YAM_OBD1_DTC', '2', '0x0C', 'D_YAM_12', '12', '', ''),
  ('', '2', '0x0D', 'D_YAM_13', '13', '', ''),
  ('', '2', '0x0F', 'D_YAM_15', '15', '', ''),
  ('', '2', '0x13', 'D_YAM_19', '19', '', ''),
  ('', '2', '0x15', 'D_YAM_21', '21', '', ''),
  ('', '2', '0x16', 'D_YAM_22', '22', '', ''),
  ('', '2', '0x1E', 'D_YAM_30', '30', '', ''),
  ('', '2', '0x21', 'D_YAM_33', '33', '', ''),
  ('', '2', '0x29', 'D_YAM_41', '41', '', ''),
  ('', '2', '0x2E', 'D_YAM_46', '46', '', ''),
  ('YAM_KWP_DTC', '', '0x0107', 'D_YAM_P0107', 'P0107', '', ''),
  ('', '', '0x0112', 'D_YAM_P0112', 'P0112', '', ''),
  ('', '', '0x0117', 'D_YAM_P0117', 'P0117', '', ''),
  ('', '', '0x0122', 'D_YAM_P0122', 'P0122', '', ''),
  ('', '', '0x0335', 'D_YAM_P0335', 'P0335', '', ''),
  ('', '', '0x0351', 'D_YAM_P0351', 'P0351', '', ''),
  ('', '', '0x0563', 'D_YAM_P0563', 'P0563', '', '');

INSERT INTO tblDtcText@DB@ (Label, TextENG) VALUES
  ('D_YAM_12', 'Crankshaft position sensor: no normal signal'),
  ('D_YAM_13', 'Intake air pressure sensor: open or short circuit'),
  ('D_YAM_15', 'Throttle position sensor: open or short circuit'),
  ('D_YAM_19', 'Sidestand switch: open circuit'),
  ('D_YAM_21', 'Coolant temperature sensor: open or short circuit'),
  ('D_YAM_22', 'Intake air temperature sensor: open or short circuit'),
  ('D_YAM_30', 'Vehicle overturned (latch up)'),
  ('D_YAM_33', 'Ignition coil: primary circuit open or short'),
  ('D_YAM_41', 'Lean angle sensor: open or short circuit'),
  ('D_YAM_46', 'Charging voltage abnormal'),
  ('D_YAM_P0107', 'Intake air pressure sensor: voltage low'),
  ('D_YAM_P0112', 'Intake air temperature sensor: voltage low'),
  ('D_YAM_P0117', 'Coolant temperature sensor: voltage low'),
  ('D_YAM_P0122', 'Throttle position sensor: voltage low'),
  ('D_YAM_P0335', 'Crankshaft position sensor circuit'),
  ('D_YAM_P0351', 'Ignition coil circuit'),
  ('D_YAM_P0563', 'System voltage high');
