/*
 * content() passes a new Content and five long constants to class a and returns its toString.
 * putLong writes a long's bytes lowest first into a byte array.
 */
package com.quanetia.content;

import java.util.Objects;

public class Content {
    static final String charsetName = new String(new char[]{'U', 'T', 'F', '8'});

    // Writes up to 8 bytes of value, least significant first, starting at offset and stopping at the array end.
    static void putLong(long value, byte[] bytes, int offset) {
        int end = Math.min(bytes.length, offset + 8);
        for (; offset < end; offset++) {
            // Example: value 0x0102 into a 3-byte array at offset 0 gives 02, 01, 00; at offset 2
            // only 02 is written.
            bytes[offset] = (byte) (int) value;
            value >>= 8;
        }
    }

    public static String content() {
        return new a(
                Objects.requireNonNull(new Content()),
                new long[]{
                        -7798475576917010390L,
                        -8204458860334630211L,
                        1867236215870646065L,
                        5289627069362451767L,
                        -6029677091222817845L})
                .toString();
    }

    public static void main(String... args) {
        // The returned string is discarded.
        content();
    }
}
