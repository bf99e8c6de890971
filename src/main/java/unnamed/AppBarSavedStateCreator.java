/*
 * Rebuilds AppBarLayout.Behavior.SavedState objects from a Parcel for the support library's
 * ParcelableCompat creator mechanism. The two untyped interface methods forward to the typed
 * helpers below, which do the work.
 */
package unnamed;

import android.os.Parcel;
import android.support.design.widget.AppBarLayout;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;

public final class AppBarSavedStateCreator implements ParcelableCompatCreatorCallbacks {

    @Override
    public Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
        return this.createSavedState(parcel, classLoader);
    }

    @Override
    public Object[] newArray(int i) {
        return this.newSavedStateArray(i);
    }

    public AppBarLayout.Behavior.SavedState createSavedState(Parcel in, ClassLoader loader) {
        // Hands both the parcel and the class loader to SavedState's constructor, which reads the
        // saved fields back.
        return new AppBarLayout.Behavior.SavedState(in, loader);
    }

    public AppBarLayout.Behavior.SavedState[] newSavedStateArray(int size) {
        // The elements start as null and the caller fills them.
        return new AppBarLayout.Behavior.SavedState[size];
    }
}
