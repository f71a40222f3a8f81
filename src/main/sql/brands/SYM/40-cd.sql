-- SYM: service data (live data) of the EFI engine ECU on KWP2000 over the K-line (menu letter C, FUNCTION_CD, tblDb
-- CdLabel SYM_CD), written by "live". Same rules as HARLEY/40-cd.sql: ProcType SINGLE, no support check, Pos counts
-- from the answer's service id (readMsg[0] = 61);
-- engine speed 1 rpm a bit (CalcFF 65536, a power of two, see HARLEY/40-cd.sql). The commands are this label's own block (CdCommandTable = USE):
--   21 01 -> 61 01 [rpm hi][rpm lo][engine temp][throttle][battery][speed][switches]
INSERT INTO tblCdHead@DB@ (CdLabel, ProcType, SupportCheck, SupportCheckType, CmdDelay) VALUES
  ('SYM_CD', 'SINGLE', '', '', '20');

INSERT INTO tblCdCommandKwp@DB@ (DeviceId, CommandType, Command, OptionLength, EcuAddr, AddrType, CmdDelay) VALUES
  ('SYM_CD', 'CMD_CD_ENGINE', '21,01', '', '', '', '');

INSERT INTO tblCdBody@DB@ (CdLabel, TextLabel, Pos, CalcType, DisplayType, Weight, Calc00, Calc7F, Calc80, CalcFF,
    CalcShift, CalcAnd, CalcSwitch, UnitLabel, Command, HelpTextLabel) VALUES
  ('SYM_CD', 'C_SYM_RPM', '2', '2BYTE', 'INT', '', '0', '', '', '65536', '', '', '', 'U_RPM', 'CMD_CD_ENGINE', ''),
  ('', 'C_SYM_ECT', '4', '1BYTE', 'FLT_X', '', '-40', '', '', '215', '', '', '', 'U_DEGC', 'CMD_CD_ENGINE', ''),
  ('', 'C_SYM_TPS', '5', '1BYTE', 'FLT_X', '', '0', '', '', '100', '', '', '', '%', 'CMD_CD_ENGINE', ''),
  ('', 'C_SYM_VBATT', '6', '1BYTE', 'FLT_X', '', '0', '', '', '25.5', '', '', '', 'V', 'CMD_CD_ENGINE', ''),
  ('', 'C_SYM_VSS', '7', '1BYTE', 'INT', '', '0', '', '', '255', '', '', '', 'U_KMH', 'CMD_CD_ENGINE', ''),
  ('', 'C_SYM_IDLE', '8', 'SWITCH_BIT', '', '', '', '', '', '', '', '0x01', '01:SW_SYM_ON|ELSE:SW_SYM_OFF', '', 'CMD_CD_ENGINE', '');

INSERT INTO tblCdText@DB@ (Label, TextENG, TextKOR) VALUES
  ('C_SYM_RPM', 'Engine speed', '엔진 회전수'),
  ('C_SYM_ECT', 'Engine temperature', '엔진 온도'),
  ('C_SYM_TPS', 'Throttle position', '스로틀 개도'),
  ('C_SYM_VBATT', 'Battery voltage', '배터리 전압'),
  ('C_SYM_VSS', 'Vehicle speed', '차속'),
  ('C_SYM_IDLE', 'Idle switch', '공회전 스위치');

INSERT INTO tblSwitchText@DB@ (Label, TextENG, TextKOR) VALUES
  ('SW_SYM_ON', 'On', '켜짐'),
  ('SW_SYM_OFF', 'Off', '꺼짐');

-- ECU identification in the CD row format, for Cd/CdActivity: the sub-menu row with FunctionId FUNCTION_INFO
-- (20-device.sql) loads tblCdHead/tblCdBody with its Information label SYM_INFO (WebscanDiagnosisMenuSubActivity), and
-- the screen reads every command once (WebscanCdFunction.CommEcuForInformation). readEcuIdentification 1A xx, answered
-- 5A xx <data>: ASCII over the byte count the DisplayType starts with ("17BYTE" = 17 bytes), from Pos 2.
INSERT INTO tblCdHead@DB@ (CdLabel, ProcType, SupportCheck, SupportCheckType, CmdDelay) VALUES
  ('SYM_INFO', 'SINGLE', '', '', '20');

INSERT INTO tblCdBody@DB@ (CdLabel, TextLabel, Pos, CalcType, DisplayType, Weight, Calc00, Calc7F, Calc80, CalcFF,
    CalcShift, CalcAnd, CalcSwitch, UnitLabel, Command, HelpTextLabel) VALUES
  ('SYM_INFO', 'C_SYM_ID_VIN', '2', 'ASCII', '17BYTE', '', '', '', '', '', '', '', '', '', '1A,90', ''),
  ('', 'C_SYM_ID_SWNO', '2', 'ASCII', '10BYTE', '', '', '', '', '', '', '', '', '', '1A,94', '');

INSERT INTO tblCdText@DB@ (Label, TextENG, TextKOR) VALUES
  ('C_SYM_ID_VIN', 'VIN', '차대번호'),
  ('C_SYM_ID_SWNO', 'ECU software number', 'ECU 소프트웨어 번호');

INSERT INTO tblMainText@DB@ (Label, TextENG) VALUES
  ('T_SUB_ECU_ID', 'ECU identification');
