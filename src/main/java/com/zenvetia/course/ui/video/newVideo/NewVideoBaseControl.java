/*
 * Base controller for video pages that serves three live providers, each in live and on-demand
 * form, chosen by createControl from the entity's provider string and isPoint flag. Provider
 * subclasses call the broadcast methods, and each one forwards its event to every registered
 * SimpleNewVideoObserver in the order they were added. The class also turns provider chat messages
 * into GenseeChatEntity objects, finds gift messages and routes them to gift displays, and saves
 * the play position through the DAO. It also moves video views between the main and floating
 * containers; the baijia variants pause and resume the PPT fragment around each move. Account
 * values and DAO helpers are read once in the constructor and shared by all subclasses.
 */
package com.zenvetia.course.ui.video.newVideo;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import com.baijiahulian.livecore.ppt.LPPPTFragment;
import com.gensee.entity.ChatMsg;
import com.zenvetia.core.greendao.dao.VideoPlayDataEntity;
import com.zenvetia.core.greendao.daoutils.VideoPlayDataEntityDaoUtil;
import com.zenvetia.core.greendao.entity.GenseeChatEntity;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.ToastManager;
import com.zenvetia.core.utils.Utils;
import com.zenvetia.course.R;
import com.zenvetia.course.entity.NewVideoEntity;
import com.zenvetia.course.entity.UserSendGiftEntity;
import com.zenvetia.course.greendao.daoutils.VodDownloadEntityDaoUtil;
import com.zenvetia.course.ui.video.OnliveVideoSingleDialog;
import com.zenvetia.course.ui.video.ZalreRexChatUtil;
import com.zenvetia.course.ui.video.VideoSingleLoginListener;
import com.zalrerex.sdk.module.ChapterEntity;
import com.zalrerex.sdk.module.ChatEntity;

import java.util.ArrayList;
import java.util.List;

/***
 * 新的视频播放控制基类
 */
public abstract class NewVideoBaseControl implements VideoBaseControl ,VideoSingleLoginListener {

    /**
     * Used for toasts, dialogs, DAO setup and dp conversion; UI-thread posting and the view moves
     * happen only when it is an Activity.
     */
    public Context context;
    /**
     * Read once at construction, so a later account change is not seen by an existing controller.
     */
    protected int userId;
    protected VideoPlayDataEntityDaoUtil util;
    /**
     * Filled only through addVideoObserver and never emptied here; an observer added twice gets
     * every event twice.
     */
    private List<SimpleNewVideoObserver> simpleNewVideoObserverList = new ArrayList<>();
    protected NewVideoEntity videoEntity;//新版视频页面实体类
    protected VodDownloadEntityDaoUtil vodDownloadEntityDaoUtil;
    protected String  userName;
    protected String nickName;

    /**
     * Subclasses are built through createControl, which passes the same entity on, so videoEntity
     * is shared with the caller.
     */
    protected NewVideoBaseControl(Context mContext, NewVideoEntity newVideoEntity){
        this.context = mContext;
        this.userId = AccountUtils.getIntUserId(mContext);
        this.util = new VideoPlayDataEntityDaoUtil(mContext);
        this.videoEntity = newVideoEntity;
        this.vodDownloadEntityDaoUtil = new VodDownloadEntityDaoUtil(mContext);

        this.userName = AccountUtils.getUserName(mContext);
        this.nickName = AccountUtils.getNickName(mContext);
    }

