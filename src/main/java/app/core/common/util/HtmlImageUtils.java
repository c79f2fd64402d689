package app.core.common.util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HtmlImageUtils {

    /**
     * Matches a double- or single-quoted src after whitespace, in any letter case. An unquoted src
     * is not found.
     */
    public static final Pattern IMG_SRC = Pattern.compile(
            "<img[^>]*?\\ssrc\\s*=\\s*[\"']([^\"']+)[\"']", Pattern.CASE_INSENSITIVE);

    /**
     * The src of every img tag in html, in document order; empty when there is none.
     */
    public static List<String> parseImageUrls(String html) {
        List<String> urls = new ArrayList<>();
        // Null or empty html gives an empty list, never null.
        if (TextUtils.isEmpty(html)) {
            return urls;
        }
        Matcher matcher = IMG_SRC.matcher(html);
        while (matcher.find()) {
            urls.add(matcher.group(1));
        }
        return urls;
    }
}
