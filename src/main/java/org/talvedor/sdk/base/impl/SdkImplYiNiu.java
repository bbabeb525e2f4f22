package org.talvedor.sdk.base.impl;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.mchsdk.open.AuthenticationResult;
import com.mchsdk.open.GPExitResult;
import com.mchsdk.open.GPUserResult;
import com.mchsdk.open.IGPExitObsv;
import com.mchsdk.open.IGPUserObsv;
import com.mchsdk.open.LogoutCallback;
import com.mchsdk.open.MCApiFactory;
import com.mchsdk.open.OrderInfo;
import com.mchsdk.open.PayCallback;
import com.mchsdk.open.RealNameAuthenticationCallback;
import com.mchsdk.open.UploadRoleCallBack;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.talvedor.sdk.base.inter.PolyListener;
import org.talvedor.sdk.base.model.InitModel;
import org.talvedor.sdk.base.model.LoginModel;
import org.talvedor.sdk.base.model.PayModel;
import org.talvedor.sdk.base.util.CallbackCode;
import org.talvedor.sdk.base.util.Logger;

/**
 * The YiNiu channel on the MCApiFactory SDK, in SdkImplXingYang's shapes but calling the SDK
 * directly. It is its own login, real-name and exit observer; its logout, pay and role-upload
 * callbacks are the nested classes below.
 */
