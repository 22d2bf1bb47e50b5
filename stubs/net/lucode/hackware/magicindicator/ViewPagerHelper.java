// Stand-in for MagicIndicator's ViewPagerHelper (library not served): forwards the pager's page changes to the navigator.
package net.lucode.hackware.magicindicator;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class ViewPagerHelper {
    public static void bind(MagicIndicator indicator, ViewPager viewPager) {
        CommonNavigator navigator = indicator.getNavigator();
        viewPager.addOnPageChangeListener(navigator);
        navigator.onPageSelected(viewPager.getCurrentItem());
        navigator.onPageScrolled(viewPager.getCurrentItem(), 0f, 0);
    }
}
