// Stand-in for dontopen.js, the app's obfuscated image-load chain over Glide 3.7.0 (outside code):
// js.b(context).a(url).a(diskCacheStrategy).c().a(imageView) hands on to
// Glide.with(context).load(url).diskCacheStrategy(...).centerCrop().into(imageView).
// Glide.with() needs the support-v4 library, which is not served here, so the chain uses the
// application-wide RequestManager that Glide makes for an application context.
package dontopen;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import java.util.Collections;
import java.util.Set;

public final class js {

    private static Context appContext;
    private static RequestManager appManager;

    private final RequestManager manager;

    private js(RequestManager manager) {
        this.manager = manager;
    }

    public static js b(Context context) {
        Context app = context.getApplicationContext();
        if (appManager == null || appContext != app) {
            appContext = app;
            appManager = new RequestManager(app, new Lifecycle() {
                @Override
                public void addListener(LifecycleListener listener) {
                    // The application is always started.
                    listener.onStart();
                }
            }, new RequestManagerTreeNode() {
                @Override
                public Set<RequestManager> getDescendants() {
                    return Collections.emptySet();
                }
            });
        }
        return new js(appManager);
    }

    public Request a(String url) {
        return new Request(manager.load(url));
    }

    public static final class Request {

        private final DrawableRequestBuilder<String> builder;

        Request(DrawableRequestBuilder<String> builder) {
            this.builder = builder;
        }

        public Request a(DiskCacheStrategy strategy) {
            builder.diskCacheStrategy(strategy);
            return this;
        }

        public Request c() {
            builder.centerCrop();
            return this;
        }

        public void a(ImageView view) {
            builder.into(view);
        }
    }
}
