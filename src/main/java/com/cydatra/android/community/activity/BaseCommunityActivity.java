package com.cydatra.android.community.activity;

import com.mirevik.android.app.BaseActivity;

/**
 * 小区类页面的基类：沿用 BaseActivity 的分组、标题栏和视图注入。
 */
public class BaseCommunityActivity extends BaseActivity {

}
