/*
 * Writes the formats that TCInputStream reads: base-92 integers as digit bytes from 35 upward,
 * single delimiter bytes, and numbers or strings as raw UTF-8 text. No method adds a terminator,
 * so callers follow each encoded number or string with one, such as writeColon or writeTab.
 */
package com.quanetia.chineselistener.publicstore;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class TCOutputStream extends DataOutputStream
{

	public static final int BASE_LENGTH = 92;
	public static final int BASE_MINIMUM = 35;

	public TCOutputStream(OutputStream out, boolean buffered)
	{
		super(buffered ? new BufferedOutputStream(out, 8192) : out);
	}

	private TCOutputStream(OutputStream out)
	{
		super(out);
	}

	/**
	 * Example: 94 gives remainders 2 then 1, stored as 37, 36 and written in reverse as 36, 37;
	 * zero writes the single byte 35 because the loop body runs once.
	 */
	public void writeEncodedInt(int integer) throws IOException
	{
		int counter = 0;
		int buffer[] = new int[11];
		do
		{
			buffer[counter++] = ((integer % BASE_LENGTH) + BASE_MINIMUM);
			integer /= BASE_LENGTH;
		} while (integer != 0);
		while (--counter >= 0) writeByte(buffer[counter]);
	}

	public void writeColon() throws IOException {writeByte(58);}
	public void writeTab() throws IOException {writeByte(9);}
	public void writeNewLine() throws IOException {writeByte(10);}
	public void writeLongUTF8(long longValue) throws IOException { writeUTF8(""+longValue); }
	public void writeIntUTF8(int intValue) throws IOException { writeUTF8(""+intValue); }
	/**
	 * Writes bare bytes with no length prefix, unlike writeUTF.
	 */
	public void writeUTF8(String string) throws IOException { write(string.getBytes("UTF-8")); }

}
