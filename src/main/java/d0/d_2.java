/*
 * Content builder contract; in e_2 build returns the builder itself, in u0.i_2 a ContentInfo.
 */
package d0;

import android.net.Uri;
import android.os.Bundle;

// A content builder.
public interface d_2 {
    void r(Uri linkUri);

    void setExtras(Bundle extras);

    Object build();
}
