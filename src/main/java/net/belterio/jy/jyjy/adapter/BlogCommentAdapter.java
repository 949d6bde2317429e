/*
 * Renders blog comments as rows showing the commenter's name and a text line of the form "name :
 * contents", in which the name part is coloured and tappable. A tap on the name goes to
 * ViewClickListener.onUserListener with the row position. Rows are recycled through a ViewHolder
 * stored in the view's tag.
 */
package net.belterio.jy.jyjy.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.activity.BaseActivity;
import net.belterio.jy.jyjy.model.CommentInfo;
import net.belterio.jy.jyjy.widget.NoLineColorSpan;

public class BlogCommentAdapter extends CustomAdapterBase {
    private static final String TAG = BlogCommentAdapter.class.getSimpleName();
    private BaseActivity mContext;
    private List<CommentInfo> dataList;
    private ViewClickListener viewClickListener;

    public BlogCommentAdapter(BaseActivity context,List<CommentInfo> dataList,ViewClickListener viewClickListener) {
        this.mContext = context;
        this.dataList = dataList;
        this.viewClickListener = viewClickListener;
    }

    /**
     * Appends to the list passed to the constructor; no refresh call is made here.
     */
    public void add(CommentInfo dataInfo) {
        this.dataList.add(dataInfo);
    }

    public void addAll(List<CommentInfo> dataList) {
        this.dataList.addAll(dataList);
    }

    @Override
    public int getCount() {
        return ((dataList == null) ? 0 : dataList.size());
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (null == convertView) {
            LayoutInflater layoutInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.blog_comment_item, null);

            holder = new ViewHolder();

            holder.nameTv = (TextView)convertView.findViewById(R.id.blog_comment_item_name_tv);
            holder.contentTv = (TextView)convertView.findViewById(R.id.blog_comment_item_content_tv);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        //set data
        final CommentInfo info = dataList.get(position);
        // A null entry leaves the recycled row showing whatever it displayed before.
        if(info != null){
            //name
            holder.nameTv.setText(info.addgroupmembername);

            //内容
            holder.contentTv.setTag(position);
            // For example, name "Li" and contents "hi" give "Li : hi"; a null part is appended as
            // the text null, as StringBuilder does.
            StringBuilder sBuilder = new StringBuilder();
            sBuilder.append(info.addgroupmembername).append(" : ").append(info.contents);
            SpannableString sp = new SpannableString(sBuilder.toString());

            // The span is added only for a non-empty name; for "Li" it covers characters 0 to 2,
            // leaving " : hi" as plain text.
            if(info.addgroupmembername != null && info.addgroupmembername.length() > 0){
                //评论人名字可点击
                NoLineColorSpan ds = new NoLineColorSpan() {
                    @Override
                    public void onClick(View arg0) {
                        if (viewClickListener != null) {
                            viewClickListener.onUserListener(arg0, position);
                        }
                    }
                };
                sp.setSpan(ds, 0, info.addgroupmembername.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                // Opaque colour with red 80, green 100 and blue 160, applied over the same range
                // as the click span.
                sp.setSpan(new ForegroundColorSpan(Color.argb(255, 80, 100, 160)), 0, info.addgroupmembername.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);  // 设置前景色
            }

            holder.contentTv.setText(sp);
            // LinkMovementMethod delivers taps inside the text to clickable spans, which is how
            // the name span's onClick is reached.
            holder.contentTv.setMovementMethod(LinkMovementMethod.getInstance());
        }

        Log.d(TAG, "position="+position);
        return convertView;
    }

    /**
     * Gets the tapped view and the comment's row position.
     */
    public interface ViewClickListener {
        void onUserListener(View v, int position);
    }

    private static class ViewHolder {
        TextView nameTv;
        TextView contentTv;
    }
}
