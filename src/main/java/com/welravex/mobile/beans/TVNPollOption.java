package com.welravex.mobile.beans;

import com.google.gson.Gson;

/**
 * One option of a TVNPoll. Votes and percent start at 0; image is null when the option has none.
 */
public class TVNPollOption implements TVNObject {

    /* Private attributes */

    private String mOptionId;
    private String mTitle;
    private String mImageUrl;
    private int mNumVotes;
    private int mPercent;

    /* Public methods */

    /**
     * Identificador de la opción, enviado al votar
     * @param aOptionId
     */
    public void setOptionId(String aOptionId)
    {
        mOptionId = aOptionId;
    }

    public String getOptionId()
    {
        return mOptionId;
    }

    /**
     * Título de la opción
     * @param aTitle
     */
    public void setTitle(String aTitle)
    {
        mTitle = aTitle;
    }

    public String getTitle()
    {
        return mTitle;
    }

    /**
     * Url de la imagen de la opción
     * @param aImageUrl
     */
    public void setImageUrl(String aImageUrl)
    {
        mImageUrl = aImageUrl;
    }

    public String getImageUrl()
    {
        return mImageUrl;
    }

    /**
     * Número de votos de la opción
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
     * Porcentaje de votos sobre el total de la encuesta (0-100)
     * @param aPercent
     */
    public void setPercent(int aPercent)
    {
        mPercent = aPercent;
    }

    public int getPercent()
    {
        return mPercent;
    }

    /**
     * Regresa la representación de la clase en un objeto de tipo JSON
     */
    @Override
    public String toJson() {
        return new Gson().toJson(this);
    }
}
