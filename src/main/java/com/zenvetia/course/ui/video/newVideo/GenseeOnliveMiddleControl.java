/*
 * Bridges a Gensee live-room SDK session to a NewGenseeOnliveControl. It receives the SDK's room,
 * video, audio, chat, screen-share and document callbacks and turns them into calls on the
 * control: status toasts, chat entries, play-state updates and finishing the activity. Startup
 * runs in order: initRtSDK loads native libraries and starts RtComp, onInited joins with the
 * returned rtParam, and onInit registers this object for the SDK callbacks and joins the room. The
 * userInfoId set when a video becomes active is the user that the show, hide, pause, screen-share
 * and end methods act on.
 */
package com.zenvetia.course.ui.video.newVideo;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;

import com.gensee.callback.IAsCallBack;
import com.gensee.callback.IChatCallBack;
import com.gensee.doc.OnDocViewEventListener;
import com.gensee.entity.ChatMsg;
import com.gensee.entity.InitParam;
import com.gensee.net.RtComp;
import com.gensee.pdu.IGSDocView;
import com.gensee.room.RtSdk;
import com.gensee.room.RtSimpleImpl;
import com.gensee.routine.State;
import com.gensee.routine.UserInfo;
import com.gensee.taskret.OnTaskRet;
import com.zenvetia.core.greendao.entity.GenseeChatEntity;
import com.zenvetia.core.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * <p>描述：Gensee 直播 SDK 与 NewGenseeOnliveControl 之间的中间控制类</p>
 * SDK 的各类回调在这里处理后转交给 control
 */

public class GenseeOnliveMiddleControl extends RtSimpleImpl implements RtComp.Callback, OnTaskRet, IAsCallBack, OnDocViewEventListener, IChatCallBack {
    private Context context;
    /**
     * When false, onVideoDataRender drops incoming frames; hideVideo clears it and showVideo sets
     * it again.
     */
    private boolean videoViewClose = true;
    private NewGenseeOnliveControl control;
    /**
     * Saved by onInited so onJoin can re-initialise the SDK with the same parameter after a failed
     * connection.
     */
    private String rtParam;

    private RtSdk rtSdk;
    private UserInfo self;
    /**
     * Receives only users whose role is 4, from onRoomUserJoin; endVideo clears it and then sets
     * it to null.
     */
    private List<UserInfo> userlist = new ArrayList<>();
    /**
     * Id of the user whose video was last activated; it stays 0 until onVideoActived runs with
     * bActived true.
     */
    private long userInfoId = 0;
    /**
     * lineIdNow, lineName and chooseStatus are set only by chooseLineLandNum when it requests a
     * switch.
     */
    protected String lineIdNow;
    //当前线路名称
    protected String lineName = "";
    private boolean chooseStatus = false;//选择是否成功
    private boolean isOpenPlay = true;//视频播放状态


    public GenseeOnliveMiddleControl(Context context,NewGenseeOnliveControl control){
        this.context = context;
        this.control = control;
    }

    public void initRtSDK(InitParam initParam){
        // If the native libraries fail to load, the method returns early and rtSdk stays null, so
        // every later method guarded by rtSdk != null does nothing.
        if (RtSdk.loadLibrarys()) {
            control.commost("加载成功");
        } else {
            control.commost("加载失败");
            return;
        }

        rtSdk = getRtSdk();
        // The views are attached before RtComp starts, so the SDK already has targets when its
        // callbacks begin.
        setVideoView(control.videoView);
        setGSDocViewGx(control.docView);
        isOpenPlay = false;
        // RtComp reports back through this object's RtComp.Callback methods; onInited then joins
        // with the parameter it returns.
        RtComp rtComp = new RtComp(context, this);
        rtComp.initWithGensee(initParam);
    }


    public void hideVideo(){
        // Stops drawing userInfoId's video and clears videoViewClose, so frames still delivered
        // afterwards are ignored.
        if (rtSdk != null){
            rtSdk.unDisplayVideo(userInfoId,null);
            videoViewClose = false;
        }
    }


