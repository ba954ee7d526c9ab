/*
 * Static holder for one image path and one Context. Each setter overwrites the single stored
 * value, and each getter returns the latest value, or null if it was never set.
 */
package elrenor.hawk.security.crimealert.model;

import android.content.Context;

/**
 * Maintain Image Path and report context
 *
 */

public class ImagePath {

    static String path;
    /**
     * This field is public as well, so it can also be read or replaced directly without the
     * accessors.
     */
    public static Context context;

    public static void setPath(String aPath) {
        path=aPath;

    }

    public static String getPath() {
        return path;
    }

    public static void setReportContext(Context mContext) {
        context=mContext;

    }
    public static Context getReportContext() {
        return context;
    }
}
