/*
 * Gives the app one entry point to the words, playlist and playlist-link tables by wrapping three
 * data sources and running each operation inside a retry loop. Each operation opens the sources it
 * needs, does its reads or writes, then closes them. The operations that span tables
 * (deleteAllData, deletePlayListData, writePlayListAndWords) open all three before working. Rules
 * across tables are kept here: removing words from a playlist deletes the playlist once it has no
 * links left, and a word row is deleted only when no playlist links it any more. Saving a playlist
 * records how many requested word ids were invalid and the file size of the valid ones.
 */
package com.quanetia.chineselistener.database;

import android.content.Context;
import android.database.sqlite.SQLiteMisuseException;
import android.util.Log;

import com.quanetia.chineselistener.classes.Playlist;
import com.quanetia.chineselistener.classes.Tools;
import com.quanetia.chineselistener.classes.Word;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Facade over the three data sources. Every public method makes at most 10 attempts, counting only
 * the exceptions named in its catch. After 10 it gives up and returns whatever value the method
 * started with. The methods are synchronized: the sources share one connection that each call
 * closes, so a call from another thread would otherwise close it under a running one.
 */
public class DAO {

    private static final String TAG = "DAO";

    /**
     * Built once in the private constructor and reused by every call. Each method opens the ones
     * it needs before use and closes them at the end of a successful attempt.
     */
    private WordDataSource wordDatasource;
    private PlaylistDataSource playlistDatasource;
    private PlaylistDataDataSource playlistDataDatasource;

    //Singleton----------------------------------
    private static DAO mInstance = null;
    /**
     * Creates the single instance on the first call, and later calls ignore ctx. Keeping the
     * application context rather than ctx means the instance holds no reference to a shorter-lived
     * context such as an activity.
     */
    public static DAO getInstance(Context ctx) {
        if (mInstance == null) {
            mInstance = new DAO(ctx.getApplicationContext());
        }
        return mInstance;
    }
    private DAO(Context appContext){
        super();
        wordDatasource = new WordDataSource(appContext);
        playlistDatasource = new PlaylistDataSource(appContext);
        playlistDataDatasource = new PlaylistDataDataSource(appContext);
    }
    //-------------------------------------------

    public synchronized boolean deleteAllData(){

        // Empties all three tables. Returns true once one attempt runs through to the end, and
        // false after 10 attempts that each hit an IllegalStateException.
        int tryAgain = 0;
        boolean completed = false;

        while ((!completed)&&(tryAgain < 10)) {
            try {
                playlistDataDatasource.open();
                playlistDatasource.open();
                wordDatasource.open();
                // Link rows go first because they refer to both words and playlists, so the rows
                // they point at are removed only after nothing refers to them.
                playlistDataDatasource.deleteAllEntries();
                wordDatasource.deleteAllWords();
                playlistDatasource.deleteAllEntries();

                wordDatasource.close();
                playlistDatasource.close();
                playlistDataDatasource.close();
                completed = true;
            }
            catch (IllegalStateException e){
                Log.e("DAO[DAO1]", "java.lang.IllegalStateException");
                tryAgain += 1;
            }
        }

        return completed;

    }


    /**
     * Removes a playlist's links to its words, except those in wordstoNotDelete. It then deletes
     * the playlist if no links are left and deletes each unlinked word that no playlist still
     * refers to, returning the ids of words removed from the words table. Example: the playlist
     * holds A, B and C and the keep list is [C]. Links A and B go, and C keeps the playlist alive.
     * If B is still in another playlist, only A is deleted and [A] is returned. A playListId of 0
     * or below skips the loop and returns an empty list.
     */
    public synchronized ArrayList<String> deletePlayListData(long playListId, ArrayList<String> wordstoNotDelete){

        boolean completed = false;
        int tryAgain = 0;
        ArrayList<String> wordIds = new ArrayList<String>();

        while((!completed)&&(tryAgain < 10)&&(playListId>0)) {

            try {
                playlistDataDatasource.open();
                playlistDatasource.open();
                wordDatasource.open();

                // Read afresh on each attempt, so a retry starts from the playlist's current links
                // rather than from a list trimmed by the previous attempt.
                wordIds = (ArrayList<String>) playlistDataDatasource.getAllData(playListId); //Get all words within playlist

                // With a null keep list every link is removed, which leaves the playlist empty so
                // it is deleted below.
                if(wordstoNotDelete != null) {
                    wordIds.removeAll(wordstoNotDelete);//Leave out the words we want to keep
                }

                playlistDataDatasource.deleteData(playListId, wordIds); //Delete all connections of Words that belong to our playlist

                // Counted after the deletes, so only the kept words can keep the playlist row
                // alive.
                if (playlistDataDatasource.getSizeOfPlaylist(playListId)<=0){
                    playlistDatasource.deletePlaylist(playListId); //we delete the playlist
                }

                // These are the word ids from this batch that are still linked from any playlist.
                // A word linked twice appears twice, which removeAll handles because it drops
                // every matching entry.
                ArrayList<String> existingWords = (ArrayList<String>) playlistDataDatasource.getAllData(wordIds);
                wordIds.removeAll(existingWords);

                //Clear the words (to be deleted) if there is an association (with them)
                wordDatasource.deleteWordsWithId(wordIds); //Now we delete only the words that are not in any playlists

                wordDatasource.close();
                playlistDatasource.close();
                playlistDataDatasource.close();
                completed = true;
            }
            catch (IllegalStateException|NullPointerException e){
                tryAgain += 1;
            }
        }

        // If every attempt fails, this holds whatever the last attempt had put into the list by
        // the point it failed.
        return wordIds;
    }


