/*
 * Static helpers for Android app text handling: emptiness checks, finding contact-like tokens
 * (WeChat IDs, mainland mobile numbers, QQ numbers) in free text, naming-style conversion,
 * HTML-to-text stripping, joining, and small formatting tasks. Each finder method runs a broad
 * regex over the text and then hands each candidate to a stricter validator (isWechat,
 * isPhoneNumber or isQQ), returning the first candidate that passes. The matching "Error" variants
 * only report whether any broad candidate exists, so they accept more text than the finders. The
 * join overloads all funnel into one Iterable-based loop that applies a per-element conversion.
 * The class holds no state; the only constant is the character table used by randomString.
 */
package com.zalvarix.comes.utils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串工具类
 */
public class StringUtils {

    /**
     * Only static members are used, so the class is never instantiated.
     */
    private StringUtils() {
    }

    /**
     * randomString splits this table: the first 20 characters are padding symbols and the
     * remaining characters act as the digit alphabet for encoding an index.
     */
    private static final String CODE = "PwyQaTzfYJIG45IVjUcvAnLFOx8gs9toukHlSBN1WeMipm7CEqZ63dDhKb2iX";

    /**
     * 判断字符串是否为空
     *
     * @param str 待判断的字符串
     * @return 待判断字符串为空，返回 <code>true</code>
     * 待判断字符串不为空，返回 <code>false</code>
     */
    public static boolean isEmpty(final String str) {
        // Only null and the zero-length string count as empty; a string of spaces is not empty.
        return str == null || str.length() < 1;
    }

    /**
     * 判断字符串是否不为空
     *
     * @param str 待判断的字符串
     * @return 待判断字符串不为空，返回 <code>true</code>
     * 待判断字符串为空，返回 <code>false</code>
     */
    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    /**
     * 查找文本中的微信号，
     *
     * @param text 待判断的文本
     * @return 文本中存在微信号，返回找到的微信号
     * 文本中不存在微信号，返回<code>null</code>
     */
    public static String existWechat(String text) {
        if (isEmpty(text)) {
            return null;
        }
        String searchStr = text.trim();

        // Candidates are runs of 5 to 20 ID characters; isWechat then also requires a leading
        // letter and at least 6 characters, so a run such as "abc12" is found here but rejected.
        Pattern pattern = Pattern.compile("[-_a-zA-Z0-9]{5,20}");
        Matcher matcher = pattern.matcher(searchStr);
        String wechatStr;
        while (matcher.find()) {
            wechatStr = matcher.group();
            if (isWechat(wechatStr)) {
                return wechatStr;
            }
        }
        return null;
    }

    /**
     * 判断文本中是否存在微信号2，
     *
     * @param text 待判断的文本
     * @return 文本中存在微信号，返回<code>true</code>
     * 文本中不存在微信号，返回<code>false</code>
     */
    public static boolean existWechatError(String text) {
        if (isEmpty(text)) {
            return false;
        }

        String searchStr = text.trim();
        // Any 5 to 20 character run of letters, digits, '-' or '_' makes this true, without the
        // leading-letter and length checks that existWechat applies.
        Pattern pattern = Pattern.compile("[-_a-zA-Z0-9]{5,20}");
        Matcher matcher = pattern.matcher(searchStr);
        while (matcher.find()) {
            return true;
        }
        return false;
    }

    /**
     * 查找文本中的电话号码，
     *
     * @param text 待判断的文本
     * @return 文本中存在电话号码，返回找到的电话号码
     * 文本中不存在电话号码，返回<code>null</code>
     */
    public static String existTel(String text) {
        if (isEmpty(text)) {
            return null;
        }
        // The greedy match takes the whole digit run, up to 13 digits, and only a run that passes
        // the anchored 11-digit isPhoneNumber check is returned.
        Pattern pattern = Pattern.compile("[0-9]{11,13}");
        Matcher matcher = pattern.matcher(text);
        String searchStr;
        while (matcher.find()) {
            searchStr = matcher.group();
            if (isPhoneNumber(searchStr)) {
                return searchStr;
            }
        }
        return null;
    }

