/*
 * Manages @-mentions inside an edit field. A mention is inserted as a WeiboAtSpan covering the
 * spec's content text. Before sending, replaceAt2Tag swaps every such span for the literal TAG_AT,
 * and getAtList returns the mentioned users in text order; renderAtList reverses this by filling
 * the tags, in order, from a user list. The nested listeners keep each mention whole while
 * editing: a delete key press at a mention removes the entire mention, and a caret or selection
 * inside a mention is moved to its end or widened to cover it. Typing a single @ triggers a
 * callback.
 */
package com.zenvetia.core.span.at;

import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.EditText;

import com.zenvetia.core.span.SpanUtils;
import com.zenvetia.core.ui.customView.weiboview.OnSpanClickListner;
import com.zenvetia.core.utils.CollectionUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @功能描述：@编辑帮助类
 */

public class EditAtUtils {

    /**
     * The tag text escaped for regular expressions so the brackets match literally; pattern finds
     * each occurrence of TAG_AT.
     */
    private static final String PATTERN_AT = "\\[X提醒M\\]";
    private static final String TAG = EditAtUtils.class.getSimpleName();

    public static final String TAG_AT = "[X提醒M]";
    private static final Pattern pattern = Pattern.compile(PATTERN_AT);
    /**
     * Colour given to every mention span created here.
     */
    private static int atColor = Color.parseColor("#197EE0");

    public static List<AtUserEntity> getAtList(KeyboardEdittextImpl contentText) {
        List<AtUserEntity> atList = new ArrayList<>();
        final Editable editable = contentText.getEditableText();
        // 获取所有span（@所用）
        WeiboAtSpan[] spans = editable.getSpans(0, editable.length(), WeiboAtSpan.class);
        // Sorting by start offset puts the users in text order, which is the same order in which
        // replaceAt2Tag leaves tags and renderAtList consumes users.
        Arrays.sort(spans, new Comparator<WeiboAtSpan>() {
            @Override
            public int compare(WeiboAtSpan a, WeiboAtSpan b) {
                return editable.getSpanStart(a) - editable.getSpanStart(b);
            }
        });

        for (WeiboAtSpan span : spans) {
            if (span == null)
                continue;
            if (span.getSpec() instanceof WeiboAtSpec) {
                WeiboAtSpec spec = ((WeiboAtSpec) span.getSpec());
                if (spec != null)
                    atList.add(spec.atEntity);
            }
        }
        return atList;
    }

    public static void appendAtUser(EditText editText, AtUserEntity atEntity, OnSpanClickListner listner) {
        if (atEntity != null) {
            Editable editable = editText.getEditableText();
            int start = editText.getSelectionStart();
            int end = editText.getSelectionEnd();
            WeiboAtSpec spec = WeiboAtSpec.obtainAtSpec(atEntity);
            // The selection is replaced by the mention text plus a trailing space, and the span
            // covers only the mention text. With a caret at 4 and content "@abc", the text gains
            // "@abc " at 4, the span covers 4–8 and the caret lands at 9, after the space.
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed at either edge out of the span.
            editable.replace(start, end, spec.content + " ");
            end = start + spec.content.length();
            WeiboAtSpan span = getAtSpan(spec, listner);
            editable.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            //设置当前的光标
            editText.setSelection(end + 1);
        }
    }

    private static WeiboAtSpan getAtSpan(WeiboAtSpec spec, OnSpanClickListner listner) {
        return spec != null ? new WeiboAtSpan(spec, atColor, listner) : null;
    }


    public static String replaceAt2Tag(KeyboardEdittextImpl editText) {
        if (editText == null) {
            return "";
        }
        Editable editable = editText.getEditableText();
        // Works on a copy of the field's text, so the visible text and its spans are untouched.
        // Each mention span's range is replaced by TAG_AT, and span positions are read after each
        // earlier replacement, so shifted offsets stay correct. A null field gives an empty
        // string.
        editable = Editable.Factory.getInstance().newEditable(editable);
        WeiboAtSpan[] weiboAtSpans = editable.getSpans(0, editable.length(), WeiboAtSpan.class);

        if (CollectionUtil.isEmpty(weiboAtSpans)) {
            return editable.toString();
        }
        for (WeiboAtSpan span : weiboAtSpans) {
            if (span == null)
                continue;
            if (span.getSpec() instanceof WeiboAtSpec) {
                int start = editable.getSpanStart(span);
                int end = editable.getSpanEnd(span);
                editable.replace(start, end, TAG_AT);
            }
        }
        return editable.toString();
    }