    /**
     * Reads the playlist's word ids and passes them to WordDataSource.resetWords. Returns false
     * without touching the database when playlistId is 0 or below, or after 10 failed attempts.
     */
    public synchronized boolean resetPlaylistWordFrequencies (long playlistId){

        boolean completed = false;


        int tryAgain = 0;

        while((!completed)&&(playlistId>0)&&(tryAgain < 10)){

            try {
                playlistDataDatasource.open();
                ArrayList<String> wordIds = (ArrayList<String>) playlistDataDatasource.getAllData(playlistId);
                // The link source is closed before the word source is opened, so only one source
                // is open at a time in this method.
                playlistDataDatasource.close();
                wordDatasource.open();
                wordDatasource.resetWords(wordIds);
                wordDatasource.close();
                completed = true;
            }
            catch (IllegalStateException|NullPointerException|SQLiteMisuseException e){
                tryAgain += 1;
            }

        }

        return completed;

    }


    /**
     * Returns -1 when listName is null or every attempt fails. Otherwise it returns what
     * PlaylistDataSource.getPlaylistId gives for the name.
     */
    public synchronized long getPlaylistId(String listName){

        long listId = -1;

        int tryAgain = 0;
        boolean completed = false;

        while((!completed)&&(listName != null)&&(tryAgain < 10)){

            try {
                playlistDatasource.open();
                listId = playlistDatasource.getPlaylistId(listName);
                playlistDatasource.close();
                completed = true;
            }
            catch (IllegalStateException|NullPointerException|SQLiteMisuseException e){
                tryAgain += 1;
            }

        }

        return listId;

    }


    /**
     * When all 10 attempts fail, the empty list the method started with is returned.
     */
    public synchronized List<Playlist> getAllPlaylists(){

        List<Playlist> playlists = new ArrayList<Playlist>();

        int tryAgain = 0;
        boolean completed = false;

        while((!completed)&&(tryAgain < 10)){

            try {
                playlistDatasource.open();
                playlists = playlistDatasource.getAllPlaylists();
                playlistDatasource.close();
                completed = true;
            }
            catch (IllegalStateException|NullPointerException|SQLiteMisuseException e){
                tryAgain += 1;
            }
        }

        return playlists;

    }


    /**
     * Counts the link rows of one playlist, which is how many words it holds. Returns 0 when every
     * attempt fails.
     */
    public synchronized int getSizeOfPlaylist(long playListId){

        int size = 0;
        // crash stays true until an attempt finishes, the inverse of the completed flag used by
        // the other methods.
        boolean crash = true;

        int tryAgain = 0;

        while((crash)&&(tryAgain < 10)){

            try {
                playlistDataDatasource.open();
                size = playlistDataDatasource.getSizeOfPlaylist(playListId);
                playlistDataDatasource.close();
                crash = false;
            }
            catch (IllegalStateException|NullPointerException|SQLiteMisuseException e){
                tryAgain += 1;
            }
        }

        return size;
    }

    /**
     * Sums the stored size of every playlist. If every attempt fails, the loop ends with the empty
     * starting list and 0 is returned, the same value an empty library gives.
     */
    public synchronized long getTotalFilesSize(){

        List<Playlist> playlists = new ArrayList<Playlist>();
        long size = 0;
        boolean crash = true;
        int tryAgain = 0;

        while ((crash)&&(tryAgain < 10)){
            try{
                playlistDatasource.open();
                playlists = playlistDatasource.getAllPlaylists(); //get list of playlists
                playlistDatasource.close();
                crash = false;
            }
            catch (IllegalStateException|NullPointerException e){
                tryAgain += 1;
            }
        }

        for (Playlist p: playlists){
            size+=p.getSize();
        }

        return size;

    }