    // 发送消息方法
    protected void sendMsg(ChatMsg chatMsg, final int userId, final String richMsg, final String msg, final String userName) {
        // A local GenseeChatEntity is built only when the SDK confirms the public send and self is
        // still set (release and endVideo clear it). The sender then sees their own message in the
        // adapter.
        if (rtSdk != null) {
            rtSdk.chatWithPublic(chatMsg, new OnTaskRet() {

                @Override
                public void onTaskRet(boolean ret, int id, String desc) {
                    /** 回调结果 */
                    if (ret){
                        if (self != null) {
                            GenseeChatEntity entity = new GenseeChatEntity();
                            String uid = userId + "";
                            // Text containing "_gift_" is parsed by control.isChatMsg into a gift
                            // entry; any other text is kept as the plain message, with richMsg as
                            // its rich form.
                            if (msg.contains("_gift_")) {
                                control.isChatMsg(msg, entity);
                                entity.setGiftChat(true);
                            } else {
                                SpannableStringBuilder html = SpannableStringBuilder.valueOf(msg);
                                entity.setMsg(html);
                                entity.setRich(richMsg);
                            }
                            entity.setmSendName(userName);
                            // The timestamp is taken when the send is confirmed, not when sendMsg
                            // was called.
                            entity.setTime(Calendar.getInstance().getTimeInMillis());
                            entity.setUid(uid);
                            entity.setmUserHeadPortrait(Utils.getHeadPortrait(uid));
                            control.updateChatAdapter(entity);
                        }
                    }
                }
            });
        }
    }
    @Override
    public void onRoomJoin(int result, UserInfo self, boolean svrFailover) {
        // self is stored before the result check; any nonzero result releases the SDK, and the
        // release callback finishes the activity.
        this.self = self;
        if (result != 0) {
            release();
        }else {
            Log.e("jinlong","onRoomJoin");
            control.getJoinRecoud(true,1);
            control.showGiftBtn(true);
        }
    }

    @Override
    protected void onVideoStart() {
        Log.e("duoduo","onVideoStart");
    }

    @Override
    protected void onVideoEnd() {
        Log.e("duoduo", "onVideoEnd");
    }
    @Override
    public void onJoin(boolean result) {
        /** 连接回调 */
        if (!result) {
            // On a failed connection the SDK is released and then re-initialised with the saved
            // rtParam, which leads back through onInit to a new join. If onInited never ran,
            // rtParam is null and no retry happens.
            rtSdk.release(new OnTaskRet() {

                @Override
                public void onTaskRet(boolean ret, int id, String desc) {
                    if (rtParam != null) {
                        rtSdk.initWithParam("", rtParam,
                                GenseeOnliveMiddleControl.this);
                    }
                }
            });
        }
    }

    @Override
    public void onRoomPublish(State s) {
        super.onRoomPublish(s);

        String str = "";
        byte state = s.getValue();
        // Maps state bytes 0 to 3 to status text; any other value leaves str empty, and that empty
        // string is still passed to commost.
        if (state == 0) {
            str = "直播未开始";
        } else if (state == 1) {
            str = "直播中";
        } else if (state == 2) {
            str = "直播已结束";
        } else if (state == 3) {
            str = "直播暂停";
        }
        control.commost(str);
    }
    @Override
    public Context onGetContext() {
        /** 连接所需上下文 */
        return context;
    }



    @Override
    public void onRoomBroadcastMsg(String msg) {

        if (msg != null) {
            // Checks run in order: "s" (case-insensitive, and only with a context) opens quizzes,
            // "h" opens the red envelope, then any text containing "PD", then "DX". A message
            // containing both "PD" and "DX" goes only to broadCastPD.
            if ("s".equalsIgnoreCase(msg) && context != null) {
                //                        直播间内发送问卷
                control.showQuizzes(true);
            } else if ("h".equalsIgnoreCase(msg)) {
                //                    直播间内红包
                control.haveSnatchedRedEnvelope(true);
            }else if (msg.contains("PD")){
                control.broadCastPD(0,msg);
            }else if (msg.contains("DX")) {
                control.broadCastDX(0, msg);
            }
        }
    }



    @Override
    public void onRoomLeave(int reason) {
        /** 离开小房间(断开链接) */
        control.uploadVideoOnliveEnd();
        // The end is reported first, then the SDK is released, and the release callback finishes
        // the activity.
        release();
    }

    @Override
    public void onVideoActived(UserInfo user, boolean bActived) {
        if (user != null) {
            long id = user.getId();
            // On activation the id is stored both here and on the control so later show and hide
            // calls target this user, and the speaker is opened. On deactivation only this user's
            // video is hidden, and userInfoId keeps its value.
            if (bActived) {
                control.userInfoId = id;
                userInfoId = id;
                rtSdk.displayVideo(id, null);
                rtSdk.audioOpenSpeaker(new OnTaskRet() {
                    @Override
                    public void onTaskRet(boolean ret, int taskId, String desc) {

                    }
                });

            }else {
                rtSdk.unDisplayVideo(id, null);
            }
        }
    }


    @Override
    public void onNetworkReport(byte level) {
        super.onNetworkReport(level);
    }

    @Override
    public void onNetworkBandwidth(int bpsSend, int bpsRecv) {
        /** bpsSend上行网速，bpsRecv下行网速 */
        super.onNetworkBandwidth(bpsSend, bpsRecv);
    }

    @Override
    public void onRoomPhoneCallingStatus(String phoneNumber, int reason, int status) {
        super.onRoomPhoneCallingStatus(phoneNumber, reason, status);
    }

