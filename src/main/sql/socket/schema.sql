-- Connector ("socket") information database, opened by Socket/DBConnectHelper as Common.db_name.
-- WebscanSocketInformationActivity reads TN_INFO only: one row per location/brand/model/year/system.
-- PIN is the connector name (it picks the connector picture), the coordinate and id columns are
-- comma-separated lists (entry i of L_ID pairs with entry i of L_COORDINATE_X/Y; same for R_),
-- stored for a 1280-pixel-wide screen; an empty list means no pins on that side.
PRAGMA user_version = 1;

CREATE TABLE TN_LOCATION (LOCATION TEXT NOT NULL DEFAULT '');
CREATE TABLE TN_BRAND (LOCATION TEXT NOT NULL DEFAULT '', BRAND TEXT NOT NULL DEFAULT '');
CREATE TABLE TN_SOCKET (PIN TEXT NOT NULL DEFAULT '', MEMO TEXT NOT NULL DEFAULT '');
CREATE TABLE TN_SYSTEM (SYSTEM TEXT NOT NULL DEFAULT '');
CREATE TABLE TN_INFO (
    LOCATION TEXT NOT NULL DEFAULT '',
    BRAND TEXT NOT NULL DEFAULT '',
    MODEL TEXT NOT NULL DEFAULT '',
    YEAR TEXT NOT NULL DEFAULT '',
    SYSTEM TEXT NOT NULL DEFAULT '',
    BIKE_TY TEXT NOT NULL DEFAULT '',
    PIN TEXT NOT NULL DEFAULT '',
    MEMO TEXT NOT NULL DEFAULT '',
    L_COORDINATE_X TEXT NOT NULL DEFAULT '',
    L_COORDINATE_Y TEXT NOT NULL DEFAULT '',
    R_COORDINATE_X TEXT NOT NULL DEFAULT '',
    R_COORDINATE_Y TEXT NOT NULL DEFAULT '',
    L_ID TEXT NOT NULL DEFAULT '',
    R_ID TEXT NOT NULL DEFAULT ''
);
