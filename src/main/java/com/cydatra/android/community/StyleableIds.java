/*
 * Groups attribute id arrays for six custom views, each followed by int constants giving the
 * position of one attribute inside that array. An index such as PullToRefresh_ptrMode = 4 only
 * means something against its own array, so reordering an array without renumbering its indexes
 * would make reads fetch the wrong attribute. The arrays and indexes are public static final, so
 * any class can read them directly.
 */
package com.cydatra.android.community;

public final class StyleableIds {

    /**
     * Three entries; borderRadius, type and src index them as 0, 1 and 2 in that order.
     */
    public static final int[] CustomImageView = {2130771994, 2130771995, 2130771996};

    public static final int CustomImageView_borderRadius = 0;

    public static final int CustomImageView_type = 1;

    public static final int CustomImageView_src = 2;

    /**
     * Seven entries, matched one for one by the indexes 0 through 6 below.
     */
    public static final int[] PullToRefresh = {2130771974, 2130771975, 2130771976, 2130771977, 2130771978, 2130771979,
            2130771980};

    public static final int PullToRefresh_ptrAdapterViewBackground = 0;

    public static final int PullToRefresh_ptrHeaderBackground = 1;

    public static final int PullToRefresh_ptrHeaderTextColor = 2;

    public static final int PullToRefresh_ptrHeaderSubTextColor = 3;

    public static final int PullToRefresh_ptrMode = 4;

    public static final int PullToRefresh_ptrShowIndicator = 5;

    public static final int PullToRefresh_ptrDrawable = 6;

    /**
     * RefreshView_layout and RowLayout_layout refer to the same id value, which sits at index 0
     * here and at index 1 in RowLayout.
     */
    public static final int[] RefreshView = {2130771969};

    public static final int RefreshView_layout = 0;

    public static final int[] RowLayout = {2130771968, 2130771969};

    public static final int RowLayout_title = 0;

    public static final int RowLayout_layout = 1;

    /**
     * Thirteen entries, matched one for one by the indexes 0 through 12 below.
     */
    public static final int[] SlidingMenu = {2130771981, 2130771982, 2130771983, 2130771984, 2130771985, 2130771986,
            2130771987, 2130771988, 2130771989, 2130771990, 2130771991, 2130771992, 2130771993};

    public static final int SlidingMenu_viewAbove = 0;

    public static final int SlidingMenu_viewBehind = 1;

    public static final int SlidingMenu_behindOffset = 2;

    public static final int SlidingMenu_behindWidth = 3;

    public static final int SlidingMenu_behindScrollScale = 4;

    public static final int SlidingMenu_aboveTouchMode = 5;

    public static final int SlidingMenu_behindTouchMode = 6;

    public static final int SlidingMenu_shadowDrawable = 7;

    public static final int SlidingMenu_shadowWidth = 8;

    public static final int SlidingMenu_behindFadeEnabled = 9;

    public static final int SlidingMenu_behindFadeDegree = 10;

    public static final int SlidingMenu_selectorEnabled = 11;

    public static final int SlidingMenu_selectorDrawable = 12;

    public static final int[] StarView = {2130771970, 2130771971, 2130771972, 2130771973};

    public static final int StarView_selectedImageResId = 0;

    public static final int StarView_halfSelectedImageResId = 1;

    public static final int StarView_notSelectImageResId = 2;

    public static final int StarView_selectEnable = 3;
}
