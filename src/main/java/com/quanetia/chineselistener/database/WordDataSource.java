/*
 * Stores and updates vocabulary entries in the words table, finding rows by the text wordId rather
 * than the numeric _id. As with the playlist source, open must be called first to set the database
 * field, and close closes the helper. createWords bulk-loads a list and replaces earlier rows that
 * have the same wordId. getAllWords and validateWordIds read rows back for a list of ids, and the
 * update methods rewrite the range, count and played columns. Each write method wraps its
 * statements in one transaction, so a batch commits or rolls back as a whole.
 */
package com.quanetia.chineselistener.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.quanetia.chineselistener.classes.Word;

import java.util.ArrayList;
import java.util.List;

public class WordDataSource {

	private static final String TAG = "WordDataSource";
	private SQLiteDatabase database;
	private MySQLiteHelper dbHelper;
	/**
	 * cursorToWord reads by position, so its indexes 0 to 18 must match this order, with _id first
	 * and missing last.
	 */
	private String[] allColumns = {"_id",
			   "wordId",
			   "simplifiedChinese",
			   "traditionalChinese",
			   "pinyin",
			   "englishType",
			   "english",
			   "spanishType",
			   "spanish",
			   "russianType",
			   "russian",
		   	   "lengthChinese",
		   	   "lengthEnglish",
		   	   "offsetChineseEnc",
		   	   "offsetEnglishEnc",
		   	   "range",
			   "count",
			   "played",
			   "missing"};
	
    public WordDataSource(Context context) {
        dbHelper = MySQLiteHelper.getInstance(context);
    }
    
    /**
     * Must run before any other method, because every call uses the database field set here.
     */
    public void open() throws SQLException {
        database = dbHelper.getWritableDatabase();
    }

    public void close() {
    	dbHelper.close();
    }
    
    /**
     * Use InsertHelper to ease and speed up the inserting.
     * Any stored word with the same word id is replaced.
     */
    public void createWords(List<Word> wordList) {
    	// compile the insert statement just once
    	DatabaseUtils.InsertHelper ih = 
          new DatabaseUtils.InsertHelper(database, "words");
    	// get the column indexes
    	final int columnWordId = ih.getColumnIndex("wordId");
    	final int columnSimplifiedChinese = ih.getColumnIndex("simplifiedChinese");
    	final int columnTraditionalChinese = ih.getColumnIndex("traditionalChinese");
    	final int columnPinyin = ih.getColumnIndex("pinyin");
    	final int columnEnglishType = ih.getColumnIndex("englishType"); 
    	final int columnEnglish = ih.getColumnIndex("english");
    	final int columnSpanishType = ih.getColumnIndex("spanishType");
    	final int columnSpanish = ih.getColumnIndex("spanish");
    	final int columnRussianType = ih.getColumnIndex("russianType");
    	final int columnRussian = ih.getColumnIndex("russian");
    	final int columnLengthChinese = ih.getColumnIndex("lengthChinese");
    	final int columnLengthEnglish = ih.getColumnIndex("lengthEnglish");
    	final int columnOffsetChineseEnc = ih.getColumnIndex("offsetChineseEnc");
    	final int columnOffsetEnglishEnc = ih.getColumnIndex("offsetEnglishEnc");
    	final int columnRange = ih.getColumnIndex("range");
    	final int columnCount = ih.getColumnIndex("count");
    	final int columnPlayed = ih.getColumnIndex("played");
    	final int columnMissing = ih.getColumnIndex("missing");
    	
      try {
        // The deletes and inserts for the whole list share this one transaction. If any call
        // throws, setTransactionSuccessful is skipped and endTransaction rolls back every word in
        // the batch, including the ones already processed.
        database.beginTransaction();
        for (Word word : wordList) {
          // Remove any previous record of this word to keep it unique in the db
          String[] WhereParam = new String[1];
          WhereParam[0] = word.getWordId();
          // Deleting first and then inserting acts as a replace. A word already stored under the
          // same wordId gets a new _id, and its range, count, played and missing columns take the
          // values carried by the incoming Word rather than keeping the stored ones.
          database.delete("words", "wordId=?", WhereParam);
	        
          // Must come before each word's bind calls; execute then inserts the values bound since
          // this call.
          ih.prepareForInsert();

          // the id column is auto-increment, so it is not bound
          ih.bind(columnWordId, word.getWordId());
          ih.bind(columnSimplifiedChinese, word.getSimplifiedChinese());
          ih.bind(columnTraditionalChinese, word.getTraditionalChinese());
          ih.bind(columnPinyin, word.getPinyin());
          ih.bind(columnEnglishType, word.getEnglishType());
          ih.bind(columnEnglish, word.getEnglish());
          ih.bind(columnSpanishType, word.getSpanishType());
          ih.bind(columnSpanish, word.getSpanish());
          ih.bind(columnRussianType, word.getRussianType());
          ih.bind(columnRussian, word.getRussian());
          ih.bind(columnLengthChinese, word.getLengthChinese());
          ih.bind(columnLengthEnglish, word.getLengthEnglish());
          ih.bind(columnOffsetChineseEnc, word.getOffsetChineseEnc());
          ih.bind(columnOffsetEnglishEnc, word.getOffsetEnglishEnc());
          ih.bind(columnRange, word.getRange());
          ih.bind(columnCount, word.getCount());
          ih.bind(columnPlayed, word.getPlayed());
          ih.bind(columnMissing, word.getMissing());

          ih.execute();  // execute the insert
        }

        database.setTransactionSuccessful();
      } finally {
        // Closed in the finally block so the helper is released even when an insert fails.
        ih.close();
        database.endTransaction();
      }
    }
    