    @Override
    public void onRoomPhoneServiceStatus(boolean bAvailable) {
        /**** bAvailable 电话服务开启或关闭 */
        super.onRoomPhoneServiceStatus(bAvailable);
    }

    @Override
    public boolean onDoubleClicked(IGSDocView igsDocView) {
        return false;
    }

    @Override
    public boolean onSingleClicked(IGSDocView igsDocView) {
        return false;
    }

    @Override
    public boolean onEndHDirection(IGSDocView igsDocView, int x, int y) {
        return false;
    }

    @Override
    public void onInited(String rtParam) {
        /** rtsdk 初始化回调 */
        this.rtParam = rtParam;
        // Joins with the saved parameter; success continues in onInit.
        joinWithParam("", rtParam);
    }

    @Override
    public void onInit(boolean result) {
        // When result is false nothing further happens, so no join is attempted.
        if (result) {
            // Callbacks are registered before join so that events arriving right after joining
            // reach this object.
            rtSdk.setGSDocViewGx(control.docView);
            rtSdk.setVideoCallBack(this);// 视频回调
            rtSdk.setAudioCallback(this);
            rtSdk.setLodCallBack(this);
            rtSdk.setChatCallback(this);// 聊天回调
            rtSdk.setAsCallBack(this);
            rtSdk.qaHistoryOff(true); // 关闭问答历史记录
            rtSdk.join(new OnTaskRet() {

                @Override
                public void onTaskRet(boolean ret, int id, String desc) {
                    /** 直播间是否加入成功 */
                    Log.e("duoduo", "join ret = " + ret + ";desc = "
                            + desc);
                    if (!ret) {
                        control.commost("加入失败");
                    }else{
                        // The play state is set to true only while a context is held.
                        if (context != null) {
                            control.updateIsPlaying(true);
                            control.setIsplaying(true);
                        }
                    }
                }
            });
        }
    }


    @Override
    public void onErr(int errCode) {
        // Only codes 3, 7, 8, 11 and 13 produce an uploaded error and a toast; all other codes are
        // ignored.
        switch (errCode) {
            case 3:
                control.uploadVideoError("程序异常，请更新示例学院app");
                control.commost("程序异常，请更新示例学院app");
                break;
            case 7:
                control.uploadVideoError("该直播间不支持移动设备，只支持 web");
                control.commost("该直播间不支持移动设备");
                break;
            case 8:
                control.uploadVideoError("直播间不存在");
                control.commost("直播间不存在");
                break;
            case 11:
                control.uploadVideoError("直播已结束");
                control.commost("直播已结束");
                break;
            case 13:
                control.uploadVideoError("直播间尚未开始");
                control.commost("直播尚未开始，请稍后进入");
                break;
            default:
                break;
        }
    }

    @Override
    public void onTaskRet(boolean ret, int id, String desc) {
    }

    @Override
    public void onChatJoinConfirm(boolean confirmed) {
        /** chat 链接确认 */
    }

    @Override
    public void onRoomUserJoin(UserInfo userInfo) {
        /** 用户加入回调 */
        if (userInfo.getRole() == 4){
            userlist.add(userInfo);
        }
    }

    private void release() {
        // self is cleared at once, so send confirmations arriving later add no local chat entry.
        // The activity finishes only after the SDK confirms the release; if rtSdk is null, nothing
        // finishes.
        self = null;
        if (rtSdk != null) {
            rtSdk.release(new OnTaskRet() {

                @Override
                public void onTaskRet(boolean ret, int id, String desc) {
                    control.commost("释放完成，你可以重新加入");
                    control.activityFinish(true);
                }
            });
        }
    }



    public void showVideo() {
        if (rtSdk != null) {
            // The flag is set before display, so the first frames after the call are drawn.
            videoViewClose = true;
            rtSdk.displayVideo(userInfoId, null);
        }
    }


    @Override
    public void onVideoDataRender(long userID, int width, int height, int videoPixelFormat, float displayRatio, byte[] data) {
        // While the flag is set, frames from any userID are drawn into the same view.
        if (videoViewClose) {
            /**绘制视频图像数据*/
            control.videoView.onReceiveFrame(data, width, height);
        }
    }

    @Override
    public void onVideoJoin(UserInfo userInfo) {
        /**只显示指定用户的视频*/
        if (userInfo != null) {
            long uid = userInfo.getId();
            // Only the user whose id equals this constant is displayed when joining; other users
            // are not displayed here.
            if (9151314442816847872l == uid) {
                rtSdk.displayVideo(uid, null);
            }
        }
    }

    @Override
    public void onAsData(byte[] data, int width, int height) {
        // Screen-share frames go to the same view and are drawn regardless of videoViewClose.
        control.videoView.onReceiveFrame(data, width, height);
        /**
         * @param data
         *            : 数据
         * @param width
         *            : 宽
         * @param height
         *            : 高
         *//**/
    }

