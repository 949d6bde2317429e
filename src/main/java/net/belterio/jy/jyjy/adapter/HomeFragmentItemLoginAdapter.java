/*
 * Shows a list of articles in one of six layouts, picked by the style label passed to the
 * constructor. getItemViewType ignores position, so every row of one adapter uses the same layout.
 * onCreateViewHolder maps the type to a layout and holder class, and onBindViewHolder maps it
 * again to fill that holder's views. Cover images load through Glide with a Referer header added
 * to each request.
 */
package net.belterio.jy.jyjy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.api.Constants;
import net.belterio.jy.jyjy.entity.MainHomeEntity;

public class HomeFragmentItemLoginAdapter extends RecyclerView.Adapter {

    private List<MainHomeEntity.ColumnsDTO.ArticlesDTO> list;
    private Context context;
    private LayoutInflater inflater;
    /**
     * A style label compared against "样式2" to "样式7"; any other value falls back to the text
     * layout, and null would throw at the first equals.
     */
    private String temp;

    /*创建 ViewType的常量*/
    private static final int VIEW_TYPE_ONE = 1;
    /**
     * Labels do not map in order: "样式2" to "样式5" give types 2 to 5, "样式6" gives 1 and "样式7" gives
     * 6.
     */
    private static final int VIEW_TYPE_TWO = 2;
    private static final int VIEW_TYPE_THREE = 3;
    private static final int VIew_TYpe_FOUR = 4;
    private static final int VIew_TYpe_FIVE = 5;
    private static final int VIew_TYpe_SIX = 6;

