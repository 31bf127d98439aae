/*
 * Retrofit endpoints resolved against RetrofitService's base URL; the three list calls are parsed
 * by Gson into beans, while protocol/{id} keeps the raw body so the caller can read it as plain
 * text.
 */
package com.ixritor.loan.net;

import com.ixritor.loan.bean.BrowseListBean;
import com.ixritor.loan.bean.ProductListBean;

import io.reactivex.Observable;
import java.util.List;
import okhttp3.ResponseBody;
import retrofit2.http.*;

public interface ApiService {
    @GET("product/list")
    Observable<ProductListBean> getProductList();

    @GET("collect/list")
    Observable<ProductListBean> getCollectList();

    @GET("browse/list")
    Observable<List<BrowseListBean>> getBrowseList();

    @GET("protocol/{id}")
    Observable<ResponseBody> getProtocol(@Path("id") String id);
}
