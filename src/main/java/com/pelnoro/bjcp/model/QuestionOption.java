/*
 * One choice of a question, held as text and value strings.
 */
package com.pelnoro.bjcp.model;

public final class QuestionOption {
    public String text;
    public String value;
}
