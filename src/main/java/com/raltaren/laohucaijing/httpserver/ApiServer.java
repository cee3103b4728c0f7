/*
 * Declares the app's HTTP endpoints as a Retrofit service interface, together with string
 * constants for the web pages it links to. Retrofit builds an implementation from the annotations.
 * A relative path such as "lh-api/..." is resolved against the base URL the Retrofit instance was
 * built with. A path that begins with a scheme, whether built from COMMON_URL or written out in
 * full, is used as is. Form-encoded POSTs take their body from the caller's map, and GETs with
 * @QueryMap put the map into the query string. Each response body is converted into the declared
 * type and emitted by an RxJava Observable. Several server paths are bound by more than one
 * method, differing only in parameters or in the type the body is read into.
 */
package com.raltaren.laohucaijing.httpserver;

import com.github.mikephil.charting.data.MinuteChartBean;
import com.github.mikephil.charting.stockChart.model.KLineDataModel;
import com.raltaren.laohucaijing.bean.AdBean;
import com.raltaren.laohucaijing.bean.LoginUserInfoBean;
import com.raltaren.laohucaijing.bean.MemberBean;
import com.raltaren.laohucaijing.bean.PayOrderBean;
import com.raltaren.laohucaijing.receiver.huawei.HuaweiPushBean;
import com.raltaren.laohucaijing.ui.bigevent.bean.TimelyHotBean;
import com.raltaren.laohucaijing.ui.column.bean.AttentionTopicBean;
import com.raltaren.laohucaijing.ui.column.bean.ColumnNewsBean;
import com.raltaren.laohucaijing.ui.column.bean.MePushMessage;
import com.raltaren.laohucaijing.ui.column.bean.NewsletterAndNewsBean;
import com.raltaren.laohucaijing.ui.column.bean.TopicBean;
import com.raltaren.laohucaijing.ui.column.bean.TopicClassification;
import com.raltaren.laohucaijing.ui.details.bean.ActiveBusinessDepartmentDetailsBean;
import com.raltaren.laohucaijing.ui.details.bean.CharacterDetailsRelatedNewsBean;
import com.raltaren.laohucaijing.ui.details.bean.CharacterNewsDetailsBean;
import com.raltaren.laohucaijing.ui.details.bean.FoundationCompanyDetailsBean;
import com.raltaren.laohucaijing.ui.details.bean.InstitutionalReportDetailsBean;
import com.raltaren.laohucaijing.ui.details.bean.OrdinaryCompanyBean;
import com.raltaren.laohucaijing.ui.details.bean.OrdinaryCompanyRelationChartBean;
import com.raltaren.laohucaijing.ui.details.bean.PrivatePlacementNewsDetailsBean;
import com.raltaren.laohucaijing.ui.details.bean.TradingInstitutionDetailBean;
import com.raltaren.laohucaijing.ui.headlines.bean.AttentionNewsBean;
import com.raltaren.laohucaijing.ui.headlines.bean.HeadTitleTypeBean;
import com.raltaren.laohucaijing.ui.headlines.bean.HeavyRecommendOutBean;
import com.raltaren.laohucaijing.ui.home.bean.FoundationBean;
import com.raltaren.laohucaijing.ui.home.bean.HomeDateBean;
import com.raltaren.laohucaijing.ui.home.bean.HomeDateTypeBean;
import com.raltaren.laohucaijing.ui.home.bean.HomeSignImgBean;
import com.raltaren.laohucaijing.ui.home.bean.PrivatePlacementCompanyBean;
import com.raltaren.laohucaijing.ui.home.bean.PrivatePlacementManagerBean;
import com.raltaren.laohucaijing.ui.home.bean.PrivatePlacementNewsBean;
import com.raltaren.laohucaijing.ui.home.bean.PrivatePlacementProductBean;
import com.raltaren.laohucaijing.ui.home.bean.QueryCompanyBean;
import com.raltaren.laohucaijing.ui.home.bean.QueryManagerBean;
import com.raltaren.laohucaijing.ui.home.bean.SSEIndexBean;
import com.raltaren.laohucaijing.ui.home.bean.SalesDepartmentTitleTimeBean;
import com.raltaren.laohucaijing.ui.home.bean.VersionCheckBean;
import com.raltaren.laohucaijing.ui.home.bean.WeichatNumBean;
import com.raltaren.laohucaijing.ui.hotspot.bean.HotsPotCharacterDetailsBean;
import com.raltaren.laohucaijing.ui.hotspot.bean.HotsPotCharacterDetailsNewsBean;
import com.raltaren.laohucaijing.ui.hotspot.bean.HotsPotNewsDetailsBean;
import com.raltaren.laohucaijing.ui.hotspot.bean.HotsPotRelatedStockBean;
import com.raltaren.laohucaijing.ui.kline.bean.MinuteChartNewsTransaction50Bean;
import com.raltaren.laohucaijing.ui.kline.bean.ModlSwitchBean;
import com.raltaren.laohucaijing.ui.kline.bean.StockDetailsBean;
import com.raltaren.laohucaijing.ui.kline.bean.StockRelationChartBean;
import com.raltaren.laohucaijing.ui.main.bean.HotSpotNewsBean;
import com.raltaren.laohucaijing.ui.main.bean.HotsPotCompanyBean;
import com.raltaren.laohucaijing.ui.main.bean.MainControlBean;
import com.raltaren.laohucaijing.ui.main.bean.MaximumDepthBean;
import com.raltaren.laohucaijing.ui.main.bean.MineGrideBean;
import com.raltaren.laohucaijing.ui.main.bean.MoneyBean;
import com.raltaren.laohucaijing.ui.main.bean.OptionalBean;
import com.raltaren.laohucaijing.ui.main.bean.OutLoginBean;
import com.raltaren.laohucaijing.ui.main.bean.SearchMainPushBean;
import com.raltaren.laohucaijing.ui.main.bean.SecuritiesBean;
import com.raltaren.laohucaijing.ui.main.bean.ShareIconBean;
import com.raltaren.laohucaijing.ui.market.bean.MarketDetailsBean;
import com.raltaren.laohucaijing.ui.market.bean.MarketDetailsNewsBean;
import com.raltaren.laohucaijing.ui.media.bean.MediaPlayerBean;
import com.raltaren.laohucaijing.ui.media.bean.VoiceBean;
import com.raltaren.laohucaijing.ui.membervip.bean.CompanyDetailsBean;
import com.raltaren.laohucaijing.ui.membervip.bean.CompanyManagerListBean;
import com.raltaren.laohucaijing.ui.membervip.bean.CompanyShareHolderBean;
import com.raltaren.laohucaijing.ui.membervip.bean.HotSearchBean;
import com.raltaren.laohucaijing.ui.membervip.bean.KlineMarkersBean;
import com.raltaren.laohucaijing.ui.membervip.bean.KlineNorthListBean;
import com.raltaren.laohucaijing.ui.membervip.bean.KlineOneDetailBean;
import com.raltaren.laohucaijing.ui.membervip.bean.MePoughtBean;
import com.raltaren.laohucaijing.ui.membervip.bean.MemberArticle;
import com.raltaren.laohucaijing.ui.membervip.bean.MemberCenterArticleBean;
import com.raltaren.laohucaijing.ui.membervip.bean.MemberCenterColumnBean;
import com.raltaren.laohucaijing.ui.membervip.bean.MemberVipColumnPayOrderGrade;
import com.raltaren.laohucaijing.ui.membervip.bean.PartnerBean;
import com.raltaren.laohucaijing.ui.membervip.bean.PayOrderCompleted;
import com.raltaren.laohucaijing.ui.membervip.bean.PersonRoleCompanyBean;
import com.raltaren.laohucaijing.ui.membervip.bean.PersonalDetailsBean;
import com.raltaren.laohucaijing.ui.news.bean.EstateArticleTitle;
import com.raltaren.laohucaijing.ui.news.bean.NewsBean;
import com.raltaren.laohucaijing.ui.news.bean.NewsLetterReadCount;
import com.raltaren.laohucaijing.ui.news.bean.ResearchReportItemBean;
import com.raltaren.laohucaijing.ui.news.bean.XNewsBanner;
import com.raltaren.laohucaijing.ui.search.bean.CompanySearchBean;
import com.raltaren.laohucaijing.ui.search.bean.FundSearchBean;
import com.raltaren.laohucaijing.ui.search.bean.H5Url;
import com.raltaren.laohucaijing.ui.search.bean.PeopleSearchBean;
import com.raltaren.laohucaijing.ui.subject.bean.SubjectDetailsArticleClassBean;
import com.raltaren.laohucaijing.ui.subject.bean.SubjectDetailsBean;
import com.raltaren.laohucaijing.ui.theme.bean.AttentionColumnBean;
import com.raltaren.laohucaijing.ui.theme.bean.ColumnBean;
import com.raltaren.laohucaijing.ui.theme.bean.ColumnVipBean;
import com.raltaren.laohucaijing.ui.theme.bean.ThemeClassification;
import com.raltaren.laohucaijing.ui.usertwopage.bean.MeSystemMessageBean;
import com.raltaren.laohucaijing.widget.buttomtab.BottomTabBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface ApiServer {
    /**
     * Ends in '/', as Retrofit requires of a base URL. With that slash, a relative path like
     * "lh-api/theme/theme_type" is appended after the host instead of replacing a final path
     * segment.
     */
    String BASE_LH_URL = "https://api.newsapp.example/";
    String COMMON_URL = "https://common.newsapp.example/";
    /**
     * Has no trailing slash, so each page built on it starts its suffix with '/'.
     * H5_Head+"/lhapp/activity.html" ends in "kjj_lh/lhapp/activity.html". It is used only in the
     * string constants of this interface, never inside an endpoint annotation.
     */
    String H5_Head = "https://h5.newsapp.example/kjj_lh";
    //每日签到
    String userSignin= H5_Head+"/dist/#/";
    //企业之窗
    String foundtionDetails= "https://h5.newsapp.example/kjj_simu/k_xt.html?";

    /**
     * Ends with "?code=", so the caller appends the code value to form the full page URL; a value
     * containing reserved URL characters needs encoding first. The same holds for
     * foundtionDetails, labelListShare, klineBottom, klineNews and allTuPu, whose strings also end
     * in '?' or '='.
     */
    String stockDetailsF10 = H5_Head+"/f10/index.html?code=";

    /**
     * Written as a full URL on its own host rather than built from H5_Head. Changing H5_Head
     * therefore does not move this page, even though its path also starts with kjj_lh.
     */
    String kanjiujingReCommend="https://h5cdn.newsapp.example/kjj_lh/kjjAtlas/download.html";

    //全部标签
    String labelListShare=H5_Head+"/app1/TabSet.html?tabName=";
    //历史开通vip地址
    String openvipUrl=H5_Head+"/lhapp/activity.html";
    /**
     * Built on H5_Head like openvipUrl above it but under the Service folder, so both pages move
     * together whenever H5_Head changes.
     */
    String openvipshareUrl=H5_Head+"/Service/activity.html";
    //积分商城
    String pointsMall=H5_Head+"/dist/#/hypermarket";
    //相关个股资金流H5
    String klineBottom=H5_Head+"/lhapp/Notice.html?";
    //个股相关新闻
    String klineNews=H5_Head+"/lhapp/newsDetail.html?newsId=";
    //邀请好友
    String referfriend="https://h5.newsapp.example/kjj_nexus/pcdown/download.html";
    //漫游图谱
    String allTuPu="http://pre.newsapp.example/kjj_nexus/kjjTree.html?data=";
    /**
     * A full URL on its own host, independent of H5_Head, whereas northMore on the next line is
     * derived from H5_Head.
     */
    String capitalMore="http://pre.newsapp.example/lh_article/lhapp/capitalMore.html";
    /**
     * Shares the "/lhapp/" segment with openvipUrl, klineBottom and klineNews; all four change
     * together when H5_Head does.
     */
    String northMore=H5_Head+"/lhapp/capital.html";
    /**
     * Host only, with no path or trailing slash, so anything appended to it must begin with '/'.
     */
    String official_website = "http://www.newsapp.example";//官网网址
    //B端合作
    String businessCooperation=H5_Head+"/cooperation.html";
    //用户协议
    String appUserAgreement = "https://h5.newsapp.example/kjj_simu/protocol.html";

    //隐私政策
    String userinfo_expalin_url = "https://h5.newsapp.example/kjj_simu/Copyright.html";
    //权限申请说明
    String apppermission_explain_url = "https://h5.newsapp.example/kjj_simu/power.html";
    //第三方数据说明
    String thirdpartsdk_explain_url = "https://h5.newsapp.example/kjj_simu/threePart.html";

    //h5 -支付区 免责声明
    String payDisclaimer = H5_Head+"/app/Explain.html";
    //app 免责声明
    String appDisclaimer = "https://h5.newsapp.example/kjj_simu/disclaimer.html";
    //官网电话
    String official_phoneNum = "000-00000000";
    /**
     * A full URL in the same kjj_simu folder as appDisclaimer, appUserAgreement and the privacy,
     * permission and third-party pages, none of which depend on H5_Head.
     */
    String discl="https://h5.newsapp.example/kjj_simu/discl.html";

    //    个股资金流
    @FormUrlEncoded
    @POST(COMMON_URL+"lhmarket-api/api/kline/marketQuotations")
    Observable<StockDetailsBean> getStockDetails(@FieldMap Map<String, String> map);
    //    大盘指数行情
    @FormUrlEncoded
    @POST(COMMON_URL+"lhmarket-api/api/kline/marketIndexQuotations")
    Observable<MarketDetailsBean> getMarketDetails(@FieldMap Map<String, String> map);

    /*关联图谱 个股资金流*/
    @FormUrlEncoded
    @POST(COMMON_URL+"lhmarket-api/api/shares/relation")
    Observable<StockRelationChartBean> getStockRelationChart(@FieldMap Map<String, String> map);

    //大盘指数新闻
    @FormUrlEncoded
    @POST("lh-api/api/market/news/list")
    Observable<List<MarketDetailsNewsBean>> getMarketDetailsList(@FieldMap Map<String, String> map);

    //大盘指数新闻详情
    @FormUrlEncoded
    @POST("lh-api/api/market/news/detail")
    Observable<MarketDetailsNewsBean> getMarketNewsDetails(@FieldMap Map<String, String> map);



    //获取vip余额
    @POST("lh-api/api/pay/issue/tigerBalance")
    Observable<MoneyBean> getMineBalance();

    //设备信息统计
    @FormUrlEncoded
    @POST("lh-api/api/member/laohuapi/androidInfo")
    Observable<Object> androidInfoStatistics(@FieldMap Map<String, String> stringMap);

    //提交用户信息
    @FormUrlEncoded
    @POST("lh-api/api/member/updateMemberInfo/issue")
    Observable<LoginUserInfoBean> updateMemberName(@FieldMap Map<String, String> choiceName);

    //    服务系统消息
    @FormUrlEncoded
    @POST("lh-api/api/message/issue/mySysMessage")
    Observable<List<MeSystemMessageBean>> systemMessageList(@FieldMap Map<String, String> map);

    //    系统消息列表
    @FormUrlEncoded
    @POST("lh-api/api/member/systemNews")
    Observable<List<MeSystemMessageBean>> getMeMessageList(@FieldMap Map<String, String> map);

    //    switch
    @GET("lh-api/api/switch/modlSwitch")
    Observable<ModlSwitchBean> modlSwitch();

    /**
     * Same path as modlSwitch above, but sent as a form-encoded POST carrying the caller's fields,
     * whereas modlSwitch sends a GET with no parameters. Both read the body into ModlSwitchBean,
     * so a change to that bean affects both calls.
     */
    @FormUrlEncoded
    @POST("lh-api/api/switch/modlSwitch")
    Observable<ModlSwitchBean> isShowSwitch(@FieldMap Map<String, String> map);

    //专栏热门文章
    @FormUrlEncoded
    @POST("lh-api/theme/themeHotArticle")
    Observable<List<NewsletterAndNewsBean>> themeHotArticle(@FieldMap Map<String, String> themeId);
    /**
     * Relative path, resolved against the Retrofit base URL. The argument is named themeId but is
     * a whole map, so every key the caller puts in it becomes a form field, not only a theme id.
     */
    @FormUrlEncoded
    @POST("lh-api/theme/sd_spec_col_hot_news")
    Observable<List<NewsletterAndNewsBean>> getDepthHotArticleLists(@FieldMap Map<String, String> themeId);

    /**
     * Differs from getDepthHotArticleLists only in the server path, which lacks the sd_ prefix.
     * Both take a free-form map and yield NewsletterAndNewsBean lists.
     */
    @FormUrlEncoded
    @POST("lh-api/theme/spec_col_hot_news")
    Observable<List<NewsletterAndNewsBean>> getMainColumnHotNewsLists(@FieldMap Map<String, String> themeId);

    @POST("lh-api/theme/spec_col_push")
    Observable<List<ColumnBean>> getMainColumnRecommendLists();

    /**
     * Overload of the method above for the same path. Java picks this one when a map is passed,
     * and Retrofit sends the map's entries as form fields. An empty map produces an empty form
     * body rather than falling back to the parameterless version.
     */
    @FormUrlEncoded
    @POST("lh-api/theme/spec_col_push")
    Observable<List<ColumnBean>> getMainColumnRecommendLists(@FieldMap Map<String, String> params);

    /**
     * Request and result types match themeHotArticle; only the path, previousThemeHotArticle,
     * differs.
     */
    @FormUrlEncoded
    @POST("lh-api/theme/previousThemeHotArticle")
    Observable<List<NewsletterAndNewsBean>> previousThemeHotArticle(@FieldMap Map<String, String> themeId);

    /**
     * Reads its result as NewsletterAndNewsBean items like the neighbouring theme calls; the map
     * alone decides which theme's articles the server selects.
     */
    @FormUrlEncoded
    @POST("lh-api/theme/articleInTheme")
    Observable<List<NewsletterAndNewsBean>> articleInTheme(@FieldMap Map<String, String> themeId);


    //指定专栏下指定的文章列表
    @FormUrlEncoded
    @POST("lh-api/theme/themeArticleNewsList")
    Observable<List<ColumnNewsBean>> postColumnArticles(@FieldMap Map<String, String> stringMap);

    //专栏文章推荐
    @FormUrlEncoded
    @POST("lh-api/theme/themeArticleRecommendList")
    Observable<List<ColumnNewsBean>> postAuthorityColumnRecommend(@FieldMap Map<String, String> stringMap);

    //今日热门专栏文章
    @POST("lh-api/theme/todayHotThemeArticle")
    Observable<List<NewsBean>> todayHotThemeArticle();

    //我关注的专栏
    @FormUrlEncoded
    @POST("lh-api/theme/v14/getMyConcernTheme")
    Observable<AttentionColumnBean> getMyConcernTheme(@FieldMap Map<String, String> stringMap);

    //搜索相关新闻
    @FormUrlEncoded
    @POST("lh-api/subject/searchsubjectArticle")
    Observable<List<NewsletterAndNewsBean>> postSearchSubjectArticle(@FieldMap Map<String, String> stringMap);

    //会员主页
    @FormUrlEncoded
    @POST("lh-api/viptheme/vipHome/V188")
    Observable<List<MemberArticle>> postMainMemberArticleLists(@FieldMap Map<String, String> stringMap);

    //    主页最新文章
    @FormUrlEncoded
    @POST("lh-api/viptheme/vipNewsList")
    Observable<List<MemberArticle>> postMainMemberLitterNewList(@FieldMap Map<String, String> stringMap);

    //主页 关注专栏下最新文章
    @FormUrlEncoded
    @POST("lh-api/viptheme/vipNewsConcernList")
    Observable<List<MemberArticle>> postMainMemberAttentionList(@FieldMap Map<String, String> stringMap);

    //主页 可试阅直播间
    @FormUrlEncoded
    @POST("lh-api/viptheme/vipNewsTryReadList")
    Observable<List<MemberArticle>> postMainMemberTryReadList(@FieldMap Map<String, String> stringMap);

    //    付费专栏 文章列表
    @FormUrlEncoded
    @POST("lh-api/viptheme/vipthemeNewsList")
    Observable<List<MemberArticle>> postMemberColumnArticleLists(@FieldMap Map<String, String> stringMap);

    //    付费专栏 往期回顾 文章列表
    @FormUrlEncoded
    @POST("lh-api/viptheme/vipthemePastNewsList")
    Observable<List<MemberArticle>> postPreviousReviewsLists(@FieldMap Map<String, String> stringMap);

    //服务文章搜索
    @FormUrlEncoded
    @POST("lh-api/viptheme/vipthemeNewsSearch")
    Observable<List<MemberArticle>> postMemberArticleSearch(@FieldMap Map<String, String> stringMap);

    // 付费文章服务分类
    @POST("lh-api/viptheme/vipModuleList")
    Observable<List<ColumnVipBean>> postMemberArticleColumns();

    //    服务 文章详情
    @FormUrlEncoded
    @POST("lh-api/viptheme/vipthemeNewsDeatil")
    Observable<MemberArticle> postVipThemeNewsDeatil(@FieldMap Map<String, String> stringMap);

    //    付费专栏详情
    @FormUrlEncoded
    @POST("lh-api/viptheme/vipthemeDetail")
    Observable<ColumnBean> postVipColumnDetail(@FieldMap Map<String, String> stringMap);

    //    chooic 精选文章列表
    @POST("lh-api/viptheme/vipNewsChosenList")
    Observable<List<MemberArticle>> postMembervipChooseList();

    //  付费专栏 关注的Id
    @POST("lh-api/viptheme/myColumn/issue")
    Observable<List<Integer>> postMembervipAttentions();
    // 付费专栏 提问题
    @FormUrlEncoded
    @POST("lh-api/viptheme/vipthemeServerNewsList")
    Observable<List<MemberArticle>> postVipColumnServerArticleLists(@FieldMap Map<String, String> stringMap);

    //  付费专栏 体验版
    @POST("lh-api/viptheme/vipthemeServer")
    Observable<List<ColumnBean>> postVipColumnServer();
    //推荐文章
    @FormUrlEncoded
    @POST("lh-api/viptheme/vipthemeNewsRecommend")
    Observable<List<MemberArticle>> vipthemeNewsRecommend(@FieldMap Map<String, String> stringMap);



    //     专栏详情
    @FormUrlEncoded
    @POST("lh-api/theme/themeDetails")
    Observable<ColumnBean> themeDetails(@FieldMap Map<String, String> stringMap);

    //    是否关注
    @FormUrlEncoded
    @POST("lh-api/theme/theme_concern")
    Observable<Boolean> themeConcern(@FieldMap Map<String, String> stringMap);

    /**
     * Column list whose selection depends on the form fields in the map. Its ColumnBean result
     * matches themePush and getAllColumnLists.
     */
    @FormUrlEncoded
    @POST("lh-api/theme/theme_by_type")
    Observable<List<ColumnBean>> themeByTypeIdList(@FieldMap Map<String, String> stringMap);

    //    消息推送
    @FormUrlEncoded
    @POST("lh-api/api/push/jpushInfoSyn")
    Observable<String> pushAlias(@FieldMap Map<String, String> stringMap);

    //    华为推送
    @FormUrlEncoded
    @POST("lh-api/api/appversion/huaweiPush")
    Observable<HuaweiPushBean> huaweiPush(@FieldMap Map<String, String> stringMap);

    /**
     * POST with no parameters. The unread count is the whole response body converted to Integer,
     * so a body that cannot be read as a number fails conversion and reaches the subscriber as an
     * error.
     */
    @POST("lh-api/api/message/myUnreadPushList")
    Observable<Integer> meUnreadMessageNum();

    //    推送消息到达
    @FormUrlEncoded
    @POST("lh-api/api/message/issue/pushMessageArrive")
    Observable<Integer> pushMessageArrive(@FieldMap Map<String, String> stringMap);

    //    我的推送消息列表
    @FormUrlEncoded
    @POST("lh-api/api/message/myPushList")
    Observable<MePushMessage> pushMessageList(@FieldMap Map<String, String> stringMap);



    //关注专栏 列表
    @POST("lh-api/theme/myColumn/issue")
    Observable<List<String>> getAttentionThemeList();


    //    是否关注了专栏
    @POST("lh-api/theme/has_concern_spec")
    Observable<Boolean> isHavedColumn();

    //    换一批专栏
    @FormUrlEncoded
    @POST("lh-api/theme/changeColumn")
    Observable<List<ColumnBean>> mainColumnChangeLists(@FieldMap Map<String, String> params);

    /**
     * Bound to the same path, field map and result type as mainColumnChangeLists just above. The
     * two methods produce identical requests for the same map.
     */
    @FormUrlEncoded
    @POST("lh-api/theme/changeColumn")
    Observable<List<ColumnBean>> refreshNext(@FieldMap Map<String, String> params);

    //    个人中心功能列表
    @POST("lh-api/api/model/controll/list/navigate")
    Observable<List<MineGrideBean>> MineControllList();

    /**
     * Reads the gongge/navigate path into the same MineGrideBean list type as MineControllList,
     * which uses list/navigate instead.
     */
    @POST("lh-api/api/model/controll/gongge/navigate")
    Observable<List<MineGrideBean>> MyGirdeList();

    /**
     * Uses the same model/controll prefix as the two calls above, but reads its body into
     * MainControlBean items.
     */
    @POST("lh-api/api/model/controll/model/list")
    Observable<List<MainControlBean>> allControllList();

    //    底部导航栏
    @POST("lh-api/api/model/controll/botton/table")
    Observable<BottomTabBean> postMainTab();

    //    发送验证码
    @FormUrlEncoded
    @POST("lh-api/api/member/laohuapi/sendSmscode")
    Observable<Boolean> getVerificationCode(@FieldMap Map<String, String> call);

    //    验证码登陆
    @FormUrlEncoded
    @POST("lh-api/api/member/lhapi/mobilelogin")
    Observable<LoginUserInfoBean> mobilelogin(@FieldMap Map<String, String> map);

    //    微信／QQ／微博登陆
    @FormUrlEncoded
    @POST("lh-api/api/member/lhapi/login")
    Observable<LoginUserInfoBean> weixinQQlogin(@FieldMap Map<String, String> map);

    //    退出登录
    @POST("lh-api/api/member/logout/issue")
    Observable<OutLoginBean> outLogin();

    //    注销账号
    @POST("lh-api/api/member/cancelMember/issue")
    Observable<String> closeAccount();

    //    用户信息回归  手机绑定
    @FormUrlEncoded
    @POST("lh-api/api/member/lhapi/bindMobile")
    Observable<LoginUserInfoBean> bindMobile(@FieldMap Map<String, String> map);

    //  大盘指数
    @POST(COMMON_URL+"lhmarket-api/api/market/index")
    Observable<SSEIndexBean> getSSEIndex();

    /**
     * Parameterless user-info request. getUserInfoForHuaWeiToken below hits the same path with
     * form fields, and both convert the body into LoginUserInfoBean.
     */
    @POST("lh-api/api/member/userinfo/issue")
    Observable<LoginUserInfoBean> getUserInfo();


    /**
     * Same endpoint as getUserInfo, but form-encoded, so the caller's map travels in the request
     * body; a null map or null entry fails request building.
     */
    @FormUrlEncoded
    @POST("lh-api/api/member/userinfo/issue")
    Observable<LoginUserInfoBean> getUserInfoForHuaWeiToken(@FieldMap Map<String, String> map);

    //  签到
    @POST("lh-api/api/member/sign/issue")
    Observable<MemberBean> userSignRequest();

    //  首页签到弹窗
    @POST("lh-api/api/member/sign/popup")
    Observable<HomeSignImgBean> homeSigned();

    //  版本更新
    @GET("lh-api/api/appversion/check")
    Observable<VersionCheckBean> versionCheck(@QueryMap Map<String, String> params);


    //  分时图  指数分析 50 指数卡片 数据
    @FormUrlEncoded
    @POST(COMMON_URL+"lhmarket-api/api/kline/sharesnew50")
    Observable<MinuteChartNewsTransaction50Bean> getNewsTransaction50List(@FieldMap Map<String, String> map);

    //  日K线/技术分析 的数据
    @FormUrlEncoded
    @POST(COMMON_URL+"lhmarket-api/api/kline/day/page")
    Observable<List<KLineDataModel>> getKlineList(@FieldMap Map<String, String> map);

    //  微信号码
    @POST("lh-api/api/basicInfo/customerServiceWeixin")
    Observable<WeichatNumBean> getWeichatNum();

    //  分享图标
    @POST("lh-api/api/share/imgs")
    Observable<List<ShareIconBean>> shareIconList();


    //    获取新闻列表
    @FormUrlEncoded
    @POST("lhcms-api/api/news/laohuapi/infornews")
    Observable<List<NewsBean>> getNewsList(@FieldMap Map<String, String> map);

    /**
     * Same path and fields as getNewsList above, but the body is converted into
     * NewsletterAndNewsBean items instead of NewsBean. The caller picks the model by picking the
     * method.
     */
    @FormUrlEncoded
    @POST("lhcms-api/api/news/laohuapi/infornews")
    Observable<List<NewsletterAndNewsBean>> getNewsListNew(@FieldMap Map<String, String> map);


    //    研报／7*24快讯 列表
    @FormUrlEncoded
    @POST("lhcms-api/api/news/laohuapi/flashnews")
    Observable<List<NewsletterAndNewsBean>> getNewsletterList(@FieldMap Map<String, String> map);

    //    7*24快讯 详情
    @FormUrlEncoded
    @POST("lhcms-api/api/news/laohuapi/flashnewsDetail")
    Observable<NewsletterAndNewsBean> getNewsletterDetail(@FieldMap Map<String, String> map);

    //    7*24快讯/文章 更新观看数
    @FormUrlEncoded
    @POST("lhcms-api/api/news/laohuapi/flashnewsReadCount")
    Observable<NewsLetterReadCount> flashnewsReadCount(@FieldMap Map<String, String> map);

    //    获取创作 列表
    @FormUrlEncoded
    @POST("lhcms-api/api/news/laohuapi/infornews4")
    Observable<List<NewsletterAndNewsBean>> postArticleList(@FieldMap Map<String, String> map);


    //    研报详情
    @FormUrlEncoded
    @POST("lhcms-api/api/news/laohuapi/flashnewsDetail")
    Observable<ResearchReportItemBean> getResearchReportDetails(@FieldMap Map<String, String> map);

    //    热点追踪
    @FormUrlEncoded
    @POST("lh-api/api/hot/hotmodel/hotNewsList")
    Observable<List<NewsBean>> getHotSpotTrackList(@FieldMap Map<String, String> map);

    //    文章详情
    @FormUrlEncoded
    @POST("lhcms-api/api/news/laohuapi/articledetail")
    Observable<NewsletterAndNewsBean> getNewsDetails(@FieldMap Map<String, String> map);

    //topic
    @POST("lhcms-api/api/topic/concernTotalUpdate")
    Observable<Integer> concernTotalUpdate();

    /*领域搜索获取 topicId*/
    @POST("lhcms-api/api/topic/myTopic/issue")
    Observable<List<String>> getMeTopicIds();

    //    我关注的话题
    @FormUrlEncoded
    @POST("lhcms-api/api/topic/topicProductConcernList")
    Observable<AttentionTopicBean> postMeAttentionTopic(@FieldMap Map<String, String> map);

    //    获取分析栏列表
    @POST("lh-api/theme/bottomThemeRecommend")
    Observable<List<ColumnBean>> bottomThemeRecommend();

    //bbs 首页头条
    @POST("lh-api/headline/cmsLabels")
    Observable<List<HeadTitleTypeBean>> getHeadTitleList();

    //我的关注的标签
    @FormUrlEncoded
    @POST("lh-api/headline/myConcerned")
    Observable<List<AttentionNewsBean>> postAttentionNewsList(@FieldMap Map<String, String> params);

    //    关注标签 Id s
    @POST("lh-api/subject/myConcernThemeIds")
    Observable<List<String>> postAttentionSubjectList();

    //    我关注的
    @FormUrlEncoded
    @POST("lh-api/subject/mySubjectList")
    Observable<List<SubjectDetailsBean>> postAttentionSubjects(@FieldMap Map<String, String> params);

    //判断是否关注了栏目
    @FormUrlEncoded
    @POST("lh-api/subject/subjectConcern")
    Observable<Boolean> postSubjectConcern(@FieldMap Map<String, String> params);


    // 标签获取超级观点  深度分析的 banner
    @FormUrlEncoded
    @POST("lh-api/bothot_news/hot_banner")
    Observable<List<MaximumDepthBean>> hot_banner(@FieldMap Map<String, String> params);

    //    热门公司
    @FormUrlEncoded
    @POST("lh-api/bothot_news/getHotCompany2")
    Observable<List<NewsBean>> getHotCompany(@FieldMap Map<String, String> params);

    //    热门人物
    @FormUrlEncoded
    @POST("lh-api/bothot_news/getHotPerson2")
    Observable<List<NewsBean>> getHotPerson(@FieldMap Map<String, String> params);

    //    分享文章加积分
    @FormUrlEncoded
    @POST("lh-api/api/member/addIntegralForShareNews/issue")
    Observable<String> postShareIntegralstatistics(@FieldMap Map<String, String> stringMap);

    //    用户行为统计
    @FormUrlEncoded
    @POST("lhact-api/api/act/add")
    Observable<String> postBehavor(@FieldMap Map<String, String> stringMap);

    //    专题或者标签详情
    @FormUrlEncoded
    @POST("lh-api/subject/subjectDetail")
    Observable<SubjectDetailsBean> postSubjectDetails(@FieldMap Map<String, String> stringMap);

    //获取专题二级标签
    @FormUrlEncoded
    @POST("lh-api/subject/subjectSecondList")
    Observable<List<SubjectDetailsArticleClassBean>> postSubjectDetailsClass(@FieldMap Map<String, String> params);


    //专题二级标签 下的文章列表
    @FormUrlEncoded
    @POST("lh-api/subject/subjectSecondArticleList")
    Observable<List<NewsletterAndNewsBean>> postSubjectSecondArticles(@FieldMap Map<String, String> params);

    //    专题 推荐文章
    @POST("lh-api/subject/subjectArticleRecommend")
    Observable<List<NewsletterAndNewsBean>> postSubjectArticleRecommend();

    //   栏目文章推荐
    @FormUrlEncoded
    @POST("lh-api/subject/subjectArticleRecommend")
    Observable<List<NewsletterAndNewsBean>> postSubjectArticleRecommend(@FieldMap Map<String, String> params);

    //标签下的热门头条
    @FormUrlEncoded
    @POST("lh-api/headline/superArticleList")
    Observable<List<NewsletterAndNewsBean>> postHeadLinesHeavyClassArticles(@FieldMap Map<String, String> params);

    //头条深度文章
    @FormUrlEncoded
    @POST("lh-api/headline/deepArticleList")
    Observable<List<NewsletterAndNewsBean>> postHeadLinesDepthArticles(@FieldMap Map<String, String> params);

    //头条专题列表
    @FormUrlEncoded
    @POST("lh-api/subject/subjectList/V20")
    Observable<List<SubjectDetailsBean>> postHeadLinesSubjectList(@FieldMap Map<String, String> params);

    //头条历史专题
    @FormUrlEncoded
    @POST("lh-api/subject/subjectHistory")
    Observable<List<SubjectDetailsBean>> postHeadLinesSubjectHistoryList(@FieldMap Map<String, String> params);

    /**
     * Reads its body into HeavyRecommendOutBean like postHeavyRecommend. That method takes no
     * parameters and uses superRecommend, while this one sends a map to moresuperRecommend.
     */
    @FormUrlEncoded
    @POST("lh-api/headline/moresuperRecommend")
    Observable<List<HeavyRecommendOutBean>> postHeavyRecommendMore(@FieldMap Map<String, String> params);

    //缓存收藏 是否收藏
    @FormUrlEncoded
    @POST("lh-api/collect/getCollectedArticle")
    Observable<Boolean> getCollectedArticle(@FieldMap Map<String, String> params);

    //缓存收藏 7x24快讯
    @FormUrlEncoded
    @POST("lh-api/collect/cacheCollectedFlushNew")
    Observable<Boolean> cacheCollectedFlushNew(@FieldMap Map<String, String> params);

    //缓存收藏 文章
    @FormUrlEncoded
    @POST("lh-api/collect/cacheCollectArticle")
    Observable<Boolean> cacheCollectArticle(@FieldMap Map<String, String> params);

    //     精选专栏 专栏列表
    @FormUrlEncoded
    @POST("lh-api/theme/theme_push")
    Observable<List<ColumnBean>> themePush(@FieldMap Map<String, String> params);

    //种类
    @POST("lh-api/theme/theme_type")
    Observable<List<ThemeClassification>> themeType();


    /**
     * Parameterless POST under the viptheme prefix. Unlike myVipBuy and myVipNews below, it takes
     * no map, so the request carries no form body.
     */
    @POST("lh-api/viptheme/myVipTheme")
    Observable<List<MemberCenterColumnBean>> postMemberCenterPaidColumnLists();


    //  付费专栏 已购买
    @FormUrlEncoded
    @POST("lh-api/viptheme/myVipBuy")
    Observable<List<MePoughtBean>> postMyVipBuys(@FieldMap Map<String, String> params);

    //  付费专栏 已购文章
    @FormUrlEncoded
    @POST("lh-api/viptheme/myVipNews")
    Observable<List<MemberCenterArticleBean>> postMemberCenterPaidArticleLists(@FieldMap Map<String, String> params);

    //    我的喜欢
    @FormUrlEncoded
    @POST("lhcms-api/api/searchnews/myNewsConcern")
    Observable<List<NewsletterAndNewsBean>> postMeLikes(@FieldMap Map<String, String> params);

    // 付费档位列表
    @FormUrlEncoded
    @POST("lh-api/api/pay/vipList")
    Observable<List<MemberVipColumnPayOrderGrade>> postMemberColumnPayOrderLists(@FieldMap Map<String, String> params);

    //   创建订单
    @FormUrlEncoded
    @POST("lh-api/api/pay/wappay")
    Observable<PayOrderBean> postPayOrder(@FieldMap Map<String, String> params);

    //    支付结果查询
    @FormUrlEncoded
    @POST("lh-api/api/pay/queryPay")
    Observable<PayOrderCompleted> postQueryPay(@FieldMap Map<String, String> params);

    // 意见反馈
    @FormUrlEncoded
    @POST("lh-api/api/member/feedback/issue")
    Observable<String> feedbackIssue(@FieldMap Map<String, String> key_userId);

    // 举报
    @POST("lh-api/api/informAgainst/issue/add")
    Observable<String> report();

    // 举报文章
    @FormUrlEncoded
    @POST("lh-api/api/informAgainst/issue/addArticle")
    Observable<String> reportArticle(@FieldMap Map<String, String> params);

    // 券商列表
    @POST("lh-api/api/member/security")
    Observable<List<SecuritiesBean>> postSecuritiesList();

    // 专题推荐
    @POST("lh-api/subject/subjectRecommend")
    Observable<List<SubjectDetailsBean>> postHeavyHotsSubject();

    /**
     * Parameterless counterpart of postHeavyRecommendMore: same result type, a different path, and
     * an empty request body.
     */
    @POST("lh-api/headline/superRecommend")
    Observable<List<HeavyRecommendOutBean>> postHeavyRecommend();

    //bbs 标签文章热点列表
    @POST("lh-api/api/hot/hotmodel/hotNewsHome")
    Observable<List<HotSpotNewsBean>> getHotSpotNewsList();

    /**
     * Reads the ranking into HotsPotCompanyBean items. uploadCompanyOnClickNum below posts to the
     * companion addCompanyPv path under the same hot prefix.
     */
    @POST("lh-api/api/hot/companyPvRank")
    Observable<List<HotsPotCompanyBean>> getHotsPotCompanyRank();

    //    公司点击量上报
    @FormUrlEncoded
    @POST("lh-api/api/hot/addCompanyPv")
    Observable<Boolean> uploadCompanyOnClickNum(@FieldMap Map<String, String> map);


    //    相关标的
    @FormUrlEncoded
    @POST("lh-api/api/hot/hotmodel/hotStockList")
    Observable<HotsPotRelatedStockBean> getHotsPotRelatedStock(@FieldMap Map<String, String> map);

    //    热点追踪  文章列表
    @FormUrlEncoded
    @POST("lh-api/api/hot/hotmodel/hotNews")
    Observable<List<HotsPotCharacterDetailsNewsBean>> getHotsPotNewsList(@FieldMap Map<String, String> map);

    //    热点追踪  文章详情
    @FormUrlEncoded
    @POST("lh-api/api/hot/hotmodel/hotNewsDetail")
    Observable<HotsPotNewsDetailsBean> getHotsPotNewsDetails(@FieldMap Map<String, String> map);

    //    热点追踪  人脉关系
    @FormUrlEncoded
    @POST("lh-api/api/hot/hotmodel/relationList")
    Observable<List<HotsPotCharacterDetailsBean.ListBean>> getRelationshipCircleAnalysisList(@FieldMap Map<String, String> map);

    //    热点追踪  人脉关系详情
    @FormUrlEncoded
    @POST("https://common.newsapp.example/com-api/api/hot/hotmodel/hotManagerDetail")
    Observable<HotsPotCharacterDetailsBean> getHotsPotCharacterDetails(@FieldMap Map<String, String> map);

    //    普通公司关系图
    @FormUrlEncoded
    @POST("lh-api/api/hot/hotmodel/charts")
    Observable<OrdinaryCompanyRelationChartBean> getOrdinaryCompanyRelationChart(@FieldMap Map<String, String> map);

    //    普通公司工商信息
    @FormUrlEncoded
    @POST("lh-api/api/qixin/getCompanyBusineInfoByFullName")
    Observable<OrdinaryCompanyBean> getOrdinaryCompanyDetails(@FieldMap Map<String, String> map);


    //    热点追踪 banner
    @FormUrlEncoded
    @POST("lh-api/api/banner/list")
    Observable<List<XNewsBanner>> getHotsPotBanner(@FieldMap Map<String, String> map);

    //    头条 banner
    @FormUrlEncoded
    @POST("lh-api/api/banner/headlineBanner/V20")
    Observable<List<XNewsBanner>> postNewBanners(@FieldMap Map<String, String> map);

    //    基金公司详情
    @FormUrlEncoded
    @POST("lh-api/api/searchInfo/findByCompanyDetail")
    Observable<FoundationCompanyDetailsBean> getFoundationCompanyDetails(@FieldMap Map<String, String> map);

    //    基金公司产品列表
    @FormUrlEncoded
    @POST("lh-api/api/fundMold/fundProductList")
    Observable<List<FoundationBean>> getFoundationCompanyDetailsProductList(@FieldMap Map<String, String> map);

    //    基金公司基金经理列表
    @FormUrlEncoded
    @POST(COMMON_URL+"com-api/api/fundMold/fundManagerInfo")
    Observable<List<PeopleSearchBean>> getFoundationDetailsManagerList(@FieldMap Map<String, String> map);


    /**
     * 历史主角列表
     *
     * @return 历史人物
     */
    @FormUrlEncoded
    @POST("lh-api/hotSearch/hottest/personHistory")
    Observable<List<PeopleSearchBean>> getPastCharactersList(@FieldMap Map<String, String> map);

    //    近期推荐人物
    @POST("lh-api/hotSearch/hottest/person")
    Observable<PeopleSearchBean> getRecentRecommend();

    //    明星人物
    @POST("lh-api/hotSearch/hotSearch/star_person")
    Observable<List<PeopleSearchBean>> getStarPerson();


    //    自选列表
    @FormUrlEncoded
    @POST("lh-api/api/issue/sharesoptional/list")
    Observable<List<OptionalBean>> getOptionalList(@FieldMap Map<String, String> map);


    //    增加自选
    @FormUrlEncoded
    @POST("lh-api/api/issue/sharesoptional/add")
    Observable<Boolean> addOptional(@FieldMap Map<String, String> map);

    //    删除自选
    @FormUrlEncoded
    @POST("lh-api/api/issue/sharesoptional/cancel")
    Observable<Boolean> delteOptional(@FieldMap Map<String, String> map);

    //    自选是否添加 true 已添加
    @FormUrlEncoded
    @POST("lh-api/api/issue/sharesoptional/isAdd")
    Observable<Boolean> isOptional(@FieldMap Map<String, String> map);


    //收藏列表
    @FormUrlEncoded
    @POST("lh-api/collect/getCollectFlushNews")
    Observable<List<NewsletterAndNewsBean>> getCollectFlushNews(@FieldMap Map<String, String> map);


    //收藏垂直图谱列表
    @FormUrlEncoded
    @POST("lh-api/collect/getCollectRelation")
    Observable<List<PeopleSearchBean>> getCollectPeopleRelation(@FieldMap Map<String, String> map);

    //收藏垂直图谱列表  company
    @FormUrlEncoded
    @POST("lh-api/collect/getCollectRelation")
    Observable<List<CompanySearchBean>> getCollectCompanyRelation(@FieldMap Map<String, String> map);

    //    我的音频收藏
    @FormUrlEncoded
    @POST("lh-api/collect/issue/collectVoiceList")
    Observable<List<MediaPlayerBean>> postMeCollectVoiceList(@FieldMap Map<String, String> map);

    //    取消音频收藏
    @FormUrlEncoded
    @POST("lh-api/collect/issue/collectCancelVoice")
    Observable<Boolean> mediaCollectCancel(@FieldMap Map<String, String> map);

    //    音频列表
    @FormUrlEncoded
    @POST("lh-api/voice/voicelist")
    Observable<VoiceBean> postMediaList(@FieldMap Map<String, String> map);

    /**
     * Parameterless request that shares VoiceBean with postMediaList, which instead takes a map
     * and uses the voicelist path.
     */
    @POST("lh-api/voice/voiceSingle")
    Observable<VoiceBean> postMediaSingle();

    //    我来过  人物图谱列表
    @GET("lh-api/api/search/searchHistory")
    Observable<List<PeopleSearchBean>> getSearchHistory();

    //    人物信息
    @FormUrlEncoded
    @POST("lh-api/api/searchInfo/findPeopleDetail")
    Observable<PeopleSearchBean> getCharacterDetails(@FieldMap Map<String, String> map);

    //    关注人物
    @FormUrlEncoded
    @POST("lh-api/api/issue/memberFollow/followPeople")
    Observable<Boolean> followPeople(@FieldMap Map<String, String> map);

    //    取消关注人物
    @FormUrlEncoded
    @POST("lh-api/api/issue/memberFollow/cancelFollowPeople")
    Observable<Boolean> cancelFollowPeople(@FieldMap Map<String, String> map);

    //    我关注的人物
    @POST("lh-api/api/issue/memberFollow/followPeopleList")
    Observable<List<PeopleSearchBean>> getMeFollowPeopleList();

    //    xbrw
    @FormUrlEncoded
    @POST("lh-api/api/news/xbrw")
    Observable<List<CharacterDetailsRelatedNewsBean>> getCharacterDetailsRelatedNewsBeanList(@FieldMap Map<String, String> map);

    //    章文xbrw详情
    @FormUrlEncoded
    @POST("lh-api/api/news/xbrwdetail")
    Observable<CharacterNewsDetailsBean> getCharacterNewsDetails(@FieldMap Map<String, String> map);

    //    人物搜索
    @GET(COMMON_URL+"com-api/api/search/peopleByName")
    Observable<List<PeopleSearchBean>> getPeopleSearchList(@QueryMap Map<String, String> keyword);

    //    基金产品搜索
    @GET("https://common.newsapp.example/com-api/api/search/fundProductByName")
    Observable<List<FundSearchBean>> getfundProductSearchList(@QueryMap Map<String, String> keyword);

    //    基金公司搜索
    @FormUrlEncoded
    @POST(COMMON_URL+"com-api/api/fundMold/fundNameList")
    Observable<List<FoundationBean>> getFoundationList(@FieldMap Map<String, String> map);

    //    公司搜索
    @GET("https://common.newsapp.example/com-api/api/search/companyByName")
    Observable<List<CompanySearchBean>> getCompanySearchList(@QueryMap Map<String, String> keyword);

    //公司 法人信息
    @FormUrlEncoded
    @POST("com-api/company/manager")
    Observable<List<CompanyManagerListBean>> getCompanyManager(@FieldMap Map<String, String> map);

    //公司 股东信息
    @FormUrlEncoded
    @POST("com-api/company/shareholder")
    Observable<List<CompanyShareHolderBean>> getCompanyShareholderList(@FieldMap Map<String, String> map);

    //    公司详情
    @FormUrlEncoded
    @POST("com-api/company/information")
    Observable<CompanyDetailsBean> getCompanyDetails(@FieldMap Map<String, String> map);

    //人物 关系
    @FormUrlEncoded
    @POST("com-api/tyc/person/personRoleCompany")
    Observable<PersonRoleCompanyBean> getPersonRoleCompany(@FieldMap Map<String, String> map);

    //人物 合作伙伴
    @FormUrlEncoded
    @POST("com-api/tyc/person/personParter")
    Observable<PartnerBean> getPartner(@FieldMap Map<String, String> map);


    //人物 基本信息
    @FormUrlEncoded
    @POST("com-api/tyc/person/personInformation")
    Observable<PersonalDetailsBean> getPersonalDetails(@FieldMap Map<String, String> map);

    //首次覆盖
    @FormUrlEncoded
    @POST("lhcms-api/api/news/laohuapi/cover")
    Observable<List<ResearchReportItemBean>> getFirstCoverageList(@FieldMap Map<String, String> map);

    //营业部详情
    @FormUrlEncoded
    @POST("lh-api/api/fundBill/saleDetail")
    Observable<List<ActiveBusinessDepartmentDetailsBean>> getActiveBusinessDepartmentDetails(@FieldMap Map<String, String> map);

    //机构买卖详情
    @FormUrlEncoded
    @POST("lh-api/api/fundBill/buySellDetail")
    Observable<List<TradingInstitutionDetailBean>> getTradingInstitutionDetails(@FieldMap Map<String, String> map);

    //营业部数据时间
    @POST("lh-api/api/fundBill/buySellTimeTrack")
    Observable<SalesDepartmentTitleTimeBean> getSalesDepartmentTitleTime();

    //机构行业研报详情
    @FormUrlEncoded
    @POST("lh-api/api/fundBill/morningMachineIndustryDetail")
    Observable<InstitutionalReportDetailsBean> getInstitutionalReportDetails(@FieldMap Map<String, String> map);

    // 创作 精选标签
    @POST("lhcms-api/api/news/landType")
    Observable<List<EstateArticleTitle>> postEstateArticleTitles();

    // 标签详情 - 快讯 or 新闻
    @FormUrlEncoded
    @POST("lhcms-api/api/news/laohuapi/recTag")
    Observable<List<NewsletterAndNewsBean>> getMarkDetailsArticleList(@FieldMap Map<String, String> map);

    // 标签详情 - 快讯
    @FormUrlEncoded
    @POST("lhcms-api/api/searchnews/searchFlashNews")
    Observable<List<NewsletterAndNewsBean>> getMarkDetailsNewsletterList(@FieldMap Map<String, String> map);

    // 搜索推荐
    @FormUrlEncoded
    @POST("lhcms-api/api/searchnews/hotFlashNews")
    Observable<List<String>> hotSearchNewsLettersTag(@FieldMap Map<String, String> map);

    /**
     * Same path and result type as getMarkDetailsNewsletterList above, so the two produce
     * identical requests for an identical map.
     */
    @FormUrlEncoded
    @POST("lhcms-api/api/searchnews/searchFlashNews")
    Observable<List<NewsletterAndNewsBean>> searchNewsLettersAndNews(@FieldMap Map<String, String> stringMap);

    /**
     * Recently read list on the searchnews path. The map's entries become form fields, and items
     * are read as NewsletterAndNewsBean like the search calls around it.
     */
    @FormUrlEncoded
    @POST("lhcms-api/api/searchnews/myRecentlyRead")
    Observable<List<NewsletterAndNewsBean>> myRecentlyRead(@FieldMap Map<String, String> stringMap);

    //    文章相关推荐
    @FormUrlEncoded
    @POST("lhcms-api/api/news/laohuapi/articleRecommend")
    Observable<List<NewsletterAndNewsBean>> getArticleRecommendLists(@FieldMap Map<String, String> map);

    //个股详情F10 数据信息
    @FormUrlEncoded
    @POST("lh-api/stock/stock/detail")
    Observable<KlineOneDetailBean> getKlineDetails(@FieldMap Map<String, String> map);

    //个股热搜
    @POST("lh-api/stock/hotSearch")
    Observable<HotSearchBean> getHotSearch();

    //个股搜索
    @FormUrlEncoded
    @POST("lh-api/api/shares/searchList")
    Observable<List<StockRelationChartBean>> getSearchStockList(@FieldMap Map<String, String> map);

    //大盘指数 分时图
    @FormUrlEncoded
    @POST(COMMON_URL+"lhmarket-api/api/trend/zhilist")
    Observable<List<MinuteChartBean>> getMarketMinuteChart(@FieldMap Map<String, String> map);

    /**
     * Relative path, so this request goes to the Retrofit base URL's host with lhmarket-api
     * appended. By contrast, getMarketMinuteChart above names COMMON_URL explicitly and always
     * reaches the common host. A change of base URL therefore moves only this one of the two
     * market chart calls. Note also kline/zhilist here versus trend/zhilist there.
     */
    @FormUrlEncoded
    @POST("lhmarket-api/api/kline/zhilist")
    Observable<List<KLineDataModel>> getMarketKline(@FieldMap Map<String, String> map);

    // 个股详情 分时图
    @FormUrlEncoded
    @POST(COMMON_URL+"lhmarket-api/api/trend/list")
    Observable<List<MinuteChartBean>> getMinuteChartContent(@FieldMap Map<String, String> map);

    //    股票K线的mark
    @FormUrlEncoded
    @POST("lh-api/stock/cmsCount")
    Observable<List<KlineMarkersBean>> getKlineMarkers(@FieldMap Map<String, String> map);

    /*北向资金卡片*/
    //北向资金的列表
    @FormUrlEncoded
    @POST("lh-api/api/north/unusual")
    Observable<List<KlineNorthListBean>> getNorthList(@FieldMap Map<String, String> map);

    //概念
    @FormUrlEncoded
    @POST(COMMON_URL+"lhmarket-api/api/market/gaiNian")
    Observable<List<List<String>>> getGaiNian(@FieldMap Map<String, String> map);

    //地域
    @FormUrlEncoded
    @POST(COMMON_URL+"lhmarket-api/api/market/diyu")
    Observable<List<List<String>>> getArea(@FieldMap Map<String, String> map);

    //行业板块个股排行
    @FormUrlEncoded
    @POST("lhmarket-api/api/market/blockIndividualStock")
    Observable<List<List<String>>> getBlockIndividualStock(@FieldMap Map<String, String> map);

    //成交额排行
    @FormUrlEncoded
    @POST(COMMON_URL+"lhmarket-api/api/marketRank/chengjl")
    Observable<List<List<String>>> getTurnoverRate(@FieldMap Map<String, String> map);
    //热门行业
    @FormUrlEncoded
    @POST(COMMON_URL+"lhmarket-api/api/market/hangYbk")
    Observable<List<List<String>>> getPopularIndustry(@FieldMap Map<String, String> map);
    //涨跌排行榜
    @FormUrlEncoded
    @POST(COMMON_URL+"lhmarket-api/api/marketRank/zhangf")
    Observable<List<List<String>>> getRisingList(@FieldMap Map<String, String> map);
    //换手率
    @FormUrlEncoded
    @POST(COMMON_URL+"lhmarket-api/api/marketRank/huans")
    Observable<List<List<String>>> getHandTurnoverRate(@FieldMap Map<String, String> map);
    //振幅排行榜
    @FormUrlEncoded
    @POST(COMMON_URL+"lhmarket-api/api/marketRank/zhenf")
    Observable<List<List<String>>> getAmplitudeList(@FieldMap Map<String, String> map);

    //点击广告
    @FormUrlEncoded
    @POST("lh-api/api/member/clickAdver")
    Observable<String> clickAdver(@FieldMap Map<String, String> map);

    //获取广告

    @FormUrlEncoded
    @POST("lh-api/api/member/show")
    Observable<AdBean> showAd(@FieldMap Map<String, String> map);

    /**
     * Same endpoint and fields as showAd above, but the body is converted into
     * NewsletterAndNewsBean instead of AdBean. Choosing the method chooses how the same response
     * is modelled.
     */
    @FormUrlEncoded
    @POST("lh-api/api/member/show")
    Observable<NewsletterAndNewsBean> showNewsListAd(@FieldMap Map<String, String> map);

    //财经日历类型
    @POST("lh-api/financialCalender/typelist")
    Observable<List<HomeDateTypeBean>> getHomeDateTypeList();
    //财经日历
    @FormUrlEncoded
    @POST("lh-api/financialCalender/list")
    Observable<List<HomeDateBean>> getHomeDateList(@FieldMap Map<String, String> map);
    //个股收藏
    @FormUrlEncoded
    @POST("lh-api/collect/collectedRelation")
    Observable<Boolean> collectedRelation(@FieldMap Map<String, String> map);
    //取消收藏
    @FormUrlEncoded
    @POST("lh-api/collect/collectedRelationCancel")
    Observable<Boolean> collectedRelationCancel(@FieldMap Map<String, String> map);
    //判断个股是否收藏
    @FormUrlEncoded
    @POST("lh-api/collect/getRelationIsCollected")
    Observable<Boolean> isRelationIsCollected(@FieldMap Map<String, String> map);
    //收藏快讯
    @FormUrlEncoded
    @POST("lh-api/collect/collectedFlushNew")
    Observable<Boolean> collectedFlushNew(@FieldMap Map<String, String> map);
    //添加热搜
    @FormUrlEncoded
    @POST("lh-api/hotSearch/addHotSearch")
    Observable<String> addHotSearch(@FieldMap Map<String, String> map);
    //词典列表
    @FormUrlEncoded
    @POST("lh-api/api/simumodel/simumodel/managerKey")
    Observable<List<String>> getManagerKey(@FieldMap Map<String, String> map);
    //私募快讯
    @FormUrlEncoded
    @POST("lh-api/api/simumodel/simumodel/siNewsList")
    Observable<List<PrivatePlacementNewsBean>> getPrivatePlacementNews(@FieldMap Map<String, String> map);
    //私募产品
    @FormUrlEncoded
    @POST("lh-api/api/simumodel/simumodel/siProductList")
    Observable<List<PrivatePlacementProductBean>> getPrivatePlacementProductList(@FieldMap Map<String, String> map);
    //私募公司
    @FormUrlEncoded
    @POST("lh-api/api/simumodel/simumodel/siCompanyList")
    Observable<List<PrivatePlacementCompanyBean>> getPrivatePlacementCompanyList(@FieldMap Map<String, String> map);
    //私募人物
    @FormUrlEncoded
    @POST("lh-api/api/simumodel/simumodel/siManagerList")
    Observable<List<PrivatePlacementManagerBean>> getPrivatePlacementManagerList(@FieldMap Map<String, String> map);
    //私募公司查询
    @FormUrlEncoded
    @POST("lh-api/api/simumodel/simumodel/siCompanySearch")
    Observable<List<QueryCompanyBean>> getQueryCompanyList(@FieldMap Map<String, String> map);
    //私募人物查询
    @FormUrlEncoded
    @POST("lh-api/api/simumodel/simumodel/siManagerSearch")
    Observable<List<QueryManagerBean>> getQueryManagerList(@FieldMap Map<String, String> map);
    //私募快讯详情
    @FormUrlEncoded
    @POST("lh-api/api/simumodel/simumodel/siNewsDetailList")
    Observable<PrivatePlacementNewsDetailsBean> getPrivatePlacementNewsDetails(@FieldMap Map<String, String> map);

    //获取H5地址

    @FormUrlEncoded
    @POST("lh-api/api/simumodel/simumodel/h5Detail")
    Observable<H5Url> geth5Detail(@FieldMap Map<String, String> map);

    //搜索主推荐
    @POST("lh-api/api/search/searchMainPush")
    Observable<SearchMainPushBean> getsearchMainPush();

    /**
     * Absolute URL on the common host, used as written regardless of the Retrofit base URL. The
     * same path is bound three times, with element types CompanySearchBean, FundSearchBean and
     * PeopleSearchBean. The request for a given map is identical across all three; only the chosen
     * method decides how the returned list is read.
     */
    @FormUrlEncoded
    @POST(COMMON_URL+"com-api//hotSearch/getHotSearch")
    Observable<List<CompanySearchBean>> getHotSearchCompany(@FieldMap Map<String, String> map);

    /**
     * Fund variant of the shared hot-search path; its body is read into FundSearchBean items.
     */
    @FormUrlEncoded
    @POST(COMMON_URL+"com-api//hotSearch/getHotSearch")
    Observable<List<FundSearchBean>> getHotSearchFund(@FieldMap Map<String, String> map);

    /**
     * People variant of the shared hot-search path. It builds the same request as the two above
     * and reads results into PeopleSearchBean items.
     */
    @FormUrlEncoded
    @POST(COMMON_URL+"com-api//hotSearch/getHotSearch")
    Observable<List<PeopleSearchBean>> getHotSearchPeople(@FieldMap Map<String, String> map);

    /**
     * Uses the lhcms-api prefix rather than lh-api, and returns items of the NewsletterAndNewsBean
     * type shared by most article lists here.
     */
    @FormUrlEncoded
    @POST("lhcms-api/api/news/laohuapi/characterNews")
    Observable<List<NewsletterAndNewsBean>> getCharacterNews(@FieldMap Map<String, String> map);

    /**
     * Uses the lh-api/collect prefix like getCollectFlushNews and getCollectedArticle. It returns
     * the collected list itself rather than a Boolean.
     */
    @FormUrlEncoded
    @POST("lh-api/collect/getCollectArticle")
    Observable<List<NewsletterAndNewsBean>> getCollectArticle(@FieldMap Map<String, String> map);


    /**
     * Reads its result into NewsletterAndNewsBean items like articleInTheme and themeHotArticle
     * near the top of the interface.
     */
    @FormUrlEncoded
    @POST("lh-api/theme/getThemeArticle")
    Observable<List<NewsletterAndNewsBean>> getThemeArticle(@FieldMap Map<String, String> map);

    /**
     * Parameterless POST whose body becomes a TimelyHotBean list; it is the only method in the
     * interface returning that type.
     */
    @POST("lh-api/theme/realTopList")
    Observable<List<TimelyHotBean>> postRealHotsTopList();

    /**
     * Reads the result into TopicBean, as postTopicDetail, postTopicTypeToProduct and
     * searchTopicProduct also do.
     */
    @FormUrlEncoded
    @POST("lhcms-api/api/topic/topicRecommend")
    Observable<List<TopicBean>> postRecommend(@FieldMap Map<String, String> params);

    /**
     * Parameterless, with results converted into TopicClassification items. Although named get, it
     * is sent as a POST like most calls here.
     */
    @POST("lhcms-api/api/topic/topicList")
    Observable<List<TopicClassification>> getTopicClassification();

    /**
     * The map's entries become form fields, and results share NewsletterAndNewsBean with the other
     * article lists.
     */
    @FormUrlEncoded
    @POST("lhcms-api/api/topic/topicArticleList")
    Observable<List<NewsletterAndNewsBean>> postTopicArticleList(@FieldMap Map<String, String> params);

    /**
     * Returns a single TopicBean, the same type held by each list from postRecommend.
     */
    @FormUrlEncoded
    @POST("lhcms-api/api/topic/topicDetail")
    Observable<TopicBean> postTopicDetail(@FieldMap Map<String, String> params);

    /**
     * The body comes back as a plain String rather than a bean, so any status it carries must be
     * read by the caller. This differs from collectedRelation or followPeople, which convert their
     * answer to Boolean.
     */
    @FormUrlEncoded
    @POST("lhcms-api/api/topic/issue/topicConcernOrCancel")
    Observable<String> postTopicConcernOrCancel(@FieldMap Map<String, String> params);

    /**
     * Topic products selected by the fields in the map, returned as TopicBean items.
     */
    @FormUrlEncoded
    @POST("lhcms-api/api/topic/topicTypeToProduct")
    Observable<List<TopicBean>> postTopicTypeToProduct(@FieldMap Map<String, String> params);

    /**
     * Result type matches postTopicTypeToProduct, so search hits and browsed topic products arrive
     * in the same shape.
     */
    @FormUrlEncoded
    @POST("lhcms-api/api/topic/searchTopicProduct")
    Observable<List<TopicBean>> searchTopicProduct(@FieldMap Map<String, String> params);

    /**
     * Article counterpart of searchTopicProduct, returning NewsletterAndNewsBean items from the
     * topic search path.
     */
    @FormUrlEncoded
    @POST("lhcms-api/api/topic/searchTopicProductNextNews")
    Observable<List<NewsletterAndNewsBean>> searchTopicProductNextNews(@FieldMap Map<String, String> params);

    /**
     * V20 path variant of searchThemeProduct below. Request and result types are identical; only
     * the final path segment differs.
     */
    @FormUrlEncoded
    @POST("lh-api/theme/searchThemeProduct/V20")
    Observable<List<ColumnBean>> searchThemeProductNew(@FieldMap Map<String, String> params);

    /**
     * Unversioned path; searchThemeProductNew above is the V20 variant with the same signature.
     */
    @FormUrlEncoded
    @POST("lh-api/theme/searchThemeProduct")
    Observable<List<ColumnBean>> searchThemeProduct(@FieldMap Map<String, String> params);

    /**
     * Theme counterpart of searchTopicProductNextNews, using the lh-api/theme prefix instead of
     * lhcms-api/api/topic.
     */
    @FormUrlEncoded
    @POST("lh-api/theme/searchThemeProductNextNews")
    Observable<List<NewsletterAndNewsBean>> searchThemeProductNextNews(@FieldMap Map<String, String> params);

    /**
     * Returns the raw body as a String, so whatever form the server uses to answer is parsed by
     * the caller rather than converted here.
     */
    @FormUrlEncoded
    @POST("lh-api/theme/hasNewArticle")
    Observable<String> hasNewArticle(@FieldMap Map<String, String> params);

    // 全部专栏列表
    @FormUrlEncoded
    @POST("lh-api/theme/specColList")
    Observable<List<ColumnBean>> getAllColumnLists(@FieldMap Map<String, String> params);

}
