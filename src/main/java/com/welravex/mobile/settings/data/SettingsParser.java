/*
 * Reads the settings response into a SettingsEntity. The text must hold a data array, and the
 * first element of that array supplies the coverages, nationals, judicial and politics
 * descriptions. A missing data array raises MalformedJSONException, while an empty array or an
 * absent topic just leaves fields null.
 */
package com.welravex.mobile.settings.data;

import com.welravex.domain.common.MalformedJSONException;
import com.welravex.infraestructure.common.BaseParser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SettingsParser extends BaseParser {

  public SettingsEntity parse(String response) throws MalformedJSONException {
    JSONObject jsonResponse = buildJSON(response);
    JSONArray JSONContents = parseData(jsonResponse);

    SettingsEntity.Builder settingsBuilder = new SettingsEntity.Builder();
    try {
      // An empty data array, or a first element that is not an object, throws here, and the entity
      // is returned with every field null.
      JSONObject tagsSettings = JSONContents.getJSONObject(0);
      // Each topic is parsed on its own, so one missing or malformed topic does not stop the
      // others.
      parseCoverages(settingsBuilder, tagsSettings);
      parseNationals(settingsBuilder, tagsSettings);
      parseJudicial(settingsBuilder, tagsSettings);
      parsePolitics(settingsBuilder, tagsSettings);
    } catch (JSONException e) {
      return settingsBuilder.build();
    }

    return settingsBuilder.build();
  }

  private JSONArray parseData(JSONObject jsonResponse) throws MalformedJSONException {
    try {
      return jsonResponse.getJSONArray("data");
    } catch (JSONException e){
      throw new MalformedJSONException("There is no \"data\" field in the JSON");
    }
  }

  private void parsePolitics(SettingsEntity.Builder settingsBuilder, JSONObject tagsSettings) {
    try {
      // Any JSONException, from a missing topic object or from reading its description, is
      // swallowed and leaves politics null; the other three topic methods follow the same pattern.
      JSONObject politicsJSON = tagsSettings.getJSONObject("politics");
      String description = parseDescription(politicsJSON);
      settingsBuilder.setPolitics(description);
    } catch (JSONException e) {}
  }

  private void parseJudicial(SettingsEntity.Builder settingsBuilder, JSONObject tagsSettings) {
    try {
      JSONObject judicialJSON = tagsSettings.getJSONObject("judicial");
      String description = parseDescription(judicialJSON);
      settingsBuilder.setJudicial(description);
    } catch (JSONException e) {}
  }

  private void parseNationals(SettingsEntity.Builder settingsBuilder, JSONObject tagsSettings) {
    try {
      JSONObject nationalsJSON = tagsSettings.getJSONObject("nationals");
      String description = parseDescription(nationalsJSON);
      settingsBuilder.setNationals(description);
    } catch (JSONException e) {}
  }

  private void parseCoverages(SettingsEntity.Builder settingsBuilder, JSONObject tagsSettings) {
    try {
      JSONObject coverageJSON = tagsSettings.getJSONObject("coverages");
      String description = parseDescription(coverageJSON);
      settingsBuilder.setCoverages(description);
    } catch (JSONException ignored) {}
  }

  private String parseDescription(JSONObject tagJSON) throws JSONException {
    return getString(tagJSON, "description");
  }

}
