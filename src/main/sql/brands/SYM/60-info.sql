-- SYM: system information of the EFI engine ECU on KWP2000 (menu letter I, FUNCTION_INFO, tblDb Information
-- SYM_INFO), written by "live". Same rules as HARLEY/60-info.sql with readEcuIdentification 1A xx, answered
-- 5A xx <data> (data from Pos 2).
INSERT INTO tblInfoHead@DB@ (InfoLabel, ProcType, SupportCheck, SupportCheckType, CmdDelay) VALUES
  ('SYM_INFO', 'SINGLE', '', '', '20');

INSERT INTO tblInfoBody@DB@ (InfoLabel, TextLabel, Pos, CalcLength, DisplayType, OptionLength, Command) VALUES
  ('SYM_INFO', 'I_SYM_VIN', '2', '17', 'ASCII', '', '1A,90'),
  ('', 'I_SYM_SWNO', '2', '10', 'ASCII', '', '1A,94');

INSERT INTO tblInfoText@DB@ (Label, TextENG, TextKOR) VALUES
  ('I_SYM_VIN', 'VIN', '차대번호'),
  ('I_SYM_SWNO', 'ECU software number', 'ECU 소프트웨어 번호');
