package app.net.rx;

import io.reactivex.i;
import io.reactivex.l;
import io.reactivex.m;

public class SchedulerTransformer {

    public static <T> m<T, T> defaultSchedulers() {
        return new m<T, T>() {
            @Override
            public l<T> a(i<T> upstream) {
                return upstream
                        .o(io.reactivex.y.a.b())
                        .q(io.reactivex.y.a.b())
                        .j(io.reactivex.r.b.a.a());
            }
        };
    }

}
