/*
 * Converts text between Zawgyi and Unicode Myanmar with ICU's Transliterator transforms.
 */
package org.meldetix.meldetix.utils;

import android.app.Activity;
import android.icu.text.Transliterator;

/**
 * Zawgyi <-> Unicode conversion by the platform's ICU transforms.
 */
public class Rabbit {

    public static String zg2uni(String input, Activity activity) {
        return convert("Zawgyi-my", input);
    }

    public static String uni2zg(String input, Activity activity) {
        return convert("my-Zawgyi", input);
    }

    private static String convert(String transform, String input) {
        // A null input returns null. The transform is looked up by its ID on every call.
        return input == null ? null : Transliterator.getInstance(transform).transliterate(input);
    }
}