public class SdkImplYiNiu extends SdkImplJiGuang implements IGPUserObsv,
		RealNameAuthenticationCallback, IGPExitObsv {
	PolyListener mPolyListener;
	/**
	 * A field, so LogoutCallbackImpl reopens login with the same observer. By default that
	 * observer is this instance.
	 */
	IGPUserObsv loginCallback = this;
	private Activity mActivity;

	public SdkImplYiNiu() {
		// Replaces the base class's logging callback with one that does not log the result.
		uploadRoleCallBack = new UploadRoleCallBackImpl(this);
	}

	/** Like XingYang: SDK init, logout and real-name callbacks, then CallBack_Start. */
	@Override
	public void init(Activity activity, InitModel initModel,
			PolyListener polyListener) {
		mActivity = activity;
		mPolyListener = polyListener;
		// The init observer is passed as null, so no init result is received.
		MCApiFactory.getMCApi().init(activity, null);
		MCApiFactory.getMCApi().initLogoutCallback(new LogoutCallbackImpl(this, activity));
		MCApiFactory.getMCApi().initRealNameAuthenticationCallback(this);
		// Reported at once, whatever the SDK's init does.
		polyListener.onSuccess(CallbackCode.CallBack_Start, "初始化成功");
	}

	/** The result arrives through loginCallback (onFinish). */
	@Override
	public void login(Activity activity, LoginModel loginModel) {
		// Uses mActivity from init, not the activity passed in, so init must have run before
		// login.
		MCApiFactory.getMCApi().startlogin(mActivity, loginCallback);
	}

	/** Code 1 reports uid and token; -1 only stops the floating ball; others are ignored. */
	@Override
	public void onFinish(GPUserResult userResult) {
		switch (userResult.getmErrCode()) {
		case 1:
			Map<String, String> map = new HashMap<String, String>();
			map.put("uid", userResult.getAccountNo());
			map.put("token", userResult.getToken());
			isLogin = true;
			mPolyListener.onSuccess(CallbackCode.CallBack_Login, map);
			break;

		case -1:
			MCApiFactory.getMCApi().stopFloating(mActivity);
			break;
		}
	}

	/** Only an age status of 2 (18 or older) is reported, with the birthday. */
	@Override
	public void authenticationResult(AuthenticationResult authenticationResult) {
		// AgeStatus and UserBirthday are read as static fields, not from the argument.
		if (AuthenticationResult.AgeStatus == 2) {
			Logger.d("sdk实名认证回调：已满18周岁，生日：" + AuthenticationResult.UserBirthday);
			Map<String, String> map = new HashMap<String, String>();
			map.put("birthday", AuthenticationResult.UserBirthday);
			// Reported as a map with the single key birthday. Other age statuses report nothing,
			// not CallBack_RenzhengFail.
			mPolyListener.onSuccess(CallbackCode.CallBack_Renzheng, map);
		}
	}

	@Override
	public void showExitView(Activity activity) {
		MCApiFactory.getMCApi().exitDialog(activity, this);
	}

	/** Result codes -2 and 1 report an exit; any other code reports nothing. */
	@Override
	public void onExitFinish(GPExitResult exitResult) {
		Logger.d("onExitFinish: " + exitResult.mResultCode);
		switch (exitResult.mResultCode) {
		case -2:
		case 1:
			mPolyListener.onSuccess(CallbackCode.CallBack_LoginExitGame, "exit game");
			break;
		}
	}

	/** Order fields as XingYang reads them; an empty RoleLevel falls back to payModel.roleLevel. */
	@Override
	public void charge(Activity activity, PayModel payModel, JSONObject json) {
		OrderInfo order = new OrderInfo();
		try {
			// getString and getInt throw on a missing key, so all ten keys must be present. Any
			// failure reports CallBack_PayFail and nothing is paid.
			order.setProductName(json.getString("ProductName"));
			order.setProductDesc(json.getString("ProductDesc"));
			// Amount may be a JSON number or a numeric string; getInt accepts both.
			order.setAmount(json.getInt("Amount"));
			order.setServerName(json.getString("ServerName"));
			order.setGameServerId(json.getString("GameServerId"));
			order.setRoleName(json.getString("RoleName"));
			order.setRoleId(json.getString("RoleId"));
			String level = json.getString("RoleLevel");
			// Example: RoleLevel "" with payModel.roleLevel "35" sends "35". A RoleLevel of "12"
			// is sent as is.
			order.setRoleLevel(TextUtils.isEmpty(level) ? payModel.roleLevel : level);
			order.setExtra_param(json.getString("Extra_param"));
			order.setExtendInfo(json.getString("ExtendInfo"));
		} catch (JSONException e) {
			e.printStackTrace();
			// Failures also go through onSuccess, here with the JSON error's message.
			mPolyListener.onSuccess(CallbackCode.CallBack_PayFail, e.getMessage());
			return;
		}
		MCApiFactory.getMCApi().pay(activity, order, new PayCallbackImpl(this));
	}

	@Override
	public String getChannelVersion() {
		return "1.0.0";
	}

	@Override
	public String getChannelName() {
		return "yiniu";
	}

	/**
	 * Logout callback bound to an SdkImplYiNiu instance and an activity. On code "1" it stops the
	 * floating ball and reopens login with that instance's loginCallback.
	 */
	static class LogoutCallbackImpl implements LogoutCallback {
		/**
		 * Holds the adapter and reads its loginCallback at logout time, so a later change to that
		 * field is picked up.
		 */
		final SdkImplYiNiu sdkImpl;
		/**
		 * The init activity. Stopping the floating ball and reopening login always use it.
		 */
		final Activity activity;

		LogoutCallbackImpl(SdkImplYiNiu sdkImpl, Activity activity) {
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

	/**
	 * Pay callback for SdkImplYiNiu. "0" reports success, any other non-empty value reports failure,
	 * and an empty value reports nothing.
	 */
	static class PayCallbackImpl implements PayCallback {
		final SdkImplYiNiu sdkImpl;

		PayCallbackImpl(SdkImplYiNiu sdkImpl) {
			this.sdkImpl = sdkImpl;
		}

		@Override
		public void callback(String payback) {
			// An empty result returns before the log line, so it leaves no trace.
			if (TextUtils.isEmpty(payback))
				return;
			Log.w("ContentValues", payback);
			// 支付成功
			if ("0".equals(payback)) {
				// mPolyListener must already be set on sdkImpl, or this throws a NullPointerException.
				sdkImpl.mPolyListener.onSuccess(CallbackCode.CallBack_PaySuccess,
						"支付成功");
			} else {
				// Any non-empty value other than "0" counts as failure. The SDK's value is not
				// passed on.
				sdkImpl.mPolyListener.onSuccess(CallbackCode.CallBack_PayFail,
						"支付失败");
			}
		}
	}

	/**
	 * Role upload callback that only writes a log line. The result string is ignored.
	 */
	static class UploadRoleCallBackImpl implements UploadRoleCallBack {
		final SdkImplYiNiu sdkImpl;

		UploadRoleCallBackImpl(SdkImplYiNiu sdkImpl) {
			this.sdkImpl = sdkImpl;
		}

		@Override
		public void onUploadComplete(String str) {
			Logger.d("uploadRole onUploadComplete");
		}
	}
}
