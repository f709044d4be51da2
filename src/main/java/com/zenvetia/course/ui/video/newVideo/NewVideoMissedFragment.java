/*
 * Shows make-up courseware for a class: the teacher name, recommended reading time and class time,
 * with the PDF rendered in a WebView through a bundled asset page. initData takes the details from
 * the first available source: a local download record for classNumber, then the courseEntity
 * argument, then the saved play-data record. It then either loads a PDF already on disk or starts
 * a download whose finish callback loads it. Clicks on the feedback row go to the listener set
 * through setNewVideoMissedOnClickListener.
 */
package com.zenvetia.course.ui.video.newVideo;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.core.greendao.dao.CourseEntity;
import com.zenvetia.core.greendao.dao.DownloadCoursewareDaoUtil;
import com.zenvetia.core.greendao.dao.DownloadCoursewareEntity;
import com.zenvetia.core.greendao.dao.VideoPlayDataEntity;
import com.zenvetia.core.greendao.dao.VodDownLoadMyEntity;
import com.zenvetia.core.greendao.daoutils.VideoPlayDataEntityDaoUtil;
import com.zenvetia.core.net.NetEnv;
import com.zenvetia.core.utils.Utils;
import com.zenvetia.course.R;
import com.zenvetia.course.greendao.daoutils.VodDownloadEntityDaoUtil;
import com.zenvetia.course.ui.video.VideoDownloadCourseware;
import com.zenvetia.course.ui.video.VideoDownloadLinstener;
import com.zenvetia.course.ui.video.newVideo.dialog.NewVideoMissedOnClickListener;

import java.io.File;

/**
 * 补录页面
 */
public class NewVideoMissedFragment extends Fragment implements VideoDownloadLinstener, View.OnClickListener {
    @BindView(R.id.activity_zalrerex_video_make_up_referrer)
    TextView teacherName;
    @BindView(R.id.activity_zalrerex_video_read_book_image)
    SimpleDraweeView activityZalrerexVideoReadBookImage;
    @BindView(R.id.activity_zalrerex_video_recommended_read_time)
    TextView recommendedReadTime;
    @BindView(R.id.activity_zalrerex_video_course_time)
    TextView txCourseTime;
    @BindView(R.id.activity_zalrerex_video_course_feed_back_layout)
    LinearLayout btnfeedBackLayout;
    @BindView(R.id.webViewHolder)
    WebView pdfWebView;
    @BindView(R.id.pb_missed_pro_bar)
    ProgressBar missedPro;
    @BindView(R.id.activity_zalrerex_video_make_up_title)
    RelativeLayout activityZalrerexVideoMakeTitle;
    Unbinder unbinder;

