/*
 * Reads and writes rows of the playlist table through a SQLiteDatabase handle taken from the
 * helper singleton. Construct the object, call open so the database field is set, use the query
 * and update methods, then call close. Lookups by _id or name run a query and walk the cursor, and
 * cursorToPlaylist maps each row by column position; when several rows match, the last one read
 * decides the result. Every write runs inside its own beginTransaction/endTransaction pair, so
 * each call commits or rolls back on its own.
 */
package com.quanetia.chineselistener.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.quanetia.chineselistener.classes.Playlist;

import java.util.ArrayList;
import java.util.List;

public class PlaylistDataSource {

	private static final String TAG = "PlaylistDataSource";
	private SQLiteDatabase database;
	private MySQLiteHelper dbHelper;
	/**
	 * cursorToPlaylist relies on this order: index 0 is _id, 1 name, 2 missingWords, 3 size.
	 * Reordering or inserting a column here without changing that method would mix up the fields.
	 */
	private String[] allColumns = {"_id",
			   "name",
			   "missingWords",
			   "size"};
	
	// Name of the list holding the cards received from the trainchinese app.
	// The localized variants of this name follow.
	public static String NAME_OF_WORDS_LIST_FROM_TC = "Cards from trainchinese app";
	
	// English
	public static final String NAME_OF_WORDS_LIST_FROM_TC_EN = "Cards from trainchinese app";
	// Spanish
	public static final String NAME_OF_WORDS_LIST_FROM_TC_ES = "De aplicación trainchinese";
	// Russian
	public static final String NAME_OF_WORDS_LIST_FROM_TC_RU = "Приложение trainchinese";
	
	public static final String WORDS_LIST_FROM_TC = "_|_|molatra#@#artalom|_|_";
	
    /**
     * Only obtains the helper; no database handle exists until open is called.
     */
    public PlaylistDataSource(Context context) {
        dbHelper = MySQLiteHelper.getInstance(context);
    }
    
    /**
     * Must run before any other method, because every query and write uses the database field set
     * here, which stays null until then.
     */
    public void open() throws SQLException {
        database = dbHelper.getWritableDatabase();
    }

    /**
     * Closes the helper obtained in the constructor, not just the handle from open, so open has to
     * run again before any further call.
     */
    public void close() {
    	dbHelper.close();
    }
    

    /* Remove all playlists */
    public void deleteAllEntries() {
    	// A null where clause deletes every row, including the HSK entries that
    	// getAllCustomPlaylists hides.
    	database.beginTransaction();
        try {
			database.delete("playlist", null, null);
			database.setTransactionSuccessful();
		} finally {
            database.endTransaction();
        }
    }
    
    /* Remove the playlist with the given id */
    public void deletePlaylist(long id) {
    	database.beginTransaction();
        try {
            // The id is passed as a bound argument. An id with no row deletes nothing and the
            // transaction still commits.
            String[] WhereParam = new String[1];
            WhereParam[0] = Long.toString(id);
			database.delete("playlist", "_id=?", WhereParam);
			database.setTransactionSuccessful();
		} finally {
            database.endTransaction();
        }
    }
    
