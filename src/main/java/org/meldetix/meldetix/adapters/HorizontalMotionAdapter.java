package org.meldetix.meldetix.adapters;

import android.content.Context;

import java.util.List;

import org.meldetix.maepaysohsdk.models.Motion;

/**
 * One item per motion, showing its issue; the item at selectedPosition is highlighted.
 */
public class HorizontalMotionAdapter extends HorizontalIssueAdapter<Motion> {

    public HorizontalMotionAdapter(List<Motion> motions, Context context) {
        super(motions, context);
    }

    @Override
    String getIssue(Motion motion) {
        // Issue text is shown as received, without LanguageUtil conversion.
        return motion.getIssue();
    }
}
