/*
 * Wraps an inflated search layout holding an edit text, a home button and an optional clear
 * button. It runs a three-state machine (NORMAL, EDITING, SEARCH) driven by focus changes, the IME
 * search action and the Enter key. Construction inflates the layout, reads styled attributes,
 * binds and fills the children and wires listeners, in that order, since binding needs the
 * inflated children. Each transition goes through setState, which reports the old and new state to
 * the PersistentSearchViewListener. Leaving EDITING or SEARCH for NORMAL clears the text, and
 * every text edit updates the clear icon and reports the term.
 */
package com.welravex.mobile.views.persistentsearchview;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welravex.R;

public class PersistentSearchView extends RelativeLayout {


    private EditText mSearchEditText;
    private ImageView mHomeButton;
    private ImageView mClearButton;

    private PersistentSearchViewListener mSearchListener;

    private boolean mDisplayClearButton;

    /**
     * Set only from the psvHomeButton attribute, so with no AttributeSet it stays 0.
     */
    private int mHomeButtonReference;

    private SearchViewState mCurrentState;
    private SearchViewState mLastState;

    // Default values
    private String mEditText = "";
    private String mEditHintText = "";
    /**
     * Field initializers run after the RelativeLayout constructor, so getResources is usable here;
     * these colors are the fallbacks when the attributes are absent.
     */
    private int mEditTextColor = getResources().getColor(R.color.textPrimary);
    private int mEditHintTextColor = getResources().getColor(R.color.textSecondary);

    public PersistentSearchView(Context context) {
        super(context);
        mountView(context);
        init(null, 0);
    }

