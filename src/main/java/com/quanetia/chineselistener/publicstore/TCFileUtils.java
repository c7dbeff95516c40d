/*
 * Holds a UTF-8 whole-file reader and a binary search over a byte range of newline-terminated
 * records, each opening with an encoded integer key. The search relies on mark and reset: each
 * probe rewinds to the mark, skips to a midpoint, moves to the next line start and reads that
 * record's key to narrow the bounds.
 */
package com.quanetia.chineselistener.publicstore;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public class TCFileUtils {
	public static final Charset UTF8 = Charset.forName("UTF-8");

	public static String readString(final File file) throws IOException {
		// The loop repeats reads because one read may return fewer bytes than requested; it stops
		// at end of stream or after file.length() bytes.
		try (final InputStream in = new FileInputStream(file)) {
			final byte[] bytes = new byte[(int) file.length()];
			final int len = bytes.length;
			int total = 0;
			while (total < len) {
				final int result = in.read(bytes, total, len - total);
				if (result == -1) {
					break;
				}
				total += result;
			}
			return UTF8.decode(ByteBuffer.wrap(bytes)).toString();
		}
	}

	/**
	 * Records between lowerBound and upperBound must be sorted by key ascending; on a match the
	 * stream is left at the start of that record and true is returned. Equal bounds mean an empty
	 * range and give false at once.
	 */
	public static boolean seekEncodedIntInInputStream(final int integer, final TCInputStream dis, final byte seperator,
			final byte recordSeparator, int lowerBound, int upperBound) throws IOException {
		if (upperBound == lowerBound)
			return false;

		// Starting outside the range keeps the first probe from looking like a stalled repeat.
		int previousMidPoint = upperBound + 1, previousPosition = previousMidPoint;

		// Every probe resets to this mark, so the stream must support mark and reset over
		// upperBound bytes.
		dis.mark(upperBound);
		int firstLowerBound = lowerBound;
		final int maxUpperBound = upperBound;

		while (true) {
			// Stepping back one byte means a midpoint right at a line start first reads the
			// previous newline and lands on that line; bounds 0 and 100 give midpoint 49.
			final int midPoint = Math.max(firstLowerBound, (int) ((lowerBound + upperBound) / 2) - 1);

			int position;

			dis.reset();
			dis.skipBytes(midPoint);

			position = midPoint;

			// skip forward to the start of the next line
			if (midPoint > firstLowerBound) {
				while (true) {
					position++;
					int byteRead = dis.readUnsignedByte();
					// A zero byte or the range end also stops the scan, as well as a newline.
					if (byteRead == 10 || byteRead <= 0 || position >= maxUpperBound) {
						break;
					}
				}
			}

			// No record starts before the range end, so the search moves to the lower half.
			if (position == maxUpperBound) {
				upperBound = midPoint;
			} else {
				// Consumes the key up to the separator, so a match must rewind before returning.
				final int intH = dis.readEncodedInt(seperator);
				if (intH == integer) {
					dis.reset();
					dis.skipBytes(position);

					return true;
				} else if (intH < integer) {
					// Raising the lower bound to meet the upper one leaves nothing to search, so
					// the key is absent.
					if (upperBound == (lowerBound = midPoint)) {
						break;
					}
				} else if (intH > integer) {
					upperBound = midPoint;
				}
				// The same midpoint and landing position as the last probe means the bounds no
				// longer change, so the search stops.
				if (midPoint == previousMidPoint && position == previousPosition) {
					break;
				}
			}

			previousMidPoint = midPoint;
			previousPosition = position;

		}
		return false;
	}
}
