/*
 * Stores the application context in a static field when the application is created. Code that has
 * no Context of its own can then fetch it and load string resources.
 */
package pl.lanrenex;

import android.app.Application;
import android.content.Context;

public class ELot extends Application {

    private static Context applicationContext;

    @Override
    public void onCreate() {
        synchronized(this) {
            if(applicationContext == null) {
                applicationContext = getApplicationContext();
            }
        }
    }

    public static Context getAppCtx() {
        return applicationContext;
    }

    public static String getStringByResId(int stringResId) {
        // Throws a NullPointerException if called before onCreate has stored the context.
        return applicationContext.getString(stringResId);
    }

}
