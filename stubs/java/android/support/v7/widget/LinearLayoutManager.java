// Stands in for recyclerview-v7's android.support.v7.widget.LinearLayoutManager: a vertical list,
// which is the only layout the RecyclerView stand-in makes.
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public LinearLayoutManager(Context context) {
    }
}
