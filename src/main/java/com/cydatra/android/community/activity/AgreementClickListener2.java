package com.cydatra.android.community.activity;

/**
 * 注册页面“用户协议”点击：打开用户协议页面，与 AgreementOpenClickListener 相同。
 */
class AgreementClickListener2 extends AgreementOpenClickListener {

	AgreementClickListener2(UserRegisterNewActivity activity) {
		super(activity);
	}
}
