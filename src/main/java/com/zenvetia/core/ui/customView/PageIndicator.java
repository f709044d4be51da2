/*
 * Contract for an indicator that follows a ViewPager's page changes and can be bound, moved to a
 * page and refreshed.
 */
package com.zenvetia.core.ui.customView;

import android.support.v4.view.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener {

  void setViewPager(ViewPager view);

  void setViewPager(ViewPager view, int initialPosition);

  void setCurrentItem(int item);

  void notifyDataSetChanged();

  void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

}
