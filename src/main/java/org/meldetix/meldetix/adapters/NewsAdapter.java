/*
 * Shows a list of feed items in RecyclerView rows inflated from row_news, binding each row's title
 * and description. setItems swaps the list and redraws. A tap calls the listener set by
 * setOnItemClickListener, if there is one, with the row's position.
 */
package org.meldetix.meldetix.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.einmalfel.earl.Item;

import org.meldetix.meldetix.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists feed items, each row showing the item's title and description; a tap on a row goes to
 * the click listener with the row's position.
 */
public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.NewsViewHolder> {

    public interface ClickInterface {
        void onItemClick(View view, int position);
    }

    /**
     * Starts empty, so getItemCount is 0 before setItems. setItems keeps the caller's list itself,
     * so later edits to that list show only after another notify.
     */
    private List<Item> items = new ArrayList<>();
    private ClickInterface clickListener;

    public void setOnItemClickListener(ClickInterface clickListener) {
        this.clickListener = clickListener;
    }

    public void setItems(List<Item> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public NewsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NewsViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_news, parent, false));
    }

    @Override
    public void onBindViewHolder(NewsViewHolder holder, final int position) {
        Item item = items.get(position);
        holder.title.setText(item.getTitle());
        holder.description.setText(item.getDescription());
        // A new listener is attached at every bind and replaces the one from the row's previous
        // binding. clickListener is read at tap time, so it can be set after binding.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) clickListener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class NewsViewHolder extends RecyclerView.ViewHolder {
        final TextView title, description;

        /**
         * Looks up both text views once per holder, so binding does not search the layout.
         */
        NewsViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.news_title);
            description = (TextView) itemView.findViewById(R.id.news_description);
        }
    }
}
