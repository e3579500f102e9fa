/*
 * Static string helpers: UTF-8 conversion between bytes and text, URL path splitting and
 * completion, HTML colour markup, XML entity escaping and unescaping, and small formatting and
 * validation routines. The JSON parser in this package relies on the byte-to-text conversion and
 * the boolean conversion. Every method is stateless and works only on its arguments, except
 * getString, which reads a raw Android resource.
 */
package com.evvitix.soeasyessencedynamic.parser;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {
    /**
     * Charset used for every conversion between bytes and text in this class.
     */
    private static final String ENCODING_TYPE = "UTF-8";

    public static String trimSuffix7Char(String timeString) {
        // Removes the last seven characters, so "abcdefghij" becomes "abc". Null, empty, or text
        // of seven characters or fewer is returned unchanged.
        return !TextUtils.isEmpty(timeString) && timeString.length() > 7 ? timeString.substring(0, timeString.length() - 7) : timeString;
    }

    public static String getStrWithColor(int content) {
        return getStrWithColor(String.valueOf(content));
    }

    public static String getStrWithColor(String content) {
        return "<font color=#E27507>" + content + "</font>";
    }

    /**
     * byte类型转为字符串
     */
    public static String byteArrayToString(byte[] datas) {
        // Null or empty input gives "" rather than null.
        String dataStr = "";
        if (datas != null && datas.length >= 1) {
            try {
                dataStr = new String(datas, ENCODING_TYPE);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return dataStr;
    }

    /**
     * 将String类型转换为byte数组
     *
     * @param content 内容
     */
    public static byte[] stringToByteArray(String content) {
        try {
            // Unlike byteArrayToString, null or empty input gives null here.
            if (!TextUtils.isEmpty(content)) {
                return content.getBytes(ENCODING_TYPE);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 用来切分请求URL中的路由部分章节信息，如：/model/services/error 切分为 model、services、error
     *
     * @return 切分后的各段，串为空时返回null
     */
    public static String[] splitDirString(String dirSection) {
        String[] dirs = null; // 初始化
        // 验证合法性
        if (dirSection == null || "".equals(dirSection.trim())) {
            return dirs;
        }
        dirSection = dirSection.trim();
        if ('/' == dirSection.charAt(0)) { // 如果第一个字符为“/”，则去掉
            dirSection = dirSection.substring(1);
        }
        if (dirSection != null && !"".equals(dirSection)) {// 当串不为空时，再验证一次
            if ('/' == dirSection.charAt(dirSection.length() - 1)) { // 如果最后一个字符为“/”，则去掉
                dirSection = dirSection.substring(0, dirSection.length() - 1);
            }
            if (dirSection != null && !"".equals(dirSection)) { // 当串不为空时，再分割

                // Empty segments in the middle are kept, so "a//b" gives ["a","","b"].
                dirs = dirSection.split("/");
            }
        }
        return dirs;
    }

    /**
     * 获取字符串
     *
     * @param aContext        上下文
     * @param aRawTextFileResId 文件资源Id
     */
    public static String getString(Context aContext, int aRawTextFileResId) {
        InputStream is = aContext.getResources().openRawResource(aRawTextFileResId);
        // Stays null if reading or decoding fails.
        String result = null;
        try {
            byte[] dataByte = IOUtil.inputStreamToBytes(is);
            result = new String(dataByte, ENCODING_TYPE);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 处理用户输入的url<br>
     * 在其后加'/masp/services'
     *
     * @param userInputUrl 用户输入的baseUrl
     * @return 加完后的url
     */
    public static String handleUserInputUrl(String userInputUrl) {
        if (TextUtils.isEmpty(userInputUrl))
            userInputUrl = "";
        else if (!userInputUrl.contains("/masp/services")) {
            if (userInputUrl.endsWith("/"))
                userInputUrl += "masp/services";
            else
                userInputUrl += "/masp/services";
        }
        return userInputUrl;
    }

    /**
     * 将https转为http
     *
     * @param url url
     * @return 返回以"http://"为开始的字符
     */
    public static String httpsToHttp(String url) {
        // Every occurrence is replaced, not just the scheme prefix.
        return TextUtils.isEmpty(url) ? "" : url.replace("https://", "http://");
    }

    /**
     * 使彩色标签生效
     *
     * @param str   需要彩色的内容
     * @param color 与label对应的颜色
     * @return 渲染后的文字
     */
    public static Spanned getHtmlStr(String str, String color) {
        // The text is escaped first so that only the font tag is read as markup.
        String temp = "<font color=" + color + ">" + replaceEscapeCharacter(str) + "</font>";
        return Html.fromHtml(temp);
    }

    /**
     * 替换转义字符
     */
    public static String replaceEscapeCharacter(String srcString) {
        // 替换与XML标记冲突的字符串
        if (!TextUtils.isEmpty(srcString)) {
            // "&" must be escaped first; otherwise the ampersands added by the later replacements
            // would be escaped again.
            srcString = srcString.replace("&", "&amp;");
            srcString = srcString.replace("<", "&lt;");
            srcString = srcString.replace(">", "&gt;");
            srcString = srcString.replace("'", "&apos;");
            srcString = srcString.replace("\"", "&quot;");
        }
        return srcString;
    }

    /**
     * 字符转化
     */
    public static String encodeString(String srcString) {
        if (!TextUtils.isEmpty(srcString)) {
            srcString = srcString.replace("&lt;", "<");
            srcString = srcString.replace("&gt;", ">");
            srcString = srcString.replace("&apos;", "'");
            srcString = srcString.replace("&quot;", "\"");
            // "&amp;" is decoded last, so "&amp;lt;" becomes "&lt;" instead of "<".
            srcString = srcString.replace("&amp;", "&");
        }
        return srcString;
    }

    /**
     * string转换boolean
     */
    public static boolean strToBoolean(String val) {
        // "TRUE" or "True" match too, but "1" is the only numeric form accepted.
        return (!TextUtils.isEmpty(val) && ("true".equals(val.toLowerCase()) || "1".equals(val)));
    }

    public static boolean notEmpty(String value) {
        return (value != null && !"".equals(value));
    }

    /**
     * 返回去除路径的文件名<br/>
     * 如果传入的为空（null,""等），则生成一个唯一的名字
     */
    public static String getFileName(String absFilePath) {
        if (TextUtils.isEmpty(absFilePath)) {
            return UUID.randomUUID().toString() + ".txt";
        }

        String fileName = null;
        try {
            // With no "/", lastIndexOf returns -1, so the whole string is returned; "/a/b/c.txt"
            // gives "c.txt".
            fileName = absFilePath.substring(absFilePath.lastIndexOf("/") + 1, absFilePath.length());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fileName;
    }

    /**
     * 验证输入的字符串是否为不以0开头的正整数
     */
    public static boolean isNum(String str) {
        // "10" matches, while "0", "01" and "" do not. A null argument makes Pattern.matcher throw
        // NullPointerException.
        Pattern pattern = Pattern.compile("^[1-9]+\\d*$");
        Matcher matcher = pattern.matcher(str);
        return matcher.matches();
    }

    /**
     * 将时间处理为如：2014-01-01 10:55 处理为 2014年1月1日 10点55分
     */
    public static String formatTime(String originalStr) {
        if (TextUtils.isEmpty(originalStr)) {
            return "";
        }
        // Trace for "2014-01-01 10:55": colon gives "2014-01-01 10点55", first dash gives
        // "2014年01-01 10点55", dropping the zero gives "2014年1-01 10点55", then "2014年1月01 10点55",
        // "2014年1月1 10点55", and "2014年1月1日 10点55", plus "分". Only leading zeros of the month and
        // day are removed. Every colon is replaced, so a seconds part would also get "点".
        originalStr = originalStr.replace(":", "点");

        originalStr = originalStr.replaceFirst("-", "年");

        originalStr = originalStr.replaceFirst("年0", "年");

        originalStr = originalStr.replaceFirst("-", "月");

        originalStr = originalStr.replaceFirst("月0", "月");

        originalStr = originalStr.replaceFirst(" ", "日 ");

        return originalStr + "分";
    }
}
