package com.mivorix.ladderplayer.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtils {

    /** null, an empty (or blank) String, or an empty collection. */
    public static boolean isNull(Object object) {
        if (object == null) {
            return true;
        }
        if (object instanceof CharSequence) {
            return object.toString().trim().length() == 0;
        }
        return object instanceof Collection && ((Collection<?>) object).isEmpty();
    }

    /** Every match of the regex in the text, in order. */
    public static List<String> getRegEx(String text, String regex) {
        List<String> matches = new ArrayList<>();
        if (text == null) {
            return matches;
        }
        Matcher matcher = Pattern.compile(regex).matcher(text);
        while (matcher.find()) {
            matches.add(matcher.group());
        }
        return matches;
    }
}
