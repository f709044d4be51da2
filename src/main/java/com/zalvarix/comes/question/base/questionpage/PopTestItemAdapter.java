/*
 * Shows one question as a list of rows and gathers the user's answer from them. setData copies the
 * rows and sets the question type. getItemViewType and onCreateViewHolder map each row's type to
 * one of five layouts. onBindViewHolder fills the rows and attaches listeners that write typed
 * text or chosen options into each model's answer field. Each such change calls
 * createAnswerAndSet, which rebuilds the full answer for the question type and passes it to the
 * AnswerListener. Choosing an option or tapping submit can also call the LinkNextListener, and
 * focus changes in text fields call the BarMoveLister.
 */
package com.zalvarix.comes.question.base.questionpage;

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
import com.zalvarix.comes.question.model.QuestionClassType;
import com.zalvarix.comes.question.model.QuestionItemModel;

import java.util.ArrayList;
import java.util.List;

public class PopTestItemAdapter extends RecyclerView.Adapter<PopTestItemBaseViewHolder> {

    /**
     * Set by setData; it decides how createAnswerAndSet builds the answer and whether an option
     * click allows several choices.
     */
    private int questionType;
    /**
     * Created on the first setData call and refilled on later ones. It holds the caller's model
     * objects, so answers written here also change the caller's models.
     */
    private List<QuestionItemModel> list;
    private AnswerListener answerListener;
    private LinkNextListener linkNextListener;
    private BarMoveLister barMoveLister;


    public void setAnswerListener(AnswerListener answerListener) {
        this.answerListener = answerListener;
    }

    public void setLinkNextListener(LinkNextListener linkNextListener) {
        this.linkNextListener = linkNextListener;
    }


    /**
     * Rebuilds the whole answer from every row on each call rather than patching it, so the
     * listener always gets the complete current state. Nothing happens until both an answer
     * listener and data are set.
     */
    private void createAnswerAndSet() {
        if (answerListener == null || list == null) return;
        List<String> answer = new ArrayList<>();
        switch (questionType) {
            case QuestionClassType.SINGLE_CHOICE_TYPE:
            case QuestionClassType.MULTI_CHOICE_TYPE:
            case QuestionClassType.JUDGE_CHOICE_TYPE:
                // Every chosen option's stored title is joined into one string in row order; for
                // example, options "A" and "C" chosen give the single entry "AC".
                StringBuilder answerStrBuilder = new StringBuilder();
                for (QuestionItemModel model : list) {
                    if (model.type == QuestionItemModel.TYPE_OPTION && !TextUtils.isEmpty(model.answer)) {
                        answerStrBuilder.append(model.answer);
                    }
                }
                answer.add(answerStrBuilder.toString());
                break;
            case QuestionClassType.ESSAY_TYPE:
            case QuestionClassType.ORDER_FILL_BLANK_TYPE:
            case QuestionClassType.DISORDER_FILL_BLANK_TYPE:
                // One entry per essay or fill row, in row order, with all spaces removed. Empty or
                // null answers are still added, so each entry's index stays the same as its
                // blank's position.
                for (QuestionItemModel model : list) {
                    if (model.type == QuestionItemModel.TYPE_EDIT_ESSAY || model.type == QuestionItemModel.TYPE_EDIT_FILL) {
                        String value = model.answer;
                        if (!TextUtils.isEmpty(value)) {
                            value = value.replace(" ", "");
                        }
                        answer.add(value);
                    }
                }
                break;
            // Mixes both forms: the chosen option's title and each text row's answer are added in
            // row order, and unchosen options add nothing.
            case QuestionClassType.JUDGE_ESSAY_TYPE:
                for (QuestionItemModel model : list) {
                    if (model.type == QuestionItemModel.TYPE_OPTION && !TextUtils.isEmpty(model.answer)) {
                        answer.add(model.answer);
                    }
                    if (model.type == QuestionItemModel.TYPE_EDIT_ESSAY || model.type == QuestionItemModel.TYPE_EDIT_FILL) {
                        String value = model.answer;
                        if (!TextUtils.isEmpty(value)) {
                            value = value.replace(" ", "");
                        }
                        answer.add(value);
                    }
                }
                break;
            // These types return before the listener is called, so no answer is reported from this
            // adapter for them.
            case QuestionClassType.COMPREHENSIVE_TYPE:
            case QuestionClassType.READING_COMPREHENSION_TYPE:
            case QuestionClassType.MANY_TO_MANY_TYPE:
                return;
            // Any other type sends an empty list to the listener.
            default:
                break;
        }
        answerListener.setAnswer(answer);
    }


