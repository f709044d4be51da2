/*
 * Loads a course's catalog and reports it to the attached view. One GET with version and token
 * info, plus course_id, goes to the catalog-list path. A response whose error_code is "00000" has
 * data.catalog_list turned into chapter rows with their sections and delivered under
 * CATEGORY_LIST. data.course, when present, is then delivered under CATEGORY_LIST_HEAD. Every
 * other outcome ends in showError with the CATEGORY_LIST tag, and all view calls go through
 * ifViewAttached, so nothing reaches a detached view.
 */
package com.zalvarix.is.coming.business.newlearn.category;

import android.support.annotation.NonNull;

import com.zalvarix.is.coming.base.BaseMvpView;
import com.zalvarix.is.coming.base.net.JSONObjectCallback2;
import com.zalvarix.is.coming.base.net.OkhttpUtilsExtend;
import com.zalvarix.is.coming.business.newlearn.LearnCourseCoverItem;
import com.zalvarix.is.coming.constance.NetConstance;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class LearnCourseCategoryPresenter extends MvpBasePresenter<BaseMvpView> {
    /**
     * Both constants tag payloads for showSuccess; CATEGORY_LIST also matches the request path
     * string, while CATEGORY_LIST_HEAD serves only as a tag here.
     */
    public static final String CATEGORY_LIST = "v2/study/catalog-list";
    public static final String CATEGORY_LIST_HEAD = "v2/study/catalog-list/head";


    public void getCourseCategory(final String courseId){
        OkhttpUtilsExtend.get()
                .url(NetConstance.getBkllDomain() + "v2/study/catalog-list")
                .addV2Info()
                .addTokenInfo()
                .addParams("course_id", courseId)
                .build()
                .execute(new JSONObjectCallback2() {
                    @Override
                    public void onResponse(final JSONObject response) {
                        ifViewAttached(new ViewAction<BaseMvpView>() {
                            @Override
                            public void run(@NonNull BaseMvpView view) {
                                // optString returns an empty string, not null, for a missing key,
                                // so a response without error_code fails the equals check and
                                // lands in the else branch.
                                if (response != null && response.optString("error_code") != null && response.optString("error_code").equals("00000")) {
                                    JSONObject jsonObject = response.optJSONObject("data");
                                    if (jsonObject == null) {
                                        view.showError("服务器返回信息错误", 2, CATEGORY_LIST);
                                    } else {
                                        JSONArray jsonArray = jsonObject.optJSONArray("catalog_list");
                                        if (jsonArray == null) {
                                            view.showError("获取课程列表出错", 2, CATEGORY_LIST);
                                        } else {
                                            // data.course may be absent, in which case only the
                                            // list is delivered and no header is built.
                                            JSONObject courseIntro = jsonObject.optJSONObject("course");
                                            // Parsing, tree building and both showSuccess calls
                                            // sit inside this try, so an exception from any of
                                            // them is reported as a conversion error.
                                            try {
                                                List<LearnCourseCatagoryItem> courseCatagoryItems = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<LearnCourseCatagoryItem>>() {
                                                }.getType());
                                                List<LearnCourseCatagoryParent> parentList = new ArrayList<>();
                                                // Each top-level item becomes one chapter row, and
                                                // its childList entries become sections that keep a
                                                // reference to that chapter's item for numbering.
                                                for (LearnCourseCatagoryItem courseCatagoryItem : courseCatagoryItems) {
                                                    LearnCourseCatagoryParent parent = new LearnCourseCatagoryParent(courseCatagoryItem);
                                                    parentList.add(parent);
                                                    // A null childList leaves the chapter with no
                                                    // sub-items, so expanding it shows nothing.
                                                    if (courseCatagoryItem.getChildList() != null) {
                                                        for (LearnCourseCatagoryItem learnCourseCatagoryItem : courseCatagoryItem.getChildList()) {
                                                            LearnCourseCatagoryChild child = new LearnCourseCatagoryChild(learnCourseCatagoryItem);
                                                            child.setParent(courseCatagoryItem);
                                                            parent.addSubItem(child);
                                                        }
                                                    }

                                                }
                                                // The list is delivered before the header, so the
                                                // adapter already has its rows when the header card
                                                // is added.
                                                view.showSuccess(parentList, CATEGORY_LIST);
                                                if(courseIntro!=null){
                                                    LearnCourseCoverItem learnCourseCoverItem =  new Gson().fromJson(courseIntro.toString(), LearnCourseCoverItem.class);
                                                    if(learnCourseCoverItem!=null){
                                                        view.showSuccess(learnCourseCoverItem, CATEGORY_LIST_HEAD);
                                                    }

                                                }

                                            } catch (Exception e) {
                                                view.showError("转化数据出错", 1, CATEGORY_LIST);
                                            }
                                        }
                                    }

                                } else {
                                    // This branch covers a null response and any error_code other
                                    // than "00000".
                                    view.showError("服务器返回信息错误", 2, CATEGORY_LIST);
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(Call call, final Exception e, int id) {
                        ifViewAttached(new ViewAction<BaseMvpView>() {
                            @Override
                            public void run(@NonNull BaseMvpView view) {
                                // The exception message is passed along, but the activity's
                                // showError ignores it and shows its own fixed text.
                                view.showError(e.getMessage(), 2, CATEGORY_LIST);
                            }
                        });

                    }

                });
    }


}
