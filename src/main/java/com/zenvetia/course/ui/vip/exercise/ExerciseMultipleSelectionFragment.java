/*
 * Shows one multiple-choice question taken from a QuestionDetailEntity in the fragment arguments,
 * builds a tappable row per option and submits the chosen options through an OptionBasePresenter.
 * The current selection is kept in three lists that move together: a per-row selected flag, the
 * chosen letters and the chosen row indexes. On submit the letters are turned into option ids. The
 * presenter then answers through setAnswerResult, which marks the answer right or wrong, shows the
 * analysis and pushes the updated answer card to the host through OnDataChangeListener. The call
 * order matters: onAttach takes the host, onCreateView binds views and creates the presenter,
 * onActivityCreated restores saved flags, reads the arguments and builds the UI, and onStart
 * reapplies any submitted state. A type code stored in preferences chooses between wrong-question
 * mode, favorite mode and normal answering.
 */
package com.zenvetia.course.ui.vip.exercise;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvetia.core.greendao.entity.QuestionDetailEntity;
import com.zenvetia.core.utils.KeyConstant;
import com.zalvarix.comes.utils.PreferenceUtil;
import com.zenvetia.core.utils.QuestionAnimUtil;
import com.zenvetia.core.utils.ToastManager;
import com.zenvetia.core.utils.UserActionStatisticUtil;
import com.zenvetia.course.R;

import java.util.ArrayList;
import java.util.List;

