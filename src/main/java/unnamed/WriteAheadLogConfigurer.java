package unnamed;

import com.gardarel.mobilelib.util.ui.DbCusUtils;

import org.xutils.DbManager;

/**
 * Database callback that enables SQLite Write-Ahead Logging (WAL) on the database
 * obtained from the given manager.
 */
public class WriteAheadLogConfigurer implements DbManager.DbOpenListener {

    //  Owning utility instance
    final DbCusUtils dbUtils;

    //  Constructor capturing the owning utility instance
    public WriteAheadLogConfigurer(DbCusUtils dbCusUtils) {
        this.dbUtils = dbCusUtils;
    }


    /**
     * Enables WAL on the SQLiteDatabase returned by the manager.
     */
    @Override
    public void onDbOpened(DbManager dbManager) {

        // Readers and one writer can run concurrently. Enabling this throws IllegalStateException
        // while a transaction is open, so it is done outside one.
        dbManager.getDatabase().enableWriteAheadLogging();
    }
}//  End WriteAheadLogConfigurer class
