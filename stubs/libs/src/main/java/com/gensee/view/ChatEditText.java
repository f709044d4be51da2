// Stand-in for the Gensee live/VOD SDK (com.gensee): the chat input. Emoticons are inserted as their
// text key, drawn with the emoticon's image where SpanResource has one; the message is read back as
// plain text and as HTML rich text.
package com.gensee.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.EditText;

import com.gensee.chat.gif.SpanResource;

public class ChatEditText extends EditText {

    public ChatEditText(Context context) {
        super(context);
    }

    public ChatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getChatText() {
        return getText().toString();
    }

    public String getRichText() {
        return Html.toHtml(getText());
    }

    /** Inserts the emoticon with this key at the cursor; the second argument is taken and unused. */
    public void insertAvatar(String key, int type) {
        SpannableString text = new SpannableString(key);
        Drawable drawable = SpanResource.getBrowMap(getContext()).get(key);
        if (drawable != null) {
            int size = (int) getTextSize();
            drawable.setBounds(0, 0, size, size);
            text.setSpan(new ImageSpan(drawable), 0, key.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        int cursor = Math.max(0, getSelectionStart());
        getText().insert(cursor, text);
    }
}
