/*
 * Paints the scanner overlay over the camera's framing rectangle: a mask outside it, corner marks
 * on it, and inside it either a translucent result bitmap or a green gradient band that sweeps
 * downward. The sweep redraws itself every 10 ms by posting a delayed invalidate, so it keeps
 * running until a result bitmap is set. clearResultBitmap removes the bitmap and restarts the
 * sweep. Candidate points are kept in a short locked list.
 */
package quickresponse.scanner.barcodereader.barcodescanner.qrcode;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;

import java.util.ArrayList;
import java.util.List;

import quickresponse.scanner.barcodereader.barcodescanner.R;
import quickresponse.scanner.barcodereader.barcodescanner.qrcode.camera.CameraManager;
import quickresponse.scanner.barcodereader.barcodescanner.util.DisplayUtils;

/**
 * Draws the framing rectangle with a darkened mask outside it and corner marks, plus either
 * an animated scan line or the result bitmap.
 */
public final class ViewfinderView extends View {

    public Bitmap resultBitmap;
    public final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final int maskColor;
    public final int resultColor;
    public final int frameColor;
    public final int possibleResultColor;
    public final Paint laserPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public List<ResultPoint> possibleResultPoints;
    public List<ResultPoint> lastPossibleResultPoints;
    public int scanLineStep;
    public int cornerThickness;
    /**
     * Offset in pixels from the frame top to where the sweep band starts fading in; onDraw
     * advances it by scanLineStep each frame and wraps it to 0.
     */
    public int scanLinePosition;
    public CameraManager cameraManager;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Resources resources = getResources();
        maskColor = resources.getColor(R.color.viewfinder_mask);
        resultColor = resources.getColor(R.color.result_view);
        frameColor = resources.getColor(R.color.scan_frame_stroke_color);
        possibleResultColor = resources.getColor(R.color.possible_result_points);

        possibleResultPoints = new ArrayList<>(5);
        lastPossibleResultPoints = null;
        scanLineStep = DisplayUtils.dpToPx(context, 1.5f);
        cornerThickness = DisplayUtils.dpToPx(context, 4f);
    }

    public void setCameraManager(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        if (cameraManager == null) {
            return;
        }
        Rect frame = cameraManager.getFramingRect();
        Rect previewFrame = cameraManager.getPreviewRect();
        if (frame == null || previewFrame == null) {
            return;
        }
        int width = getWidth();
        int height = getHeight();

        // Draw the exterior (i.e. outside the framing rect) darkened
        maskPaint.setColor(resultBitmap != null ? resultColor : maskColor);
        // Four bands cover everything outside the frame: full-width strips above and below it, and
        // side strips level with it.
        canvas.drawRect(0, 0, width, frame.top, maskPaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, maskPaint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, maskPaint);
        canvas.drawRect(0, frame.bottom, width, height, maskPaint);

        // Each corner is two bars, with arms one twentieth of the view width long and
        // cornerThickness thick; a 1080 px wide view gives 54 px arms.
        int length = width / 20;
        int thickness = cornerThickness;
        maskPaint.setColor(frameColor);
        // Top left
        canvas.drawRect(frame.left, frame.top, frame.left+length, frame.top+thickness, maskPaint);
        canvas.drawRect(frame.left, frame.top+thickness, frame.left+thickness, frame.top + length, maskPaint);
        // Top right
        canvas.drawRect(frame.right - length, frame.top, frame.right, frame.top+thickness, maskPaint);
        canvas.drawRect(frame.right-thickness, frame.top, frame.right, frame.top + length, maskPaint);
        // Bottom left
        canvas.drawRect(frame.left, frame.bottom - length, frame.left+thickness, frame.bottom, maskPaint);
        canvas.drawRect(frame.left+thickness, frame.bottom - thickness, frame.left + length, frame.bottom, maskPaint);
        // Bottom right
        canvas.drawRect(frame.right - length, frame.bottom - thickness, frame.right, frame.bottom, maskPaint);
        canvas.drawRect(frame.right-thickness, frame.bottom - length, frame.right, frame.bottom - thickness, maskPaint);

        if (resultBitmap != null) {
            // Draw the partly transparent result bitmap over the scanning rectangle
            maskPaint.setAlpha(160);
            canvas.drawBitmap(resultBitmap, null, frame, maskPaint);
        } else {
            // With a frame 800 px tall, middle is 200, so the position wraps to 0 once it passes
            // 600, and the band's lower edge never goes below frame.bottom.
            int middle = frame.height() / 4;
            scanLinePosition = scanLinePosition > frame.height() - middle ? 0 : scanLinePosition;
            // The gradient runs from transparent at the position to solid green middle pixels
            // lower. CLAMP keeps everything above the position transparent, so the rectangle drawn
            // from frame.top shows only a band fading in downward.
            laserPaint.setShader(new LinearGradient(frame.left,
                    frame.top + scanLinePosition + middle,
                    frame.left,
                    frame.top + scanLinePosition,
                    new int[]{Color.parseColor("#00B46C"), Color.TRANSPARENT},
                    null,
                    Shader.TileMode.CLAMP));
            canvas.drawRect(frame.left, frame.top, frame.right, frame.top + scanLinePosition + middle, laserPaint);
            scanLinePosition+=scanLineStep;
            // Only the frame, grown by 6 px on each side, is scheduled for redraw, and that redraw
            // drives the next animation step after 10 ms.
            postInvalidateDelayed(10,  frame.left - 6,
                    frame.top - 6,
                    frame.right + 6,
                    frame.bottom + 6);
        }
    }

    public void clearResultBitmap() {
        Bitmap resultBitmap = this.resultBitmap;
        this.resultBitmap = null;
        // The field is cleared before recycling, so the view no longer refers to the recycled
        // bitmap; the invalidate then redraws with the mask colour and restarts the sweep.
        if (resultBitmap != null) {
            resultBitmap.recycle();
        }
        invalidate();
    }

    public void addPossibleResultPoint(ResultPoint point) {
        List<ResultPoint> points = possibleResultPoints;
        synchronized (points) {
            points.add(point);
            int size = points.size();
            // Past 20 points, the oldest are dropped to leave the newest 10; the 21st add removes
            // 11 entries.
            if (size > 20) {
                // trim it
                points.subList(0, size - 10).clear();
            }
        }
    }

}
