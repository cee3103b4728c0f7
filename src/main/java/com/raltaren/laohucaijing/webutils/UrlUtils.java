/*
 * String helpers for URLs. They append a query string, remove one parameter, split a query into
 * Parameters, and turn web addresses and mobile numbers inside plain text into clickable spans.
 * getParamsFromUrl cuts the query out of a full URL and passes it to splitUrlQuery;
 * DispatchController depends on it returning a non-null result. buildGetUrl and removeParameter
 * first construct a java.net.URL, so a malformed URL throws MalformedURLException, which is an
 * IOException, before any string work.
 */
package com.raltaren.laohucaijing.webutils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Browser;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import java.io.IOException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UrlUtils {

    public static String buildGetUrl(String url, String params) throws IOException {
        URL urlObj = new URL(url);
        if (params.isEmpty()) {
            return url;
        }
        // URL.getQuery is null when there is no '?', and empty for a bare trailing '?'; both count
        // as no query yet.
        if (urlObj.getQuery() == null || urlObj.getQuery().isEmpty()) {
            if (url.endsWith("?")) {
                return url + params;
            }
            return url + "?" + params;
        }
        if (url.endsWith("&")) {
            return url + params;
        }
        return url + "&"  + params;
    }

    /**
     * Null or empty input gives an empty builder. Otherwise each web address match and each mobile
     * number match gets its own SpannableClickable over exactly the matched range.
     */
    public static SpannableStringBuilder formatUrlString(String str) {
        SpannableStringBuilder spanableInfo;
        if (!TextUtils.isEmpty(str)) {
            spanableInfo = new SpannableStringBuilder(str);
            try {
                String regex =
                        "(http|https|ftp|svn)://([a-zA-Z0-9]+[/?.?])+[a-zA-Z0-9]*\\??([a-zA-Z0-9]*=[a-zA-Z0-9]*&?)*"; // 正则
                Pattern pattern = Pattern.compile(regex);
                Matcher matcher = pattern.matcher(str);
                while (matcher.find()) {
                    final String matchedUrl = matcher.group(); // 匹配到的网址
                    if (!TextUtils.isEmpty(matchedUrl)) {
                        spanableInfo.setSpan(new SpannableClickable() {
                            @Override
                            public void onClick(View widget) {
                                Uri uri = Uri.parse(matchedUrl);
                                Context context = widget.getContext();
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                intent.putExtra(Browser.EXTRA_APPLICATION_ID, context.getPackageName());
                                context.startActivity(intent);
                            }
                        }, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                // Eleven digits starting with 1 and then 3, 4, 5, 7 or 8, with no boundary check,
                // so it also matches inside a longer run of digits or inside a URL that already
                // has a span.
                Matcher mobileMatcher = Pattern.compile("[1][34578][0-9]{9}").matcher(str);
                while (mobileMatcher.find()) {
                    final String phone = mobileMatcher.group();
                    if (!TextUtils.isEmpty(phone)) {
                        spanableInfo.setSpan(new SpannableClickable() {
                            @Override
                            public void onClick(View widget) {
                                Context context = widget.getContext();
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                                // NEW_TASK lets startActivity work even when the widget's context
                                // is not an Activity.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            }
                        }, mobileMatcher.start(), mobileMatcher.end(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            } catch (Exception e) {
                // Any exception while matching or setting spans is printed, and the builder is
                // returned with the spans set before it.
                e.printStackTrace();
            }
        } else {
            spanableInfo = new SpannableStringBuilder();
        }
        return spanableInfo;
    }

    public static Parameters getParamsFromUrl(final String url) {

        Parameters p = null;

        if (url != null && url.indexOf('?') > -1) {
            String query = url.substring(url.indexOf('?') + 1);
            int anchor = query.indexOf('#');
            if (anchor > -1) {
                String temp = query.substring(0, anchor);
                p = splitUrlQuery(temp);
            } else {
                p = splitUrlQuery(query);
            }
        }

        if (p == null) {
            p = new Parameters();
        }

        return p;
    }

    public static String removeParameter(String url, String paramName) throws IOException {
        URL urlObj = new URL(url);
        if (paramName.isEmpty()) {
            return url;
        }
        if (urlObj.getQuery() == null || urlObj.getQuery().isEmpty()) {
            return url;
        }
        // The contains check only filters: "&ab" passes it for paramName a, and the exact-name
        // regex below then decides what is removed.
        if (url.contains("&" + paramName) || url.contains("?" + paramName)) {
            int q = url.indexOf('?');
            int h = url.indexOf('#', q);
            String tail = h > -1 ? url.substring(h) : "";
            String query = url.substring(q + 1, h > -1 ? h : url.length());
            // The leading '&' lets the first pair match the same pattern as the rest;
            // Pattern.quote treats characters such as '.' in the name literally, and the lookahead
            // stops "a" from matching "ab".
            query = ("&" + query).replaceAll("&" + Pattern.quote(paramName) + "(=[^&]*)?(?=&|$)", "");
            return url.substring(0, q) + (query.isEmpty() ? "" : "?" + query.substring(1)) + tail;
        }
        return url;
    }

    /**
     * Pairs without '=' are skipped, while "a=" keeps an empty value; the split limit of 2 keeps
     * later '=' signs in the value, so a=b=c gives a mapped to "b=c". Names and values go through
     * URLDecoder.decode, which turns '+' into a space and %xx escapes into characters with the
     * platform default charset. A malformed escape makes decode throw IllegalArgumentException.
     */
    public static Parameters splitUrlQuery(String query) {
        Parameters result = new Parameters();
        String[] pairs = query.split("&");
        if (pairs != null && pairs.length > 0) {
            for (String pair : pairs) {
                String[] param = pair.split("=", 2);
                if (param != null && param.length == 2) {
                    result.addParameter(URLDecoder.decode(param[0]), URLDecoder.decode(param[1]));
                }
            }
        }
        return result;
    }
}
