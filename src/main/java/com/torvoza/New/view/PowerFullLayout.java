/*
 * Lets the user zoom and pan this layout by touch. Two fingers scale it by the change in their
 * distance, and one finger moves it vertically, but only while it is enlarged. Lifting the finger
 * snaps a shrunken layout back to full size. Scale, vertical offset and the last touch points are
 * fields shared across the moves of a gesture, with -100 marking a point not yet recorded. scaleUp
 * and scaleDown change the same scale in steps of 0.2.
 */
package com.torvoza.New.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.nineoldandroids.view.ViewHelper;

/**
 * Function：指定范围内缩放的布局
 */
public class PowerFullLayout extends RelativeLayout {


    public PowerFullLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PowerFullLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PowerFullLayout(Context context) {
        this(context, null);
    }

    private float scale = 1.0f;
    private float retainDX;
    private float retainDY = 0;
    private float retainX0;
    private float retainY0;
    private float retainX1;
    private float retainY1 = -100;   //-100 表示尚未记录触点位置

    private int screenWidth;
    private int screenHeight;

    private int pageWith;


    /**
     * The measured height sets the vertical drag limit.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        screenWidth = getMeasuredWidth();
        screenHeight = getMeasuredHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new gesture forgets the old touch points, so the first move measures from
                // itself and the view does not jump.
                retainX1 = retainY1 = -100;
                retainX0 = retainY0 = -100;
                break;
            case MotionEvent.ACTION_MOVE:
                int pointerCount = event.getPointerCount();
                if (pointerCount == 1) {
                    float x0 = event.getX(0);
                    float y0 = event.getY(0);
                    if (retainX0 == -100 || retainY0 == -100) {
                        retainX0 = x0;
                        retainY0 = y0;
                    }
                    // dx and dy are measured from the previous move, so the view follows the finger.
                    float dx = x0 - retainX0;
                    float dy = y0 - retainY0;
                    retainX0 = x0;
                    retainY0 = y0;
                    if (scale > 1) {
                        retainDY += dy;
                        // With the default centre pivot, the scaled content overhangs each edge by
                        // half its extra height, and the offset stays within that: a height of
                        // 1000 at scale 1.5 allows ±250.
                        float maxDY = 0.5f * screenHeight * (scale - 1.0f);
                        retainDY = Math.min(maxDY, retainDY);
                        retainDY = Math.max(-maxDY, retainDY);
                    } else {
                        // At scale 1 or below there is nothing to pan, so the offset is cleared.
                        retainDY = 0;
                    }
                    setTranslationY(retainDY);
                } else if (pointerCount == 2) {
                    //求两指间距
                    float x0 = event.getX(0);
                    float y0 = event.getY(0);
                    float x1 = event.getX(1);
                    float y1 = event.getY(1);

                    if (retainX0 == -100 || retainY0 == -100) {
                        retainX0 = x0;
                        retainY0 = y0;
                    }

                    // A second finger that has just joined takes its own position as the previous
                    // one, so the first ratio is measured from where it landed.
                    if (retainX1 == -100 || retainY1 == -100) {
                        retainX1 = x1;
                        retainY1 = y1;
                    }
                    // The pinch ratio is taken against the finger distance of the previous move
                    // and multiplied into scale, so 100 to 150 px in any number of moves gives 1.5.
                    double beforeFingerLength = Math.sqrt((retainX1 - retainX0) * (retainX1 - retainX0) + (retainY1 - retainY0) * (retainY1 - retainY0));

                    double currentFingerLength = Math.sqrt((x1 - x0) * (x1 - x0) + (y1 - y0) * (y1 - y0));

                    double dScale = currentFingerLength / beforeFingerLength;
                    scale *= dScale;
                    retainX0 = x0;
                    retainY0 = y0;
                    retainX1 = x1;
                    retainY1 = y1;

                    ViewHelper.setScaleX(this, scale);
                    ViewHelper.setScaleY(this, scale);

                }

                break;
            case MotionEvent.ACTION_UP:
                //只有在缩小的时候，才进行还原动作
                if (scale < 1) {
                    scale = 1;

                    ViewHelper.setScaleX(this, scale);
                    ViewHelper.setScaleY(this, scale);
                    setTranslationY(0);

                    requestLayout();
                    postInvalidate();
                }
                break;
        }
        // The event is always consumed, so this layout receives the whole gesture, including later
        // moves.
        return true;
    }

    public void setPageWith(int pageWith) {
        this.pageWith = pageWith;
    }

    /**
     * Each call adds 0.2, for example 1.0 to 1.2. The offset is kept and is held to the new limit
     * on the next drag.
     */
    public void scaleUp() {
        scale += 0.2f;

        ViewHelper.setScaleX(this, scale);
        ViewHelper.setScaleY(this, scale);
    }

    public void scaleDown() {
        scale -= 0.2f;

        ViewHelper.setScaleX(this, scale);
        ViewHelper.setScaleY(this, scale);


        // Reaching 1 or below pins the scale at 1 and clears the offset; for example, 1.1 steps to
        // 0.9 and is set back to 1.
        if (scale <= 1) {
            scale = 1;
            ViewHelper.setScaleX(this, scale);
            ViewHelper.setScaleY(this, scale);
            setTranslationY(0);
        }

        requestLayout();
        postInvalidate();
    }
}
