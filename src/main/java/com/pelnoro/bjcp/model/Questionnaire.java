/*
 * Builds a questionnaire, with its questions and their options, from a JSON object. fromJson first
 * reads the three header strings, then turns each entry of question_list into a Question. It reads
 * a data array of options only for the single and multiple types. Any missing key makes getString
 * or getJSONArray throw JSONException, so the caller gets no questionnaire at all rather than a
 * partial one.
 */
package com.pelnoro.bjcp.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Questionnaire {
    public static Questionnaire fromJson(JSONObject questionnaireObj)
            throws JSONException {
        Questionnaire q = new Questionnaire();
        q.questionnaireId = questionnaireObj.getString("questionnaire_id");
        q.questionnaireTitle = questionnaireObj.getString("questionnaire_title");
        q.questionnaireContent = questionnaireObj
                .getString("questionnaire_content");

        JSONArray questions = questionnaireObj.getJSONArray("question_list");
        for (int k = 0; k < questions.length(); k++) {
            // The cast assumes each entry is a JSON object; any other value throws
            // ClassCastException, not JSONException.
            JSONObject questionObj = (JSONObject) questions.get(k);

            Question question = new Question();
            question.quesId = questionObj.getString("id");
            question.quesTitle = questionObj.getString("title");
            question.quesType = questionObj.getString("type");

            // single or multiple
            if ("single".equalsIgnoreCase(question.quesType)
                    || "multiple".equalsIgnoreCase(question.quesType)) {
                // Questions of other types need no data key and keep an empty option list.
                JSONArray optionArray = questionObj.getJSONArray("data");
                for (int i = 0; i < optionArray.length(); i++) {
                    JSONObject optionObj = (JSONObject) optionArray.get(i);
                    QuestionOption option = new QuestionOption();
                    option.text = optionObj.getString("text");
                    option.value = optionObj.getString("value");
                    question.queOption.add(option);
                }
            }
            q.questions.add(question);
        }
        return q;
    }

    public String questionnaireId;
    public String questionnaireTitle;
    public String questionnaireContent;
    /**
     * The list is created here so fromJson can add to it directly, and an empty question_list
     * leaves it empty.
     */
    public List questions = new ArrayList();

}
