/*
 * Reads and writes the playlistdata link rows, which tie a playlist id to a word id. open() stores
 * the helper's writable database in a field that every other method uses, so open must come before
 * any other call. close() ends that database for every holder of the shared helper. The
 * list-returning queries catch SQLException and return whatever they gathered. Each write and
 * delete method runs in one transaction, so a batch is stored completely or not at all.
 */
package com.quanetia.chineselistener.database;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.quanetia.chineselistener.classes.Playlist;
import com.quanetia.chineselistener.classes.PlaylistData;

import java.util.ArrayList;
import java.util.List;

public class PlaylistDataDataSource {

        private static final String TAG = "PlaylistDataDataSource";

        // Database fields
        private SQLiteDatabase database;
        /**
         * Shared singleton, so close() here closes the database for every object holding the same
         * helper.
         */
        private MySQLiteHelper dbHelper;
        /**
         * Order matters: cursorToPlaylistData reads columns 0, 1 and 2 as _id, playListId and
         * wordId.
         */
        private String[] allColumns = { MySQLiteHelper.COLUMN_ID,
                MySQLiteHelper.COLUMN_PLAYLISTID,
                MySQLiteHelper.COLUMN_WORDID };

        public PlaylistDataDataSource(Context context) {
            dbHelper = MySQLiteHelper.getInstance(context);
        }

        /**
         * getWritableDatabase reuses the helper's database while it is open, reopens it after a
         * close, and creates the tables on first use.
         */
        public void open() throws SQLException {
            database = dbHelper.getWritableDatabase();
        }

        /**
         * The database field keeps its old reference after this. Using it before the next open()
         * makes SQLite throw IllegalStateException, which the DAO's retry loops catch.
         */
        public void close() {
            dbHelper.close();
        }

        /**
         * A delete with no where clause removes every link row. The change commits only if
         * setTransactionSuccessful is reached before endTransaction.
         */
        public void deleteAllEntries() {

            database.beginTransaction();
            try {
                database.delete(MySQLiteHelper.TABLE_PLAYLIST_DATA, null, null);
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }

        }

        /**
         * Delegates by p.getId(), so p must not be null.
         */
        public List<String> getAllData(Playlist p) {

            return getAllData(p.getId());

        }

        /**
         * Returns the word ids linked to one playlist, in query order; the unique pair constraint
         * means no id repeats. The list is empty when nothing matches or when one of the caught
         * exceptions is thrown.
         */
        public List<String> getAllData(long playlistid) {

            List<String> wordIds = new ArrayList<String>();

            String whereArgs[] ={Long.toString(playlistid)};
            Cursor cursor = null;

            try {
                cursor = database.query(MySQLiteHelper.TABLE_PLAYLIST_DATA,
                        new String[]{MySQLiteHelper.COLUMN_WORDID}, MySQLiteHelper.COLUMN_PLAYLISTID + " =?", whereArgs, null, null, null);

                if (cursor != null) {
                    // moveToFirst is false for an empty result, so the loop is skipped.
                    if (cursor.moveToFirst()) {
                        while (!cursor.isAfterLast()){
                            wordIds.add(cursor.getString(cursor.getColumnIndex(MySQLiteHelper.COLUMN_WORDID)));
                            cursor.moveToNext();
                        }
                    }
                }
            } catch (SQLException e) {
            } catch (IllegalStateException e) {
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

            return wordIds;
        }

        /**
         * Uses the same filter as getAllData(long) but returns whole rows built by
         * cursorToPlaylistData.
         */
        public List<PlaylistData> getAllPlaylistData(long playlistid) {

            List<PlaylistData> wordIds = new ArrayList<PlaylistData>();

            String whereArgs[] ={Long.toString(playlistid)};
            Cursor cursor = null;

            try {
                cursor = database.query(MySQLiteHelper.TABLE_PLAYLIST_DATA, allColumns, MySQLiteHelper.COLUMN_PLAYLISTID + " =?", whereArgs, null, null, null);

                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        while (!cursor.isAfterLast()){
                            wordIds.add(cursorToPlaylistData(cursor));
                            cursor.moveToNext();
                        }
                    }
                }
            } catch (SQLException e) {
            } catch (IllegalStateException e) {
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

            return wordIds;
        }


