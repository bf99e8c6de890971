/*
 * Forwards a click to moveClassifyUp with the row position captured at bind time.
 * GmenuClassifyAdapter attaches a new one on every bind, which keeps the position current.
 */
package unnamed;

import android.view.View;

class MoveUpClickListener implements View.OnClickListener {
    final GmenuClassifyAdapter adapter;
    final int position;

    MoveUpClickListener(GmenuClassifyAdapter outer, int position) {
        this.adapter = outer;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.moveClassifyUp(position);
    }
}
