/*
 * Stand-in for Glide (com.bumptech.glide). Only the calls the app makes:
 * Glide.with(..).load(resource or URL).into(imageView). The loading is handed on to Picasso, whose
 * URL loads take the app's api.base rewrite (VolleySingleton.rewritePicassoLoads).
 */
package com.bumptech.glide;

import android.content.Context;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.squareup.picasso.Picasso;

public class Glide {

    public static RequestManager with(Context context) {
        return new RequestManager(context);
    }

    /**
     * Only the fragment's context is used here; Glide itself ties the request to the fragment's
     * lifecycle, pausing and clearing it with the fragment.
     */
    public static RequestManager with(Fragment fragment) {
        return new RequestManager(fragment.getContext());
    }

    public static class RequestManager {
        private final Context context;

        RequestManager(Context context) {
            this.context = context;
        }

        public RequestBuilder load(Integer resourceId) {
            return new RequestBuilder(context, resourceId, null);
        }

        public RequestBuilder load(String url) {
            return new RequestBuilder(context, null, url);
        }
    }

    public static class RequestBuilder {
        private final Context context;
        private final Integer resourceId;
        private final String url;

        RequestBuilder(Context context, Integer resourceId, String url) {
            this.context = context;
            this.resourceId = resourceId;
            this.url = url;
        }

        /**
         * Returns nothing here, where Glide's into returns the target it loads into.
         */
        public void into(ImageView view) {
            Picasso picasso = Picasso.with(context);
            if (resourceId != null) {
                picasso.load(resourceId).into(view);
            } else if (url != null && !url.isEmpty()) {
                picasso.load(url).into(view);
            }
        }
    }
}
