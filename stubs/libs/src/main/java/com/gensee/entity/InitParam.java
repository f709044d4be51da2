// Stand-in for the Gensee live/VOD SDK (com.gensee): where and as whom to join a live room or open
// a recorded one.
package com.gensee.entity;

import com.gensee.common.ServiceType;

public class InitParam {
    private String domain;
    private String number;
    private String liveId;
    private String loginAccount;
    private String loginPwd;
    private String joinPwd;
    private String vodPwd;
    private String nickName;
    private long userId;
    private ServiceType serviceType = ServiceType.WEBCAST;
    private boolean download;

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public void setLoginAccount(String loginAccount) {
        this.loginAccount = loginAccount;
    }

    public void setLoginPwd(String loginPwd) {
        this.loginPwd = loginPwd;
    }

    public void setJoinPwd(String joinPwd) {
        this.joinPwd = joinPwd;
    }

    public void setVodPwd(String vodPwd) {
        this.vodPwd = vodPwd;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setServiceType(ServiceType serviceType) {
        this.serviceType = serviceType;
    }

    public void setDownload(boolean download) {
        this.download = download;
    }

    /** The room or recording: its id when set, else its number. */
    public String getRoomKey() {
        return liveId != null && !liveId.isEmpty() ? liveId : number;
    }

    public long getUserId() {
        return userId;
    }

    /** The joining parameters in one string, as RtComp hands them to the room (no passwords). */
    @Override
    public String toString() {
        return "domain=" + domain + "&room=" + getRoomKey() + "&nickName=" + nickName + "&userId=" + userId
                + "&serviceType=" + serviceType;
    }
}
