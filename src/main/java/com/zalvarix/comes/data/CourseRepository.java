/*
 * Exposes course, live-class and exam-arrangement endpoints as methods that each configure a
 * ZenvetiaApi.Builder with a URL, named parameters and usually a result type, then return the
 * Flowable from rxPost, or from rxGet in queryProvince. Most endpoints sit under
 * Constant.HOST_COURSE. The live access token uses the full Constant.URL_MT, the join record uses
 * HOST_MOBILE_UC, and the chapter list uses HOST_LIVE. The class holds no fields, so calls are
 * independent and may come in any order. Across the exam methods, an ordDetailId value is what
 * selects the student's package.
 */
package com.zalvarix.comes.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.TypeReference;
import com.zalvarix.comes.core.Constant;
import com.zalvarix.comes.core.net.zenvetia.ZenvetiaApi;
import com.zalvarix.comes.data.bean.AccessToken;
import com.zalvarix.comes.data.bean.ProvinceLetter;
import com.zalvarix.comes.data.bean.StuCourse;
import com.zalvarix.comes.data.bean.StuPackage;
import com.zalvarix.comes.data.bean.StuPackageStatus;
import com.zalvarix.comes.data.bean.StuSubject;
import com.zalvarix.comes.data.bean.exam.ExamPlanNetResultModel;
import com.zalvarix.comes.data.bean.exam.ExamProvinceNetResultModel;
import com.zalvarix.comes.data.bean.exam.ExamSaveNetRequestModel;
import com.zalvarix.comes.data.bean.exam.ExamSelfSubjectNetResultModel;
import com.zalvarix.comes.data.bean.exam.ExamTimeNetRequsetModel;
import com.zalvarix.comes.data.bean.exam.ExamTimeNetResultModel;
import com.zalvarix.comes.live.fragment.zenvetia.playback.section.LiveSLSectionModel;

import io.reactivex.Flowable;

import java.util.List;

public class CourseRepository {

    /**
     * 获取学生所有可打卡的包
     *
     * @param stuId
     * @param packageId
     */
    public Flowable<List<StuPackage>> queryStuPackage(@NonNull Integer stuId, @Nullable Integer packageId) {

        // The builder is kept in a local so that packageId can be added only when present; a null
        // packageId is left out entirely instead of being sent as null, so the request then
        // carries stuId alone.
        ZenvetiaApi.Builder<List<StuPackage>> builder = new ZenvetiaApi.Builder<List<StuPackage>>()
                .url(Constant.HOST_COURSE + "/exam/getPackageList")
                .type(new TypeReference<List<StuPackage>>() {
                }.getType())
                .addParam("stuId", stuId);
        if (null != packageId) {
            builder.addParam("packageId", packageId);
        }
        return builder.rxPost();
    }

    public Flowable<StuPackageStatus> queryStuPackageStatus(Integer ordDetailId) {
        return new ZenvetiaApi.Builder<StuPackageStatus>()
                .url(Constant.HOST_COURSE + "/exam/getPackageStatus")
                .addParam("ordDetailId", ordDetailId)
                .type(StuPackageStatus.class)
                .rxPost();
    }

    /**
     * 获取学生某一个包的课表
     *
     * @param stuId
     * @param ordDetailId
     * @param subjectId
     */
    public Flowable<List<StuCourse>> getClassSchedule(@NonNull Integer stuId, @NonNull Integer ordDetailId, @Nullable Long subjectId) {
        // Follows the same pattern as queryStuPackage: stuId and ordDetailId are always sent, and
        // subjectId, the only Long id in this class, is added only when it is non-null.
        ZenvetiaApi.Builder<List<StuCourse>> builder = new ZenvetiaApi.Builder<List<StuCourse>>()
                .url(Constant.HOST_COURSE + "/exam/getClassSchedule")
                .addParam("stuId", stuId)
                .addParam("ordDetailId", ordDetailId)
                .type(new TypeReference<List<StuCourse>>() {
                }.getType());
        if (null != subjectId) {
            builder.addParam("subjectId", subjectId);
        }
        return builder.rxPost();
    }

    /**
     * 获取学生某一个包的科目目录
     *
     * @param ordDetailId
     */
    public Flowable<List<StuSubject>> queryStuSubject(Integer ordDetailId) {

        return new ZenvetiaApi.Builder<List<StuSubject>>()
                .url(Constant.HOST_COURSE + "/exam/getSubjectList")
                .addParam("ordDetailId", ordDetailId)
                .type(new TypeReference<List<StuSubject>>() {
                }.getType())
                .rxPost();

    }

    /**
     * 获取华锐直播AccessToken
     */
    public Flowable<AccessToken> getMTAccessToken(Integer userId,
                                                  Integer teachUnitId,
                                                  Integer joinType) {
        // The only method with no host prefix: it posts to Constant.URL_MT as given. It and
        // putSLLearned are the two callers of unsafe() in this class.
        return new ZenvetiaApi.Builder<AccessToken>()
                .url(Constant.URL_MT)
                .addParam("userId", userId)
                .addParam("teachUnitId", teachUnitId)
                .addParam("joinType", joinType)
                .unsafe()
                .type(AccessToken.class)
                .rxPost();
    }

    public Flowable<String> putSLLearned(Integer userId,
                                         Integer teachUnitId,
                                         Integer statisticsType,
                                         String classId) {
        // The classId argument is sent under the parameter name channelSource, and no type is set,
        // so the result is declared as a String.
        return new ZenvetiaApi.Builder<String>()
                .url(Constant.HOST_MOBILE_UC + "/live/joinRecord")
                .addParam("userId", userId)
                .addParam("teachUnitId", teachUnitId)
                .addParam("statisticsType", statisticsType)
                .addParam("channelSource", classId)
                .unsafe()
                .rxPost();
    }


