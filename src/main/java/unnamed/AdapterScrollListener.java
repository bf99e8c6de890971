package unnamed;

import android.support.v7.widget.RecyclerView;

import com.gardarel.mobilelib.base.BaseRecyclerAdapter;

public class AdapterScrollListener extends RecyclerView.OnScrollListener {
    final BaseRecyclerAdapter adapter;

    public AdapterScrollListener(BaseRecyclerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // selectable is true while the list moves and false once it comes to rest, which is also
        // when the adapter's notifyDataSetChanged() is called.
        adapter.selectable = newState != RecyclerView.SCROLL_STATE_IDLE;
        if (!adapter.selectable) adapter.notifyDataSetChanged();
    }
}
