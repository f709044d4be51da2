/*
 * Shows a list of QuestionItemModel rows in a RecyclerView, choosing a layout for each row from
 * its type, and stores what the user types or taps back into each row's answer field. After every
 * change, getAnswer joins the answers of the current rows according to questionType, strips spaces
 * and passes the result to AnswerListener. Option taps in single-choice mode and the submit row
 * call LinkNextListener. No rows appear until setData fills the adapter's own list, which the row
 * views and click handlers then share.
 */
package com.zalvarix.comes.question.poptest.questionpage;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvarix.comes.R;
import com.zalvarix.comes.live.htmltext.TextHtmlUtils;
import com.zalvarix.comes.question.model.QuestionItemModel;

import java.util.ArrayList;
import java.util.List;

public class PopTestItemAdapter extends RecyclerView.Adapter<PopTestItemBaseViewHolder> {

    /**
     * Owned by the adapter and created on the first setData call. Until then it is null, and
     * getItemCount reports 0.
     */
    private List<QuestionItemModel> list;
    /**
     * Chooses both how getAnswer joins answers and whether option rows allow many picks (2) or one
     * pick.
     */
    private int questionType;
    private AnswerListener answerListener;
    private PopTestItemAdapter.LinkNextListener linkNextListener;

    /**
     *
     * 接口
     */
    public interface AnswerListener {
        void setAnswer(String answer);
    }

    public void setAnswerListener(AnswerListener answerListener) {
        this.answerListener = answerListener;
    }

    public interface LinkNextListener {
        void linkNext();
    }

    public void setLinkNextListener(LinkNextListener linkNextListener) {
        this.linkNextListener = linkNextListener;
    }

    /**
     * Rebuilds the whole answer from the current rows on every call rather than tracking changes,
     * so the latest state of every row is always reported. It does nothing when no listener is set
     * or no data has arrived yet.
     */
    private void getAnswer() {
        if (answerListener == null || list == null) {
            return;
        }
        StringBuilder answerStringBuilder = new StringBuilder();
        int count;
        switch (questionType) {
            // Only essay and fill rows count here. If no such row has text, the listener receives
            // an empty string.
            case 4:
                count = 0;
                for (QuestionItemModel questionItemModel : list) {
                    if ((questionItemModel.type == QuestionItemModel.TYPE_EDIT_ESSAY || questionItemModel.type == QuestionItemModel.TYPE_EDIT_FILL)) {
                        if (!TextUtils.isEmpty(questionItemModel.answer)) {
                            ++count;
                            answerStringBuilder.append(questionItemModel.answer);
                        }
                    }
                }
                // 无答案
                if (count == 0) {
                    answerStringBuilder.setLength(0);
                }
                break;
            // Every row with non-empty text counts, including option rows, whose answer is their
            // firstText. For example, picking options titled "A" and "C" in type 2 gives "AC". Any
            // other questionType reports "".
            case 1:
            case 2:
            case 3:
                for (QuestionItemModel questionItemModel : list) {
                    if (!TextUtils.isEmpty(questionItemModel.answer)) {
                        answerStringBuilder.append(questionItemModel.answer);
                    }
                }
                break;
        }
        // Spaces are removed after joining, so a typed "B " reports as "B".
        answerListener.setAnswer(answerStringBuilder.toString().replace(" ",""));
    }


