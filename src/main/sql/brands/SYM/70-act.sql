-- SYM: actuator tests of the EFI engine ECU on KWP2000 over the K-line (menu letter A, FUNCTION_ACT, tblDb ActLabel
-- SYM_ACT, ActCommandTable USE), written by "act".
-- * tblActHead SYM_ACT: support check SUPTYPE1: CMD_ACTSUPPORT (21 A0) answers 61 A0 [id][id]...; a top-level row
--   is listed when one of the bytes from its SupPos1 on equals its SupValue1 (the actuator id below).
-- * Rows (tblActBody, read by Database.getActBodyTable): ACTTYPE_ONOFF -> tblActTypeOnOff (on/off screen),
--   ACTTYPE_ONOFF_WITH_SENSOR -> tblActTypeOnOff with CdList = a tblCdHead/tblCdBody label (on/off screen that reads
--   the sensor values once after the test), ACTTYPE_MENUSUB -> NextLabel = the block of a nested list.
-- * The commands are this label's own block, InputOutputControlByLocalIdentifier (30 <id> 07 01 = on,
--   30 <id> 00 = return control to the ECU; positive answer 70 <id> ...), ids 01 fan, 02 fuel pump, 03 injector,
--   04 ignition coil, 05 idle air control valve. The pump's sensor values: 21 02 -> 61 02 [fuel pressure][battery].
INSERT INTO tblActHead@DB@ (ActLabel, SupportCheck, SupportCheckType) VALUES
  ('SYM_ACT', 'USE', 'SUPTYPE1');

INSERT INTO tblActBody@DB@ (ActLabel, TextLabel, ProcType, ItemLabel, NextLabel, SupportCheckType, SupPos1,
    SupValue1) VALUES
  ('SYM_ACT', 'A_SYM_FAN', 'ACTTYPE_ONOFF', 'ACT_SYM_FAN', '', '', '2', '0x01'),
  ('', 'A_SYM_PUMP', 'ACTTYPE_ONOFF_WITH_SENSOR', 'ACT_SYM_PUMP', '', '', '2', '0x02'),
  ('', 'A_SYM_IGNITION', 'ACTTYPE_MENUSUB', '', 'SYM_ACT_IGNITION', '', '2', '0x03'),
  ('', 'A_SYM_IACV', 'ACTTYPE_ONOFF', 'ACT_SYM_IACV', '', '', '2', '0x05'),
  ('SYM_ACT_IGNITION', 'A_SYM_INJECTOR', 'ACTTYPE_ONOFF', 'ACT_SYM_INJECTOR', '', '', '', ''),
  ('', 'A_SYM_COIL', 'ACTTYPE_ONOFF', 'ACT_SYM_COIL', '', '', '', '');

INSERT INTO tblActTypeOnOff@DB@ (ItemLabel, MsgLabel, EnterMsgLabel, ExitMsgLabel, OnBtnLabel, OffBtnLabel, StartCmd,
    OnBtnCmd1, OffBtnCmd, EndCmd, LockTime, AutoOffTime, OnOffRepeat, Idle, CdList) VALUES
  ('ACT_SYM_FAN', 'M_SYM_FAN', 'M_SYM_KEY_ON', '', 'B_SYM_ON', 'B_SYM_OFF', '', 'CMD_ACT_FAN_ON',
   'CMD_ACT_FAN_OFF', '', '', '', '', '', ''),
  ('ACT_SYM_PUMP', 'M_SYM_PUMP', '', '', 'B_SYM_RUN', '', '', 'CMD_ACT_PUMP_ON', 'CMD_ACT_PUMP_OFF', '', '',
   '3000', '', '', 'SYM_ACT_PUMP_CD'),
  ('ACT_SYM_INJECTOR', 'M_SYM_INJECTOR', 'M_SYM_KEY_ON|M_SYM_FUEL', '', 'B_SYM_ON', 'B_SYM_OFF', '',
   'CMD_ACT_INJECTOR_ON', 'CMD_ACT_INJECTOR_OFF', '', '', '', '', '', ''),
  ('ACT_SYM_COIL', 'M_SYM_COIL', 'M_SYM_KEY_ON', '', 'B_SYM_ON', 'B_SYM_OFF', '', 'CMD_ACT_COIL_ON',
   'CMD_ACT_COIL_OFF', '', '', '', '', '', ''),
  ('ACT_SYM_IACV', 'M_SYM_IACV', 'M_SYM_KEY_ON', '', 'B_SYM_ON', 'B_SYM_OFF', '', 'CMD_ACT_IACV_ON',
   'CMD_ACT_IACV_OFF', '', '', '', '', '', '');