    public Flowable<List<StuSubject>> getSubjectsForNotSelfExam(Integer sTuStdyPackgId) {
        // The argument is sent under the name ordDetailId, as in getStuExamArrDetail, so the value
        // passed here must be a package order-detail id.
        return new ZenvetiaApi.Builder<List<StuSubject>>()
                .url(Constant.HOST_COURSE + "/exam/getSubjectsForNotSelfExam")
                .addParam("ordDetailId", sTuStdyPackgId)
                .type(new TypeReference<List<StuSubject>>() {
                }.getType())
                .rxPost();
    }


    //查询所有考试省份
    public Flowable<List<ProvinceLetter>> queryProvince() {
        // The only request in this class that takes no parameters and uses rxGet instead of
        // rxPost.
        return new ZenvetiaApi.Builder<List<ProvinceLetter>>()
                .url(Constant.HOST_COURSE + "/exam/getExamProvinceList")
                .type(new TypeReference<List<ProvinceLetter>>() {
                }.getType())
                .rxGet();
    }


    //查询所有当前考试安排
    public Flowable<ExamPlanNetResultModel> getStuExamArrDetail(Integer sTuStdyPackgId) {
        return new ZenvetiaApi.Builder<ExamPlanNetResultModel>()
                .url(Constant.HOST_COURSE + "/exam/getStuExamArrDetail")
                .addParam("ordDetailId", sTuStdyPackgId)
                .type(ExamPlanNetResultModel.class)
                .rxPost();
    }

    //保存多个科目的考试信息
    public Flowable<String> saveStuExamArrange(ExamSaveNetRequestModel model) {
        // Each getter of the request model becomes its own named parameter, seven in all,
        // including examArrangeList for the several subjects. Unlike the other String-returning
        // calls, this one sets String.class explicitly.
        return new ZenvetiaApi.Builder<String>()
                .url(Constant.HOST_COURSE + "/exam/saveStuExamArrange")
                .addParam("ordDetailId", model.getOrdDetailId())
                .addParam("examPlanId", model.getExamPlanId())
                .addParam("examTime", model.getExamTime())
                .addParam("period", model.getPeriod())
                .addParam("replaceExamArrId", model.getReplaceExamArrId())
                .addParam("packageType", model.getPackageType())
                .addParam("examArrangeList", model.getExamArrangeList())
                .type(String.class)
                .rxPost();
    }


    //根据考试场次查询所有可选场次
    public Flowable<ExamTimeNetResultModel> getExamArrRoundDetail(ExamTimeNetRequsetModel model) {
        // Shares ordDetailId, examTime, period and replaceExamArrId with the save request and adds
        // chooseExamArrId, so a round chosen here can be sent back through saveStuExamArrange with
        // the same values.
        return new ZenvetiaApi.Builder<ExamTimeNetResultModel>()
                .url(Constant.HOST_COURSE + "/exam/getExamArrRoundDetail")
                .addParam("ordDetailId", model.getOrdDetailId())
                .addParam("examTime", model.getExamTime())
                .addParam("period", model.getPeriod())
                .addParam("replaceExamArrId", model.getReplaceExamArrId())
                .addParam("chooseExamArrId", model.getChooseExamArrId())
                .type(ExamTimeNetResultModel.class)
                .rxPost();
    }


    public Flowable<ExamSelfSubjectNetResultModel> getOptionalSubjectList(int ordDetailId,
                                                                          String examTime,
                                                                          String period) {
        // The ids here are primitive int, so callers cannot pass null. The Integer parameters
        // elsewhere in this class do accept null.
        return new ZenvetiaApi.Builder<ExamSelfSubjectNetResultModel>()
                .url(Constant.HOST_COURSE + "/exam/getOptionalSubjectList")
                .addParam("ordDetailId", ordDetailId)
                .addParam("examTime", examTime)
                .addParam("period", period)
                .type(ExamSelfSubjectNetResultModel.class)
                .rxPost();
    }

    public Flowable<String> addOrUpdateProvince(int ordDetailId, int provinceId, int stuId) {
        // Posts all three ids together. Like saveStuExamArrange, it sets String.class explicitly
        // as its result type.
        return new ZenvetiaApi.Builder<String>().
                url(Constant.HOST_COURSE + "/exam/addOrUpdateProvince")
                .addParam("ordDetailId", ordDetailId)
                .addParam("provinceId", provinceId)
                .addParam("stuId", stuId)
                .type(String.class)
                .rxPost();
    }


    public Flowable<ExamProvinceNetResultModel> getProvinceByOrderDetailId(int ordDetailId, int packageType) {
        // packageType is sent with the order id, the same field saveStuExamArrange takes from its
        // request model.
        return new ZenvetiaApi.Builder<ExamProvinceNetResultModel>()
                .url(Constant.HOST_COURSE + "/exam/getProvinceByOrderDetailId")
                .addParam("ordDetailId", ordDetailId)
                .addParam("packageType", packageType)
                .type(ExamProvinceNetResultModel.class)
                .rxPost();
    }

    public Flowable<LiveSLSectionModel> getLiveSLSection(int unitId) {
        // unitId is posted to the live host, and the response is parsed as a single
        // LiveSLSectionModel rather than a list.
        return new ZenvetiaApi.Builder<LiveSLSectionModel>()
                .url(Constant.HOST_LIVE + "/vre/bkll/getLiveChapterInfoList")
                .addParam("unitId", unitId)
                .type(LiveSLSectionModel.class)
                .rxPost();
    }
}
