/*
 * Fetches the region list and turns it into the flat list of section headings and entries that the
 * activity's grid shows. getLocationInfo sends one GET request, and its callback checks the error
 * code and data object. It then builds a hot-region block followed by one block per named region
 * group and passes the result to the attached view through addDatas, or reports failure through
 * showError. Every view call goes through ifViewAttached, so nothing is delivered after
 * detachView.
 */
package com.zalvarix.comes.business.location;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.zalvarix.comes.business.feeds.FeedsView;
import com.zalvarix.coming.core.lib.base.net.JSONObjectCallback2;
import com.zalvarix.coming.core.lib.base.net.OkhttpUtilsExtend;
import com.zalvarix.coming.core.lib.constance.NetConstance;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class LocationPresenter extends MvpBasePresenter<FeedsView> {
    /**
     * Also serves as the url tag: the activity compares it in addDatas, and error reports pass it
     * to showError.
     */
    public static String LOCATION_URL = "v2/region/index";

    public void getLocationInfo() {
        OkhttpUtilsExtend.get().url(NetConstance.getBkllDomain() + LOCATION_URL)
                .addParams("limit", null)
                .addParams("sort", String.valueOf(1))
                .addParams("version", "v1.2")
                .build().execute(new JSONObjectCallback2() {
            // A transport failure is reported with type 2, the same type as an empty result;
            // server-side rejections use type 1.
            @Override
            public void onError(Call call, Exception e, int id) {
                ifViewAttached(new ViewAction<FeedsView>() {
                    @Override
                    public void run(@NonNull FeedsView view) {
                        view.showError("拉取省份信息失败", 2, LOCATION_URL);
                    }
                });
            }

            @Override
            public void onResponse(final JSONObject response) {
                ifViewAttached(new ViewAction<FeedsView>() {
                    @Override
                    public void run(@NonNull FeedsView view) {
                        // The request counts as successful only when error_code is exactly
                        // "00000"; a missing code reads as an empty string and fails.
                        if (!response.optString("error_code").equals("00000")) {
                            view.showError("请求省份信息失败", 1, LOCATION_URL);
                            return;
                        }

                        JSONObject data = response.optJSONObject("data");
                        if (data == null) {
                            view.showError("请求省份信息失败", 1, LOCATION_URL);
                            return;
                        }

                        // The result is one flat list: each block is a heading section followed by
                        // one section per LocationItem, as the sectioned adapter expects. For
                        // example, two hot regions and one group of three give 1+2+1+3 = 7
                        // entries.
                        List<LocationItem> locationHotInfos = new ArrayList<>();
                        List<LocationSection> locationSections = new ArrayList<>();
                        if (data.optJSONArray("hot_region") != null) {
                            // Parse failures here are swallowed, so a malformed hot list only
                            // drops the hot block. The heading is added only after a successful,
                            // non-empty parse, so it never appears without entries.
                            try {
                                Gson gson = new Gson();
                                locationHotInfos = gson.fromJson(data.optJSONArray("hot_region").toString(), new TypeToken<List<LocationItem>>() {
                                }.getType());
                                if (locationHotInfos != null && locationHotInfos.size() != 0) {

                                    LocationSection locationSection = new LocationSection(true, "热门区域");
                                    locationSections.add(locationSection);

                                    for (LocationItem hotItem : locationHotInfos) {
                                        LocationSection locationSection1 = new LocationSection(hotItem);
                                        locationSections.add(locationSection1);
                                    }
                                }
                            } catch (Exception ignored) {
                            }
                        }

                        if (data.optJSONArray("region") != null) {
                            // An exception inside this loop ends it: groups already added stay,
                            // and later groups are dropped.
                            try {
                                JSONObject jsonObject;
                                String regionName;
                                JSONArray regionExamList;
                                JSONArray jsonArrayList = data.optJSONArray("region");
                                int size = jsonArrayList.length();
                                if (size > 0) {
                                    for (int i = 0; i < size; i++) {
                                        jsonObject = (JSONObject) jsonArrayList.get(i);
                                        regionName = jsonObject.optString("region_name");
                                        regionExamList = jsonObject.optJSONArray("region_list");
                                        // Groups with an empty name or an empty list are skipped
                                        // rather than shown as empty headings.
                                        if (!TextUtils.isEmpty(regionName) && regionExamList != null && regionExamList.length() != 0) {
                                            Gson gson = new Gson();
                                            List<LocationItem> regionItems = gson.fromJson(regionExamList.toString(), new TypeToken<List<LocationItem>>() {
                                            }.getType());
                                            if (regionItems != null && regionItems.size() != 0) {
                                                LocationSection locationSection = new LocationSection(true, regionName);
                                                locationSections.add(locationSection);
                                                for (LocationItem locationItem : regionItems) {
                                                    LocationSection locationSection1 = new LocationSection(locationItem);
                                                    locationSections.add(locationSection1);
                                                }
                                            }

                                        }
                                    }
                                }
                            } catch (Exception ignored) {
                            }
                        }

                        // If neither block gives anything usable, this counts as a load failure,
                        // so the activity shows its retry state instead of an empty grid.
                        if (locationSections.size() == 0) {
                            view.showError("拉取省份信息失败", 2, LOCATION_URL);
                            return;
                        }
                        view.addDatas(locationSections, LOCATION_URL);
                    }
                });
            }
        });
    }
}
