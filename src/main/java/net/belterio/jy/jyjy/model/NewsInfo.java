/*
 * Gson-mapped news item with String fields only. The seven @SerializedName keys equal their field
 * names, and the unannotated fields fall back to Gson's default of the field name. Every JSON key
 * therefore matches its field exactly, including camelCase ones such as newsTitle.
 */
package net.belterio.jy.jyjy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NewsInfo implements Serializable {
	
	private static final long serialVersionUID = 1L;

    @SerializedName("commFlag")
    public String commFlag;
    
    @SerializedName("scoreFlag")
    public String scoreFlag;
    
    @SerializedName("newsTitle")
    public String newsTitle;
    
    @SerializedName("addUid")
    public String addUid;
    
    @SerializedName("newsSubTitle")
    public String newsSubTitle;
    
    @SerializedName("addDate")
    public String addDate;
    
    @SerializedName("attchDownFlag")
    public String attchDownFlag;
    
	public String img;
	
	public String publisher;
	
	public String scores;
	
	public String id;
	
	public String urls;
	
	public String keywords;
	
	public String contents;
	
	public String orderno;
	
	public String clicknum;
	
	public String basescore;
	
	public String author;
	
	public String status;
	
}
