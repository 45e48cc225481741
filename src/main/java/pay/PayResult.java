/*
 * Holds an Alipay result string and, once parse() has run, the text between the first '{' and the
 * last '}' of its resultStatus part; the getter returns null before parse().
 */
package pay;

import android.text.TextUtils;

/**
 * The result string of an Alipay payment, {@code resultStatus={9000};memo={...};result={...}}.
 * parse() reads its resultStatus: "9000" means paid, "8000" means the payment is still being
 * confirmed, anything else failed.
 */
public class PayResult {

    private final String rawResult;
    private String resultStatus;

    public PayResult(String rawResult) {
        this.rawResult = rawResult;
    }

    /** Takes the value in braces after "resultStatus="; it stays null when there is none. */
    public void parse() {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        // If resultStatus appears more than once, the last occurrence wins;
        // "resultStatus={9000};memo={}" yields "9000".
        for (String part : rawResult.split(";")) {
            if (part.startsWith("resultStatus=")) {
                resultStatus = part.substring(part.indexOf('{') + 1, part.lastIndexOf('}'));
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
