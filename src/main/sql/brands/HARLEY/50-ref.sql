-- HARLEY: reference values of the engine ECM on CAN (menu letter R, FUNCTION_REF, tblDb RefLabel HD_REF), written
-- by "live". Screen: WebscanDiagnosisReferenceValueActivity; values decoded by CalcMaker.CalcREF (same rules as
-- the service data rows), MinValue/MaxValue shown in the row's DisplayType, a value below MinValue is marked with
-- a down arrow, above MaxValue with an up arrow (RefAdapter). The menu loads no command block for reference
-- values (StaticFunctionGetCommand.GetRefCommand is empty), so the rows carry the request bytes themselves:
-- readDataByLocalIdentifier 21 01, the same engine block as the service data (61 01 [rpm hi][rpm lo][engine temp]
-- [intake air temp][throttle][map][battery]...).
INSERT INTO tblRefHead@DB@ (RefLabel, ProcType, SupportCheck, SupportCheckType, CmdDelay, ConditionCheck) VALUES
  ('HD_REF', 'SINGLE', '', '', '20', '');

INSERT INTO tblRefBody@DB@ (RefLabel, TextLabel, Pos, CalcType, DisplayType, Weight, Calc00, Calc7F, Calc80, CalcFF,
    CalcShift, CalcAnd, CalcSwitch, UnitLabel, Command, MinValue, MaxValue, HelpTextLabel) VALUES
  ('HD_REF', 'R_HD_IDLE_RPM', '2', '2BYTE', 'INT', '', '0', '', '', '16384', '', '', '', 'U_RPM', '21,01', '900', '1100', ''),
  ('', 'R_HD_ECT', '4', '1BYTE', 'FLT_X', '', '-40', '', '', '215', '', '', '', 'U_DEGC', '21,01', '80', '110', ''),
  ('', 'R_HD_TPS', '6', '1BYTE', 'FLT_X', '', '0', '', '', '100', '', '', '', '%', '21,01', '0', '2', ''),
  ('', 'R_HD_MAP', '7', '1BYTE', 'INT', '', '0', '', '', '255', '', '', '', 'kPa', '21,01', '30', '50', ''),
  ('', 'R_HD_VBATT', '8', '1BYTE', 'FLT_X', '', '0', '', '', '25.5', '', '', '', 'V', '21,01', '12.0', '14.8', '');

INSERT INTO tblRefText@DB@ (Label, TextENG, TextKOR) VALUES
  ('R_HD_IDLE_RPM', 'Idle speed', '공회전 속도'),
  ('R_HD_ECT', 'Engine temperature (warm)', '엔진 온도 (난기 후)'),
  ('R_HD_TPS', 'Throttle position (closed)', '스로틀 개도 (닫힘)'),
  ('R_HD_MAP', 'Manifold pressure at idle', '공회전 흡기관 압력'),
  ('R_HD_VBATT', 'Battery voltage (engine running)', '배터리 전압 (시동 중)');
