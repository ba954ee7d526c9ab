// Stand-in for the video compressor: real transcoding would outgrow its one caller, so convertVideo
// copies the chosen video unchanged into cachedFile under Config.VIDEO_COMPRESSOR_TEMP_DIR.
package elrenor.hawk.security.videocompression;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class MediaController {

    /** The output of the last successful convertVideo; null before the first one. */
    public static File cachedFile;

    private static final MediaController INSTANCE = new MediaController();

    private MediaController() {
    }

    public static MediaController getInstance() {
        return INSTANCE;
    }

    /** Returns false when the source is missing or cannot be copied; cachedFile is then left as it was. */
    public boolean convertVideo(String path) {
        if (path == null || !new File(path).isFile()) {
            return false;
        }
        File dir = new File(Environment.getExternalStorageDirectory().getPath() + Config.VIDEO_COMPRESSOR_TEMP_DIR);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return false;
        }
        File out = new File(dir, "VIDEO_" + System.currentTimeMillis() + ".mp4");
        InputStream in = null;
        OutputStream os = null;
        try {
            in = new FileInputStream(path);
            os = new FileOutputStream(out);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                os.write(buffer, 0, n);
            }
        } catch (IOException e) {
            Log.e("MediaController", "copy failed", e);
            out.delete();
            return false;
        } finally {
            close(in);
            close(os);
        }
        cachedFile = out;
        return true;
    }

    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
