/*
 * Turns a push link into an ARouter navigation. The link is split on ';' and the first segment
 * starting with '/' is read as a route path with a query string. The path and the parameters are
 * parsed separately by two helpers that each re-split the link. Values that look like integers or
 * doubles are passed to the route as numbers and all others as strings.
 */
package com.zenvetia.core.push;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvetia.core.utils.ToastManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class XiaomiPushlinkUrl {
    /**
     * Putting this prefix before a bare path and query lets Uri parse it as a hierarchical URI, so
     * getPath and getQueryParameter work.
     */
    public static final String FAKE_HEADER = "my://www.test.com";

    public static void skipToLinkUrl(String linkUrl) {
    }

    /**
     * 根据链接中的路由地址跳转，并将链接参数映射到路由参数
     */
    public static void skipToLinkUrl(Context context, String linkUrl, int otherUserId) {
        String androidPathByLinkUrl = getAndroidPathByLinkUrl(linkUrl);
        if (!TextUtils.isEmpty(androidPathByLinkUrl)) {
            // Line breaks are removed after the path is extracted, before ARouter resolves it.
            androidPathByLinkUrl = androidPathByLinkUrl.replace("\r\n","");
            Postcard mPostcard = ARouter.getInstance().build(androidPathByLinkUrl);
            Map<String, String> params = getAndroidParamsByLinkUrl(linkUrl);
            // The fallback user id is added only for /bbs/user routes whose link has no query
            // parameters and only when the id is positive.
            if (androidPathByLinkUrl.contains("/bbs/user") && params.size() == 0 && otherUserId > 0) {
                params.put("otherUserId", String.valueOf(otherUserId));
            }
            for (Map.Entry<String, String> item : params.entrySet()) {
                // Empty values are skipped, so they never reach the integer check, which would
                // match an empty string.
                if (!TextUtils.isEmpty(item.getValue())) {
                    try {
                        // Integer is tried first, then double, then string. Values such as "-" or
                        // "99999999999" pass isInteger but make parseInt throw, and the catch
                        // stores them as strings.
                        if (isInteger(item.getValue())) {
                            mPostcard.withInt(item.getKey(), Integer.parseInt(item.getValue()));
                        } else if (isDouble(item.getValue())) {
                            mPostcard.withDouble(item.getKey(), Double.parseDouble(item.getValue()));
                        } else {
                            mPostcard.withString(item.getKey(), item.getValue());
                        }
                    } catch (NumberFormatException e) {
                        mPostcard.withString(item.getKey(), item.getValue());
                    }
                }
            }
            mPostcard.navigation(context, new NavigationCallback() {

                @Override
                public void onFound(Postcard postcard) {

                }

                @Override
                public void onLost(Postcard postcard) {
                    // Shown when ARouter has no route for the path.
                    ToastManager.showText(context, "您访问的界面不存在");
                }

                @Override
                public void onArrival(Postcard postcard) {

                }

                @Override
                public void onInterrupt(Postcard postcard) {

                }
            });

        }
    }

    /**
     * 从链接中取出Android路由地址的path，无效返回 null
     */
    public static String getAndroidPathByLinkUrl(String url){
        // For "h5;/course/detail?id=5" this returns "/course/detail"; a link without ';', even
        // "/course/detail", returns null.
        if(isLegallUrl(url)){
            String androidRouterUrl = extractAndroidRouterUrl(url);
            if(TextUtils.isEmpty(androidRouterUrl)){
                return null;
            }
            Uri uri = Uri.parse(FAKE_HEADER + androidRouterUrl);
            if(uri != null) {
                return uri.getPath();
            }
        }
        return null;
    }

    /**
     * 将参数映射到路由的Bundle参数
     */
    public static Map<String, String> getAndroidParamsByLinkUrl(String url) {
        Map<String, String> params = new HashMap<String, String>();
        if(isLegallUrl(url)){
            String androidRouterUrl = extractAndroidRouterUrl(url);
            if(TextUtils.isEmpty(androidRouterUrl)){
                return params;
            }
            Uri uri = Uri.parse(FAKE_HEADER + androidRouterUrl);
            // getQueryParameter returns only the first decoded value, so a repeated key keeps its
            // first occurrence.
            Set<String> argNames = uri.getQueryParameterNames();
            for (String item : argNames) {
                params.put(item, uri.getQueryParameter(item));
            }
        }
        return params;
    }


    public static boolean isLegallUrl(String linkUrl){
        // A link counts as valid only if it is non-empty and contains at least one ';'.
        return !TextUtils.isEmpty(linkUrl)&&linkUrl.contains(";");
    }

    /*
     * 取出以"/"开头的一段作为Android路由地址
     */
    private static String getAndroidRouterUrl(String[] url) {
        if (url == null || url.length == 0) {
            return null;
        }
        for (String item : url) {
            // The first segment starting with '/' wins, and any later route segments are ignored.
            if (item.startsWith("/")) {
                return item;
            }
        }
        return null;
    }

    /**
     * 按；拆分链接并取出Android路由地址
     */
    public static String extractAndroidRouterUrl(String url) {
        String[] elements = url.split(";");
        return getAndroidRouterUrl(elements);
    }

    /**
     * 判断字符串是否为数字
     */
    public boolean isNumeric(String str) {
        // The * quantifier lets an empty string match as numeric.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        return isNum.matches();
    }

    public static boolean isInteger(String value) {
        Pattern pattern = Pattern.compile("^[-\\+]?[\\d]*$");
        return pattern.matcher(value).matches();
    }

    public static boolean isDouble(String value) {
        // The unescaped dot matches any character, so "12abc" passes here and then fails in
        // parseDouble, which sends it to the string fallback.
        Pattern pattern = Pattern.compile("-?[0-9]+.*[0-9]*");
        return pattern.matcher(value).matches();
    }
}
