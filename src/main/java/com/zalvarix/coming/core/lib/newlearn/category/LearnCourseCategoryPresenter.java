/*
 * Fetches a course's catalog from the server and hands it to the attached view in two parts: a
 * two-level list of parent and child entries, then an optional cover item. getCourseCategory
 * builds an authenticated GET, and each callback goes through ifViewAttached, so a result that
 * arrives while no view is attached is dropped. Every outcome reaches the view through showSuccess
 * or showError with a tag, CATEGORY_LIST or CATEGORY_LIST_HEAD, which tells the two deliveries
 * apart. Error code 1 marks a failure while converting data, and code 2 marks every other failure.
 */
package com.zalvarix.coming.core.lib.newlearn.category;

import android.support.annotation.NonNull;

import com.zalvarix.coming.core.lib.base.BaseMvpView;
import com.zalvarix.coming.core.lib.base.net.JSONObjectCallback2;
import com.zalvarix.coming.core.lib.base.net.OkhttpUtilsExtend;
import com.zalvarix.coming.core.lib.constance.NetConstance;
import com.zalvarix.coming.core.lib.newlearn.LearnCourseCoverItem;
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
     * Relative path appended to the domain for the request; it is also the tag on list results and
     * on every error.
     */
    public static final String CATEGORY_LIST = "v2/public/catalog-list";
    /**
     * Used only as the tag for the cover item delivery; no request is sent to this path.
     */
    public static final String CATEGORY_LIST_HEAD = "v2/public/catalog-list/head";

    public void getCourseCategory(final String courseId) {
        OkhttpUtilsExtend.get()
                .url(NetConstance.getBkllDomain() + CATEGORY_LIST)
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
                                // Only error_code "00000" counts as success; any other code, or a
                                // null response, falls to the final else with code 2.
                                if (response != null && response.optString("error_code") != null && response.optString("error_code").equals("00000")) {
                                    JSONObject jsonObject = response.optJSONObject("data");
                                    if (jsonObject != null) {
                                        JSONArray jsonArray = jsonObject.optJSONArray("catalog_list");
                                        if (jsonArray != null) {
                                            // The course object is optional: when it is absent the
                                            // list is still shown and only the cover step is
                                            // skipped.
                                            JSONObject courseIntro = jsonObject.optJSONObject("course");

                                            try {
                                                // An empty catalog_list yields an empty list, so
                                                // showSuccess still fires with zero parents.
                                                List<LearnCourseCatagoryItem> list = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<LearnCourseCatagoryItem>>() {
                                                }.getType());
                                                List<LearnCourseCatagoryParent> parentList = new ArrayList<>();
                                                for (LearnCourseCatagoryItem learnCourseCatagoryItem : list) {
                                                    LearnCourseCatagoryParent parent = new LearnCourseCatagoryParent(learnCourseCatagoryItem);
                                                    parentList.add(parent);
                                                    // Each child entry becomes a sub item of its parent
                                                    // and keeps a reference to the parent item. For one
                                                    // item with two children the result is one parent
                                                    // holding two sub items; an item with no child list
                                                    // stays a parent with no sub items.
                                                    if (learnCourseCatagoryItem.getChildList() != null) {
                                                        for (LearnCourseCatagoryItem childItem : learnCourseCatagoryItem.getChildList()) {
                                                            LearnCourseCatagoryChild child = new LearnCourseCatagoryChild(childItem);
                                                            child.setParent(learnCourseCatagoryItem);
                                                            parent.addSubItem(child);
                                                        }
                                                    }

                                                }
                                                // This call sits inside the try, so an exception
                                                // thrown here, or while parsing the cover below, is
                                                // also reported as a conversion error with code 1.
                                                // In the cover case the list has already been shown
                                                // when that error arrives.
                                                view.showSuccess(parentList, CATEGORY_LIST);
                                                if (courseIntro != null) {

                                                    LearnCourseCoverItem learnCourseCoverItem = new Gson().fromJson(courseIntro.toString(), LearnCourseCoverItem.class);
                                                    if (learnCourseCoverItem != null) {
                                                        view.showSuccess(learnCourseCoverItem, CATEGORY_LIST_HEAD);
                                                    }
                                                }
                                            } catch (Exception e) {
                                                view.showError("转化数据出错", 1, CATEGORY_LIST);
                                            }
                                        } else {
                                            // Reached when data has no catalog_list array.
                                            view.showError("获取课程列表出错", 2, CATEGORY_LIST);
                                        }
                                    } else {
                                        view.showError("服务器返回信息错误", 2, CATEGORY_LIST);
                                    }
                                } else {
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
                                // Network and transport failures pass the exception message
                                // through with code 2.
                                view.showError(e.getMessage(), 2, CATEGORY_LIST);
                            }
                        });
                    }
                });
    }
}
