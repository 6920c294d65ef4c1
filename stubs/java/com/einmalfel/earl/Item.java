// Stands in for the Earl feed library's com.einmalfel.earl.Item: one RSS item; a field the item
// lacks is null.
package com.einmalfel.earl;

public class Item {
    String title, link, description;

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public String getDescription() {
        return description;
    }
}
