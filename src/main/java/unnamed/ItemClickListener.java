/*
 * Per-row click listener for a recycler adapter: if the adapter has an item click listener and the
 * view is non-null, it passes on the view, the item at the position fixed at construction, and
 * that position.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.view.View;

import com.gardarel.mobilelib.base.BaseRecyclerAdapter;

public class ItemClickListener implements View.OnClickListener {
    final BaseRecyclerAdapter adapter;
    final int position;

    public ItemClickListener(BaseRecyclerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(@NonNull View view) {
        if (BaseRecyclerAdapter.getItemClickListener(adapter) != null && view != null) {
            BaseRecyclerAdapter.getItemClickListener(adapter).onItemClick(view, adapter.data.get(position), position);
        }
    }
}
