/*
 * Binds each LearningItem to a list row, filling author, title and a type label with a matching
 * left-side icon. The label and the icon both come from resources_type through two switch lookups,
 * each of which falls back to a default for unlisted codes.
 */
package com.zalvarix.comes.business.learn;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.zalvarix.comes.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class LearningAdapter extends BaseQuickAdapter<LearningItem, BaseViewHolder> {
    public LearningAdapter(int layoutResId, @Nullable List<LearningItem> data) {
        super(layoutResId, data);
    }

    public LearningAdapter(@Nullable List<LearningItem> data) {
        super(data);
    }

    public LearningAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Called for each row; learn_type gets its text and its left drawable from the same code, e.g.
     * 3 gives the audio icon with 音频.
     */
    @Override
    protected void convert(BaseViewHolder helper, LearningItem item) {
        ((TextView) helper.getView(R.id.learn_author)).setText(item.author);
        ((TextView) helper.getView(R.id.learn_type)).setText(getStrByType(item.resources_type));
        ((TextView) helper.getView(R.id.learn_type)).setCompoundDrawablesWithIntrinsicBounds(getResByType(item.resources_type), 0, 0, 0);
        ((TextView) helper.getView(R.id.learn_title)).setText(item.title);
    }

    private int getResByType(int type) {
        // Defaults to the file icon, so every code other than 2, 3, 10 and 11 shows home_file,
        // including the document codes and unknown ones.
        int res = R.drawable.home_file;

        switch (type) {
            case 2:
                res = R.drawable.home_video;
                break;
            case 3:
                res = R.drawable.home_audio;
                break;
            // 10 and 11 share the live icon.
            case 10:
                res = R.drawable.home_live;
                break;
            case 11:
                res = R.drawable.home_live;
                break;
        }
        return res;
    }

    private String getStrByType(int type) {
        // Codes 0, 1 and 4 through 9 map to 文档, 2 to 视频, 3 to 音频, and 10 and 11 to 小程序. Any other
        // code, e.g. 12, gives an empty label while the row still shows the file icon.
        String label = "";
        switch (type) {
            case 0:
                label = "文档";
                break;
            case 1:
                label = "文档";
                break;
            case 4:
                label = "文档";
                break;
            case 5:
                label = "文档";
                break;
            case 6:
                label = "文档";
                break;
            case 7:
                label = "文档";
                break;
            case 8:
                label = "文档";
                break;
            case 9:
                label = "文档";
                break;
            case 3:
                label = "音频";
                break;
            case 2:
                label = "视频";
                break;
            case 10:
                label = "小程序";
                break;
            case 11:
                label = "小程序";
                break;
        }
        return label;
    }

}
