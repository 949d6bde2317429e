/*
 * Subclasses ShareSDK's AuthorizeAdapter without adding or overriding anything.
 */
package net.belterio.jy.jyjy.adapter;

import cn.sharesdk.framework.authorize.AuthorizeAdapter;

public class ShareAdapter extends AuthorizeAdapter {
}