    /* Rename the playlist with the given id, or create it if it does not exist */
    public long overwritePlaylistName(long id, String strListName) {
    	boolean playlistEntryExists = false;
    	// -1 doubles as the failure result. It is returned for a null name, and also when the new
    	// row cannot be written, because insert returns -1 on error.
    	long updatedPlaylist = -1;
    	
    	if (strListName == null)
    		return updatedPlaylist;
    	
    	// 1. Check if there is a list with this id already in DB
		database.beginTransaction();
        try {
        	// Let's check if there is an entry for this playlist
            String[] IdParam = new String[1];
    		IdParam[0] = Long.toString(id);
    		// Only whether a row exists matters here; its columns are not read.
    		Cursor cursor = database.query("playlist", allColumns, "_id=?", IdParam, null, null, null);  
    		if ( (cursor != null) && (cursor.moveToFirst()) )
    			playlistEntryExists = true;
    	
            cursor.close();

			database.setTransactionSuccessful();
		} finally {
            database.endTransaction();
        }
		
		// 2. If there is some entry for this playlist id, update the playlist DB entry for it
		if ( playlistEntryExists ) {
			database.beginTransaction();
			try {
	            ContentValues row = new ContentValues();
	            String[] IdParam = new String[1];
	    		IdParam[0] = Long.toString(id);
	    		
	            row.put("name", strListName);
	    		row.put("missingWords", 0);
	    		row.put("size", 0);
	    		database.update("playlist", row, "_id =?", IdParam);
	    		// The affected-row count from update is not checked; the given id is returned as
	    		// it is.
	    		updatedPlaylist = id;
				database.setTransactionSuccessful();
	        } finally {
	            database.endTransaction();
	        }
		}
		else
		{ // 3. If there is no entry, create our new playlist entry for the DB
			database.beginTransaction();
	        try {
	            ContentValues values = new ContentValues();
	            values.put("name", strListName);
	            values.put("missingWords", 0);
	            values.put("size", 0);
	            // insert assigns a fresh _id instead of using the id argument. A caller asking for
	            // id 7 when no such row exists may therefore get back a different number, such as
	            // 12.
	            updatedPlaylist = database.insert("playlist", null, values);
	            database.setTransactionSuccessful();
	        } finally {
	            database.endTransaction();
	        }
		}
        
        return updatedPlaylist;
    }
    
    /* Get the playlist real name (not the formatted one) from the database */
    public String getPlaylistRealName(long id) {
    	Cursor cursor = null;
    	String playlistName = null;
    	
        String[] selectionArgs = { String.valueOf( id ) };
        cursor = database.query("playlist", allColumns, "_id =?", selectionArgs, null, null, null);
        
        // Walks every matching row and keeps the name from the last one. With no match the method
        // returns null.
        if (cursor != null) {
	        cursor.moveToFirst();
	        while (!cursor.isAfterLast()) {
	        	Playlist comment = cursorToPlaylist(cursor);
	        	playlistName = comment.getRealName();
	            cursor.moveToNext();
	        }
	      	
	        cursor.close();
        }

        return playlistName;
    }
    

    public Playlist getPlaylist(long id) {
    	Playlist comment = null, selectedPlaylist = null;
    	
    	String[] selectionArgs = { Long.toString(id) };
    	Cursor cursor = database.query("playlist", allColumns, "_id =?", selectionArgs, null, null, null);
      
        // Leaves selectedPlaylist null when no row has this id, so callers get null back.
        if ( (cursor != null) && (cursor.moveToFirst()) ) {
	      while (!cursor.isAfterLast()) {
	        comment = cursorToPlaylist(cursor);
	        selectedPlaylist = comment;
	        cursor.moveToNext();
	      }
        }
      
        // make sure to close the cursor
        cursor.close();
        return selectedPlaylist;
      }
    

    public long getPlaylistId(String strPlaylistName) {
    	Cursor cursor = null;
    	long returnId = -1;
    	
    	String[] selectionArgs = { strPlaylistName };
    	// Only _id is fetched, so cursorToPlaylist is not used here. Names are matched exactly. If
    	// two playlists share a name, the id of the last row read is returned, and -1 is returned
    	// when none matches.
    	cursor = database.query("playlist", new String[] {"_id"}, "name =?", selectionArgs, null, null, null);
    	
        if ( (cursor != null) && (cursor.moveToFirst()) ) {
	        while (!cursor.isAfterLast()) {
	        	returnId = cursor.getLong(cursor.getColumnIndex("_id"));
	            cursor.moveToNext();
	        }
        }
        if (cursor != null)
	        cursor.close();

        return returnId;
    }
    

    public List<Playlist> getAllCustomPlaylists() {
    	List<Playlist> playlists = new ArrayList<Playlist>();

    	// Leave out the default game containers (HSK1 ...)
    	String strWhereClause = "name NOT IN ('HSK1','HSK2','HSK3','HSK4','HSK5','HSK6')"; 
    	
    	// Rows come back sorted by name in ascending order, and the six listed names are left out.
    	Cursor cursor = database.query("playlist", allColumns, strWhereClause, null, null, null, "name ASC");
    	
        if ( (cursor != null) && (cursor.moveToFirst()) ) {
	        while (!cursor.isAfterLast()) {
	        	Playlist comment = cursorToPlaylist(cursor);
	        	playlists.add(comment);
	            cursor.moveToNext();
	        }
        }

        // make sure to close the cursor
        cursor.close();
        return playlists;
    }
    

