package org.talvedor.sdk.base.impl;

import com.mchsdk.open.UploadRoleCallBack;

import org.talvedor.sdk.base.util.Logger;

/**
 * Role upload callback that only writes a log line. The result string is ignored.
 */
class SdkImplYiNiu$3 implements UploadRoleCallBack {
	final SdkImplYiNiu sdkImpl;

	SdkImplYiNiu$3(SdkImplYiNiu sdkImpl) {
		this.sdkImpl = sdkImpl;
	}

	@Override
	public void onUploadComplete(String str) {
		Logger.d("uploadRole onUploadComplete");
	}
}
