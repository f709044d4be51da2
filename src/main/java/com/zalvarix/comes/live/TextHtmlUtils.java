/*
 * Sets HTML-formatted text on a TextView. On Android N and later it uses compact mode and then
 * drops one trailing newline.
 */
package com.zalvarix.comes.live;

import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

public class TextHtmlUtils {
    public static void setTextHtml(TextView textView,String html){
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
            textView.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT));
            CharSequence text = textView.getText();
            // The length > 2 guard trims only longer texts: "ab\n" becomes "ab", but a text like
            // "a\n" keeps its newline.
            if(!TextUtils.isEmpty(text) && text.length()>2
                    && text.charAt(text.length()-1)=='\n'){
                textView.setText(text.subSequence(0,text.length()-1));
            }
        }else{
            textView.setText(Html.fromHtml(html));
        }
    }
}
