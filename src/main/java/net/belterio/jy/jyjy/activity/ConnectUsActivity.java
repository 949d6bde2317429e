/*
 * A contact screen: the back control closes it, the phone row opens the dialer with the fixed
 * CONNECT_NUM filled in, and the email row opens a chooser of mail apps addressed to a fixed
 * mailbox.
 */
package net.belterio.jy.jyjy.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import net.belterio.jy.jyjy.R;

public class ConnectUsActivity extends BaseActivity{
	
	private static final String CONNECT_NUM = "012345678900";

	
	@Override
	protected void setMainView() {
		setContentView(R.layout.connect_us_layout);
	}

	@Override
	protected void setView() {
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.ll_tel).setOnClickListener(this);
		findViewById(R.id.ll_email).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.ll_tel:
			// ACTION_DIAL only opens the dialer with the number entered, and the user still has to
			// press call, so no call permission is needed.
			Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:"+CONNECT_NUM));  
			startActivity(intent);
			break;
		case R.id.ll_email:
			writeEmail();
			break;
		default:
			break;
		}
	}
	
	
	/**
	 * ACTION_SENDTO with a mailto: URI limits the handlers to email apps, and the chooser lets the
	 * user pick one. If no app can handle it, startActivity throws, and the catch keeps the screen
	 * open.
	 */
	private void writeEmail(){		
		try {
			Uri uri = Uri.parse("mailto:feedback@mail.example");
			String[] emails = { "feedback@mail.example" };
			Intent it = new Intent(Intent.ACTION_SENDTO, uri); 			
			it.putExtra(Intent.EXTRA_CC, emails);
			it.putExtra(Intent.EXTRA_SUBJECT, ""); 
			it.putExtra(Intent.EXTRA_TEXT, ""); 
			startActivity(Intent.createChooser(it, "请选择邮件类应用"));
		} catch (Exception e) {
		}
	}
	
}