INSERT INTO tblActCommandKwp@DB@ (DeviceId, CommandType, Command, OptionLength, EcuAddr, AddrType, CmdDelay) VALUES
  ('SYM_ACT', 'CMD_ACTSUPPORT', '21,A0', '', '', '', ''),
  ('', 'CMD_ACT_FAN_ON', '30,01,07,01', '', '', '', ''),
  ('', 'CMD_ACT_FAN_OFF', '30,01,00', '', '', '', ''),
  ('', 'CMD_ACT_PUMP_ON', '30,02,07,01', '', '', '', ''),
  ('', 'CMD_ACT_PUMP_OFF', '30,02,00', '', '', '', ''),
  ('', 'CMD_ACT_PUMP_DATA', '21,02', '', '', '', ''),
  ('', 'CMD_ACT_INJECTOR_ON', '30,03,07,01', '', '', '', ''),
  ('', 'CMD_ACT_INJECTOR_OFF', '30,03,00', '', '', '', ''),
  ('', 'CMD_ACT_COIL_ON', '30,04,07,01', '', '', '', ''),
  ('', 'CMD_ACT_COIL_OFF', '30,04,00', '', '', '', ''),
  ('', 'CMD_ACT_IACV_ON', '30,05,07,01', '', '', '', ''),
  ('', 'CMD_ACT_IACV_OFF', '30,05,00', '', '', '', '');

-- The fuel pump's sensor values (CdList of ACT_SYM_PUMP): one GROUP request, Pos counts from the answer's service
-- id (readMsg[0] = 61).
INSERT INTO tblCdHead@DB@ (CdLabel, ProcType, SupportCheck, SupportCheckType, CmdDelay) VALUES
  ('SYM_ACT_PUMP_CD', 'GROUP', '', '', '20');

INSERT INTO tblCdBody@DB@ (CdLabel, TextLabel, Pos, CalcType, DisplayType, Calc00, CalcFF, UnitLabel, Command) VALUES
  ('SYM_ACT_PUMP_CD', 'C_SYM_ACT_FUEL_PRESSURE', '2', '1BYTE', 'FLT_X', '0', '510', 'kPa', 'CMD_ACT_PUMP_DATA'),
  ('', 'C_SYM_ACT_VBATT', '3', '1BYTE', 'FLT_X', '0', '25.5', 'V', 'CMD_ACT_PUMP_DATA');

INSERT INTO tblCdText@DB@ (Label, TextENG, TextKOR) VALUES
  ('C_SYM_ACT_FUEL_PRESSURE', 'Fuel pressure', '연료 압력'),
  ('C_SYM_ACT_VBATT', 'Battery voltage', '배터리 전압');

INSERT INTO tblActText@DB@ (Label, TextENG, TextKOR) VALUES
  ('A_SYM_FAN', 'Cooling fan', '냉각 팬'),
  ('A_SYM_PUMP', 'Fuel pump', '연료 펌프'),
  ('A_SYM_IGNITION', 'Injection and ignition', '분사 및 점화'),
  ('A_SYM_IACV', 'Idle air control valve', '공회전 조절 밸브'),
  ('A_SYM_INJECTOR', 'Injector', '인젝터'),
  ('A_SYM_COIL', 'Ignition coil', '점화 코일'),
  ('M_SYM_FAN', 'Press On to run the cooling fan and Off to stop it.', '켜짐을 누르면 냉각 팬이 돌고, 꺼짐을 누르면 멈춥니다.'),
  ('M_SYM_PUMP', 'The fuel pump runs for 3 seconds; the fuel pressure and battery voltage are read afterwards.', '연료 펌프가 3초 동안 작동한 뒤 연료 압력과 배터리 전압을 읽습니다.'),
  ('M_SYM_INJECTOR', 'Press On to drive the injector and Off to stop it.', '켜짐을 누르면 인젝터가 작동하고, 꺼짐을 누르면 멈춥니다.'),
  ('M_SYM_COIL', 'Press On to fire the ignition coil and Off to stop it.', '켜짐을 누르면 점화 코일이 작동하고, 꺼짐을 누르면 멈춥니다.'),
  ('M_SYM_IACV', 'Press On to move the idle air control valve and Off to stop it.', '켜짐을 누르면 공회전 조절 밸브가 움직이고, 꺼짐을 누르면 멈춥니다.'),
  ('M_SYM_KEY_ON', 'Turn the ignition on and keep the engine stopped.', '시동을 걸지 말고 키를 켜 두십시오.'),
  ('M_SYM_FUEL', 'Fuel is injected: keep sparks and flames away.', '연료가 분사됩니다. 불꽃을 가까이 하지 마십시오.'),
  ('B_SYM_ON', 'On', '켜짐'),
  ('B_SYM_OFF', 'Off', '꺼짐'),
  ('B_SYM_RUN', 'Run', '작동');

INSERT INTO tblMainText@DB@ (Label, TextENG, TextKOR) VALUES
  ('T_MSG_NOITEM', 'The ECU supports none of these tests.', 'ECU가 지원하는 항목이 없습니다.');
