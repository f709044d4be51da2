/*
 * Holds one video download record: identifiers, download status and progress, local and signed
 * file paths, download links and course display data. It implements Serializable, so instances can
 * be written and read with Java serialization. There are three constructors: a no-argument one,
 * one that sets only the id, and one that sets every field. Many getters never return null. Boxed
 * numeric getters return 0 and Boolean getters return false. localPath and signalFilePath read as
 * an empty string, and courseId and isTraining read as "0" when null or empty. The remaining
 * String getters return the stored value as is, which may be null.
 */
package com.zenvetia.core.greendao.dao;

import android.text.TextUtils;

import java.io.Serializable;

public class VodDownLoadMyEntity implements Serializable {

    /**
     * Pinning the serial version to 1 stops Java serialization from rejecting saved or passed
     * instances when a later edit to the class would change its computed UID.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 外网直播的ID
     */
    private String courseId;
    /**
     * 外网直播是否关闭
     */
    private Boolean isOpen;
    /**
     * 是否为补课
     */
    private Boolean isMakeUp;
    /**
     * 直播间标题
     */
    private String vodSubject;
    /**
     * 网校ID
     */
    private Long siteId;
    /**
     * 用户ID
     */
    private Long userId;

    /**
     * 任务ID
     */
    private String downLoadId;

    /**
     * 任务URL
     */
    private String downLoadUrl;

    /**
     *点播id
     */
    private String UUID;

    /**
     * 任务状态0-未开始 1-下载中 2-停止 3- 成功 4-失败
     */
    private Integer nStatus;

    /**
     * 文件长度
     */
    private long nLength;

    /**
     * 完成百分比 0-100
     */
    private int nPercent;

    /**
     * 保留1
     */
    private Integer nReserved1;

    /**
     * 保留2
     */
    private Integer nReserved2;

    /**
     * 保留3
     */
    private String sReserved3;

    /**
     * 保留4
     */
    private String sReserved4;

    /**
     * Kept as a plain string and never parsed here, so its format is whatever the caller stored.
     */
    private String sAddTime;

    /**
     * Boxed so it can be null; getNStopStatus reports null as 0.
     */
    private Integer nStopStatus;

    /**
     * 连接的ip
     */
    private String connectSvr;

    /**
     * 昵称
     */
    private String nickName;

    /**
     * 课程名称
     */
    private String coursePackageName;

    /**
     * 本地地址
     */
    private String localPath;

    /***
     * 在线答疑直播教室的token
     */
    private String token;

    /***
     * 在线答疑直播教室拉流的url
     */
    private String liveProvider;

    /**
     * 录播老师
     */
    private String teacherName;
    /**
     * 已读时间
     */
    private String readTime;

    /**
     * 课程时间
     */
    private String courseTime;

    /***
     * 一体化直播点播课程总集数
     * 参数中存在且不等于 0
     * 显示该字段下载页面课程标题的样式按以下格式显示:
     * 课程标题 第 x 集 总 y
     * 参数中不存在或者等于 0
     * 则保持老样式不变
     */
    private String totalNumber;
    /***
     * 录播课程时长
     *   参数存在可以使用,不存在则显示老视频时长
     */
    private Integer totalTime;
    /***
     * 判断是否是录播课程    (1,是    0,不是)
     */
    private String isCourseNum;
    /***
     * 多专业,各省职称,特训营
     */
    private String isTraining;

    /***
     *  视频下载链接
     *      videoDownLoadLink是视频的完整链接,并且是处于可用
     *      状态,点击下载时直接使用。videoDownLoadLink和signal
     *      对应,每个枚举项中的videoDownLoadLink和signal都是对
     *      应的这也就是说在列表点击下载后,隐藏位置进行签名判断是否
     *      与videoDownLoadLink对应,目的是为了防止停止等待视频签名刷
     *      新之后使用之以前的videoDownLoadLink进行下载。
     */
    private String videoLDownloadLink;
    /**
     *签名的固定域名(signalDownloadlink=videoDownLoadLink+signal)
     */
    private String signalDownloadlink;
    /**
     * 判断本地视频是否下载完成
     */
    private Boolean whetherVideoDownload;
    /**
     * 签名视频地址：由于签名的过期时间有限制，此位置记录确定一个签名视频地址
     */
    private String signalFilePath;

    /**
     *视频文件的大小（兼容老版本）
     */
    private Long videoSizes;

    /**
     * Leaves every boxed field null and nLength and nPercent at 0; the getters below supply
     * defaults for most of the nulls.
     */
    public VodDownLoadMyEntity() {
    }

    /**
     * Sets only id; every other field stays null or zero until set through a setter.
     */
    public VodDownLoadMyEntity(Long id) {
        this.id = id;
    }

