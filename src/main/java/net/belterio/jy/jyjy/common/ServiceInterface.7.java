package net.belterio.jy.jyjy.common;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.belterio.jy.jyjy.XxtApplication;
import net.belterio.jy.jyjy.model.AddBlogsCommentsRet;
import net.belterio.jy.jyjy.model.CheckManagerRet;
import net.belterio.jy.jyjy.model.GetAdvertisementRet;
import net.belterio.jy.jyjy.model.GetAppSchoolListRet;
import net.belterio.jy.jyjy.model.GetBlogClassListByUidRet;
import net.belterio.jy.jyjy.model.GetBlogsListRet;
import net.belterio.jy.jyjy.model.GetBlogsUserSpaceInfosByUidRet;
import net.belterio.jy.jyjy.model.GetCourseClassListByUidRet;
import net.belterio.jy.jyjy.model.GetGrayUrlRet;
import net.belterio.jy.jyjy.model.GetIndexColumnlistRet;
import net.belterio.jy.jyjy.model.GetIndexModuleListRet;
import net.belterio.jy.jyjy.model.GetNewsSynthesisListRet;
import net.belterio.jy.jyjy.model.GetQrcodeUrlRet;
import net.belterio.jy.jyjy.model.GetSchoolHeadlineListRet;
import net.belterio.jy.jyjy.model.GetUserRolesRet;
import net.belterio.jy.jyjy.model.GetWebUrlRet;
import net.belterio.jy.jyjy.model.Result;
import net.belterio.jy.jyjy.model.SetBlogsFavoriteRet;
import net.belterio.jy.jyjy.model.SetBlogsPraiseRet;
import net.belterio.jy.jyjy.model.UploadSpaceImageRet;
import net.belterio.jy.jyjy.util.Logger;
import net.belterio.jy.jyjy.util.SPUtils;

import org.apache.http.message.BasicNameValuePair;

/**
 * Static wrappers, one per server endpoint. Each builds the form parameters, posts them through
 * NetConnection, waits for the reply string and parses it into its model type. Nothing is retried
 * here, and a failed request reaches the caller as whatever the parse yields.
 */
public class ServiceInterface {

    /**
     * Shared parser for every call here except getWebUrl and getGrayUrl. The naming policy maps a
     * camel-case Java field such as userName to the JSON key user_name, so model fields are
     * written in camel case while the server keys use underscores. Single-word fields such as code
     * map unchanged. Date fields are read only in the pattern below, and date text in any other
     * form fails the parse.
     */
    public static final Gson gson =  new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .setDateFormat("yyyy-MM-dd HH:mm:ss")
            .create();

    /**
     * This is built once, when the class is first loaded, and reads XxtApplication.context at that
     * moment. That context must be set before any method here is first used. All cache writes
     * below go through this one instance.
     */
    private static SPUtils mSpUtils = new SPUtils(XxtApplication.context);

