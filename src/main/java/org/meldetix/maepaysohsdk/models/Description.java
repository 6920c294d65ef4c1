package org.meldetix.maepaysohsdk.models;

/** The English and Myanmar (Unicode) text of a motion or question. */
public class Description {
    private String english;
    /**
     * Myanmar text goes through LanguageUtil before display.
     */
    private String myanmar;

    public String getEnglish() { return english; }
    public String getMyanmar() { return myanmar; }
}