    /**
     * Takes the Playlist itself, despite the parameter name, and reads the word ids linked to its
     * id. A null input gives null, and 10 failed attempts give an empty list.
     */
    public synchronized ArrayList<String> getPlayListWordIds(Playlist playListId){

        if(playListId == null){
            return null;
        }
        else{

            boolean completed = false;
            int tryAgain = 0;
            ArrayList<String> wordIds = new ArrayList<String>();

            while((!completed)&&(tryAgain < 10)){
                try {
                    playlistDataDatasource.open();
                    wordIds = (ArrayList<String>) playlistDataDatasource.getAllData(playListId.getId());
                    playlistDataDatasource.close();
                    completed = true;
                }
                catch (IllegalStateException e){
                    tryAgain += 1;
                }
            }

            return wordIds;

        }



    }

    /**
     * Gets the word ids through getPlayListWordIds and then loads those words. The nested call
     * takes the same lock, which works because Java monitors are reentrant. Returns null for a
     * null playlist or when every word-loading attempt fails.
     */
    public synchronized ArrayList<Word> getPlayListWords(Playlist playlist){

        if (playlist == null){
            return null;
        }
        else{

            ArrayList<String> playListWordIds = getPlayListWordIds(playlist);

            boolean completed = false;
            int tryAgain = 0;
            ArrayList<Word> playlistWords = null;

            while((!completed)&&(tryAgain < 10)&&(playListWordIds!=null)){
                try {
                    wordDatasource.open();
                    playlistWords = (ArrayList<Word>) wordDatasource.getAllWords(playListWordIds);
                    wordDatasource.close();
                    completed = true;
                }
                catch (IllegalStateException e){
                    tryAgain += 1;
                }
            }

            return playlistWords;

        }

    }


    /**
     * Writes the word's range through WordDataSource.updateWordRange. A null word makes this a
     * no-op.
     */
    public synchronized void updateWordRange(Word w){

        int tryAgain = 0;
        boolean completed = false;

        while((!completed)&&(tryAgain < 10)&& (w!=null)){
            try {
                wordDatasource.open();
                wordDatasource.updateWordRange(w);
                wordDatasource.close();
                completed = true;
            }
            catch (IllegalStateException e){
                tryAgain += 1;
            }

        }

    }


    /**
     * Adds one play to the caller's Word object itself and then stores it, so the caller sees the
     * new count. Example: played 4 becomes 5 and is written. A failed write sets it back to 4, and
     * the next attempt raises it to 5 again.
     */
    public synchronized void updateWordCounter(Word w){

        int tryAgain = 0;
        boolean completed = false;

        while((!completed)&&(tryAgain < 10)&& (w!=null)){
            try {
                w.setPlayed(w.getPlayed()+1);
                wordDatasource.open();
                wordDatasource.updateWordCounter(w);
                wordDatasource.close();
                completed = true;
            }
            catch (IllegalStateException e){
                // the failed attempt's play is taken back; the next attempt counts it again
                w.setPlayed(w.getPlayed()-1);
                tryAgain += 1;
            }

        }

    }


    /**
     * Stores playlist.getMissingWords() as the playlist's missing count. A null playlist is a
     * no-op.
     */
    public synchronized void setMissingWords(Playlist playlist){

        boolean completed = false;
        int tryAgain = 0;

        while((!completed)&&(tryAgain < 10)&&(playlist!=null)) {
            try {
                playlistDatasource.open();
                playlistDatasource.setPlaylistMissing(playlist.getId(), playlist.getMissingWords());
                playlistDatasource.close();
                completed = true;
            }
            catch (IllegalStateException e){
                tryAgain += 1;
            }
        }

    }


    /**
     * Turns a null result, whether from failed attempts or from the source, into an empty list so
     * callers can iterate without a null check.
     */
    public synchronized List<Playlist> getAllCustomPlaylists(){

        boolean crash = true;
        int tryAgain = 0;
        List<Playlist> playlistArray = null;

        while((crash)&&(tryAgain < 10)) {

            try {

                playlistDatasource.open();
                 playlistArray = playlistDatasource.getAllCustomPlaylists();
                playlistDatasource.close();
                crash = false;

            }catch(IllegalStateException|NullPointerException e){
                tryAgain += 1;
            }


        }

        if (playlistArray != null){
            return playlistArray;
        }
        else {
            return new ArrayList<Playlist>();
        }


    }


