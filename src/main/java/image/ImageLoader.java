package image;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.File;

/** Shows a local image (a file path, a file:// or content:// URI) in an ImageView. */
public final class ImageLoader {

    private ImageLoader() {
    }

    public static void displayImage(Activity activity, String path, ImageView imageView) {
        if (imageView == null || TextUtils.isEmpty(path)) {
            return;
        }
        Uri uri = path.contains("://") ? Uri.parse(path) : Uri.fromFile(new File(path));
        imageView.setImageURI(uri);
    }
}
