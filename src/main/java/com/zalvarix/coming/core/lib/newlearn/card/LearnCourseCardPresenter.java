/*
 * Fetches the card list for one course catalog, reports the outcome to the attached MVP view, and
 * saves how far the user has read. getLearnCourseCardList sends a GET with course_id, catalog_id
 * and token info. A reply whose error_code is "00000" and that carries a data object goes to
 * handleData. handleData turns each card_list entry into the CardItem subclass for its type and
 * stamps it with the previous, current and next catalog ids before calling showSuccess. Every
 * failure in this fetch calls showError with the endpoint path as tag. sendLastReadPosition posts
 * the card index only for logged-in users, and posts an Answer event on EventBus when the save
 * succeeds.
 */
package com.zalvarix.coming.core.lib.newlearn.card;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.zalvarix.coming.core.lib.base.BaseMvpView;
import com.zalvarix.coming.core.lib.base.net.JSONObjectCallback2;
import com.zalvarix.coming.core.lib.base.net.OkhttpUtilsExtend;
import com.zalvarix.coming.core.lib.constance.NetConstance;
import com.zalvarix.coming.core.lib.newlearn.ResponseConstance;
import com.zalvarix.coming.core.lib.newlearn.card.item.Answer;
import com.zalvarix.coming.core.lib.newlearn.card.item.CardCoverItem;
import com.zalvarix.coming.core.lib.newlearn.card.item.CardImgItem;
import com.zalvarix.coming.core.lib.newlearn.card.item.CardItem;
import com.zalvarix.coming.core.lib.newlearn.card.item.CardQuestionItem;
import com.zalvarix.coming.core.lib.newlearn.card.item.CardResultItem;
import com.zalvarix.coming.core.lib.newlearn.card.item.CardVideoItem;
import com.zalvarix.coming.core.lib.util.AccountUtils;
import com.google.gson.Gson;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class LearnCourseCardPresenter extends MvpBasePresenter<BaseMvpView> {

    /**
     * Relative path appended to the domain; it is also the tag passed to showSuccess and
     * showError, so the view can tell which request answered.
     */
    public static final String LEARN_COURSE_CARD_LIST = "v2/public/card-list";

    public void getLearnCourseCardList(String courseId, String catalogId) {
        OkhttpUtilsExtend.get()
                .url(NetConstance.getBkllDomain() + LEARN_COURSE_CARD_LIST)
                .addParams("course_id", courseId)
                .addParams("catalog_id", catalogId)
                .addTokenInfo()
                .tag(this)
                .build()
                .execute(new JSONObjectCallback2() {
                    @Override
                    public void onResponse(final JSONObject response) {

                        // Mosby runs the action only while a view is attached, so a reply that
                        // arrives after detach is dropped.
                        ifViewAttached(new ViewAction<BaseMvpView>() {
                            @Override
                            public void run(@NonNull BaseMvpView view) {
                                // A null reply and a reply with any other error_code both produce
                                // the same server error.
                                if (response != null && "00000".equals(response.optString("error_code"))) {
                                    JSONObject data = response.optJSONObject("data");
                                    if (data == null) {
                                        view.showError("获取下一章节失败", ResponseConstance.SERVER_ERROR,
                                                LEARN_COURSE_CARD_LIST);
                                    } else {
                                        handleData(data, view);
                                    }
                                } else {
                                    view.showError("获取下一章节失败", ResponseConstance.SERVER_ERROR,
                                            LEARN_COURSE_CARD_LIST);
                                }

                            }
                        });

                    }


                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ifViewAttached(new ViewAction<BaseMvpView>() {
                            @Override
                            public void run(@NonNull BaseMvpView view) {
                                // A network failure is reported with NETWORK_ERROR rather than
                                // SERVER_ERROR, so the view can tell the two apart.
                                view.showError("获取下一章节失败", ResponseConstance.NETWORK_ERROR,
                                        LEARN_COURSE_CARD_LIST);
                            }
                        });
                    }
                });
    }

    private void handleData(JSONObject data, BaseMvpView view) {
        Log.d("CardDebug", data.toString());
        int lastReadPosition = data.optInt("last_leave_card_index");
        // optInt gives 0 when a key is missing, so every card would then carry 0 for that catalog
        // id.
        int paddingCatalogId = data.optInt("previous_catalog_id");
        int currentCatalogId = data.optInt("current_catalog_id");
        int nextCatalogId = data.optInt("next_catalog_id");
        JSONArray jsonArray = data.optJSONArray("card_list");
        // A missing or empty card_list is a server error, and no list is delivered.
        if (jsonArray == null || jsonArray.length() == 0) {
            view.showError("获取卡片列表信息失败", ResponseConstance.SERVER_ERROR,
                    LEARN_COURSE_CARD_LIST);
        } else {
            int length = jsonArray.length();
            List<CardItem> cardItems = new ArrayList<>();
            for (int i = 0; i < length; i++) {
                // optJSONObject yields null for entries that are not objects; those entries are
                // skipped silently.
                JSONObject item = jsonArray.optJSONObject(i);
                if (item != null) {
                    CardItem cardItem;
                    // A missing "type" reads as 0 and falls to the default case.
                    switch (item.optInt("type")) {
                        case 1:
                            // Gson parses the whole entry into the subclass that matches the type,
                            // so the entry's field names must match that class.
                            cardItem = new Gson().fromJson(item.toString(), CardCoverItem.class);
                            break;
                        case 2:
                            cardItem = new Gson().fromJson(item.toString(), CardVideoItem.class);
                            break;
                        case 3:
                            cardItem = new Gson().fromJson(item.toString(), CardImgItem.class);
                            break;
                        case 4:
                            cardItem = new Gson().fromJson(item.toString(), CardQuestionItem.class);
                            break;
                        case 5:
                            cardItem = new Gson().fromJson(item.toString(), CardResultItem.class);
                            break;
                        default:
                            // One unknown type aborts the whole list. For types [1, 2, 7], the
                            // error is shown, the two parsed cards are discarded and showSuccess
                            // never runs.
                            view.showError("卡片类型不在已知范围内", ResponseConstance.SERVER_ERROR,
                                    LEARN_COURSE_CARD_LIST);
                            return;
                    }
                    // Each card carries the neighbouring catalog ids taken from the data object.
                    cardItem.setCurrentCatalogId(currentCatalogId);
                    cardItem.setNextCatalogId(nextCatalogId);
                    cardItem.setPreviousCatalogId(paddingCatalogId);
                    cardItems.add(cardItem);
                }
            }
            // This happens only when every entry was a non-object. For example, card_list [1, "x"]
            // reaches this error.
            if (cardItems.size() == 0) {
                view.showError("服务器返回类型错误", ResponseConstance.SERVER_ERROR,
                        LEARN_COURSE_CARD_LIST);
            } else {
                view.showSuccess(cardItems, LEARN_COURSE_CARD_LIST);
            }
        }
    }

    /**
     * Does nothing when the user is not logged in.
     */
    public void sendLastReadPosition(int courseId, int catalogId, int readPosition) {
        if (AccountUtils.getLoginStatus()) {
            OkhttpUtilsExtend.post()
                    .url(NetConstance.getBkllDomain() + "v2/study/save-position")
                    .addParams("card_index", String.valueOf(readPosition))
                    .addParams("catalog_id", String.valueOf(catalogId))
                    .addParams("course_id", String.valueOf(courseId))
                    .addTokenInfo()
                    .build()
                    .execute(new JSONObjectCallback2() {
                        @Override
                        public void onResponse(JSONObject response) {
                            String code = response.optString("error_code");
                            // Only a "00000" reply posts a new Answer as an EventBus event. Other
                            // codes, and network failures (onError is empty), post nothing.
                            if (!TextUtils.isEmpty(code) && code.equals("00000")) {
                                EventBus.getDefault().post(new Answer());
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }
                    });
        }
    }

}
