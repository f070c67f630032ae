/*
 * A VideoView whose size can be pinned: setFixedVideoSize stores the size, sets the surface buffer
 * to it and asks for layout, and onMeasure then uses it instead of the parent's measure specs.
 */
package com.rensavex.videoplayer.UI;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * A VideoView that measures at the size given to setFixedVideoSize.
 */
public class VodView extends VideoView {
    private int fixedWidth, fixedHeight;

    public VodView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFixedVideoSize(int width, int height) {
        fixedWidth = width;
        fixedHeight = height;
        getHolder().setFixedSize(width, height);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A width or height of 0 or less falls back to VideoView's own measuring.
        if (fixedWidth > 0 && fixedHeight > 0) {
            setMeasuredDimension(fixedWidth, fixedHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
