/*
 * Parses a digest response by running CMSContentListParser with a fixed id and copying the
 * resulting page and items into a DigestEntity; a missing "data" or "results" still ends in
 * MalformedJSONException.
 */
package com.welravex.infraestructure.digest;

import com.welravex.domain.common.MalformedJSONException;
import com.welravex.domain.contentList.ContentListEntity;
import com.welravex.domain.digest.DigestEntity;
import com.welravex.infraestructure.contentList.CMSContentListParser;

public class CMSDigestParser {

    public DigestEntity parse(String stringJSON) throws MalformedJSONException {
        CMSContentListParser parser = new CMSContentListParser();
        // Every item builder receives this same fixed id.
        ContentListEntity contentListEntity = parser.parse(stringJSON, "999999999997");
        return toDigestEntity(contentListEntity);
    }

    private DigestEntity toDigestEntity(ContentListEntity contentListEntity) {
        return new DigestEntity.Builder()
                .setPage(contentListEntity.getPage())
                .setItems(contentListEntity.getItems())
                .build();
    }

}
