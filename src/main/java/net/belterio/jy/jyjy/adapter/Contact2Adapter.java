/*
 * Shows chat contacts in a list, optionally headed by a search bar row when
 * Contants.ISSEARCHINVIEW is set, with letter section headers, a section index for a Sidebar and
 * name search. wholeFriend keeps an unfiltered snapshot taken by copyWholeFriendIfChanged. A
 * search replaces the adapter's contents with the filter result, and clearing the query refills
 * them from that snapshot, so the snapshot has to be taken after the list is filled and before any
 * search. While the search row is shown, getCount adds one row and getItem shifts positions by
 * one. Avatars load asynchronously and are matched to recycled rows through view tags.
 */
package net.belterio.jy.jyjy.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;
import com.easemob.chatuidemo.domain.EMUser;
import com.easemob.chatuidemo.widget.Sidebar;

import java.util.ArrayList;
import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.XxtApplication;
import net.belterio.jy.jyjy.common.CacheUtil;
import net.belterio.jy.jyjy.common.Contants;
import net.belterio.jy.jyjy.common.ImageCallback;
import net.belterio.jy.jyjy.database.model.User;
import net.belterio.jy.jyjy.model.FriendInfo;
import net.belterio.jy.jyjy.util.BitmapCache;
import net.belterio.jy.jyjy.util.download.AsyncImageLoader;

public class Contact2Adapter extends ArrayAdapter<EMUser> implements SectionIndexer {
	private static final String TAG=Contact2Adapter.class.getSimpleName();
	/**
	 * When 0, getItem shifts positions past the search row; when 1, the row at position 0 may show
	 * its own section header.
	 */
	protected int contactType = 0;
	private int res;
	private LayoutInflater layoutInflater;
	/**
	 * Maps a section index to its first adapter position; the map below goes from position to
	 * section. Both are rebuilt only by getSections, so the two lookup methods depend on it having
	 * run first.
	 */
	private SparseIntArray positionOfSection;
	private SparseIntArray sectionOfPosition;
	private Sidebar sidebar;
	private EditText query;
	private ImageButton clearSearch;
    /**
     * Last filter result; wholeFriend is the unfiltered snapshot and is locked on itself because
     * performFiltering reads it on the filter's worker thread.
     */
    private List<EMUser> searchFriend;
    private List<EMUser> wholeFriend;
    private AsyncImageLoader mAsyncImageLoader;
    /**
     * Built once and returned for every request of position 0, so the EditText and its listeners
     * outlive list refreshes.
     */
    private View searchView = null;
    List<Object[]> loadAvatars = new ArrayList<Object[]>();
    private ImageLoader imageLoader;
    /**
     * Static, so all instances share one queue created from the application context.
     */
    private static RequestQueue sRequestQueue;
    private boolean isSearch;
	public Contact2Adapter(Context context, int resource, List<EMUser> objects, Sidebar sidebar) {
		super(context, resource, objects);
		if (sRequestQueue == null) {
			sRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
		}
		this.imageLoader = new ImageLoader(sRequestQueue, BitmapCache.getInstance());
		wholeFriend = new ArrayList<EMUser>();
		res = resource;
		this.sidebar = sidebar;
		layoutInflater = LayoutInflater.from(context);
		mAsyncImageLoader = AsyncImageLoader.getInstance();
	}
	
	// Snapshot the current items as the unfiltered list used by search
	public void copyWholeFriendIfChanged() {
		// Holds the lock so a filter scanning on its worker thread never sees a half-filled list.
		synchronized (wholeFriend) {
		wholeFriend.clear();
		// Reads the raw backing list through super, skipping the search-row offset; with 3 users
		// and the search row shown, this getCount would give 4 and getItem(0) a placeholder.
		for(int i = 0; i < super.getCount(); i++) {
			wholeFriend.add(super.getItem(i));
		}
		}
	}
	
