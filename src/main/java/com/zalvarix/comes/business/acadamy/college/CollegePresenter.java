/*
 * Loads the college list of the user's region in a single request, checks the JSON envelope,
 * parses the "lists" array into CollegeItemNew with Gson and reports to the attached FeedsView. On
 * success the view gets two addDatas calls, first the list under COLLEGE_URL, then the title under
 * COLLEGE_URL_TITLE. Every failure path calls showError with COLLEGE_URL, so the view needs only
 * that tag to handle errors. A static CollegeItem list, shared across instances, can also be
 * searched by name.
 */
package com.zalvarix.comes.business.acadamy.college;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.zalvarix.comes.business.feeds.FeedsView;
import com.zalvarix.coming.core.lib.base.net.JSONObjectCallback2;
import com.zalvarix.coming.core.lib.base.net.OkhttpUtilsExtend;
import com.zalvarix.coming.core.lib.constance.NetConstance;
import com.zalvarix.coming.core.lib.util.AccountUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class CollegePresenter extends MvpBasePresenter<FeedsView> {

    /**
     * Both constants also work as tags the view uses to route callbacks; COLLEGE_URL_TITLE is
     * never requested and only labels the title result.
     */
    public static final String COLLEGE_URL = "v2/info/colleges-list";
    public static final String COLLEGE_URL_TITLE = "v2/info/colleges-list/title";

    /**
     * Static, so it is shared by all presenters; getCollegeByName reads it.
     */
    public static List<CollegeItem> sCollegeItems;

    public CollegePresenter() {
    }

    /**
     * Asks for page 1 with a page size of 300, so only the first 300 colleges can ever come back.
     */
    public void getSchoolDataFromLocal() {
        OkhttpUtilsExtend.get()
                .url(NetConstance.getBkllDomain() + COLLEGE_URL)
                .addParams("region_id", AccountUtils.getRegionId())
                .addParams("page_size", String.valueOf(300))
                .addParams("page", String.valueOf(1))
                .build()
                .execute(new JSONObjectCallback2() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // ifViewAttached drops the result when the view has detached, so no
                        // callback reaches a destroyed fragment.
                        ifViewAttached(new ViewAction<FeedsView>() {
                            @Override
                            public void run(@NonNull FeedsView view) {
                                view.showError("error", 2, COLLEGE_URL);
                            }
                        });
                    }

                    @Override
                    public void onResponse(final JSONObject response) {
                        ifViewAttached(new ViewAction<FeedsView>() {
                            @Override
                            public void run(@NonNull FeedsView view) {
                                if (response == null) {
                                    view.showError("服务器返回数据异常", 1, COLLEGE_URL);
                                    return;
                                }
                                String errorCode = response.optString("error_code", "");
                                // Only the exact error_code "00000" counts as success; a missing
                                // code or any other value shows the server's message.
                                if (TextUtils.isEmpty(errorCode) || !errorCode.equals("00000")) {
                                    view.showError(response.optString("message"), 1, COLLEGE_URL);
                                    return;
                                }
                                // The data object and its lists array must both be present; if
                                // either is missing, a generic error is shown.
                                JSONObject jsonObject = response.optJSONObject("data");
                                if(jsonObject == null){
                                    view.showError("服务器返回数据异常", 1, COLLEGE_URL);
                                    return;
                                }
                                String title = jsonObject.optString("title");
                                JSONArray jsonArray = jsonObject.optJSONArray("lists");
                                if (jsonArray == null) {
                                    view.showError("服务器返回数据异常", 1, COLLEGE_URL);
                                    return;
                                }
                                try {
                                    // The TypeToken keeps the generic element type so Gson builds
                                    // CollegeItemNew objects; a malformed element throws and ends
                                    // in the catch block below.
                                    List<CollegeItemNew> list = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<CollegeItemNew>>() {
                                    }.getType());
                                    // An empty list counts as an error, so the view never gets an
                                    // empty success.
                                    if (list == null || list.size() == 0) {
                                        view.showError("服务器返回数据异常", 1, COLLEGE_URL);
                                        return;
                                    }
                                    // The list is sent before the title; the fragment handles them
                                    // on separate branches of addDatas.
                                    view.addDatas(list, COLLEGE_URL);
                                    view.addDatas(title, COLLEGE_URL_TITLE);
                                } catch (Exception e){
                                    view.showError("服务器返回数据异常", 1, COLLEGE_URL);
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Returns the first item whose name equals the argument exactly, or null when none match; the
     * search is linear.
     */
    public static CollegeItem getCollegeByName(String name) {
        for (CollegeItem collegeItem : sCollegeItems) {
            if (collegeItem.getName().equals(name)) {
                return collegeItem;
            }
        }

        return null;
    }

}