    /**
     * 判断文本中是否存在电话号码2
     *
     * @param text 待判断的文本
     * @return 文本中存在电话号码，返回<code>true</code>
     * 文本中不存在电话号码，返回<code>false</code>
     */
    public static boolean existTelError(String text) {
        if (isEmpty(text)) {
            return false;
        }
        // Accepts any run of 10 to 13 digits, with none of the number-prefix checks that existTel
        // applies.
        Pattern pattern = Pattern.compile("[0-9]{10,13}");
        Matcher matcher = pattern.matcher(text);
        while (matcher.find()) {
            return true;
        }
        return false;
    }

    /**
     * 查找文本中的qq，
     *
     * @param text 待判断的文本
     * @return 文本中存在QQ号，返回找到的QQ号
     * 文本中不存在QQ号，返回<code>null</code>
     */
    public static String existQQ(String text) {
        if (isEmpty(text)) {
            return null;
        }
        String searchStr = text.trim();
        // Candidates are 5 to 11 digits with no leading zero; isQQ then allows only 5 to 10
        // digits, so an 11-digit run is skipped.
        Pattern pattern = Pattern.compile("[1-9][0-9]{4,10}");
        Matcher matcher = pattern.matcher(searchStr);
        String candidate;
        while (matcher.find()) {
            candidate = matcher.group();
            if (isQQ(candidate)) {
                return candidate;
            }
        }
        return null;
    }


    /**
     * 判断文本中是否qq2，
     *
     * @param text 待判断的文本
     * @return 文本中存在QQ号，返回<code>true</code>
     * 文本中不存在QQ号，返回<code>false</code>
     */
    public static boolean existQQError(String text) {
        if (isEmpty(text)) {
            return false;
        }
        String searchStr = text.trim();
        Pattern pattern = Pattern.compile("[1-9][0-9]{4,10}");
        Matcher matcher = pattern.matcher(searchStr);
        while (matcher.find()) {
            return true;
        }
        return false;
    }

    /**
     * 判断字符串中是否全部包含
     *
     * @param text 待匹配的字符串
     * @param args 匹配字符串列表
     */
    public static boolean containAll(String text, String[] args) {
        // An empty args array gives true; a null text throws once the loop reaches its first
        // element.
        for (String arg : args) {
            if (!text.contains(arg)) {
                return false;
            }
        }
        return true;
    }


