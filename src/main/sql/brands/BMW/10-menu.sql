-- BMW: model -> year -> system (WebscanSelectModelActivity). BMW_ENG_AUTO is a virtual system: its tblVirtualId
-- block lists the device ids tried in turn.
INSERT INTO tblMenuMain@DB@ (Label, TextLabel, Service, NextLabel, DeviceVirtualId) VALUES
  ('MENU_MAKER', 'T_BMW_R', '', 'BMW_R_YEAR', ''),
  ('', 'T_BMW_F', '', 'BMW_F_YEAR', ''),
  ('BMW_R_YEAR', 'T_2005_2012', '', 'BMW_R_2005_SYS', ''),
  ('', 'T_2013_2018', '', 'BMW_R_2013_SYS', ''),
  ('BMW_F_YEAR', 'T_2008_2015', '', 'BMW_F_2008_SYS', ''),
  ('BMW_R_2005_SYS', 'T_BMW_ENG_KWP', 'DEVICE', '', 'BMW_KWP_ENG'),
  ('', 'T_BMW_ENG_AUTO', 'VIRTUAL', '', 'BMW_ENG_AUTO'),
  ('BMW_R_2013_SYS', 'T_BMW_ENG_CAN', 'DEVICE', '', 'BMW_CAN_ENG'),
  ('', 'T_BMW_ENG_AUTO', 'VIRTUAL', '', 'BMW_ENG_AUTO'),
  ('BMW_F_2008_SYS', 'T_BMW_ENG_KWP', 'DEVICE', '', 'BMW_KWP_ENG');
INSERT INTO tblMainText@DB@ (Label, TextENG) VALUES
  ('T_BMW_R', 'R series'),
  ('T_BMW_F', 'F series'),
  ('T_2005_2012', '2005-2012'),
  ('T_2013_2018', '2013-2018'),
  ('T_2008_2015', '2008-2015'),
  ('T_BMW_ENG_KWP', 'Engine (BMS, K-line)'),
  ('T_BMW_ENG_CAN', 'Engine (BMS, CAN)'),
  ('T_BMW_ENG_AUTO', 'Engine (find K-line or CAN)');
INSERT INTO tblVirtualId@DB@ (VirtualId, DeviceId) VALUES
  ('BMW_ENG_AUTO', 'BMW_KWP_ENG'),
  ('', 'BMW_CAN_ENG');
