// Stand-in for dontopen.fd, the app's obfuscated file-provider helper (outside code, like
// FileProvider.getUriForFile): a(context, authority, file) is a content Uri of that authority
// naming the file's path.
package dontopen;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import java.io.File;

public final class fd {

    private fd() {
    }

    public static Uri a(Context context, String authority, File file) {
        return new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT).authority(authority)
                .path(file.getAbsolutePath()).build();
    }
}
