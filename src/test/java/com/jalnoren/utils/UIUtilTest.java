/*
 * Checks UIUtil's language table with the default locale switched: Chinese gives 1, and Swedish,
 * which is not listed, falls back to 2. The saved locale is restored after each test.
 */
package com.jalnoren.utils;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;

public class UIUtilTest {
    private final Locale saved = Locale.getDefault();

    @After
    public void restore() {
        Locale.setDefault(saved);
    }

    @Test
    public void languageCodesComeFromTheTable() {
        Locale.setDefault(Locale.CHINA);
        assertEquals(1, UIUtil.getLanguageInt());
        Locale.setDefault(Locale.forLanguageTag("sv"));
        assertEquals(2, UIUtil.getLanguageInt());
    }
}
