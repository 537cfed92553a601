/*
 * Parcelable that pairs an image URL with the screen rectangle of its thumbnail. The Parcel
 * constructor and writeToParcel must read and write url, left, top, right and bottom in the same
 * order, or every field after a mismatch is shifted. The bounds stay all zero until setBounds is
 * called.
 */
package cn.luhaoming.libraries.photoviewer;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * An image for the image viewer: its url and the on-screen bounds of the thumbnail it is opened
 * from (kept as plain ints for the Parcel).
 */
public class ImageBean implements Parcelable {
    private String url;
    private int left, top, right, bottom;

    public ImageBean(String url) {
        this.url = url;
    }

    /**
     * The order here must match writeToParcel exactly.
     */
    protected ImageBean(Parcel in) {
        url = in.readString();
        left = in.readInt();
        top = in.readInt();
        right = in.readInt();
        bottom = in.readInt();
    }

    public String getUrl() {
        return url;
    }

    public void setBounds(Rect rect) {
        // A null rect gives all-zero bounds.
        if (rect == null) rect = new Rect();
        left = rect.left;
        top = rect.top;
        right = rect.right;
        bottom = rect.bottom;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeInt(left);
        dest.writeInt(top);
        dest.writeInt(right);
        dest.writeInt(bottom);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable needs this public static CREATOR to rebuild instances and arrays.
     */
    public static final Creator<ImageBean> CREATOR = new Creator<ImageBean>() {
        @Override
        public ImageBean createFromParcel(Parcel in) {
            return new ImageBean(in);
        }

        @Override
        public ImageBean[] newArray(int size) {
            return new ImageBean[size];
        }
    };
}