    /*
   通过直播提供方和 isPoint 区分是直播还是点播
     */
    public static NewVideoBaseControl createControl(Context context,NewVideoEntity recptionEntity){
        // Stays null when the provider is none of the three exact, case-sensitive strings, and
        // also when it is null, since equals on a literal returns false. For example, "gensee"
        // with isPoint true gives NewGenseePointControl, while "Gensee" gives null, so callers
        // must check the result.
        NewVideoBaseControl control = null;
//不同的直播提供方
        if("talk-fun".equals(recptionEntity.getLiveProvider())) {
            if (recptionEntity.getIsPoint()) {
                control =new NewZalrerexPointControl(context, recptionEntity);
            } else {
                control =new NewZalrerexOnliveControl(context, recptionEntity);
            }
        }else  if("gensee".equals(recptionEntity.getLiveProvider())){
            if(recptionEntity.getIsPoint()){
                control = new NewGenseePointControl(context,recptionEntity);
            }else{
                control =new NewGenseeOnliveControl(context,recptionEntity);
            }
        }else if("baijia".equals(recptionEntity.getLiveProvider())){
            if(recptionEntity.getIsPoint()){
                control = new NewBaiJiaPointControl(context,recptionEntity);
            }else {
                control  =new NewBaiJiaOnliveControl(context,recptionEntity);
            }
        }
        return control;
    }


    /**
     * 添加回调Observer到底层
     * @param simpleNewVideoObserver
     */
    public void addVideoObserver(SimpleNewVideoObserver simpleNewVideoObserver) {
        // The list is walked with for-each in every broadcast, so adding an observer from inside a
        // callback throws ConcurrentModificationException.
        simpleNewVideoObserverList.add(simpleNewVideoObserver);
    }

    /**
     * 更新播放最大时间
     *
     * @param duration
     */
    public void updateMaxTime(int duration) {
        // Every broadcast method below has this shape: a loop on the caller's thread, with no
        // posting to the UI thread, so observers that touch views must switch threads themselves.
        for (SimpleNewVideoObserver videoObserver : simpleNewVideoObserverList) {
            videoObserver.updateMaxTime(duration);
        }
    }

    /**
     * 点更新播放时候的时间，SDK继续处理。这样VIEW 可以更新progerss 使用
     *
     * @param time
     * @param position
     */
    public void updateSDKProgress(int time, int position) {
        for (SimpleNewVideoObserver videoObserver : simpleNewVideoObserverList) {
            videoObserver.updateSDKProgress(time, position);
        }
    }

    /**
     * 点播 独有的 更新播放时间的time
     *
     * @param playDuration
     */
    public void updatePlayDuration(int playDuration) {
        for (SimpleNewVideoObserver observer : simpleNewVideoObserverList) {
            observer.updatePlayDuration(playDuration);
        }
    }

    /**
     * Forwards the playing state to each observer unchanged.
     */
    public void updateIsPlaying(boolean isplaying) {
        for (SimpleNewVideoObserver videoObserver : simpleNewVideoObserverList) {
            videoObserver.updateIsPlaying(isplaying);

        }
    }

    /**
     * @param show true 弹出问卷 false 隐藏问卷
     */
    public void showQuizzes(boolean show) {
        for (SimpleNewVideoObserver simpleNewVideoObserver : simpleNewVideoObserverList){
            simpleNewVideoObserver.showQuizzes(show);
        }
    }

    /**
     * @param havesnatchedRedEnvelope true 弹出抢红包 false 隐藏抢红包
     */
    public void haveSnatchedRedEnvelope(boolean havesnatchedRedEnvelope) {
        for (SimpleNewVideoObserver simpleNewVideoObserver : simpleNewVideoObserverList){
            simpleNewVideoObserver.haveSnatchedRedEnvelope(havesnatchedRedEnvelope);
        }
    }

    /**
     * 是否展示赠送礼物按钮
     * @param isShowGi
     */
    public void showGiftBtn(boolean isShowGi) {
        for (SimpleNewVideoObserver simpleNewVideoObserver : simpleNewVideoObserverList){
            simpleNewVideoObserver.showGiftBtn(isShowGi);
        }
    }

    /**
     * Forwards the buffering state; true while the player is caching.
     */
    public void videoOnCaching(boolean caching) {
        for (SimpleNewVideoObserver observer : simpleNewVideoObserverList){
            observer.videoOnCaching(caching);
        }
    }

    /**
     * 直播 上麦时 用，默认传 isJion=false，0
     * @param isJion 是否连麦
     * @param isType 怎么连麦
     */
    public void getJoinRecoud(boolean isJion, int isType) {
        for (SimpleNewVideoObserver simpleNewVideoObserver : simpleNewVideoObserverList){
            simpleNewVideoObserver.getJoinRecoud(isJion, isType);
        }
    }

