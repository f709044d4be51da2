/*
 * Fetches a set of named configuration values from the server on each call to requestCouponsConfig
 * and keeps them in one shared in-memory map that all the getters read. A request posts the user
 * id plus a comma-joined list of the wanted keys; each returned item is stored as key to value,
 * and registered listeners are then told to reload. The getters treat an empty map as not ready
 * and fall back to "", -1 or false. Callers should start a request and register a listener to
 * learn when the values arrive.
 */
package com.zenvetia.core;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zenvetia.core.greendao.entity.CouponsConfigEntity;
import com.zenvetia.core.net.NetConstant;
import com.zenvetia.core.net.OkHttp.ZenvetiaOkHttp;
import com.zenvetia.core.net.OkHttp.callback.JSONArrayCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONObject;

public class CouponsConfigManager {
    /**
     * volatile so that a thread seeing a non-null instance in the unlocked check of getInstance
     * also sees it fully constructed.
     */
    private static volatile CouponsConfigManager sInstance;

    // 注册配置更新通知
    private final List<WeakReference<OnCouponsConfigChangeListener>> mConfigChangeListeners = new ArrayList<>();

    // 是否正在请求配置信息
    private boolean isRequestingConfig = false;

    // 优惠券配置信息
    private HashMap<String, String> mCouponsConfig = new HashMap<>();
    // 优惠券配置KEY:加密key
    private static final String KEY_CONFIG_SECRET_KEY = "ent_secret_key";
    // 优惠券配置KEY:优惠券功能
    private static final String KEY_CONFIG_FUNC = "coupon_func";
    // 优惠券配置KEY:是首页否展示"已有x张优惠券可使用"
    private static final String KEY_CONFIG_SHOW_COUPON = "is_show_coupon";
    // 优惠券配置KEY:是首页否展示优惠券弹框
    private static final String KEY_CONFIG_SHOW_COUPON_POPUP = "is_show_couponpop";
    //优惠券配置KEY:未付费用户H5
    private static final String KEY_UNPAID_USER_H5_URL="unpaid_user_dutyteacher_url";
    //IM聊天服务中心心跳间隔配置
    private static final String KEY_IM_HEART_BEAT_INTERVAL="app_im_heartbeat_interval ";
    // 请求参数
    private static final String KEY_CONFIG_KEY = "configKey";
    private static final String KEY_USER_ID ="userId";

    private CouponsConfigManager() {
    }

    public static CouponsConfigManager getInstance() {
        if (sInstance == null) {
            // The second null check inside the lock stops two threads that both passed the first
            // check from each creating an instance.
            synchronized (CouponsConfigManager.class) {
                if (sInstance == null) {
                    sInstance = new CouponsConfigManager();
                }
            }
        }

        return sInstance;
    }

    /**
     * 注册优惠券配置信息更新通知
     *
     * @param listener 配置更新通知
     */
    public void registerConfigChangeListener(OnCouponsConfigChangeListener listener) {
        if (listener == null) {
            return;
        }

        synchronized (mConfigChangeListeners) {
            // Registering the same listener twice stores two references, so it is then called
            // twice per notification.
            mConfigChangeListeners.add(new WeakReference<>(listener));

            // A listener registered after the config has arrived is called at once, so it does not
            // wait for the next request to learn the values exist.
            if (isConfigReady()) {
                listener.onConfigUpdate();
            }
        }
    }

    /**
     * 检查优惠券配置信息是否获取成功
     *
     * @return true：优惠券配置获取成功;false：优惠券配置获取失败
     */
    public boolean isConfigReady() {
        // Ready means at least one entry has been stored; entries are only ever added or
        // overwritten, so once ready it stays ready.
        return mCouponsConfig != null && mCouponsConfig.size() != 0;
    }

    /**
     * 是否正在请求优惠券配置信息
     *
     * @return true :正在请求; false: 未请求
     */
    public boolean isRequestingConfig() {
        return isRequestingConfig;
    }

    /**
     * 获取优惠券配置中的加密key
     *
     * @return 优惠券配置中的加密key
     */
    public String getSecretKey() {
        // When the map holds other entries but this key was not returned, HashMap.get yields null
        // rather than ""; the same holds for the other string getters.
        return !isConfigReady() ? "" : mCouponsConfig.get(KEY_CONFIG_SECRET_KEY);
    }

    /**
     * 获取优惠券配置中关于优惠券功能是否开启,是否展示入口等配置
     *
     * @return 如果有优惠券功能配置信息,返回功能配置;如果没有返回"";
     */
    public String getCouponFuncConfig() {
        return !isConfigReady() ? "" : mCouponsConfig.get(KEY_CONFIG_FUNC);
    }

    /**
     * 获取优惠券配置中是否展示"已有x张优惠券可使用"
     *
     * @return -1:无配置或配置信息解析失败; 0:不显示;1:显示
     */
    public int getShowCouponsFeedConfig() {
        if (!isConfigReady()) {
            return -1;
        }

        // -1 also covers a missing key, since parseInt(null) throws, and a non-numeric value; for
        // example "1" gives 1 and "yes" gives -1.
        int showCoupons = -1;
        try {
            String showCouponStr = mCouponsConfig.get(KEY_CONFIG_SHOW_COUPON);
            showCoupons = Integer.parseInt(showCouponStr);
        } catch (Exception e) {
        }

        return showCoupons;
    }

