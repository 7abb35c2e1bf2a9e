/*
 * The result of an enrolment: a session id string and a Confirmation object. Each has a getter and
 * a setter, and both are null until set.
 */
package com.alterio.heathrow.json;

public class EnrollResponse {
    private String sessionId;
    private Confirmation confirmation;

    public EnrollResponse() {

    }

    public Confirmation getConfirmation() {
        return confirmation;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setConfirmation(Confirmation confirmation) {
        this.confirmation = confirmation;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
