/*
 * Provides static entry points to the Glide singleton. Cache-directory lookup, instance access,
 * init and tearDown simply delegate to Glide. The with overloads return Glide's request managers
 * cast to GlideRequests, so callers get that type directly.
 */
package com.zalvarix.coming.core.lib.base.pic;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import java.io.File;

/**
 * Various utility methods and functionality related to the
 * {@link com.bumptech.glide.Glide} singleton.
 */
public final class GlideApp {
  private GlideApp() {
    // Utility class.
  }

  /**
   * See {@link com.bumptech.glide.Glide#getPhotoCacheDir(android.content.Context)}.
   */
  @Nullable
  public static File getPhotoCacheDir(@NonNull Context context) {
    return Glide.getPhotoCacheDir(context);
  }

  /**
   * See {@link com.bumptech.glide.Glide#getPhotoCacheDir(android.content.Context, java.lang.String)}.
   */
  @Nullable
  public static File getPhotoCacheDir(@NonNull Context context, @NonNull String cacheName) {
    return Glide.getPhotoCacheDir(context, cacheName);
  }

  /**
   * See {@link com.bumptech.glide.Glide#get(android.content.Context)}.
   */
  @NonNull
  public static Glide get(@NonNull Context context) {
    return Glide.get(context);
  }

  /**
   * See {@link com.bumptech.glide.Glide#init(com.bumptech.glide.Glide)}.
   */
  @Deprecated
  @SuppressLint("VisibleForTests")
  @VisibleForTesting
  public static void init(Glide glide) {
    Glide.init(glide);
  }

  /**
   * See {@link com.bumptech.glide.Glide#init(android.content.Context, com.bumptech.glide.GlideBuilder)}.
   */
  @SuppressLint("VisibleForTests")
  @VisibleForTesting
  public static void init(
      @NonNull Context context,
      @NonNull GlideBuilder builder) {
    Glide.init(context, builder);
  }

  /**
   * See {@link com.bumptech.glide.Glide#tearDown()}.
   */
  @SuppressLint("VisibleForTests")
  @VisibleForTesting
  public static void tearDown() {
    Glide.tearDown();
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static GlideRequests with(@NonNull Context context) {
    // The cast succeeds only when Glide returns a GlideRequests instance; any other RequestManager
    // makes it throw ClassCastException.
    return (GlideRequests) Glide.with(context);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static GlideRequests with(@NonNull Activity activity) {
    // Passing an Activity, Fragment or View instead of a Context lets Glide tie loads to that
    // component's lifecycle. The result is cast the same way as above.
    return (GlideRequests) Glide.with(activity);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static GlideRequests with(@NonNull FragmentActivity activity) {
    return (GlideRequests) Glide.with(activity);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static GlideRequests with(@NonNull Fragment fragment) {
    return (GlideRequests) Glide.with(fragment);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static GlideRequests with(@NonNull android.support.v4.app.Fragment fragment) {
    return (GlideRequests) Glide.with(fragment);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static GlideRequests with(@NonNull View view) {
    return (GlideRequests) Glide.with(view);
  }
}