    /**
     * Rows are copied into this adapter's own list, so later changes to the caller's list do not
     * change what is shown. A null or empty list leaves an empty adapter.
     */
    public void setData(int type, List<QuestionItemModel> list) {
        questionType = type;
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
        View view;
        // viewType comes from getItemViewType: 1 is question text, 2 essay field, 3 fill field, 4
        // option and 5 submit button.
        switch (viewType) {
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_question_content, parent, false);
                return new PopTestItemQuestionContentViewHolder(view);
            case 2:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_question_edittext_essay, parent, false);
                return new PopTestItemQuestionEditEssayViewHolder(view);
            case 3:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_question_edittext_fill, parent, false);
                return new PopTestItemQuestionEditFillViewHolder(view);
            case 4:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_question_option, parent, false);
                return new PopTestItemQuestionOptionViewHolder(view);
            case 5:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_question_submit, parent, false);
                return new PopTestItemQuestionSubmitViewHolder(view);
            // Unknown types, which getItemViewType reports as 0, are shown as a plain text row.
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_question_content, parent, false);
                return new PopTestItemQuestionContentViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull PopTestItemBaseViewHolder holder, int position) {
        // Rows may be bound before setData has run, so an empty adapter binds nothing.
        if (list == null) return;
        QuestionItemModel data = list.get(position);
        if (data == null) return;
        if (holder instanceof PopTestItemQuestionContentViewHolder) {
            TextHtmlUtils.setTextHtml(((PopTestItemQuestionContentViewHolder) holder).tvContent, data.firstText);
        } else if (holder instanceof PopTestItemQuestionEditEssayViewHolder) {
            // The watcher from an earlier binding is kept in the view's tag. It must be removed
            // before setText, or setting this row's text on a recycled view would fire it and
            // write into the previous row's model.
            Object oldEssayWatcher = ((PopTestItemQuestionEditEssayViewHolder) holder).etEssay.getTag();
            if (oldEssayWatcher instanceof TextWatcher) {
                ((PopTestItemQuestionEditEssayViewHolder) holder).etEssay.removeTextChangedListener((TextWatcher) oldEssayWatcher);
            }
            ((PopTestItemQuestionEditEssayViewHolder) holder).etEssay.setText(data.answer);
            // The watcher is added after setText, so filling in the saved answer does not count as
            // an edit.
            TextWatcher essayWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The typed text is stored in the model before the answer is rebuilt, so
                    // createAnswerAndSet reads the new value.
                    data.answer = s.toString();
                    createAnswerAndSet();
                }
            };
            ((PopTestItemQuestionEditEssayViewHolder) holder).etEssay.addTextChangedListener(essayWatcher);
            ((PopTestItemQuestionEditEssayViewHolder) holder).etEssay.setTag(essayWatcher);
            ((PopTestItemQuestionEditEssayViewHolder) holder).etEssay.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                // Gaining focus calls move2Top and losing it calls move2Back, so the listener can
                // move its bar while the keyboard is in use.
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (barMoveLister != null) {
                        if (hasFocus) barMoveLister.move2Top();
                        else barMoveLister.move2Back();
                    }
                }
            });
        } else if (holder instanceof PopTestItemQuestionEditFillViewHolder) {
            ((PopTestItemQuestionEditFillViewHolder) holder).tvNumber.setText(data.firstText);
            // Uses the same tag-based watcher swap as the essay row, for the same reason.
            Object oldFillWatcher = ((PopTestItemQuestionEditFillViewHolder) holder).etFill.getTag();
            if (oldFillWatcher instanceof TextWatcher) {
                ((PopTestItemQuestionEditFillViewHolder) holder).etFill.removeTextChangedListener((TextWatcher) oldFillWatcher);
            }
            ((PopTestItemQuestionEditFillViewHolder) holder).etFill.setText(data.answer);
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
                    createAnswerAndSet();
                }
            };
            ((PopTestItemQuestionEditFillViewHolder) holder).etFill.addTextChangedListener(fillWatcher);
            ((PopTestItemQuestionEditFillViewHolder) holder).etFill.setTag(fillWatcher);
            ((PopTestItemQuestionEditFillViewHolder) holder).etFill.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (barMoveLister != null) {
                        if (hasFocus) barMoveLister.move2Top();
                        else barMoveLister.move2Back();
                    }
                }
            });
        } else if (holder instanceof PopTestItemQuestionOptionViewHolder) {
            //选项
            ((PopTestItemQuestionOptionViewHolder) holder).tvTitle.setText(data.firstText);
            TextHtmlUtils.setTextHtml(((PopTestItemQuestionOptionViewHolder) holder).tvOption, data.secondText);
            // A non-null answer marks the option as selected. Options store their title (firstText) as
            // the answer.
            if (data.answer == null) {
                ((PopTestItemQuestionOptionViewHolder) holder).llOption.setSelected(false);
            } else {
                ((PopTestItemQuestionOptionViewHolder) holder).llOption.setSelected(true);
            }
            ((PopTestItemQuestionOptionViewHolder) holder).llOption.setOnClickListener(v -> {
                // Type 2 toggles each option on its own, so several can be chosen. Other types
                // clear every option's answer first so only one option stays chosen. They then move on to
                // the next question, except type 5, which stays on the page.
                if (questionType == QuestionClassType.MULTI_CHOICE_TYPE) {
                    // The selected state was set from whether the model has an answer, so it tells
                    // whether this option is currently chosen.
                    if (v.isSelected()) {
                        data.answer = null;
                    } else {
                        data.answer = data.firstText;
                    }
                    // Rebinds every row so the option's highlight follows the changed answer.
                    notifyDataSetChanged();
                    createAnswerAndSet();
                } else {
                    if (v.isSelected()) {
                        data.answer = null;
                        notifyDataSetChanged();
                        createAnswerAndSet();
                    } else {
                        // Clears every option before setting this one, so at most one option holds
                        // an answer.
                        for (QuestionItemModel model : list) {
                            if (model.type == QuestionItemModel.TYPE_OPTION) model.answer = null;
                        }
                        data.answer = data.firstText;
                        notifyDataSetChanged();
                        createAnswerAndSet();
                        // Only a new choice moves on; unchoosing an option stays on the page.
                        if (questionType != QuestionClassType.JUDGE_ESSAY_TYPE && linkNextListener != null) {
                            linkNextListener.linkNext();
                        }
                    }
                }
            });

        } else if (holder instanceof PopTestItemQuestionSubmitViewHolder) {
            ((PopTestItemQuestionSubmitViewHolder) holder).imSubmit.setOnClickListener(v -> {
                // The submit row only asks to move on and builds no answer itself; the answer was
                // already reported on each change.
                if (linkNextListener != null) {
                    linkNextListener.linkNext();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 when setData has not been called yet.
        if (list != null && list.size() > 0) {
            return list.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Only called for positions below getItemCount, so the list exists here. Types 1 to 5 map
        // to their own layouts and every other value becomes 0.
        switch (list.get(position).type) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                return list.get(position).type;
            default:
                return 0;
        }
    }

    public void setBarMoveListener(BarMoveLister listener) {
        barMoveLister = listener;
    }

    /**
     * Called from text-field focus changes: move2Top when a field gains focus and move2Back when
     * it loses focus.
     */
    public interface BarMoveLister {
        void move2Top();

        void move2Back();
    }

    /**
     * Receives the full answer list each time any answer changes; its shape depends on the
     * question type, as built in createAnswerAndSet.
     */
    public interface AnswerListener {
        void setAnswer(List<String> answer);
    }

    /**
     * Called when an option is newly chosen, except for type 5, and when the submit row is tapped.
     */
    public interface LinkNextListener {
        void linkNext();
    }
}
