// Stand-in for the Getui push SDK's pass-through message (com.igexin.sdk.message), which no
// registry serves: the payload the push channel delivered to the app as is.
package com.igexin.sdk.message;

public class GTTransmitMessage {
    private final byte[] payload;

    public GTTransmitMessage(byte[] payload) {
        this.payload = payload;
    }

    public byte[] getPayload() {
        return payload;
    }
}
