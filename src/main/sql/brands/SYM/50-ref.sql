-- SYM: reference values of the EFI engine ECU on KWP2000 (menu letter R, FUNCTION_REF, tblDb RefLabel SYM_REF),
-- written by "live". Same rules as HARLEY/50-ref.sql; the rows carry the request bytes (21 01, the engine block
-- of SYM/40-cd.sql).
INSERT INTO tblRefHead@DB@ (RefLabel, ProcType, SupportCheck, SupportCheckType, CmdDelay, ConditionCheck) VALUES
  ('SYM_REF', 'SINGLE', '', '', '20', '');

INSERT INTO tblRefBody@DB@ (RefLabel, TextLabel, Pos, CalcType, DisplayType, Weight, Calc00, Calc7F, Calc80, CalcFF,
    CalcShift, CalcAnd, CalcSwitch, UnitLabel, Command, MinValue, MaxValue, HelpTextLabel) VALUES
  ('SYM_REF', 'R_SYM_IDLE_RPM', '2', '2BYTE', 'INT', '', '0', '', '', '65536', '', '', '', 'U_RPM', '21,01', '1500', '1900', ''),
  ('', 'R_SYM_ECT', '4', '1BYTE', 'FLT_X', '', '-40', '', '', '215', '', '', '', 'U_DEGC', '21,01', '70', '105', ''),
  ('', 'R_SYM_VBATT', '6', '1BYTE', 'FLT_X', '', '0', '', '', '25.5', '', '', '', 'V', '21,01', '12.5', '14.5', '');

INSERT INTO tblRefText@DB@ (Label, TextENG, TextKOR) VALUES
  ('R_SYM_IDLE_RPM', 'Idle speed', '공회전 속도'),
  ('R_SYM_ECT', 'Engine temperature (warm)', '엔진 온도 (난기 후)'),
  ('R_SYM_VBATT', 'Battery voltage (engine running)', '배터리 전압 (시동 중)');