    private View mainView;
    private NewVideoMissedOnClickListener listener;
    private Activity activity;
    private String strTeacherName;
    private String creatTime;
    private String readTime;
    /**
     * Avatar URL used for the image view. Only the course-entity branch of initData changes it
     * from its initial value.
     */
    private String headView = "";
    private DownloadCoursewareDaoUtil indexEntityUtil;
    private VodDownloadEntityDaoUtil util;
    private VideoPlayDataEntityDaoUtil playDataEntityDaoUtil;
    private Context context;
    private String loacalPath;
    private String fileurl;
    private String teachname;
    private String readtime;
    private String classNumber;
    private CourseEntity courseEntity;
    private VideoPlayDataEntity playDataEntity;
    private DownloadCoursewareEntity entity;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    /**
     * Can be set at any time, because onClick checks for null when the click happens.
     */
    public void setNewVideoMissedOnClickListener(NewVideoMissedOnClickListener listener) {
        this.listener = listener;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.new_video_point_make_missed_layout, null);
        unbinder = ButterKnife.bind(this, mainView);
        // initData uses the bound WebView and image view, so it must follow ButterKnife.bind.
        // initView then writes the strings that initData filled.
        initData();
        initView();
        return mainView;
    }
    private VideoDownloadCourseware videoDownloadCourseware;

    public void initView() {

        teacherName.setText(strTeacherName);
        // readTime goes inside a fixed reading-time phrase in minutes; for example, "15" shows as
        // 15 minutes.
        recommendedReadTime.setText("推荐阅读" + readTime + "分钟");
        txCourseTime.setText(creatTime);
    }

    public void initData() {
        // The fragment must be created with arguments holding a Parcelable courseEntity and a
        // classNumber string, because getArguments() is dereferenced directly.
        courseEntity = getArguments().getParcelable("courseEntity");
        classNumber = getArguments().getString("classNumber");
        indexEntityUtil = new DownloadCoursewareDaoUtil(context);
        util = new VodDownloadEntityDaoUtil(context);
        playDataEntityDaoUtil = new VideoPlayDataEntityDaoUtil(context);
        playDataEntity = playDataEntityDaoUtil.getEntity(classNumber);
        // A download record for classNumber takes precedence even when a courseEntity argument was
        // passed.
        VodDownLoadMyEntity vodDownLoadMyEntity = util.getEntity(classNumber);
        if (vodDownLoadMyEntity != null) {
            loacalPath = vodDownLoadMyEntity.getLocalPath();
            fileurl = vodDownLoadMyEntity.getDownLoadUrl();
            strTeacherName = vodDownLoadMyEntity.getTeacherName();
            readTime = vodDownLoadMyEntity.getReadTime();
            creatTime = vodDownLoadMyEntity.getCourseTime();
        } else {
            if (courseEntity != null) {
                if (courseEntity.getPdfUrlForMakeUp() != null) {
                    // The static host is prefixed to the course entity's make-up PDF path. A
                    // course without that path gets an empty fileurl and no read time.
                    fileurl = NetEnv.getStaticHost() + courseEntity.getPdfUrlForMakeUp().getPdfUrlForMakeUp();
                    readTime = courseEntity.getPdfUrlForMakeUp().getPdfReadTimeForMakeUp() + "";
                } else {
                    fileurl = "";
                }
                strTeacherName = courseEntity.getCourseTeacherName();
                creatTime = courseEntity.getAttendClassDate();
                headView = NetEnv.getImagePath() + courseEntity.getTeacherAvatar();
            } else if (playDataEntity != null) {
                strTeacherName = playDataEntity.getTeacherName();
                creatTime = playDataEntity.getCraetTime();
                readTime = playDataEntity.getCourseTime();
                fileurl = playDataEntity.getPdfUrl();
            } else {
                // With no source at all, the method returns before touching the WebView or the
                // image and before setting the feedback click listener, so the feedback row stays
                // inert.
                fileurl = "";
                return;
            }
        }
        activityZalrerexVideoReadBookImage
                .setImageURI(Uri.parse(headView));
        entity = indexEntityUtil.getEntity(fileurl);

        WebSettings webSettings = pdfWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccessFromFileURLs(true);
        if (entity == null) {
            // context is cast to Activity, so the fragment must be attached to one. A download
            // starts only when the course entity carries a make-up PDF; otherwise the method
            // returns before the feedback listener is set.
            videoDownloadCourseware = new VideoDownloadCourseware((Activity) context,
                    this);
            if (courseEntity == null || courseEntity.getPdfUrlForMakeUp() == null) {
                return;
            }
            // The result comes back through downloadFinish, which calls loadingPdf.
            videoDownloadCourseware.downloadFile(courseEntity.getPdfUrlForMakeUp());
        } else {
            // A courseware record with a null dir counts as not yet downloaded and takes the
            // download path.
            if (entity.getDir() == null) {
                videoDownloadCourseware = new VideoDownloadCourseware((Activity) context,
                        this);
                if (courseEntity == null || courseEntity.getPdfUrlForMakeUp() == null) {
                    return;
                }
                videoDownloadCourseware.downloadFile(courseEntity.getPdfUrlForMakeUp());
            } else {
                loadingPdf(entity);
            }
        }

        btnfeedBackLayout.setOnClickListener(this);

    }

    public void loadingPdf(DownloadCoursewareEntity entity) {
        // loadingPdf is reached both directly and from the download callback, which can arrive
        // after the fragment is detached or its view destroyed. Loading only goes ahead while the
        // fragment is added, the activity is alive and both bound views still exist.
        if (entity !=null && !TextUtils.isEmpty(entity.getDir()) && isAdded()
                && activity!=null
                && !activity.isFinishing() && !activity.isDestroyed()
                && missedPro!=null && pdfWebView!=null) {
            missedPro.setVisibility(View.GONE);
            // The file is expected at getMakeUpPdfPath() + "zenvetia/" + fileName and is passed to
            // the asset page as the pdf query parameter. If it is missing, the progress bar is
            // still hidden but nothing loads.
            File file = new File(Utils.getMakeUpPdfPath() + "zenvetia/" + entity.getFileName());
            if (file.exists())
                pdfWebView.loadUrl("file:///android_asset/index.html?"
                        + "pdf=" + file.toString());
        }
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // ButterKnife unbinding clears the bound fields, which is what makes the null checks on
        // missedPro and pdfWebView in loadingPdf stop a late download from loading.
        unbinder.unbind();
    }

    @Override
    public void downloadFinish(DownloadCoursewareEntity entity) {
        loadingPdf(entity);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        //作业反馈
        if (id == R.id.activity_zalrerex_video_course_feed_back_layout && listener != null) {
            listener.showEffectsviewForMissed();
        }
    }
}
