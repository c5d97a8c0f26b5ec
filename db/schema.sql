-- Tables of the call-centre CRM, for PostgreSQL standing in for the Informix server.
set client_min_messages = warning;
drop table if exists CSRUserInfo, CSRUserRoles, CSRUserOrg, CSRRolePerms, CSRMenuTreeInfo, obtask, obhist, Customer, sysparas;

create table CSRUserInfo (
  USID varchar(32) primary key, UPW varchar(32), UNM varchar(64), SEX varchar(8), AID varchar(32),
  TEL varchar(32), MOBILE varchar(32), EMAIL varchar(64), LCID varchar(16), PUSID varchar(32),
  GID varchar(32), VKISTID varchar(32), ISAGENT varchar(1)
);
create table CSRUserRoles (USID varchar(32), RLID varchar(32), ISDEFAULT varchar(1));
create table CSRUserOrg (USID varchar(32), OID varchar(32));
create table CSRRolePerms (RLID varchar(32), PID varchar(32));
create table CSRMenuTreeInfo (
  NODEID varchar(64) primary key, PARENTNODEID varchar(64), PARATYPE varchar(16), NODECAPTION varchar(64),
  NODETYPE varchar(16), URL varchar(255), TARGETWINDOW varchar(32), PID varchar(32), FIMAGE varchar(64),
  ISVISIBLE varchar(1) not null default '0'
);
create table obtask (
  TASKID serial primary key, CID varchar(32), CACCOUNT varchar(32), CNAME varchar(64), CSEX varchar(8),
  CTEL varchar(32), CMOBILE varchar(32), CMAIL varchar(64), OBTYPE varchar(32), OBCLASS varchar(32),
  OBCONTENT varchar(255), OBHANDLER varchar(32), OBMEMO varchar(255), OBFLAG varchar(1), OBTIME timestamp
);
create table obhist (
  TASKID integer primary key, CID varchar(32), CACCOUNT varchar(32), CNAME varchar(64), CSEX varchar(8),
  CTEL varchar(32), CMOBILE varchar(32), CMAIL varchar(64), OBTYPE varchar(32), OBCLASS varchar(32),
  OBCONTENT varchar(255), OBHANDLER varchar(32), OBMEMO varchar(255), OBFLAG varchar(1), OBTIME timestamp
);
create table Customer (CID varchar(32) primary key, CNAME varchar(64), CSEX varchar(8), CTEL varchar(32), CMAIL varchar(64));
create table sysparas (PRID varchar(32) primary key, PRNM varchar(64));

-- Informix SUBSTR: start 0 is the first character and a negative start counts back from the end.
create or replace function public.substr(str text, start integer, len integer) returns text as $$
  select pg_catalog.substr(str, case when start < 0 then length(str) + start + 1 when start = 0 then 1 else start end, len)
$$ language sql immutable;
alter database ccdb set search_path = public, pg_catalog;
