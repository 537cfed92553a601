/*
 * Draws a scanner overlay across the whole view: onSizeChanged fixes a centred square two thirds
 * of the shorter side, and onDraw dims the four bands around it and strokes its outline. When the
 * scan line is enabled, each onDraw draws the line, moves it down by one step and posts the next
 * redraw 16 ms later. The animation therefore keeps itself running until setEnableScanLine(false)
 * is called or the box has zero height.
 */
package cn.luhaoming.libraries.widget.qrcodereaderview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Overlay of the scanner: a square box in the middle of the view, the area around it dimmed, and,
 * while enabled, a scan line moving down the box.
 */
public class ScanBoxView extends View {
    private static final long FRAME_DELAY_MS = 16L;

    private final Paint maskPaint = new Paint();
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect box = new Rect();
    private boolean enableScanLine;
    /**
     * Distance of the scan line below box.top in pixels; onDraw keeps it within [0, box.height()).
     */
    private int lineOffset;
    /**
     * Pixels moved per frame, 2dp but at least 1, so the line still moves on a density below 0.5.
     */
    private final int lineStep;

    public ScanBoxView(Context context) {
        this(context, null);
    }

    public ScanBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        maskPaint.setColor(0x66000000);
        boxPaint.setColor(Color.WHITE);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(2 * density);
        linePaint.setColor(0xFF21B98A);
        linePaint.setStrokeWidth(2 * density);
        lineStep = Math.max(1, (int) (2 * density));
    }

    public void setEnableScanLine(boolean enable) {
        // Returning on an unchanged value keeps a running line from jumping back to the top.
        if (enableScanLine == enable) return;
        enableScanLine = enable;
        lineOffset = 0;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Example: a 1080×1920 view gives side 720, left 180 and top 600, so the box spans
        // 180..900 by 600..1320.
        int side = Math.min(w, h) * 2 / 3;
        int left = (w - side) / 2;
        int top = (h - side) / 2;
        box.set(left, top, left + side, top + side);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth(), h = getHeight();
        // Full-width bands above and below the box, then side strips only between box.top and
        // box.bottom, so no area is dimmed twice.
        canvas.drawRect(0, 0, w, box.top, maskPaint);
        canvas.drawRect(0, box.bottom, w, h, maskPaint);
        canvas.drawRect(0, box.top, box.left, box.bottom, maskPaint);
        canvas.drawRect(box.right, box.top, w, box.bottom, maskPaint);
        canvas.drawRect(box, boxPaint);
        // The height check keeps the modulo below from dividing by zero while the box is still
        // empty.
        if (enableScanLine && box.height() > 0) {
            float y = box.top + lineOffset;
            canvas.drawLine(box.left, y, box.right, y, linePaint);
            // Wraps back to the top; e.g. height 720 and step 6 turn offset 714 into 0.
            lineOffset = (lineOffset + lineStep) % box.height();
            // Schedules the next frame; once the line is off, nothing is posted and the animation
            // stops.
            postInvalidateDelayed(FRAME_DELAY_MS);
        }
    }
}
