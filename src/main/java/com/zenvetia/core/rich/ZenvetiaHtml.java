/*
 * Converts an HTML fragment into a Spanned for display, with inline images loaded through
 * FrescoDrawable. The TextView overload sets ClickableMovementMethod on the view, builds an
 * ImageGetter bound to that view and a tag handler that ignores every tag, and then calls the
 * general overload. The general overload wraps the text in a paragraph, normalizes no-break spaces
 * and line breaks, and passes the result to convert2. convert2 prepares a SAX XMLReader and lets
 * HtmlToSpannedConverter build the Spanned. ImageGetterImpl and ImageClick are the callbacks the
 * converter receives for loading images and for taps on them.
 */
package com.zenvetia.core.rich;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.widget.TextView;

import com.zenvetia.core.FrescoDrawable;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class ZenvetiaHtml {

    /**
     * Calling this changes the view's movement method, and the image getter keeps a reference to
     * the same view, so the TextView passed in is the one the images load into.
     */
    public static Spanned fromHtml(TextView textView, String html, ImageClick clickListner) {
        textView.setMovementMethod(ClickableMovementMethod.getInstance());
        return fromHtml(html, new ImageGetter(textView), clickListner, new Html.TagHandler() {
            @Override
            public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {

            }
        });
    }

    /**
     * android html兼容性
     * <p>
     * 外层包裹<p>，并统一&nbsp;和<br>的写法
     */
    public static Spanned fromHtml(String content, ImageGetterImpl imgGetter, ImageClick clickListner, Html.TagHandler tagHandler) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("<p>" + content + "</p>");
        String result = buffer.toString();
        // Each &nbsp; becomes four no-break spaces, and every br spelling becomes <br/>.
        // "<br></br>" must be replaced before "<br>", or it would turn into two breaks.
        result = result
                .replace("&nbsp;", "\u00A0\u00A0\u00A0\u00A0")
                .replace("<br></br>", "<br/>")
                .replace("<br>", "<br/>")
                .replace("</br>", "<br/>");
        // Logs the caller's raw content at error level on every call, not the wrapped and
        // normalized string.
        Log.e("ZenvetiaHtml", "fromHtml: " + content);
        return convert2(result, imgGetter, clickListner, tagHandler);
    }

    private static Spanned convert2(String html, ImageGetterImpl imgGetter, ImageClick clickListner, Html.TagHandler tagHandler) {
        SAXParserFactory factory = SAXParserFactory.newInstance();
        XMLReader reader = null;
        try {
            // Exceptions from parser configuration are printed and not rethrown, and conversion
            // still goes ahead with the reader as this block left it.
            reader = factory.newSAXParser().getXMLReader();
            // 不解析外部实体
            reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        }
        // The converter receives the normalized HTML, both callbacks, the tag handler and the
        // reader, and the returned Spanned is whatever convert() produces.
        HtmlToSpannedConverter converter =
                new HtmlToSpannedConverter(html, imgGetter, clickListner, tagHandler, reader, 0);
        return converter.convert();
    }

    /**
     * Contract for image loading: given the source string and the requested width and height,
     * return the drawable to place in the text.
     */
    public interface ImageGetterImpl {
        Drawable getDrawable(String source, final int width, final int height);
    }

    public interface ImageClick {
        void onClick(String source);
    }

    /**
     * Default loader: each call creates a new FrescoDrawable tied to the TextView, calls loadImage
     * with the source and size, and returns that drawable.
     */
    public static class ImageGetter implements ImageGetterImpl {

        private TextView textView;

        public ImageGetter(TextView textView) {
            this.textView = textView;
        }

        @Override
        public Drawable getDrawable(String source, int width, int height) {
            FrescoDrawable drawable = new FrescoDrawable(textView);
            drawable.loadImage(source, width, height);
            return drawable;
        }
    }
}
