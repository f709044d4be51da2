/*
 * Loads the major list over HTTP and reports the result to the attached MajorView. One GET request
 * asks for page 1, with a page size of 300, for the account's current region. The callback checks
 * the JSON reply step by step. It ends in showError with code 2 for network errors, showError with
 * code 1 for a bad or empty reply, or onSuccess followed by setHeadTitle. Every view call goes
 * through ifViewAttached, so nothing reaches a detached view.
 */
package com.zalvarix.comes.business.acadamy.major;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.zalvarix.comes.business.acadamy.major.detail.MajorItemNew;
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

public class MajorPresenter extends MvpBasePresenter<MajorView> {

    /**
     * Static list that getMajorByName searches.
     */
    public static List<MajorItem> sMajorItems;
    /**
     * Relative path appended to the domain. It is also the tag MajorFragment.showError compares
     * against to decide whether to react.
     */
    public static final String MAJOR_URL = "v2/info/major-list";

    public void getMajorDataFromLocal() {
        // Only page 1 with page_size 300 is requested; no further pages are fetched.
        OkhttpUtilsExtend.get().url(NetConstance.getBkllDomain() + MAJOR_URL)
                .addParams("region_id", AccountUtils.getRegionId())
                .addParams("page_size", String.valueOf(300))
                .addParams("page", String.valueOf(1))
                .build().execute(new JSONObjectCallback2() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ifViewAttached(new ViewAction<MajorView>() {
                    @Override
                    public void run(@NonNull MajorView view) {
                        // Code 2 marks a transport failure, as opposed to code 1 for a reply that
                        // arrived but failed the checks below.
                        view.showError("error", 2, MAJOR_URL);
                    }
                });

            }

            @Override
            public void onResponse(JSONObject response) {

                ifViewAttached(new ViewAction<MajorView>() {
                    @Override
                    public void run(@NonNull MajorView view) {

                        // Checks run in order: a null body, then an error_code other than "00000",
                        // then a missing data object, then a missing lists array, and finally an
                        // empty parse result. A missing error_code counts as a failure and passes
                        // on the server's message.
                        if (response == null) {
                            view.showError("服务器返回数据异常", 1, MAJOR_URL);
                            return;
                        } else {
                            Log.d("cheng", response.toString());
                            String status = response.optString("error_code", "");
                            if (TextUtils.isEmpty(status) || !status.equals("00000")) {
                                view.showError(response.optString("message"), 1, MAJOR_URL);
                                return;
                            }
                        }

                        JSONObject jsonObject = response.optJSONObject("data");
                        if (jsonObject == null) {
                            view.showError("服务器返回数据异常", 1, MAJOR_URL);
                            return;
                        }
                        String title = jsonObject.optString("title");
                        JSONArray jsonArray = jsonObject.optJSONArray("lists");
                        if (jsonArray == null) {
                            view.showError("服务器返回数据异常", 1, MAJOR_URL);
                            return;
                        }
                        List<MajorItemNew> majorItems = null;
                        // The try also covers view.onSuccess and setHeadTitle, so an exception
                        // thrown while the view applies the data is reported as a load error too.
                        try {
                            majorItems = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<MajorItemNew>>() {
                            }.getType());
                            if (majorItems == null || majorItems.size() == 0) {
                                view.showError("服务器返回数据异常", 1, MAJOR_URL);
                                return;
                            }
                            view.onSuccess(majorItems, MAJOR_URL);
                            view.setHeadTitle(title);
                        } catch (Exception e) {
                            view.showError("服务器返回数据异常", 1, MAJOR_URL);
                        }
                    }

                });
            }
        });
    }

    /**
     * Linear scan over sMajorItems that returns the first item whose name and main school both
     * equal the arguments, or null when none does.
     */
    public static MajorItem getMajorByName(String className, String schoolName) {
        for (MajorItem majorItem : sMajorItems) {
            if (majorItem.getName().equals(className) && majorItem.getMainSchool().equals(schoolName)) {
                return majorItem;
            }
        }
        return null;
    }

}
