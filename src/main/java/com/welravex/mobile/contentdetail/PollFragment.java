/*
 * Shows one poll content item and lets the user vote on it. newInstance stores the content as JSON
 * in the arguments, onCreate parses it back, and onActivityCreated fetches a fresh copy by
 * contentId. drawContent fills the header views, and updateVotes builds one option cell per poll
 * option. Clicking a cell calls sendVote, whose response rebuilds the options, and mIsBlockVote
 * allows one vote request at a time. Views are bound in onCreateView and cleared in onDestroyView,
 * so drawContent and updateVotes check their container for null before drawing.
 */
package com.welravex.mobile.contentdetail;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welravex.R;
import com.welravex.mobile.beans.TVNContent;
import com.welravex.mobile.beans.TVNPollOption;
import com.welravex.mobile.comunications.TVNContentRequest;
import com.welravex.mobile.comunications.TVNSendVoteRequest;
import com.welravex.mobile.comunications.TVNServiceRequest;
import com.welravex.mobile.contentdetail.legacy.TVNPollCellOption;
import com.welravex.mobile.helpers.TVNDateHelper;
import com.welravex.mobile.helpers.TVNPollVotedHelper;
import com.welravex.mobile.tracking.TVNAnalyticsTrackerManager;
import com.welravex.mobile.views.TVNImageView;
import com.welravex.mobile.views.TVNTextView;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class PollFragment extends Fragment implements ContentFragment {

    /**
     * Arguments key under which newInstance stores the content JSON and onCreate reads it back.
     */
    private static final String ARG_CONTENT = "content";

    /**
     * Parsed from the arguments in onCreate, then replaced in drawContent by the fetched response;
     * the pager adapter reads it through getContent.
     */
    private TVNContent content;

    @BindView(R.id.ll_poll_container)
    LinearLayout mContainer;
    @BindView(R.id.iv_poll_image)
    TVNImageView mImage;
    @BindView(R.id.tv_poll_title)
    TVNTextView mTitle;
    @BindView(R.id.tv_poll_section)
    TVNTextView mSection;
    @BindView(R.id.tv_poll_author)
    TVNTextView mAuthor;
    @BindView(R.id.tv_poll_date)
    TVNTextView mPublished;
    @BindView(R.id.tv_poll_summary)
    TVNTextView mSummary;
    @BindView(R.id.tv_poll_close_message)
    TVNTextView mCloseMessage;
    @BindView(R.id.ll_poll_options)
    LinearLayout mOptionsBox;

    private Unbinder mUnbinder;

    /**
     * Set while a vote request is in flight; sendVote ignores further clicks until a vote listener
     * clears it.
     */
    private boolean mIsBlockVote = false;

    public PollFragment() { }

    /**
     * The content must be non-null, since toJson is called on it; storing it as a JSON string lets
     * the fragment be rebuilt from its arguments alone.
     */
    public static PollFragment newInstance(TVNContent content) {
        PollFragment fragment = new PollFragment();

        // Save json content in arguments
        Bundle bundle = new Bundle();
        bundle.putString(ARG_CONTENT, content.toJson());
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, or when Gson yields null, content stays null, so onActivityCreated
        // draws nothing and getContent returns null.
        if (getArguments() == null)
            return;

        // Get json content
        String contentJson = getArguments().getString(ARG_CONTENT);

        // Create content object
        Type type = new TypeToken<TVNContent>(){}.getType();
        Gson gson = new Gson();
        TVNContent content = gson.fromJson(contentJson, type);
        if(content == null)
            return;
        this.content = content;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The request is asynchronous, so its response may arrive after the view is gone;
        // drawContent handles that by checking mContainer.
        if (content != null)
            displayContent(content);
    }

    /**
     * Requests the content again by contentId and draws what the service returns, so the screen
     * shows the server copy rather than the argument copy; both failure paths end in
     * drawError(true).
     */
    private void displayContent(TVNContent tvnContent) {
        // Prepare connection
        Map<String,String> paramsMap = new HashMap<>();
        paramsMap.put("contentId", tvnContent.getContentId());
        TVNContentRequest requestContent = new TVNContentRequest();
        requestContent.setContext(getContext());
        requestContent.setQueryParams(paramsMap);

        // set listeners For the request
        requestContent.setResponseListener(new TVNServiceRequest.Listener<TVNContent>() {
            @Override
            public void onResponse(TVNContent response) {
                // drawError(true) only hides the container; it sets no error text.
                if (response != null)
                    drawContent(response);
                else
                    drawError(true);
            }
        });
        requestContent.setOnErrorListener(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                drawError(true);
            }
        });

        // Launch request
        requestContent.launchConnection();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.content_tvncontent_detail_poll, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling mUnbinder after use keeps a second onDestroyView from calling unbind again,
        // which would throw IllegalStateException.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    /**
     * Builds one option row; each row gets its own listener that sends the clicked option to
     * sendVote, and canVote is passed to the cell unchanged.
     */
    private View getCellOption(TVNPollOption option, boolean canVote) {
        TVNPollCellOption cellOption = new TVNPollCellOption(getContext());
        cellOption.setOption(option, canVote);
        cellOption.setOnClickItemOption(new TVNPollCellOption.OnClickItemOption() {
            @Override
            public void clickOption(TVNPollOption option) {
                sendVote(option);
            }
        });
        return cellOption;
    }

    private void sendVote(TVNPollOption option) {
        if (mIsBlockVote)
            return;
        // Set before launching so a quick second tap is ignored until one of the listeners below
        // resets the flag.
        mIsBlockVote = true;

        // Prepare connection
        Map<String,String> paramsMap = new HashMap<>();
        // The poll id comes from the content field, and the option id comes from the clicked cell.
        paramsMap.put("contentId", content.getContentId());
        paramsMap.put("optionId", option.getOptionId());
        TVNSendVoteRequest requestSendVote = new TVNSendVoteRequest();
        requestSendVote.setContext(getContext());
        requestSendVote.setQueryParams(paramsMap);
        requestSendVote.setResponseListener(new TVNServiceRequest.Listener<TVNContent>() {
            @Override
            public void onResponse(TVNContent response) {
                if (response != null) {
                    // On success the poll id from the response is recorded with
                    // TVNPollVotedHelper, then the option cells are rebuilt from the response.
                    TVNPollVotedHelper.getInstance().addPollVoted(response.getContentId(), getContext());
                    updateVotes(response); // Update votes and interface
                    if(content!= null)
                        TVNAnalyticsTrackerManager.getTracker().trackEvent("content", "voted", content.getContentId(), TVNAnalyticsTrackerManager.IGNORE_VALUE);
                } else {
                    toastVoteError();
                }
                // Cleared on both the success and the null-response path, and also in the error
                // listener, so the user can retry after a failed vote.
                mIsBlockVote = false;
            }
        });
        requestSendVote.setOnErrorListener(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                toastVoteError();
                mIsBlockVote = false;
            }
        });
        // Launch request
        requestSendVote.launchConnection();
    }

    /**
     * Stores the response first so getContent reflects it even when the view is already destroyed,
     * then stops if mContainer was unbound. Each optional field below follows one rule: a
     * non-null, non-empty value shows its view and sets it, while anything else hides the view
     * with GONE so it takes no space.
     */
    private void drawContent(TVNContent tvnContent) {
        this.content = tvnContent;
        if (mContainer == null)
            return;

        // If draw or not
        mContainer.setVisibility(View.VISIBLE);

        // Image
        if (tvnContent.getImageListUrl() != null && tvnContent.getImageListUrl().length() > 0) {
            mImage.setVisibility(View.VISIBLE);
            mImage.setImageUrl(tvnContent.getImageListUrl());
        } else {
            mImage.setVisibility(View.GONE);
        }

        // Title
        if (tvnContent.getTitle() != null && tvnContent.getTitle().length() > 0) {
            mTitle.setVisibility(View.VISIBLE);
            mTitle.setText(tvnContent.getTitle());
        } else {
            mTitle.setVisibility(View.GONE);
        }

        // Section
        if (tvnContent.getSectionName() != null && tvnContent.getSectionName().length() > 0) {
            mSection.setVisibility(View.VISIBLE);
            mSection.setText(tvnContent.getSectionName());
        } else {
            mSection.setVisibility(View.GONE);
        }

        // Author
        if (tvnContent.getAuthor() != null && tvnContent.getAuthor().length() > 0) {
            mAuthor.setVisibility(View.VISIBLE);
            mAuthor.setText(tvnContent.getAuthor());
        } else {
            mAuthor.setVisibility(View.GONE);
        }

        // Summary
        if (tvnContent.getSummary() != null && tvnContent.getSummary().length() > 0) {
            mSummary.setVisibility(View.VISIBLE);
            // The summary goes through Html.fromHtml, so markup in it is rendered as styled text
            // instead of being shown as tags.
            mSummary.setText(Html.fromHtml(tvnContent.getSummary()));
        } else {
            mSummary.setVisibility(View.GONE);
        }

        // Published
        if (tvnContent.getPublishedDate() != null && tvnContent.getPublishedDate().length() > 0) {
            mPublished.setVisibility(View.VISIBLE);
            // The date string holds seconds and is scaled to milliseconds, e.g. "1500000000"
            // becomes 1500000000000; a non-numeric string makes Long.parseLong throw
            // NumberFormatException.
            long milliSeconds = Long.parseLong(tvnContent.getPublishedDate()) * 1000;
            String dateFormatted = TVNDateHelper.getFormattedDate(milliSeconds, "d/MM/yyyy - h:mm a");
            mPublished.setText(dateFormatted);
        } else {
            mPublished.setVisibility(View.GONE);
        }

        // Options of vote
        updateVotes(tvnContent);
    }

    /**
     * Returns early when the content has no poll or the options box is unbound. Voting is enabled
     * only when the poll is votable and the content is not already voted. A voted poll shows its
     * close message only when that text is non-empty, while a poll that is not votable always
     * shows the close-message view.
     */
    private void updateVotes(TVNContent content) {
        if (content == null || content.getPoll() == null || mOptionsBox == null)
            return;

        // Can vote or is closed
        boolean canVote = false;
        if (content.getPoll().isVotable()) {
            if (content.isAlreadyVoted(getContext())) {
                // Draw close message if there is
                if (content.getPoll().getMessageClose() != null && content.getPoll().getMessageClose().length() > 0) {
                    mCloseMessage.setVisibility(View.VISIBLE);
                    mCloseMessage.setText(content.getPoll().getMessageClose());
                } else {
                    mCloseMessage.setVisibility(View.GONE);
                }
            } else {
                // Poll not voted yet
                mCloseMessage.setVisibility(View.GONE);
                canVote = true;
            }
        } else {
            // Poll closed
            mCloseMessage.setVisibility(View.VISIBLE);
        }

        // If list of options has values add draw in this
        if (content.getPoll().getOptions() != null) {
            // Old cells are removed first, so redrawing after a vote replaces the rows instead of
            // appending a second set; when the options list is null, the existing cells stay.
            mOptionsBox.removeAllViews();
            for (TVNPollOption option : content.getPoll().getOptions()) {
                View cellOption = getCellOption(option, canVote);
                mOptionsBox.addView(cellOption);
            }
        }
    }

    /**
     * True hides the container and false shows it; nothing happens while the view is unbound.
     */
    private void drawError(boolean showError) {
        if (mContainer != null) {
            int visibility = showError ? View.GONE : View.VISIBLE;
            mContainer.setVisibility(visibility);
        }
    }

    private void toastVoteError() {
        Toast.makeText(getContext(), R.string.tvn_poll_vote_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public TVNContent getContent() {
        // Null until onCreate has parsed the arguments; after that it is the last content passed
        // to drawContent.
        return content;
    }

}
