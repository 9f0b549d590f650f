/*
 * Stand-in for the WeChat SDK (outside code not available here): the obfuscated base response that
 * the app's com.tencent.mm.sdk.e.c (payment response) extends. a() is the response type,
 * a(Bundle) reads the base fields (error code and text) from a WeChat response bundle.
 */
package com.tencent.mm.sdk.d;

import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseResp;

public abstract class b_2 extends BaseResp {

	public b_2() {
	}

	public abstract int a();

	@Override
	public int getType() {
		return a();
	}

	public void a(Bundle bundle) {
		this.errCode = bundle.getInt("_wxapi_baseresp_errcode");
		this.errStr = bundle.getString("_wxapi_baseresp_errstr");
	}
}
