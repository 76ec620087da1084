/*
 * Stand-in for com.caldevio.donutprogress.DonutProgress: not the vendor's code; written from its
 * callers (TVNPollCellOption) only. A plain view that draws a ring, the progress arc over it and a
 * centred text such as "40%".
 */
package com.caldevio.donutprogress;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class DonutProgress extends View {

    private static final int MAX = 100;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();

    private float progress = 0;
    private String text = "";
    private ValueAnimator animator;

    public DonutProgress(Context context) {
        this(context, null);
    }

    public DonutProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(Color.rgb(0xCC, 0xCC, 0xCC));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setColor(Color.rgb(0x1B, 0x3A, 0x6B));
        textPaint.setColor(Color.rgb(0x1B, 0x3A, 0x6B));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Text drawn in the middle of the ring, and read out by accessibility services.
     */
    public void setText(String text) {
        this.text = (text != null) ? text : "";
        setContentDescription(this.text);
        invalidate();
    }

    /**
     * Animates the arc from 0 to progress (0-100), spending stepMillis on every percent point.
     */
    public void setProgressWithAnimation(int progress, int stepMillis) {
        final int target = Math.max(0, Math.min(MAX, progress));
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0, target);
        animator.setDuration((long) Math.max(0, stepMillis) * target);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                DonutProgress.this.progress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= 0) {
            return;
        }
        float stroke = size / 10f;
        ringPaint.setStrokeWidth(stroke);
        arcPaint.setStrokeWidth(stroke);
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float radius = (size - stroke) / 2f;
        arcBounds.set(cx - radius, cy - radius, cx + radius, cy + radius);

        canvas.drawOval(arcBounds, ringPaint);
        canvas.drawArc(arcBounds, -90, 360f * progress / MAX, false, arcPaint);

        textPaint.setTextSize(size / 4f);
        float baseline = cy - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(text, cx, baseline, textPaint);
    }
}
