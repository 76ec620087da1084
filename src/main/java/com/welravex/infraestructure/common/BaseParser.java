/*
 * Shared helpers for parsers built on org.json. Two methods turn raw text into a JSONObject or a
 * JSONArray and wrap null or invalid input in MalformedJSONException. Typed getters read one field
 * and, when it is absent or of the wrong type, rethrow a JSONException whose message names that
 * field. Subclasses call buildJSON or buildJSONArray first, then use the getters on the resulting
 * objects.
 */
package com.welravex.infraestructure.common;

import com.welravex.domain.common.MalformedJSONException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseParser {

    protected JSONObject buildJSON(String json) throws MalformedJSONException {
        try {
            return new JSONObject(json);
        } catch (NullPointerException e) {
            throw new MalformedJSONException("The input JSON can not be null.");
        } catch (JSONException e) {
            throw new MalformedJSONException("It was not possible to convert the input JSON to JSON object. Please check that the JSON is correct\n" +
                    e.getMessage());
        }
    }

    protected JSONArray buildJSONArray(String json) throws MalformedJSONException {
        try {
            return new JSONArray(json);
        } catch (NullPointerException e) {
            throw new MalformedJSONException("The input JSON can not be null.");
        } catch (JSONException e) {
            throw new MalformedJSONException("It was not possible to convert the input JSON to JSONArray. Please check that the JSON is correct\n" +
                    e.getMessage());
        }
    }

    /**
     * Stricter than jsonObject.getString: a missing key and an empty string both fail, each with
     * its own message. Both messages are built before the lookup, even when neither is used.
     */
    protected String getString(JSONObject jsonObject, String fieldname) throws JSONException {
        String missingFieldExceptionMsg = buildMissingExceptionMsg(fieldname);
        String emptyFieldExceptionMsg = buildEmptyExceptionMsg(fieldname);

        String value;
        try {
            value = jsonObject.getString(fieldname);
        } catch (JSONException e) {
            throw new JSONException(missingFieldExceptionMsg);
        }
        // An empty value such as "" is rejected here, so callers never receive an empty string
        // from this helper.
        if (value.isEmpty())
            throw new JSONException(emptyFieldExceptionMsg);

        return value;
    }

    /**
     * The return type is boxed, but the value is always a non-null autoboxed int from getInt; any
     * failure becomes a JSONException that names the field.
     */
    protected Integer getInteger(JSONObject jsonObject, String fieldname) throws JSONException {
        try {
            return jsonObject.getInt(fieldname);
        } catch (JSONException e) {
            String exceptionMsg = buildMissingExceptionMsg(fieldname);
            throw new JSONException(exceptionMsg);
        }
    }

    protected long getLong(JSONObject jsonObject, String fieldname) throws JSONException {
        try {
            return jsonObject.getLong(fieldname);
        } catch (JSONException e) {
            String exceptionMsg = buildMissingExceptionMsg(fieldname);
            throw new JSONException(exceptionMsg);
        }
    }

    protected boolean getBoolean(JSONObject jsonObject, String fieldname) throws JSONException {
        try {
            return jsonObject.getBoolean(fieldname);
        } catch (JSONException e) {
            String exceptionMsg = buildMissingExceptionMsg(fieldname);
            throw new JSONException(exceptionMsg);
        }
    }

    /**
     * Message for absent or mistyped fields. For "id" it reads: It was not possible to extract the
     * "id" field. Please check that this field exists and it is correctly typed.
     */
    private String buildMissingExceptionMsg(String field) {
        return String.format("%s \"%s\" field. %s",
                "It was not possible to extract the",
                field,
                "Please check that this field exists and it is correctly typed.");
    }

    private String buildEmptyExceptionMsg(String field) {
        return String.format("%s \"%s\" field because is empty. %s",
                "It was not possible to extract the",
                field,
                "Please check that this field exists and it is correctly typed.");
    }
}
