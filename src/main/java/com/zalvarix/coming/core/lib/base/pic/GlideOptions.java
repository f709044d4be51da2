package com.zalvarix.coming.core.lib.base.pic;

import com.bumptech.glide.request.RequestOptions;

/**
 * Glide's annotation processor output: the RequestOptions that GlideRequests stores.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
}
