/*
 * Static helpers for chat text, a mm:ss timer, the soft keyboard and an expired-course dialog. A
 * raw gift message passes through isGiftChatMsg, then initDataText, then replaceData, in that
 * order. The other methods stand alone, and none of them keeps state.
 */
package com.zenvetia.course.util;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvetia.core.net.security.AESEncryption;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.BaseDialog;

import java.security.SecureRandom;

public class VIdeoUtils {

    /**
     * 将礼物聊天消息转换为展示文本
     *
     * @param userId
     * @param studendName
     * @param chatMsg
     * @return
     */
    public static String isGiftChatMsg(String userId, String studendName, String chatMsg) {
        String result = "";
        String msg = initDataText(chatMsg);//调用去除超链接
        // Adding 7 skips the six characters of "_gift_" and one more. The field up to the next "/"
        // is skipped, then come the count and the name. For example, a cleaned "x_gift_#1/3/rose/"
        // leaves "1/3/rose/", which gives count 3 and name rose. A missing "/" makes indexOf
        // return -1, and substring then throws.
        msg = msg.substring(msg.indexOf("_gift_") + 7);
        msg = msg.substring(msg.substring(0, msg.indexOf("/")).length() + 1);
        String giftNum = msg.substring(0, msg.indexOf("/"));
        msg = msg.substring(giftNum.length() + 1);
        String giftMes = msg.substring(0, msg.indexOf("/"));

        result = studendName + "学员送给老师" + giftMes + "礼物*" + giftNum;
        return result;
    }

    /**
     * 返回随堂模考的时间
     *
     * @param time
     * @return
     */
    public static String getTimeForMock(int time) {
        String timeStr = "";
        if (time <= 0) {
            return "00:00";
        } else {
            // Minutes are not capped at 59 or split into hours, so 3725 seconds gives 62:05. Both
            // parts are padded to two digits.
            if (time / 60 < 10) {
                timeStr += "0" + time / 60 + ":";
            } else {
                timeStr += time / 60 + ":";
            }
            if (time % 60 < 10) {
                timeStr += "0" + time % 60;
            } else {
                timeStr += time % 60;
            }
        }
        return timeStr;
    }

    /**
     * 模式判断，并提取数据
     *
     * @param normalMsg
     * @return
     */
    public static String initDataText(String normalMsg) {
        String msg = normalMsg;
        // Only the text between the first '>' and the next '<' after it is kept, so
        // "<b>a&nbsp;b</b>" gives "a b". Without both markers the message is returned as given,
        // and &nbsp; is not replaced.
        if (normalMsg.indexOf(">") != -1) {
            int beginIndex = normalMsg.indexOf(">");
            int endIndex = normalMsg.indexOf("<", beginIndex);
            if (endIndex != -1) {
                String payRegex = normalMsg.substring(beginIndex + 1, endIndex);
                msg = replaceData(payRegex);
            }
        }
        return msg;
    }

    /**
     * Replaces every six-character "&nbsp;" with one space, searching again from the start after
     * each replacement.
     */
    public static String replaceData(String str) {
        String rltStr = str;
        StringBuffer sb = new StringBuffer(rltStr);
        while (sb.indexOf("&nbsp;") != -1) {
            int beginIndex = sb.indexOf("&nbsp;");
            sb = sb.replace(beginIndex, beginIndex + 6, " ");
        }
        rltStr = sb.toString();
        return rltStr;
    }



	/*
     *聊天状态中键盘弹出与隐藏的监听处理
	 */

    public static void controlKeyboardLayout(final View root, final View editLayout) {
        // Each call registers another listener, and it runs on every layout pass of the tree.
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                // 获取root在窗体的可视区域
                root.getWindowVisibleDisplayFrame(rect);
                // 获取root在窗体的不可视区域高度(被其他View遮挡的区域高度)
                int currentRootViewHeight = root.getRootView().getHeight() - rect.bottom;
                // 若不可视区域高度大于100，则键盘显示
                if (currentRootViewHeight > 100) {
                    Log.v("KeyboardLayout", "不可视区域高度大于100，则键盘显示");
                    int[] location = new int[2];
                    // 获取editLayout的窗体坐标
                    editLayout.getLocationInWindow(location);
                    // 计算root滚动高度，使editLayout显示在键盘上方
                    int srollHeight =
                            (location[1] + editLayout.getHeight()) - rect.bottom;
                    // For example, if editLayout's bottom is at window y 1800 and the visible
                    // frame ends at 1100, root scrolls by 700, which puts that bottom at the
                    // keyboard's edge.
                    root.scrollTo(0, srollHeight);
                } else {
                    Log.v("KeyboardLayout", "不可视区域高度小于100，则键盘隐藏");
                    // 键盘隐藏
                    root.scrollTo(0, 0);
                }
            }
        });
    }

    /**
     * Builds and shows the dialog at once; only the right button gets a listener here. An empty
     * course name falls back to the generic word 课程.
     */
    public static void CourseOutOfDateDialog(final Context context, String courseName, final String courseId){
        String name = TextUtils.isEmpty(courseName)?"课程":courseName;
        BaseDialog dailog = new BaseDialog.Builder(context)
                .withContent("您购买的"+ name + "已过服务期，课程已移至【精品课】平台，点击前往观看")
                .withLeftText("我知道了")
                .withRightText("前往")
                .withRightListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // The user id, course id, Unix time in seconds and a random long are
                            // each encrypted separately with the same key. The first three go
                            // comma-separated into token, and the random value goes into r.
                            String tokenUserID = AESEncryption.encrypt(AccountUtils.getUserId(context), AESEncryption.PORTAL_RAW_KEY);
                            String tokenCourseID = AESEncryption.encrypt(courseId, AESEncryption.PORTAL_RAW_KEY);
                            String tokenTimestamp = AESEncryption.encrypt(Long.toString(System.currentTimeMillis() / 1000), AESEncryption.PORTAL_RAW_KEY);
                            SecureRandom rdm = new SecureRandom();
                            String RandomData = AESEncryption.encrypt(Long.toString(rdm.nextLong()), AESEncryption.PORTAL_RAW_KEY);
                            String aimUrl = "http://portal.example/gem/mobile/index.html?token="+tokenUserID+","+tokenCourseID+","+tokenTimestamp+"&r="+RandomData;

                            // The web activity gets the url with dontAppend set to true. Any
                            // failure in encryption or routing is caught and only logged, so the
                            // tap then does nothing visible.
                            ARouter.getInstance()
                                    .build("/app/ZenvetiaWebActivity")
                                    .withString("url", aimUrl)
                                    .withBoolean("dontAppend",true)
                                    .withString("nameTitle", "精品课")
                                    .navigation();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .build();
        dailog.show();
    }
}
