-- Starting data: user liming / 123456 with the default role SysAdmin, and a small menu tree.
insert into CSRUserInfo values ('liming', md5('123456'), '李明', 'M', '0571', '0571-88880001', '13800000001', 'liming@example.com', 'zh_CN', '', 'G01', '', '1');
insert into CSRUserRoles values ('liming', 'SysAdmin', '1'), ('liming', 'Agent', '0');
insert into CSRUserOrg values ('liming', 'ORG01'), ('liming', 'ORG02');
insert into CSRRolePerms values ('SysAdmin', 'SYS'), ('SysAdmin', 'OB'), ('Agent', 'OB01');

insert into CSRMenuTreeInfo values
  ('00', '', '', '呼叫中心', 'root_node', '#', '', 'Root', '0', '0'),
  ('0001', '00', '', '系统管理', 'folder_node', '#', '', 'SYS', '1', '0'),
  ('000101', '0001', '', '用户管理', 'leaf_node', 'admin/user.jsp', 'main', 'SYS01', '2', '0'),
  ('000102', '0001', '', '菜单管理', 'leaf_node', 'admin/menu.jsp?op=list', 'main', 'SYS02', '2', '1'),
  ('0002', '00', '', '外呼任务', 'folder_node', '#', '', 'OB', '1', '0'),
  ('000201', '0002', '', '任务导入', 'leaf_node', 'ob/import.jsp', 'main', 'OB01', '2', '0'),
  ('0003', '00', '', '客户查询', 'leaf_node', 'customer/query.jsp', 'main', 'CUS', '2', '0');

insert into Customer values
  ('C001', 'Zhang Wei', 'M', '0571-1001', 'zw@example.com'),
  ('C002', 'Wang Fang', 'F', '0571-1002', 'wf@example.com'),
  ('C003', 'Zhang Min', 'F', '0571-1003', 'zm@example.com'),
  ('C004', 'Li Na', 'F', '0571-1004', 'ln@example.com'),
  ('C005', 'Zhang Jun', 'M', '0571-1005', 'zj@example.com'),
  ('C006', 'Liu Yang', 'M', '0571-1006', 'ly@example.com'),
  ('C007', 'Zhang Li', 'F', '0571-1007', 'zl@example.com'),
  ('C008', 'Chen Jie', 'M', '0571-1008', 'cj@example.com'),
  ('C009', 'Zhang Tao', 'M', '0571-1009', 'zt@example.com'),
  ('C010', 'Zhang Hua', 'F', '0571-1010', 'zh@example.com'),
  ('C011', 'Zhang Qiang', 'M', '0571-1011', 'zq@example.com'),
  ('C012', 'Yang Xue', 'F', '0571-1012', 'yx@example.com');

insert into sysparas values ('P01', 'CallCenter'), ('P02', 'Outbound');
