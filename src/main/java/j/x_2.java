package j;

import android.content.Context;
import android.widget.EditText;

// The app's edit field.
public class x_2 extends EditText {
    public x_2(Context context) {
        super(context);
    }
}