    /**
     * 判断是否包含数组中的至少一个
     */
    public static boolean containOne(String str, String[] scs) {
        // An empty scs array gives false.
        for (String sc : scs) {
            if (str.contains(sc)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断文本中是否存在正则表达式
     *
     * @param text  待判断的文本
     * @param regex 正则表达式
     * @return 文本中存在正则表达式 <code>true</code>
     * 文本中不存在正则表达式 <code>false</code>
     */
    public static boolean isExit(String text, String regex) {
        // The regex is compiled on every call, and find() succeeds on a match anywhere in the
        // text, not only on the whole text.
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(text);
        return matcher.find();
    }

    /**
     * 判断手机号码格式是否正确
     *
     * @param phoneNumber 待判断的手机号码
     * @return 手机号码格式正确 <code>true</code>
     * 手机号码格式错误 <code>false</code>
     */
    public static boolean isPhoneNumber(String phoneNumber) {
        if (phoneNumber == null || isEmpty(phoneNumber.trim())) {
            return false;
        }

        String phoneTrim = phoneNumber.trim();
        // Requires exactly 11 digits after trimming, with the first three taken from the listed
        // prefixes: "13812345678" passes, "12012345678" fails.
        Pattern pattern = Pattern.compile("^(13[0-9]|14[579]|15[0-3,5-9]|16[6]|17[0135678]|18[0-9]|19[89])\\d{8}$");
        Matcher matcher = pattern.matcher(phoneTrim);
        return matcher.find();
    }

    public static String replaceNullByLine(String text) {
        // Both null and "" become "-", so callers always get a printable placeholder.
        return isEmpty(text) ? "-" : text;
    }

    /**
     * 将下划线命名的字符串转化为驼峰命名的字符串
     *
     * @param smallCamel 是否小写驼峰
     */
    public static String underline2Camel(String param, boolean smallCamel) {
        if (param == null || "".equals(param)) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        // 匹配正则表达式
        Pattern pattern = Pattern.compile("([A-Za-z\\d]+)(_)?");
        Matcher matcher = pattern.matcher(param);
        // Each match is one alphanumeric word plus an optional trailing underscore, and characters
        // outside [A-Za-z0-9_] are skipped: "USER_NAME" with smallCamel true gives "userName", and
        // with false gives "UserName".
        while (matcher.find()) {
            String word = matcher.group();
            sb.append(smallCamel && matcher.start() == 0 ? Character.toLowerCase(word
                    .charAt(0)) : Character.toUpperCase(word.charAt(0)));
            // The underscore is cut off when it ends the word; otherwise the rest of the word is
            // lower-cased whole.
            int index = word.lastIndexOf('_');
            if (index > 0) {
                sb.append(word.substring(1, index).toLowerCase());
            } else {
                sb.append(word.substring(1).toLowerCase());
            }
        }
        return sb.toString();
    }


    /**
     * 将驼峰命名的字符串转换为下划线小写方式。如果转换前的驼峰命名的字符串为空，则返回空字符串。</br>
     * 例如：helloWorld=>hello_world
     *
     * @param str 转换前的驼峰命名的字符串
     */
    public static String camel2Underline(String str) {

        // 匹配正则表达式
        Pattern pattern = Pattern.compile("[A-Z]");
        // Every uppercase ASCII letter becomes "_" plus its lowercase form, so a leading capital
        // produces a leading underscore: "HelloWorld" gives "_hello_world". A null str throws.
        Matcher matcher = pattern.matcher(str);

        StringBuffer sb = new StringBuffer();
        // 将当前匹配子串替换为指定字符串，并且将替换后的子串以及其之前到上次匹配子串之后的字符串段添加到一个StringBuffer对象里。
        while (matcher.find()) {
            matcher.appendReplacement(sb, "_" + matcher.group(0).toLowerCase());
        }
        // 将最后一次匹配工作后剩余的字符串添加到一个StringBuffer对象里。
        matcher.appendTail(sb);
        return sb.toString();
    }

    /**
     * 将序号编码为随机字符串，不足指定长度时随机插入填充字符
     *
     * @param size 指定的大小
     * @param idx  待编码的序号
     */
    public static String randomString(int size, int idx) {
        // 前20个字符用于填充，其余字符用于编码序号
        String code = CODE;
        // Padding symbols come from codeChar, while idx is written in base code.length() using the
        // rest of the table.
        String codeChar = code.substring(0, 20);
        code = code.substring(20);
        StringBuilder sb = new StringBuilder();
        int m = 0;
        // Digits are appended least significant first, and an idx of zero or below adds none, so
        // the result is then pure padding.
        while (idx > 0) {
            m = idx % code.length();
            sb.append(code.substring(m, m + 1));
            idx /= code.length();
        }
        // Padding goes in at random positions until size is reached; when the encoded index is
        // already at least size long, nothing is added and the result can be longer than size.
        if (sb.length() < size) {
            Random rd = new Random();
            for (int i = 0, len = size - sb.length(); i < len; i++) {
                int pos = rd.nextInt(codeChar.length());
                sb.insert(rd.nextInt(sb.length() + 1), codeChar.substring(pos, pos + 1));
            }
        }
        return sb.toString();
    }

    /**
     * merge string
     *
     * @param strings  字符数组
     */
    public static String merge(String... strings) {
        StringBuilder sb = new StringBuilder();
        // Null elements are skipped, and a call with no arguments returns "".
        for (String string : strings) {
            if (string != null) {
                sb.append(string);
            }
        }
        return sb.toString();
    }

    public static String trimHtml2Txt(String htmlStr, String[] filterArr) {
        // Whole blocks (head, comments, doctype, style, script, Word "w:" and xml sections,
        // html/body wrappers) are removed first, so their inner text never reaches the output.
        String regExObj = "(?i)\\<head>[\\s\\S]*?</head>"; // head
        htmlStr = htmlStr.replaceAll(regExObj, "");
        regExObj = "\\<!--[\\s\\S]*?-->"; // 注释<!--once-->
        htmlStr = htmlStr.replaceAll(regExObj, "").replaceAll("\\<![\\s\\S]*?>"
                , ""); // 注释<!Otherdocument>
        regExObj = "(?i)\\<style[^>]*>[\\s\\S]*?</style>"; // style
        htmlStr = htmlStr.replaceAll(regExObj, "");
        regExObj = "(?i)\\<script[^>]*>[\\s\\S]*?</script>"; // script
        htmlStr = htmlStr.replaceAll(regExObj, "");
        regExObj = "(?i)\\<w:[^>]+>[\\s\\S]*?</w:[^>]+>";
        htmlStr = htmlStr.replaceAll(regExObj, "").replaceAll(
                "(?i)\\<xml>[\\s\\S]*?</xml>", "");
        regExObj = "(?i)\\<html[^>]*>|<body[^>]*>|</html>|</body>"; // html/body
        htmlStr = htmlStr.replaceAll(regExObj, "");
        // 段落处理
        regExObj = "\\\r\n|\n|\r"; // r / n
        // Source line breaks become spaces, and only <br> (and </p> below) produce "\n\r", so the
        // output line breaks follow the markup rather than the source formatting.
        htmlStr = htmlStr.replaceAll(regExObj, " ").replaceAll("(?i)\\<br[^>]*>",
                "\n\r"); // <br>
        //保留标签，保留每行
        List<String> filterList = new ArrayList<String>();
        List<String> smFilterList = new ArrayList<String>();
        // For these tags the opening pattern has no closing '>', so a tag carrying attributes,
        // such as "<table border=1>", is still kept; for other tags in filterArr only the bare
        // form, such as "<p>", survives.
        List bigList = Arrays.asList("img", "table", "thead", "th", "tr", "td");
        if (null != filterArr && filterArr.length > 0) {
            for (String arr : filterArr) {
                filterList.add("<" + arr + (bigList.contains(arr) ? "" : ">"));
                if (!"img".equals(arr))
                    filterList.add("</" + arr + ">");
                smFilterList.add("#REPLACETAG" + arr + (bigList.contains(arr) ? "" : "REPLACETAG#"));
                if (!"img".equals(arr))
                    smFilterList.add("#REPLACETAG/" + arr + "REPLACETAG#");
            }
        }
        // Kept tags are swapped for "#REPLACETAG" placeholders that contain no '<', so the generic
        // tag strip below leaves them alone; they are swapped back afterwards.
        String txt = replaceEach(htmlStr, filterList.toArray(new String[filterList.size()])
                , smFilterList.toArray(new String[smFilterList.size()]));
        txt = txt.replaceAll("(?i)\\</p>", "\n\r"); // </p>
        // Every remaining tag is removed; this must run after the placeholder swap and after the
        // </p> conversion, or those would be lost.
        txt = txt.replaceAll("\\<[^>]+>", ""); // HTML tag
        String resTxt = replaceEach(txt, smFilterList.toArray(new String[smFilterList.size()])
                , filterList.toArray(new String[filterList.size()]));
        // &nbsp; entities become plain spaces and the ends are trimmed.
        return resTxt.replaceAll("\\ ", " ").replaceAll("&nbsp;", " ").trim();
    }

    private static String replaceEach(String htmlStr, String[] filterKeys, String[] filterVals) {
        for (int i = 0; i < filterKeys.length; i++) {
            // Keys are used as regexes and values as regex replacement strings, and pairs are
            // applied in array order; filterVals must be at least as long as filterKeys.
            htmlStr = htmlStr.replaceAll(filterKeys[i], filterVals[i]);
        }
        return htmlStr;
    }

    public static String buildToken() {
        // The random UUID with its hyphens removed gives 32 hex characters.
        return UUID.randomUUID().toString().replaceAll("-", "");
    }

    public static String getUUID() {
        return UUID.randomUUID().toString().replaceAll("-", "");
    }

    /**
     * 将字符串数组连接成用 ',' 为间隔的字符串
     */
    public static String join(String[] strings) {
        // This chain passes through join(Collection, char) into the quoting overload, so {"a","b"}
        // becomes "\"a\",\"b\"".
        return join(Arrays.asList(strings));
    }

    /**
     * 将字符串数组连接成用 间隔的字符串
     *
     * @param strings   数组
     * @param delimiter 间隔
     * @param builder   StringBuilder 所输出字符串
     */
    public static void join(String[] strings, char delimiter, StringBuilder builder) {
        join(Arrays.asList(strings), delimiter, builder);
    }

    /**
     * 将字符串集合连接成用 ","为间隔的字符串
     */
    public static <T> String join(Collection<T> strings) {
        return join(strings, ',');
    }

    /**
     * 将字符串集合连接成以 delimiter 为间隔的字符串
     *
     * @param strings   字符串集合
     * @param delimiter 间隔
     */
    public static <T> String join(Collection<T> strings, char delimiter) {
        // An empty collection returns "" without building anything.
        if (strings.isEmpty()) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        join(strings, delimiter, builder);
        return builder.toString();
    }

    /**
     * 将字符串集合连接成以 ',' 为间隔的字符串
     *
     * @param strings   字符串集合
     */
    public static <T> String join(Iterable<T> strings) {
        // Calling iterator() here and again inside the join loop needs an Iterable that can be
        // iterated twice.
        if (!strings.iterator().hasNext()) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        join(strings, ',', builder);
        return builder.toString();
    }

    /**
     * 连接字符串集合,字符串元素左右添加双引号
     *
     * @param strings   字符串集合
     * @param delimiter 间隔字符
     * @param builder   StringBuilder 所输出字符串
     */
    public static <T> void join(Iterable<T> strings, char delimiter, StringBuilder builder) {
        // String elements are wrapped in double quotes and others go through String.valueOf: ["a",
        // 1] with ';' gives "\"a\";1", and a null element gives null without quotes.
        join(strings, delimiter, o -> {
            if (o instanceof String) {
                return "\"" + o + "\"";
            } else {
                return String.valueOf(o);
            }
        }, builder);
    }

    /**
     * 连接数组字符串
     *
     * @param strings   字符串集合
     * @param delimiter 间隔字符
     * @param function  转换方法
     * @param builder   StringBuilder 所输出字符串
     */
    public static <T> void join(T[] strings, char delimiter, Function<T> function, StringBuilder builder) {
        join(Arrays.asList(strings), delimiter, function, builder);
    }

    /**
     * 连接集合字符串
     *
     * @param strings   字符串集合
     * @param delimiter 间隔字符
     * @param function  转换方法
     * @param builder   StringBuilder 所输出字符串
     */
    public static <T> void join(Iterable<T> strings, char delimiter, Function<T> function, StringBuilder builder) {
        // The delimiter goes before every element except the first, so an empty Iterable leaves
        // builder unchanged.
        boolean first = true;
        for (T string : strings) {
            if (first) {
                first = false;
            } else {
                builder.append(delimiter);
            }
            builder.append(function.apply(string));
        }
    }


    public static List<Integer> toIntegerList(String text) {
        List<Integer> intList = new LinkedList<>();
        if (isEmpty(text)) {
            return intList;
        }
        // Trailing empty pieces are dropped by split ("1,2," gives [1, 2]), but an inner empty
        // piece or one with spaces, such as "1,,2" or "1, 2", throws NumberFormatException.
        String[] strArr = text.split(",");
        for (String str : strArr) {
            intList.add(Integer.valueOf(str));
        }
        return intList;
    }

    /**
     * 格式化电话号
     */
    public static String telephoneBuild(String telephone) {
        // Spaces are removed, then the insert at 7 runs before the insert at 3 so the second
        // insert does not shift the first: "13812345678" becomes "138 1234 5678".
        StringBuilder sb = new StringBuilder(telephone.replaceAll(" ", ""));
        if (sb.length() > 7) {
            sb.insert(7, " ");
        }
        if (sb.length() > 3) {
            sb.insert(3, " ");
        }
        return sb.toString();
    }


    /**
     * A single-method conversion used by the join overloads, so callers can pass a lambda.
     */
    public interface Function<T> {
        String apply(T obj);
    }

    public static String getRandNum(int digit) {
        // b is in [1, 10), so the result is in [10^(digit-1), 10^digit) for positive digit: digit 4
        // gives 1000 to 9999.
        double b = Math.random() * 9 + 1;
        // With digit 0 the value lies in [0.1, 1) and the result is "0".
        b = b * Math.pow(10, digit - 1);
        return String.valueOf((int) b);
    }

    /**
     * 判断是否是微信号
     */
    public static boolean isWechat(String wechat) {
        // Requires a letter followed by 5 to 19 letters, digits, '-' or '_', so 6 to 20 characters
        // in total, matched against the whole string.
        Pattern pattern = Pattern.compile("^[a-zA-Z]{1}[-_a-zA-Z0-9]{5,19}+$");
        return pattern.matcher(wechat).matches();
    }

    /**
     * 屏蔽电话号码中部分字符
     */
    public static String hideTel(String tel) {
        if (tel != null && tel.length() >= 3) {
            // The last two characters are replaced: "13812345678" gives "138123456**"; null and
            // strings shorter than 3 characters are returned unchanged.
            return tel.substring(0, tel.length() - 2) + "**";
        }
        return tel;
    }

    /**
     * 判断是否是QQ号
     */
    public static boolean isQQ(String qq) {
        // matches() checks the whole string: 5 to 10 digits with no leading zero.
        Pattern pattern = Pattern.compile("[1-9][0-9]{4,9}");
        return pattern.matcher(qq).matches();
    }

    /**
     * 判断是否纯数字
     */
    public static boolean isNumber(String str) {
        if (isEmpty(str)) {
            return false;
        }
        String searchStr = str.trim();

        // Only ASCII digits count, checked after trimming, so " 12 " is true and "-1" or "1.5" is
        // false.
        Pattern pattern = Pattern.compile("^[0-9]+$");
        Matcher matcher = pattern.matcher(searchStr);
        return matcher.find();
    }


    public static int compareTo(String version1, String version2) {

        if (version1 == null && version2 == null) {
            return 0;
        } else if (version1 == null) {
            return -1;
        } else if (version2 == null) {
            return 1;
        } else {
            // Versions compare part by part, numerically where a part is a number: "1.10" sorts
            // after "1.9". Null sorts first.
            String[] parts1 = version1.split("\\.");
            String[] parts2 = version2.split("\\.");
            for (int i = 0; i < Math.max(parts1.length, parts2.length); i++) {
                // A missing part counts as "0", so "1" and "1.0" compare equal.
                String part1 = i < parts1.length ? parts1[i].trim() : "0";
                String part2 = i < parts2.length ? parts2[i].trim() : "0";
                int result;
                try {
                    result = Integer.compare(Integer.parseInt(part1), Integer.parseInt(part2));
                } catch (NumberFormatException e) {
                    // When either part is not an integer, the pair is compared as strings, so
                    // "1.2" against "1.x" compares "2" with "x".
                    result = part1.compareTo(part2);
                }
                if (result != 0) {
                    return result;
                }
            }
            return 0;
        }
    }


    public static String removeDoubleZero(double d) {
        // Trailing zeros are dropped and at most 11 fraction digits are kept, using
        // DecimalFormat's default rounding and the default locale's decimal separator: 1.50 gives
        // "1.5" and 2.0 gives "2".
        return new DecimalFormat("###################.###########").format(d);// 返回字符串
    }
}
