/*
 * Loads an image into an ImageView from a web URL, a file path or a URI. The view is tagged with
 * the path, so a network answer that arrives after the view was given another path is dropped.
 * Network loads share one OkHttpClient; the bitmap is decoded on its thread and then posted to the
 * view.
 */
package image;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Shows an image in an ImageView: an http(s) URL is fetched off the main thread and set on the
 * view's thread; a file path or a file:// or content:// URI is shown at once.
 */
public final class ImageLoader {

    /**
     * One client serves every call, so all loads share its connection pool and threads.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private ImageLoader() {
    }

    public static void displayImage(Activity activity, String path, ImageView imageView) {
        if (imageView == null || TextUtils.isEmpty(path)) {
            return;
        }
        // a recycled view shows only the image it was last given
        imageView.setTag(path);
        if (path.startsWith("http://") || path.startsWith("https://")) {
            CLIENT.newCall(new Request.Builder().url(path).build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                }

                @Override
                public void onResponse(Call call, Response response) {
                    // Decoding happens on the OkHttp thread. A failed status or an undecodable
                    // body gives null, and then nothing is set.
                    Bitmap bitmap = response.isSuccessful() ? BitmapFactory.decodeStream(response.body().byteStream()) : null;
                    response.close();
                    imageView.post(() -> {
                        // Example: a recycled row given "a.png" and then "b.png" carries the tag
                        // "b.png", so the late "a.png" bitmap fails this check.
                        if (bitmap != null && path.equals(imageView.getTag())) {
                            imageView.setImageBitmap(bitmap);
                        }
                    });
                }
            });
            return;
        }
        // A path with a scheme is parsed as a URI, and a bare path such as /sdcard/x.png becomes a
        // file URI.
        Uri uri = path.contains("://") ? Uri.parse(path) : Uri.fromFile(new File(path));
        imageView.setImageURI(uri);
    }
}
