// Stand-in for the Google Play licensing library, which is not served by any registry here:
// only the members the app calls. See LicenseChecker: every check is refused.
package com.google.android.vending.licensing;

public interface Policy {
    int RETRY = 0x0123;
    int NOT_LICENSED = 0x0231;
}
