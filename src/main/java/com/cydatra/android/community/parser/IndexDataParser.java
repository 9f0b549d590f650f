/*
 * Delegates to StoreListParser2.parseStores with 1, false, the body and its stored cacheKey and
 * sourceType, and wraps the resulting map in an IndexedValue with index 1.
 */
package com.cydatra.android.community.parser;

import android.content.Context;

import com.cydatra.android.community.store.IndexedValue;

import java.util.Map;

public class IndexDataParser implements ResponseParser {

	private String cacheKey;
	private int sourceType;

	public IndexDataParser(String cacheKey, int sourceType) {
		this.cacheKey = cacheKey;
		this.sourceType = sourceType;
	}

	@Override
	public IndexedValue parse(Context context, String data) {
		Map<String, Object> map = StoreListParser2.parseStores(
			1, false, data, cacheKey, sourceType, context
		);
		return new IndexedValue(1, map);
	}
}
