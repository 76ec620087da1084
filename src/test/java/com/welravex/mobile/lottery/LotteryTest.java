/*
 * Opens the lottery screen from the side menu and checks the newest draw's cell field by field. It
 * also checks that a request the server refuses shows the no-information text.
 */
package com.welravex.mobile.lottery;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welravex.AppTest;
import com.welravex.R;
import com.welravex.mobile.home.TVNHomeActivity;

import org.junit.Test;

import java.util.Map;

import cms.Json;

public class LotteryTest extends AppTest {

    @Test
    public void menuOpensTheDrawsNewestFirstWithTheirPrizes() {
        LotteryActivity lottery = openFromMenu();
        RecyclerView list = lottery.findViewById(R.id.lottery_recyclerview);
        // The cells arrive after the lottery request answers, so the test waits for the first one.
        waitFor(() -> list.getChildCount() > 0);

        View cell = list.getChildAt(0);
        assertEquals("Sorteo Miercolito", text(cell, R.id.lottery_cell_title));
        assertEquals("15 November 2017", text(cell, R.id.lottery_cell_date));
        // Each digit and letter is shown separated by single spaces.
        assertEquals("0 8 1 5", text(cell, R.id.lottery_cell_first_number));
        assertEquals("A D B C", text(cell, R.id.lottery_cell_first_code));
        assertEquals("12", text(cell, R.id.lottery_cell_first_serie));
        assertEquals("3", text(cell, R.id.lottery_cell_first_fraction));
        assertEquals("9 0 7 1", text(cell, R.id.lottery_cell_second_number));
        assertEquals("3 3 1 0", text(cell, R.id.lottery_cell_third_number));
        // Three draws in all, and the first one shown is the newest.
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void aRefusedRequestShowsTheErrorText() {
        // The server has a new key; the app still holds the one app.json gave it.
        Map<String, Object> config = Json.object(Json.object(Json.object(server.store().get("app.json")).get("data")).get("config"));
        Object key = config.get("apiKey");
        try {
            TVNHomeActivity home = startHome();
            drawerRow(home, "Lotería").performClick();
            // The key changes after the home has read app.json and before the lottery screen is
            // followed. The lottery request therefore still sends the old key, and the server
            // refuses it.
            config.put("apiKey", "renewed");
            LotteryActivity lottery = follow(home);
            TextView error = lottery.findViewById(R.id.tv_error_message);
            waitFor(() -> error.getVisibility() == View.VISIBLE);
            assertEquals(lottery.getString(R.string.tvn_lottery_no_info_available), error.getText().toString());
        } finally {
            // Restores the key even if an assertion fails, because the server's store is shared
            // with other tests.
            config.put("apiKey", key);
        }
    }

    private LotteryActivity openFromMenu() {
        TVNHomeActivity home = startHome();
        drawerRow(home, "Lotería").performClick();
        return follow(home);
    }

    private static String text(View cell, int id) {
        return ((TextView) cell.findViewById(id)).getText().toString();
    }
}