public class ExerciseMultipleSelectionFragment extends Fragment implements View.OnClickListener,
		OptionBasePresenter.AnswerListener {
	/**
	 * Argument keys written by newInstance and read back in onActivityCreated.
	 */
	public static final String BUNDLE_KEY = "bundle_key";

	public static final String BUNDLE_KEY_INT = "bundle_key_int";
	
	private static final String TAG = ExerciseMultipleSelectionFragment.class.getSimpleName();
	
	@BindView(R.id.btn_submit_answer)
	Button btnSubmit;
	@BindView(R.id.ll_no_favorited)
	LinearLayout llNoFavor;
	@BindView(R.id.ll_favorited)
	LinearLayout llFavorited;
	@BindView(R.id.ll_remove_open)
	LinearLayout llRemoveOpen;
	@BindView(R.id.ll_remove_close)
	LinearLayout llRemoveClose;
	@BindView(R.id.ll_correct_mistak_normal)
	LinearLayout llCorrectMistakNormal;
	@BindView(R.id.ll_correct_mistak_selected)
	LinearLayout llCorrectMistakSelected;
	@BindView(R.id.ll_answer_normal)
	LinearLayout llAnsCardNormal;
	@BindView(R.id.ll_answer_selected)
	LinearLayout llAnsCardSelected;
	@BindView(R.id.rl_bottom_middle)
	RelativeLayout rl_BottomMiddle;
	@BindView(R.id.bottomBar)
	View bottomBar;
	@BindView(R.id.gridView)
	GridView gridView;
	@BindView(R.id.ll_answer_right)
	LinearLayout llAnswerRight;
	@BindView(R.id.ll_answer_error)
	LinearLayout llAnswerError;
	@BindView(R.id.tv_answer)
	ImageTextLayout tvAnswer;
	@BindView(R.id.tv_analysis)
	ImageTextLayout tvAnalysis;
	@BindView(R.id.tv_exampoint)
	ImageTextLayout tvExamPoint;
	@BindView(R.id.quesType)
	ImageTextLayout quesType;
	@BindView(R.id.option_layout)
	LinearLayout optionLayout;
	@BindView(R.id.view_answer_detail)
	View viewAnswerDetail;
	@BindView(R.id.iv_arrow_down)
	ImageView iv_arrow_down;
	@BindView(R.id.iv_arrow_up)
	ImageView iv_arrow_up;
	@BindView(R.id.ll_short_answer_detail)
	LinearLayout llShortAnswerDetail;
	@BindView(R.id.rl_material)
	RelativeLayout rlMaterial;
	@BindView(R.id.imageTextLayout)
	ExerciseImageTextLayout imageTextLayout;

	/**
	 * Saved across recreation; it is taken from the entity only when no saved state was restored.
	 */
	private boolean isFavorited;// 是否已收藏

	private ExerciseDetailActivity act;
	private QuestionDetailEntity datas;
	private QuestionDetailEntity.QuestionListEntity entity;
	private ArrayList<QuestionDetailEntity.QuestionCardEntity> questionCards = new ArrayList<>();
	/**
	 * Option entities in display order: index i matches the i-th inflated row and the letter
	 * options[i].
	 */
	private ArrayList<QuestionDetailEntity.QuestionListEntity.OptionListEntity> optionList = new ArrayList<QuestionDetailEntity.QuestionListEntity.OptionListEntity>();
	/**
	 * Index of this question in datas.getQuestionList() and in questionCards.
	 */
	private int position;
	private Animation animation;
	/**
	 * Measured when the material block is collapsed and reused when it is expanded; it is zero
	 * until the first collapse.
	 */
	private int height;

	/**
	 * Row labels chosen by index, so labels exist for at most 26 options.
	 */
	private String[] options = { "A", "B", "C", "D", "E", "F", "G", "H", "I",
			"J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V",
			"W", "X", "Y", "Z" };
	private boolean isRight;// 是否回答正确

	private LayoutInflater mInflater;
	private OptionBasePresenter mPresenter;
	private String typeCode;

	/**
	 * One flag per inflated row, true while that row is selected; filled as the rows are built.
	 */
	private List<Boolean> lastOptionStatus = new ArrayList<>();
	/**
	 * Row indexes of an answer stored on the entity, rebuilt by getMyAnswer.
	 */
	private List<Integer> myAnswerIdList = new ArrayList<>();
	/**
	 * Letters selected so far, in tap order; getMyOptions puts them back into option order.
	 */
	private List<String> myResultList = new ArrayList<>();

	/**
	 * hasSubmit is set on submit, hasResult once the presenter reports back, and stateRestored
	 * when a saved bundle existed.
	 */
	private boolean hasSubmit;
	private boolean hasResult;
	private boolean stateRestored;
	private String myAnswer;
	/**
	 * Row indexes of the current selection; saved in the bundle so the selected rows can be
	 * repainted after recreation and after a result.
	 */
	private ArrayList<Integer> selectedIndexList = new ArrayList<>();

	private String IN_FLAG;

	private OnDataChangeListener onDataChangeListener;

	/**
	 * Each page gets the whole detail entity plus its own index, so it can show "n/total" and the
	 * full answer card.
	 */
	public static ExerciseMultipleSelectionFragment newInstance(
			QuestionDetailEntity datas, int position) {

		Bundle bundle = new Bundle();
		bundle.putSerializable(BUNDLE_KEY, datas);
		bundle.putInt(BUNDLE_KEY_INT, position);
		ExerciseMultipleSelectionFragment fragment = new ExerciseMultipleSelectionFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		Log.e(TAG, "onAttach()方法");
		if (context instanceof ExerciseDetailActivity) {
			act = (ExerciseDetailActivity) context;
		}
		if (context instanceof OnDataChangeListener) {
			onDataChangeListener = (OnDataChangeListener) context;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		Log.e(TAG, "onCreateView()方法");
		View view = inflater.inflate(R.layout.multiple_selection_question,
				container, false);
		ButterKnife.bind(this, view);
		mInflater = inflater;
		// The listener is this fragment, so presenter results arrive in setAnswerResult.
		mPresenter = new ExerciseSingleSelectionPresenter();
		mPresenter.setListener(this);
		return view;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Log.i(TAG, "onActivityCreated()方法");
		// Restored flags are set before init runs so that init can see stateRestored.
		if (savedInstanceState != null) {
			hasSubmit = savedInstanceState.getBoolean("hasSubmit", false);
			isRight = savedInstanceState.getBoolean("isRight", false);
			hasResult = savedInstanceState.getBoolean("hasResult", false);
			isFavorited = savedInstanceState.getBoolean("isFavorited", false);
			stateRestored = true;
			// The key is absent when nothing was saved, in which case the empty list is kept.
			if (savedInstanceState.getIntegerArrayList("selectedIndexList") != null) {
				selectedIndexList = savedInstanceState
						.getIntegerArrayList("selectedIndexList");
			}

		}
		Bundle bundle = getArguments();
		if (null != bundle) {
			datas = (QuestionDetailEntity) bundle
					.getSerializable(BUNDLE_KEY);
			position = bundle.getInt(BUNDLE_KEY_INT);
			// A null datas, question list or option list here is only printed, and init still runs
			// afterwards.
			try {
				entity = datas.getQuestionList().get(position);
				optionList = entity.getOptionList();
				questionCards = datas.getCardList();
			} catch (NullPointerException e) {
				e.printStackTrace();
			}
		}
		// init must run before setListeners and onStart, because it builds the option rows they
		// repaint and disable.
		init();
		setListeners();
	}

	@Override
	public void onStart() {
		super.onStart();
		// This covers a submission whose analysis is not shown yet, such as after recreation. With
		// a result, it shows the right or wrong banner and the full result. Without one, it only
		// locks the options. Once setResult has made the detail view visible, this block is
		// skipped.
		if (hasSubmit && viewAnswerDetail.getVisibility() == View.GONE) {
			if (hasResult) {
				if (isRight) {
					llAnswerRight.setVisibility(View.VISIBLE);
				} else {
					llAnswerError.setVisibility(View.VISIBLE);
				}
			}
			// Rebuilt rows start grey, so the saved selection is painted red again.
			setMySeletedOption();
			if (hasResult) {
				setResult();
			} else {
				setResultBySubmit();
			}
		}
		if (isFavorited) {
			llNoFavor.setVisibility(View.GONE);
			llFavorited.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		Log.e(TAG, "执行onSaveInstanceState()方法");
		// These keys match the ones read in onActivityCreated.
		outState.putBoolean("hasSubmit", hasSubmit);
		outState.putBoolean("isRight", isRight);
		outState.putBoolean("hasResult", hasResult);
		outState.putBoolean("isFavorited", isFavorited);
		outState.putBoolean("hasSubmit", hasSubmit);
		outState.putIntegerArrayList("selectedIndexList", selectedIndexList);
	}

	private void init() {
		setQuestionAndOption();
		if (entity.getHasMaterial() == 1) {
			llShortAnswerDetail.setVisibility(View.VISIBLE);
			String content = entity.getMaterial();
			imageTextLayout.setContent(content);
		}

		// TYPECODE_FAST is the default when nothing is stored; it and any unmatched code take the
		// normal branch.
		typeCode = PreferenceUtil.getInstance(act).getString(
				KeyConstant.TYPECODE_KEY, KeyConstant.TYPECODE_FAST);
		// Wrong-question and favorite modes show the answer and analysis at once and lock the
		// options and the submit button.
		if (KeyConstant.TYPECODE_WRONGQUESTION.equals(typeCode)) {
			llNoFavor.setVisibility(View.GONE);
			llRemoveClose.setVisibility(View.VISIBLE);
			setResult();
			btnSubmit.setText("提交答案");
		} else if (KeyConstant.TYPECODE_FAVORITE.equals(typeCode)) {
			llNoFavor.setVisibility(View.GONE);
			llFavorited.setVisibility(View.VISIBLE);
			setResult();
			btnSubmit.setText("提交答案");
		} else {
			// 1 means answered right and 0 means answered wrong; any other value leaves the
			// question open for answering.
			int isAnswered = entity.getIsAnswered();
			Log.i(TAG, "init: isAnswered = " + isAnswered);
			if (isAnswered == 1) {// 回答正确
				getMyAnswer();// 选中我的答案
				llAnswerRight.setVisibility(View.VISIBLE);
				setResult();
			} else if (isAnswered == 0) {// 回答错误
				getMyAnswer();// 选中我的答案
				llAnswerError.setVisibility(View.VISIBLE);
				setResult();
			}

			int isFavorite = entity.getIsFavorite();
			// The stateRestored guard keeps a favorite toggle made before recreation from being
			// overwritten by the entity's value.
			if (isFavorite == 1 && !stateRestored) {// 是否被收藏
				llNoFavor.setVisibility(View.GONE);
				llFavorited.setVisibility(View.VISIBLE);
				isFavorited = true;
			}

		}
	}

	private void setQuestionAndOption() {
		int questionCount = datas.getQuestionList().size();
		// For example, position 2 of 10 questions gives "3/10(多选题)".
		String head = (position + 1) + "/" + questionCount + "(多选题)";
		quesType.setContent(head, head + entity.getTitle(), "nameTitle");
		/*
		 * 题目不可做
		 */
		if (1 == entity.getIsDisable()) {
			btnSubmit.setText("不可作答");
		} else {
			if (optionList == null || optionList.size() == 0) {
				return;
			}
			int optionCount = optionList.size();
			for (int i = 0; i < optionCount; i++) {
				View view = mInflater.inflate(R.layout.option_item, null);
				ImageTextLayout title = (ImageTextLayout) view
						.findViewById(R.id.title);
				TextView option = (TextView) view.findViewById(R.id.option);
				option.setText(options[i]);
				title.setContent(null, optionList.get(i).getOptioncolContent(),
						"content");
				optionLayout.addView(view);
				lastOptionStatus.add(false);
				// Copied into a final local so the click handler can record which option the row
				// belongs to.
				final int selectedIndex = i;
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Looks up the tapped row among the children and flips it between selected
						// (red) and unselected (grey), keeping all three selection lists in step.
						for (int j = 0; j < optionLayout.getChildCount(); j++) {
							View child = optionLayout.getChildAt(j);
							if (child == v) {
								TextView option = (TextView) child
										.findViewById(R.id.option);
								if (lastOptionStatus.get(j)) {
									option.setBackgroundResource(R.drawable.radius_line_bg_grey);
									option.setTextColor(ContextCompat.getColor(act,R.color.color_interest_normal));
									lastOptionStatus.set(j, false);
									// Removes the letter by value.
									myResultList.remove(option.getText()
											.toString());
									// Integer.valueOf makes this remove(Object), so the value is
									// removed and not the element at that index. For example,
									// removing 2 from [0, 2] leaves [0].
									selectedIndexList.remove(Integer.valueOf(selectedIndex));

								} else {
									option.setBackgroundResource(R.drawable.radius_line_bg_red);
									option.setTextColor(ContextCompat.getColor(act,R.color.question_selected_red));
									lastOptionStatus.set(j, true);
									myResultList.add(option.getText()
											.toString());
									selectedIndexList.add(selectedIndex);
								}

							}

						}
						// Submit is enabled only while at least one option is selected;
						// deselecting the last one greys it out again.
						if (myResultList.size() == 0) {
							changeSubmitState(
									getResources()
											.getColor(
													R.color.question_selected_red_light),
									false);
						} else {
							changeSubmitState(
									getResources().getColor(
											R.color.question_selected_red),
									true);
						}

					}
				});
			}

		}
	}

	/**
	 * Paints rows whose index is in myAnswerIdList red and all other rows grey.
	 */
	private void setOptions() {
		List<View> viewList = new ArrayList<>();
		for (int i = 0; i < optionLayout.getChildCount(); i++) {
			View child = optionLayout.getChildAt(i);
			viewList.add(child);
		}
		for (int i = 0; i < viewList.size(); i++) {
			View child = viewList.get(i);
			TextView option = (TextView) child.findViewById(R.id.option);
			if (myAnswerIdList.contains(i)) {
				option.setBackgroundResource(R.drawable.radius_line_bg_red);
				option.setTextColor(ContextCompat.getColor(act,R.color.question_selected_red));
			} else {
				option.setBackgroundResource(R.drawable.radius_line_bg_grey);
				option.setTextColor(ContextCompat.getColor(act,R.color.color_interest_normal));
			}
		}
	}

	/**
	 * 获取用户的答案
	 */
	private void getMyAnswer() {
		// Cleared first so that repeated calls do not add duplicate indexes.
		myAnswerIdList.clear();
		String myAnswer = entity.getQuestionResult();
		if (myAnswer != null) {
			// The stored result is a list of option ids separated by commas. For example, "12,15"
			// with option ids [10,12,15] gives indexes [1,2]. A trailing comma, as produced by
			// getMyOptions, gives no empty part because split drops trailing empty strings.
			String[] questionResult = myAnswer.split(",");
			for (String aQuestionResult : questionResult) {
				int id = Integer.parseInt(aQuestionResult);
				for (int i = 0; i < optionList.size(); i++) {
					if (optionList.get(i).getId() == id) {
						myAnswerIdList.add(i);
					}
				}
			}
			setOptions();// 选中我选的项
		}
	}

	private void setListeners() {
		llNoFavor.setOnClickListener(this);
		llFavorited.setOnClickListener(this);
		llRemoveClose.setOnClickListener(this);
		llCorrectMistakNormal.setOnClickListener(this);
		rl_BottomMiddle.setOnClickListener(this);
		btnSubmit.setOnClickListener(this);
		// The grid position is an index into the answer card, and the host jumps to that question.
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view ,int position, long id) {
				if (onDataChangeListener != null) {
					onDataChangeListener.jumpTargetQuestion(position);
				}
			}
		});
		iv_arrow_up.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				iv_arrow_up.setVisibility(View.GONE);
				iv_arrow_down.setVisibility(View.VISIBLE);
				// The current height is kept so that openAnim can restore the block to the same
				// size.
				height = rlMaterial.getHeight();
				QuestionAnimUtil.closeAnim(act, rlMaterial, height);
			}
		});
		iv_arrow_down.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				iv_arrow_up.setVisibility(View.VISIBLE);
				iv_arrow_down.setVisibility(View.GONE);
				QuestionAnimUtil.openAnim(rlMaterial, height);
			}
		});

	}

	/**
	 * Background color and enabled state always change together.
	 */
	private void changeSubmitState(int color, boolean isClickable) {
		btnSubmit.setBackgroundColor(color);
		btnSubmit.setEnabled(isClickable);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.ll_no_favorited) {
			UserActionStatisticUtil.recordAction(act,
					"click_collect", "Answerpage",
					entity.getQuestionId());
			ToastManager.showText(act,
					getResources().getString(R.string.question_favorite_success));
			// The favorite UI and flag change before the presenter call, without waiting for its
			// result.
			llNoFavor.setVisibility(View.GONE);
			isFavorited = true;
			llFavorited.setVisibility(View.VISIBLE);
			mPresenter.addToFavoriteList(act, entity.getQuestionId(),
					PreferenceUtil.getInstance(act).getInt(
							KeyConstant.SUBJECTID, -1),
					KeyConstant.TYPECODE_KNOWLEDGE,
					entity.getUserQuestionId());
		} else if (id == R.id.ll_favorited) {
			ToastManager.showText(act,
					getResources().getString(R.string.question_cancel_favorite));
			llFavorited.setVisibility(View.GONE);
			isFavorited = false;
			llNoFavor.setVisibility(View.VISIBLE);
			mPresenter.deleteFavoriteList(act,
					String.valueOf(entity.getFavoriteId()));
			// In favorites mode, unfavoriting also asks the host to drop this page.
			if (KeyConstant.TYPECODE_FAVORITE.equals(typeCode)) {
				if (onDataChangeListener != null) {
					onDataChangeListener.removeFavorite(position);
				}
			}
		} else if (id == R.id.ll_remove_close) {
			UserActionStatisticUtil.recordAction(act,
					"click_remove", "mistakedetailpage",
					entity.getQuestionId());
			// After these four calls the close view is visible and the open view is hidden.
			llRemoveClose.setVisibility(View.GONE);
			llRemoveOpen.setVisibility(View.VISIBLE);
			llRemoveOpen.setVisibility(View.GONE);
			llRemoveClose.setVisibility(View.VISIBLE);
			ToastManager.showText(act,
					getResources().getString(R.string.question_remove_error));
			mPresenter.deleteQuestionsFromIncorrect(act,
					entity.getQuestionId());
			if (onDataChangeListener != null) {
				onDataChangeListener.removeWrong(position);
			}
		} else if (id == R.id.ll_correct_mistak_normal) {
			UserActionStatisticUtil.recordAction(act,
					"click_mis_report", "Answerpage",
					entity.getQuestionId());
			// The selected look is set before the dialog is shown and put back once show()
			// returns.
			setCorrectMistakBackground(true);
			QuestionCorrectMistakDialog questionCorrectMistakDialog = new QuestionCorrectMistakDialog(
					act, R.style.correctMistakDialogTheme,
					entity.getQuestionId());
			questionCorrectMistakDialog.show();
			setCorrectMistakBackground(false);
		} else if (id == R.id.rl_bottom_middle) {
			UserActionStatisticUtil.recordAction(act,
					"click_answersheet", "Answerpage",
					entity.getQuestionId());
			switchAnswerCard();
		} else if (id == R.id.btn_submit_answer) {
			UserActionStatisticUtil.recordAction(act,
					"submit_answers", "Answerpage",
					entity.getQuestionId());
			// hasSubmit is set before the presenter call so that onStart can restore the locked
			// state even if no result has come back yet.
			hasSubmit = true;
			setResultBySubmit();
			String questionResult = getMyOptions();
			myAnswer = questionResult;
			mPresenter.confirmMyAnswer(act, entity.getQuestionId(),
					entity.getUserPaperId(), entity.getUserQuestionId(),
					questionResult);
		}

	}

	public void setCorrectMistakBackground(boolean correctMistakBackground) {
		if (correctMistakBackground) {
			llCorrectMistakNormal.setVisibility(View.GONE);
			llCorrectMistakSelected.setVisibility(View.VISIBLE);
		} else {
			llCorrectMistakSelected.setVisibility(View.GONE);
			llCorrectMistakNormal.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 获得答题结果
	 */
	private String getMyOptions() {
		StringBuilder sb = new StringBuilder();
		// Walks the letters in alphabetical order, so ids come out in option order whatever the
		// tap order was, each followed by a comma. For example, tapping C then A with ids
		// [10,12,15] gives "10,15,".
		for (int i = 0; i < options.length; i++) {
			for (String s : myResultList) {
				if (s.equals(options[i])) {
					sb.append(optionList.get(i).getId()).append(",");
				}
			}
		}
		return sb.toString();
	}

	private void setResult() {
		// The leading 40 is the alpha byte (0x40 of 0xFF) on the red.
		changeSubmitState(Color.parseColor("#40ce0000"), false);// 透明度25%并且不可点击
		btnSubmit.setText("已完成");
		setAnswerAnalysis();
		setOptionsUnClickable();
	}
	
	/**
	 * Used right after submit while no result has come yet: it locks the options with a lighter
	 * color but does not show the analysis.
	 */
	private void setResultBySubmit() {
		changeSubmitState(
				getResources().getColor(R.color.question_selected_red_light),
				false);
		btnSubmit.setText("已完成");
		setOptionsUnClickable();
	}

	/**
	 * Non-clickable rows stop their click handlers, so the selection can no longer change.
	 */
	private void setOptionsUnClickable() {
		for (int i = 0; i < optionLayout.getChildCount(); i++) {
			View child = optionLayout.getChildAt(i);
			child.setClickable(false);
		}
	}

	private void setAnswerAnalysis() {
		viewAnswerDetail.setVisibility(View.VISIBLE);
		/*设置答案*/
		String[] split = entity.getResultContent().split(",");
		String correctResult = "";
		for (String aSplit : split) {
			for (int i = 0; i < optionList.size(); i++) {
				if (optionList.get(i).getId() == Integer.parseInt(aSplit)) {
					correctResult += options[i];
				}
			}
		}
		tvAnswer.setContent("答案:", "答案:" + correctResult, "analysis");
		/*设置考点*/
		tvExamPoint.setContent("考点:", "考点:" + entity.getExamPoint(),
				"analysis");
		/*设置解析*/
		tvAnalysis.setContent("解析:", "解析:" + entity.getExpertContent(), "analysis");
	}

	/**
	 * 答题卡状态的切换
	 */
	private void switchAnswerCard() {
		// Toggles the answer card; the adapter is rebuilt on each open so it shows the current
		// questionCards.
		if (llAnsCardNormal.getVisibility() == View.VISIBLE) {
			llAnsCardNormal.setVisibility(View.GONE);
			llAnsCardSelected.setVisibility(View.VISIBLE);
			gridView.setVisibility(View.VISIBLE);
			setAnswerCardAdapter();
		} else {
			llAnsCardNormal.setVisibility(View.VISIBLE);
			llAnsCardSelected.setVisibility(View.GONE);
			gridView.setVisibility(View.GONE);
		}
	}

	private void setAnswerCardAdapter() {
		AnswerCardAdapter adapter = new AnswerCardAdapter(act,
				questionCards, position);
		gridView.setAdapter(adapter);
		startAswernCardAnim();
	}

	/**
	 * 答题卡从底部弹出来的动画
	 */
	private void startAswernCardAnim() {
		animation = AnimationUtils.loadAnimation(act,
				R.anim.answer_card_from_bottom);
		bottomBar.startAnimation(animation);
	}

	@Override
	public void setAnswerResult(final boolean isRight) {
		this.isRight = isRight;
		hasResult = true;

			act.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					ToastManager.showIcon(act, (isRight ? com.zenvetia.core.R.drawable.right_icon
									: com.zenvetia.core.R.drawable.error_icon), isRight ? "回答正确" : "回答错误");
					if (isRight) {
						llAnswerRight.setVisibility(View.VISIBLE);
					} else {
						llAnswerError.setVisibility(View.VISIBLE);
					}
					setResult();

					// The position is checked against the card list before this question's card is
					// marked (1 right, 0 wrong) and the list is handed to the host.
					if (questionCards != null && questionCards.size() >= 1
							&& position < questionCards.size()) {
						QuestionDetailEntity.QuestionCardEntity questionCardEntity = questionCards
								.get(position);
						questionCardEntity.setIsAnswered(isRight ? 1 : 0);
						questionCards.set(position, questionCardEntity);
						if (onDataChangeListener != null) {
							onDataChangeListener.updateQuestionCards(questionCards);
						}
						// Paints the rows the user selected red on top of the result display.
						setMySeletedOption();
					}
				}
			});
	}

	private void setMySeletedOption() {
		// The indexes come from the same row order used when the rows were inflated, so getChildAt
		// returns the matching row.
		for (Integer integer : selectedIndexList) {
			View child = optionLayout.getChildAt(integer);
			TextView option = (TextView) child.findViewById(R.id.option);
			option.setBackgroundResource(R.drawable.radius_line_bg_red);
			option.setTextColor(ContextCompat.getColor(act,R.color.question_selected_red));
		}
	}
}
