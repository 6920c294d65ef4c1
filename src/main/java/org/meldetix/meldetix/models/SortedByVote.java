package org.meldetix.meldetix.models;

import java.util.Comparator;

import org.meldetix.maepaysohsdk.models.Party;

/**
 * Orders parties by vote count, most votes first.
 */
public class SortedByVote implements Comparator<Party> {

    @Override
    public int compare(Party a, Party b) {
        // Reversed arguments put the higher count first: votes 10 and 3 give a negative result, so
        // 10 sorts first. Integer.compare avoids subtraction overflow.
        return Integer.compare(b.getVoteCount(), a.getVoteCount());
    }
}
