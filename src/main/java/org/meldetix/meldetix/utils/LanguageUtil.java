package org.meldetix.meldetix.utils;

import android.app.Activity;
import android.net.Uri;

import org.meldetix.meldetix.ui.HomeActivity;

/**
 * Language preference switching utilities
 */
public class LanguageUtil {

    /**
     * Line separator used when joining text
     */
    public static String spaceAndNewLine = "\n";

    /**
     * Get the correct String based on language user selection.
     *
     * @param unicodeInput Unicode String sent by the OMN API or others
     * @return the Language version string
     */
    public static String getCorrectStringFromUnicode(String unicodeInput, Activity mActivity) {

        // For "mm" the API's Unicode text is kept as is; "en" and "my" both mean Zawgyi display.
        // An unknown setting yields an empty string, not the input.
        String returnString = "";

        switch (HomeActivity.lan){
            case "mm" :
                returnString = unicodeInput;
                break;
            case "en" :
                returnString = Rabbit.uni2zg(unicodeInput, mActivity);
                break;
            case "my" :
                returnString = Rabbit.uni2zg(unicodeInput, mActivity);
                break;
            default:
                returnString = "";
                break;
        }
        return returnString;
    }

    /**
     * Get the correct String based on language user selection.
     *
     * @param ZawGyiOneInput zawgyi String sent by the OMN API or others
     * @return the Language version string
     */
    public static String getCorrectStringFromZawGyiOne(String ZawGyiOneInput, Activity mActivity) {

        String returnString = "";

        // This is the reverse of the Unicode method: only "mm" converts, Zawgyi settings pass the
        // text through, and an unknown setting gives "".
        switch (HomeActivity.lan){
            case "mm" :
                returnString = Rabbit.zg2uni(ZawGyiOneInput, mActivity);
                break;
            case "en" :
                returnString = ZawGyiOneInput;
                break;
            case "my" :
                returnString = ZawGyiOneInput;
                break;
            default:
                returnString = "";
                break;
        }
        return returnString;
    }

    /**
     * @param input the String to convert
     * @return Unicode version String
     */
    public static String getUnicodeString(String input, Activity mActivity) {

        String returnString = "";

        // This returns Unicode whatever the input encoding is. For "mm" the input is taken as
        // Unicode already; for the other known settings it is taken as Zawgyi. An unknown setting
        // gives "".
        switch (HomeActivity.lan){
            case "en" :
                returnString = Rabbit.zg2uni(input, mActivity);
                break;
            case "mm" :
                returnString = input;
                break;
            case "my" :
                returnString = Rabbit.zg2uni(input, mActivity);
                break;
            default:
                returnString = "";
                break;
        }
        return returnString;
    }

    /**
     * @param keyword keyword search example for a geo name
     * @return Wikipedia link to search that keyword
     */
    public static String createEngWikipediaLink(String keyword) {
        // The keyword is URL-encoded, so spaces or "&" in it stay part of the search term.
        return "https://en.m.wikipedia.org/w/index.php?search=" + Uri.encode(keyword) + "&title=Special%3ASearch&go=Go";
    }

    /**
     * @param keyword keyword search example for a geo name
     * @return Wikipedia link to search that keyword
     */
    public static String createUnicodeMyanmarWikipediaLink(String keyword) {
        // The "go" value is a fixed percent-encoded label; only the keyword varies, and it is also
        // URL-encoded.
        return "https://my.m.wikipedia.org/w/index.php?search=" + Uri.encode(keyword) + "&title=Special%3ASearch&go=%E1%80%9E%E1%80%BD%E1%80%AC%E1%80%B8%E2%80%8B%E1%80%95%E1%80%AB%E2%80%8B";
    }


}
