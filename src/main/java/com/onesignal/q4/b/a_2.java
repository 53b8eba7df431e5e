package com.onesignal.q4.b;

/**
 * Immutable pair of an influence id and its channel; neither is null-checked.
 */
public class a_2 {
    private final String a;
    private final com.onesignal.influence.domain.OSInfluenceChannel b;

    public a_2(String influenceId, com.onesignal.influence.domain.OSInfluenceChannel channel) {
        this.a = influenceId;
        this.b = channel;
    }

    public com.onesignal.influence.domain.OSInfluenceChannel a() {
        return b;
    }

    public String b() {
        return a;
    }
}
