// Stand-in for the Google Play licensing library: only the members the app calls. It caches no
// licence, so it never allows access.
package com.google.android.vending.licensing;

import android.content.Context;

public class ServerManagedPolicy implements Policy {
    public ServerManagedPolicy(Context context, AESObfuscator obfuscator) {
    }
}