    /**
     * Assigns each parameter to its field one to one. The parameter order differs from the field
     * declaration order, and many adjacent parameters share the type String, so an argument passed
     * in the wrong position still compiles and lands in the wrong field.
     */
    public VodDownLoadMyEntity(Long id, String downLoadId, String downLoadUrl, String UUID, Integer nStatus, long nLength, int nPercent, Integer nReserved1, Integer nReserved2, String sReserved3, String sReserved4, String sAddTime, String vodSubject, Integer nStopStatus, Long siteId, Long userId, String connectSvr, String nickName, String coursePackageName, String localPath, String token, String liveProvider, String courseId, Boolean isOpen, String totalNumber, Integer totalTime, String isCourseNum, String isTraining, String videoLDownloadLink, String signalDownloadlink, Boolean whetherVideoDownload, String signalFilePath, Long videoSizes, Boolean isMakeUp, String teacherName, String readTime, String courseTime) {
        this.id = id;
        this.downLoadId = downLoadId;
        this.downLoadUrl = downLoadUrl;
        this.UUID = UUID;
        this.nStatus = nStatus;
        this.nLength = nLength;
        this.nPercent = nPercent;
        this.nReserved1 = nReserved1;
        this.nReserved2 = nReserved2;
        this.sReserved3 = sReserved3;
        this.sReserved4 = sReserved4;
        this.sAddTime = sAddTime;
        this.vodSubject = vodSubject;
        this.nStopStatus = nStopStatus;
        this.siteId = siteId;
        this.userId = userId;
        this.connectSvr = connectSvr;
        this.nickName = nickName;
        this.coursePackageName = coursePackageName;
        this.localPath = localPath;
        this.token = token;
        this.liveProvider = liveProvider;
        this.courseId = courseId;
        this.isOpen = isOpen;
        this.totalNumber = totalNumber;
        this.totalTime = totalTime;
        this.isCourseNum = isCourseNum;
        this.isTraining = isTraining;
        this.videoLDownloadLink = videoLDownloadLink;
        this.signalDownloadlink = signalDownloadlink;
        this.whetherVideoDownload = whetherVideoDownload;
        this.signalFilePath = signalFilePath;
        this.videoSizes = videoSizes;
        this.isMakeUp = isMakeUp;
        this.teacherName = teacherName;
        this.readTime = readTime;
        this.courseTime = courseTime;
    }


    /**
     * Boxed Long that stays null until set by one of the id-taking constructors or setId; its
     * getter returns it without a default.
     */
    private Long id;

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDownLoadId() {
        return this.downLoadId;
    }

    public void setDownLoadId(String downLoadId) {
        this.downLoadId = downLoadId;
    }

    public String getDownLoadUrl() {
        return this.downLoadUrl;
    }

    public void setDownLoadUrl(String downLoadUrl) {
        this.downLoadUrl = downLoadUrl;
    }

    public String getUUID() {
        return this.UUID;
    }

    public void setUUID(String UUID) {
        this.UUID = UUID;
    }

    /**
     * A null status reads as 0, so a record whose status was never set is indistinguishable from
     * one stored with status 0.
     */
    public Integer getNStatus() {
        return nStatus == null ? 0 : nStatus;
    }

    public void setNStatus(Integer nStatus) {
        this.nStatus = nStatus;
    }

    /**
     * Primitive long, so an unset length is 0, never null.
     */
    public long getNLength() {
        return this.nLength;
    }

    public void setNLength(long nLength) {
        this.nLength = nLength;
    }

    public int getNPercent() {
        return this.nPercent;
    }

    /**
     * Stores any int; the setter does not enforce the 0-100 range documented on the field, so
     * callers must keep it.
     */
    public void setNPercent(int nPercent) {
        this.nPercent = nPercent;
    }

    /**
     * Null reads as 0, the same as an explicit 0.
     */
    public Integer getNReserved1() {
        return nReserved1 == null ? 0 : nReserved1;
    }

    public void setNReserved1(Integer nReserved1) {
        this.nReserved1 = nReserved1;
    }

    /**
     * Null reads as 0, the same as an explicit 0.
     */
    public Integer getNReserved2() {
        return nReserved2 == null ? 0 : nReserved2;
    }

    public void setNReserved2(Integer nReserved2) {
        this.nReserved2 = nReserved2;
    }

    public String getSReserved3() {
        return this.sReserved3;
    }

    public void setSReserved3(String sReserved3) {
        this.sReserved3 = sReserved3;
    }

    public String getSReserved4() {
        return this.sReserved4;
    }

    public void setSReserved4(String sReserved4) {
        this.sReserved4 = sReserved4;
    }

    public String getSAddTime() {
        return this.sAddTime;
    }

    public void setSAddTime(String sAddTime) {
        this.sAddTime = sAddTime;
    }

    public String getVodSubject() {
        return vodSubject;
    }

    public void setVodSubject(String vodSubject) {
        this.vodSubject = vodSubject;
    }