    /**
     * Loads the Word rows for the given ids. A null id list or 10 failed attempts return an empty
     * list.
     */
    public synchronized ArrayList<Word> getExistingWords(ArrayList<String> wordIds){

        boolean completed = false;
        int tryAgain = 0;
        ArrayList<Word> playlistWords = new ArrayList<Word>();

        while((!completed)&&(wordIds!=null)&&(tryAgain < 10)) {

            try {
                wordDatasource.open();
                playlistWords = (ArrayList<Word>) wordDatasource.getAllWords(wordIds);
                wordDatasource.close();
                completed = true;
            }
            catch (IllegalStateException|NullPointerException|SQLiteMisuseException e){
                tryAgain += 1;
            }
        }

        return playlistWords;
    }


    /**
     * Saves a playlist under listName with the given word ids and returns its id, or -1 when
     * wordIds is null. It adds any new words, keeps the ids the word source validates, and lets
     * overwritePlaylistName choose or reuse the id for the name. On a positive id it records the
     * missing count and total file size, then links the valid ids not yet linked. Example: 5
     * requested ids of which 3 are valid give a missing count of 2. If one of the 3 is already
     * linked, only 2 link rows are written.
     */
    public synchronized long writePlayListAndWords(long playListId, String listName, ArrayList<String> wordIds, ArrayList<Word> wordsToAdd, File systemPath){

        long newPlayListId = playListId;

        if (wordIds == null){
            newPlayListId = -1;
        }
        else{

            int tryAgain = 0;
            boolean completed = false;

            while((!completed)&&(tryAgain < 10)){

                try {

                    playlistDataDatasource.open();
                    playlistDatasource.open();
                    wordDatasource.open();

                    // Runs before validateWordIds so that the words added here are already in the
                    // table when the ids are checked.
                    if (wordsToAdd != null) {
                        wordDatasource.createWords(wordsToAdd);
                    }

                    ArrayList<String> goodIds = wordDatasource.validateWordIds(wordIds);

                    newPlayListId = playlistDatasource.overwritePlaylistName(newPlayListId, listName ); //Overwrite playlist for already existing listname

                    // A result of 0 or below skips all playlist updates, but the sources are still
                    // closed and that value is returned.
                    if (newPlayListId > 0){

                        playlistDatasource.setPlaylistMissing(newPlayListId, wordIds.size()-goodIds.size());//number of invalid word ids

                        long fileSize = Tools.getFileSizeOfWordList(systemPath,goodIds); // Get file size

                        // The long file size is narrowed to int for storage.
                        playlistDatasource.setPlaylistSize(newPlayListId,(int) fileSize);//set playlist size

                        ArrayList<String> existingIds = (ArrayList<String>) playlistDataDatasource.getAllData(newPlayListId);
                        // Walks backwards so that remove(i) only shifts entries already checked.
                        // Going forwards would skip the entry after each removal.
                        for (int i = goodIds.size()-1; i >= 0; i--){
                            if(existingIds.contains(goodIds.get(i))){goodIds.remove(i);}
                        }
                        // Only new pairs are inserted. An existing pair would otherwise fall under
                        // the table's ON CONFLICT REPLACE rule, which deletes that row and
                        // reinserts it under a new _id.
                        playlistDataDatasource.writePlaylistDataId(goodIds, newPlayListId);

                    }

                    wordDatasource.close();
                    playlistDatasource.close();
                    playlistDataDatasource.close();
                    completed = true;
                }
                catch (IllegalStateException|NullPointerException e){
                    tryAgain += 1;
                }
            }

        }

        return newPlayListId;

    }


    /**
     * Returns null for an id of 0 or below or when every attempt fails. Otherwise it returns what
     * PlaylistDataSource.getPlaylist gives.
     */
    public synchronized Playlist getPlaylist(long playlistId){

        int tryAgain = 0;
        boolean completed = false;
        Playlist playlistDb = null;

        while((!completed)&&(playlistId>0)&&(tryAgain < 10)) {

            try {
                playlistDatasource.open();
                playlistDb = playlistDatasource.getPlaylist(playlistId);
                playlistDatasource.close();
                completed = true;
            }
            catch (IllegalStateException|NullPointerException|SQLiteMisuseException e){
                tryAgain += 1;
            }

        }

        return playlistDb;

    }

    /**
     * Returns 0 when every attempt fails, the same value an empty table gives.
     */
    public synchronized long countPlaylists(){

        int tryAgain = 0;
        long num = 0;
        boolean completed = false;

        while((!completed)&&(tryAgain < 10)){

            try {
                playlistDatasource.open();
                num = playlistDatasource.countPlaylists();
                playlistDatasource.close();
                completed = true;
            }
            catch (IllegalStateException|NullPointerException|SQLiteMisuseException e){
                tryAgain += 1;
            }

        }

        return num;

    }


}
