-- SUZUKI (maker 34): automatic maker, the MENU_MAKER block is the system list (WebscanSelectVirtualActivity).
INSERT INTO tblMenuMain@DB@ (Label, TextLabel, Service, NextLabel, DeviceVirtualId) VALUES
  ('MENU_MAKER', 'T_SUZ_ENG', 'DEVICE', '', 'SUZ_KWP_ENG');
INSERT INTO tblMainText@DB@ (Label, TextENG) VALUES
  ('T_SUZ_ENG', 'Engine (FI, KWP2000)');
