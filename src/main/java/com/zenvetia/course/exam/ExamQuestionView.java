/*
 * Renders an exam question's HTML in a WebView and lays native blank views over the page's
 * placeholder elements. Either loadData wraps the content in a cached page head (exam or analysis
 * styling) and a closing tail, then loads it. When the page finishes, callJS runs the page's
 * callJS() script, which returns the placeholder rectangles. onJsReturn parses them, rebuilds one
 * ExamBlankView per rectangle and notifies the load listeners. The blank views sit in editList in
 * page order, and that index is shared by getAnswer, setBlankText, setBlankFocus and click
 * callbacks. Settings such as forbidInputBlankText or a pending focus index only take effect when
 * blanks are next built.
 */
package com.zenvetia.course.exam;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.zenvetia.core.utils.Utils;
import com.zenvetia.course.newExamlibrary.IExamQuestionView;
import com.zenvetia.course.newExamlibrary.LoadHtmlFinishListener;
import com.zenvetia.course.newExamlibrary.OnBlankListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExamQuestionView extends RelativeLayout implements IExamQuestionView {
    private Context context;
    private WebView webView;
    private ExamQuestionEntity question;
    /**
     * Blank views built from the last script result, in the page's placeholder order; index i is
     * paired with blank i of question.blankList in getAnswer and is the index used by
     * setBlankText, setBlankFocus and the click callback.
     */
    private List<ExamBlankView> editList;

    private OnBlankListener listner;

    /**
     * Used from API 19, where evaluateJavascript passes the JSON-encoded return value of callJS()
     * to a callback.
     */
    private final String jsHight = "javascript:callJS()";
    /**
     * Used below API 19, where loadUrl returns nothing, so the result is serialized to JSON, wrapped
     * in alert() and arrives as the message in onJsAlert.
     */
    private final String jsLow = "javascript:alert(JSON.stringify(callJS()))";
    /**
     * Read only when a blank is built, so forbidInputBlankText affects blanks created after it is
     * called.
     */
    private boolean allowInput = true;
    /**
     * Notified after each successful blank layout; addLoadHtmlFinishLister rejects duplicates.
     */
    private List<LoadHtmlFinishListener> loadHtmlFinishListerList = new ArrayList<>();
    /**
     * Reset to false by both loadData methods and set true in onJsReturn only after the listeners
     * have run, so it still reads false inside a listener.
     */
    private boolean loadHtmlFinish = false;
    private boolean isAnalysisMode = false;

    public ExamQuestionView(Context context) {
        this(context, null);
    }

    public ExamQuestionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExamQuestionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        editList = new ArrayList<>();
        this.context = context;
        initViews();
    }

    private void initViews() {
        addWebView();
    }

    public void setAnalysisMode(boolean analysisMode) {
        isAnalysisMode = analysisMode;
    }

    public WebView getWebView() {
        return webView;
    }

    private void addWebView() {
        webView = new WebView(context);
        // The WebView fills the width at the top left of this layout, so the page's rectangle
        // coordinates can be used directly as margins for the overlaid blanks.
        webView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.clearCache(true);
        webView.clearHistory();

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs after each page load, so every loadData call with content leads to the
                // blank views being rebuilt.
                callJS();
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Every page alert is routed here, including the one produced by jsLow, and is
                // consumed so no system dialog shows it.
                onJsReturn(message);
                result.confirm();
                return true;
            }
        });

        webView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Reporting the long press as handled keeps the WebView's own long-press handling
                // from running.
                return true;
            }
        });
        addView(webView);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.e(TAG, "onTouchEvent: " + TAG);
        // Any touch reaching this layout takes focus from each non-EditText child whose area does
        // not contain the touch point.
        int size = getChildCount();
        for (int i = 0; i < size; i++) {
            View view = getChildAt(i);
            if (view != null && !(view instanceof EditText)) {
                boolean inView = Utils.isTouchInViewArea(view, event);
                if (!inView) {
                    view.clearFocus();
                }
            }
        }
        return super.onTouchEvent(event);
    }

    private static final String TAG = ExamQuestionView.class.getSimpleName();
    private String ExamHtmlHead = "";
    private String AnalysisHtmlHead = "";

    /**
     * Built on first use and cached in ExamHtmlHead, so the screen width is read only once per
     * view.
     */
    private String getExamHtmlHead() {
        String returnStr;
        if (!TextUtils.isEmpty(ExamHtmlHead)) {
            returnStr = ExamHtmlHead;
        } else {
            int screenWidth = Utils.getScreenWidth(context);
            int valueR = Utils.pxTodip(context, screenWidth);
            // The root font size is the screen width in dp divided by 16, so rem sizes scale with
            // the screen: on a 360dp screen 1rem is 22.5px and a 5.1rem placeholder is about 115px
            // wide. The embedded callJS fills array[i] for each placeholder, so entries follow
            // document order despite the reverse loop.
            ExamHtmlHead = "<!DOCTYPE html>\n<html>\n<head>\n\t<title>模考</title>\n\t<meta charset=\"utf-8\">\n\t<meta name=\"viewport\" content=\"width=device-width, target-densitydpi=device-dpi, user-scalable=no\">\n\t<script type=\"text/javascript\">\n\t\tfunction callJS(){var box = document.getElementsByClassName(\"__blank__placeholder\");var array = [];for (var i = box.length - 1; i >= 0; i--) {var pos = box[i].getBoundingClientRect();var txt1 = {\"top\":pos.top,\"left\":pos.left,\"bottom\":pos.bottom,\"right\":pos.right,\"width\":pos.width,\"height\":pos.height};array[i]=txt1;}return array;}\n\t\tvar dWidth = "
                    +
                    valueR
                    +
                    ";\n\t\tdocument.documentElement.style.fontSize = dWidth/16 + 'px';\n\t</script>\n\t<style>\n\tbody,html,div,p{\n\t\tmargin:0;\n\t\tpadding:0;\n\t}\n.__blank__placeholder{\n\twidth:5.1rem;\n\theight:.683rem;\n\tborder-bottom:.064rem solid #353e54;\n\n}\nimg{max-width:14rem;}\nbody{\n\tcolor:#323232;\n\tfont-size: .683rem;\n\tline-height: 1.6em;\n\tpadding:.448rem .64rem 0;\n}\n</style>\n</head>\n<body>";
            returnStr = ExamHtmlHead;
        }
        return returnStr;
    }

    /**
     * Same head as the exam version except the body style: grey text, smaller font and tighter
     * line height; cached separately in AnalysisHtmlHead.
     */
    private String getAnalysisHtmlHead() {
        String returnStr;
        if (!TextUtils.isEmpty(AnalysisHtmlHead)) {
            returnStr = AnalysisHtmlHead;
        } else {
            int screenWidth = Utils.getScreenWidth(context);
            int valueR = Utils.pxTodip(context, screenWidth);
            AnalysisHtmlHead = "<!DOCTYPE html>\n<html>\n<head>\n\t<title>模考</title>\n\t<meta charset=\"utf-8\">\n\t<meta name=\"viewport\" content=\"width=device-width, target-densitydpi=device-dpi, user-scalable=no\">\n\t<script type=\"text/javascript\">\n\t\tfunction callJS(){var box = document.getElementsByClassName(\"__blank__placeholder\");var array = [];for (var i = box.length - 1; i >= 0; i--) {var pos = box[i].getBoundingClientRect();var txt1 = {\"top\":pos.top,\"left\":pos.left,\"bottom\":pos.bottom,\"right\":pos.right,\"width\":pos.width,\"height\":pos.height};array[i]=txt1;}return array;}\n\t\tvar dWidth = "
                    +
                    valueR
                    +
                    ";\n\t\tdocument.documentElement.style.fontSize = dWidth/16 + 'px';\n\t</script>\n\t<style>\n\tbody,html,div,p{\n\t\tmargin:0;\n\t\tpadding:0;\n\t}\n.__blank__placeholder{\n\twidth:5.1rem;\n\theight:.683rem;\n\tborder-bottom:.064rem solid #353e54;\n\n}\nimg{max-width:14rem;}\nbody{\n\tcolor:#888;\n\tfont-size: .577rem;\n\tline-height: 1.5em;\n\tpadding:.448rem .64rem 0;\n}\n</style>\n</head>\n<body>";
            returnStr = AnalysisHtmlHead;
        }

        return returnStr;
    }


    private String htmlTail="</body></html>";

    @Override
    public void loadData(ExamQuestionEntity entity, boolean isAnalysisMode) {
        // Cleared before loading so isLoadHtmlFinish reports false until the new page's blanks are
        // built.
        loadHtmlFinish = false;
        this.isAnalysisMode = isAnalysisMode;
        this.question = entity;
        // With a null entity or empty content nothing is loaded, but question and the mode are
        // still replaced.
        if (entity != null && !TextUtils.isEmpty(entity.questionContent)) {
            StringBuilder sb = new StringBuilder();
            sb.append(isAnalysisMode ? getAnalysisHtmlHead() : getExamHtmlHead())
                    .append(entity.questionContent)
                    .append(htmlTail);
            Log.e(TAG, "loadData: isAnalysisMode=" + isAnalysisMode + "; question:" + sb.toString());

            webView.loadData(sb.toString(), "text/html; charset=UTF-8", null);

            webView.post(new Runnable() {
                @Override
                public void run() {
                }
            });

        }
    }

    @Override
    public void loadData(String content) {
        // Uses the mode already stored and leaves question unchanged, so blanks built from this
        // content are rendered against the last entity given.
        loadHtmlFinish = false;
        if (!TextUtils.isEmpty(content)) {

            StringBuilder sb = new StringBuilder();
            sb.append(isAnalysisMode ? getAnalysisHtmlHead() : getExamHtmlHead())
                    .append(content)
                    .append(htmlTail);
            Log.e(TAG, "loadData: " + sb.toString());

            webView.loadData(sb.toString(), "text/html; charset=UTF-8", null);

            webView.post(new Runnable() {
                @Override
                public void run() {

                }
            });
        }
    }

    /**
     * Data binding entry used when both attributes are set; the entity is rendered in the given
     * mode.
     */
    @BindingAdapter(requireAll = true, value = {"question", "isAnalysis"})
    public static void setQuestion(ExamQuestionView view, ExamQuestionEntity entity, boolean isAnalysisMode) {
        view.loadData(entity, isAnalysisMode);
    }

    /**
     * Binding with only a string always switches to analysis mode before loading the raw content.
     */
    @BindingAdapter(value = {"question"})
    public static void setContent(ExamQuestionView view, String content) {
        view.isAnalysisMode = true;
        view.loadData(content);
    }

    /**
     * Index of a blank to focus once blank views are rebuilt; -1 means none.
     */
    private int showIndex = -1;


    private void callJS() {
        // On API 19 and above the result comes back through evaluateJavascript; below that the
        // script is loaded as a URL and its result arrives through onJsAlert.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript(jsHight, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    onJsReturn(value);
                }
            });
        } else {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl(jsLow);
                }
            });
        }
    }

    /**
     * Expects a JSON array of rectangles such as [{"top":40,"left":10,...}]; an empty value is
     * ignored, and if the value cannot be parsed as an array the exception is printed and the
     * current blanks stay.
     */
    private void onJsReturn(String value) {
        Log.i(TAG, "onReceiveValue: " + value);
        if (!TextUtils.isEmpty(value)) {
            try {
                JSONArray array = new JSONArray(value);
                // The blanks of an earlier load are removed, so each blank has one view here.
                for (ExamBlankView old : editList) {
                    removeView(old);
                }
                editList.clear();
                int len = array.length();
                for (int i = 0; i < len; i++) {
                    JSONObject obj = array.getJSONObject(i);
                    if (obj != null) {
                        addEdittext(obj, i);
                    }
                }

                // Reached only when every rectangle was processed without a JSON error.
                for (LoadHtmlFinishListener listener : loadHtmlFinishListerList) {
                    listener.loadFinish();
                }
                loadHtmlFinish = true;

            } catch (JSONException e) {
                e.printStackTrace();

            }
        }
    }


    /**
     * Rectangle values are CSS pixels from the page; they are treated as dp and converted to
     * pixels, and fractional values are truncated to int by optInt.
     */
    private void addEdittext(JSONObject obj, int index) {
        if (obj != null) {
            int top = obj.optInt("top");
            int bottom = obj.optInt("bottom");
            int left = obj.optInt("left");
            int right = obj.optInt("right");
            int width = obj.optInt("width");
            int height = obj.optInt("height");

            // The blank is 10px taller than the placeholder and starts 5px above it: at density 2,
            // top 40 and height 20 give a 50px height and a 75px top margin.
            LayoutParams lp = new LayoutParams(getDimen(width), getDimen(height) + 10);
            lp.setMargins(getDimen(left), getDimen(top) - 5, 0, -5);

            ExamBlankView edit = ExamBlankView.getExamBlankView(context);
            if (isAnalysisMode) {
                edit.setAnalysisMode();
            }
            // Clicks on the blank are forwarded with its index to the listener set through
            // setOnBlankClickListner, when one is set.
            edit.renderContent(question, index, new ExamBlankView.ExamTextViewListner() {
                @Override
                public void onAction(int index) {
                    if (listner != null) {
                        listner.onClick(index);
                    }
                }
            });

            editList.add(edit);
            addView(edit, lp);
            // Removing the key listener stops keyboard input into this blank.
            if (!allowInput) {
                edit.setKeyListener(null);
            }
            // Applies a focus request that setBlankFocus stored because the target blank did not
            // exist yet.
            if (showIndex == index) {
                edit.requestFocus();
            }
        }
    }

    /**
     * 将 dp 转换为 px
     */
    private int getDimen(float dp) {
        return (int) Utils.dip2px(context, dp);
    }


    @Override
    public List<ExamAnswerEntity> getAnswer() {
        List<ExamAnswerEntity> list = new ArrayList<>();
        if (question == null) {//题目丢失
            list = null;
        } else if (question.blankList == null) {// 没有填空列表
            list = null;
        } else {
            int blankLen = question.blankList.size();
            if (blankLen < 1) {//填空列表为空
                list = null;
            } else if (editList == null || editList.size() < 1) {
                list = null;
            } else if (blankLen != editList.size()) {
                list = null;
            } else {
                for (int i = 0; i < blankLen; i++) {
                    ExamBlankEntity blankEntity = question.blankList.get(i);
                    ExamBlankView textView = editList.get(i);
                    ExamAnswerEntity answer = new ExamAnswerEntity();
                    answer.setAnswer(textView.getText().toString());
                    answer.setQuestionId(question.questionId);
                    answer.setQuestionSubId(blankEntity.id);
                    answer.setQuestionType(question.questionType);
                    list.add(answer);
                }
            }
        }
        return list;
    }

    @Override
    public void setOnBlankClickListner(OnBlankListener listner) {
        this.listner = listner;
    }

    @Override
    public void setBlankText(int index, String s) {
        // Indices at or beyond the number of blanks are ignored, and null text is stored as an
        // empty string.
        if (editList == null || editList.size() < 1) {//填空控件列表为空
            return;
        }
        if (editList.size() <= index) {
            return;
        }
        if (s == null) {
            s = "";
        }
        ExamBlankView edit = editList.get(index);
        if (edit != null) {
            edit.setText(s);
        }
    }

    @Override
    public void setBlankFocus(int index) {
        if (editList == null) {
            return;
        }
        int len = editList.size();
        if (len < 1) {
            return;
        }
        if (editList.size() <= index) {
            return;
        }
        // Every blank is unfocused first, so at most one blank shows focus after this call.
        for (int i = 0; i < len; i++) {
            editList.get(i).setFocused(false);
        }
        ExamBlankView edit = editList.get(index);
        if (edit != null) {
            edit.setFocused(true);
            showIndex = -1;
        }else{
            showIndex = index;
        }
    }

    @Override
    public void addLoadHtmlFinishLister(LoadHtmlFinishListener listener) {
        // A listener already present is not added again, so it is notified once per load.
        if (!loadHtmlFinishListerList.contains(listener)) {
            loadHtmlFinishListerList.add(listener);
        }
    }

    @Override
    public void forbidInputBlankText() {
        allowInput = false;
    }

    @Override
    public boolean isLoadHtmlFinish() {
        return loadHtmlFinish;
    }
}
