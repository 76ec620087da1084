/*
 * Serves a fixed settings JSON instead of calling the network, running it through the same
 * SettingsParser so the parsing path matches CMSSettingsRepository.
 */
package com.welravex.mobile.settings.data;

import io.reactivex.Single;

public class FakeSettingsRepository implements SettingsRepository {

  private SettingsParser parser;

  public FakeSettingsRepository(SettingsParser parser) {
    this.parser = parser;
  }

  @Override
  public Single<SettingsEntity> getSettings() {
    // The payload has the shape the parser expects: a data array whose first object holds
    // coverages, nationals, judicial and politics, each with a description. It is parsed and
    // emitted once on every subscription.
    return Single.create(emitter ->
        emitter.onSuccess(parser.parse("{\n" +
                "  \"errors\": [],\n" +
                "  \"langCode\": \"es\",\n" +
                "  \"siteId\": \"noticiero\",\n" +
                "  \"domainId\": \"www.noticiero-central.example\",\n" +
                "  \"data\": [\n" +
                "    {\n" +
                "      \"coverages\": {\n" +
                "        \"description\": \"DEscripción Coberturas especiales\"\n" +
                "      },\n" +
                "      \"nationals\": {\n" +
                "        \"description\": \"Descripción nacionales\"\n" +
                "      },\n" +
                "      \"judicial\": {\n" +
                "        \"description\": \"Descripción Judicial\"\n" +
                "      },\n" +
                "      \"politics\": {\n" +
                "        \"description\": \"Descripción política\"\n" +
                "      }\n" +
                "    }\n" +
                "  ]\n" +
                "}")));
  }
}
