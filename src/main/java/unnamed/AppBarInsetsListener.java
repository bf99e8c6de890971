/*
 * Window insets listener bound to one AppBarLayout: it passes each insets object, with the layout,
 * to AppBarLayout.a and returns insets.i() as its result.
 */
package unnamed;

import android.support.design.widget.AppBarLayout;
import android.view.View;

public class AppBarInsetsListener implements OnApplyWindowInsetsListener {

    final AppBarLayout appBarLayout;

    public AppBarInsetsListener(AppBarLayout appBarLayout) {
        this.appBarLayout = appBarLayout;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        AppBarLayout.a(appBarLayout, insets);
        return insets.i();
    }
}