    /**
     * Copies the given rows into the existing list rather than keeping the caller's list. A null
     * or empty argument leaves the adapter showing nothing.
     */
    public void setData(int questionType, List<QuestionItemModel> list) {
        this.questionType = questionType;
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        this.list.clear();
        if (list != null && list.size() > 0) {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public PopTestItemBaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type is the row's model type passed through getItemViewType. 1 is content, 2 is
        // essay, 3 is fill, 4 is option and 5 is submit.
        switch (viewType) {
            case 1:
                View imgView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_question_content, parent, false);
                return new PopTestItemQuestionContentViewHolder(imgView);
            case 4:
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_question_option, parent, false);
                return new PopTestItemQuestionOptionViewHolder(itemView);
            case 2:
                View editView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_question_edittext_essay, parent, false);
                return new PopTestItemQuestionEditEssayViewHolder(editView);
            case 3:
                View chooseView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_question_edittext_fill, parent, false);
                return new PopTestItemQuestionEditFillViewHolder(chooseView);
            case 5:
                View submitView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_question_submit, parent, false);
                return new PopTestItemQuestionSubmitViewHolder(submitView);
            // getItemViewType maps unknown row types to 0, and those rows land here as plain
            // content rows.
            default:
                return new PopTestItemQuestionContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_question_content, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull PopTestItemBaseViewHolder holder, int position) {
        // Also skips null entries, which leave the recycled view with whatever it last showed.
        if (list == null) {
            return;
        }
        final QuestionItemModel data = list.get(position);
        if (data == null) {
            return;
        }

        if (holder instanceof PopTestItemQuestionContentViewHolder) {
            PopTestItemQuestionContentViewHolder myHolder = (PopTestItemQuestionContentViewHolder) holder;
            TextHtmlUtils.setTextHtml(myHolder.tvContent,data.firstText);

        } else if (holder instanceof PopTestItemQuestionEditEssayViewHolder) {
            PopTestItemQuestionEditEssayViewHolder myHolder = (PopTestItemQuestionEditEssayViewHolder) holder;
            // A recycled holder still carries the watcher of the row it showed before. Removing it
            // before setText stops that old watcher from writing this row's text into the previous
            // row's model. It also keeps binding from firing getAnswer.
            if (myHolder.etEssay.getTag() instanceof TextWatcher) {
                myHolder.etEssay.removeTextChangedListener((TextWatcher) myHolder.etEssay.getTag());
            }
            myHolder.etEssay.setText(data.answer);
            TextWatcher essayWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // data is the row captured at bind time, so each keystroke updates only the
                    // model this view currently shows.
                    data.answer = s.toString();
                    getAnswer();
                }
            };
            myHolder.etEssay.addTextChangedListener(essayWatcher);
            // The tag keeps the current watcher so the next bind of this holder can detach it.
            myHolder.etEssay.setTag(essayWatcher);

        } else if (holder instanceof PopTestItemQuestionEditFillViewHolder) {
            PopTestItemQuestionEditFillViewHolder myHolder = (PopTestItemQuestionEditFillViewHolder) holder;
            myHolder.tvNumber.setText(data.firstText);
            // Same detach-then-attach order as the essay row, for the same reason.
            if (myHolder.etFill.getTag() instanceof TextWatcher) {
                myHolder.etFill.removeTextChangedListener((TextWatcher) myHolder.etFill.getTag());
            }
            myHolder.etFill.setText(data.answer);
            TextWatcher fillWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    data.answer = s.toString();
                    getAnswer();
                }
            };
            myHolder.etFill.addTextChangedListener(fillWatcher);
            myHolder.etFill.setTag(fillWatcher);

        } else if (holder instanceof PopTestItemQuestionOptionViewHolder) {
            PopTestItemQuestionOptionViewHolder myHolder = (PopTestItemQuestionOptionViewHolder) holder;
            myHolder.tvTitle.setText(data.firstText);
            TextHtmlUtils.setTextHtml(myHolder.tvOption,data.secondText);
            // A row counts as selected only while its answer is non-null.
            if (data.answer == null) {
                myHolder.llOption.setSelected(false);
            } else {
                myHolder.llOption.setSelected(true);
            }
            myHolder.llOption.setOnClickListener(view -> {
                // 类型2可多选，其余单选后跳到下一题
                if (questionType == 2) {
                    // The view's selected state reflects the last bind, so tapping a selected
                    // option clears it.
                    if (view.isSelected()) {
                        data.answer = null;
                    } else {
                        data.answer = data.firstText;
                    }
                } else {
                    if (view.isSelected()) {
                        data.answer = null;
                    } else {
                        // Clears the answer of every row in the list, not only option rows, so
                        // just the tapped option stays picked.
                        for (QuestionItemModel option : list) {
                            option.answer = null;
                        }
                        data.answer = data.firstText;
                        // linkNext runs before the redraw and before getAnswer reports the new
                        // choice.
                        if (linkNextListener != null) {
                            linkNextListener.linkNext();
                        }
                    }
                }
                // Rebinds every row so the selected state of the other options matches their
                // cleared answers.
                PopTestItemAdapter.this.notifyDataSetChanged();
                getAnswer();
            });

        } else if (holder instanceof PopTestItemQuestionSubmitViewHolder) {
            PopTestItemQuestionSubmitViewHolder myHolder = (PopTestItemQuestionSubmitViewHolder) holder;
            // Only moves on. It does not call getAnswer, so the listener holds whatever was last
            // reported.
            myHolder.imSubmit.setOnClickListener(v -> {
                if(linkNextListener != null){
                    linkNextListener.linkNext();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        if (list != null && list.size() > 0){
            return list.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Row types other than 1 to 5 become 0. This is reached only for positions below
        // getItemCount, which is 0 while list is null.
        switch (list.get(position).type){
            case 1:
            case 4:
            case 2:
            case 3:
            case 5:
                return list.get(position).type;
            default:
                return 0;
        }
    }

}
