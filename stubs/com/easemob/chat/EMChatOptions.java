// Stand-in for the chat SDK's (com.easemob) EMChatOptions; the SDK is not served. The app only
// holds the instance.
package com.easemob.chat;

public class EMChatOptions {
}
