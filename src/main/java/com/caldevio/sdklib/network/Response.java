/*
 * Wraps a Volley network reply and offers its body as a string or a JSON object, along with its
 * status code and headers; the string constructor builds a reply from the text's bytes.
 */
package com.caldevio.sdklib.network;

import com.android.volley.NetworkResponse;
import com.caldevio.sdklib.core.Logger;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Response {
    NetworkResponse response;

    public Response(NetworkResponse response) {
        this.response = response;
        // Logs the full body at debug level whenever one is built from a network reply.
        Logger.debug(new String(response.data));
    }
    public Response(String response) {
        this.response = new NetworkResponse(response.getBytes());
    }

    public NetworkResponse getResponse() {
        return this.response;
    }

    public String getStringResponse() {
        return new String(this.response.data);
    }
    public JSONObject getJsonResponse() throws JSONException {
        // Parses the body as a JSON object; a body that is not one throws JSONException.
        return new JSONObject(new String(this.response.data));
    }

    public int getStatusCode() {
        return this.response.statusCode;
    }

    public Map<String, String> getHeaders()
    {
        return this.response.headers;
    }

}
