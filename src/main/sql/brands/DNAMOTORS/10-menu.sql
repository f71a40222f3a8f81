-- DNAMOTORS: model -> year -> system (WebscanSelectModelActivity).
INSERT INTO tblMenuMain@DB@ (Label, TextLabel, Service, NextLabel, DeviceVirtualId) VALUES
  ('MENU_MAKER', 'T_DNA_ROAD125', '', 'DNA_ROAD125_YEAR', ''),
  ('', 'T_DNA_SCOOTER125', '', 'DNA_SCOOTER125_YEAR', ''),
  ('DNA_ROAD125_YEAR', 'T_2012_2018', '', 'DNA_ROAD125_2012_SYS', ''),
  ('DNA_SCOOTER125_YEAR', 'T_2015_2020', '', 'DNA_SCOOTER125_2015_SYS', ''),
  ('DNA_ROAD125_2012_SYS', 'T_DNA_ENG', 'DEVICE', '', 'DNA_9141_ENG'),
  ('DNA_SCOOTER125_2015_SYS', 'T_DNA_ENG', 'DEVICE', '', 'DNA_9141_ENG'),
  ('', 'T_DNA_ENG_KWP', 'DEVICE', '', 'DNA_KWP_ENG');
INSERT INTO tblMainText@DB@ (Label, TextENG) VALUES
  ('T_DNA_ROAD125', 'Road 125'),
  ('T_DNA_SCOOTER125', 'Scooter 125'),
  ('T_2012_2018', '2012-2018'),
  ('T_2015_2020', '2015-2020'),
  ('T_DNA_ENG', 'Engine (ECU, ISO 9141)'),
  ('T_DNA_ENG_KWP', 'Engine (ECU, KWP2000)');
