package org.talvedor.sdk.base.impl;

import android.app.Activity;
import android.content.Intent;

import com.mchsdk.open.MCApiFactory;
import com.mchsdk.open.UploadRoleCallBack;

import org.talvedor.sdk.base.inter.CommonInterface;
import org.talvedor.sdk.base.inter.IActivityCycle;
import org.talvedor.sdk.base.model.LoginModel;
import org.talvedor.sdk.base.model.RoleModel;
import org.talvedor.sdk.base.util.Logger;

/**
 * Base of the MCApiFactory channels (XingYang, LingMi, YiNiu): what they share. Init, login, pay
 * and the exit view are the subclasses'; switching, real name, the floating ball, role reports and
 * the activity lifecycle go to MCApiFactory.getMCApi() here.
 */
public abstract class SdkImplJiGuang implements CommonInterface, IActivityCycle {
	/** Set by the subclasses' login callbacks. */
	protected boolean isLogin;
	/**
	 * Only stored and returned; nothing in this class reads it.
	 */
	private String userId;

	/** Answers every role report with a log line only; a subclass may put its own in its place. */
	protected UploadRoleCallBack uploadRoleCallBack = new UploadRoleCallBack() {
		@Override
		public void onUploadComplete(String result) {
			Logger.d("uploadRole: " + result);
		}
	};

	/**
	 * Switching logs the account out in the SDK; the logout callback the subclass registered in
	 * init stops the floating ball and opens login again, whose callback reports the new account.
	 */
	@Override
	public void reLogin(Activity activity, LoginModel loginModel) {
		MCApiFactory.getMCApi().logout(activity);
	}

	@Override
	public boolean hasExitView() {
		// Always true, so every subclass must give a working showExitView.
		return true;
	}

	/** The result arrives through the real-name callback the subclass registered in init. */
	@Override
	public void openRealNamePage(Activity activity) {
		MCApiFactory.getMCApi().startRealName(activity);
	}

	/**
	 * No-op: the flag is dropped for these channels.
	 */
	@Override
	public void setDebug(boolean debug) {

	}

	@Override
	public boolean showPersonView(Activity activity) {
		// There is no personal view here; false tells the caller nothing was shown.
		return false;
	}

	@Override
	public void controlFlow(Activity activity, boolean isShow) {
		// Shows or hides the SDK's floating ball. Subclass login and logout callbacks may also
		// stop it.
		if (isShow) {
			MCApiFactory.getMCApi().startFloating(activity);
		} else {
			MCApiFactory.getMCApi().stopFloating(activity);
		}
	}

	/** Role login, creation and upgrade all upload the same role snapshot. */
	protected void uploadRole(Activity activity, RoleModel roleModel) {
		// roleLevel goes as the RoleModel string. Other RoleModel fields, such as vipLevel, are
		// not sent.
		MCApiFactory.getMCApi().uploadRole(activity, roleModel.serverId, roleModel.serverName,
				roleModel.roleId, roleModel.roleName, roleModel.roleLevel, uploadRoleCallBack);
	}

	@Override
	public void roleLogin(Activity activity, RoleModel roleModel) {
		uploadRole(activity, roleModel);
	}

	@Override
	public void roleCreate(Activity activity, RoleModel roleModel) {
		uploadRole(activity, roleModel);
	}

	@Override
	public void roleUpgrade(Activity activity, RoleModel roleModel) {
		uploadRole(activity, roleModel);
	}

	@Override
	public String getUserId() {
		return userId;
	}

	@Override
	public void setUserId(String userId) {
		this.userId = userId;
	}

	/**
	 * onDestroy, onStart and onRestart are not forwarded. Only resume, pause and stop reach the
	 * SDK.
	 */
	@Override
	public void onDestroy(Activity activity) {

	}

	@Override
	public void onStart(Activity activity) {

	}

	@Override
	public void onRestart(Activity activity) {

	}

	@Override
	public void onResume(Activity activity) {
		MCApiFactory.getMCApi().onResume(activity);
	}

	@Override
	public void onPause(Activity activity) {
		MCApiFactory.getMCApi().onPause(activity);
	}

	@Override
	public void onStop(Activity activity) {
		MCApiFactory.getMCApi().onStop(activity);
	}

	/**
	 * Activity results and new intents are not passed to the SDK.
	 */
	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

	}

	@Override
	public void onNewIntent(Activity activity, Intent intent) {

	}
}
