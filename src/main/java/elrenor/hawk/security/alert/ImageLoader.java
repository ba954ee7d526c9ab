package elrenor.hawk.security.alert;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Shows images from web addresses. An image is downloaded once on a background thread into the
 * FileCache directory (file name = hash of the address), decoded, kept in a memory cache and set
 * on the ImageView on the UI thread. The placeholder, when given, is shown meanwhile and stays if
 * the download fails.
 */
public class ImageLoader {

	/** Decoded images are halved while both sides stay at least this many pixels. */
	private static final int REQUIRED_SIZE = 512;
	private static final int TIMEOUT_MS = 30000;

	// Shared by every loader, so screens that each make their own loader add no threads.
	// Its threads are daemons, so idle ones never keep the process alive.
	private static final ExecutorService executorService = Executors
			.newFixedThreadPool(5, new ThreadFactory() {
				@Override
				public Thread newThread(Runnable r) {
					Thread t = new Thread(r, "ImageLoader");
					t.setDaemon(true);
					return t;
				}
			});
	private static LruCache<String, Bitmap> memoryCache;

	private FileCache fileCache;
	// The address each view should show now; a recycled view takes only its latest image.
	private Map<ImageView, String> imageViews = Collections
			.synchronizedMap(new WeakHashMap<ImageView, String>());
	private Handler handler = new Handler(Looper.getMainLooper());

	public ImageLoader(Context context) {
		fileCache = new FileCache(context);
		synchronized (ImageLoader.class) {
			if (memoryCache == null) {
				// An eighth of the heap, counted in kilobytes.
				int maxKb = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
				memoryCache = new LruCache<String, Bitmap>(maxKb) {
					@Override
					protected int sizeOf(String key, Bitmap bitmap) {
						return bitmap.getRowBytes() * bitmap.getHeight() / 1024;
					}
				};
			}
		}
	}

	/** Shows the image at url in imageView; the view keeps its current picture meanwhile. */
	public void DisplayImage(String url, ImageView imageView) {
		DisplayImage(url, 0, imageView, null);
	}

	/**
	 * Shows the image at url in imageView, with the drawable placeholder meanwhile (0 for none).
	 * The progress bar, when given, is hidden once the image is shown or has failed.
	 */
	public void DisplayImage(String url, int placeholder, ImageView imageView,
			ProgressBar progressBar) {
		if (imageView == null) {
			return;
		}
		imageViews.put(imageView, url == null ? "" : url);
		Bitmap bitmap = TextUtils.isEmpty(url) ? null : memoryCache.get(url);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			hide(progressBar);
			return;
		}
		if (placeholder != 0) {
			imageView.setImageResource(placeholder);
		}
		if (TextUtils.isEmpty(url)) {
			hide(progressBar);
			return;
		}
		executorService.submit(new PhotoLoader(url, imageView, progressBar));
	}

	private static void hide(ProgressBar progressBar) {
		if (progressBar != null) {
			progressBar.setVisibility(View.GONE);
		}
	}

	private boolean isReused(String url, ImageView imageView) {
		String current = imageViews.get(imageView);
		return current == null || !current.equals(url);
	}

	/** From the file cache if present, otherwise downloaded into it first; null on failure. */
	private Bitmap getBitmap(String url) {
		File f = fileCache.getFile(url);
		Bitmap cached = decodeFile(f);
		if (cached != null) {
			return cached;
		}
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(TIMEOUT_MS);
			conn.setReadTimeout(TIMEOUT_MS);
			conn.setInstanceFollowRedirects(true);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream is = conn.getInputStream();
			OutputStream os = new FileOutputStream(f);
			try {
				Utils.CopyStream(is, os);
			} finally {
				os.close();
				is.close();
			}
			Bitmap bitmap = decodeFile(f);
			if (bitmap == null) {
				// Not an image; keep no file so a later call tries again.
				f.delete();
			}
			return bitmap;
		} catch (Throwable ex) {
			Log.e("ImageLoader", "download failed " + url + " " + ex);
			f.delete();
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/** Decodes the file, scaled down by a power of two towards REQUIRED_SIZE; null if it cannot. */
	private static Bitmap decodeFile(File f) {
		if (!f.exists() || f.length() == 0) {
			return null;
		}
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(f.getPath(), bounds);
		int scale = 1;
		while (bounds.outWidth / (scale * 2) >= REQUIRED_SIZE
				&& bounds.outHeight / (scale * 2) >= REQUIRED_SIZE) {
			scale *= 2;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = scale;
		return BitmapFactory.decodeFile(f.getPath(), options);
	}

	private class PhotoLoader implements Runnable {
		private final String url;
		private final ImageView imageView;
		private final ProgressBar progressBar;

		PhotoLoader(String url, ImageView imageView, ProgressBar progressBar) {
			this.url = url;
			this.imageView = imageView;
			this.progressBar = progressBar;
		}

		@Override
		public void run() {
			if (isReused(url, imageView)) {
				return;
			}
			final Bitmap bitmap = getBitmap(url);
			if (bitmap != null) {
				memoryCache.put(url, bitmap);
			}
			handler.post(new Runnable() {
				@Override
				public void run() {
					if (isReused(url, imageView)) {
						return;
					}
					if (bitmap != null) {
						imageView.setImageBitmap(bitmap);
					}
					hide(progressBar);
				}
			});
		}
	}
}
