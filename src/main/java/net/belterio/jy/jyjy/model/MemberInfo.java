/*
 * Member record whose identity and sort order both come from its name. equals and hashCode compare
 * name only, so two members with the same name count as equal and a HashSet keeps just one.
 * sortUsers orders a list by the one-letter header that getHeader derives from the name's first
 * character.
 */
package net.belterio.jy.jyjy.model;

import android.util.Log;

import com.easemob.util.HanziToPinyin;

import java.io.Serializable;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MemberInfo implements Serializable
{

	private static final long serialVersionUID = 1L;

	public String             bind;

	public String             course;

	public String             id;

	public String             membertype;

	public String             mobile;

	public String             name;

	public String             position;

	public String             showtypename;

	public String             studentcode;

	public String             uname;

	public String             usercode;

	public String             userid;
	
	public List<ParentMobileInfo> parentlist;

    /**
     * Multiplying by 17 keeps equal names on equal hashes, matching equals; a null name throws
     * NullPointerException.
     */
    public int hashCode()
    {
        return name.hashCode() * 17;
    }

    public boolean equals(Object o)
    {
        return o != null && o instanceof MemberInfo ? name.equals(((MemberInfo) o).name) : false;
    }
    
	/**
	 * Returns "#" for a null person, for a name starting with a digit, or when the upper-cased
	 * first letter of the pinyin target lies outside A to Z; otherwise returns that letter. name
	 * must be non-null and non-empty.
	 */
	public static String getHeader(MemberInfo person)
	{
		String header="#";
		if(person!=null)
		{
			// 判断是否是数字
			if(Character.isDigit(person.name.charAt(0)) ){
				header="#";
				return header;
			}

			header = HanziToPinyin.getInstance().get(person.name.substring(0, 1))
							.get(0).target.substring(0, 1).toUpperCase();
			
			Log.d("test", "test header="+header);

			char c = header.toLowerCase().charAt(0);

			if (c < 'a' || c > 'z') {
				header = "#";
			}
		}
		return header;
	}

    /**
     * Sorts the list in place by header. '#' (code 35) sorts before 'A' (65), so digit-led names
     * come first, and Collections.sort keeps members with equal headers in their previous order.
     */
    public static void sortUsers(List<MemberInfo> contactListTmp)
    {
        Collections.sort(contactListTmp, new Comparator<MemberInfo>()
        {

            @Override
            public int compare(MemberInfo lhs, MemberInfo rhs)
            {
                if (lhs != null && rhs != null)
                {
                	if( getHeader(lhs) != null && getHeader(rhs) != null)
                		return getHeader(lhs).compareTo(getHeader(rhs));
                }
                return 0;
            }

        });
    }
}
