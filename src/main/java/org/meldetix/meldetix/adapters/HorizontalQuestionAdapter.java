package org.meldetix.meldetix.adapters;

import android.content.Context;

import java.util.List;

import org.meldetix.maepaysohsdk.models.Question;

/**
 * One item per question, showing its issue; the item at selectedPosition is highlighted.
 */
public class HorizontalQuestionAdapter extends HorizontalIssueAdapter<Question> {

    public HorizontalQuestionAdapter(List<Question> questions, Context context) {
        super(questions, context);
    }

    @Override
    String getIssue(Question question) {
        return question.getIssue();
    }
}
