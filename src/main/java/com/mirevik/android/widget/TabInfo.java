/*
 * Holder for a tag, a class, a Bundle of arguments and a Fragment.
 */
package com.mirevik.android.widget;

import android.os.Bundle;
import android.support.v4.app.Fragment;

final class TabInfo {
    String tag;
    Class<?> clazz;
    Bundle args;
    Fragment fragment;
}
