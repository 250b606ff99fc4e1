package d0;

import android.os.Build;
import android.view.ContentInfo;
import android.view.View;

public final class s0_2 {
    // Hands content to the view; returns what is left.
    public static Object g(View view, Object content) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return view.performReceiveContent((ContentInfo) content);
        }
        return content;
    }
}
