/*
 * Process-wide registry for handing objects between components by string ticket: a caller takes a
 * ticket from getTicket and stores the object with putContent, then the receiver reads it with
 * getContent and releases it with freeContent.
 */
package com.welravex.mobile.helpers;

import java.util.HashMap;
import java.util.Map;

public class TVNParametersGateway {

    private int mCurrentId;
    private Map<String, Object> mContents;
    private static TVNParametersGateway sInstance;

    public synchronized String getTicket(){
        // Tickets are the counter's decimal text, so the first three calls yield "0", "1" and "2".
        String ticket = mCurrentId + "";
        mCurrentId++;

        return ticket;
    }

    public synchronized void putContent(String ticket, Object content){

        if(ticket == null)
            return;

        if(content == null)
            return;

        // An existing entry is never overwritten; a second put on the same ticket is ignored.
        if(mContents.containsKey(ticket))
            return;

        mContents.put(ticket, content);
    }

    public Object getContent(String ticket) {
        return mContents.get(ticket);
    }

    public synchronized void freeContent(String ticket){
        mContents.remove(ticket);
    }

    public static TVNParametersGateway getInstance(){
        if(sInstance == null){
            sInstance = new TVNParametersGateway();
            sInstance.mCurrentId = 0;
            sInstance.mContents = new HashMap<>();
        }

        return sInstance;
    }

    private TVNParametersGateway(){
        //Private constructor
    }
}
