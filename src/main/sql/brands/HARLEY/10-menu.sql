-- HARLEY: model -> year -> system (WebscanSelectModelActivity). A block starts at the row holding its label.
INSERT INTO tblMenuMain@DB@ (Label, TextLabel, Service, NextLabel, DeviceVirtualId) VALUES
  ('MENU_MAKER', 'T_HD_TOURING', '', 'HD_TOURING_YEAR', ''),
  ('', 'T_HD_SOFTAIL', '', 'HD_SOFTAIL_YEAR', ''),
  ('HD_TOURING_YEAR', 'T_2014_2016', '', 'HD_TOURING_2014_SYS', ''),
  ('', 'T_2017_2020', '', 'HD_TOURING_2017_SYS', ''),
  ('HD_SOFTAIL_YEAR', 'T_2018_2022', '', 'HD_SOFTAIL_2018_SYS', ''),
  ('HD_TOURING_2014_SYS', 'T_HD_ENG', 'DEVICE', '', 'HD_CAN_ENG'),
  ('HD_TOURING_2017_SYS', 'T_HD_ENG', 'DEVICE', '', 'HD_CAN_ENG'),
  ('HD_SOFTAIL_2018_SYS', 'T_HD_ENG', 'DEVICE', '', 'HD_CAN_ENG');
INSERT INTO tblMainText@DB@ (Label, TextENG, TextKOR) VALUES
  ('T_HD_TOURING', 'Touring', ''),
  ('T_HD_SOFTAIL', 'Softail', ''),
  ('T_2014_2016', '2014-2016', ''),
  ('T_2017_2020', '2017-2020', ''),
  ('T_2018_2022', '2018-2022', ''),
  ('T_HD_ENG', 'Engine (ECM, CAN)', '엔진 (ECM, CAN)');
