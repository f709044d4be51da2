/*
 * Shows one purchased course package as a card. onCreateView reads the package record, header
 * image resource and position from the arguments, builds the views and wires the header click.
 * onViewCreated then fills the titles and the description from the package's JSON info. The frozen
 * flag shows the frozen badge, replaces navigation with a notice and selects the frozen text. The
 * expired flag greys the header and selects the expired text. Without a package record no view is
 * created.
 */
package com.zenvetia.course.ui.vip;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.zenvetia.core.greendao.dao.CoursePackageListEntity;
import com.zenvetia.core.utils.BaseDialog;
import com.zenvetia.core.utils.UserActionStatisticUtil;
import com.zenvetia.course.R;
import com.zenvetia.course.entity.CoursePackageListEntity.PackageInfoEntity;

@Deprecated
public class CoursePackageItemFragment extends Fragment  {

    /**
     * Captured in onAttach and used for resources, dialogs and statistics.
     */
    private Context act;
    private TextView desc,topTitle,imageTitle,textBottomEnd;
    private SimpleDraweeView headerImage;
    private TextView title;
    private ImageView frozenImage;
    /**
     * Read from the arguments in onCreateView and shared by the click handler and onViewCreated.
     */
    private CoursePackageListEntity entity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        act=context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.i("G_C","NET_GET_UPGRADE_USERPACKAGE: ");
        View view=null;
        Bundle bundle = getArguments();
        int position = 0;
        // -1 marks that no header image resource was passed.
        int imageLocationId = -1;
        if (null != bundle) {
            entity = ((CoursePackageListEntity) bundle.getParcelable("entity"));
            imageLocationId = bundle.getInt("imageResId", -1);
            position = bundle.getInt("position");
        }
        // Returning no view means onViewCreated is not called, so nothing else runs for a missing
        // package.
        if (entity == null) {
            return null;
        }

        view=inflater.inflate( R.layout.course_package_item_fgt,container,false);
        title=(TextView) view.findViewById(R.id.course_package_item_fgt_title);
        desc=(TextView) view.findViewById(R.id.course_package_item_fgt_desc);
        topTitle=(TextView) view.findViewById(R.id.course_package_item_fgt_topTitle);
        imageTitle=(TextView) view.findViewById(R.id.course_package_item_fgt_imageTitle);
        textBottomEnd=(TextView) view.findViewById(R.id.course_package_item_fgt_imageTime);
        frozenImage=(ImageView) view.findViewById(R.id.course_package_item_fgt_frozen);
        headerImage=(SimpleDraweeView) view.findViewById(R.id.course_package_item_fgt_headerImage);
        if(imageLocationId != -1){
            Resources resources = act.getResources();
            // Turns the resource id into an android.resource URI of package, type and entry name,
            // so the image view can load a bundled drawable through its URI loader.
            Uri uri =
                    Uri.parse("android.resource://" + resources.getResourcePackageName(imageLocationId) + "/" +
                            resources.getResourceTypeName(imageLocationId) + "/" + resources.getResourceEntryName(imageLocationId) );
            headerImage.setImageURI(uri);
            if (entity.getIsExpired() == 1) {
                // 过期课程显示为灰度图
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0);
                headerImage.setColorFilter(new ColorMatrixColorFilter(cm));
            }
        }
        // Copied into a final local because position is reassigned above and the anonymous
        // listener can only capture effectively final values.
        final int finalPosition = position;
        headerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A frozen package shows a notice that the course is frozen and the user should
                // contact the class teacher, and it does not navigate.
                if (entity.getIsFreezed()==1){
                    new BaseDialog.Builder(act)
                            .withTitle("课程已冻结")
                            .withContent("您的课程已冻结无法查看，如有问题请联系班主任")
                            .withRightText("我知道了").build().show();
                }else{
                    // The order id is narrowed to int only for the statistics record. The route
                    // receives the full long together with the name, expired flag, position and
                    // the package record itself.
                    long id=entity.getOrderDetailId();
                    UserActionStatisticUtil.recordAction(act,"click_coursetype","mystudypage",(int)id);
                    ARouter.getInstance().build("/course/subject")
                            .withLong("orderDetailId",id)
                            .withString("coursePackageName", entity.getPackageName())
                            .withInt("isExpired",entity.getIsExpired())
                            .withInt("position",finalPosition)
                            .withParcelable("CoursePackageListEntity",entity)
                            .navigation();
                }
            }
        });

    return view;





    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if ( entity != null){
            topTitle.setText(entity.getPackageName());
            imageTitle.setText(entity.getPackageName());
            // The package info is stored as a JSON string. A null result skips the badge and
            // description, leaving the layout's defaults.
            PackageInfoEntity packageInfo = new Gson().fromJson(entity.getPackageInfo(), PackageInfoEntity.class);
            if(packageInfo != null){
                if(entity.getIsFreezed() == 1){
                    frozenImage.setVisibility(View.VISIBLE);
                    textBottomEnd.setVisibility(View.GONE);
                }else{
                    frozenImage.setVisibility(View.GONE);
                    textBottomEnd.setVisibility(View.VISIBLE);
                }
                setBottomText(packageInfo);
            }
        }
    }

    private void setBottomText(PackageInfoEntity packageInfo){
        try {
            // Checks run in priority order: frozen, then expired, then packages with an exam plan
            // (term-based text with term, subject, lesson and exam counts), then a plain subject
            // and lesson count.
            if(entity.getIsFreezed() == 1){
                desc.setText("本班型已冻结，若您对课程有任何疑问，请咨询班主任。");
            } else if (entity.getIsExpired() == 1) {
                desc.setText("本班型已过服务期，课程已无法观看。我们新推出了【精品课】功能，您可以点击上方前往体验。\n\n若您对课程有任何疑问，请咨询班主任。");
            } else if( entity.getHasExamPlan() == 1){
                desc.setText("您需要"+packageInfo.getTotalTermCount()+"个学期来完成本班型的全部学习内容，并在学期末参加相应科目的考试并通过后才能获得学分。您当前所在学期为：第"+packageInfo.getCurrentTermNum()+"学期。" +
                        "在本学期中，您将学习"+packageInfo.getTotalSubjectCount()+"个科目，出勤"+packageInfo.getTotalTeachUnitCount()+"节课程，需参加"+packageInfo.getTotalExamCount()+"个科目的考试。\n\n若您对课程有任何疑问，请咨询班主任。");
            } else {
                desc.setText(String.format("您将学习%d个科目，出勤%d节课程，需参加考试并通过后才能获得学分。\n\n若您对课程有任何疑问，请咨询班主任。",packageInfo.getTotalSubjectCount(),packageInfo.getTotalTeachUnitCount()));
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
