/*
 * Declares a final class with no members, so it holds no constants.
 */
package com.cydatra.android.community;

public final class UiConstants {
}
