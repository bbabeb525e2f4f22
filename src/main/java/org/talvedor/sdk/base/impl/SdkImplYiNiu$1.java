package org.talvedor.sdk.base.impl;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.mchsdk.open.LogoutCallback;
import com.mchsdk.open.MCApiFactory;

import org.talvedor.sdk.base.util.Logger;

/**
 * Logout callback bound to an SdkImplYiNiu instance and an activity. On code "1" it stops the
 * floating ball and reopens login with that instance's loginCallback.
 */
class SdkImplYiNiu$1 implements LogoutCallback {
	final SdkImplYiNiu sdkImpl;
	final Activity activity;

	SdkImplYiNiu$1(SdkImplYiNiu sdkImpl, Activity activity) {
		this.sdkImpl = sdkImpl;
		this.activity = activity;
	}

	@Override
	public void logoutResult(String code) {
		// An empty or null code is ignored. Any value other than "1" is only logged as a failure.
		if (TextUtils.isEmpty(code))
			return;
		// 注销成功
		if ("1".equals(code)) {
			Logger.d("注销成功");
			// 停止悬浮球
			MCApiFactory.getMCApi().stopFloating(activity);
			// 弹出登录框
			MCApiFactory.getMCApi().startlogin(activity, sdkImpl.loginCallback);
		} else {
			// 注销失败
			Log.e("ContentValues", "注销失败");
		}
	}
}
