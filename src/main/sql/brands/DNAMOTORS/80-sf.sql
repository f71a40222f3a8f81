-- DNAMOTORS (Daelim) special functions (owner: sf). The VIN screen (SfBodyVinNoActivity, sub-menu SfLabel
-- SF_VIN_WRITE) runs on the KWP2000 system DNA_KWP_ENG (tblDb SfLabel DNA_KWP_SF): it reads the VIN with
-- CMD_SF_22_F1_90 (answer 62 F1 90 + 17 ASCII bytes) after CMD_SESSION, and writes it with 2E F1 90 <VIN> after the
-- security access "Bike_Daelim_SeedKey_2" (27 03 / 27 04, WebscanSeedkey), then CMD_WRITE_11_01 (ECU reset).
-- The ISO 9141 system DNA_9141_ENG (tblDb SfLabel DNA_SF) sends the same requests: its rows hold the whole message
-- with the header of its CMD_START (68 6A F1), and the maker puts that header before the requests the screen writes
-- out itself (WebscanMakerS91412).
INSERT INTO tblSfCommandKwp@DB@ (DeviceId, CommandType, Command, OptionLength, EcuAddr, AddrType, CmdDelay) VALUES
  ('DNA_KWP_SF', 'CMD_SESSION', '10,03', '', '', '', ''),
  ('', 'CMD_SF_22_F1_90', '22,F1,90', '', '', '', ''),
  ('', 'CMD_WRITE_11_01', '11,01', '', '', '', '');
INSERT INTO tblSfCommandS91412@DB@ (DeviceId, CommandType, Command, CmdDelay) VALUES
  ('DNA_SF', 'CMD_SESSION', '68,6A,F1,10,03', ''),
  ('', 'CMD_SF_22_F1_90', '68,6A,F1,22,F1,90', ''),
  ('', 'CMD_WRITE_11_01', '68,6A,F1,11,01', '');

INSERT INTO tblSfText@DB@ (Label, TextENG) VALUES
  ('TXT_VIN_WRITE', 'VIN write'),
  ('TXT_VIN_NO', 'VIN stored in the ECU:'),
  ('TXT_VIN_WAIT', 'Enter the new VIN (17 characters) and press OK.'),
  ('TXT_VIN_LENGTH', 'The VIN must have 17 characters.'),
  ('TXT_VIN_SUCCESS', 'The VIN is written. The ECU now holds:'),
  ('STR_BUTTON_OK', 'OK'),
  ('STR_BUTTON_CANCEL', 'Cancel');
