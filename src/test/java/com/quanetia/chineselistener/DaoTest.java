/*
 * Checks the DAO's playlist and word storage in the Robolectric app's database: linking ids to
 * stored words, deleting playlists while keeping shared words, per-word counters and their reset,
 * and which playlists the menu lists. word() builds a Word whose texts derive from the id, so
 * word("a") carries "sa", "ta", "pa" and "ea", with fixed numbers otherwise. ids() and sorted()
 * give lists that compare equal regardless of storage order.
 */
package com.quanetia.chineselistener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.quanetia.chineselistener.classes.Playlist;
import com.quanetia.chineselistener.classes.Word;
import com.quanetia.chineselistener.database.DAO;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class DaoTest extends TestSupport {

	static Word word(String id) {
		return new Word(id, "s" + id, "t" + id, "p" + id, "", "e" + id, "", "", "", "", 0, 1, 0, 1, 0, 0, 10, 5, 0, 0, id);
	}

	static ArrayList<Word> words(String... ids) {
		ArrayList<Word> list = new ArrayList<>();
		for (String id : ids) list.add(word(id));
		return list;
	}

	static ArrayList<String> ids(String... ids) {
		return new ArrayList<>(Arrays.asList(ids));
	}

	static ArrayList<String> sorted(List<String> ids) {
		ArrayList<String> copy = new ArrayList<>(ids);
		Collections.sort(copy);
		return copy;
	}

	DAO dao() {
		return DAO.getInstance(RuntimeEnvironment.getApplication());
	}

	@Test
	public void writingAPlaylistLinksOnlyStoredWordsAndCountsTheRest() {
		// Ids a, b and c with stored words only for a and b link two words and count one as
		// missing.
		long id = dao().writePlayListAndWords(-1, "Colours", ids("a", "b", "c"), words("a", "b"), null);
		Playlist p = dao().getPlaylist(id);
		assertEquals("Colours", p.getName());
		assertEquals(1, p.getMissingWords());
		assertEquals(ids("a", "b"), sorted(dao().getPlayListWordIds(p)));
		// writing again under the same id renames, keeps the links and adds the new ones once
		assertEquals(id, dao().writePlayListAndWords(id, "Colours 2", ids("b", "c"), words("c"), null));
		assertEquals("Colours 2", dao().getPlaylist(id).getName());
		assertEquals(0, dao().getPlaylist(id).getMissingWords());
		assertEquals(ids("a", "b", "c"), sorted(dao().getPlayListWordIds(p)));
		// Without ids nothing is written: -1 comes back and the count stays at one playlist, even
		// though word d was passed.
		assertEquals(-1, dao().writePlayListAndWords(-1, "None", null, words("d"), null));
		assertEquals(1, dao().countPlaylists());
	}

	@Test
	public void deletingAPlaylistKeepsSharedWords() {
		long first = dao().writePlayListAndWords(-1, "First", ids("a", "b", "c"), words("a", "b", "c"), null);
		// Second passes no words; its link to b still works because First already stored b.
		long second = dao().writePlayListAndWords(-1, "Second", ids("b"), null, null);
		// keep c: links a and b go, the playlist stays, and only a is unused elsewhere
		assertEquals(ids("a"), dao().deletePlayListData(first, ids("c")));
		assertEquals(ids("c"), dao().getPlayListWordIds(dao().getPlaylist(first)));
		// The words outlive the removed links: b is still linked from Second, and c is kept.
		assertEquals(ids("b", "c"), sorted(wordIds(dao().getExistingWords(ids("a", "b", "c")))));
		// without a list to keep, the playlist and its unshared words go
		assertEquals(ids("c"), dao().deletePlayListData(first, null));
		assertNull(dao().getPlaylist(first));
		assertEquals(ids("b"), dao().getPlayListWordIds(dao().getPlaylist(second)));
		// An unknown id deletes nothing and returns an empty list rather than null.
		assertTrue(dao().deletePlayListData(-1, null).isEmpty());
	}

	static List<String> wordIds(List<Word> words) {
		List<String> ids = new ArrayList<>();
		for (Word w : words) ids.add(w.getWordId());
		return ids;
	}

	@Test
	public void resetAndCountersChangeTheStoredWords() {
		long id = dao().writePlayListAndWords(-1, "Animals", ids("a"), words("a"), null);
		Word a = dao().getPlayListWords(dao().getPlaylist(id)).get(0);
		a.setCount(2);
		dao().updateWordRange(a);
		dao().updateWordCounter(a);
		// Two counter updates raise played to 2, and updateWordRange after setCount(2) leaves the
		// range at 3.
		dao().updateWordCounter(a);
		Word stored = dao().getExistingWords(ids("a")).get(0);
		assertEquals(2, stored.getCount());
		assertEquals(3, stored.getRange());
		assertEquals(2, stored.getPlayed());
		// The reset returns true and brings count back to 5, range to 10 and played to 0.
		assertTrue(dao().resetPlaylistWordFrequencies(id));
		stored = dao().getExistingWords(ids("a")).get(0);
		assertEquals(5, stored.getCount());
		assertEquals(10, stored.getRange());
		assertEquals(0, stored.getPlayed());
	}

	@Test
	public void theMenuListLeavesOutTheHskContainers() {
		dao().writePlayListAndWords(-1, "b list", ids("a"), words("a"), null);
		dao().writePlayListAndWords(-1, "HSK1", ids("a"), null, null);
		dao().writePlayListAndWords(-1, "A list", ids("a"), null, null);
		List<String> names = new ArrayList<>();
		for (Playlist p : dao().getAllCustomPlaylists()) names.add(p.getName());
		// HSK1 is left out and the rest come in name order, while getAllPlaylists and
		// countPlaylists still include it.
		assertEquals(Arrays.asList("A list", "b list"), names);
		assertEquals(3, dao().getAllPlaylists().size());
		assertEquals(3, dao().countPlaylists());
	}
}
