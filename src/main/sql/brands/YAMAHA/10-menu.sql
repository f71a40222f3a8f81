-- YAMAHA: automatic maker, the MENU_MAKER block is the system list (WebscanSelectVirtualActivity); ENG_OBD1 asks
-- for confirmation before it connects.
INSERT INTO tblMenuMain@DB@ (Label, TextLabel, Service, NextLabel, DeviceVirtualId) VALUES
  ('MENU_MAKER', 'T_YAM_ENG_OBD1', 'DEVICE', '', 'ENG_OBD1'),
  ('', 'T_YAM_ENG_KWP', 'DEVICE', '', 'YAM_KWP_ENG');
INSERT INTO tblMainText@DB@ (Label, TextENG) VALUES
  ('T_YAM_ENG_OBD1', 'Engine (FI, OBD1)'),
  ('T_YAM_ENG_KWP', 'Engine (FI, KWP2000)');
