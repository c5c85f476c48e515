// Stand-in for SVGAPlayer: the movie parser. parse reads the stream on the calling thread and
// posts the result to the main thread, as the library delivers it: an entity holding the bytes to
// onComplete, or onError when reading fails. The SVGA format itself is not decoded.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class SVGAParser {
    public static final Companion Companion = new Companion();

    private static final SVGAParser sShareParser = new SVGAParser();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context mContext;

    public static final class Companion {
        private Companion() {
        }

        public SVGAParser shareParser() {
            return sShareParser;
        }
    }

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
    }

    public void parse(InputStream inputStream, String cacheKey, final ParseCompletion callback, boolean closeInputStream) {
        byte[] data;
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = inputStream.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            data = out.toByteArray();
        } catch (IOException e) {
            Log.e("SVGAParser", "parse " + cacheKey + " failed", e);
            data = null;
        } finally {
            if (closeInputStream) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
        final SVGAVideoEntity entity = data == null ? null : new SVGAVideoEntity(data);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (entity != null) {
                    callback.onComplete(entity);
                } else {
                    callback.onError();
                }
            }
        });
    }
}
