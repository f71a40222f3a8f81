-- YAMAHA: actuator tests of the FI engine ECU on KWP2000 (menu letter A, FUNCTION_ACT, tblDb ActLabel YAM_KWP_ACT of
-- YAM_KWP_ENG, ENG_OBD1_KWP and ENG_KWP, ActCommandTable USE), written by "act".
-- * The ECU's diagnosis mode steps through its test items: CMD_ACTSUPPORTCB (31 CB) selects the next item,
--   CMD_ACTSUPPORTCA (21 CA) answers 61 CA 00 [item], so readMsg[3] is the selected item. Before an on/off row's
--   screen opens, WebscanCommActItemWaitYamaha_Task steps until the selected item is the row's (Global.Yamaha_Act,
--   filled with the SupValue1 of the listed rows by the support check).
-- * tblActHead YAM_KWP_ACT: support check SUPTYPE1: CMD_ACTSUPPORT (21 A0) answers 61 A0 [item][item]...; a row is
--   listed when one of the bytes from its SupPos1 on equals its SupValue1 (its item number).
-- * Items (the diagnosis codes of the service manual): 0x1E (d30) ignition coil, 0x24 (d36) injector, 0x32 (d50)
--   radiator fan; on = 30 [item] 07 01, off = 30 [item] 00 (InputOutputControlByLocalIdentifier, answer 70 [item]).
INSERT INTO tblActHead@DB@ (ActLabel, SupportCheck, SupportCheckType) VALUES
  ('YAM_KWP_ACT', 'USE', 'SUPTYPE1');

INSERT INTO tblActBody@DB@ (ActLabel, TextLabel, ProcType, ItemLabel, NextLabel, SupportCheckType, SupPos1,
    SupValue1) VALUES
  ('YAM_KWP_ACT', 'A_YAM_FAN', 'ACTTYPE_ONOFF', 'ACT_YAM_FAN', '', '', '2', '0x32'),
  ('', 'A_YAM_INJECTOR', 'ACTTYPE_ONOFF', 'ACT_YAM_INJECTOR', '', '', '2', '0x24'),
  ('', 'A_YAM_COIL', 'ACTTYPE_ONOFF', 'ACT_YAM_COIL', '', '', '2', '0x1E');

INSERT INTO tblActTypeOnOff@DB@ (ItemLabel, MsgLabel, EnterMsgLabel, ExitMsgLabel, OnBtnLabel, OffBtnLabel, StartCmd,
    OnBtnCmd1, OffBtnCmd, EndCmd, LockTime, AutoOffTime, OnOffRepeat, Idle, CdList) VALUES
  ('ACT_YAM_FAN', 'M_YAM_FAN', '', '', 'B_YAM_ON', 'B_YAM_OFF', '', 'CMD_ACT_FAN_ON', 'CMD_ACT_FAN_OFF', '', '', '',
   '', '', ''),
  ('ACT_YAM_INJECTOR', 'M_YAM_INJECTOR', '', '', 'B_YAM_ON', 'B_YAM_OFF', '', 'CMD_ACT_INJECTOR_ON',
   'CMD_ACT_INJECTOR_OFF', '', '', '', '', '', ''),
  ('ACT_YAM_COIL', 'M_YAM_COIL', '', '', 'B_YAM_ON', 'B_YAM_OFF', '', 'CMD_ACT_COIL_ON', 'CMD_ACT_COIL_OFF', '', '',
   '', '', '', '');

INSERT INTO tblActCommandKwp@DB@ (DeviceId, CommandType, Command, OptionLength, EcuAddr, AddrType, CmdDelay) VALUES
  ('YAM_KWP_ACT', 'CMD_ACTSUPPORT', '21,A0', '', '', '', ''),
  ('', 'CMD_ACTSUPPORTCB', '31,CB', '', '', '', ''),
  ('', 'CMD_ACTSUPPORTCA', '21,CA', '', '', '', ''),
  ('', 'CMD_ACT_FAN_ON', '30,32,07,01', '', '', '', ''),
  ('', 'CMD_ACT_FAN_OFF', '30,32,00', '', '', '', ''),
  ('', 'CMD_ACT_INJECTOR_ON', '30,24,07,01', '', '', '', ''),
  ('', 'CMD_ACT_INJECTOR_OFF', '30,24,00', '', '', '', ''),
  ('', 'CMD_ACT_COIL_ON', '30,1E,07,01', '', '', '', ''),
  ('', 'CMD_ACT_COIL_OFF', '30,1E,00', '', '', '', '');

