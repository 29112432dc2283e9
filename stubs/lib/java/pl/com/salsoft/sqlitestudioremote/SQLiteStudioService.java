// Stand-in for SQLiteStudioRemote's pl.com.salsoft.sqlitestudioremote.SQLiteStudioService (not
// served). The real service opens a TCP port through which the SQLiteStudio desktop app browses the
// app's databases in debug builds; this stand-in opens no port: start() only records that the app
// asked for it and logs that the remote viewer is not available.
package pl.com.salsoft.sqlitestudioremote;

import android.content.Context;
import android.util.Log;

public class SQLiteStudioService {

    private static SQLiteStudioService instance;

    private boolean running;

    public static synchronized SQLiteStudioService instance() {
        if (instance == null) {
            instance = new SQLiteStudioService();
        }
        return instance;
    }

    public void start(Context context) {
        if (!running) {
            running = true;
            Log.i("SQLiteStudioService", "remote database viewer not available in this build ("
                    + context.getPackageName() + ")");
        }
    }
}
