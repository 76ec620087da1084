/*
 * Shows a vertical list of highlight rows and implements the Screen callbacks that the Presenter
 * can drive. onCreate binds the views, shows the progress bar, wires the RecyclerView and its
 * adapter, and assembles the parser chain, repository, mapper and use case before binding the
 * Presenter. It then subscribes to the shared carousel click stream and forwards each click's
 * navigation info to the Presenter. appendData and showError switch the screen out of its loading
 * state. onDestroy unbinds the Presenter and disposes the click subscription.
 */
package com.welravex.mobile.tvnplusHighlights;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welravex.R;
import com.welravex.mobile.configuration.TVNActivity;
import com.welravex.mobile.cxense.CxenseManager;
import com.welravex.mobile.mostviewed.FontsUtils;
import com.welravex.mobile.tvnplusHighlights.domain.GetHighlights;
import com.welravex.mobile.tvnplusHighlights.domain.GetNetworkHighlights;
import com.welravex.mobile.tvnplusHighlights.holders.HighlightHolderFactory;
import com.welravex.mobile.tvnplusHighlights.holders.carouselHolder.CarouselEvents;
import com.welravex.mobile.tvnplusHighlights.infraestructure.CMSNetworkHighlightsRepository;
import com.welravex.mobile.tvnplusHighlights.infraestructure.HighlightsRepository;
import com.welravex.mobile.tvnplusHighlights.infraestructure.parsers.SliderContentListParser;
import com.welravex.mobile.tvnplusHighlights.infraestructure.parsers.SliderContentParser;
import com.welravex.mobile.tvnplusHighlights.infraestructure.parsers.SliderListParser;
import com.welravex.mobile.tvnplusHighlights.infraestructure.parsers.SliderParser;
import com.welravex.mobile.tvnplusHighlights.viewmodels.HighlightItem;
import com.welravex.support.tracking.TrackingManager;

import io.reactivex.disposables.Disposable;

import java.util.List;

import okhttp3.OkHttpClient;

public class VideoHighlightsActivity extends TVNActivity implements Screen {
    /**
     * ButterKnife fills these bound fields in onCreate through the generated binding, so they are
     * null before that call.
     */
    @BindView(R.id.toolbar_highlights)
    Toolbar toolbarView;

    @BindView(R.id.backbutton)
    ImageView backButtonView;

    @BindView(R.id.recycler)
    RecyclerView recyclerView;

    @BindView(R.id.error)
    TextView errorView;

    @BindView(R.id.loading)
    ProgressBar loadingView;