        /**
         * Returns the word id of every link row whose id is in the given list, across all
         * playlists. An id linked from two playlists appears twice, and an unlinked id does not
         * appear.
         */
        public List<String> getAllData(List<String> wordids) {

            List<String> validWordIds = new ArrayList<String>();

            Cursor cursor = null;

            // Ids are escaped as SQL string literals for the IN clause
            String wordIdString = "";
            // For a null or empty list, the IN list stays empty.
            if ((wordids != null)&&(wordids.size()>0)){
                // sqlEscapeString quotes each id and doubles any single quote inside it, so a'b
                // becomes 'a''b' and the values can be joined into the query text.
                wordIdString += DatabaseUtils.sqlEscapeString(wordids.get(0));
                for (int i = 1; i < wordids.size(); i ++){
                    wordIdString +=  ", " + DatabaseUtils.sqlEscapeString(wordids.get(i));
                }
            }

            try {

                cursor = database.query(MySQLiteHelper.TABLE_PLAYLIST_DATA,
                        new String[]{MySQLiteHelper.COLUMN_WORDID}, MySQLiteHelper.COLUMN_WORDID +
                                " IN (" + wordIdString +")", null, null, null, null);

                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        while (!cursor.isAfterLast()){
                            validWordIds.add(cursor.getString(cursor.getColumnIndex(MySQLiteHelper.COLUMN_WORDID)));
                            cursor.moveToNext();
                        }
                    }
                }
            } catch (SQLException e){
                e.printStackTrace();
                Log.e(TAG + "[getAllData]", "SQL exception.");
            } finally {
                if (cursor != null){
                    cursor.close();
                }
            }

            return validWordIds;
        }


        //Get a list with all words from a list ids that are connected to only one playlist
        public List<String> getUniqueWordIds (long playlistId){

            // Groups all link rows by wordId across every playlist and keeps the groups of exactly
            // one row belonging to playlistId, that is, words held by this playlist alone.
            // Example: word A linked from playlists 1 and 2 has a count of 2 and is dropped, while
            // word B linked only from 1 is returned for playlistId 1.
            String count =  "COUNT(" + MySQLiteHelper.COLUMN_WORDID + ")" + " AS count";

            String [] columns = { MySQLiteHelper.COLUMN_WORDID, MySQLiteHelper.COLUMN_PLAYLISTID, count};
            // Serves as the HAVING clause of the grouped query. In a one-row group, playListId is
            // that row's value.
            String whereclause = "count = 1 AND " + MySQLiteHelper.COLUMN_PLAYLISTID + " = " + playlistId;

            List<String> wordIds = new ArrayList<String>();

            database.beginTransaction();
            try {
                Cursor cursor = database.query(MySQLiteHelper.TABLE_PLAYLIST_DATA,
                        columns, null, null, MySQLiteHelper.COLUMN_WORDID,whereclause,null);
                if(cursor!=null){
                    cursor.moveToFirst();
                    while(!cursor.isAfterLast() ) {
                        // Column 0 is wordId, the first entry of columns.
                        wordIds.add(cursor.getString(0));
                        cursor.moveToNext();
                    }
                }
                cursor.close();
                database.setTransactionSuccessful();
            }  catch (SQLException e){
            } finally {
                database.endTransaction();
            }

            return wordIds;

        }



        /**
         * Inserts one link row per id for playlistId inside one transaction, so all rows are
         * stored or, if an insert throws, none are.
         */
        public void writePlaylistDataId(List<String> wordIds, long playlistId) {

            // The column indexes are looked up once and reused for every row.
            DatabaseUtils.InsertHelper ih = new DatabaseUtils.InsertHelper(database, MySQLiteHelper.TABLE_PLAYLIST_DATA);
            final int columPlaylistId = ih.getColumnIndex(MySQLiteHelper.COLUMN_PLAYLISTID);
            final int columnWordId = ih.getColumnIndex(MySQLiteHelper.COLUMN_WORDID);

            try {

                database.beginTransaction();
                for (String id : wordIds) {

                    ih.prepareForInsert();

                    ih.bind(columPlaylistId, playlistId);
                    ih.bind(columnWordId, id);

                    // An already present pair is replaced under the table's ON CONFLICT REPLACE
                    // rule rather than rejected.
                    ih.execute();
                }
                database.setTransactionSuccessful();

            } finally {
                // Closed in finally, before endTransaction, so it is released even when an insert
                // fails.
                ih.close();
                database.endTransaction();
            }

        }

        /**
         * Removes every link of one playlist but leaves the playlist row and the words themselves.
         */
        public void deleteWordsFromPlaylistId(long playlistId){
            database.beginTransaction();
            try{
                String [] whereArgs = {Long.toString(playlistId)};
                database.delete(MySQLiteHelper.TABLE_PLAYLIST_DATA, MySQLiteHelper.COLUMN_PLAYLISTID + "=?",whereArgs);
                database.setTransactionSuccessful();
            }
            finally{
                database.endTransaction();
            }
        }

        /**
         * Counts the playlist's link rows. longForQuery returns the first column of the first row,
         * here the count, which is narrowed to int.
         */
        public int getSizeOfPlaylist(long playListId){
            String query =  "SELECT COUNT(*) FROM " + MySQLiteHelper.TABLE_PLAYLIST_DATA +
                    " WHERE " + MySQLiteHelper.COLUMN_PLAYLISTID + " = " + playListId;

            return (int)DatabaseUtils.longForQuery(database,query, null);
        }


        //Deletes connection of word with a playlist
        public void deleteData(long playListId, ArrayList<String> wordIds) {
            // Runs one delete per id, all in one transaction, so the batch is removed completely
            // or not at all. An empty list commits no change.
            database.beginTransaction();
            try {
                for (String id : wordIds) {

                    database.delete(MySQLiteHelper.TABLE_PLAYLIST_DATA,
                            MySQLiteHelper.COLUMN_PLAYLISTID + " = ? AND " +
                                    MySQLiteHelper.COLUMN_WORDID + "= ?",
                            new String[]{Long.toString(playListId), id});
                }

                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        }

        /**
         * Reads columns by position, so the cursor's columns must be in allColumns order.
         */
        private PlaylistData cursorToPlaylistData(Cursor cursor) {

            PlaylistData playlistdata = new PlaylistData();
            playlistdata.setId(cursor.getLong(0));
            playlistdata.setPlayListId(cursor.getLong(1));
            playlistdata.setWordId(cursor.getString(2));
            return playlistdata;

        }

    }