    public static Spannable renderAtList(CharSequence content, List<AtUserEntity> atList, OnSpanClickListner listner) {
        SpannableStringBuilder builder = SpannableStringBuilder.valueOf(content);
        if (CollectionUtil.isEmpty(atList))
            return builder;
        Matcher matcher = pattern.matcher(builder);
        int index = 0;
        // Each tag found is paired with the next user from the list until either runs out, so
        // surplus tags stay as text and surplus users are ignored; with two tags and three users,
        // the third user is unused. The matcher is rebuilt after each replacement because the
        // builder's length has changed.
        while (matcher.find() && atList.size() > index) {
            AtUserEntity atEntity = atList.get(index++);
            if (atEntity == null)
                continue;
            int start = matcher.start();
            int end = matcher.end();
            WeiboAtSpec spec = WeiboAtSpec.obtainAtSpec(atEntity);
            WeiboAtSpan span = getAtSpan(spec, listner);
            builder.replace(start, end, spec.content);
            builder.setSpan(span, start, start + spec.content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            matcher = pattern.matcher(builder);
        }
        return builder;
    }

    public static class AtOnKeyListner implements OnKeyDownListner {

        private static final String TAG = AtOnKeyListner.class.getSimpleName();

        @Override
        public boolean onKeyDown(KeyboardEdittextImpl editable, int keyCode, KeyEvent event) {
            Editable etext = editable.getEditableText();
            int startSelection = editable.getSelectionStart();
            int endSelection = editable.getSelectionEnd();
            //删除一个字符
            if (keyCode == KeyEvent.KEYCODE_DEL && startSelection == endSelection) {
                // Only a plain delete with a collapsed caret is handled. Spans at the caret go to
                // removeSpansBefore, which deletes a whole mention when the caret sits after the
                // mention's start, and true is returned when a mention was removed. With a mention
                // over 3–7 and the caret at 7, all four characters go at once.
                WeiboAtSpan[] weiboAtSpans = etext.getSpans(startSelection, endSelection,
                        WeiboAtSpan.class);
                if (!CollectionUtil.isEmpty(weiboAtSpans)) {
                    return SpanUtils.removeSpansBefore(etext, weiboAtSpans, endSelection);
                }
            }
            return false;
        }
    }

    public static class AtSelectionChange implements OnSelectionChanged {
        @Override
        public void onChanged(KeyboardEdittextImpl editable, int selStart, int selEnd) {
            Editable etext = editable.getEditableText();
            if (selStart > selEnd) {
                int temp = selEnd;
                selEnd = selStart;
                selStart = temp;
            }
            // Reversed bounds are swapped and clamped into the text before spans are checked.
            if (selStart < 0) {
                selStart = 0;
            }
            if (selEnd > editable.length()) {
                selEnd = editable.length();
            }
            // A selection covering the whole text is left as it is. Each mention the selection
            // overlaps either moves a caret to the mention's end or widens a range to cover the
            // mention. With a mention over 3–7, a caret at 5 becomes 7–7 and a selection over 1–5
            // becomes 1–7, while a caret at 3 or 7 counts as outside and stays.
            if (selStart > 0 || selEnd < etext.length()) {
                WeiboAtSpan[] spans = etext.getSpans(selStart, selEnd, WeiboAtSpan.class);
                if (!CollectionUtil.isEmpty(spans)) {
                    int start = selStart;
                    int end = selEnd;
                    for (WeiboAtSpan span : spans) {
                        if (span == null) {
                            return;
                        }
                        int startSpanIndex = editable.getEditableText().getSpanStart(span);
                        int endSpanIndex = editable.getEditableText().getSpanEnd(span);
                        //光标在span选定区域之外
                        if (SpanUtils.selectionNotInSpan(selStart, selEnd, startSpanIndex, endSpanIndex))
                            continue;
                        if (selStart == selEnd) {//光标
                            end = endSpanIndex;
                            start = endSpanIndex;
                        } else {//选中区域
                            if (startSpanIndex < start) {
                                start = startSpanIndex;
                            }
                            if (endSpanIndex > end) {
                                end = endSpanIndex;
                            }
                        }
                    }
                    // setSelection is called only when the bounds changed, so a later call with
                    // the adjusted bounds makes no further change.
                    if (!(start == selStart && end == selEnd)) {
                        editable.setSelection(start, end);
                    }
                }
            }
        }
    }

    public static class EditAtWatcher implements TextWatcher {

        private static final String TAG = EditAtWatcher.class.getSimpleName();

        private EditText view;
        private OnAtInput onAtInput;

        public EditAtWatcher(EditText view, OnAtInput onAtInput) {
            this.view = view;
            this.onAtInput = onAtInput;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            Log.e(TAG, "beforeTextChanged: s=" + s + "; start=" + start + "; count=" + count + "; after=" + after);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Each phase is logged at error level. The callback fires only when exactly one
            // character was inserted and that character is @; pasting several characters that
            // include @ does not trigger it.
            Log.e(TAG, "onTextChanged: s=" + s + "; start=" + start + "; before=" + before + "; count=" + count);
            //AT 符号输入
            if (count == 1 && TextUtils.equals(s.subSequence(start, start + 1), "@"))
                if (onAtInput != null)
                    onAtInput.atInput();
        }

        @Override
        public void afterTextChanged(Editable s) {
            Log.e(TAG, "afterTextChanged: s=" + s.toString());
        }
    }

    /**
     * Callback that EditAtWatcher invokes when a single @ is typed.
     */
    public interface OnAtInput {
        void atInput();
    }

}
