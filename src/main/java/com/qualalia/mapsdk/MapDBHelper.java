/*
 * Keeps a queue of points and a handle to an open point-layer database, and turns queries and
 * batched edits into SQL run through that handle. open checks the file and table and reads the
 * origin that query adds back to each stored offset. close drops the handle and empties the queue.
 * Handles are plain numbers mapped to SQLiteDatabase objects in a static, synchronized table
 * shared by all helpers, so a helper reaches a database only through the number openDB gave it.
 */
package com.qualalia.mapsdk;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class MapDBHelper {
    /**
     * Points queued by addPoi for update. open and close both empty it.
     */
    ArrayList<MapPoi> m_POIs;
    MapLonlat m_Origin;
    /**
     * Zero means no database. openDB hands out handles from 1 up, so closing 0 finds nothing.
     */
    long m_DBHandler;
    String m_Table;

    public MapDBHelper(){
        m_POIs = new ArrayList<>();
        m_Origin = new MapLonlat();
        m_DBHandler = 0;
        // Runs here so the queue and table start empty. With handle 0 it closes nothing.
        close();
    }

    public boolean open(String dbPath, String table) {
        // Any earlier database is released and the queue cleared before opening, even when the new
        // open then fails.
        close();
        if( dbPath != null && table != null ) {
            m_Table = table;
            m_DBHandler = openDB(dbPath, table, m_Origin);
        }
        // Only a positive handle counts as success. openDB returns 0 for a missing file, a missing
        // table or an SQL error.
        return m_DBHandler > 0;
    }

    public void close(){
        closeDB(m_DBHandler);
        m_DBHandler = 0;

        m_POIs.clear();
        m_Table = null;
    }

    public void addPoi(MapPoi poi) {
        if( poi != null )
            m_POIs.add(poi);
    }

    /**
     * Builds one UPDATE with a CASE per column and skips POIs with GpsID 0. The queue is not
     * cleared afterwards. For example, ids 5 and 7 with types 2 and 3 give "UPDATE t SET type =
     * CASE ID_ WHEN 5 THEN 2 WHEN 7 THEN 3 ELSE type END WHERE ID_ in (5,7);".
     */
    public void update(){
        String sqlText = String.format("UPDATE %s SET ", m_Table);
        String sqlClauseType = null, sqlClauseName = null, sqlIDCondition = null;
        for(MapPoi poi : m_POIs) {
            // Points with ID 0 are left out of both the CASE lists and the ID list.
            if( poi == null || poi.GpsID == 0 ) continue;

            if( sqlIDCondition == null )
                sqlIDCondition = String.format("WHERE ID_ in (") + String.format("%d", poi.GpsID);
            else
                sqlIDCondition += String.format(",%d", poi.GpsID);

            if( poi.Type != 0 ) {
                if( sqlClauseType == null )
                    sqlClauseType = String.format("type = CASE ID_");
                sqlClauseType += String.format(" WHEN %d THEN %d", poi.GpsID, poi.Type);
            }
            if( poi.Name != null ) {
                if( sqlClauseName == null )
                    sqlClauseName = String.format("name = CASE ID_");
                // 转义双引号，避免名称破坏 SQL 语句
                sqlClauseName += String.format(" WHEN %d THEN \"%s\"", poi.GpsID, poi.Name.replace("\"", "\"\""));
            }
        }

        if( sqlClauseType != null )
            sqlText += sqlClauseType + " ELSE type END ";
        if( sqlClauseName != null )
            sqlText += (sqlClauseType != null ? "," : "") + sqlClauseName + " ELSE name END ";
        if( sqlIDCondition != null )
            sqlText += sqlIDCondition + ");";

        exec(m_DBHandler, sqlText);
    }

    public ArrayList<MapPoi> queryPoiWithName(String name) {
        ArrayList<MapPoi> pois = new ArrayList<>();

        // Only the i_view_p layer stores names and types. For any other table the name argument is
        // ignored and every row is returned with just its ID and position.
        boolean bViewPoi = "i_view_p".equals(m_Table);

        String sqlStr = null;
        if( !bViewPoi )
            sqlStr = String.format("SELECT MYID, MYGEOMTRISTRIP FROM %s ", m_Table);
        else {
            sqlStr = String.format("SELECT name, type, ID_, MYGEOMTRISTRIP FROM %s ", m_Table);
            // 转义单引号，避免名称破坏 SQL 语句
            sqlStr += String.format("WHERE name LIKE '%%%s%%';", name != null ? name.replace("'", "''") : null);
        }
        query(m_DBHandler, sqlStr, pois, m_Origin, bViewPoi);
        return pois;
    }

    public ArrayList<MapPoi> queryPoiWithType(int type) {
        ArrayList<MapPoi> pois = new ArrayList<>();

        boolean bViewPoi = "i_view_p".equals(m_Table);

        String sqlStr = null;
        if( !bViewPoi )
            sqlStr = String.format("SELECT MYID, MYGEOMTRISTRIP FROM %s ", m_Table);
        else {
            sqlStr = String.format("SELECT name, type, ID_, MYGEOMTRISTRIP FROM %s ", m_Table);
            // As with names, the type filter applies only to i_view_p, and other layers return all
            // rows.
            sqlStr += String.format("WHERE type = %d", type);
        }
        query(m_DBHandler, sqlStr, pois, m_Origin, bViewPoi);
        return pois;
    }

    /*
     * The point database behind the calls below (native in the map SDK, done here on SQLite): a map
     * data file is an SQLite database with one table per point layer (i_view_p: ID_, name, type,
     * MYGEOMTRISTRIP; other layers: MYID, MYGEOMTRISTRIP). A point's MYGEOMTRISTRIP is "x y", its
     * longitude and latitude less the map's origin, kept in the table "origin" (lon, lat; none
     * means 0, 0). A relative path is taken under the map data folder (MapConfig).
     */
    private static final HashMap<Long, SQLiteDatabase> databases = new HashMap<>();
    /**
     * Incremented under the databases lock, so each open gets a new number and no number is reused
     * while the process lives.
     */
    private static long lastHandle = 0;

    private long openDB(String dbPath, String table, MapLonlat origin) {
        File file = new File(dbPath);
        if (!file.isAbsolute()) {
            // A relative path is resolved under the folder named by MapConfig.getMapPath()
            // followed by dat.
            file = new File(MapConfig.getMapPath() + "dat", dbPath);
        }
        if (!file.isFile()) {
            return 0;
        }
        SQLiteDatabase db = null;
        try {
            db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
            if (!hasTable(db, table)) {
                db.close();
                return 0;
            }
            // Reset first, so a file without an origin table, or with an empty one, leaves the
            // origin at 0, 0 instead of the previous database's values.
            origin.set(0, 0);
            if (hasTable(db, "origin")) {
                Cursor cursor = db.rawQuery("SELECT lon, lat FROM origin LIMIT 1", null);
                if (cursor.moveToFirst()) {
                    origin.set(cursor.getDouble(0), cursor.getDouble(1));
                }
                cursor.close();
            }
        } catch (SQLException e) {
            // Closes the half-opened database on failure so that no connection is left outside the
            // handle table.
            if (db != null) db.close();
            return 0;
        }
        synchronized (databases) {
            databases.put(++lastHandle, db);
            return lastHandle;
        }
    }

    private static boolean hasTable(SQLiteDatabase db, String table) {
        Cursor cursor = db.rawQuery("SELECT 1 FROM sqlite_master WHERE type = 'table' AND name = ?",
                new String[]{table});
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    /**
     * Returns null for 0 and for an unknown or closed handle, which exec and query treat as
     * nothing to do.
     */
    private static SQLiteDatabase database(long handle) {
        synchronized (databases) {
            return databases.get(handle);
        }
    }

    private void closeDB(long handle) {
        SQLiteDatabase db;
        synchronized (databases) {
            // Removing the entry first makes a second close of the same handle a no-op.
            db = databases.remove(handle);
        }
        if (db != null) db.close();
    }

    /**
     * A statement that fails (such as an UPDATE with no point queued) changes nothing.
     */
    private void exec(long handle, String sql) {
        SQLiteDatabase db = database(handle);
        if (db == null) return;
        try {
            db.execSQL(sql);
        } catch (SQLException e) {
            Log.w("MapDBHelper", "exec failed: " + sql, e);
        }
    }

    private void query(long handle, String sql, ArrayList<MapPoi> pois, MapLonlat origin, boolean bViewPoi) {
        SQLiteDatabase db = database(handle);
        if (db == null) return;
        Cursor cursor;
        try {
            cursor = db.rawQuery(sql, null);
        } catch (SQLException e) {
            Log.w("MapDBHelper", "query failed: " + sql, e);
            return;
        }
        try {
            while (cursor.moveToNext()) {
                MapPoi poi = new MapPoi();
                String geometry;
                if (bViewPoi) {
                    // Columns follow the SELECT built in queryPoiWithName and queryPoiWithType:
                    // name, type and ID_ for i_view_p, otherwise only MYID, with no name and type
                    // 0.
                    poi.set(cursor.getString(0), cursor.getInt(1), cursor.getInt(2));
                    geometry = cursor.getString(3);
                } else {
                    poi.set(null, 0, cursor.getInt(0));
                    geometry = cursor.getString(1);
                }
                // Geometry is split on runs of whitespace, and a null value or one with fewer than
                // two numbers skips the row. With origin 120.0, 30.0, the text " 0.5  -0.25 "
                // gives longitude 120.5 and latitude 29.75. Text that is not a number throws
                // NumberFormatException out of query after the finally block closes the cursor.
                String[] xy = geometry == null ? new String[0] : geometry.trim().split("\\s+");
                if (xy.length < 2) continue;
                poi.set(origin.getLongitude() + Double.parseDouble(xy[0]),
                        origin.getLatitude() + Double.parseDouble(xy[1]));
                pois.add(poi);
            }
        } finally {
            cursor.close();
        }
    }
}
