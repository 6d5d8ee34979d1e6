package com.bravevo.zero.crazystories;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * Keeps two tables, historias and players, each keyed by an autoincrement integer. Every write
 * method opens the writable database and closes it before returning.
 */
public class MySQLiteHelper extends SQLiteOpenHelper {
    /**
     * Raising this number makes onUpgrade run on existing installs, which drops both tables and
     * every row in them.
     */
    private static final int DATABASE_VERSION = 2;
    private static final String DATABASE_NAME = "Historias";

    public MySQLiteHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    private static final String TABLE_HISTORIAS = "historias";

    private static final String KEY_ID = "id";
    private static final String KEY_NU = "nu";
    private static final String KEY_NOMBRE = "nombre";
    private static final String KEY_TEXTO = "texto";
    private static final String KEY_PLAYER = "player";

    private static final String TABLE_PLAYERS = "players";

    /**
     * getHistoria reads column 0 as id, 1 as nombre and 2 as texto, so this order must stay as it
     * is.
     */
    private static final String[] HISTORIA_COLUMNS = {KEY_ID,KEY_NOMBRE,KEY_TEXTO};
    /**
     * getPlayer reads column 0 as nu and 1 as player, so this order must stay as it is.
     */
    private static final String[] PLAYER_COLUMNS = {KEY_NU,KEY_PLAYER};

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQL statement to create historias table
        String CREATE_HISTORIA_TABLE = "CREATE TABLE " + TABLE_HISTORIAS + " ( " +
                "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "nombre TEXT, " +
                "texto TEXT )";

