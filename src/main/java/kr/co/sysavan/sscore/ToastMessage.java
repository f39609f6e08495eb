package kr.co.sysavan.sscore;

import android.widget.Toast;

public final class ToastMessage extends w9.f_2 implements ba.p_2 {
    public final String $message;

    public ToastMessage(String str, u9.d_2 continuation) {
        super(2, continuation);
        this.$message = str;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        return ((ToastMessage) h((kotlinx.coroutines.CoroutineScope) obj, (u9.d_2) obj2)).l(s9.k_2.a);
    }

    @Override
    public final u9.d_2 h(Object obj, u9.d_2 continuation) {
        return new ToastMessage(this.$message, continuation);
    }

    @Override
    public final Object l(Object obj) {
        v9.a_2 suspended = v9.a_2.COROUTINE_SUSPENDED;
        w7.b_2.q(obj);
        Toast.makeText(AppContextHolder.getSharedApplication(), this.$message, 0).show();
        return s9.k_2.a;
    }
}