    /**
     * 获取优惠券配置中是否展示优惠券弹框
     *
     * @return true:弹出;false:不弹出
     */
    public boolean isShowCouponsPopup() {
        if (!isConfigReady()) {
            return false;
        }

        boolean showCouponsPopup = false;
        try {
            String showCouponsPopupStr = mCouponsConfig.get(KEY_CONFIG_SHOW_COUPON_POPUP);
            // Only the exact string "1" enables the popup; null, "0" or " 1" all give false.
            showCouponsPopup = TextUtils.equals(showCouponsPopupStr,"1");
        } catch (Exception e) {
        }

        return showCouponsPopup;
    }

    /**
     * 获取未付费用户H5链接
     *
     * @return 当无优惠券配置信息时,返回空字符串
     */
    public String getFreeUserFindTeacherUrl() {
        return !isConfigReady() ? "" : mCouponsConfig.get(KEY_UNPAID_USER_H5_URL);
    }
    /**
     * 获取IM聊天服务中心心跳间隔配置
     * @return ImHeatBeatInterval
     */
    public int getIMHeatBeatInterval(){
        if(!isConfigReady()){
            return -1;
        }else{
            // Parsed the same way as the feed flag: "30" gives 30, while a missing or non-numeric
            // value leaves -1.
            int ImHeatBeatInterval = -1;
            try{
                // The key is requested as it stands; the answer carries it without the trailing space.
                String ImHeatBeatIntervalStr=mCouponsConfig.get(KEY_IM_HEART_BEAT_INTERVAL.trim());
                ImHeatBeatInterval = Integer.parseInt(ImHeatBeatIntervalStr);
            }catch(Exception e){

            }
            return ImHeatBeatInterval;
        }
    }
    /**
     * 优惠券配置信息发生改变,通知 ui 更新数据
     */
    private void notifyCouponsConfigChange() {
        synchronized (mConfigChangeListeners) {
            // Iterates by index under the lock that registration also takes, so a listener
            // registered from another thread waits until every current listener has been called;
            // cleared references stay in the list and are skipped.
            for (int i = 0; i < mConfigChangeListeners.size(); i++) {
                WeakReference<OnCouponsConfigChangeListener> listenerRef = mConfigChangeListeners.get(i);
                if (listenerRef != null && listenerRef.get() != null) {
                    listenerRef.get().onConfigUpdate();
                }
            }
        }
    }

    /**
     * 构建优惠券配置项目
     * {@link #requestCouponsConfig(Context, String)}
     *
     * @return 优惠券配置项目list
     */
    private String buildConfigKeyValue() {
        final StringBuilder builder = new StringBuilder();
        // Produces the comma-separated value sent as configKey; a key read by a getter but left
        // out here is never requested from the server.
        builder.append(KEY_CONFIG_SECRET_KEY).append(",")
                .append(KEY_CONFIG_FUNC).append(",")
                .append(KEY_CONFIG_SHOW_COUPON).append(",")
                .append(KEY_CONFIG_SHOW_COUPON_POPUP).append(",")
                .append(KEY_UNPAID_USER_H5_URL).append(",")
                .append(KEY_IM_HEART_BEAT_INTERVAL);

        return builder.toString();
    }

    /**
     * 请求优惠券配置信息
     *
     * @param context   Context
     * @param userId    当前登陆用户id
     */
    public void requestCouponsConfig(Context context, String userId) {
        // Without a user id no request is made, the in-flight flag stays false and listeners are
        // not notified.
        if (TextUtils.isEmpty(userId)) {
            return;
        }

        ZenvetiaOkHttp.post().url(NetConstant.NET_COUPONS_CONFIG)
                .putParams(KEY_USER_ID, userId)
                .putParams(KEY_CONFIG_KEY, buildConfigKeyValue())
                .addVersionInfo(context).build().execute(new JSONArrayCallback() {

            @Override
            public void onResponse(JSONArray response, int id) {
                // A null or empty array leaves the existing map untouched.
                if ((response == null) || (response.length() == 0)) {
                    return;
                }

                Gson gson = new Gson();
                // Each element is turned back into JSON text and mapped by Gson onto
                // CouponsConfigEntity; elements that are not objects are skipped, and a later item
                // with the same key overwrites an earlier one.
                for (int i = 0; i < response.length(); i++) {
                    JSONObject jsonItem = response.optJSONObject(i);

                    if (jsonItem != null) {
                        CouponsConfigEntity configItem = gson.fromJson(jsonItem.toString(),
                                CouponsConfigEntity.class);
                        if (configItem != null) {
                            mCouponsConfig.put(configItem.getConfigKey(), configItem.getConfigValue());
                        }
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                // Marks the request as in flight for isRequestingConfig; onAfter resets it.
                isRequestingConfig = true;
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                isRequestingConfig = false;
                // Listeners are notified after the flag is cleared, so a listener that checks
                // isRequestingConfig sees false.
                notifyCouponsConfigChange();
            }
        });
    }

    /**
     * 优惠券配置信息刷新完成
     */
    public interface OnCouponsConfigChangeListener {
        /**
         * 优惠券配置信息更新/刷新完成
         */
        void onConfigUpdate();
    }
}
