// Stand-in for the Getui push SDK's command receipt (com.igexin.sdk.message), which no registry
// serves. The stand-in channel runs no commands, so it never hands one over.
package com.igexin.sdk.message;

public class GTCmdMessage {
}