    /**
     * Success means the update ran without throwing. The affected-row count is ignored, so an id
     * with no row still yields true. On an exception, setTransactionSuccessful is skipped,
     * endTransaction rolls back, and false is returned.
     */
    public boolean setPlaylistMissing(long playlistId, int missingQuantity) {
    	boolean bSuccess = false;
		ContentValues dataToInsert = null;
        
    	database.beginTransaction();
    	try
    	{
    		try {
        		dataToInsert = new ContentValues();
    	  		dataToInsert.put("missingWords", missingQuantity);
    	  		
    	  		String[] WhereParam = new String[1];
    	  		WhereParam[0] = Long.toString(playlistId);

    	  		database.update("playlist", dataToInsert, "_id=?", WhereParam);
    	  		
        		database.setTransactionSuccessful();
        		bSuccess = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
        } finally {
            database.endTransaction();
        }
    	
    	return bSuccess;
    }
    
    

    /**
     * Same pattern as setPlaylistMissing, but writes the size column and also logs under TAG when
     * it fails.
     */
    public boolean setPlaylistSize(long playlistId, int size) {
    	boolean bSuccess = false;
		ContentValues dataToInsert = null;
        
    	database.beginTransaction();
    	try
    	{
    		try {
        		dataToInsert = new ContentValues();
    	  		dataToInsert.put("size", size);
    	  		
    	  		String[] WhereParam = new String[1];
    	  		WhereParam[0] = Long.toString(playlistId);

    	  		database.update("playlist", dataToInsert, "_id=?", WhereParam);
    	  		
        		database.setTransactionSuccessful();
        		bSuccess = true;
			} catch (Exception e) {
				Log.e(TAG, "Failed to set playlist size.");
				e.printStackTrace();
			}
        } finally {
            database.endTransaction();
        }
    	
    	return bSuccess;
    }
    

    /**
     * Returns 0 both when the stored size is 0 and when no row has this id, so callers cannot tell
     * the two apart.
     */
    public int getPlaylistSize(long playlistId) {
    	Playlist comment = null;
    	int playlistSize = 0;
    	
    	database.beginTransaction();
    	try
    	{
    		String[] WhereParam = new String[1];
    		WhereParam[0] = Long.toString(playlistId);
    		Cursor cursor = database.query("playlist", allColumns, "_id=?", WhereParam, null, null, null);
    		
    		if ( (cursor != null) && (cursor.moveToFirst()) ) {
	  	        while (!cursor.isAfterLast()) {
	  	        	comment = cursorToPlaylist(cursor);
	  	        	playlistSize = comment.getSize();
	  	            cursor.moveToNext();
	  	        }
    		}

	        cursor.close();
    		
    		database.setTransactionSuccessful();
    	} finally {
            database.endTransaction();
        }
    	
    	return playlistSize;
    }
    

    /**
     * Unlike getAllCustomPlaylists, this keeps the HSK entries; rows are sorted by name.
     */
    public List<Playlist> getAllPlaylists() {
    	List<Playlist> playlists = new ArrayList<Playlist>();

    	Cursor cursor = database.query("playlist", allColumns, null, null, null, null, "name");

        if ( (cursor != null) && (cursor.moveToFirst()) ) {
	        while (!cursor.isAfterLast()) {
	        	Playlist comment = cursorToPlaylist(cursor);
	        	playlists.add(comment);
	            cursor.moveToNext();
	        }
	    }

        // make sure to close the cursor
        cursor.close();
        return playlists;
    }
    
    /**
     * Counts every row, custom and HSK alike, without building Playlist objects.
     */
    public long countPlaylists() {
        return DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM playlist", null);
      }
    
    /**
     * Reads by position rather than by column name, so the cursor must have been queried with
     * allColumns in that exact order.
     */
    private Playlist cursorToPlaylist(Cursor cursor) {
        Playlist comment = new Playlist();
        
        comment.setId(cursor.getLong(0));
        comment.setName(cursor.getString(1));
        comment.setMissingWords(cursor.getInt(2));
        comment.setSize(cursor.getInt(3));
        
        return comment;
      }
      
}
