// Stand-in for the app's servers: the user centre as the older login (zenvetia.course.LoginPresenter) calls it.
package com.zalvarix.comes.stubserver;

import com.zalvarix.comes.stubserver.StubServer.ApiError;
import com.zalvarix.comes.stubserver.StubServer.Call;
import com.zalvarix.comes.stubserver.StubServer.Reply;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The accounts of the user centre ("centreAccounts" of stub-server/bkllapi.json) sign in by
 * password from a registered device: the device registers by its identifiers and gets a uuid, which
 * the user centre's requests carry (deviceUUID); a login from an unregistered device asks for the
 * safety check (needSafety). A login gives the account a userAuth; the push id a device binds and
 * the teacher and VIP flags are answered for the account's userId. The ad pictures of core's
 * sign-out are a plain ad stand-in's: none.
 */
final class OlderAccountService implements StubServer.Service {
    private final BkllV2Service v2;
    /** Device identifiers ("imei#androidId#mac#serial#model#") to the uuid given. */
    private final Map<String, Long> devices = new HashMap<>();
    /** Push registration id to the userId bound to it. */
    final Map<String, Integer> pushIds = new HashMap<>();
    private long nextUuid = 9100001;

    OlderAccountService(BkllV2Service v2) {
        this.v2 = v2;
    }

    @Override
    public Object handle(Call call) {
        synchronized (v2.store) {
            switch (call.key + call.path) {
                case "apihost/safetyAuth/registeredDevice.action":
                    return registerDevice(call);
                case "usercenterdomain/mobile_um/userManage/checkAccountIsExist.action":
                    return Store.obj("isExist", Store.find(v2.list("centreAccounts"), "mobile", call.string("account")) == null ? 0 : 1);
                case "usercenterdomain/mobile_um/userManage/userLogin.action":
                    return login(call);
                case "communitypath/push/retrieveRegId":
                    return bindPush(call);
                case "communitypath/optinfo/getOptList":
                    return new ArrayList<>();
                case "apihost/mobile_uc/my_lesson/queryIsTeacherByUserId": {
                    Map<String, Object> account = account(call);
                    return Store.obj("isTeacher", account.get("isTeacher"), "identity", account.get("identity"));
                }
                case "apihost/mobile_uc/my_lesson/queryIsVIPByUserId.action":
                    return Store.obj("isVip", account(call).get("isVip"));
                default:
                    throw new ApiError("404", "no such endpoint " + call.key + call.path);
            }
        }
    }

    private Map<String, Object> account(Call call) {
        Map<String, Object> account = Store.find(v2.list("centreAccounts"), "userId", call.integer("userId"));
        if (account == null) {
            throw new ApiError("1301", "用户不存在");
        }
        return account;
    }

    /** The same identifiers get the same uuid again; a device that sends none can't register. */
    private Object registerDevice(Call call) {
        StringBuilder device = new StringBuilder();
        for (String field : new String[]{"imei", "androidId", "macAddress", "serialNumber", "deviceModel"}) {
            device.append(call.has(field) ? call.string(field) : "").append('#');
        }
        if (device.toString().replace("#", "").isEmpty()) {
            throw new ApiError("400", "缺少设备标识");
        }
        long uuid = devices.computeIfAbsent(device.toString(), key -> nextUuid++);
        return Store.obj("data", Store.obj("uuid", uuid));
    }

    private Object login(Call call) {
        Map<String, Object> account = Store.find(v2.list("centreAccounts"), "mobile", call.string("loginAccount"));
        if (account == null || !String.valueOf(account.get("password")).equals(call.string("loginPsw"))) {
            return new Reply(0, "账号或密码错误");
        }
        Long uuid = call.fields.get("deviceUUID") == null ? null : Long.valueOf(Store.toInteger(call.fields.get("deviceUUID")));
        if (uuid == null || !devices.containsValue(uuid)) {
            return Store.obj("needSafety", true);
        }
        Map<String, Object> user = new LinkedHashMap<>(account);
        user.remove("password");
        user.put("needSafety", false);
        return new Reply(1, user, Store.obj("userAuth", Store.randomHex(16)));
    }

    /** Binds the device's push id to the user, replacing the old one it had. */
    private Object bindPush(Call call) {
        String regId = call.string("regId");
        if (regId == null || regId.isEmpty()) {
            throw new ApiError("400", "缺少推送标识");
        }
        String old = call.string("oldRegId");
        if (old != null && !old.equals(regId)) {
            pushIds.remove(old);
        }
        pushIds.put(regId, call.integer("userId"));
        return null;
    }
}
