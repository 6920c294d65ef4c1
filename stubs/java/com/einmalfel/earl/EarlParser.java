// Stands in for the Earl feed library's com.einmalfel.earl.EarlParser: reads an RSS 2.0 document
// with the platform's XmlPullParser into a Feed (channel title and link) and its Items.
package com.einmalfel.earl;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.DataFormatException;

public final class EarlParser {
    private EarlParser() {
    }

    /** maxItems 0 reads every item. */
    public static Feed parseOrThrow(InputStream in, int maxItems)
            throws XmlPullParserException, IOException, DataFormatException {
        XmlPullParser p = Xml.newPullParser();
        p.setInput(in, null);
        p.nextTag();
        // Any root other than rss throws here, whereas the Earl library also parses Atom feeds.
        if (!"rss".equals(p.getName())) throw new DataFormatException("Not an RSS feed: " + p.getName());
        Feed feed = new Feed();
        Item item = null;
        for (int e = p.next(); e != XmlPullParser.END_DOCUMENT; e = p.next()) {
            String tag = p.getName();
            if (e == XmlPullParser.END_TAG && "item".equals(tag)) {
                if (maxItems > 0 && feed.items.size() == maxItems) break;
                feed.items.add(item);
                item = null;
            } else if (e != XmlPullParser.START_TAG) {
                continue;
            } else if ("item".equals(tag)) {
                item = new Item();
            } else if (p.getDepth() == 3 && ("title".equals(tag) || "link".equals(tag))) {
                String text = p.nextText().trim();
                if ("title".equals(tag)) feed.title = text; else feed.link = text;
            } else if (item != null && p.getDepth() == 4) {
                if ("title".equals(tag)) item.title = p.nextText().trim();
                else if ("link".equals(tag)) item.link = p.nextText().trim();
                else if ("description".equals(tag)) item.description = p.nextText().trim();
            }
        }
        return feed;
    }
}
