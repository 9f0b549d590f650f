/*
 * Common contract for all response parsers: take a Context and a raw response body, and return an
 * IndexedValue, declaring JSONException for bad JSON.
 */
package com.cydatra.android.community.parser;

import android.content.Context;

import com.cydatra.android.community.store.IndexedValue;

import org.json.JSONException;

public abstract interface ResponseParser
{
  public abstract IndexedValue parse(Context context, String body)
    throws JSONException;
}
