/*
 * Fetches details of one major for a MajorDetailView in two independent ways. By profession and
 * school name, it parses a bundled JSON file once on a background thread into a static list shared
 * by every instance. It installs that list on the UI thread, then scans it for an exact match. By
 * major id, it posts the id to the server and maps the reply's data object with Gson into
 * MajorDetailItemNew. Every outcome reaches the view through ifViewAttached, so nothing is
 * delivered while no view is attached.
 */
package com.zalvarix.comes.business.acadamy.major.detail;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.zalvarix.comes.business.acadamy.major.detail.item.MajorDetailItemNew;
import com.zalvarix.coming.core.lib.base.net.JSONObjectCallback2;
import com.zalvarix.coming.core.lib.base.net.OkhttpUtilsExtend;
import com.zalvarix.coming.core.lib.constance.NetConstance;
import com.zalvarix.coming.core.lib.util.AppInstance;
import com.zalvarix.coming.core.lib.util.FileUtil;
import com.zalvarix.coming.core.lib.util.ThreadHelper;
import com.google.gson.Gson;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MajorDetailPresenter extends MvpBasePresenter<MajorDetailView> {
    /**
     * Relative path joined to the server domain for the request, and also handed to addDatas
     * alongside the parsed result.
     */
    public static final String MAJOR_DETAIL_URL = "v2/info/major-detail";

    /**
     * An empty shared list means nothing is loaded yet, so the file is parsed first; two calls
     * made before the first parse finishes each start a parse of their own. A file holding an
     * empty array leaves the list empty, so every call parses it again.
     */
    public void getMajorDetailByClassName(String professionName, String schoolName) {
        if (sMajorDetailItems.size() == 0) {
            getMajorDetailFromLocal(professionName, schoolName);
        } else {
            getMajorFromCache(professionName, schoolName);
        }
    }

    /**
     * Replaced as a whole by the parse result and never appended to; it outlives any single
     * presenter.
     */
    static List<MajorDetailItem> sMajorDetailItems = new ArrayList<>();
    /**
     * Linear scan that returns the first item whose profession and main school both equal the
     * arguments exactly; case and whitespace count, and null arguments never match.
     */
    private void getMajorFromCache(final String professionName, final String schoolName) {
        for (final MajorDetailItem majorDetailItem : sMajorDetailItems) {
            if (majorDetailItem.getProfession().equals(professionName) && majorDetailItem.getMainSchool().equals(schoolName)) {
                ifViewAttached(new ViewAction<MajorDetailView>() {
                    @Override
                    public void run(@NonNull MajorDetailView view) {
                        view.onSuccess(majorDetailItem);
                    }
                });
                // Leaving here keeps the not-found error below from also firing.
                return;
            }
        }
        ifViewAttached(new ViewAction<MajorDetailView>() {
            @Override
            public void run(@NonNull MajorDetailView view) {
                view.onError("沒有找到专业相关信息");
            }
        });
    }


    private void getMajorDetailFromLocal(final String professionName, final String schoolName) {
        ThreadHelper.runOnBackground(new Runnable() {
            @Override
            public void run() {
                String str = FileUtil.getJson("profession-detail.json", AppInstance.INSTANCE);

                try {
                    // A file that is not a JSON array throws JSONException here and goes to the
                    // error branch.
                    JSONArray jsonArray = new JSONArray(str);
                    final List<MajorDetailItem> majorItems = new ArrayList<>();
                    int length = jsonArray.length();

                    for (int i = 0; i < length; i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        Log.d("cheng", jsonObject.toString());
                        // Each element goes through its string form into Gson; Gson's own parse
                        // errors are runtime exceptions, not JSONException, so the catch below
                        // does not handle them.
                        MajorDetailItem majorDetailItem = new Gson().fromJson(jsonObject.toString(), MajorDetailItem.class);
                        Log.d("cheng", "成功");
                        majorItems.add(majorDetailItem);
                    }


                    // The list is installed only if a view is attached when parsing ends;
                    // otherwise the parsed items are dropped and the next call parses again.
                    ifViewAttached(new ViewAction<MajorDetailView>() {
                        @Override
                        public void run(@NonNull MajorDetailView view) {
                            ThreadHelper.runOnUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Assigning on the UI thread before the lookup means the
                                    // lookup sees the fresh list.
                                    sMajorDetailItems = majorItems;
                                    getMajorFromCache(professionName, schoolName);

                                }
                            });

                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                    ifViewAttached(new ViewAction<MajorDetailView>() {
                        @Override
                        public void run(@NonNull MajorDetailView view) {
                            view.onError("获取专业详情数据失败");
                        }
                    });
                }
            }
        });
    }

    public void getMajorDetailByMajorId(String major_id) {
        OkhttpUtilsExtend.post()
                .url(NetConstance.getBkllDomain() + MAJOR_DETAIL_URL)
                .addParams("major_id", major_id)
                .build()
                .execute(new JSONObjectCallback2() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ifViewAttached(new ViewAction<MajorDetailView>() {
                            @Override
                            public void run(@NonNull MajorDetailView view) {
                                view.onError("网络出现问题");
                            }
                        });
                    }


                    @Override
                    public void onResponse(final JSONObject response) {
                        ifViewAttached(new ViewAction<MajorDetailView>() {
                            @Override
                            public void run(@NonNull MajorDetailView view) {
                                String errorCode = response.optString("error_code");
                                // Anything but exactly "00000", including a missing code, is an
                                // error; for example "00001" ends here.
                                if (TextUtils.isEmpty(errorCode) || !errorCode.equals("00000")) {
                                    view.onError("服务器返回数据错误");
                                    return;
                                }
                                // data must be a JSON object; a missing key or an array yields
                                // null.
                                JSONObject jsonObject = response.optJSONObject("data");
                                if(jsonObject == null){
                                    view.onError("服务器返回数据错误");
                                    return;
                                }

                                try {
                                    MajorDetailItemNew majorDetailItemNew = new Gson().fromJson(jsonObject.toString(), MajorDetailItemNew.class);
                                    view.addDatas(majorDetailItemNew,MAJOR_DETAIL_URL);
                                } catch (Exception e) {
                                    view.onError("服务器返回数据错误");
                                }

                            }
                        });
                    }
                });
    }
}
