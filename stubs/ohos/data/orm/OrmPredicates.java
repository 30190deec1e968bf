/*
 * Stand-in for the device runtime, which is not to be had here: only what the generated code
 * calls, so that it and the user's classes compile and can be tried.
 */
package ohos.data.orm;

/**
 * Conditions on the rows of an entity's table, kept as readable text, for example
 * "Author: ((id = 1) OR (id = 2))".
 */
public class OrmPredicates {
    private final StringBuilder text;

    public OrmPredicates(Class<?> entityClass) {
        text = new StringBuilder(entityClass.getSimpleName() + ": ");
    }

    public void beginWrap() {
        text.append('(');
    }

    public void endWrap() {
        text.append(')');
    }

    public void or() {
        text.append(" OR ");
    }

    /**
     * Conditions that follow each other without or() must all hold.
     */
    public void equalTo(String field, Object value) {
        char last = text.charAt(text.length() - 1);
        if (last != '(' && last != ' ') {
            text.append(" AND ");
        }
        text.append(field).append(" = ").append(value);
    }

    @Override
    public String toString() {
        return text.toString();
    }
}
