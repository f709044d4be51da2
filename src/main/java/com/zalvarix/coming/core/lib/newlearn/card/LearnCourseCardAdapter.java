/*
 * Binds a mixed list of learning cards to list rows. Each CardItem's item type, 1 to 5, selects
 * one layout registered in the constructor, and convert checks the item's class before filling
 * that layout. Cover, image, question and result cards load pictures with Glide and set formatted
 * text. Video cards set up a NiceVideoPlayer with a new CoursePlayerController, whose cover scale
 * type is chosen once the cover has loaded. A static play position, shared by all adapter
 * instances, is only read and written through setPlayPosition and getPlayPosition.
 */
package com.zalvarix.coming.core.lib.newlearn.card;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvarix.coming.core.lib.R;
import com.zalvarix.coming.core.lib.newlearn.card.item.CardCoverItem;
import com.zalvarix.coming.core.lib.newlearn.card.item.CardImgItem;
import com.zalvarix.coming.core.lib.newlearn.card.item.CardItem;
import com.zalvarix.coming.core.lib.newlearn.card.item.CardQuestionItem;
import com.zalvarix.coming.core.lib.newlearn.card.item.CardResultItem;
import com.zalvarix.coming.core.lib.newlearn.card.item.CardVideoItem;
import com.zalvarix.coming.core.lib.newlearn.card.view.AnswerGroup;
import com.zalvarix.coming.core.lib.util.ScreenUtil;
import com.zalvarix.coming.core.lib.video.ijk.CoursePlayerController;
import com.zalvarix.coming.core.lib.video.ijk.NiceVideoPlayer;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class LearnCourseCardAdapter extends BaseMultiItemQuickAdapter<CardItem, BaseViewHolder>{

    /**
     * Starts at -1 until setPlayPosition is called; because it is static, one value is shared by
     * every adapter instance.
     */
    private static int currentPosition = -1;

    /**
     * Type numbers must match CardItem.getItemType and the "type" codes the card presenter parses:
     * 1 cover, 2 video, 3 image, 4 question, 5 result.
     */
    public LearnCourseCardAdapter(List<CardItem> data) {
        super(data);
        addItemType(1, R.layout.learn_course_item_cover);
        addItemType(2, R.layout.activity_tiny_window_play);
        addItemType(3, R.layout.learn_course_item_img);
        addItemType(4, R.layout.learn_course_item_question);
        addItemType(5, R.layout.learn_course_item_result);
    }

    @Override
    protected void convert(BaseViewHolder helper, CardItem item) {
        // Each case binds only when the item's class matches its type; a row whose item has
        // another class is left unfilled.
        int type = item.getItemType();
        switch (type) {
            case 1:
                if (item instanceof CardCoverItem) {
                    // Example: catalog index 3 out of 12 knowledge points shows "知识点 3/12".
                    int total = ((CardCoverItem) item).getTotalKnowledgeNum();
                    int index = ((CardCoverItem) item).getCatalogIndex();
                    Glide.with(mContext).
                            load(((CardCoverItem) item).getUrl()).
                            into((ImageView) helper.getView(R.id.learn_course_item_cover_bg));
                    ((TextView)helper.getView(R.id.learn_course_item_cover_total_point))
                            .setText(String.format("知识点 %s/%s", index, total));
                    ((TextView)helper.getView(R.id.learn_course_item_cover_name))
                            .setText(((CardCoverItem) item).getCatalogName());
                    ((TextView)helper.getView(R.id.learn_course_item_cover_points))
                            .setText(String.format("%s分", ((CardCoverItem) item).getScore()));

                    ((TextView)helper.getView(R.id.learn_course_item_cover_frequency))
                            .setText(String.format("%s", ((CardCoverItem)item).getTestFrequency()));

                    // A score of 0 hides both the score and its prefix label. Both branches set
                    // visibility explicitly because rows are recycled, and a view hidden for one
                    // card would otherwise stay hidden for a later card that has a score.
                    if (((CardCoverItem) item).getScore() == 0) {
                        helper.getView(R.id.learn_course_item_cover_points).setVisibility(View.GONE);
                        helper.getView(R.id.learn_course_item_cover_points_pre).setVisibility(View.GONE);
                    } else {
                        helper.getView(R.id.learn_course_item_cover_points).setVisibility(View.VISIBLE);
                        helper.getView(R.id.learn_course_item_cover_points_pre).setVisibility(View.VISIBLE);
                    }

                    // A null or empty test frequency hides the frequency and its label. The
                    // explicit VISIBLE branch undoes a hide left over from a recycled row.
                    if (TextUtils.isEmpty(((CardCoverItem)item).getTestFrequency())) {
                        helper.getView(R.id.learn_course_item_cover_frequency).setVisibility(View.GONE);
                        helper.getView(R.id.learn_course_item_cover_frequency_pre).setVisibility(View.GONE);
                    } else {
                        helper.getView(R.id.learn_course_item_cover_frequency).setVisibility(View.VISIBLE);
                        helper.getView(R.id.learn_course_item_cover_frequency_pre).setVisibility(View.VISIBLE);
                    }
                }
                break;
            case 2:
                if (item instanceof CardVideoItem) {
                    NiceVideoPlayer mNiceVideoPlayer = helper.getView(R.id.nice_video_player);
                    String videoUrl = ((CardVideoItem) item).getUrl();
                    mNiceVideoPlayer.setUp(videoUrl, null);
                    mNiceVideoPlayer.setPlayerType(111); // player implementation type
                    // A fresh controller is built on every bind and replaces the player's previous
                    // one at setController below.
                    CoursePlayerController controller = new CoursePlayerController(mContext);
                    Glide.with(mContext).load(((CardVideoItem) item).getCoverUrl()).listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Returning false leaves failure handling to Glide's normal path.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            if (resource != null) {
                                int width = resource.getIntrinsicWidth();
                                int height = resource.getIntrinsicHeight();
                                // Compares the cover's height/width with the screen's
                                // width/height. On a 1080x1920 screen the threshold is 0.5625: a
                                // 600x800 cover (1.33) is cropped to fill, while a 1280x720 cover
                                // (0.5625, not greater) is fitted whole. A zero width with a
                                // positive height gives infinity, which also leads to cropping.
                                if (((float) height / width) > ((float) ScreenUtil.getScreenWidth() / ScreenUtil.getScreenHeight())) {
                                    controller.imageView().setScaleType(ImageView.ScaleType.CENTER_CROP);
                                } else {
                                    controller.imageView().setScaleType(ImageView.ScaleType.FIT_CENTER);
                                }
                            }
                            // Returning false lets Glide still put the drawable into the target;
                            // the listener only adjusts the scale type.
                            return false;
                        }
                    })
                            .into(controller.imageView());
                    mNiceVideoPlayer.setController(controller);
                    controller.setPosition(helper.getAdapterPosition());
                }
                break;
            case 3:
                if (item instanceof CardImgItem) {
                    Glide.with(mContext).
                            load(((CardImgItem) item).getCoverUrl()).
                            into((ImageView) helper.getView(R.id.learn_course_item_img_id));
                }
                break;
            case 4:
                if (item instanceof CardQuestionItem) {
                    bindQuestionItem(helper, (CardQuestionItem) item);
                }
                break;
            case 5:
                // Example: parent index 2 named X, knowledge point 3 of 10, gives "第2章 X 知识点3/10".
                // chapter_hint shows "3/" and "10" on two lines.
                if (item instanceof CardResultItem) {
                    ((TextView) helper.getView(R.id.catalog_name)).setText(((CardResultItem) item).getCatalogName());
                    ((TextView) helper.getView(R.id.chapter_name)).setText(String.
                            format("第%s章 %s 知识点%s/%s",
                                    ((CardResultItem)item).getParentCatalogIndex(),
                                    ((CardResultItem)item).getParentCatalogName(),
                                    ((CardResultItem)item).getCatalogIndex(),
                                    ((CardResultItem)item).getTotalKnowledgeNum()));
                    ImageView imageView = (ImageView)helper.getView(R.id.result_img_bg);
                    Glide.with(mContext).load(((CardResultItem)item).getUrl()).into(imageView);
                    ((TextView)helper.getView(R.id.chapter_hint)).setText(String.format("%s/\n%s", ((CardResultItem)item).getCatalogIndex(), ((CardResultItem)item).getTotalKnowledgeNum()));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Loads the question background, sets the question text and the label "问题" followed by the
     * question index, then hands the answer list to the AnswerGroup view to display.
     */
    private void bindQuestionItem(BaseViewHolder helper, CardQuestionItem item) {
        Glide.with(mContext).load(item.getUrl()).into((ImageView)helper.getView(R.id.learn_course_item_question_bg));
        TextView questionContent = helper.getView(R.id.learn_course_item_question_content);
        questionContent.setText(item.getName());
        TextView questionNum = helper.getView(R.id.question_num);
        questionNum.setText(String.format("问题%s", item.getQuestionIndex()));
        AnswerGroup answerGroup = helper.getView(R.id.answer_group);
        answerGroup.setAnswerItems(item.getAnswer());
    }


    /**
     * Writes the static position shared by all adapters; nothing inside the adapter calls this.
     */
    public static void setPlayPosition(int position) {
        LearnCourseCardAdapter.currentPosition = position;
    }

    public static int getPlayPosition() {
        return LearnCourseCardAdapter.currentPosition;
    }

}
