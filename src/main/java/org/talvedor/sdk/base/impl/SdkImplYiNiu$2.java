package org.talvedor.sdk.base.impl;

import android.text.TextUtils;
import android.util.Log;

import com.mchsdk.open.PayCallback;

import org.talvedor.sdk.base.util.CallbackCode;

/**
 * Pay callback for SdkImplYiNiu. "0" reports success, any other non-empty value reports failure,
 * and an empty value reports nothing.
 */
class SdkImplYiNiu$2 implements PayCallback {
	final SdkImplYiNiu sdkImpl;

	SdkImplYiNiu$2(SdkImplYiNiu sdkImpl) {
		this.sdkImpl = sdkImpl;
	}

	@Override
	public void callback(String payback) {
		if (TextUtils.isEmpty(payback))
			return;
		Log.w("ContentValues", payback);
		// 支付成功
		if ("0".equals(payback)) {
			// mPolyListener must already be set on sdkImpl, or this throws a NullPointerException.
			sdkImpl.mPolyListener.onSuccess(CallbackCode.CallBack_PaySuccess,
					"支付成功");
		} else {
			sdkImpl.mPolyListener.onSuccess(CallbackCode.CallBack_PayFail,
					"支付失败");
		}
	}
}
