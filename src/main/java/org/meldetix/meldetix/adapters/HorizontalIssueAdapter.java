/*
 * Base adapter for the sideways lists of a member's motions and questions. Each item is a padded
 * TextView showing the text that the subclass's getIssue returns; the item whose index equals
 * selectedPosition gets the primary color with white text.
 */
package org.meldetix.meldetix.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import org.meldetix.meldetix.R;

/**
 * One item per entry of a horizontal list, showing its issue; the item at selectedPosition is
 * highlighted.
 */
public abstract class HorizontalIssueAdapter<T> extends BaseAdapter {

    /**
     * Starts at 0, so the first item is highlighted; after changing it, call notifyDataSetChanged
     * to redraw.
     */
    public int selectedPosition;

    private final List<T> mItems;
    private final Context mContext;

    HorizontalIssueAdapter(List<T> items, Context context) {
        mItems = items;
        mContext = context;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public T getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled view only when it is a TextView, and every style below is set again,
        // so no state carries over from an earlier item.
        TextView item = convertView instanceof TextView ? (TextView) convertView : new TextView(mContext);
        // 12 dp in pixels: at density 2.0 this is 24.
        int padding = (int) (12 * mContext.getResources().getDisplayMetrics().density);
        item.setPadding(padding, padding, padding, padding);
        item.setText(getIssue(getItem(position)));
        boolean selected = position == selectedPosition;
        item.setBackgroundColor(selected ? mContext.getResources().getColor(R.color.primary) : Color.TRANSPARENT);
        item.setTextColor(selected ? Color.WHITE : Color.BLACK);
        return item;
    }

    abstract String getIssue(T item);
}
