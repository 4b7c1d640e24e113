/*
 * Forces a RecyclerView child to an exact width by setting its layout params, re-measuring exactly
 * at that width with its last measured height, then requesting layout.
 */
package com.evrencoskun.tableview.c;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class a_2 {

    public static void a(View view, int width) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view
                .getLayoutParams();
        params.width = width;
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(view.getMeasuredHeight(), View.MeasureSpec.EXACTLY));
        view.requestLayout();
    }
}
