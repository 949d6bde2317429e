/*
 * Maps the app's layout resource ids to their data-binding classes for 130 layouts, and turns view
 * tags and binding-variable ids back into ids and names. A static SparseIntArray first turns each
 * R.layout id into a dense local number from 1 to 130. getDataBinder switches on that number,
 * checks that the root view's tag equals the one expected tag string, and builds the matching
 * binding. The 130 cases are spread over getDataBinder itself and two private helpers, split at 51
 * and 100. getLayoutId and convertBrIdToString read two nested lookup tables. collectDependencies
 * hands back the base adapters mapper. Every table is filled once in a static initializer and only
 * read afterwards.
 */
package net.belterio.jy.jyjy;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.belterio.jy.jyjy.databinding.ActivityAboutSettingBindingImpl;
import net.belterio.jy.jyjy.databinding.ActivityAppMarketBindingImpl;
import net.belterio.jy.jyjy.databinding.ActivityAuthenticationBindingImpl;
import net.belterio.jy.jyjy.databinding.ActivityBindParentBindingImpl;
import net.belterio.jy.jyjy.databinding.ActivityBindStuSuccessBindingImpl;
import net.belterio.jy.jyjy.databinding.ActivityChangeMobileBindingImpl;
import net.belterio.jy.jyjy.databinding.ActivityChangeNameBindingImpl;
import net.belterio.jy.jyjy.databinding.ActivityChangeNickNameBindingImpl;
import net.belterio.jy.jyjy.databinding.ActivityChangePsdBindingImpl;
import net.belterio.jy.jyjy.databinding.ActivityChildManageBindBindingImpl;
import net.belterio.jy.jyjy.databinding.ActivityChildManageStuBindingImpl;
import net.belterio.jy.jyjy.databinding.ActivityChildManagerBindingImpl;
import net.belterio.jy.jyjy.databinding.ActivityClassMsgBindingImpl;
import net.belterio.jy.jyjy.databinding.ActivityContactUsBindingImpl;
import net.belterio.jy.jyjy.databinding.ActivityEditMessageBindingImpl;
import net.belterio.jy.jyjy.databinding.ActivityFavAppManagerBindingImpl;
import net.belterio.jy.jyjy.databinding.ActivityFavAppSettingBindingImpl;
import net.belterio.jy.jyjy.databinding.ActivityForgetPasswordBindingImpl;
import net.belterio.jy.jyjy.databinding.ActivityGeneralSettingBindingImpl;
import net.belterio.jy.jyjy.databinding.ActivityGlobalFontSettingBindingImpl;
import net.belterio.jy.jyjy.databinding.ActivityGroupMsgBindingImpl;
import net.belterio.jy.jyjy.databinding.ActivityJoinClassEditCodeBindingImpl;
import net.belterio.jy.jyjy.databinding.ActivityJoinClassGuideBindingImpl;
import net.belterio.jy.jyjy.databinding.ActivityJoinClassIdentityBindingImpl;
import net.belterio.jy.jyjy.databinding.ActivityJoinClassModClassBindingImpl;
import net.belterio.jy.jyjy.databinding.ActivityJoinClassQrCodeBindingImpl;
import net.belterio.jy.jyjy.databinding.ActivityJoinClassSearchBindingImpl;
import net.belterio.jy.jyjy.databinding.ActivityJoinClassSuccessBindingImpl;
import net.belterio.jy.jyjy.databinding.ActivityJoinClassTeaCourseBindingImpl;
import net.belterio.jy.jyjy.databinding.ActivityLoginHomeBindingImpl;
import net.belterio.jy.jyjy.databinding.ActivityMainHomeBindingImpl;
import net.belterio.jy.jyjy.databinding.ActivityMsgInboxDetailBindingImpl;
import net.belterio.jy.jyjy.databinding.ActivityMsgInboxReplyBindingImpl;
import net.belterio.jy.jyjy.databinding.ActivityMsgSearchBindingImpl;
import net.belterio.jy.jyjy.databinding.ActivityMyClassBindingImpl;
import net.belterio.jy.jyjy.databinding.ActivityNewPasswordBindingImpl;
import net.belterio.jy.jyjy.databinding.ActivityOutBoxDetailBindingImpl;
import net.belterio.jy.jyjy.databinding.ActivityOutBoxGradeMsgBindingImpl;
import net.belterio.jy.jyjy.databinding.ActivityPersonInfoBindingImpl;
import net.belterio.jy.jyjy.databinding.ActivityPreviewEditMessageBindingImpl;
import net.belterio.jy.jyjy.databinding.ActivityRecommendusBindingImpl;
import net.belterio.jy.jyjy.databinding.ActivityRegisterHomeBindingImpl;
import net.belterio.jy.jyjy.databinding.ActivityRegisterPhoneBindingImpl;
import net.belterio.jy.jyjy.databinding.ActivitySafeSettingBindingImpl;
import net.belterio.jy.jyjy.databinding.ActivitySearchViewBindingImpl;
import net.belterio.jy.jyjy.databinding.ActivitySendMsgBindingImpl;
import net.belterio.jy.jyjy.databinding.ActivitySendMsgClassBindingImpl;
import net.belterio.jy.jyjy.databinding.ActivitySendMsgClassDetailBindingImpl;
import net.belterio.jy.jyjy.databinding.ActivitySendMsgContactBindingImpl;
import net.belterio.jy.jyjy.databinding.ActivitySendMsgContactDetailBindingImpl;
import net.belterio.jy.jyjy.databinding.ActivitySendMsgGradeBindingImpl;
import net.belterio.jy.jyjy.databinding.ActivitySendMsgGradeDetailBindingImpl;
import net.belterio.jy.jyjy.databinding.ActivitySendMsgGroupBindingImpl;
import net.belterio.jy.jyjy.databinding.ActivitySendMsgGroupDetailBindingImpl;
import net.belterio.jy.jyjy.databinding.ActivitySetNewPassWordBindingImpl;
import net.belterio.jy.jyjy.databinding.ActivitySettingSafeBindingImpl;
import net.belterio.jy.jyjy.databinding.ActivitySmsEnterBindingImpl;
import net.belterio.jy.jyjy.databinding.ActivitySmsOneClickLoginBindingImpl;
import net.belterio.jy.jyjy.databinding.ActivityStartpageBindingImpl;
import net.belterio.jy.jyjy.databinding.ActivitySystemSettingBindingImpl;
import net.belterio.jy.jyjy.databinding.ActivityVersionInfoBindingImpl;
import net.belterio.jy.jyjy.databinding.ActivityWebViewDetailBindingImpl;
import net.belterio.jy.jyjy.databinding.CourseFragmentBindingImpl;
import net.belterio.jy.jyjy.databinding.DialogBlueSingleBindingImpl;
import net.belterio.jy.jyjy.databinding.DialogCenterPopBindingImpl;
import net.belterio.jy.jyjy.databinding.DialogEdit3BindingImpl;
import net.belterio.jy.jyjy.databinding.DialogEditNotesBindingImpl;
import net.belterio.jy.jyjy.databinding.DialogEditSingleBindingImpl;
import net.belterio.jy.jyjy.databinding.DialogEditSingleBlueBindingImpl;
import net.belterio.jy.jyjy.databinding.DialogExchangeSchoolBindingImpl;
import net.belterio.jy.jyjy.databinding.DialogInboxPartShadowBindingImpl;
import net.belterio.jy.jyjy.databinding.DialogJoinClassBindingImpl;
import net.belterio.jy.jyjy.databinding.DialogLoginScanBindingImpl;
import net.belterio.jy.jyjy.databinding.DialogMenuInboxBindingImpl;
import net.belterio.jy.jyjy.databinding.DialogMenuPopBindingImpl;
import net.belterio.jy.jyjy.databinding.DialogNewVersionBindingImpl;
import net.belterio.jy.jyjy.databinding.DialogNoRegistenerBindingImpl;
import net.belterio.jy.jyjy.databinding.DialogOutboxBottompopBindingImpl;
import net.belterio.jy.jyjy.databinding.DialogOutboxPartShadowBindingImpl;
import net.belterio.jy.jyjy.databinding.DialogShareBottomPopupwindowBindingImpl;
import net.belterio.jy.jyjy.databinding.DialogSimpleBindingImpl;
import net.belterio.jy.jyjy.databinding.DialogSingleLoginBindingImpl;
import net.belterio.jy.jyjy.databinding.DialogStartup2BindingImpl;
import net.belterio.jy.jyjy.databinding.DialogStartupBindingImpl;
import net.belterio.jy.jyjy.databinding.DialogVersionBindingImpl;
import net.belterio.jy.jyjy.databinding.FragmentApplicationBindingImpl;
import net.belterio.jy.jyjy.databinding.FragmentHomeBindingImpl;
import net.belterio.jy.jyjy.databinding.FragmentNotificationsBindingImpl;
import net.belterio.jy.jyjy.databinding.IncludeActivityTitle1BindingImpl;
import net.belterio.jy.jyjy.databinding.ItemAppBindingImpl;
import net.belterio.jy.jyjy.databinding.ItemAppManagerBindingImpl;
import net.belterio.jy.jyjy.databinding.ItemApplistBindingImpl;
import net.belterio.jy.jyjy.databinding.ItemCheckboxBindingImpl;
import net.belterio.jy.jyjy.databinding.ItemChildAppBindingImpl;
import net.belterio.jy.jyjy.databinding.ItemChildCardBindingImpl;
import net.belterio.jy.jyjy.databinding.ItemChildManageStuBindingImpl;
import net.belterio.jy.jyjy.databinding.ItemChildParentListBindingImpl;
import net.belterio.jy.jyjy.databinding.ItemChildTvBindingImpl;
import net.belterio.jy.jyjy.databinding.ItemClassCardBindingImpl;
import net.belterio.jy.jyjy.databinding.ItemClassEmptyBindingImpl;
import net.belterio.jy.jyjy.databinding.ItemClassMsgBindingImpl;
import net.belterio.jy.jyjy.databinding.ItemClassParentBindingImpl;
import net.belterio.jy.jyjy.databinding.ItemClassTeacherBindingImpl;
import net.belterio.jy.jyjy.databinding.ItemEmptyApplistBindingImpl;
import net.belterio.jy.jyjy.databinding.ItemEmptyChildManageBindingImpl;
import net.belterio.jy.jyjy.databinding.ItemEmptyGroupBindingImpl;
import net.belterio.jy.jyjy.databinding.ItemEmptyMsgBindingImpl;
import net.belterio.jy.jyjy.databinding.ItemExchangeBindingImpl;
import net.belterio.jy.jyjy.databinding.ItemFavAppBindingImpl;
import net.belterio.jy.jyjy.databinding.ItemFavAppSettingBindingImpl;
import net.belterio.jy.jyjy.databinding.ItemFlexboxRecyclerBindingImpl;
import net.belterio.jy.jyjy.databinding.ItemGradeMsgBindingImpl;
import net.belterio.jy.jyjy.databinding.ItemInboxBindingImpl;
import net.belterio.jy.jyjy.databinding.ItemInboxEmpty2BindingImpl;
import net.belterio.jy.jyjy.databinding.ItemInboxEmptyBindingImpl;
import net.belterio.jy.jyjy.databinding.ItemInboxImageviewBindingImpl;
import net.belterio.jy.jyjy.databinding.ItemJoinClassRadioBindingImpl;
import net.belterio.jy.jyjy.databinding.ItemJoinClassSearchBindingImpl;
import net.belterio.jy.jyjy.databinding.ItemMainHomeBindingImpl;
import net.belterio.jy.jyjy.databinding.ItemMsgSearchBindingImpl;
import net.belterio.jy.jyjy.databinding.ItemMsgSearchOutboxBindingImpl;
import net.belterio.jy.jyjy.databinding.ItemNoDataBindingImpl;
import net.belterio.jy.jyjy.databinding.ItemOutboxBindingImpl;
import net.belterio.jy.jyjy.databinding.ItemOutboxEmptyBindingImpl;
import net.belterio.jy.jyjy.databinding.LayoutBottomPopupwindowBindingImpl;
import net.belterio.jy.jyjy.databinding.LayoutPopupwindowHead2BindingImpl;
import net.belterio.jy.jyjy.databinding.LayoutPopupwindowHeadBindingImpl;
import net.belterio.jy.jyjy.databinding.PersonalFragmentBindingImpl;
import net.belterio.jy.jyjy.databinding.TabInboxBindingImpl;
import net.belterio.jy.jyjy.databinding.TabOutboxBindingImpl;

