/*
 * Each override hands SeekBar its axes swapped, so its horizontal logic runs along the long
 * vertical side.
 */
package com.rensavex.videoplayer.VideoEditorUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * A SeekBar drawn bottom to top: it measures and lays out with width and height swapped and
 * draws rotated by -90 degrees.
 */
public class VerticalSeekBar extends SeekBar {

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures with the specs swapped, then swaps the result back, so a tall view gets a long
        // track.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onDraw(Canvas c) {
        c.rotate(-90);
        // The -90 degree turn moves the drawing above the top edge; shifting by the height brings
        // it back inside the bounds.
        c.translate(-getHeight(), 0);
        super.onDraw(c);
    }
}
