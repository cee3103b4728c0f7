/*
 * Loads the details of a person-related news item and gives them to the view. The request map is
 * converted by MapConversionJsonUtils before the apiServer call, and the subscription is
 * registered through addDisposable.
 */
package com.raltaren.laohucaijing.ui.details.presenter;

import com.raltaren.laohucaijing.base.BaseObserver;
import com.raltaren.laohucaijing.base.BasePresenter;
import com.raltaren.laohucaijing.ui.details.bean.CharacterNewsDetailsBean;
import com.raltaren.laohucaijing.ui.details.contract.CharacterNewsDetailsContract;
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils;

import java.util.Map;

public class CharacterNewsDetailsPresenter extends BasePresenter<CharacterNewsDetailsContract.View> implements CharacterNewsDetailsContract.Presenter {


    @Override
    public void getCharacterNewsDetails(Map<String, String> hashMap) {
        addDisposable(apiServer.getCharacterNewsDetails(MapConversionJsonUtils.INSTANCE.getObject(hashMap)), new BaseObserver<CharacterNewsDetailsBean>(baseView,true) {
            @Override
            public void onSuccess(CharacterNewsDetailsBean results) {
                // A null bean is dropped rather than forwarded, and errors are ignored, so the
                // view receives a callback only with real data.
                if (results != null){
                    baseView.successCharacterNewsDetails(results);
                }
            }

            @Override
            public void onError(String msg) {
            }
        });
    }
}
