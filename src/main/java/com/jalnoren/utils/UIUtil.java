package com.jalnoren.utils;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class UIUtil {
    // Language codes are the position in this list plus one; English (2) for any other language
    private static final List<String> LANGUAGES = Arrays.asList("zh", "en", "ja", "ko", "fr", "de", "es", "ru");

    public static int getLanguageInt() {
        int index = LANGUAGES.indexOf(Locale.getDefault().getLanguage());
        return index < 0 ? 2 : index + 1;
    }
}
