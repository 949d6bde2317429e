/*
 * An activity whose setMainView is empty, so it sets no content view.
 */
package net.belterio.jy.jyjy.activity;

public class ClassAlbumActivity extends BaseActivity {

	@Override
	protected void setMainView() {
	}
	
}
