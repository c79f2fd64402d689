/*
 * Colours each occurrence of a word in a TextView's current text by adding foreground-colour spans
 * to a SpannableString copy and setting it back.
 */
package app.core.support.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public class TextStyleUtils {

    /**
     * Colours every occurrence of word in the text the view already shows with colorRes.
     */
    public static void highlight(TextView textView, String word, int colorRes) {
        CharSequence text = textView.getText();
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(word)) {
            return;
        }
        int color = ContextCompat.getColor(textView.getContext(), colorRes);
        SpannableString spannable = new SpannableString(text);
        String content = text.toString();
        // The search resumes after the end of each match, so matches do not overlap: word "aa" in
        // "aaaa" is coloured at 0 and 2. Matching is case-sensitive, as indexOf is.
        int start = content.indexOf(word);
        while (start >= 0) {
            spannable.setSpan(new ForegroundColorSpan(color), start, start + word.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = content.indexOf(word, start + word.length());
        }
        textView.setText(spannable);
    }
}
