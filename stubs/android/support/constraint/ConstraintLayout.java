// Stand-in for ConstraintLayout, written for this project; only the members its code calls.
// Children are placed like in a FrameLayout (android:layout_gravity); a child whose width or height
// is 0 ("match constraints") fills the space left, and a child with a dimension ratio (set through
// the ConstraintSet b) takes the largest size of that width:height ratio that fits.
package android.support.constraint;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class ConstraintLayout extends FrameLayout {

    public ConstraintLayout(Context context) {
        super(context);
    }

    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void measureChildWithMargins(View child, int widthSpec, int widthUsed, int heightSpec, int heightUsed) {
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        int padW = getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin + widthUsed;
        int padH = getPaddingTop() + getPaddingBottom() + lp.topMargin + lp.bottomMargin + heightUsed;
        int availW = available(widthSpec, padW);
        int availH = available(heightSpec, padH);
        if (lp.ratio > 0 && (availW != Integer.MAX_VALUE || availH != Integer.MAX_VALUE)) {
            int w = availW;
            int h = (int) (availW / lp.ratio);
            if (availW == Integer.MAX_VALUE || h > availH) {
                h = availH;
                w = (int) (availH * lp.ratio);
            }
            child.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
            return;
        }
        int childW = lp.width == 0 && availW != Integer.MAX_VALUE ? MeasureSpec.makeMeasureSpec(availW, MeasureSpec.EXACTLY)
                : getChildMeasureSpec(widthSpec, padW, lp.width);
        int childH = lp.height == 0 && availH != Integer.MAX_VALUE ? MeasureSpec.makeMeasureSpec(availH, MeasureSpec.EXACTLY)
                : getChildMeasureSpec(heightSpec, padH, lp.height);
        child.measure(childW, childH);
    }

    private static int available(int spec, int padding) {
        if (MeasureSpec.getMode(spec) == MeasureSpec.UNSPECIFIED) {
            return Integer.MAX_VALUE;
        }
        return Math.max(0, MeasureSpec.getSize(spec) - padding);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    public static class LayoutParams extends FrameLayout.LayoutParams {

        /** A width or height spec meaning "match the constraints": fill the parent. */
        public static final int PARENT_ID = 0;

        /** The width:height ratio, 0 for none. */
        float ratio;

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }
    }
}