        String CREATE_PLAYERS_TABLE = "CREATE TABLE " + TABLE_PLAYERS + " ( " +
                "nu INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "player TEXT )";

        // create histories table
        db.execSQL(CREATE_HISTORIA_TABLE);

        // create players table
        db.execSQL(CREATE_PLAYERS_TABLE);
    }

    /**
     * Any version change, for example 1 to 2, discards all stored stories and players and
     * recreates empty tables.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop historias table if existing
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_HISTORIAS);

        // Drop players table if existing
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_PLAYERS);

        // create fresh tables
        this.onCreate(db);
    }

    /**
     * Only the player text is written. nu is assigned by SQLite and set on the passed Player, so
     * that it can be deleted by that key.
     */
    public void addPlayer(Player player) {
        // 1. get reference to writable DB
        SQLiteDatabase db = this.getWritableDatabase();

        // 2. create ContentValues to add key "column"/value
        ContentValues values = new ContentValues();
        values.put(KEY_PLAYER, player.getPlayer()); // get player

        // 3. insert
        player.setNu((int) db.insert(TABLE_PLAYERS, // table
                null, //nullColumnHack
                values)); // key/value -> keys = column names/ values = column values

        // 4. close
        db.close();
    }

    /**
     * Only nombre and texto are written. id is assigned by SQLite, so an id set on the passed
     * Historia is ignored.
     */
    public void addHistoria(Historia historia) {
        // 1. get reference to writable DB
        SQLiteDatabase db = this.getWritableDatabase();

        // 2. create ContentValues to add key "column"/value
        ContentValues values = new ContentValues();
        values.put(KEY_NOMBRE, historia.getNombre()); // get nombre
        values.put(KEY_TEXTO, historia.getTexto()); // get texto

        // 3. insert
        db.insert(TABLE_HISTORIAS, // table
                null, //nullColumnHack
                values); // key/value -> keys = column names/ values = column values

        // 4. close
        db.close();
    }

    /**
     * A row with this nu must exist. With no match, moveToFirst leaves the cursor before the first
     * row and the getString calls below throw.
     */
    public Player getPlayer(int id) {
        // 1. get reference to readable DB
        SQLiteDatabase db = this.getReadableDatabase();

        // 2. build query
        Cursor cursor =
                db.query(TABLE_PLAYERS, // table
                        PLAYER_COLUMNS, // b. column names
                        " nu = ?", // c. selections
                        new String[] { String.valueOf(id) }, // d. selections args
                        null, // e. group by
                        null, // f. having
                        null, // g. order by
                        null); // h. limit

        // 3. if we got results get the first one
        if (cursor != null)
            cursor.moveToFirst();

        Player player = new Player();
        // The key comes back through getString and is parsed to int, so a row like (7, "Ana")
        // gives nu 7.
        player.setNu(Integer.parseInt(cursor.getString(0)));
        player.setPlayer(cursor.getString(1));

        cursor.close();
        // 5. return player
        return player;
    }

    /**
     * A row with this id must exist. With no match, the cursor has no current row and the
     * getString calls below throw.
     */
    public Historia getHistoria(int id) {
        // 1. get reference to readable DB
        SQLiteDatabase db = this.getReadableDatabase();

        // 2. build query
        Cursor cursor =
                db.query(TABLE_HISTORIAS, // table
                        HISTORIA_COLUMNS, // b. column names
                        " id = ?", // c. selections
                        new String[] { String.valueOf(id) }, // d. selections args
                        null, // e. group by
                        null, // f. having
                        null, // g. order by
                        null); // h. limit

        // 3. if we got results get the first one
        if (cursor != null)
            cursor.moveToFirst();

        // 4. build historia object
        Historia historia = new Historia();
        historia.setId(Integer.parseInt(cursor.getString(0)));
        historia.setNombre(cursor.getString(1));
        historia.setTexto(cursor.getString(2));

        cursor.close();
        // 5. return historia
        return historia;
    }

    // Get all players
    public ArrayList<Player> getAllPlayers() {
        // Returns an empty list when the players table has no rows.
        ArrayList<Player> players = new ArrayList<Player>();

        // 1. build the query
        String query = "SELECT  * FROM " + TABLE_PLAYERS;

        // 2. get reference to writable DB
        SQLiteDatabase db = this.getWritableDatabase();
        // SELECT * returns columns in table order, nu then player, which the index 0 and 1 reads
        // depend on.
        Cursor cursor = db.rawQuery(query, null);

        // 3. go over each row, build player and add it to list
        Player player = null;
        if (cursor.moveToFirst()) {
            do {
                player = new Player();
                player.setNu(Integer.parseInt(cursor.getString(0)));
                player.setPlayer(cursor.getString(1));

                // Add player to players
                players.add(player);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return players;
    }

    public ArrayList<Historia> getAllHistorias() {
        // Returns an empty list when the historias table has no rows.
        ArrayList<Historia> historias = new ArrayList<Historia>();

        // 1. build the query
        String query = "SELECT  * FROM " + TABLE_HISTORIAS;

        // 2. get reference to writable DB
        SQLiteDatabase db = this.getWritableDatabase();
        // SELECT * returns columns in table order, id, nombre, texto, which the index 0 to 2 reads
        // depend on.
        Cursor cursor = db.rawQuery(query, null);

        // 3. go over each row, build historia and add it to list
        Historia historia = null;
        if (cursor.moveToFirst()) {
            do {
                historia = new Historia();
                historia.setId(Integer.parseInt(cursor.getString(0)));
                historia.setNombre(cursor.getString(1));
                historia.setTexto(cursor.getString(2));

                // Add historia to historias
                historias.add(historia);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return historias;
    }

    /**
     * Changes only the player text of the row whose nu matches. Returns rows changed: 1 on a
     * match, 0 when no such nu exists.
     */
    public int updatePlayer(Player player) {
        // 1. get reference to writable DB
        SQLiteDatabase db = this.getWritableDatabase();
        // 2. create ContentValues to add key "column"/value
        ContentValues values = new ContentValues();
        values.put(KEY_PLAYER, player.getPlayer()); // get player

        // 3. updating row
        int i = db.update(TABLE_PLAYERS, //table
                values, // column/value
                KEY_NU+" = ?", // selections
                new String[] { String.valueOf(player.getNu()) }); //selection args

        db.close();

        return i;
    }

    /**
     * Changes nombre and texto of the row whose id matches. Returns rows changed: 1 on a match, 0
     * when no such id exists.
     */
    public int updateHistoria(Historia historia) {
        // 1. get reference to writable DB
        SQLiteDatabase db = this.getWritableDatabase();

        // 2. create ContentValues to add key "column"/value
        ContentValues values = new ContentValues();
        values.put(KEY_NOMBRE, historia.getNombre()); // get nombre
        values.put(KEY_TEXTO, historia.getTexto()); // get texto

        // 3. updating row
        int i = db.update(TABLE_HISTORIAS, //table
                values, // column/value
                KEY_ID+" = ?", // selections
                new String[] { String.valueOf(historia.getId()) }); //selection args

        db.close();

        return i;
    }

    /**
     * Matches on id alone. The object's nombre and texto play no part, and an id with no row
     * deletes nothing.
     */
    public void deleteHistoria(Historia historia) {
        // 1. get reference to writable DB
        SQLiteDatabase db = this.getWritableDatabase();
        // 2. delete

        db.delete(TABLE_HISTORIAS,
                KEY_ID+" = ?",
                new String[] { String.valueOf(historia.getId()) });

        // 3. close
        db.close();
    }

    /**
     * Matches on nu alone. The player text plays no part, and a nu with no row deletes nothing.
     */
    public void deletePlayer(Player player) {
        // 1. get reference to writable DB
        SQLiteDatabase db = this.getWritableDatabase();

        // 2. delete
        db.delete(TABLE_PLAYERS,
                KEY_NU+" = ?",
                new String[] { String.valueOf(player.getNu()) });

        // 3. close
        db.close();
    }
}