/**
 * Holds no instance state: every table is static, so all instances share the same lookups. Each
 * successful getDataBinder call returns a newly built binding, and nothing is cached here. Three
 * numberings meet in this class: Android R.layout resource ids, the local numbers 1–130 declared
 * below, and the tag strings of the form "layout/<name>_0". Binding-variable ids are a fourth,
 * separate space, used only by convertBrIdToString.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers run from 1 to 130 with no gaps, and they are only ever compared inside this
   * class. Zero is left out on purpose. SparseIntArray.get answers 0 for a key it does not hold,
   * so 0 must keep meaning "not one of these layouts". A new layout therefore needs a fresh
   * positive number, never 0.
   */
  private static final int LAYOUT_ACTIVITYABOUTSETTING = 1;

  private static final int LAYOUT_ACTIVITYAPPMARKET = 2;

  private static final int LAYOUT_ACTIVITYAUTHENTICATION = 3;

  private static final int LAYOUT_ACTIVITYBINDPARENT = 4;

  private static final int LAYOUT_ACTIVITYBINDSTUSUCCESS = 5;

  private static final int LAYOUT_ACTIVITYCHANGEMOBILE = 6;

  private static final int LAYOUT_ACTIVITYCHANGENAME = 7;

  private static final int LAYOUT_ACTIVITYCHANGENICKNAME = 8;

  private static final int LAYOUT_ACTIVITYCHANGEPSD = 9;

  private static final int LAYOUT_ACTIVITYCHILDMANAGEBIND = 10;

  private static final int LAYOUT_ACTIVITYCHILDMANAGESTU = 11;

  private static final int LAYOUT_ACTIVITYCHILDMANAGER = 12;

  private static final int LAYOUT_ACTIVITYCLASSMSG = 13;

  private static final int LAYOUT_ACTIVITYCONTACTUS = 14;

  private static final int LAYOUT_ACTIVITYEDITMESSAGE = 15;

  private static final int LAYOUT_ACTIVITYFAVAPPMANAGER = 16;

  private static final int LAYOUT_ACTIVITYFAVAPPSETTING = 17;

  private static final int LAYOUT_ACTIVITYFORGETPASSWORD = 18;

  private static final int LAYOUT_ACTIVITYGENERALSETTING = 19;

  private static final int LAYOUT_ACTIVITYGLOBALFONTSETTING = 20;

  private static final int LAYOUT_ACTIVITYGROUPMSG = 21;

  private static final int LAYOUT_ACTIVITYJOINCLASSEDITCODE = 22;

  private static final int LAYOUT_ACTIVITYJOINCLASSGUIDE = 23;

  private static final int LAYOUT_ACTIVITYJOINCLASSIDENTITY = 24;

  private static final int LAYOUT_ACTIVITYJOINCLASSMODCLASS = 25;

  private static final int LAYOUT_ACTIVITYJOINCLASSQRCODE = 26;

  private static final int LAYOUT_ACTIVITYJOINCLASSSEARCH = 27;

  private static final int LAYOUT_ACTIVITYJOINCLASSSUCCESS = 28;

  private static final int LAYOUT_ACTIVITYJOINCLASSTEACOURSE = 29;

  private static final int LAYOUT_ACTIVITYLOGINHOME = 30;

  private static final int LAYOUT_ACTIVITYMAINHOME = 31;

  private static final int LAYOUT_ACTIVITYMSGINBOXDETAIL = 32;

  private static final int LAYOUT_ACTIVITYMSGINBOXREPLY = 33;

  private static final int LAYOUT_ACTIVITYMSGSEARCH = 34;

  private static final int LAYOUT_ACTIVITYMYCLASS = 35;

  private static final int LAYOUT_ACTIVITYNEWPASSWORD = 36;

  private static final int LAYOUT_ACTIVITYOUTBOXDETAIL = 37;

  private static final int LAYOUT_ACTIVITYOUTBOXGRADEMSG = 38;

  private static final int LAYOUT_ACTIVITYPERSONINFO = 39;

  private static final int LAYOUT_ACTIVITYPREVIEWEDITMESSAGE = 40;

  private static final int LAYOUT_ACTIVITYRECOMMENDUS = 41;

  private static final int LAYOUT_ACTIVITYREGISTERHOME = 42;

  private static final int LAYOUT_ACTIVITYREGISTERPHONE = 43;

  private static final int LAYOUT_ACTIVITYSAFESETTING = 44;

  private static final int LAYOUT_ACTIVITYSEARCHVIEW = 45;

  private static final int LAYOUT_ACTIVITYSENDMSG = 46;

  private static final int LAYOUT_ACTIVITYSENDMSGCLASS = 47;

  private static final int LAYOUT_ACTIVITYSENDMSGCLASSDETAIL = 48;

  private static final int LAYOUT_ACTIVITYSENDMSGCONTACT = 49;

  private static final int LAYOUT_ACTIVITYSENDMSGCONTACTDETAIL = 50;

  /**
   * 51 is the last number handled by getDataBinder's own switch. Any number above it falls out of
   * that switch and goes to one of the two helper methods, so moving a layout across this line
   * means moving its case as well.
   */
  private static final int LAYOUT_ACTIVITYSENDMSGGRADE = 51;

  /**
   * 52 is the first number handled by internalGetViewDataBinding0. That helper covers 52 through
   * 100 with no gaps.
   */
  private static final int LAYOUT_ACTIVITYSENDMSGGRADEDETAIL = 52;

  private static final int LAYOUT_ACTIVITYSENDMSGGROUP = 53;

  private static final int LAYOUT_ACTIVITYSENDMSGGROUPDETAIL = 54;

  private static final int LAYOUT_ACTIVITYSETNEWPASSWORD = 55;

  private static final int LAYOUT_ACTIVITYSETTINGSAFE = 56;

  private static final int LAYOUT_ACTIVITYSMSENTER = 57;

  private static final int LAYOUT_ACTIVITYSMSONECLICKLOGIN = 58;

  private static final int LAYOUT_ACTIVITYSTARTPAGE = 59;

  private static final int LAYOUT_ACTIVITYSYSTEMSETTING = 60;

  private static final int LAYOUT_ACTIVITYVERSIONINFO = 61;

  private static final int LAYOUT_ACTIVITYWEBVIEWDETAIL = 62;

  /**
   * The numbering follows the ASCII order of the layout file names, not the kind of screen.
   * course_fragment falls at 63, between the last activity_ layout (62) and the first dialog_
   * layout (64). For the same reason, personal_fragment sits at 128 after the layout_ group rather
   * than beside fragment_home at 87.
   */
  private static final int LAYOUT_COURSEFRAGMENT = 63;

  private static final int LAYOUT_DIALOGBLUESINGLE = 64;

  private static final int LAYOUT_DIALOGCENTERPOP = 65;

  /**
   * In ASCII order a digit sorts before '_', so dialog_edit3 (66) comes before dialog_edit_notes
   * (67) and dialog_edit_single (68). The alphabetical slot, not the order of the import list,
   * sets each value.
   */
  private static final int LAYOUT_DIALOGEDIT3 = 66;

  private static final int LAYOUT_DIALOGEDITNOTES = 67;

  private static final int LAYOUT_DIALOGEDITSINGLE = 68;

  private static final int LAYOUT_DIALOGEDITSINGLEBLUE = 69;

  private static final int LAYOUT_DIALOGEXCHANGESCHOOL = 70;

  private static final int LAYOUT_DIALOGINBOXPARTSHADOW = 71;

  private static final int LAYOUT_DIALOGJOINCLASS = 72;

  private static final int LAYOUT_DIALOGLOGINSCAN = 73;

  private static final int LAYOUT_DIALOGMENUINBOX = 74;

  private static final int LAYOUT_DIALOGMENUPOP = 75;

  private static final int LAYOUT_DIALOGNEWVERSION = 76;

  private static final int LAYOUT_DIALOGNOREGISTENER = 77;

  private static final int LAYOUT_DIALOGOUTBOXBOTTOMPOP = 78;

  private static final int LAYOUT_DIALOGOUTBOXPARTSHADOW = 79;

  private static final int LAYOUT_DIALOGSHAREBOTTOMPOPUPWINDOW = 80;

  private static final int LAYOUT_DIALOGSIMPLE = 81;

  private static final int LAYOUT_DIALOGSINGLELOGIN = 82;

  private static final int LAYOUT_DIALOGSTARTUP = 83;

  /**
   * dialog_startup2 gets 84, one above dialog_startup at 83, because the shorter name sorts first.
   * The import list names them in the other order, but only the numbers matter to the switch.
   */
  private static final int LAYOUT_DIALOGSTARTUP2 = 84;

  private static final int LAYOUT_DIALOGVERSION = 85;

  /**
   * The three fragment_ layouts take 86–88 and, like every number from 52 to 100, are built by
   * internalGetViewDataBinding0.
   */
  private static final int LAYOUT_FRAGMENTAPPLICATION = 86;

  private static final int LAYOUT_FRAGMENTHOME = 87;

  private static final int LAYOUT_FRAGMENTNOTIFICATIONS = 88;

  private static final int LAYOUT_INCLUDEACTIVITYTITLE1 = 89;

  /**
   * The item_ group starts at 90 and straddles the helper split. Numbers 90–100 (item_app through
   * item_class_empty) go to the first helper, and 101–124 go to the second.
   */
  private static final int LAYOUT_ITEMAPP = 90;

  /**
   * This is declared before the 91 constant, but the value follows name order: "item_app_manager"
   * sorts before "item_applist" because '_' is below 'l'. Switch cases match on value, so the
   * order of these two declarations has no effect.
   */
  private static final int LAYOUT_ITEMAPPLIST = 92;

  private static final int LAYOUT_ITEMAPPMANAGER = 91;

  private static final int LAYOUT_ITEMCHECKBOX = 93;

  private static final int LAYOUT_ITEMCHILDAPP = 94;

  private static final int LAYOUT_ITEMCHILDCARD = 95;

  private static final int LAYOUT_ITEMCHILDMANAGESTU = 96;

  private static final int LAYOUT_ITEMCHILDPARENTLIST = 97;

  private static final int LAYOUT_ITEMCHILDTV = 98;

  private static final int LAYOUT_ITEMCLASSCARD = 99;

  /**
   * 100 is also the split point tested in getDataBinder: numbers up to and including it go to
   * internalGetViewDataBinding0, and higher ones to internalGetViewDataBinding1. A number that
   * sits on one side of this line while its case sits in the other helper would make that helper
   * return null instead of a binding.
   */
  private static final int LAYOUT_ITEMCLASSEMPTY = 100;

  /**
   * 101 is the first number handled by internalGetViewDataBinding1, which covers 101 through 130
   * with no gaps.
   */
  private static final int LAYOUT_ITEMCLASSMSG = 101;

  private static final int LAYOUT_ITEMCLASSPARENT = 102;

  private static final int LAYOUT_ITEMCLASSTEACHER = 103;

  private static final int LAYOUT_ITEMEMPTYAPPLIST = 104;

  private static final int LAYOUT_ITEMEMPTYCHILDMANAGE = 105;

  private static final int LAYOUT_ITEMEMPTYGROUP = 106;

  private static final int LAYOUT_ITEMEMPTYMSG = 107;

  private static final int LAYOUT_ITEMEXCHANGE = 108;

  private static final int LAYOUT_ITEMFAVAPP = 109;

  private static final int LAYOUT_ITEMFAVAPPSETTING = 110;

  private static final int LAYOUT_ITEMFLEXBOXRECYCLER = 111;

  private static final int LAYOUT_ITEMGRADEMSG = 112;

  private static final int LAYOUT_ITEMINBOX = 113;

  private static final int LAYOUT_ITEMINBOXEMPTY = 114;

  private static final int LAYOUT_ITEMINBOXEMPTY2 = 115;

  private static final int LAYOUT_ITEMINBOXIMAGEVIEW = 116;

  private static final int LAYOUT_ITEMJOINCLASSRADIO = 117;

  private static final int LAYOUT_ITEMJOINCLASSSEARCH = 118;

  private static final int LAYOUT_ITEMMAINHOME = 119;

  private static final int LAYOUT_ITEMMSGSEARCH = 120;

  private static final int LAYOUT_ITEMMSGSEARCHOUTBOX = 121;

  private static final int LAYOUT_ITEMNODATA = 122;

  private static final int LAYOUT_ITEMOUTBOX = 123;

  private static final int LAYOUT_ITEMOUTBOXEMPTY = 124;

  /**
   * The three layout_ popup layouts take 125–127; layout_popupwindow_head (126) comes before head2
   * (127) because the shorter name sorts first.
   */
  private static final int LAYOUT_LAYOUTBOTTOMPOPUPWINDOW = 125;

  private static final int LAYOUT_LAYOUTPOPUPWINDOWHEAD = 126;

  private static final int LAYOUT_LAYOUTPOPUPWINDOWHEAD2 = 127;

  private static final int LAYOUT_PERSONALFRAGMENT = 128;

  private static final int LAYOUT_TABINBOX = 129;

  /**
   * 130 is both the highest local number and the number of layouts. It matches the capacities
   * given to INTERNAL_LAYOUT_ID_LOOKUP and to the tag table, so neither has to grow while its
   * static block fills it.
   */
  private static final int LAYOUT_TABOUTBOX = 130;

  /**
   * Maps R.layout resource ids (the keys) to the local numbers above (the values). It is sized for
   * exactly its 130 entries. It is filled in the class's static initializer, so it is complete
   * before any instance method can read it. SparseIntArray keeps its keys sorted and finds them by
   * binary search.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(130);

  static {
    // Each put pairs one resource id with one local number, and the switches further down rely on
    // that pairing to pick the binding class. Two layouts sharing a local number would send both
    // to the same case, and that case's tag check would then reject one of them.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about_setting, LAYOUT_ACTIVITYABOUTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_app_market, LAYOUT_ACTIVITYAPPMARKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_authentication, LAYOUT_ACTIVITYAUTHENTICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bind_parent, LAYOUT_ACTIVITYBINDPARENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bind_stu_success, LAYOUT_ACTIVITYBINDSTUSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_mobile, LAYOUT_ACTIVITYCHANGEMOBILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_name, LAYOUT_ACTIVITYCHANGENAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_nick_name, LAYOUT_ACTIVITYCHANGENICKNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_psd, LAYOUT_ACTIVITYCHANGEPSD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_child_manage_bind, LAYOUT_ACTIVITYCHILDMANAGEBIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_child_manage_stu, LAYOUT_ACTIVITYCHILDMANAGESTU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_child_manager, LAYOUT_ACTIVITYCHILDMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_class_msg, LAYOUT_ACTIVITYCLASSMSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_contact_us, LAYOUT_ACTIVITYCONTACTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_message, LAYOUT_ACTIVITYEDITMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fav_app_manager, LAYOUT_ACTIVITYFAVAPPMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fav_app_setting, LAYOUT_ACTIVITYFAVAPPSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forget_password, LAYOUT_ACTIVITYFORGETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_general_setting, LAYOUT_ACTIVITYGENERALSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_global_font_setting, LAYOUT_ACTIVITYGLOBALFONTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_msg, LAYOUT_ACTIVITYGROUPMSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_join_class_edit_code, LAYOUT_ACTIVITYJOINCLASSEDITCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_join_class_guide, LAYOUT_ACTIVITYJOINCLASSGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_join_class_identity, LAYOUT_ACTIVITYJOINCLASSIDENTITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_join_class_mod_class, LAYOUT_ACTIVITYJOINCLASSMODCLASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_join_class_qr_code, LAYOUT_ACTIVITYJOINCLASSQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_join_class_search, LAYOUT_ACTIVITYJOINCLASSSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_join_class_success, LAYOUT_ACTIVITYJOINCLASSSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_join_class_tea_course, LAYOUT_ACTIVITYJOINCLASSTEACOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_home, LAYOUT_ACTIVITYLOGINHOME);
    // activity_main_home is registered with 31. That puts its case in getDataBinder's own switch,
    // since 31 is not above the limit of 51.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main_home, LAYOUT_ACTIVITYMAINHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_msg_inbox_detail, LAYOUT_ACTIVITYMSGINBOXDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_msg_inbox_reply, LAYOUT_ACTIVITYMSGINBOXREPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_msg_search, LAYOUT_ACTIVITYMSGSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_class, LAYOUT_ACTIVITYMYCLASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_password, LAYOUT_ACTIVITYNEWPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_out_box_detail, LAYOUT_ACTIVITYOUTBOXDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_out_box_grade_msg, LAYOUT_ACTIVITYOUTBOXGRADEMSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_person_info, LAYOUT_ACTIVITYPERSONINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_preview_edit_message, LAYOUT_ACTIVITYPREVIEWEDITMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recommendus, LAYOUT_ACTIVITYRECOMMENDUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register_home, LAYOUT_ACTIVITYREGISTERHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register_phone, LAYOUT_ACTIVITYREGISTERPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_safe_setting, LAYOUT_ACTIVITYSAFESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_view, LAYOUT_ACTIVITYSEARCHVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_send_msg, LAYOUT_ACTIVITYSENDMSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_send_msg_class, LAYOUT_ACTIVITYSENDMSGCLASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_send_msg_class_detail, LAYOUT_ACTIVITYSENDMSGCLASSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_send_msg_contact, LAYOUT_ACTIVITYSENDMSGCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_send_msg_contact_detail, LAYOUT_ACTIVITYSENDMSGCONTACTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_send_msg_grade, LAYOUT_ACTIVITYSENDMSGGRADE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_send_msg_grade_detail, LAYOUT_ACTIVITYSENDMSGGRADEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_send_msg_group, LAYOUT_ACTIVITYSENDMSGGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_send_msg_group_detail, LAYOUT_ACTIVITYSENDMSGGROUPDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_set_new_pass_word, LAYOUT_ACTIVITYSETNEWPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting_safe, LAYOUT_ACTIVITYSETTINGSAFE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sms_enter, LAYOUT_ACTIVITYSMSENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sms_one_click_login, LAYOUT_ACTIVITYSMSONECLICKLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_startpage, LAYOUT_ACTIVITYSTARTPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_system_setting, LAYOUT_ACTIVITYSYSTEMSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_version_info, LAYOUT_ACTIVITYVERSIONINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_view_detail, LAYOUT_ACTIVITYWEBVIEWDETAIL);
    // course_fragment's entry is registered with 63, so a view from that layout is built by
    // internalGetViewDataBinding0 even though its name is not an activity_ name.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.course_fragment, LAYOUT_COURSEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_blue_single, LAYOUT_DIALOGBLUESINGLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_center_pop, LAYOUT_DIALOGCENTERPOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_edit3, LAYOUT_DIALOGEDIT3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_edit_notes, LAYOUT_DIALOGEDITNOTES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_edit_single, LAYOUT_DIALOGEDITSINGLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_edit_single_blue, LAYOUT_DIALOGEDITSINGLEBLUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_exchange_school, LAYOUT_DIALOGEXCHANGESCHOOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_inbox_part_shadow, LAYOUT_DIALOGINBOXPARTSHADOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_join_class, LAYOUT_DIALOGJOINCLASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_login_scan, LAYOUT_DIALOGLOGINSCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_menu_inbox, LAYOUT_DIALOGMENUINBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_menu_pop, LAYOUT_DIALOGMENUPOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_new_version, LAYOUT_DIALOGNEWVERSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_no_registener, LAYOUT_DIALOGNOREGISTENER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_outbox_bottompop, LAYOUT_DIALOGOUTBOXBOTTOMPOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_outbox_part_shadow, LAYOUT_DIALOGOUTBOXPARTSHADOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_share_bottom_popupwindow, LAYOUT_DIALOGSHAREBOTTOMPOPUPWINDOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_simple, LAYOUT_DIALOGSIMPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_single_login, LAYOUT_DIALOGSINGLELOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_startup, LAYOUT_DIALOGSTARTUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_startup2, LAYOUT_DIALOGSTARTUP2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_version, LAYOUT_DIALOGVERSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_application, LAYOUT_FRAGMENTAPPLICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notifications, LAYOUT_FRAGMENTNOTIFICATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_activity_title1, LAYOUT_INCLUDEACTIVITYTITLE1);
    // These three neighbouring entries show how name order sets the numbers: item_app 90,
    // item_app_manager 91, item_applist 92. All three land in the first helper, because each is
    // 100 or below.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_app, LAYOUT_ITEMAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_app_manager, LAYOUT_ITEMAPPMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_applist, LAYOUT_ITEMAPPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_checkbox, LAYOUT_ITEMCHECKBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_child_app, LAYOUT_ITEMCHILDAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_child_card, LAYOUT_ITEMCHILDCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_child_manage_stu, LAYOUT_ITEMCHILDMANAGESTU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_child_parent_list, LAYOUT_ITEMCHILDPARENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_child_tv, LAYOUT_ITEMCHILDTV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_class_card, LAYOUT_ITEMCLASSCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_class_empty, LAYOUT_ITEMCLASSEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_class_msg, LAYOUT_ITEMCLASSMSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_class_parent, LAYOUT_ITEMCLASSPARENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_class_teacher, LAYOUT_ITEMCLASSTEACHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_empty_applist, LAYOUT_ITEMEMPTYAPPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_empty_child_manage, LAYOUT_ITEMEMPTYCHILDMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_empty_group, LAYOUT_ITEMEMPTYGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_empty_msg, LAYOUT_ITEMEMPTYMSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_exchange, LAYOUT_ITEMEXCHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_fav_app, LAYOUT_ITEMFAVAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_fav_app_setting, LAYOUT_ITEMFAVAPPSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_flexbox_recycler, LAYOUT_ITEMFLEXBOXRECYCLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_grade_msg, LAYOUT_ITEMGRADEMSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_inbox, LAYOUT_ITEMINBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_inbox_empty, LAYOUT_ITEMINBOXEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_inbox_empty2, LAYOUT_ITEMINBOXEMPTY2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_inbox_imageview, LAYOUT_ITEMINBOXIMAGEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_join_class_radio, LAYOUT_ITEMJOINCLASSRADIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_join_class_search, LAYOUT_ITEMJOINCLASSSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_main_home, LAYOUT_ITEMMAINHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_msg_search, LAYOUT_ITEMMSGSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_msg_search_outbox, LAYOUT_ITEMMSGSEARCHOUTBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_no_data, LAYOUT_ITEMNODATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_outbox, LAYOUT_ITEMOUTBOX);
    // item_outbox_empty takes 124, the last of the item_ group, and like the rest above 100 it is
    // resolved by internalGetViewDataBinding1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_outbox_empty, LAYOUT_ITEMOUTBOXEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_bottom_popupwindow, LAYOUT_LAYOUTBOTTOMPOPUPWINDOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_popupwindow_head, LAYOUT_LAYOUTPOPUPWINDOWHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_popupwindow_head2, LAYOUT_LAYOUTPOPUPWINDOWHEAD2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_fragment, LAYOUT_PERSONALFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tab_inbox, LAYOUT_TABINBOX);
    // The last entry, tab_outbox with 130, brings the table to its full 130 entries. A layout that
    // appears here without a case in the right switch would make getDataBinder return null for it
    // instead of a binding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tab_outbox, LAYOUT_TABOUTBOX);
  }

  /**
   * Builds the binding for a view whose layout was inflated from layoutId. A layout id not in the
   * table gives null. A known id with a missing tag throws RuntimeException. A known id whose tag
   * is the wrong string throws IllegalArgumentException. Otherwise it returns a new binding built
   * from component and view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id from another module or library is not a key, and SparseIntArray.get then returns 0.
    // For example, a layoutId that was never put in the table comes back as 0, skips the whole
    // block and reaches the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Known ids always map to 1–130, so this test separates "handled here" from "not handled
    // here". Only a handled id goes on to read the view's tag.
    if(localizedLayoutId > 0) {
      // The tag is read only for layouts this class handles. So a view from some other layout,
      // which may carry no tag at all, never triggers the exception below.
      final Object tag = view.getTag();
      if(tag == null) {
        // A handled layout whose root view has no tag cannot be bound. This is reported before any
        // binding class is touched, and it is a different exception type from the wrong-tag case.
        throw new RuntimeException("view must have a tag");
      }
      // This switch covers local numbers 1–51. Each case either returns a new binding or throws,
      // so control only leaves the switch when the number is 52 or higher.
      switch(localizedLayoutId) {
        // The string literal is the receiver of equals, so a tag that is not a String (an Integer,
        // say) gives false instead of a ClassCastException and falls through to the throw. The
        // match is exact and case-sensitive.
        case  LAYOUT_ACTIVITYABOUTSETTING: {
          if ("layout/activity_about_setting_0".equals(tag)) {
            return new ActivityAboutSettingBindingImpl(component, view);
          }
          // The message echoes whatever tag was found, using the tag's toString through string
          // concatenation. There is no fallback to another binding class: a wrong tag always ends
          // the call with this exception.
          throw new IllegalArgumentException("The tag for activity_about_setting is invalid. Received: " + tag);
        }
        // Each case block is enclosed in braces and ends in return or throw. That is why no case
        // can fall into the next one, and why adding a case that does neither would silently send
        // control on to the helper dispatch below.
        case  LAYOUT_ACTIVITYAPPMARKET: {
          if ("layout/activity_app_market_0".equals(tag)) {
            return new ActivityAppMarketBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_app_market is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAUTHENTICATION: {
          if ("layout/activity_authentication_0".equals(tag)) {
            return new ActivityAuthenticationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_authentication is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBINDPARENT: {
          if ("layout/activity_bind_parent_0".equals(tag)) {
            return new ActivityBindParentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bind_parent is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBINDSTUSUCCESS: {
          if ("layout/activity_bind_stu_success_0".equals(tag)) {
            return new ActivityBindStuSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bind_stu_success is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHANGEMOBILE: {
          if ("layout/activity_change_mobile_0".equals(tag)) {
            return new ActivityChangeMobileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_mobile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHANGENAME: {
          if ("layout/activity_change_name_0".equals(tag)) {
            return new ActivityChangeNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_name is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHANGENICKNAME: {
          if ("layout/activity_change_nick_name_0".equals(tag)) {
            return new ActivityChangeNickNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_nick_name is invalid. Received: " + tag);
        }
        // The tag must match the layout file name exactly, including underscores and case, so a
        // tag string that differs in any letter ends in the exception below.
        case  LAYOUT_ACTIVITYCHANGEPSD: {
          if ("layout/activity_change_psd_0".equals(tag)) {
            return new ActivityChangePsdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_psd is invalid. Received: " + tag);
        }
        // activity_child_manage_bind (10), activity_child_manage_stu (11) and
        // activity_child_manager (12) sit side by side. Their tags differ only in their endings,
        // and the exact equals comparison keeps them apart.
        case  LAYOUT_ACTIVITYCHILDMANAGEBIND: {
          if ("layout/activity_child_manage_bind_0".equals(tag)) {
            return new ActivityChildManageBindBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_child_manage_bind is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHILDMANAGESTU: {
          if ("layout/activity_child_manage_stu_0".equals(tag)) {
            return new ActivityChildManageStuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_child_manage_stu is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHILDMANAGER: {
          if ("layout/activity_child_manager_0".equals(tag)) {
            return new ActivityChildManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_child_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCLASSMSG: {
          if ("layout/activity_class_msg_0".equals(tag)) {
            return new ActivityClassMsgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_class_msg is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTACTUS: {
          if ("layout/activity_contact_us_0".equals(tag)) {
            return new ActivityContactUsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_contact_us is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITMESSAGE: {
          if ("layout/activity_edit_message_0".equals(tag)) {
            return new ActivityEditMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFAVAPPMANAGER: {
          if ("layout/activity_fav_app_manager_0".equals(tag)) {
            return new ActivityFavAppManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_fav_app_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFAVAPPSETTING: {
          if ("layout/activity_fav_app_setting_0".equals(tag)) {
            return new ActivityFavAppSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_fav_app_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORGETPASSWORD: {
          if ("layout/activity_forget_password_0".equals(tag)) {
            return new ActivityForgetPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_forget_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGENERALSETTING: {
          if ("layout/activity_general_setting_0".equals(tag)) {
            return new ActivityGeneralSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_general_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGLOBALFONTSETTING: {
          if ("layout/activity_global_font_setting_0".equals(tag)) {
            return new ActivityGlobalFontSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_global_font_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGROUPMSG: {
          if ("layout/activity_group_msg_0".equals(tag)) {
            return new ActivityGroupMsgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_group_msg is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYJOINCLASSEDITCODE: {
          if ("layout/activity_join_class_edit_code_0".equals(tag)) {
            return new ActivityJoinClassEditCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_join_class_edit_code is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYJOINCLASSGUIDE: {
          if ("layout/activity_join_class_guide_0".equals(tag)) {
            return new ActivityJoinClassGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_join_class_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYJOINCLASSIDENTITY: {
          if ("layout/activity_join_class_identity_0".equals(tag)) {
            return new ActivityJoinClassIdentityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_join_class_identity is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYJOINCLASSMODCLASS: {
          if ("layout/activity_join_class_mod_class_0".equals(tag)) {
            return new ActivityJoinClassModClassBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_join_class_mod_class is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYJOINCLASSQRCODE: {
          if ("layout/activity_join_class_qr_code_0".equals(tag)) {
            return new ActivityJoinClassQrCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_join_class_qr_code is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYJOINCLASSSEARCH: {
          if ("layout/activity_join_class_search_0".equals(tag)) {
            return new ActivityJoinClassSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_join_class_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYJOINCLASSSUCCESS: {
          if ("layout/activity_join_class_success_0".equals(tag)) {
            return new ActivityJoinClassSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_join_class_success is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYJOINCLASSTEACOURSE: {
          if ("layout/activity_join_class_tea_course_0".equals(tag)) {
            return new ActivityJoinClassTeaCourseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_join_class_tea_course is invalid. Received: " + tag);
        }
        // Tracing one call: a layoutId of R.layout.activity_login_home gives local number 30 from
        // the table. The root view must then carry exactly "layout/activity_login_home_0" to get a
        // new ActivityLoginHomeBindingImpl. Any other non-null tag ends in the exception below.
        case  LAYOUT_ACTIVITYLOGINHOME: {
          if ("layout/activity_login_home_0".equals(tag)) {
            return new ActivityLoginHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAINHOME: {
          if ("layout/activity_main_home_0".equals(tag)) {
            return new ActivityMainHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMSGINBOXDETAIL: {
          if ("layout/activity_msg_inbox_detail_0".equals(tag)) {
            return new ActivityMsgInboxDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_msg_inbox_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMSGINBOXREPLY: {
          if ("layout/activity_msg_inbox_reply_0".equals(tag)) {
            return new ActivityMsgInboxReplyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_msg_inbox_reply is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMSGSEARCH: {
          if ("layout/activity_msg_search_0".equals(tag)) {
            return new ActivityMsgSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_msg_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYCLASS: {
          if ("layout/activity_my_class_0".equals(tag)) {
            return new ActivityMyClassBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_class is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWPASSWORD: {
          if ("layout/activity_new_password_0".equals(tag)) {
            return new ActivityNewPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_password is invalid. Received: " + tag);
        }
        // The tag keeps the file name's underscores ("out_box"), while the constant name drops
        // them. The comparison uses the file-name form, so code that builds or checks tags has to
        // use that form too.
        case  LAYOUT_ACTIVITYOUTBOXDETAIL: {
          if ("layout/activity_out_box_detail_0".equals(tag)) {
            return new ActivityOutBoxDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_out_box_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOUTBOXGRADEMSG: {
          if ("layout/activity_out_box_grade_msg_0".equals(tag)) {
            return new ActivityOutBoxGradeMsgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_out_box_grade_msg is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERSONINFO: {
          if ("layout/activity_person_info_0".equals(tag)) {
            return new ActivityPersonInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_person_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPREVIEWEDITMESSAGE: {
          if ("layout/activity_preview_edit_message_0".equals(tag)) {
            return new ActivityPreviewEditMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_preview_edit_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECOMMENDUS: {
          if ("layout/activity_recommendus_0".equals(tag)) {
            return new ActivityRecommendusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_recommendus is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTERHOME: {
          if ("layout/activity_register_home_0".equals(tag)) {
            return new ActivityRegisterHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTERPHONE: {
          if ("layout/activity_register_phone_0".equals(tag)) {
            return new ActivityRegisterPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSAFESETTING: {
          if ("layout/activity_safe_setting_0".equals(tag)) {
            return new ActivitySafeSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_safe_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHVIEW: {
          if ("layout/activity_search_view_0".equals(tag)) {
            return new ActivitySearchViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_view is invalid. Received: " + tag);
        }
        // layoutId, not the tag, chooses the case. If a view tagged
        // "layout/activity_send_msg_class_0" is passed with activity_send_msg's layout id, it
        // reaches this case and throws, rather than being built as the class-screen binding.
        case  LAYOUT_ACTIVITYSENDMSG: {
          if ("layout/activity_send_msg_0".equals(tag)) {
            return new ActivitySendMsgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_send_msg is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSENDMSGCLASS: {
          if ("layout/activity_send_msg_class_0".equals(tag)) {
            return new ActivitySendMsgClassBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_send_msg_class is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSENDMSGCLASSDETAIL: {
          if ("layout/activity_send_msg_class_detail_0".equals(tag)) {
            return new ActivitySendMsgClassDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_send_msg_class_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSENDMSGCONTACT: {
          if ("layout/activity_send_msg_contact_0".equals(tag)) {
            return new ActivitySendMsgContactBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_send_msg_contact is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSENDMSGCONTACTDETAIL: {
          if ("layout/activity_send_msg_contact_detail_0".equals(tag)) {
            return new ActivitySendMsgContactDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_send_msg_contact_detail is invalid. Received: " + tag);
        }
        // The last case handled here, number 51. activity_send_msg_grade_detail, its neighbour in
        // name order, is 52 and lives in the first helper.
        case  LAYOUT_ACTIVITYSENDMSGGRADE: {
          if ("layout/activity_send_msg_grade_0".equals(tag)) {
            return new ActivitySendMsgGradeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_send_msg_grade is invalid. Received: " + tag);
        }
      }
      // the remaining layouts are resolved by the helpers below
      if (localizedLayoutId <= LAYOUT_ITEMCLASSEMPTY) {
        // Only numbers 52–100 reach this call, because 1–51 already returned or threw above. The
        // non-null tag is passed along so the helper can check it without reading the view again.
        return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
      }
      // Everything left is 101–130. For example, R.layout.item_inbox maps to 113, which is above
      // 100, so this call builds ItemInboxBindingImpl if the tag is "layout/item_inbox_0".
      return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
    }
    // Reached only when the lookup gave 0, meaning the layout is not one of the 130 handled here.
    // Null tells the caller that this mapper cannot bind the view.
    return null;
  }

  /**
   * Builds bindings for local numbers 52–100, in the same way as getDataBinder: a tag that matches
   * gives a new binding, and any other tag throws. The caller has already made sure tag is not
   * null, so this method does not check it again.
   */
  private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Number 52, the first case of this helper. The layout's neighbour at 51 is handled directly
      // in getDataBinder.
      case  LAYOUT_ACTIVITYSENDMSGGRADEDETAIL: {
        if ("layout/activity_send_msg_grade_detail_0".equals(tag)) {
          return new ActivitySendMsgGradeDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_send_msg_grade_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSENDMSGGROUP: {
        if ("layout/activity_send_msg_group_0".equals(tag)) {
          return new ActivitySendMsgGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_send_msg_group is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSENDMSGGROUPDETAIL: {
        if ("layout/activity_send_msg_group_detail_0".equals(tag)) {
          return new ActivitySendMsgGroupDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_send_msg_group_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETNEWPASSWORD: {
        if ("layout/activity_set_new_pass_word_0".equals(tag)) {
          return new ActivitySetNewPassWordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_set_new_pass_word is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTINGSAFE: {
        if ("layout/activity_setting_safe_0".equals(tag)) {
          return new ActivitySettingSafeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting_safe is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSMSENTER: {
        if ("layout/activity_sms_enter_0".equals(tag)) {
          return new ActivitySmsEnterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sms_enter is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSMSONECLICKLOGIN: {
        if ("layout/activity_sms_one_click_login_0".equals(tag)) {
          return new ActivitySmsOneClickLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sms_one_click_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTARTPAGE: {
        if ("layout/activity_startpage_0".equals(tag)) {
          return new ActivityStartpageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_startpage is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSYSTEMSETTING: {
        if ("layout/activity_system_setting_0".equals(tag)) {
          return new ActivitySystemSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_system_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVERSIONINFO: {
        if ("layout/activity_version_info_0".equals(tag)) {
          return new ActivityVersionInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_version_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEBVIEWDETAIL: {
        if ("layout/activity_web_view_detail_0".equals(tag)) {
          return new ActivityWebViewDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_web_view_detail is invalid. Received: " + tag);
      }
      // Fragment layouts are handled exactly like activity layouts: the same exact tag comparison
      // and a new binding built from the given component and view.
      case  LAYOUT_COURSEFRAGMENT: {
        if ("layout/course_fragment_0".equals(tag)) {
          return new CourseFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for course_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGBLUESINGLE: {
        if ("layout/dialog_blue_single_0".equals(tag)) {
          return new DialogBlueSingleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_blue_single is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCENTERPOP: {
        if ("layout/dialog_center_pop_0".equals(tag)) {
          return new DialogCenterPopBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_center_pop is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGEDIT3: {
        if ("layout/dialog_edit3_0".equals(tag)) {
          return new DialogEdit3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_edit3 is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGEDITNOTES: {
        if ("layout/dialog_edit_notes_0".equals(tag)) {
          return new DialogEditNotesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_edit_notes is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGEDITSINGLE: {
        if ("layout/dialog_edit_single_0".equals(tag)) {
          return new DialogEditSingleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_edit_single is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGEDITSINGLEBLUE: {
        if ("layout/dialog_edit_single_blue_0".equals(tag)) {
          return new DialogEditSingleBlueBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_edit_single_blue is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGEXCHANGESCHOOL: {
        if ("layout/dialog_exchange_school_0".equals(tag)) {
          return new DialogExchangeSchoolBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_exchange_school is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGINBOXPARTSHADOW: {
        if ("layout/dialog_inbox_part_shadow_0".equals(tag)) {
          return new DialogInboxPartShadowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_inbox_part_shadow is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGJOINCLASS: {
        if ("layout/dialog_join_class_0".equals(tag)) {
          return new DialogJoinClassBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_join_class is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGLOGINSCAN: {
        if ("layout/dialog_login_scan_0".equals(tag)) {
          return new DialogLoginScanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_login_scan is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGMENUINBOX: {
        if ("layout/dialog_menu_inbox_0".equals(tag)) {
          return new DialogMenuInboxBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_menu_inbox is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGMENUPOP: {
        if ("layout/dialog_menu_pop_0".equals(tag)) {
          return new DialogMenuPopBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_menu_pop is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGNEWVERSION: {
        if ("layout/dialog_new_version_0".equals(tag)) {
          return new DialogNewVersionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_new_version is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGNOREGISTENER: {
        if ("layout/dialog_no_registener_0".equals(tag)) {
          return new DialogNoRegistenerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_no_registener is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGOUTBOXBOTTOMPOP: {
        if ("layout/dialog_outbox_bottompop_0".equals(tag)) {
          return new DialogOutboxBottompopBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_outbox_bottompop is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGOUTBOXPARTSHADOW: {
        if ("layout/dialog_outbox_part_shadow_0".equals(tag)) {
          return new DialogOutboxPartShadowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_outbox_part_shadow is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSHAREBOTTOMPOPUPWINDOW: {
        if ("layout/dialog_share_bottom_popupwindow_0".equals(tag)) {
          return new DialogShareBottomPopupwindowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_share_bottom_popupwindow is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSIMPLE: {
        if ("layout/dialog_simple_0".equals(tag)) {
          return new DialogSimpleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_simple is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSINGLELOGIN: {
        if ("layout/dialog_single_login_0".equals(tag)) {
          return new DialogSingleLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_single_login is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSTARTUP: {
        if ("layout/dialog_startup_0".equals(tag)) {
          return new DialogStartupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_startup is invalid. Received: " + tag);
      }
      // dialog_startup2 has its own tag string and its own binding class. Comparing the whole tag
      // keeps it separate from dialog_startup in the case just above.
      case  LAYOUT_DIALOGSTARTUP2: {
        if ("layout/dialog_startup2_0".equals(tag)) {
          return new DialogStartup2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_startup2 is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGVERSION: {
        if ("layout/dialog_version_0".equals(tag)) {
          return new DialogVersionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_version is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAPPLICATION: {
        if ("layout/fragment_application_0".equals(tag)) {
          return new FragmentApplicationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_application is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOME: {
        if ("layout/fragment_home_0".equals(tag)) {
          return new FragmentHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNOTIFICATIONS: {
        if ("layout/fragment_notifications_0".equals(tag)) {
          return new FragmentNotificationsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_notifications is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDEACTIVITYTITLE1: {
        if ("layout/include_activity_title1_0".equals(tag)) {
          return new IncludeActivityTitle1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_activity_title1 is invalid. Received: " + tag);
      }
      // Because the whole tag is compared, the shorter name item_app cannot match the tags of
      // item_app_manager or item_applist, even though they begin with it.
      case  LAYOUT_ITEMAPP: {
        if ("layout/item_app_0".equals(tag)) {
          return new ItemAppBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_app is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMAPPMANAGER: {
        if ("layout/item_app_manager_0".equals(tag)) {
          return new ItemAppManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_app_manager is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMAPPLIST: {
        if ("layout/item_applist_0".equals(tag)) {
          return new ItemApplistBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_applist is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHECKBOX: {
        if ("layout/item_checkbox_0".equals(tag)) {
          return new ItemCheckboxBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_checkbox is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHILDAPP: {
        if ("layout/item_child_app_0".equals(tag)) {
          return new ItemChildAppBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_child_app is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHILDCARD: {
        if ("layout/item_child_card_0".equals(tag)) {
          return new ItemChildCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_child_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHILDMANAGESTU: {
        if ("layout/item_child_manage_stu_0".equals(tag)) {
          return new ItemChildManageStuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_child_manage_stu is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHILDPARENTLIST: {
        if ("layout/item_child_parent_list_0".equals(tag)) {
          return new ItemChildParentListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_child_parent_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHILDTV: {
        if ("layout/item_child_tv_0".equals(tag)) {
          return new ItemChildTvBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_child_tv is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCLASSCARD: {
        if ("layout/item_class_card_0".equals(tag)) {
          return new ItemClassCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_class_card is invalid. Received: " + tag);
      }
      // Number 100, the highest case this helper holds. It is also the value getDataBinder
      // compares against when choosing between the helpers, so a layout numbered 100 or lower must
      // have its case in this switch.
      case  LAYOUT_ITEMCLASSEMPTY: {
        if ("layout/item_class_empty_0".equals(tag)) {
          return new ItemClassEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_class_empty is invalid. Received: " + tag);
      }
    }
    // Reached only for a number that is not 52–100. getDataBinder sends just those numbers here,
    // and each has a case above, so this line is never reached through getDataBinder.
    return null;
  }

  /**
   * Builds bindings for local numbers 101–130, with the same exact-tag rule as the other helper.
   * getDataBinder sends every number above 100 here, so a layout numbered in this range needs its
   * case in this switch.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Number 101, the first layout above the split, and the first case here.
      case  LAYOUT_ITEMCLASSMSG: {
        if ("layout/item_class_msg_0".equals(tag)) {
          return new ItemClassMsgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_class_msg is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCLASSPARENT: {
        if ("layout/item_class_parent_0".equals(tag)) {
          return new ItemClassParentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_class_parent is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCLASSTEACHER: {
        if ("layout/item_class_teacher_0".equals(tag)) {
          return new ItemClassTeacherBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_class_teacher is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEMPTYAPPLIST: {
        if ("layout/item_empty_applist_0".equals(tag)) {
          return new ItemEmptyApplistBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_empty_applist is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEMPTYCHILDMANAGE: {
        if ("layout/item_empty_child_manage_0".equals(tag)) {
          return new ItemEmptyChildManageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_empty_child_manage is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEMPTYGROUP: {
        if ("layout/item_empty_group_0".equals(tag)) {
          return new ItemEmptyGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_empty_group is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEMPTYMSG: {
        if ("layout/item_empty_msg_0".equals(tag)) {
          return new ItemEmptyMsgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_empty_msg is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEXCHANGE: {
        if ("layout/item_exchange_0".equals(tag)) {
          return new ItemExchangeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_exchange is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFAVAPP: {
        if ("layout/item_fav_app_0".equals(tag)) {
          return new ItemFavAppBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_fav_app is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFAVAPPSETTING: {
        if ("layout/item_fav_app_setting_0".equals(tag)) {
          return new ItemFavAppSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_fav_app_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFLEXBOXRECYCLER: {
        if ("layout/item_flexbox_recycler_0".equals(tag)) {
          return new ItemFlexboxRecyclerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_flexbox_recycler is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGRADEMSG: {
        if ("layout/item_grade_msg_0".equals(tag)) {
          return new ItemGradeMsgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_grade_msg is invalid. Received: " + tag);
      }
      // item_inbox (113) is followed by item_inbox_empty (114), item_inbox_empty2 (115) and
      // item_inbox_imageview (116). The exact tag match tells these related list layouts apart.
      case  LAYOUT_ITEMINBOX: {
        if ("layout/item_inbox_0".equals(tag)) {
          return new ItemInboxBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_inbox is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMINBOXEMPTY: {
        if ("layout/item_inbox_empty_0".equals(tag)) {
          return new ItemInboxEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_inbox_empty is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMINBOXEMPTY2: {
        if ("layout/item_inbox_empty2_0".equals(tag)) {
          return new ItemInboxEmpty2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_inbox_empty2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMINBOXIMAGEVIEW: {
        if ("layout/item_inbox_imageview_0".equals(tag)) {
          return new ItemInboxImageviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_inbox_imageview is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMJOINCLASSRADIO: {
        if ("layout/item_join_class_radio_0".equals(tag)) {
          return new ItemJoinClassRadioBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_join_class_radio is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMJOINCLASSSEARCH: {
        if ("layout/item_join_class_search_0".equals(tag)) {
          return new ItemJoinClassSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_join_class_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMAINHOME: {
        if ("layout/item_main_home_0".equals(tag)) {
          return new ItemMainHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_main_home is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMSGSEARCH: {
        if ("layout/item_msg_search_0".equals(tag)) {
          return new ItemMsgSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_msg_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMSGSEARCHOUTBOX: {
        if ("layout/item_msg_search_outbox_0".equals(tag)) {
          return new ItemMsgSearchOutboxBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_msg_search_outbox is invalid. Received: " + tag);
      }
      // item_no_data has its own tag and binding class. A view built from another layout but
      // passed with this layout id throws instead of being reused.
      case  LAYOUT_ITEMNODATA: {
        if ("layout/item_no_data_0".equals(tag)) {
          return new ItemNoDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_no_data is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMOUTBOX: {
        if ("layout/item_outbox_0".equals(tag)) {
          return new ItemOutboxBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_outbox is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMOUTBOXEMPTY: {
        if ("layout/item_outbox_empty_0".equals(tag)) {
          return new ItemOutboxEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_outbox_empty is invalid. Received: " + tag);
      }
      // The layout_ file-name prefix shows up again in the tag as "layout/layout_…". That double
      // prefix is expected and has to be kept when comparing.
      case  LAYOUT_LAYOUTBOTTOMPOPUPWINDOW: {
        if ("layout/layout_bottom_popupwindow_0".equals(tag)) {
          return new LayoutBottomPopupwindowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_bottom_popupwindow is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPOPUPWINDOWHEAD: {
        if ("layout/layout_popupwindow_head_0".equals(tag)) {
          return new LayoutPopupwindowHeadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_popupwindow_head is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPOPUPWINDOWHEAD2: {
        if ("layout/layout_popupwindow_head2_0".equals(tag)) {
          return new LayoutPopupwindowHead2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_popupwindow_head2 is invalid. Received: " + tag);
      }
      // personal_fragment is number 128, which is why it is handled in this helper rather than
      // next to the other fragment layouts in the first one.
      case  LAYOUT_PERSONALFRAGMENT: {
        if ("layout/personal_fragment_0".equals(tag)) {
          return new PersonalFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for personal_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_TABINBOX: {
        if ("layout/tab_inbox_0".equals(tag)) {
          return new TabInboxBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tab_inbox is invalid. Received: " + tag);
      }
      // Number 130, the last case. A number above 130 can never come out of the table, so there is
      // nothing past this case.
      case  LAYOUT_TABOUTBOX: {
        if ("layout/tab_outbox_0".equals(tag)) {
          return new TabOutboxBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tab_outbox is invalid. Received: " + tag);
      }
    }
    // Reached only for a number outside 101–130, which getDataBinder never passes, since every
    // number in that range has a case above.
    return null;
  }

  /**
   * Variant for layouts whose root is made of several views. Null or empty input gives null. For a
   * handled layout it throws if the first view has no tag. Every path that does not throw returns
   * null, so no layout in this table is ever bound from an array of views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked before views[0] is read, so a null or empty array gives null instead of a
    // NullPointerException or ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as in the single-view method: 0 for a layout that is not in the table, 1–130 for
    // one that is.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; any other views in the array are not looked at.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached both for unknown layouts and for handled layouts whose first view has a tag.
    return null;
  }

  /**
   * Turns a view tag back into its R.layout resource id, the reverse of the tags the switches
   * compare against. For example, "layout/tab_outbox_0" gives R.layout.tab_outbox, while
   * "layout/tab_outbox_1" is not a key and gives 0. Zero is the "unknown" answer, matching the 0
   * convention of the layout lookup.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the map is touched. This also avoids loading the nested lookup
    // class for that case.
    if (tag == null) {
      return 0;
    }
    // Reading sKeys here is the first use of InnerLayoutIdLookup, so its static table is built on
    // the first call. The JVM runs that initialization once, even if several threads make their
    // first call at the same moment.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // HashMap.get returns null for an unknown tag, and the null check comes before auto-unboxing,
    // which would otherwise throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding-variable id into the variable's name through InnerBrLookup. Ids 0 to 30 are
   * known, and SparseArray.get returns null for any other id, so callers must expect null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call loads InnerBrLookup and runs its static block once; later calls only read the
    // table.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the other mappers whose layouts this one relies on. Each call returns a new list holding
   * a new base adapters mapper, so a caller can change the list without affecting later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 fits the single mapper added below, so the list does not grow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the binding-variable names by id. Being a nested static class, it is initialized only
   * when convertBrIdToString first reads sKeys, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Sized for its 31 entries, ids 0 to 30 with no gaps. SparseArray keeps its keys sorted, so
     * lookups are binary searches.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(31);

    static {
      // Id 0 is kept for "_all", so the variable names start at 1. A new name would take the next
      // free id after 30.
      sKeys.put(0, "_all");
      sKeys.put(1, "accountSms");
      sKeys.put(2, "achieveSms");
      sKeys.put(3, "appointSendDt");
      sKeys.put(4, "buttonClick");
      sKeys.put(5, "clickProxy");
      sKeys.put(6, "content");
      sKeys.put(7, "dataList");
      sKeys.put(8, "gradeMessage");
      sKeys.put(9, "imgVisible");
      sKeys.put(10, "isShow");
      sKeys.put(11, "ischecked");
      sKeys.put(12, "loginHomeViewModel");
      sKeys.put(13, "loginIn");
      sKeys.put(14, "longClick");
      sKeys.put(15, "mainHomeBean");
      sKeys.put(16, "msgInboxEntity");
      sKeys.put(17, "msgOutboxEntity");
      sKeys.put(18, "msguser");
      sKeys.put(19, "outBoxUser");
      sKeys.put(20, "personInfo");
      sKeys.put(21, "redirectVisible");
      sKeys.put(22, "safeViewModel");
      sKeys.put(23, "second");
      sKeys.put(24, "senderDescription");
      sKeys.put(25, "setting_text");
      sKeys.put(26, "showVisible");
      sKeys.put(27, "stringList");
      sKeys.put(28, "timSending");
      sKeys.put(29, "type");
      // The highest id, 30. convertBrIdToString returns null for anything above it or below 0.
      sKeys.put(30, "usePasscode");
    }
  }

  /**
   * Holds the reverse of the tag checks in the switches: each tag string maps to the R.layout id
   * of its layout. It is initialized lazily on the first getLayoutId call that has a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * A HashMap asked for capacity 130 rounds its table up to 256 slots and resizes only after 192
     * entries (256 × 0.75). The 130 puts below therefore never trigger a rehash.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(130);

    static {
      // Each key is exactly the string the matching switch case compares against, and each value
      // is the same R.layout id used as a key in INTERNAL_LAYOUT_ID_LOOKUP. Keeping the three
      // tables in step is what lets a tag go to a layout id, then to a local number, then to a
      // binding class.
      sKeys.put("layout/activity_about_setting_0", R.layout.activity_about_setting);
      sKeys.put("layout/activity_app_market_0", R.layout.activity_app_market);
      sKeys.put("layout/activity_authentication_0", R.layout.activity_authentication);
      sKeys.put("layout/activity_bind_parent_0", R.layout.activity_bind_parent);
      sKeys.put("layout/activity_bind_stu_success_0", R.layout.activity_bind_stu_success);
      sKeys.put("layout/activity_change_mobile_0", R.layout.activity_change_mobile);
      sKeys.put("layout/activity_change_name_0", R.layout.activity_change_name);
      sKeys.put("layout/activity_change_nick_name_0", R.layout.activity_change_nick_name);
      sKeys.put("layout/activity_change_psd_0", R.layout.activity_change_psd);
      sKeys.put("layout/activity_child_manage_bind_0", R.layout.activity_child_manage_bind);
      sKeys.put("layout/activity_child_manage_stu_0", R.layout.activity_child_manage_stu);
      sKeys.put("layout/activity_child_manager_0", R.layout.activity_child_manager);
      sKeys.put("layout/activity_class_msg_0", R.layout.activity_class_msg);
      sKeys.put("layout/activity_contact_us_0", R.layout.activity_contact_us);
      sKeys.put("layout/activity_edit_message_0", R.layout.activity_edit_message);
      sKeys.put("layout/activity_fav_app_manager_0", R.layout.activity_fav_app_manager);
      sKeys.put("layout/activity_fav_app_setting_0", R.layout.activity_fav_app_setting);
      sKeys.put("layout/activity_forget_password_0", R.layout.activity_forget_password);
      sKeys.put("layout/activity_general_setting_0", R.layout.activity_general_setting);
      sKeys.put("layout/activity_global_font_setting_0", R.layout.activity_global_font_setting);
      sKeys.put("layout/activity_group_msg_0", R.layout.activity_group_msg);
      sKeys.put("layout/activity_join_class_edit_code_0", R.layout.activity_join_class_edit_code);
      sKeys.put("layout/activity_join_class_guide_0", R.layout.activity_join_class_guide);
      sKeys.put("layout/activity_join_class_identity_0", R.layout.activity_join_class_identity);
      sKeys.put("layout/activity_join_class_mod_class_0", R.layout.activity_join_class_mod_class);
      sKeys.put("layout/activity_join_class_qr_code_0", R.layout.activity_join_class_qr_code);
      sKeys.put("layout/activity_join_class_search_0", R.layout.activity_join_class_search);
      sKeys.put("layout/activity_join_class_success_0", R.layout.activity_join_class_success);
      sKeys.put("layout/activity_join_class_tea_course_0", R.layout.activity_join_class_tea_course);
      sKeys.put("layout/activity_login_home_0", R.layout.activity_login_home);
      sKeys.put("layout/activity_main_home_0", R.layout.activity_main_home);
      sKeys.put("layout/activity_msg_inbox_detail_0", R.layout.activity_msg_inbox_detail);
      sKeys.put("layout/activity_msg_inbox_reply_0", R.layout.activity_msg_inbox_reply);
      sKeys.put("layout/activity_msg_search_0", R.layout.activity_msg_search);
      sKeys.put("layout/activity_my_class_0", R.layout.activity_my_class);
      sKeys.put("layout/activity_new_password_0", R.layout.activity_new_password);
      sKeys.put("layout/activity_out_box_detail_0", R.layout.activity_out_box_detail);
      sKeys.put("layout/activity_out_box_grade_msg_0", R.layout.activity_out_box_grade_msg);
      sKeys.put("layout/activity_person_info_0", R.layout.activity_person_info);
      sKeys.put("layout/activity_preview_edit_message_0", R.layout.activity_preview_edit_message);
      sKeys.put("layout/activity_recommendus_0", R.layout.activity_recommendus);
      sKeys.put("layout/activity_register_home_0", R.layout.activity_register_home);
      sKeys.put("layout/activity_register_phone_0", R.layout.activity_register_phone);
      sKeys.put("layout/activity_safe_setting_0", R.layout.activity_safe_setting);
      sKeys.put("layout/activity_search_view_0", R.layout.activity_search_view);
      sKeys.put("layout/activity_send_msg_0", R.layout.activity_send_msg);
      sKeys.put("layout/activity_send_msg_class_0", R.layout.activity_send_msg_class);
      sKeys.put("layout/activity_send_msg_class_detail_0", R.layout.activity_send_msg_class_detail);
      sKeys.put("layout/activity_send_msg_contact_0", R.layout.activity_send_msg_contact);
      sKeys.put("layout/activity_send_msg_contact_detail_0", R.layout.activity_send_msg_contact_detail);
      sKeys.put("layout/activity_send_msg_grade_0", R.layout.activity_send_msg_grade);
      sKeys.put("layout/activity_send_msg_grade_detail_0", R.layout.activity_send_msg_grade_detail);
      sKeys.put("layout/activity_send_msg_group_0", R.layout.activity_send_msg_group);
      sKeys.put("layout/activity_send_msg_group_detail_0", R.layout.activity_send_msg_group_detail);
      sKeys.put("layout/activity_set_new_pass_word_0", R.layout.activity_set_new_pass_word);
      sKeys.put("layout/activity_setting_safe_0", R.layout.activity_setting_safe);
      sKeys.put("layout/activity_sms_enter_0", R.layout.activity_sms_enter);
      sKeys.put("layout/activity_sms_one_click_login_0", R.layout.activity_sms_one_click_login);
      sKeys.put("layout/activity_startpage_0", R.layout.activity_startpage);
      sKeys.put("layout/activity_system_setting_0", R.layout.activity_system_setting);
      sKeys.put("layout/activity_version_info_0", R.layout.activity_version_info);
      sKeys.put("layout/activity_web_view_detail_0", R.layout.activity_web_view_detail);
      sKeys.put("layout/course_fragment_0", R.layout.course_fragment);
      sKeys.put("layout/dialog_blue_single_0", R.layout.dialog_blue_single);
      sKeys.put("layout/dialog_center_pop_0", R.layout.dialog_center_pop);
      sKeys.put("layout/dialog_edit3_0", R.layout.dialog_edit3);
      sKeys.put("layout/dialog_edit_notes_0", R.layout.dialog_edit_notes);
      sKeys.put("layout/dialog_edit_single_0", R.layout.dialog_edit_single);
      sKeys.put("layout/dialog_edit_single_blue_0", R.layout.dialog_edit_single_blue);
      sKeys.put("layout/dialog_exchange_school_0", R.layout.dialog_exchange_school);
      sKeys.put("layout/dialog_inbox_part_shadow_0", R.layout.dialog_inbox_part_shadow);
      sKeys.put("layout/dialog_join_class_0", R.layout.dialog_join_class);
      sKeys.put("layout/dialog_login_scan_0", R.layout.dialog_login_scan);
      sKeys.put("layout/dialog_menu_inbox_0", R.layout.dialog_menu_inbox);
      sKeys.put("layout/dialog_menu_pop_0", R.layout.dialog_menu_pop);
      sKeys.put("layout/dialog_new_version_0", R.layout.dialog_new_version);
      sKeys.put("layout/dialog_no_registener_0", R.layout.dialog_no_registener);
      sKeys.put("layout/dialog_outbox_bottompop_0", R.layout.dialog_outbox_bottompop);
      sKeys.put("layout/dialog_outbox_part_shadow_0", R.layout.dialog_outbox_part_shadow);
      sKeys.put("layout/dialog_share_bottom_popupwindow_0", R.layout.dialog_share_bottom_popupwindow);
      sKeys.put("layout/dialog_simple_0", R.layout.dialog_simple);
      sKeys.put("layout/dialog_single_login_0", R.layout.dialog_single_login);
      sKeys.put("layout/dialog_startup_0", R.layout.dialog_startup);
      sKeys.put("layout/dialog_startup2_0", R.layout.dialog_startup2);
      sKeys.put("layout/dialog_version_0", R.layout.dialog_version);
      sKeys.put("layout/fragment_application_0", R.layout.fragment_application);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_notifications_0", R.layout.fragment_notifications);
      sKeys.put("layout/include_activity_title1_0", R.layout.include_activity_title1);
      sKeys.put("layout/item_app_0", R.layout.item_app);
      sKeys.put("layout/item_app_manager_0", R.layout.item_app_manager);
      sKeys.put("layout/item_applist_0", R.layout.item_applist);
      sKeys.put("layout/item_checkbox_0", R.layout.item_checkbox);
      sKeys.put("layout/item_child_app_0", R.layout.item_child_app);
      sKeys.put("layout/item_child_card_0", R.layout.item_child_card);
      sKeys.put("layout/item_child_manage_stu_0", R.layout.item_child_manage_stu);
      sKeys.put("layout/item_child_parent_list_0", R.layout.item_child_parent_list);
      sKeys.put("layout/item_child_tv_0", R.layout.item_child_tv);
      sKeys.put("layout/item_class_card_0", R.layout.item_class_card);
      sKeys.put("layout/item_class_empty_0", R.layout.item_class_empty);
      sKeys.put("layout/item_class_msg_0", R.layout.item_class_msg);
      sKeys.put("layout/item_class_parent_0", R.layout.item_class_parent);
      sKeys.put("layout/item_class_teacher_0", R.layout.item_class_teacher);
      sKeys.put("layout/item_empty_applist_0", R.layout.item_empty_applist);
      sKeys.put("layout/item_empty_child_manage_0", R.layout.item_empty_child_manage);
      sKeys.put("layout/item_empty_group_0", R.layout.item_empty_group);
      sKeys.put("layout/item_empty_msg_0", R.layout.item_empty_msg);
      sKeys.put("layout/item_exchange_0", R.layout.item_exchange);
      sKeys.put("layout/item_fav_app_0", R.layout.item_fav_app);
      sKeys.put("layout/item_fav_app_setting_0", R.layout.item_fav_app_setting);
      sKeys.put("layout/item_flexbox_recycler_0", R.layout.item_flexbox_recycler);
      sKeys.put("layout/item_grade_msg_0", R.layout.item_grade_msg);
      sKeys.put("layout/item_inbox_0", R.layout.item_inbox);
      sKeys.put("layout/item_inbox_empty_0", R.layout.item_inbox_empty);
      sKeys.put("layout/item_inbox_empty2_0", R.layout.item_inbox_empty2);
      sKeys.put("layout/item_inbox_imageview_0", R.layout.item_inbox_imageview);
      sKeys.put("layout/item_join_class_radio_0", R.layout.item_join_class_radio);
      sKeys.put("layout/item_join_class_search_0", R.layout.item_join_class_search);
      sKeys.put("layout/item_main_home_0", R.layout.item_main_home);
      sKeys.put("layout/item_msg_search_0", R.layout.item_msg_search);
      sKeys.put("layout/item_msg_search_outbox_0", R.layout.item_msg_search_outbox);
      sKeys.put("layout/item_no_data_0", R.layout.item_no_data);
      sKeys.put("layout/item_outbox_0", R.layout.item_outbox);
      sKeys.put("layout/item_outbox_empty_0", R.layout.item_outbox_empty);
      sKeys.put("layout/layout_bottom_popupwindow_0", R.layout.layout_bottom_popupwindow);
      sKeys.put("layout/layout_popupwindow_head_0", R.layout.layout_popupwindow_head);
      sKeys.put("layout/layout_popupwindow_head2_0", R.layout.layout_popupwindow_head2);
      sKeys.put("layout/personal_fragment_0", R.layout.personal_fragment);
      sKeys.put("layout/tab_inbox_0", R.layout.tab_inbox);
      // The last of the 130 tag entries, matching the last local number and the last switch case.
      // If a tag were put twice, HashMap would keep only the later value.
      sKeys.put("layout/tab_outbox_0", R.layout.tab_outbox);
    }
  }
}
