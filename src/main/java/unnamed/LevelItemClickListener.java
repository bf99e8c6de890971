/*
 * Returns the tapped level to the screen that opened the level list: the row's item is placed in
 * the result intent under "distributionlevel" with RESULT_OK, and the list screen closes.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.gardarel.basiclib.activity.JxcBasicDistributorLevelActivity;
import com.gardarel.basiclib.model.DistributonLevel;

public class LevelItemClickListener implements AdapterView.OnItemClickListener {
    final JxcBasicDistributorLevelActivity activity;

    public LevelItemClickListener(JxcBasicDistributorLevelActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DistributonLevel item = activity.adapter.getItem(position);
        Intent intent = new Intent();
        // putExtra only compiles here because the level model is Serializable or Parcelable.
        intent.putExtra("distributionlevel", item);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.activity.finish();

    }

}
