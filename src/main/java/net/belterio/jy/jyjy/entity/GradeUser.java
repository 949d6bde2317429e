package net.belterio.jy.jyjy.entity;

/**
 * One entry of the grade dictionary (table {@code gradeDictionary}, see GradeDictionaryDao_Impl).
 */
public class GradeUser {
    public int uid;
    public String code;
    public String name;
    public String type;
    public String typeName;
    public String classify;
    public String description;
    public int seq;
    public boolean active;
}
