/*
 * Static entry points that run the SportApi calls. Each method gets the shared RetrofitClient,
 * creates the SportApi service, starts the request on the RxJava io scheduler and delivers results
 * to the caller's BaseObserver on the Android main thread. The callbacks may therefore touch views
 * directly. The methods return nothing, so a caller can only cancel through the Disposable the
 * observer receives in onSubscribe.
 */
package app.api;

import apache.rio.kluas_base.bean.LoginBeans;

import app.net.BaseObserver;
import app.net.RetrofitClient;

import cd.apache.yballsport.net.bean.BaseModel;
import cd.apache.yballsport.net.bean.FeedbackBean;
import cd.apache.yballsport.net.bean.LogBean;
import cd.apache.yballsport.net.bean.QuerySportParams;
import cd.apache.yballsport.net.bean.SportBean;
import cd.apache.yballsport.net.bean.SportDetailBean;

import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class SportRepository {

    //登录
    public static void login(int loginType, String  entity, BaseObserver<BaseModel<LoginBeans>> observer) {
        // subscribeOn puts the network call on the io pool, and observeOn then moves only the
        // delivery of results to the main thread.
        RetrofitClient.getInstance().createService(SportApi.class)
                .login(loginType,entity)
                .subscribeOn(Schedulers.io())
                .observeOn( AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * The query object is serialised to a JSON string with Gson and sent as the entity query
     * parameter, with the code parameter fixed at 0. For example, an object with two non-null
     * fields becomes a two-key JSON object, because Gson leaves null fields out by default.
     */
    public static void getGymList(QuerySportParams params, BaseObserver<BaseModel<List<SportBean>>> observer) {
        RetrofitClient.getInstance().createService(SportApi.class)
                .getGymList(new Gson().toJson(params),0 )
                .subscribeOn(Schedulers.io())
                .observeOn( AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void getGymDetail(String F_Gjid, BaseObserver<BaseModel<SportDetailBean>> observer) {
        RetrofitClient.getInstance().createService(SportApi.class)
                .getGymDetail(F_Gjid)
                .subscribeOn(Schedulers.io())
                .observeOn( AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //user delete
    public static void deleteUser(String loginType, String  entity, BaseObserver<BaseModel<Object>> observer) {
       RetrofitClient.getInstance().createService(SportApi.class)
               .deleteUser(loginType,entity)
               .subscribeOn(Schedulers.io())
               .observeOn( AndroidSchedulers.mainThread())
               .subscribe(observer);
    }

    //跑步日记
    public static void getRunLog(Map<String,String> params, BaseObserver<LogBean<Object>> observer) {
        // The map is passed through as it is, so its keys must already be the parameter names the
        // endpoint expects.
        RetrofitClient.getInstance().createService(SportApi.class)
                .getRunLog(params)
                .subscribeOn(Schedulers.io())
                .observeOn( AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //提交意见
    public static void submitAdvice(String entity, BaseObserver<FeedbackBean<Object>> observer) {
        RetrofitClient.getInstance().createService(SportApi.class)
                .submitAdvice(entity)
                .subscribeOn(Schedulers.io())
                .observeOn( AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
