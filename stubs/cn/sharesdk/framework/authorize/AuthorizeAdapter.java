/*
 * Stand-in for ShareSDK's AuthorizeAdapter (cn.sharesdk), which no registry serves: the base class
 * an app extends to restyle ShareSDK's authorisation page. Sign-in services are not rebuilt here;
 * the page is never shown.
 */
package cn.sharesdk.framework.authorize;

public class AuthorizeAdapter {
}
