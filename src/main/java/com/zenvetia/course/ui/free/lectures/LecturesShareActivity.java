/*
 * Shows a free lecture's share poster and sends it as one image to a WeChat chat or the WeChat
 * timeline. onCreate reads courseId from the intent and posts it with the user id to the server,
 * and the JSON reply's shareImgUrl and qrCodeUrl fill the two image views. A share tap records the
 * action, draws the overlay frame holding poster and code into a bitmap, and hands that bitmap to
 * ShareUtils. What gets shared is therefore whatever the frame shows at the moment of the tap.
 */
package com.zenvetia.course.ui.free.lectures;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.core.net.NetConstant;
import com.zenvetia.core.net.OkHttp.ZenvetiaOkHttp;
import com.zenvetia.core.net.OkHttp.callback.JSONObjectCallback;
import com.zenvetia.core.ui.base.BaseActivity;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.ShareUtils;
import com.zenvetia.core.utils.ToastManager;
import com.zenvetia.core.utils.UserActionStatisticUtil;
import com.zenvetia.course.R;

import org.json.JSONObject;

import okhttp3.Call;

/**
 * 公开课分享：向服务端取这节课的分享海报和二维码，把海报连同二维码作为一张图片分享到微信好友或朋友圈。
 */
@Route(path = "/course/LecturesShareActivity")
public class LecturesShareActivity extends BaseActivity {

    @BindView(R.id.lectures_share_shut)
    ImageView lecturesShareShut;
    @BindView(R.id.lectures_share_img_bg)
    SimpleDraweeView lecturesShareImgBg;
    @BindView(R.id.lectures_share_qrcode)
    SimpleDraweeView lecturesShareQrcode;
    @BindView(R.id.lectures_share_ll_wechat)
    LinearLayout lecturesShareLlWechat;
    @BindView(R.id.lectures_share_ll_wxtimeline)
    LinearLayout lecturesShareLlWxtimeline;
    @BindView(R.id.lectures_share_layout_items)
    LinearLayout lecturesShareLayoutItems;
    @BindView(R.id.lectures_share_overlay_img)
    FrameLayout lecturesShareOverlayImg;

    /**
     * 0 when the intent has no courseId extra; that 0 is then sent as the id and recorded in the
     * statistics.
     */
    private int courseId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_lectures_share);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        courseId = getIntent().getIntExtra("courseId", 0);
        getShareInfo();
    }

    /**
     * Sends the course id, the current user id and the app version info. Only onResponse touches
     * the views.
     */
    private void getShareInfo() {
        ZenvetiaOkHttp.post()
                .url(NetConstant.NET_REQUEST_FREE_FREE_COURSE_LIST)
                .putParams("id", courseId)
                .putParams("userId", AccountUtils.getUserId(this))
                .addVersionInfo(this)
                .build()
                .execute(new JSONObjectCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failure only shows a toast. The image views stay as they were, and a
                        // later share still draws the frame without the poster.
                        ToastManager.showText(LecturesShareActivity.this, "获取分享信息失败");
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        // A null reply leaves both images unchanged; a missing key comes back from
                        // optString as an empty string.
                        if (response != null) {
                            lecturesShareImgBg.setImageURI(response.optString("shareImgUrl"));
                            lecturesShareQrcode.setImageURI(response.optString("qrCodeUrl"));
                        }
                    }
                });
    }

    @OnClick({R.id.lectures_share_shut, R.id.lectures_share_ll_wechat, R.id.lectures_share_ll_wxtimeline})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.lectures_share_shut) {
            finish();
        } else if (id == R.id.lectures_share_ll_wechat) {
            // The tap is recorded under the action name, the category "freeclass" and the course
            // id before the share starts.
            UserActionStatisticUtil.recordAction(this, "click_share_wechat", "freeclass", courseId);
            ShareUtils.shareImageToWeChatSession(this, getPoster());
        } else if (id == R.id.lectures_share_ll_wxtimeline) {
            UserActionStatisticUtil.recordAction(this, "click_share_timeline", "freeclass", courseId);
            ShareUtils.shareImageToWeChatTimeline(this, getPoster());
        }
    }

    /**
     * 海报和二维码所在区域画成的图片。
     */
    private Bitmap getPoster() {
        // createBitmap rejects a width or height of 0, which the frame has before layout, so each
        // side is at least 1px. At ARGB_8888 a 1080×1500 frame takes 4 bytes per pixel, about
        // 6.5MB.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, lecturesShareOverlayImg.getWidth()),
                Math.max(1, lecturesShareOverlayImg.getHeight()), Bitmap.Config.ARGB_8888);
        // Renders the frame and its children as they currently appear, so images still loading are
        // missing from the result.
        lecturesShareOverlayImg.draw(new Canvas(bitmap));
        return bitmap;
    }
}
