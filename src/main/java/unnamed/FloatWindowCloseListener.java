/*
 * Click handler that collapses the floating window by removing the big window and then showing the
 * small one through FloatWindowManager. Each call does nothing when its window is already in that
 * state.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.gardarel.prod.fcloud.floatwindow.FloatWindowBigView;

//悬浮窗-关闭事件监听器
public class FloatWindowCloseListener implements View.OnClickListener {
    final FloatWindowBigView bigView;
    final Context context;

    public FloatWindowCloseListener(FloatWindowBigView bigView, Context context) {
        this.bigView = bigView;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        FloatWindowManager.hideBigWindow(context);
        FloatWindowManager.showSmallWindow(context);
    }
}
