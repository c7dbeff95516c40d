// Stand-in for the Google Play licensing library: only the members the app calls. Nothing is
// stored, so nothing is obfuscated.
package com.google.android.vending.licensing;

public class AESObfuscator {
    public AESObfuscator(byte[] salt, String applicationId, String deviceId) {
    }
}
