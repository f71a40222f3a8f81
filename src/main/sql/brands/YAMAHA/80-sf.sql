-- YAMAHA special functions (owner: sf): the idle CO adjustment, per cylinder, in steps.
-- KWP2000 (YAM_KWP_ENG / ENG_OBD1_KWP / ENG_KWP, SfLabel YAM_KWP_SF): SfIdleCoAdjustYamahaActivity sends the local
-- routine 31 70 with the sub-function of its command name: CE 20 leaves the idle control, CA reads the cylinder
-- (answer 71 70 <C0 in the adjustment, D0 outside> <cylinder> <step + 0x80> <rpm hi> <rpm lo>), CB / CC move up /
-- down (cylinder or step), CE 08 switches between cylinder and step.
-- OBD1 (ENG_OBD1, SfLabel YAM_OBD1_SF): SfIdleCoAdjustYamahaObd1Activity sends the one-byte diagnosis requests CE, CA,
-- CB, CC of the Yamaha K-line.
INSERT INTO tblSfCommandKwp@DB@ (DeviceId, CommandType, Command, OptionLength, EcuAddr, AddrType, CmdDelay) VALUES
  ('YAM_KWP_SF', 'CMD_SF_CE20', '31,70,CE,20', '', '', '', ''),
  ('', 'CMD_SF_CE08', '31,70,CE,08', '', '', '', ''),
  ('', 'CMD_SF_CA', '31,70,CA', '', '', '', ''),
  ('', 'CMD_SF_CB', '31,70,CB', '', '', '', ''),
  ('', 'CMD_SF_CC', '31,70,CC', '', '', '', '');

INSERT INTO tblSfCommandObd1@DB@ (DeviceId, CommandType, Command, RecvMode, RecvLength, CheckSumType, CmdDelay) VALUES
  ('YAM_OBD1_SF', 'CMD_SF_CE', 'CE', '', '', '', ''),
  ('', 'CMD_SF_CA', 'CA', '', '', '', ''),
  ('', 'CMD_SF_CB', 'CB', '', '', '', ''),
  ('', 'CMD_SF_CC', 'CC', '', '', '', '');

INSERT INTO tblSfText@DB@ (Label, TextENG) VALUES
  ('STR_CO_TITLE', 'Idle CO adjustment'),
  ('TXT_READ', 'Engine warm and idling. Choose the cylinder and change its CO step.'),
  ('TITLE_CYD_NUM', 'Cylinder'),
  ('TITLE_PRV_STP', 'Previous step'),
  ('TITLE_CUR_STP', 'Current step'),
  ('TXT_CYD', 'Cylinder No.'),
  ('BTN_CYD_UP', 'Cylinder +'),
  ('BTN_CYD_DN', 'Cylinder -'),
  ('BTN_ST_UP', 'Step +'),
  ('BTN_ST_DN', 'Step -'),
  ('BTN_EXIT', 'Exit'),
  ('DPY_TITLE', 'Engine speed');