    public HomeFragmentItemLoginAdapter(Context context, List<MainHomeEntity.ColumnsDTO.ArticlesDTO> list, String temp) {
        this.context = context;
        this.list = list;
        this.temp = temp;

        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemViewType(int position) {
        // Example: "样式3" returns 3 for every position, so each row inflates item_child_recycler_2
        // and is bound as a date card.
        if (temp.equals("样式2")) {
            return VIEW_TYPE_TWO;
        } else if (temp.equals("样式3")) {
            return VIEW_TYPE_THREE;
        } else if (temp.equals("样式4")) {
            return VIew_TYpe_FOUR;
        } else if (temp.equals("样式5")) {
            return VIew_TYpe_FIVE;
        } else if (temp.equals("样式6")) {
            return VIEW_TYPE_ONE;
        } else if (temp.equals("样式7")) {
            return VIew_TYpe_SIX;
        } else {
            // Type 0 is handled together with type 5 in both switches.
            return 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Stays null only for a type missing from the switch, and getItemViewType returns none of
        // those.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case VIEW_TYPE_ONE:
                //班级风采提示样式数据内容
                view = inflater.inflate(R.layout.item_child_recycler_5, parent, false);
                holder = new ViewHolderOne(view);
                break;
            case VIEW_TYPE_TWO:
                //宽图
                view = inflater.inflate(R.layout.item_child_recycler_1, parent, false);
                holder = new ViewHolderTwo(view);
                break;
            case VIEW_TYPE_THREE:
                //圆角日期
                view = inflater.inflate(R.layout.item_child_recycler_2, parent, false);
                holder = new ViewHolderThree(view);
                break;
            case VIew_TYpe_FOUR:
                //带标题内容图片
                view = inflater.inflate(R.layout.item_child_recycler_3, parent, false);
                holder = new ViewHolderFour(view);
                break;
            // Unmatched labels share the text-only layout with type 5.
            case 0:
            case VIew_TYpe_FIVE:
                //文字
                view = inflater.inflate(R.layout.item_child_recycler_4, parent, false);
                holder = new ViewHolderFive(view);
                break;
            case VIew_TYpe_SIX:
                //要闻头条
                view = inflater.inflate(R.layout.item_child_recycler_6, parent, false);
                holder = new ViewHolderSix(view);
                break;

        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Recomputed from the style label, which gives the same type the holder was created with
        // because it does not depend on position.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case VIEW_TYPE_ONE:
                //班级风采
                ViewHolderOne viewHolderOne = (ViewHolderOne) holder;
                viewHolderOne.item_child_tv.setText(list.get(position).getTitle());
                // The cover URL is wrapped in a GlideUrl so the Referer header from Constants goes
                // with the image request.
                Glide.with(context)
                        .load(new GlideUrl(list.get(position).getCoverImg(), new LazyHeaders.Builder()
                                .addHeader("Referer", Constants.feferer).build()))
                        .into(viewHolderOne.item_child_img);

                break;
            case VIEW_TYPE_TWO:
                //宽图
                Glide.with(context)
                        .load(new GlideUrl(list.get(position).getCoverImg(), new LazyHeaders.Builder()
                                .addHeader("Referer", Constants.feferer).build()))
                        .into(((ViewHolderTwo) holder).item_child_img);
                ((ViewHolderTwo) holder).item_child_title.setText(list.get(position).getTitle());
                ((ViewHolderTwo) holder).item_child_msg.setText(list.get(position).getBrief());

                break;
            case VIEW_TYPE_THREE:
                //圆角日期
                LocalDate current = LocalDate.parse(list.get(position).getTitle(), DateTimeFormatter.ofPattern("yyyy-MM-dd"));

                ((ViewHolderThree) holder).item_child_day.setText(current.getDayOfMonth() + "");
                ((ViewHolderThree) holder).item_child_date.setText(current.getYear() + "-" + current.getMonthValue());
                ((ViewHolderThree) holder).item_child_msg.setText(list.get(position).getBrief());
                break;
            case VIew_TYpe_FOUR:
                //带标题内容图片
                Glide.with(context)
                        .load(new GlideUrl(list.get(position).getCoverImg(), new LazyHeaders.Builder()
                                .addHeader("Referer", Constants.feferer).build()))
                        .into(((ViewHolderFour) holder).item_child_img);
                ((ViewHolderFour) holder).item_child_subtitle.setText(list.get(position).getBrief());


                ((ViewHolderFour) holder).item_child_title.setText(list.get(position).getTitle());
                break;
            case 0:
            case VIew_TYpe_FIVE:
                //文字
                ((ViewHolderFive) holder).item_child_msg.setText(list.get(position).getTitle());
                break;
            case VIew_TYpe_SIX:
                //要闻头条
                ((ViewHolderSix) holder).item_child_data.setText(list.get(position).getTitle());
                ((ViewHolderSix) holder).item_child_msg.setText(list.get(position).getBrief());
                break;
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Each holder looks its views up once when created, so binding only sets content.
     */
    public static class ViewHolderOne extends RecyclerView.ViewHolder {
        private TextView item_child_tv;
        private ImageView item_child_img;

        public ViewHolderOne(View itemView) {
            super(itemView);
            item_child_tv = (TextView) itemView.findViewById(R.id.item_child_tv);
            item_child_img = (ImageView) itemView.findViewById(R.id.item_child_img);
        }
    }

    /**
     * Holds the wide-image row's cover, title and brief views.
     */
    public static class ViewHolderTwo extends RecyclerView.ViewHolder {
        private ImageView item_child_img;
        private TextView item_child_title;
        private TextView item_child_msg;

        public ViewHolderTwo(View itemView) {
            super(itemView);
            item_child_img = (ImageView) itemView.findViewById(R.id.item_child_img);
            item_child_title = (TextView) itemView.findViewById(R.id.item_child_title);
            item_child_msg = (TextView) itemView.findViewById(R.id.item_child_msg);
        }
    }

    /**
     * Holds the date card's day, year-month and brief views.
     */
    public static class ViewHolderThree extends RecyclerView.ViewHolder {
        private TextView item_child_day;
        private TextView item_child_date;
        private TextView item_child_msg;

        public ViewHolderThree(View itemView) {
            super(itemView);
            item_child_day = (TextView) itemView.findViewById(R.id.item_child_day);
            item_child_date = (TextView) itemView.findViewById(R.id.item_child_date);
            item_child_msg = (TextView) itemView.findViewById(R.id.item_child_msg);
        }
    }

    /**
     * Holds the title, subtitle and image views of the titled picture row.
     */
    public static class ViewHolderFour extends RecyclerView.ViewHolder {
        private ImageView item_child_img;
        private TextView item_child_title;
        private TextView item_child_subtitle;
        private TextView item_child_msg;

        public ViewHolderFour(View itemView) {
            super(itemView);
            item_child_img = (ImageView) itemView.findViewById(R.id.item_child_img);
            item_child_title = (TextView) itemView.findViewById(R.id.item_child_title);
            item_child_subtitle = (TextView) itemView.findViewById(R.id.item_child_subtitle);
            item_child_msg = (TextView) itemView.findViewById(R.id.item_child_msg);

        }
    }

    public static class ViewHolderFive extends RecyclerView.ViewHolder {
        private TextView item_child_msg;

        public ViewHolderFive(View itemView) {
            super(itemView);
            item_child_msg = (TextView) itemView.findViewById(R.id.item_child_msg);
        }
    }

    /**
     * Holds the headline row's title and brief views, along with its image and container.
     */
    public static class ViewHolderSix extends RecyclerView.ViewHolder {
        private ImageView item_child_img;
        private TextView item_child_data;
        private TextView item_child_msg;
        private LinearLayout linear_layout;

        public ViewHolderSix(View itemView) {
            super(itemView);
            linear_layout = (LinearLayout) itemView.findViewById(R.id.linear_layout);
            item_child_img = (ImageView) itemView.findViewById(R.id.item_child_img);
            item_child_data = (TextView) itemView.findViewById(R.id.item_child_data);
            item_child_msg = (TextView) itemView.findViewById(R.id.item_child_msg);
        }
    }

}
