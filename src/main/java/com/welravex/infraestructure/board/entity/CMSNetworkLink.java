package com.welravex.infraestructure.board.entity;

/**
 * Link of a board group or content. The JSON keys are "action" (contentId, topicId, url or
 * externalUrl) and "value".
 */
public class CMSNetworkLink {

    private String action;
    private String value;

    public CMSNetworkLink(String action, String value) {
        this.action = action;
        this.value = value;
    }

    public String getAction() {
        return action;
    }

    public String getValue() {
        return value;
    }
}
