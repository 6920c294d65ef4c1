// Stands in for the Earl feed library's com.einmalfel.earl.Feed: a parsed RSS channel.
package com.einmalfel.earl;

import java.util.ArrayList;
import java.util.List;

public class Feed {
    String title, link;
    final List<Item> items = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public List<? extends Item> getItems() {
        return items;
    }
}