    /**
     * presenter is created in setupPresenter and read by the carousel click lambda, and disposable
     * is kept so onDestroy can end that subscription.
     */
    private Presenter presenter;
    private VerticalAdapter verticalAdapter;
    private Disposable disposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_highlights);
        // Binding must come first because every later step in onCreate touches one of the bound
        // views.
        ButterKnife.bind(this);
        // The progress bar stays visible until appendData or showError hides it.
        loadingView.setVisibility(View.VISIBLE);

        // The adapter is created before the Presenter is bound, so verticalAdapter already exists
        // if a Screen callback reaches appendData; presenter is assigned before the click
        // subscription starts.
        setupRecyclerView();
        setupPresenter();
        listenCarouselEvents();
        CxenseManager.viewTVNPassHighlights();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Screen tracking runs on every resume, not only on create, so coming back to this
        // activity records the screen again.
        TrackingManager.getInstance().setScreen(this, TrackingManager.Screen.tvn_pass_highlights);
    }

    private void setupPresenter() {
        // The dependencies are built innermost first: content parser, content list parser, slider
        // parser and slider list parser, then the repository that uses them with the HTTP client.
        OkHttpClient okHttpClient = new OkHttpClient();
        SliderContentParser sliderContentParser = new SliderContentParser();
        SliderContentListParser sliderContentListParser = new SliderContentListParser
                (sliderContentParser);
        SliderParser sliderParser = new SliderParser(sliderContentListParser);
        SliderListParser sliderListParser = new SliderListParser(sliderParser);
        HighlightsRepository repository = new CMSNetworkHighlightsRepository(sliderListParser,
                okHttpClient);
        HighlightsMapper mapper = new HighlightsMapper();
        GetHighlights getHighlights = new GetNetworkHighlights(repository, mapper);
        // GetNetworkHighlights ignores this value, so the 500 ms only takes effect if the use case
        // is swapped for one that honours the delay.
        getHighlights.setResponseDelay(500L);
        presenter = new Presenter(getHighlights);
        presenter.bind(this);
    }

    private void listenCarouselEvents() {
        // Clicks come from a process-wide singleton stream, and each one's navigation info is
        // passed to the Presenter.
        disposable = CarouselEvents.getInstance().getEvents()
                .subscribe(clicked -> presenter.onCarouselCellClick(clicked.getNavigationInfo()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.unbind();
        // The check skips disposal when there is no subscription or it has already been disposed.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    private void setupRecyclerView() {
        // Fixed size tells the RecyclerView that adapter changes do not alter its own dimensions,
        // which avoids relayout of its parent.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        verticalAdapter = new VerticalAdapter(new HighlightHolderFactory());
        recyclerView.setAdapter(verticalAdapter);
    }

    @Override
    public void showToolbarBackButton() {
        backButtonView.setVisibility(View.VISIBLE);
        // The toolbar back button finishes with the same slide transition that onBackPressed uses.
        backButtonView.setOnClickListener(view -> {
            finish();
            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
        });
    }

    @Override
    public void setToolbarBackButtonColor(@ColorRes int color) {
        // The argument is a color resource id, so it is resolved to an actual color before
        // tinting; passing the id straight to setTint would give a wrong color.
        int toolbarColor = ContextCompat.getColor(this, color);
        DrawableCompat.setTint(backButtonView.getDrawable(), toolbarColor);
    }

    @Override
    public void showToolbar() {
        // The toolbar becomes the support action bar, and its title is set to empty so the
        // activity label is not shown.
        setSupportActionBar(toolbarView);
        toolbarView.setVisibility(View.VISIBLE);
        if (getSupportActionBar() != null)
            getSupportActionBar().setTitle("");
    }

    @Override
    public void setStatusBarColor(@ColorRes int color) {
        int statusBarColor = ContextCompat.getColor(this, color);
        // Window.setStatusBarColor exists only from API 21, and it needs
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS to take effect; on older versions the color is
        // resolved but not used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(statusBarColor);
        }
    }

    @Override
    public void appendData(List<HighlightItem> list) {
        // Each call shows the list, hides the loading and error views, and adds the rows to the
        // adapter instead of replacing them.
        recyclerView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        verticalAdapter.appendData(list);
        runLayoutAnimation(recyclerView);
    }

    /**
     * notifyDataSetChanged rebinds every row and scheduleLayoutAnimation plays the slide-in on the
     * next layout, so all visible rows animate again even when only new rows were added.
     */
    private void runLayoutAnimation(final RecyclerView recyclerView) {
        if (recyclerView.getAdapter() == null) {
            return;
        }
        final LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(recyclerView
                        .getContext(),
                R.anim.layout_animation_slide_from_right);
        recyclerView.setLayoutAnimation(controller);
        recyclerView.getAdapter().notifyDataSetChanged();
        recyclerView.scheduleLayoutAnimation();
    }

    @Override
    public void showError(String s) {
        // The loading and list views are hidden first, then the error text fades in and gets its
        // font.
        loadingView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        showErrorWithAnim(s);
        FontsUtils.setTypefaceForText(this, errorView, "Oxygen-Regular.ttf");
    }

    @Override
    public void navigateToDetail(String layoutId, String layoutInfo) {
        // Both navigation methods pass identical arguments to the inherited navigate, so any
        // difference in where they lead comes only from layoutId and layoutInfo.
        navigate(this, layoutId, layoutInfo, null, null);
    }

    @Override
    public void navigateToWebview(String layoutId, String layoutInfo) {
        navigate(this, layoutId, layoutInfo, null, null);
    }

    private void showErrorWithAnim(String text) {
        // The view's alpha goes from 0 to 1 over 300 ms; it is made visible before the animation
        // starts so the fade can be seen.
        AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(300);
        errorView.setVisibility(View.VISIBLE);
        errorView.startAnimation(anim);
        errorView.setText(text);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The transition is set after super, so it applies to the finish triggered by the default
        // back handling.
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }
}
