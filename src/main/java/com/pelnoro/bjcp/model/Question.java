/*
 * One parsed questionnaire question: its id, title and type strings, and a list of options.
 * toString prints all four fields.
 */
package com.pelnoro.bjcp.model;

import java.util.ArrayList;
import java.util.List;

public final class Question {
    public String quesId;
    public String quesTitle;
    public String quesType;
    public List queOption = new ArrayList();
    @Override
    public final String toString() {
        return "QuestionModel [quesId=" + quesId + ", quesTitle=" + quesTitle
                + ", quesType=" + quesType + ", queOption=" + queOption + "]";
    }
}
