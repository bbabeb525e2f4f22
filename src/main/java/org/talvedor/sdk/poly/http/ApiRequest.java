/*
 * Builds parameter maps for init, login, role upload, payment and real-name calls, and posts each
 * one through VolleyRequest.postByVolley to a server whose base URL, gid and pid sit in static
 * fields filled by initUrl. Each request carries xy_system "0" plus pid and gid. Most go to
 * /api/shouyou/sdk/ with an xy_action name, while login posts to /api/shouyou/login/. Responses
 * with code 1 are read as a JSON object. The init, login, role and pay handlers then step the
 * index held by the PolyGameSdk singleton across its config beans, and this shared counter decides
 * which result code reaches IApiCallback.onSuccess. initUrl must run before any request, since the
 * URL and ids are read from the statics each time a request is built.
 */
package org.talvedor.sdk.poly.http;

import android.app.Activity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;
import org.talvedor.sdk.base.Bean;
import org.talvedor.sdk.base.http.IRequestCallback;
import org.talvedor.sdk.base.http.ResultInfo;
import org.talvedor.sdk.base.http.VolleyRequest;
import org.talvedor.sdk.base.model.ConfigBean;
import org.talvedor.sdk.base.model.LoginBackModel;
import org.talvedor.sdk.base.model.PayModel;
import org.talvedor.sdk.base.model.RoleModel;
import org.talvedor.sdk.base.util.Logger;
import org.talvedor.sdk.base.util.PolyToast;
import org.talvedor.sdk.poly.PolyGameSdk;
import org.talvedor.sdk.poly.http.callback.IApiCallback;

/**
 * Holds only static members, so every method is called on the class and all of them share the
 * three static fields below.
 */
public class ApiRequest {

    /**
     * These fields are shared by every request method and stay null until initUrl runs; a null
     * URL_Base concatenates as the text "null" in front of the path.
     */
    public static String URL_Base = null , xy_pid = null , xy_gid = null;

    /**
     * 从配置文件读取接口地址、gid 和 pid，Bean 开启时用 Bean 中的值覆盖
     * @param configBean config配置文件
     */

    public static void initUrl(ConfigBean configBean) {
        // Config values are taken first, so they stand whenever the Bean override below is off.
        URL_Base = configBean.url;
        xy_gid = configBean.gid;
        xy_pid = configBean.pid;
        // Overrides apply only when Bean.BeanCode is exactly "true". Each Bean value replaces the
        // config value only if it differs from its bracketed placeholder literal, so a BeanGid
        // still equal to "[BeanGid]" keeps configBean.gid.
        if (Bean.BeanCode != null && Bean.BeanCode.length() > 0 && "true".equals(Bean.BeanCode)) {
            if (!"[BeanURL_Base]".equals(Bean.BeanURL_Base))
                URL_Base = Bean.BeanURL_Base;
            if (!"[BeanGid]".equals(Bean.BeanGid))
                xy_gid = Bean.BeanGid;
            if (!"[BeanPid]".equals(Bean.BeanPid))
                xy_pid = Bean.BeanPid;
        }

    }

    public static void initLoad(final Activity activity, final IApiCallback apiCallback) {
        // A LinkedHashMap keeps the parameters in the order they are put.
        LinkedHashMap<String, String> requestMap = new LinkedHashMap<>();
        requestMap.put("xy_system" , "0");
        requestMap.put("xy_action" , "init");
        requestMap.put("xy_pid" , xy_pid);
        requestMap.put("xy_gid" , xy_gid);
        // The result arrives later in onResponse and is delivered only through apiCallback;
        // nothing is returned to the caller.
        VolleyRequest.postByVolley(activity,URL_Base+ "/api/shouyou/sdk/", requestMap, new IRequestCallback() {
            @Override
            public void onResponse(ResultInfo resultInfo) {
                try {
                    if(resultInfo.code == 1){
                        // A data payload that is not a JSONObject throws here and lands in the
                        // catch, which reports failure.
                        JSONObject jsonData = (JSONObject)resultInfo.data;
                        // An empty or null data object skips everything below, so neither
                        // onSuccess nor onFailed is called.
                        if (jsonData != null && jsonData.length() > 0) {
                            // getJSONObject throws JSONException when down_parm is absent, which
                            // ends in onFailed; a present but empty object just leaves params
                            // empty.
                            JSONObject down_parm = jsonData.getJSONObject("down_parm");
                            LinkedHashMap<String , String> params = new LinkedHashMap<>();
                            if (null != down_parm && down_parm.length() > 0) {
                                Iterator<String> iterator = down_parm.keys();
                                if (null != iterator) {
                                    params.clear();
                                    while (iterator.hasNext()) {
                                        String key = iterator.next();
                                        // Every down_parm value is read as a string, so numbers
                                        // arrive in params as their text.
                                        String value = down_parm.getString(key);
                                        params.put(key, value);
                                    }
                                }
                            }
                            // Each successful init advances the shared index by one. With three
                            // config beans and the index starting at 0, the first two responses
                            // raise it to 1 and 2 and report code 1 with null. The third raises it
                            // to 3, which exceeds size-1 = 2, so it resets to 0 and reports code 0
                            // with the params of that last response only.
                            PolyGameSdk.getInstance().setIndex(PolyGameSdk.getInstance().getIndex() + 1);
                            if (PolyGameSdk.getInstance().getIndex() > PolyGameSdk.getInstance().getConfigBeans().size() - 1){
                                //所有聚合SDK初始化成功
                                PolyGameSdk.getInstance().setIndex(0);
                                if (null != apiCallback)
                                    apiCallback.onSuccess(0 , params);
                            } else {
                                //轮询初始化每个SDK
                                if (null != apiCallback)
                                    apiCallback.onSuccess(1 , null);
                            }
                        }
                    }else{
                        // A non-1 code is logged, shown as a toast on the application context and
                        // passed to onFailed.
                        Logger.e("初始化失败");
                        PolyToast.showToast(activity.getApplicationContext(), resultInfo.msg);
                        if (null != apiCallback)
                            apiCallback.onFailed(resultInfo.msg);
                    }
                }catch (Exception e){
                    // Any exception while parsing reports failure with the server's msg, not the
                    // exception text.
                    e.printStackTrace();
                    Logger.e("聚合sdk初始化解析异常");
                    if (null != apiCallback)
                        apiCallback.onFailed(resultInfo.msg);
                }
            }
        });
    }

