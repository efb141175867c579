package com.velleren.user.uniconcept;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * Sizes a GridView to all of its rows, so that the ScrollView around it scrolls it.
 */
public class Utilis {

    static void setDynamicHeight(GridView gridView) {
        ListAdapter adapter = gridView.getAdapter();
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        int columns = Math.max(1, gridView.getNumColumns());
        // One row is as tall as the first item measured at the column width of the grid.
        int columnWidth = gridView.getColumnWidth() > 0 ? gridView.getColumnWidth() : gridView.getWidth() / columns;
        View item = adapter.getView(0, null, gridView);
        item.measure(View.MeasureSpec.makeMeasureSpec(columnWidth, columnWidth > 0 ? View.MeasureSpec.EXACTLY : View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int rows = (adapter.getCount() + columns - 1) / columns;
        int height = item.getMeasuredHeight() * rows + gridView.getVerticalSpacing() * (rows - 1)
                + gridView.getPaddingTop() + gridView.getPaddingBottom();

        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        params.height = height;
        gridView.setLayoutParams(params);
        gridView.requestLayout();
    }
}
