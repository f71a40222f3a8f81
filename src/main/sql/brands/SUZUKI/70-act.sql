-- SUZUKI: actuator tests of the FI engine ECU (menu letter A, FUNCTION_ACT, tblDb ActLabel SUZ_ACT). Maker 34's rows
-- are read by Database.getActBodySUZUKITable: no support check (SupportCheck ''), every row is listed, and a row
-- carries its own button labels (BtnLabel), its raw requests (Command, '|'-separated) and, for an increase/decrease
-- row, its value range. The reader takes a row's name and message from the Text column of tblActText (its language
-- column TextENG is left empty); the button labels are TextENG texts (Database.getActTextTable).
-- * ACTIVE_ACTMSWITCH (WebscanSwitchActivity): Command off|on|exit, BtnLabel off|on. The cooling fan:
--   InputOutputControlByLocalIdentifier 30 01 07 01 = on, 30 01 00 = return control to the ECU.
-- * ACTIVE_ACTMSWITCH4 (WebscanActIncDecActivity): Command set|stop; + / - put the raw value into the set request's
--   byte ReqPos (ReqVariation steps of DispVariation rpm, NumericMin..NumericMax, NumericDef shown first). The idle
--   speed: 30 06 07 03 00 <raw> (raw x 12.5 rpm), 30 06 00 = return control to the ECU.
INSERT INTO tblActHead@DB@ (ActLabel, SupportCheck, SupportCheckType) VALUES
  ('SUZ_ACT', '', '');

INSERT INTO tblActBody@DB@ (ActLabel, TextLabel, ProcType, MsgLabel, ReqPos, ReqVariation, NumericDef, NumericMin,
    NumericMax, DispVariation, BtnLabel, Command) VALUES
  ('SUZ_ACT', 'A_SUZ_FAN', 'ACTIVE_ACTMSWITCH', 'M_SUZ_FAN', '', '', '', '', '', '', 'B_SUZ_OFF|B_SUZ_ON',
   '30,01,00|30,01,07,01|30,01,00'),
  ('', 'A_SUZ_IDLE', 'ACTIVE_ACTMSWITCH4', 'M_SUZ_IDLE', '5', '1', '80', '60', '120', '12.5', '',
   '30,06,07,03,00,50|30,06,00');

INSERT INTO tblActText@DB@ (Label, TextENG, Text) VALUES
  ('A_SUZ_FAN', '', 'Cooling fan'),
  ('M_SUZ_FAN', '', 'Press On to run the cooling fan and Off to stop it.'),
  ('A_SUZ_IDLE', '', 'Idle speed'),
  ('M_SUZ_IDLE', '', 'Press + or - to change the idle speed.'),
  ('B_SUZ_ON', 'On', ''),
  ('B_SUZ_OFF', 'Off', '');
