-- The action database that ships in the assets as 582119 (the build makes it with sqlite3).
CREATE TABLE action (
  id INTEGER PRIMARY KEY,
  action_code TEXT NOT NULL DEFAULT '',
  action_type TEXT NOT NULL DEFAULT 'ACTION',
  description TEXT NOT NULL DEFAULT '',
  explanation TEXT NOT NULL DEFAULT '',
  parent_code TEXT NOT NULL DEFAULT '',
  sort_order INTEGER NOT NULL DEFAULT 0,
  check_valid TEXT NOT NULL DEFAULT '',
  menu_prefix TEXT NOT NULL DEFAULT '',
  param1 TEXT NOT NULL DEFAULT '',
  param2 TEXT NOT NULL DEFAULT '',
  param3 TEXT NOT NULL DEFAULT '',
  param4 TEXT NOT NULL DEFAULT '',
  param5 TEXT NOT NULL DEFAULT '',
  param6 TEXT NOT NULL DEFAULT '',
  param7 TEXT NOT NULL DEFAULT '',
  message_before TEXT NOT NULL DEFAULT '',
  message_before_type TEXT NOT NULL DEFAULT '',
  extend_action_prefix TEXT NOT NULL DEFAULT '',
  extend_command TEXT NOT NULL DEFAULT '',
  root_method TEXT NOT NULL DEFAULT 'NONE',
  auto_refresh TEXT NOT NULL DEFAULT 'N',
  version INTEGER NOT NULL DEFAULT 1,
  interface_version INTEGER NOT NULL DEFAULT 1,
  protection TEXT NOT NULL DEFAULT 'N',
  status TEXT NOT NULL DEFAULT 'A',
  create_date TEXT NOT NULL DEFAULT '',
  update_date TEXT NOT NULL DEFAULT '',
  source TEXT NOT NULL DEFAULT 'TeMeFI',
  intent TEXT NOT NULL DEFAULT '',
  intent_id INTEGER,
  script TEXT NOT NULL DEFAULT '',
  param TEXT,
  pass_data INTEGER NOT NULL DEFAULT 0,
  su INTEGER NOT NULL DEFAULT 0,
  logit INTEGER NOT NULL DEFAULT 0,
  createtime TEXT NOT NULL DEFAULT '',
  updatetime TEXT NOT NULL DEFAULT ''
);
CREATE TABLE action_type (action_type TEXT PRIMARY KEY, description TEXT NOT NULL, explanation TEXT NOT NULL DEFAULT '');
CREATE TABLE intent (id INTEGER PRIMARY KEY, intent TEXT NOT NULL, status TEXT NOT NULL DEFAULT 'A');
CREATE TABLE blob (blob_code TEXT PRIMARY KEY, the_blob TEXT NOT NULL);
CREATE TABLE db_version (id INT PRIMARY KEY, version FLOAT);
CREATE VIEW vw_run_history_save_action_results AS SELECT action_code, logit AS save_it FROM action;
CREATE VIEW vw_menupaths AS
  WITH RECURSIVE m(action_code, menu_path, sort_order) AS (
    SELECT action_code, description, sort_order FROM action WHERE parent_code = 'ROOT'
    UNION ALL
    SELECT A.action_code, m.menu_path || '>' || A.description, A.sort_order FROM action AS A INNER JOIN m ON A.parent_code = m.action_code)
  SELECT action_code, menu_path, sort_order FROM m;

INSERT INTO db_version (id, version) VALUES (1, 1.0);
INSERT INTO action_type (action_type, description, explanation) VALUES
  ('ACTION', 'Action', 'Runs a command and shows its results.'),
  ('EXTEND', 'Extend', 'Asks for parameters level by level, then runs a command with them.'),
  ('DUMMY', 'Menu', 'Holds other actions.');
INSERT INTO intent (id, intent, status) VALUES (1, 'android.settings.SETTINGS', 'A');
INSERT INTO blob (blob_code, the_blob) VALUES ('HTML_DEFAULT_RESULTS_TEMPLATE',
  '<html><head><title>%ACTIONOBJECT.DESCRIPTION%</title></head><body style="background-color:%PAGE_COLOUR%;color:%TEXT_COLOUR%">');
INSERT INTO action (action_code, action_type, description, parent_code, sort_order, param1, param2, extend_command, check_valid, root_method, interface_version, protection, logit, create_date) VALUES
  ('ROOT', 'DUMMY', 'Main menu', '', 0, '', '', '', '', 'NONE', 1, 'Y', 0, '2026-01-01'),
  ('MENU_TOOLS', 'DUMMY', 'Tools', 'ROOT', 1, '', '', '', '', 'NONE', 1, 'Y', 0, '2026-01-01'),
  ('ACT_UPTIME', 'ACTION', 'Show uptime', 'MENU_TOOLS', 1, '', '', 'uptime', '%ROOT_CHECK%', 'BARE', 1, 'N', 1, '2026-01-01'),
  ('ACT_REBOOT', 'ACTION', 'Reboot', 'MENU_TOOLS', 2, '', '', 'reboot', '%MAGISK_CHECK%', 'WRAPPED', 1, 'Y', 0, '2026-01-01'),
  ('EXT_PING', 'EXTEND', 'Ping a host', 'MENU_TOOLS', 3, 'localhost', '', 'ping -c 1 %REPLACE1%', '', 'WRAPPED', 2, 'N', 1, '2026-01-01'),
  ('SC_UPTIME', 'ACTION', 'Uptime shortcut', 'ROOT', 2, 'ACTION_SHORTCUT', 'ACT_UPTIME', '', '', 'NONE', 1, 'N', 0, '2026-01-01');
