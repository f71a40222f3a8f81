-- HARLEY: system information of the engine ECM on CAN (menu letter I, FUNCTION_INFO, tblDb Information HD_INFO),
-- written by "live". Screen: WebscanDiagnosisSystemInfoActivity; CdFunction.CommEcuForInformation sends each distinct
-- Command once and CalcMaker.CalcInfo shows CalcLength bytes from Pos of the answer as the DisplayType says (ASCII
-- characters, HEXA two hex digits a byte, DEC one number). readDataByIdentifier 22 F1 xx, answered 62 F1 xx <data>
-- (data from Pos 3). No info command block is loaded by the app (StaticFunctionGetCommand.GetInfoCommand has no
-- caller), so the rows carry the request bytes themselves.
INSERT INTO tblInfoHead@DB@ (InfoLabel, ProcType, SupportCheck, SupportCheckType, CmdDelay) VALUES
  ('HD_INFO', 'SINGLE', '', '', '20');

INSERT INTO tblInfoBody@DB@ (InfoLabel, TextLabel, Pos, CalcLength, DisplayType, OptionLength, Command) VALUES
  ('HD_INFO', 'I_HD_VIN', '3', '17', 'ASCII', '', '22,F1,90'),
  ('', 'I_HD_PARTNO', '3', '10', 'ASCII', '', '22,F1,87'),
  ('', 'I_HD_SWVER', '3', '8', 'ASCII', '', '22,F1,89'),
  ('', 'I_HD_CALID', '3', '4', 'HEXA', '', '22,F1,8A');

INSERT INTO tblInfoText@DB@ (Label, TextENG, TextKOR) VALUES
  ('I_HD_VIN', 'VIN', '차대번호'),
  ('I_HD_PARTNO', 'ECM part number', 'ECM 부품 번호'),
  ('I_HD_SWVER', 'Software version', '소프트웨어 버전'),
  ('I_HD_CALID', 'Calibration ID', '캘리브레이션 ID');
