package app.net.rx;

import io.reactivex.i;

import okhttp3.g0;

import retrofit2.y.f_2;
import retrofit2.y.w;
import retrofit2.y.x;

public interface DownloadService2 {

    @f_2
    @w
    i<g0> download(@x String url);

}
