/*
 * Holds one titles row without changing it; TitleDatabase builds it, and MainActivity reads it for
 * list labels and for the page a tap opens.
 */
package com.dalmevo.altbalnabui;

/**
 * One row of the titles database: a main title, or a sub title with the main title it belongs to.
 * The id of a sub title names its page file. TitleDatabase passes "" as the first value, which
 * nothing reads.
 */
public class TitleItem {
    private final String id;
    private final String mainTitle;
    private final String subTitle;

    public TitleItem(String tag, String id, String mainTitle, String subTitle) {
        this.id = id;
        this.mainTitle = mainTitle;
        this.subTitle = subTitle;
    }

    public String getId() {
        return id;
    }

    public String getMainTitle() {
        return mainTitle;
    }

    public String getSubTitle() {
        return subTitle;
    }
}