    /**
     * Null reads as 0, so an unset stop status and a stored 0 look the same to callers.
     */
    public Integer getNStopStatus() {
        return nStopStatus == null ? 0 : nStopStatus;
    }

    public void setNStopStatus(Integer nStopStatus) {
        this.nStopStatus = nStopStatus;
    }


    /**
     * The int literal 0 and the Long field are promoted to long, so a null siteId comes back as a
     * Long of 0. The field is only unboxed when it is non-null.
     */
    public Long getSiteId() {
        return siteId == null ? 0 : siteId;
    }

    public void setSiteId(Long siteId) {
        this.siteId = siteId;
    }

    /**
     * Same conversion as getSiteId: a null userId reads as a Long of 0.
     */
    public Long getUserId() {
        return userId == null ? 0 : userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getConnectSvr() {
        return connectSvr;
    }

    public void setConnectSvr(String connectSvr) {
        this.connectSvr = connectSvr;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getCoursePackageName() {
        return coursePackageName;
    }

    public void setCoursePackageName(String coursePackageName) {
        this.coursePackageName = coursePackageName;
    }

    /**
     * Returns an empty string for null, so callers can use string methods without a null check but
     * cannot tell an unset path from an empty one.
     */
    public String getLocalPath() {
        return localPath == null ? "" : localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getLiveProvider() {
        return liveProvider;
    }

    public void setLiveProvider(String liveProvider) {
        this.liveProvider = liveProvider;
    }

    /**
     * TextUtils.isEmpty is true for both null and a zero-length string. So a courseId of "" or
     * null reads as "0", while "123" comes back unchanged.
     */
    public String getCourseId() {
        return TextUtils.isEmpty(courseId) ? "0" : courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    /**
     * A null flag reads as false.
     */
    public Boolean getIsOpen() {
        return isOpen == null ? false : isOpen;
    }

    public void setIsOpen(Boolean open) {
        isOpen = open;
    }

    public String getTotalNumber() {
        return totalNumber;
    }

    public void setTotalNumber(String totalNumber) {
        this.totalNumber = totalNumber;
    }

    /**
     * Null reads as 0, so callers see 0 wherever the duration was absent.
     */
    public Integer getTotalTime() {
        return totalTime == null ? 0 : totalTime;
    }

    public void setTotalTime(Integer totalTime) {
        this.totalTime = totalTime;
    }

    /**
     * Returned raw and may be null, unlike getIsTraining, which substitutes "0".
     */
    public String getIsCourseNum() {
        return isCourseNum;
    }

    public void setIsCourseNum(String isCourseNum) {
        this.isCourseNum = isCourseNum;
    }

    /**
     * Null or empty reads as "0"; any other value, including whitespace, is returned unchanged.
     */
    public String getIsTraining() {
        return TextUtils.isEmpty(isTraining) ? "0" : isTraining;
    }

    public void setIsTraining(String isTraining) {
        this.isTraining = isTraining;
    }

    public String getVideoLDownloadLink() {
        return videoLDownloadLink;
    }

    public void setVideoLDownloadLink(String videoLDownloadLink) {
        this.videoLDownloadLink = videoLDownloadLink;
    }

    public String getSignalDownloadlink() {
        return signalDownloadlink;
    }

    public void setSignalDownloadlink(String signalDownloadlink) {
        this.signalDownloadlink = signalDownloadlink;
    }

    /**
     * A null flag reads as false.
     */
    public Boolean getWhetherVideoDownload() {
        return whetherVideoDownload == null ? false : whetherVideoDownload;
    }

    public void setWhetherVideoDownload(Boolean whetherVideoDownload) {
        this.whetherVideoDownload = whetherVideoDownload;
    }

    /**
     * Returns an empty string for null, the same convention as getLocalPath.
     */
    public String getSignalFilePath() {
        return signalFilePath == null ? "" : signalFilePath;
    }

    public void setSignalFilePath(String signalFilePath) {
        this.signalFilePath = signalFilePath;
    }

    /**
     * A null size reads as a Long of 0, through the same promotion as getSiteId.
     */
    public Long getVideoSizes() {
        return videoSizes == null ? 0 : videoSizes;
    }

    public void setVideoSizes(Long videoSizes) {
        this.videoSizes = videoSizes;
    }

    /**
     * A null flag reads as false.
     */
    public Boolean getIsMakeUp() {
        return isMakeUp == null ? false : isMakeUp;
    }

    public void setIsMakeUp(Boolean makeUp) {
        isMakeUp = makeUp;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getReadTime() {
        return readTime;
    }

    public void setReadTime(String readTime) {
        this.readTime = readTime;
    }

    public String getCourseTime() {
        return courseTime;
    }

    public void setCourseTime(String courseTime) {
        this.courseTime = courseTime;
    }
}
