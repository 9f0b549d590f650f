package com.cydatra.android.community.store;

/**
 * 解析结果：结果编码（1为成功）与解析出的数据
 */
public class ParseResult extends IndexedValue {

	public ParseResult(int code, Object data) {
		super(code, data);
	}
}