    /**
     * 接口：获取班级列表
     * @param context
     * @param userid  	        用户ID
     * @return
     */
    public static GetCourseClassListByUidRet getVoteClassListByUid(Context context, String userid) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userid));
        // The token is read here with no login check, so XxtApplication.token must be non-null
        // before this method runs. The same holds for every method that adds the token
        // unconditionally. Otherwise this line throws a NullPointerException.
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String json = NetConnection.post(context, Server.URL_GET_VOTE_CLASS_LIST_BY_UID, params);
        // The TypeToken subclass yields the same Type as GetCourseClassListByUidRet.class, because
        // the model is not generic. Every method below uses the same pattern.
        return gson.fromJson(json, new TypeToken<GetCourseClassListByUidRet>() {}.getType());
    }

    /**
     * 接口：删除问卷调查
     * @param context
     * @param userid  	        用户ID
     * @param votesid  	        问卷调查ID
     * @return
     */
    public static Result delVote(Context context, String userid, String votesid) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userid));
        params.add(new BasicNameValuePair("votesid", votesid));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String json = NetConnection.post(context, Server.URL_DEL_VOTE, params);
        return gson.fromJson(json, new TypeToken<Result>() {}.getType());
    }

    /**
     * 接口：发布问卷调查
     * @param context
     * @param userid  	        用户ID
     * @param votesid  	        问卷调查ID
     * @return
     */
    public static Result publishVote(Context context, String userid, String votesid) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userid));
        params.add(new BasicNameValuePair("votesid", votesid));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String json = NetConnection.post(context, Server.URL_PUBLISH_VOTE, params);
        return gson.fromJson(json, new TypeToken<Result>() {}.getType());
    }

    /**
     * 接口：验证管理人员是否存在
     * @param context
     * @param userid  	        用户ID
     * @return
     */
    public static CheckManagerRet checkManager(Context context, String userid) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userid));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String json = NetConnection.post(context, Server.URL_CHECK_MANAGER, params);
        return gson.fromJson(json, new TypeToken<CheckManagerRet>() {}.getType());
    }

    /**
     * 接口：获取身份列表
     * @param context
     * @param userid  	        用户ID
     * @return
     */
    public static GetUserRolesRet getUserRoles(Context context, String userid) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userid));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String json = NetConnection.post(context, Server.URL_GET_USER_ROLES, params);
        return gson.fromJson(json, new TypeToken<GetUserRolesRet>() {}.getType());
    }

    /**
     * 接口：获取班级列表
     * @param context
     * @param userid  	        用户ID
     * @param roleid  	        身份ID
     * @return
     */
    public static GetBlogClassListByUidRet getBlogClassListByUid(Context context, String userid, String roleid) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userid));
        params.add(new BasicNameValuePair("roleid", roleid));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String json = NetConnection.post(context, Server.URL_GET_BLOG_CLASS_LIST_BY_UID, params);
        return gson.fromJson(json, new TypeToken<GetBlogClassListByUidRet>() {}.getType());
    }

    /**
     * 接口：获取博文列表
     * @param context
     * @param userid  	        用户ID
     * @param id  	            获取ID
     * @param classids         班级编号
     * @param dtype            刷新方向
     * @param size             获取数量
     * @return
     */
    public static GetBlogsListRet getBlogsList(Context context, String userid, String id, String classids, String dtype, String size) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userid));
        params.add(new BasicNameValuePair("id", id));
        params.add(new BasicNameValuePair("classids", classids));
        params.add(new BasicNameValuePair("dtype", dtype));
        params.add(new BasicNameValuePair("size", size));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String json = NetConnection.post(context, Server.URL_GET_BLOGS_LIST, params);
        return gson.fromJson(json, new TypeToken<GetBlogsListRet>() {}.getType());
    }

    /**
     * 接口：创建博文
     * @param context
     * @param userid  	        用户ID
     * @param contents  	    博文内容
     * @param picurls           服务器上的附件路径
     * @param orgfilenames      原始文件名
     * @param srvfilenames      服务器文件名
     * @param roleid            身份编号
     * @param classids          班级编号
     * @param noticeflag        是否发送推送消息的标志
     * @return
     */
    public static Result addBlog(Context context, String userid, String contents, String picurls, String orgfilenames, String srvfilenames, String roleid, String classids, String noticeflag) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userid));
        params.add(new BasicNameValuePair("contents", contents));
        params.add(new BasicNameValuePair("picurls", picurls));
        params.add(new BasicNameValuePair("orgfilenames", orgfilenames));
        params.add(new BasicNameValuePair("srvfilenames", srvfilenames));
        params.add(new BasicNameValuePair("roleid", roleid));
        params.add(new BasicNameValuePair("classids", classids));
        params.add(new BasicNameValuePair("noticeflag", noticeflag));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String json = NetConnection.post(context, Server.URL_ADD_BLOG, params);
        return gson.fromJson(json, new TypeToken<Result>() {}.getType());
    }

    /**
     * 接口：删除博文
     * @param context
     * @param userid  	        用户ID
     * @param ids               博文ID
     * @return
     */
    public static Result delBlog(Context context, String userid, String ids) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userid));
        params.add(new BasicNameValuePair("ids", ids));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String json = NetConnection.post(context, Server.URL_DEL_BLOG, params);
        return gson.fromJson(json, new TypeToken<Result>() {}.getType());
    }

    /**
     * 接口：博文查询
     *           获取指定用户的博文列表
     * @param context
     * @param userid  	        用户ID
     * @param id                指定Id
     * @param touserid          指定用户id
     * @param dtype             刷新方向
     * @param size              获取消息数量
     * @return
     */
    public static GetBlogsListRet getUserBlogsList(Context context, String userid, String id, String touserid, String dtype, String size) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userid));
        params.add(new BasicNameValuePair("id", id));
        params.add(new BasicNameValuePair("touserid", touserid));
        params.add(new BasicNameValuePair("dtype", dtype));
        params.add(new BasicNameValuePair("size", size));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String json = NetConnection.post(context, Server.URL_GET_USER_BLOGS_LIST, params);
        return gson.fromJson(json, new TypeToken<GetBlogsListRet>() {}.getType());
    }

    /**
     * 接口：获取管理博文列表
     * @param context
     * @param userid  	        用户ID
     * @param id  	            指定Id
     * @param dtype             刷新方向
     * @param size              获取消息数量
     * @return
     */
    public static GetBlogsListRet getManageBlogsList(Context context, String userid, String id, String dtype, String size) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userid));
        params.add(new BasicNameValuePair("id", id));
        params.add(new BasicNameValuePair("dtype", dtype));
        params.add(new BasicNameValuePair("size", size));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String json = NetConnection.post(context, Server.URL_GET_MANAGE_BLOGS_LIST, params);
        return gson.fromJson(json, new TypeToken<GetBlogsListRet>() {}.getType());
    }

    /**
     * 接口：添加评论
     * @param context
     * @param userid  	        用户ID
     * @param blogsid  	        博文ID
     * @param contents          评论内容
     * @return
     */
    public static AddBlogsCommentsRet addBlogsComments(Context context, String userid, String blogsid, String contents) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userid));
        params.add(new BasicNameValuePair("blogsid", blogsid));
        params.add(new BasicNameValuePair("contents", contents));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String json = NetConnection.post(context, Server.URL_ADD_BLOGS_COMMENTS, params);
        return gson.fromJson(json, new TypeToken<AddBlogsCommentsRet>() {}.getType());
    }

    /**
     * 接口：删除评论
     * @param context
     * @param userid  	        用户ID
     * @param ids               评论ID
     * @return
     */
    public static Result delBlogsComments(Context context, String userid, String ids) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userid));
        params.add(new BasicNameValuePair("ids", ids));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String json = NetConnection.post(context, Server.URL_DEL_BLOGS_COMMENTS, params);
        return gson.fromJson(json, new TypeToken<Result>() {}.getType());
    }

    /**
     * 接口：点赞
     * @param context
     * @param userid  	        用户ID
     * @param blogsid  	        博文ID
     * @return
     */
    public static SetBlogsPraiseRet setBlogsPraise(Context context, String userid, String blogsid) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userid));
        params.add(new BasicNameValuePair("blogsid", blogsid));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String json = NetConnection.post(context, Server.URL_SET_BLOGS_PRAISE, params);
        return gson.fromJson(json, new TypeToken<SetBlogsPraiseRet>() {}.getType());
    }

    /**
     * 接口：收藏
     * @param context
     * @param userid  	        用户ID
     * @param blogsid  	        博文ID
     * @return
     */
    public static SetBlogsFavoriteRet setBlogsFavorite(Context context, String userid, String blogsid) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userid));
        params.add(new BasicNameValuePair("blogsid", blogsid));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String json = NetConnection.post(context, Server.URL_SET_BLOGS_FAVORITE, params);
        return gson.fromJson(json, new TypeToken<SetBlogsFavoriteRet>() {}.getType());
    }

    /**
     * 接口：取消收藏
     * @param context
     * @param userid  	        用户ID
     * @param blogids  	        博文ID
     * @return
     */
    public static Result delBlogsFavourate(Context context, String userid, String blogids) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userid));
        params.add(new BasicNameValuePair("blogids", blogids));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String json = NetConnection.post(context, Server.URL_DEL_BLOGS_FAVOURATE, params);
        return gson.fromJson(json, new TypeToken<Result>() {}.getType());
    }

    /**
     * 接口：上传空间图片
     * @param context
     * @param userid            用户ID
     * @param file              上传的图片文件
     * @param reaTimeOutSet     读取超时
     * @return
     */
    public static UploadSpaceImageRet uploadSpaceImage(Context context, String userid, File file, int reaTimeOutSet) {
        // The upload helper takes a map rather than a name-value list. A repeated key would
        // overwrite the earlier one, which the list-based calls would send twice.
        Map<String,String> params = new HashMap<String, String>();
        params.put("userid", userid);
        params.put("token", XxtApplication.token.getToken());
        // The image is uploaded as a part named "file", with userid and token as extra form
        // fields. reaTimeOutSet is passed through as the read timeout for this upload only, and
        // the other calls do not get it.
        String json = UploadUtil.getInstance().uploadFile(file, "file", Server.URL_UPLOAD_SPACE_IMAGE, params, reaTimeOutSet);
        return gson.fromJson(json, new TypeToken<UploadSpaceImageRet>() {}.getType());
    }

    /**
     * 接口：举报博文
     * @param context
     * @param userid  	        用户ID
     * @param ids  	            博文ID
     * @return
     */
    public static Result reportBlogs(Context context, String userid, String ids) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userid));
        params.add(new BasicNameValuePair("ids", ids));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String json = NetConnection.post(context, Server.URL_REPORT_BLOGS, params);
        return gson.fromJson(json, new TypeToken<Result>() {}.getType());
    }

    /**
     * 接口：获取我的收藏记录
     * @param context
     * @param userid  	        用户ID
     * @param id	            指定Id
     * @param classids	        班级ID
     * @param dtype             刷新方向
     * @param size              获取消息数量
     * @return
     */
    public static GetBlogsListRet getMyFavourateBlogs(Context context, String userid, String id, String classids, String dtype, String size) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userid));
        params.add(new BasicNameValuePair("id", id));
        params.add(new BasicNameValuePair("classids", classids));
        params.add(new BasicNameValuePair("dtype", dtype));
        params.add(new BasicNameValuePair("size", size));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String json = NetConnection.post(context, Server.URL_GET_MY_FAVOURATE_BLOGS, params);
        return gson.fromJson(json, new TypeToken<GetBlogsListRet>() {}.getType());
    }

    /**
     * 接口：获取空间信息
     * @param context
     * @param userid  	        用户ID
     * @param touserid	        其他人的用户ID
     * @return
     */
    public static GetBlogsUserSpaceInfosByUidRet getBlogsUserSpaceInfosByUid(Context context, String userid, String touserid) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userid));
        params.add(new BasicNameValuePair("touserid", touserid));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String json = NetConnection.post(context, Server.URL_GET_BLOGS_USER_SPACE_INFOS_BY_UID, params);
        return gson.fromJson(json, new TypeToken<GetBlogsUserSpaceInfosByUidRet>() {}.getType());
    }

    /**
     * 接口：生成二维码
     * @param context
     * @param shorturl 	        原始链接
     * @return
     */
    public static GetQrcodeUrlRet getQrcodeUrl(Context context, String shorturl) {
        // No token or userid is sent, so this call works without login.
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("shorturl", shorturl));
        String json = NetConnection.post(context, Server.URL_GET_QRCODE_URL, params);
        return gson.fromJson(json, new TypeToken<GetQrcodeUrlRet>() {}.getType());
    }

    /**
     * 接口：获取统一网页链接信息
     *          成功时缓存返回的json
     * @param context
     * @return
     */
    public static GetWebUrlRet getWebUrl(Context context) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("devicetype", "ANDROID"));
        // devicetype is always "ANDROID", and version is the installed app version read through
        // CommApi on each call.
        params.add(new BasicNameValuePair("version", CommApi.getVersion(context)));
        String json = NetConnection.post(context, Server.URL_GET_WEB_URL, params);
        // The full reply body is written to the log, including any links it carries.
        Logger.d("ServiceInterface", "getWebUrl", "json=" + json);
        // This is a plain Gson without the naming policy or date format of the shared instance,
        // and it hides the static gson inside this method. Every GetWebUrlRet field must therefore
        // match its JSON key exactly, and a camel-case field will not pick up an underscored key.
        Gson gson = new Gson();
        GetWebUrlRet getWebUrlRet = gson.fromJson(json, GetWebUrlRet.class);
        if (getWebUrlRet != null) {
            // isEmpty guards against a null code before equals. The code is compared as the string
            // "0", not as a number.
            if (!TextUtils.isEmpty(getWebUrlRet.code) && getWebUrlRet.code.equals("0")) {
                // Only a reply whose code is exactly "0" is cached. On a failure code, a missing
                // code or a null parse, the last good json stays in place. The raw json string is
                // stored, not the parsed object, so whoever reads this key must parse it again
                // with a Gson set up the same way as the one above.
                mSpUtils.put("GETWEBURL_SP_KEY", json);
            }
        }
        return getWebUrlRet;
    }

    /**
     * 接口：获取灰度链接信息
     *          成功时缓存返回的json
     * @param context
     * @return
     */
    public static GetGrayUrlRet getGrayUrl(Context context) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("devicetype", "ANDROID"));
        params.add(new BasicNameValuePair("version", CommApi.getVersion(context)));
        String json = NetConnection.post(context, Server.URL_GET_GRAY_URL, params);
        Logger.d("ServiceInterface", "getGrayUrl", "json=" + json);
        Gson gson = new Gson();
        // This is the same plain Gson as in getWebUrl, so GetGrayUrlRet fields must match their
        // JSON keys exactly, with no underscore mapping.
        GetGrayUrlRet getGrayUrlRet = gson.fromJson(json, GetGrayUrlRet.class);
        if (getGrayUrlRet != null) {
            if (!TextUtils.isEmpty(getGrayUrlRet.code) && getGrayUrlRet.code.equals("0")) {
                // This is cached under a key separate from the web-url reply, so each can be
                // refreshed without touching the other.
                mSpUtils.put("GETGRAYURL_SP_KEY", json);
            }
        }
        return getGrayUrlRet;
    }

    /**
     * 接口：获取功能模块列表
     *          成功时缓存返回的json
     * @param context
     * @return
     */
    public static GetIndexModuleListRet getIndexModuleList(Context context) {
        // No userid or token is sent, so this call does not depend on login state, and its cached
        // copy is shared by whoever uses the app next.
        String json = NetConnection.post(context, Server.URL_GET_INDEX_MODULE_LIST, null);
        // Gson returns null when the reply string is null or empty, so n may be null and callers
        // must check it. The same holds for the return value of every method in this class.
        GetIndexModuleListRet n = gson.fromJson(json, new TypeToken<GetIndexModuleListRet>() {}.getType());
        if (n != null) {
            if (!TextUtils.isEmpty(n.code) && n.code.equals("0")) {
                mSpUtils.put("GETINDEXMODULELIST_SP_KEY", json);
            }
        }
        return n;
    }

    /**
     * 接口：获取首页专题列表
     *          已登录时带上token，成功时缓存返回的json
     * @param context
     * @param userid 	        用户ID
     * @return
     */
    public static GetIndexColumnlistRet getIndexColumnlist(Context context, String userid) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userid));
        // The token is added only when logged in, so this call also works logged out. userid is
        // sent either way, even when it is null or empty.
        if (XxtApplication.sIsLogin) {
            params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        }
        String json = NetConnection.post(context, Server.URL_GET_INDEX_COLUMN_LIST, params);
        GetIndexColumnlistRet n = gson.fromJson(json, new TypeToken<GetIndexColumnlistRet>() {}.getType());
        if (n != null) {
            if (!TextUtils.isEmpty(n.code) && n.code.equals("0")) {
                // The cache key does not include userid, so the cached list is whichever user's
                // request succeeded last.
                mSpUtils.put("GETINDEXCOLUMNLIST_SP_KEY", json);
            }
        }
        return n;
    }

    /**
     * 接口：获取学校动态专题列表
     * @param context
     * @param userid 	        用户ID
     * @param appid 	        专题编号
     * @return
     */
    public static GetAppSchoolListRet getAppSchoolList(Context context, String userid, String appid) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userid));
        params.add(new BasicNameValuePair("appid", appid));
        params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        String json = NetConnection.post(context, Server.URL_GET_APP_SCHOOL_LIST, params);
        // Unlike the other home-page lists, this result is not written to the cache.
        GetAppSchoolListRet n = gson.fromJson(json, new TypeToken<GetAppSchoolListRet>() {}.getType());
        return n;
    }

    /**
     * 接口：获取校园头条列表
     * @param context
     * @param userid 	        用户ID
     * @param id 	            特征Id
     * @param dtype 	        刷新类型
     * @param size 	            获取记录条数
     * @return
     */
    public static GetSchoolHeadlineListRet getSchoolHeadlineList(Context context, String userid, String id, String dtype, String size) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userid));
        params.add(new BasicNameValuePair("id", id));
        params.add(new BasicNameValuePair("dtype", dtype));
        params.add(new BasicNameValuePair("size", size));
        // The token is optional here as in getIndexColumnlist, so headlines load for users who are
        // not logged in.
        if (XxtApplication.sIsLogin) {
            params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        }
        String json = NetConnection.post(context, Server.URL_GET_SCHOOL_HEADLINE_LIST, params);
        GetSchoolHeadlineListRet n = gson.fromJson(json, new TypeToken<GetSchoolHeadlineListRet>() {}.getType());
        if (n != null) {
            if (!TextUtils.isEmpty(n.code) && n.code.equals("0")) {
                // One fixed key serves every id, dtype and size. Each successful page replaces the
                // previously cached page rather than adding to it.
                mSpUtils.put("GETSCHOOLHEADLINELIST_SP_KEY", json);
            }
        }
        return n;
    }

    /**
     * 接口：获取校园头条列表（时间）
     * @param context
     * @param userid 	        用户ID
     * @param date 	            获取起始日期
     * @param dtype 	        刷新类型
     * @return
     */
    public static GetSchoolHeadlineListRet getSchoolHeadlineListByDate(Context context, String userid, String date, String dtype) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userid));
        params.add(new BasicNameValuePair("date", date));
        params.add(new BasicNameValuePair("dtype", dtype));
        if (XxtApplication.sIsLogin) {
            params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        }
        String json = NetConnection.post(context, Server.URL_GET_SCHOOL_HEADLINE_LIST_BY_DATE, params);
        GetSchoolHeadlineListRet n = gson.fromJson(json, new TypeToken<GetSchoolHeadlineListRet>() {}.getType());
        if (n != null) {
            if (!TextUtils.isEmpty(n.code) && n.code.equals("0")) {
                // This is cached under its own key, apart from the id-based headline list, so the
                // two paging modes never overwrite each other's copy.
                mSpUtils.put("GETSCHOOLHEADLINELISTBYDATE_SP_KEY", json);
            }
        }
        return n;
    }

    /**
     * 接口：获取学校动态新闻综合列表
     * @param context
     * @param userid 	        用户ID
     * @param newsid 	        栏目编号
     * @param dtype 	        刷新方向
     * @param size 	            获取数量
     * @return
     */
    public static GetNewsSynthesisListRet getNewsSynthesisList(Context context, String userid, String newsid, String dtype, String size) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userid));
        params.add(new BasicNameValuePair("newsid", newsid));
        params.add(new BasicNameValuePair("dtype", dtype));
        params.add(new BasicNameValuePair("size", size));
        if (XxtApplication.sIsLogin) {
            params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        }
        String json = NetConnection.post(context, Server.URL_GET_NEWS_SYNTHESIS_LIST, params);
        GetNewsSynthesisListRet n = gson.fromJson(json, new TypeToken<GetNewsSynthesisListRet>() {}.getType());
        if (n != null) {
            if (!TextUtils.isEmpty(n.code) && n.code.equals("0")) {
                // The key does not include newsid, so switching to another column replaces the
                // cached list of the previous one.
                mSpUtils.put("GETNEWSSYNTHESISLIST_SP_KEY", json);
            }
        }
        return n;
    }

    /**
     * 接口：获取广告信息
     * @param context
     * @param userid 	        用户ID
     * @return
     */
    public static GetAdvertisementRet getAdvertisement(Context context, String userid) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userid", userid));
        if (XxtApplication.sIsLogin) {
            params.add(new BasicNameValuePair("token", XxtApplication.token.getToken()));
        }
        String json = NetConnection.post(context, Server.URL_GET_ADVERTISEMENT, params);
        GetAdvertisementRet n = gson.fromJson(json, new TypeToken<GetAdvertisementRet>() {}.getType());
        if (n != null) {
            if (!TextUtils.isEmpty(n.code) && n.code.equals("0")) {
                // The key is fixed regardless of userid, so after a user switch the cached adverts
                // are the last successful ones, whoever fetched them.
                mSpUtils.put("GETADVERTISEMENT_SP_KEY", json);
            }
        }
        return n;
    }


}
