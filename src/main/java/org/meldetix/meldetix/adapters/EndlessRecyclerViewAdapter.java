/*
 * Decorates another RecyclerView adapter with one trailing progress row. The wrapped adapter owns
 * all the real rows; this adapter adds the extra row while dataPending is true. When that row is
 * bound, it asks the listener for the next page. The caller answers through onDataReady: true
 * keeps the row for another page, false removes it.
 */
package org.meldetix.meldetix.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ProgressBar;

/**
 * Wraps an adapter and adds a loading row after its rows while data is pending; showing that row
 * asks the listener for more. onDataReady(false) removes the row.
 */
public class EndlessRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface RequestToLoadMoreListener {
        void onLoadMoreRequested();
    }

    private static final int TYPE_LOADING = -1;
    private final Context context;
    private final RecyclerView.Adapter wrapped;
    private final RequestToLoadMoreListener listener;
    /**
     * Starts true, so the first layout shows the progress row and requests the first page.
     */
    private boolean dataPending = true;

    public EndlessRecyclerViewAdapter(Context context, RecyclerView.Adapter wrapped,
                                      RequestToLoadMoreListener listener) {
        this.context = context;
        this.wrapped = wrapped;
        this.listener = listener;
        // Only onChanged is relayed, so the wrapped adapter must report its changes with
        // notifyDataSetChanged; range notifications do not reach this adapter.
        wrapped.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
    }

    public void onDataReady(boolean dataPending) {
        this.dataPending = dataPending;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // With 10 wrapped rows and data pending, the count is 11, and position 10 is the progress
        // row.
        return wrapped.getItemCount() + (dataPending ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // -1 is reserved for the progress row, so the wrapped adapter must not use it as a view
        // type.
        return position < wrapped.getItemCount() ? wrapped.getItemViewType(position) : TYPE_LOADING;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != TYPE_LOADING) return wrapped.onCreateViewHolder(parent, viewType);
        // ViewHolder is abstract, hence the empty anonymous subclass around a bare ProgressBar.
        return new RecyclerView.ViewHolder(new ProgressBar(context)) {
        };
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position < wrapped.getItemCount()) {
            wrapped.onBindViewHolder(holder, position);
        } else {
            // Runs on every bind of the progress row, so the listener can be called again if that
            // row is rebound before onDataReady.
            listener.onLoadMoreRequested();
        }
    }
}
