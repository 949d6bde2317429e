package com.easemob.chatuidemo;

import com.easemob.applib.controller.HXSDKHelper;

/**
 * The app's chat helper; the application makes the one instance.
 */
public class DemoHXSDKHelper extends HXSDKHelper {

	public static DemoHXSDKHelper getInstance() {
		return (DemoHXSDKHelper) HXSDKHelper.getInstance();
	}
}
