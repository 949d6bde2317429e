/*
 * Supplies headline rows to a LimitScrollerView: setDatas stores the context and the headline
 * beans, getCount reports how many there are, and getView builds the row for one index. setDatas
 * has to run before getView, which uses both the context and the list.
 */
package net.belterio.jy.jyjy.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.model.GetSchoolHeadlineListBean;
import net.belterio.jy.jyjy.widget.LimitScrollerView;

public class HomeHeadlineAdapter implements LimitScrollerView.LimitScrollAdapter {

	private Context context;
	private List<GetSchoolHeadlineListBean> datas;

	public HomeHeadlineAdapter() {

	}

	public void setDatas(Context context, List<GetSchoolHeadlineListBean> datas) {
		this.context = context;
		this.datas = datas;
	}

	public int getCount() {
		return datas == null ? 0 : datas.size();
	}

	public View getView(int index) {
		View view;

		// A new view is inflated on every call, with no recycling.
		view = LayoutInflater.from(context).inflate(R.layout.item_home_headline, null, false);
		TextView schoolNameTv = (TextView) view.findViewById(R.id.school_name_tv);
		TextView headlineTitleTv = (TextView) view.findViewById(R.id.headline_title_tv);

		GetSchoolHeadlineListBean data = datas.get(index);
		// The bean is stored as the view's tag so the headline can be recovered from the view.
		view.setTag(data);
		String schoolName = data.getSchoolname();
		// A null or empty school name is replaced by a fixed label.
		if (TextUtils.isEmpty(schoolName)) {
			schoolName = "本站推荐";
		}
		schoolNameTv.setText(schoolName);
		headlineTitleTv.setText(data.getTitle());
		return view;
	}

	class ViewHolder {
		TextView schoolNameTv;
		TextView headlineTitleTv;
	}

}
