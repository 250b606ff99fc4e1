package d0;

import android.os.Build;
import android.view.ContentInfo;
import android.view.View;

public final class s0_2 {
    // Hands content to the view and returns what is left, null when all was taken; before Android 12 nothing receives it.
    public static Object g(View view, Object content) {
        if (Build.VERSION.SDK_INT >= 31) {
            return view.performReceiveContent((ContentInfo) content);
        }
        return content;
    }
}