    public static void httpLogin(final Activity activity , Object map , final IApiCallback apiCallback){
        // The unchecked cast requires the caller to pass a HashMap<String,String>. Because it is
        // the same object, the shared fields added below are written into the caller's map.
        HashMap<String, String> hashMap = (HashMap<String, String>) map;
        // Prints each caller-supplied key to standard output before xy_system, xy_pid and xy_gid
        // are added; those three then overwrite any caller values under the same keys.
        for (Map.Entry<String, String> entry : hashMap.entrySet()) {
            System.out.println(entry.getKey());
        }
        hashMap.put("xy_system" , "0");
        hashMap.put("xy_pid" , xy_pid);
        hashMap.put("xy_gid" , xy_gid);
        // Login posts to its own path and carries no xy_action entry, unlike the other requests.
        VolleyRequest.postByVolley(activity,URL_Base + "/api/shouyou/login/", hashMap, new IRequestCallback() {
            @Override
            public void onResponse(ResultInfo resultInfo) {
                try {
                    if(resultInfo.code == 1){
                        JSONObject jsonData = (JSONObject)resultInfo.data;
                        if (jsonData != null && jsonData.length() > 0) {
                            // getString throws when Uid, Uname or Token is missing, which sends
                            // the response to onFailed. uid and uname are stored on the current
                            // config before the index logic runs.
                            String uid = jsonData.getString("Uid");
                            String uname = jsonData.getString("Uname");
                            String token = jsonData.getString("Token");
                            PolyGameSdk.getInstance().getCurrentConfig().setUid(uid);
                            PolyGameSdk.getInstance().getCurrentConfig().setUname(uname);
                            //轮询登陆中每个sdk的用户信息
                            PolyGameSdk.getInstance().setIndex(PolyGameSdk.getInstance().getIndex() - 1);
                            // Login walks the index downward: it is decremented first, and a
                            // result above 0 reports code 0 with a map of uid and uname. Starting
                            // from 2, the first response drops it to 1 and reports code 0. The
                            // next drops it to 0 and reports code 1 with a LoginBackModel holding
                            // uid, uname and token.
                            if (PolyGameSdk.getInstance().getIndex() > 0){
                                Map<String, String> map = new HashMap<>();
                                map.put("uid", uid);
                                map.put("uname", uname);
                                if(null != apiCallback)
                                    apiCallback.onSuccess(0, map);
                            } else{
                                // Resetting to 0 also clears a negative value, as when the index
                                // was already 0 before the decrement.
                                PolyGameSdk.getInstance().setIndex(0);
                                LoginBackModel loginbackModel = new LoginBackModel();
                                loginbackModel.setUid(uid);
                                loginbackModel.setUname(uname);
                                loginbackModel.setToken(token);
                                if(null != apiCallback)
                                    apiCallback.onSuccess(1, loginbackModel);
                            }
                        }
                    }else{
                        Logger.e("登录失败");
                        PolyToast.showToast(activity.getApplicationContext(), resultInfo.msg);
                        if (null != apiCallback)
                            apiCallback.onFailed(resultInfo.msg);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    Logger.e("登录解析异常");
                    if (null != apiCallback)
                        apiCallback.onFailed(resultInfo.msg);
                }
            }
        });
    }


    public static void httpPostRole(final Activity activity , RoleModel roleModel, int type, final IApiCallback apiCallback){
        String uid = roleModel.uid;
        String uname = roleModel.uname;
        String xy_sid = roleModel.xy_sid;
        String roleName = roleModel.roleName;
        String roleId = roleModel.roleId;
        String professional = roleModel.profession;
        String roleLevel = roleModel.roleLevel;
        String fighting = roleModel.fighting;
        String experience = roleModel.experience;
        String conversion = roleModel.conversion;
        String xy_gsid = roleModel.serverId;
        String xy_gsname = roleModel.serverName;
        String sex = roleModel.gender;

        String coinNum = roleModel.coins;
        String xy_roledata = roleModel.roleData;
        String createtime = roleModel.roleCreateTime;
        // The server id is saved on the current config before the request is sent, so it stays set
        // even if the upload fails.
        PolyGameSdk.getInstance().getCurrentConfig().setGsid(xy_gsid);
        LinkedHashMap<String , String> requestMap = new LinkedHashMap<>();
        requestMap.put("xy_action" , "role");
        requestMap.put("xy_system" , "0");
        requestMap.put("xy_ext" , "xy_ext");
        // uid, uname, pid, gid, gsid, sid, gsname, roleid, rolename and level are put as they are,
        // nulls included. The optional fields below become an empty string when null, except
        // fighting, which defaults to "0".
        requestMap.put("xy_uid" , uid);
        requestMap.put("xy_uname" , uname);
        requestMap.put("xy_pid" , xy_pid);
        requestMap.put("xy_gid" , xy_gid);
        requestMap.put("xy_gsid" , xy_gsid);
        requestMap.put("xy_sid" , xy_sid);
        requestMap.put("xy_gsname" , xy_gsname);
        requestMap.put("roleid" , roleId);
        requestMap.put("rolename" , roleName);
        requestMap.put("level", roleLevel);
        requestMap.put("professional" , null == professional ? "" : professional);
        requestMap.put("conversion" , null == conversion ? "" : conversion);
        requestMap.put("fighting" , null == fighting ? "0" : fighting);
        requestMap.put("experience" , null == experience ? "" : experience);
        requestMap.put("roledata" , null == xy_roledata ? "" : xy_roledata);
        requestMap.put("sex" , null == sex ? "" : sex);
        requestMap.put("coins" , null == coinNum ? "" : coinNum);
        requestMap.put("createtime" , null == createtime ? "" : createtime);

        VolleyRequest.postByVolley(activity,URL_Base+"/api/shouyou/sdk/", requestMap, new IRequestCallback() {
            @Override
            public void onResponse(ResultInfo resultInfo) {
                try {
                    if(resultInfo.code == 1){
                        JSONObject jsonObject = (JSONObject)resultInfo.data;
                        if (jsonObject != null && jsonObject.length() > 0) {
                            // Both xinyou_parm and down_parm must be present, or getJSONObject
                            // throws and onFailed is called. A non-empty xy_sid from the server
                            // replaces the sid on the current config.
                            JSONObject xinyou_parm = jsonObject.getJSONObject("xinyou_parm");
                            if (xinyou_parm != null && xinyou_parm.length() > 0) {
                                String xy_sid = xinyou_parm.getString("xy_sid");
                                if (null != xy_sid && xy_sid.length() > 0)
                                    PolyGameSdk.getInstance().getCurrentConfig().setSid(xy_sid);
                            }
                            JSONObject down_parmjson = jsonObject.getJSONObject("down_parm");
                            // When down_parm is empty, the index is not moved, initParamConfig
                            // does not run and no callback fires.
                            if (null != down_parmjson && down_parmjson.length() > 0) {
                                Iterator<String> iterator = down_parmjson.keys();
                                LinkedHashMap<String, String> params = new LinkedHashMap<>();
                                while (iterator.hasNext()) {
                                    String key = iterator.next();
                                    String value = down_parmjson.getString(key);
                                    params.put(key, value);
                                }
                                // A p_uid entry is copied onto the SDK singleton's public field;
                                // without one, the previous value stays.
                                if (params.containsKey("p_uid")) {
                                    PolyGameSdk.getInstance().p_uid = params.get("p_uid");
                                }
                                //切换角色上传角色信息，轮询处理所有sdk
                                PolyGameSdk.getInstance().setIndex(PolyGameSdk.getInstance().getIndex() + 1);
                                // Unlike init and pay, wrapping to 0 does not change the result.
                                // Every success reports code 0 with the whole data object, after
                                // initParamConfig has run with the new index.
                                if (PolyGameSdk.getInstance().getIndex() > PolyGameSdk.getInstance().getConfigBeans().size() - 1) {
                                    PolyGameSdk.getInstance().setIndex(0);
                                }

                                PolyGameSdk.getInstance().initParamConfig();
                                if (null != apiCallback)
                                    apiCallback.onSuccess(0, resultInfo.data);
                            }
                        }
                    }else{
                        // A failed upload is logged and reported, but no toast is shown.
                        Logger.e("上传角色信息失败");
                        if (null != apiCallback)
                            apiCallback.onFailed(resultInfo.msg);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    Logger.e("上传角色解析异常");
                    if (null != apiCallback)
                        apiCallback.onFailed(resultInfo.msg);
                }
            }
        });
    }

    public static void httpPay(final Activity activity , PayModel payModel, final IApiCallback apiCallback){
            // The whole PayModel is written to the debug log through its toString.
            Logger.d("pay : " + payModel.toString());
            LinkedHashMap<String , String> requestMap = new LinkedHashMap<>();
            requestMap.put("xy_action" , "pay");
            requestMap.put("xy_system" , "0");
            requestMap.put("xy_ext" , "xy_ext");
            requestMap.put("xy_uid" , payModel.uid);
            requestMap.put("xy_uname" , payModel.uname);
            requestMap.put("xy_pid" , xy_pid);
            requestMap.put("xy_gid" , xy_gid);
            requestMap.put("xy_sid" , payModel.xy_sid);
            requestMap.put("xy_gsid" , payModel.serverId);
            // The game's order id travels in the "other" parameter.
            requestMap.put("other" , payModel.orderId);
            // money is amount divided by 100, computed in the type of the amount field before
            // String.valueOf turns it into text.
            requestMap.put("money", String.valueOf(payModel.amount / 100));
            requestMap.put("goodid" , payModel.productId);
            requestMap.put("goodname" , payModel.productName);
            requestMap.put("roleid", payModel.roleId);
            requestMap.put("rolename" , payModel.roleName);
            //币种
            requestMap.put("curcode" , payModel.curCode);

            VolleyRequest.postByVolley(activity, URL_Base+"/api/shouyou/sdk/", requestMap, new IRequestCallback() {
                @Override
                public void onResponse(ResultInfo resultInfo) {
                    try {
                        if (resultInfo.code == 1) {
                            JSONObject jsonObject = (JSONObject) resultInfo.data;
                            // An empty or null data object leaves the index unchanged and calls no
                            // callback.
                            if (jsonObject != null && jsonObject.length() > 0) {
                                //第X个需要提交的支付sdk
                                PolyGameSdk.getInstance().setIndex(PolyGameSdk.getInstance().getIndex() + 1);
                                // Stepping works as in init. With two config beans, the first
                                // success moves the index to 1 and reports code 1. The second
                                // moves it to 2, which is above size-1 = 1, so it resets to 0 and
                                // reports code 0. Both pass the response object.
                                if (PolyGameSdk.getInstance().getIndex() > PolyGameSdk.getInstance().getConfigBeans().size() - 1) {
                                    PolyGameSdk.getInstance().setIndex(0);
                                    if (null != apiCallback)
                                        apiCallback.onSuccess(0, jsonObject);
                                } else {
                                    if (null != apiCallback)
                                        apiCallback.onSuccess(1, jsonObject);
                                }
                            }
                        } else {
                            Logger.e("请求支付失败");
                            if (null != apiCallback)
                                apiCallback.onFailed(resultInfo.msg);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        Logger.e("支付解析异常");
                        if (null != apiCallback)
                            apiCallback.onFailed(resultInfo.msg);
                    }
                }
            });
    }

    //实名认证
    public static void httpRealName(final Activity activity , String uid , String idCard , String realname) {
        // A HashMap is used here, so parameter order is not kept, and xy_ext is an empty string
        // rather than "xy_ext".
        HashMap<String, String> map = new HashMap<>();
        map.put("xy_action" , "realname");
        map.put("xy_system" , "0");
        map.put("xy_ext" , "");
        map.put("xy_pid" , xy_pid);
        map.put("xy_uid" , uid);
        map.put("xy_gid" , xy_gid);
        map.put("idCard" , idCard);
        map.put("realname" , realname);
        // There is no callback parameter: success only writes a debug log, and a non-1 code is
        // neither logged nor reported.
        VolleyRequest.postByVolley(activity, URL_Base+"/api/shouyou/sdk/", map, new IRequestCallback() {
            @Override
            public void onResponse(ResultInfo resultInfo) {
                try {
                    if (resultInfo.code == 1) {
                        Logger.d("实名成功");
                    }
                }catch (Exception e){
                    // Only parsing exceptions are logged, and nothing is passed back to the
                    // caller.
                    e.printStackTrace();
                    Logger.e("实名解析异常");
                }
            }
        });
    }
}