	@Override  
    public int getViewTypeCount() {  
        // Type 0 is the search bar and type 1 a contact row, as getItemViewType returns, so the
        // ListView never recycles one layout as the other.
        return 2;  
    }  
	
	@Override
	public int getItemViewType(int position) {
		return (Contants.ISSEARCHINVIEW && position==0) ? 0 : 1;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if(position==0 && Contants.ISSEARCHINVIEW) {	
			// The cached bar gets focus again so the query field keeps the cursor after the list
			// redraws.
			if(searchView != null) {
				query.requestFocus();
				return searchView;
			}
			convertView = layoutInflater.inflate(R.layout.search_bar_with_padding, null);
			// Tag 1 marks the search bar; contact rows carry tag 2 so a passed-in convertView can
			// be told apart.
			convertView.setTag(1);
			searchView = convertView;
			query = (EditText) convertView.findViewById(R.id.query);
			clearSearch = (ImageButton) convertView.findViewById(R.id.search_clear);
			query.addTextChangedListener(new TextWatcher() {
				
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					 // Filtering runs asynchronously and publishResults swaps the contents. The
					 // sidebar is hidden because its letters don't match a filtered list.
					 if(s.length() > 0) {
						getFilter().filter(s.toString());
						clearSearch.setVisibility(View.VISIBLE);
						if(sidebar != null ) {
							sidebar.setVisibility(View.GONE);
						}
					 } else {
						// An empty query refills straight from the snapshot instead of going
						// through the filter.
						clear();
						addAll(wholeFriend);
						notifyDataSetChanged();
						clearSearch.setVisibility(View.INVISIBLE);
						if(sidebar != null) {
							sidebar.setVisibility(View.VISIBLE);
						}
					 }
				}
				
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count,
						int after) {
				}
				
				@Override
				public void afterTextChanged(Editable s) {
				}
			});
			clearSearch.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The keyboard is hidden only when soft input isn't already in the hidden
                    // state. Clearing the text then fires onTextChanged with an empty string,
                    // which restores the full list.
                    if (((Activity) getContext()).getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN){
                        imm.hideSoftInputFromWindow(((Activity) getContext()).getCurrentFocus()
                                .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                    query.getText().clear();
					
				}
			});
		} else {
			// Inflates anew when there is no view to reuse or the offered one is the search bar
			// (tag 1).
			if(convertView == null || (Integer)convertView.getTag() != 2) {
				convertView = layoutInflater.inflate(res, null);
				convertView.setTag(2);				
			} 
			
			NetworkImageView avatar = (NetworkImageView) convertView.findViewById(R.id.avatar);
			TextView unreadMsgView = (TextView) convertView.findViewById(R.id.unread_msg_number);
			TextView nameTextview = (TextView) convertView.findViewById(R.id.name);
			TextView tvHeader = (TextView) convertView.findViewById(R.id.header);
			
			FriendInfo u = null;
			String remark = "";
	        String headurl = null;
	        // Clears the avatar tag so that a late image callback meant for this recycled view's
	        // previous row is ignored.
	        avatar.setTag("");
	        
			EMUser user = getItem(position);
			if(user != null) {
				// Looks up cached details for this username under the logged-in user. With none,
				// remark falls back to the username and the name shown later stays empty.
				u = CacheUtil.getTxlUserDetail(user.getUsername(),XxtApplication.user.userid,Contants.PERSON_TYPE_PERSON);
	            if(u == null) {
	                remark = user.getUsername();
	            } else {
	                remark = u.getName();
	                headurl = u.headurl;
	                
	                Log.v("wdk", "position="+position+", avatarUrl="+headurl);
	                // The tag holds the trimmed URL that setHeadImageView's callback compares
	                // against.
	                avatar.setTag(headurl == null ? "" : headurl.trim());
	                setHeadImageView(avatar, headurl);
	            }
	            
			    String header = User.getHeader(user);
	                // A header appears on the first item of each letter group, i.e. when its
	                // header differs from the previous item's. For headers A, A, B only the first
	                // A and the B show one. Position 0 has no previous item, so it shows its
	                // header only when contactType is 1.
	                if(position != 0 && header != null && !"".equals(header) && !(header.equals(User.getHeader(getItem(position - 1))))) {
	                	tvHeader.setVisibility(View.VISIBLE);
	    				tvHeader.setText(header);
	                }else if(position == 0 && contactType == 1 && header != null && !"".equals(header)) {
						tvHeader.setVisibility(View.VISIBLE);
						tvHeader.setText(header);
				    }else {
	                	tvHeader.setVisibility(View.GONE);
	                }
			}
			
			// remark holds the username when no cached details exist, so these branches pick out
			// special entries by username.
			if(remark.equals("item_new_friends")) {
				nameTextview.setText(user.getNick());
				avatar.setImageResource(R.drawable.new_friends_icon);
				if(user.getUnreadMsgCount() > 0) {
					unreadMsgView.setVisibility(View.VISIBLE);
					unreadMsgView.setText(user.getUnreadMsgCount()+"");
				} else {
					unreadMsgView.setVisibility(View.INVISIBLE);
				}
			} else if(remark.equals("item_groups")) {
				nameTextview.setText(user.getNick());
				avatar.setImageResource(R.drawable.groups_icon);
				if(unreadMsgView != null) {
					unreadMsgView.setVisibility(View.INVISIBLE);
				}
			} else if(remark.equals(Contants.JY_CHAT_GROUP)) {
				nameTextview.setText(user.emGroup.getGroupName());
				avatar.setImageResource(R.drawable.user_2);
				if(unreadMsgView != null) {
					unreadMsgView.setVisibility(View.INVISIBLE);
				}
			} else {
				// A plain contact shows a name only when cached details exist. The default avatar
				// is set only when there is no URL; otherwise setHeadImageView has handled the
				// image.
				if(u == null) {
					nameTextview.setText("");
				} else {
					nameTextview.setText(remark);
				}
				if(unreadMsgView != null) {
					unreadMsgView.setVisibility(View.INVISIBLE);
				}
				if(headurl == null || "".equals(headurl.trim())) {
                    avatar.setImageResource(R.drawable.default_avatar);
                }
			}
		}

		return convertView;
	}
	
	private void setHeadImageView(final ImageView headIv, String imageUrl) {
    	try {
    		if (imageUrl != null && !"".equals(imageUrl.trim()) ) {
    			// loadDrawable returns a bitmap at once when it has one, or null and calls back
    			// later. The callback sets the image only while the view's tag still equals that
    			// URL, since the view may since have been reused for another row.
    			Bitmap bitmap = mAsyncImageLoader.loadDrawable(-1, imageUrl, new ImageCallback() {
                    public void imageLoaded(Bitmap imageDrawable, String urlId) {
                    	Log.d(TAG, "imageUrl="+urlId+", tag="+headIv.getTag());
                    	 if(urlId!=null && !"".equals(headIv.getTag()) && headIv.getTag().equals(urlId)) {
                    		 headIv.setImageBitmap(imageDrawable);
                    	}
                    }
                });
    			if(bitmap != null) {
    				headIv.setImageBitmap(bitmap);
    			}
    		} else {
    			headIv.setImageResource(R.drawable.default_avatar);
    		}
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    }
	
	@Override
	public EMUser getItem(int position) {
		if(contactType == 0) {
			// Position 0 in search mode gets an empty placeholder EMUser; every other position
			// maps one lower, so position 3 reads super.getItem(2).
			return (position==0 && Contants.ISSEARCHINVIEW) ? new EMUser() : super.getItem(Contants.ISSEARCHINVIEW? position -1 : position);
		} else {
			return super.getItem(position);
		}
	}
	
	@Override
	public int getCount() {
		// One extra row for the search bar.
		return Contants.ISSEARCHINVIEW ? super.getCount() + 1: super.getCount();
	}
	
	@Override
    public int getPositionForSection(int section) {
        // SparseIntArray.get gives 0 for missing keys, so an unknown section maps to position 0.
        return positionOfSection.get(section);
    }

    @Override
    public int getSectionForPosition(int position) {
        return sectionOfPosition.get(position);
    }

    @Override
    public Object[] getSections() {
        // Section 0 is the search header at position 0, and each header change opens a new
        // section. For headers A, A, B at positions 1 to 3 this gives sections [search, A, B],
        // positionOfSection {0:0, 1:1, 2:3} and sectionOfPosition {0:0, 1:1, 2:1, 3:2}.
        positionOfSection = new SparseIntArray();
        sectionOfPosition = new SparseIntArray();
        int count = getCount();
        List<String> list = new ArrayList<String>();
        list.add(getContext().getString(R.string.search_header));
        positionOfSection.put(0, 0);
        sectionOfPosition.put(0, 0);
        for (int i = Contants.ISSEARCHINVIEW ? 1 : 0; i < count; i++) {
            String header = User.getHeader(getItem(i));
            System.err.println("contactadapter getsection getHeader:" + header + " name:" + getItem(i).getUsername());
            if (list.get(list.size() - 1) != null && !list.get(list.size() - 1).equals(header)) {
                list.add(header);
                positionOfSection.put(list.size() - 1, i);
            }
            sectionOfPosition.put(i, list.size() - 1);
        }
        return list.toArray(new String[list.size()]);
    }
    
    @Override
	public Filter getFilter() {
			Filter filter = new Filter() {
				@SuppressWarnings("unchecked")
				@Override
				protected void publishResults(CharSequence constraint, FilterResults results) {
					// Drops stale results: if the query text has changed since this run started, a
					// newer filter call will publish instead.
					if (query != null && constraint != null && !constraint.toString().equals(query.getText().toString())) {
						return;
					}
					searchFriend = (List<EMUser>) results.values;
					if (searchFriend != null) {
						// Replaces the adapter's contents only; wholeFriend is kept apart so an
						// empty query can restore the full list.
						clear();
						addAll(searchFriend);
						notifyDataSetChanged();
					}
				}

				@Override
				protected FilterResults performFiltering(CharSequence constraint) {
					FilterResults results = new FilterResults();

					List<EMUser> FilteredArrList = new ArrayList<EMUser>();
					if (constraint == null || constraint.length() == 0) {
						// An empty constraint hands back the snapshot list itself, not a copy.
						results.count = wholeFriend.size();
						results.values = wholeFriend;
					} else {
						// Matches without regard to case, on the cached contact name or, for group
						// entries, the group name; "al" matches a group called "Group Alpha".
						constraint = constraint.toString().toLowerCase();
						// The lock covers the whole scan so remove or a new snapshot can't change
						// the list mid-iteration.
						synchronized (wholeFriend) {
						for (int i = 0; i < wholeFriend.size(); i++) {
							EMUser data = wholeFriend.get(i);
							FriendInfo u = CacheUtil.getTxlUserDetail(data.getUsername(),XxtApplication.user.userid,Contants.PERSON_TYPE_PERSON);
							if(u != null && u.getName().toLowerCase().contains(constraint.toString())) {
								FilteredArrList.add(data);
							} else if(data.emGroup != null && data.emGroup.getGroupName().toLowerCase().contains(constraint.toString())) {
								FilteredArrList.add(data);
							} 
						}
						}
						results.count = FilteredArrList.size();
						results.values = FilteredArrList;
					}
					return results;
				}
			};
			return filter;
	}
    
    @Override
    public void remove(EMUser object) {
    	super.remove(object);
    	// Also dropped from the snapshot so that clearing a search doesn't bring the removed user
    	// back.
    	synchronized (wholeFriend) {
    		wholeFriend.remove(object);
    	}
    }

}
