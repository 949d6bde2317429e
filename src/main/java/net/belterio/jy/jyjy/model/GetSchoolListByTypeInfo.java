/*
 * School entry from a by-type listing that also drives an alphabetical index. Equality and hashing
 * use only the name. getHeader turns the name's first character into an index letter through
 * HanziToPinyin, and sortUsers orders a list by that letter alone.
 */
package net.belterio.jy.jyjy.model;

import android.util.Log;

import com.easemob.util.HanziToPinyin;

import java.io.Serializable;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GetSchoolListByTypeInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    public String id;

    public String name;

    public String type;

    public String typename;

	/**
	 * The hash is derived from name alone so that it stays consistent with equals; name must be
	 * non-null here.
	 */
	@Override
	public int hashCode() {
		return 17 * name.hashCode();
	}

	/**
	 * Two entries with the same name are equal even if their id or type differ, so a set of them
	 * keeps one school per name.
	 */
	@Override
    public boolean equals(Object o) {
		if(o == null){
			return false;
		}
        if(o instanceof GetSchoolListByTypeInfo){
            return name.equals(((GetSchoolListByTypeInfo)o).name);
        }
        return false;
	}
	
	// Index letter of the school name: the first pinyin letter, or "#" for digits and other characters
	public static String getHeader(GetSchoolListByTypeInfo schoolInfo){
        String header = "#";
		if (schoolInfo != null){
            char headerChar = schoolInfo.name.charAt(0);
            if(Character.isDigit(headerChar)){
                header = "#";
            }else{
                // Takes the first pinyin token of the name's first character and upper-cases its
                // first letter. For example, a character whose pinyin is bei gives B.
                header = HanziToPinyin.getInstance()
                        .get(schoolInfo.name.substring(0, 1)).get(0).target
                        .substring(0, 1).toUpperCase();
                Log.d("test","test header="+header);
                headerChar = header.toLowerCase().charAt(0);
                // The check is done on the lower-cased letter, so any result outside a to z falls
                // back to #.
                if(headerChar < 'a' || headerChar > 'z'){
                    header = "#";
                }
            }
        }
		return header;
	}
	
	public static void sortUsers(List<GetSchoolListByTypeInfo> contactListTmp){
		// Collections.sort is stable, so schools with the same letter keep their incoming order. #
		// sorts ahead of A to Z because its character code is lower.
		Collections.sort(contactListTmp, new Comparator<GetSchoolListByTypeInfo>() {
            @Override
            public int compare(GetSchoolListByTypeInfo lhs,
                    GetSchoolListByTypeInfo rhs) {
                if(lhs == null || rhs == null || getHeader(lhs) == null || getHeader(rhs) == null){
                    return 0;
                }
                return getHeader(lhs).compareTo(getHeader(rhs));
            }
        });
	}
}
