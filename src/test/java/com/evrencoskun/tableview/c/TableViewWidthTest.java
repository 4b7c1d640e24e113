/*
 * Checks on Robolectric that after the call a_2.a(cell, 240) a text cell's layout params and
 * measured width both read 240, while its measured height matches the one an unconstrained measure
 * gave before the call.
 */
package com.evrencoskun.tableview.c;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TableViewWidthTest {

    @Test
    public void aCellTakesTheGivenWidthAndKeepsItsHeight() {
        Context context = RuntimeEnvironment.getApplication();
        RecyclerView table = new RecyclerView(context);
        TextView cell = new TextView(context);
        cell.setText("1. e4 e5");
        table.addView(cell);
        // Measuring with no constraint first records the height the text needs, the baseline the
        // last assertion compares against.
        cell.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int height = cell.getMeasuredHeight();

        a_2.a(cell, 240);

        assertEquals(240, cell.getLayoutParams().width);
        assertEquals(240, cell.getMeasuredWidth());
        assertEquals(height, cell.getMeasuredHeight());
    }
}
