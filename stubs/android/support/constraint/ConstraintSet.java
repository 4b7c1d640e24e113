// Stand-in for ConstraintLayout's ConstraintSet, written for this project; only the members its code calls.
package android.support.constraint;

import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

public class ConstraintSet {

    /** Per child id: width, height, ratio. */
    private final Map<Integer, float[]> children = new LinkedHashMap<>();

    /** Clones the children's sizes and ratios from the layout. */
    public void a(ConstraintLayout layout) {
        children.clear();
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) child.getLayoutParams();
            children.put(child.getId(), new float[]{lp.width, lp.height, lp.ratio});
        }
    }

    /** The width spec of the cloned children: a size, WRAP_CONTENT, or PARENT_ID (match constraints). */
    public void b(int width) {
        for (float[] child : children.values()) {
            child[0] = width;
        }
    }

    /** The height spec of the cloned children. */
    public void a(int height) {
        for (float[] child : children.values()) {
            child[1] = height;
        }
    }

    /** A width:height ratio such as "0.5625" for that child. */
    public void a(int viewId, String ratio) {
        float[] child = children.get(viewId);
        if (child != null) {
            child[2] = Float.parseFloat(ratio);
        }
    }

    /** Applies the set to the layout's children. */
    public void b(ConstraintLayout layout) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            float[] values = children.get(child.getId());
            if (values != null) {
                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) child.getLayoutParams();
                lp.width = (int) values[0];
                lp.height = (int) values[1];
                lp.ratio = values[2];
                child.setLayoutParams(lp);
            }
        }
    }
}
