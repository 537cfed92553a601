/*
 * Drives the camera from the SurfaceHolder callbacks: surfaceCreated picks and opens a camera
 * bound to this surface, surfaceChanged restarts the preview, and surfaceDestroyed stops and
 * releases it. The previewing flag gates frame decoding, the autofocus loop, and repeated start or
 * stop calls; releaseCamera clears it. The camera is opened from surfaceCreated, so frames,
 * decoding and listener calls arrive on the main thread. The autofocus loop is posted to the main
 * handler.
 */
package cn.luhaoming.libraries.widget.qrcodereaderview;

import android.content.Context;
import android.graphics.PointF;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

/**
 * Camera preview that reads QR codes. The camera (the back one by default) opens when the surface
 * is created; each preview frame (NV21) is decoded with zxing's QRCodeReader and a hit is reported
 * to {@link OnQRCodeReadListener#onQRCodeRead} (without points). A camera that cannot be opened is
 * reported through onQRCodeError.
 */
public class QRCodeReaderView extends SurfaceView implements SurfaceHolder.Callback, Camera.PreviewCallback {

    public interface OnQRCodeReadListener {
        void onQRCodeRead(String text, PointF[] points);

        void onQRCodeError();

        void onQRCodeStart();

        void onQRCodeStop();
    }

    private static final String TAG = "QRCodeReaderView";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final QRCodeReader reader = new QRCodeReader();

    private OnQRCodeReadListener listener;
    private Camera camera;
    /**
     * -1 means no camera chosen yet, and surfaceCreated then picks one. Math.max(cameraId, 0)
     * elsewhere treats -1 as camera 0.
     */
    private int cameraId = -1;
    /**
     * The preview size is read at start; it sizes the luminance source and rejects short frames.
     */
    private int previewWidth;
    private int previewHeight;
    private boolean previewing;
    private long autofocusInterval;

    /**
     * Reschedules itself and ends once the camera is gone, the preview has stopped or the interval
     * is 0. An autoFocus call that throws is only logged, and the loop goes on.
     */
    private final Runnable autofocusTask = new Runnable() {
        @Override
        public void run() {
            if (camera == null || !previewing || autofocusInterval <= 0) return;
            try {
                camera.autoFocus(null);
            } catch (RuntimeException e) {
                Log.w(TAG, "autofocus failed", e);
            }
            mainHandler.postDelayed(this, autofocusInterval);
        }
    };

    public QRCodeReaderView(Context context) {
        this(context, null);
    }

    public QRCodeReaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void setOnQRCodeReadListener(OnQRCodeReadListener listener) {
        this.listener = listener;
    }

    /**
     * Autofocus is asked for again every intervalMs while the preview runs (0 turns it off).
     */
    public void setAutofocusInterval(long intervalMs) {
        autofocusInterval = intervalMs;
        // Removing first keeps at most one pending task, so repeated calls do not stack loops.
        mainHandler.removeCallbacks(autofocusTask);
        if (previewing && intervalMs > 0) mainHandler.postDelayed(autofocusTask, intervalMs);
    }