    /**
     * 关闭直播页面 处理方法
     * @param isCloseActivity
     */
    public void activityFinish(boolean isCloseActivity) {
        for (SimpleNewVideoObserver simpleNewVideoObserver : simpleNewVideoObserverList){
            simpleNewVideoObserver.activityFinish(isCloseActivity);
        }
    }

    /**
     * 由于学管师置顶状态的关闭，此时清理视频窗口
     */
    public void windowClearView() {
        for (SimpleNewVideoObserver simpleNewVideoObserver : simpleNewVideoObserverList){
            simpleNewVideoObserver.windowClearView();
        }
    }

    /**
     * 处理聊天消息后必须调用修改适配的method
     */
    public void updateChatAdapter(GenseeChatEntity genseeChatEntity) {
        for (SimpleNewVideoObserver simpleNewVideoObserver : simpleNewVideoObserverList){
            simpleNewVideoObserver.refreshChatAdapter(genseeChatEntity);
        }
    }

    /**
     * 点播 章节Id 切换的时候 从PlayListen回调得到
     * @param chapterId
     */
    public void changePlayOn(int chapterId) {
        for (SimpleNewVideoObserver observer : simpleNewVideoObserverList){
            observer.changePlayOn(chapterId);
        }
    }

    /**
     * 礼物显示在最上面
     * @param entity
     */
    public void showGiftForFullScress(UserSendGiftEntity entity) {
        for (SimpleNewVideoObserver observer : simpleNewVideoObserverList){
            observer.showGiftForFullScressControl(entity);
        }
    }

    /**
     * 显示赠送礼物的人
     * @param userName
     * @param userTag
     * @param giftNumber1
     * @param giftName1
     */
    public void showGift(String userName,String userTag,int giftNumber1,String giftName1) {
        for (SimpleNewVideoObserver observer : simpleNewVideoObserverList){
            observer.showGiftControl(userName,userTag,giftNumber1,giftName1);
        }
    }

    /**
     * 百家 收到公告也收到公告就清除所有聊天消息
     */
    public void baijiaClearChatMsg() {
        for (SimpleNewVideoObserver observer : simpleNewVideoObserverList){
            observer.baijiaClearChatMsg();
        }
    }

    /**
     * genseeblack 调用时间判断封堵
     */
    public void broadCastPD(long time, String message) {
        for (SimpleNewVideoObserver observer : simpleNewVideoObserverList){
            observer.broadCastPD(time,message);
        }
    }

    /**
     * Same fan-out as broadCastPD, but calls broadCastDX on each observer.
     */
    public void broadCastDX(long time, String message) {
        for (SimpleNewVideoObserver observer : simpleNewVideoObserverList){
            observer.broadCastDX(time,message);
        }
    }

    /**
     * 直播  出现错误时 回调一张图  具体 直播提供方有 判断能力
     *
     * @param resUrl
     */
    public void uploadVideoError(String resUrl) {
        for (SimpleNewVideoObserver observer : simpleNewVideoObserverList){
            observer.uploadVideoError(resUrl);
        }
    }

    /**
     * Sends the on-demand end event; it carries no data.
     */
    public void uploadVideoPointEnd() {
        for (SimpleNewVideoObserver newVideoObserver : simpleNewVideoObserverList) {
            newVideoObserver.uploadVideoPointEnd();
        }
    }

    /**
     * Sends the live end event, kept apart from the on-demand one so observers can react
     * differently.
     */
    public void uploadVideoOnliveEnd() {
        for (SimpleNewVideoObserver newVideoObserver : simpleNewVideoObserverList) {
            newVideoObserver.uploadVideoOnliveEnd();
        }
    }

    /**
     * 更新章节锚点
     * @param values
     */
    public void updatePositionAnchor(List<ChapterEntity> values) {
        for (SimpleNewVideoObserver observer : simpleNewVideoObserverList){
            observer.updatePositionAnchor(values);
        }
    }

