package com.welravex.mobile.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.welravex.R;
import com.welravex.mobile.beans.TVNContent;
import com.welravex.mobile.beans.TVNTopic;
import com.welravex.mobile.configuration.TVNConstants;
import com.welravex.mobile.helpers.TVNFirstIntallationHelper;
import com.welravex.mobile.helpers.TVNTopicsHelper;
import com.welravex.mobile.videofeedhtml.HomeSteps;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The "Para ti" tab: the digest (every content, 5 a page) kept to the topics the user follows. */
public class DigestTest extends HomeTest {

    private static TVNTopic topic(String id, String name) {
        TVNTopic topic = new TVNTopic();
        topic.setId(id);
        topic.setName(name);
        return topic;
    }

    /** What the topic selection does: the user follows a topic there, then comes back. */
    private static void followInTopicSelection(TVNHomeActivity home, Intent selection, TVNTopic topic) {
        TVNTopicsHelper.getInstance().addTopic(topic);
        shadowOf(home).receiveResult(selection, TVNConstants.RESULTCODE_TOPICSELECTION_ACTIVITY,
                new Intent().putExtra(TVNConstants.INTENT_TOPICSELECTION_TOPIC_CHANGE_KEY, TVNConstants.INTENT_TOPICSELECTION_TOPIC_CHANGE_VALUE));
    }

    @Test
    public void withoutTopicsItSaysSoAndThenShowsOnlyTheChosenTopics() {
        int since = server.requests().size();
        // A returning user who has unfollowed every topic: no default topics again.
        TVNFirstIntallationHelper.putFirstInstallation(RuntimeEnvironment.getApplication());
        TVNHomeActivity home = startHome();
        View digest = openTab(home, 1);
        TextView advice = digest.findViewById(R.id.tv_advice_text_digest);
        waitFor(advice::isShown);
        assertEquals(home.getString(R.string.tvn_digest_no_topic_selected), advice.getText().toString());

        digest.findViewById(R.id.bt_open_mistemas_digest).performClick();
        Intent selection = started(home);
        assertEquals("com.welravex.mobile.topics.TVNTopicSelectionActivity", selection.getComponent().getClassName());

        followInTopicSelection(home, selection, topic("1000200", "Política"));
        ListView list = digest.findViewById(R.id.content_list_view);
        // Política: one content on the digest's first page, two on its second, none on its third
        // (while a page loads, the list counts a loading row).
        waitFor(() -> HomeSteps.asked(server, since, "digest.json?page=3")
                && list.getCount() == 3);
        for (int i = 0; i < list.getCount(); i++) {
            assertTrue(Arrays.asList(((TVNContent) list.getItemAtPosition(i)).getSectionIds()).contains("1000200"));
        }
        assertFalse(advice.isShown());
    }
}
