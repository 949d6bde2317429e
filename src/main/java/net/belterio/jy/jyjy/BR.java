/*
 * Holds one int per bindable variable name, numbered 0 to 30 with no gaps, with the names sorted
 * by character code so that uppercase sorts before lowercase (isShow, 10, comes before ischecked,
 * 11). Binding classes pass these ints to say which variable changed. Adding, removing or renaming
 * a variable shifts every later number, so the ids and the lookup order must be changed together.
 */
package net.belterio.jy.jyjy;

/**
 * Ids of the bindable variables, in the order of DataBinderMapperImpl.InnerBrLookup.
 */
public class BR {
  /**
   * Id 0 is the data binding library's reserved id for every property at once, so a change notice
   * with it refreshes all bound expressions instead of one.
   */
  public static final int _all = 0;

  public static final int accountSms = 1;

  public static final int achieveSms = 2;

  public static final int appointSendDt = 3;

  public static final int buttonClick = 4;

  public static final int clickProxy = 5;

  public static final int content = 6;

  public static final int dataList = 7;

  public static final int gradeMessage = 8;

  public static final int imgVisible = 9;

  public static final int isShow = 10;

  public static final int ischecked = 11;

  public static final int loginHomeViewModel = 12;

  public static final int loginIn = 13;

  public static final int longClick = 14;

  public static final int mainHomeBean = 15;

  public static final int msgInboxEntity = 16;

  public static final int msgOutboxEntity = 17;

  public static final int msguser = 18;

  public static final int outBoxUser = 19;

  public static final int personInfo = 20;

  public static final int redirectVisible = 21;

  public static final int safeViewModel = 22;

  public static final int second = 23;

  public static final int senderDescription = 24;

  public static final int setting_text = 25;

  public static final int showVisible = 26;

  public static final int stringList = 27;

  public static final int timSending = 28;

  public static final int type = 29;

  public static final int usePasscode = 30;
}