    /**
     * 提示框
     * @param toastString
     */
    public void commost(final String toastString) {
        // A non-Activity or null context drops the toast without notice; runOnUiThread lets SDK
        // callback threads call this safely.
        if (context == null || !(context instanceof Activity)){
            return;
        }
        ((Activity)context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastManager.showText(context,toastString);
            }
        });
    }

    /**
     * 点播GENSEE 调用
     */
    public String isGiftChatMsg(String uid ,String name, String message, GenseeChatEntity genseeChatEntity) {
        // The timestamp is folded into the gift tag, so two equal gifts from the same user in
        // different milliseconds get different tags.
        long  nowTime = System.currentTimeMillis();
        UserSendGiftEntity userSendGiftEntity = new UserSendGiftEntity();

        // Markup is stripped first, so the slash split sees only the inner text of an HTML-wrapped
        // message.
        String contentMse  = initDataText(message);

        String[] giftChat = contentMse.split("/");
        String giftId = null;
        String giftNumber = null;
        String giftName = null;
        // Only a message that splits on "/" into exactly five parts, with a whole-number count,
        // counts as a gift: part 1 is
        // the gift id, part 2 the count and part 3 the name. For "a/307/2/b/c", the id is "307",
        // the count "2" and the name "b". Java's split drops trailing empty strings, so
        // "a/307/2/b/" gives four parts and is treated as plain text.
        if(giftChat.length == 5 && isIntNumber(giftChat[2])){
            giftId = giftChat[1];
            giftNumber = giftChat[2];
            giftName = giftChat[3];
            // The raw message is replaced by readable text; for sender "N", gift name "b" and
            // count "2" the result is "N学员送给老师b礼物*2".
            contentMse = name+"学员送给老师"+giftName+"礼物*"+giftNumber;
            genseeChatEntity.setGiftNumber(giftNumber);
            // An id not listed in getGiftTitle gives an empty title, so the expression lookup gets
            // "".
            genseeChatEntity.setGiftContent(ZalreRexChatUtil.getExpressionString(context,getGiftTitle(giftId),"drawable","gift"));
            // Id and count are joined with no separator, so uid "5", id "307", count "2" and time
            // 1000 give the tag "5:3072:1000".
            userSendGiftEntity.setUserTag(uid+":"+giftId+giftNumber+":"+nowTime);
            userSendGiftEntity.setGiftNumber(Integer.parseInt(giftNumber));
            userSendGiftEntity.setUserGiftName(giftId);
            userSendGiftEntity.setUserName(name);

            // Gifts sent by the logged-in user are not shown again; the uid string is compared
            // with AccountUtils.getUserId.
            if(!uid.equals(AccountUtils.getUserId(context))){
                // Only these five ids go to the full-screen display; any other id goes to showGift
                // with the same tag text.
                if(giftId.equals("307") || giftId.equals("306") || giftId.equals("318")
                        || giftId.equals("319") || giftId.equals("320")){
                    showGiftForFullScress(userSendGiftEntity);
                }else{
                    //毛玻璃下面的显示发送礼物的人
                    showGift(name,uid+":"+giftId+giftNumber+":"+nowTime,Integer.parseInt(giftNumber),giftId);
                }
            }
        }
        return contentMse;
    }

    /**
     * Accepts what Integer.parseInt accepts: "-1" and "+3" pass, while "2.0", "" and "2147483648"
     * fail.
     */
    private static boolean isIntNumber(String value) {
        try {
            Integer.parseInt(value);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * 根据礼物Id 取出string 礼物
     * @param giftId
     */
    protected String getGiftTitle(String giftId){
        // Ids not in the switch, "" included, return "", which callers pass on to the expression
        // lookup.
        String title = "";
        switch (giftId){
            case "307":
                title = "[floor]";
                break;
            case "306":
                title = "[kiss]";
                break;
            case "304":
                title = "[fan]";
                break;
            case "301":
                title = "[latiao]";
                break;
            case "302":
                title = "[golden]";
                break;
            case "303":
                title = "[666]";
                break;
            case "300":
                title = "[chalk]";
                break;
            case "305":
                title = "[teacher]";
                break;
            case "315":
                title = "[clapping]";
                break;
            case "316":
                title = "[likeyou]";
                break;
            case "317":
                title = "[lollipop]";
                break;
            case "318":
                title = "[arrow]";
                break;
            case "319":
                title = "[flower]";
                break;
            case "320":
                title = "[ferrari]";
                break;
        }
        return title;
    }

    /**
     *  发送礼物 发送一条普通消息
     */
    public String isChatMsg(String uid ,String name, String msg) {
        // Parses like isGiftChatMsg and returns the same display text, but touches no chat entity
        // and calls no observer.
        long  nowTime = System.currentTimeMillis();
        UserSendGiftEntity userSendGiftEntity = new UserSendGiftEntity();
        String contentMse  = initDataText(msg);
        String[] giftChat = contentMse.split("/");
        String giftId = null;
        String giftNumber = null;
        String giftName = null;
        if(giftChat.length == 5 && isIntNumber(giftChat[2])){
            giftId = giftChat[1];
            giftNumber = giftChat[2];
            giftName = giftChat[3];
            contentMse = name+"学员送给老师"+giftName+"礼物*"+giftNumber;
            userSendGiftEntity.setUserTag(uid+":"+giftId+giftNumber+":"+nowTime);
            userSendGiftEntity.setGiftNumber(Integer.parseInt(giftNumber));
            userSendGiftEntity.setUserGiftName(giftId);
            userSendGiftEntity.setUserName(name);
        }
        return contentMse;
    }

    /**
     *  发送礼物 发送一条普通消息
     */
    public void isChatMsg(String msg ,GenseeChatEntity genseeChatEntity) {
        // Fills only the gift content and count; msg and rich text are left as they were.
        String giftId = "",giftNumber = "";
        String[] giftChat = initDataText(msg).split("/");
        // The count is copied as text without the integer check. A message that does not split
        // into five parts leaves both values as "", so the gift title is "".
        if(giftChat.length == 5){
           giftId = giftChat[1];
           giftNumber = giftChat[2];
        }
        genseeChatEntity.setGiftContent(ZalreRexChatUtil.getExpressionString(context,getGiftTitle(giftId),"drawable","gift"));
        genseeChatEntity.setGiftNumber(giftNumber);
    }

    /**
     * 聊天内容判断
     * @param msg
     * @return
     */
    public String initDataText(String msg) {
        // msg must not be null, since indexOf is called on it at once.
        String message = msg;
        // Only the text between the first ">" and the next "<" is kept, so "<p>hi&nbsp;you</p>"
        // becomes "hi you". Text with no ">" is returned unchanged.
        if(message.indexOf(">") !=-1){
            int begin = message.indexOf(">");
            // The search for "<" starts at the first ">", so a "<" before it, as in "<p>", is
            // skipped.
            int end = message.indexOf("<",begin);
            // With no closing tag the text runs to the end: "a>bc" gives "bc".
            if(end == -1){
                end = message.length();
            }
           String data = message.substring(begin+1,end);
            // Only the extracted part gets &nbsp; replaced; a message without ">" keeps its
            // entities as they are.
            message = replaceData(data);
        }
        return message;
    }

    /**
     * The loop always ends, because the inserted space can never form a new "&nbsp;".
     */
    public String  replaceData(String content){
        int id = 0;
        StringBuffer sb = new StringBuffer(content);
        // Each pass searches again from the start and replaces one "&nbsp;" with a single space,
        // so "a&nbsp;&nbsp;b" becomes "a  b".
        while (sb.indexOf("&nbsp;") !=-1){
            id = sb.indexOf("&nbsp;");
            sb = sb.replace(id,id+"&nbsp;".length()," ");
        }
        return sb.toString();
    }

    /**
     *单点登录.
     */
    public void singleLogin(){
        // The dialog is built before the context checks. A non-Activity context still shows it,
        // and a finishing or destroyed Activity skips it, which avoids showing a window on a dead
        // Activity.
        OnliveVideoSingleDialog singleDialog = new OnliveVideoSingleDialog(context,R.style.shareDialogTheme,this);
        if(context != null){
			if (context instanceof Activity) {// 只有当该context的Activity已经finish的情况下，就不弹dialog了
				Activity activity = (Activity)context;
				if (activity.isFinishing() || activity.isDestroyed()) {
					return;
				}
			}
            // It cannot be dismissed with back or an outside touch, so the user must choose; the
            // cancel choice comes back through setCancel, because this controller is passed as the
            // listener.
            singleDialog.setCancelable(false);
            singleDialog.show();
        }
    }

    /**
     * 单点 弹出的dialog 点击取消。 他的回调
     */
    @Override
    public void setCancel() {
        // Declining the single-login dialog closes the page by broadcasting activityFinish(true)
        // to every observer.
        activityFinish(true);
    }

    /**
     * 处理 直播=====talk-fun 的聊天消息
     * @param chatEntity
     */
    public GenseeChatEntity parseChatEntityForGift(ChatEntity chatEntity) {
        // Handles talk-fun chat; a null entity gives null, so callers must check before adding to
        // the chat list.
        if(chatEntity == null)
            return null;
        String content = chatEntity.getMsg();
        GenseeChatEntity genseeChatEntity = new GenseeChatEntity();
        genseeChatEntity.setZalreRex();
        genseeChatEntity.setmSendName(chatEntity.getNickname());
        genseeChatEntity.setUid(chatEntity.getUid());
        genseeChatEntity.setmUserHeadPortrait(Utils.getHeadPortrait(chatEntity.getUid()));
        genseeChatEntity.setRich(chatEntity.getMsg());
        if(!TextUtils.isEmpty(chatEntity.getTime())) {
            // The time string is read as seconds and turned into milliseconds: "12" becomes 12000.
            // A value that is not an integer throws NumberFormatException, and an empty one leaves
            // the time unset.
            genseeChatEntity.setTime(Integer.parseInt(chatEntity.getTime()) * 1000);
        }
        // The "_gift_" marker picks the path. Gift messages get plain display text and also set
        // off the observer gift displays inside isGiftChatMsg, while other messages get expression
        // images from the "mipmap"/"talk" set.
        if(content.contains("_gift_")){
            Log.e("chatdebug", "msg : "+content);
            String msgContent = isGiftChatMsg(chatEntity.getUid(),chatEntity.getNickname(),content,genseeChatEntity);
            genseeChatEntity.setMsg(SpannableStringBuilder.valueOf(msgContent));
            genseeChatEntity.setGiftChat(true);
        }else{
            genseeChatEntity.setMsg(ZalreRexChatUtil.getExpressionString(context,chatEntity.getMsg(),"mipmap","talk"));
        }
        return genseeChatEntity;
    }

    /**
     * 保存视频播放时间
     * @param saveTime
     * @param maxTime
     * @param priovdeType
     * @param  isNum   如果是talk==第几个视频
     * @param takfunEndPoistion  talk-fun 时的播放结束位置
     */
    public void updateEndPosition(NewVideoEntity entity,int saveTime,int maxTime, String priovdeType, int isNum,int takfunEndPoistion) {
        // A non-positive saveTime writes nothing, so a video never started or reset to zero does
        // not overwrite a saved record.
        if(saveTime > 0) {
            VideoPlayDataEntity dataEntity = new VideoPlayDataEntity();
            dataEntity.setCourseId(entity.getClassNumber());
            dataEntity.setPlayPosition(saveTime);
            dataEntity.setCourseName(entity.getCourseName());
            dataEntity.setSubjectsName(entity.getSubjectName());
            dataEntity.setTotalTime(maxTime);
            dataEntity.setWatchTime(System.currentTimeMillis());
            dataEntity.setQuizzesGroupId(entity.getQuizzesGroupId());
            dataEntity.setTeacherUnitId(""+entity.getTeachUnitId());
            //需要区分补课与主课
            dataEntity.setIsTraining(""+entity.getIsTraining());
            dataEntity.setLiveProvider(priovdeType);
            // For talk-fun the period index and a separate end position are stored; for the others
            // the saved time itself is used. For example, talk-fun with saveTime 300 and end 450
            // stores 450, and gensee stores 300.
            if("talk-fun".equals(priovdeType)){
                dataEntity.setPeriod(isNum);
                dataEntity.setPlayTotalTime(takfunEndPoistion);
            }else{
                dataEntity.setPlayTotalTime(saveTime);
            }
            // Always false here, so records from this path are never marked as make-up.
            dataEntity.setIsMakeUp(false);
            if(util != null){
                util.addEntity(dataEntity);
            }
        }
    }

    /**
     * Swaps the first child of each container on the UI thread. Both must already hold a child, or
     * nothing happens.
     */
    public void onChangeMainFloatView(final ViewGroup rl_mainVideo,final ViewGroup rl_window) {
        if (rl_mainVideo == null || context == null || rl_mainVideo.getChildCount()<1|| rl_window.getChildCount()<1)
            return;
        if(context instanceof Activity){
            ((Activity)context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    View mV = rl_mainVideo.getChildAt(0);
                    View sV = rl_window.getChildAt(0);

                    if(mV ==null || sV == null)
                        return;

                    // Both views must leave their parents before either is added, because adding a
                    // view that still has a parent throws IllegalStateException.
                    rl_mainVideo.removeView(mV);
                    rl_window.removeView(sV);
                    // Index 0 places the moved view first, so it is drawn under any later siblings
                    // in that container.
                    rl_mainVideo.addView(sV,0);
                    rl_window.addView(mV,0);
                }
            });
        }

    }

    /**
     * 互相交换位置
     * @param sonView
     * @param motherView
     */
    public void onChangeOldViewOrNewView(ViewGroup sonView, ViewGroup motherView) {
        // Nothing is posted to the UI thread here, so it must be called on the main thread. It
        // moves sonView from any current parent into motherView, filling it and drawn first.
        if (sonView == null || motherView ==null || context == null)
            return;
        if(context instanceof Activity){
            ViewParent viewParent = sonView.getParent();
            if(viewParent != null){
                ((ViewGroup)viewParent).removeView(sonView);
            }
            // sonView's layout params must be RelativeLayout.LayoutParams or the cast throws
            // ClassCastException. They stay on the view after removal, so they can be edited here.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) sonView.getLayoutParams();
            params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            sonView.setLayoutParams(params);
            motherView.addView(sonView,0);
        }
    }

    /**
     * 移动交换位置
     * @param newView
     * @param oldView
     * @param motherView
     */
    public void onchangeNewViewOrOldView(ViewGroup newView,ViewGroup oldView,ViewGroup motherView){
        // Acts only when oldView is newView's first child. It then moves it into motherView last,
        // on top, at 160 by 125 dp, and tells observers to clear the window.
        if (oldView == null || newView ==null || context == null)
            return;
        if(context instanceof Activity){
            View mV = newView.getChildAt(0);
            if(mV ==null || !mV.equals(oldView)) {
                return;
            }
            newView.removeView(mV);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mV.getLayoutParams();
            //设置新的层级的时候,这里 float 的层级 老画面
            params.width = (int) Utils.dip2px(context,160);
            params.height = (int)Utils.dip2px(context,125);
            mV.setLayoutParams(params);
            motherView.addView(mV);
            windowClearView();
        }
    }

    //TODO  百家特殊处理===== =============================
    /**
     *仅仅是baijia使用 =======这里对baijia 有特殊的处理
     * @param sonView
     * @param motherView
     */
    public void onChangeOldViewOrNewViewForBaijia(final ViewGroup sonView, final ViewGroup motherView, final LPPPTFragment lpP) {
        // Like onChangeOldViewOrNewView but posted to the UI thread. The PPT fragment is paused
        // across the move, and the view is appended rather than put at index 0.
        if (sonView == null || motherView ==null || context == null || lpP == null)
            return;
        if(context instanceof Activity){
            ((Activity)context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ViewParent viewParent = sonView.getParent();
                    lpP .onPause();
                    if(viewParent != null){
                        ((ViewGroup)viewParent).removeView(sonView);
                    }
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) sonView.getLayoutParams();
                    params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                    params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                    sonView.setLayoutParams(params);
                    motherView.addView(sonView);
                    lpP .onResume();
                }
            });
        }
    }

    /**
     * baijia 移动交换位置
     * @param newView
     * @param oldView
     * @param motherView
     * @param lpP
     */
    protected void onchangeNewViewOrOldViewForBaijia(ViewGroup newView,ViewGroup oldView,ViewGroup motherView,LPPPTFragment lpP){
        // Same move as onchangeNewViewOrOldView with the PPT fragment paused around it. It runs on
        // the caller's thread and is reachable only from subclasses.
        if (oldView == null || newView ==null || context == null || lpP == null)
            return;
        if(context instanceof Activity){
            View mV = newView.getChildAt(0);
            if(mV ==null || !mV.equals(oldView)) {
                return;
            }
            lpP .onPause();
            newView.removeView(mV);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mV.getLayoutParams();
            //设置新的层级的时候,这里 float 的层级 老画面
            params.width = (int) Utils.dip2px(context,160);
            params.height = (int)Utils.dip2px(context,125);
            mV.setLayoutParams(params);
            motherView.addView(mV);
            lpP .onResume();
            windowClearView();
        }
    }

    /**
     * 仅仅拿百家使用
     * @param child
     * @param covered
     * @param lpP
     */
    public void onchangeMainFloatViewForBaijia(final ViewGroup child, final ViewGroup covered, final LPPPTFragment lpP){
        // Same swap as onChangeMainFloatView, with the PPT fragment paused while both views are
        // detached and reattached.
        if (child == null || context == null || child.getChildCount()<1|| covered.getChildCount()<1 || lpP == null)
            return;
        if(context instanceof Activity){
            ((Activity)context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    View viewDoc = child.getChildAt(0);
                    View viewWindow = covered.getChildAt(0);
                    if(viewDoc ==null || viewWindow == null)
                        return;
                    lpP .onPause();
                    child.removeView(viewDoc);
                    covered.removeView(viewWindow);
                    child.addView(viewWindow,0);
                    covered.addView(viewDoc,0);
                    lpP .onResume();
                }
            });
        }
    }

    //解析genseeChatEntity
    public GenseeChatEntity callBackChatEntityForGensee(ChatMsg chatMsg) {
        // A null message or null content gives null, so callers must check before using the
        // result.
        if(chatMsg == null || chatMsg.getContent()==null) return null;
        GenseeChatEntity genseeChatEntity = new GenseeChatEntity();
        String uid = "";
        // Sender ids above 1000000000 have that amount taken off, so 1000000123 becomes "123". Ids
        // at or below it are kept as they are, and the result also picks the head portrait.
        if(chatMsg.getSenderId() > 1000000000){
            uid = ""+(chatMsg.getSenderId()-1000000000);
        }else{
            uid = ""+chatMsg.getSenderId();
        }
        String content = chatMsg.getContent();
        genseeChatEntity.setmSendName(chatMsg.getSender());
        genseeChatEntity.setTime(chatMsg.getTimeStamp());
        genseeChatEntity.setUid(uid);
        genseeChatEntity.setmUserHeadPortrait(Utils.getHeadPortrait(uid));
        // Gift messages here get only gift content and count through the two-argument isChatMsg.
        // No observer is told, unlike the talk-fun path.
        if(content.contains("_gift_")){
            isChatMsg(content,genseeChatEntity);
            genseeChatEntity.setGiftChat(true);
        }else{
            // Non-gift text is kept raw, with the SDK's rich text stored beside it for display.
            genseeChatEntity.setMsg(SpannableStringBuilder.valueOf(chatMsg.getContent()));
            genseeChatEntity.setRich(chatMsg.getRichText());
        }
        return genseeChatEntity;
    }
}
