-- HARLEY: service data (live data) of the engine ECM on CAN, written by "live".
-- Screen: WebscanDiagnosisServiceDataActivity (menu letter C, FUNCTION_CD, tblDb CdLabel HD_CD).
-- ProcType SINGLE: CdThread sends each distinct Command of the rows in view and CalcMaker.CalcCD decodes every row
-- of that command from Global.readMsg (readMsg[0] = the positive answer's service id, so data starts at Pos 2 after
-- the local identifier). No support check (SupportCheck ''): every row is listed.
-- The commands are this label's own block (tblDb CdCommandTable = USE): readDataByLocalIdentifier 21 01 (engine)
-- and 21 02 (fuel and ignition), both answered 61 <id> <data>.
--   21 01 -> 61 01 [rpm hi][rpm lo][engine temp][intake air temp][throttle][map][battery][speed][switches]
--   21 02 -> 61 02 [front injector hi][lo][front ignition advance][front O2 sensor]
-- Calc rules (CalcMaker.CalcCD): 1BYTE/2BYTE value = (CalcFF - Calc00) * raw / 255 (65535) + Calc00;
-- 1BYTE_SIGN: raw 00..7F runs from Calc00 to Calc7F, raw 80..FF from Calc80 to CalcFF; SWITCH: (raw >> CalcShift) &
-- CalcAnd looked up in CalcSwitch "hex:text label|..."; SWITCH_BIT: raw & CalcAnd; text labels in tblSwitchText.
-- Engine speed: CalcFF 16384 (0.25 rpm a bit; the power of two keeps the float product exact, so the INT display
-- does not truncate 1500 to 1499).
-- UnitLabel U_DEGC / U_KMH are converted to F / mph with the unit setting ENGLISH (StaticFunctionUnit, CalcMaker).
INSERT INTO tblCdHead@DB@ (CdLabel, ProcType, SupportCheck, SupportCheckType, CmdDelay) VALUES
  ('HD_CD', 'SINGLE', '', '', '20');

INSERT INTO tblCdCommandCan@DB@ (DeviceId, CommandType, Command, EcuAddr, CmdDelay) VALUES
  ('HD_CD', 'CMD_CD_ENGINE', '21,01', '', ''),
  ('', 'CMD_CD_FUEL', '21,02', '', '');

INSERT INTO tblCdBody@DB@ (CdLabel, TextLabel, Pos, CalcType, DisplayType, Weight, Calc00, Calc7F, Calc80, CalcFF,
    CalcShift, CalcAnd, CalcSwitch, UnitLabel, Command, HelpTextLabel) VALUES
  ('HD_CD', 'C_HD_RPM', '2', '2BYTE', 'INT', '', '0', '', '', '16384', '', '', '', 'U_RPM', 'CMD_CD_ENGINE', 'ENGINE_SPEED'),
  ('', 'C_HD_ECT', '4', '1BYTE', 'FLT_X', '', '-40', '', '', '215', '', '', '', 'U_DEGC', 'CMD_CD_ENGINE', 'ENGINE_TEMPERATURE'),
  ('', 'C_HD_IAT', '5', '1BYTE', 'FLT_X', '', '-40', '', '', '215', '', '', '', 'U_DEGC', 'CMD_CD_ENGINE', ''),
  ('', 'C_HD_TPS', '6', '1BYTE', 'FLT_X', '', '0', '', '', '100', '', '', '', '%', 'CMD_CD_ENGINE', ''),
  ('', 'C_HD_MAP', '7', '1BYTE', 'INT', '', '0', '', '', '255', '', '', '', 'kPa', 'CMD_CD_ENGINE', ''),
  ('', 'C_HD_VBATT', '8', '1BYTE', 'FLT_X', '', '0', '', '', '25.5', '', '', '', 'V', 'CMD_CD_ENGINE', ''),
  ('', 'C_HD_VSS', '9', '1BYTE', 'INT', '', '0', '', '', '255', '', '', '', 'U_KMH', 'CMD_CD_ENGINE', ''),
  ('', 'C_HD_NEUTRAL', '10', 'SWITCH_BIT', '', '', '', '', '', '', '', '0x01', '01:SW_HD_ON|ELSE:SW_HD_OFF', '', 'CMD_CD_ENGINE', ''),
  ('', 'C_HD_CLUTCH', '10', 'SWITCH', '', '', '', '', '', '', '1', '0x01', '0:SW_HD_RELEASED|1:SW_HD_PULLED', '', 'CMD_CD_ENGINE', ''),
  ('', 'C_HD_SIDESTAND', '10', 'SWITCH', '', '', '', '', '', '', '2', '0x01', '0:SW_HD_UP|1:SW_HD_DOWN', '', 'CMD_CD_ENGINE', ''),
  ('', 'C_HD_INJ_F', '2', '2BYTE', 'FLT_XX', '', '0', '', '', '655.35', '', '', '', 'ms', 'CMD_CD_FUEL', ''),
  ('', 'C_HD_IGN_F', '4', '1BYTE_SIGN', 'FLT_X', '', '0', '63.5', '-64', '-0.5', '', '', '', 'deg', 'CMD_CD_FUEL', ''),
  ('', 'C_HD_O2_F', '5', '1BYTE', 'FLT_XXX', '', '0', '', '', '1.275', '', '', '', 'V', 'CMD_CD_FUEL', '');

INSERT INTO tblCdText@DB@ (Label, TextENG, TextKOR) VALUES
  ('C_HD_RPM', 'Engine speed', '엔진 회전수'),
  ('C_HD_ECT', 'Engine temperature', '엔진 온도'),
  ('C_HD_IAT', 'Intake air temperature', '흡기 온도'),
  ('C_HD_TPS', 'Throttle position', '스로틀 개도'),
  ('C_HD_MAP', 'Manifold absolute pressure', '흡기관 압력'),
  ('C_HD_VBATT', 'Battery voltage', '배터리 전압'),
  ('C_HD_VSS', 'Vehicle speed', '차속'),
  ('C_HD_NEUTRAL', 'Neutral switch', '중립 스위치'),
  ('C_HD_CLUTCH', 'Clutch switch', '클러치 스위치'),
  ('C_HD_SIDESTAND', 'Side stand', '사이드 스탠드'),
  ('C_HD_INJ_F', 'Front injector pulse width', '전방 인젝터 분사 시간'),
  ('C_HD_IGN_F', 'Front ignition advance', '전방 점화 진각'),
  ('C_HD_O2_F', 'Front oxygen sensor', '전방 산소 센서');

INSERT INTO tblSwitchText@DB@ (Label, TextENG, TextKOR) VALUES
  ('SW_HD_ON', 'On', '켜짐'),
  ('SW_HD_OFF', 'Off', '꺼짐'),
  ('SW_HD_RELEASED', 'Released', '놓음'),
  ('SW_HD_PULLED', 'Pulled', '당김'),
  ('SW_HD_UP', 'Up', '올림'),
  ('SW_HD_DOWN', 'Down', '내림');
