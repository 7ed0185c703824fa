/*
 * One queued image load: the URL to fetch and the callback to notify.
 */
package com.mivorio.dev84512.app161099;

final class LoadRequest {
    final ImageLoader owner;
    public String url;
    public DrawableCallback callback;

    LoadRequest(ImageLoader owner) {
        this.owner = owner;
    }

}
