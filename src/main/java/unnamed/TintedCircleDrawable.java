/*
 * Adds tinting to GradientRingDrawable. A color state list and mode become a PorterDuff filter
 * that is applied to the inherited paint only while drawing, and the outline is an oval over the
 * bounds.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

/**
 * Circular drawable that supports tinting through a color state list and tint mode.
 */
class TintedCircleDrawable extends GradientRingDrawable {

	private PorterDuffColorFilter tintFilter;
	private ColorStateList tintList;
	private PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;

	@Override
	public void draw(Canvas paramCanvas) {
		boolean flag = false;
		// apply the tint only while no other color filter is set
		if (tintFilter != null && this.mPaint.getColorFilter() == null) {
			this.mPaint.setColorFilter(tintFilter);
			flag = true;
		}
		super.draw(paramCanvas);

		// Cleared afterwards so the tint does not stay on the paint as if it were an explicit
		// filter, which would fail the null check above on later draws.
		if (flag)
			this.mPaint.setColorFilter(null);
	}

	@Override
	public void setTintList(ColorStateList paramColorStateList) {

		this.tintList = paramColorStateList;
		this.tintFilter = createTintFilter(tintList, tintMode);
		invalidateSelf();
	}

	@Override
	public void setTintMode(PorterDuff.Mode paramMode) {
		this.tintMode = paramMode;
		this.tintFilter = createTintFilter(tintList, tintMode);
		invalidateSelf();
	}

	@Override
	public void getOutline(Outline outline) {
		copyBounds(mBounds);
		outline.setOval(mBounds);
	}

	private PorterDuffColorFilter createTintFilter(ColorStateList paramColorStateList, PorterDuff.Mode paramMode) {
		if ((paramColorStateList == null) || (paramMode == null))
			return null;

		// The color is resolved for the drawable's state at the time the list or mode is set; 0 is
		// used when the list has no entry for that state.
		int color = paramColorStateList.getColorForState(getState(), 0);
		return new PorterDuffColorFilter(color, paramMode);
	}
}
