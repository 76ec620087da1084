/*
 * Shows a grid of lottery results. onCreate inflates the screen, makes the toolbar the action bar
 * with an up arrow, and starts one network request. On success the listener hands a non-null list
 * to drawContent, which sizes a grid from the screen width and attaches AdapterLottery. A null
 * list or a Volley error goes to drawError, which shows the error text. Both paths switch off the
 * loading state that loadLotteries switched on, through the base activity's showLoading.
 */
package com.welravex.mobile.lottery;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.welravex.R;
import com.welravex.mobile.beans.TVNLottery;
import com.welravex.mobile.comunications.TVNLotteryRequest;
import com.welravex.mobile.comunications.TVNServiceRequest;
import com.welravex.mobile.configuration.TVNActivity;
import com.welravex.mobile.helpers.SpacesItemDecoration;
import com.welravex.support.tracking.TrackingManager;

import java.util.List;

public class LotteryActivity extends TVNActivity {

    /**
     * Spacing handed to SpacesItemDecoration between grid cells.
     */
    private static final int SPACE_CELL = 16;
    /**
     * Minimum cell width in dp. The column count is the screen width in dp divided by this.
     */
    private static final int MIN_CELL_WIDTH = 340;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_lottery_screen);

        mountToolbar();
        loadLotteries();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only on creation, so coming back to the screen is tracked
        // again.
        TrackingManager.getInstance()
                .setScreen(this, TrackingManager.Screen.lottery);
    }

    @SuppressWarnings("ConstantConditions")
    private void mountToolbar() {
        Toolbar lotteryToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(lotteryToolbar);

        // Guarded because getSupportActionBar may return null. When it is set, the toolbar shows
        // the up arrow and the home icon.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    private void loadLotteries() {
        // Loading is switched on before the request, and every response path later calls
        // showLoading(false, true).
        showLoading(true, true);
        TVNLotteryRequest request = new TVNLotteryRequest();
        request.setContext(getApplicationContext());
        request.setResponseListener(new TVNServiceRequest.Listener<List<TVNLottery>>() {
            @Override
            public void onResponse(List<TVNLottery> response) {
                // A null body is treated as a failure, the same as a Volley error.
                if (response != null) {
                    drawContent(response);
                } else {
                    drawError(true);
                }
            }
        });

        request.setOnErrorListener(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                drawError(true);
            }
        });

        request.launchConnection();
    }

    private void drawContent(List<TVNLottery> result) {
        // Hides any earlier error text, since success and error use the same screen.
        drawError(false);

        RecyclerView lotteryRecyclerView = findViewById(R.id.lottery_recyclerview);
        lotteryRecyclerView.setHasFixedSize(true);

        // Integer division, so 411 dp / 340 gives 1 column and 800 dp / 340 gives 2. Widths under
        // 340 dp give 0, which is raised to 1 below because GridLayoutManager needs at least one
        // span.
        int numColumns = getWidthDp() / MIN_CELL_WIDTH;
        if (numColumns == 0) {
            numColumns = 1;
        }

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), numColumns);
        SpacesItemDecoration itemDecoration = new SpacesItemDecoration(SPACE_CELL);

        lotteryRecyclerView.addItemDecoration(itemDecoration);
        lotteryRecyclerView.setLayoutManager(gridLayoutManager);
        lotteryRecyclerView.setAdapter(new AdapterLottery(result));

        showLoading(false, true);
    }

    private void drawError(boolean show) {
        // Ends loading whether the error is being shown or hidden. The null check allows a layout
        // that has no error view.
        showLoading(false, true);

        TextView textView = findViewById(R.id.tv_error_message);
        if (textView != null) {
            textView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    private int getWidthDp() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Converts pixels to dp by dividing by density and truncating, so 1080 px at density 2.625
        // gives 411 dp.
        return (int) (displayMetrics.widthPixels / displayMetrics.density);
    }

    /**
     * Keeps the caller's list as given. Each row is one TVNLottery bound into a
     * TVNLotteryCellView.
     */
    public class AdapterLottery extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<TVNLottery> mLottery;

        public AdapterLottery(List<TVNLottery> myDataset) {
            mLottery = myDataset;
        }

        @Override
        public int getItemCount() {
            return mLottery.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_lottery_item, parent, false);
            return new TVNLotteryCellView(view);
        }

        /**
         * The cast in the body holds because onCreateViewHolder only ever creates
         * TVNLotteryCellView holders.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((TVNLotteryCellView) holder).showContent(mLottery.get(position));
        }
    }
}
