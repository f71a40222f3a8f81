-- SYM: automatic maker, the MENU_MAKER block is the system list (WebscanSelectVirtualActivity).
INSERT INTO tblMenuMain@DB@ (Label, TextLabel, Service, NextLabel, DeviceVirtualId) VALUES
  ('MENU_MAKER', 'T_SYM_ENG', 'DEVICE', '', 'SYM_KWP_ENG');
INSERT INTO tblMainText@DB@ (Label, TextENG) VALUES
  ('T_SYM_ENG', 'Engine (EFI, KWP2000)');
