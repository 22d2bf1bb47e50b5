/*
 * Collects the generated styleable arrays for the custom ItemView, HeaderView and SplashLayout
 * views under one holder; neither class can be instantiated.
 */
package com.drarano.cloudmeeting;

/**
 * 自定义控件的属性数组，下标顺序见 res/values/attrs.xml
 */
public final class AttrResources {

    private AttrResources() {
    }

    public static final class ItemViewStyleables {
        public static final int[] item_view_style = R.styleable.ItemView;
        public static final int[] header_view_style = R.styleable.HeaderView;
        public static final int[] SplashLayout = R.styleable.SplashLayout;

        private ItemViewStyleables() {
        }
    }
}
