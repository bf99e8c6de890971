/*
 * Relays each step of an OffsetAnimator to an AppBarLayout.Behavior. On every offset change it
 * hands the behavior's b method the coordinator layout, the app bar and the animator's current int
 * value.
 */
package unnamed;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;

public class AppBarDragCallback implements OffsetAnimator.OnOffsetChangedListener {
    final AppBarLayout.Behavior behavior;
    final CoordinatorLayout coordinatorLayout;
    final AppBarLayout appBarLayout;

    public AppBarDragCallback(AppBarLayout.Behavior behavior, CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout) {
        this.behavior = behavior;
        this.coordinatorLayout = coordinatorLayout;
        this.appBarLayout = appBarLayout;
    }

    @Override
    public void onOffsetChanged(OffsetAnimator appBarLayout) {
        // The parameter shadows the field, so this.appBarLayout is the stored AppBarLayout while
        // appBarLayout is the animator.
        behavior.b(coordinatorLayout, this.appBarLayout, appBarLayout.getAnimatedIntValue());
    }
}
