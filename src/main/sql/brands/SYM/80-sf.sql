-- SYM special functions (owner: sf). Device SYM_KWP_ENG (KWP2000, ECU 0x11), tblDb SfLabel SYM_SF.
-- * S (CONTINUE_SF) opens the wizard list tblSfHead SYM_SF; a row's steps are its tblSfBody block (Mode = row index:
--   the head screen passes the first row's Mode as the list index). The buttons name their texts in tblSfText.
-- * The SYM screens (WebscanDiagnosisMenuSubActivity, maker 39) are rows of the A button's sub-menu (tblMenuSub
--   SYM_ACT in 20-device.sql).
-- * Both send the named commands of tblSfCommandKwp SYM_SF (appended to the device's base commands) and the
--   security access of WebscanMakerKwp.SeedKeyKymcoSym (27 01 seed, 27 02 key = seed XOR 0x2568).

INSERT INTO tblSfHead@DB@ (SfLabel, SfTitleTextLabel, Service, FunctionId, SfFunctionLabel, SfProcType) VALUES
  ('SYM_SF', 'T_SF_TITLE_ADAPT_RESET', 'FUNCTION', 'FUNCTION_SF', 'SF_SYM_ADAPT_RESET', ''),
  ('', 'T_SF_TITLE_ECU_RESET', 'FUNCTION', 'FUNCTION_SF', 'SF_SYM_ECU_RESET', '');

-- Adaptation reset: 0 notice (Start / Cancel), 1 security access + routine 31 E0 (71 = done, 7F = refused),
-- 2 done, 3 refused. Next mode 99 has no row: the wizard ends.
INSERT INTO tblSfBody@DB@ (SfFunctionLabel, Mode, TextViewLabel, BtnLabel, BtnCommand, BtnNextMode, SeedKey, Command,
    ValuePos, ValueLen, PositiveValue, PositiveMode, NegativeValue, NegativeMode) VALUES
  ('SF_SYM_ADAPT_RESET', '0', 'T_SF_ADAPT_RESET_0', 'SF_BTN_START|SF_BTN_CANCEL', '-|-', '1|99', '', '',
   '', '', '', '', '', ''),
  ('', '1', 'T_SF_ADAPT_RESET_1', '', '', '', 'Bike_Sym_SeedKey', 'CMD_SF_ADAPT_RESET', '0', '1', '71', '2', '7F', '3'),
  ('', '2', 'T_SF_ADAPT_RESET_2', 'SF_BTN_OK', '-', '99', '', '', '', '', '', '', '', ''),
  ('', '3', 'T_SF_ADAPT_RESET_3', 'SF_BTN_OK', '-', '99', '', '', '', '', '', '', '', ''),
  ('SF_SYM_ECU_RESET', '0', 'T_SF_ECU_RESET_0', 'SF_BTN_START|SF_BTN_CANCEL', '-|-', '1|99', '', '',
   '', '', '', '', '', ''),
  ('', '1', 'T_SF_ECU_RESET_1', '', '', '', '', 'CMD_SF_ECU_RESET', '0', '1', '51', '2', '7F', '3'),
  ('', '2', 'T_SF_ECU_RESET_2', 'SF_BTN_OK', '-', '99', '', '', '', '', '', '', '', ''),
  ('', '3', 'T_SF_ECU_RESET_3', 'SF_BTN_OK', '-', '99', '', '', '', '', '', '', '', '');

INSERT INTO tblSfCommandKwp@DB@ (DeviceId, CommandType, Command, OptionLength, EcuAddr, AddrType, CmdDelay) VALUES
  ('SYM_SF', 'CMD_SF_ADAPT_RESET', '31,E0', '', '', '', ''),
  ('', 'CMD_SF_ECU_RESET', '11,01', '', '', '', ''),
  ('', 'CMD_IDLE_CO_ADJUST1', '10,86', '', '', '', ''),
  ('', 'CMD_IDLE_CO_ADJUST2', '22,30,06', '', '', '', ''),
  ('', 'CMD_IDLE_CO_ADJUST3', '11,01', '', '', '', ''),
  ('', 'CMD_IDLE_CO_ADJUST4', '10,81', '', '', '', ''),
  ('', 'CMD_IDLE_CO_ADJUST_NOTICE1', '21,01', '', '', '', ''),
  ('', 'CMD_TPI1', '10,86', '', '', '', ''),
  ('', 'CMD_TPI2', '31,10', '', '', '', ''),
  ('', 'CMD_TPI3', '33,10', '', '', '', ''),
  ('', 'CMD_TPI4', '11,01', '', '', '', ''),
  ('', 'CMD_ABV1', '10,86', '', '', '', ''),
  ('', 'CMD_ABV2', '31,20', '', '', '', '');

INSERT INTO tblMainText@DB@ (Label, TextENG) VALUES
  ('T_SF_SUB_IDLE_CO', 'Idle CO adjustment'),
  ('T_SF_SUB_IDLE_CO_NOTICE', 'Idle CO adjustment (engine warm)'),
  ('T_SF_SUB_TPS_RESET', 'Throttle position reset'),
  ('T_SF_SUB_ABV_RESET', 'ABV reset');

INSERT INTO tblSfText@DB@ (Label, TextENG) VALUES
  ('T_SF_TITLE_ADAPT_RESET', 'Adaptation values reset'),
  ('T_SF_TITLE_ECU_RESET', 'ECU reset'),
  ('SF_BTN_START', 'Start'),
  ('SF_BTN_CANCEL', 'Cancel'),
  ('SF_BTN_OK', 'OK'),
  ('T_SF_ADAPT_RESET_0', 'Ignition on, engine stopped. Press Start to reset the learned idle and fuel values.'),
  ('T_SF_ADAPT_RESET_1', 'Resetting the adaptation values...'),
  ('T_SF_ADAPT_RESET_2', 'The adaptation values are reset. Turn the ignition off for 10 seconds.'),
  ('T_SF_ADAPT_RESET_3', 'The ECU refused the reset. Check that the engine is stopped and try again.'),
  ('T_SF_ECU_RESET_0', 'Ignition on, engine stopped. Press Start to restart the ECU.'),
  ('T_SF_ECU_RESET_1', 'Restarting the ECU...'),
  ('T_SF_ECU_RESET_2', 'The ECU has restarted.'),
  ('T_SF_ECU_RESET_3', 'The ECU refused the restart.'),
  ('STR_CO_TITLE', 'Idle CO adjustment'),
  ('STR_CO_VIEW_01', 'CO adjustment value'),
  ('STR_CO_VIEW_02', 'Current CO value'),
  ('STR_CO_BUTTON_01', 'Send'),
  ('STR_CO_BUTTON_02', 'Exit'),
  ('STR_TPI_TITLE', 'Throttle position reset'),
  ('STR_TPI_TEXTVIEW', 'Ignition on, engine stopped, throttle fully closed. Press OK to reset the throttle position.'),
  ('STR_TPI_BUTTON_01', 'OK'),
  ('STR_TPI_BUTTON_02', 'Cancel'),
  ('STR_ABV_TITLE', 'ABV reset'),
  ('STR_ABV_TEXTVIEW', 'Ignition on, engine stopped. Press OK to reset the air bypass valve.'),
  ('STR_ABV_BUTTON_01', 'OK'),
  ('STR_ABV_BUTTON_02', 'Cancel');
