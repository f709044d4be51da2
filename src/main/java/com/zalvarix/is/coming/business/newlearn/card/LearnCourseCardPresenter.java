/*
 * Fetches one course catalog's card list and turns it into typed card entities for a BaseMvpView.
 * getLearnCourseCardList sends the request, checks the response envelope on the attached view, and
 * hands the data object to handleData. handleData converts each card by its type field and ends in
 * exactly one showSuccess or showError call. Every result is tagged with LEARN_COURSE_CARD_LIST so
 * the view can tell which request answered, and the error type separates bad content (1) from a
 * failed request (2).
 */
package com.zalvarix.is.coming.business.newlearn.card;

import android.support.annotation.NonNull;
import android.util.Log;

import com.zalvarix.is.coming.base.BaseMvpView;
import com.zalvarix.is.coming.base.net.JSONObjectCallback2;
import com.zalvarix.is.coming.base.net.OkhttpUtilsExtend;
import com.zalvarix.is.coming.business.newlearn.card.item.CardChapterItem;
import com.zalvarix.is.coming.business.newlearn.card.item.CardCoverItem;
import com.zalvarix.is.coming.business.newlearn.card.item.CardImgItem;
import com.zalvarix.is.coming.business.newlearn.card.item.CardQuestionItem;
import com.zalvarix.is.coming.business.newlearn.card.item.CardResultItem;
import com.zalvarix.is.coming.business.newlearn.card.item.CardVideoItem;
import com.zalvarix.is.coming.constance.NetConstance;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class LearnCourseCardPresenter extends MvpBasePresenter<BaseMvpView> {
    /**
     * Serves both as the request path appended to the domain and as the url tag passed to
     * showSuccess and showError.
     */
    public static final String LEARN_COURSE_CARD_LIST = "v2/study/card-list";

    public void getLearnCourseCardList(String courseId, String catalogId) {
        // Both ids are sent as the course_id and catalog_id parameters of a request to the domain
        // plus LEARN_COURSE_CARD_LIST.
        OkhttpUtilsExtend.get().url(NetConstance.getBkllDomain() + LEARN_COURSE_CARD_LIST).addParams("course_id", courseId).addParams("catalog_id", catalogId)
                .addTokenInfo().build().execute(new JSONObjectCallback2() {
            @Override
            public void onResponse(final JSONObject response) {
                // ifViewAttached runs the action only while a view is attached, so a response that
                // arrives after detachView is dropped.
                ifViewAttached(new ViewAction<BaseMvpView>() {
                    @Override
                    public void run(@NonNull BaseMvpView view) {
                        // A null response, or any error_code other than "00000" (a missing one
                        // included), is reported as a content error of type 1.
                        if (response == null || !"00000".equals(response.optString("error_code"))) {
                            view.showError("获取下一章节失败", 1, LEARN_COURSE_CARD_LIST);

                        } else {
                            JSONObject data = response.optJSONObject("data");
                            if (data == null) {
                                view.showError("获取下一章节失败", 1, LEARN_COURSE_CARD_LIST);
                            } else {
                                handleData(data, view);
                            }
                        }
                    }
                });

            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ifViewAttached(new ViewAction<BaseMvpView>() {
                    @Override
                    public void run(@NonNull BaseMvpView view) {
                        // Type 2 marks a failed request, as opposed to the type 1 used for bad
                        // content.
                        view.showError("获取下一章节失败", 2, LEARN_COURSE_CARD_LIST);
                    }
                });

            }
        });
    }

    /**
     * Reads the paging fields, then converts card_list entry by entry; any failure is reported and
     * stops the work, so showSuccess only receives a non-empty list with no unknown card types.
     */
    private void handleData(JSONObject data, BaseMvpView view) {
        Log.d("tester", data.toString());
        // optInt yields 0 for any of these fields that is missing.
        int last_leave_card_index = data.optInt("last_leave_card_index");
        int previous_catalog_id = data.optInt("previous_catalog_id");
        int current_catalog_id = data.optInt("current_catalog_id");
        int next_catalog_id = data.optInt("next_catalog_id");
        JSONArray jsonArray = data.optJSONArray("card_list");
        // A missing or empty card_list is an error here, before any card is built.
        if (jsonArray == null || jsonArray.length() == 0) {
            view.showError("获取卡片列表信息失败", 1, LEARN_COURSE_CARD_LIST);
        } else {
            int size = jsonArray.length();
            List<MultiItemEntity> multiItemEntities = new ArrayList<>();
            CardChapterItem cardChapterItem = new CardChapterItem();
            cardChapterItem.setLastLeaveCardIndex(last_leave_card_index);
            cardChapterItem.setPreviousCatalogId(previous_catalog_id);
            cardChapterItem.setCurrentCatalogId(current_catalog_id);
            cardChapterItem.setNextCatalogId(next_catalog_id);
            cardChapterItem.setMultiItemEntities(multiItemEntities);
            for (int i = 0; i < size; i++) {
                // optJSONObject gives null for an entry that is not an object, and such entries
                // are skipped without an error.
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                if (jsonObject != null) {
                    // A missing type reads as 0 and so falls into the default branch.
                    int type = jsonObject.optInt("type");
                    // 1 cover, 2 video, 3 image, 4 question, 5 result
                    switch (type) {
                        case 1: {
                            // Gson maps the card's JSON fields onto the item class chosen by its
                            // type.
                            CardCoverItem cardCoverItem = new Gson().fromJson(jsonObject.toString(), CardCoverItem.class);
                            multiItemEntities.add(cardCoverItem);
                            break;
                        }
                        case 2: {
                            CardVideoItem cardVideoItem = new Gson().fromJson(jsonObject.toString(), CardVideoItem.class);
                            multiItemEntities.add(cardVideoItem);
                            break;
                        }
                        case 3: {
                            CardImgItem cardImgItem = new Gson().fromJson(jsonObject.toString(), CardImgItem.class);
                            multiItemEntities.add(cardImgItem);
                            break;
                        }
                        case 4: {
                            CardQuestionItem cardQuestionItem = new Gson().fromJson(jsonObject.toString(), CardQuestionItem.class);
                            multiItemEntities.add(cardQuestionItem);
                            break;
                        }
                        case 5: {
                            CardResultItem cardResultItem = new Gson().fromJson(jsonObject.toString(), CardResultItem.class);
                            multiItemEntities.add(cardResultItem);
                        }
                        break;
                        // One unknown type abandons the whole list: the error is reported, and
                        // nothing already converted is sent.
                        default:
                            view.showError("卡片类型不在已知范围内", 1, LEARN_COURSE_CARD_LIST);
                            return;
                    }
                }
            }
            // Reached only when every entry was skipped as a non-object, since each kept entry
            // adds an item.
            if (multiItemEntities.size() == 0) {
                view.showError("服务器返回类型错误", 1, LEARN_COURSE_CARD_LIST);
            } else {
                // The list goes out as the Object argument, which the activity casts back to
                // List<MultiItemEntity>.
                view.showSuccess(multiItemEntities,LEARN_COURSE_CARD_LIST);
            }
        }
    }
}
