// Stands in for the NIM chat SDK's encrypted database helper (the SDK can't be had here): drops a corrupt database so
// the next open creates it anew.
package com.netease.nimlib.database.encrypt;

import android.content.Context;

public class EncryptDatabaseHelper {
    private final Context context;

    public EncryptDatabaseHelper(Context context) {
        this.context = context;
    }

    public void onCorruption(String databaseName) {
        context.deleteDatabase(databaseName);
    }
}
