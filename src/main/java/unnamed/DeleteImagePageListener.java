/*
 * Tracks the selected page of the delete-image pager: each selection stores the position on the
 * activity and updates the title to a one-based counter; scroll callbacks do nothing.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.gardarel.mobilelib.imgupload.ui.ChooseDeleteImageActivity;

public class DeleteImagePageListener implements ViewPager.OnPageChangeListener {
  final ChooseDeleteImageActivity activity;

  public DeleteImagePageListener(ChooseDeleteImageActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPageSelected(int position) {
      ChooseDeleteImageActivity.setCurrentPosition(activity,position);
      // Position is zero-based, so with 5 pages selecting index 2 shows "3/5".
      ChooseDeleteImageActivity.getTitleView(activity).setText((ChooseDeleteImageActivity.getCurrentPosition(activity) + 1) + "/" + ChooseDeleteImageActivity.getPagerAdapter(activity).getCount());
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override
  public void onPageScrollStateChanged(int state) {
  }
}
