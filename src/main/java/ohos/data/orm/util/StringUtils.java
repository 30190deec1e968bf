package ohos.data.orm.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Joins the pieces of SQL statements.
 */
public final class StringUtils {
    private StringUtils() {
    }

    /**
     * Separators go only between items, so one item gives itself and none gives an empty string.
     */
    public static String join(List<String> strings, String separator) {
        return String.join(separator, strings);
    }

    /**
     * Quotes each string, then joins them: ("a", "b") with "," and "`" gives `a`,`b`.
     */
    public static String joinAndSurroundWithQuote(String[] strings, String separator, String quote) {
        // An empty array gives an empty string.
        List<String> quoted = new ArrayList<>(strings.length);
        for (String string : strings) {
            quoted.add(quote + string + quote);
        }
        return join(quoted, separator);
    }
}
