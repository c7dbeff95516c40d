/*
 * Reads the byte formats that TCOutputStream writes: base-92 integers whose digit bytes start at
 * 35 and end at a delimiter, and UTF-8 strings ended by a terminator byte. It can also skip ahead
 * to a delimiter. Each reader pulls single bytes through readByte and consumes the byte it stops
 * on, leaving the stream at the start of the next field.
 */
package com.quanetia.chineselistener.publicstore;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public class TCInputStream extends DataInputStream
{

	/**
	 * Each digit byte is 35 plus a value from 0 to 91, so encoded digits fall in bytes 35 to 126.
	 */
	public static final int BASE_LENGTH = 92;
	public static final int BASE_MINIMUM = 35;

	private static final Charset UTF8 = Charset.forName("UTF-8");

	public TCInputStream(InputStream in, boolean buffered)
	{
		super(buffered ? new BufferedInputStream(in, 8192) : in);
	}

	private TCInputStream(InputStream in)
	{
		super(in);
	}

	/**
	 * Stops at the first pass that misses the token, so a false result can leave the stream past
	 * several tokens; a repeat of zero or less returns true without reading.
	 */
	public boolean skipUntil(byte token, int maximum, int repeat) throws IOException
	{
		for (int i=0; i<repeat; i++)
		{
			if (!skipUntil(token, maximum)) return false;
		}
		return true;
	}

	public boolean skipUntil(byte token, int maximum) throws IOException
	{
		boolean tokenFound = false;
		byte current = 0;
		int countdown = 0;

		// At most maximum bytes are read, the matching token included; a maximum of zero or less
		// returns false without reading.
		while (countdown++ < maximum)
		{
			current = readByte();
			if (current == token)
			{
				tokenFound = true;
				break;
			}
			else if (current == -1) break;
		}
		return tokenFound;
	}

	public int readEncodedInt(byte token) throws IOException
	{
		int value = 0;
		boolean empty = true;
		byte current;

		// Example: bytes 36 and 37 then the token give 1, then 1*92+2 = 94. Any byte below 35,
		// every negative signed byte included, also ends the number and is consumed; if no digit
		// came first the result is -1.
		for (;;)
		{
			current = readByte();
			if (current == token) break;
			else if (current < BASE_MINIMUM) break;
			else
			{
				value = (value * 92) + (current - BASE_MINIMUM);
				empty = false;
			}
		}
		if (empty) value = -1;
		return value;
	}

	public String readString(int bufferSize, byte terminator) throws IOException
	{
		byte[] array = new byte[bufferSize];
		byte current = 0;
		int counter = -1;

		for (;;)
		{
			current = readByte();
			// When the buffer is full the loop ends on the next read and drops that byte:
			// bufferSize 3 over abcd returns abc with d consumed.
			if (current == -1 || current == terminator || counter + 1 >= bufferSize) break;
			else array[++counter] = current;
		}
		// Returns null when nothing was stored, as when the terminator comes first.
		return counter == -1 ? null : UTF8.decode(ByteBuffer.wrap(array, 0, counter+1)).toString();
	}

	public String readString(int size, byte terminator, byte[] array) throws IOException
	{
		byte current = 0;
		int counter = -1;

		for (;;)
		{
			current = readByte();
			// Up to size+1 bytes are stored, so array must hold at least size+1; only its first
			// counter+1 bytes are decoded.
			if (current == -1 || current == terminator || counter + 1 > size) break;
			else array[++counter] = current;
		}
		return counter == -1 ? null : UTF8.decode(ByteBuffer.wrap(array, 0, counter+1)).toString();
	}

}
