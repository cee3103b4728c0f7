/*
 * Main-screen presenter that sends each request through apiServer, registers it with addDisposable
 * and handles the reply in a BaseObserver subclass. Results either go to the VersionCheckView
 * callbacks or are cached in MMKV under string keys such as showad1, maincontrol_content,
 * share_icon_content, maintab_content and the attention id sets. Several error handlers remove
 * their key, so an earlier cached value is dropped when a refresh fails. Account-bound requests
 * return at once when UserConstans reports no login. The splash ad path also downloads its video
 * on a separate thread and records where the file was saved.
 */
package com.raltaren.laohucaijing.ui.main.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.base.commonlibrary.utils.LogUtil;
import com.base.commonlibrary.utils.MMKVUtils;
import com.raltaren.laohucaijing.base.BaseObserver;
import com.raltaren.laohucaijing.base.BasePresenter;
import com.raltaren.laohucaijing.bean.AdBean;
import com.raltaren.laohucaijing.bean.LoginUserInfoBean;
import com.raltaren.laohucaijing.constans.AppConstans;
import com.raltaren.laohucaijing.constans.UserConstans;
import com.raltaren.laohucaijing.data.ColumnAttentionDataConstans;
import com.raltaren.laohucaijing.data.SubjectAttentionDataConstans;
import com.raltaren.laohucaijing.receiver.huawei.HuaweiPushBean;
import com.raltaren.laohucaijing.ui.home.bean.HomeSignImgBean;
import com.raltaren.laohucaijing.ui.home.bean.VersionCheckBean;
import com.raltaren.laohucaijing.ui.kline.bean.ModlSwitchBean;
import com.raltaren.laohucaijing.ui.main.bean.MainControlBean;
import com.raltaren.laohucaijing.ui.main.bean.ShareIconBean;
import com.raltaren.laohucaijing.ui.main.contract.MainContract;
import com.raltaren.laohucaijing.utils.JsonUtils;
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils;
import com.raltaren.laohucaijing.utils.TUtil;
import com.raltaren.laohucaijing.utils.download.DownloadUtil;
import com.raltaren.laohucaijing.widget.buttomtab.BottomTabBean;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CommonVersionCheckPresenter extends BasePresenter<MainContract.VersionCheckView> implements MainContract.VersionCheckPresenter {

    @Override
    public void getVersionCheck(Map<String, String> params) {
        // Parameters are converted by MapConversionJsonUtils.getObject, and the bean is handed to
        // the view as is; onError does nothing here.
        addDisposable(apiServer.versionCheck(MapConversionJsonUtils.INSTANCE.getObject(params)), new BaseObserver<VersionCheckBean>(baseView, true) {
            @Override
            public void onSuccess(VersionCheckBean bean) {
                baseView.successVersionCheck(bean);
            }

            @Override
            public void onError(String message) {
            }
        });
    }

    @Override
    public void getSplashAd(Map<String, String> params) {
        // The splash ad is not shown from here; it is only cached under showad1, with its video
        // fetched ahead of time.
        addDisposable(apiServer.showAd(MapConversionJsonUtils.INSTANCE.getObject(params)), new BaseObserver<AdBean>(baseView) {
            @Override
            public void onError(String message) {
                // A failed request clears the cached ad, so no ad from an earlier response is
                // kept.
                MMKVUtils.INSTANCE.removeKey("showad1");
            }

            @Override
            public void onSuccess(AdBean bean) {
                if(bean!=null){
                    // Only status 0 keeps the ad, stored whole under showad1; any other status,
                    // and a null bean, remove the key instead.
                    if(bean.getStatus() ==0){
                        MMKVUtils.INSTANCE.encode("showad1", bean);
                        // An ad with no video URL is image-only, so there is nothing to download.
                        if (TUtil.isNull(bean.getVideoUrl())) {
                            return ;
                        }

                        // showvideo holds the last video URL whose download was started. If the
                        // same URL comes back twice, the first reply stores it and starts the
                        // download, and the second returns here without fetching again.
                        if (MMKVUtils.INSTANCE.decodeString("showvideo","").equals(bean.getVideoUrl())) {
                            return;
                        }
                        MMKVUtils.INSTANCE.encode("showvideo",bean.getVideoUrl());
                        // The download runs on its own thread, saving under
                        // AppConstans.ROOT_STORAGE with a file name that
                        // TUtil.getFileNameWithSuffix takes from the URL.
                        new Thread(new Runnable() {
                            public void run() {
                                downFile(bean.getVideoUrl(), AppConstans.ROOT_STORAGE, TUtil.getFileNameWithSuffix(bean.getVideoUrl()));
                            }
                        }).start();

                    } else {
                        MMKVUtils.INSTANCE.removeKey("showad1");
                    }
                } else {
                    MMKVUtils.INSTANCE.removeKey("showad1");
                }
            }
        });
    }

    @Override
    public void getMainAd(Map<String, String> params) {
        addDisposable(apiServer.showAd(MapConversionJsonUtils.INSTANCE.getObject(params)), new BaseObserver<AdBean>(baseView) {
            @Override
            public void onError(String message) {
            }

            @Override
            public void onSuccess(AdBean bean) {
                // The view is only called for a non-null ad with a non-empty images value and
                // status 0; otherwise nothing happens and nothing is cached.
                if (bean != null && !TextUtils.isEmpty(bean.getImages()) && bean.getStatus() == 0) {
                    baseView.successMainAd(bean);
                }
            }
        });
    }

    @Override
    public void homeSigned() {
        addDisposable(apiServer.homeSigned(), new BaseObserver<HomeSignImgBean>(baseView) {
            @Override
            public void onError(String message) {
            }

            @Override
            public void onSuccess(HomeSignImgBean bean) {
                // Only a non-empty image URL reaches the view.
                if (!TextUtils.isEmpty(bean.getImgUrl())) {
                    baseView.returnHomeSigned(bean.getImgUrl());
                }
            }
        });
    }

    @Override
    public void AllControllList() {
        addDisposable(apiServer.allControllList(), new BaseObserver<List<MainControlBean>>() {
            @Override
            public void onError(String message) {
                // A failed request clears the cached control list.
                MMKVUtils.INSTANCE.removeKey("maincontrol_content");
            }

            @Override
            public void onSuccess(List<MainControlBean> controlBeans) {
                // The log prints 0 for a null list, so it cannot throw.
                LogUtil.e("MainControlBean=="+(controlBeans == null ? 0 : controlBeans.size()));
                // A non-empty list is delivered and also stored as JSON; a null or empty list
                // leaves any earlier cache untouched.
                if (controlBeans != null && controlBeans.size() > 0) {
                    baseView.AllControllListSuccess(controlBeans);
                    MMKVUtils.INSTANCE.encode("maincontrol_content", JsonUtils.serialize(controlBeans));
                }
            }
        });
    }

    @Override
    public void shareIconList() {
        addDisposable(apiServer.shareIconList(), new BaseObserver<List<ShareIconBean>>() {
            @Override
            public void onError(String message) {
                MMKVUtils.INSTANCE.removeKey("share_icon_content");
            }

            @Override
            public void onSuccess(List<ShareIconBean> controlBeans) {
                // A non-empty list is delivered, and the key is removed and then rewritten with
                // the list's JSON; an empty list changes nothing.
                if (controlBeans.size() > 0) {
                    baseView.shareIconListSuccess(controlBeans);
                    MMKVUtils.INSTANCE.removeKey("share_icon_content");
                    MMKVUtils.INSTANCE.encode("share_icon_content", JsonUtils.serialize(controlBeans));
                }
            }
        });
    }

    @Override
    public void postHuaWeiToken(Map<String, Object> params, final int flag) {
        // getObjectNew converts this object-valued map, unlike the string maps used by the other
        // requests.
        addDisposable(apiServer.huaweiPush(MapConversionJsonUtils.INSTANCE.getObjectNew(params)), new BaseObserver<HuaweiPushBean>(baseView) {
            @Override
            public void onError(String message) {
            }

            @Override
            public void onSuccess(HuaweiPushBean bean) {
                // Only with flag 1 and a success value equal to "success" is the sent token
                // remembered under huawei_token; params must then hold pushToken, since its value
                // is read with toString().
                if (flag == 1 && !TextUtils.isEmpty(bean.getSuccess()) && TextUtils.equals("success",bean.getSuccess())) {
                    MMKVUtils.INSTANCE.encode("huawei_token", params.get("pushToken").toString());
                }
            }
        });
    }

    @Override
    public void getUserInfo(Map<String, String> params) {
        // Both callbacks are empty, so the reply is discarded and the request only has its effect
        // on the server.
        addDisposable(apiServer.getUserInfoForHuaWeiToken(MapConversionJsonUtils.INSTANCE.getObject(params)), new BaseObserver<LoginUserInfoBean>(baseView) {
            @Override
            public void onError(String message) {
            }

            @Override
            public void onSuccess(LoginUserInfoBean bean) {
            }
        });
    }

    @Override
    public void postShowSwitch(Map<String, String> params) {
        addDisposable(apiServer.isShowSwitch(MapConversionJsonUtils.INSTANCE.getObject(params)), new BaseObserver<ModlSwitchBean>(baseView) {
            @Override
            public void onError(String message) {

                // On failure the points mall is hidden and activity_switch is stored as false.
                MMKVUtils.INSTANCE.encode("activity_switch", false);
                baseView.isShowPointsMall(false);
            }

            @Override
            public void onSuccess(ModlSwitchBean bean) {


                // The grayscale map must carry date and isOpen; isOpen is cast to boolean, so it
                // has to hold a Boolean.
                if(bean != null && null !=bean.getGrayscale())
                {
                    Log.d("postShowSwitch",bean.getGrayscale().toString());
                    String date= bean.getGrayscale().get("date").toString();
                    boolean flag= (boolean) bean.getGrayscale().get("isOpen");
                    UserConstans.setGrayPattenTime(date);
                    UserConstans.setGrayPatternSwitch(flag);
                }

                // activity_switch is first set from isIntegralsMarket, but whenever the bean is
                // non-null the later write replaces it with isSwitchIcon. For example,
                // integralsMarket true with switchIcon false ends stored as false, and a null bean
                // ends as false.
                MMKVUtils.INSTANCE.encode("activity_switch", bean != null && bean.isIntegralsMarket());

                if (bean != null) {
                    baseView.isShowPointsMall(bean.isSwitchIcon());
                    MMKVUtils.INSTANCE.encode("activity_switch", bean.isSwitchIcon());
                }else {
                    baseView.isShowPointsMall(false);
                }
            }
        });
    }

    @Override
    public void postUnReadMessageNum() {
        // Unread counts are only requested for a logged-in user.
        if (!UserConstans.isLogin()) return;
        addDisposable(apiServer.meUnreadMessageNum(), new BaseObserver<Integer>(baseView) {
            @Override
            public void onError(String message) {
                // Errors report 0, so the view receives a count on either path.
                baseView.dataUnReadMessageNum(0);
            }

            @Override
            public void onSuccess(Integer bean) {
                baseView.dataUnReadMessageNum(bean);
            }
        });
    }

    @Override
    public void pushMessageArrive(Map<String, String> params) {
        if (!UserConstans.isLogin()) return;
        // Login-only; both callbacks ignore the result.
        addDisposable(apiServer.pushMessageArrive(MapConversionJsonUtils.INSTANCE.getObject(params)), new BaseObserver<Integer>(baseView) {
            @Override
            public void onError(String message) {
            }

            @Override
            public void onSuccess(Integer bean) {
            }
        });
    }

    @Override
    public void postMainTab() {
         addDisposable(apiServer.postMainTab(),new BaseObserver<BottomTabBean>(){
             @Override
             public void onError(String message) {
                 // A failed request clears the cached tab configuration.
                 MMKVUtils.INSTANCE.removeKey("maintab_content");
             }

             @Override
             public void onSuccess(BottomTabBean tabBean) {
                 LogUtil.e("tabBeans Main success="+tabBean.toString());
                 // On success the received tab bean replaces whatever was stored under
                 // maintab_content.
                 MMKVUtils.INSTANCE.removeKey("maintab_content");
                 MMKVUtils.INSTANCE.encode("maintab_content", tabBean);
             }
         });

    }

    @Override
    public void getMeTopicIds() {
        if (!UserConstans.isLogin()) return;
        addDisposable(apiServer.getMeTopicIds(), new BaseObserver<List<String>>() {
                    @Override
                    public void onSuccess(List<String> response) {
                        if (response != null && response.size() > 0) {
                            // The list is stored as a HashSet, so duplicate ids collapse; a null
                            // or empty reply keeps the previous set.
                            MMKVUtils.INSTANCE.encode("attentiontopic_list", new HashSet<>(response));
                        }
                    }
                    @Override
                    public void onError(String message) {
                    }
                }
        );
    }

    @Override
    public void getAttentionThemeList() {
        if (!UserConstans.isLogin()) return;
        addDisposable(apiServer.getAttentionThemeList(),new BaseObserver<List<String>>(){
            @Override
            public void onSuccess(List<String> response) {
                if (response != null && response.size() > 0) {
                    // The set is stored before ColumnAttentionDataConstans.upData runs, and a null
                    // or empty reply leaves both the stored set and upData alone.
                    MMKVUtils.INSTANCE.encode("attentionthemeids_new", new HashSet<>(response));
                    ColumnAttentionDataConstans.INSTANCE.upData();
                }
            }
            @Override
            public void onError(String message) {
            }
        });
    }

    /**
     * 下载文件
     */
    private void downFile(String url, String dirPath, String fileName) {
        // Success records dirPath+fileName under SHOWADVideoCache; the two are joined directly, so
        // dirPath must end with a separator to form a valid path. Progress and failure are only
        // logged, using EventBus.TAG as the tag.
        DownloadUtil.get().download(url, dirPath, fileName, new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(File file) {
                Log.i(EventBus.TAG, "onDownloadSuccess:....... ..................文件下载成功..............................");
                MMKVUtils.INSTANCE.encode("SHOWADVideoCache",dirPath+fileName);
            }

            @Override
            public void onDownloading(int progress) {
                Log.i(EventBus.TAG, "onDownloading:..............................文件下载中................................");
            }

            @Override
            public void onDownloadFailed(Exception e) {
                Log.e(EventBus.TAG, "onDownloadFailed:..........................下载文件失败...............................");
            }
        });
    }

    //获取关注栏目id集合
    @Override
    public void postAttentionSubjectList() {
        if (!UserConstans.isLogin()) return;
       addDisposable(apiServer.postAttentionSubjectList(),new BaseObserver<List<String>>(){
           @Override
           public void onError(String message) {

           }

           @Override
           public void onSuccess(List<String> response) {
               if(response!=null &&response.size()>0){
                   // Same pattern as the theme list: the id set is stored under
                   // attention_subject_ids, then SubjectAttentionDataConstans.upData runs; an
                   // empty reply changes nothing.
                   MMKVUtils.INSTANCE.encode("attention_subject_ids", new HashSet<>(response));
                   SubjectAttentionDataConstans.INSTANCE.upData();
               }
           }
       });
    }
}
