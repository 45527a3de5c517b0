// Stands in for the NIM chat SDK's encrypted database helper (its obfuscated com.netease.nimlib.database.encrypt.b;
// the SDK can't be had here): opens a SQLCipher database with the app's EncryptedDbErrorHandler, and drops a
// corrupt database so the next open creates it anew.
package com.netease.nimlib.database.encrypt;

import android.content.Context;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

import db.encrypt.EncryptedDbErrorHandler;

public class b_2 {
    private final Context context;
    private final String password;

    public b_2(Context context, String password) {
        this.context = context;
        this.password = password;
    }

    public SQLiteDatabase open(String databaseName) {
        System.loadLibrary("sqlcipher");
        SQLiteOpenHelper helper = new SQLiteOpenHelper(context, databaseName, null, 1, null,
                new EncryptedDbErrorHandler(this, databaseName)) {
            @Override
            public void onCreate(SQLiteDatabase database) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
            }
        };
        return helper.getWritableDatabase(password);
    }

    public void onCorruption(String databaseName) {
        context.deleteDatabase(databaseName);
    }
}
