/*
 * Tests LanguageUtil's conversions, which depend on the static HomeActivity.lan. With mm the text
 * stays Unicode, with my or en it becomes Zawgyi, and with an unknown setting it becomes an empty
 * string. The Activity passed is null, so these calls run without a Context, and the wiki test
 * checks only the start of each search link.
 */
package org.meldetix.meldetix.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.meldetix.meldetix.ui.HomeActivity;
import org.robolectric.RobolectricTestRunner;

/** Text by the chosen language, Zawgyi and Unicode both ways, wiki search links. */
@RunWith(RobolectricTestRunner.class)
public class LanguageUtilTest {

    private static final String UNICODE = "ရန်ကုန်မြို့";
    private final Activity activity = null;

    @Test
    public void convertsByLanguage() {
        HomeActivity.lan = "mm";
        assertEquals(UNICODE, LanguageUtil.getCorrectStringFromUnicode(UNICODE, activity));
        assertEquals(UNICODE, LanguageUtil.getUnicodeString(UNICODE, activity));

        HomeActivity.lan = "my";
        String zawgyi = LanguageUtil.getCorrectStringFromUnicode(UNICODE, activity);
        assertNotEquals(UNICODE, zawgyi);
        // Under my, Zawgyi input comes back unchanged; under mm, the same call converts it to
        // Unicode, as checked further down.
        assertEquals(zawgyi, LanguageUtil.getCorrectStringFromZawGyiOne(zawgyi, activity));
        assertEquals(UNICODE, LanguageUtil.getUnicodeString(zawgyi, activity));

        HomeActivity.lan = "en";
        assertEquals(zawgyi, LanguageUtil.getCorrectStringFromUnicode(UNICODE, activity));

        HomeActivity.lan = "mm";
        assertEquals(UNICODE, LanguageUtil.getCorrectStringFromZawGyiOne(zawgyi, activity));

        HomeActivity.lan = "xx";
        // xx matches no known setting, so both conversions return an empty string rather than the
        // input.
        assertEquals("", LanguageUtil.getCorrectStringFromUnicode(UNICODE, activity));
        assertEquals("", LanguageUtil.getUnicodeString(UNICODE, activity));
        HomeActivity.lan = "mm";
    }

    @Test
    public void wikiLinksSearchTheKeyword() {
        assertTrue(LanguageUtil.createEngWikipediaLink("Yangon")
                .startsWith("https://en.m.wikipedia.org/w/index.php?search=Yangon&"));
        assertTrue(LanguageUtil.createUnicodeMyanmarWikipediaLink(UNICODE)
                .startsWith("https://my.m.wikipedia.org/w/index.php?search=" + Uri.encode(UNICODE) + "&"));
    }
}