    /* Remove all elements of words table */
    public void deleteAllWords() {
    	database.beginTransaction();
        try {
			// A null where clause empties the whole table.
			database.delete("words", null, null);
			database.setTransactionSuccessful();
		} finally {
            database.endTransaction();
        }
    }
    

      public List<String> getAllWordsIds() {
    	List<String> words = new ArrayList<String>();

    	// No ordering is requested, so ids come back in whatever order SQLite yields. An empty
    	// table gives an empty list.
    	Cursor cursor = database.query("words", new String[] {"wordId"}, null, null, null, null, null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
        	words.add(cursor.getString(cursor.getColumnIndex("wordId")));
            cursor.moveToNext();
        }
        // make sure to close the cursor
        cursor.close();
        return words;
      }
      
      public List<Word> getAllWords(List<String> requestedWordsId) {
    	  List<Word> words = new ArrayList<Word>();
    	  Cursor cursor = null;
    	  String strRequestedWordsId = "";

    	  // Builds the literal list for the IN clause. For the ids abc and it's, the text becomes
    	  // 'abc', 'it''s', because each id is quoted and any inner quote is doubled. A null or
    	  // empty list leaves the text empty, giving wordId IN (), which SQLite accepts and which
    	  // matches no row, so an empty list is returned.
    	  if (requestedWordsId != null && requestedWordsId.size() > 0) {
    		  strRequestedWordsId = escapeWordId(requestedWordsId.get(0));
    		  for (int i = 1; i < requestedWordsId.size(); i++) {
    			  strRequestedWordsId += ", " + escapeWordId(requestedWordsId.get(i));
    		  }
    	  }
    	  
    	  try {        
    		  cursor = database.query("words", allColumns, "wordId IN (" + strRequestedWordsId + ")", null, null, null, null);  
        	  
    		  if ( (cursor != null) && (cursor.moveToFirst()) ) {
	        	  while (!cursor.isAfterLast()) {
	        		  Word word = cursorToWord(cursor);
	        		  words.add(word);
	        		  cursor.moveToNext();
	        	  }
    		  }
    	  } catch (SQLException e) {
    		  // An SQLException stops the walk, and the words collected so far are returned
    		  // instead of an error.
    		  Log.e(TAG + "[getAllWords]", "SQL exception.");
    		  e.printStackTrace();
    	  } finally {
    		  if(cursor != null)
    			  cursor.close();
    	  }
          
          return words;
      }
      
      // Quotes a word id for use as a literal in the IN clause
      private static String escapeWordId(String wordId) {
    	  // A null id becomes the keyword NULL. Inside an IN list it never equals any value, so it
    	  // matches no row.
    	  return wordId == null ? "NULL" : DatabaseUtils.sqlEscapeString(wordId);
      }
    