    @Override
    public void onAsJoinConfirm(boolean ok) {

    }


    //共享桌面开始时隐藏视频，结束时重新显示
    @Override
    public void onAsBegin(long owner) {

        // The camera video is hidden while sharing runs, and onAsEnd displays userInfoId again.
        if (rtSdk != null) {
            rtSdk.unDisplayVideo(userInfoId, null);
        }
    }

    @Override
    public void onAsEnd() {
        if (rtSdk != null) {
            rtSdk.displayVideo(userInfoId, null);
        }
    }

    public void pauseVideo() {
        if (rtSdk != null) {
            // Playing is set to false only in the callback, after the SDK has hidden the video.
            rtSdk.unDisplayVideo(userInfoId, new OnTaskRet() {

                @Override
                public void onTaskRet(boolean ret, int id, String desc) {
                    control.updateIsPlaying(false);
                    control.setIsplaying(false);
                }
            });
            rtSdk.audioOpenSpeaker(new OnTaskRet() {
                @Override
                public void onTaskRet(boolean ret, int id, String desc) {

                }
            });
        }
    }

    public void startVideo(){
        if (rtSdk != null) {
            // Playing is set to true only after the SDK confirms the display.
            rtSdk.displayVideo(userInfoId, new OnTaskRet() {

                @Override
                public void onTaskRet(boolean ret, int id, String desc) {
                    control.updateIsPlaying(true);
                    control.setIsplaying(true);
                }
            });
        }
    }

    public void liveStart(){
        if (rtSdk != null) {
            // Does the same as startVideo and also opens the speaker.
            rtSdk.displayVideo(userInfoId, new OnTaskRet() {

                @Override
                public void onTaskRet(boolean ret, int id, String desc) {
                    control.updateIsPlaying(true);
                    control.setIsplaying(true);
                }
            });
            rtSdk.audioOpenSpeaker(new OnTaskRet() {
                @Override
                public void onTaskRet(boolean ret, int id, String desc) {

                }
            });
        }
    }

        //点击切换线路
    public void chooseLineLandNum(int lineNum){

        String ids = "";
        String name = "";
        // Any other lineNum leaves ids and name empty, and that empty id still goes through the
        // check below.
        switch (lineNum) {
            case 0:
                ids = "cnc";
                name = "移动";
                break;
            case 1:
                ids = "cmc";
                name = "联通";
                break;
            case 2:
                ids = "ctc";
                name = "电信";
                break;
        }

        if (rtSdk != null) {
            String curId = rtSdk.getCurIDC();
            // Choosing the current line fails and changes nothing; for example, with current "ctc"
            // and lineNum 2 the failure toast is shown. Otherwise the new line is recorded, the
            // switch is requested without waiting for a result, and success is shown at once.
            if (!TextUtils.isEmpty(curId) && curId.equals(ids)) {
                control.commost("切换线路失败");
            } else {
                lineName = name;
                lineIdNow = ids;
                chooseStatus = true;
                rtSdk.setCurIDC(ids, null);
                control.commost("切换线路成功");
            }
        }
    }

    @Override
    public void onVideoLeave(long userId) {
        /** 视频用户离开回调 */
        if (9151314442816847872l == userId){
            rtSdk.unDisplayVideo(userId, null);
        }
    }

    @Override
    public void onChatMessage(ChatMsg chatMsg) {
        /** 聊天消息回调 */
        if (chatMsg != null) {
            if (chatMsg.getContent() != null) {
                GenseeChatEntity  mChatEntity = control.callBackChatEntityForGensee(chatMsg);
                // A null result from callBackChatEntityForGensee is replaced with an empty entity,
                // so the adapter always gets a non-null entry.
                control.updateChatAdapter(mChatEntity == null ? new GenseeChatEntity() : mChatEntity);

            }
        }
    }

    @Override
    public void onChatEnable(boolean enable) {
        /** 禁言开启或关闭 */
    }

    @Override
    public void onChatCensor(long id, String content) {
        /** 删除某条消息 */
    }


    public void endVideo() {
        // self and userlist are cleared, leaving userlist null. Video is hidden and the speaker
        // call made only while the control reports playing. The room is then left and the SDK
        // released without callbacks, so unlike release() this does not finish the activity.
        self = null;
        if (userlist != null) {
            userlist.clear();
        }
        userlist = null;
        if (rtSdk != null) {
            if (control.isPlaying()){
                rtSdk.unDisplayVideo(userInfoId,new OnTaskRet() {
                    @Override
                    public void onTaskRet(boolean ret, int id, String desc) {
                        control.updateIsPlaying(false);
                        control.setIsplaying(false);
                    }
                });
                rtSdk.audioOpenSpeaker(null);
            }
            rtSdk.leave(false, null);//视频离开房间方法
            rtSdk.release(null);
        }
    }
}
