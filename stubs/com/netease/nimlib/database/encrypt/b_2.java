// Stands in for the NIM chat SDK's encrypted database helper (its obfuscated com.netease.nimlib.database.encrypt.b;
// the SDK can't be had here): drops a corrupt database so the next open creates it anew.
package com.netease.nimlib.database.encrypt;

import android.content.Context;

public class b_2 {
    private final Context context;

    public b_2(Context context) {
        this.context = context;
    }

    public void onCorruption(String databaseName) {
        context.deleteDatabase(databaseName);
    }
}
