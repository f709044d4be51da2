/*
 * Fetches the region list from the server and flattens it into a single list of LocationSection
 * entries for the view. Hot regions come first, then each named region group. Each group is a
 * header entry followed by one entry per item. Every outcome is reported through ifViewAttached
 * with the LOCATION_URL tag. Server errors use code 1 and network or empty results use code 2, and
 * a non-empty list goes to addDatas.
 */
package com.zalvarix.is.coming.business.location;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.zalvarix.is.coming.base.net.JSONObjectCallback2;
import com.zalvarix.is.coming.base.net.OkhttpUtilsExtend;
import com.zalvarix.is.coming.business.feeds.FeedsView;
import com.zalvarix.is.coming.constance.NetConstance;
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
     * Serves as both the request path appended to the domain and the tag the view checks to route
     * results.
     */
    public static String LOCATION_URL = "v2/region/index";

    /**
     * 获取定位列表信息
     */
    public void getLocationInfo() {
        // Sends a GET with limit passed as null, sort set to 1 and version set to "v1.2".
        OkhttpUtilsExtend.get()
                .url(NetConstance.getBkllDomain() + LOCATION_URL)
                .addParams("limit", null)
                .addParams("sort", String.valueOf(1))
                .addParams("version", "v1.2")
                .build()
                .execute(new JSONObjectCallback2() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // ifViewAttached runs the action only while a view is attached, so replies
                        // arriving after detachView are dropped.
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
                                // optString gives an empty string when error_code is absent, so a
                                // missing code is treated the same as a failing one.
                                if(!response.optString("error_code").equals("00000")) {
                                    view.showError("请求省份信息失败", 1, LOCATION_URL);
                                } else {
                                    if(response.optJSONObject("data") == null) {
                                        view.showError("请求省份信息失败", 1, LOCATION_URL);
                                    } else {
                                        // Despite its name, this holds the data object, which may
                                        // contain a hot_region array and a region array.
                                        final JSONObject jsonArray = response.optJSONObject("data");
                                        List<LocationItem> locationItems = new ArrayList<>();
                                        List<LocationSection> locationSections = new ArrayList<>();

                                        if(jsonArray.optJSONArray("hot_region") != null) {
                                            try {
                                                // If the hot region array fails to parse, the catch
                                                // drops only that section, and the region groups
                                                // below are still processed.
                                                locationItems = new Gson().fromJson(jsonArray.optJSONArray("hot_region").toString(), new TypeToken<List<LocationItem>>() {}.getType());
                                                if (locationItems != null && locationItems.size() != 0) {
                                                    // For example, a hot_region array of three items
                                                    // adds four entries: one header and three items.
                                                    LocationSection locationSection = new LocationSection(true, "热门区域");
                                                    locationSections.add(locationSection);
                                                    LocationSection section;
                                                    for(LocationItem locationItem : locationItems) {
                                                        section = new LocationSection(locationItem);
                                                        locationSections.add(section);
                                                    }
                                                }
                                            } catch (Exception e) {
                                                //do nothing
                                            }
                                        }

                                        // Each element of region is expected to be an object with
                                        // region_name and region_list.
                                        if(jsonArray.optJSONArray("region") != null) {
                                            try {
                                                JSONArray regionArray = jsonArray.optJSONArray("region");
                                                int size = regionArray.length();
                                                if (size > 0) {
                                                    for (int i = 0; i < size; i++) {
                                                        // If an element is not a JSONObject, the cast throws
                                                        // and the outer catch ends the loop. Groups already
                                                        // added are kept, and the later groups are lost.
                                                        JSONObject item = (JSONObject) regionArray.get(i);
                                                        String region_name = item.optString("region_name");
                                                        JSONArray region_list = item.optJSONArray("region_list");
                                                        // Groups with an empty name or with a missing or
                                                        // empty list are skipped, so no header is ever added
                                                        // without items.
                                                        if(!TextUtils.isEmpty(region_name) && region_list != null && region_list.length() != 0) {
                                                            locationItems = new Gson().fromJson(region_list.toString(), new TypeToken<List<LocationItem>>() {}.getType());
                                                            if(locationItems != null && locationItems.size() != 0) {
                                                                LocationSection locationSection = new LocationSection(true, region_name);
                                                                locationSections.add(locationSection);
                                                                LocationSection section;
                                                                for(LocationItem locationItem : locationItems) {
                                                                    section = new LocationSection(locationItem);
                                                                    locationSections.add(section);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            } catch (Exception e) {
                                                //do nothing
                                            }
                                        }

                                        // With two hot items and one group of three, the list
                                        // holds 1+2+1+3 = 7 entries. If nothing was built, the
                                        // result is reported as a code 2 failure, so the view
                                        // never receives an empty list.
                                        if(locationSections.size() == 0) {
                                            view.showError("拉取省份信息失败", 2, LOCATION_URL);
                                        } else {
                                            view.addDatas(locationSections, LOCATION_URL);
                                        }
                                    }
                                }
                            }
                        });
                    }
                });
    }
}
