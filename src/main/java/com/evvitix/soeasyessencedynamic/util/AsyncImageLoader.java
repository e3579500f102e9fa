/*
 * Loads a drawable for an image URL and hands it to a callback on the thread whose looper created
 * the handler, so callers must call from a looper thread such as the main thread. It checks a
 * process-wide cache of soft references first, then a local file, then downloads the image when a
 * connection is available. A cache hit posts the callback and returns the drawable at once; a miss
 * shows the optional loading layout, returns null and finishes on a new thread.
 */
package com.evvitix.soeasyessencedynamic.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;


public class AsyncImageLoader {
	private static final String TAG = "AsyncImageLoader";
	
	/**
	 * Shared by every loader instance; entries are soft references, so the system may clear a
	 * drawable under memory pressure and the next request then reloads it.
	 */
	private static final Map<String, SoftReference<Drawable>> imageCache = 
		Collections.synchronizedMap(new HashMap<String, SoftReference<Drawable>>());
	
	public AsyncImageLoader(Context context) {
		mContext = context;
	}
	
	private Context mContext;

	public Drawable loadDrawable(final String imageUrl, final String filePath, final ImageCallback imageCallback, final LinearLayout linearlayoutlonging) {
		final Handler handler = new Handler() {
			@Override
			public void handleMessage(Message message) {

				// Runs for every posted message, so the loading layout is hidden even when loading
				// produced no drawable.
				if (linearlayoutlonging != null) {
					linearlayoutlonging.setVisibility(View.GONE);
				}
				if (message.obj != null) {
					imageCallback.imageLoaded((Drawable) message.obj, imageUrl);
				}
			}
		};
		if (imageCache.containsKey(imageUrl)) {
			SoftReference<Drawable> softReference = imageCache.get(imageUrl);
			// A cleared reference, or one that was stored holding null, gives null here, and the
			// code falls through to load again.
			Drawable cachedDrawable = softReference.get();
			if (cachedDrawable != null) {
				Message message = handler.obtainMessage(0, cachedDrawable);
				handler.sendMessage(message);
				return cachedDrawable;
			}
		}

		if (linearlayoutlonging != null) {
			linearlayoutlonging.setVisibility(View.VISIBLE);
		}

		new Thread() {
			@Override
			public void run() {
				Drawable drawable = null;
				try {
					// Swaps the extension for ".+", e.g. "images/index/a.jpg" becomes
					// "images/index/a.+". A path with no dot makes substring throw; the catch
					// below swallows it, so no message is posted and the loading layout stays
					// visible.
					String iamgefilename = filePath.substring(0,filePath.lastIndexOf(".")) + ".+";
					if (FileUtil.isExists(iamgefilename)) {
						drawable = Drawable.createFromPath(FileUtil.getRootPath() + iamgefilename);
						imageCache.put(imageUrl, new SoftReference<Drawable>(drawable));
					} else{
						if (SystemUtil.isConnectInternet(mContext)) {
							if (FileUtil.downImgByFullPath(imageUrl, filePath)){
								drawable = Drawable.createFromPath(FileUtil.getRootPath() + iamgefilename);
								imageCache.put(imageUrl, new SoftReference<Drawable>(drawable));
							}
						}
					}

					// The message is sent even when drawable is null; the handler then only hides
					// the layout.
					Message message = handler.obtainMessage(0, drawable);
					handler.sendMessage(message);
				} catch (Exception exception) {
					exception.printStackTrace();
				} catch (Error error){
					error.printStackTrace();
				}
			}
		}.start();
		
		return null;
	}
	
	public interface ImageCallback {
		public void imageLoaded(Drawable imageDrawable, String imageUrl);
	}
}
