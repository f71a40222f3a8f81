-- HARLEY: error codes of the engine ECM (HD_CAN_ENG: CAN, diagnostic services over ISO 15765), written by "dtc".
-- Read (WebcanDtcFunction, CalcType CALC_DB): CMD_READ_DTC = 19 02 FF (DTCs by status mask, all); the answer is
-- 59 02 <status availability> then 4-byte records [DTC high][DTC low][failure type][status]. No count byte
-- (DtcCntLen 0: count = (answer length - DtcPos) / DtcByteLen), records from DtcPos 3, DtcByteLen 4, the code is the
-- first DtcByte 2 bytes (01 07 = P0107). Erase (DtcEraseGeneral): CMD_CLEAR_DTC = 14 FF FF FF (all groups), answer 54.
-- The commands are this label's own block (tblDb DtcCommandTable = USE), appended to the device's base commands.
-- The offline lookup (menu letter J, FUNCTION_JDTC) reads tblSDtcBody with the same label; its Code is the typed text.
INSERT INTO tblDtcHead@DB@ (DtcLabel, CalcType, DtcCntPos, DtcCntLen, DtcPos, DtcByteLen, DtcByte, HideEraseBtn, DtcStatusUse) VALUES
  ('HD_DTC', 'CALC_DB', '', '0', '3', '4', '2', '', '');

INSERT INTO tblDtcCommandCan@DB@ (DeviceId, CommandType, Command, EcuAddr, CmdDelay) VALUES
  ('HD_DTC', 'CMD_READ_DTC', '19,02,FF', '', ''),
  ('', 'CMD_CLEAR_DTC', '14,FF,FF,FF', '', '');

-- Code: the 2-byte code (P = 0x0000.., C = 0x4000.., B = 0x8000.., U = 0xC000..); Display: as shown;
-- HelpTextLabel: the page name of the help web view (empty = no help page).
INSERT INTO tblDtcBody@DB@ (DtcLabel, Pos, Code, TextLabel, Display, HelpTextLabel, TxCmd) VALUES
  ('HD_DTC', '', '0x0107', 'D_HD_P0107', 'P0107', 'P0107', ''),
  ('', '', '0x0108', 'D_HD_P0108', 'P0108', 'P0108', ''),
  ('', '', '0x0112', 'D_HD_P0112', 'P0112', 'P0112', ''),
  ('', '', '0x0113', 'D_HD_P0113', 'P0113', 'P0113', ''),
  ('', '', '0x0117', 'D_HD_P0117', 'P0117', 'P0117', ''),
  ('', '', '0x0118', 'D_HD_P0118', 'P0118', 'P0118', ''),
  ('', '', '0x0122', 'D_HD_P0122', 'P0122', 'P0122', ''),
  ('', '', '0x0123', 'D_HD_P0123', 'P0123', 'P0123', ''),
  ('', '', '0x0131', 'D_HD_P0131', 'P0131', 'P0131', ''),
  ('', '', '0x0132', 'D_HD_P0132', 'P0132', 'P0132', ''),
  ('', '', '0x0261', 'D_HD_P0261', 'P0261', 'P0261', ''),
  ('', '', '0x0262', 'D_HD_P0262', 'P0262', 'P0262', ''),
  ('', '', '0x0373', 'D_HD_P0373', 'P0373', 'P0373', ''),
  ('', '', '0x0562', 'D_HD_P0562', 'P0562', 'P0562', ''),
  ('', '', '0x0563', 'D_HD_P0563', 'P0563', '', ''),
  ('', '', '0xC100', 'D_HD_U0100', 'U0100', 'U0100', ''),
  ('', '', '0xC155', 'D_HD_U0155', 'U0155', '', '');

INSERT INTO tblDtcText@DB@ (Label, TextENG) VALUES
  ('D_HD_P0107', 'Manifold absolute pressure sensor: voltage low'),
  ('D_HD_P0108', 'Manifold absolute pressure sensor: voltage high'),
  ('D_HD_P0112', 'Intake air temperature sensor: voltage low'),
  ('D_HD_P0113', 'Intake air temperature sensor: voltage high'),
  ('D_HD_P0117', 'Engine temperature sensor: voltage low'),
  ('D_HD_P0118', 'Engine temperature sensor: voltage high'),
  ('D_HD_P0122', 'Throttle position sensor: voltage low'),
  ('D_HD_P0123', 'Throttle position sensor: voltage high'),
  ('D_HD_P0131', 'Front oxygen sensor: voltage low'),
  ('D_HD_P0132', 'Front oxygen sensor: voltage high'),
  ('D_HD_P0261', 'Front fuel injector circuit: open or shorted to ground'),
  ('D_HD_P0262', 'Front fuel injector circuit: shorted to battery'),
  ('D_HD_P0373', 'Crank position sensor: intermittent signal'),
  ('D_HD_P0562', 'System voltage low'),
  ('D_HD_P0563', 'System voltage high'),
  ('D_HD_U0100', 'No communication with the engine control module'),
  ('D_HD_U0155', 'No communication with the instrument cluster');

