/*
 * Reads a poll content JSON string into a TVNContent that carries a TVNPoll. Every field under
 * "data" is optional and is copied only when present. The exception is the "data" object itself,
 * whose absence makes the build fail. Each option's percentage is worked out against the poll-wide
 * vote total, so the total must be read before the option loop. build swallows any exception and
 * returns null, which callers see instead of a partial result.
 */
package com.welravex.mobile.builder;

import com.welravex.mobile.beans.TVNContent;
import com.welravex.mobile.beans.TVNPoll;
import com.welravex.mobile.beans.TVNPollOption;
import com.welravex.mobile.helpers.TVNDateHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TVNContentPollBuilder extends BKMBaseBuilder {

    private String mJson = null;

    /**
     * Follows version_relationIds, then open100, then clippingIdPublicURL, and returns null unless
     * all three levels exist.
     */
    private String getPollImageUrl(JSONObject data) throws JSONException {
        String imageUrl = null;

        if (data != null && data.has("version_relationIds") && data.getJSONObject("version_relationIds").has("open100") &&
                data.getJSONObject("version_relationIds").getJSONObject("open100").has("clippingIdPublicURL")) {
            imageUrl = data.getJSONObject("version_relationIds").getJSONObject("open100").getString("clippingIdPublicURL");
        }

        return imageUrl;
    }

    private String getPollOptionImageUrl(JSONObject option) throws JSONException {
        String imageUrl = null;

        // Returns null when the option has no imageURL key.
        if (option != null && option.has("imageURL")) {
            imageUrl = option.getString("imageURL");
        }

        return imageUrl;
    }

    /**
     * With a zero total the result is 0, which avoids an ArithmeticException. The multiplication
     * happens before the integer division, so 2 votes out of 3 gives 200 / 3 = 66 rather than 0.
     * Fractions are truncated, not rounded, so the percentages of all options can add up to less
     * than 100.
     */
    private int getPercentage(int value, int total) {
        if (total == 0) {
            return 0;
        }
        return 100 * value / total;
    }

    private TVNContent internalBuild() throws JSONException {
        // With nothing appended, the result is null and no exception is raised.
        if (mJson == null) {
            return null;
        }

        JSONObject json = new JSONObject(mJson);
        TVNContent poll = new TVNContent();
        // getJSONObject throws when "data" is missing, and build then returns null for the whole
        // poll.
        JSONObject data = json.getJSONObject("data");

        if (data.has("version_contentId")) {
            poll.setContentId(data.getString("version_contentId"));
        }

        if (data.has("version_type")) {
            poll.setType(data.getString("version_type"));
        }

        if (data.has("version_signatureAuthorName")) {
            poll.setAuthor(data.getString("version_signatureAuthorName"));
        }

        if (data.has("publishedDate")) {
            poll.setPublishedDate(TVNDateHelper.convertISO8601ToTimestamp(data.getString("publishedDate")));
        }

        if (data.has("mainSectionId")) {
            JSONArray mainSectionId = data.getJSONArray("mainSectionId");

            // Only the first entry of mainSectionId is used, and any further sections are ignored.
            if (mainSectionId.length() > 0 && mainSectionId.get(0) != null) {
                if (mainSectionId.getJSONObject(0).has("sectionId")) {
                    // sectionId is read as an int and stored as its decimal string.
                    poll.setSectionId(String.valueOf(mainSectionId.getJSONObject(0).getInt("sectionId")));
                }
                if (mainSectionId.getJSONObject(0).has("name")) {
                    poll.setSectionName(mainSectionId.getJSONObject(0).getString("name"));
                }
            }
        }

        if (data.has("version_title")) {
            poll.setTitle(data.getString("version_title"));
        }

        if (data.has("version_summary")) {
            poll.setSummary(data.getString("version_summary"));
        }

        // Set on every build, so the image URL becomes null when the nested path is absent.
        poll.setImageListUrl(getPollImageUrl(data));

        if (data.has("shareUrl")) {
            poll.setShareUrl(data.getString("shareUrl"));
        }

        if (data.has("absoluteURL")) {
            poll.setAbsoluteUrl(data.getString("absoluteURL"));
        }

        TVNPoll tvnPoll = new TVNPoll();
        // The total stays 0 when pollNumVotes is missing, which makes every option's percent 0.
        int pollTotalVotes = 0;
        if (data.has("pollNumVotes")) {
            pollTotalVotes = data.getInt("pollNumVotes");
            tvnPoll.setNumVotes(pollTotalVotes);
        }
        if (data.has("isPollActive")) {
            tvnPoll.setIsVotable(data.getBoolean("isPollActive"));
        }
        // Options keep the order of the optionIds array.
        if (data.has("optionIds")) {
            JSONArray optionIdsJsonArray = data.getJSONArray("optionIds");

            ArrayList<TVNPollOption> optionList = new ArrayList<>();
            for (int i = 0; i < optionIdsJsonArray.length(); i++) {
                JSONObject optionIdsObject = optionIdsJsonArray.getJSONObject(i);
                TVNPollOption pollOption = new TVNPollOption();

                if (optionIdsObject.has("optionId")) {
                    pollOption.setOptionId(String.valueOf(optionIdsObject.getInt("optionId")));
                }
                if (optionIdsObject.has("title")) {
                    pollOption.setTitle(optionIdsObject.getString("title"));
                }

                pollOption.setImageUrl(getPollOptionImageUrl(optionIdsObject));

                // An option without numVotes counts as 0 votes for its percentage, but its vote
                // count is left unset on the option.
                int optionVotes = 0;
                if (optionIdsObject.has("numVotes")) {
                    optionVotes = optionIdsObject.getInt("numVotes");
                    pollOption.setNumVotes(optionVotes);
                }

                // The divisor is pollNumVotes, not the sum of the option votes, so options at 30
                // and 10 votes with a reported total of 50 give 60 and 20.
                pollOption.setPercent(getPercentage(optionVotes, pollTotalVotes));

                optionList.add(pollOption);
            }
            tvnPoll.setOptions(optionList);
        }
        // A TVNPoll is attached even when the data has no poll fields at all.
        poll.setPoll(tvnPoll);

        return poll;
    }

    @Override
    public void appendDataWithType(Object value, String type) {
        // The type is ignored, and each call replaces the stored JSON.
        mJson = (String) value;
    }

    @Override
    public TVNContent build() {
        // Any exception, including a missing "data" object or a malformed number, is printed and
        // turned into a null result.
        TVNContent poll = null;
        try {
            poll = internalBuild();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return poll;
    }
}
