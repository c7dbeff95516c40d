/*
 * Supplies content-group structure for the public store, or for the private one when built with
 * TYPE_PRIVATE, on top of TCFileBackedStore. Structure is read either from the bundled asset or
 * from a file in the app's private storage, while content lookup returns nothing and every output
 * stream, file and length is null or zero. getShared keeps one lazily created public instance.
 */
package com.quanetia.chineselistener.publicstore;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class PublicStore extends TCFileBackedStore {


	public static final String PATH_TO_PRIVATE_STRUCTURE = "private.structure.mp3";
	private static PublicStore sharedDictionaryStore = null;
	public static String PATH_TO_STRUCTURE = "audiotrainer.structure.mp3";

	public PublicStore(final Context context, final int defaultGroupType) {
		super(context, defaultGroupType);
	}

	protected PublicStore(final Context context) {
		super(context, TCContentGroup.TYPE_PUBLIC);
	}

	/**
	 * The first caller's context is the one kept; later contexts are ignored once the instance
	 * exists.
	 */
	public static PublicStore getShared(final Context context) {
		if (PublicStore.sharedDictionaryStore == null)
			PublicStore.sharedDictionaryStore = new PublicStore(context);

		return PublicStore.sharedDictionaryStore;
	}

	/**
	 * Content lookup yields nothing, and addContentsForIDs below adds nothing, so callers get
	 * structure only from this store.
	 */
	@Override
	public TCAbstractContent getContentWithID(final int ID) {
		return null;
	}

	@Override
	protected void addContentsForIDs(final int[] IDs, final int count, final List<TCAbstractContent> toList) {
		return;
	}

	@Override
	protected InputStream openStructureInputStream() throws IOException {
		// The private type reads the structure from the app's internal files directory; every
		// other type reads the bundled asset.
		return (this.defaultGroupType == TCContentGroup.TYPE_PRIVATE ? new FileInputStream(context
				.getFileStreamPath(PublicStore.PATH_TO_PRIVATE_STRUCTURE)) : context.getAssets().open(
				PublicStore.PATH_TO_STRUCTURE));
	}

	@Override
	protected OutputStream openStructureOutputStream() throws IOException {
		// No structure or contents can be written: this and the other stream and file getters
		// below return null, and the length is 0.
		return null;
	}

	@Override
	protected InputStream openContentsInputStream() throws IOException {
		return null;
	}

	@Override
	protected OutputStream openContentsOutputStream() throws IOException {
		return null;
	}

	@Override
	protected File getStructureFileOrNull() {
		return null;
	}

	@Override
	protected File getWritableContentsFileOrNull() {
		return null;
	}

	@Override
	protected long getContentsLength() throws IOException {
		return 0L;
	}
}