    /**
     * Writes only played, finding the row by wordId. The affected-row count is not checked, so an
     * unknown id still returns true. false means an exception was caught and the transaction
     * rolled back.
     */
    public boolean updateWordCounter(Word selectedWord) {
    	boolean bSuccess = false;
		ContentValues dataToInsert = null;
        
    	database.beginTransaction();
    	try
    	{
    		try {
        		dataToInsert = new ContentValues();
    	  		dataToInsert.put("played", selectedWord.getPlayed());
    	  		
    	  		String[] WhereParam = new String[1];
    	  		WhereParam[0] = selectedWord.getWordId();

    	  		database.update("words", dataToInsert, "wordId=?", WhereParam);
    	  		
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
     * Writes range, count and played in a single update, so all three change together for the row
     * with this wordId. The return value follows the same rule as updateWordCounter.
     */
    public boolean updateWordRange(Word selectedWord) {
    	boolean bSuccess = false;
		ContentValues dataToInsert = null;
        
    	database.beginTransaction();
    	try
    	{
    		try {
        		dataToInsert = new ContentValues();
    	  		dataToInsert.put("range", selectedWord.getRange());
    	  		dataToInsert.put("count", selectedWord.getCount());
    	  		dataToInsert.put("played", selectedWord.getPlayed());
    	  		
    	  		String[] WhereParam = new String[1];
    	  		WhereParam[0] = selectedWord.getWordId();

    	  		database.update("words", dataToInsert, "wordId=?", WhereParam);
    	  		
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
     * All deletes share one transaction. An exception on any id rolls back the deletes already
     * done and returns false. Ids with no stored row are passed over without any error.
     */
    public boolean deleteWordsWithId(ArrayList<String> wordsToDelete) {
    	boolean bSuccess = false;
        
    	database.beginTransaction();
    	try
    	{
    		try {
    			for (String wordId : wordsToDelete) {
	    	  		database.delete("words", "wordId=?", new String[] { wordId });
    			}
    	  		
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
     * Rows are kept rather than removed, whatever the parameter name suggests. Each listed row
     * gets range 10, count 5 and played 0, while missing and the text columns stay as they are.
     * The whole list shares one transaction.
     */
    public boolean resetWords(ArrayList<String> wordsToDelete) {
    	boolean bSuccess = false;
    	ContentValues dataToInsert = null;
    	
    	database.beginTransaction();
    	try
    	{
    		try {
    			for (String wordId : wordsToDelete) {
    				dataToInsert = new ContentValues();
    				dataToInsert.put("range", 10);
    				dataToInsert.put("count", 5);
    				dataToInsert.put("played", 0);

    				String[] WhereParam = new String[1];
    				WhereParam[0] = wordId;

    				database.update("words", dataToInsert, "wordId=?", WhereParam);
    			}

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
    
    
    // Returns those of the given word ids that are stored in the words table
    public ArrayList<String> validateWordIds(ArrayList<String> wordsId) {
    	// The lookup goes through getAllWords, so the result follows the rows returned rather than
    	// the input. Order is whatever the query yields, ids without a row drop out, and an
    	// SQLException there yields an empty or partial list.
    	List<Word> validWords = getAllWords(wordsId);
    	ArrayList<String> validWordsId = new ArrayList<String>();
    	
    	if (validWords != null) {
    		for (Word w : validWords) {
    			validWordsId.add(w.getWordId());
    		}
    	}

    	if (validWordsId == null)
    		return new ArrayList<String>();
    	else
    		return validWordsId;
    }
    
    
    /**
     * Index positions assume the cursor was queried with allColumns in its declared order; a
     * cursor with fewer or reordered columns would fill the wrong fields.
     */
    private Word cursorToWord(Cursor cursor) {
        Word word = new Word();
        
        word.setId(cursor.getLong(0));
        word.setWordId(cursor.getString(1));
    	word.setSimplifiedChinese(cursor.getString(2));
    	word.setTraditionalChinese(cursor.getString(3));
    	word.setPinyin(cursor.getString(4));
    	word.setEnglishType(cursor.getString(5));
    	word.setEnglish(cursor.getString(6));
    	word.setSpanishType(cursor.getString(7));
    	word.setSpanish(cursor.getString(8));
    	word.setRussianType(cursor.getString(9));
    	word.setRussian(cursor.getString(10));
        word.setLengthChinese(cursor.getInt(11));
        word.setLengthEnglish(cursor.getInt(12));
        word.setOffsetChineseEnc(cursor.getInt(13));
        word.setOffsetEnglishEnc(cursor.getInt(14));
        word.setRange(cursor.getInt(15));
        word.setCount(cursor.getInt(16));
        word.setPlayed(cursor.getInt(17));
        word.setMissing(cursor.getInt(18));
        

        return word;
      }
      
}
