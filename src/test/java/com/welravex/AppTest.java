package com.welravex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.FirebaseApp;
import com.welravex.mobile.helpers.TVNTopicsHelper;
import com.welravex.mobile.home.TVNHomeActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.ConscryptMode;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cms.CmsServer;

/**
 * Runs the app as Android would (the manifest's Application, then screens by their intents)
 * against the CMS replacement in stubs/server. The JVM's own TLS serves both ends: with Robolectric's
 * Conscrypt installed, the server's TLS can't start.
 */
@RunWith(AppTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public abstract class AppTest {

    protected static CmsServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = CmsServer.start();
    }

    /**
     * The process ends between runs on a device; here the next test's Application starts again
     * beside what the last one left in static memory.
     */
    @After
    public void endProcess() {
        FirebaseApp.clearInstancesForTest();
        TVNTopicsHelper.getInstance().removeAllUserTopics();
    }

    /** Runs the main thread until the condition holds, while answers arrive from the server. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The drawer's row showing this text, scrolled into view, once app.json has filled the drawer. */
    public static View drawerRow(TVNHomeActivity home, String text) {
        RecyclerView rows = home.findViewById(R.id.rv_drawer_items_recyclerview);
        View[] row = new View[1];
        waitFor(() -> {
            for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
                rows.scrollToPosition(i);
                rows.measure(View.MeasureSpec.makeMeasureSpec(rows.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(rows.getHeight(), View.MeasureSpec.EXACTLY));
                rows.layout(rows.getLeft(), rows.getTop(), rows.getRight(), rows.getBottom());
                RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(i);
                ArrayList<View> found = new ArrayList<>();
                if (holder != null) {
                    holder.itemView.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
                }
                if (!found.isEmpty()) {
                    row[0] = holder.itemView;
                    return true;
                }
            }
            return false;
        });
        return row[0];
    }

    /** The links of a web page as the server serves it, in page order. */
    public static List<String> links(String page) throws IOException {
        String html;
        try (InputStream in = new URL(page).openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        List<String> links = new ArrayList<>();
        Matcher href = Pattern.compile("href=\"([^\"]+)\"").matcher(html);
        while (href.find()) {
            links.add(href.group(1).replace("&amp;", "&"));
        }
        return links;
    }

    /** The texts of the shown text views in a view's tree, in tree order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The launcher, started and resumed, with its app.json loaded. */
    protected TVNHomeActivity startHome() {
        return Robolectric.buildActivity(TVNHomeActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
    }

    /** The screen that the given one started last, created and resumed. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T follow(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("No screen was started");
        }
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
