/*
 * Passes SQLCipher's corruption callback to the encryption helper with the database name fixed at
 * construction, so the helper is told which database is corrupt.
 */
package db.encrypt;

import com.netease.nimlib.database.encrypt.EncryptDatabaseHelper;

import net.sqlcipher.DatabaseErrorHandler;
import net.sqlcipher.database.SQLiteDatabase;

public final class EncryptedDbErrorHandler implements DatabaseErrorHandler {
    public final EncryptDatabaseHelper encryptHelper;
    public final String databaseName;

    public EncryptedDbErrorHandler(EncryptDatabaseHelper encryptHelper, String databaseName) {
        this.encryptHelper = encryptHelper;
        this.databaseName = databaseName;
    }

    @Override
    public void onCorruption(SQLiteDatabase database) {
        encryptHelper.onCorruption(databaseName);
    }
}