-- Offline lookup (no ECU): the typed code is matched exactly (upper case) against Code.
INSERT INTO tblSDtcBody@DB@ (DtcLabel, Pos, Code, TextLabel, Display, HelpTextLabel, TxCmd) VALUES
  ('HD_DTC', '', 'P0107', 'S_HD_P0107', 'P0107', '', ''),
  ('', '', 'P0108', 'S_HD_P0108', 'P0108', '', ''),
  ('', '', 'P0112', 'S_HD_P0112', 'P0112', '', ''),
  ('', '', 'P0113', 'S_HD_P0113', 'P0113', '', ''),
  ('', '', 'P0117', 'S_HD_P0117', 'P0117', '', ''),
  ('', '', 'P0118', 'S_HD_P0118', 'P0118', '', ''),
  ('', '', 'P0122', 'S_HD_P0122', 'P0122', '', ''),
  ('', '', 'P0123', 'S_HD_P0123', 'P0123', '', ''),
  ('', '', 'P0131', 'S_HD_P0131', 'P0131', '', ''),
  ('', '', 'P0132', 'S_HD_P0132', 'P0132', '', ''),
  ('', '', 'P0261', 'S_HD_P0261', 'P0261', '', ''),
  ('', '', 'P0262', 'S_HD_P0262', 'P0262', '', ''),
  ('', '', 'P0373', 'S_HD_P0373', 'P0373', '', ''),
  ('', '', 'P0562', 'S_HD_P0562', 'P0562', '', ''),
  ('', '', 'P0563', 'S_HD_P0563', 'P0563', '', ''),
  ('', '', 'B1121', 'S_HD_B1121', 'B1121', '', ''),
  ('', '', 'B1122', 'S_HD_B1122', 'B1122', '', ''),
  ('', '', 'C0562', 'S_HD_C0562', 'C0562', '', ''),
  ('', '', 'U0100', 'S_HD_U0100', 'U0100', '', ''),
  ('', '', 'U0155', 'S_HD_U0155', 'U0155', '', '');

INSERT INTO tblSDtcText@DB@ (Label, TextENG) VALUES
  ('S_HD_P0107', 'Manifold absolute pressure sensor: voltage low. Check the sensor connector and its 5 V supply.'),
  ('S_HD_P0108', 'Manifold absolute pressure sensor: voltage high. Check the sensor ground and signal wire.'),
  ('S_HD_P0112', 'Intake air temperature sensor: voltage low. Check the signal wire for a short to ground.'),
  ('S_HD_P0113', 'Intake air temperature sensor: voltage high. Check the sensor for an open circuit.'),
  ('S_HD_P0117', 'Engine temperature sensor: voltage low. Check the signal wire for a short to ground.'),
  ('S_HD_P0118', 'Engine temperature sensor: voltage high. Check the sensor for an open circuit.'),
  ('S_HD_P0122', 'Throttle position sensor: voltage low. Check the sensor supply and signal wires.'),
  ('S_HD_P0123', 'Throttle position sensor: voltage high. Check the sensor ground.'),
  ('S_HD_P0131', 'Front oxygen sensor: voltage low. Check for an exhaust leak or a lean mixture.'),
  ('S_HD_P0132', 'Front oxygen sensor: voltage high. Check the signal wire for a short to voltage.'),
  ('S_HD_P0261', 'Front fuel injector circuit: open or shorted to ground.'),
  ('S_HD_P0262', 'Front fuel injector circuit: shorted to battery.'),
  ('S_HD_P0373', 'Crank position sensor: intermittent signal. Check the sensor gap and connector.'),
  ('S_HD_P0562', 'System voltage low. Check the battery and the charging system.'),
  ('S_HD_P0563', 'System voltage high. Check the voltage regulator.'),
  ('S_HD_B1121', 'Turn signal output: shorted to ground.'),
  ('S_HD_B1122', 'Turn signal output: open circuit.'),
  ('S_HD_C0562', 'ABS module: system voltage low.'),
  ('S_HD_U0100', 'No communication with the engine control module.'),
  ('S_HD_U0155', 'No communication with the instrument cluster.');
