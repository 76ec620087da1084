package com.welravex.mobile.beans;

import com.google.gson.Gson;

import java.util.List;

/**
 * Poll held by TVNContent. Vote count starts at 0 and votable starts false until set.
 */
public class TVNPoll implements TVNObject {

    /* Private attributes */

    private int mNumVotes;
    private List<TVNPollOption> mOptions;
    private boolean mVotable;
    private String mMessageClose;

    /* Public methods */

    /**
     * Número de votos sobre la noticia
     * @param aVotes
     */
    public void setNumVotes(int aVotes)
    {
        mNumVotes = aVotes;
    }

    public int getNumVotes()
    {
        return mNumVotes;
    }

    /**
     * Opciones de votación
     * @param aOptions
     */
    public void setOptions(List<TVNPollOption> aOptions)
    {
        mOptions = aOptions;
    }

    public List<TVNPollOption> getOptions()
    {
        return mOptions;
    }

    /**
     * Encuesta disponible para votación
     * @param aVotable
     */
    public void setIsVotable(boolean aVotable)
    {
        mVotable = aVotable;
    }

    public boolean isVotable()
    {
        return mVotable;
    }

    /**
     * Regresa la representación de la clase en un objeto de tipo JSON
     */
    @Override
    public String toJson() {
        // Every field, including the options list and the close message, goes into the JSON.
        return new Gson().toJson(this);
    }

    public String getMessageClose() {
        return mMessageClose;
    }

    public void setMessageClose(String aMessage) {
        this.mMessageClose = aMessage;
    }
}