    /**
     * Uses the first back-facing camera (camera 0 if none says it faces back); an open camera is
     * switched.
     */
    public void setBackCamera() {
        // Stays 0 when no camera faces back, including when there are no cameras.
        int id = 0;
        int count = Camera.getNumberOfCameras();
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < count; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                id = i;
                break;
            }
        }
        // Choosing the same camera does nothing, so calling this again does not reopen it.
        if (id == cameraId) return;
        cameraId = id;
        // With no open camera, only the id is stored for surfaceCreated to use. Otherwise the
        // camera is reopened, and the preview starts even if the old one was not running.
        if (camera != null) {
            releaseCamera();
            if (openCamera()) startPreview();
        }
    }

    public void startPreview() {
        // Returns without doing anything when there is no camera or the preview already runs, so
        // calling twice is harmless.
        if (camera == null || previewing) return;
        try {
            // Uses whatever preview size the camera already has; no size is set here.
            Camera.Size size = camera.getParameters().getPreviewSize();
            previewWidth = size.width;
            previewHeight = size.height;
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (RuntimeException e) {
            Log.w(TAG, "startPreview failed", e);
            // On failure previewing stays false, so no frames are decoded, no autofocus is
            // scheduled and onQRCodeStart is not called.
            return;
        }
        previewing = true;
        if (autofocusInterval > 0) mainHandler.postDelayed(autofocusTask, autofocusInterval);
        if (listener != null) listener.onQRCodeStart();
    }

    public void stopPreview() {
        if (camera == null || !previewing) return;
        // Cleared first so a frame already queued is ignored by onPreviewFrame.
        previewing = false;
        mainHandler.removeCallbacks(autofocusTask);
        try {
            camera.setPreviewCallback(null);
            camera.stopPreview();
        } catch (RuntimeException e) {
            Log.w(TAG, "stopPreview failed", e);
        }
        if (listener != null) listener.onQRCodeStop();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The back camera is picked only while no camera has been chosen; an earlier choice is
        // kept.
        if (cameraId < 0) setBackCamera();
        // Only opens the camera. The preview starts in surfaceChanged, which follows
        // surfaceCreated.
        openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (camera == null || holder.getSurface() == null) return;
        // Stop, then start, so the preview size is read again for the new surface.
        stopPreview();
        startPreview();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Stopping first makes onQRCodeStop fire, since releaseCamera alone notifies no one.
        stopPreview();
        releaseCamera();
    }

    private boolean openCamera() {
        try {
            camera = Camera.open(Math.max(cameraId, 0));
            // A null camera goes through the same failure path as an exception.
            if (camera == null) throw new RuntimeException("no camera");
            camera.setDisplayOrientation(computeDisplayOrientation());
            camera.setPreviewDisplay(getHolder());
            return true;
        } catch (Exception e) {
            Log.w(TAG, "cannot open camera", e);
            // Clears a partly set-up camera, for example one whose setPreviewDisplay threw.
            releaseCamera();
            if (listener != null) listener.onQRCodeError();
            return false;
        }
    }

    private void releaseCamera() {
        // Clears the flag and any pending autofocus even when no camera is open.
        previewing = false;
        mainHandler.removeCallbacks(autofocusTask);
        if (camera != null) {
            try {
                camera.setPreviewCallback(null);
                camera.release();
            } catch (RuntimeException ignored) {
            }
            camera = null;
        }
    }

    private int computeDisplayOrientation() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        try {
            Camera.getCameraInfo(Math.max(cameraId, 0), info);
        } catch (RuntimeException e) {
            // When the camera info cannot be read, 90 degrees is assumed.
            return 90;
        }
        int degrees = 0;
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            switch (wm.getDefaultDisplay().getRotation()) {
                case Surface.ROTATION_90: degrees = 90; break;
                case Surface.ROTATION_180: degrees = 180; break;
                case Surface.ROTATION_270: degrees = 270; break;
                default: degrees = 0;
            }
        }
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Front cameras are mirrored. Orientation 270 with display rotation 90 gives (360 −
            // (270 + 90) % 360) % 360 = 0. For a back camera with orientation 90 and rotation 0,
            // the next line gives 90.
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        return (info.orientation - degrees + 360) % 360;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        // Only the luma plane, the first width × height bytes, is read, so a shorter frame is
        // skipped. A 640×480 frame needs at least 307200 bytes.
        if (!previewing || data == null || previewWidth <= 0 || previewHeight <= 0
                || data.length < previewWidth * previewHeight) {
            return;
        }
        Result result = decode(data, previewWidth, previewHeight);
        // No points are passed. Every frame that decodes reports again, so a code kept in view is
        // reported repeatedly.
        if (result != null && listener != null) listener.onQRCodeRead(result.getText(), null);
    }

    /** Decodes one NV21 frame; null when it holds no readable QR code. */
    private Result decode(byte[] data, int width, int height) {
        // The whole frame is the crop region, not mirrored.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        try {
            return reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            // No code was found, or it could not be read from this frame.
            return null;
        } finally {
            // Reset after every attempt, hit or miss, so no state carries into the next frame.
            reader.reset();
        }
    }
}
