/*
 * Reads three strings out of a Bundle by fixed keys after letting the superclass read its own
 * part. The Bundle constructor runs the same a(Bundle), and a() returns the constant 5.
 */
package com.tencent.mm.sdk.e;

import android.os.Bundle;

import com.tencent.mm.sdk.d.b_2;

public class c extends b_2
{
    public String prepayId;
    public String returnKey;
    public String extData;


    public c()
    {
    }

    public c(Bundle bundle)
    {
        a(bundle);
    }

    @Override
    public int a()
    {
        return 5;
    }

    @Override
    public void a(Bundle bundle)
    {
        super.a(bundle);

        this.prepayId = bundle.getString("_wxapi_payresp_prepayid");
        this.returnKey = bundle.getString("_wxapi_payresp_returnkey");
        this.extData = bundle.getString("_wxapi_payresp_extdata");
    }
}