    public PersistentSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mountView(context);
        init(attrs, 0);
    }

    public PersistentSearchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mountView(context);
        init(attrs, defStyle);
    }

    private void mountView(Context context) {
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null root ignores layout_ attributes on the layout's root element, and
        // addView then gives it default params.
        View searchView = mInflater.inflate(R.layout.content_persistent_search_view, null);
        addView(searchView);
    }

    private void init(AttributeSet attrs, int defStyle) {

        // Load attributes
        if (attrs != null) {
            final TypedArray a = getContext().obtainStyledAttributes(
                    attrs, R.styleable.PersistentSearchView, defStyle, 0);

            // getString returns null when the attribute is not set, replacing the empty default.
            mEditText = a.getString(R.styleable.PersistentSearchView_psvEditText);

            mEditHintText = a.getString(R.styleable.PersistentSearchView_psvEditHint);

            mEditTextColor = a.getColor(R.styleable.PersistentSearchView_psvTextColor, mEditTextColor);

            mEditHintTextColor = a.getColor(R.styleable.PersistentSearchView_psvEditHintColor, mEditHintTextColor);

            // Defaults to false, so the clear button is hidden unless the attribute turns it on.
            mDisplayClearButton = a.getBoolean(R.styleable.PersistentSearchView_psvDisplayClearButton, false);

            mHomeButtonReference = a.getResourceId(R.styleable.PersistentSearchView_psvHomeButton, R.drawable.searchview_goback);

            a.recycle();
        }


        bindViews();

        setValuesToViews();
        setUpListeners();

        // No listener can be set yet during construction, so this first change from null to NORMAL
        // reaches no one; with mCurrentState already NORMAL, the dispatch call then matches no
        // branch.
        setState(SearchViewState.NORMAL);
        dispatchStateChange(SearchViewState.NORMAL);

    }

    private void bindViews() {
        mSearchEditText = (EditText) findViewById(R.id.et_persistent);
        mHomeButton = (ImageView) findViewById(R.id.button_home);
        mClearButton = (ImageView) findViewById(R.id.button_clear);
    }

    private void setValuesToViews() {

        if (mSearchEditText != null) {
            mSearchEditText.setText(mEditText);
            mSearchEditText.setTextColor(mEditTextColor);
            mSearchEditText.setHint(mEditHintText);
            mSearchEditText.setHintTextColor(mEditHintTextColor);
        }

        if (mHomeButton != null) {
            mHomeButton.setImageResource(mHomeButtonReference);
        }

        if (mClearButton != null) {
            int visibility = mDisplayClearButton ? VISIBLE : GONE;
            mClearButton.setVisibility(visibility);
            // Starts on the off icon; the text watcher added in setUpListeners updates it on each
            // later edit.
            showClearButton(false);
        }
    }

    private void setUpListeners() {
        // No null checks are made here, so the inflated layout must contain all three ids.
        mHomeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSearchListener != null)
                    mSearchListener.onSearchEditBackPressed();
            }
        });

        mClearButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setSearchString("");
            }
        });

        mSearchEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus always enters EDITING, whatever the current state.
                if (hasFocus) {
                    fromNormalToEditing();
                } else {
                    // Losing focus while in EDITING or SEARCH returns to NORMAL and clears the
                    // text.
                    if (mCurrentState == SearchViewState.EDITING) {
                        fromEditingToNormal();
                    } else if (mCurrentState == SearchViewState.SEARCH) {
                        fromSearchToNormal();
                    }
                }
            }
        });

        mSearchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the IME search action after moving to SEARCH.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    fromEditingToSearch();
                    return true;
                }
                return false;
            }
        });


        mSearchEditText.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter is consumed on both key down and key up but searches only on up, so one
                // press runs one search.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (event.getAction() == KeyEvent.ACTION_UP)
                        fromEditingToSearch();
                    return true;
                } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // With no listener this returns false, leaving the back key to the system.
                    return mSearchListener != null && mSearchListener.onSearchEditBackPressed();
                }
                return false;
            }
        });

        mSearchEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every change, including the two made by each setSearchString call.
                showClearButton(s.length() > 0);

                if (mSearchListener != null)
                    mSearchListener.onSearchTermChanged(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }
        });
    }


    private void showClearButton(boolean display) {
        if (mDisplayClearButton) {
            // The icon only changes when the clear button was enabled by attribute.
            int imageResource = display ? R.drawable.searchview_clean_on : R.drawable.searchview_clean_off;
            mClearButton.setImageResource(imageResource);
        }
    }

    private void dispatchStateChange(SearchViewState newState) {
        // A request for the current state matches no branch, so for example SEARCH while in SEARCH
        // does nothing and notifies no one.
        if (newState == SearchViewState.NORMAL) {
            if (mCurrentState == SearchViewState.EDITING) {
                fromEditingToNormal();
            } else if (mCurrentState == SearchViewState.SEARCH) {
                fromSearchToNormal();
            }
        }
        else if (newState == SearchViewState.EDITING) {
            if (mCurrentState == SearchViewState.NORMAL) {
                fromNormalToEditing();
            } else if (mCurrentState == SearchViewState.SEARCH) {
                fromSearchToEditing();
            }
        }
        else if (newState == SearchViewState.SEARCH) {
            if (mCurrentState == SearchViewState.NORMAL) {
                fromNormalToSearch();
            } else if (mCurrentState == SearchViewState.EDITING) {
                fromEditingToSearch();
            }
        }
    }

    private void fromNormalToEditing() {
        setState(SearchViewState.EDITING);
    }

    private void fromNormalToSearch() {
        // The search runs before the state change, so onSearch reaches the listener before
        // onChangeSearchState.
        search();
        setState(SearchViewState.SEARCH);
    }

    private void fromSearchToNormal() {
        setSearchString("");
        setState(SearchViewState.NORMAL);
    }

    private void fromSearchToEditing() {
        setState(SearchViewState.EDITING);
    }

    /**
     * Unlike fromSearchToNormal, the state changes before the text is cleared, so the listener
     * gets onChangeSearchState before onSearchTermChanged with an empty term.
     */
    private void fromEditingToNormal() {
        setState(SearchViewState.NORMAL);
        setSearchString("");
    }

    private void fromEditingToSearch() {
        search();
        setState(SearchViewState.SEARCH);
    }

    private void search() {
        String searchText = getSearchText();
        // An empty term skips onSearch, yet the caller still moves to SEARCH.
        if (!TextUtils.isEmpty(searchText)) {
            if (mSearchListener != null)
                mSearchListener.onSearch(searchText);
        }
    }


    private void setState(SearchViewState newState) {
        // Called before the fields change, so getCurrentState inside onChangeSearchState still
        // returns the old state.
        if (mSearchListener != null)
            mSearchListener.onChangeSearchState(mCurrentState, newState);

        mLastState = mCurrentState;
        mCurrentState = newState;
    }


/// Public API

    public void setCurrentState(SearchViewState newState) {
        dispatchStateChange(newState);
    }

    public String getSearchText() {
        return mSearchEditText.getText().toString();
    }

    public SearchViewState getCurrentState() {
        return mCurrentState;
    }

    public void setSearchString(String searchString) {
        // Clearing and then appending fires the text watcher twice: setting "abc" over "x" reports
        // "" and then "abc" to onSearchTermChanged.
        mSearchEditText.setText("");
        mSearchEditText.append(searchString);
    }


    public void setSearchListener(PersistentSearchViewListener searchListener) {
        this.mSearchListener = searchListener;
    }

    /**
     * Define o foco para o edit text e mostra o teclado com um delay
     */
    public void setFocus() {
        mSearchEditText.setFocusableInTouchMode(true);
        mSearchEditText.requestFocus();
        // Handler() binds to the calling thread's Looper, so this must run on a thread that has
        // one, such as the main thread; the keyboard is requested 200 ms after focus.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(mSearchEditText, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 200);
    }



    public enum SearchViewState {
        /**
         * The int values match the declaration order 0, 1, 2.
         */
        NORMAL(0),
        EDITING(1),
        SEARCH(2);

        int state;

        SearchViewState(int state) {
            this.state = state;
        }


    }

}
