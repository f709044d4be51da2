/*
 * Shows a red envelope offer to the user. Tapping the envelope area posts a snatch request with
 * the stored user and course ids. A reply whose rs code is non-zero swaps the envelope for a
 * content panel, shows the won amount in two places, then tells the registered listener. The canle
 * image button closes the dialog. onCreate must run first, because it inflates the layout and
 * binds the view fields that the click and response code use.
 */
package com.zenvetia.course.ui.video;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvetia.core.net.OkHttp.ZenvetiaOkHttp;
import com.zenvetia.core.net.OkHttp.callback.JSONObjectCallback2;
import com.zenvetia.course.R;
import com.zenvetia.course.R2;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频红包
 */
public class VideoRedEnvelopeDialog extends Dialog implements View.OnClickListener {

    @BindView(R2.id.video_red_envelope_layout)
    RelativeLayout videoRedEnvelopeLayout;
    @BindView(R2.id.video_red_envelope_congratulations_image)
    ImageView videoRedEnvelopeCongratulationsImage;
    @BindView(R2.id.video_red_envelope_zenvetia_yuan)
    TextView videoRedEnvelopeZenvetiaYuan;
    @BindView(R2.id.video_red_envelope_zenvetia_yuan_bottom)
    TextView videoRedEnvelopeZenvetiaYuanBottom;
    @BindView(R2.id.video_red_envelope_bottom_text)
    LinearLayout videoRedEnvelopeBottomText;
    @BindView(R2.id.video_red_envelope_content)
    RelativeLayout videoRedEnvelopeContent;
    @BindView(R2.id.video_red_envelope_layout_top)
    RelativeLayout videoRedEnvelopeLayoutTop;
    @BindView(R2.id.video_red_envelope_canle_image)
    ImageButton videoRedEnvelopeCanleImage;

    /**
     * Held as an Activity. It is only null-checked before a request; if it is null, the dialog
     * cancels instead of sending.
     */
    private Activity context;
    private VideoRedEnvelopeListener listener;

    private int userId;
    private int courseId;

    /**
     * This constructor sets no ids, so userId and courseId stay 0 and any request sends those
     * values.
     */
    public VideoRedEnvelopeDialog(@NonNull Context context) {
        super(context);
        this.context = (Activity) context;
    }

    public VideoRedEnvelopeDialog(@NonNull Context context, int theme,int userId,int courseId) {
        super(context, theme);
        this.context = (Activity) context;
        this.courseId = courseId;
        this.userId = userId;
    }

    /**
     * The listener is optional and is called only after a successful reply has updated the views.
     */
    public void setVideoRedEnveLopeLintener(VideoRedEnvelopeListener lintener){
        this.listener = lintener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_video_red_envelope);
        // Binding has to follow setContentView, because the generated binding searches the
        // window's decor view and throws if a required view is missing. registerListner then
        // relies on the bound fields being non-null.
        ButterKnife.bind(this);
        initView();
        registerListner();
    }

    public void initView() {
    }

    public void registerListner() {
        videoRedEnvelopeCanleImage.setOnClickListener(this);
        videoRedEnvelopeLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Only the two views registered in registerListner reach this method; any other id is
        // ignored.
        if (i == R.id.video_red_envelope_layout) {
            getZenvetiaYuan();

        } else if (i == R.id.video_red_envelope_canle_image) {
            onSetCancel();

        }

    }

    public void getZenvetiaYuan() {
        if (context == null) {
            onSetCancel();
            return;
        }
        getZenvetiaYuanForService();
    }

    /**
     * Sends userId as userId and courseId as relId, with a fixed channel tag. A failed call leaves
     * the dialog unchanged, and a reply whose rs is 0 changes nothing either.
     */
    public void getZenvetiaYuanForService() {
        ZenvetiaOkHttp.post()
                .url("mobile_um/score_system/snatchRedEnvelope")
                .putParams("userId", userId)
                .putParams("relId", courseId)
                .putParams("channelSource", "CS_APP_ANDROID")
                .build()
                .execute(new JSONObjectCallback2() {

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        if (response != null) {
                            try {
                                // A missing rs key throws JSONException, which the catch below
                                // only logs.
                                int resultCode = response.getInt("rs");
                                if (resultCode != 0) {
                                    JSONObject jsonObject = response.getJSONObject("resultMessage");
                                    // If resultMessage or zenvetiaAmount is missing, a
                                    // JSONException is thrown before any view changes, so the UI
                                    // is never left half updated.
                                    int getZenvetiaYuan = jsonObject.getInt("zenvetiaAmount");

                                    // Hiding the envelope layout also removes the only clickable
                                    // area that starts a request, so a second snatch cannot be
                                    // triggered from this view.
                                    videoRedEnvelopeLayout.setVisibility(View.GONE);
                                    videoRedEnvelopeContent.setVisibility(View.VISIBLE);
                                    // The int becomes text through string concatenation, so an
                                    // amount of 50 shows as 50 in both text views.
                                    videoRedEnvelopeZenvetiaYuan.setText(getZenvetiaYuan+"");
                                    videoRedEnvelopeZenvetiaYuanBottom.setText(getZenvetiaYuan+"");
                                    if(listener!=null){
                                        listener.onClickRedEnvelope();
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    }
                });
    }


    /**
     * Dialog.cancel runs any cancel listener set on the dialog before dismissing it.
     */
    public void onSetCancel() {
        this.cancel();
    }
}