-- ENG_OBD1 (tblDb ActLabel YAM_OBD1_ACT): the same items on the Yamaha K-line, raw requests (module id 0x83),
-- D1 [item] on, D0 [item] off, written as bytes in the on/off rows. SupportCheck USE makes WebscanMenuActActivity put
-- the ECU back into its diagnosis mode first (module reset, the "turn the ignition on" prompt, the device found
-- again, Global.YAMAHACOMMUNICATION 92; leaving the menu re-finds it through WebscanCommActYamaha_backTask). Finding
-- the device reloads the base commands only, so this block has no CMD_ACTSUPPORT: SUPTYPE1 then lists every row.
INSERT INTO tblActHead@DB@ (ActLabel, SupportCheck, SupportCheckType) VALUES
  ('YAM_OBD1_ACT', 'USE', 'SUPTYPE1');

INSERT INTO tblActBody@DB@ (ActLabel, TextLabel, ProcType, ItemLabel, NextLabel, SupportCheckType, SupPos1,
    SupValue1) VALUES
  ('YAM_OBD1_ACT', 'A_YAM_FAN', 'ACTTYPE_ONOFF', 'ACT_YAM_OBD1_FAN', '', '', '', '0x32'),
  ('', 'A_YAM_INJECTOR', 'ACTTYPE_ONOFF', 'ACT_YAM_OBD1_INJECTOR', '', '', '', '0x24'),
  ('', 'A_YAM_COIL', 'ACTTYPE_ONOFF', 'ACT_YAM_OBD1_COIL', '', '', '', '0x1E');

INSERT INTO tblActTypeOnOff@DB@ (ItemLabel, MsgLabel, EnterMsgLabel, ExitMsgLabel, OnBtnLabel, OffBtnLabel, StartCmd,
    OnBtnCmd1, OffBtnCmd, EndCmd, LockTime, AutoOffTime, OnOffRepeat, Idle, CdList) VALUES
  ('ACT_YAM_OBD1_FAN', 'M_YAM_FAN', '', '', 'B_YAM_ON', 'B_YAM_OFF', '', 'D1,32', 'D0,32', '', '', '', '', '', ''),
  ('ACT_YAM_OBD1_INJECTOR', 'M_YAM_INJECTOR', '', '', 'B_YAM_ON', 'B_YAM_OFF', '', 'D1,24', 'D0,24', '', '', '', '',
   '', ''),
  ('ACT_YAM_OBD1_COIL', 'M_YAM_COIL', '', '', 'B_YAM_ON', 'B_YAM_OFF', '', 'D1,1E', 'D0,1E', '', '', '', '', '', '');

INSERT INTO tblActText@DB@ (Label, TextENG) VALUES
  ('A_YAM_FAN', 'Radiator fan (d50)'),
  ('A_YAM_INJECTOR', 'Injector (d36)'),
  ('A_YAM_COIL', 'Ignition coil (d30)'),
  ('M_YAM_FAN', 'Ignition on, engine stopped. Press On to run the radiator fan and Off to stop it.'),
  ('M_YAM_INJECTOR', 'Ignition on, engine stopped. Press On to drive the injector and Off to stop it.'),
  ('M_YAM_COIL', 'Ignition on, engine stopped. Press On to fire the ignition coil and Off to stop it.'),
  ('B_YAM_ON', 'On'),
  ('B_YAM_OFF', 'Off');

INSERT INTO tblMainText@DB@ (Label, TextENG) VALUES
  ('T_MSG_NOITEM', 'The ECU supports none of these tests.');
