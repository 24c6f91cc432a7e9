package com.qualalia.mapsdk;

import java.util.ArrayList;

/**
 * Holds one native database handle, the table name and the POIs queued for update.
 */
public class MapDBHelper {
    ArrayList<MapPoi> m_POIs;
    MapLonlat m_Origin;
    long m_DBHandler;
    String m_Table;

    public MapDBHelper(){
        m_POIs = new ArrayList<>();
        m_Origin = new MapLonlat();
        m_DBHandler = 0;
        // Puts the object in the closed state, passing handle 0 to closeDB.
        close();
    }

    public boolean open(String dbPath, String table) {
        // Reopening releases the old handle and drops queued POIs first.
        close();
        if( dbPath != null && table != null ) {
            m_Table = table;
            m_DBHandler = openDB(dbPath, table, m_Origin);
        }
        // Only a positive handle counts as open. A null path or table leaves it 0 and returns
        // false.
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
     * CASE ID_ WHEN 5 THEN 2 WHEN 7 THEN 3 END WHERE ID_ in (5,7);".
     */
    public void update(){
        String sqlText = String.format("UPDATE %s SET ", m_Table);
        String sqlClauseType = null, sqlClauseName = null, sqlIDCondition = null;
        for(MapPoi poi : m_POIs) {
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
            sqlText += sqlClauseType + " END ";
        if( sqlClauseName != null )
            sqlText += "," + sqlClauseName + " END ";
        if( sqlIDCondition != null )
            sqlText += sqlIDCondition + ");";

        exec(m_DBHandler, sqlText);
    }

    public ArrayList<MapPoi> queryPoiWithName(String name) {
        ArrayList<MapPoi> pois = new ArrayList<>();

        // Only i_view_p is filtered by name or type. Other tables get an unfiltered select and
        // ignore the argument.
        boolean bViewPoi = "i_view_p".equals(m_Table);

        String sqlStr = null;
        if( !bViewPoi )
            sqlStr = String.format("SELECT MYID, MYGEOMTRISTRIP FROM %s ", m_Table);
        else {
            sqlStr = String.format("SELECT name, type, ID_, MYGEOMTRISTRIP FROM %s ", m_Table);
            // 转义单引号，避免名称破坏 SQL 语句
            sqlStr += String.format("WHERE name LIKE '%%%s%%';", name != null ? name.replace("'", "''") : null);
        }
        // bViewPoi tells the native side which column set the statement selects.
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
            sqlStr += String.format("WHERE type = %d", type);
        }
        query(m_DBHandler, sqlStr, pois, m_Origin, bViewPoi);
        return pois;
    }

    private native long openDB(String dbPath, String table, MapLonlat origin);
    private native void closeDB(long handle);
    private native void exec(long handle, String sql);
    private native void query(long handle, String sql, ArrayList<MapPoi> pois, MapLonlat origin, boolean bViewPoi);
}
